/*
 * Bottom dialog for reporting one danmaku, received through newInstance as a serializable
 * argument. The user picks a reason from a three-column grid, which enables submit. The user can
 * also type extra text, capped at MAX_REASON_LENGTH, in an AddFilterDialog and toggle shielding.
 * On submit these values and the danmaku's ids go to the presenter. If the danmaku has no eid,
 * submit first fetches one and reports only after that fetch succeeds. The contact phone and email
 * come from the login configuration, with string resources as fallback.
 */
package com.solrino.radio.play.danmaku;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.data.config.DataConfigurationSub;
import com.solrino.data.radio.RadioDanmakuData;
import com.solrino.radio.R;
import com.solrino.radio.helper.DanmakuManager;
import com.solrino.radio.play.DialogStackManager;
import com.solrino.radio.view.AddFilterDialog;
import com.solrino.response.ResponseRadioDanmakuData;
import ui.click.DebouncedClickListener;

/**
 * 弹幕举报弹窗：选择举报理由、输入补充说明、可勾选同时屏蔽，并展示举报热线与邮箱。
 */
public class ReportDanmakuDialogFragment
        extends BaseMVPDialogFragment<DanmakuReportPresenter2> implements ReportView {
    public static final String TAG = "ReportDanmakuDialogFragment";
    /**
     * 弹幕数据参数
     */
    public static final String KEY_DATA_DANMAKU = "data_danmaku";
    /**
     * 举报理由最大字数
     */
    private static final int MAX_REASON_LENGTH = 40;
    /**
     * 弹幕文字
     */
    private TextView tvDanmaku;
    /**
     * 输入理由
     */
    private TextView tvInput;
    /**
     * 取消
     */
    private TextView tvCancel;
    /**
     * 提交
     */
    private TextView tvSubmit;
    /**
     * 勾选是否屏蔽
     */
    private TextView tvShielding;
    /**
     * 举报理由列表
     */
    private RecyclerView rvReport;
    /**
     * 是否屏蔽
     */
    private ImageView ivShielding;
    /**
     * 举报理由
     */
    private String reason;
    /**
     * 是否屏蔽
     */
    private boolean shielding;
    /**
     * 当前弹幕数据
     */
    private RadioDanmakuData danmakuData;
    /**
     * 理由列表适配器
     */
    private ReportOptionAdapter reasonAdapter;
    /**
     * 输入框弹窗
     */
    private AddFilterDialog inputDialog;
    /**
     * 举报热线
     */
    private TextView tvReportPhone;
    /**
     * 举报邮箱
     */
    private TextView tvReportEmail;

    /**
     * Both the label and the icon toggle shielding. This listener is not debounced, so every tap
     * flips the flag.
     */
    private final View.OnClickListener shieldingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final int id = view.getId();
            if (id == R.id.tv_shielding) {
                onShieldingClick();
            } else if (id == R.id.iv_shielding) {
                onShieldingClick();
            }
        }
    };

    /**
     * Input, cancel and submit share one debounced listener, so quick repeated taps do not fire
     * twice.
     */
    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            final int id = view.getId();
            if (id == R.id.tv_input) {
                showInputDialog();
            } else if (id == R.id.tv_cancel) {
                onCancelClick();
            } else if (id == R.id.tv_submit) {
                submitReport();
            }
        }
    };

    @Override
    protected DanmakuReportPresenter2 createPresenter() {
        return new DanmakuReportPresenter2();
    }

    /**
     * Page ids come from the host activity when it implements BaseView, and from the base
     * implementation otherwise. getSourcePageId below follows the same rule.
     */
    @Override
    public String getCurrentPageId() {
        if (getActivity() != null && getActivity() instanceof BaseView) {
            return ((BaseView) getActivity()).getCurrentPageId();
        }
        return super.getCurrentPageId();
    }

    @Override
    public String getSourcePageId() {
        if (getActivity() != null && getActivity() instanceof BaseView) {
            return ((BaseView) getActivity()).getSourcePageId();
        }
        return super.getSourcePageId();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window is pinned to the bottom, full width and content height, with the background
        // dimmed to 0.9. This is skipped when there is no dialog, window or context.
        final Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null && getContext() != null) {
            final Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(0.9f);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle runs in onCreate, before the dialog is created, so the style takes effect.
        setStyle(STYLE_NORMAL, R.style.DanmakuFilterDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.radio_layout_report_danmaku_layout, container, false);
        // initData must run before initView, because initView reads danmakuData to fill in the
        // danmaku text.
        initData();
        initView(contentView);
        return contentView;
    }

    private void initData() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments danmakuData stays null. The danmaku text is then left unset, and
            // submit does nothing.
            danmakuData = (RadioDanmakuData) bundle.getSerializable(KEY_DATA_DANMAKU);
        }
    }

    private void initView(View contentView) {
        tvDanmaku = contentView.findViewById(R.id.tv_danmaku);
        tvInput = contentView.findViewById(R.id.tv_input);
        tvCancel = contentView.findViewById(R.id.tv_cancel);
        tvSubmit = contentView.findViewById(R.id.tv_submit);
        tvShielding = contentView.findViewById(R.id.tv_shielding);
        rvReport = contentView.findViewById(R.id.rv_report);
        ivShielding = contentView.findViewById(R.id.iv_shielding);
        tvReportPhone = contentView.findViewById(R.id.tv_report_phone);
        tvReportEmail = contentView.findViewById(R.id.tv_report_email);
        tvInput.setOnClickListener(clickListener);
        tvCancel.setOnClickListener(clickListener);
        tvSubmit.setOnClickListener(clickListener);
        tvShielding.setOnClickListener(shieldingClickListener);
        ivShielding.setOnClickListener(shieldingClickListener);
        rvReport.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The spacing decoration is added only when none is present, so the gaps do not build up.
        if (rvReport.getItemDecorationCount() == 0) {
            rvReport.addItemDecoration(new GridSpacingItemDecoration(getContext()));
        }
        rvReport.setItemAnimator(null);
        reasonAdapter = new ReportOptionAdapter();
        // Choosing an option enables submit. Nothing in this class disables it again.
        reasonAdapter.setOptionSelectedListener(new ReportOptionAdapter.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected() {
                tvSubmit.setEnabled(true);
            }
        });
        rvReport.setAdapter(reasonAdapter);
        if (danmakuData != null) {
            tvDanmaku.setText(danmakuData.getContent());
        }
        bindReportContacts();
    }

    private void bindReportContacts() {
        // When the configuration is null, both contact views keep whatever the layout gives them.
        DataConfigurationSub configurationSub = LoginInfoManager.getInstance().getDataConfigurationSub();
        if (configurationSub != null) {
            String reportPhone = configurationSub.getReportPhone();
            // An empty configured value falls back to a string resource, and the view is hidden if
            // that is empty too. The email below follows the same rule.
            if (TextUtils.isEmpty(reportPhone)) {
                reportPhone = ResourceUtils.getString(R.string.radio_dm_report_phone_text);
            }
            tvReportPhone.setVisibility(TextUtils.isEmpty(reportPhone) ? View.GONE : View.VISIBLE);
            tvReportPhone.setText(reportPhone);
            String reportMail = configurationSub.getReportMail();
            if (TextUtils.isEmpty(reportMail)) {
                reportMail = ResourceUtils.getString(R.string.radio_dm_report_email_text);
            }
            tvReportEmail.setVisibility(TextUtils.isEmpty(reportMail) ? View.GONE : View.VISIBLE);
            tvReportEmail.setText(reportMail);
        }
    }

    @Override
    public void onDestroy() {
        // The input dialog is a separate Dialog built on this fragment's context, so it is
        // dismissed here rather than left open after the fragment.
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
        super.onDestroy();
    }

    private void onCancelClick() {
        dismiss();
    }

    private void onShieldingClick() {
        // Shielding starts false, and the icon's selected state mirrors the flag after each
        // toggle.
        shielding = !shielding;
        ivShielding.setSelected(shielding);
    }

    private void showInputDialog() {
        if (getContext() == null) {
            return;
        }
        // The input dialog is created once, with a 40-character limit, an empty hint and the
        // confirm text, then reused on every later tap.
        if (inputDialog == null) {
            inputDialog = new AddFilterDialog(getContext());
            inputDialog.setMaxLength(MAX_REASON_LENGTH);
            inputDialog.setInputHint("");
            inputDialog.setSendText(getString(R.string.radio_fox_volume_confirm_ok));
            AnimationHelper.setupBottomSheetWindow(inputDialog);
            inputDialog.setCanceledOnTouchOutside(true);
            inputDialog.setFilterListener(new AddFilterDialog.FilterSubmitListener() {
                @Override
                public void onSubmit(String content) {
                    // reason stores the submitted content even when it is empty. The label then
                    // goes back to the input prompt.
                    reason = content;
                    if (tvInput != null) {
                        if (TextUtils.isEmpty(content)) {
                            tvInput.setText(R.string.radio_report_input_reason);
                        } else {
                            tvInput.setText(content);
                        }
                    }
                }
            });
        }
        inputDialog.show();
    }

    private void submitReport() {
        // Nothing happens, and the dialog stays open, unless a reason option is selected, danmaku
        // data exists and a context is available.
        if (reasonAdapter != null && reasonAdapter.getSelectedOption() != null && danmakuData != null && getContext() != null) {
            // The selected option is held in a final local so the asynchronous callback can use
            // its reportType.
            final ReportOption playAuth = reasonAdapter.getSelectedOption();
            if (TextUtils.isEmpty(danmakuData.getEid())) {
                // 缺少 eid 时先拉取弹幕详情补全后再举报
                DanmakuManager.getInstance()
                        .fetchRadioDanmaku(getPageName(), danmakuData.getDanmakuId(),
                                new ApiResponseCallback<ResponseRadioDanmakuData>() {
                                    // If the fetch fails, no report is sent.
                                    @Override
                                    public void onFailure2(Throwable throwable) {

                                    }

                                    @Override
                                    public void onSuccess(ResponseRadioDanmakuData response) {
                                        if (response != null && response.isSuccess() && response.getData() != null) {
                                            RadioDanmakuData data = response.getData();
                                            // The fetched eid is written into danmakuData before
                                            // reporting, so the report carries it.
                                            danmakuData.setEid(data.getEid());
                                            getPresenter().reportDanmaku(shielding, playAuth.reportType, reason,
                                                    danmakuData.getDanmakuId(),
                                                    danmakuData.getEid(), danmakuData.getContent(),
                                                    danmakuData.getRadioDramaSetId());
                                        }
                                    }
                                }
                        );
            } else {
                getPresenter().reportDanmaku(shielding, playAuth.reportType, reason, danmakuData.getDanmakuId(),
                        danmakuData.getEid(), danmakuData.getContent(), danmakuData.getRadioDramaSetId());
            }
            // The dialog closes as soon as the report or the eid fetch has been started, without
            // waiting for any result.
            dismiss();
        }
    }

    @Override
    protected BaseView getUI() {
        // The fragment itself acts as the view that the base class hands to the presenter.
        return this;
    }

    public static ReportDanmakuDialogFragment newInstance(RadioDanmakuData danmakuData) {
        ReportDanmakuDialogFragment fragment = new ReportDanmakuDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA_DANMAKU, danmakuData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The entry is removed under the literal tag "tag_report_danmaku", which is not the same
        // as TAG.
        DialogStackManager.getInstance().removeTag("tag_report_danmaku");
    }
}
