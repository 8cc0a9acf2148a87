/*
 * Turns raw touches on a container into gesture callbacks for one ActionListener. A touch listener
 * passes events to a GestureDetector whose listener locks each gesture as horizontal or vertical.
 * A downward vertical drag that starts inside a vertical zone is marked as triggered, and the
 * finger lift then reports onActionEnd. Taps inside the zone report onTap. On detach the detector
 * and listener are dropped, and on reattach they are rebuilt or restored.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.solrino.base.utils.DensityUtils;

/**
 * 电台主页面, 负责容器逻辑处理.
 */

public class RadioMainViewsContainer extends RelativeLayout {

    /**
     * Direction is reset to NONE on each onDown and locked by the first onScroll that meets a
     * threshold.
     */
    private static final int DIRECTION_NONE = 0x00;
    private static final int DIRECTION_VERTICAL = 0x01;
    private static final int DIRECTION_HORIZONTAL = 0x02;

    private GestureDetector gestureDetector;
    private ContainerGestureListener gestureListener;

    private int screenWidth;
    private int flingThreshold;
    private int scrollDirection = DIRECTION_NONE;
    /**
     * Set during a vertical drag inside the zone, and consumed and cleared by the next ACTION_UP.
     */
    private boolean actionTriggered = false;
    /**
     * Both values are in pixels. The horizontal one is compared against a single scroll step, and
     * the vertical one against the total downward travel since touch-down.
     */
    private int horizontalSwipeThreshold = 5;
    private int verticalSwipeThreshold = 300;

    /**
     * Both start at 0, so no y value passes the strict check 0 < y < 0. Taps and drags trigger
     * nothing until setActionListener sets the zone.
     */
    private int zoneTop = 0;
    private int zoneBottom = 0;
    public ActionListener actionListener;
    /**
     * Keeps the listener across a detach, so reattaching can restore it.
     */
    private ActionListener detachedActionListener;

    public RadioMainViewsContainer(Context context) {
        this(context, null);
    }

    public RadioMainViewsContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioMainViewsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestures(context);
    }


    private void initGestures(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = manager.getDefaultDisplay().getWidth();

        createGestureDetector();
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_UP is checked before the detector sees the event, so onActionEnd fires
                // once per triggered gesture.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (actionListener != null && actionTriggered) {
                        actionListener.onActionEnd();
                        actionTriggered = false;
                    }
                }
                if (gestureDetector != null) {
                    // When the detector has been dropped after a detach, events fall back to the
                    // normal touch handling.
                    return gestureDetector.onTouchEvent(event);
                }
                return RadioMainViewsContainer.super.onTouchEvent(event);
            }
        });
    }

    private void createGestureDetector() {
        gestureListener = new ContainerGestureListener();
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        // With long press disabled, holding the finger still does not turn into a long press.
        gestureDetector.setIsLongpressEnabled(false);
    }

    public class ContainerGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            actionTriggered = false;
            scrollDirection = DIRECTION_NONE;
            if (null != actionListener) {
                actionListener.onDown(e);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            switch (scrollDirection) {
                // distanceX and distanceY are the change since the previous scroll event. For
                // example, dx=12 and dy=3 gives 12-3=9, which is more than 5, so the gesture locks
                // horizontal. Otherwise, a drag from y=200 to y=560 has moved 360 > 300 down, so
                // it locks vertical. Upward drags never lock vertical.
                case DIRECTION_NONE:
                    // 在未进行方向判定时, 判定当前移动方向是水平还是垂直.
                    if (Math.abs(distanceX) - Math.abs(distanceY) > horizontalSwipeThreshold) {
                        scrollDirection = DIRECTION_HORIZONTAL;
                    } else if (e2.getY() - e1.getY() > verticalSwipeThreshold) {
                        scrollDirection = DIRECTION_VERTICAL;
                    }
                    break;
                case DIRECTION_HORIZONTAL:
                    // 当前是水平方向手势, 则忽略当前滚动事件.
                    break;
                case DIRECTION_VERTICAL:
                    // 当前是垂直方向手势, 判断手势区域.
                    if (e1.getY() > zoneTop && e1.getY() < zoneBottom) {
                        if (actionListener != null) {
                            // The scroll that locks vertical does not set the trigger itself; the
                            // next scroll does, if the touch started strictly inside the zone. The
                            // flag is set only when a listener exists.
                            actionTriggered = true;
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The zone test uses the tap position, with the same strict bounds as the drag check.
            if (e.getY() > zoneTop && e.getY() < zoneBottom) {
                if (actionListener != null) {
                    actionListener.onTap(e);
                }
            }
            return super.onSingleTapUp(e);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (gestureDetector == null) {
            createGestureDetector();
        }
        // A listener set while the view was detached wins over the stashed one.
        if (actionListener == null) {
            actionListener = detachedActionListener;
        }
        detachedActionListener = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // References are dropped here. They are built again when the view is attached again.
        detachedActionListener = actionListener;
        gestureDetector = null;
        gestureListener = null;
        actionListener = null;
        super.onDetachedFromWindow();
    }

    public void setActionListener(ActionListener listener, int top, int bottom) {
        this.actionListener = listener;
        this.zoneTop = top;
        // A bottom of 0 stands for the full screen height. For example, (listener, 100, 0) covers
        // every y between 100 and the screen height, exclusive.
        this.zoneBottom = bottom == 0 ? DensityUtils.getScreenHeight(getContext()) : bottom;
    }

    public interface ActionListener {

        void onDown(MotionEvent e);

        void onDirectionChanged(MotionEvent e, int scrollDirection);


        void onTap(MotionEvent e);

        void onActionEnd();

        int resolveScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int scrollType);
    }

}
