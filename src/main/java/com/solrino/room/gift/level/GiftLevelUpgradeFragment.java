/*
 * Gift upgrade notice shown as a child fragment. showInContainer puts the upgrade info into the
 * arguments and adds the fragment under a fixed tag, and it refuses a second copy while one is
 * present. onCreateView inflates the layout, and initView fills in the gift picture, the texts and
 * the star view. initView then starts the entrance animations: the background fades in, the gift
 * pops in, one star per current level appears in turn, and the text and button slide 3dp up into
 * place. Every started animator is kept in a field so onDestroyView can cancel it, and the OK
 * button removes the fragment through the parent's child fragment manager.
 */
package com.solrino.room.gift.level;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.basemodule.utils.HighlightTextUtils;
import com.solrino.collect.prinolia.level.GiftGradeStarView;
import com.solrino.room.R;
import com.solrino.room.gift.level.data.DataGiftUpgradeInfo;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import app.log.AppLogger;

public class GiftLevelUpgradeFragment extends BaseFragment {
    public static final String TAG = "GIFT_LEVEL_UPGRADE";

    /**
     * Argument key written by showInContainer and read back by initView.
     */
    private static final String KEY_UPGRADE_INFO = "upgrade_info";
    /**
     * Length in ms of each entrance animation; addStarViews also uses it as the delay step between
     * stars.
     */
    private static final long ANIMATION_DURATION = 300;
    /**
     * Container the stars are added to; initView sets it before calling addStarViews, which needs
     * it.
     */
    private ConstraintLayout bgContainer;
    /**
     * Every ViewPropertyAnimator started by initView and addStarViews, kept so onDestroyView can
     * cancel them.
     */
    private List<ViewPropertyAnimator> animators;
    private ValueAnimator shakeAnimator;

    /**
     * Adds currentLevel star images pinned to the start edge of the gift_level_star view, each
     * shifted right by its index, and animates each from invisible at triple size to normal size.
     * It needs bgContainer and animators to be set already, so initView calls it last. A level of
     * zero or less adds nothing.
     */
    private void addStarViews(int currentLevel, boolean isAwake) {
        Context context = getContext();
        int starWidth = DensityUtils.dpToPx(context, 16.0f);
        int starHeight = DensityUtils.dpToPx(context, 23.0f);
        int starSpacing = DensityUtils.dpToPx(context, 5.0f);
        float pivotX = starWidth / 2.0f;
        float pivotY = starHeight / 2.0f;
        int imageRes = isAwake ?
                R.drawable.base_icon_gift_level_awake : R.drawable.base_icon_gift_level_light;
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        for (int i = 0; i < currentLevel; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(imageRes);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(starWidth, starHeight);
            layoutParams.startToStart = R.id.gift_level_star;
            layoutParams.topToTop = R.id.gift_level_star;
            layoutParams.bottomToBottom = R.id.gift_level_star;
            bgContainer.addView(imageView, layoutParams);
            if (i > 0) {
                // Offset is i*(width+spacing): with 16dp stars and 5dp gaps the third star (i=2)
                // sits 42dp right of the first.
                imageView.setTranslationX(i * starWidth + i * starSpacing);
            }
            // Pivot at the star's centre, so it shrinks from 3x toward its own middle rather than
            // its top-left corner.
            imageView.setPivotX(pivotX);
            imageView.setPivotY(pivotY);
            imageView.setAlpha(0);
            imageView.setScaleX(3.0f);
            imageView.setScaleY(3.0f);
            ViewPropertyAnimator animator = imageView.animate();
            // Star i starts after (i+1)*300 ms, so the first waits for the 300 ms background and
            // gift animations; with 3 stars they begin at 300, 600 and 900 ms.
            animator.setStartDelay((i + 1) * ANIMATION_DURATION).setDuration(ANIMATION_DURATION)
                    .setInterpolator(interpolator).scaleX(1.0f).scaleY(1.0f).alpha(1.0f).start();
            animators.add(animator);
        }
    }

    /**
     * When the arguments hold no DataGiftUpgradeInfo, the method only logs, and the inflated
     * layout stays unfilled and unanimated.
     */
    private void initView(View view) {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getSerializable(KEY_UPGRADE_INFO) instanceof DataGiftUpgradeInfo) {
            DataGiftUpgradeInfo upgradeInfo = (DataGiftUpgradeInfo) arguments.getSerializable(KEY_UPGRADE_INFO);
            if (upgradeInfo == null) {
                AppLogger.common("DataGiftUpgradeInfo error");
                return;
            }
            View ivGiftView = view.findViewById(R.id.gift_pic);
            ImageLoadOptions options = ImageLoadOptions.create()
                    .setPlaceholderAndErrorDrawable(R.drawable.rank_li_icon_regift_n)
                    .setResizeSizeDp(120, 120);
            UxinImageLoader.getInstance().displayWithOptions((ImageView) ivGiftView, upgradeInfo.getPic(), options);
            TextView tvUpgrade = (TextView) view.findViewById(R.id.tv_upgrade);
            tvUpgrade.setText(formatColoredText(R.string.live_gift_upgrade_text, upgradeInfo.getGoodsName()));
            int currentLevel = upgradeInfo.getCurrentLevel();
            int upLimit = upgradeInfo.getMaxLevel();
            TextView levelTv = (TextView) view.findViewById(R.id.next_level_tv);
            // The next-level line is hidden only when a positive max is known and has been
            // reached, so a max of 0 or less always shows it. For example, level 5 of max 5 hides
            // it, and level 4 of max 5 shows the next level.
            if (upLimit > 0 && currentLevel >= upLimit) {
                levelTv.setVisibility(View.GONE);
            } else {
                levelTv.setVisibility(View.VISIBLE);
                levelTv.setText(formatColoredText(R.string.live_gift_upgrade_next_level,
                        String.valueOf(upgradeInfo.getNextLevel())));
            }
            boolean isAwakened = upgradeInfo.isAwakened();
            GiftGradeStarView starView = (GiftGradeStarView) view.findViewById(R.id.gift_level_star);
            // The star view gets only the awake state and the max level; the lit stars for the
            // current level are added on top of it by addStarViews.
            starView.getConfig()
                    .setAwake(isAwakened)
                    .setMaxLevel(upLimit)
                    .apply();
            View btnOK = view.findViewById(R.id.btn_i_know);
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeSelf();
                }
            });
            // Created only after the argument checks pass, so it stays null on invalid input;
            // onDestroyView checks for that.
            animators = new ArrayList<>(10);

            bgContainer = (ConstraintLayout) view.findViewById(R.id.bg_container);
            // Background goes from half to full opacity over 300 ms.
            bgContainer.setAlpha(0.5f);
            ViewPropertyAnimator animator = bgContainer.animate();
            animator.setDuration(ANIMATION_DURATION).alpha(1.0f).start();
            animators.add(animator);

            // Gift starts hidden at zero size; the overshoot interpolator grows it slightly past
            // full size before settling.
            ivGiftView.setAlpha(0.0f);
            ivGiftView.setScaleX(0.0f);
            ivGiftView.setScaleY(0.0f);
            ViewPropertyAnimator giftAnimator = ivGiftView.animate();
            giftAnimator.setDuration(ANIMATION_DURATION).setInterpolator(new OvershootInterpolator())
                    .scaleX(1.0f).scaleY(1.0f).alpha(1.0f).start();
            animators.add(giftAnimator);
            addStarViews(upgradeInfo.getCurrentLevel(), isAwakened);

            // Exactly four views; the update listener loops over indexes 0 to 3, so this list and
            // that loop must stay in step.
            List<View> animatedViews = new ArrayList<>(4);
            animatedViews.add(tvUpgrade);
            animatedViews.add(starView);
            animatedViews.add(levelTv);
            animatedViews.add(btnOK);
            // translationY animates from 3dp to 0 over 300 ms, so all four views start 3dp lower
            // and rise into place together with the background fade.
            shakeAnimator = ValueAnimator.ofInt(DisplayUtils.dpToPxInt(3), 0);
            shakeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    for (int i = 0; i < 4; i++) {
                        animatedViews.get(i).setTranslationY(value);
                    }
                }
            });
            shakeAnimator.setDuration(ANIMATION_DURATION);
            shakeAnimator.start();
        } else {
            AppLogger.common("DataGiftUpgradeInfo error");
        }
    }

    /**
     * Formats the string resource with value and passes the result, with the color_fed36a colour,
     * to HighlightTextUtils.getHighlightedText.
     */
    @NonNull
    private CharSequence formatColoredText(@StringRes int resId, String value) {
        return HighlightTextUtils.getHighlightedText(StringResUtil.formatString(resId, value),
                getResources().getColor(R.color.color_fed36a));
    }

    /**
     * Removes this fragment through the parent's child fragment manager, the same one
     * showInContainer adds it to; with no parent it only logs. Committing with state loss allowed
     * lets a tap after the host saved its state still remove the fragment.
     */
    private void removeSelf() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            AppLogger.liveInfo("Parent is null,but how to show self？");
            return;
        }
        FragmentManager fm = parent.getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(this);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds a new instance to containerID among the parent's child fragments under TAG; a null
     * parent does nothing.
     */
    public static void showInContainer(@IdRes int containerID, Fragment parent, DataGiftUpgradeInfo data) {
        if (parent == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_UPGRADE_INFO, data);
        GiftLevelUpgradeFragment fragment = new GiftLevelUpgradeFragment();
        fragment.setArguments(bundle);
        FragmentManager fm = parent.getChildFragmentManager();
        Fragment tempFragment = fm.findFragmentByTag(TAG);
        // A fragment already registered under TAG makes this call a no-op, so only one notice
        // shows at a time.
        if (tempFragment instanceof GiftLevelUpgradeFragment) {
            AppLogger.liveInfo("already showing,abandon this time ...");
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(containerID, fragment, TAG);
        // The synchronous commit makes the fragment findable by TAG before this method returns,
        // which the duplicate check on the next call relies on.
        transaction.commitNowAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_level_upgrade,
                container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels every stored animator so none keeps changing views of the destroyed layout; the
        // fields are nulled, so repeated calls skip this work.
        if (animators != null) {
            for (int i = 0, count = animators.size(); i < count; i++) {
                ViewPropertyAnimator animator = animators.get(i);
                if (animator != null) {
                    animator.cancel();
                }
            }
            animators.clear();
            animators = null;
        }
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
            // Removing the listener as well keeps the cancelled animator from holding the four
            // views through its closure.
            shakeAnimator.removeAllUpdateListeners();
            shakeAnimator = null;
        }
        super.onDestroyView();
    }
}
