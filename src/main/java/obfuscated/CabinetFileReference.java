/*
 * Describes a stored or linked file: its URLs, size, creation time, two flags, and lists of stream
 * and slide entries. Jackson reads and writes it through its fields, not its getters, and leaves
 * null fields out when writing. Objects come either from JSON binding or from the create factory,
 * which fills a subset of fields and chooses between a regular file and a YouTube link. The
 * getters and writeToString only read the result.
 */
package obfuscated;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;

import java.util.List;

/**
 * Getter and is-getter detection are switched off and every field is visible, so the JSON keys are
 * exactly the field names. A getter added here would not change the output.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CabinetFileReference extends RealmMessage {

    private String previewUrl;
    private String name;
    private long createdAtMillis;
    private long fileId;
    private String status;
    private long size;
    private String createdAt;
    private String fileUrl;

    /**
     * The key is pinned to isPrivate. The matching isPrivate() getter plays no part in binding,
     * because is-getters are hidden.
     */
    @JsonProperty("isPrivate")
    private boolean isPrivate;

    @JsonProperty("isCommon")
    private boolean isCommon;

    /**
     * Elements are bound as StreamRef. create always sets this field to Guava's empty immutable
     * list, which throws UnsupportedOperationException on any attempt to add to it.
     */
    @JsonDeserialize(contentAs = StreamRef.class)
    private List<StreamRef> streamRefs;

    @JsonDeserialize(contentAs = SlideRef.class)
    private List<SlideRef> slideRefs;

    private String streamViewUrl;
    private String youTubeUrl;

    /**
     * Only JSON binding sets presenterId; create leaves it at 0. As a primitive it is still
     * written even though NON_NULL is in force.
     */
    private long presenterId;

    /**
     * Builds a reference without JSON. The int size is widened into the long field, slideRefs is
     * stored as passed rather than copied, and streamViewUrl and presenterId are never set. For
     * example, create(42, ..., true, "u") yields fileId 0, an empty fileUrl and status "Complete"
     * whatever status was passed. create(42, ..., false, "u") keeps fileId 42 and the given
     * fileUrl and status, and leaves youTubeUrl null.
     */
    public static CabinetFileReference create(long fileRef, String name, String fileUrl, String previewUrl,
                                              boolean isPrivate, boolean isCommon, String status, int size,
                                              String createdAt, long createdAtMillis, List<SlideRef> slideRefs,
                                              boolean isYouTubeSelected, String youTubeUrl) {

        CabinetFileReference cabinetFileReference = new CabinetFileReference();
        cabinetFileReference.name = name;
        cabinetFileReference.previewUrl = previewUrl;
        cabinetFileReference.isPrivate = isPrivate;
        cabinetFileReference.isCommon = isCommon;
        cabinetFileReference.status = status;
        cabinetFileReference.size = size;
        cabinetFileReference.createdAt = createdAt;
        cabinetFileReference.createdAtMillis = createdAtMillis;
        cabinetFileReference.slideRefs = slideRefs;
        cabinetFileReference.streamRefs = com.google.common.collect.ImmutableList.of();

        if (isYouTubeSelected) {
            cabinetFileReference.fileId = 0;
            cabinetFileReference.fileUrl = "";
            cabinetFileReference.youTubeUrl = youTubeUrl;

            //the status is always complete
            cabinetFileReference.status = "Complete";

        } else {
            //a regular file
            cabinetFileReference.fileId = fileRef;
            // youTubeUrl stays null on this path, so NON_NULL drops it from the written JSON.
            cabinetFileReference.fileUrl = fileUrl;
        }

        return cabinetFileReference;
    }

    public CabinetFileReference() {
        super(RealmType.CABINET_FILE_REF);
    }

    public long getPresenterId() {
        return presenterId;
    }

    public long getFileId() {
        return fileId;
    }

    public long getCreatedAtMillis() {
        return createdAtMillis;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getStatus() {
        return status;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean isCommon() {
        return isCommon;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getYouTubeUrl() {
        return youTubeUrl;
    }

    public String getStreamViewUrl() {
        return streamViewUrl;
    }

    public List<StreamRef> getStreamRefs() {
        return streamRefs;
    }

    public List<SlideRef> getSlideRefs() {
        return slideRefs;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder) {
        return super.writeToString(builder)
                .add("presenterId", presenterId)
                .add("fileId", fileId)
                .add("createdAtMillis", createdAtMillis)
                .add("name", name)
                .add("size", size)
                .add("createdAt", createdAt)
                .add("status", status)
                .add("isPrivate", isPrivate)
                .add("isCommon", isCommon)
                .add("fileUrl", fileUrl)
                .add("previewUrl", previewUrl)
                .add("youTubeUrl", youTubeUrl)
                .add("streamViewUrl", streamViewUrl)
                .add("streamRefs", streamRefs)
                .add("slideRefs", slideRefs);
    }
}
