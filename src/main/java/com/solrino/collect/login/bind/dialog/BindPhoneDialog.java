/*
 * Dialog fragment that binds a phone number, using the one-tap quick login service when it can and
 * otherwise a code-entry child fragment. When the view is created, it reads its arguments and
 * picks a path. The overseas GP channel, or a failed service lookup, goes straight to
 * CodeBindPhoneFragment. Otherwise a valid phone starts quick login at once, and if the phone is
 * not valid a request callback is registered that decides later. The service is found lazily by
 * the router path "/collect/quick" and released in onDestroyView. The presenter reports outcomes
 * through the BindPhoneView methods: closeView becomes onAuthSuccess and finishView becomes
 * onAuthFailed on the AuthCallback.
 */
package com.solrino.collect.login.bind.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.collect.R;
import com.solrino.collect.login.LoginCallback.LoginResultListener;
import com.solrino.collect.login.service.QuickLoginService;
import com.solrino.collect.route.CollectModule;

import router.UxRouter;
import auth.AuthCallback;

/**
 * 功能或 业务：绑定手机号弹窗
 */
public class BindPhoneDialog extends BaseMVPDialogFragment<BindPhonePresenter> implements BindPhoneView {

    /**
     * The dim amount used when newInstance gets no explicit value.
     */
    public static final float DEFAULT_WINDOW_AMOUNT = 0.4F;
    public static final String DIALOG_PAGE_ID = "bind_phone_dialog";//页面统计
    public static final String KEY_SOURCE_PAGE = "key_source_page";
    public static final String KEY_WINDOW_AMOUNT = "key_window_amount";

    private CodeBindPhoneFragment codeFragment;//验证码输入界面
    private boolean isDestroyedView;
    private QuickLoginService quickLoginService;//一键登录服务
    private AuthCallback listener;//回调
    private String sourcePageId = "";//来源页面
    /**
     * Applied to the window in onActivityCreated; it is 0 when the arguments lack the key, because
     * Bundle.getFloat defaults to 0.
     */
    private float windowAmount = 0;//窗口透明度
    /**
     * Set through setCodeDirectly. When true, showPhoneBindView tells the code fragment to hide its
     * prompt text.
     */
    private boolean showCodeDirectly=false;

    /**
     * 一键登录可用时使用一键绑定，否则显示验证码绑定界面
     */
    private void showQuickBindDialog(boolean isShowed) {
        // Called back by the quick login service: true starts quick bind with page type 2, false
        // falls back to the code-entry fragment.
        if (isShowed) {
            startQuickLogin(2,
                    LoginResultListener.QUICK_BIND_PHONE_DIALOG_UI_STYLE);
        } else {
            showPhoneBindView();
        }
    }

    private void showAbQuickBindFirst(boolean isShowed) {
        // Starts quick login with page type 3 whatever isShowed holds; the next two methods do the
        // same.
        startQuickLogin(3,
                LoginResultListener.AB_QUICK_BIND_PHONE_DIALOG_UI_STYLE);
    }

    private void showAbQuickBindSecond(boolean isShowed) {
        startQuickLogin(3,
                LoginResultListener.AB_QUICK_BIND_PHONE_DIALOG_UI_STYLE);
    }

    private void showAbQuickBindThird(boolean isShowed) {
        startQuickLogin(3,
                LoginResultListener.AB_QUICK_BIND_PHONE_DIALOG_UI_STYLE);
    }

    private void startQuickLogin(int pageType, LoginResultListener pageStyle) {
        // Does nothing when the service was not found or the fragment is detached from its
        // activity.
        if (quickLoginService != null && getActivity() != null) {
            quickLoginService.startLogin(getActivity(), sourcePageId, pageType, pageStyle);
        }
    }

    /**
     * 设置dialog透明度
     *
     * @param amount 透明度值
     */
    private void setDimAmount(float amount) {
        Dialog dialog = getDialog();
        // Returns quietly if the dialog or its window does not exist yet.
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setDimAmount(amount);
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString returns null when the key is missing, which replaces the ""
            // default.
            sourcePageId = bundle.getString(KEY_SOURCE_PAGE);
            windowAmount = bundle.getFloat(KEY_WINDOW_AMOUNT);
        }

        // Must run after the arguments are read, because startQuickLogin passes sourcePageId.
        checkQuickLogin();
    }

    public static BindPhoneDialog newInstance(String sourcePageId) {
        return newInstance(sourcePageId, DEFAULT_WINDOW_AMOUNT);
    }

    /**
     * @param windowAmount float 0~1
     */
    public static BindPhoneDialog newInstance(String sourcePage, float windowAmount) {
        // The values are stored as fragment arguments, which the framework restores when it
        // recreates the fragment.
        BindPhoneDialog dialog = new BindPhoneDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SOURCE_PAGE, sourcePage);
        bundle.putFloat(KEY_WINDOW_AMOUNT, windowAmount);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void checkQuickLogin() {
        // The overseas GP channel skips quick login here and shows the code-entry fragment.
        if (CollectModule.getInstance().isOverseasGPChannel()) {
            showPhoneBindView();
            return;
        }

        if (quickLoginService == null) {
            quickLoginService = (QuickLoginService) UxRouter.getInstance()
                    .findProviderByPath("/collect/quick");
        }
        if (quickLoginService != null) {
            // A valid phone starts quick bind immediately; otherwise showQuickBindDialog is
            // registered and chooses between quick bind and code entry when the service calls it.
            if (quickLoginService.isPhoneValid(getCurrentPageId())) {
                startQuickLogin(2,
                        LoginResultListener.QUICK_BIND_PHONE_DIALOG_UI_STYLE);
            } else {
                quickLoginService.setLoginRequest(this::showQuickBindDialog);
            }
        } else {
            // When the router has no provider, code entry is the fallback.
            showPhoneBindView();
        }
    }

    @Override
    public void onDialogDismissed() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            // Dismisses with state loss allowed, so it does not throw after the activity has saved
            // its state.
            dismissAllowingStateLoss();
        }
    }

    /**
     * 加载用户信息
     *
     * @param userId 用户id
     */
    public void startVerifyCountDown(long userId) {
        // Only forwards userId to the presenter's loadUserInfo; does nothing when there is no
        // presenter.
        if (getPresenter() != null) {
            getPresenter().loadUserInfo(userId);
        }
    }

    /**
     * 设置回调
     *
     * @param listener 回调
     */
    public void setListener(AuthCallback listener) {
        this.listener = listener;
    }

    @Override
    public void finishView() {
        if (listener != null) {
            // A finishView call becomes an authentication failure for the caller.
            listener.onAuthFailed();
        }
    }

    @Override
    public void showPhoneBindView() {
        // A new fragment replaces the container content on each call, so repeated calls do not
        // stack fragments.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        CodeBindPhoneFragment fragment = new CodeBindPhoneFragment();
        fragment.setPresenter(getPresenter());
        // Must be set before the commit so the fragment hides its prompt from the start.
        if (showCodeDirectly) {
            fragment.hidePromptText();
        }
        transaction.replace(R.id.bind_phone_container, fragment);
        transaction.commitAllowingStateLoss();

        // The show event is tracked on every call, including repeated ones.
        getPresenter().trackEvent("link_window_show", "7");
    }

    @Override
    public String getCurrentPageId() {
        return DIALOG_PAGE_ID;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // Not cancelable, and the key listener consumes every BACK event, so only closeView,
        // finishView or onDialogDismissed end the flow.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.LibraryAnimFade);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The dim comes from the arguments read in initData, which runs earlier in
        // onCreateViewExecute.
        window.setDimAmount(windowAmount);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the dialog theme; setStyle must be called before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.live_LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.dialog_bind_phone, container, false);
        // The view-creation path also runs initData, so the quick-login check repeats whenever the
        // view is recreated.
        isDestroyedView = false;

        initData();

        return layoutView;
    }

    @Override
    public void onDestroyView() {
        isDestroyedView = true;
        dismissWaitingDialogIfShowing();
        if (codeFragment != null) {
            codeFragment = null;
        }

        // The listener is dropped with the view, so later closeView or finishView calls reach no
        // one.
        if (listener != null) {
            listener = null;
        }

        if (quickLoginService != null) {
            // Clears the service's login state before releasing it; a later showError or initData
            // looks the service up again.
            quickLoginService.clearLoginState();
            quickLoginService = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (quickLoginService != null) {
            // Forwards resume to the quick login service only when one has been looked up.
            quickLoginService.onResume();
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    public void closeView() {
        if (listener != null) {
            // A closeView call becomes an authentication success for the caller.
            listener.onAuthSuccess();
        }
    }

    /**
     * 绑手机号
     *
     * @param message 信息
     */
    @Override
    public void showError(String message) {
        //海外定制，显示的不是绑手机号，而是一键登录
        if (CollectModule.getInstance().isOverseasGPChannel()) {
            // Overseas channel: it only registers showAbQuickBindFirst and returns, so no event is
            // tracked on this path.
            if (quickLoginService == null) {
                quickLoginService = (QuickLoginService)
                        UxRouter.getInstance().findProviderByPath("/collect/quick");
            }
            if (quickLoginService != null) {
                quickLoginService.setLoginRequest(isShowed -> showAbQuickBindFirst(isShowed));
            }
            return;
        }

        if (quickLoginService == null) {
            quickLoginService = (QuickLoginService)
                    UxRouter.getInstance().findProviderByPath("/collect/quick");
        }

        if (quickLoginService != null) {
            // A valid phone starts quick bind with page type 3; otherwise showAbQuickBindSecond is
            // registered for the service to call later.
            if (quickLoginService.isPhoneValid(getCurrentPageId())) {
                startQuickLogin(3,
                        LoginResultListener.AB_QUICK_BIND_PHONE_DIALOG_UI_STYLE);
            } else {
                quickLoginService.setLoginRequest(isShowed -> showAbQuickBindSecond(isShowed));
            }
        }

        // Tracked even when no quick login service was found.
        getPresenter().trackEvent("link_login_window_show", "7");

    }

    public void setCodeDirectly() {
        // Takes effect only for fragments created after this call, so it must come before
        // showPhoneBindView runs.
        showCodeDirectly=true;
    }
}
