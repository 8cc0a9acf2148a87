/*
 * Binds the level center header layout. inflate builds the tree from R.layout.level_center_header,
 * and bind requires eight children beneath a LinearLayout root: four TextViews, two ImageViews, a
 * ShapeableImageView and a HorizontalProgressBar. Lookups run in a fixed order and stop at the
 * first absent id. Each call either returns a binding with every field set or throws an exception
 * naming one id.
 */
package com.solrino.person.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;
import com.solrino.ui.progress.HorizontalProgressBar;

public final class LevelCenterHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView currentLevelValue;

    @NonNull
    public final ImageView headColourbarView;

    @NonNull
    public final ImageView headportraitBgView;

    /**
     * The layout's iv_user_avatar_icon view must be a ShapeableImageView or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ShapeableImageView ivUserAvatarIcon;

    @NonNull
    public final TextView levelValueDes;

    @NonNull
    public final TextView nextLevelValue;

    @NonNull
    public final TextView tvUserLevel;

    /**
     * No method of this view is called here; the binding only keeps the reference found under
     * user_level_pb.
     */
    @NonNull
    public final HorizontalProgressBar userLevelPb;

    private LevelCenterHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView currentLevelValue,
        @NonNull ImageView headColourbarView, @NonNull ImageView headportraitBgView,
        @NonNull ShapeableImageView ivUserAvatarIcon, @NonNull TextView levelValueDes,
        @NonNull TextView nextLevelValue, @NonNull TextView tvUserLevel, @NonNull HorizontalProgressBar userLevelPb) {
        this.rootView = rootView;
        this.currentLevelValue = currentLevelValue;
        this.headColourbarView = headColourbarView;
        this.headportraitBgView = headportraitBgView;
        this.ivUserAvatarIcon = ivUserAvatarIcon;
        this.levelValueDes = levelValueDes;
        this.nextLevelValue = nextLevelValue;
        this.tvUserLevel = tvUserLevel;
        this.userLevelPb = userLevelPb;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelCenterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, giving a detached root with no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelCenterHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // parent only supplies layout parameters during inflation. The explicit addView does the
        // attaching, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.level_center_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LevelCenterHeaderBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.current_level_value;
            // Lookups search beneath rootView, so an id set on the root itself would not be found
            // here.
            TextView currentLevelValue = ViewBindings.findChildViewById(rootView, id);
            if (currentLevelValue == null) {
                break missingId;
            }

            id = R.id.head_colourbar_view;
            ImageView headColourbarView = ViewBindings.findChildViewById(rootView, id);
            if (headColourbarView == null) {
                break missingId;
            }

            id = R.id.headportrait_bg_view;
            ImageView headportraitBgView = ViewBindings.findChildViewById(rootView, id);
            if (headportraitBgView == null) {
                break missingId;
            }

            id = R.id.iv_user_avatar_icon;
            ShapeableImageView ivUserAvatarIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivUserAvatarIcon == null) {
                break missingId;
            }

            id = R.id.level_value_des;
            TextView levelValueDes = ViewBindings.findChildViewById(rootView, id);
            if (levelValueDes == null) {
                break missingId;
            }

            id = R.id.next_level_value;
            TextView nextLevelValue = ViewBindings.findChildViewById(rootView, id);
            if (nextLevelValue == null) {
                break missingId;
            }

            id = R.id.tv_user_level;
            TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvUserLevel == null) {
                break missingId;
            }

            id = R.id.user_level_pb;
            HorizontalProgressBar userLevelPb = ViewBindings.findChildViewById(rootView, id);
            if (userLevelPb == null) {
                break missingId;
            }

            // The LinearLayout cast comes after all eight lookups, so missing children are
            // reported before a wrong root type.
            return new LevelCenterHeaderBinding((LinearLayout) rootView, currentLevelValue, headColourbarView,
                headportraitBgView, ivUserAvatarIcon, levelValueDes, nextLevelValue, tvUserLevel, userLevelPb
            );
        }
        // id is whichever lookup failed first. For example, with head_colourbar_view absent, the
        // message names it even if later ids such as user_level_pb are also absent, because those
        // lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
