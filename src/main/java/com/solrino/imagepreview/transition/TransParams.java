/*
 * A Parcelable value object that carries one view's id, alpha, on-screen position and size to
 * another activity inside an intent extra. ShareElementTransition uses it as the source rectangle:
 * a view starts from it on enter and returns to it on exit.
 */
package com.solrino.imagepreview.transition;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 数据传输对象
 */
public class TransParams implements Parcelable {
    /**
     * The view id, looked up directly or mapped through a TransitionViewProvider.
     */
    private int id;
    private float alpha;
    /**
     * Screen coordinates in pixels, compared with getLocationOnScreen of the target view.
     */
    private int screenX;
    private int screenY;
    /**
     * Divided by the target view's width and height to get the scale factors.
     */
    private int width;
    private int height;

    public TransParams(int id, float alpha, int screenX, int screenY, int width, int height) {
        this.id = id;
        this.alpha = alpha;
        this.screenX = screenX;
        this.screenY = screenY;
        this.width = width;
        this.height = height;
    }

    public float getAlpha() {
        return alpha;
    }

    public int getId() {
        return id;
    }

    public int getScreenX() {
        return screenX;
    }

    public int getScreenY() {
        return screenY;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setScreenX(int screenX) {
        this.screenX = screenX;
    }

    public void setScreenY(int screenY) {
        this.screenY = screenY;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "TransParams{" +
                "id=" + id +
                ", alpha=" + alpha +
                ", screenX=" + screenX +
                ", screenY=" + screenY +
                ", width=" + width +
                ", height=" + height +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (int id, float alpha, then four ints) must match the read order in the
        // Parcel constructor; reordering either side would mix up the fields.
        dest.writeInt(this.id);
        dest.writeFloat(this.alpha);
        dest.writeInt(this.screenX);
        dest.writeInt(this.screenY);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    protected TransParams(Parcel in) {
        this.id = in.readInt();
        this.alpha = in.readFloat();
        this.screenX = in.readInt();
        this.screenY = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    /**
     * Parcelable requires this CREATOR so that getParcelableArrayListExtra can rebuild the list in
     * the receiving activity.
     */
    public static final Creator<TransParams> CREATOR = new Creator<TransParams>() {
        @Override
        public TransParams createFromParcel(Parcel source) {
            return new TransParams(source);
        }

        @Override
        public TransParams[] newArray(int size) {
            return new TransParams[size];
        }
    };
}
