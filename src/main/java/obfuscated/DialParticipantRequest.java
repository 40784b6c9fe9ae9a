package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Dial participant request.
 */
public class DialParticipantRequest extends ConfRequest {

    private String phone;
    private String phoneExt;
    private String phoneIntlPrefix;
    private String company;
    private String firstName;
    private String lastName;
    private String email;
    private String title;
    private boolean myUser;
    private boolean stream;

    /**
     * Create dial participant request.
     * @param phone phone number to dial
     * @param phoneExt phone number extension
     * @param phoneIntlPrefix phone number international prefix
     * @param myUser my user flag
     * @return new dial participant request
     */
    public static DialParticipantRequest create(String phone, String phoneExt, String phoneIntlPrefix, boolean myUser) {
        final DialParticipantRequest result = new DialParticipantRequest();
        result.phone = phone;
        result.phoneExt = phoneExt;
        result.phoneIntlPrefix = phoneIntlPrefix;
        result.myUser = myUser;
        // Delegates to the six-argument overload, which builds a new instance with firstName and
        // lastName set to empty strings rather than null.
        return create(phone, phoneExt, phoneIntlPrefix, "", "", myUser);
    }

    /**
     * Create dial participant request.
     * @param phone phone number to dial
     * @param phoneExt phone number extension to dial
     * @param phoneIntlPrefix international prefix of phone number to dial
     * @param firstName firstName of target party
     * @param lastName lastName of target party
     * @param myUser my user flag
     * @return new dial participant request
     */
    public static DialParticipantRequest create(String phone, String phoneExt, String phoneIntlPrefix, String firstName, String lastName, boolean myUser) {
        // company, email, title and stream have no setters, so requests built here always leave
        // them at null and false.
        final DialParticipantRequest result = new DialParticipantRequest();
        result.phone = phone;
        result.phoneExt = phoneExt;
        result.phoneIntlPrefix = phoneIntlPrefix;
        result.myUser = myUser;
        result.firstName = firstName;
        result.lastName = lastName;
        return result;
    }

    /**
     * Phone number to dial.
     *
     * @return phone number to dial
     */
    public String getPhone() {
        return phone;
    }

    /**
     * Phone number extension to dial.
     *
     * @return phone number extension to dial
     */
    public String getPhoneExt() {
        return phoneExt;
    }

    /**
     * International prefix of phone number to dial.
     *
     * @return prefix
     */
    public String getPhoneIntlPrefix() {
        return phoneIntlPrefix;
    }

    /**
     * Company of target party.
     *
     * @return company
     */
    public String getCompany() {
        return company;
    }

    /**
     * First name of target party.
     *
     * @return first name
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Last name of target party.
     *
     * @return last name
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * Email of target party.
     *
     * @return email
     */
    public String getEmail() {
        return email;
    }

    /**
     * Title of target party.
     *
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * My user flag.
     *
     * @return my user flag
     */
    public boolean isMyUser() {
        return myUser;
    }

    /**
     * Stream flag.
     *
     * @return stream flag
     */
    public boolean isStream() {
        return stream;
    }

    /**
     * Constructs a new dial participant request.
     */
    protected DialParticipantRequest() {
        // Protected, so callers outside the package and subclasses use the static create methods.
        // The realm type is fixed to DIAL_PARTICIPANT_REQ.
        super(RealmType.DIAL_PARTICIPANT_REQ);
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        // Appends every field after the inherited ones, including those that create never sets, so
        // null values show up in the output.
        return super.writeToString(toStringBuilder)
                .add("phone", phone)
                .add("phoneExt", phoneExt)
                .add("phoneIntlPrefix", phoneIntlPrefix)
                .add("company", company)
                .add("firstName", firstName)
                .add("lastName", lastName)
                .add("email", email)
                .add("title", title)
                .add("myUser", myUser)
                .add("stream", stream);
    }
}
