/*
 * Shows the anchor's own card in a PK assistance panel: a background image, nickname, avatar,
 * follower and diamond counts, and a decorated left or right side. setUserInfo drives the view. It
 * compares the user's uid with the logged-in account id and passes the result to setMatchState,
 * which picks the side for the matched background and snowflakes, and to setPkLine, which picks
 * the frame. Snowflakes are three child ImageViews, each holding its AnimatorSet in its tag. Those
 * animators repeat without end until clearSnowFlowerAnimation cancels them through the tags and
 * removes the children.
 */
package com.solrino.room.pk.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.round.RCRelativeLayout;

import account.ServiceHub;

/**
 * PK助力
 */
public class PKFriendUserInfoView extends RCRelativeLayout {

    /**
     * 用户头像底部底图
     */
    private ImageView avatarBgImage;

    /**
     * 用户昵称
     */
    private TextView nameText;

    /**
     * 自己头像
     */
    private AvatarImageView selfAvatar;

    /**
     * 左侧助力动画
     */
    private RelativeLayout snowFlowerLeft;

    /**
     * 右侧助力动画
     */
    private RelativeLayout snowFlowerRight;

    /**
     * 助力背景左
     */
    private ImageView matchedBgLeft;

    /**
     * 助力背景右
     */
    private ImageView matchedBgRight;

    /**
     * 头像外框左
     */
    private ImageView frameLeft;

    /**
     * 头像外框右
     */
    private ImageView frameRight;

    /**
     * PK信息粉丝钻石
     */
    private TextView fansDiamondText;

    public PKFriendUserInfoView(Context context) {
        this(context, null);
    }

    public PKFriendUserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKFriendUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_pk_friend_userinfo, this, true);
        avatarBgImage = view.findViewById(R.id.iv_avatar_bg);
        nameText = view.findViewById(R.id.tv_name);
        selfAvatar = view.findViewById(R.id.aiv_self);
        matchedBgLeft = view.findViewById(R.id.iv_matched_bg_left);
        matchedBgRight = view.findViewById(R.id.iv_matched_bg_right);
        frameLeft = view.findViewById(R.id.iv_frame);
        frameRight = view.findViewById(R.id.iv_frame_right);
        snowFlowerLeft = view.findViewById(R.id.iv_snow_flower_left);
        snowFlowerRight = view.findViewById(R.id.iv_snow_flower_right);
        fansDiamondText = view.findViewById(R.id.tv_fans_diamond);
    }

    /**
     * 助力成功雪花动画
     *
     * @param snowFlowerLayout PK助力雪花view父控件
     */
    private void startSnowFlower(RelativeLayout snowFlowerLayout) {
        // Returns early when flakes already exist, so repeated calls never stack extra flakes or
        // animators on one layout. clearSnowFlowerAnimation removes the children, so a later call
        // builds them again.
        if (snowFlowerLayout.getChildCount() > 0) {
            return;
        }
        // Three flakes start 0, 1000 and 2000 ms after the call, and each cycle lasts 2000 ms.
        // Once all three run, their cycles stay offset by 1000 ms, so a new flake appears every
        // second.
        for (int i = 0; i < 3; i++) {
            ImageView itemImage = new ImageView(getContext());
            // -1 is MATCH_PARENT for both sizes, so every flake fills its layout and the flakes
            // grow from the same centre.
            itemImage.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            itemImage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.snow_flower));
            // The flake starts fully transparent, so it stays hidden during its start delay
            // instead of showing at full opacity until its animator runs.
            itemImage.setAlpha(0f);
            snowFlowerLayout.addView(itemImage);
            startFlowerAnimation(itemImage, 1000 * i);
        }
    }

    /**
     * 雪花动画样式
     *
     * @param view  添加到父布局的子view
     * @param delay 延迟加载
     */
    private void startFlowerAnimation(View view, int delay) {
        // Each cycle scales the flake from 1x to 2.5x while its alpha rises and falls back. All
        // three animators restart together every 2000 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 2.5f);
        scaleX.setDuration(2000);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 2.5f);
        scaleY.setDuration(2000);
        // The alpha keyframes 0, 1 and 0 sit at the interpolated fractions 0, 0.5 and 1.
        // DecelerateInterpolator maps time t to 1-(1-t)^2, which reaches 0.5 at t of about 0.293.
        // Opacity therefore peaks near 586 ms and fades out over the remaining 1414 ms.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 0);
        alpha.setDuration(2000);
        alpha.setInterpolator(new DecelerateInterpolator());
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setRepeatMode(ValueAnimator.RESTART);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatMode(ValueAnimator.RESTART);
        alpha.setRepeatCount(ValueAnimator.INFINITE);
        alpha.setRepeatMode(ValueAnimator.RESTART);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY, alpha);
        // The delay applies once, to the set's start. The child animators repeat forever after
        // that, so the set never ends on its own.
        set.setStartDelay(delay);
        // Storing the set in the view's tag is what lets cancelFlowerAnimation find and stop it
        // later. It replaces any earlier tag on the view.
        view.setTag(set);
        set.start();
    }

    /**
     * clearAnimation only stops view-based animations. The property animators started here must be
     * cancelled through the AnimatorSet kept in the tag, and a view without such a tag is left as
     * it is.
     */
    private void cancelFlowerAnimation(View view) {
        view.clearAnimation();
        Object tag = view.getTag();
        if (tag instanceof AnimatorSet) {
            ((AnimatorSet) tag).cancel();
        }
    }

    /**
     * 清除动画
     */
    public void clearSnowFlowerAnimation() {
        // Each side is handled on its own. Animators are cancelled before removeAllViews so the
        // detached flakes are not still driven by running animators.
        int leftChild = snowFlowerLeft.getChildCount();
        if (leftChild > 0) {
            for (int i = 0; i < snowFlowerLeft.getChildCount(); i++) {
                cancelFlowerAnimation(snowFlowerLeft.getChildAt(i));
            }
            snowFlowerLeft.removeAllViews();
        }
        int rightChild = snowFlowerRight.getChildCount();
        if (rightChild > 0) {
            for (int i = 0; i < snowFlowerRight.getChildCount(); i++) {
                cancelFlowerAnimation(snowFlowerRight.getChildAt(i));
            }
            snowFlowerRight.removeAllViews();
        }
    }

    /**
     * 设置PK粉丝团的状态
     *
     * @param mIsMatch          是否匹配
     * @param isShowSnowFlower  是否需要雪花动画
     */
    public void setMatchState(boolean mIsMatch, boolean isShowSnowFlower) {
        // Exactly one matched background is visible: the left one when matched, the right one
        // otherwise.
        matchedBgLeft.setVisibility(mIsMatch ? VISIBLE : GONE);
        matchedBgRight.setVisibility(mIsMatch ? GONE : VISIBLE);
        // Hiding the layouts does not cancel flakes that are already running. Only
        // clearSnowFlowerAnimation stops them.
        if (!isShowSnowFlower) {
            snowFlowerLeft.setVisibility(GONE);
            snowFlowerRight.setVisibility(GONE);
        } else if (mIsMatch) {
            snowFlowerLeft.setVisibility(VISIBLE);
            snowFlowerRight.setVisibility(GONE);
            startSnowFlower(snowFlowerLeft);
        } else {
            snowFlowerRight.setVisibility(VISIBLE);
            snowFlowerLeft.setVisibility(GONE);
            startSnowFlower(snowFlowerRight);
        }
    }

    /**
     * 设置直播被分享、匹配特效心形框
     *
     * @param isShare 是否被分享
     * @param isLine  是否匹配
     */
    public void setPkLine(boolean isShare, boolean isLine) {
        // isLine only chooses the drawables: the left and right line images when true, or the same
        // plain image on both frames when false.
        if (isLine) {
            frameLeft.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.kl_icon_live_popup_pk_left_line_03));
            frameRight.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.kl_icon_live_popup_pk_right_line_02));
        } else {
            frameLeft.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.kl_icon_live_popup_pk_line));
            frameRight.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.kl_icon_live_popup_pk_line));
        }
        // Only one frame is visible at a time: the left one when isShare is true, the right one
        // otherwise.
        frameLeft.setVisibility(isShare ? VISIBLE : GONE);
        frameRight.setVisibility(isShare ? GONE : VISIBLE);
    }

    /**
     * 设置主播自己的信息
     *
     * @param info          主播信息
     * @param isShare       直播间是否分享
     * @param isShowSnowAni 是否需要播放雪花动画
     */
    public void setUserInfo(DataLogin info, boolean isShare, boolean isShowSnowAni) {
        // A null info leaves the whole view unchanged, including any running snowflakes.
        if (info == null) {
            return;
        }
        // The background image loads the same head portrait URL that the avatar view uses.
        ImageLoader.getInstance().displaySizedImage(avatarBgImage, info.getHeadPortraitUrl(), 0, 231, 208);
        nameText.setText(info.getNickname());
        selfAvatar.setData(info);
        DataStaticUserInfo statistics = info.getStatisticInfo();
        // Without statistics, the fans and diamond text keeps whatever it showed before.
        if (statistics != null) {
            fansDiamondText.setText(StringResUtil.getString(R.string.live_pk_fans_diamond_match, NumberFormatUtils.formatCount(statistics.getFollowerNumber(), false),
                    NumberFormatUtils.formatCount(statistics.getDiamondNumber(), false)));
        }

        // isSelf is true only when this card's uid equals the logged-in account id.
        boolean isSelf = (info.getUid() == ServiceHub.getInstance().getAccountService().getAccountId());
        // For the logged-in account this shows the left matched background, left snowflakes and
        // left frame, and the right side otherwise. The isShare argument reaches setPkLine as
        // isLine, so it only picks the frame drawables.
        setMatchState(isSelf, isShowSnowAni);
        setPkLine(isSelf, isShare);
    }
}
