/*
 * Runs a three-step screen for requesting an export of user info to an email address: entering the
 * address, confirming it, then showing success. The confirm and success views are inflated from
 * ViewStubs on first use and afterwards shown or hidden by visibility. One debounced click
 * listener sends every button to its handler by view id. The trimmed address is kept in a field
 * and carried from the input step to the presenter's export call and into the success message. The
 * presenter reports back through onExportSuccess or showExportError.
 */
package com.solrino.person.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.basemodule.utils.CommonDialogUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.person.R;
import app.log.AppLogger;
import ui.click.DebouncedClickListener;

import java.util.regex.Pattern;

/**
 * 导出用户信息界面
 */
public class ExportUserInfoActivity extends BaseMVPActivity<ExportUserInfoPresenter>
        implements ExportUserInfoView {

    public static final String TAG = "ExportUserInfoActivity";
    public static final String ANALYTICS_TAG = "Android_ExportUserInfoActivity";
    /**
     * Pattern.matches must match the whole string: an allowed-character local part, then @, then
     * dot-separated domain labels that start and end alphanumeric and hold at most 63 characters.
     * No dot is required after @, so "a@b" passes.
     */
    private static final String EMAIL_PATTERN =
            "^[a-zA-Z0-9.!#$%&'*+\\/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$"; // 用于匹配邮箱地址的正则表达式

    /**
     * Container for the input step. It is hidden while the confirm view is visible and shown again
     * on refill.
     */
    private View inputLayout;
    private EditText emailEditText;
    private Button nextButton;
    private ViewStub confirmEmailStub;
    /**
     * Stays null until the confirm stub is first inflated. A ViewStub can be inflated only once,
     * so this reference is reused afterwards.
     */
    private View confirmEmailView;
    private ViewStub successStub;
    /**
     * Trimmed address from the last Next press. It is read by the submit call and the success
     * text.
     */
    private String email;
    private View successView;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ExportUserInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * One listener serves the close, next, submit, refill and know buttons. It is bound in
     * initView and again whenever the stubbed views are shown.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.btn_close) {
                finish();
            } else if (v.getId() == R.id.btn_next) {
                onNextClick();
            } else if (v.getId() == R.id.btn_submit) {
                // Sends the address stored by showConfirmEmail. The submit button only exists
                // inside the confirm view, which appears only after the address has passed
                // validation.
                getPresenter().exportUserInfo(email);
            } else if (v.getId() == R.id.btn_refill) {
                onRefillClick();
            } else if (v.getId() == R.id.btn_know) {
                finish();
            }
        }
    };

    private void onNextClick() {
        // 验证邮箱格式
        showConfirmEmail();
    }

    private void showConfirmEmail() {
        String inputEmail = emailEditText.getText().toString().trim();
        // The field is assigned before validation, so a rejected address stays stored. It cannot
        // be submitted, because the confirm view is not shown for it.
        email = inputEmail;
        if (TextUtils.isEmpty(inputEmail)) {
            ToastUtils.postResource(R.string.setting_export_email_error);
            return;
        }
        boolean isMatch = Pattern.matches(EMAIL_PATTERN, inputEmail);
        if (!isMatch) {
            AppLogger.common(TAG, "email match error " + inputEmail);
            ToastUtils.postResource(R.string.setting_export_email_error);
            return;
        }
        // The keyboard is hidden before the input layout is removed, so it does not stay over the
        // confirm view.
        KeyboardUtils.hideSoftInput(this, emailEditText);
        if (confirmEmailView == null) {
            confirmEmailView = confirmEmailStub.inflate();
        }
        inputLayout.setVisibility(View.GONE);
        confirmEmailView.setVisibility(View.VISIBLE);
        TextView confirmText = confirmEmailView.findViewById(R.id.tv_confirm_email);
        // These listeners are bound again on every visit. setOnClickListener replaces the previous
        // one, so repeated visits do not stack handlers.
        confirmEmailView.findViewById(R.id.btn_submit).setOnClickListener(clickListener);
        confirmEmailView.findViewById(R.id.btn_refill).setOnClickListener(clickListener);
        confirmText.setText(inputEmail);
    }

    private void showSuccessView() {
        if (successView == null) {
            successView = successStub.inflate();
        }
        // This assumes the confirm view has been inflated. The flow reaches it only after a submit
        // from that view.
        confirmEmailView.setVisibility(View.GONE);
        successView.setVisibility(View.VISIBLE);
        TextView confirmText = successView.findViewById(R.id.tv_submit_email_success);
        Button confirmButton = successView.findViewById(R.id.btn_know);
        confirmButton.setOnClickListener(clickListener);
        // The stored address fills the format argument of the success string.
        String content = getString(R.string.setting_export_request_success, email);
        confirmText.setText(content);
    }

    private void onRefillClick() {
        resetEmailInput();
    }

    private void resetEmailInput() {
        confirmEmailView.setVisibility(View.GONE);
        inputLayout.setVisibility(View.VISIBLE);
        // Clearing the text fires afterTextChanged, which disables Next and restores its inactive
        // style.
        emailEditText.setText("");
    }

    private void initView() {
        findViewById(R.id.btn_close).setOnClickListener(clickListener);
        inputLayout = findViewById(R.id.ll_input_email_view);
        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(clickListener);
        emailEditText = findViewById(R.id.et_input_email);
        emailEditText.setTextColor(skin.support.SkinCompat.getColor(R.color.color_text));
        // The field starts empty, so Next starts disabled and inactive in style until the watcher
        // sees text.
        nextButton.setEnabled(false);
        nextButton.setBackgroundDrawable(
                ContextCompat.getDrawable(this, R.drawable.export_user_info_btn_bg));
        nextButton.setTextColor(ContextCompat.getColor(this, R.color.color_99FFFFFF));
        confirmEmailStub = findViewById(R.id.view_confirm_email);
        successStub = findViewById(R.id.view_export_request_success);
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check uses the trimmed text, so input made only of spaces keeps Next
                // disabled.
                if (TextUtils.isEmpty(emailEditText.getText().toString().trim())) {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundDrawable(
                            ContextCompat.getDrawable(ExportUserInfoActivity.this, R.drawable.export_user_info_btn_bg));
                    nextButton.setTextColor(ContextCompat.getColor(ExportUserInfoActivity.this, R.color.color_99FFFFFF));
                } else {
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundDrawable(
                            ContextCompat.getDrawable(ExportUserInfoActivity.this, R.drawable.selector_drawable_pressed_pink_btn));
                    nextButton.setTextColor(ContextCompat.getColor(ExportUserInfoActivity.this, R.color.color_white));
                }
            }
        });
        // The keyboard opens after a 200 ms delay, once the layout is set, so the field can take
        // focus.
        KeyboardUtils.showSoftInputDelayed(this, emailEditText, 200L);
    }

    @Override
    protected ExportUserInfoPresenter createPresenter() {
        return new ExportUserInfoPresenter();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_export_user_info);
        initView();
    }

    @Override
    public void onExportSuccess() {
        showSuccessView();
    }

    @Override
    public void showExportError(String message) {
        // Shows the presenter's error message in a single-button dialog. The screen stays on the
        // confirm step, so the user can submit again or refill.
        CommonDialogUtils.showSingleButtonDialog(this, message, getString(R.string.known), null);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // This guards calls that arrive before initView has assigned the field. The text color is
        // applied again so it follows the current skin.
        if (emailEditText != null) {
            emailEditText.setTextColor(skin.support.SkinCompat.getColor(R.color.color_text));
        }
    }
}
