package com.solrino.base.baseclass.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.solrino.base.baseclass.BaseView;

/**
 * The presenter half of the MVP pair. The screen (BaseMVPActivity, BaseMVPFragment,
 * BaseMVPDialogFragment) creates it, hands it the context and itself as UI through init, and
 * forwards its lifecycle to the onUI* callbacks.
 */
public class BasePresenter2<UI extends BaseView> {

    private Context context;
    private UI ui;

    @SuppressWarnings("unchecked")
    public <T extends BaseView> void init(Context context, T ui) {
        this.context = context;
        this.ui = (UI) ui;
    }

    /**
     * Called by a screen that restores its saved state.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public UI getUI() {
        return ui;
    }

    public Context getContext() {
        return context;
    }

    public String getString(int resId) {
        return context == null ? "" : context.getString(resId);
    }

    /**
     * Toasts through the screen, as the screen's own showToast does; nothing once the UI is gone.
     */
    public void showToast(int resId) {
        if (ui != null) {
            ui.showToast(resId);
        }
    }

    public void showToast(String msg) {
        if (ui != null) {
            ui.showToast(msg);
        }
    }

    /**
     * True while the screen is alive: the UI is set and not destroyed, and an activity context
     * is not finishing.
     */
    public boolean isActivityExist() {
        if (ui == null || ui.isDestoryed()) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    public boolean isActivityDestoryed() {
        return !isActivityExist();
    }

    /**
     * Drops the context and UI handed in by init, so a presenter that outlives its screen (one
     * kept by a dialog listener) holds neither; afterwards getContext and getUI return null.
     */
    public void setContextResNull() {
        context = null;
        ui = null;
    }

    public void onUICreate(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onUIStart() {
    }

    public void onUIResume() {
    }

    public void onUIPause() {
    }

    public void onUIStop() {
    }

    public void onUIDestory() {
    }
}
