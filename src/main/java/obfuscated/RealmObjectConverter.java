/*
 * Contract for two-way conversion between JSON text and realm messages.
 */
package obfuscated;

public abstract class RealmObjectConverter {

    public abstract RealmMessage toRealmObject(String json);
    public abstract String toJson(RealmMessage realmMessage);
}
