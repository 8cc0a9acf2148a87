/*
 * Fills a big-gift banner from a BigGiftBannerBean: a gift image, an optional goods image and a
 * message with highlighted parts. While the banner slides, three ring images spin over an animated
 * background. updateContent sets the banner type and style used for analytics, loads the images
 * and builds the styled text. The length, margin and width methods then feed the base class's
 * width and slide duration. The ring and background animations start only when memory is not low,
 * and stopAnimation stops both.
 */
package com.solrino.room.view.enter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;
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
import com.solrino.room.view.enter.part.BaseAnimRenderView;

import java.util.List;

/**
 * 大礼物横幅，展示 {@link BigGiftBannerBean} 的内容
 */
public class BiggerGiftEnterView extends BaseEnterView {

    private TextView messageText;//展示内容的textview
    private ImageView circleImageOne;//圆环1
    private ImageView circleImageTwo;//圆环2
    private ImageView circleImageThree;//圆环3
    private ImageView giftImage;//礼物图片
    private ImageView goodsImage;//商品图片
    /**
     * Created on the first content start and reused afterwards; cancelled in stopAnimation.
     */
    private AnimatorSet rotateAnimatorSet;//旋转动画

    /**
     * Set by updateContent; it widens the text margin from 80 dp to 112 dp when a goods image is
     * shown.
     */
    private boolean hasGoodsPic;

    public BiggerGiftEnterView(@NonNull Context context) {
        super(context);
    }

    public BiggerGiftEnterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BiggerGiftEnterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void startContentAnimation() {
        // On low memory neither the background nor the rings animate.
        if (DeviceUtils.isMemoryLow()) {
            return;
        }
        animBgView.startAnimation();
        // Rings one and three turn clockwise and ring two turns counterclockwise, one full turn
        // per 5000 ms, repeating until cancelled.
        if (rotateAnimatorSet == null) {
            rotateAnimatorSet = new AnimatorSet();
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(circleImageOne, "Rotation", 0f, 360f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(circleImageTwo, "Rotation", 0f, -360f);
            ObjectAnimator anim3 = ObjectAnimator.ofFloat(circleImageThree, "Rotation", 0f, 360f);
            anim1.setRepeatCount(-1);
            anim2.setRepeatCount(-1);
            anim3.setRepeatCount(-1);
            anim1.setInterpolator(new LinearInterpolator());
            anim2.setInterpolator(new LinearInterpolator());
            anim3.setInterpolator(new LinearInterpolator());
            rotateAnimatorSet.playTogether(anim1, anim2, anim3);
            rotateAnimatorSet.setDuration(5000);
        }
        rotateAnimatorSet.start();
    }

    @Override
    public void updateContent(Object data) {
        if (data instanceof BigGiftBannerBean) {
            BigGiftBannerBean bigGiftBannerBean = (BigGiftBannerBean) data;
            // A gift type with neither subtype leaves floatNoticeType at the -1 set by bindData.
            if (bigGiftBannerBean.isGiftType()) {
                if (bigGiftBannerBean.isCommonGiftSubType()) {
                    floatNoticeType = BaseEnterView.TYPE_COMMON_GIFT;
                } else if (bigGiftBannerBean.isCollectGiftSubType()) {
                    floatNoticeType = BaseEnterView.TYPE_COLLECT_GIFT;
                }
            }else if(bigGiftBannerBean.isDrawCardType()){
                floatNoticeType = BaseEnterView.TYPE_DRAW_CARD;
            }
            styleType = bigGiftBannerBean.getStyleType();
            // The gift image is loaded with the avatar options, so it uses the 50 dp avatar size
            // and placeholder.
            UxinImageLoader.getInstance().displayWithOptions(giftImage, bigGiftBannerBean.getGoodPic(), getAvatarConfig());

            if (!TextUtils.isEmpty(bigGiftBannerBean.getGoodsPic())) {
                hasGoodsPic = true;
                goodsImage.setVisibility(VISIBLE);
                UxinImageLoader.getInstance().displayWithOptions(goodsImage, bigGiftBannerBean.getGoodsPic(), getImageGiftConfig());
            } else {
                hasGoodsPic = false;
                goodsImage.setVisibility(GONE);
                // Clearing the image keeps an earlier banner's goods picture from staying on a
                // rebound view.
                goodsImage.setImageResource(R.color.color_transparent);
            }
            SpannableString spannableString;
            String content = bigGiftBannerBean.getContent();
            // Content supplied by the bean is used when present; otherwise a message is formatted
            // from the nicknames, count and gift name.
            if (!TextUtils.isEmpty(content)) {
                AppLogger.liveInfo(tag, "update : " + content);
                spannableString = new SpannableString(content);
                List<String> data1 = bigGiftBannerBean.getData();
                if (data1 != null) {
                    int goodSize = data1.size();
                    try {
                        // Each non-empty key is coloured at every occurrence: for content "Amy
                        // gave Bo a rose" and keys "Amy" and "Bo", the spans cover 0 to 3 and 9 to
                        // 11. The search resumes at the end of each match, so one key's
                        // overlapping occurrences are not coloured twice.
                        for (int i = 0; i < goodSize; ++i) {
                            String key = data1.get(i);
                            if (!TextUtils.isEmpty(key)) {
                                int end = 0;
                                int keyLength = key.length();
                                int start;
                                while ((start = content.indexOf(key, end)) >= 0) {
                                    end = start + keyLength;
                                    spannableString.setSpan(new ForegroundColorSpan(AppResources.getInstance().getContext().getResources().getColor(R.color.color_FFDD6F)),
                                            start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while applying spans is logged, and the text is still
                        // shown with the spans set so far.
                        AppLogger.liveInfo(tag, "catch a exception:" + e.getMessage());
                        e.printStackTrace();
                    }

                }
            } else {
                String senderNickname = bigGiftBannerBean.getSenderNickname();
                String receiverNickname = bigGiftBannerBean.getReceiverNickname();
                String infoString = String.format(AppResources.getInstance().getContext().getString(R.string.room_big_gift_banner_info), senderNickname, receiverNickname,
                        bigGiftBannerBean.getCount(), bigGiftBannerBean.getGoodName());
                AppLogger.liveInfo(tag, "update old : " + infoString);

                spannableString = new SpannableString(infoString);
                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(AppResources.getInstance().getContext().getResources().getColor(R.color.color_FFDD6F));
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(AppResources.getInstance().getContext().getResources().getColor(R.color.color_FFDD6F));
                // These spans assume the formatted text starts with the sender nickname, then one
                // separator character, then the receiver nickname: for "Amy" and "Bo" they cover 0
                // to 3 and 4 to 6.
                spannableString.setSpan(colorSpan1, 0, senderNickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(colorSpan2, senderNickname.length() + 1, senderNickname.length() + 1 + receiverNickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            messageText.setText(spannableString);
        } else {
            AppLogger.liveInfo(tag, "data type error");
            // Data of another type leaves every view as it was; bindData still recomputes the
            // width afterwards.
            return;
        }
    }

    @Override
    protected int getContentLength() {
        // Counts the characters of the displayed text after trimming; the result drives both the
        // width estimate and the slide duration.
        return messageText == null ? 0 : messageText.getText().toString().trim().length();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_bigger_gift_enter;
    }

    protected int getTextMargin() {
        return DisplayUtils.dpToPx(AppResources.getInstance().getContext(), hasGoodsPic ? 112 : 80);
    }

    @Override
    protected int getViewComputeWidth() {
        // Estimates the width as text size times character count plus the image margin. With 36 px
        // text, 20 characters and an 80 dp margin at density 3, that is 720 + 240 = 960 px, which
        // the base then raises to the 372 dp minimum of 1116 px.
        return messageText != null ? (int) (messageText.getTextSize() * getContentLength() + getTextMargin()) : 0;
    }

    @Override
    protected int getViewMinWidth() {
        // Converted to pixels once and cached in minWidth for later calls.
        if (minWidth <= 0) {
            minWidth = DisplayUtils.dpToPx(AppResources.getInstance().getContext(), 372);
        }
        return minWidth;
    }

    @Override
    protected void initViews() {
        backgroundView = findViewById(R.id.view_bg);
        animBgView = (BaseAnimRenderView) findViewById(R.id.view_anim_bg);
        messageText = (TextView) findViewById(R.id.tv_message);
        circleImageOne = (ImageView) findViewById(R.id.iv_circle_1);
        circleImageTwo = (ImageView) findViewById(R.id.iv_circle_2);
        circleImageThree = (ImageView) findViewById(R.id.iv_circle_3);
        giftImage = (ImageView) findViewById(R.id.iv_image);
        goodsImage = (ImageView) findViewById(R.id.iv_image_gift);
        // Assigned here so the base class's updatePetContainer and getPetPlayView can fill and
        // read it.
        vapPetContainer = (ViewGroup)findViewById(R.id.vap_pet_container);
    }

    @Override
    public void stopAnimation() {
        // animBgView is assumed assigned by initViews.
        animBgView.stopAnimation();
        // The ring set exists only after the content animation has started at least once.
        if (rotateAnimatorSet != null) {
            rotateAnimatorSet.cancel();
        }
    }

}
