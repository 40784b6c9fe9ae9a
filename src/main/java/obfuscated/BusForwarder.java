/*
 * Wraps a MainThreadBus, passing registration straight through and letting subclasses dispatch
 * events to it.
 */
package obfuscated;

public class BusForwarder {
	private final MainThreadBus bus;

	public BusForwarder(MainThreadBus bus) {
		this.bus = bus;
	}

	public void register(Object subscriber) {
		bus.register(subscriber);
	}

	public void unregister(Object subscriber) {
		bus.unregister(subscriber);
	}

	protected void dispatch(Object event) {
		bus.dispatch(event);
	}
}
