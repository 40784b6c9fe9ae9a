/*
 * Receives a bound value through onValue, or its clearing through onEmpty.
 */
package obfuscated;

public interface BindingCallback<T> {

	void onValue(T value);


	void onEmpty();
}
