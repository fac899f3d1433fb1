/*
 * Parcelable holder for one image URL, so a list of images can travel in Intent extras.
 * writeToParcel writes only url, and the protected Parcel constructor, reached through CREATOR,
 * reads it back in the same order.
 */
package com.zallato.lotusCloud.pub.imagebrowse;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageBean implements Parcelable {

    protected String url;

    /**
     * Android looks up this static CREATOR field by name when unparcelling, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel source) {
            ImageBean bean = newBean(source);
            return bean;
        }

        public ImageBean newBean(Parcel source){
            return new ImageBean(source);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return newBeanArray(size);
        }

        public ImageBean[] newBeanArray(int size){
            return new ImageBean[size];
        }
    };

    /**
     * Must read fields in exactly the order writeToParcel writes them; a subclass adding fields
     * has to extend both in matching order.
     */
    protected ImageBean(Parcel parcel){
        url = parcel.readString();
    }

    public ImageBean(String url) {
        this.url = url;
    }

    public ImageBean() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }
}
