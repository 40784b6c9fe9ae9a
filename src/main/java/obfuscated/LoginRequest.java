package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Login request.
 */
public class LoginRequest extends RealmRequest {
    /**
     * HTTP session method.
     */
    public static final int METHOD_HTTP_SESSION = 1;
    /**
     * Email method.
     */
    public static final int METHOD_EMAIL = 2;
    /**
     * Guest method.
     */
    public static final int METHOD_GUEST = 3;
    /**
     * Conference API method.
     */
    public static final int METHOD_PREMCONF_API = 4;
    /**
     * Use temporary password.
     */
    public static final int METHOD_TEMP_PASSWD = 5;
    /**
     * Fast guest method.
     */
    public static final int METHOD_GUEST_FAST = 6;
    /**
     * LinkedIn method.
     */
    public static final int METHOD_LINKEDIN = 7;
    /**
     * Facebook method.
     */
    public static final int METHOD_FACEBOOK = 8;

    /**
     * This field is static, so every LoginRequest reads and writes the same value. It is false
     * until setReconnect is called.
     */
    public static boolean reconnect = false;
    private String login;
    private String password;
    /**
     * Starts at 0, which matches none of the METHOD_ constants (1 to 8) until setMethod is called.
     */
    private int method;
    private boolean force;
    /**
     * Offset from UTC in milliseconds. For example, UTC+2 is 2 × 3600 × 1000 = 7200000, and UTC−5
     * is −18000000.
     */
    private long utcOffsetMillis;
    private String clientId;

    private String email;
    private String firstName;
    private String lastName;
    /**
     * phone, phoneExt, company and title have getters but no setters in this class, so they stay
     * null on requests built here.
     */
    private String phone;
    private String phoneExt;
    private String company;
    private String title;
    private String lang;

    private String uid;
    private String accessToken;
    private String accessTokenKey;
    private String accessTokenSecret;
    /**
     * An int rather than a boolean. The accepted values are not defined by this class.
     */
    private int hasPassword;

    /**
     * Create empty instance.
     */
    public LoginRequest() {
        // All fields start at null, 0 or false. The fixed realm type is LOGIN_REQ.
        super(RealmType.LOGIN_REQ);
    }

    /**
     * Get user login.
     *
     * @return user login
     */
    public String getLogin() {
        return login;
    }

    /**
     * Set user login
     *
     * @param login user login
     */
    public void setLogin(String login) {
        this.login = login;
    }

    /**
     * Get user password.
     *
     * @return user password
     */
    public String getPassword() {
        return password;
    }

    /**
     * Set user password.
     *
     * @param password user password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Get method for logging in, one of the METHOD_ constants.
     *
     * @return method for logging in
     */
    public int getMethod() {
        return method;
    }

    /**
     * Set method for logging in.
     *
     * @param method method for logging in, one of the METHOD_ constants
     */
    public void setMethod(int method) {
        this.method = method;
    }

    /**
     * Get force flag.
     *
     * @return force flag
     */
    public boolean getForce() {
        return force;
    }

    /**
     * Get uid.
     */
    public String getUid() {
        return uid;
    }


    /**
     * Get access token.
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Set access token.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }


    /**
     * Get access token key.
     */
    public String getAccessTokenKey() {
        return accessTokenKey;
    }

    /**
     * Set access token key.
     */
    public void setAccessTokenKey(String accessTokenKey) {
        this.accessTokenKey = accessTokenKey;
    }

    /**
     * Get access token secret.
     */
    public String getAccessTokenSecret() {
        return accessTokenSecret;
    }

    /**
     * Set access token secret.
     */
    public void setAccessTokenSecret(String accessTokenSecret) {
        this.accessTokenSecret = accessTokenSecret;
    }


    /**
     * Get whether there is a password.
     */
    public int getHasPassword() {
        return hasPassword;
    }

    /**
     * Set whether there is a password.
     */
    public void setHasPassword(int hasPassword) {
        this.hasPassword = hasPassword;
    }

    /**
     * Get user language.
     */
    public String getLang() {
        return lang;
    }

    /**
     * Set user language.
     */
    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * Set uid.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Set force flag.
     *
     * @param force force flag
     */
    public void setForce(boolean force) {
        this.force = force;
    }

    /**
     * Get UTC offset in milliseconds.
     *
     * @return UTC offset in milliseconds
     */
    public long getUtcOffsetMillis() {
        return utcOffsetMillis;
    }

    /**
     * Set UTC offset in milliseconds.
     *
     * @param utcOffsetMillis UTC offset in milliseconds
     */
    public void setUtcOffsetMillis(long utcOffsetMillis) {
        this.utcOffsetMillis = utcOffsetMillis;
    }

    /**
     * Get client identifier.
     *
     * @return client identifier
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Set client identifier.
     *
     * @param clientId client identifier
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Get email.
     *
     * @return email.
     */
    public String getEmail() {
        return email;
    }

    /**
     * Set email.
     *
     * @param email email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Get first name.
     *
     * @return first name
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Set first name.
     *
     * @param firstName first name
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Get last name.
     *
     * @return last name
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * Set last name.
     *
     * @param lastName last name
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Get phone number.
     *
     * @return phone number.
     */
    public String getPhone() {
        return phone;
    }

    /**
     * Get phone extension number.
     *
     * @return phone extension number.
     */
    public String getPhoneExt() {
        return phoneExt;
    }

    /**
     * Get company.
     *
     * @return company.
     */
    public String getCompany() {
        return company;
    }

    /**
     * Get title.
     *
     * @return title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets reconnect.
     */
    public void setReconnect(boolean reconnect) {
        LoginRequest.reconnect = reconnect;
    }

    /**
     * Gets reconnect.
     *
     * @return reconnect flag
     */
    public boolean getReconnect() {
        return reconnect;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {

        // password, accessToken and accessTokenSecret are always written as eight asterisks, so
        // their values never appear in this string. The other fields are written as they are.
        return super.writeToString(toStringBuilder)
                .add("login", login)
                .add("password", "********")
                .add("method", method)
                .add("force", force)
                .add("utcOffsetMillis", utcOffsetMillis)
                .add("clientId", clientId)
                .add("email", email)
                .add("firstName", firstName)
                .add("lastName", lastName)
                .add("phone", phone)
                .add("phoneExt", phoneExt)
                .add("company", company)
                .add("title", title)
                .add("uid", uid)
                .add("accessToken", "********")
                .add("accessTokenKey", accessTokenKey)
                .add("accessTokenSecret", "********")
                .add("hasPassword", hasPassword)
                .add("lang", lang)
                .add("reconnect", reconnect);
    }
}
