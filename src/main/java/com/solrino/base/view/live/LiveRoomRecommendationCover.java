/*
 * Renders one live-room recommendation card: a 16:9 cover image, a status icon with a watcher
 * count, start time or purchase count, the anchor's nickname and a corner tag. Callers set the
 * show flags, the low-RAM flag and the corner shape first, because setRoomData reads those flags
 * when it binds. startStatusAnimation and stopStatusAnimation then control the animated hot icon
 * that bindStatus may put on the status image. Every instance shares one static set of image
 * options, which the first instance to initialise creates and each cover load then updates.
 */
package com.solrino.base.view.live;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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

import com.google.android.material.shape.ShapeAppearanceModel;
import com.solrino.base.R;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import chat.JumpServiceLocator;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.view.recyclerview.CustomSizeShapeableImageView;
import com.solrino.base.view.tag.LiveRoomCardTagView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.utils.common.TimeUtil;
import com.solrino.library.utils.common.PluralUtils;
import com.solrino.library.utils.common.DateFormatUtil;

/**
 * 直播间推荐封面.
 */
public class LiveRoomRecommendationCover extends FrameLayout {

    private static final String androidNamespace = "http://schemas.android.com/apk/res/android";
    private CustomSizeShapeableImageView coverImage;
    private ImageView statusImage;
    /**
     * Shared by every instance in the process and built once by the first initView to run, so its
     * size comes from that first card's computed width and height.
     */
    private static ImageOptions coverOptions;
    private int coverWidth = 0;
    private int coverHeight = 0;
    private ImageView roomStatusImage;
    private TextView viewNumberText;
    private TextView anchorNameText;
    private CustomSizeShapeableImageView maskView;
    private CustomSizeShapeableImageView bottomMaskView;
    private ShapeAppearanceModel roundShape, bottomShape, flatShape;
    private int cornerRadius;
    private boolean showHot = true;
    private boolean showAnchorName = true;
    private Context context;
    /**
     * Zero means setImageHit was never called, so setRoomData hides statusImage; any other
     * resource id leaves statusImage as setImageHit left it.
     */
    private int imageHit = 0;
    LiveRoomCardTagView tagView;
    /**
     * Chooses a static hot icon instead of the animated one in bindStatus, and is copied into the
     * shared options before each load in loadCover.
     */
    private boolean lowRamPhoneFlag;

    public LiveRoomRecommendationCover(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The attribute constructors run initView before applyAttributes, so the size computed in
     * initView is then replaced by the layout_width and layout_height attributes, or by 0 when
     * they are absent.
     */
    public LiveRoomRecommendationCover(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        applyAttributes(context, attrs, 0, 0);
    }

    public LiveRoomRecommendationCover(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        applyAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public LiveRoomRecommendationCover(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
        applyAttributes(context, attrs, defStyleAttr, defStyleRes);

    }

    public boolean isShowAnchorName() {
        return showAnchorName;
    }

    public void setmShowAnchorName(boolean showAnchorName) {
        this.showAnchorName = showAnchorName;
    }

    private void initView(Context context) {
        cornerRadius = DensityUtils.dip2px(context, 9.0F);
        this.context = context;
        // Half of the screen width less 36dp, e.g. a 1080px screen with 36dp converting to 108px
        // gives (1080 - 108) / 2 = 486, and the next line gives 486 * 9 / 16 = 273.
        coverWidth = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 36.0F)) / 2;
        coverHeight = coverWidth * 9 / 16;
        // Only the first instance builds the options; later instances reuse them with the first
        // instance's size even if their own size differs.
        if (coverOptions == null) {
            coverOptions = ImageOptions.create()
                    .setSize(coverWidth, coverHeight)
                    .setPlaceholder(R.drawable.bg_placeholder_94_53);
        }
        // Inflated with attachToRoot false, so the layout root is added as a child explicitly at
        // the end of this method.
        View v = LayoutInflater.from(context).inflate(R.layout.live_recommendation_cover, this, false);
        coverImage = v.findViewById(R.id.radio_recommendation_cover);
        statusImage = v.findViewById(R.id.radio_recommendation_image_status);
        roomStatusImage = v.findViewById(R.id.live_recommendation_cover_iv_room_status);
        viewNumberText = v.findViewById(R.id.live_recommendation_cover_view_number);
        anchorNameText = v.findViewById(R.id.live_recommendation_cover_anchor_name);
        maskView = v.findViewById(R.id.iv_mask);
        bottomMaskView = v.findViewById(R.id.iv_bottom_mask);
        tagView = v.findViewById(R.id.tag_view);
        addView(v);
    }

    /**
     * Shapes are built lazily and cached per instance. True gives the cover and the top mask one
     * rounded shape and the bottom mask its own shape, both using cornerRadius; false gives all
     * three views the same builder-default shape.
     */
    public void setCoverCornerAble(boolean iscCornerAble) {
        if (iscCornerAble) {
            if (roundShape == null) {
                roundShape = new ShapeAppearanceModel()
                        .toBuilder()
                        .a(0, cornerRadius)
                        .build();
            }
            if (bottomShape == null) {
                bottomShape = new ShapeAppearanceModel().toBuilder()
                        .d(0, cornerRadius)
                        .e(0, cornerRadius)
                        .build();
            }
            coverImage.setShapeAppearanceModel(roundShape);
            maskView.setShapeAppearanceModel(roundShape);
            bottomMaskView.setShapeAppearanceModel(bottomShape);
        } else {
            if (flatShape == null) {
                flatShape = new ShapeAppearanceModel().toBuilder().build();
            }
            coverImage.setShapeAppearanceModel(flatShape);
            maskView.setShapeAppearanceModel(flatShape);
            bottomMaskView.setShapeAppearanceModel(flatShape);
        }
    }


    public void hideBottomMask() {
        bottomMaskView.setVisibility(GONE);
    }

    /**
     * A null or empty URL returns early and leaves the current image unchanged.
     */
    public void setCoverURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.getInstance().displayImage(coverImage, url, coverOptions);
    }

    /**
     * Hides the status image but does not reset imageHit, so later setRoomData calls do not hide
     * it again.
     */
    public void setCoverResource(int resId) {
        statusImage.setVisibility(View.INVISIBLE);
        coverImage.setImageResource(resId);
    }


    public void hideStatusImage() {
        statusImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Records the resource id so setRoomData keeps the status image visible, and stops any running
     * frame animation on the current drawable before replacing it.
     */
    public void setImageHit(int resID) {
        imageHit = resID;
        statusImage.setVisibility(View.VISIBLE);
        Drawable drawable = statusImage.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            try {
                animationDrawable.stop();
            } catch (Exception e) {
            }
        }
        statusImage.setImageResource(resID);

    }

    /**
     * A null info returns before any view changes, so the card keeps whatever it showed before.
     */
    public void setRoomData(final DataLiveRoomInfo info) {
        if (null == info) {
            return;
        }
        if (imageHit == 0) {
            statusImage.setVisibility(View.INVISIBLE);
        }

        String avatarUrl = null;
        if (null != info.getUserInfo()) {
            avatarUrl = info.getUserInfo().getHeadPortraitUrl();
        }

        // The cover falls back from the room background to the anchor's avatar, and then to the
        // placeholder resource when both are empty.
        loadCover(info.getBackPic(), avatarUrl, coverImage);
        if (isShowHot()) {
            bindStatus(info, roomStatusImage, viewNumberText);
        } else {
            roomStatusImage.setVisibility(View.INVISIBLE);
            viewNumberText.setVisibility(View.INVISIBLE);
        }
        // When the name is hidden, the click listener is cleared as well, so a reused card does
        // not keep opening the account of a previously bound room.
        if (showAnchorName) {
            anchorNameText.setText(info.getNickName());
            anchorNameText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(context, info.getUid());
                }
            });
        } else {
            anchorNameText.setText("");
            anchorNameText.setOnClickListener(null);
        }
        tagView.setTagData(info.getCornerMarkResp());
    }

    /**
     * Visibility is set on the roomStatusImage and viewNumberText fields, but content goes to the
     * parameters; setRoomData passes those same two views.
     */
    private void bindStatus(final DataLiveRoomInfo info, ImageView imageView, TextView textView) {
        int status = info.getStatus();
        int number = info.getWatchNumber();
        roomStatusImage.setVisibility(View.VISIBLE);
        viewNumberText.setVisibility(View.VISIBLE);
        // Status 4 shows the formatted watch count with the hot icon, and in normal mode starts
        // the animation as soon as the background is set.
        if (status == 4) {
            textView.setText(NumberFormatUtil.formatCount(number));
            if (lowRamPhoneFlag) {
                imageView.setBackgroundResource(R.drawable.icon_live_hot_white_a);
            } else {
                imageView.setBackgroundResource(R.drawable.anim_live_hot);
                ((AnimationDrawable) imageView.getBackground()).start();
            }
        } else if (status == 1) {
            imageView.setBackgroundResource(R.drawable.icon_cover_live_trailer);
            textView.setText(TimeUtil.formatStartTime(context, info.getLiveStartTime(), DateFormatUtil.getCurrentTime()));
        } else {
            imageView.setBackgroundResource(R.drawable.base_icon_cover_live_playback);
            textView.setText(NumberFormatUtil.formatCount(number));
        }
        long goldPrice = info.getGoldPrice();

        // A positive gold price replaces whatever text the status branch chose with a plural
        // purchase label, e.g. payNumber 1 selects the singular form of the plural resource.
        if (goldPrice > 0) {
            textView.setText(PluralUtils.getQuantityString(context,
                    R.plurals.live_playback_num_buy_label, info.getPayNumber(),
                    new Object[]{NumberFormatUtil.formatCount(info.getPayNumber())}));
        }
    }


    public boolean isShowHot() {
        return showHot;
    }

    public void setmShowHot(boolean showHot) {
        this.showHot = showHot;

    }

    private void loadCover(String backGroundImage, String avatarUrl, ImageView imageView) {
        if (coverOptions != null) {
            // This changes the shared static options, so the flag of the most recent card to load
            // applies to every cover that loads after it.
            coverOptions.setLowRamMode(lowRamPhoneFlag);
        }
        if (!TextUtils.isEmpty(backGroundImage)) {
            ImageLoader.getInstance().displayImage(coverImage, backGroundImage, coverOptions);
        } else if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.getInstance().displayImage(coverImage, avatarUrl, coverOptions);
        } else {
            imageView.setImageResource(R.drawable.bg_placeholder_94_53);
        }
    }

    /**
     * 停止状态动画.
     */
    public void stopStatusAnimation() {
        // Acts only when the status image is visible and its background is a frame animation; the
        // static low-RAM icon is left untouched.
        if (roomStatusImage != null && roomStatusImage.getVisibility() == View.VISIBLE) {
            Drawable drawable = roomStatusImage.getBackground();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.stop();
            }
        }
    }

    /**
     * 开启状态动画.
     */
    public void startStatusAnimation() {
        if (roomStatusImage != null && roomStatusImage.getVisibility() == View.VISIBLE) {
            Drawable drawable = roomStatusImage.getBackground();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.start();
            }
        }
    }

    /**
     * The array is recycled in the finally block, so the lint warning is suppressed. Match-parent
     * or wrap-content values come back as their negative layout constants rather than pixel sizes.
     */
    private void applyAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        @SuppressLint("Recycle")
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.resolution, defStyle, defStyleRes);
        try {
            coverWidth = a.getLayoutDimension(R.styleable.resolution_android_layout_width, 0);
            coverHeight = a.getLayoutDimension(R.styleable.resolution_android_layout_height, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Must be set before setRoomData to affect both the hot-icon choice and the image loading
     * mode.
     */
    public void setLowRAMPhoneFlag(boolean lowRamPhoneFlag) {
        this.lowRamPhoneFlag = lowRamPhoneFlag;
    }
}
