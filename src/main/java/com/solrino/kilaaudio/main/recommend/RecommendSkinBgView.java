package com.solrino.kilaaudio.main.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;

/**
 * The recommend page background of the home tab: the banner backgrounds of RecommendBgView, with
 * the big background image of a skin laid over them while the skin has one.
 */
public class RecommendSkinBgView extends RecommendBgView {

    private final ImageView skinImage;

    public RecommendSkinBgView(@NonNull Context context) {
        this(context, null);
    }

    public RecommendSkinBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendSkinBgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinImage = new ImageView(getContext());
        skinImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        skinImage.setVisibility(GONE);
        // Added last, so it draws over the three banner images.
        addView(skinImage, generateDefaultLayoutParams());
    }

    /**
     * An empty image, as the default skin has, shows the banner backgrounds again.
     */
    public void setSkinDrawable(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            skinImage.setImageDrawable(null);
            skinImage.setVisibility(GONE);
            return;
        }
        skinImage.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        UxinImageLoader.getInstance().displayWithOptions(skinImage, imagePath, ImageLoadOptions.create());
    }
}
