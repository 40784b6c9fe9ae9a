/*
 * Posts API operation sets and action messages onto a main-looper bus named "Meeting".
 */
package obfuscated;

import android.os.Looper;

public class MeetingBus extends BusForwarder {

    /**
     * Each call builds a new bus and a new forwarder.
     */
    public static MeetingBus getInstance() {
        return new MeetingBus();
    }

    private MeetingBus() {
        super(new MainThreadBus(Looper.getMainLooper(), "Meeting"));
    }

    public void postOperation(ApiOperationSet op) {
        super.dispatch(op);
    }

    public void postEvent(ActionMessage m) {
        super.dispatch(m);
    }
}
