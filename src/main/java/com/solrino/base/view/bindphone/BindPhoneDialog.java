/*
 * Runs a phone-binding flow through the BindManager singleton in a dialog the user cannot cancel,
 * and falls back to an in-dialog code entry form when that service cannot be used. When its view
 * is created it reads the source page from its arguments. If BindManager reports it is ready for
 * this dialog's page id, the bind starts at once; otherwise BindManager is initialised first and
 * its result either starts the bind or shows CodeBindPhoneFragment. The presenter calls back
 * through the BindPhoneView methods to switch windows, dismiss, or report the outcome to an
 * optional Listener. The latest BindHelper is kept so that onResume can be forwarded to it.
 */
package com.solrino.base.view.bindphone;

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

import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.MvpView;
import com.solrino.base.R;
import com.solrino.base.manager.AccountManager;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.bind.BindHelper;
import com.solrino.bind.BindManager;
import com.solrino.bind.BindResultListener;

public class BindPhoneDialog extends BaseMVPDialogFragment<BindPhonePresenter> implements BindPhoneView {

    /**
     * Returned by getCurrentPageId, so it is also the page id passed to BindManager.isReady.
     */
    public static final String DIALOG_TAG = "bind_phone_dialog";

    /**
     * Outcome callback set through setListener; notifyAccepted calls onAccept and notifyCancelled
     * calls onReject, and neither does anything when no listener is set or after onDestroyView has
     * cleared it.
     */
    public interface Listener {

        void onAccept();

        void onReject();
    }

    /**
     * 来源页面
     */
    public static final String KEY_SOURCE_PAGE = "key_source_page";

    /**
     * Source page passed to every startBind call; it stays empty if the dialog has no arguments
     * and becomes null if the arguments lack the key.
     */
    private String mSourcePage = "";

    private CodeBindPhoneFragment mCodeBindPhoneFragment;

    /**
     * Callback of the most recent startBind call; it is replaced on each new start, so onResume
     * forwards only to the latest one.
     */
    private BindHelper bindHelper;

    private Listener mListener;

    /**
     * Cleared when the view is created and set in onDestroyView.
     */
    private boolean viewDestroyed;

    @Override
    protected BindPhonePresenter createPresenter() {
        return this.newPresenter();
    }

    /**
     * Use this factory so that the source page travels in the arguments bundle, is read back in
     * initSourcePage, and survives re-creation of the fragment.
     */
    public static BindPhoneDialog newInstance(String sourcePage) {
        BindPhoneDialog dialog = new BindPhoneDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SOURCE_PAGE, sourcePage);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.live_LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_bind_phone, container, false);
        viewDestroyed = false;
        // Reading the arguments here also runs the bind check, so the flow begins as soon as the
        // view is inflated, with no call from outside.
        initSourcePage();
        return dialogView;
    }

    private void initSourcePage() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            mSourcePage = arguments.getString(KEY_SOURCE_PAGE);
        }
        checkBindState();
    }

    private void checkBindState() {
        // Binds at once when BindManager is ready for this page; otherwise BindManager is
        // initialised with the app's bind id, and the result chooses between the bind flow and the
        // code entry form.
        if (BindManager.getInstance().isReady(getCurrentPageId())) {
            startBindFlow();
        } else {
            BindManager.getInstance().init(AccountManager.getInstance().getAppConfig().getBindAppId(), new BindResultListener() {
                @Override
                public void onResult(boolean isValid) {
                    if (isValid) {
                        startBindFlow();
                    } else {
                        showCodeBindFragment();
                    }
                }
            });
        }
    }

    private void startBindFlow() {
        // A fresh SmsBindCallback is stored in bindHelper before being handed to BindManager, so
        // that onResume reaches this callback.
        bindHelper = new SmsBindCallback(getActivity());
        BindManager.getInstance().startBind(getActivity(), mSourcePage, 2, bindHelper);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (null != dialog) {
            // Not cancelable, and the key listener consumes back presses, so neither an outside
            // touch nor the back key closes the dialog.
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true for back marks the key as handled; other keys fall through to
                    // the default handling.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });

            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.LibraryAnimFade);
                // Full width, height wrapping the content, centred, with no dimming behind it.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                window.setDimAmount(0.0f);
            }
        }
    }

    protected BindPhonePresenter newPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    public void onDestroyView() {
        viewDestroyed = true;
        dismissWaitingDialogIfShowing();
        // Drops the child form and listener references so that no outcome is reported once the
        // view is gone.
        if (mCodeBindPhoneFragment != null) {
            mCodeBindPhoneFragment = null;
        }
        if (mListener != null) {
            mListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showCodeBindFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        CodeBindPhoneFragment fragment = new CodeBindPhoneFragment();
        // The child form shares this dialog's presenter, so its requestSms, register and close
        // calls reach the same presenter.
        fragment.setPresenter(getPresenter());
        transaction.replace(R.id.bind_phone_container, fragment);
        // Allowing state loss lets the replace go through even when it runs after the state was
        // saved, for example from the asynchronous init callback.
        transaction.commitAllowingStateLoss();
        getPresenter().trackEvent("link_window_show", "7");
    }

    @Override
    public void showSmsBindWindow(String mask) {
        bindHelper = new SmsBindCallback(getActivity());
        BindManager.getInstance().startBind(getActivity(), mSourcePage, 1, bindHelper);
        getPresenter().trackEvent("key_link_window_show", "7");
    }

    @Override
    public void showLoginBindWindow(String mask) {
        // Same ready check as checkBindState but with a LoginBindCallback; if init reports
        // invalid, nothing is started and no fallback form is shown. The event is tracked in both
        // branches, before any init result arrives.
        if (BindManager.getInstance().isReady(getCurrentPageId())) {
            bindHelper = new LoginBindCallback(getActivity());
            BindManager.getInstance().startBind(getActivity(), mSourcePage, 3, bindHelper);
        } else {
            BindManager.getInstance().init(AccountManager.getInstance().getAppConfig().getBindAppId(), new BindResultListener() {
                @Override
                public void onResult(boolean isValid) {
                    if (isValid) {
                        bindHelper = new LoginBindCallback(getActivity());
                        BindManager.getInstance().startBind(getActivity(), mSourcePage, 3, bindHelper);
                    }
                }
            });
        }
        getPresenter().trackEvent("link_login_window_show", "7");
    }

    @Override
    public void dismissIfShowing() {
        Dialog dialog = getDialog();
        // Dismisses only when the dialog exists and is on screen; the state-loss variant permits
        // the call after onSaveInstanceState.
        if (dialog != null && dialog.isShowing()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void notifyAccepted() {
        if (null != mListener) {
            mListener.onAccept();
        }
    }

    @Override
    public void notifyCancelled() {
        if (null != mListener) {
            mListener.onReject();
        }
    }

    public void setLinkId(long linkId) {
        // The link id is passed on only when a presenter exists; otherwise it is dropped.
        if (getPresenter() != null) {
            getPresenter().setLinkId(linkId);
        }
    }

    private void setDimAmount(float dimAmount) {
        final Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (null != window) {
                window.setDimAmount(dimAmount);
            }
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded only once some bind has started and set bindHelper.
        if (bindHelper != null) {
            bindHelper.onResume();
        }
    }

    @Override
    public String getCurrentPageId() {
        return DIALOG_TAG;
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

}
