/*
 * Screen where the user writes a reason for a mic request, identified by a communicate id, and
 * sends it to the server. start() passes the id through an intent extra and expects a result;
 * onCreate reads it, binds views, then wires the submit button and a watcher that shows the
 * current text length. Submitting trims the text, refuses an empty reason with a toast, hides the
 * keyboard and calls setMicReason. The screen finishes with RESULT_OK only when the server reports
 * success.
 */
package com.solrino.room.mic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.room.R;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.network.ApiLiveModel;

import analytics3.AnalyticsUtil;

/**
 * 设置申请连麦原因
 * Activity
 */
public class RequestMicReasonActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Source tag passed with the setMicReason call.
     */
    public static final String REQUEST_SOURCE = "Android_RequestMicReasonActivity";
    private TitleBar titleBar;
    private Button submitButton;
    private EditText reasonInput;
    private TextView reasonLengthText;
    /**
     * Trimmed text captured at click time; submitReason sends this value, not the live input.
     */
    private String reason;

    /**
     * Identifies which mic request the reason belongs to; it stays 0 when the extra is absent.
     */
    private long communicateId;


    private void initViews() {
        titleBar = findViewById(R.id.tb_request_mic_reason);
        skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        submitButton = findViewById(R.id.btn_request_mic_submit_reason);
        reasonInput = findViewById(R.id.et_request_mic_reason_input_content);
        reasonLengthText = findViewById(R.id.tv_request_mic_reason_content_length);
        // The counter starts at 0 before any typing.
        reasonLengthText.setText(String.format(getString(R.string.ask_anchor_text_length), 0));
    }

    private static final String EXTRA_COMMUNICATE_ID = "intent_communicateId";
    /**
     * Launched for a result; the caller sees RESULT_OK only after the server accepts the reason.
     */
    public static void start(Activity activity,int requestCode, long communicateId) {
        Intent intent = new Intent(activity, RequestMicReasonActivity.class);
        intent.putExtra(EXTRA_COMMUNICATE_ID, communicateId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mic_request_reason);
        Intent intent = getIntent();
        if (intent != null) {
            communicateId = intent.getLongExtra(EXTRA_COMMUNICATE_ID,0);
        }
        // Views are bound before listeners attach to them.
        initViews();
        setListeners();
        initData();

    }


    private void setListeners() {
        submitButton.setOnClickListener(this);
        reasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw text with spaces included, so three spaces show 3 while submit
                // still rejects them after trimming.
                int inputLength = s.length();
                reasonLengthText.setText(String.format(getString(R.string.ask_anchor_text_length), inputLength));
            }
        });
    }


    private void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_request_mic_submit_reason) {
            // Logged before validation, so taps rejected for an empty reason are recorded too.
            AnalyticsUtil.logPageStart(this, "click_callreason_edit");

            reason = reasonInput.getText().toString().trim();
            if (TextUtils.isEmpty(reason)) {
                ToastUtils.show4(getString(R.string.toast_please_enter_mic_reason));
            } else {
                KeyboardUtils.hideKeyboard(v.getContext(), v);
                submitReason();
            }
        }
    }

    private void submitReason() {
        // Any exception thrown while building or sending the call is printed, and the user sees no
        // message.
        try {
            ApiLiveModel.getDefault().setMicReason(communicateId, reason, REQUEST_SOURCE,
                    LivePlayRoomManager.getInstance().getInterParamTag(), new ApiCallback<ResponseNoData>() {
                        @Override
                        public void onFailure2(Throwable throwable) {
                            ToastUtils.show4(getString(R.string.toast_set_mic_reason_faile));
                        }

                        @Override
                        public boolean isCustomErrorCode(int code, String msg) {
                            // A non-success response with a header shows the failure toast; one
                            // without a header, or a null result, shows nothing.
                            return code == 5001 || code == 5201 || code == 5402;
                        }

                        @Override
                        public void onSuccess(ResponseNoData result) {
                            if (result == null) return;
                            if (result.isSuccess()) {
                                ToastUtils.show4(getString(R.string.toast_set_mic_reason_success));
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else if (result.getBaseHeader() != null) {
                                ToastUtils.show4(getString(R.string.toast_set_mic_reason_faile));

                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
