// Stand-in for the YouTube Android Player API's YouTubePlayer (obfuscated name gq); the player
// library is not served on Maven Central. The player that gt hands to its gr listener once it is
// initialized.
package obfuscated;

public interface gq {

    /**
     * Turns full-screen playback on or off (setFullscreen).
     */
    void a(boolean fullscreen);

    /**
     * Cues the video with the given YouTube video id (cueVideo).
     */
    void a(String videoId);
}
