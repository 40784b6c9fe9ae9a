/*
 * Holds a username and password pair that can be passed in a Parcel. Only those two strings are
 * written and read, in that order, so writeToParcel and the Parcel constructor must change
 * together.
 */
package com.evvovan.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Credentials implements android.os.Parcelable {
    public static final Parcelable.Creator<Credentials> CREATOR = new Parcelable.Creator<Credentials>() {
        @Override
        public Credentials createFromParcel(Parcel source) {
            return new Credentials(source);
        }

        @Override
        public Credentials[] newArray(int size) {
            return new Credentials[size];
        }
    };

    /**
     * flag is always "Y" and note always "". Neither is parceled, so the receiving side simply
     * sets them again.
     */
    public final String flag;
    public final String note = "";
    public String username = "";
    public String password = "";

    public Credentials(String username, String password) {
        flag = "Y";
        this.username = username;
        this.password = password;
    }


    protected Credentials(Parcel in) {
        flag = "Y";
        username = "";
        password = "";
        this.username = in.readString();
        this.password = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(password);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
