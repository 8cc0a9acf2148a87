/*
 * Shows a two-sided PK score bar with at most one overlay riding on it. updatePk takes both totals
 * and each side's prop lists and picks one overlay type: none, a looping Lottie, or an assist or
 * absorb card view. It then moves the ProgressBar to our share of the combined total, either
 * directly or through a short ValueAnimator. updateCardMargin shifts the overlay so its centre
 * follows the progress point; this needs the measured bar width, which is read in a posted call
 * when unknown, on configuration changes and on becoming visible. The last totals, the overlay
 * type and the reusable animator persist between calls until reset, which also runs on detach.
 */
package com.solrino.room.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.pk.DataPKPropDetail;
import com.solrino.room.R;
import com.solrino.room.pk.view.PkProgressAbsorbCardAnimView;
import com.solrino.room.pk.view.PkProgressAssistCardAnimView;
import com.solrino.room.pk.view.PkProgressPropCardAnimView;
import com.solrino.sharedbox.utils.DisplayUtils;
import app.log.AppLogger;

import java.util.List;

/**
 * PK进度条及道具信息
 */
public class PKProgressView extends RelativeLayout {
    public final String TAG = "PKProgressView";

    /**
     * No overlay at all; it is the starting value of currentPropType and the only result on
     * low-memory devices. The card types are passed straight to the card view constructors as
     * their type argument.
     */
    private static final int TYPE_NONE = 0;
    /** PK进行中 lottie */
    public static final int TYPE_PK_LOTTIE = 1;
    /** 己方助力牌 */
    public static final int TYPE_ASSIST_CARD_SELF = 3;
    /** 对方助力牌 */
    public static final int TYPE_ASSIST_CARD_OPPONENT = 4;
    /** 双方都是助力牌 */
    public static final int TYPE_ASSIST_CARD_BOTH = 2;
    /** 己方吸星牌 */
    public static final int TYPE_ABSORB_CARD_SELF = 5;
    /** 对方吸星牌 */
    public static final int TYPE_ABSORB_CARD_OPPONENT = 6;

    /**
     * Duration in milliseconds of each progress animation, which runs only while an overlay is
     * shown.
     */
    public static final long ANIM_DURATION = 150;

    private TextView ourTotalNumView;
    private TextView opponentTotalNumView;
    private ProgressBar progressBar;
    private FrameLayout propContainer;

    private ValueAnimator progressAnimator;

    /**
     * Measured pixel width of the bar, 0 until updateProgressWidth runs; while it is 0,
     * updateCardMargin leaves the overlay where it is.
     */
    private int progressBarWidth;
    /** pk进行时的lottie */
    private LottieAnimationView pkLottieView;

    /**
     * -1 means no totals have been applied yet; updatePk clamps it to 0 with Math.max, so the
     * first card update receives the full totals as its increments.
     */
    private long ourTotal = -1;
    private long opponentTotal = -1;
    /**
     * Compared with the freshly computed type so the overlay view is rebuilt only when the type
     * changes.
     */
    private int currentPropType;
    /** 低性能设备不显示属性卡 */
    private boolean lowPerformance;
    /** lottie宽度和高度 */
    private int lottieWidth;

    private int lottieHeight;

    public PKProgressView(Context context) {
        this(context, null);
    }

    public PKProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PKProgressView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
        initConfig(context);
    }

    /**
     * 更新PK进度
     *
     * @param ourTotal         本方数值
     * @param opponentTotal    对方数值
     * @param ourPropDetails   本方pk道具信息
     * @param oppoPropDetails  对方pk道具信息
     */
    public void updatePk(long ourTotal, long opponentTotal,
                         List<DataPKPropDetail> ourPropDetails,
                         List<DataPKPropDetail> oppoPropDetails) {
        // 宽度未知时，可能view还没有布局，尝试刷新宽度
        if (progressBarWidth <= 0) {
            // The width is read later in a posted call, so this update may skip overlay
            // positioning; updateProgressWidth repositions the overlay once the width arrives.
            refreshWidthLater();
        }

        // 检查是否切换道具，是否更新了数值
        int newPropType = computePropType(ourPropDetails, oppoPropDetails);
        boolean changeProp = newPropType != currentPropType;
        // A change in either total counts as new data, even when the overlay stays the same.
        boolean changePkData = ourTotal != this.ourTotal || this.opponentTotal != opponentTotal;
        // 道具类型和数值都未改变，无需刷新
        if (!changeProp && !changePkData) {
            return;
        }

        // 终止正在进行的进度条动画
        if (progressAnimator != null && progressAnimator.isRunning()) {
            // end() jumps the old animation to its final value, so getProgress below starts the
            // new animation from the previous target, not from a frame in between.
            progressAnimator.end();
        }

        if (changeProp) {
            currentPropType = newPropType;
            updatePropView(newPropType);
        }

        int targetProgress = calcProgress(ourTotal, opponentTotal);
        int startProgress = progressBar != null ? progressBar.getProgress() : 0;

        // With no overlay the bar jumps straight to the target without animating, and any leftover
        // overlay is removed first.
        if (currentPropType == TYPE_NONE) {
            // 移除cards
            if (propContainer != null && propContainer.getChildCount() > 0) {
                propContainer.removeAllViews();
            }

            setProgressSafely(targetProgress);
            updateCardMargin(targetProgress);
        } else {
            // 更新卡牌进度
            View child = propContainer.getChildAt(0);
            // Sends increments since the last update, e.g. a previous ourTotal of 100 and a new
            // one of 130 sends 30 for our side.
            if (child instanceof PkProgressPropCardAnimView) {
                ((PkProgressPropCardAnimView) child).onCardProgress(newPropType,
                        ourTotal - Math.max(this.ourTotal, 0),
                        opponentTotal - Math.max(this.opponentTotal, 0));
            }

            // Created once and reused; reset drops it, so the next overlay update builds a new one
            // with its listener.
            if (progressAnimator == null) {
                progressAnimator = new ValueAnimator();
                progressAnimator.setDuration(ANIM_DURATION);
                progressAnimator.setInterpolator(new LinearInterpolator());
                progressAnimator.addUpdateListener(this::onProgressAnimUpdate);
            }

            // Replaces the range of any earlier run, from the bar's current value to the new
            // target.
            progressAnimator.setIntValues(startProgress, targetProgress);
            progressAnimator.start();
        }

        // The stored totals change only here, after the increments above were computed from the
        // old values; the early return leaves them unchanged.
        updateTotalText(ourTotal, opponentTotal);
    }

    /**
     * Clears the container and adds at most one child for the type; TYPE_NONE and unknown values
     * leave it empty. Card views are given their own reported width and wrap their height.
     */
    private void updatePropView(int newPropType) {
        if (propContainer == null) {
            return;
        }
        propContainer.removeAllViews();

        switch (newPropType) {
            case TYPE_PK_LOTTIE:
                // The Lottie view is cached across type changes, and getPkLottieAnimView restarts
                // its playback each time it is added.
                propContainer.addView(getPkLottieAnimView());
                break;
            case TYPE_ASSIST_CARD_BOTH:
            case TYPE_ASSIST_CARD_SELF:
            case TYPE_ASSIST_CARD_OPPONENT:
                PkProgressAssistCardAnimView assistCardAnimView = new PkProgressAssistCardAnimView(getContext(), null, 0, newPropType);
                propContainer.addView(assistCardAnimView, new ViewGroup.LayoutParams(assistCardAnimView.getPkAnimViewWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case TYPE_ABSORB_CARD_SELF:
            case TYPE_ABSORB_CARD_OPPONENT:
                PkProgressAbsorbCardAnimView absorbCardAnimView = new PkProgressAbsorbCardAnimView(getContext(), null, 0, newPropType);
                propContainer.addView(absorbCardAnimView, new ViewGroup.LayoutParams(absorbCardAnimView.getPkAnimViewWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
            default:
                break;
        }
    }

    /**
     * 计算是否需要展示lottie/或者展示那种属性卡
     *
     * @param ours           本方道具
     * @param opponents      对方道具
     * @return 属性卡道具类型
     * @see PKProgressView#TYPE_PK_LOTTIE
     * @see PKProgressView#TYPE_ABSORB_CARD_OPPONENT
     * @see PKProgressView#TYPE_ABSORB_CARD_SELF
     * @see PKProgressView#TYPE_ASSIST_CARD_BOTH
     * @see PKProgressView#TYPE_ASSIST_CARD_SELF
     * @see PKProgressView#TYPE_ASSIST_CARD_OPPONENT
     */
    private int computePropType(List<DataPKPropDetail> ours, List<DataPKPropDetail> opponents) {
        // On low-memory devices no overlay is ever chosen, so the bar always updates without
        // animation.
        if (lowPerformance) {
            return TYPE_NONE;
        }
        DataPKPropDetail our = findCardProp(ours);
        DataPKPropDetail opponent = findCardProp(opponents);

        // When both sides hold a card, two assist cards give TYPE_ASSIST_CARD_BOTH. Otherwise the
        // card used later wins, and ties go to our side; e.g. our absorb used at 500 against their
        // assist at 400 gives TYPE_ABSORB_CARD_SELF.
        if (our != null && opponent != null) {
            if (our.isAssistCardProp() && opponent.isAssistCardProp()) {
                return TYPE_ASSIST_CARD_BOTH;
            } else if (our.getPropUseTime() >= opponent.getPropUseTime()) {
                int ourType = propTypeFor(true, our);
                if (ourType != -1) {
                    return ourType;
                }
            } else {
                int opponentType = propTypeFor(false, opponent);
                if (opponentType != -1) {
                    return opponentType;
                }
            }
        } else if (our != null) {
            int ourType = propTypeFor(true, our);
            if (ourType != -1) {
                return ourType;
            }
        } else if (opponent != null) {
            int opponentType = propTypeFor(false, opponent);
            if (opponentType != -1) {
                return opponentType;
            }
        }

        // 默认都是lottie
        return TYPE_PK_LOTTIE;
    }

    /**
     * Returns the most recently used assist or absorb card in the list, skipping null entries and
     * other props. Replacement needs a strictly later use time, so on a tie the earlier list entry
     * is kept; a null or empty list gives null.
     */
    private DataPKPropDetail findCardProp(List<DataPKPropDetail> propList) {
        if (propList == null || propList.size() <= 0) {
            // 无道具
            return null;
        }
        DataPKPropDetail result = null;
        for (DataPKPropDetail prop : propList) {
            if (prop == null) {
                continue;
            }

            if (!prop.isAssistCardProp() && !prop.isAbsorbCardProp()) {
                // 当前不属于处理的pk卡牌类型
                continue;
            }

            if (result != null && result.getPropUseTime() >= prop.getPropUseTime()) {
                continue;
            }

            result = prop;
        }
        return result;
    }

    /**
     * @return 使用card type
     */
    private int propTypeFor(boolean isSelf, DataPKPropDetail prop) {
        // -1 marks a prop that is neither kind of card, and the caller then falls through to the
        // Lottie default.
        if (prop != null) {
            if (prop.isAssistCardProp()) {
                return isSelf ? TYPE_ASSIST_CARD_SELF : TYPE_ASSIST_CARD_OPPONENT;
            }
            if (prop.isAbsorbCardProp()) {
                return isSelf ? TYPE_ABSORB_CARD_SELF : TYPE_ABSORB_CARD_OPPONENT;
            }
        }
        return -1;
    }

    /**
     * Built on first use at a fixed 200 by 18 dp size with infinite repeat; reset discards it, so
     * a later call creates a new one.
     */
    private View getPkLottieAnimView() {
        if (pkLottieView == null) {
            pkLottieView = new LottieAnimationView(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(lottieWidth, lottieHeight);
            pkLottieView.setLayoutParams(layoutParams);
            pkLottieView.setAnimation("pk_lizi.json");
            pkLottieView.setImageAssetsFolder("pkimages");
            pkLottieView.setRepeatCount(ValueAnimator.INFINITE);
        }
        pkLottieView.playAnimation();
        return pkLottieView;
    }

    /**
     * 计算进度
     *
     * @param ourTotal      本方数值
     * @param opponentTotal 对方数值
     * @return int 进度值
     */

    private int calcProgress(long ourTotal, long opponentTotal) {
        // Returns our side's share of the bar's max in progress units, which fills the bar from
        // our side.
        if (progressBar == null) {
            return 0;
        }
        int maxProgress = progressBar.getMax();
        if (ourTotal == 0 && opponentTotal == 0) {
            // Both totals at zero put the bar at the midpoint, e.g. 50 of 100.
            return maxProgress / 2;
        }

        long sum = ourTotal + opponentTotal;
        // The product is computed in long before dividing: max 100 with totals 30 and 70 gives 30,
        // while 1 against 299 gives 0, which is raised to 1 below.
        int ourProgress = (int) (maxProgress * ourTotal / sum);
        // 本方有数值时至少显示1
        if (ourProgress == 0 && ourTotal > 0) {
            ourProgress = 1;
        }
        return ourProgress;
    }

    private void initConfig(Context context) {
        // The memory state is read once at construction and holds for the view's lifetime.
        lowPerformance = DeviceUtils.isMemoryLow();
        currentPropType = TYPE_NONE;
        lottieWidth = DisplayUtils.dpToPxInt(200);
        lottieHeight = DisplayUtils.dpToPxInt(18);
    }

    private void refreshWidthLater() {
        if (progressBar == null) {
            return;
        }

        // A hidden bar is skipped; onVisibilityChanged calls this again when the view turns
        // VISIBLE.
        if (!progressBar.isShown()) {
            // 不显示不需要更新
            return;
        }
        progressBar.post(this::updateProgressWidth);
    }

    /**
     * 初始化view
     */
    private void initViews(Context context) {
        View root = LayoutInflater.from(context)
                .inflate(R.layout.layout_pk_progress_view,
                        this);

        progressBar = root.findViewById(R.id.progressBar);
        ourTotalNumView = root.findViewById(R.id.tv_our_total_num);
        opponentTotalNumView = root.findViewById(R.id.tv_opponent_total_num);

        propContainer = root.findViewById(R.id.fl_pk_anim_container);
    }

    /**
     * Runs from the posted call. When the width differs from the stored one, it stores the new
     * width and repositions the overlay at the current progress; otherwise it returns.
     */
    private void updateProgressWidth() {
        int width = progressBar.getWidth();
        if (width == progressBarWidth) {
            return;
        }

        progressBarWidth = width;

        updateCardMargin(progressBar.getProgress());

        AppLogger.liveInfo(TAG, "mPkProgressBarWidth = " + progressBarWidth);
    }

    /**
     * Each animation frame moves the bar and the overlay together so the card stays on the
     * progress point.
     */
    private void onProgressAnimUpdate(ValueAnimator animation) {
        int val = (int) animation.getAnimatedValue();
        setProgressSafely(val);

        updateCardMargin(val);
    }

    private void updateCardMargin(int targetProgress) {
        if (progressBarWidth <= 0 || progressBar == null || propContainer == null) {
            return;
        }

        // 让卡牌跟随进度位置水平移动
        View child = propContainer.getChildAt(0);
        if (child == null) {
            return;
        }
        // Pixels per progress unit: with a width of 600 and a max of 100 the ratio is 6, so
        // progress 40 maps to 240 px, minus half the overlay width.
        float ratio = progressBarWidth * 1f / progressBar.getMax();
        int marginStart = (int) (targetProgress * ratio) - getCardOffset(child);
        final ViewGroup.LayoutParams lp = child.getLayoutParams();
        // Only FrameLayout params carry the start margin used here; any other kind leaves the
        // overlay in place.
        if (!(lp instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams kfLp = (FrameLayout.LayoutParams) lp;
        // Skips setLayoutParams when the margin is unchanged, which avoids a layout request on
        // every animation frame.
        if (kfLp.getMarginStart() == marginStart) {
            return;
        }

        kfLp.setMarginStart(marginStart);
        child.setLayoutParams(kfLp);
    }

    /**
     * Half the overlay width, so the overlay is centred on the progress point instead of starting
     * at it.
     */
    private int getCardOffset(View child) {
        if (child instanceof LottieAnimationView) {
            // 需要在当前位置居中
            return lottieWidth / 2;
        } else if (child instanceof PkProgressPropCardAnimView) {
            return ((PkProgressPropCardAnimView) child).getPkAnimViewWidth() / 2;
        }
        return 0;
    }

    private void setProgressSafely(int newProgress) {
        if (progressBar == null || progressBar.getProgress() == newProgress) {
            // 空对象或者进度未变
            return;
        }
        progressBar.setProgress(newProgress);
    }

    private void updateTotalText(long ourTotal, long opponentTotal) {
        this.ourTotal = ourTotal;
        this.opponentTotal = opponentTotal;

        if (ourTotalNumView != null) {
            ourTotalNumView.setText(NumberFormatUtil.formatNumber(ourTotal));
        }
        if (opponentTotalNumView != null) {
            opponentTotalNumView.setText(NumberFormatUtil.formatNumber(opponentTotal));
        }
    }

    /**
     * Sets the totals to 0 rather than -1, cancels and drops the animator and the Lottie view, and
     * empties the container; a following update with zero totals and no overlay type returns
     * early.
     */
    public void reset() {
        ourTotal = 0;
        opponentTotal = 0;
        currentPropType = TYPE_NONE;

        if (pkLottieView != null && pkLottieView.isAnimating()) {
            pkLottieView.cancelAnimation();
        }
        pkLottieView = null;

        if (progressAnimator != null) {
            if (progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
        }
        progressAnimator = null;

        if (propContainer != null) {
            propContainer.removeAllViews();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshWidthLater();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops animations and releases the overlay views whenever the view leaves the window.
        this.reset();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            refreshWidthLater();
        }
    }
}
