/*
 * Adds nothing to its parent except the AVATAR_REF type passed to the constructor.
 */
package obfuscated;

public class AvatarReference extends RealmUserRef{

    public AvatarReference() {
        super(RealmType.AVATAR_REF);
    }
}
