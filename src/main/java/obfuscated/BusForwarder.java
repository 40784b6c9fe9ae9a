package obfuscated;

/**
 * Forwards every call unchanged to the MainThreadBus given at construction.
 */
public class BusForwarder {
	private final MainThreadBus bus;

	public BusForwarder(MainThreadBus bus) {
		this.bus = bus;
	}

	public void post(Object event) {
		bus.post(event);
	}

	public void postDirect(Object event) {
		bus.postDirect(event);
	}

	protected void dispatch(Object event) {
		bus.dispatch(event);
	}
}
