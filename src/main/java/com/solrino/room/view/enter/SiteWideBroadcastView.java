/*
 * Shows one site-wide floating notice built from several message kinds. updateContent picks the
 * message kind by instanceof and by the chat type code, records the notice type and whether the
 * message is common (image-based), then hands the data to one of three setters. Each setter fills
 * either the image or the avatar group and builds a colored span for messageView. getViewMinWidth
 * and getViewComputeWidth size the view from the text those setters leave in messageView.
 * startContentAnimation plays the background animation plus, for non-common messages, three
 * looping horn pulses that stopAnimation cancels.
 */
package com.solrino.room.view.enter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import app.log.AppLogger;
import app.appinit.AppResources;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.data.gift.DataGroupGiftMsgBean;
import com.solrino.data.live.DataCommonMsgBean;
import com.solrino.data.live.DataGlobalBroadcast;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.bean.DataHourlyRankMsgBean;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.view.enter.part.BaseAnimRenderView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.List;

/**
 * 全站广播
 */
public class SiteWideBroadcastView extends BaseEnterView {

    /**
     * Three horn shapes pulsed by hornAnimatorSet; each scales from its own bottom-left corner.
     */
    private View horn1;
    private View horn2;
    private View horn3;

    /**
     * Shown with the message image for common messages while the avatar group is made invisible,
     * and the reverse for user-based messages.
     */
    private ImageView imageView;
    private Group avatarGroup;
    private AvatarImageView avatarView;
    private ImageView avatarFrameView;

    // 文字信息
    private TextView messageView;


    /**
     * Built on the first animated start and reused afterwards; its six animators repeat forever,
     * so it runs until stopAnimation cancels it.
     */
    private AnimatorSet hornAnimatorSet;
    // 文本内容处的默认占位宽度。
    private int cachedTextMargin;
    // 是否是公共消息的类型，是的话不播放喇叭动画
    private boolean commonType;

    /**
     * The shorter constructors chain to the three-argument one, passing null attributes and a
     * default style of 0.
     */
    public SiteWideBroadcastView(@NonNull Context context) {
        this(context, null);
    }

    public SiteWideBroadcastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SiteWideBroadcastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_site_wide_broadcast;
    }

    @Override
    protected void initViews() {
        // Fills both inherited and own view fields from the inflated layout; each cast requires
        // the layout to hold a view of that type under the id.
        backgroundView = findViewById(R.id.view_bg);
        animBgView = (BaseAnimRenderView) findViewById(R.id.view_anim_bg);
        avatarView = (AvatarImageView) findViewById(R.id.view_avatar);
        avatarFrameView = (ImageView) findViewById(R.id.view_avatar_frame_bg);
        messageView = (TextView) findViewById(R.id.tv_message);
        horn1 = findViewById(R.id.horn_1);
        horn2 = findViewById(R.id.horn_2);
        horn3 = findViewById(R.id.horn_3);
        imageView = (ImageView) findViewById(R.id.iv_image);
        avatarGroup = (Group) findViewById(R.id.cl_group_avatar);
        vapPetContainer = (ViewGroup) findViewById(R.id.vap_pet_container);
    }

    @Override
    protected int getViewMinWidth() {
        // The 279dp width is converted once and cached in the inherited minWidth; a value of 0 or
        // less means it has not been computed yet.
        if (minWidth <= 0) {
            int w = 279;
            minWidth = DisplayUtils.dpToPx(AppResources.getInstance().getContext(), w);
        }
        return minWidth;
    }

    @Override
    protected int getContentLength() {
        // Counts characters of the displayed text after trimming leading and trailing whitespace,
        // so spans do not change the count. Returns 0 before initViews has run.
        if (null != messageView) {
            String value = messageView.getText().toString().trim();
            int length = value.length();
            return length;
        }
        return 0;
    }

    protected int getTextMargin(){
        // The 86dp margin is converted once and cached; 0 or less means not yet computed.
        if (cachedTextMargin <= 0) {
            int ml = 86;
            cachedTextMargin = DisplayUtils.dpToPx(AppResources.getInstance().getContext(), ml);
        }
        return cachedTextMargin;
    }

    @Override
    protected int getViewComputeWidth() {
        // Estimates the width by treating every character as one text-size wide, then adds the
        // margin. For example, a 40px text size, 10 characters and a 258px margin give 400 + 258 =
        // 658; the float product is truncated to int.
        if (null != messageView) {
            // 需要计算左右连个margin的值
            return (int) (messageView.getTextSize() * getContentLength() + getTextMargin());
        }
        return 0;
    }


    @Override
    protected void startContentAnimation() {
        // The background animation always runs; the horn pulse is skipped for common messages and
        // when the device reports low memory.
        animBgView.startAnimation();
        if (!commonType && !DeviceUtils.isMemoryLow()){
            if (hornAnimatorSet == null) {
                hornAnimatorSet = new AnimatorSet();
                // Pivots are set to the bottom-left corner using the height read at this moment,
                // which happens only when the set is first built.
                horn1.setPivotX(0);
                horn1.setPivotY(horn1.getHeight());
                // Seven keyframes in each 2000ms cycle give three shrink-and-grow pulses. horn1
                // starts 100ms late, horn2 200ms late and horn3 at once, so the three pulse in a
                // stagger.
                ObjectAnimator oa1j = ObjectAnimator.ofFloat(horn1, "ScaleX", 0.8f, 0.4f, 0.8f, 0.4f, 0.8f, 0.4f, 0.8f);
                ObjectAnimator oa1k = ObjectAnimator.ofFloat(horn1, "ScaleY", 0.8f, 0.4f, 0.8f, 0.4f, 0.8f, 0.4f, 0.8f);
                oa1j.setRepeatCount(ValueAnimator.INFINITE);
                oa1k.setRepeatCount(ValueAnimator.INFINITE);
                oa1j.setStartDelay(100);
                oa1k.setStartDelay(100);
                horn3.setPivotX(0);
                horn3.setPivotY(horn3.getHeight());
                ValueAnimator animator1 = ObjectAnimator.ofFloat(horn3, "ScaleX", 0.8f, 0.4f, 0.8f, 0.4f, 0.8f, 0.4f, 0.8f);
                ValueAnimator animator2 = ObjectAnimator.ofFloat(horn3, "ScaleY", 0.8f, 0.4f, 0.8f, 0.4f, 0.8f, 0.4f, 0.8f);
                animator1.setRepeatCount(ValueAnimator.INFINITE);
                animator2.setRepeatCount(ValueAnimator.INFINITE);
                horn2.setPivotX(0);
                horn2.setPivotY(horn2.getHeight());
                // horn2 swings between full size and 0.6 rather than between 0.8 and 0.4.
                ObjectAnimator oa2j = ObjectAnimator.ofFloat(horn2, "ScaleX", 1f, 0.6f, 1f, 0.6f, 1f, 0.6f, 1f);
                ObjectAnimator oa2k = ObjectAnimator.ofFloat(horn2, "ScaleY", 1.0f, 0.6f, 1.0f, 0.6f, 1.0f, 0.6f, 1.0f);
                oa2j.setRepeatCount(ValueAnimator.INFINITE);
                oa2k.setRepeatCount(ValueAnimator.INFINITE);
                oa2j.setStartDelay(200);
                oa2k.setStartDelay(200);
                hornAnimatorSet.playTogether(oa1j, oa1k, animator1, animator2, oa2j, oa2k);
                // The set's duration replaces each child's duration, so every animator runs 2000ms
                // per repeat.
                hornAnimatorSet.setDuration(2000);
            }
            hornAnimatorSet.start();
        }
    }

    @Override
    public void stopAnimation() {
        // Cancelling the set also ends its infinite repeats; the set is kept so the next start
        // reuses it.
        animBgView.stopAnimation();
        if (hornAnimatorSet != null) {
            hornAnimatorSet.cancel();
        }
    }

    @Override
    public void updateContent(Object data) {
        // commonType and floatNoticeType are set before the setter runs, so startContentAnimation
        // later sees the kind of the most recent message.
        if (data instanceof DataGlobalBroadcast) {
            commonType = false;
            DataGlobalBroadcast dataGlobalBroadcast = (DataGlobalBroadcast) data;
            // A broadcast that matches none of these kinds leaves floatNoticeType at its previous
            // value.
            if (dataGlobalBroadcast.isCollectGiftType()) {
                floatNoticeType = BaseEnterView.TYPE_FLOAT_NOTICE_12;
            } else if (dataGlobalBroadcast.isDefaultType() || dataGlobalBroadcast.isRedPacketType()) {
                floatNoticeType = BaseEnterView.TYPE_FLOAT_NOTICE_4;
            }
            setSiteWideBroadcastData(dataGlobalBroadcast);
        } else if (data instanceof LiveChatBean) {
            LiveChatBean bean = (LiveChatBean) data;
            // Chat messages are routed by type code. Codes other than those listed leave the view
            // and its fields unchanged. Only type 678 is treated as common and uses the image
            // layout.
            if (bean.type == 661) {
                // 小时榜推送
                commonType = false;
                floatNoticeType = 8;
                setHourlyRankBroadcastData(bean.hourlyRankMsgBean);
            } else if (bean.type == 617) {
                commonType = false;
                floatNoticeType = 5;
                setSiteWideBroadcastData(bean.dataGlobalBroadcast);
            } else if (bean.type == 651) {
                commonType = false;
                floatNoticeType = 6;
                setSiteWideBroadcastData(bean.dataGlobalBroadcast);
            } else if (bean.type == 664) {
                commonType = false;
                floatNoticeType = 10;
                setSiteWideBroadcastData(bean.dataGlobalBroadcast);
            } else if (bean.type == 678) {
                floatNoticeType = BaseEnterView.TYPE_FLOAT_NOTICE_14;
                commonType = true;
                setCommonBroadcastData(bean.dataCommonMsgBean);
            }
        } else if (data instanceof DataGroupGiftMsgBean) {
            // This branch must stay before the DataCommonMsgBean branch. The group-gift bean is
            // passed as a DataCommonMsgBean, so it is a subtype and the general branch would
            // otherwise catch it. pintuanId is only set here.
            floatNoticeType = 11;
            commonType = true;
            DataGroupGiftMsgBean messageBean = (DataGroupGiftMsgBean) data;
            pintuanId = messageBean.getGroupPurchaseId();
            setCommonBroadcastData(messageBean);
        } else if (data instanceof DataCommonMsgBean) {
            floatNoticeType = 7;
            commonType = true;
            DataCommonMsgBean messageBean = (DataCommonMsgBean) data;
            setCommonBroadcastData(messageBean);
        } else {
            // Unknown data leaves the previous content on screen.
            AppLogger.liveInfo(tag, "data type error");
        }
    }

    /**
     * Fills the image layout for common messages, then colors configured keywords, each in its own
     * color.
     */
    private void setCommonBroadcastData(DataCommonMsgBean messageBean){
        // 显示图片，隐藏头像
        imageView.setVisibility(View.VISIBLE);
        avatarGroup.setVisibility(View.INVISIBLE);

        UxinImageLoader.getInstance().displayWithOptions(imageView, messageBean.getImageURL(),
                getCustomAvatarConfig(R.drawable.rank_li_icon_regift_n, false));

        String content = messageBean.getContent();
        AppLogger.liveInfo(tag, "setCommonBroadcastData : " + content);
        // Empty content clears the text and returns before any color or span work, after the image
        // has already been requested.
        if (TextUtils.isEmpty(content)) {
            messageView.setText("");
            return;
        }
        // Without a configured color, the view keeps the color left by the previous message. A
        // color that Color.parseColor rejects is logged and also leaves the current color.
        if (!TextUtils.isEmpty(messageBean.getContentTextColor())) {
            try {
                int color = Color.parseColor(messageBean.getContentTextColor());
                messageView.setTextColor(color);
            } catch (Exception e) {
                AppLogger.liveInfo(tag, "648飘屏默认字体颜色转换异常 " + messageBean.getContentTextColor());
                e.printStackTrace();
            }
        }
        SpannableString span = new SpannableString(content);
        // Only the first occurrence of each keyword is colored. A keyword whose color cannot be
        // parsed is left uncolored.
        if (messageBean.getMsgConfig() != null) {
            int groupSize = messageBean.getMsgConfig().size();
            for (int j = 0; j < groupSize; j++) {
                DataCommonMsgBean.MsgConfig msgConfig = messageBean.getMsgConfig().get(j);
                String keyWord = msgConfig.getContent();
                String keyColor = msgConfig.getMsgColor();
                if (!TextUtils.isEmpty(keyWord) && !TextUtils.isEmpty(keyColor)) {
                    int start = content.indexOf(keyWord);
                    if (start == -1) {
                        continue;
                    }
                    try {
                        // The span covers start up to start plus the keyword length. With
                        // INCLUSIVE_INCLUSIVE, text inserted at either edge would join the span. A
                        // later keyword that overlaps an earlier one adds a second span on top.
                        span.setSpan(new ForegroundColorSpan(Color.parseColor(keyColor)),
                                start, start + keyWord.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    } catch (Exception e) {
                        AppLogger.liveInfo(tag, "keyword color parse error " + keyColor);
                    }
                }
            }
        }
        messageView.setText(span);
    }

    /**
     * Follows the same flow as setCommonBroadcastData, but shows the avatar group with the
     * sender's gender and head image instead of the picture.
     */
    private void setHourlyRankBroadcastData(DataHourlyRankMsgBean messageBean) {
        imageView.setVisibility(View.INVISIBLE);
        avatarGroup.setVisibility(View.VISIBLE);
        // 头像，性别
        int gender = messageBean.getGender();
        // A fresh DataLogin carries only gender and head image URL, the two values the avatar view
        // is given here.
        DataLogin dataLogin = new DataLogin();
        dataLogin.setGender(gender);
        dataLogin.setHeadPortraitUrl(messageBean.getImageURL());
        avatarView.setData(dataLogin);
        // Gender 1 picks the first frame; 2 and every other value pick the second.
        if (gender == 1) {
            avatarFrameView.setImageResource(R.drawable.live_icon_enter_avatar_female1);
        } else if (gender == 2) {
            avatarFrameView.setImageResource(R.drawable.live_icon_enter_avatar_female2);
        } else {
            // 如果是未知性别
            avatarFrameView.setImageResource(R.drawable.live_icon_enter_avatar_female2);
        }
        String content = messageBean.getContent();
        AppLogger.liveInfo(tag, "setHourlyRankBroadcastData : " + content);

        if (TextUtils.isEmpty(content)) {
            messageView.setText("");
            return;
        }

        if (!TextUtils.isEmpty(messageBean.getContentTextColor())) {
            try {
                int color = Color.parseColor(messageBean.getContentTextColor());
                messageView.setTextColor(color);
            } catch (Exception e) {
                // A bad content color is reported through the crash logger here, not the info log
                // that the other setters use.
                AppLogger.crash(tag + "661 error, data: " + messageBean.getContentTextColor(), e);
                e.printStackTrace();
            }
        }
        SpannableString span = new SpannableString(content);
        if (messageBean.getMsgConfig() != null) {
            int groupSize = messageBean.getMsgConfig().size();
            for (int j = 0; j < groupSize; j++) {
                DataHourlyRankMsgBean.MsgConfig msgConfig = messageBean.getMsgConfig().get(j);
                String keyWord = msgConfig.getContent();
                String keyColor = msgConfig.getMsgColor();
                if (!TextUtils.isEmpty(keyWord) && !TextUtils.isEmpty(keyColor)) {
                    // Only the first match of each keyword is colored, as in
                    // setCommonBroadcastData.
                    int start = content.indexOf(keyWord);
                    if (start == -1) {
                        continue;
                    }

                    try {
                        span.setSpan(new ForegroundColorSpan(Color.parseColor(keyColor)),
                                start, start + keyWord.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    } catch (Exception e) {
                        AppLogger.liveInfo(tag, "keyword color parse error " + keyColor);
                    }
                }
            }
        }
        messageView.setText(span);
    }

    /**
     * Fills the avatar layout for global broadcasts and highlights every listed string in one
     * fixed color.
     */
    private void setSiteWideBroadcastData(DataGlobalBroadcast dataGlobalBroadcast) {
        imageView.setVisibility(View.INVISIBLE);
        avatarGroup.setVisibility(View.VISIBLE);
        // 头像，性别
        int gender = dataGlobalBroadcast.getGender();
        DataLogin dataLogin = new DataLogin();
        dataLogin.setGender(gender);
        dataLogin.setHeadPortraitUrl(dataGlobalBroadcast.getHeadUrl());
        avatarView.setData(dataLogin);

        if (gender == 1) {
            avatarFrameView.setImageResource(R.drawable.live_icon_enter_avatar_female1);
        } else if (gender == 2) {
            avatarFrameView.setImageResource(R.drawable.live_icon_enter_avatar_female2);
        } else {
            // 如果是未知性别
            avatarFrameView.setImageResource(R.drawable.live_icon_enter_avatar_female2);
        }

        String content = null;
        // Builds the text from prefix and content. Both present gives prefix + content ("A" and
        // "B" give "AB"); one present gives that one; neither leaves null, which the empty check
        // below handles.
        if (!TextUtils.isEmpty(dataGlobalBroadcast.getPrefix())
                && !TextUtils.isEmpty(dataGlobalBroadcast.getContent())) {
            content = dataGlobalBroadcast.getPrefix() + dataGlobalBroadcast.getContent();
        } else if (!TextUtils.isEmpty(dataGlobalBroadcast.getPrefix())) {
            content = dataGlobalBroadcast.getPrefix();
        } else if (!TextUtils.isEmpty(dataGlobalBroadcast.getContent())) {
            content = dataGlobalBroadcast.getContent();
        }

        AppLogger.liveInfo(tag, "setSiteWideBroadcastData : " + content);

        if (TextUtils.isEmpty(content)) {
            messageView.setText("");
            return;
        }

        // Unlike the other setters, this one does not change the text color of messageView.
        SpannableString span = new SpannableString(content);
        List<String> data = dataGlobalBroadcast.getData();
        if (data != null) {
            int size = data.size();
            // One try covers the whole loop, so an exception stops the remaining strings but keeps
            // the spans already set, and the text is still shown.
            try {
                for (int i = 0; i < size; i++) {
                    String spanString = data.get(i);
                    if (!TextUtils.isEmpty(spanString)) {
                        int start = 0;
                        // Each search continues from the end of the last match, so every
                        // non-overlapping occurrence is colored; "ab" in "abab" colors 0–2 and
                        // 2–4. The empty check above keeps this loop from repeating forever, since
                        // an empty string matches at start and end would equal start.
                        while ((start = content.indexOf(spanString, start)) >= 0) {
                            int end = start + spanString.length();
                            // The highlight color comes from the color_FFDD6F resource, read
                            // through the application context on every match.
                            span.setSpan(new ForegroundColorSpan(AppResources.getInstance().getContext().
                                            getResources().getColor(R.color.color_FFDD6F)), start,
                                    end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            start = end;
                        }
                    }
                }
            } catch (Exception e) {
                AppLogger.liveInfo(tag, "catch a exception:" + e.getMessage());
                e.printStackTrace();
            }
        }
        messageView.setText(span);
    }
}
