package obfuscated;

import android.support.v4.app.Fragment;

/**
 * Delivers a value taken from a fragment to a {@link BindingCallback}, or clears it,
 * at the lifecycle hooks a subclass overrides.
 *
 * @param <T> The type this binder manipulates.
 */
public abstract class FragmentBinder<T> {

	/**
	 * Start hook for subclasses; does nothing by default.
	 */
	public void onStart() {
	}

	/**
	 * Resume hook for subclasses; does nothing by default.
	 */
	public void onResume() {
	}

	/**
	 * Pause hook for subclasses; does nothing by default.
	 */
	public void onPause() {
	}

	/**
	 * Stop hook for subclasses; does nothing by default.
	 */
	public void onStop() {
	}

	protected final Fragment fragment;

	private final BindingCallback<T> callback;

	private final Class<T> type;

	/**
	 * The lifecycle hooks above do nothing by default; each subclass decides when to deliver and
	 * when to clear.
	 */
	public FragmentBinder(Fragment fragment, BindingCallback<T> callback, Class<T> clasz) {
		this.fragment = fragment;
		this.callback = callback;
		this.type = clasz;
	}

	/**
	 * Subclasses should call this to actually deliver any value to the callback.
	 * All values delivered must be castable to the type specified for the callback.
	 *
	 * @param value The value to deliver.
	 */
	protected final void deliver(Object value) {
		try {
			// Class.cast passes null through, so a null value reaches onValue and never reaches
			// the catch below.
			callback.onValue(type.cast(value));
		} catch (ClassCastException e) {
			// Wraps the ClassCastException and names both the actual and the required type.
			throw new IllegalStateException(String.format("The binding target of type %s could not be cast to the required target type %s.", value.getClass().getSimpleName(), type.getSimpleName()), e);
		}
	}

	protected final void deliverEmpty() {
		callback.onEmpty();
	}
}
