/*
 * Holds a parsed auth reply and turns it into an Authentication, either for a guest who signed in
 * through a social network or for a registered user with e-mail and password. fromJson is the only
 * way in, since the constructor is private. Both toAuthentication overloads attach the reply's
 * client id, API token and session token to the given operator. The caller picks the overload that
 * matches how the user signed in.
 */
package com.evvovan.model;

import com.evvovan.net.api.StagedApiOperator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The web API's auth reply: the outcome, the account's user type and data, the tokens of the new
 * login and, for hosts, the room. JSON keys: auth_status, user_type, user_id, first_name,
 * last_name, email, client_id, api_token, session_token, room.
 */
public class SyncManager {

    private final AuthStatus authStatus;
    private final UserType userType;
    private final long userId;
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String clientId;
    private final String apiToken;
    private final String sessionToken;
    private final JSONObject room;

    /**
     * auth_status and user_type are required: a missing key throws JSONException from getString,
     * and a name with no matching enum constant throws IllegalArgumentException from valueOf. The
     * rest are optional: user_id defaults to -1, the names and e-mail to empty strings, and the
     * tokens and room to null.
     */
    static SyncManager fromJson(JSONObject json) throws JSONException {
        return new SyncManager(
                AuthStatus.valueOf(json.getString("auth_status")),
                UserType.valueOf(json.getString("user_type")),
                json.optLong("user_id", -1),
                json.optString("first_name", ""),
                json.optString("last_name", ""),
                json.optString("email", ""),
                json.optString("client_id", null),
                json.optString("api_token", null),
                json.optString("session_token", null),
                json.optJSONObject("room"));
    }

    public AuthStatus getAuthStatus() {
        return authStatus;
    }

    public UserType getUserType() {
        return userType;
    }

    /**
     * A guest's login on the operator; the social sign-in data come from the credentials.
     */
    public Authentication toAuthentication(StagedApiOperator operator, UnregisteredCredentials credentials) {
        // Uses the reply's names and e-mail, sets an empty password and no room, and copies the
        // Facebook and LinkedIn values from the credentials.
        return new AuthenticationBuilder()
                .withUserType(userType)
                .withOperator(operator.withTokens(clientId, apiToken, sessionToken))
                .withUserId(userId)
                .withFirstName(firstName)
                .withLastName(lastName)
                .withEmail(email)
                .withPassword("")
                .withFacebookUid(credentials.getFacebookUid())
                .withFacebookToken(credentials.getFacebookToken())
                .withLinkedInTokenKey(credentials.getLinkedInTokenKey())
                .withLinkedInTokenSecret(credentials.getLinkedInTokenSecret())
                .withLinkedInUserImageUrl(credentials.getLinkedInUserImageUrl())
                .build();
    }

    /**
     * A registered user's login on the operator, keeping the e-mail and password it was made
     * with; a host's login carries the room.
     */
    public Authentication toAuthentication(StagedApiOperator operator, String email, String password) throws JSONException {
        // The e-mail here is the argument, not the reply's; RoomDetails.fromJson, and with it the
        // declared JSONException, runs only for a host user type, so every other user gets a null
        // room.
        return new AuthenticationBuilder()
                .withUserType(userType)
                .withOperator(operator.withTokens(clientId, apiToken, sessionToken))
                .withUserId(userId)
                .withFirstName(firstName)
                .withLastName(lastName)
                .withEmail(email)
                .withPassword(password)
                .withRoom(userType.isHost() ? RoomDetails.fromJson(room) : null)
                .build();
    }

    @Override
    public String toString() {
        // Prints only status, type, id and e-mail; the names and the three tokens stay out of the
        // text.
        return "SyncManager{authStatus=" + authStatus + ", userType=" + userType + ", userId=" + userId
                + ", email=" + email + "}";
    }

    private SyncManager(AuthStatus authStatus, UserType userType, long userId, String firstName,
                        String lastName, String email, String clientId, String apiToken,
                        String sessionToken, JSONObject room) {
        this.authStatus = authStatus;
        this.userType = userType;
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.clientId = clientId;
        this.apiToken = apiToken;
        this.sessionToken = sessionToken;
        this.room = room;
    }
}
