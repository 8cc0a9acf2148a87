/*
 * Records the on-screen position and size of chosen views of an activity so they can be carried as
 * Parcelable ViewAttrs, one per view in argument order. Callers build it with of, call
 * captureViewAttrs once the views are laid out, and then read the list. Before capture,
 * getViewAttrs returns null.
 */
package com.solrino.group.anim;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

/**
 * 页面间的转场动画配置对象
 */
public class EasyTransitionOptions {

    private Activity activity;
    private View[] views;

    /**
     * Null until captureViewAttrs runs with non-null views. Each capture replaces it with a fresh
     * list.
     */
    private ArrayList<ViewAttrs> viewAttrs;

    public EasyTransitionOptions(Activity activity, View[] views) {
        this.activity = activity;
        this.views = views;
    }

    /**
     * Called with no views, the varargs yields an empty array, so capture produces an empty list
     * rather than leaving it null.
     */
    public static EasyTransitionOptions of(Activity activity, View... views) {
        return new EasyTransitionOptions(activity, views);
    }

    public Activity getActivity() {
        return activity;
    }

    public ArrayList<ViewAttrs> getViewAttrs() {
        return viewAttrs;
    }

    public void captureViewAttrs() {
        if (views == null) return;
        viewAttrs = new ArrayList<>();
        for (View view : views) {
            int[] location = new int[2];
            // Coordinates are absolute screen pixels from getLocationOnScreen. Width and height
            // read 0 if the view has not been laid out yet.
            view.getLocationOnScreen(location);
            viewAttrs.add(new ViewAttrs(view.getId(), location[0], location[1], view.getWidth(), view.getHeight()));
        }
    }

    public static class ViewAttrs implements Parcelable {
        public int viewId;
        public float x;
        public float y;
        public float width;
        public float height;

        public ViewAttrs(int viewId, float x, float y, float width, float height) {
            this.viewId = viewId;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order written here must match the read order in the Parcel constructor:
            // one int, then four floats.
            dest.writeInt(this.viewId);
            dest.writeFloat(this.x);
            dest.writeFloat(this.y);
            dest.writeFloat(this.width);
            dest.writeFloat(this.height);
        }

        protected ViewAttrs(Parcel in) {
            this.viewId = in.readInt();
            this.x = in.readFloat();
            this.y = in.readFloat();
            this.width = in.readFloat();
            this.height = in.readFloat();
        }

        public static final Parcelable.Creator<ViewAttrs> CREATOR = new Parcelable.Creator<ViewAttrs>() {
            @Override
            public ViewAttrs createFromParcel(Parcel source) {
                return new ViewAttrs(source);
            }

            @Override
            public ViewAttrs[] newArray(int size) {
                return new ViewAttrs[size];
            }
        };
    }
}
