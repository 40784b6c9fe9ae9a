/*
 * Reply to entering a realm, typed ENTER_REALM_RES, holding references to the scene, the
 * conference and the current user plus a lastVisit long. These sit alongside the realm id and
 * status from RealmResponse and have getters only. Its text form adds the four fields after the
 * inherited ones.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class EnterRealmResponse extends RealmResponse
{
    private SceneRef sceneRef;
    private ConferenceReference conferenceRef;
    private UserRef myUser;
    private long lastVisit;

    public EnterRealmResponse()
    {
        super(RealmType.ENTER_REALM_RES);
    }

    public SceneRef getSceneRef()
    {
        return sceneRef;
    }

    public ConferenceReference getConferenceRef()
    {
        return conferenceRef;
    }

    public UserRef getMyUser()
    {
        return myUser;
    }

    public long getLastVisit()
    {
        return lastVisit;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper sb)
    {
        return super.writeToString(sb)
            .add("sceneRef", sceneRef)
            .add("conferenceRef", conferenceRef)
            .add("myUser", myUser)
            .add("lastVisit", lastVisit);
    }
}
