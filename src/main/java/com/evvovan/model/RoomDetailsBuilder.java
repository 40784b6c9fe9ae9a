/*
 * Gathers RoomDetails fields through chainable setters and passes them all to the RoomDetails
 * constructor in build. Scalar setters replace the stored value, while the two add methods append
 * to one growing dial-in list. A package-private constructor fills the fields straight from a
 * Parcel for RoomDetails.CREATOR, without going through the setters.
 */
package com.evvovan.model;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import obfuscated.Preconditions;
import obfuscated.StringChain;

/**
 * A non-final builder for constructing {@code RoomDetails} objects.
 *
 * @see com.evvovan.model.RoomDetails
 */
public class RoomDetailsBuilder {

    private long clientId;
    private long realmId;
    /**
     * Stays null until withRoomPath or the Parcel constructor sets it, and RoomDetails checks it
     * with checkNotNull during build.
     */
    private String roomPath;
    private String roomName;
    private String tollPhoneNumber;
    private String roomKey;
    private boolean roomKeyEnabled;
    private String passCode;
    private String mediatorPassCode;
    private String participantPassCode;
    private long featureFlags;
    private boolean offerExpired;
    private boolean internationalDialingEnabled;
    private String internationalDialingPrefix;
    /**
     * Starts as an empty ArrayList so the add methods can append without a null check; the Parcel
     * constructor replaces it with the list it reads.
     */
    private List<InternationalDialIn> internationalDialIns = new ArrayList<InternationalDialIn>();

    public RoomDetailsBuilder() {}

    public RoomDetailsBuilder withClientId(final long value) {
        clientId = value;
        return this;
    }

    public RoomDetailsBuilder withRealmId(final long value) {
        realmId = value;
        return this;
    }

    public RoomDetailsBuilder withRoomPath(final String value) {
        // The RoomDetails constructor applies removePrefix("/") again, so paths from the Parcel
        // constructor, which skips this setter, are handled as well.
        roomPath = new StringChain(value).emptyIfNull().removePrefix("/").toString();
        return this;
    }

    public RoomDetailsBuilder withRoomName(final String value) {
        roomName = value;
        return this;
    }

    public RoomDetailsBuilder withTollPhoneNumber(final String value) {
        tollPhoneNumber = value;
        return this;
    }

    public RoomDetailsBuilder withRoomKey(final String value) {
        roomKey = value;
        return this;
    }

    public RoomDetailsBuilder withRoomKeyEnabled(final boolean value) {
        roomKeyEnabled = value;
        return this;
    }

    public RoomDetailsBuilder withPassCode(final String value) {
        passCode = value;
        return this;
    }

    public RoomDetailsBuilder withMediatorPassCode(final String value) {
        mediatorPassCode = value;
        return this;
    }

    public RoomDetailsBuilder withParticipantPassCode(final String value) {
        participantPassCode = value;
        return this;
    }

    public RoomDetailsBuilder withFeatureFlags(final long value) {
        featureFlags = value;
        return this;
    }

    public RoomDetailsBuilder withOfferExpired(final boolean value) {
        offerExpired = value;
        return this;
    }

    public RoomDetailsBuilder withInternationalDialingEnabled(final boolean value) {
        internationalDialingEnabled = value;
        return this;
    }

    public RoomDetailsBuilder withInternationalDialingPrefix(final String value) {
        internationalDialingPrefix = value;
        return this;
    }

    public RoomDetailsBuilder addInternationalDialIn(final InternationalDialIn value) {
        // A null dial-in goes to checkNotNull instead of being stored.
        internationalDialIns.add(Preconditions.checkNotNull(value, "internationalDialIn"));
        return this;
    }

    public RoomDetailsBuilder addAllInternationalDialIns(final Collection<InternationalDialIn> values) {
        // A null collection is ignored; its elements are appended without the null check
        // addInternationalDialIn applies.
        if (values != null) {
            internationalDialIns.addAll(values);
        }
        return this;
    }

    public RoomDetails build() {
        // The dial-in list is passed, not copied, so add calls after build also change the list
        // seen by RoomDetails already built from this builder.
        return new RoomDetails(clientId, realmId, roomPath, roomName, tollPhoneNumber, roomKey,
                roomKeyEnabled, passCode, mediatorPassCode, participantPassCode, featureFlags,
                offerExpired, internationalDialingEnabled, internationalDialingPrefix, internationalDialIns);
    }

    /*package*/ RoomDetailsBuilder(final Parcel in) {
        // Reads in exactly the order RoomDetails.writeToParcel writes. The three booleans arrive
        // as strings and Boolean.valueOf reads "true" in any letter case as true and anything else
        // as false.
        clientId = in.readLong();
        realmId = in.readLong();
        roomPath = in.readString();
        roomName = in.readString();
        tollPhoneNumber = in.readString();
        roomKey = in.readString();
        roomKeyEnabled = Boolean.valueOf(in.readString());
        passCode = in.readString();
        mediatorPassCode = in.readString();
        participantPassCode = in.readString();
        featureFlags = in.readLong();
        offerExpired = Boolean.valueOf(in.readString());
        internationalDialingEnabled = Boolean.valueOf(in.readString());
        internationalDialingPrefix = in.readString();
        // Replaces the initial empty list with the one read from the Parcel.
        internationalDialIns = in.createTypedArrayList(InternationalDialIn.CREATOR);
    }

}
