package com.evvovan.net.api;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import obfuscated.ParcelReader;
import obfuscated.ParcelWriter;
import obfuscated.UriUtils;

/**
 * One web API server: an operator at a stage. The operator's server comes from the setting
 * (system property) "evvovan.api.&lt;operator value&gt;", a scheme and authority such as
 * "http://127.0.0.1:8080"; the stage adds its path prefix, so QA on that server is
 * "http://127.0.0.1:8080/qa". Meeting URLs name their operator by that authority.
 *
 * A signed-in operator also carries the tokens of its login, so they travel with the
 * Authentication that holds it. Identity is the stage and the operator alone.
 */
public class StagedApiOperator implements Parcelable {

    /**
     * The setting holding an operator's server is this prefix followed by the operator's value.
     */
    public static final String SERVER_PROPERTY_PREFIX = "evvovan.api.";

    /**
     * No operator: fromUri returns this same instance for a URI that names no known server.
     */
    public static final StagedApiOperator NONE = new StagedApiOperator(ApiStage.NONE, ApiOperator.NONE, null, null, null);

    public static final StagedApiOperator DEFAULT = new StagedApiOperator(ApiStage.PRODUCTION, ApiOperator.COM, null, null, null);

    public static final Parcelable.Creator<StagedApiOperator> CREATOR = new Parcelable.Creator<StagedApiOperator>() {
        @Override
        public StagedApiOperator createFromParcel(Parcel source) {
            ParcelReader reader = ParcelReader.wrap(source);
            ApiStage stage = reader.readParcelable(ApiStage.class);
            ApiOperator operator = reader.readParcelable(ApiOperator.class);
            String clientId = reader.readString();
            String apiToken = reader.readString();
            String sessionToken = reader.readString();
            return new StagedApiOperator(stage, operator, clientId, apiToken, sessionToken);
        }

        @Override
        public StagedApiOperator[] newArray(int size) {
            return new StagedApiOperator[size];
        }
    };

    private final ApiStage stage;
    private final ApiOperator operator;
    private final String clientId;
    /**
     * Replaced when a key exchange hands out a new token.
     */
    private String apiToken;
    private final String sessionToken;

    public static StagedApiOperator of(ApiStage stage, ApiOperator operator) {
        return new StagedApiOperator(stage, operator, null, null, null);
    }

    /**
     * Every operator of the stage, in a new list the caller may change.
     */
    public static List<StagedApiOperator> forStage(ApiStage stage) {
        List<StagedApiOperator> operators = new ArrayList<>();
        operators.add(of(stage, ApiOperator.COM));
        operators.add(of(stage, ApiOperator.DE));
        operators.add(of(stage, ApiOperator.PWN));
        return operators;
    }

    /**
     * The operator whose server has the URI's authority, at the stage the URI's path starts with.
     * NONE when no operator's server matches. The scheme is not compared.
     */
    public static StagedApiOperator fromUri(Uri uri) {
        String authority = uri.getAuthority();
        if (authority != null) {
            for (ApiOperator operator : new ApiOperator[] {ApiOperator.COM, ApiOperator.DE, ApiOperator.PWN}) {
                Uri server = serverUri(operator);
                if (server != null && authority.equalsIgnoreCase(server.getAuthority())) {
                    String path = uri.getPath();
                    return of(ApiStage.fromPath(path != null ? path : ""), operator);
                }
            }
        }
        return NONE;
    }

    /**
     * The same operator carrying the tokens of a login.
     */
    public StagedApiOperator withTokens(String clientId, String apiToken, String sessionToken) {
        return new StagedApiOperator(stage, operator, clientId, apiToken, sessionToken);
    }

    public ApiStage getStage() {
        return stage;
    }

    public ApiOperator getApiOperator() {
        return operator;
    }

    /**
     * The server with the stage's path prefix; empty when the operator has no server setting.
     */
    public Uri getBaseUri() {
        Uri server = serverUri(operator);
        if (server == null) {
            return Uri.EMPTY;
        }
        String prefix = stage.getPathPrefix();
        return TextUtils.isEmpty(prefix) ? server : UriUtils.appendSafePath(server, prefix);
    }

    /**
     * The server's authority (host and port).
     */
    public String getHost() {
        return getBaseUri().getAuthority();
    }

    public String getApiServer() {
        return getBaseUri().toString();
    }

    /**
     * The operator's server without a stage.
     */
    public String getShareUrl() {
        Uri server = serverUri(operator);
        return server != null ? server.toString() : "";
    }

    public String getDisplayName() {
        return operator.value + " (" + stage + ")";
    }

    public String getClientId() {
        return clientId;
    }

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * An absolute URI is returned as it is; a path is placed on this operator's staged server.
     */
    public Uri resolve(Uri uri) {
        return uri.isAbsolute() ? uri : toStageUri(uri);
    }

    /**
     * The URI's path on this operator's staged server. A path that already starts with the
     * stage's prefix keeps one copy of it, so "/qa/room" and "/room" both give ".../qa/room".
     */
    public Uri toStageUri(Uri uri) {
        String path = uri.getPath() != null ? uri.getPath() : "";
        return UriUtils.appendSafePath(getBaseUri(), stage.stripPathPrefix(path));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StagedApiOperator that = (StagedApiOperator) o;
        return stage.equals(that.stage) && operator == that.operator;
    }

    @Override
    public int hashCode() {
        return 31 * stage.hashCode() + operator.code;
    }

    @Override
    public String toString() {
        return getDisplayName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter.wrap(dest, flags)
                .writeParcelable(stage)
                .writeParcelable(operator)
                .writeString(clientId)
                .writeString(apiToken)
                .writeString(sessionToken);
    }

    private static Uri serverUri(ApiOperator operator) {
        return UriUtils.parse(System.getProperty(SERVER_PROPERTY_PREFIX + operator.value));
    }

    private StagedApiOperator(ApiStage stage, ApiOperator operator, String clientId, String apiToken, String sessionToken) {
        this.stage = stage;
        this.operator = operator;
        this.clientId = clientId;
        this.apiToken = apiToken;
        this.sessionToken = sessionToken;
    }
}
