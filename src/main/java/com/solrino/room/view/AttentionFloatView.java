/*
 * A floating card that prompts the viewer to follow a host or, once following, to join the host's
 * fan group, showing the host's avatar and nickname. The constructor inflates the layout into this
 * view and wires the follow button, the close icon and the fan-group text to two listeners set
 * from outside. setFollow switches between the two modes by swapping which action is visible and
 * which tip text appears. The style setters switch colors and backgrounds between a live style and
 * a default one. Three animation methods move the card vertically through translationY.
 */
package com.solrino.room.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.ResourceUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.utils.DisplayUtils;

import analytics3.AnalyticsUtil;

public class AttentionFloatView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    /**
     * Because inflate is called with attachToRoot true, this holds the view itself, so background
     * changes apply to the whole card.
     */
    private View container;
    private AvatarImageView avatarView;
    private TextView nameView;
    public AttentionButton followButton;
    private TextView tipsView;
    private ImageView closeView;
    /**
     * Changed, and applied to the child views, only by setFollow; until then the layout's own
     * visibility stays as inflated.
     */
    private boolean follow = true;
    private TextView joinFansGroupView;

    private OnButtonClickListener buttonListener;
    private OnCloseClickListener closeListener;

    public AttentionFloatView(@NonNull Context context) {
        this(context, null);
    }

    public AttentionFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttentionFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * 设置背景样式
     */
    public void setViewBackgroundResource(boolean isLiveStyle) {
        // Picks the live-style card drawable or the default one, then delegates to the int
        // overload.
        if (isLiveStyle) {
            setViewBackgroundResource(R.drawable.bg_live_traffic_card_follow);
        } else {
            setViewBackgroundResource(R.drawable.rect_ffffff_c9);
        }
    }

    private void initView(Context context) {
        container = LayoutInflater.from(context).inflate(R.layout.layout_attention_float_view, this, true);
        avatarView = container.findViewById(R.id.aiv_host_head);
        nameView = container.findViewById(R.id.tv_host_name);
        followButton = container.findViewById(R.id.tv_item_status);
        closeView = container.findViewById(R.id.iv_close);
        tipsView = container.findViewById(R.id.tv_tips);
        joinFansGroupView = container.findViewById(R.id.tv_join_fans_group);
        closeView.setOnClickListener(this);

        // Follow results go straight to buttonListener together with whether the follow request
        // succeeded; nothing happens when no listener is set.
        followButton.setClickCallback(new AttentionButton.ClickCallback() {
            @Override
            public void onFollowClick(AttentionButton v, boolean isSuccess) {
                if (buttonListener != null) {
                    buttonListener.onAttentionClick(v, isSuccess);
                }
            }
        });
        joinFansGroupView.setOnClickListener(this);

        container.setBackgroundResource(R.drawable.rect_ffffff_c9);
        // Making the card clickable lets it consume taps, so they do not reach views beneath it.
        container.setClickable(true);
    }

    public void bindData(DataLogin hostInfo) {
        // A null host leaves the previous avatar and name in place.
        if (hostInfo == null) {
            return;
        }
        avatarView.setData(hostInfo);
        nameView.setText(hostInfo.getNickname());

    }

    public boolean isFollow() {
        return follow;
    }

    /**
     * Slides the card up to minus height dp, converted to pixels, over 500 ms. It returns early
     * when the card is already at that offset, so a repeated call does not restart the animation.
     */
    public void slideOutAnimate(int height) {
        int moveHeight = -DisplayUtils.dpToPxInt(height);
        float translationY = getTranslationY();
        if (translationY == moveHeight) {
            return;
        }
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), moveHeight);
        translationAnimator.setDuration(500);
        translationAnimator.start();
    }

    /**
     * Moves the card from its current offset down to 75dp with an accelerating 500 ms animation.
     * The alpha animator runs from 1 to 1, so the card stays fully opaque. The caller's listener
     * is attached to the whole set.
     */
    public void slideInAnimate(Animator.AnimatorListener listener) {
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), DisplayUtils.dpToPxInt(75));
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationAnimator, alphaAnimator);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(500);
        animatorSet.addListener(listener);
        animatorSet.start();
    }

    /**
     * 从底部位移到指定高度的动画
     */
    public void slideOutDecelerate(int toHeight) {
        // Starts at the same 75dp offset used by slideInAnimate and decelerates to minus toHeight.
        // Unlike slideOutAnimate, toHeight is used as pixels with no dp conversion.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(this,
                "translationY", DisplayUtils.dpToPxInt(75), -toHeight);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationAnimator, alphaAnimator);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The close event is logged even when no close listener is set.
        if (viewId == R.id.iv_close) {
            if (closeListener != null) {
                closeListener.onCloseClick();
            }
            AnalyticsUtil.logPageStart(context, "liveroom_followguide_close");
        } else if (viewId == R.id.tv_join_fans_group) {
            if (buttonListener != null) {
                buttonListener.onJoinFansGroupClick();
            }
            if (closeListener != null) {
                closeListener.onCloseClick();
            }
        }
    }

    public void setButtonViewClick(OnButtonClickListener listener) {
        buttonListener = listener;
    }

    public void setClickAttentionViewCloseListener(OnCloseClickListener listener) {
        this.closeListener = listener;
    }

    /**
     * In follow mode, the follow button and the follow tip show and the fan-group action hides;
     * otherwise the reverse applies.
     */
    public void setFollow(boolean isFollow) {
        follow = isFollow;
        joinFansGroupView.setVisibility(follow ? GONE : VISIBLE);
        followButton.setVisibility(follow ? VISIBLE : GONE);
        tipsView.setText(follow ? R.string.immediate_attention_live_not_to_be_missed : R.string.base_join_fans_group_tips);
    }

    /**
     * 设置关闭按钮背景
     */
    public void setIvCloseBackground(boolean liveStyle) {
        if (liveStyle) {
            closeView.setBackgroundResource(R.drawable.icon_view_close);
        } else {
            closeView.setBackgroundResource(R.drawable.icon_attetion_view_close);
        }
    }

    public void setTitleTextColor(boolean liveStyle) {
        // Name and tip colors always change together, so both stay in the same style.
        if (liveStyle) {
            nameView.setTextColor(ResourceUtils.getColor(R.color.color_7B3535));
            tipsView.setTextColor(ResourceUtils.getColor(R.color.color_B37B3535));
        } else {
            nameView.setTextColor(ResourceUtils.getColor(R.color.black_27292B));
            tipsView.setTextColor(ResourceUtils.getColor(R.color.color_989A9B));
        }
    }

    /**
     * 设置相关背景样式
     */
    public void setViewBackgroundResource(int resource) {
        if (container != null) {
            container.setBackgroundResource(resource);
        }
    }

    /**
     * Receives the follow button's result and the fan-group tap; a fan-group tap is always
     * followed by OnCloseClickListener.onCloseClick.
     */
    public interface OnButtonClickListener {
        void onAttentionClick(AttentionButton view, boolean isSuccess);

        void onJoinFansGroupClick();
    }

    public interface OnCloseClickListener {
        void onCloseClick();
    }
}
