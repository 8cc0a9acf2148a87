/*
 * Screen where the user enters a PIN to turn youth mode on. Each completed PIN goes to
 * YouthSetPasswordPresenter, which answers through showPrompt, showError or onSetSuccess. On
 * success the mode is stored and broadcast as 1, and the app shell is launched.
 */
package com.solrino.collect.youth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.collect.youth.utils.YouthModelUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.ui.pinentry.PinEntryEditText;

import analytics3.AnalyticsUtil;
import app.eventbus.EventBusHelper;
import chat.JumpServiceLocator;

public class YouthSetPassWordActivity extends BaseMVPActivity<YouthSetPasswordPresenter>
        implements
            YouthSetPassWordView {

    private TextView promptView;
    private PinEntryEditText pinEntry;
    private TextView errorView;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, YouthSetPassWordActivity.class));
    }

    @Override
    protected YouthSetPasswordPresenter createPresenter() {
        return new YouthSetPasswordPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected void backToHome() {

    }

    @Override
    public boolean canShowGlobalPushView(long pushType, long currentCallStatus) {
        return false;
    }

    /**
     * Clears the PIN field so the next entry starts empty under the new prompt.
     */
    @Override
    public void showPrompt(String message) {
        promptView.setText(message);
        pinEntry.setText("");
    }

    /**
     * Shows the message, clears the PIN and shakes the field for 50, then hides the keyboard so
     * the user sees the error.
     */
    @Override
    public void showError(String message) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(message);
        pinEntry.setText("");
        AnimationHelper.shakeHorizontally(pinEntry, 50);
        DensityUtils.hideKeyboard(this);
    }

    /**
     * Status 1 is saved locally and also posted as a sticky event, so subscribers that register
     * later still receive it. This screen finishes before the app shell is launched, and the
     * success event is reported last.
     */
    @Override
    public void onSetSuccess() {
        errorView.setVisibility(View.GONE);
        showToast(R.string.youth_model_open);
        YouthModelUtils.saveYouthModelStatus(this, 1);
        EventBusHelper.postSticky(new YouthModeChangeEvent(1));
        finish();
        JumpServiceLocator.getInstance().getAppShellService().launch(this);
        AnalyticsManager.getInstance().createEventBuilder("default", "turn_on_teen_mode_success")
                .setPageId(getCurrentPageId())
                .setValue("1")
                .report();
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_youth_set_password);
        pinEntry = (PinEntryEditText) findViewById(R.id.set_password);
        promptView = (TextView) findViewById(R.id.tv_password_prompt);
        errorView = (TextView) findViewById(R.id.tv_ems_input_error);
        // The listener fires once the PIN entry is complete; the full string goes to the presenter
        // and the keyboard is hidden.
        pinEntry.setOnPinEnteredListener(new PinEntryEditText.PinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                getPresenter().inputPassword(str.toString());
                DensityUtils.hideKeyboard(YouthSetPassWordActivity.this);
            }
        });

        AnalyticsUtil.logEventSimple(this, "set_teen_password_show");
    }

    @Override
    public String getCurrentPageId() {
        return "set_teen_password_page";
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
