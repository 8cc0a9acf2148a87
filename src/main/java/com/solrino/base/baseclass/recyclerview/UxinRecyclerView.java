/*
 * RecyclerView that throttles image loading while flinging, can arbitrate touch gestures with its
 * parent, and forwards background and skin changes to a skin helper. Two XML attributes set the
 * defaults, image unloading on and a velocity limit of 8000, and setters can change both later. A
 * fling pauses or clears the shared image loader and a return to idle resumes it, so the two
 * overrides work as a pair. The helper is the first one from HelperRegistry and may be absent, so
 * each use is null-checked.
 */
package com.solrino.base.baseclass.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.R;
import com.solrino.base.imageloader.UxinImageLoader;

import app.helper.AttrSkinnable;
import app.helper.HelperRegistry;
import app.helper.Skinnable;

public class UxinRecyclerView extends RecyclerView implements Skinnable {

    // 最大fling速度
    public int maxFlingVelocity;
    // 是否快速滚动时卸载图片
    public boolean fastScrollUnloadPic;
    // 默认不处理手势滑动
    public boolean dealSlide = false;
    private AttrSkinnable skinHelper;

    private int downX;
    private int downY;

    public UxinRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public UxinRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UxinRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        // Runs after the attributes are read; any skin attributes from the layout are applied to
        // this view here.
        skinHelper = HelperRegistry.getFirstHelper();
        if (skinHelper != null) {
            skinHelper.applyToView(this);
            skinHelper.applyAttributes(attrs, defStyleAttr);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UxinRecyclerView);
        fastScrollUnloadPic = a.getBoolean(R.styleable.UxinRecyclerView_scrollUnloadPic, true);
        maxFlingVelocity = a.getInt(R.styleable.UxinRecyclerView_maxFlingVelocity, 8000);
        a.recycle();
    }

    public void setMaxFlingVelocity(int maxFlingVelocity) {
        this.maxFlingVelocity = maxFlingVelocity;
    }

    public void setFastScrollUnloadPic(boolean isFastScrollUnloadImage) {
        this.fastScrollUnloadPic = isFastScrollUnloadImage;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // A speed above the limit clears the image loader's memory cache, and a slower one only
        // pauses requests; for example, velocityY -9000 against 8000 clears. Either way the fling
        // itself proceeds unchanged.
        if (fastScrollUnloadPic) {
            if (Math.abs(velocityY) > maxFlingVelocity) {
                UxinImageLoader.getInstance().clearMemory(getContext());
            } else {
                UxinImageLoader.getInstance().pauseRequests(getContext());
            }
        }
        return super.fling(velocityX, velocityY);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Idle resumes the requests paused during the fling; other states leave the loader alone.
        if (fastScrollUnloadPic && state == SCROLL_STATE_IDLE) {
            UxinImageLoader.getInstance().resumeRequests(this.getContext());
        }
        super.onScrollStateChanged(state);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // skinHelper is assigned only after the super constructor returns and may be null from the
        // registry, hence the check.
        if (skinHelper != null) {
            skinHelper.setBackgroundRes(resId);
        }
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    /**
     * @param dealSlide 是否处理滑动冲突
     */
    public void setDealSlide(boolean dealSlide) {
        this.dealSlide = dealSlide;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Does nothing extra unless setDealSlide(true) was called; the event always reaches super.
        if (dealSlide) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();
                    // Each gesture starts by claiming the touch stream, so the parent cannot take
                    // it before any movement is measured.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveX = (int) ev.getX();
                    int moveY = (int) ev.getY();
                    // Offsets are measured from the down point, not from the previous move. For
                    // example, down at (100,100) and move to (130,110) gives 30 over 10, so the
                    // parent may intercept; equal offsets keep the list in control.
                    int offsetX = Math.abs(moveX - downX);
                    int offsetY = Math.abs(moveY - downY);
                    // 横向移动大于纵向时允许父容器拦截
                    getParent().requestDisallowInterceptTouchEvent(offsetX <= offsetY);
                    break;
                case MotionEvent.ACTION_UP:
                    // Up and cancel restore the claim so the next gesture starts the same way.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
