/*
 * RecyclerView that stops its parent from intercepting a gesture from the moment a finger goes
 * down, and hands control back once the movement is clearly horizontal. Its background also
 * follows skin changes through SkinCompatBackgroundHelper, which reads the background attributes
 * at construction.
 */
package com.solrino.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import skin.support.widget.SkinCompatBackgroundHelper;
import app.helper.Skinnable;

/**
 *------------------------------
 *@desc 按下时禁止父控件拦截事件，横向滑动明显时再交还给父控件
 *------------------------------
 */
public class VerticalScapeRecycleView extends RecyclerView implements Skinnable {
    private SkinCompatBackgroundHelper skinHelper;
    public VerticalScapeRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public VerticalScapeRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalScapeRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        /*
            scaledTouchSlop是一个距离，表示滑动的时候，手的移动要大于这个距离才开始移动控件。如果小于这个距离就不触发移动控件
         */
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // Reads the background attributes so that applySkin can reload the skinned background
        // later.
        this.skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (skinHelper !=null){
            skinHelper.applySkin();
        }

    }

    private float downX;
    private float downY;
    private int touchSlop;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Each new gesture records its start point and blocks parent interception again.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                //通知父控件不要干扰
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                float disX = moveX - downX;
                float disY = moveY - downY;
                //横向滑动距离明显大于纵向时，允许父控件拦截
                if (Math.abs(disX) - Math.abs(disY) > touchSlop * 2) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }
}
