package obfuscated;

/**
 * Reports whether the implementor is loading and whether it is empty.
 */
public interface LoadingAware {
	/**
	 * FragmentPredicates treats any fragment that does not implement this interface as false.
	 */
	boolean isLoading();

    boolean isEmpty();
}
