/*
 * Watches every touch reaching this layout before normal dispatch and reports it to one optional
 * listener: each down event, and an up event only if it came less than 500 ms after the last down.
 * The event is always passed on to super, so children still handle it as usual.
 */
package com.solrino.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import date.DateFormatter;

public class LiveMainViewsContainer extends RelativeLayout {

    private int screenWidth;

    // 用于判断click事件的
    private long lastActionDownTime;

    private long lastActionUpTime;

    // 监听MainView上的所有Action 事件
    private MainViewActionListener actionListener;

    public interface MainViewActionListener {
        void onMainViewActionDown();
        void onMainViewActionUp(int x, int y);
    }



    public LiveMainViewsContainer(Context context) {
        this(context, null);
    }

    public LiveMainViewsContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMainViewsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width of the default display in pixels, read once at construction.
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction() keeps the pointer index bits, so secondary-pointer events match neither case
        // and fall to default.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastActionDownTime = DateFormatter.currentTimeMillis();
                if (actionListener != null) {
                    actionListener.onMainViewActionDown();
                }
                break;
            case MotionEvent.ACTION_UP:
                lastActionUpTime = DateFormatter.currentTimeMillis();
                // Short-press test: a down at 1000 ms and an up at 1400 ms gives 400 and is
                // reported; an up at 1600 ms is not.
                if (actionListener != null && (lastActionUpTime - lastActionDownTime) < 500) {
                    // Coordinates are relative to this layout, truncated to ints.
                    actionListener.onMainViewActionUp((int) ev.getX(), (int) ev.getY());
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setActionDownUpListener(MainViewActionListener actionListener) {
        this.actionListener = actionListener;
    }

}
