/*
 * Shows a user avatar clipped to a circle, with a dark circular mask layered over it. Every
 * constructor leads to initViews, which stacks a full-size shapeable image and then a full-size
 * overlay view in this frame. The setData overloads then fill the image, either from a URL through
 * the shared ImageLoader or from a drawable resource.
 */
package com.solrino.gift.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.util.ColorUtils;
import com.solrino.giftmodule.R;

import skin.support.widget.SkinCompatFrameLayout;
import skin.support.widget.SkinCompatView;
import skin.support.widget.SkinShapeableImageView;

public class ShadowAvatarView extends SkinCompatFrameLayout {

    private SkinShapeableImageView avatarView;

    public ShadowAvatarView(@NonNull Context context) {
        this(context, null);
    }

    public ShadowAvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowAvatarView(@NonNull Context context,
                            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void initViews(Context context) {

        avatarView = new SkinShapeableImageView(context);
        ColorUtils.applyTo(context, avatarView);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // PILL makes every corner half the shorter side, so a square view becomes a circle and a
        // wider one becomes a rounded capsule.
        avatarView.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCornerSizes(ShapeAppearanceModel.PILL).build());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT);
        addView(avatarView, layoutParams);

        // Circular dark overlay drawn on top of the avatar
        SkinCompatView mask = new SkinCompatView(context);
        ColorUtils.applyTo(context, mask);
        mask.setBackgroundResource(R.drawable.bg_circle_black3);
        LayoutParams maskParams = new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT);
        // Added after the avatar, so it draws above it; swapping the two addView calls would hide
        // the mask behind the image.
        addView(mask, maskParams);
    }

    public void setData(ImageOptions imageOptions, String userAvatarUrl) {
        // Skips loading when the image child has not been created, so the call does nothing
        // instead of throwing.
        if (null == avatarView) {
            return;
        }
        ImageLoader.getInstance().displayImage(avatarView, userAvatarUrl, imageOptions);
    }

    public void setData(int drawable) {
        if (null == avatarView) {
            return;
        }
        avatarView.setImageResource(drawable);
    }
}
