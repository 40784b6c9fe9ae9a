/*
 * Dialog fragment that shows a presentation notice about a meeting participant and, for a docshare
 * pass-control request, lets the user answer it. newInstance() packs the notice into the
 * arguments, onCreate() rebuilds it into dialogData, and onCreateDialog() turns it into an
 * AlertDialog whose buttons go to the shared clickListener. Answers reach FileCabinet as
 * passControlUpdateDocshare or passControlDecline calls, and cancelling the dialog declines in the
 * same way as the negative button.
 */
package com.evvovan.app.meeting.presentation.file;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.evvovan.R;
import com.evvovan.dagger.BaseInjectingDialogFragment;
import com.evvovan.meeting.FileCabinet;
import com.evvovan.meeting.PresentationNotice;
import com.evvovan.meeting.dao.Participant;

import javax.inject.Inject;

import obfuscated.AndroidLogger;
import obfuscated.NameFormatter;
import obfuscated.PresenterChangeRequest;

public class FileMessageDialogFragment extends BaseInjectingDialogFragment
{
	
protected static final String TAG = AndroidLogger.getTag(FileMessageDialogFragment.class);
	
	@Inject protected FileCabinet fileCabinet;
	
	/**
	 * Rebuilt from the arguments in onCreate(). It stays null when there are none, and each user
	 * of it checks for that.
	 */
	protected PresentationNotice dialogData;
	
	public static FileMessageDialogFragment newInstance(final PresentationNotice data)
	{
		final Bundle arguments = new Bundle();
		// The keys here must match the ones onCreate() reads back.
		arguments.putInt("titleResourceId", data.titleResourceId);
		arguments.putInt("messageResourceId", data.messageResourceId);
		arguments.putInt("type", data.presentationType);
		arguments.putLong("id", data.participantId);
		
		final FileMessageDialogFragment result = new FileMessageDialogFragment();
		result.setArguments(arguments);
		
		return result;

	}
	
	public FileMessageDialogFragment()
	{
		super();
	}

	@Override
	public boolean isInjectionReady()
	{
		return true;
	}
	
	@Override
	public void onCancel(DialogInterface dialog)
	{
		// A back press or a touch outside would otherwise leave a docshare request unanswered, so
		// cancelling declines it for the same participant.
		super.onCancel(dialog);
		
		// type 2: docshare pass-control request
		if (dialogData != null && dialogData.presentationType == PresenterChangeRequest.REQUEST_DOCSHARE)
			fileCabinet.passControlDecline(dialogData.participantId);
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		final Bundle arguments = getArguments();
		
		if (arguments == null)
		{
			Log.w(TAG, "onCreate arguments null");
		}
		else
		{
			final int titleResourceId = arguments.getInt( "titleResourceId");
			final int messageResourceId = arguments.getInt("messageResourceId");
			final int type = arguments.getInt("type");
			final long id = arguments.getLong("id");
			
			// Note the constructor order: title, message, participant id, then type, which differs
			// from the put order in newInstance().
			dialogData = new PresentationNotice(titleResourceId, messageResourceId, id, type);
		}
		
	}
	
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState)
	{
		if (fileCabinet.logEnabled)
			Log.i(TAG, "onCreateDialog data="+dialogData);
		
		String title = "";
		String message = "";
		// These defaults give an OK-only dialog with an empty title and message when dialogData is
		// null.
		int positiveButtonResId = android.R.string.ok; 
		int negativeButtonResId = 0;
		
		if (dialogData == null)
		{
			Log.e(TAG, "onCreateDialog data null");
		}
		else
		{
			if (dialogData.presentationType == PresenterChangeRequest.REQUEST_DOCSHARE)
			{
				// When isAudioEnabled() is true, which the log treats as hosting, the buttons
				// grant or deny; otherwise they accept or decline.
				if (fileCabinet.isAudioEnabled())
				{
					if (fileCabinet.logEnabled)
						Log.i(TAG, "onCreateDialog REQUEST_DOCSHARE currently hosting");
					
					positiveButtonResId = R.string.file_pass_control_button_grant;
					negativeButtonResId = R.string.file_pass_control_button_deny;
				}
				else
				{
					if (fileCabinet.logEnabled)
						Log.i(TAG, "onCreateDialog REQUEST_DOCSHARE not hosting");
					
					positiveButtonResId = R.string.file_pass_control_button_accept;
					negativeButtonResId = R.string.file_pass_control_button_decline;
				}					
			}
			else
			{
				positiveButtonResId = android.R.string.ok; 
				negativeButtonResId = 0;
			}
			
			final Context context = getActivity();
			final Resources resources = context.getResources();
			String participantName;
			final Participant participant = fileCabinet.getParticipantById(dialogData.participantId);
			if (participant == null)
			{
				Log.e(TAG, "onCreateDialog participant null: data="+dialogData);
				// A missing participant falls back to a fixed string so the message can still be
				// formatted.
				participantName = resources.getString(R.string.firstname_caps_leading);
			}
			else
				participantName = new NameFormatter(context).formatNameOrderedFirst(participant.getGivenName(), participant.getFamilyName());

			title = resources.getString(dialogData.titleResourceId);
			// The participant name fills the message string's format argument.
			message = resources.getString(dialogData.messageResourceId, participantName);
		}
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(positiveButtonResId, this.clickListener);
		
		// Zero means no negative button, so non-docshare notices show only OK.
		if (negativeButtonResId != 0)
			builder.setNegativeButton(negativeButtonResId, this.clickListener);
		
		return builder.create();
	}
		
	/**
	 * Field initialisers run during construction, so the listener exists before onCreateDialog()
	 * uses it.
	 */
	protected final DialogInterface.OnClickListener clickListener = new FileMessageDialogFragment$1(this);
	
}
