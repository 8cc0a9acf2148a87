package account;

import android.content.Context;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.data.config.DataConfiguration;

import app.feed.TabItem;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 直播配置提供者接口
 */
public interface LiveConfigProvider {
    /**
     * True when the app runs as the guest shell: the splash hands over to the guest navigator.
     */
    boolean shouldIntercept();

    /**
     * True when crashes are not reported.
     */
    boolean shouldSkipReport();

    /**
     * True when pushes are not shown.
     */
    boolean shouldBlockPush();

    /**
     * Told when the user leaves basic mode (BasicModeManager has saved normal mode already).
     */
    void onBasicModeClosed();

    /**
     * True while basic mode is on: the youth home (TeenagerHomeActivity) then shows basic mode's title, bar and close
     * dialog instead of youth mode's controls.
     */
    boolean isTeenagerModeOn();

    boolean isVisible();
    boolean isEnabled();

    void setPendingUid(@Nullable String sourcePack, long pendingUid);

    void showAuthDialog(@Nullable Context context);

    void refresh();
    void resetState();

    boolean isOpen();

    boolean isReady();

    @Nullable
    String getMessage();
    /**
     * The listener is required, while context may be null.
     */
    void showConfirmDialog(@Nullable Context context, @NotNull CommonUseDialog.OnConfirmClickListener onConfirmClickListener);

    @Nullable
    HashMap<String, Integer> getTagColorMap();

    void showTipDialog(@Nullable Context context);

    /**
     * Opens the manager of the books whose chapters unlock automatically (the settings row
     * "BookAutoUnlockManager").
     */
    void openBookAutoUnlock(@Nullable Context context);

    @Nullable
    TabItem getSecondaryInfo();

    @NotNull
    String getTitle();

    @Nullable
    String getHint();

    @Nullable
    DataConfiguration getRoomConfiguration();

    /**
     * True while the app shell shows its own login page, so the collect login page is not opened
     * over it (BaseLoginActivity.launchLoginPage).
     */
    boolean isLoginPageOpened();

    /**
     * The push registration id the shell's push SDK gave this device, bound to the account after
     * login (LoginPresenter.bindJPush); null without one.
     */
    @Nullable
    String getPushId();

    /**
     * Clears the data the shell keeps for its own pages (the cache-clean page calls it for shell
     * users).
     */
    void clearCache();
}
