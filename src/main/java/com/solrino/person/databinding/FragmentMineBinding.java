/*
 * Binds the mine screen layout, rooted in a ConstraintLayout, to eleven descendant views plus the
 * root itself, which is exposed again as rootContainer. It also holds a nested
 * LayoutPersonalListBinding built from the scroll_content child. bind resolves the children in a
 * fixed order and throws on the first missing id, while the inflate overloads only create the root
 * and then defer to bind. The nested binding is created inside bind, before the outer binding is
 * constructed.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.personal.center.theme.view.PersonalCenterToolBarTheme;
import com.solrino.person.personal.view.PersonalCenterNestedScrollView;
import com.solrino.person.personal.view.PersonalListContainer;

public final class FragmentMineBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PersonalCenterNestedScrollView bodyLayout;

    /**
     * The same object as the private root, assigned in bind by casting rather than found by id.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final FrameLayout headView;

    @NonNull
    public final AppCompatImageView personalBg;

    @NonNull
    public final AppCompatImageView personalBgBlur;

    @NonNull
    public final AppCompatImageView personalBgMask;

    @NonNull
    public final AppCompatImageView personalBgMaskMw;

    @NonNull
    public final PersonalListContainer listContainer;

    @NonNull
    public final View decorBlackMask;

    @NonNull
    public final PersonalCenterToolBarTheme personalToolBar;

    /**
     * Holds a binding, not a view. The view with id scroll_content is passed to
     * LayoutPersonalListBinding.bind, and this field keeps the result.
     */
    @NonNull
    public final LayoutPersonalListBinding scrollContent;

    @NonNull
    public final FrameLayout skeletonContainer;

    /**
     * Private, so only bind creates instances. It receives the root twice: as rootView and as
     * rootContainer.
     */
    private FragmentMineBinding(@NonNull ConstraintLayout rootView,
            @NonNull PersonalCenterNestedScrollView bodyLayout,
            @NonNull ConstraintLayout rootContainer, @NonNull FrameLayout headView,
            @NonNull AppCompatImageView personalBg, @NonNull AppCompatImageView personalBgBlur,
            @NonNull AppCompatImageView personalBgMask,
            @NonNull AppCompatImageView personalBgMaskMw, @NonNull PersonalListContainer listContainer,
            @NonNull View decorBlackMask, @NonNull PersonalCenterToolBarTheme personalToolBar,
            @NonNull LayoutPersonalListBinding scrollContent,
            @NonNull FrameLayout skeletonContainer) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.rootContainer = rootContainer;
        this.headView = headView;
        this.personalBg = personalBg;
        this.personalBgBlur = personalBgBlur;
        this.personalBgMask = personalBgMask;
        this.personalBgMaskMw = personalBgMaskMw;
        this.listContainer = listContainer;
        this.decorBlackMask = decorBlackMask;
        this.personalToolBar = personalToolBar;
        this.scrollContent = scrollContent;
        this.skeletonContainer = skeletonContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to give the root layout parameters. When attachToParent is true,
     * parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so the inflater returns the layout's root, which bind casts to
        // ConstraintLayout; with attach true it would return the parent.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out with its id to report it.
        int id;
        // A failed null check jumps past the constructor to the error path after this block.
        missingId: {
            id = R.id.body_layout;
            PersonalCenterNestedScrollView bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            // The root cast runs after body_layout is found but before the other lookups. A
            // non-ConstraintLayout root therefore throws ClassCastException here even if head_view
            // or later views are missing.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.head_view;
            FrameLayout headView = ViewBindings.findChildViewById(rootView, id);
            if (headView == null) {
                break missingId;
            }

            id = R.id.iv_personal_bg;
            AppCompatImageView personalBg = ViewBindings.findChildViewById(rootView, id);
            if (personalBg == null) {
                break missingId;
            }

            id = R.id.iv_personal_bg_blur;
            AppCompatImageView personalBgBlur = ViewBindings.findChildViewById(rootView, id);
            if (personalBgBlur == null) {
                break missingId;
            }

            id = R.id.iv_personal_bg_mask;
            AppCompatImageView personalBgMask = ViewBindings.findChildViewById(rootView, id);
            if (personalBgMask == null) {
                break missingId;
            }

            id = R.id.iv_personal_bg_mask_mw;
            AppCompatImageView personalBgMaskMw = ViewBindings.findChildViewById(rootView, id);
            if (personalBgMaskMw == null) {
                break missingId;
            }

            id = R.id.list_container;
            PersonalListContainer listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.person_decor_black_mask;
            View decorBlackMask = ViewBindings.findChildViewById(rootView, id);
            if (decorBlackMask == null) {
                break missingId;
            }

            id = R.id.personal_tool_bar;
            PersonalCenterToolBarTheme personalToolBar = ViewBindings.findChildViewById(rootView, id);
            if (personalToolBar == null) {
                break missingId;
            }

            id = R.id.scroll_content;
            // Looked up as a plain View because typed access to its content comes from the nested
            // binding built next.
            View scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }
            // Any exception thrown inside LayoutPersonalListBinding.bind propagates straight out
            // of this method and bypasses the missing-id path. It also happens before
            // skeleton_container is checked, so if both are at fault, the inner failure is what
            // the caller sees.
            LayoutPersonalListBinding binding_scrollContent = LayoutPersonalListBinding.bind(scrollContent);

            id = R.id.skeleton_container;
            FrameLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
            if (skeletonContainer == null) {
                break missingId;
            }

            // The root is cast again for rootView, so getRoot() and rootContainer return the same
            // object.
            return new FragmentMineBinding((ConstraintLayout) rootView, bodyLayout, rootContainer,
                    headView, personalBg, personalBgBlur, personalBgMask, personalBgMaskMw,
                    listContainer, decorBlackMask, personalToolBar, binding_scrollContent,
                    skeletonContainer);
        }
        // id holds the id of the failed outer lookup only. Failures inside the nested binding
        // never reach this line.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps bind's @NonNull promise. For example, a layout without
        // person_decor_black_mask fails with a message naming package:id/person_decor_black_mask.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
