/*
 * Full-screen dialog that inflates a guide layout, applies a router-provided typeface to its three
 * texts, and pops its content in with an elastic scale. onCreate hides the content and builds the
 * animator. onShow then reveals the content and starts the animation, so it grows from half size
 * instead of appearing at full size first. Taps on the backdrop or the confirm text dismiss the
 * dialog, while the background and top images swallow their clicks.
 */
package com.solrino.person.prinolia;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import animation.ElasticOutInterpolator;
import com.solrino.base.utils.DensityUtils;
import com.solrino.person.R;
import com.solrino.sharedbox.route.font.IFontService;
import router.UxRouter;

public class PrinoLiaGuideDialog extends Dialog implements DialogInterface.OnShowListener {

    private View rootView;
    private View contentView;
    /**
     * Built in onCreate and started from onShow, which skips it while it is still null.
     */
    private AnimatorSet animatorSet;

    public PrinoLiaGuideDialog(@NonNull Context context) {
        // A theme id of 0 uses the context's default dialog theme.
        this(context, 0);
    }

    public PrinoLiaGuideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Scales contentView from 0.5 to 1 on both axes together, over 800 ms with an elastic-out
     * interpolator.
     */
    private void createScaleAnimation() {
        animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(contentView, "scaleX", 0.5f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(contentView, "scaleY", 0.5f, 1);
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(800);
        animatorSet.setInterpolator(new ElasticOutInterpolator());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(getContext(), R.layout.dialog_gift_wall_guide, null);
        setContentView(rootView);
        contentView = rootView.findViewById(R.id.content_view);
        TextView title = (TextView) rootView.findViewById(R.id.tv_title);
        TextView text = (TextView) rootView.findViewById(R.id.tv_content);
        TextView confirm = (TextView) rootView.findViewById(R.id.tv_confirm);
        // The font service is found by router path. If the service or the typeface is missing, the
        // default fonts stay.
        IFontService fontService = (IFontService) UxRouter.getInstance().findProviderByPath("/collect/font");
        if (fontService != null) {
            Typeface typeface = fontService.createTypeface(title.getContext(), "jiuzhouzhenshu");
            if (typeface != null) {
                title.setTypeface(typeface);
                text.setTypeface(typeface);
                confirm.setTypeface(typeface);
            }
        }
        // 隐藏内容区域，等到动画开始时再显示
        contentView.setVisibility(View.INVISIBLE);
        createScaleAnimation();
        // The window is sized to the screen so the root view, and its dismiss click, covers
        // everything.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 窗体的宽
            params.width = DensityUtils.getScreenWidth(getContext());
            // 窗体的高
            params.height = DensityUtils.getScreenHeight(getContext());
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Empty listeners make these images consume clicks, so taps on them never reach rootView's
        // dismiss.
        rootView.findViewById(R.id.iv_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rootView.findViewById(R.id.iv_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The dialog listens to its own show event to start the entrance animation.
        setOnShowListener(this);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (contentView != null && animatorSet != null) {
            contentView.setVisibility(View.VISIBLE);
            animatorSet.start();
        }
    }
}
