/*
 * Abstract bottom payment dialog that inflates one layout, binds its views into public fields,
 * wires the clicks, and leaves pricing and the pay action to subclasses through refreshPayState
 * and onPayClick. onCreateViewExecute binds views before attaching listeners, and onViewsBound is
 * the hook that runs once every field is set. onResume calls refreshPayState each time the dialog
 * comes back. updatePayState switches between the member and non-member look based on the user
 * info and the sink config's enabled flag. Tapping the root first closes the auto-pay rule panel
 * and dismisses the dialog on a later tap, and the auto-pay icon toggles autoPayEnabled.
 */
package com.solrino.base;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.analytics.report.EventReporter;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.sink.SinkManager;
import com.solrino.base.utils.RouterUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.res.NumberUtils;
import com.solrino.res.ResConfig;

public abstract class BasePayDialogFragment<P extends BasePresenter2>
        extends BaseMVPDialogFragment<P>
        implements View.OnClickListener {

    /**
     * Label whose text updatePayState sets from the caller's member or non-member string.
     */
    public TextView vipText;
    
    /**
     * Shown only in the non-member state of updatePayState; setVipOpenText changes its text.
     */
    public TextView vipOpen;
    
    /**
     * 会员优惠权益按钮布局
     */
    public LinearLayout memberBenefits;
    
    /**
     * 价格
     */
    public TextView price;
    
    /**
     * 原价
     */
    public TextView originalPrice;
    
    /**
     * 折扣价布局
     */
    public LinearLayout discountPriceLayout;
    
    /**
     * 折扣价
     */
    public TextView discountPrice;
    
    /**
     * 折扣标签
     */
    public TextView discountPriceTag;
    
    /**
     * 余额
     */
    public TextView balance;
    
    /**
     * 支付按钮
     */
    public TextView payButton;
    
    /**
     * 自动购买
     */
    public TextView autoPay;
    
    /**
     * 自动购买开关图标
     */
    public ImageView autoPayIcon;
    
    /**
     * 自动购买规则图标
     */
    public ImageView autoPayRuleIcon;
    
    /**
     * 根布局
     */
    public LinearLayout payRoot;
    
    /**
     * 上方图片
     */
    public ImageView payTop;
    
    /**
     * 下方布局
     */
    public FrameLayout payBottom;
    
    /**
     * 支付主要信息
     */
    public LinearLayout payBottomLayout;
    
    /**
     * 自动购买规则布局
     */
    public LinearLayout autoPayRuleLayout;
    
    /**
     * 自动购买规则
     */
    public TextView autoPayRule;
    
    /**
     * 自动购买布局
     */
    public View autoPayLayout;
    
    /**
     * Bound from tv_content; this class sets nothing on it.
     */
    public TextView content;

    /**
     * 开通会员分割线
     */
    public View openVipUnderline;
    
    /**
     * 支付监听器
     */
    protected PayActionListener payListener;
    
    /**
     * 是否勾选自动购买
     */
    protected boolean autoPayEnabled = true;
    
    protected boolean canPay = true;

    protected boolean loaded = false;

    protected long lastPayTime = -1L;

    protected boolean enableAutoPay = true;

    /**
     * onPayResult carries a message and a success flag; onPayConfirm takes no arguments.
     */
    public interface PayActionListener {
        void onPayResult(String msg, boolean isSuccess);

        void onPayConfirm();
    }

    /**
     * set payListener
     */
    public void setPayListener(PayActionListener listener) {
        payListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, because DialogFragment applies the style
        // when it creates the dialog.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_novel_chapter_pay, container, false);
        // bindViews must run before bindClickListeners, which uses the bound fields.
        bindViews(view);
        bindClickListeners();
        return view;
    }

    /**
     * bindClickListeners and updatePayState use these fields without null checks, so every id
     * looked up here must exist in the inflated layout.
     */
    protected void bindViews(View view) {
        vipText = (TextView) view.findViewById(R.id.tv_pay_vip_text);
        vipOpen = (TextView) view.findViewById(R.id.tv_pay_vip_open);
        memberBenefits = (LinearLayout) view.findViewById(R.id.ll_member_benefits);
        price = (TextView) view.findViewById(R.id.tv_novel_chapter_pay_price);
        originalPrice = (TextView) view.findViewById(R.id.tv_novel_chapter_pay_original_price);
        discountPriceLayout = (LinearLayout) view.findViewById(R.id.ll_novel_chapter_pay_discount_price);
        discountPrice = view.findViewById(R.id.tv_novel_chapter_pay_discount_price);
        discountPriceTag = view.findViewById(R.id.tv_chapter_pay_discount_price_tag);
        balance = (TextView) view.findViewById(R.id.tv_novel_chapter_pay_balance);
        payButton = (TextView) view.findViewById(R.id.tv_novel_chapter_pay);
        autoPay = (TextView) view.findViewById(R.id.tv_novel_chapter_pay_autopay);
        autoPayIcon = (ImageView) view.findViewById(R.id.iv_novel_chapter_pay_autopay);
        autoPayRuleIcon = (ImageView) view.findViewById(R.id.tv_novel_chapter_pay_autopay_rule);
        payRoot = (LinearLayout) view.findViewById(R.id.ll_novel_pay_root);
        payTop = (ImageView) view.findViewById(R.id.iv_novel_pay_top);
        payBottom = (FrameLayout) view.findViewById(R.id.fl_novel_pay_bottom);
        payBottomLayout = (LinearLayout) view.findViewById(R.id.ll_pay_bottom);
        autoPayRuleLayout = (LinearLayout) view.findViewById(R.id.ll_novel_auto_pay_rule);
        autoPayRule = (TextView) view.findViewById(R.id.tv_novel_chapter_auto_pay_rule);
        autoPayLayout = view.findViewById(R.id.ll_auto_pay);
        content = (TextView) view.findViewById(R.id.tv_content);
        openVipUnderline = view.findViewById(R.id.v_open_vip_under_line);
        // The initial visibility of the benefits button and the discount layout follows
        // ResConfig.enableMemberBenefits; updatePayState later sets discountPriceLayout again.
        memberBenefits.setVisibility(ResConfig.enableMemberBenefits ? View.VISIBLE : View.GONE);
        discountPriceLayout.setVisibility(ResConfig.enableMemberBenefits ? View.VISIBLE : View.GONE);
        // Runs after every field and the initial visibility are set.
        onViewsBound();
    }

    protected void onViewsBound() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Done in onActivityCreated because the dialog and its window exist by then; bottom
        // gravity, full width, wrapped height and 0.7 dim make it sit at the bottom of the screen.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setDimAmount(0.7f);
            }
        }
    }

    private void bindClickListeners() {
        payRoot.setOnClickListener(this);
        payTop.setOnClickListener(this);
        payBottom.setOnClickListener(this);
        // The pay button gets its own SafeClickListener instead of this onClick and passes the
        // dialog itself to onPayClick.
        payButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onPayClick(BasePayDialogFragment.this);
            }
        });
        autoPay.setOnClickListener(this);
        autoPayIcon.setOnClickListener(this);
        autoPayRuleIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // memberBenefits gets this listener only in updatePayState, so its branch below responds
        // only after that method has run.
        int viewId = v.getId();

        if (viewId == R.id.ll_novel_pay_root) {
            // A root tap with the rule panel visible only hides it; a tap with the panel gone
            // dismisses the dialog.
            if (autoPayRuleLayout.getVisibility() != View.GONE) {
                autoPayRuleLayout.setVisibility(View.GONE);
            } else {
                Dialog dialog = getDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } else if (viewId == R.id.iv_novel_pay_top
                || viewId == R.id.fl_novel_pay_bottom) {
            if (autoPayRuleLayout.getVisibility() != View.GONE) {
                autoPayRuleLayout.setVisibility(View.GONE);
            }
        } else if (viewId == R.id.iv_novel_chapter_pay_autopay
                || viewId == R.id.tv_novel_chapter_pay_autopay) {
            // Both the icon and the label flip the flag and swap the icon between gray (off) and
            // red (on).
            if (autoPayEnabled) {
                autoPayEnabled = false;
                autoPayIcon.setImageResource(R.drawable.pay_select_gray);
            } else {
                autoPayEnabled = true;
                autoPayIcon.setImageResource(R.drawable.pay_select_red);
            }
        } else if (viewId == R.id.tv_novel_chapter_pay_autopay_rule) {
           showAutoPayRule();
        } else if (viewId == R.id.ll_member_benefits) {
            // Reports the event, then opens the member benefits URL through the router.
            EventReporter.getInstance().report("13");
            String memberBenefitsWebUrl = NumberUtils.getMemberBenefitsUrl();
            RouterUtils.open(getContext(), memberBenefitsWebUrl);
        }
    }

    /**
     * The default does nothing; this class never shows the rule panel that onClick hides.
     */
    protected void showAutoPayRule() {
        // no - op
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first show, so subclasses refresh prices each time.
        refreshPayState();
    }

    protected abstract void refreshPayState();

    protected abstract void onPayClick(BasePayDialogFragment payDialog);

    /**
     * 根据会员状态刷新支付信息
     */
    public void updatePayState(DataLogin userInfo, String vipUserText, String notVipUserText) {
        // True when the sink config is disabled; the non-member look is then used for any user.
        boolean disEnablePay = !SinkManager.getInstance().getConfig().isEnabled();
        // Member look only when paying is enabled and the user is null or a pay VIP; for example,
        // enabled with a null user gives the member look, and disabled with a VIP gives the
        // non-member look.
        if (!disEnablePay && (userInfo == null || userInfo.isPayVipUser())) {
            // An empty string keeps the current label text.
            if (!TextUtils.isEmpty(vipUserText)) {
                vipText.setText(vipUserText);
            }
            vipOpen.setVisibility(View.GONE);
            memberBenefits.setOnClickListener(this);
            originalPrice.setVisibility(View.VISIBLE);
            discountPriceLayout.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(notVipUserText)) {
                vipText.setText(notVipUserText);
            }
            vipOpen.setVisibility(View.VISIBLE);
            memberBenefits.setOnClickListener(this);
            originalPrice.setVisibility(View.GONE);
            // The discount layout is shown only when the member benefits feature flag is on.
            discountPriceLayout.setVisibility(ResConfig.enableMemberBenefits ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置开通会员按钮的文案
     */
    public void setVipOpenText(String name) {
        // The null check covers calls made before bindViews has run.
        if (vipOpen != null) {
            vipOpen.setText(name);
        }
    }
}
