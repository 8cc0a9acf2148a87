/*
 * Binds the decor_skeleton_suit_detail layout: a ConstraintLayout root holding SkeletonRectView
 * children, two Space views, a bottom RelativeLayout, a nested ConstraintLayout and a background
 * view. inflate and inflateAttached create the tree detached, optionally add it to a parent, and
 * return bind's result. bind resolves thirteen children one by one in a fixed order and stops at
 * the first absent id, so an instance exists only when every child was found. Only after that is
 * the root cast to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

public final class DecorSkeletonSuitDetailBinding2 implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root to that type, letting getRoot return
     * the narrower type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final SkeletonRectView operateButton;

    @NonNull
    public final SkeletonRectView suitCover;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final Space space;

    @NonNull
    public final Space spaceTop;

    @NonNull
    public final ConstraintLayout topContainer;

    @NonNull
    public final SkeletonRectView includingDecors;

    @NonNull
    public final SkeletonRectView suitDetail;

    /**
     * Bound to tv_suit_detail_1, while suitDetail above is tv_suit_detail.
     */
    @NonNull
    public final SkeletonRectView suitDetailSecond;

    @NonNull
    public final SkeletonRectView suitName;

    @NonNull
    public final SkeletonRectView suitNumber;

    @NonNull
    public final SkeletonRectView validityTime;

    /**
     * Parameters follow bind's lookup order, with background last even though its field is
     * declared first; bind's argument order must stay in step when a view is added.
     */
    private DecorSkeletonSuitDetailBinding2(@NonNull ConstraintLayout rootView,
            @NonNull SkeletonRectView operateButton, @NonNull SkeletonRectView suitCover,
            @NonNull RelativeLayout bottomLayout, @NonNull Space space,
            @NonNull Space spaceTop, @NonNull ConstraintLayout topContainer,
            @NonNull SkeletonRectView includingDecors, @NonNull SkeletonRectView suitDetail,
            @NonNull SkeletonRectView suitDetailSecond, @NonNull SkeletonRectView suitName,
            @NonNull SkeletonRectView suitNumber, @NonNull SkeletonRectView validityTime,
            @NonNull View background) {
        this.rootView = rootView;
        this.operateButton = operateButton;
        this.suitCover = suitCover;
        this.bottomLayout = bottomLayout;
        this.space = space;
        this.spaceTop = spaceTop;
        this.topContainer = topContainer;
        this.includingDecors = includingDecors;
        this.suitDetail = suitDetail;
        this.suitDetailSecond = suitDetailSecond;
        this.suitName = suitName;
        this.suitNumber = suitNumber;
        this.validityTime = validityTime;
        this.background = background;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DecorSkeletonSuitDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root gets no layout parameters from a container and is attached
        // nowhere.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static DecorSkeletonSuitDetailBinding2 inflateAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root, not the parent, is returned and handed to
        // bind; a given parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.decor_skeleton_suit_detail, parent, false);
        // Passing true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DecorSkeletonSuitDetailBinding2 bind(@NonNull View rootView) {
        int id;
        // Each lookup writes id before searching, so a break out of this labelled block leaves id
        // naming the failed view; for example, if every view through tv_suit_name exists but
        // tv_suit_number does not, the message names tv_suit_number and the last two lookups are
        // skipped.
        missingId:
        {
            id = R.id.btn_operate;
            SkeletonRectView operateButton = ViewBindings.findChildViewById(rootView, id);
            if (operateButton == null) {
                break missingId;
            }

            id = R.id.iv_suit_cover;
            SkeletonRectView suitCover = ViewBindings.findChildViewById(rootView, id);
            if (suitCover == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            // findChildViewById is generic, so the local's type drives the cast; a view with this
            // id of another class throws ClassCastException here instead of the missing-id error.
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.space_top;
            Space spaceTop = ViewBindings.findChildViewById(rootView, id);
            if (spaceTop == null) {
                break missingId;
            }

            id = R.id.top_container;
            // This is a nested ConstraintLayout distinct from the root, since findChildViewById
            // searches only beneath the root and never returns the root itself.
            ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.tv_including_decors;
            SkeletonRectView includingDecors = ViewBindings.findChildViewById(rootView, id);
            if (includingDecors == null) {
                break missingId;
            }

            id = R.id.tv_suit_detail;
            SkeletonRectView suitDetail = ViewBindings.findChildViewById(rootView, id);
            if (suitDetail == null) {
                break missingId;
            }

            id = R.id.tv_suit_detail_1;
            SkeletonRectView suitDetailSecond = ViewBindings.findChildViewById(rootView, id);
            if (suitDetailSecond == null) {
                break missingId;
            }

            id = R.id.tv_suit_name;
            SkeletonRectView suitName = ViewBindings.findChildViewById(rootView, id);
            if (suitName == null) {
                break missingId;
            }

            id = R.id.tv_suit_number;
            SkeletonRectView suitNumber = ViewBindings.findChildViewById(rootView, id);
            if (suitNumber == null) {
                break missingId;
            }

            id = R.id.tv_validity_time;
            SkeletonRectView validityTime = ViewBindings.findChildViewById(rootView, id);
            if (validityTime == null) {
                break missingId;
            }

            id = R.id.view_background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            // The root cast runs after all lookups succeed, so a root of another class throws
            // ClassCastException rather than the missing-id message.
            return new DecorSkeletonSuitDetailBinding2((ConstraintLayout) rootView, operateButton,
                    suitCover, bottomLayout, space, spaceTop, topContainer, includingDecors,
                    suitDetail, suitDetailSecond, suitName, suitNumber, validityTime, background);
        }
        // getResourceName converts the int id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
