/*
 * Names the API operators, each with a numeric code and a string value. Parcels carry an operator
 * as its value string only. fromValue turns that string back into an operator and falls back to
 * NONE for any string that matches no operator.
 */
package com.evvovan.net.api;

import android.os.Parcel;
import android.os.Parcelable;

public enum ApiOperator implements Parcelable {

    NONE(0, "none"),
    COM(1, "evvovan-com"),
    DE(2, "evvovan-de"),
    PWN(3, "pwn-com");

    public final int code;
    public final String value;

    /**
     * Linear scan: "evvovan-de" gives DE, while "xyz" or null gives NONE, because equals(null) is
     * false.
     */
    public static ApiOperator fromValue(String value) {
        for (ApiOperator operator : allOperators()) {
            if (operator.value.equals(value)) {
                return operator;
            }
        }

        return NONE;
    }

    /**
     * A null operator counts as COM here and yields false.
     */
    public static boolean isNotComOperator(final ApiOperator operator) {
        return operator != null && operator.isNotCom();
    }

    /** Whether this operator is anything other than COM. */
    public boolean isNotCom() {
        return this != COM;
    }

    /**
     * Create from Parcel.
     */
    public static final Parcelable.Creator<ApiOperator> CREATOR = new Creator() {
        @Override
        public ApiOperator createFromParcel(Parcel source) {
            return readOperator(source);
        }

        @Override
        public ApiOperator[] newArray(int size) {
            return createOperatorArray(size);
        }

        public ApiOperator readOperator(Parcel source) {
            // An unknown string read from the parcel becomes NONE rather than throwing.
            return fromValue(source.readString());
        }

        public ApiOperator[] createOperatorArray(int size) {
            return new ApiOperator[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the value string is written; code is not parcelled.
        dest.writeString(value);
    }

    private static ApiOperator[] allOperators() {
        return new ApiOperator[] {COM, DE, PWN, NONE};
    }

    ApiOperator(int code, String value) {
        this.code = code;
        this.value = value;
    }
}
