/*
 * Broadcast with a user id, a target id, a list of user ids kept as strings and a featured flag,
 * all bound from JSON. writeToString appends the four after realmId.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.List;

public class UpdateFeaturedBroadcast extends RealmBroadcast {

    private long userId;
    private long targetId;
    /**
     * Starts as an empty ArrayList, so a message without this key still returns a list, not null.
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
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder){
        return super.writeToString(builder).add("userId", userId)
                .add("targetId", targetId).add("userIds", userIds)
                .add("featured", featured);
    }
}
