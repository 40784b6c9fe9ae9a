package obfuscated;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Fragment navigation utilities.
 */
public class FragmentNav {

	public static boolean isTopTag(FragmentManager manager, String str) {
		// equals is called on str, so a null str throws; an empty back stack just gives false.
		return str.equals(FragmentNav.getTopTag(manager));
	}

	public static String getTopTag(FragmentManager manager) {
		String tag = null;
		// The top is the last entry; with zero entries the tag stays null.
		int entry = manager.getBackStackEntryCount();
		if (entry > 0) {
			tag = manager.getBackStackEntryAt(entry - 1).getName();
		}
		return tag;
	}

	/**
	 * Builds the dialog with PromptDialogs.create(messageId, msgId) and shows it under the given
	 * tag.
	 */
	public static void addFragmentById(FragmentManager manager, int messageId, int msgId, String tag) {
		addFragment(manager, PromptDialogs.create(messageId, msgId), tag);
	}

	/**
	 * Add (show) the provided fragment.
	 *
	 * @param manager       fragment manager
	 * @param fragment      fragment to add
	 * @param tag           tag of the fragment being shown
	 */
	public static void addFragment(FragmentManager manager, DialogFragment fragment, String tag) {
		manager.beginTransaction()
				.add(fragment, tag)
				.commitAllowingStateLoss();
	}

	/**
	 * Applies the start action to every dialog fragment the manager holds.
	 *
	 * @param manager fragment manager
	 */
	public static void startAll(FragmentManager manager) {
		// Only DialogFragment instances are touched; other fragments and null entries fail
		// instanceof and are skipped.
		for (Fragment frag : manager.getFragments()) {
			if (frag instanceof DialogFragment) {
				((DialogFragment) frag).dismiss();
			}
		}
	}

	/**
	 * Applies the stop action to every dialog fragment the manager holds.
	 *
	 * @param manager fragment manager
	 */
	public static void stopAll(FragmentManager manager) {
		for (Fragment frag : manager.getFragments()) {
			if (frag instanceof DialogFragment) {
				((DialogFragment) frag).dismissAllowingStateLoss();
			}
		}
	}

	/**
	 * Applies the start action to the dialog fragments named by tag.
	 *
	 * @param manager fragment manager
	 * @param tags    tags of fragments to start
	 */
	public static void startNamed(FragmentManager manager, String... tags) {
		// A tag with no matching fragment yields null, which fails instanceof and is skipped.
		for (String tag : tags) {
			Fragment fragment = manager.findFragmentByTag(tag);
			if (fragment instanceof DialogFragment) {
				((DialogFragment) fragment).dismiss();
			}
		}
	}

	/**
	 * Applies the stop action to the dialog fragments named by tag.
	 *
	 * @param manager fragment manager
	 * @param tags    tags of fragments to stop
	 */
	public static void stopNamed(FragmentManager manager, String... tags) {
		for (String tag : tags) {
			Fragment fragment = manager.findFragmentByTag(tag);
			if (fragment instanceof DialogFragment) {
				((DialogFragment) fragment).dismissAllowingStateLoss();
			}
		}
	}

	/**
	 * Stops the dialog fragments with the given tag, then adds (shows) the provided
	 * fragment under it.
	 *
	 * @param manager fragment manager
	 * @param fragment fragment to add
	 * @param tag shared tag to a class of fragments
	 */
	public static void replaceFragment(FragmentManager manager, DialogFragment fragment, String tag) {
		// Stopping runs before the add, so only fragments already under the tag are affected.
		stopNamed(manager, tag);
		addFragment(manager, fragment, tag);
	}

	public static void popBackStack(FragmentManager manager, String tag) {
		// With POP_BACK_STACK_INCLUSIVE, the entry named tag is popped as well as every entry
		// above it.
		manager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	/**
	 * Notifies the activity hosting the provided fragment, if it is an ActionBarHost.
	 *
	 * @param fragment fragment task
	 */
	public static void notifyActivity(Fragment fragment) {
		// A null fragment, or a host that is not an ActionBarHost, is ignored.
		if (fragment != null) {
			FragmentActivity activity = fragment.getActivity();
            if (activity instanceof ActionBarHost) {
                ((ActionBarHost) activity).handleFragmentNotification();
            }
		}
	}

	private FragmentNav() {
	}
}
