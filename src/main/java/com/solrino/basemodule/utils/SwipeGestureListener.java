/*
 * Turns fling gestures from an Android GestureDetector into left or right swipe callbacks. A
 * constructor converts the thresholds from dp to pixels once, using the app-wide display metrics.
 * onFling checks speed, vertical drift and horizontal distance, then asks the callback whether to
 * handle the swipe. The other gesture events return false or do nothing.
 */
package com.solrino.basemodule.utils;

import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.appinit.AppResources;

/**
 * 手势左右滑动监听
 */
public class SwipeGestureListener implements GestureDetector.OnGestureListener {

    public interface SwipeCallback {

        /**
         * 是否处理滑动事件
         * @param x 手势按下时，x的位置
         * @param y 手势按下时，y的位置
         */
        boolean shouldHandleSwipe(float x, float y);

        /**
         * 滑动回调
         *
         * @param left true:向左滑动，false:向右滑动
         */
        void onSwipe(boolean left);
    }

    /**
     * 判定为手势的最小速度：300 像素/s
     */
    private static final int MIN_VELOCITY = 300;
    private static final int DEFAULT_THRESHOLD_DP = 60;
    private static final int DEFAULT_DISTANCE_DP = 60;

    /**
     * Both constructors overwrite these initial values with dp values converted to pixels.
     */
    private int verticalThreshold = 500;
    private int swipeThreshold = 200;//px
    private SwipeCallback callback;

    /**
     * dpY sets the allowed vertical drift, and zero or negative falls back to 60dp. The horizontal
     * threshold is 60dp in both constructors.
     */
    public SwipeGestureListener(SwipeCallback callback, int dpY) {
        this.callback = callback;
        this.swipeThreshold = dpToPx(DEFAULT_THRESHOLD_DP);
        dpY = dpY > 0 ? dpY : DEFAULT_THRESHOLD_DP;
        this.verticalThreshold = dpToPx(dpY);
    }

    public SwipeGestureListener(SwipeCallback callback) {
        this.callback = callback;
        this.swipeThreshold = dpToPx(DEFAULT_THRESHOLD_DP);
        this.verticalThreshold = dpToPx(DEFAULT_DISTANCE_DP);
    }

    /**
     * The cast truncates: 60dp at density 1.33 is 79.8, which becomes 79px.
     */
    public int dpToPx(int dp) {
        int pxValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                AppResources.getInstance().getContext().getResources().getDisplayMetrics());
        return pxValue;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        //先判断X轴速度，Y轴滑动的距离过大则为错误的滑动，不触发回调
        if (Math.abs(velocityX) > MIN_VELOCITY) { //判定为手势速度
            float yDiff = Math.abs(e1.getY() - e2.getY());
            if (yDiff > verticalThreshold) {//Y轴滑动距离过大
                return false;
            }
            float xDiff = e1.getX() - e2.getX();
            // Example at density 2: both thresholds are 120px, and e1.x 500 to e2.x 300 gives 200
            // > 120, a left swipe. true is returned even when the callback declines, so the fling
            // is consumed either way.
            if (xDiff > swipeThreshold) {//从右向左滑动，向左手势
                if(callback != null && callback.shouldHandleSwipe(e1.getX(), e1.getY())) {
                    callback.onSwipe(true);
                }
                return true;
            }
            xDiff = e2.getX() - e1.getX();
            if (xDiff > swipeThreshold) {//从左向右滑动，向右手势
                if(callback != null && callback.shouldHandleSwipe(e1.getX(), e1.getY())) {
                    callback.onSwipe(false);
                }
                return true;
            }
        }
        return false;
    }
}
