/*
 * Shows a modal loading dialog with an animated icon and an optional message. The constructor
 * inflates the layout once and applies the static defaults for icon, text padding and text.
 * onCreate attaches that pre-inflated view when the dialog is first shown. showLoading shows the
 * dialog, sets how it can be cancelled, then starts the icon's frame animation. dismiss stops that
 * animation before closing. The static fields are read only in the constructor, so changing them
 * affects dialogs built afterwards, not existing ones.
 */
package com.solrino.base.baseclass.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.base.R;
import com.solrino.base.utils.DensityUtils2;

public class LoadingDialog extends Dialog {

    public static int loadingIconRes = R.drawable.bg_loading;
    /**
     * Given in dp and converted to pixels; zero or a negative value leaves the layout's own top
     * padding in place.
     */
    public static int loadingPaddingTop = 0;//文字距离
    public static int loadingTextRes = R.string.lib_loading;//提示文字

    private LinearLayout loadingLayout;
    private TextView loadingTextView;
    private ImageView loadingIcon;
    private View contentView;
    private AnimationDrawable animationDrawable;

    public LoadingDialog(Context context) {
        super(context, R.style.custom_loading_dialog);

        // Inflated without a parent so onCreate can set it as content later. Views are looked up
        // now so the background setters work before the dialog is shown.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog, null);
        loadingTextView = (TextView) contentView.findViewById(R.id.tv_loading);
        loadingLayout = (LinearLayout) contentView.findViewById(R.id.ll_loading);
        loadingIcon = (ImageView) contentView.findViewById(R.id.iv_loading_icon);
        // showLoading casts this background to AnimationDrawable, so the resource must be an
        // animation list.
        loadingIcon.setBackgroundResource(loadingIconRes);
        if (loadingPaddingTop > 0) {
            loadingTextView.setPadding(0, DensityUtils2.dp2pxInt(loadingPaddingTop), 0, 0);
        }
        loadingTextView.setText(loadingTextRes);
    }

    public void setDarkBackground() {
        loadingLayout.setBackgroundResource(R.drawable.shape_round_rect_dark_gray);
    }

    public void setLightBackground() {
        loadingLayout.setBackgroundResource(R.drawable.shape_round_rect_light_grey_8dp);
    }

    /**
     * 显示提示信息
     *
     * @param message
     */
    public void showLoadingMessage(String message) {
        showLoading(message, false);
    }

    public void showLoading(String message, boolean cancel) {
        // Shown first; the first show triggers onCreate, which attaches contentView.
        super.show();
        setCancelable(cancel);
        setCanceledOnTouchOutside(cancel);

        // A null or empty message hides the text view. Otherwise the message replaces the text, so
        // the constructor's default text is always hidden or overwritten here.
        if (TextUtils.isEmpty(message)) {
            loadingTextView.setVisibility(View.GONE);
        } else {
            loadingTextView.setText(message);
            loadingTextView.setVisibility(View.VISIBLE);
        }

        // Cached on the first call. A background that is not an AnimationDrawable throws
        // ClassCastException here.
        if (animationDrawable == null) {
            animationDrawable = (AnimationDrawable) loadingIcon.getBackground();
        }
        animationDrawable.start();
    }

    @Override
    public void dismiss() {
        // Any error while stopping the animation is printed and ignored; the finally block makes
        // sure the dialog still closes.
        try {
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            super.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }
}
