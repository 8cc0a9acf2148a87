/*
 * Abstract click listener that runs the login service's status check on every click. It calls
 * onLoginRequired when the check returns false and onLoginSuccess otherwise.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import account.ServiceHub;

/**
 * 用于包装点击监听，点击时先经过登录检查
 *
 *
 */
public abstract class LoginClickListener implements View.OnClickListener {

    /**
     * Null here makes onClick check against the clicked view's context.
     */
    public Context getContext() {
        return null;
    }

    public void onLoginSuccess() {
    }

    /**
     * 登录检查返回false时的点击处理
     */
    public abstract void onLoginRequired(View v);

    @Override
    public void onClick(View v) {
        if (!ServiceHub.getInstance().getLoginService().checkLoginStatus(getContext() == null ? v.getContext() : getContext())) {
            onLoginRequired(v);
        } else {
            onLoginSuccess();
        }
    }
}
