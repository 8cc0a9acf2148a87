/*
 * Base for a payment dialog anchored to the bottom of the screen. onCreateViewExecute inflates the
 * pay layout, initView binds every view field and then calls the initOtherViews hook, and
 * bindClickListeners routes taps to onClick. Subclasses supply initData, which runs on every
 * onResume, and onPayClicked, which the pay button reaches through a DebouncedClickListener.
 * onClick keeps autoPayChecked in step with its checkbox image and closes an open auto-pay rule
 * panel before any dismiss, while updateVipState switches the price and VIP texts by login and
 * paid-VIP status.
 */
package com.solrino.basemodule.view.pay;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.collect.R;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.common.utils.RouteUtils;
import com.solrino.live.network.entity.data.DataLogin;

import app.config.constants.AppConstants;
import app.pay.ConsumeReporter;
import app.config7.SchemeUrls;
import ui.click.DebouncedClickListener;

public abstract class BasePayDialogFragment<P extends BasePresenter2> extends BaseMVPDialogFragment<P>
        implements View.OnClickListener {

    public interface PayCallback {

        void onPayCancel();

        void onRecharge(String chargeLink, boolean isFreeChargeLink);
    }

    /**
     * Set through setCallback; PayCallback declares the cancel and recharge notifications.
     */
    protected PayCallback callback;

    /**
     * Starts true and is toggled in onClick by the auto-pay image or text, which also swaps the
     * red and gray select drawables.
     */
    protected boolean autoPayChecked = true;

    protected boolean showBalance = true;

    protected boolean loading = false;
    protected long chapterId = -1;
    protected boolean cancelable = true;

    public LinearLayout memberBenefitsLayout;
    public TextView vipTextView;
    public TextView vipOpenText;
    public TextView priceText;
    public TextView originalPriceText;
    public LinearLayout discountLayout;
    public TextView discountPriceText;
    public TextView discountTagText;
    public TextView balanceText;
    public TextView payText;
    public TextView autoPayText;
    public ImageView autoPayImage;
    public ImageView autoPayRuleImage;
    public LinearLayout rootLayout;
    public ImageView topImage;
    public FrameLayout bottomFrame;
    public LinearLayout bottomLayout;
    public LinearLayout autoPayRuleLayout;
    public TextView autoPayRuleText;
    public View vipUnderLine;
    public TextView contentText;
    public View autoPayView;

    protected abstract void initData();

    protected abstract void onPayClicked(BasePayDialogFragment dialog);

    protected void onAutoPayRuleClick() {
    }

    protected void initView(View rootView) {
        vipTextView = rootView.findViewById(R.id.tv_pay_vip_text);
        vipOpenText = rootView.findViewById(R.id.tv_pay_vip_open);
        memberBenefitsLayout = rootView.findViewById(R.id.ll_member_benefits);
        priceText = rootView.findViewById(R.id.tv_novel_chapter_pay_price);
        originalPriceText = rootView.findViewById(R.id.tv_novel_chapter_pay_original_price);
        discountLayout = rootView.findViewById(R.id.ll_novel_chapter_pay_discount_price);
        discountPriceText = rootView.findViewById(R.id.tv_novel_chapter_pay_discount_price);
        discountTagText = rootView.findViewById(R.id.tv_chapter_pay_discount_price_tag);
        balanceText = rootView.findViewById(R.id.tv_novel_chapter_pay_balance);
        payText = rootView.findViewById(R.id.tv_novel_chapter_pay);
        autoPayText = rootView.findViewById(R.id.tv_novel_chapter_pay_autopay);
        autoPayImage = rootView.findViewById(R.id.iv_novel_chapter_pay_autopay);
        autoPayRuleImage = rootView.findViewById(R.id.tv_novel_chapter_pay_autopay_rule);
        rootLayout = rootView.findViewById(R.id.ll_novel_pay_root);
        topImage = rootView.findViewById(R.id.iv_novel_pay_top);
        bottomFrame = rootView.findViewById(R.id.fl_novel_pay_bottom);
        bottomLayout = rootView.findViewById(R.id.ll_pay_bottom);
        autoPayRuleLayout = rootView.findViewById(R.id.ll_novel_auto_pay_rule);
        autoPayRuleText = rootView.findViewById(R.id.tv_novel_chapter_auto_pay_rule);
        autoPayView = rootView.findViewById(R.id.ll_auto_pay);
        contentText = rootView.findViewById(R.id.tv_content);
        vipUnderLine = rootView.findViewById(R.id.v_open_vip_under_line);

        // Here visibility depends only on the build flag; updateVipState later sets discountLayout
        // again by VIP status.
        memberBenefitsLayout.setVisibility(AppConstants.VIP_ENABLED ? View.VISIBLE : View.GONE);
        discountLayout.setVisibility(AppConstants.VIP_ENABLED ? View.VISIBLE : View.GONE);

        // Runs after every field is bound, so overrides can use them.
        initOtherViews();
    }

    protected void initOtherViews() {
    }

    @Override
    protected View onCreateViewExecute(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.dialog_novel_chapter_pay, container, false);
        initView(view);
        bindClickListeners();
        return view;
    }

    private void bindClickListeners() {
        rootLayout.setOnClickListener(this);
        topImage.setOnClickListener(this);
        bottomFrame.setOnClickListener(this);
        // The pay button goes through DebouncedClickListener's onDebouncedClick instead of this
        // fragment's onClick, so onClick has no branch for it.
        payText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onPayClicked(BasePayDialogFragment.this);
            }
        });
        autoPayText.setOnClickListener(this);
        autoPayImage.setOnClickListener(this);
        autoPayRuleImage.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the data is loaded again each time the dialog returns to the
        // foreground, not only once.
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must come before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists by now, so it can be pinned to the bottom at full width and
        // content height, with a 0.7 dim behind it.
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (null != window) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setDimAmount(0.7f);
            }
        }
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_novel_pay_root) {
            // While the auto-pay rule panel is showing, the first tap on the root only closes it,
            // and a second tap dismisses the dialog.
            if (autoPayRuleLayout.getVisibility() != View.GONE) {
                autoPayRuleLayout.setVisibility(View.GONE);
                return;
            }
            Dialog dialog = getDialog();
            if (null != dialog) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } else if (id == R.id.iv_novel_pay_top || id == R.id.fl_novel_pay_bottom) {
            // Taps on the top image and bottom frame are handled by their own listener, so they do
            // not reach the root's dismiss; their only effect is closing the rule panel.
            if (autoPayRuleLayout.getVisibility() != View.GONE) {
                autoPayRuleLayout.setVisibility(View.GONE);
                return;
            }
        } else if (id == R.id.iv_novel_chapter_pay_autopay || id == R.id.tv_novel_chapter_pay_autopay) {
            if (autoPayChecked) {
                autoPayChecked = false;
                autoPayImage.setImageResource(R.drawable.pay_select_gray);
            } else {
                autoPayChecked = true;
                autoPayImage.setImageResource(R.drawable.pay_select_red);
            }
        } else if (id == R.id.tv_novel_chapter_pay_autopay_rule) {
            onAutoPayRuleClick();
        } else if (id == R.id.ll_member_benefits) {
            // Sets the report sub-scene before opening the VIP recharge URL.
            ConsumeReporter.getInstance().setSubScene("13");
            String url = SchemeUrls.vipRechargeUrl();
            RouteUtils.openUrl(getContext(), url);
        }
    }

    public void updateVipState(DataLogin dataLogin, String openVipText, String renewVipText) {
        // A logged-in user counts as a paid VIP when dataLogin is null. Only a logged-out user, or
        // a non-null dataLogin that is not a paid VIP, takes the open-VIP branch.
        if (LoginFactory.getInstance().getLoginUtil().isLogin()
                && (null == dataLogin || dataLogin.isPayVipUser())) {
            // An empty text leaves the current label unchanged.
            if (!TextUtils.isEmpty(renewVipText)) {
                vipTextView.setText(renewVipText);
            }
            vipOpenText.setVisibility(View.GONE);
            // memberBenefitsLayout gets its click listener only here, so the member-benefits
            // branch of onClick works only after this call.
            memberBenefitsLayout.setOnClickListener(this);
            // VIPs see the original price with the discount row hidden; everyone else sees the
            // discount row instead of the original price.
            originalPriceText.setVisibility(View.VISIBLE);
            discountLayout.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(openVipText)) {
                vipTextView.setText(openVipText);
            }
            vipOpenText.setVisibility(View.VISIBLE);
            memberBenefitsLayout.setOnClickListener(this);
            originalPriceText.setVisibility(View.GONE);
            discountLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setVipOpenText(String vipOpenText) {
        // Guards calls made before initView has bound the views.
        if (this.vipOpenText != null) {
            this.vipOpenText.setText(vipOpenText);
        }
    }
}
