package bridge;

import android.content.Context;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.collect.basic.BasicModeManager;
import com.solrino.data.config.DataConfiguration;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import account.LiveConfigProvider;
import app.feed.TabItem;

/**
 * No-op LiveConfigProvider, the app shell service until the app hands in its own: flags are
 * false (no guest shell, crashes reported, pushes shown), object getters return null, the title is empty and the dialogs are
 * not shown, but for the basic mode home (TeenagerHomeActivity): isTeenagerModeOn answers the app's basic mode state, and
 * the confirm dialog, its exit, shows the app's own dialog for closing basic mode.
 */
public final class DefaultAppShellService implements LiveConfigProvider {
    @Override
    public boolean shouldIntercept() {
        return false;
    }

    @Override
    public boolean shouldSkipReport() {
        return false;
    }

    @Override
    public boolean shouldBlockPush() {
        return false;
    }

    @Override
    public void onBasicModeClosed() {
    }

    @Override
    public boolean isTeenagerModeOn() {
        return BasicModeManager.isBasicMode();
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void setPendingUid(@Nullable String sourcePack, long pendingUid) {

    }

    @Override
    public void showAuthDialog(@Nullable Context context) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void resetState() {

    }

    @Override
    public boolean isOpen() {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Nullable
    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public void showConfirmDialog(@Nullable Context context, @NotNull CommonUseDialog.OnConfirmClickListener onConfirmClickListener) {
        BasicModeManager.showBasicModeCloseDialog(context, onConfirmClickListener);
    }

    @Nullable
    @Override
    public HashMap<String, Integer> getTagColorMap() {
        return null;
    }

    @Override
    public void showTipDialog(@Nullable Context context) {

    }

    @Override
    public void openBookAutoUnlock(@Nullable Context context) {

    }

    @Nullable
    @Override
    public TabItem getSecondaryInfo() {
        return null;
    }

    @NotNull
    @Override
    public String getTitle() {
        return "";
    }

    @Nullable
    @Override
    public String getHint() {
        return null;
    }

    @Nullable
    @Override
    public DataConfiguration getRoomConfiguration() {
        return null;
    }

    @Override
    public boolean isLoginPageOpened() {
        return false;
    }

    @Nullable
    @Override
    public String getPushId() {
        return null;
    }

    @Override
    public void clearCache() {
        // The default shell keeps no data of its own.
    }
}
