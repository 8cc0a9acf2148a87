/*
 * Shows a mid-size gift or draw-card banner with an avatar, an optional goods image and a message
 * whose keywords are tinted, plus a background animation, a heartbeat and three spinning rings
 * around the avatar. initViews binds the layout's children, some of them into fields inherited
 * from BaseEnterView. updateContent sets the notice type, loads the images, records hasGiftImage
 * and puts the styled text into messageView. getViewComputeWidth reads that text and flag, so its
 * result reflects the last content set. startContentAnimation and stopAnimation run the
 * decorations, and the ring animation is shared between calls.
 */
package com.solrino.room.view.enter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.appinit.AppResources;
import app.log.AppLogger;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.room.R;
import com.solrino.room.network.data.BigGiftBannerBean;
import com.solrino.room.view.enter.part.HeartBeatView;

import java.util.List;

/**
 * 中型礼物播报
 */
public class MiddleGiftEnterView extends BaseEnterView {
    // 心跳animationview
    private HeartBeatView heartBeatView;
    // 头像外圈的三个转圈
    private ImageView circleView1, circleView2, circleView3;
    // 头像
    private ImageView avatarView;
    // 有商品图片的情况
    private ImageView giftImageView;
    // 文字
    private TextView messageView;

    /**
     * Built on the first startContentAnimation and reused afterwards; stopAnimation cancels it but
     * keeps the instance for the next start.
     */
    private AnimatorSet circleAnimatorSet;

    /**
     * Set by each successful updateContent from whether a goods picture URL is present; it widens
     * the text margin used in width estimates.
     */
    private boolean hasGiftImage;

    public MiddleGiftEnterView(@NonNull Context context) {
        this(context, null);
    }

    public MiddleGiftEnterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiddleGiftEnterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_middle_gift_enter;
    }

    @Override
    protected void initViews() {
        backgroundView = findViewById(R.id.view_bg);
        animBgView = findViewById(R.id.view_anim_bg);
        heartBeatView = findViewById(R.id.view_heart);
        messageView = findViewById(R.id.tv_message);

        circleView1 = findViewById(R.id.iv_circle_1);
        circleView2 = findViewById(R.id.iv_circle_2);
        circleView3 = findViewById(R.id.iv_circle_3);

        avatarView = findViewById(R.id.iv_image);
        giftImageView = findViewById(R.id.iv_image_gift);

        vapPetContainer = findViewById(R.id.vap_pet_container);
    }

    @Override
    protected void startContentAnimation() {
        // Under low memory no decoration starts at all, including the rings; stopAnimation
        // null-checks each piece, so it still works when the ring set was never built.
        if (DeviceUtils.isMemoryLow()) {
            return;
        }
        animBgView.startAnimation();
        heartBeatView.start();

        // Each ring turns a full circle, the middle one counter-clockwise, at constant speed and
        // repeating forever.
        if (null == circleAnimatorSet) {
            circleAnimatorSet = new AnimatorSet();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(circleView1, "Rotation", 0, 360);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(circleView2, "Rotation", 0, -360);
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(circleView3, "Rotation", 0, 360);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator2.setInterpolator(new LinearInterpolator());
            objectAnimator3.setInterpolator(new LinearInterpolator());
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator2.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator3.setRepeatCount(ValueAnimator.INFINITE);
            circleAnimatorSet.playTogether(objectAnimator, objectAnimator2, objectAnimator3);
            // A duration set on the AnimatorSet applies to all three children, so each ring turns
            // once every 6000 ms.
            circleAnimatorSet.setDuration(6000);
        }

        circleAnimatorSet.start();
    }

    @Override
    public void stopAnimation() {
        if (animBgView != null) {
            animBgView.stopAnimation();
        }
        if (heartBeatView != null) {
            heartBeatView.stop();
        }
        if (circleAnimatorSet != null) {
            // Listeners on the set are dropped before cancel so none of them is notified of the
            // cancel or end.
            circleAnimatorSet.removeAllListeners();
            circleAnimatorSet.cancel();
        }
    }

    @Override
    protected int getViewMinWidth() {
        // Cached after the first call as 371dp converted to pixels.
        if (minWidth <= 0) {
            minWidth = DisplayUtils.dp2px(AppResources.getInstance().getContext(), 371);
        }
        return minWidth;
    }

    @Override
    protected int getViewComputeWidth() {
        if (null == messageView) {
            return 0;
        } else {
            // Estimates width as margin plus character count times text size, treating each
            // character as one text-size wide; e.g. 20 characters at 36px with no gift image on a
            // 3x screen gives 240 + 720 = 960px.
            return (int) (getTextMargin() + getContentLength() * messageView.getTextSize());
        }
    }

    protected int getTextMargin() {
        // The gift image takes 32dp more room: 112dp with it, 80dp without.
        return DisplayUtils.dp2px(AppResources.getInstance().getContext(), hasGiftImage ? 112 : 80);
    }

    @Override
    protected int getContentLength() {
        if (null == messageView) {
            return 0;
        } else {
            // Counts characters of the trimmed text, so inner spaces count but leading and
            // trailing spaces do not.
            String content = messageView.getText().toString().trim();
            return content.length();
        }
    }

    @Override
    public void updateContent(Object dataObject) {
        // Other data types are logged and ignored, leaving the previous banner unchanged.
        if (!(dataObject instanceof BigGiftBannerBean)) {
            AppLogger.liveInfo(tag, "data type error");
            return;
        }
        BigGiftBannerBean bean = (BigGiftBannerBean) dataObject;

        // floatNoticeType changes only for these three cases; a gift of any other subtype, or any
        // other bean type, keeps the earlier value.
        if (bean.isGiftType()) {
            if (bean.isCommonGiftSubType()) {
                floatNoticeType = TYPE_COMMON_GIFT;
            } else if (bean.isCollectGiftSubType()) {
                floatNoticeType = TYPE_COLLECT_GIFT;
            }
        } else if (bean.isDrawCardType()) {
            floatNoticeType = TYPE_DRAW_CARD;
        }
        styleType = bean.getStyleType();
        // 设置头像
        UxinImageLoader.getInstance().displayWithOptions(avatarView, bean.getGoodPic(), getAvatarConfig());
        // 需要判断显示类型
        if (!TextUtils.isEmpty(bean.getGoodsPic())) {
            // The flag must change with the image visibility, since getTextMargin depends on it.
            hasGiftImage = true;
            giftImageView.setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance()
                    .displayWithOptions(giftImageView, bean.getGoodsPic(), getImageGiftConfig());
        } else {
            hasGiftImage = false;
            giftImageView.setVisibility(View.GONE);
            // Clearing to transparent keeps a reused view from showing the previous goods image.
            giftImageView.setImageResource(R.color.color_transparent);
        }

        String content = bean.getContent();
        SpannableString stringBuilder;

        // With server-given content, keywords from getData are highlighted; otherwise a fallback
        // sentence is built from the nicknames.
        if (!TextUtils.isEmpty(content)) {
            AppLogger.liveInfo(tag, "update : " + content);
            stringBuilder = new SpannableString(content);
            List<String> data = bean.getData();
            if (null != data) {
                int length = data.size();
                int fromIndex = 0;
                int endIndex;
                for (int i = 0; i < length; i++) {
                    try {
                        String keyString = data.get(i);
                        if (!TextUtils.isEmpty(keyString)) {
                            // Each keyword is searched from the start of the content and every
                            // occurrence gets its own span; e.g. keyword "A" in "A sent A a gift"
                            // tints [0,1) and [7,8), and the lowercase "a" is not matched.
                            fromIndex = 0;
                            while ((fromIndex = content.indexOf(keyString, fromIndex)) >= 0) {
                                endIndex = fromIndex + keyString.length();
                                stringBuilder.setSpan(new ForegroundColorSpan(AppResources
                                                .getInstance()
                                                .getContext()
                                                .getResources()
                                                .getColor(R.color.color_FFDD6F)), fromIndex,
                                        endIndex,
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                // Jumping to the match end ends the loop and keeps matches of one
                                // keyword from overlapping.
                                fromIndex = endIndex;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception skips the remaining keywords; spans already set stay and
                        // the text is still shown.
                        AppLogger.liveInfo(tag, "catch a exception:" + e.getMessage());
                        e.printStackTrace();
                        break;
                    }
                }
            }
        } else {
            String senderNickname = bean.getSenderNickname();
            String receiverNickname = bean.getReceiverNickname();
            // The format string takes sender, receiver, count and gift name in that order.
            content = String.format(
                    AppResources.getInstance().getContext().getString(R.string.room_big_gift_banner_info),
                    senderNickname, receiverNickname, bean.getCount(), bean.getGoodName());
            AppLogger.liveInfo(tag, "update old : " + content);
            stringBuilder = new SpannableString(content);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(AppResources.getInstance()
                    .getContext()
                    .getResources()
                    .getColor(R.color.color_FFDD6F));
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(AppResources.getInstance()
                    .getContext()
                    .getResources()
                    .getColor(R.color.color_FFDD6F));
            // Tints the sender from index 0 and the receiver from one character after it, which
            // assumes the formatted sentence begins with the sender and has one character before
            // the receiver; e.g. "Ann" and "Bo" give [0,3) and [4,6). The flag 33 equals
            // SPAN_EXCLUSIVE_EXCLUSIVE.
            stringBuilder.setSpan(foregroundColorSpan1, 0, senderNickname.length(), 33);
            stringBuilder.setSpan(foregroundColorSpan2, senderNickname.length() + 1,
                    senderNickname.length() + 1 + receiverNickname.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // New text changes getContentLength and so the computed width.
        messageView.setText(stringBuilder);
    }
}
