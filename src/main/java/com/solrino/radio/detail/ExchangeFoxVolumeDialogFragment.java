/*
 * Bottom dialog that lets the user spend vouchers to unlock a radio drama. newInstance puts the
 * drama into the arguments and keeps the listener on the instance. onCreateViewExecute wires the
 * views, then initData reads the drama, shows the locally held account and asks the presenter to
 * refresh user info. showUserInfo compares the user's balance with the drama's price to enable or
 * dim the submit button. Submit opens a confirmation dialog, whose confirm calls the presenter's
 * exchange; onExchangeSuccess then notifies the listener, refreshes user info, shows a toast and
 * dismisses.
 */
package com.solrino.radio.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataVoucherRespList;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import app.log.AppLogger;

import ui.click.DebouncedClickListener;

import account.ServiceHub;

import java.io.Serializable;

public class ExchangeFoxVolumeDialogFragment extends BaseMVPDialogFragment<RadioExchangePresenter> implements RadioExchangeView2 {

    public static final String TAG = "ExchangeFoxVolumeDialogFragment";

    private static final String ARG_RADIO_DRAMA = "RADIO_DRAMA_KEY";
    /**
     * Price used whenever the drama or its voucher message is missing, both in the confirmation
     * text and in the balance check.
     */
    private static final int DEFAULT_PRICE = 4;
    private DataRadioDrama radioDrama;
    private ExchangeListener exchangeListener;
    private TextView infoTextView;

    private TextView contentTextView;

    private TextView numberTextView;
    private TextView submitTextView;
    private TextView balanceTextView;

    /**
     * Mirrors the last updateSubmitState call; the submit click handler branches on it because the
     * button is only dimmed, never disabled.
     */
    private boolean exchangeEnabled;

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.radio_layout_exchange_fox_volume_layout, container, false);
        // initView must run first, because initData ends up in showUserInfo, which writes into the
        // views found there.
        initView(view);
        initData();
        AppLogger.d(TAG, "Radio exchange tips dialog fragment show , radioId = " + (radioDrama == null ? "null" : radioDrama.getRadioDramaId()));
        return view;
    }

    @Override
    protected RadioExchangePresenter createPresenter() {
        return new RadioExchangePresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable(ARG_RADIO_DRAMA);
            if (serializable instanceof DataRadioDrama) {
                radioDrama = (DataRadioDrama) serializable;
            }
        }

        // The account already held by the service is shown right away, before the presenter's
        // refresh request with its true flag runs.
        if (ServiceHub.getInstance() != null && ServiceHub.getInstance().getAccountService() != null) {
            showUserInfo(ServiceHub.getInstance().getAccountService().getAccount());
        }

        if (getPresenter() != null) {
            getPresenter().refreshUserInfo(getCurrentPageId(), true);
        }
    }

    private void initView(View view) {
        numberTextView = view.findViewById(R.id.tv_number);
        submitTextView = view.findViewById(R.id.tv_submit);
        balanceTextView = view.findViewById(R.id.tv_balance);
        infoTextView = view.findViewById(R.id.tv_info);
        contentTextView = view.findViewById(R.id.tv_content);
        infoTextView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                String url = "https://app.example/rule/guliquanrule";
                RouteUtils.open(getContext(), url);
            }
        });

        submitTextView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // When exchange is not possible, a toast explains why, but only while the fragment
                // is still attached to a context.
                if (exchangeEnabled) {
                    showConfirmDialog();
                } else if (getContext() != null && isAdded()) {
                    ToastUtils.postResource(R.string.radio_fox_volume_exchange_unable_toast);
                }
            }
        });
    }

    /**
     * The flag is stored even when the view is gone. Disabled means alpha 0.4 and the "unable"
     * label; enabled restores full alpha and the exchange label.
     */
    private void updateSubmitState(boolean enabled) {
        exchangeEnabled = enabled;
        if (submitTextView == null) {
            return;
        }
        if (enabled) {
            submitTextView.setAlpha(1f);
            submitTextView.setText(R.string.radio_fox_volume_exchange);
        } else {
            submitTextView.setAlpha(0.4f);
            submitTextView.setText(R.string.radio_fox_volume_exchange_unable);
        }
    }

    /**
     * Holds the drama in the arguments bundle as a Serializable; initData ignores anything that is
     * not a DataRadioDrama.
     */
    public static ExchangeFoxVolumeDialogFragment newInstance(DataRadioDrama radioDramaData, ExchangeListener exchangeListener) {
        ExchangeFoxVolumeDialogFragment fragment = new ExchangeFoxVolumeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_RADIO_DRAMA, radioDramaData);
        fragment.setArguments(bundle);
        fragment.setExchangeListener(exchangeListener);
        return fragment;
    }

    private void showConfirmDialog() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        CommonUseDialog dialog = CommonUseDialog.showCommonDialog(context,
                R.string.radio_fox_volume_confirm_title,
                0,
                R.string.radio_fox_volume_confirm_ok,
                R.string.radio_dialog_cancel_clear,
                0,
                new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        requestExchange();
                    }
                },
                new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View view) {
                    }
                },
                null)
                .setConfirmBtnBg(R.drawable.radio_selector_915af6_c6_btn);
        TextView msgTxtView = dialog.getMsgTv();
        // Example: price 12 gives end 10, so characters 8 and 9 are colored and bold; with no
        // voucher message the default 4 is used and the span is 8 to 9.
        int price = radioDrama != null && radioDrama.getVoucherMessage() != null ? radioDrama.getVoucherMessage().getPrice() : DEFAULT_PRICE;
        String msgText = String.format(context.getResources().getString(R.string.radio_fox_volume_confirm_msg), price);
        Spannable spannable = new SpannableString(msgText);
        // the price is highlighted starting at index 8 of the message
        int start = 8;
        int end = start + String.valueOf(price).length();
        int colorId = ResourceUtils.getColor(R.color.color_915af6);

        spannable.setSpan(new ForegroundColorSpan(colorId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msgTxtView.setText(spannable);
        dialog.show();
    }

    /**
     * Does nothing without a presenter or a drama; the request uses only the drama id.
     */
    private void requestExchange() {
        if (getPresenter() == null || radioDrama == null) {
            return;
        }
        getPresenter().exchangeRadio(radioDrama.getRadioDramaId());
    }

    /**
     * The balance is the voucherNum of the first non-null entry with voucherType 1, or 0 when the
     * user, the list or such an entry is missing. The method returns without changes if there is
     * no context.
     */
    @Override
    public void showUserInfo(DataLogin dataLogin) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        int currentNumber = 0;
        if (dataLogin != null && dataLogin.getVoucherRespList() != null) {
            for (DataVoucherRespList list : dataLogin.getVoucherRespList()) {
                if (list != null && list.getVoucherType() == 1) {
                    currentNumber = list.getVoucherNum();
                    break;
                }
            }
        }

        if (balanceTextView != null) {
            balanceTextView.setText(String.format(context.getResources().getString(R.string.radio_fox_volume_balance), currentNumber));
        }

        // The content text is replaced only when the voucher message carries non-empty exchange
        // text; otherwise the layout's text stays.
        int maxPrice = DEFAULT_PRICE;
        if (radioDrama != null && radioDrama.getVoucherMessage() != null) {
            maxPrice = radioDrama.getVoucherMessage().getPrice();
            String exchageText = radioDrama.getVoucherMessage().getExchageText();
            if (!TextUtils.isEmpty(exchageText)) {
                contentTextView.setText(exchageText);
            }
        }
        if (numberTextView != null) {
            String number = String.valueOf(maxPrice);
            String needText = String.format(context.getResources().getString(R.string.radio_fox_volume_need), maxPrice);
            Spannable spannable = new SpannableString(needText);
            int start = 0;
            int end = number.length();
            // The span covers the first digit-count characters of the formatted text. One-digit
            // prices get 52dp and two or more digits get 40dp, so 4 shows at 52dp and 12 at 40dp.
            int size = number.length() >= 2 ? 40 : 52;
            spannable.setSpan(new AbsoluteSizeSpan(DisplayUtils.dpToPxInt(size)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            numberTextView.setText(spannable);
        }

        // Enabled when the balance covers the price: balance 4 with price 4 enables, balance 3
        // with price 4 dims.
        updateSubmitState(maxPrice <= currentNumber);
    }

    @Override
    public void onExchangeSuccess() {
        // A result arriving after the fragment is detached is ignored entirely, including the
        // listener callback.
        if (!isAdded()) {
            return;
        }
        if (exchangeListener != null) {
            exchangeListener.onExchanged();
        }
        if (getPresenter() != null) {
            // Refreshes with a false flag, unlike the initial true one, then confirms with a toast
            // and closes.
            getPresenter().refreshUserInfo(getCurrentPageId(), false);
        }
        ToastUtils.showResource(R.string.radio_fox_volume_exchange_success);
        dismiss();
    }

    /**
     * Page ids come from the host activity when it is a BaseView, so analytics attribute this
     * dialog to that page.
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
        // The window exists only after the dialog is built, so gravity and the 0.7 dim are applied
        // here rather than in onCreate.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setDimAmount(0.7f);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public interface ExchangeListener {
        void onExchanged();
    }

    public void setExchangeListener(ExchangeListener exchangeListener) {
        this.exchangeListener = exchangeListener;
    }
}
