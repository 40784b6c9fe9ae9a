/*
 * Turns recording-state events into on-screen feedback for a DialogHost. The feedback is yes/no
 * dialogs to start or end a recording, prompts for milestones and errors, and a banner inside the
 * host's view container. filterEvent forwards to notifyEvent, which routes by the category
 * EventCategories returns: 30 shows a milestone prompt, 40 hides the banner and shows an error
 * prompt, and 50 shows or hides the banner. Prompts and the banner's tap action are given only
 * when isHost is true, and every method is static on a class that cannot be instantiated.
 */
package obfuscated;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvovan.R;
import com.evvovan.meeting.DvrManager;
import com.evvovan.meeting.event.notification.RecordingStateEvent;
import com.pgi.android.view.ViewUtils;

public class DvrUiHelper
{
	protected static final String TAG = AndroidLogger.getTag(DvrUiHelper.class);

	// only events with id 50 are passed on to the UI
	public static void filterEvent(final DvrManager manager, final RecordingStateEvent event, final boolean isHost,
		final boolean isAnyPromptActive, final DialogHost dialogHost)
	{
		if (manager.debugEnabled)
		Log.i(TAG, "filterEventsForFragments event=" + event);

		if (event.getId() == 50L)
		{
			// The manager's active session supplies the elapsed time that the banner displays.
			notifyEvent(event, isHost, isAnyPromptActive, dialogHost, manager.getActiveSession());
		}

	}

	public static void notifyEvent(final RecordingStateEvent event, final boolean isHost,
		final boolean isAnyPromptActive, final DialogHost dialogHost, final ElapsedTime recordTime)
	{
		if (DvrManager.isDvrDebugEnabled())
			Log.i(TAG, "notify event=" + event + ", dvrController=" + dialogHost);

		switch (EventCategories.getCategory(event.getId()))
		{
			case 30:
				showRecordingUpdate(isHost, event, dialogHost);
				break;

			case 40:
				hideWarningBanner(dialogHost);
				showErrorUpdate(isHost, event, dialogHost);
				break;

			case 50:
				// The banner shows only while no other prompt is active and the event is not
				// closed; otherwise it is hidden.
				boolean show = !isAnyPromptActive && event.isNotClosed();

				if (show)
				{
					showWarningBanner(isHost, event, dialogHost, recordTime);
				}
				else
				{
					hideWarningBanner(dialogHost);
				}

				break;

			default:
				Log.w(TAG, "notify unknown event=" + event);
				break;
		}

	}

	public static void showStartChoiceDialog(final DialogHost dialogHost)
	{
        if (DvrManager.isDvrDebugEnabled())
    		Log.i(TAG, "showStartChoiceDialog dvrController=" + dialogHost);

		// Both choice dialogs use the same yes/no buttons and the same trailing argument 2; only
		// the title, the message and the tag differ.
		final MessageDialogFragment dialogFragment =
			MessageDialogFragment.newInstance(R.string.dvr_start_title, R.string.dvr_start_message,
					R.string.dvr_button_yes, R.string.dvr_button_no, 2);

		dialogHost.showDialog(dialogFragment, "dvr_dialog_start");
	}

	public static void showEndChoiceDialog(final DialogHost dialogHost)
	{
        if (DvrManager.isDvrDebugEnabled())
    		Log.i(TAG, "showEndChoiceDialog dvrController=" + dialogHost);

		final MessageDialogFragment dialogFragment =
			MessageDialogFragment.newInstance(R.string.dvr_end_title, R.string.dvr_end_message,
					R.string.dvr_button_yes, R.string.dvr_button_no, 2);

		dialogHost.showDialog(dialogFragment, "dvr_dialog_end");
	}

	/**
	 * Guests see nothing. For hosts, only two transitions prompt, PREPARING to RECORDING (started)
	 * and SAVING to STOPPED (ended), and any other pair is logged.
	 */
	protected static void showRecordingUpdate(final boolean isHost, final RecordingStateEvent event,
			final DialogHost dialogHost)
	{
		if (isHost)
		{
			final DvrStatus previous = event.getRecordingStart();
			final DvrStatus current = event.getRecordingEnd();

            if (DvrManager.isDvrDebugEnabled())
    			Log.i(TAG, "showRecordingUpdate previous=" + previous + ", current=" + current);

			if (previous == DvrStatus.PREPARING && current == DvrStatus.RECORDING)
			{
                if (DvrManager.isDvrDebugEnabled()) Log.i(TAG, "showRecordingUpdate prompt recording started?");
				showPrompt(R.string.dvr_started_title, R.string.dvr_started_message, dialogHost);
			}
			else if (previous == DvrStatus.SAVING && current == DvrStatus.STOPPED)
			{
                if (DvrManager.isDvrDebugEnabled()) Log.i(TAG, "showRecordingUpdate prompt recording ended/emailed");
				showPrompt(R.string.dvr_ended_title, R.string.dvr_ended_message, dialogHost);
			}
			else
			{
				Log.w(TAG, "showRecordingUpdate unknown combination: previous=" + previous + ", current=" + current);
			}
		}
	}

	/**
	 * Hides the whole view container, not just the banner text; a null container is logged and
	 * ignored.
	 */
	protected static void hideWarningBanner(final DialogHost dialogHost)
	{
		final ViewGroup playerContainer = dialogHost.getViewContainer();

        if (DvrManager.isDvrDebugEnabled()) Log.i(TAG, "hideWarningBannerForDvr dvrBannerLayout=" + playerContainer);

		if (playerContainer == null)
		{
			Log.w(TAG, "hideWarningBannerForDvr layout null");
			return;
		}

		playerContainer.setVisibility(View.GONE);
	}

	/**
	 * Fills the banner from event.getRef1(). Values 51 and 53 show fixed starting or stopping text
	 * on blue, with no dot and no tap action. Value 52 shows elapsed time on red with the dot, and
	 * any other value hides the banner. A null container returns silently.
	 */
	protected static void showWarningBanner(final boolean isHost, final RecordingStateEvent event,
			final DialogHost dialogHost, final ElapsedTime recordTime)
	{
		final ViewGroup dvrBannerLayout = dialogHost.getViewContainer();

		if (dvrBannerLayout == null)
		{
			return;
		}

		final TextView dvrTextView = (TextView) dvrBannerLayout.findViewById(R.id.dvr_banner_text);

		if (dvrTextView == null)
		{
			Log.w(TAG, "showWarningBannerForDvr dvrText null");
			return;
		}

		boolean useDot = true;
		String finalString = null;
		int colorId = R.color.apptheme_red;

		if (DvrManager.isDvrDebugEnabled()) Log.i(TAG, "showWarningBannerForDvr event=" + event);

		switch (event.getRef1())
		{
			case 53:
				finalString = dvrBannerLayout.getContext().getString(R.string.dvr_banner_stopping_text);
				colorId = R.color.apptheme_blue;
				// Clearing the listener keeps a tap on the stopping banner from opening the end
				// dialog.
				dvrBannerLayout.setOnClickListener(null);
				useDot = false;

				break;

			case 52:
				// Only hosts get the tap-to-end action, and the hasOnClickListeners check attaches
				// it once instead of replacing it on every update.
				if (isHost && !dvrBannerLayout.hasOnClickListeners())
				{
					dvrBannerLayout.setOnClickListener(getBannerClickListener(dialogHost));
				}

				String template = dvrBannerLayout.getContext().getString(isHost
										? R.string.dvr_banner_host_text : R.string.dvr_banner_guest_text);

				int minutes = 0;
				int hours = 0;
				int secs = 0;

				if (recordTime != null)
				{
					hours = recordTime.getHours();
					minutes = recordTime.getMinutes();
					secs = recordTime.getSeconds();
				}
				else
				{
					Log.w(TAG, "showWarningBannerForDvr dvrRecordTime null");
					// Without a clock the banner is left unchanged rather than shown with a zero
					// time.
					return;
				}

				// Hours fold into minutes, so 1 h 5 min 7 s is formatted into the template as 65
				// and 7.
				int minutesTotal = minutes + hours * 60;
				int secondsTotal = secs;

				finalString = String.format(template, minutesTotal, secondsTotal);

				break;

			case 51:
				finalString = dvrBannerLayout.getContext().getString(R.string.dvr_banner_starting_text);
				dvrBannerLayout.setOnClickListener(null);
				useDot = false;
				colorId = R.color.apptheme_blue;

				break;

			default:
				Log.w(TAG, "showWarningBannerForDvr should not get here event=" + event);
				dvrBannerLayout.setVisibility(View.GONE);
				return;
		}

        if (DvrManager.isDvrDebugEnabled()) Log.i(TAG, "showWarningBannerForDvr formatted=" + finalString);

		dvrBannerLayout.setBackgroundColor(dvrBannerLayout.getContext().getResources().getColor(colorId));

		ViewUtils.setVisibleIfInteresting(dvrBannerLayout.findViewById(R.id.dvr_banner_dot), useDot, View.GONE);

		dvrTextView.setText(finalString);
		// Visibility is set last, so the banner appears with its text and color already applied.
		dvrBannerLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Guests get no error prompt. Hosts get one prompt per error type, where UnableToRecord,
	 * RecordingFailed and DvrInUse share one message and None falls through to the log.
	 */
	protected static void showErrorUpdate(final boolean isHost, final RecordingStateEvent event,
			final DialogHost dialogHost)
	{
		if (isHost)
		{
			final DvrErrorType error = event.getError();

			switch (error)
			{
				case UnableToRecord:
				case RecordingFailed:
				case DvrInUse:
					showPrompt(R.string.dvr_error_generic_title, R.string.dvr_error_recording_failed_message,
							dialogHost);
					break;

				case ProcessingFailed:
					showPrompt(R.string.dvr_error_generic_title, R.string.dvr_error_processing_failed_message,
						dialogHost);
					break;

				case TransferringFailed:
					showPrompt(R.string.dvr_error_generic_title, R.string.dvr_error_transferring_failed_message,
						dialogHost);
					break;

				case DvrServiceUnavailable:
					showPrompt(R.string.dvr_error_generic_title, R.string.dvr_error_service_unavailable_message,
						dialogHost);
					break;

				case NoAvailableDvrs:
					showPrompt(R.string.dvr_error_generic_title, R.string.dvr_error_device_unavailable_message,
						dialogHost);
					break;

				case DvrNotStarted:
					showPrompt(R.string.dvr_error_generic_title, R.string.dvr_error_not_started_message,
						dialogHost);
					break;

				case FailedFileCabinetSizeCheck:
					showPrompt(R.string.dvr_error_generic_title, R.string.dvr_error_storage_message,
						dialogHost);
					break;

				default:
					Log.w(TAG, "showErrorUpdate unknown: event=" + event);
					break;
			}

		}
	}

	/**
	 * Each call makes a new listener that opens the end-choice dialog on the given host.
	 */
	protected static View.OnClickListener getBannerClickListener(final DialogHost dialogHost)
	{
		return new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
                if (DvrManager.isDvrDebugEnabled())
                    Log.i(TAG, "getOnClickListenerDvrBanner onClick v=" + v);

				showEndChoiceDialog(dialogHost);
			}
		};
	}

	/**
	 * Every prompt is shown under the same dvr_prompt tag.
	 */
	protected static void showPrompt(int titleResId, int messageResId, final DialogHost dialogHost)
	{
        if (DvrManager.isDvrDebugEnabled())
    		Log.i(TAG, "showPrompt titleId=" + Integer.toHexString(titleResId));

		dialogHost.showDialog(PromptDialogs.newPrompt(titleResId, messageResId), "dvr_prompt");
	}

	/**
	 * The private constructor leaves only the static helpers usable.
	 */
	private DvrUiHelper()
	{
	}
}
