/*
 * The two states a RealmConnection reports; it starts as DISCONNECTED.
 */
package obfuscated;

public enum ConnectionState {
  DISCONNECTED,
  CONNECTED;
}
