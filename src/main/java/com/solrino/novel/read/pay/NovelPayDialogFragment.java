/*
 * Shows the price of one paid novel chapter, the user's coin balance and a pay button, and then
 * either buys the chapter or sends the user to recharge. The pay data comes from the arguments on
 * first setup or from NovelPayPresenter.queryChapterPayInfo, and both paths end in
 * showChapterPayInfo. That method fills the labels and sets currentPrice, isBalanceEnough and
 * rechargeAmount, which onPayClicked then reads, so a click depends on showChapterPayInfo having
 * run first. Order results come back through onOrderCreated and onOrderFailed and are passed on to
 * the callback held by the base class.
 */
package com.solrino.novel.read.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.basemodule.view.pay.BasePayDialogFragment;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataNovelChapterPay;

import app.pay.ConsumeReporter;
import app.log.AppLogger;
import app.time.PluralUtils;
import app.config7.SchemeUrls;

/**
 * 小说章节购买弹窗.
 */
public class NovelPayDialogFragment extends BasePayDialogFragment<NovelPayPresenter>
        implements NovelPayView {

    public static final String LOG_TAG = "NovelPayDialogFragment";


    public static final String PAY_SOURCE = "Android_NovelPayDialogFragment";

    /**
     * Zero means no chapter id, and initData only queries the server when this is above zero.
     */
    private long chapterId = 0;
    /**
     * Price actually charged, set by showChapterPayInfo; it keeps its last value (0 at first) when
     * the pay data has no chapter.
     */
    private int currentPrice = 0;
    private DataNovelChapterPay chapterPay;
    private boolean isBalanceEnough;
    /**
     * Set to the whole currentPrice, not the shortfall, when the balance is too low; onPayClicked
     * hands it to ConsumeReporter before the recharge jump.
     */
    private int rechargeAmount;
    /**
     * Whether the auto-buy option is offered (argument "isShowAutoPay", true by default).
     */
    private boolean needAutoPayIv = true;
    /**
     * True until the pay data passed in the arguments has been shown once.
     */
    private boolean needCheckUserInfo = true;


    /**
     * @param isShowAutoPay 是否需要展示开通自动购买
     * @return NovelPayDialogFragment
     */
    public static NovelPayDialogFragment newInstanceWithAutoPay(DataNovelChapterPay dataPay,
                                                                long chapterId,
                                                                boolean isShowAutoPay) {
        NovelPayDialogFragment dialogFragment = new NovelPayDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("chapterId", chapterId);
        bundle.putLong("show", chapterId);
        bundle.putBoolean("isShowAutoPay", isShowAutoPay);
        // The pay data travels as a Serializable so that initData can show it without a network
        // call.
        bundle.putSerializable("DataNovelChapterPay", dataPay);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Leaves out "isShowAutoPay", which initData reads with a default of true, so dialogs built
     * here offer auto-buy.
     */
    public static NovelPayDialogFragment newInstance(DataNovelChapterPay dataPay, long chapterId) {
        NovelPayDialogFragment dialogFragment = new NovelPayDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("chapterId", chapterId);
        bundle.putSerializable("DataNovelChapterPay", dataPay);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void showChapterPayInfo(DataNovelChapterPay pay) {
        // A null result leaves every label and every price field unchanged.
        if (null == pay) {
            return;
        }
        this.chapterPay = pay;
        DataLogin dataLogin = pay.getUserResp();
        updateVipState(dataLogin, pay.getNotMemberPrivilegeText(), pay.getMemberPrivilegeText());
        if (null != pay.getChapterResp()) {
            ChaptersBean chapter = pay.getChapterResp();
            Integer priceBeforeDiscount4Vip = chapter.getMemberPrice();
            // A missing or non-positive price is shown and charged as 0.
            if (priceBeforeDiscount4Vip == null || priceBeforeDiscount4Vip <= 0) {
                priceBeforeDiscount4Vip = 0;
            }
            String priceBeforeDiscount4VipText = PluralUtils.getQuantityStringInt(getContext(),
                    R.plurals.novel_chapter_pay_gold_discount,
                    priceBeforeDiscount4Vip,
                    NumberFormatUtil.formatInt(priceBeforeDiscount4Vip));
            discountPriceText.setText(priceBeforeDiscount4VipText);

            //原价
            Integer priceBeforeDiscount = chapter.getPrice();
            if (priceBeforeDiscount == null || priceBeforeDiscount <= 0) {
                priceBeforeDiscount = 0;
            }
            String priceBeforeDiscountText = PluralUtils.getQuantityStringInt(getContext(),
                    R.plurals.novel_chapter_pay_gold_original,
                    priceBeforeDiscount,
                    NumberFormatUtil.formatInt(priceBeforeDiscount));
            originalPriceText.setText(priceBeforeDiscountText);

            //实付
            if (dataLogin != null && !dataLogin.isOrdinaryUser()) {
                currentPrice = priceBeforeDiscount4Vip;
            } else {
                currentPrice = priceBeforeDiscount;
            }

            String priceText = String.format(getContext().getString(R.string.novel_chapter_pay_sponsor_price), NumberFormatUtil.formatInt(currentPrice));
            SpannableString priceSp = new SpannableString(priceText);
            int color = Color.parseColor("#27292B");
            // Colours only the first two characters of the formatted text, whatever the format
            // string puts in those positions.
            priceSp.setSpan(new ForegroundColorSpan(color), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.priceText.setText(priceSp);
        }


        // The balance defaults to 0 when the user or its statistics are missing, so any positive
        // price then counts as not enough.
        long balance = 0;
        DataStaticUserInfo statisticInfo = dataLogin == null ? null : dataLogin.getStatisticInfo();
        if (statisticInfo != null) {
            balance = statisticInfo.getGold();
        }
        String balanceText = PluralUtils.getQuantityStringLong(getContext(), R.plurals.novel_chapter_pay_balance,
                balance,
                NumberFormatUtil.formatLong(balance));
        this.balanceText.setText(balanceText);

        // Example: with a balance of 50 and a currentPrice of 80, the balance is not enough,
        // rechargeAmount becomes 80 and the button shows the recharge text; a balance of 80 or
        // more buys directly.
        isBalanceEnough = balance >= currentPrice;
        if (balance >= currentPrice) {
            payText.setText(getContext().getString(R.string.novel_chapter_pay_sponsor));
        } else {
            rechargeAmount = currentPrice;
            ConsumeReporter.getInstance().setTransactionId(currentPrice);
            payText.setText(getContext().getString(R.string.novel_chapter_pay_notenough_balance));
        }
    }

    @Override
    public void onOrderCreated(String payJumpUrl, boolean isFromLocal) {
        // Both the waiting dialog and this dialog are closed before the callback runs.
        dismissWaitingDialogIfShowing();
        dismiss();
        if (null != callback) {
            callback.onRecharge(payJumpUrl, isFromLocal);
        }
    }

    @Override
    public void onOrderFailed() {
        // Only the callback is told, and the dialog stays open.
        if (null != callback) {
            callback.onPayCancel();
        }
    }


    @Override
    protected void initData() {
        if (null != getArguments()) {
            // The arguments are reread on every call, but needCheckUserInfo limits showing the
            // stored pay data to the first call; later calls fetch fresh data through the
            // presenter when chapterId is above zero.
            needAutoPayIv = getArguments().getBoolean("isShowAutoPay", true);
            chapterId = getArguments().getLong("chapterId");
            chapterPay = (DataNovelChapterPay) getArguments().getSerializable("DataNovelChapterPay");
        }
        if (null != chapterPay && needCheckUserInfo) {
            showChapterPayInfo(chapterPay);
            needCheckUserInfo = false;
        } else {
            if (chapterId > 0) {
                getPresenter().queryChapterPayInfo(chapterId);
            }
        }

        // INVISIBLE rather than GONE keeps the space these views take in the layout.
        if (!needAutoPayIv) { //true显示自动购买，false不显示自动购买
            autoPayText.setVisibility(View.INVISIBLE);
            autoPayImage.setVisibility(View.INVISIBLE);
            autoPayRuleImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onPayClicked(BasePayDialogFragment basePayDialogFragment) {
        // Relies on isBalanceEnough from the last showChapterPayInfo; before any data has arrived
        // it is false, so a click leads to the recharge page.
        if (isBalanceEnough) { //余额支付
            if (null != chapterPay && null != chapterPay.getChapterResp()) {
                int mAutobuyStatus = 0;
                // Auto-buy is reported as on only when the option is offered and ticked.
                if (needAutoPayIv && autoPayChecked) {
                    mAutobuyStatus = 1;
                }
                // The auto-buy status is reported and the order is created back to back without
                // waiting for either reply; the order itself always gets 0 for its auto-pay
                // argument.
                getPresenter().setChapterAutoPayStatus(chapterPay.getChapterResp().getNovelId(), mAutobuyStatus, currentPrice, PAY_SOURCE);
                getPresenter().createChapterOrder(35, 4, chapterPay.getChapterResp().getChapterId(), 0, PAY_SOURCE);
                AppLogger.novel(LOG_TAG, "createOrderForNovelChapterPay : autoPayStatus" + mAutobuyStatus);
            }
        } else {
            // Records rechargeAmount for the consume report before opening the recharge page
            // through RouteUtils.
            ConsumeReporter.getInstance()
                    .setSubScene("127")
                    .setTransactionId(rechargeAmount);
            RouteUtils.jumpTo(getContext(), SchemeUrls.chargeUrl(0L, 8));
            AppLogger.novel(LOG_TAG, "jumpToUserRechargeActivity");
        }
    }

    @Override
    protected void onAutoPayRuleClick() {
        super.onAutoPayRuleClick();

        // Toggles the rule panel; the rule text is replaced only when the pay data has a non-empty
        // rule, otherwise the earlier text stays.
        if (autoPayRuleLayout.getVisibility() != View.VISIBLE) {
            autoPayRuleLayout.setVisibility(View.VISIBLE);
            if (null != chapterPay && !TextUtils.isEmpty(chapterPay.getAutoPayNextChapterRule())) {
                autoPayRuleText.setText(chapterPay.getAutoPayNextChapterRule());
            }
        } else {
            autoPayRuleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected NovelPayPresenter createPresenter() {
        return new NovelPayPresenter();
    }

    @Override
    protected BaseView getUI() {
        // The dialog itself is the view that the presenter calls back.
        return this;
    }
}
