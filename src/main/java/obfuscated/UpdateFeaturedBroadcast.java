package obfuscated;

import java.util.ArrayList;
import java.util.List;

public class UpdateFeaturedBroadcast extends RealmBroadcast {

    private long userId;
    private long targetId;
    /**
     * Starts as an empty list so getUserIds is non-null when the field is omitted. An explicit
     * JSON null still replaces it. These ids are Strings, unlike the long userId.
     */
    private List<String> userIds = new ArrayList<String>();
    private boolean featured;

    public UpdateFeaturedBroadcast() {
        super(RealmType.UPDATE_FEATURED_BRD);
    }

    public long getUserId() {
        return userId;
    }

    public long getTargetId() {
        return targetId;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public boolean getFeatured() {
        return featured;
    }

    @Override
    protected ToStringBuilder writeToString(ToStringBuilder builder){
        return super.writeToString(builder).append("userId", userId)
                .append("targetId", targetId).append("userIds", userIds)
                .append("featured", featured);
    }
}
