package obfuscated;

import android.content.Intent;

import java.util.ArrayList;

/**
 * Pairs an intent with the receivers it should go to. The list is stored as passed, not copied, so
 * later changes to it show here.
 */
class IntentResults
{
	/**
	 * Create the object. This class is used internally to the package and is not to
	 * be used by external callers, so it is not checking for bad arguments.
	 * 
	 * @param intent The intent to send.
	 * @param receivers The list of receivers that should get the data.
	 */
	IntentResults(Intent intent, ArrayList<ReceiverRecord> receivers)
	{
		this.intent = intent;
		this.receivers = receivers;
	}

	final Intent intent;
	final ArrayList<ReceiverRecord> receivers;
}
