/*
 * Describes an image by its full URL and an optional thumbnail URL, and can be passed between
 * components as a Parcelable.
 */
package com.calvitia.lib.snt_image_browser;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageItem implements Parcelable {
    private String url;
    private String thumbnailUrl;
    public ImageItem(){}

    public ImageItem(String url, String thumbnailUrl) {
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
    }

    public ImageItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, url then thumbnailUrl, must match the read order in createItem.
        dest.writeString(url);
        dest.writeString(thumbnailUrl);
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel source) {
            return createItem(source);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return createArray(size);
        }

        public ImageItem createItem(Parcel source){
            // Java evaluates arguments left to right, so the first readString fills url and the
            // second fills thumbnailUrl, matching writeToParcel.
            return new ImageItem(source.readString(), source.readString());
        }

        public ImageItem[] createArray(int size){
            return new ImageItem[size];
        }
    };
}
