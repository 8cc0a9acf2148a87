/*
 * Title bar with a back button, a title and a right-hand icon, inflated from a layout into this
 * RelativeLayout. The three-argument constructor stores the context and calls initView, which
 * sends taps on both buttons to onClick. onClick forwards taps to a TitleBarListener when one is
 * set; without one, a back tap finishes the host Activity. Setters change the title's text,
 * visibility and alpha, with an optional 200ms fade.
 */
package com.solrino.radio.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.radio.R;

public class TitleBar extends RelativeLayout implements View.OnClickListener {

    private ImageView backView;
    private TextView titleView;
    private ImageView rightView;
    /**
     * Used for inflation and for the default back action, which casts it to Activity.
     */
    private Context context;
    TitleBarListener clickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.radio_detial_titlebar, this, true);
        backView = view.findViewById(R.id.tv_back);
        titleView = view.findViewById(R.id.tv_title);
        rightView = view.findViewById(R.id.iv_right);
        backView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setListener(){

    }

    /**
     * True hides the title and false shows it; nothing happens if the title view was not found.
     */
    public void setTitleHidden(boolean isShow){
        if (titleView == null){
            return;
        }
        if (isShow){
            titleView.setVisibility(GONE);
        }else {
            titleView.setVisibility(VISIBLE);
        }
    }

    private void animateAlpha(View view, float targetAlpha) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), targetAlpha);
        animator.setDuration(200);
        animator.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            // With a listener set, the back tap is delegated; without one the context is cast to
            // Activity and finished, so that default needs an Activity context.
            if (this.clickListener != null) {
                this.clickListener.onBackClick();
            } else {
                ((Activity) context).finish();
            }
        }else if (v.getId() == R.id.iv_right){
            if (this.clickListener != null) {
                this.clickListener.onRightClick();
            }
        }
    }

    public interface TitleBarListener{
        void onBackClick();

        void onRightClick();
    }

    public void setLeftRightClickListener(TitleBarListener listener){
        this.clickListener = listener;
    }


    /**
     * A null or empty title leaves the current text unchanged.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)){
            return;
        }
        titleView.setText(title);
    }

    /**
     * Alpha above 1 is capped at 1; with isManuallyControlled the change animates from the current
     * alpha over 200ms, otherwise it applies at once.
     */
    public void setTitleAlpha(float alpha, boolean isManuallyControlled) {
        if (alpha > 1.0f) {
            alpha = 1.0f;
        }
        if (isManuallyControlled) {
            animateAlpha(titleView, alpha);
        } else {
            titleView.setAlpha(alpha);
        }
    }

}
