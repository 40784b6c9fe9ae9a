/*
 * Package-private holder binding a Listener to the object it targets, both fixed at construction.
 */
package obfuscated;

class ListenerEntry
{
    final Object target;

    final Listener listener;

    public ListenerEntry(Object target, Listener listener)
    {
        this.target = target;
        this.listener = listener;
    }
}
