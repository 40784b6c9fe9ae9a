/*
 * Describes one slide by its index and three image URLs; it is either read from JSON or built
 * directly with create.
 */
package obfuscated;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;

/**
 * Jackson reads and writes the private fields directly and ignores getters, so JSON names come
 * from the field names and their JsonProperty overrides, not from getPawImageUrl or getThumbUrl.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE)
public class SlideRef extends BaseRef {

    private long index;
    private String jpgUrl;

    /**
     * Appears in JSON as pawImageURL, while getPawImageUrl returns it in Java.
     */
    @JsonProperty("pawImageURL")
    private String pawnailUrl;

    @JsonProperty("thumbURL")
    private String thumbUrl;

    public SlideRef() {
        super(RealmType.SLIDE_REF);
    }

    /**
     * Assigns the fields without checks. For example, create(2, a, b, c) gives index 2, jpgUrl a,
     * pawImageURL b and thumbURL c, and any null argument stays null.
     */
    public static SlideRef create(long index, String jpg, String paw, String thumb) {
        SlideRef slideRef = new SlideRef();
        slideRef.index = index;
        slideRef.jpgUrl = jpg;
        slideRef.pawnailUrl = paw;
        slideRef.thumbUrl = thumb;
        return slideRef;
    }

    public long getIndex() {
        return index;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getJpgUrl() {
        return jpgUrl;
    }

    public String getPawImageUrl() {
        return pawnailUrl;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("index", index)
                .add("jpgUrl", jpgUrl)
                .add("pawnailUrl", pawnailUrl)
                .add("thumbUrl", thumbUrl);
    }
}
