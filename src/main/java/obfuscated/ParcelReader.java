/*
 * Values must be read in the same order, and with the matching methods, that ParcelWriter used to
 * write them, because a Parcel holds no field names.
 */
package obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wrapper to simplify implementing reading of values from a parcel.
 */
public class ParcelReader {

    public static ParcelReader wrap(Parcel parcel) {
        return new ParcelReader(parcel);
    }

    public String readString() {
        return parcel.readString();
    }

    public int readInt() {
        return parcel.readInt();
    }

    /**
     * Pairs with ParcelWriter.writeLongObject, whose tagged value lets null round-trip.
     */
    public Long readLongObject() {
        return (Long) parcel.readValue(Long.class.getClassLoader());
    }

    public boolean readBoolean() {
        return ParcelBooleans.readBoolean(parcel);
    }

    public <T extends Parcelable> T readParcelable(Class<T> cl) {
        // Class.cast throws ClassCastException if the stored object is of another type, while null
        // passes through.
        T value = cl.cast(parcel.readParcelable(cl.getClassLoader()));
        return value;
    }

    private ParcelReader(Parcel parcel) {
        this.parcel = parcel;
    }

    private final Parcel parcel;
}
