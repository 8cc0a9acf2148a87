/*
 * Shows the protocol hint pop, which hides itself 3000 ms after it appears. Showing posts a
 * delayed dismiss on the main handler, and a refresh or restartDismiss pushes that deadline back.
 * Dismissal or cancelAndDismiss removes the pending task so it cannot fire later.
 */
package com.solrino.collect.youth.view;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;

import com.solrino.collect.R;
import com.solrino.popwindow.view.WonderfulPop;

import app.appinit.NetworkStatus;

/**
 * 青少年模式人脸识别协议弹窗
 */
public class YouthProtocolPopWindow extends WonderfulPop {

    private final int DISMISS_DELAY_MS = 3000;
    private Handler handler;
    private Runnable dismissRunnable;

    public YouthProtocolPopWindow(Activity act) {
        super(act);
        handler = NetworkStatus.getInstance().getMainHandler();
        dismissRunnable = new Runnable() {
            @Override
            public void run() {
                // Checks isShowing when the task runs, since the pop may already be closed by
                // then.
                dismissIf(isShowing());
            }
        };
        setBackgroundDimAlpha(1.0f);
        setAnimationStyle(R.style.protocol_pop_animator);
    }

    @Override
    public void onViewCreated(@Nullable View dst) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_layout_protocol_hint;
    }

    @Override
    public void onDismissed() {
        // Drops a dismiss that is still queued, so a later show of this pop is not closed early by
        // an old task.
        handler.removeCallbacks(dismissRunnable);
    }

    @Override
    public void onShown() {
        scheduleDismiss();
    }

    @Override
    public void onRefreshed() {
      restartDismiss();
    }

    private void scheduleDismiss() {
        handler.postDelayed(dismissRunnable, DISMISS_DELAY_MS);
    }

    private void dismissIf(boolean dismiss) {
        if (dismiss) {
            dismiss();
        }
    }

    public void cancelAndDismiss() {
        handler.removeCallbacks(dismissRunnable);
        dismissIf(isShowing());
    }

    public void restartDismiss() {
        // 刷新超时消失
        handler.removeCallbacks(dismissRunnable);
        scheduleDismiss();
    }
}
