/*
 * Fills an OverlayView with round member avatars, capped by a capacity derived from the width
 * given to setSelfWidth. When the total member count exceeds that capacity, the last slot shows a
 * text badge with the total instead of an avatar. The badge is placed where the next avatar would
 * go. setSelfWidth sets the capacity that setData's rebuild relies on, so it has to be called
 * first.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

import app.log.AppLogger;

/** Row of overlapping member avatars with a total-count badge when not all fit */
public class OnlineChatImagesView extends FrameLayout {
    private static final String TAG = "OnlineChatImagesView";
    private OverlayView imageList;
    private TextView moreText;

    private List<DataLogin> loginList;
    /**
     * The avatar side in pixels, 44dp unless set in XML.
     */
    private int itemLength;
    /**
     * How many pixels each avatar overlaps the one before it, 12dp unless set in XML.
     */
    private int overlapLength;
    private int maxDisplayCount;
    /**
     * The room's total member count, which can be larger than the list that was received.
     */
    private int totalCount;

    public OnlineChatImagesView(Context context) {
        this(context, null);
    }

    public OnlineChatImagesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlineChatImagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.OnlineChatImagesView);
        itemLength =
                typedArray.getDimensionPixelOffset(
                        R.styleable.OnlineChatImagesView_item_length,
                        DensityUtils.dip2px(context, 44.0f));
        overlapLength =
                typedArray.getDimensionPixelOffset(
                        R.styleable.OnlineChatImagesView_item_pressed_length,
                        DensityUtils.dip2px(context, 12.0f));
        typedArray.recycle();

        LayoutInflater.from(context).inflate(R.layout.online_chat_image_list, this, true);
        imageList = findViewById(R.id.image_list);
        moreText = findViewById(R.id.more_tv);

        // The OverlayView gets the same sizes so that its slot positions match the badge offset
        // computed in updateImages.
        imageList.setItemLength(itemLength);
        imageList.setPressedWidth(overlapLength);
        imageList.setAvatarColoring(true);
    }

    /**
     * Removes all avatars and rebuilds them from the current list. For example, with 132px
     * avatars, 36px overlap, capacity 5, 8 users and a total of 20, four avatars are added. The
     * badge then shows "20" at leftMargin 4 × 96 = 384. With a total of 3 and 3 users, all three
     * are added and the badge is hidden.
     */
    private void updateImages() {
        int itemCount = loginList.size();
        imageList.removeAllViews();
        if (totalCount > maxDisplayCount) {
            // One slot is held back for the badge.
            int showCount = Math.min(itemCount, maxDisplayCount - 1);
            for (int i = 0; i < showCount; i++) {
                imageList.addView(createAvatarView(loginList.get(i)));
            }
            moreText.setVisibility(VISIBLE);
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(itemLength, itemLength);
            // This uses the same step as OverlayView's non-reversed layout, index × (itemLength −
            // overlap), so the badge sits exactly in slot showCount.
            layoutParams.leftMargin = showCount * (itemLength - overlapLength);
            moreText.setText(String.valueOf(totalCount));
            moreText.setLayoutParams(layoutParams);
        } else {
            int showCount = Math.min(itemCount, maxDisplayCount);
            for (int i = 0; i < showCount; i++) {
                imageList.addView(createAvatarView(loginList.get(i)));
            }
            moreText.setVisibility(GONE);
        }
    }

    private View createAvatarView(DataLogin dataLogin) {
        // Builds a circular, centre-cropped avatar with a 1.5dp stroke. The image is loaded at
        // itemLength pixels and falls back to the default avatar on failure.
        UxinRCImageView imageView = new UxinRCImageView(getContext());
        imageView.setRoundAsCircle(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBorderWidth(DensityUtils.dip2px(getContext(), 1.5f));
        // border color by gender: 1 and 2 get their own color, anything else the neutral one
        switch (dataLogin.getGender()) {
            case 1:
                imageView.setStrokeColorValue(getResources().getColor(R.color.color_7EA6FD));
                break;
            case 2:
                imageView.setStrokeColorValue(getResources().getColor(R.color.color_FF85A4));
                break;
            case 0:
            default:
                imageView.setStrokeColorValue(getResources().getColor(R.color.color_E9E8E8));
                break;
        }
        imageView.setLayoutParams(new ViewGroup.LayoutParams(itemLength, itemLength));
        UxinImageLoader.getInstance()
                .displayWithOptions(
                        imageView,
                        dataLogin.getHeadPortraitUrl(),
                        ImageLoadOptions.create()
                                .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
                                .setResizeSizePx(itemLength));
        return imageView;
    }

    public void setData(List<DataLogin> loginList, int totalCount) {
        // A null or empty list hides the whole view and keeps the previous list and count.
        if (loginList == null || loginList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.loginList = loginList;
        this.totalCount = totalCount;
        updateImages();
    }

    public void setSelfWidth(int selfWidth) {
        // The first avatar takes a full itemLength and each one after it adds itemLength −
        // overlap. For example, width 1008, item 132 and overlap 36 give (1008 − 132) / 96 + 1 = 9
        // + 1 = 10. Integer division drops any partial slot.
        maxDisplayCount = (selfWidth - itemLength) / (itemLength - overlapLength) + 1;
        AppLogger.common(TAG, "max display count = " + maxDisplayCount);
    }
}
