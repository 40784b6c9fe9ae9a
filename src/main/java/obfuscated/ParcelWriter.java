/*
 * Every write returns this so calls can be chained. The flags given to wrap are reused for each
 * writeParcelable. The reading side must follow the same order using ParcelReader's matching
 * methods.
 */
package obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Wrapper to simplify implementing writing of values to a parcel.
 */
public class ParcelWriter {

    public static ParcelWriter wrap(Parcel parcel, int flags) {
        return new ParcelWriter(parcel, flags);
    }

    public ParcelWriter writeString(String str) {
        parcel.writeString(str);
        return this;
    }

    public ParcelWriter writeInt(int value) {
        parcel.writeInt(value);
        return this;
    }

    /**
     * Writes a bare primitive. writeLongObject instead writes a typed value that may be null and
     * is read back by readLongObject.
     */
    public ParcelWriter writeLong(long value) {
        parcel.writeLong(value);
        return this;
    }

    public ParcelWriter writeLongObject(Long value) {
        parcel.writeValue(value);
        return this;
    }

    /**
     * Stored as one byte through ParcelBooleans: 1 for true and 0 for false.
     */
    public ParcelWriter writeBoolean(boolean value) {
        ParcelBooleans.writeBoolean(parcel, value);
        return this;
    }

    public ParcelWriter writeSerializable(Serializable value) {
        parcel.writeSerializable(value);
        return this;
    }

    public ParcelWriter writeParcelable(Parcelable value) {
        parcel.writeParcelable(value, flags);
        return this;
    }

    private ParcelWriter(Parcel parcel, int flags) {
        this.parcel = parcel;
        this.flags = flags;
    }

    private final Parcel parcel;
    private final int flags;

}
