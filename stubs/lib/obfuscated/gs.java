// Stand-in for the YouTube Android Player API's YouTubePlayer.Provider (obfuscated name gs); the
// player library is not served on Maven Central. A provider is what initializes a player and is
// handed back to the gr listener; gt (the player fragment) is the only one.
package obfuscated;

public interface gs {
}
