/*
 * Draws a ring with a gap at the bottom: a background arc over the whole track and, over it, a
 * colored arc whose length is progress divided by maxProgress. Colors, stroke width, gap angle,
 * max and start progress come from XML attributes read once in the constructor. setProgress
 * averages the last three values and animates the drawn progress toward that mean in 90 ms,
 * redrawing on each frame. onSizeChanged must run before onDraw, since it builds the rectangle
 * both arcs are drawn into.
 */
package com.solrino.room.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.solrino.room.R;

import java.util.LinkedList;

public class ArcProgress extends View{
    //进度条颜色
    private int arcColor;
    //进度条背景颜色
    private int unprogressColor;
    //圆弧区域的偏移量
    private final int defaultOffset=0;
    //进度条弧的宽度
    private int borderWidth;
    //进度条的半径
    private float radius;
    //圆弧缺口的角度
    private int degree;
    //画笔
    private Paint paint;
    //圆弧的绘制区域
    private RectF rectF;
    //进度
    private float progress;
    //最大进度
    private float  maxProgress;
    /**
     * Holds the last three raw values given to setProgress; the animation target is their mean.
     */
    private LinkedList<Float> progressList;
    private final int defaultBorderWidth=dpToPx(5);
    private final int defaultRadius=dpToPx(90);
    private final int defaultUnprogressColor=0xFFFF0000;
    private final int defaultArcColor=0xFFFFFF00;
    private final int defaultDegree=60;
    private ValueAnimator animator;

    public ArcProgress(Context context) {
        this(context,null);
    }

    public ArcProgress(Context context, AttributeSet attributeSet) {
        this(context,attributeSet,0);
    }

    public ArcProgress(Context context, AttributeSet attributeSet,int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        degree=defaultDegree;
        progress=0;
        maxProgress=9;
        progressList=new LinkedList<>();
        TypedArray t=getContext().obtainStyledAttributes(attributeSet, R.styleable.ArcProgress);
        borderWidth=t.getDimensionPixelOffset(R.styleable.ArcProgress_borderWidth,defaultBorderWidth);
        unprogressColor=t.getColor(R.styleable.ArcProgress_unprogresColor,defaultUnprogressColor);
        arcColor =t.getColor(R.styleable.ArcProgress_arcprogressColor,defaultArcColor);
        radius=t.getDimensionPixelOffset(R.styleable.ArcProgress_radius,defaultRadius);
        degree=t.getInt(R.styleable.ArcProgress_degree,defaultDegree);
        // Without this attribute 9 counts as full, so each unit fills one ninth of the track.
        maxProgress=t.getInt(R.styleable.ArcProgress_max,9);
        progress=t.getInt(R.styleable.ArcProgress_progress,0);
        t.recycle();

        paint =new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);

    }

    /**
     * Called only right after setProgress adds a value, so the list is never empty here; for the
     * window 3, 6, 9 it returns 6.
     */
    private float getArgProgress() {
        float f=0;
        for (int i=0;i<progressList.size();i++){
                f+=progressList.get(i);
        }
        return f/=progressList.size();
    }

    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());    }

    /**
     * Cancelling first keeps a running animation from writing an old value back after progress is
     * zeroed.
     */
    public void resetProgress(){
        if(animator !=null) animator.cancel();
        progressList.clear();
        this.progress=0;
        invalidate();
    }
    public float getMaxProgress() {
        return maxProgress;
    }
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //圆弧开始角度
        float startAngle = degree / 2 + 90;
        paint.setColor(unprogressColor);
        //画枯萎的圆弧
        canvas.drawArc(rectF, startAngle, 360 - degree, false, paint);
        //绘制进度
        if(progress>0){
            //画鲜活的圆弧
            float precent= this.progress *1.0f/maxProgress;
            // With max 9 and progress 4.5 the fraction is 0.5, filling 150 of the 300 degrees.
            float slideAngle=(360-degree)*precent;
            paint.setColor(arcColor);
            canvas.drawArc(rectF, startAngle, slideAngle, false, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
        // Inset by the border width on each side so the stroke, which is centered on the oval,
        // stays inside the view; a non-square view gives an oval ring.
        rectF = new RectF(defaultOffset + borderWidth, defaultOffset
                + borderWidth, 0 - defaultOffset + getMeasuredWidth()
                - borderWidth, 0 - defaultOffset + getMeasuredHeight()
                - borderWidth);
    }

    public void setProgress(float progress){
        // After 3, 6, 9 a new 0 leaves the window 6, 9, 0, whose mean is 5.
        if (progressList.size()>=3) progressList.removeFirst();
        progressList.add(progress);
        float argProgress= this.getArgProgress();
        // Compares the raw mean with the current value, but the animation target is capped at
        // maxProgress; any earlier animator is cancelled so only one ever writes progress.
        if(argProgress !=this.progress){
            if(animator !=null) animator.cancel();
            animator =ValueAnimator.ofFloat(this.progress,Math.min(argProgress,maxProgress));
            animator.setDuration(90);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                        ArcProgress.this.progress=(float)animation.getAnimatedValue();
                        ArcProgress.this.invalidate();
                }
            });
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
    }
}
