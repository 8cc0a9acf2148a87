/*
 * Login-agreement popup that closes itself 3000 ms after it is shown. A refresh restarts that
 * 3-second wait, and checkDismiss closes it at once. All timing goes through one Runnable posted
 * on the main handler from NetworkStatus, and that Runnable is removed on dismiss so a leftover
 * post cannot fire later.
 */
package com.solrino.collect.login.view;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;

import app.appinit.NetworkStatus;
import com.solrino.collect.R;
import com.solrino.popwindow.view.WonderfulPop;

/**
 * 登录协议弹窗
 */
public class LoginProtocolPop extends WonderfulPop {
    private final int windowFlag = 4097;
    private final int dismissDelayMs = 3000; // show 3 seconds
    private Handler mainHandler;
    private Runnable dismissRunnable;

    public LoginProtocolPop(Activity activity) {
        super(activity);
        mainHandler = NetworkStatus.getInstance().getMainHandler();
        dismissRunnable = new Runnable() {
            @Override
            public void run() {
                // Closes only if the popup is still showing, so a post that fires after a manual
                // dismiss does nothing.
                dismissIf(isShowing());
            }
        };

        setAnimationStyle(R.style.login_protocol_pop_animator);
        setBackgroundDimAlpha(1.0f);
    }

    private void scheduleDismiss() {
        mainHandler.postDelayed(dismissRunnable, dismissDelayMs);
    }

    private void dismissIf(boolean dismiss) {
        if (dismiss) {
            dismiss();
        }
    }

    /**
     * 检查关闭时机
     */
    public void checkDismiss() {
        // Removes any pending post before closing, so the timer cannot fire again afterwards.
        mainHandler.removeCallbacks(dismissRunnable);
        dismissIf(isShowing());
    }

    /**
     * Removing before posting keeps at most one pending close. For example, shown at 0 s it would
     * close at 3 s; a refresh at 2 s moves the close to 5 s.
     */
    public void restartDismissTimer() {
        // 重置
        mainHandler.removeCallbacks(dismissRunnable);
        scheduleDismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_layout_protocol;
    }

    @Override
    public void onViewCreated(@Nullable View view) {

    }

    @Override
    public void onDismissed() {
        mainHandler.removeCallbacks(dismissRunnable);
    }

    @Override
    public void onShown() {
        // 显示后 schedule auto dismiss
        scheduleDismiss();
    }

    @Override
    public void onRefreshed() {
        // 自动消失计时
        restartDismissTimer();
    }
}
