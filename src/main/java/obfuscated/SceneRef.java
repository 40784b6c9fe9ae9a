/*
 * Snapshot of a scene's contents: lists of avatar, realm-user, webcam, app and note references, a
 * single screen share, and an int render type, tagged with RealmType.SCENE_REF. The Jackson
 * contentAs annotations fix each list's element class. The getters return the stored lists
 * themselves, and writeToString nests each element's own string form, so printing a scene prints
 * all of its members recursively.
 */
package obfuscated;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;

import java.util.List;

public class SceneRef extends BaseRef {

    /**
     * Each list stays null rather than empty when never set, so callers must check for null before
     * iterating.
     */
    @JsonDeserialize(contentAs = AvatarReference.class)
    private List<AvatarReference> avatarRefs;

    @JsonDeserialize(contentAs = RealmUserRef.class)
    private List<RealmUserRef> realmUserRefs;

    @JsonDeserialize(contentAs = WebcamRef.class)
    private List<WebcamRef> webcamRefs;

    @JsonDeserialize(contentAs = AppReference.class)
    private List<AppReference> appRefs;

    /**
     * Raw int with no constants defined in this class; 0 until set.
     */
    private int renderType;
    private ScreenShareRef screenShareRef;

    @JsonDeserialize(contentAs = NoteRef.class)
    private List<NoteRef> noteRefs;

    public SceneRef() {
        super(RealmType.SCENE_REF);
    }

    public List<AvatarReference> getAvatarRefs() {
        return avatarRefs;
    }

    public List<RealmUserRef> getRealmUserRefs() {
        return realmUserRefs;
    }

    public List<WebcamRef> getWebcamRefs() {
        return webcamRefs;
    }

    public List<AppReference> getAppRefs() {
        return appRefs;
    }

    public int getRenderType() {
        return renderType;
    }

    public ScreenShareRef getScreenShareRef() {
        return screenShareRef;
    }

    public List<NoteRef> getNoteRefs() {
        return noteRefs;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("avatarRefs", avatarRefs)
                .add("realmUserRefs", realmUserRefs)
                .add("webcamRefs", webcamRefs)
                .add("appRefs", appRefs)
                .add("renderType", renderType)
                .add("screenShareRef", screenShareRef)
                .add("noteRefs", noteRefs);
    }
}
