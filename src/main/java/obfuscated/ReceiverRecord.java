/*
 * Pairs an Android IntentFilter with the BroadcastReceiver it selects for, plus a package-visible
 * broadcasting flag that starts false. The pair is fixed at construction, and toString prints
 * both.
 */
package obfuscated;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

class ReceiverRecord {
    final IntentFilter filter;
    final BroadcastReceiver receiver;
    boolean broadcasting;

    ReceiverRecord(final IntentFilter filter, final BroadcastReceiver receiver) {
        this.filter = filter;
        this.receiver = receiver;
    }

    @Override
    public String toString() {
        // 128 is only the starting capacity; longer output grows the builder.
        final StringBuilder builder = new StringBuilder(128);
        builder.append("Receiver{");
        builder.append(receiver);
        builder.append(" filter=");
        builder.append(filter);
        builder.append("}");
        return builder.toString();
    }
}
