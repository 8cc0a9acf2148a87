/*
 * Renders one PK participant's streak card, either as a "matching" placeholder or with a known
 * player's data. A uid of 0 switches to the placeholder, with a dot ticker that a Handler re-posts
 * every 800 ms. Otherwise it shows the nickname, avatar and win-streak count. Whether the uid
 * equals the logged-in account decides whether the left or right matched background, frame and
 * snow-flower layer is shown. winStreakCount, stored by bindPlayerInfo, is also read by
 * updateFrameBackgrounds and updateTopLineMargins, so those reflect the last bind. stopAnimations
 * cancels the ticker and the endlessly repeating snow animators and removes their layers.
 */
package com.solrino.room.pk.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.utils.SpanUtils;
import com.solrino.data.pk.DataPlayerPkInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.pk.StarLevelView;
import com.solrino.ui.round.RCRelativeLayout;

import account.ServiceHub;

/**
 * pk 时主播连胜卡
 */
public class PkUserInfoView extends RCRelativeLayout {

    private AvatarImageView selfAvatar;
    private ImageView avatarBg;
    private TextView repeatWinCountText;
    private TextView nameText;
    private View topLineView;
    private ImageView frameLeft;
    private ImageView frameRight;

    private RelativeLayout snowFlowerLeftLayout;
    private RelativeLayout snowFlowerRightLayout;

    private TextView pkValueText;
    private TextView dotText;
    private StarLevelView starLevelView;

    private ImageView matchedBgLeft;
    private ImageView matchedBgRight;

    /**
     * Index into the one-, two- and three-dot texts; updateMatchingDots wraps it back to 0 on
     * reaching 3, so it stays within 0..2.
     */
    private int matchingDotIndex;
    /**
     * Cached from the last bindPlayerInfo and 0 before any bind; a value of 0 hides the streak
     * text and picks the plain frame drawables and the symmetric top-line margins.
     */
    private int winStreakCount;

    public PkUserInfoView(Context context) {
        this(context, null);
    }

    public PkUserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkUserInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated with attachToRoot true, so the children live inside this view and each lookup
        // below runs once; later methods assume every id exists in the layout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_pk_userinfo, this, true);
        avatarBg = view.findViewById(R.id.iv_avatar_bg);
        repeatWinCountText = view.findViewById(R.id.tv_repeat_win_count);
        nameText = view.findViewById(R.id.tv_name);
        selfAvatar = view.findViewById(R.id.aiv_self);
        matchedBgLeft = view.findViewById(R.id.iv_matched_bg_left);
        matchedBgRight = view.findViewById(R.id.iv_matched_bg_right);
        frameLeft = view.findViewById(R.id.iv_frame);
        frameRight = view.findViewById(R.id.iv_frame_right);
        snowFlowerLeftLayout = view.findViewById(R.id.iv_snow_flower_left);
        snowFlowerRightLayout = view.findViewById(R.id.iv_snow_flower_right);
        pkValueText = view.findViewById(R.id.tv_pk_value);
        starLevelView = view.findViewById(R.id.view_pk_level);
        dotText = view.findViewById(R.id.tv_dot);
        topLineView = view.findViewById(R.id.view_top_line);
    }

    private boolean isSelf(long uid) {
        // Compared against the current account id; true puts matched visuals on the left side,
        // false on the right.
        return uid == ServiceHub.getInstance().getAccountService().getAccountId();
    }

    /**
     * 绑定主播信息
     *
     * @param info 连胜信息
     */
    public void bindPlayerInfo(DataPlayerPkInfo info, boolean matched, boolean addSnowFlower) {
        if (info == null) {
            return;
        }
        // Loads the head portrait at 231x208 into the background image; the matching branch below
        // overwrites it with the default head.
        UxinImageLoader.getInstance().displayWithSize(avatarBg, info.getHeadPortraitUrl(), 0, 231, 208);

        // Stored before branching because the visibility check below and the frame and margin
        // methods all read the field.
        winStreakCount = info.getWinStreakCount();
        // A uid of 0 is treated as no opponent yet, so a placeholder name, default heads and the
        // animated dots replace player data.
        if (info.getUid() == 0L) {
            repeatWinCountText.setVisibility(View.GONE);
            dotText.setVisibility(View.VISIBLE);
            // Removing before posting keeps a single tick chain alive when the view is rebound
            // while still matching.
            handler.removeCallbacks(dotTickRunnable);
            handler.post(dotTickRunnable);
            nameText.setText(R.string.live_pk_matching);
            selfAvatar.setImageResource(R.drawable.ke_register_default_head);
            avatarBg.setImageResource(R.drawable.ke_register_default_head);
        } else {
            dotText.setVisibility(View.GONE);
            repeatWinCountText.setVisibility(winStreakCount == 0 ? View.GONE : View.VISIBLE);
            // The avatar view takes a DataLogin, so one is built carrying only gender and portrait
            // URL.
            DataLogin user = new DataLogin();
            user.setGender(info.getGender());
            user.setHeadPortraitUrl(info.getHeadPortraitUrl());
            nameText.setText(info.getNickname());
            selfAvatar.setData(user);
        }

        String countStr = String.valueOf(winStreakCount);
        // Counts above 99 collapse to a fixed string, so 120 shows that string while 42 shows
        // "x42"; the text is built even when the view is hidden.
        if (winStreakCount > 99) {
            countStr = getContext().getString(R.string.ninety_nine_plus);
        }
        SpanUtils.with(repeatWinCountText).append(getResources().getString(R.string.repeat_win_count))
                .appendSpace(DensityUtils.dip2px(getContext(), 2f))
                .append("x" + countStr)
                .setFontSize(24, true).setBold().create();

        // Both layout calls use the same self check, so background, snow layer and frame always
        // land on the same side; bindPlayerInfo passes its matched flag as the frame method's
        // second argument.
        updateMatchLayout(isSelf(info.getUid()), addSnowFlower);
        updateFrameBackgrounds(isSelf(info.getUid()), matched);

        // The score is inserted into the pk_value format string.
        pkValueText.setText(String.format(getContext().getResources().getString(R.string.pk_value), info.getScore()));

        starLevelView.setLevelTextColor(getContext().getResources().getColor(R.color.color_FFFFFF));
        starLevelView.setLevelNumTextColor(getContext().getResources().getColor(R.color.color_FFFFFF));
        starLevelView.setLevelTextSize(15);
        starLevelView.setLiveUserPkResp(info, getContext().getResources().getDrawable(R.drawable.kl_icon_live_pk_popup_star_white));
    }

    /**
     * Each run draws one dot frame, and updateMatchingDots re-posts this same runnable, forming a
     * loop that only removeCallbacks ends.
     */
    private Runnable dotTickRunnable = new Runnable() {
        @Override
        public void run() {
            updateMatchingDots();
        }
    };

    /**
     * The no-argument constructor binds to the Looper of the thread that creates the view, so
     * ticks run on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Sets the text for the current index, advances and re-posts after 800 ms; for example, index
     * 2 shows three dots, becomes 3 and resets to 0, so the next tick shows one dot.
     */
    private void updateMatchingDots() {
        switch (matchingDotIndex) {
            case 0:
                dotText.setText(R.string.pk_matching_dot);
                break;
            case 1:
                dotText.setText(R.string.pk_matching_dot_dot);
                break;
            case 2:
                dotText.setText(R.string.pk_matching_dot_dot_dot);
                break;
            case 3:
            default:
        }
        matchingDotIndex++;
        if (matchingDotIndex == 3) {
            matchingDotIndex = 0;
        }
        // Clearing first keeps exactly one pending tick even if this runs more than once in a row.
        handler.removeCallbacks(dotTickRunnable);
        handler.postDelayed(dotTickRunnable, 800);
    }

    private void addSnowFlowers(RelativeLayout view) {
        // Returning when layers already exist makes repeated binds a no-op instead of stacking
        // more animated images.
        if (view.getChildCount() > 0) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setBackground(getContext().getResources().getDrawable(R.drawable.snow_flower));
            imageView.setAlpha(0f);
            view.addView(imageView);
            // Delays of 0, 1000 and 2000 ms stagger the three layers across the 2000 ms cycle, so
            // a pulse starts about every second.
            startSnowAnimation(imageView, i * 1000);
        }
    }

    /**
     * Scales from 1 to 2.5 while alpha rises from 0 to 1 and falls back over 2000 ms, each
     * animator restarting forever.
     */
    private void startSnowAnimation(View view, int startDelay) {
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 2.5f);
        objectAnimatorX.setDuration(2000);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 2.5f);
        objectAnimatorY.setDuration(2000);
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 0f);
        objectAnimatorAlpha.setDuration(2000);
        objectAnimatorAlpha.setInterpolator(new DecelerateInterpolator());
        objectAnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimatorX.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimatorY.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimatorAlpha.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimatorAlpha.setRepeatMode(ObjectAnimator.RESTART);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnimatorX, objectAnimatorY, objectAnimatorAlpha);
        set.setStartDelay(startDelay);
        // The set is kept in the view's tag so stopAnimations can cancel it; nothing else holds a
        // reference to it.
        view.setTag(set);
        set.start();
    }

    /**
     * Cancels the pending dot tick, then cancels each layer's animator set and removes the layers,
     * so a later addSnowFlowers starts fresh; the cast expects every child to have been added by
     * addSnowFlowers.
     */
    public void stopAnimations() {
        if (handler != null && dotTickRunnable != null) {
            handler.removeCallbacks(dotTickRunnable);
        }

        if (snowFlowerLeftLayout.getChildCount() > 0) {
            for (int i = 0; i < snowFlowerLeftLayout.getChildCount(); i++) {
                snowFlowerLeftLayout.getChildAt(i).clearAnimation();
                ((AnimatorSet) snowFlowerLeftLayout.getChildAt(i).getTag()).cancel();
            }
            snowFlowerLeftLayout.removeAllViews();
        }

        if (snowFlowerRightLayout.getChildCount() > 0) {
            for (int i = 0; i < snowFlowerRightLayout.getChildCount(); i++) {
                snowFlowerRightLayout.getChildAt(i).clearAnimation();
                ((AnimatorSet) snowFlowerRightLayout.getChildAt(i).getTag()).cancel();
            }
            snowFlowerRightLayout.removeAllViews();
        }
    }

    /**
     * 设置匹配的时候的布局
     * @param matching  true 是自己匹配如果为false表示对手匹配
     */
    public void updateMatchLayout(boolean matching, boolean addSnowFlower) {
        // Exactly one matched background is visible: left when the flag is true, right when it is
        // false.
        matchedBgLeft.setVisibility(matching ? View.VISIBLE : View.GONE);
        matchedBgRight.setVisibility(matching ? View.GONE : View.VISIBLE);

        if (!addSnowFlower) {
            // Hiding leaves any existing layers and their running animators in place; only
            // stopAnimations removes them.
            snowFlowerLeftLayout.setVisibility(View.GONE);
            snowFlowerRightLayout.setVisibility(View.GONE);
        } else {
            if (matching) {
                snowFlowerLeftLayout.setVisibility(View.VISIBLE);
                snowFlowerRightLayout.setVisibility(View.GONE);
                addSnowFlowers(snowFlowerLeftLayout);
            } else {
                snowFlowerRightLayout.setVisibility(View.VISIBLE);
                snowFlowerLeftLayout.setVisibility(View.GONE);
                addSnowFlowers(snowFlowerRightLayout);
            }
        }
    }

    public void updateFrameBackgrounds(boolean matching, boolean addSnowFlower) {
        // Four drawable pairs come from this flag crossed with whether winStreakCount is 0; e.g.
        // flag true with a streak of 3 gives left_line_02 and right_line_01.
        if (addSnowFlower) {
            if (winStreakCount == 0) {
                frameLeft.setBackground(getContext().getResources().getDrawable(R.drawable.kl_icon_live_popup_pk_left_line_03));
                frameRight.setBackground(getContext().getResources().getDrawable(R.drawable.kl_icon_live_popup_pk_right_line_02));
            } else {
                frameLeft.setBackground(getContext().getResources().getDrawable(R.drawable.kl_icon_live_popup_pk_left_line_02));
                frameRight.setBackground(getContext().getResources().getDrawable(R.drawable.kl_icon_live_popup_pk_right_line_01));
            }
        } else {
            if (winStreakCount == 0) {
                frameLeft.setBackground(getContext().getResources().getDrawable(R.drawable.kl_icon_live_popup_pk_line));
                frameRight.setBackground(getContext().getResources().getDrawable(R.drawable.kl_icon_live_popup_pk_line));
            } else {
                frameLeft.setBackground(getContext().getResources().getDrawable(R.drawable.kl_icon_live_popup_pk_left_line_01));
                frameRight.setBackground(getContext().getResources().getDrawable(R.drawable.kl_icon_live_popup_pk_line));
            }
        }
        // Only one frame is shown, on the same side rule as the matched background.
        frameLeft.setVisibility(matching ? View.VISIBLE : View.GONE);
        frameRight.setVisibility(matching ? View.GONE : View.VISIBLE);
    }

    /**
     * PK 连胜卡金线位置
     */
    public void updateTopLineMargins(boolean isShowRight, boolean addSnowNum) {
        // The cast requires the top line's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topLineView.getLayoutParams();
        // Both flags false gives a left margin of 23.5 dp, anything else 20 dp; the right margin
        // matches the left when the streak is 0 and is 6 dp otherwise, e.g. isShowRight true with
        // a streak of 3 gives 20 dp and 6 dp.
        if (!isShowRight && !addSnowNum) {
            layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 23.5f);
            if (winStreakCount == 0) {
                layoutParams.rightMargin = DensityUtils.dip2px(getContext(), 23.5f);
            } else {
                layoutParams.rightMargin = DensityUtils.dip2px(getContext(), 6f);
            }
        } else {
            layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 20f);
            if (winStreakCount == 0) {
                layoutParams.rightMargin = DensityUtils.dip2px(getContext(), 20f);
            } else {
                layoutParams.rightMargin = DensityUtils.dip2px(getContext(), 6f);
            }
        }
        // Reassigning the params makes the margin change take effect in layout.
        topLineView.setLayoutParams(layoutParams);
    }
}
