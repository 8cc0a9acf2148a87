package dialog;

import android.app.Activity;

import com.solrino.base.baseclass.view.CommonUseDialog;

import interceptor.ClickInterceptor;

/**
 * The warning a content-creating page (CreateLiveActivity) shows as it opens: in basic mode such pages
 * are not open, so the basic-mode dialog comes up (the same one SelectPiaShowActivity's warning shows
 * through ClickInterceptor) and its confirm button runs the caller's listener once the mode is closed.
 * Outside basic mode nothing is shown.
 */
public final class WarnDialogHelper {

    private WarnDialogHelper() {
    }

    public static void show(Activity activity, CommonUseDialog.OnConfirmClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ClickInterceptor.intercept(activity, listener);
    }
}
