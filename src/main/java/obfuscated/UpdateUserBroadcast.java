package obfuscated;

public class UpdateUserBroadcast extends RealmBroadcast {

    private UserRef userRef;
    /**
     * Reads as false when absent. userRef is null then.
     */
    private boolean updateImage;

    public UpdateUserBroadcast() {
        super(RealmType.UPDATE_USER_BRD);
    }

    public UserRef getUserRef() {
        return userRef;
    }

    public boolean getUpdateImage() {
        return updateImage;
    }

    @Override
    protected ToStringBuilder writeToString(ToStringBuilder builder){
        return super.writeToString(builder).append("userRef", userRef)
                .append("updateImage", updateImage);
    }
}
