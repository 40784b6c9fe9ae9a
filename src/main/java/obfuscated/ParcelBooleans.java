package obfuscated;

import android.os.Parcel;

/**
 * Helper methods to read and write booleans. Stores boolean as a byte.
 */
public class ParcelBooleans {

    public static boolean readBoolean(Parcel parcel) {
        final byte b = parcel.readByte();
        return b > 0;
    }

    public static void writeBoolean(Parcel parcel, boolean flag) {
        final byte b;
        if (flag)
            b = 1;
        else
            b = 0;

        parcel.writeByte(b);
    }

    private ParcelBooleans() {
    }

}
