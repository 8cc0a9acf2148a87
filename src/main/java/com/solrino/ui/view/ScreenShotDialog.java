/*
 * Shows a full-window dialog that displays a bitmap scaled to the screen width minus a fixed
 * margin, together with a send button, a notice text and a close icon. The constructor inflates
 * the layout and looks up every view once, so the fluent setters work before the dialog is shown.
 * onCreate then installs that same view tree and stretches the window. show() slides the notice
 * text down from above and hides it three seconds after the slide finishes.
 */
package com.solrino.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.ui.R;

public class ScreenShotDialog extends Dialog {

    private Context context;

    private View contentView;

    private RelativeLayout screenShotContainer;

    private ImageView screenShotImage;

    private TextView sendButton;

    private TextView notifyInfoText;

    public ScreenShotDialog(Context context) {
        // Falls back to the liveDialog style; the two-argument constructor does all the view
        // setup.
        this(context, R.style.liveDialog);
        this.context = context;
    }

    public ScreenShotDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Inflated without a parent so the views exist right away and the setters can configure
        // them before onCreate runs.
        contentView = LayoutInflater.from(context).inflate(R.layout.screen_shot_dialog, null);
        screenShotContainer = (RelativeLayout) contentView.findViewById(R.id.rl_screenshot_container);
        screenShotImage = (ImageView) contentView.findViewById(R.id.iv_screen_shot);
        sendButton = (TextView) contentView.findViewById(R.id.tv_send_button);
        notifyInfoText = (TextView) contentView.findViewById(R.id.tv_notify_info);
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public ScreenShotDialog setSendButtonText(int stringId) {
        sendButton.setText(stringId);
        return this;
    }

    public ScreenShotDialog setScreenShot(Bitmap bitmap) {
        if(bitmap == null) {
            return this;
        }
        // Multiplying by 1.0f forces float division; for a 1080x1920 bitmap the ratio is 1920 /
        // 1080 ≈ 1.78.
        float ratio = bitmap.getHeight() / (bitmap.getWidth()* 1.0f);
        // Width is the screen width less 96dp; on a 1080px screen at density 3 that is 1080 - 288
        // = 792px.
        int parentWidth =  DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 96.0f);
        // Height keeps the bitmap's aspect ratio, so with the numbers above the image is 792 x
        // (int) (792 × 1.78) ≈ 1408px.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(parentWidth, (int) (parentWidth * ratio));
        // Each LayoutParams class has to match the type of that view's parent in the layout; the
        // container matches the image width and is centred in its parent.
        RelativeLayout.LayoutParams rlLayoutParams =
                new RelativeLayout.LayoutParams(parentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        screenShotImage.setLayoutParams(layoutParams);
        screenShotContainer.setLayoutParams(rlLayoutParams);
        screenShotImage.setImageBitmap(bitmap);
        return this;
    }

    public ScreenShotDialog setNotifyInfoText(int stringId) {
        notifyInfoText.setText(stringId);
        return this;
    }

    public ScreenShotDialog setSendButtonClickListener(View.OnClickListener onClickListener) {
        sendButton.setOnClickListener(onClickListener);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // Called after setContentView so the dialog window covers the whole screen rather than
        // wrapping its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    @Override
    public void show() {
        // super.show() runs first so that onCreate has installed the content view before the
        // notice text is animated.
        super.show();
        // Moves the notice from 44dp above its laid-out position down to 0 over 500 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(notifyInfoText, "translationY",
                new float[]{-DensityUtils.dip2px(getContext(), 44.0f), 0});
        objectAnimator.setDuration(500);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is set to GONE 3000 ms after the slide ends, so the notice stays
                // visible for about 3.5 s in total.
                notifyInfoText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyInfoText.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });
        objectAnimator.start();
    }
}
