/*
 * Builds the cover tile for a live-room recommendation: the cover picture, a live or custom status
 * icon, a price, the audience count or start time, and the anchor name. The constructors inflate
 * the child views once and read the cover size from the layout attributes. setRoomData then fills
 * the views from a DataLiveRoomInfo. The show flags and the low-RAM flag are plain fields that are
 * read only at bind time, so their setters must run before setRoomData to take effect. A single
 * static ImageOptions is shared by every cover, and its size and low-RAM values are rewritten
 * before each load.
 */
package com.solrino.room.recommendation;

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

import com.solrino.data.live.DataLiveRoomInfo;
import chat.JumpServiceLocator;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.sharedbox.live.RoomStatusIconsLayout;
import app.time.TimeUtils;
import date.DateFormatter;
import com.solrino.ui.image.CustomSizeImageView;
import com.solrino.room.R;

public class LiveRoomRecommendationCover extends FrameLayout {

    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    private CustomSizeImageView coverImage;
    private ImageView statusIcon;
    private ImageView imageStatusIcon;
    private RoomStatusIconsLayout statusIconsLayout;
    private TextView priceText;
    private ImageView roomStatusIcon;
    private TextView viewNumberText;
    private TextView anchorNameText;

    /**
     * Taken from layout_width and layout_height. They stay 0 when the view is built with no
     * attributes, and become -1 or -2 for match_parent or wrap_content.
     */
    private int coverWidth = 0;
    private int coverHeight = 0;
    private boolean showIconStatus = true;
    private boolean showHot = true;
    private boolean showAnchorName = true;
    private boolean lowRamPhone;

    /**
     * Last resource given to setImageHit. While it is nonzero, setRoomData leaves the image status
     * icon showing instead of switching back to the live status icon.
     */
    private int imageHit = 0;
    /**
     * Created by the first cover in the process and shared by all later ones. It is built with
     * that first cover's size and flag, which are still 0 and false at that point because initView
     * runs before readAttributes.
     */
    private static com.solrino.base.imageloader.ImageOptions coverOptions;
    private Context context;

    public LiveRoomRecommendationCover(Context context) {
        super(context);
        initView(context);
    }

    public LiveRoomRecommendationCover(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        readAttributes(context, attrs, 0, 0);
    }

    public LiveRoomRecommendationCover(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        readAttributes(context, attrs, defStyle, 0);
    }

    public boolean isShowAnchorName() {
        return showAnchorName;
    }

    /**
     * Read only by the next setRoomData call; text that is already shown is not cleared.
     */
    public void setmShowAnchorName(boolean mShowAnchorName) {
        this.showAnchorName = mShowAnchorName;
    }

    public LiveRoomRecommendationCover(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
        readAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView(Context context) {
        this.context = context;

        if (coverOptions == null) {
            coverOptions = com.solrino.base.imageloader.ImageOptions.create()
                    .setSize(coverWidth, coverHeight)
                    .setPlaceholder(R.drawable.bg_small_placeholder)
                    .setLowRamPhone(lowRamPhone);
        }


        // Inflated without attaching, then added below as this frame's only child.
        View v = LayoutInflater.from(context).inflate(R.layout.live_recommendation_cover, this, false);

        coverImage = (CustomSizeImageView) v.findViewById(R.id.radio_recommendation_cover);
        statusIcon = (ImageView) v.findViewById(R.id.radio_recommendation_status);
        imageStatusIcon = (ImageView) v.findViewById(R.id.radio_recommendation_image_status);
        statusIconsLayout = (RoomStatusIconsLayout) v.findViewById(R.id.live_recommendation_cover_room_status_layout);
        priceText = (TextView) v.findViewById(R.id.live_recommendation_cover_room_price);
        roomStatusIcon = (ImageView) v.findViewById(R.id.live_recommendation_cover_iv_room_status);
        viewNumberText = (TextView) v.findViewById(R.id.live_recommendation_cover_view_number);
        anchorNameText = (TextView) v.findViewById(R.id.live_recommendation_cover_anchor_name);
        addView(v);
    }

    public void setCoverURL(String url) {
        // A null or empty URL leaves the current image in place.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only the size is refreshed here, so the shared low-RAM value stays as the last loadCover
        // left it.
        coverOptions.setSize(coverWidth, coverHeight);
        com.solrino.base.imageloader.ImageLoader.getInstance().display(coverImage, url, coverOptions);
    }

    public void setCoverResource(int imageRes) {
        statusIcon.setVisibility(VISIBLE);
        imageStatusIcon.setVisibility(INVISIBLE);
        coverImage.setImageResource(imageRes);
    }

    public void showLiveAnimation() {
        statusIcon.setVisibility(VISIBLE);
        imageStatusIcon.setVisibility(INVISIBLE);
        // On low-RAM phones a fixed frame is shown instead of the frame animation.
        if (lowRamPhone) {
            statusIcon.setImageResource(R.drawable.icon_live_01);
        } else {
            statusIcon.setImageResource(R.drawable.live_anim);
            AnimationDrawable drawable = (AnimationDrawable) statusIcon.getDrawable();
            if (drawable != null && !drawable.isRunning()) {
                drawable.start();
            }
        }
    }

    public void setImageHit(int iconRes) {
        imageHit = iconRes;
        statusIcon.setVisibility(INVISIBLE);
        imageStatusIcon.setVisibility(VISIBLE);
        // A running animation in the old drawable is stopped before the new resource replaces it.
        Drawable drawable = imageStatusIcon.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable ad = (AnimationDrawable) drawable;
            try {
                ad.stop();
            } catch (Exception e) {
                // failures while stopping the animation are ignored
            }
        }
        imageStatusIcon.setImageResource(iconRes);
    }

    /**
     * input data to the control, at the same time control will show row info
     * according to status
     *
     * @param dataLiveRoomInfo liveRoomInfo
     */
    public void setRoomData(final DataLiveRoomInfo dataLiveRoomInfo) {
        if (dataLiveRoomInfo == null) {
            return;
        }
        // Switches back to the live status icon only when no custom icon has been set through
        // setImageHit.
        if (imageHit == 0) {
            statusIcon.setVisibility(VISIBLE);
            imageStatusIcon.setVisibility(INVISIBLE);
        }
        String url = null;
        if (dataLiveRoomInfo.getUserInfo() != null) {
            url = dataLiveRoomInfo.getUserInfo().getHeadPortraitUrl();
        }
        // The background picture is tried first, then the anchor's head portrait, then the
        // placeholder.
        loadCover(dataLiveRoomInfo.getBackPic(), url, coverImage);
        statusIconsLayout.setData(dataLiveRoomInfo.getIconUrlList());
        statusIconsLayout.setVisibility(showIconStatus ?
                View.VISIBLE : INVISIBLE);
        long price = dataLiveRoomInfo.getGoldPrice();
        // A zero or negative price hides the price text and frees its space.
        if (price > 0) {
            priceText.setVisibility(VISIBLE);
            priceText.setText(NumberFormatUtil.format(price));
        } else {
            priceText.setVisibility(GONE);
        }
        if (isShowHot()) {
            bindStatus(dataLiveRoomInfo, roomStatusIcon, viewNumberText);
        } else {
            // INVISIBLE keeps the space of the hot row, unlike the GONE used for the price.
            roomStatusIcon.setVisibility(INVISIBLE);
            viewNumberText.setVisibility(INVISIBLE);
        }
        if (showAnchorName) {
            anchorNameText.setText(dataLiveRoomInfo.getNickName());
            // A new listener is made on each bind and opens the account of the room bound by this
            // call.
            anchorNameText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(context, dataLiveRoomInfo.getUid());
                }
            });
        } else {
            // Text and listener are cleared so that a reused cover does not keep the previous
            // anchor.
            anchorNameText.setText("");
            anchorNameText.setOnClickListener(null);
        }
    }

    /**
     * The icon and text are changed through the passed views, but visibility is always set on the
     * fields; setRoomData passes those same fields. Status 4 shows the audience count with the hot
     * icon, status 1 shows the start time relative to now, and any other value shows the audience
     * count with the playback icon.
     */
    private void bindStatus(DataLiveRoomInfo dataLiveRoomInfo, ImageView imageView, TextView textView) {
        int status = dataLiveRoomInfo.getStatus();
        int audienceCount = dataLiveRoomInfo.getWatchNumber();
        roomStatusIcon.setVisibility(View.VISIBLE);
        viewNumberText.setVisibility(View.VISIBLE);
        if (status == 4) {
            textView.setText(NumberFormatUtil.format(audienceCount));
            if (lowRamPhone) {
                imageView.setBackgroundResource(R.drawable.icon_live_hot_white_a);
            } else {
                // The hot animation is set as the background, which is why stop and start read
                // getBackground for this icon.
                imageView.setBackgroundResource(R.drawable.anim_live_hot);
                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
                animationDrawable.start();
            }
        } else if (status == 1) {
            imageView.setBackgroundResource(R.drawable.icon_cover_live_trailer);
            textView.setText(TimeUtils.formatRelativeStart(context, dataLiveRoomInfo
                    .getLiveStartTime(), DateFormatter.currentTimeMillis()));
        } else {
            imageView.setBackgroundResource(R.drawable.icon_cover_live_playback);
            textView.setText(NumberFormatUtil.format(audienceCount));
        }
        // Paid rooms always overwrite the text, whatever the status. For example, a gold price of
        // 50 with a pay number of 12 shows the formatted 12 followed by the buy label.
        if (dataLiveRoomInfo.getGoldPrice() > 0L) {
            textView.setText(NumberFormatUtil.format(dataLiveRoomInfo.getPayNumber()) + context
                    .getResources()
                    .getString(R.string.live_playback_num_buy_label));
        }
    }

    public boolean isShowIconStatus() {
        return showIconStatus;
    }

    public void setmShowIconStatus(boolean mShowIconStatus) {
        this.showIconStatus = mShowIconStatus;
    }

    public boolean isShowHot() {
        return showHot;
    }

    public void setmShowHot(boolean mShowHot) {
        this.showHot = mShowHot;
    }

    private void loadCover(String pic_url, String try_pic_url, ImageView draweeView) {

        // The low-RAM flag and cover size are written into the shared options before each load, so
        // every cover uses the values from the latest call.
        if (coverOptions != null) {
            coverOptions.setLowRamPhone(lowRamPhone);
            // Because the options are shared, these writes also change what any other cover uses
            // on its next display call.
            coverOptions.setSize(coverWidth, coverHeight);

        }

        if (!TextUtils.isEmpty(pic_url)) {
            com.solrino.base.imageloader.ImageLoader.getInstance().display(coverImage, pic_url, coverOptions);
        } else if (!TextUtils.isEmpty(try_pic_url)) {
            com.solrino.base.imageloader.ImageLoader.getInstance().display(coverImage, try_pic_url, coverOptions);
        } else {
            // Only this fallback uses the passed view; the two load branches always display into
            // coverImage.
            draweeView.setImageResource(R.drawable.bg_small_placeholder);
        }
    }

    /**
     * Only icons that are currently visible are touched, and drawables that are not
     * AnimationDrawable are skipped by the type check.
     */
    public void stopAnimations() {
        if (statusIcon != null && statusIcon.getVisibility() == VISIBLE) {
            Drawable drawable = statusIcon.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
        }
        if (roomStatusIcon != null && roomStatusIcon.getVisibility() == VISIBLE) {
            // the hot animation is set as the background of this icon
            Drawable drawable = roomStatusIcon.getBackground();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
        }
    }

    public void startAnimations() {
        // Mirrors stopAnimations on the same drawables, so an icon that is hidden or static at
        // this point is not started.
        if (statusIcon != null && statusIcon.getVisibility() == VISIBLE) {
            Drawable drawable = statusIcon.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
        if (roomStatusIcon != null && roomStatusIcon.getVisibility() == VISIBLE) {
            // the hot animation is set as the background of this icon
            Drawable drawable = roomStatusIcon.getBackground();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        int width;
        int height;
        // Reads android layout_width and layout_height through the resolution styleable. Either
        // one becomes 0 when it is absent.
        TypedArray attributesArray = context.obtainStyledAttributes(attrs, R.styleable.resolution, defStyle, defStyleRes);
        try {
            width = attributesArray.getLayoutDimension(R.styleable.resolution_android_layout_width, 0);
            height = attributesArray.getLayoutDimension(R.styleable.resolution_android_layout_height, 0);
        } finally {
            // Recycled in finally, so the array is released even if a read throws; the fields are
            // written only after both reads succeed.
            attributesArray.recycle();
        }
        coverWidth = width;
        coverHeight = height;

    }


    /**
     * Must be set before showLiveAnimation or setRoomData to pick static icons. It reaches the
     * shared options only on the next loadCover, and from then on it applies to every cover.
     */
    public void setLowRAMPhoneFlag(boolean lowRAMPhoneFlag) {
        this.lowRamPhone = lowRAMPhoneFlag;
    }
}
