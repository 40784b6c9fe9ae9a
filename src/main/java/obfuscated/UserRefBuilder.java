/*
 * Edits a UserRef by chained setters: UserRef.buildUpon gives the builder a shallow clone, each
 * setter writes one package-private field of that clone and returns the builder, and build hands
 * the clone back. Only the three phone slots, the phone ref list, partId and loading can be set;
 * every other field keeps the value copied from the original record.
 */
package obfuscated;

import java.util.List;

/**
 * Chained setters over a copy of a UserRef (see UserRef.buildUpon); build() returns that copy.
 */
public class UserRefBuilder {

    /**
     * Fixed for the builder's life: build returns this same object each time, so setters called
     * after build still change a record already handed out.
     */
    private final UserRef userRef;

    UserRefBuilder(UserRef userRef) {
        this.userRef = userRef;
    }

    public UserRefBuilder setPhone(String phone) {
        userRef.phone = phone;
        return this;
    }

    public UserRefBuilder setPhoneExt(String phoneExt) {
        userRef.phoneExt = phoneExt;
        return this;
    }

    public UserRefBuilder setPhoneIntlPrefix(String phoneIntlPrefix) {
        userRef.phoneIntlPrefix = phoneIntlPrefix;
        return this;
    }

    public UserRefBuilder setPhoneLabel(String phoneLabel) {
        userRef.phoneLabel = phoneLabel;
        return this;
    }

    public UserRefBuilder setDialoutNumberId(Long dialoutNumberId) {
        userRef.dialoutNumberId = dialoutNumberId;
        return this;
    }

    public UserRefBuilder setPhone2(String phone2) {
        userRef.phone2 = phone2;
        return this;
    }

    public UserRefBuilder setPhone2Ext(String phone2Ext) {
        userRef.phone2Ext = phone2Ext;
        return this;
    }

    public UserRefBuilder setPhone2IntlPrefix(String phone2IntlPrefix) {
        userRef.phone2IntlPrefix = phone2IntlPrefix;
        return this;
    }

    public UserRefBuilder setPhone2Label(String phone2Label) {
        userRef.phone2Label = phone2Label;
        return this;
    }

    public UserRefBuilder setDialoutNumberId2(Long dialoutNumberId2) {
        userRef.dialoutNumberId2 = dialoutNumberId2;
        return this;
    }

    public UserRefBuilder setPhone3(String phone3) {
        userRef.phone3 = phone3;
        return this;
    }

    public UserRefBuilder setPhone3Ext(String phone3Ext) {
        userRef.phone3Ext = phone3Ext;
        return this;
    }

    public UserRefBuilder setPhone3IntlPrefix(String phone3IntlPrefix) {
        userRef.phone3IntlPrefix = phone3IntlPrefix;
        return this;
    }

    public UserRefBuilder setPhone3Label(String phone3Label) {
        userRef.phone3Label = phone3Label;
        return this;
    }

    public UserRefBuilder setDialoutNumberId3(Long dialoutNumberId3) {
        userRef.dialoutNumberId3 = dialoutNumberId3;
        return this;
    }

    /**
     * Replaces the reference rather than editing the list, so the original record's list, which
     * the clone shares, stays as it was; null is stored as given.
     */
    public UserRefBuilder setUserPhoneRefs(List<UserPhoneRef> userPhoneRefs) {
        userRef.userPhoneRefs = userPhoneRefs;
        return this;
    }

    public UserRefBuilder setPartId(String partId) {
        userRef.partId = partId;
        return this;
    }

    public UserRefBuilder setLoading(boolean loading) {
        userRef.loading = loading;
        return this;
    }

    /**
     * No further copy is made here.
     */
    public UserRef build() {
        return userRef;
    }
}
