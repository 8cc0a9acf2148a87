package interceptor;

import android.content.Context;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.collect.basic.BasicModeManager;

/**
 * Stops clicks that create content (publish, comment, create) while the app runs in basic mode, and shows the
 * dialog that offers to close basic mode instead; its confirm button runs the caller's listener after the mode
 * is closed.
 */
public final class ClickInterceptor {

    private ClickInterceptor() {
    }

    /**
     * @return true when the click was stopped (nothing should go on), false outside basic mode
     */
    public static boolean intercept(Context context, CommonUseDialog.OnConfirmClickListener listener) {
        if (!BasicModeManager.isBasicMode()) {
            return false;
        }
        BasicModeManager.showBasicModeCloseDialog(context, listener != null ? listener : v -> { });
        return true;
    }
}
