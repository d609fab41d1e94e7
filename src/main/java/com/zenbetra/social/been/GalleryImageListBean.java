/*
 * Holds one gallery group and turns it into a Parcel and back. writeToParcel and createFromParcel
 * must handle the fields in the same order, groupName then galleryPicture, or each value lands in
 * the other field.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One gallery group: its name and its pictures as comma-separated file names. Parcelable, as it
 * travels to GalleryImagesActivity in the "image" extra.
 */
public class GalleryImageListBean implements Parcelable {

    private String groupName;
    /**
     * One string of names; for example, "a.jpg,b.jpg" holds two pictures.
     */
    private String galleryPicture;

    public static final Creator<GalleryImageListBean> CREATOR = new Creator<GalleryImageListBean>() {
        @Override
        public GalleryImageListBean createFromParcel(Parcel in) {
            // Built with the no-argument constructor and filled field by field, so no setter runs
            // during unparcelling.
            GalleryImageListBean bean = new GalleryImageListBean();
            bean.groupName = in.readString();
            bean.galleryPicture = in.readString();
            return bean;
        }

        @Override
        public GalleryImageListBean[] newArray(int size) {
            return new GalleryImageListBean[size];
        }
    };

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGalleryPicture() {
        return galleryPicture;
    }

    public void setGalleryPicture(String galleryPicture) {
        this.galleryPicture = galleryPicture;
    }

    @Override
    public int describeContents() {
        // 0 means the contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupName);
        dest.writeString(galleryPicture);
    }
}
