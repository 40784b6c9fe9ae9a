/*
 * Tests fragments against two StatePredicate instances that read a LoadingAware's isLoading or
 * isEmpty. Any fragment that is not LoadingAware gives false, and so does null, since instanceof
 * is false for null. matchesAt also gives false for a null manager. Only the loading test is
 * offered by container id.
 */
package obfuscated;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Tests LoadingAware predicates against fragments.
 */
public class FragmentPredicates {

	private static final StatePredicate loadingPredicate = new StatePredicate() {
		@Override
		public boolean test(LoadingAware loading) {
			return loading.isLoading();
		}
	};

    private static final StatePredicate emptyPredicate = new StatePredicate() {
        @Override
        public boolean test(LoadingAware loading) {
            return loading.isEmpty();
        }
    };

	/**
	 * Looks up the fragment in the container with this id and tests only whether it is loading.
	 */
	public static boolean matchesAt(FragmentManager manager, int id) {
		return matchesAt(loadingPredicate, manager, id);
	}

	public static boolean isLoading(Fragment fragment) {
		return matches(loadingPredicate, fragment);
	}

    public static boolean isEmpty(Fragment fragment) {
        return matches(emptyPredicate, fragment);
    }

	private static boolean matchesAt(StatePredicate predicate, FragmentManager manager, int id) {
		// For example, an id with no fragment in it gives findFragmentById null, and matches turns
		// that into false.
		return manager != null ? matches(predicate, manager.findFragmentById(id)) : false;
	}

	private static boolean matches(StatePredicate predicate, Fragment frag) {
		return frag instanceof LoadingAware ? predicate.test((LoadingAware)frag) : false;
	}

	private FragmentPredicates() {}
}
