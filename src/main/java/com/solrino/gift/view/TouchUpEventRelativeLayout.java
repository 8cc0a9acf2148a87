/*
 * Relative layout that calls an optional listener whenever a touch-up reaches it, before
 * dispatching the event to its children as usual.
 */
package com.solrino.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.log.AppLogger;

public class TouchUpEventRelativeLayout extends RelativeLayout {
    private static final String TAG = "TouchUpEventRelativeLayout";

    public TouchUpEventRelativeLayout(Context context) {
        super(context);
    }

    public TouchUpEventRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    }

    public TouchUpEventRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
    private OnTouchUpListener touchUpListener;

    public interface OnTouchUpListener{
        void onTouchUp();
    }

    /**
     * The listener runs for every ACTION_UP that passes through, whether or not a child consumes
     * it. An IndexOutOfBoundsException from the listener or from normal dispatch is logged, and
     * the event is reported as not handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (ev != null && ev.getAction() == MotionEvent.ACTION_UP && touchUpListener != null){
                touchUpListener.onTouchUp();
            }
            return super.dispatchTouchEvent(ev);
        } catch (IndexOutOfBoundsException e) {
            AppLogger.crash(TAG, e);
        }
        return false;
    }

    public void setOnTouchEventUpListener(OnTouchUpListener listener){
        this.touchUpListener = listener;
    }

}
