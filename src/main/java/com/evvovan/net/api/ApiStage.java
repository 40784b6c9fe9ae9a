package com.evvovan.net.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All the stages/environments in which the API can be run.
 * <ul>
 *     <li>Production</li>
 *     <li>Staging</li>
 *     <li>Test</li>
 *     <li>QA</li>
 *     <li>...</li>
 * </ul>
 */
public class ApiStage implements Parcelable {

    /**
     * Production stage path prefix.
     */
    public static final String productionPathPrefix = null;

    /**
     * A stage's identity is its stageId alone, used by equals, hashCode and the parcel. Ids do not
     * follow declaration order; for example, STAGEPGI is 9.
     */
    public static final ApiStage
            NONE = new ApiStage(-1, null, "none"),
             // Production stage ID: 0.
            PRODUCTION = new ApiStage(0, productionPathPrefix, "production"),
             // Staging stage ID: 1.
            STAGING = new ApiStage(1, "stage", "staging"),
            STAGEPGI = new ApiStage(9, "stagepgi", "stagepgi"),
             // Test stage ID: 2.
            TEST = new ApiStage(2, "test", "test"),
             // QA stage ID: 3.
            QA = new ApiStage(3, "qa", "qa"),
             // Integration stage ID : 4.
            INTEGRATION = new ApiStage(4, "int", "integration"),
            DEVELOP = new ApiStage(5, "(dev|tab)[0-9]{3}", "develop"),
            BDK = new ApiStage(6, "bdk", "bdk"),
            FTM = new ApiStage(7, "ftm", "ftm"),
            MMBR = new ApiStage(8, "mmbr", "mmbr"),
            INTPGI = new ApiStage(10, "intpgi", "intpgi");

    private final int stageId;
    private final String pathPattern;
    private final String label;
    /**
     * Prefix matched by the last call to fromPath() that found this stage.
     */
    private String matchedPrefix;

    /**
     * NONE is not listed, so fromId(-1) throws, and a NONE written to a parcel cannot be read
     * back.
     */
    public static ApiStage[] allStages() {
        return new ApiStage[] {
                PRODUCTION, STAGING, TEST, QA, INTEGRATION, DEVELOP, BDK, FTM, MMBR,
                STAGEPGI, INTPGI
        };
    }

    public int getStageId() {
        return stageId;
    }

    /**
     * The path prefix this stage puts before API paths, such as "/qa/"; empty for production. For
     * DEVELOP it is the prefix last matched by fromPath, such as "/dev123/".
     */
    public String getPathPrefix() {
        if (pathPattern == null || !matchedPrefix.isEmpty()) {
            return matchedPrefix;
        }
        return "/" + pathPattern + "/";
    }

    public static ApiStage fromId(int id) {
        for (ApiStage stage : allStages()) {
            if (stage.stageId == id) {
                return stage;
            }
        }
        throw new IllegalArgumentException(String.format("Unable to find an ApiStage with id = '%d'", id));
    }

    /**
     * Stages are tried in selectableStages order and the first match wins; a path matching none of
     * them returns PRODUCTION.
     */
    public static ApiStage fromPath(String path) {
        for (ApiStage stage : selectableStages()) {
            if (stage.pathPattern == null) {
                // A stage with a null pathPattern ends the search; the path or URL
                // then belongs to the production stage.
                break;
            }

            // If matched, both characters around "pathPattern" matched group must be '/'.
            // That way, sub-path like "asuit" is not matched as a "suit" pathPattern.
            Matcher matcher = Pattern.compile(String.format("^(/%s/)", stage.pathPattern)).matcher(path);
            // The required trailing '/' keeps STAGING from claiming "/stagepgi/x", even though
            // STAGING is tried first.
            if (matcher.find()) {
                // For patterns without inner groups this is group 0, the whole match. DEVELOP's
                // inner group makes it group 1, which is the same text. For example,
                // "/dev123/rooms" stores "/dev123/". All callers share this static instance's
                // field.
                stage.matchedPrefix = matcher.group(matcher.groupCount() - 1);
                return stage;
            }
        }

        return PRODUCTION;
    }

    /**
     * Removes the leading "/<stage>/" including both slashes, so "/qa/rooms" gives "rooms"; a path
     * without the prefix is returned unchanged.
     */
    public String stripPathPrefix(String path) {
        Matcher matcher = Pattern.compile(String.format("^(/%s/)", pathPattern)).matcher(path);
        if (matcher.find()) {
            return path.replaceFirst(matcher.group(matcher.groupCount() - 1), "");
        } else {
            return path;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the id is written, so matchedPrefix is not carried and reading the parcel returns
        // the shared constant.
        parcel.writeInt(stageId);
    }

    /**
     * Create from Parcel.
     */
    public static final Parcelable.Creator<ApiStage> CREATOR = new Creator() {
        @Override
        public ApiStage createFromParcel(Parcel source) {
            return readStage(source);
        }

        @Override
        public ApiStage[] newArray(int size) {
            return createStageArray(size);
        }

        public ApiStage readStage(Parcel source) {
            return fromId(source.readInt());
        }

        public ApiStage[] createStageArray(int size) {
            return new ApiStage[size];
        }
    };

    @Override
    public String toString() {
        return label;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ApiStage that = (ApiStage) o;
        if (stageId != that.stageId) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return stageId;
    }

    private ApiStage(int stageId, final String pathPattern, final String label) {
        this.stageId = stageId;
        this.pathPattern = pathPattern;
        this.label = label;
        this.matchedPrefix = "";
    }

    /**
     * PRODUCTION and NONE are left out, so fromPath returns PRODUCTION only as the fallback.
     */
    private static ApiStage[] selectableStages() {
        return new ApiStage[]{
                STAGING, TEST, QA, INTEGRATION, DEVELOP, BDK, FTM, MMBR, STAGEPGI, INTPGI
        };
    }
}
