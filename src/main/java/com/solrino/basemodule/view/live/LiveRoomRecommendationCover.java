/*
 * A card view for a live room that inflates a cover layout into itself. setRoomData loads a cover
 * image, a live, trailer or playback badge with a count or start time, the anchor name and corner
 * tags. Image options sit in one static object shared by all instances; it is created on first
 * construction and given this instance's low-RAM flag in loadCover before each load. The badge
 * animation started in bindLiveStatus can be paused and resumed through stopStatusAnimation and
 * startStatusAnimation, and setCoverCornerAble switches the corner shapes of the cover and both
 * masks.
 */
package com.solrino.basemodule.view.live;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import chat.JumpServiceLocator;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.R;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.sharedbox.live.LiveRoomCardTagView;
import com.solrino.ui.image.CustomSizeShapeableImageView;

import app.time.PluralUtils;
import app.time.TimeUtils;
import date.DateFormatter;

public class LiveRoomRecommendationCover extends FrameLayout {

    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";
    /**
     * Default size is computed in init from the screen width. Constructors that receive attributes
     * overwrite it with layout_width and layout_height, which may be pixel values or the negative
     * MATCH_PARENT and WRAP_CONTENT constants.
     */
    private int layoutWidth = 0;
    private int layoutHeight = 0;

    private Context context;

    private boolean showHot = true;
    private boolean showAnchorName = true;

    private CustomSizeShapeableImageView coverImage;

    private ImageView statusImage;

    private ImageView roomStatusImage;

    private TextView viewerNumberText;

    private TextView anchorNameText;

    private CustomSizeShapeableImageView topMask;

    private CustomSizeShapeableImageView bottomMask;

    LiveRoomCardTagView tagView;

    /**
     * Drawable resource id shown in statusImage; while it is 0, setRoomData hides statusImage.
     */
    private int imageHit = 0;
    private int cornerRadius;
    private ShapeAppearanceModel cornerShapeModel;
    private ShapeAppearanceModel bottomShapeModel;
    private ShapeAppearanceModel flatShapeModel;

    /**
     * Static, so it is built once with the first instance's computed size and shared by every
     * cover.
     */
    private static ImageLoadOptions sImageOptions;

    private void readLayoutAttributes(
            Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // getLayoutDimension falls back to 0 when an attribute is absent, which replaces the size
        // init computed.
        TypedArray typedArray =
                context.obtainStyledAttributes(
                        attrs, R.styleable.resolution, defStyle, defStyleRes);
        try {
            layoutWidth =
                    typedArray.getLayoutDimension(
                            R.styleable.resolution_android_layout_width, 0);
            layoutHeight =
                    typedArray.getLayoutDimension(
                            R.styleable.resolution_android_layout_height, 0);
        } finally {
            // recycle sits in finally so the TypedArray is released even if reading throws.
            typedArray.recycle();
        }
    }

    private boolean lowRamPhone;

    public LiveRoomRecommendationCover(@NonNull Context context) {
        super(context);
        // Without attributes, the screen-based size from init stays in effect.
        init(context);
    }

    public LiveRoomRecommendationCover(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // Runs after init, so sImageOptions is built from the screen-based size, not from these
        // attributes.
        readLayoutAttributes(context, attrs, 0, 0);
    }

    public LiveRoomRecommendationCover(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        readLayoutAttributes(context, attrs, defStyleAttr, 0);
    }

    public LiveRoomRecommendationCover(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
        readLayoutAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context) {
        cornerRadius = DensityUtils.dip2px(context, 9.0F);
        this.context = context;
        // Half of the screen width minus 36dp, with a 16:9 height. Example: a 1080px screen at
        // density 3 gives (1080 - 108) / 2 = 486px wide, and integer division gives 486 * 9 / 16 =
        // 273px high.
        layoutWidth = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 36.0F)) / 2;
        layoutHeight = layoutWidth * 9 / 16;
        if (sImageOptions == null) {
            sImageOptions =
                    ImageLoadOptions.create()
                            .setPlaceholderAndErrorDrawable(layoutWidth, layoutHeight)
                            .setCornerRadiusDp(R.drawable.bg_placeholder_94_53);
        }

        // Inflated with attachToRoot false and then added by addView, so the inflated root becomes
        // one child of this FrameLayout.
        View v =
                LayoutInflater.from(context)
                        .inflate(R.layout.live_recommendation_cover, this, false);
        coverImage = v.findViewById(R.id.radio_recommendation_cover);
        statusImage = v.findViewById(R.id.radio_recommendation_image_status);
        roomStatusImage = v.findViewById(R.id.live_recommendation_cover_iv_room_status);
        viewerNumberText = v.findViewById(R.id.live_recommendation_cover_view_number);
        anchorNameText = v.findViewById(R.id.live_recommendation_cover_anchor_name);
        topMask = v.findViewById(R.id.iv_mask);
        bottomMask = v.findViewById(R.id.iv_bottom_mask);
        tagView = v.findViewById(R.id.tag_view);
        this.addView(v);
    }

    public void hideBottomMask() {
        bottomMask.setVisibility(View.GONE);
    }

    public void setCoverCornerAble(boolean cornerAble) {
        setCoverCornerAble(cornerAble, cornerRadius);
    }

    public void setCoverCornerAble(boolean cornerAble, int cornerRadius) {
        if (cornerAble) {
            // Shape models are built on first use and then reused by later calls.
            if (cornerShapeModel == null) {
                cornerShapeModel = new ShapeAppearanceModel().toBuilder().setAllCorners(0, cornerRadius).build();
            }

            if (bottomShapeModel == null) {
                // Only the bottom corners are rounded for the bottom mask, while the cover and top
                // mask get all four.
                bottomShapeModel =
                        new ShapeAppearanceModel()
                                .toBuilder()
                                .setBottomLeftCorner(0, cornerRadius)
                                .setBottomRightCorner(0, cornerRadius)
                                .build();
            }

            coverImage.setShapeAppearanceModel(cornerShapeModel);
            topMask.setShapeAppearanceModel(cornerShapeModel);
            bottomMask.setShapeAppearanceModel(bottomShapeModel);
        } else {
            if (flatShapeModel == null) {
                // A default ShapeAppearanceModel has zero corner size, which gives square corners
                // on all three views.
                flatShapeModel = new ShapeAppearanceModel().toBuilder().build();
            }

            coverImage.setShapeAppearanceModel(flatShapeModel);
            topMask.setShapeAppearanceModel(flatShapeModel);
            bottomMask.setShapeAppearanceModel(flatShapeModel);
        }
    }

    public void setCoverResource(int res) {
        // A fixed resource cover hides the status overlay.
        statusImage.setVisibility(View.INVISIBLE);
        coverImage.setImageResource(res);
    }

    public void setCoverURL(String URL) {
        // A null or empty URL returns early and leaves the current image in place.
        if (TextUtils.isEmpty(URL)) {
            return;
        }

        ImageLoader.getInstance()
                .displayImage(coverImage, URL, sImageOptions);
    }

    public void setImageHit(int imageHit) {
        this.imageHit = imageHit;
        statusImage.setVisibility(View.VISIBLE);
        // A running frame animation is stopped before its drawable is replaced.
        Drawable drawable = statusImage.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            try {
                animationDrawable.stop();
            } catch (Exception e) {
            }
        }
        // imageHit is used directly as a drawable resource id.
        statusImage.setImageResource(imageHit);
    }

    /** 标志是否是低内存设备 */
    public void setLowRAMPhoneFlag(boolean isLow) {
        lowRamPhone = isLow;
    }

    private void loadCover(String backPicUrl, String avatarUrl, ImageView imageView) {
        if (sImageOptions != null) {
            // Because sImageOptions is shared, this sets the flag for every cover's next load, not
            // only this one.
            sImageOptions.setLowRamPhone(lowRamPhone);
        }

        // Preference order is the background picture, then the anchor avatar, then the local
        // placeholder set on imageView.
        if (!TextUtils.isEmpty(backPicUrl)) {
            ImageLoader.getInstance()
                    .displayImage(coverImage, backPicUrl, sImageOptions);
        } else if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.getInstance()
                    .displayImage(coverImage, avatarUrl, sImageOptions);
        } else {
            imageView.setImageResource(R.drawable.bg_placeholder_94_53);
        }
    }

    private void bindLiveStatus(DataLiveRoomInfo roomInfo, ImageView statusView, TextView textView) {
        // The watch number feeds both the live count and the playback count.
        int type = roomInfo.getStatus();
        int hot = roomInfo.getWatchNumber();
        roomStatusImage.setVisibility(VISIBLE);
        viewerNumberText.setVisibility(VISIBLE);
        // 4: living, 1: ready
        if (type == 4) {
            textView.setText(NumberFormatUtil.formatCount(hot));
            if (lowRamPhone) {
                statusView.setBackgroundResource(R.drawable.icon_live_hot_white_a);
            } else {
                statusView.setBackgroundResource(R.drawable.anim_live_hot);
                // The cast expects anim_live_hot to be an AnimationDrawable; the low-RAM branch
                // shows a still icon and starts no animation.
                AnimationDrawable animationDrawable = (AnimationDrawable) statusView.getBackground();
                animationDrawable.start();
            }
        } else if (type == 1) {
            statusView.setBackgroundResource(R.drawable.icon_cover_live_trailer);
            // For a trailer, the text is a relative start time computed against the current clock
            // rather than a count.
            textView.setText(TimeUtils.formatRelativeStart(context, roomInfo.getLiveStartTime(), DateFormatter.currentTimeMillis()));
        } else {
            statusView.setBackgroundResource(R.drawable.base_icon_cover_live_playback);
            textView.setText(NumberFormatUtil.formatCount(hot));
        }

        // A priced room replaces whatever text the status branches set with a plural buyer count.
        // Example: status 4, goldPrice 10 and payNumber 3 show the plural label for 3 instead of
        // the watch count.
        if (roomInfo.getGoldPrice() > 0) {
            textView.setText(
                    PluralUtils.getQuantityStringInt(context, R.plurals.live_playback_num_buy_label,
                            roomInfo.getPayNumber(), NumberFormatUtil.formatCount(roomInfo.getPayNumber())));
        }
    }

    public boolean isShowAnchorName() {
        return showAnchorName;
    }

    public boolean isShowHot() {
        return showHot;
    }

    public void setmShowAnchorName(boolean show) {
        this.showAnchorName = show;
    }

    public void setmShowHot(boolean show) {
        this.showHot = show;
    }

    public void stopStatusAnimation() {
        // Acts only when the badge is visible and its background is an AnimationDrawable, which
        // bindLiveStatus sets only for a live room on a device without the low-RAM flag.
        if (roomStatusImage != null && roomStatusImage.getVisibility() == VISIBLE) {
            Drawable drawable = roomStatusImage.getBackground();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.stop();
            }
        }
    }

    public void startStatusAnimation() {
        if (roomStatusImage != null && roomStatusImage.getVisibility() == VISIBLE) {
            Drawable drawable = roomStatusImage.getBackground();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.start();
            }
        }
    }

    public void hideStatusImage() {
        statusImage.setVisibility(View.INVISIBLE);
    }

    public void setRoomData(final DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }

        // A non-zero imageHit leaves the status overlay as setImageHit set it.
        if (imageHit == 0) {
            statusImage.setVisibility(View.INVISIBLE);
        }

        // The avatar comes from the nested user info and is null when that is missing, so
        // loadCover falls through to the placeholder if the back picture is also empty.
        String avatarUrl =
                roomInfo.getUserInfo() != null
                        ? roomInfo.getUserInfo().getHeadPortraitUrl()
                        : null;
        loadCover(roomInfo.getBackPic(), avatarUrl, coverImage);

        if (isShowHot()) {
            // With showHot off, the badge and count are hidden instead of bound.
            bindLiveStatus(roomInfo, roomStatusImage, viewerNumberText);
        } else {
            roomStatusImage.setVisibility(View.INVISIBLE);
            viewerNumberText.setVisibility(View.INVISIBLE);
        }

        if (showAnchorName) {
            anchorNameText.setText(roomInfo.getNickName());
            // Each bind replaces the listener with one that captures this roomInfo. When names are
            // hidden, the listener is removed so the empty text does not react to taps.
            anchorNameText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(context, roomInfo.getUid());
                }
            });
        } else {
            anchorNameText.setText("");
            anchorNameText.setOnClickListener(null);
        }
        tagView.setTagData(roomInfo.getCornerMarkResp());
    }
}
