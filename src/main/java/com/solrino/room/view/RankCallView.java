/*
 * A ranking-list card for a live call between two anchors: a cover image, a call-status icon, a
 * title naming the partner, both avatars and the call time. Callers set the low-RAM flag before
 * setData, because setData reads it to pick a static icon over the frame animation and passes it
 * on to both avatars and the cover loader. setMarqueeAnim can be called afterwards to scroll a
 * title that is too wide for the card.
 */
package com.solrino.room.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataRankCall;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import app.time.TimeUtils;

/**
 * 排行榜连麦item
 */

public class RankCallView extends ConstraintLayout {
    private ImageView callImage;
    private ImageView statusImage;
    public TextView callTimeText;
    public TextView roomTitleText;
    private AvatarImageView leftAvatar;
    private AvatarImageView rightAvatar;
    /**
     * Call time taken from the data; it is written and formatted only inside setData.
     */
    private long startTime;
    private boolean lowRamPhone;

    /**
     * Fixed cover dimensions of 111dp by 178dp, converted to pixels once in the constructor.
     */
    private int avatarWidth;
    private int avatarHeight;

    public RankCallView(Context context) {
        this(context, null);
    }

    public RankCallView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RankCallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        avatarWidth = DensityUtils.dip2px(context, 111);
        this.avatarHeight = DensityUtils.dip2px(context, 178);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_rank_call, this, true);
        // The rounded background together with clipToOutline clips children such as the cover
        // image to the rounded corners.
        setBackgroundResource(R.drawable.shape_corner_9);
        setClipToOutline(true);
        callImage = findViewById(R.id.image_call);
        statusImage = findViewById(R.id.iv_call_status);
        callTimeText = findViewById(R.id.tv_call_time);
        roomTitleText = findViewById(R.id.tv_room_title);
        leftAvatar = findViewById(R.id.iv_avatar_left);
        rightAvatar = findViewById(R.id.iv_avatar_right);
    }

    /**
     * Reads the room, user and call parts and the partner's anchor data directly, so each of them
     * must be non-null.
     */
    public void setData(DataAnchorsRank dataAnchorsRank) {
        DataLiveRoomInfo dataLiveRoomInfo = dataAnchorsRank.getRoomResp();
        DataLogin dataLogin = dataAnchorsRank.getUserResp();
        DataRankCall communicateResp = dataAnchorsRank.getCommunicateResp();

        // The cover prefers the room's back picture and falls back to the partner's head portrait.
        loadCover(dataLiveRoomInfo.getBackPic(),communicateResp.getAnchorResp().getHeadPortraitUrl(),callImage);

        if (lowRamPhone) {
            statusImage.setImageResource(R.drawable.kl_icon_connection_3);
        } else {
            statusImage.setImageResource(R.drawable.rank_call_anim);
            // The cast requires rank_call_anim to be an animation-list drawable. Starting it plays
            // the frames on the status icon.
            AnimationDrawable drawable = (AnimationDrawable) statusImage.getDrawable();
            drawable.start();
        }

        // The title is the rank_call_title format string filled with the partner's nickname.
        roomTitleText.setText(String.format(getResources().getString(R.string.rank_call_title), communicateResp.getAnchorResp().getNickname()));

        leftAvatar.setLowRAMPhoneFlag(lowRamPhone);
        leftAvatar.setData(dataLogin);

        rightAvatar.setLowRAMPhoneFlag(lowRamPhone);
        rightAvatar.setData(communicateResp.getAnchorResp());

        startTime = communicateResp.getTime();
        // The time text is set once here; this view does not refresh it as time passes.
        callTimeText.setText(TimeUtils.formatClockSeparator(startTime, ""));
    }

    public void setIsShowDecorAnim(boolean isShowDecorAnim) {
        leftAvatar.setIsShowDecorAnim(isShowDecorAnim);
        rightAvatar.setIsShowDecorAnim(isShowDecorAnim);
    }

    /**
     * Measures the title with UNSPECIFIED specs to get its full natural width. Only a title 150dp
     * or wider gets the marquee. A narrower title keeps any animation already attached, because
     * clearAnimation runs only in the wide branch.
     */
    public void setMarqueeAnim() {
        int measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        roomTitleText.measure(measureSpec, measureSpec);
        int width = roomTitleText.getMeasuredWidth();
        if (width >= DensityUtils.dip2px(getContext(), 150)) {
            Animation marquee = AnimationUtils.loadAnimation(getContext(), R.anim.rank_marquee);
            roomTitleText.clearAnimation();
            roomTitleText.setAnimation(marquee);
        }
    }

    /**
     * Both URL branches use the same size, placeholder and low-RAM options. When both URLs are
     * empty, the vacancy drawable is set directly.
     */
    private void loadCover(String coverUrl, String avatar, ImageView imageView) {
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageLoader.getInstance().loadImage(imageView, coverUrl, ImageOptions.create().setSize(avatarHeight, avatarWidth).setPlaceholder(R.drawable.bg_small_placeholder).setLowRamPhone(lowRamPhone));
        } else if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.getInstance().loadImage(imageView, avatar, ImageOptions.create().setSize(avatarHeight, avatarWidth).setPlaceholder(R.drawable.bg_small_placeholder).setLowRamPhone(lowRamPhone));
        } else {
            imageView.setImageResource(R.drawable.icon_homecover_vacancy);
        }
    }

    /**
     * Has effect only on setData calls made after it.
     */
    public void setLowRAMPhoneFlag(boolean lowRAMPhoneFlag) {
        this.lowRamPhone = lowRAMPhoneFlag;
    }
}
