/*
 * Holds one dial-in phone number for a country, read from and written to JSON with snake-case keys
 * and passed between components as a Parcel.
 */
package com.evvovan.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class InternationalDialIn implements Parcelable {
    public static final Creator<InternationalDialIn> CREATOR = new Creator<InternationalDialIn>() {
        @Override
        public InternationalDialIn createFromParcel(Parcel source) {
            return new InternationalDialIn(source);
        }

        @Override
        public InternationalDialIn[] newArray(int size) {
            return new InternationalDialIn[size];
        }
    };
    public final String countryName;
    public final String phoneNumber;
    public final String type;

    /**
     * A null object gives null, and a missing key makes getString throw JSONException. Arguments
     * go in the private constructor's order: type, country, phone.
     */
    public static InternationalDialIn fromJson(JSONObject obj) throws JSONException {
        return obj == null ? null : new InternationalDialIn(obj.getString("type"), obj.getString("country_name"), obj.getString("phone_number"));
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("type", this.type);
        obj.put("country_name", this.countryName);
        obj.put("phone_number", this.phoneNumber);
        return obj;
    }

    private InternationalDialIn(String type, String countryName, String phoneNumber) {
        this.type = type;
        this.countryName = countryName;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Gives all three fields as empty strings instead of null.
     */
    InternationalDialIn() {
        this.countryName = "";
        this.phoneNumber = "";
        this.type = "";
    }

    /**
     * Reads country, phone and type in the order writeToParcel writes them. That order differs
     * from the private constructor's argument order, so the two must not be mixed up.
     */
    public InternationalDialIn(Parcel in) {
        this.countryName = in.readString();
        this.phoneNumber = in.readString();
        this.type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.countryName);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.type);
    }
}
