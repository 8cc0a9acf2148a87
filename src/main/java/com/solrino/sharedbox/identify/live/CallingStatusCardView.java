/*
 * Card for a call in progress, showing a cover image, the call duration, a title built from the
 * anchor's nickname, a call status icon and two avatars. Callers set the cover size and the
 * decoration and low-memory flags first, because setData reads them when it configures the
 * avatars, picks the icon and loads the cover. setData takes the anchor's data from the call
 * object and the cover from the room info. setMarqueeAnim is called separately and scrolls the
 * title only when its natural width reaches 150dp.
 */
package com.solrino.sharedbox.identify.live;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.time.TimeUtils;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataRankCall;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * 正在通话 card
 * <p>
 */
public class CallingStatusCardView extends ConstraintLayout {

    private ImageView callImage;                 //直播间背景封面
    private ImageView statusIcon;                //通话动画图标
    public TextView callTimeText;                //通话时长文本
    public TextView roomTitleText;
    private AvatarImageView leftAvatar;          //头像
    private AvatarImageView rightAvatar;         //头像

    /**
     * Both flags are copied into the avatars on each setData, so a change takes effect at the next
     * setData.
     */
    private boolean showDecorAnim;
    private boolean lowRamPhone;

    /**
     * Zero or less means the image view's own size is used instead.
     */
    private int customWidth;         //封面宽度
    private int customHeight;        //封面高度


    public CallingStatusCardView(@NonNull Context context) {
        this(context, null);
    }

    public CallingStatusCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallingStatusCardView(@NonNull Context context, @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }


    /**
     * 加载 XML 布局
     */
    private void initViews(Context context) {
        // Attaching the layout to this view makes it this card's children, so the lookups below
        // find them here.
        LayoutInflater.from(context).inflate(R.layout.base_layout_calling_status_card_view, this, true);
        setBackgroundResource(R.drawable.shape_corner_9);
        // Clips the children to the outline of the background drawable.
        setClipToOutline(true);
        callImage = findViewById(R.id.image_call);
        statusIcon = findViewById(R.id.iv_call_status);
        callTimeText = findViewById(R.id.tv_call_time);
        roomTitleText = findViewById(R.id.tv_room_title);
        leftAvatar = findViewById(R.id.iv_avatar_left);
        rightAvatar = findViewById(R.id.iv_avatar_right);
    }

    /**
     * 加载直播间封面或者头像
     *
     * @param coverUrl
     * @param headUrl
     */
    private void loadCover(String coverUrl, String headUrl, ImageView image) {
        // Uses the cover URL first, then the head URL; when both are empty a local placeholder is
        // set and the loader is not called.
        if (!TextUtils.isEmpty(coverUrl)) {
            // The request is resized to the cover size, and low-memory mode forces a static image.
            UxinImageLoader.getInstance()
                    .displayWithOptions(image, coverUrl,
                            ImageLoadOptions.create()
                                    .setResizeSizePx(getCoverWidth(image), getCoverHeight(image))
                                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                                    .setForceStaticImage(lowRamPhone));

        } else if (!TextUtils.isEmpty(headUrl)) {
            UxinImageLoader.getInstance()
                    .displayWithOptions(image, headUrl,
                            ImageLoadOptions.create()
                                    .setResizeSizePx(getCoverWidth(image), getCoverHeight(image))
                                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                                    .setForceStaticImage(lowRamPhone));
        } else {
            image.setImageResource(R.drawable.bg_placeholder_160_222);
        }
    }

    /**
     * A positive custom height wins; otherwise the view's current height, which is 0 before layout
     * or for a null view.
     */
    public int getCoverHeight(ImageView view) {
        if (customHeight > 0) {
            return customHeight;
        }

        return view != null ? view.getHeight() : 0;
    }

    public int getCoverWidth(ImageView view) {
        if (customWidth > 0) {
            return customWidth;
        }
        return view != null ? view.getWidth() : 0;
    }

    /**
     * Must be called before setData, because loadCover reads these values when it requests the
     * image.
     */
    public void setCoverSize(int customWidth, int customHeight) {
        this.customWidth = customWidth;
        this.customHeight = customHeight;
    }

    public void setConfig(boolean needShowDecorAnim, boolean lowRAMPhoneFlag) {
        this.showDecorAnim = needShowDecorAnim;
        this.lowRamPhone = lowRAMPhoneFlag;
    }

    /**
     * Call data fills the right avatar, the duration, the anchor name and the head URL; without it
     * these stay null and the title gets an empty name. The left avatar always gets dataLogin.
     */
    public void setData(DataLiveRoomInfo liveInfo, DataLogin dataLogin, DataRankCall dataRankCall,
                        boolean isFromRadio) {
        String  anchorName = null;
        String callTime = null;
        String coverUrl = null;
        String headUrl = null;
        if (dataRankCall != null) {
            // When isFromRadio is true, the drama master marker is turned off on both avatars.
            rightAvatar.setShowDramaMaster(!isFromRadio);
            rightAvatar.setData(dataRankCall.getAnchorResp());
            // Stays null without call data, and setText(null) then clears the duration text.
            callTime = TimeUtils.formatClockSeparator(dataRankCall.getTime(), "");
            if (dataRankCall.getAnchorResp() != null) {
                anchorName = dataRankCall.getAnchorResp().getNickname();
                headUrl = dataRankCall.getAnchorResp().getHeadPortraitUrl();
            }
        }

        leftAvatar.setIsShowDecorAnim(showDecorAnim);
        rightAvatar.setIsShowDecorAnim(showDecorAnim);
        leftAvatar.setLowRAMPhoneFlag(lowRamPhone);
        rightAvatar.setLowRAMPhoneFlag(lowRamPhone);

        //其他用户数据更新
        callTimeText.setText(callTime);
        Resources resources = getResources();
        roomTitleText.setText(String.format(resources.getString(R.string.base_rank_call_title),
                anchorName == null ? "" : anchorName));
        // The room's back picture is preferred over the anchor's head URL inside loadCover.
        if (liveInfo != null) {
            coverUrl = liveInfo.getBackPic();
        }

        loadCover(coverUrl, headUrl, callImage);

        //话筒动画
        if (lowRamPhone) {
            // Low-memory devices get a single static frame instead of the animation.
            statusIcon.setImageResource(R.drawable.base_calling_status_card_view_calling_anim_3);
        } else {
            statusIcon.setImageResource(R.drawable.base_calling_status_card_view_calling_anim);
            //话筒起推
            AnimationDrawable animationDrawable = (AnimationDrawable) statusIcon.getDrawable();
            // The cast relies on the drawable resource being an AnimationDrawable; start runs its
            // frames.
            animationDrawable.start();
        }
        leftAvatar.setShowDramaMaster(!isFromRadio);
        leftAvatar.setData(dataLogin);
    }


    /**
     * Measuring with UNSPECIFIED gives the title's natural width, whatever the current layout;
     * only a width of at least 150dp gets the marquee.
     */
    public void setMarqueeAnim() {
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        roomTitleText.measure(spec, spec);
        if (roomTitleText.getMeasuredWidth() >= DensityUtils.dip2px(getContext(),150.0F)) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.base_calling_status_card_view_marquee);
            // Clearing first replaces a marquee left from an earlier bind.
            roomTitleText.clearAnimation();
            roomTitleText.setAnimation(animation);
        }
    }
}
