/*
 * Holds a preview Intent, a publish Intent and a flag so they can travel through an Android
 * Parcel. writeToParcel writes the two Intents and then the flag. The protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package me.nereo.multi_image_selector.bean;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class PageSupplyBean implements Parcelable {
    Intent previewIntent; // 预览页
    Intent publishIntent;
    boolean publishDynamic; // 动态类型

    public Intent getPreviewIntent() {
        return previewIntent;
    }

    public Intent getPublishIntent() {
        return publishIntent;
    }

    public boolean isPublishDynamic() {
        return publishDynamic;
    }

    public void setPreviewIntent(Intent previewIntent) {
        this.previewIntent = previewIntent;
    }

    public void setPublishDynamic(boolean publishDynamic) {
        this.publishDynamic = publishDynamic;
    }

    public void setPublishIntent(Intent publishIntent) {
        this.publishIntent = publishIntent;
    }

    public PageSupplyBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.previewIntent, flags);
        dest.writeParcelable(this.publishIntent, flags);
        // The boolean is stored as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.publishDynamic ? (byte) 1 : (byte) 0);
    }

    /**
     * Fields are read in the order writeToParcel wrote them, so swapping the two Intent reads
     * would put the publish Intent into previewIntent.
     */
    protected PageSupplyBean(Parcel in) {
        this.previewIntent = in.readParcelable(Intent.class.getClassLoader());
        this.publishIntent = in.readParcelable(Intent.class.getClassLoader());
        this.publishDynamic = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PageSupplyBean> CREATOR = new Parcelable.Creator<PageSupplyBean>() {
        @Override
        public PageSupplyBean createFromParcel(Parcel source) {
            return new PageSupplyBean(source);
        }

        @Override
        public PageSupplyBean[] newArray(int size) {
            return new PageSupplyBean[size];
        }
    };
}
