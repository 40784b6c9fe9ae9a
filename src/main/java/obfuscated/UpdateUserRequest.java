/*
 * Request typed UPDATE_USER_REQ that carries a user reference and a flag for whether the image is
 * updated. Both constructors are private, so create is the only way to build one from outside.
 * create calls the two-argument constructor, which first runs this() to set the type and then
 * stores the fields.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class UpdateUserRequest extends RealmRequest
{
    private UserRef userRef;
    private boolean updateImage;

    public static UpdateUserRequest create(UserRef userRef, boolean updateImage)
    {
        return new UpdateUserRequest(userRef, updateImage);
    }

    public UserRef getUserRef()
    {
        return userRef;
    }

    public boolean isUpdateImage()
    {
        return updateImage;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper sb)
    {
        return super.writeToString(sb)
            .add("userRef", userRef)
            .add("updateImage", updateImage);
    }

    private UpdateUserRequest()
    {
        super(RealmType.UPDATE_USER_REQ);
    }

    private UpdateUserRequest(UserRef userRef, boolean updateImage)
    {
        this();
        this.userRef = userRef;
        this.updateImage = updateImage;
    }
}
