/*
 * Custom ViewGroup that lays out three children in a horizontal strip: child 0 centred and
 * clipped, child 1 against the left edge and child 2 against the right edge. When collapsed, its
 * width is only the two side children. expand() animates the width open by child 0's measured
 * width, then shows the title and types reelContent into the vertical text view, one character
 * every charDelay ms through typeHandler, scrolling the horizontal scroller once the text
 * overflows. collapse() animates the width back, clears the text and fires the close callback.
 * Expand and collapse refuse to interrupt each other, and detaching stops the typing and shows the
 * whole text at once.
 */
package com.solrino.person.prinolia.view.reel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.person.R;
import com.solrino.person.prinolia.view.particle.FlyParticleView;
import com.solrino.sharedbox.route.font.IFontService;
import com.solrino.ui.view.TextViewVertical;

import router.UxRouter;

/**
 * 跑马灯展开/收合容器.
 * 子View: 0 为居中的滚动内容, 1 为左侧, 2 为右侧.
 * <p>
 * 1. 展开, 垂直文字开始逐字输出
 * 2. 收合, 清空文字并隐藏标题
 * </p>
 */
public class ReelLayout extends ViewGroup implements View.OnClickListener {
    private HorizontalScrollView  scrollView;
    private TextViewVertical      verticalText;
    private TextViewVertical      titleView;
    /**
     * Set when expand or collapse is accepted, before the animation starts; the animator listeners
     * read it to tell which direction just finished.
     */
    private boolean               expanded;
    private FlyParticleView       leftParticleView;
    private FlyParticleView       rightParticleView;
    private RelativeLayout        titleLayout;
    /**
     * 展开状态变化回调
     */
    private ExpandCallback        expandCallback;
    /**
     * 收合完成回调
     */
    private CloseFinishCallback    closeFinishCallback;
    /**
     * Both are built once in the constructor and reused; their update listeners cast this view's
     * layout params to RelativeLayout.LayoutParams, so the parent must supply that type.
     */
    private ValueAnimator         expandAnimator, collapseAnimator;
    /**
     * Created lazily on the first overflow in scrollToEnd and reused afterwards.
     */
    private ValueAnimator         scrollAnimator;
    /**
     * 中间容器内容的宽度
     */
    private float                 contentWidth;
    /**
     * 左侧容器的宽度
     */
    private float                 centerWidth;
    /**
     * 右侧容器的宽度
     */
    private float                 endWidth;
    /**
     * 当前输出到的字符位置, 用于截取{@link #reelContent}
     */
    private int                   charIndex  = 0;
    /**
     * Milliseconds between typed characters; it also sets the scroll duration, so scrolling lasts
     * about as long as the remaining typing.
     */
    private int                   charDelay  = 100;
    private static final long     expandDuration = 500;
    /**
     * 是否启动整体动效
     */
    private boolean               revealStarted;
    /**
     * 是否已开始滚动到跑马灯末尾
     */
    private boolean               scrolled;
    /**
     * True while more characters are still queued; touchListener returns it, so the scroll view
     * swallows touches during typing.
     */
    private boolean               touchBlocked;
    /**
     * onDetachedFromWindow sets this before it cancels animators, so their end listeners and any
     * queued tick do nothing afterwards.
     */
    private boolean               detached;

    /**
     * 逐字输出的内容, 在{@link #startReveal()}之后从首字到末字依次展现.
     */
    private String                reelContent = "";

    /**
     * 中间内容超出时的裁剪区域
     */
    private Rect                  clipRect;
    /**
     * 18 dp kept clear inside each layout edge when child 0 is clipped in onLayout.
     */
    private int                   clipInset;
    /**
     * 逐字输出文字的 handler
     */
    private LeakSafeHandler typeHandler = new LeakSafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each guard returns without re-posting, which ends the typing loop; collapse clears
            // revealStarted, and detaching removes pending messages.
            if (detached) {
                return true;
            }
            if (!revealStarted) {
                return true;
            }
            if (TextUtils.isEmpty(reelContent)) {
                return true;
            }
            // 首次输出的时候, 是没有任何文字
            if (TextUtils.isEmpty(verticalText.getText()) || verticalText.getText()
                    .length() - 1 < charIndex) {
                // The outer condition holds when the shown text is shorter than charIndex + 1,
                // which is true after every append, so each tick adds one character: for "abc" the
                // ticks show "a", "ab", "abc" and leave charIndex at 3.
                if (!TextUtils.isEmpty(reelContent) && reelContent.length() > charIndex) {
                    // On the first tick the shown text is empty, so scrollToEnd returns early; it
                    // only starts the scroll once the shown text exceeds the visible capacity, and
                    // scrolled then blocks further calls until collapse or reattach.
                    if (!scrolled) {
                        scrollToEnd();
                    }
                    String target = reelContent.substring(0, charIndex + 1);
                    verticalText.setText(target);
                    charIndex++;
                }
            }
            // Re-posts while characters remain: with "abc" the ticks land at about 200, 300 and
            // 400 ms after startReveal, and the last one unblocks touches.
            if (charIndex < reelContent.length()) {
                typeHandler.sendEmptyMessageDelayed(0, charDelay);
                touchBlocked = true;
            } else {
                touchBlocked = false;
            }
            return true;
        }
    });

    public ReelLayout(Context context) {
        this(context, null);
    }

    public ReelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * clipRect is allocated once and reused by every onLayout pass.
     */
    public ReelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clipRect = new Rect();
        clipInset = DensityUtils.dp2px(getContext(), 18);
        initAnimators();
    }

    private void scrollToEnd() {
        if (verticalText == null) {
            return;
        }
        if (TextUtils.isEmpty(reelContent)) {
            return;
        }
        if (TextUtils.isEmpty(verticalText.getText())) {
            return;
        }

        // Characters that fit without scrolling are the visible columns minus one, times the
        // characters per column: 5 visible columns of 4 give showNum 16, so scrolling starts once
        // 17 characters are shown.
        int showNum = (verticalText.getColNumOfScreen() - 1) * verticalText.getColWordCount();
        if (verticalText.getText().length() > showNum) {
            // The scroll animator is created once and then reused, and its duration is computed
            // again from the current content length each time it starts.
            if (scrollAnimator == null) {
                scrollAnimator = ValueAnimator.ofFloat(1, 0);
                scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The animated value goes from 1 to 0, so scroll x moves from the full
                        // overflow down to 0: 10 total columns, 5 visible and 30 px per character
                        // start it at 150 px.
                        int maxScrollX = (int) ((verticalText.getTotalCol() - verticalText.getColNumOfScreen())
                                * (verticalText.getOneWordWidth()) * (float) animation.getAnimatedValue());
                        scrollView.scrollTo(maxScrollX, 0);
                    }
                });
            }
            // The duration covers the characters beyond showNum: 40 characters with showNum 16
            // give 24 × 100 = 2400 ms, so the scroll ends roughly when typing does. Math.max keeps
            // the duration non-negative.
            if (!scrollAnimator.isRunning()) {
                scrollAnimator.setDuration(Math.max(0, (reelContent.length() - showNum) * charDelay));
                scrollAnimator.start();
            }
            scrolled = true;
        }
    }

    private void initAnimators() {
        // Opens over 500 ms after a 100 ms delay; each frame sets the width to both sides plus
        // factor × contentWidth. With sides of 40 + 40 px and content of 300 px, the width goes
        // from 80 px to 230 px at factor 0.5, then to 380 px.
        expandAnimator = ValueAnimator.ofFloat(0, 1).setDuration(expandDuration);
        expandAnimator.setInterpolator(new DecelerateInterpolator());
        expandAnimator.setStartDelay(100);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = (float) animation.getAnimatedValue();
                int h = (int) (contentWidth * factor);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
                lp.width = (int) (h + endWidth + centerWidth);
                setLayoutParams(lp);
            }
        });
        expandAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (expanded && !detached) {
                    startReveal();
                }

                if (!expanded) {
                    leftParticleView.stop();
                    rightParticleView.stop();
                }
                leftParticleView.setParticleViewShow(true);
                rightParticleView.setParticleViewShow(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // expand() sets expanded before calling start(), so the particles start only for
                // an accepted expand.
                if (expanded) {
                    leftParticleView.start();
                    rightParticleView.start();
                }
            }
        });
        // Closes over 400 ms with no delay, using the same width formula as expand from factor 1
        // down to 0, ending at the collapsed width of the two sides.
        collapseAnimator = ValueAnimator.ofFloat(1, 0).setDuration(400);
        collapseAnimator.setInterpolator(new DecelerateInterpolator());
        collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = (float) animation.getAnimatedValue();
                int w = (int) (contentWidth * factor);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
                lp.width = (int) (w + endWidth + centerWidth);
                setLayoutParams(lp);
            }
        });
        collapseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The text reset and the outside close callback happen only after the width has
                // fully shrunk.
                if (!expanded) {
                    resetContent();
                    if (closeFinishCallback != null) {
                        closeFinishCallback.onCloseFinished();
                    }
                }
                if (!expanded) {
                    leftParticleView.stop();
                    rightParticleView.stop();
                }
                leftParticleView.setParticleViewShow(false);
                rightParticleView.setParticleViewShow(false);
            }
        });
        // Returning true consumes the touch, so the scroll view cannot be dragged while characters
        // are still being typed.
        touchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touchBlocked;
            }
        };
    }

    private OnTouchListener touchListener;

    /**
     * 展开结束后显示标题并开始逐字输出.
     */
    private void startReveal() {
        // The title pops from 1.6× to normal scale over 230 ms while typing restarts from empty
        // text and index 0; the first character appears 200 ms later.
        titleLayout.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alp = ObjectAnimator.ofFloat(titleLayout, View.SCALE_X, 1.6f, 1.0f).setDuration(230);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(titleLayout, View.SCALE_Y, 1.6f, 1.0f).setDuration(230);
        animatorSet.playTogether(alp, alpha);
        animatorSet.start();
        verticalText.setText("");
        charIndex = 0;
        revealStarted = true;
        typeHandler.sendEmptyMessageDelayed(0, 200L);
        // Moves the scroll view to its child's full width, as far toward that end as the scroll
        // range allows, before any character is shown.
        if (scrollView.getChildCount() > 0) {
            int widthHiden = scrollView.getChildAt(0)
                    .getMeasuredWidth();
            scrollView.scrollTo(widthHiden, 0);
        }
    }

    /**
     * 收合结束后隐藏标题并清空文字.
     */
    private void resetContent() {
        // INVISIBLE rather than GONE keeps the title's space in the layout. A cancelled scroll
        // stays where it stopped until startReveal moves it on the next expand.
        titleLayout.setVisibility(View.INVISIBLE);
        verticalText.setText("");
        charIndex = 0;
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
    }

    /**
     * 状态位: touchBlocked,detached,scrolled 设置为默认初始态
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears these flags so a reattached view can type and scroll again; revealStarted and
        // expanded keep their values.
        detached = false;
        scrolled = false;
        touchBlocked = false;
    }

    @Override
    public void onClick(View v) {
        // onFinishInflate wires this to both side particle views, so tapping either side toggles;
        // requests made during the opposite animation are dropped by expand and collapse.
        if (!expanded) {
            expand();
        } else {
            collapse();
        }
    }

    /**
     * 1. 状态位: detached为true
     * 2. 显示完整内容, 取消滚动和展开动画.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops queued typing ticks; because of the detached flag, a tick that still arrives
        // returns at once.
        typeHandler.removeCallbacksAndMessages(null);
        detached = true;
        if (verticalText != null) {
            // After detaching, the whole text is shown at once instead of the typed part.
            verticalText.setText(reelContent);
        }
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
        if (expandAnimator != null && expandAnimator.isRunning()) {
            expandAnimator.cancel();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        scrollView = findViewById(R.id.scrollview);
        verticalText = findViewById(R.id.tvVertical);
        titleView = findViewById(R.id.tv_title);
        // The typeface comes from a font service found through the router; if the service or the
        // typeface is missing, the title and vertical text keep their default font.
        IFontService fontService = (IFontService) UxRouter.getInstance().findProviderByPath("/collect/font");
        if (fontService != null) {
            Typeface typeface = fontService.createTypeface(titleView.getContext(), "jiuzhouzhenshu");
            if (typeface != null) {
                titleView.setTypeface(typeface);
                verticalText.setTypeface(typeface);
            }
        }
        leftParticleView = findViewById(R.id.ivLeft);
        rightParticleView = findViewById(R.id.ivRight);
        leftParticleView.setOnClickListener(this);
        rightParticleView.setOnClickListener(this);
        titleLayout = findViewById(R.id.layout_reel_title);
        // touchListener already exists here, because the constructor ran initAnimators before
        // inflation finished.
        scrollView.setOnTouchListener(touchListener);
    }

    /**
     * 内容居中, 左右两侧贴边; 内容宽于可用空间时裁剪两侧.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // With fewer than three children, nothing is positioned.
        if (getChildCount() < 3) {
            return;
        }
        View center = getChildAt(1),
                start = getChildAt(0),
                end = getChildAt(2);
        // Child 0 is centred horizontally and centred vertically on child 1's height: with child 1
        // at 100 px and child 0 at 60 px, top is 20.
        int top = (center.getMeasuredHeight() - start.getMeasuredHeight()) / 2;
        int width = r - l, center0 = width / 2;
        // center
        start.layout(center0 - start.getMeasuredWidth() / 2,
                top,
                start.getMeasuredWidth() / 2 + center0,
                top + start.getMeasuredHeight());
        // Clips when child 0 is wider than the room left beside child 1. The rect is in child 0's
        // coordinates: with width 200, child 0 at 300 and an inset of 20, it spans 70 to 230,
        // which maps to 20 to 180 in this layout, since child 0 starts at −50.
        if (width - center.getMeasuredWidth() < start.getMeasuredWidth()) {
            clipRect.set(start.getMeasuredWidth() / 2 - center0 + clipInset,
                    0,
                    start.getMeasuredWidth() / 2 + center0 - clipInset,
                    start.getMeasuredHeight());
            start.setClipBounds(clipRect);
        } else {
            start.setClipBounds(null);
        }
        // start
        center.layout(0, 0, center.getMeasuredWidth(), center.getMeasuredHeight());
        // end
        end.layout(width - end.getMeasuredWidth(), 0, width, end.getMeasuredHeight());
    }

    /**
     * 记录 start/center/end 的测量宽度; 收合状态下的宽度为左右两侧之和.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a default size, which stays only when neither spec is AT_MOST; a
        // fixed lp.width, as the animators set, arrives as an exact width, so the spec width is
        // used while the size animates.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (getChildCount() >= 3) {
            View center = getChildAt(1),
                    start = getChildAt(0),
                    end = getChildAt(2);
            // These widths feed the expand and collapse width formula; they stay 0 until a measure
            // pass sees three children.
            centerWidth = center.getMeasuredWidth();
            endWidth = end.getMeasuredWidth();
            contentWidth = start.getMeasuredWidth();
        }

        // A wrap-style width measures only the two side children, which is the collapsed size; an
        // AT_MOST height becomes the tallest child.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            this.setMeasuredDimension((int) (endWidth + centerWidth), getReelLayoutHeight());
        } else if (widthMode == MeasureSpec.AT_MOST) {
            this.setMeasuredDimension((int) (endWidth + centerWidth), height);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            this.setMeasuredDimension(width, getReelLayoutHeight());
        }
    }

    /**
     * 子View中最大的测量高度
     */
    private int getReelLayoutHeight() {
        // Returns 0 when there are no children.
        int childCount = getChildCount();
        int height = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null) {
                int childMeasuredHeight = child.getMeasuredHeight();
                if (height < childMeasuredHeight) {
                    height = childMeasuredHeight;
                }
            }
        }
        return height;
    }

    public void setCloseFinishCallback(CloseFinishCallback closeFinishCallback) {
        this.closeFinishCallback = closeFinishCallback;
    }

    /**
     * 设置逐字输出的内容, 在{@link #startReveal()}之后从首字到末字依次展现.
     *
     * @param reelContent
     */
    public void setReelContent(String reelContent) {
        // The vertical view gets the whole text as its total text right away, while its visible
        // text is still built one character at a time by typeHandler.
        this.reelContent = reelContent;
        if (verticalText != null) {
            verticalText.setTotalText(reelContent);
        }
    }

    /**
     * 主要是进行收合动效,主动触发调用
     */
    public void collapse() {
        // Refused while already collapsed or while the expand animation runs, so a collapse never
        // cuts an expansion short.
        if (!expanded) {
            return;
        }
        if (expandAnimator != null && expandAnimator.isRunning()) {
            return;
        }
        if (collapseAnimator != null && !collapseAnimator.isRunning()) {
            // Clearing revealStarted stops typing at the next tick; the callback hears of the new
            // state before the width animation starts.
            revealStarted = false;
            expanded = false;
            scrolled = false;
            if (expandCallback != null) {
                expandCallback.onExpandChanged(expanded);
            }
            collapseAnimator.start();
        }
    }

    /**
     * 主要是进行展开动效,主动触发调用
     */
    public void expand() {
        // Refused while already expanded or during collapse; expanded is set before the callback
        // and before start(), so onAnimationStart sees it.
        if (expanded) {
            return;
        }
        if (collapseAnimator != null && collapseAnimator.isRunning()) {
            return;
        }
        if (expandAnimator != null && !expandAnimator.isRunning()) {
            expanded = true;
            if (expandCallback != null) {
                expandCallback.onExpandChanged(expanded);
            }
            expandAnimator.start();
        }
    }

    /**
     * 设置 展开/收合 状态变化回调
     * @param expandCallback
     */
    public void setExpandCallback(ExpandCallback expandCallback) {
        // Only one listener is kept, and ReelContainer registers itself here.
        this.expandCallback = expandCallback;
    }

    /**
     * 监听展开状态的变化.
     */
    public interface ExpandCallback {

        /**
         * Receives the new state when expand or collapse is accepted, not when its animation ends.
         */
        void onExpandChanged(boolean expanded);
    }

    /**
     * 关闭成功之后处理监听器
     */
    public interface CloseFinishCallback {
        /**
         * 收合动效执行完毕之后回调
         */
        void onCloseFinished();
    }
}
