/*
 * Round avatar with a full-size overlay: a pill-shaped image fills the frame and a circle drawable
 * is stacked on top of it. One setData overload loads a URL with given image options; the other
 * shows a drawable resource. Both skip work if the image view is missing.
 */
package com.solrino.collect.rank.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.collect.R;

import skin.support.widget.SkinCompatFrameLayout;
import skin.support.widget.SkinCompatView;
import skin.support.widget.SkinShapeableImageView;

/**
 * 带遮罩层的圆形头像
 */
public class ShadowAvatarView extends SkinCompatFrameLayout {

    private SkinShapeableImageView avatarImage;

    public ShadowAvatarView(@NonNull Context context) {
        this(context, null);
    }

    public ShadowAvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowAvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);

    }

    public void initViews(Context context) {
        avatarImage = new SkinShapeableImageView(context);
        skin.support.SkinCompat.register(context, avatarImage);
        avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // PILL corner size rounds the image at any size, so the same view works at the 18 dp used
        // by the header row.
        avatarImage.setShapeAppearanceModel(ShapeAppearanceModel.builder()
                .setAllCornerSizes(ShapeAppearanceModel.PILL)
                .build());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // The image is added first and the overlay second, so the overlay is drawn above the
        // picture.
        addView(avatarImage, layoutParams);

        SkinCompatView view = new SkinCompatView(context);
        skin.support.SkinCompat.register(context, view);
        view.setBackgroundResource(R.drawable.rank_bg_circle_black3);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(view, layoutParams2);
    }

    public void setData(ImageLoadOptions options, String url) {
        // The image view is created in the constructor, so this guard only matters if initViews
        // did not run.
        if (avatarImage == null) {
            return;
        }
        ImageLoader.getInstance().displayWithOptions(
                avatarImage, url, options);
    }

    public void setData(int resourceId) {
        if (avatarImage == null) {
            return;
        }
        avatarImage.setImageResource(resourceId);
    }
}
