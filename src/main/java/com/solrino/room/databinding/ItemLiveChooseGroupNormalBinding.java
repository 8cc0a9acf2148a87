/*
 * Wraps the normal-item layout of the live group chooser: a LinearLayout root with a name text, a
 * right-hand image and a plain spacer view. inflate creates the view and passes it to bind. bind
 * finds the three children by id in order and returns the binding, or throws naming the first one
 * it could not find.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * Inflated from {@code res/layout/item_live_choose_group_normal.xml}
 */
@SuppressWarnings("ClassCanBeRecord")
public final class ItemLiveChooseGroupNormalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final ImageView rightIv;

    /**
     * Typed as a plain View, so any view class under R.id.space_v satisfies the lookup.
     */
    @NonNull
    public final View spaceV;

    /**
     * Only bind calls this, after all three lookups succeed.
     */
    private ItemLiveChooseGroupNormalBinding(@NonNull LinearLayout rootView,
            @NonNull TextView nameTv, @NonNull ImageView rightIv, @NonNull View spaceV) {
        this.rootView = rootView;
        this.nameTv = nameTv;
        this.rightIv = rightIv;
        this.spaceV = spaceV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveChooseGroupNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveChooseGroupNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater so bind receives the layout's root. The parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.item_live_choose_group_normal, parent, false);
        // true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveChooseGroupNormalBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // id is assigned before each lookup so the error after the block names the failing
            // view. For example, if name_tv and right_iv are found but space_v is not, the message
            // names space_v.
            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.right_iv;
            ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
            if (rightIv == null) {
                break missingId;
            }

            id = R.id.space_v;
            View spaceV = ViewBindings.findChildViewById(rootView, id);
            if (spaceV == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after every child is found.
            return new ItemLiveChooseGroupNormalBinding((LinearLayout) rootView, nameTv, rightIv,
                    spaceV);
        }
        // Reached only by a break, with id naming the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
