/*
 * Holds one slide of a meeting file, its index and three image URLs (image, pawnail and
 * thumbnail), and moves them through a Parcel.
 */
package com.evvovan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.MoreObjects;

public class MeetingFileSlide implements Parcelable {

    /**
     * Rebuilds slides through the Parcel constructor; newArray only allocates an array of nulls.
     */
    public static final Creator<MeetingFileSlide> CREATOR = new Creator<MeetingFileSlide>() {
        @Override
        public MeetingFileSlide createFromParcel(Parcel source) {
            return new MeetingFileSlide(source);
        }

        @Override
        public MeetingFileSlide[] newArray(int size) {
            return new MeetingFileSlide[size];
        }
    };

    private int mIndex;
    private String mImageUrl;
    private String mPawnailImageUrl;
    private String mThumbnailImageUrl;

    /**
     * Leaves the index at 0 and all three URLs null.
     */
    public MeetingFileSlide() {}

    public MeetingFileSlide(int index, String imageUrl, String pawnailImageUrl, String thumbnailImageUrl) {
        mIndex = index;
        mImageUrl = imageUrl;
        mPawnailImageUrl = pawnailImageUrl;
        mThumbnailImageUrl = thumbnailImageUrl;
    }

    /**
     * Reads in the order writeToParcel writes: index, image, pawnail, thumbnail. Changing one
     * order without the other puts the URLs in the wrong fields.
     */
    public MeetingFileSlide(Parcel source) {
        mIndex = source.readInt();
        mImageUrl = source.readString();
        mPawnailImageUrl = source.readString();
        mThumbnailImageUrl = source.readString();
    }

    @Override
    public String toString() {
        // Builds text such as MeetingFileSlide{index=0, imageUrl=...} with Guava's MoreObjects;
        // null URLs print as null.
        return MoreObjects.toStringHelper(this)
                .add("index", mIndex)
                .add("imageUrl", mImageUrl)
                .add("pawnailImageUrl", mPawnailImageUrl)
                .add("thumbnailImageUrl", mThumbnailImageUrl)
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIndex);
        dest.writeString(mImageUrl);
        dest.writeString(mPawnailImageUrl);
        dest.writeString(mThumbnailImageUrl);
    }

    /**
     * The index can only be set through a constructor, while the URLs have setters and can change
     * after creation.
     */
    public int getIndex() {
        return mIndex;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getPawnailUrl() {
        return mPawnailImageUrl;
    }

    public void setPawnailUrl(String pawnailUrl) {
        mPawnailImageUrl = pawnailUrl;
    }

    public String getThumbnailUrl() {
        return mThumbnailImageUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        mThumbnailImageUrl = thumbnailUrl;
    }
}
