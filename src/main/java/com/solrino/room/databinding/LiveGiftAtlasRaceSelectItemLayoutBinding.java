/*
 * Wraps a layout whose root is itself a single TextView, so the binding holds that one view under
 * two fields: rootText for getRoot and text for callers. There are no child lookups.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

/**
 * ViewBinding 对应的文件 live_gift_atlas_race_select_item_layout.xml.
 */
public final class LiveGiftAtlasRaceSelectItemLayoutBinding implements ViewBinding {

    @NonNull
    private final TextView rootText;

    @NonNull
    public final TextView text;

    private LiveGiftAtlasRaceSelectItemLayoutBinding(@NonNull TextView rootText, @NonNull TextView text) {
        this.rootText = rootText;
        this.text = text;
    }

    @NonNull
    public static LiveGiftAtlasRaceSelectItemLayoutBinding bind(@NonNull View rootView) {
        // Explicit guard so that a null root fails with a NullPointerException named rootView
        // before the casts run.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields end up as the same object, and a root that is not a TextView throws
        // ClassCastException here.
        TextView text = (TextView) rootView;
        return new LiveGiftAtlasRaceSelectItemLayoutBinding((TextView) rootView, text);
    }

    @NonNull
    public static LiveGiftAtlasRaceSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LiveGiftAtlasRaceSelectItemLayoutBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_gift_atlas_race_select_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootText;
    }
}
