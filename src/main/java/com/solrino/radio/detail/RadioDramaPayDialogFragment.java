/*
 * Shows a bottom pay dialog for a radio drama episode that prices the episode, shows the user's
 * gold balance and hands the pay decision to a listener. Price data comes either from the fragment
 * arguments set by newInstance or from the presenter's loadLivePrice. Either way it reaches
 * showLivePrice, which fills the price and balance views and stores isBalanceEnough and
 * requiredGold for onPayClicked to pass on. The member-benefits row opens the VIP recharge page
 * instead. setRadioData must be called before the dialog shows, because every trackPayEvent call
 * does nothing until both drama objects are set.
 */
package com.solrino.radio.detail;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.basemodule.view.pay.BasePayDialogFragment;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.LiveRoomPriceData;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.play.DialogStackManager;
import com.solrino.radio.utils.DramaParamUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.radio.callback.RadioDramaSetListener;
import app.config7.SchemeUrls;
import app.log.AppLogger;
import app.pay.ConsumeReporter;
import app.time.PluralUtils;

/**
 * Acts as the LiveRoomPriceView of its LiveRoomPricePresenter, so prices loaded by the presenter
 * come back through showLivePrice.
 */
public class RadioDramaPayDialogFragment
        extends BasePayDialogFragment<LiveRoomPricePresenter>
        implements LiveRoomPriceView {
    public static final String TAG = "RadioDramaPayDialogFragment";

    public static final int SCENE_PAY = 1;
    /**
     * Sent as the wonder type in the VIP-open click report and as the show type in the VIP-open
     * show report.
     */
    public static final int TYPE_PAY_CHOICE = 1;

    /**
     * 收费内容id
     */
    private long contentId;
    /**
     * 收费类型
     */
    private int bizType;
    /**
     * 应支付价格
     */
    private double payPrice;

    protected PayClickListener payClickListener;
    /**
     * Prefetched prices read back from the arguments in initData; when this is null the presenter
     * loads the prices instead.
     */
    private LiveRoomPriceData priceData;
    /** Set by showLivePrice from the gold balance and the price; onPayClick hands both on. */
    private boolean isBalanceEnough;
    /**
     * payPrice truncated to whole gold, for example 80.7 becomes 80, and assigned only when the
     * balance falls short.
     */
    private long requiredGold;
    private DataRadioDramaSet dramaSet;
    private DataRadioDrama drama;
    private RadioDramaSetListener dismissListener;
    private boolean autoRefresh;
    private int buttonType = 1; //余额充足为1，余额不足为0

    /**
     * 会员相关信息
     */
    private int promotionType;
    /**
     * Guards reportMemberGuideShow so it fires at most once per fragment instance, even when
     * showLivePrice runs again.
     */
    private boolean memberGuideShown; //展示会员引导

    /**
     * Sends one analytics event with three maps: relation data from DramaParamUtils, extra params
     * with layerType and buttonType, and a pm object with member, drama and voucher details. An
     * argument of -1 leaves its key out, so with both at -1 the extra params stay null.
     */
    private void trackPayEvent(String event, String eventCode, int layerType, int buttonType) {
        // Does nothing until setRadioData has supplied both objects.
        if (dramaSet == null || drama == null) {
            return;
        }

        Map<String, String> bizParams =
                DramaParamUtils.buildSetParams(dramaSet, drama, true);

        Map<String, String> layerTypeParams = null;
        if (layerType != -1) {
            layerTypeParams = new HashMap<>(4);
            layerTypeParams.put("layerType", String.valueOf(layerType));
        }

        if (buttonType != -1) {
            if (layerTypeParams == null) {
                layerTypeParams = new HashMap<>(4);
            }
            layerTypeParams.put("buttonType", String.valueOf(buttonType));
        }

        HashMap<String, Object> eventParams = new HashMap<>(8);
        // member_type is added only when the account service returns an account.
        if (ServiceHub.getInstance().getAccountService().getAccount() != null) {
            eventParams.put("member_type", String.valueOf(AccountUtils.getMemberType()));
        }
        eventParams.put("radioId", String.valueOf(drama.getRadioDramaId()));
        eventParams.put("radio_charge_type", String.valueOf(drama.getChargeType()));
        // This key reads the balance-state field set by showLivePrice (1 enough, 0 short), not the
        // buttonType argument.
        eventParams.put("button_type", String.valueOf(this.buttonType));
        eventParams.put("subScene", AccountUtils.getVoucherTypeCode(promotionType));

        // The page ids come from the overrides below, which prefer the host activity's own ids.
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", event)
                .setEventType(eventCode).setCurrentPageId(getCurrentPageId())
                .setSourcePageId(getSourcePageId()).setRelationData(bizParams).setExtraParams(layerTypeParams).setPmObject(eventParams)
                .commit();
    }

    /**
     * Packs the values into arguments so initData can read them back under the same keys; a null
     * priceData makes initData load prices through the presenter.
     */
    public static RadioDramaPayDialogFragment newInstance(LiveRoomPriceData priceData,
                                                          long contentId, int bizType) {
        RadioDramaPayDialogFragment dialogFragment = new RadioDramaPayDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("contentId", contentId);
        bundle.putInt("bizType", bizType);
        bundle.putSerializable("LiveRoomPriceData", priceData);

        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    private void reportVipOpenClick() {
        if (drama == null) {
            return;
        }
        HashMap<String, String> umap = new HashMap<>(4);
        umap.put("Um_Key_NowPage", getCurrentPageId());
        umap.put("Um_Key_radioID", String.valueOf(drama.getRadioDramaId()));
        umap.put("Um_Key_wonder_type", String.valueOf(TYPE_PAY_CHOICE));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_vip_open_button", umap);
    }

    /**
     * Picks the weekly or the monthly event name from promotionType; any other promotion type
     * reports nothing.
     */
    private void reportMemberGuideShow() {
        String event;
        if (AccountUtils.isPromotionType1(promotionType)) {
            event = "weekly_member_guide_show";
        } else if (AccountUtils.isPromotionType2(promotionType)) {
            event = "monthly_member_guide_show";
        } else {
            return;
        }
        HashMap<String, String> bizParams = new HashMap<>(2);
        bizParams.put("type", String.valueOf(4));
        bizParams.put("member_type", String.valueOf(AccountUtils.getMemberType()));

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", event)
                .setEventType("7")
                .setRelationData(bizParams).commit();
    }

    private void reportVipOpenShow() {
        HashMap<String, String> umap = new HashMap<>(2);
        umap.put("Um_Key_show_type", String.valueOf(TYPE_PAY_CHOICE));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_vip_open_show", umap);
    }

    /**
     * Recolours the base dialog's views for the purple radio theme; initOtherViews calls it after
     * the base setup has run.
     */
    private void applyTheme(Resources resources) {
        bottomLayout.setBackgroundColor(ResourceUtils.getColor(R.color.radio_color_F71B1919));

        vipOpenText.setTextColor(ResourceUtils.getColor(R.color.color_915AF6));
        vipOpenText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ResourceUtils.getDrawable(R.drawable.base_kl_icon_live_gift_panel_arrow_purple), null);

        vipTextView.setTextColor(ResourceUtils.getColor(R.color.radio_color_FFFFFFFF));

        priceText.setTextColor(ResourceUtils.getColor(R.color.radio_color_FFFFFFFF));

        originalPriceText.setTextColor(ResourceUtils.getColor(R.color.color_915AF6));

        payText.setBackground(getContext().getDrawable(R.drawable.radio_selector_915af6_c6_btn));
        payText.setTextColor(ResourceUtils.getColor(R.color.radio_color_FFFFFFFF));

        originalPriceText.setBackground(ResourceUtils.getDrawable(R.drawable.radio_mb_bg_radio_player_pay));
        originalPriceText.setTextColor(ResourceUtils.getColor(R.color.color_915AF6));

        discountTagText.setBackground(ResourceUtils.getDrawable(R.drawable.radio_mb_icon_radio_player_pay_member_before));

        discountPriceText.setBackground(ResourceUtils.getDrawable(R.drawable.radio_mb_icon_radio_player_pay_member_later));
        discountPriceText.setTextColor(ResourceUtils.getColor(R.color.color_915AF6));

        vipUnderLine.setBackgroundColor(ResourceUtils.getColor(R.color.color_white_10));
    }

    public void setDismissListener(RadioDramaSetListener listener) {
        this.dismissListener = listener;
    }

    public void setPayClickListener(PayClickListener listener) {
        this.payClickListener = listener;
    }

    public void setRadioData(DataRadioDramaSet dataRadioDramaSet, DataRadioDrama drama) {
        this.dramaSet = dataRadioDramaSet;
        this.drama = drama;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    //region 余额
    @Override
    public void showLivePrice(LiveRoomPriceData priceData) {
        // A null response changes nothing. Otherwise the VIP texts and the promotion type are
        // applied before the prices are worked out.
        if (priceData == null) {
            return;
        }
        DataLogin dataLogin = priceData.getUserResp();
        updateVipState(dataLogin, priceData.getNotMemberPrivilegeText(), priceData.getMemberPrivilegeText());
        setVipOpenText(priceData.getMemberButtonText());
        promotionType = priceData.getPromotionType();

        // Only the first goods entry is read; with a null or empty list both values stay 0.
        double price = 0;
        double discount = 0;
        List<DataGoods> goodsList = priceData.getGoodsList();
        if (goodsList != null && goodsList.size() > 0) {
            DataGoods dataGoods = goodsList.get(0);
            if (dataGoods != null) {
                price = dataGoods.getPrice();
                discount = dataGoods.getDiscount();
            }
        }

        // Hides the discount row only when it is currently visible and the two prices match;
        // nothing here makes a hidden row visible again.
        if (discountLayout.getVisibility() == View.VISIBLE) {
            discountLayout.setVisibility(DensityUtils.isSamePrice(discount, price) ? View.GONE : View.VISIBLE);
        }

        if (originalPriceText.getVisibility() == View.VISIBLE) {
            originalPriceText.setVisibility(DensityUtils.isSamePrice(discount, price) ? View.GONE : View.VISIBLE);
        }

        discountPriceText.setText(PluralUtils.getQuantityStringDouble(getContext(),
                R.plurals.novel_chapter_pay_gold_discount, discount, NumberFormatUtil.formatPrice(discount)));

        originalPriceText.setText(PluralUtils.getQuantityStringDouble(getContext(),
                R.plurals.novel_chapter_pay_gold_original, price, NumberFormatUtil.formatPrice(price)));

        // Logged-in users pay the discount when their login data is missing or marks them as
        // paying VIPs; everyone else pays the original price. For example, with price 100 and
        // discount 80, a logged-in VIP pays 80 and a logged-out user pays 100.
        boolean isLogin = LoginFactory.getInstance().getLoginUtil().isLogin();
        //会员按折扣价支付
        if (isLogin && (dataLogin == null || dataLogin.isPayVipUser())) {
            payPrice = discount;
        } else {
            payPrice = price;
        }
        priceText.setText(PluralUtils.getQuantityStringDouble(getContext(),
                R.plurals.novel_chapter_pay_gold_discount, payPrice, NumberFormatUtil.formatPrice(payPrice)));

        // The balance stays 0 when the user is logged out or has no statistics, so any positive
        // price counts as unaffordable.
        long goldPoint = 0;
        if (isLogin && dataLogin != null) {
            DataStaticUserInfo staticUserInfo = dataLogin.getStatisticInfo();
            if (staticUserInfo != null) {
                goldPoint = staticUserInfo.getGold();
            }
        }
        this.balanceText.setText(PluralUtils.getQuantityStringLong(getContext(),
                R.plurals.novel_chapter_pay_balance, goldPoint, NumberFormatUtil.formatAmount(goldPoint)));
        // For example, gold 50 against payPrice 80 gives false, sets requiredGold to 80 and
        // buttonType to 0, and labels the button as not enough balance; gold 80 gives true and
        // buttonType 1.
        isBalanceEnough = goldPoint >= payPrice;
        if (goldPoint >= payPrice) {
            this.payText.setText(StringResUtil.getString(R.string.radio_pay));
            this.buttonType = 1;
        } else {
            requiredGold = Double.valueOf(payPrice).longValue();
            this.payText.setText(StringResUtil.getString(R.string.novel_chapter_pay_notenough_balance));
            this.buttonType = 0;
        }
        this.contentText.setText(priceData.getRemindText());
        if (!memberGuideShown) {
            reportMemberGuideShow();
            memberGuideShown = true;
        }
    }

    /**
     * Uses the host activity's page id when it is a BaseView, otherwise the base class's id;
     * getSourcePageId below follows the same rule.
     */
    @Override
    public String getCurrentPageId() {
        if (getActivity() != null && getActivity() instanceof BaseView) {
            BaseView baseView = (BaseView) getActivity();
            return baseView.getCurrentPageId();
        }
        return super.getCurrentPageId();
    }

    @Override
    public String getSourcePageId() {
        if (getActivity() != null && getActivity() instanceof BaseView) {
            BaseView baseView = (BaseView) getActivity();
            return baseView.getSourcePageId();
        }
        return super.getSourcePageId();
    }

    /**
     * Renders the prefetched price at once only when the base's showBalance flag is set, then
     * clears that flag; otherwise the presenter loads the price asynchronously. The show event and
     * the VIP-open show report fire in both cases.
     */
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        this.contentId = bundle.getLong("contentId");
        this.bizType = bundle.getInt("bizType");
        this.priceData = (LiveRoomPriceData) bundle.getSerializable("LiveRoomPriceData");
        if (priceData != null && showBalance) {
            this.showLivePrice(this.priceData);
            this.showBalance = false;
        } else {
            getPresenter().loadLivePrice(contentId, bizType);
        }
        trackPayEvent("show_layer_payforradio", "7", -1, -1);
        reportVipOpenShow();
        AppLogger.radioInfo("RadioDramaPayDialogFragment", "RadioDramaPayDialogFragment Show");
    }

    /**
     * The member-benefits row stores the voucher sub-scene on ConsumeReporter before opening the
     * recharge page, reports the click and closes the dialog. Other clicks go to the base handler,
     * and a tap on the bottom root is also tracked as button type 2.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_member_benefits) {
            ConsumeReporter.getInstance().setSubScene(AccountUtils.getVoucherTypeCode(promotionType));
            //点击开通会员
            RouteUtils.open(getContext(), SchemeUrls.vipRechargeMemberPopUrl());
            trackPayEvent("click_button_onlayer", "1", 1, 3);
            reportVipOpenClick();
            getPresenter().trackMemberIconClick(drama);
            dismissAllowingStateLoss();
        } else {
            super.onClick(v);
            if (v.getId() == R.id.ll_novel_pay_root) {
                //点击底部
                this.trackPayEvent("click_button_onlayer", "1", 1, 2);
            }
        }
    }

    /**
     * Runs on every dismissal, including those triggered by the pay and member clicks. It notifies
     * the listener, removes "tag_radio_pay" from DialogStackManager and tracks button type 2.
     */
    @Override
    public void onDismiss(DialogInterface di) {
        super.onDismiss(di);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        DialogStackManager.getInstance().removeTag("tag_radio_pay");
        this.trackPayEvent("click_button_onlayer", "1", 1, 2);
    }

    /**
     * Forwards the flags computed by showLivePrice. If no price was ever shown, isBalanceEnough is
     * false and requiredGold is 0. The dialog closes whether or not a listener is set.
     */
    @Override
    protected void onPayClicked(BasePayDialogFragment payFragment) {
        AppLogger.radioInfo(TAG, "onPayClick" + " isBalanceEnough = " + isBalanceEnough + " onPayClickListener + " + this.payClickListener);
        if (this.payClickListener != null) {
            payClickListener.onPay(payFragment, isBalanceEnough, requiredGold);
        }
        this.dismissAllowingStateLoss();
        this.trackPayEvent("click_button_onlayer", "1", 1, 1);
    }

    /**
     * Hides the top image and every auto-pay control, then applies the radio theme.
     */
    @Override
    protected void initOtherViews() {
        super.initOtherViews();
        this.topImage.setVisibility(View.GONE);
        this.autoPayRuleImage.setVisibility(View.GONE);
        this.autoPayText.setVisibility(View.GONE);
        this.autoPayImage.setVisibility(View.GONE);
        Resources resources = getContext().getResources();
        applyTheme(resources);
    }

    @Override
    protected LiveRoomPricePresenter createPresenter() {
        return new LiveRoomPricePresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Receives the dialog, whether the gold balance covers payPrice, and the gold that was
     * required when it does not.
     */
    public interface PayClickListener {
        void onPay(BasePayDialogFragment payFragment, boolean isBalanceEnough, long requiredGold);
    }
}
