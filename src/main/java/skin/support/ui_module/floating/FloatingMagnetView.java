/*
 * Draggable floating FrameLayout that follows the finger and then glides to the nearer side edge.
 * A touch first passes through onInterceptTouchEvent, whose down branch records the start
 * positions, re-reads the parent bounds and stops any running glide. Once the finger moves
 * sideways past the touch slop, later events reach onTouchEvent: moves reposition the view, and
 * the release snaps it to an edge and may report a click. MoveAnimator runs every glide on the
 * main looper, and savedY carries the vertical position across a switch to landscape and back.
 */
package skin.support.ui_module.floating;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.common.R;

public class FloatingMagnetView extends FrameLayout {
    /**
     * X of the down event in this view's own coordinates, used only to measure sideways movement
     * against the touch slop.
     */
    private float interceptDownX;
    private float downViewX;
    private float downViewY;
    /**
     * Raw screen coordinates drive the drag because the view's local coordinates shift as the view
     * itself moves.
     */
    private float downRawX;
    private float downRawY;
    /**
     * Vertical position kept from landscape for restoring in portrait; 0 means nothing is saved,
     * so a saved position of exactly 0 is never restored.
     */
    private float savedY;
    //准备好按下事件的时间
    private long touchDownTime;
    private FloatingMagnetListener magnetListener;

    private boolean isOnLeft = true;
    private boolean draggable = true;
    private boolean autoMoveToEdge = true;

    protected MoveAnimator animator;
    /**
     * Parent width minus this view's width, the largest X that keeps the view inside the parent;
     * maxY, by contrast, is the full parent height, and callers subtract getHeight themselves.
     */
    protected int maxX;
    private int maxY;
    private int statusBarHeight;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Gap in pixels kept between the view and the side edge when snapping or clamping.
     */
    public static final int EDGE_MARGIN = 13;

    /**
     * A release within this many milliseconds of the down counts as a click, whatever distance the
     * finger moved.
     */
    private static final int CLICK_DURATION = 150;

    private void recordTouchDown(MotionEvent event) {
        downViewX = getX();
        downViewY = getY();
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        touchDownTime = System.currentTimeMillis();
    }

    private void clearSavedY() {
        savedY = 0;
    }



    private void init() {

        setBackgroundResource(R.drawable.dev_rect_ff8383_c100);
        animator = new MoveAnimator();
        statusBarHeight = DensityUtils.getStatusBarHeight(getContext());
        setClickable(true);
    }

    //对父布局尺寸进行缓存
    protected void updateBounds() {

        ViewGroup viewGroup = (ViewGroup)getParent();
        if (viewGroup!=null) {
            maxX = (viewGroup).getWidth() - getWidth();
            maxY = (viewGroup).getHeight();
        }
    }

    protected void notifyClick() {
        if (magnetListener != null) {
            magnetListener.onClick(this);
        }
    }

    /**
     * Compares the current X with half of maxX; with maxX 600, an X of 250 is left of 300 and
     * snaps left, and an X of 350 snaps right.
     */
    protected boolean updateOnLeftState() {
        int x = maxX/2;
        boolean isOnLeftValue = (getX() < x);
        isOnLeft = isOnLeftValue;
        return isOnLeftValue;
    }

    /**
     * Measured from the time stamped in recordTouchDown; for example, down at 1000 ms and up at
     * 1120 ms gives 120, below 150, so it is a click.
     */
    protected boolean isClick() {
        return System.currentTimeMillis() - touchDownTime < CLICK_DURATION;
    }

    private void handleTouchDown(MotionEvent event) {
        recordTouchDown(event);
        updateBounds();
        // Cancelling the pending glide frames here stops MoveAnimator from pulling the view while
        // the finger drags it.
        animator.removeCallbacks();
    }

    public void moveToEdge() {
        if (!draggable) return;

        boolean isOnLeft = updateOnLeftState();
        animateToSide(isOnLeft, false);
    }

    /**
     * Target X is EDGE_MARGIN on the left or maxX minus EDGE_MARGIN on the right, e.g. 587 when
     * maxX is 600. Y is kept between 0 and maxY minus the height, so with a parent 1000 high and a
     * view 100 high, a Y of 950 becomes 900.
     */
    public void animateToSide(boolean isLeft, boolean isLandscape){
        float x = isLeft ? EDGE_MARGIN : maxX - EDGE_MARGIN;
        float y = getY();

        // In portrait, a Y saved while in landscape replaces the current Y once and is then
        // cleared.
        if (!isLandscape) {
            if (savedY != 0) {
                y = savedY;
                clearSavedY();
            }
        }

        animator.start(x, (Math.min(Math.max(0, y), maxY - getHeight())));
    }

    private void saveYIfLandscape(boolean isLandscape){
        if (isLandscape) {
            savedY = getY();
        }
    }

    private void translateBy(float dx, float dy) {
        setX(getX() + dx);
        setY(getY() + dy);
    }

    /**
     * New position is the position at the down event plus how far the finger has moved on screen.
     * Each axis is applied only when the layout params wrap content on that axis, and the cast
     * requires FrameLayout params.
     */
    private void updateDragPosition(MotionEvent event){
        if (!draggable) return;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getLayoutParams();

        float x = downViewX + event.getRawX() - downRawX;
        if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Past either side the view is put EDGE_MARGIN inside it; an x of -20 becomes 13, and
            // with maxX 600 an x of 640 becomes 587.
            if (x < 0) {
                x = EDGE_MARGIN;
            }

            if (x > maxX) {
                x = maxX - EDGE_MARGIN;
            }
            setX(x);
        }

        float y = downViewY + event.getRawY() - downRawY;
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Vertically the view stays between the status bar height and the parent bottom minus
            // its own height.
            if (y < statusBarHeight) {
                y = statusBarHeight;
            }
            if (y > maxY - getHeight()) {
                y = maxY - getHeight();
            }
            setY(y);
        }
    }

    public void setDraggable(boolean enable) {
        draggable = enable;
    }

    public void setAutoMoveToEdge(boolean enable) {
        autoMoveToEdge = enable;
    }

    public void notifyRelease() {
        if (magnetListener != null) {
            magnetListener.onRelease(this);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only reacts while the view has a parent, since the posted work reads that parent's size.
        if (getParent() != null) {
            final boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            saveYIfLandscape(isLandscape);

            ViewGroup viewGroup = (ViewGroup)getParent();
            // Posted so the bounds are re-read on a later pass of the main loop, not from sizes
            // taken inside the change callback; the view then glides back to the side it was on.
            viewGroup.post(new Runnable() {
                @Override
                public void run() {
                    updateBounds();
                    animateToSide(isOnLeft, isLandscape);
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isIntercepted = false;
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                interceptDownX = ev.getX();

                handleTouchDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance from the down point is compared with the system touch
                // slop, so a mostly vertical move lets the children keep the events.
                if (Math.abs(interceptDownX - ev.getX()) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    isIntercepted = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            default:
                break;
        }
        return isIntercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        // Down needs no work here because onInterceptTouchEvent already recorded it; returning
        // true keeps the rest of the gesture coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                updateDragPosition(event);
                break;
            case MotionEvent.ACTION_UP:
                // Clears any landscape Y so the snap uses the position where the user dropped the
                // view.
                clearSavedY();

                if (autoMoveToEdge) {
                    moveToEdge();
                }

                if (isClick()) {
                    notifyClick();
                }

                break;
            default:
                break;
        }
        return true;
    }


    public void setMagnetViewListener(FloatingMagnetListener listener) {
        this.magnetListener = listener;
    }

    /**
     * Glides the view toward a target, one step per main-looper message, until 400 ms have passed
     * since start.
     */
    protected class MoveAnimator implements Runnable {

        private Handler handler = new Handler(Looper.getMainLooper());
        private float destinationX;
        private float destinationY;
        private long startingTime;

        void start(float x, float y) {
            this.destinationX = x;
            this.destinationY = y;
            startingTime = System.currentTimeMillis();
            handler.post(this);
        }

        @Override
        public void run() {

            // Stops the glide once the root view is detached from any parent.
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }

            // Each step covers the elapsed fraction of the remaining distance, capped at 1, so the
            // step at or after 400 ms lands exactly on the target; after 200 ms, half of what
            // remains is covered.
            float progress = Math.min(1, (System.currentTimeMillis() - startingTime) / 400f);
            float deltaX = (destinationX - getX()) * progress;
            float deltaY = (destinationY - getY()) * progress;
            translateBy(deltaX, deltaY);
            if (progress < 1) {
                handler.post(this);
            }
        }

        private void removeCallbacks() {
            handler.removeCallbacks(this);
        }
    }

}
