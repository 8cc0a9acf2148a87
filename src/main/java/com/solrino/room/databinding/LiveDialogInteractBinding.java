/*
 * Wraps the live_dialog_interact layout. The inflate methods build the view tree and hand its root
 * to bind, which can also be called alone on a root that is already inflated. bind finds a
 * KilaTabLayout and a ViewPager beneath that root and keeps them in final fields beside it. A
 * child that is not found fails the whole bind with a NullPointerException naming its id, so a
 * returned binding holds every view.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.room.R;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class LiveDialogInteractBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final KilaTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private LiveDialogInteractBinding(@NonNull ConstraintLayout rootView,
            @NonNull KilaTabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveDialogInteractBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a parent and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogInteractBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding by hand lets parent supply layout params
        // while bind still receives this layout's own root; when attachToParent is true, parent
        // must not be null.
        View root = inflater.inflate(R.layout.live_dialog_interact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveDialogInteractBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.tab_layout;
            KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.vp_content;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new LiveDialogInteractBinding((ConstraintLayout) rootView, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
