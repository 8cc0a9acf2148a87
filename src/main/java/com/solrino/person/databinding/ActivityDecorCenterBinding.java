/*
 * Ties the decor-center layout to typed view references. The inflate methods build
 * R.layout.activity_decor_center and hand its root to bind, which looks up the title bar, the main
 * container and the suit-mall text view, then wraps them with the ConstraintLayout root. bind can
 * also be called on a tree inflated elsewhere. The first required child it cannot find ends
 * binding with a NullPointerException naming that child's resource id.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

/**
 * Binding for {@code R.layout.activity_decor_center}. Contains title bar and main content container.
 */
public final class ActivityDecorCenterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final FrameLayout mainContainer;

    @NonNull
    public final TextView suitMallText;

    private ActivityDecorCenterBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar titleBar,
            @NonNull FrameLayout mainContainer, @NonNull TextView suitMallText) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.mainContainer = mainContainer;
        this.suitMallText = suitMallText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDecorCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ActivityDecorCenterBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false even when attaching, so the parent only
        // supplies layout params for the root; the addView below does the attaching, and it needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_decor_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDecorCenterBinding bind(@NonNull View rootView) {
        // titleId first holds the title bar's id and is overwritten with the id of whichever later
        // lookup fails, so the exception below always names the first missing view in the order
        // title, container, suit mall.
        int titleId = R.id.decor_center_title;
        TitleBar titleBar = ViewBindings.findChildViewById(rootView, titleId);
        if (titleBar != null) {
            int containerId = R.id.mainContainer;
            FrameLayout container = ViewBindings.findChildViewById(rootView, containerId);
            if (container != null) {
                // 绑定 suit_mall 按钮
                int mallId = R.id.suit_mall;
                TextView suitMallBtn = ViewBindings.findChildViewById(rootView, mallId);
                if (suitMallBtn != null) {
                    // The cast assumes the layout's root is a ConstraintLayout; any other root
                    // type throws ClassCastException here rather than the missing-view exception.
                    return new ActivityDecorCenterBinding((ConstraintLayout) rootView, titleBar, container,
                            suitMallBtn);
                }
                titleId = mallId;
            } else {
                titleId = containerId;
            }
        }

        // Reached only after a lookup returned null; for example, a tree with a title bar but no
        // mainContainer reports the name of R.id.mainContainer.
        String missingId = rootView.getResources().getResourceName(titleId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
