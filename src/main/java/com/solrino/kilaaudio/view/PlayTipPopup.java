/*
 * Shows a TipKeepPlayView bubble above an anchor view and closes it with the view's exit
 * animation. showTip measures the bubble, posts the display 1500 ms later and posts an auto-close
 * at DISMISS_DELAY_MS, both on the same handler. The display is skipped if suppressed is set or
 * the host activity is gone by then. Besides the timer, the player's mute callback can also close
 * the tip, and onDismiss unregisters that callback.
 */
package com.solrino.kilaaudio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.sharedbox.utils.DisplayUtils;

import app.radio.play.PlayerListenerAdapter;

public class PlayTipPopup extends PopupWindow implements PopupWindow.OnDismissListener {
    /**
     * Counted from the showTip call, not from display, so with the 1500 ms show delay the tip is
     * visible for about 5000 ms.
     */
    public static final long DISMISS_DELAY_MS = 6500L;
    /**
     * Added to RadioPlayServiceManager in init and removed in onDismiss, so muting closes the tip only
     * until it has been dismissed once.
     */
    private final PlayerListenerAdapter playListener = new PlayerListenerAdapter() {
        @Override
        public void onMuteChanged(boolean muted) {
            if (muted) {
                PlayTipPopup.this.dismissWithAnimation();
            }
        }
    };
    private Context context;
    private TipKeepPlayView playView;
    private LeakSafeHandler handler;
    /**
     * Read when the delayed show runs, so setting it within the 1500 ms after showTip still stops
     * the tip from appearing.
     */
    private boolean suppressed;

    public PlayTipPopup(Context context) {
        super(context);
        this.context = context;
        handler = new LeakSafeHandler();
        init();
    }

    private void init() {
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        playView = new TipKeepPlayView(context);
        this.setContentView(playView);
        RadioPlayServiceManager.getInstance().addListener(playListener);
        this.setOnDismissListener(this);
    }

    private void showDropDown(View showViewOrParent, int width, int height) {
        if (suppressed) {
            return;
        }

        // Nothing is shown for a context that is not a BaseActivity. In the x offset, the bubble's
        // right edge sits 75dp left of the anchor's right edge, e.g. anchor 300 px, bubble 200 px,
        // 75dp = 150 px at density 2 gives x = -50. The y offset lifts the bubble above the anchor
        // by the anchor's height plus its own height plus 65dp.
        if (context instanceof BaseActivity && !((BaseActivity) context).isDestoryed()) {
            showAsDropDown(showViewOrParent,
                    showViewOrParent.getWidth()
                            - width - DisplayUtils.dpToPxInt(75),
                    -(showViewOrParent.getHeight() + height + DisplayUtils.dpToPxInt(65))
            );
        }
    }

    /**
     * The real dismiss runs only when the exit animation ends, so onDismiss and listener removal
     * come after the animation.
     */
    public void dismissWithAnimation() {
        playView.playExitAnimation(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                PlayTipPopup.super.dismiss();
            }
        });
    }

    public void setTitle(String title) {
        if (playView != null) {
            playView.setDramaSetTitle(title);
        }
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    public void showTip(View parent) {
        if (parent == null) {
            return;
        }
        // Measures the bubble before it is attached, so its natural width and height are known for
        // the offsets in showDropDown.
        playView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int height = playView.getMeasuredHeight();
        final int width = playView.getMeasuredWidth();
        // The measured size is captured now and reused when the show runs 1500 ms later.
        handler.postDelayed(() -> showDropDown(parent, width, height), 1500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the animation if the tip was never shown, for example when suppressed, or
                // if it was already closed.
                if (isShowing()) {
                    dismissWithAnimation();
                }
            }
        }, DISMISS_DELAY_MS);
    }

    @Override
    public void onDismiss() {
        RadioPlayServiceManager.getInstance().removeListener(playListener);
    }
}
