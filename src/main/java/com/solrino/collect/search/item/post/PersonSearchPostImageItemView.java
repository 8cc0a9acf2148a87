/*
 * One square cell of the post image lane: a shaped image with an optional GIF badge and an
 * optional count label. setData(ImgInfo) loads the image at a square size, using viewWidth when
 * the parent has set one and the image's own width otherwise. The two-argument overload also shows
 * a count label when the count is positive. setViewWidth only stores the width, so it affects
 * loads that start after it is called.
 */
package com.solrino.collect.search.item.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.data.publish.ImgInfo;

public class PersonSearchPostImageItemView extends ConstraintLayout {

    private ShapeableImageView imageView;
    private ImageView gifIcon;
    private TextView imageCountView;
    /**
     * Zero means no width has been set, in which case the image's own width is used for loading.
     */
    private int viewWidth;

    public PersonSearchPostImageItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PersonSearchPostImageItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonSearchPostImageItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.person_search_item_post_images, this, true);
        imageView = findViewById(R.id.iv_image);
        gifIcon = findViewById(R.id.iv_gif_icon);
        imageCountView = findViewById(R.id.tv_image_count);
    }

    /**
     * Because setData(imgInfo) runs first, the GIF badge it may have shown is hidden again here,
     * so a cell carrying a count never shows the GIF badge.
     */
    public void setData(ImgInfo imgInfo, int imgCount) {
        setData(imgInfo);
        gifIcon.setVisibility(GONE);
        imageCountView.setVisibility(VISIBLE);

        if (imgCount > 0) {
            // The count is the number of images beyond the ones shown. For example, a 5-image post
            // passes 2 into the search_nine_grid_count format.
            imageCountView.setText(String.format(getContext().getResources().getString(R.string.search_nine_grid_count), imgCount));
            imageCountView.setVisibility(VISIBLE);
        } else {
            imageCountView.setVisibility(GONE);
        }
    }

    /**
     * Both badges are reset first so a reused cell drops the state of its previous image. The
     * badge returns only when the URL is recognised as a GIF.
     */
    public void setData(ImgInfo imgInfo) {
        gifIcon.setVisibility(GONE);
        imageCountView.setVisibility(GONE);

        if (DensityUtils.isGifUrl(imgInfo.getUrl())) {
            gifIcon.setVisibility(VISIBLE);
        }

        int width = imgInfo.getWidth();
        // Example: with viewWidth 326 the image is loaded at 326 by 326; with viewWidth 0 and an
        // 800px-wide image it is loaded at 800 by 800.
        width = viewWidth != 0 ? viewWidth : width;
        // A light grey colour serves as both placeholder and error image.
        UxinImageLoader.getInstance().displayWithOptions(imageView, imgInfo.getUrl(),
                ImageLoadOptions.create()
                        .setPlaceholderAndErrorDrawable(R.color.color_f4f4f4)
                        .setResizeSizePx(width, width));
    }

}
