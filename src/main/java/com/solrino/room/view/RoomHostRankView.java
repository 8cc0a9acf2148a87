/*
 * A FrameLayout widget that shows a host's rank badge, an optional score and a feed-rank section
 * inside a rounded, gradient-stroked border drawn behind its children. setAnchorRankInfo picks the
 * badge and text from the rank type and passes score visibility to setScoreVisible, which shares
 * the expanded flag and collapsedWidth with toggleExpand through updateExpandedState. toggleExpand
 * animates the layout width between collapsedWidth (captured once from the measured height) and
 * the freshly measured content width, while a second animator fades in the rank container's later
 * children. Both animators are created lazily and torn down on detach. Clicks are debounced and
 * forwarded with the rankType and alert from the last rank update.
 */
package com.solrino.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.data.home.DataFeedIndex;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.room.R;
import com.solrino.sharedbox.ext.ViewUtils;

import account.ServiceHub;
import app.log.AppLogger;
import ui.click.DebouncedClickListener;

/**
 * 主播排行视图，可展开或收起分数区域
 */
public class RoomHostRankView extends FrameLayout {

    /**
     * Tag for the log lines written by setFeedIndex.
     */
    private static final String TAG = "RoomHostRankView";

    private View rootView;
    private TextView rankText;
    private TextView scoreText;
    private View divider;
    private NumberRollView feedNumberView;
    private RoomFeedsView feedsView;

    private int rankType;
    private String alert;

    private OnRankViewClickListener clickListener;

    /**
     * Created lazily by toggleExpand; cancelAnimators cancels it, strips its listeners and nulls
     * it, so the next toggle builds a fresh one.
     */
    private ValueAnimator expandAnimator;
    private ValueAnimator childAlphaAnimator;
    /**
     * Stays 0 until the first expanded-state change, when it takes the measured height, so the
     * collapsed form is as wide as it is tall.
     */
    private int collapsedWidth = 0;
    /**
     * Recomputed at every start of the width animator, so content changes between toggles are
     * picked up.
     */
    private int expandDelta = 0;
    private boolean expanded = true;

    private ViewGroup rankContainer;

    /**
     * Shared by the fill and stroke passes in drawBorder, which resets its style, shader and color
     * on every call.
     */
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Shader gradientShader;
    private static final float STROKE_WIDTH_DP = 0.5f;
    private static final int CORNER_RADIUS_DP = 100;
    private static final int FEED_TEXT_SIZE = 12;
    private int cornerRadius;
    private int strokeColor;

    private static final int BORDER_ALPHA = 250;

    private static final long WIDTH_ANIM_DURATION = 250;
    private static final long CHILD_ALPHA_ANIM_DURATION = 200;

    private DataFeedIndex feedIndex;

    public RoomHostRankView(@NonNull Context context) {
        this(context, null);
    }

    public RoomHostRankView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomHostRankView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before setupClickListener, which uses rootView.
        initViews(context);
        setupClickListener();
    }

    /**
     * Insets the rect by the stroke width on each side, fills it with strokeColor, then strokes
     * the same rect with the gradient. Example: a 1px stroke on a 100x40 view gives a rect from
     * (1,1) to (99,39).
     */
    private void drawBorder(Canvas canvas) {
        float gapW = borderPaint.getStrokeWidth();
        float gapH = borderPaint.getStrokeWidth();
        float right = getWidth() - gapW;
        float bottom = getHeight() - gapH;
        borderPaint.setStyle(Paint.Style.FILL);
        // The shader is cleared first because a set shader would override the plain fill color.
        borderPaint.setShader(null);
        borderPaint.setColor(strokeColor);
        canvas.drawRoundRect(gapW, gapH, right, bottom, cornerRadius, cornerRadius, borderPaint);
        // Built once, spanning the view height at first draw, and reused on later draws.
        if (gradientShader == null) {
            Resources res = getResources();
            int[] gradientColors = {ResourcesCompat.getColor(res, R.color.color_FF9AC6, null),
                    ResourcesCompat.getColor(res, R.color.color_FFB5B5, null), 0xFFFFFFFF};
            gradientShader = new LinearGradient(0, 0, 0, getHeight(), gradientColors, null,
                    Shader.TileMode.CLAMP);
        }
        // Replaces the alpha of the current color; with the shader set, this alpha modulates the
        // gradient.
        borderPaint.setAlpha(BORDER_ALPHA);
        borderPaint.setShader(gradientShader);
        borderPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(gapW, gapH, right, bottom, cornerRadius, cornerRadius, borderPaint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The border is drawn before the children, so they render over it.
        drawBorder(canvas);
        super.dispatchDraw(canvas);
    }

    /**
     * Fades every child of rankContainer except the first from 0 to 1; the first child's alpha is
     * never touched.
     */
    private ValueAnimator getRankChildValueAnimator() {
        if (childAlphaAnimator == null) {
            childAlphaAnimator = ValueAnimator.ofFloat(0f, 1f);
            childAlphaAnimator.setDuration(CHILD_ALPHA_ANIM_DURATION);
            childAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (null == animation) {
                        return;
                    }
                    float value = (float) animation.getAnimatedValue();
                    int childCount = rankContainer.getChildCount();
                    for (int i = 1; i < childCount; i++) {
                        rankContainer.getChildAt(i).setAlpha(value);
                    }
                }
            });
        }
        return childAlphaAnimator;
    }

    /**
     * The fraction runs from 0 to 1, and each update sets width = collapsedWidth + fraction *
     * expandDelta. Example: collapsedWidth 60 and content width 200 give a delta of 140, so
     * fraction 0.5 sets width 130; a reversed run goes from 200 back to 60.
     */
    private ValueAnimator createWidthAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(WIDTH_ANIM_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                expandDelta = measureContentWidth() - collapsedWidth;
                // With only one child there is nothing to fade, since the alpha animator skips
                // index 0.
                if (rankContainer.getChildCount() > 1) {
                    getRankChildValueAnimator().start();
                }
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (null == animation) {
                    return;
                }
                float value = (float) animation.getAnimatedValue();
                int width = (int) (collapsedWidth + value * expandDelta);
                setLayoutWidth(width);
            }
        });
        return animator;
    }

    private void setupClickListener() {
        // inflate with this as the parent returns this view, so clicks anywhere on the widget land
        // here.
        rootView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (clickListener != null) {
                    clickListener.onRankViewClick(RoomHostRankView.this, rankType, alert);
                }
            }
        });
    }

    private void initViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_room_host_rank_view, this);
        rankText = rootView.findViewById(R.id.tv_live_anchor_rank);
        scoreText = rootView.findViewById(R.id.tv_host_diamonds);
        divider = rootView.findViewById(R.id.line);
        feedNumberView = rootView.findViewById(R.id.tv_feed);
        feedsView = rootView.findViewById(R.id.feeds_view);
        // The size is converted from sp to pixels before being handed to the roll view.
        feedNumberView.setTextSize(DensityUtils.spToPx(getContext(), FEED_TEXT_SIZE));
        borderPaint.setDither(true);
        // Stroke width in pixels, also used as the inset in drawBorder.
        int strokeWidth = DisplayUtils.dpToPx(getContext(), STROKE_WIDTH_DP);
        borderPaint.setStrokeWidth(strokeWidth);
        cornerRadius = DensityUtils.dpToPx(getContext(), CORNER_RADIUS_DP);
        strokeColor = ResourcesCompat.getColor(getResources(), R.color.color_33FFB5B5, null);
        rankContainer = findViewById(R.id.ll_rank);
    }

    /**
     * A rank of zero or less forces type 1 with the empty badge and no text. A positive rank picks
     * the hour, day or week badge for types 1, 2 or 3. Any other type keeps its raw value and
     * leaves the badge as it was. Example: rank 0 with type 3 stores rankType 1. Score visibility
     * is then decided for the current account id.
     */
    public void setAnchorRankInfo(DataLiveAhchorRank rank) {
        if (rank == null) {
            return;
        }

        int rankValue = rank.getRank();
        long score = rank.getScore();
        rankType = rank.getType();
        alert = rank.getAlert();

        if (rankValue <= 0) {
            rankType = 1;
            rankText.setBackgroundResource(R.drawable.rank_icon_live_sale_none);
            rankText.setText("");
        } else {
            if (rank.getType() == 1) {
                rankType = 1;
                rankText.setBackgroundResource(R.drawable.rank_icon_live_sale_hour);
                rankText.setText(String.valueOf(rankValue));
            } else if (rank.getType() == 2) {
                rankType = 2;
                rankText.setBackgroundResource(R.drawable.rank_icon_live_sale_day);
                rankText.setText(String.valueOf(rankValue));
            } else if (rank.getType() == 3) {
                rankType = 3;
                rankText.setBackgroundResource(R.drawable.rank_icon_live_sale_week);
                rankText.setText(String.valueOf(rankValue));
            }
        }
        scoreText.setText(NumberFormatUtil.formatCount(score));
        boolean shown =
                rank.isShowScore(ServiceHub.getInstance().getAccountService().getAccountId());
        ViewUtils.setVisibleOrHidden(scoreText, shown);
        setScoreVisible(shown);
    }

    /**
     * 设置点击监听器
     * 
     * @param listener 点击监听器
     */
    public void setOnViewClickListener(OnRankViewClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach assumes the expanded form, so the next collapse request counts as a change.
        expanded = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimators();
    }

    public void setScoreText(long score) {
        scoreText.setText(NumberFormatUtil.formatCount(score));
    }

    /**
     * Switches width without animation: WRAP_CONTENT when showing, collapsedWidth when hiding.
     * Showing is ignored while the score is gone, and a request matching the current state does
     * nothing. Before the first measure pass collapsedWidth is captured as 0, so collapsing then
     * sets width 0.
     */
    public void setScoreVisible(boolean visible) {
        if (ViewUtils.isGone(scoreText) && visible) {
            return;
        }

        if (updateExpandedState(visible)) {
            return;
        }

        setLayoutWidth(visible ? ViewGroup.LayoutParams.WRAP_CONTENT : collapsedWidth);
    }

    /**
     * 以动画方式展开或收起视图宽度
     * 
     * @param expand 是否展开
     */
    public void toggleExpand(boolean expand, AnimatorListenerAdapter adapter) {
        // With the score gone the view is collapsed at once, and the adapter gets its end callback
        // right away with expandAnimator, which may still be null.
        if (ViewUtils.isGone(scoreText)) {
            setScoreVisible(false);
            if (adapter != null) {
                adapter.onAnimationEnd(expandAnimator);
            }
            return;
        }

        // No state change means nothing to animate, so the caller is told the run ended
        // immediately.
        if (updateExpandedState(expand)) {
            if (adapter != null) {
                adapter.onAnimationEnd(expandAnimator);
            }
            return;
        }
        if (expandAnimator == null) {
            expandAnimator = createWidthAnimator();
        }
        if (adapter != null) {
            // The adapter is attached for this run only and is removed when the run ends.
            expandAnimator.addListener(adapter);
            // One-shot listener that removes the caller's adapter and itself after the run.
            expandAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animation.removeListener(adapter);
                    animation.removeListener(this);
                }
            });
        }
        // Expanding plays the width animator forward from collapsedWidth; collapsing reverses the
        // same animator from full width back to collapsedWidth.
        if (expand) {
            expandAnimator.start();
        } else {
            expandAnimator.reverse();
        }
    }

    /**
     * Returns true when the requested state matches the current one, so callers skip work.
     * Otherwise it flips the flag and, while collapsedWidth is still 0 or less, captures the
     * measured height. Example: a measured height of 36px makes collapsedWidth 36.
     */
    private boolean updateExpandedState(boolean expand) {
        if (this.expanded == expand) {
            return true;
        }
        this.expanded = expand;
        if (collapsedWidth <= 0) {
            collapsedWidth = Math.max(getMeasuredHeight(), 0);
        }
        return false;
    }

    /**
     * Measures with unbounded width and the exact current height to find the full content width.
     * The result is floored at collapsedWidth so expandDelta never goes negative. The call
     * overwrites this view's measured size.
     */
    private int measureContentWidth() {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        return Math.max(getMeasuredWidth(), collapsedWidth);
    }

    /**
     * Listeners are removed as well as the runs being cancelled, and the fields are nulled so both
     * animators are rebuilt on next use.
     */
    private void cancelAnimators() {
        if (expandAnimator != null) {
            expandAnimator.cancel();
            expandAnimator.removeAllUpdateListeners();
            expandAnimator.removeAllListeners();
        }
        expandAnimator = null;

        if (childAlphaAnimator != null) {
            childAlphaAnimator.cancel();
            childAlphaAnimator.removeAllUpdateListeners();
            childAlphaAnimator.removeAllListeners();
        }
        childAlphaAnimator = null;
    }

    /**
     * Does nothing until the view has layout params from a parent.
     */
    private void setLayoutWidth(int width) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            return;
        }
        params.width = width;
        setLayoutParams(params);
    }

    /**
     * 设置 feed 排行信息
     *
     * @param feedIndex feed 排行信息
     */
    @Deprecated(since = "上层未发现该方法被调用，已废弃")
    public void setFeedIndex(DataFeedIndex feedIndex) {
        // Null or a rank below 1 hides the feed section and clears the stored index. If the type
        // and rank both match the stored index, the view is left as is. The icon changes only on
        // the first index or a type change, while the number rolls on every accepted update.
        // Example: stored type 2 rank 5, new type 2 rank 3 keeps the icon and rolls the number to
        // 3.
        if (null == feedIndex || feedIndex.getRank() < 1) {
            setFeedsVisibility(GONE);
            this.feedIndex = null;
            AppLogger.liveInfo(TAG, "room not in feed, invisible roomFeedIndexView");
            return;
        }
        setFeedsVisibility(VISIBLE);
        boolean shouldUpdateBgIcon = false;
        if (this.feedIndex == null) {
            shouldUpdateBgIcon = true;
        } else {
            int originType = this.feedIndex.getType();
            int currentType = feedIndex.getType();
            if (originType != currentType) {
                shouldUpdateBgIcon = true;
            } else {
                int originRank = this.feedIndex.getRank();
                int currentRank = feedIndex.getRank();
                if (originRank == currentRank) {
                    AppLogger.liveInfo(TAG, "feed index unchanged, just return");
                    return;
                }
            }
        }
        AppLogger.liveInfo(TAG, "feed index changed, update view");
        this.feedIndex = feedIndex;
        if (shouldUpdateBgIcon) {
            int type = feedIndex.getType();
            if (type == 1) {
                feedsView.setIcon(R.drawable.live_icon_hot);
            } else if (type == 2) {
                feedsView.setIcon(R.drawable.live_icon_cute);
            } else if (type == 3) {
                feedsView.setIcon(R.drawable.live_icon_recommended);
            }
        }
        feedNumberView.setNewNumber(feedIndex.getRank());
    }

    /**
     * 设置排行和feed的相关view的显隐状态
     * 
     * @param visibility 状态
     */
    private void setFeedsVisibility(int visibility) {
        // Divider, number and icon are always shown or hidden together.
        divider.setVisibility(visibility);
        feedNumberView.setVisibility(visibility);
        feedsView.setVisibility(visibility);
    }

    /**
     * 点击监听接口
     */
    public interface OnRankViewClickListener {
        /**
         * 点击事件回调
         * 
         * @param view 点击的view
         * @param rankType 排行类型：1小时榜 2日榜 3周榜
         * @param alert 排行的提示语
         */
        void onRankViewClick(View view, int rankType, String alert);
    }
}
