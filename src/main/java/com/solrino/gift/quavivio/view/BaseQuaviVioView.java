/*
 * Base frame layout for animation views that holds the AnimListener subclasses report to. Every
 * constructor chains to the three-argument one, which calls initView before any subclass field
 * initializers run.
 */
package com.solrino.gift.quavivio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.gift.anim.AnimListener;
import app.gift.anim.QuaviVioView;

/**
 * 动画播放 view 基类
 *
 */
public abstract class BaseQuaviVioView extends FrameLayout implements QuaviVioView {

    public static final String TAG = "BaseQuaviVioView";
    /**
     * Set through setQuaviVioListener and may be null, so subclasses check it before each call.
     */
    protected AnimListener quaviVioListener;

    public void setQuaviVioListener(AnimListener quaviVioListener) {
        this.quaviVioListener = quaviVioListener;
    }

    public BaseQuaviVioView(@NonNull Context context) {
        this(context, null);
    }

    public BaseQuaviVioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseQuaviVioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    public abstract void initView(Context context);

}
