/*
 * Binds a tab indicator layout made of one TextView root, which is returned as both rootText and
 * text. There are no child lookups, so bind only checks for null and casts.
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
 * ViewBinding 对应的文件 live_goods_tab_indicator.xml.
 */
public final class LiveGoodsTabIndicatorBinding implements ViewBinding {

    @NonNull
    private final TextView rootText;

    @NonNull
    public final TextView text;

    private LiveGoodsTabIndicatorBinding(@NonNull TextView rootText, @NonNull TextView text) {
        this.rootText = rootText;
        this.text = text;
    }

    @NonNull
    public static LiveGoodsTabIndicatorBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException. Otherwise text and rootText
        // refer to the same view.
        TextView text = (TextView) rootView;
        return new LiveGoodsTabIndicatorBinding((TextView) rootView, text);
    }

    @NonNull
    public static LiveGoodsTabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LiveGoodsTabIndicatorBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the parent only supplies layout params. addView runs only on
        // request, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.live_goods_tab_indicator, parent, false);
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
