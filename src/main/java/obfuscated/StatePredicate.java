package obfuscated;

/**
 * A Predicate used to enquire about the state of a LoadingAware object.
 */
interface StatePredicate {
	/**
	 * FragmentPredicates calls this only after an instanceof check, so loadable is non-null there.
	 */
	boolean test(LoadingAware loadable);
}
