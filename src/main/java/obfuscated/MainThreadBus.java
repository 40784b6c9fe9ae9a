/*
 * Wraps an Otto Bus built with ThreadEnforcer.ANY and posts every dispatched message on the looper
 * given to the constructor, so subscribers run on that looper's thread. MAIN_INSTANCE uses the
 * main looper.
 */
package obfuscated;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class MainThreadBus {

	public static final MainThreadBus MAIN_INSTANCE = new MainThreadBus(Looper.getMainLooper(), "Main");

	private final Bus bus;
	private final Handler handler;

	public MainThreadBus(Looper looper, String name) {
		this.bus = new Bus(ThreadEnforcer.ANY, name);
		this.handler = new Handler(looper);
	}

	public void register(Object subscriber) {
		bus.register(subscriber);
	}

	public void unregister(Object subscriber) {
		bus.unregister(subscriber);
	}

	public void dispatch(final Object message) {
		// Re-posts itself onto the handler's looper when called from another thread.
		if (!isMainThread()) {
			// The posted Runnable calls dispatch again, which now passes the looper check and
			// posts to the bus.
			handler.post(new Runnable() {
				@Override
				public void run() {
					dispatch(message);
				}
			});
		} else {
			bus.post(message);
		}
	}

	public boolean isMainThread() {
		// Compares the calling thread's looper with the handler's looper, so "main" here means the
		// constructor's looper, which need not be the main one.
		return Looper.myLooper() == handler.getLooper();
	}
}
