/*
 * Renders the comment, share, like and more controls of a dynamic card, plus a follow guide that
 * slides in with the author's avatar and a follow button. The constructor reads one styled
 * attribute to pick between two layouts and caches the child views, and setColorConfig and setData
 * then fill them. bindFollowGuide shows the guide and posts hideRunnable on the common service's
 * shared handler to slide it out after 3000 ms. dismissFollowGuide, also called from setData and
 * from the avatar click, slides it out early and cancels that pending post. Both slides animate
 * followContainer's TranslationX between 0 and slideDistance.
 */
package com.solrino.collect.dynamic.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import chat.JumpServiceLocator;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.unitydata.DynamicModel;

import account.ServiceHub;

import app.config.constants.AppConstants;

public class ShareLikeCommentView extends FrameLayout {
    public ImageView commentIcon;
    public ImageView shareIcon;
    public TextView shareCountText;
    public TextView commentCountText;
    public SparkButton likeButton;
    public TextView likeCountText;
    public ImageView moreIcon;

    /**
     * Holds the follow guide; every guide method null-checks it, so they do nothing when the
     * inflated layout has no view with that id.
     */
    private View followContainer;

    public AvatarImageView avatarView;

    public AttentionButton followButton;

    /**
     * Horizontal offset in pixels of the hidden guide; the show slide starts here and the hide
     * slide ends here, so the container is left at this offset after hiding.
     */
    private int slideDistance;

    public ShareLikeCommentView(Context context) {
        this(context, null);
    }

    public ShareLikeCommentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareLikeCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // When show_share_view is absent the attribute defaults to false, which selects the full
        // layout; true selects the small one.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShareLikeCommentView);
        boolean showShareView = a.getBoolean(R.styleable.ShareLikeCommentView_show_share_view, false);
        a.recycle();

        initViews(context, showShareView);
    }

    private void initViews(Context context, boolean showShareView) {
        int layout = showShareView ?
                R.layout.group_dynamic_card_likecomment_small :
                R.layout.group_dynamic_card_likecomment;
        // Attaches the inflated children to this view, so the findViewById calls below search
        // them.
        LayoutInflater.from(context).inflate(layout, this, true);

        commentIcon = findViewById(R.id.iv_comment);
        shareIcon = findViewById(R.id.iv_share);
        likeButton = findViewById(R.id.iv_like);

        commentCountText = findViewById(R.id.tv_comment);
        shareCountText = findViewById(R.id.tv_share);
        likeCountText = findViewById(R.id.tv_like);

        moreIcon = findViewById(R.id.iv_more);

        followContainer = findViewById(R.id.guide_follow_container);
        avatarView = findViewById(R.id.head_iv);
        followButton = findViewById(R.id.follow_tv);

        // 126 dp converted to pixels for this context's density, so the slide covers the same
        // physical length on screens of different density.
        slideDistance = DensityUtils.dpToPx(context, 126.0F);
    }

    public void dismissFollowGuide() {
        dismissFollowGuideAfter(0);
    }

    /**
     * delay is the start delay, in milliseconds, of the hide animation.
     */
    public void dismissFollowGuideAfter(int delay) {
        if (followContainer == null) {
            return;
        }
        animateHideFollowGuide(delay);
        // Removing the queued hideRunnable keeps the 3000 ms auto-hide from firing again after an
        // explicit dismiss; removing a runnable that is not queued has no effect.
        ServiceHub.getInstance().getCommonService()
                .getHandler().removeCallbacks(hideRunnable);
    }

    /**
     * Shows the guide only when the model says the author is not followed (getIsFollowed() other
     * than 1), the author exists and is not the logged-in account, and the guide is not already
     * visible; otherwise it returns with no change.
     */
    public void bindFollowGuide(DynamicModel dynamicModel, AttentionButton.FollowCallback callback) {
        if (AppConstants.boxedFalseCopy2) {
            return;
        }
        if (followContainer == null || dynamicModel == null) {
            return;
        }
        if (dynamicModel.getIsFollowed() == 1) {
            return;
        }

        DataLogin author = dynamicModel.getUserResp();
        if (author == null) {
            return;
        }
        if (author.getId() == ServiceHub.getInstance()
                .getAccountService()
                .getAccountId()) {
            return;
        }
        // Returning while visible keeps a second bind from restarting the slide or posting another
        // hide.
        if (followContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        showFollowGuide();
        // Auto-hides the guide 3000 ms later through hideRunnable, which dismissFollowGuide can
        // cancel.
        ServiceHub.getInstance().getCommonService()
                .getHandler().postDelayed(hideRunnable, 3000);

        avatarView.setData(author);
        followButton.setFollowed(false);
        // userId is captured in a final local so the click listener below opens this author's
        // profile.
        final long userId = author.getId();
        followButton.bindFollow(userId, callback);
        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpServiceLocator.getInstance()
                        .getPersonJumpService()
                        .openAccountInfo(getContext(), userId);
                // Hides the guide right after opening the profile and cancels the pending
                // auto-hide.
                dismissFollowGuide();
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so this exists before any guide method
     * can be called. The same instance is both posted and removed, which is what lets
     * removeCallbacks match it.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            animateHideFollowGuide(0);
        }
    };

    private void animateHideFollowGuide(int delay) {
        // Skipping a GONE container avoids animating a guide that is already hidden.
        if (followContainer != null
                && followContainer.getVisibility() != GONE) {
            ObjectAnimator showAnim = ObjectAnimator.ofFloat(followContainer, "TranslationX",
                    0, slideDistance);
            showAnim.setDuration(500);
            showAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            showAnim.setStartDelay(delay);
            // Ending, cancelling or pausing the animation all leave the container GONE, so
            // showFollowGuide's visibility check can later show it again.
            showAnim.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationPause(Animator animation) {
                    followContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    followContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    followContainer.setVisibility(View.GONE);

                }
            });
            showAnim.start();
        }
    }

    private void showFollowGuide() {
        if (AppConstants.boxedFalseCopy2) {
            return;
        }
        // Making it visible before the animation lets the slide from slideDistance to 0 be seen,
        // and the check avoids restarting a slide that is already showing.
        if (followContainer != null
                && followContainer.getVisibility() != VISIBLE) {
            followContainer.setVisibility(VISIBLE);

            ObjectAnimator showAnim = ObjectAnimator.ofFloat(followContainer, "TranslationX",
                    slideDistance, 0);
            showAnim.setDuration(500);
            showAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            showAnim.start();
        }
    }

    /**
     * The first argument is a color resource resolved through ResourceUtils and applied to all
     * three count labels; the others are drawable ids, and the like icon becomes the button's
     * inactive image.
     */
    public void setColorConfig(int shareCountColorId, int shareIconId, int commentIconId, int likeIconId, int moreIconId) {
        shareCountText.setTextColor(ResourceUtils.getColor(shareCountColorId));
        commentCountText.setTextColor(ResourceUtils.getColor(shareCountColorId));
        likeCountText.setTextColor(ResourceUtils.getColor(shareCountColorId));

        shareIcon.setImageResource(shareIconId);
        commentIcon.setImageResource(commentIconId);
        likeButton.setInactiveImage(likeIconId);
        moreIcon.setImageResource(moreIconId);
    }

    /**
     * dynamicModel must not be null, since its getters are called without a check.
     */
    public void setData(DynamicModel dynamicModel) {
        int commentCount = dynamicModel.getCommentCount();
        // A positive count shows the number, so 12 gives "12"; zero or a negative count shows the
        // comment label string instead. The like label below follows the same rule.
        commentCountText.setText(commentCount > 0 ? String.valueOf(commentCount) :
                StringResUtil.getString(getContext(), R.string.comment_common_comment));
        shareCountText.setText(StringResUtil.getString(getContext(), R.string.common_share));
        int likeCount = dynamicModel.getLikeCount();
        likeCountText.setText(likeCount > 0 ? String.valueOf(likeCount) :
                StringResUtil.getString(getContext(), R.string.comment_common_zan));
        // The like button is checked only when getIsLike() returns exactly 1.
        likeButton.setChecked(dynamicModel.getIsLike() == 1);

        // Calling setData after bindFollowGuide starts hiding the guide that was just shown.
        dismissFollowGuide();
    }
}
