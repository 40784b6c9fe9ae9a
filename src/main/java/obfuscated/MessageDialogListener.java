/*
 * Receives a MessageDialogFragment's button, cancel and dismiss events along with its tag.
 */
package obfuscated;

public interface MessageDialogListener {
	void onPositiveClick(String tag, MessageDialogFragment fragment);
	void onNegativeClick(String tag, MessageDialogFragment fragment);
	void onCancel(String tag, MessageDialogFragment fragment);
	void onDismissed(String tag, MessageDialogFragment fragment);
}
