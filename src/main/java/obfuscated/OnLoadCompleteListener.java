package obfuscated;

/**
 * Class OnLoadCompleteListener defines a listener that is notified when a loader's 
 * load is completed.
 */
public interface OnLoadCompleteListener<D> {
    /**
     * Called when the load is complete.
     * 
     * @param loader the Loader that completed
     * @param data the result of the load
     */
    public void onLoadComplete(android.support.v4.content.Loader<D> loader, D data);
}
