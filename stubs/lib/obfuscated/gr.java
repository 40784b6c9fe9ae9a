// Stand-in for the YouTube Android Player API's YouTubePlayer.OnInitializedListener (obfuscated
// name gr); the player library is not served on Maven Central. Told by gt whether initializing
// the player worked.
package obfuscated;

public interface gr {

    /**
     * The player is ready (onInitializationSuccess). wasRestored is true when the player came
     * back with its earlier state, so no video needs to be set again.
     */
    void a(gs provider, gq player, boolean wasRestored);

    /**
     * The player could not be initialized (onInitializationFailure).
     */
    void a(gs provider, go error);
}
