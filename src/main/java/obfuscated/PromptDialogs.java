/*
 * Shows a one-button alert dialog whose title and message are given either as string resource ids
 * or as literal strings. The factories store one pair of keys in the fragment's argument Bundle,
 * and onCreateDialog reads them back when the framework asks for the dialog, so the text is
 * rebuilt from the arguments whenever the fragment is recreated. The create, newPrompt and
 * createAudioErrorPrompt factories all pass straight through to the resource-id newInstance.
 */
package obfuscated;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.pgi.android.R;

/**
 * One-button alert dialog that shows a title and a message; the button only closes it.
 */
public class PromptDialogs extends DialogFragment {

    /**
     * The resource keys win: onCreateDialog checks them first, so a Bundle holding both forms
     * shows the resource text.
     */
    private static final String ARG_TITLE_RES = "arg_TitleRes";
    private static final String ARG_MESSAGE_RES = "arg_MessageRes";
    private static final String ARG_TITLE_STR = "arg_TitleString";
    private static final String ARG_MESSAGE_STR = "arg_MessageString";

    public static PromptDialogs newInstance(int titleResId, int messageResId) {
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE_RES, titleResId);
        args.putInt(ARG_MESSAGE_RES, messageResId);

        PromptDialogs dialog = new PromptDialogs();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * A null title or message shows as an empty string, because Bundle.getString with a default
     * also falls back when the stored value is null.
     */
    public static PromptDialogs newInstance(String title, String message) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE_STR, title);
        args.putString(ARG_MESSAGE_STR, message);

        PromptDialogs dialog = new PromptDialogs();
        dialog.setArguments(args);
        return dialog;
    }

    public static PromptDialogs create(int titleResId, int messageResId) {
        return newInstance(titleResId, messageResId);
    }

    public static PromptDialogs newPrompt(int titleResId, int messageResId) {
        return newInstance(titleResId, messageResId);
    }

    public static PromptDialogs createAudioErrorPrompt(int titleResId, int messageResId) {
        return newInstance(titleResId, messageResId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments must come from one of the factories; a bare new PromptDialogs() has none,
        // and the containsKey calls below need them.
        Bundle args = getArguments();
        String title = args.containsKey(ARG_TITLE_RES) ? getString(args.getInt(ARG_TITLE_RES)) : args.getString(ARG_TITLE_STR, "");
        String message = args.containsKey(ARG_MESSAGE_RES) ? getString(args.getInt(ARG_MESSAGE_RES)) : args.getString(ARG_MESSAGE_STR, "");

        // The positive button gets a null listener, so tapping it only dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok_caps_leading, null)
                .create();
    }
}
