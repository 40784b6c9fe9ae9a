/*
 * Builds an alert dialog whose title, message, button labels and extras come from its arguments.
 * Button, cancel and dismiss events go to a bound MessageDialogListener, but only while
 * hasTarget() is true. The newInstance overloads fill the arguments either with a target id
 * through createArgs or, in one overload, with a binder class through FragmentArgs.putBinderClass
 * on the caller's extras Bundle. onCreateDialog prefers resource ids over strings for the title
 * and the message, and falls back to yes and no labels when the button resources are absent.
 */
package obfuscated;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.pgi.android.R;

public class MessageDialogFragment extends BindingDialogFragment<MessageDialogListener> {

	private static final String ARG_TITLE_RES = "arg_TitleRes";
	private static final String ARG_MESSAGE_RES = "arg_MessageRes";
	private static final String ARG_TITLE_STR = "arg_TitleString";
	private static final String ARG_MESSAGE_STR = "arg_MessageString";
	private static final String ARG_POSITIVE_RES = "arg_PositiveTextRes";
	private static final String ARG_NEGATIVE_RES = "arg_NegativeTextRes";
	private static final String ARG_EXTRAS = "ARG_EXTRAS";

	public MessageDialogFragment() {
		super(MessageDialogListener.class);
	}

	public static MessageDialogFragment newInstance(int titleResId, int messageResId,
													Bundle extras,
													Class<? extends FragmentBinder<MessageDialogListener>> targetBinder ) {
		MessageDialogFragment dialog = new MessageDialogFragment();
        // The caller's extras Bundle itself is written into and becomes the arguments, so its own
        // entries sit beside these keys; getExtras returns null here because ARG_EXTRAS is not
        // set.
        Bundle args = extras == null ? new Bundle() : extras;
		FragmentArgs.putBinderClass(args, targetBinder);
		args.putInt(ARG_TITLE_RES, titleResId);
		args.putInt(ARG_MESSAGE_RES, messageResId);
		dialog.setArguments(args);
		return dialog;
	}
    
    public static MessageDialogFragment newInstance(int titleResId, int messageResId, int positiveTextResId, int negativeTextResId, int targetId) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        Bundle args = createArgs(targetId);
        args.putInt(ARG_TITLE_RES, titleResId);
        args.putInt(ARG_MESSAGE_RES, messageResId);
        args.putInt(ARG_POSITIVE_RES, positiveTextResId);
        args.putInt(ARG_NEGATIVE_RES, negativeTextResId);
        dialog.setArguments(args);
        return dialog ;
    }

    /**
     * Stores no positive label, so onCreateDialog falls back to R.string.yes_caps_leading for that
     * button.
     */
    public static MessageDialogFragment newInstance(int titleResId, int messageResId, int negativeTextResId, int targetId) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        Bundle args = createArgs(targetId);
        args.putInt(ARG_TITLE_RES, titleResId);
        args.putInt(ARG_MESSAGE_RES, messageResId);
        args.putInt(ARG_NEGATIVE_RES, negativeTextResId);
        dialog.setArguments(args);
        return dialog ;
    }
	
	public static MessageDialogFragment newInstance(String title, String message, int positiveTextResId, int negativeTextResId, int targetId) {
		MessageDialogFragment dialog = new MessageDialogFragment();
        Bundle args = createArgs(targetId);
        args.putString(ARG_TITLE_STR, title);
        args.putString(ARG_MESSAGE_STR, message);
        args.putInt(ARG_POSITIVE_RES, positiveTextResId);
        args.putInt(ARG_NEGATIVE_RES, negativeTextResId);
        dialog.setArguments(args);
		return dialog;
	}

    public static MessageDialogFragment newInstance(String title, String message, int negativeTextResId, int targetId) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        Bundle args = createArgs(targetId);
        args.putString(ARG_TITLE_STR, title);
        args.putString(ARG_MESSAGE_STR, message);
        args.putInt(ARG_NEGATIVE_RES, negativeTextResId);
        dialog.setArguments(args);
        return dialog;
    }
	
	public static MessageDialogFragment newInstance(String title, String message, int targetId, Bundle extras) {
		MessageDialogFragment dialog = new MessageDialogFragment();
        Bundle args = createArgs(targetId);
        args.putString(ARG_TITLE_STR, title);
        args.putString(ARG_MESSAGE_STR, message);
		// extras is nested under ARG_EXTRAS rather than merged into the arguments, and getExtras
		// reads it back.
		args.putParcelable(ARG_EXTRAS, extras);
		dialog.setArguments(args);
		return dialog;
	}

	public Bundle getExtras() {
		Bundle args = getArguments();
		return args == null ? null : (Bundle)args.getParcelable(ARG_EXTRAS);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		// Both start empty, so a field whose resource key and string key are both absent is shown
		// as an empty string.
		String message = "", title = "";
		// The arguments must be set, since args is used here without a null check; when both a
		// resource key and a string key exist, the resource wins.
		if (args.containsKey(ARG_TITLE_RES)) {
			title = getString(args.getInt(ARG_TITLE_RES, 0));
		} else if (args.containsKey(ARG_TITLE_STR)) {
			title = args.getString(ARG_TITLE_STR);
		}

		if (args.containsKey(ARG_MESSAGE_RES)) {
			message = getString(args.getInt(ARG_MESSAGE_RES, 0));
		} else if (args.containsKey(ARG_MESSAGE_STR)) {
			message = args.getString(ARG_MESSAGE_STR);
		}

		// Each label falls back to a default when its key is absent; for example, the
		// four-argument resource overload stores only a negative label, so the positive button
		// shows R.string.yes_caps_leading.
		return new AlertDialog.Builder(getActivity())
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(args.getInt(ARG_POSITIVE_RES, R.string.yes_caps_leading), new  DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// With no target bound, the click closes the dialog without telling
						// anyone.
						if (hasTarget()) {
							getTarget().onPositiveClick(getTag(), MessageDialogFragment.this);
						}
					}
				})
				.setNegativeButton(args.getInt(ARG_NEGATIVE_RES, R.string.no_caps_leading), new  DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
                        if (hasTarget()) {
                            getTarget().onNegativeClick(getTag(), MessageDialogFragment.this);
                        }
                    }
				})
				.setInverseBackgroundForced(true)
				.create();
	}

	// The dialog fragment sets its own cancel listener on the dialog, so a cancel reaches the
	// target from here.
	@Override
	public void onCancel(DialogInterface dialog) {
		// super.onCancel runs first, then the target hears of the cancel with this dialog's tag.
		super.onCancel(dialog);
        if (hasTarget()) {
            getTarget().onCancel(getTag(), this);
        }
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
        // Checked again here because the target can be cleared at any time before the dismissal
        // arrives.
        if (hasTarget())
            getTarget().onDismissed(getTag(), this);
	}
}
