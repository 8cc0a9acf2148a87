/*
 * Payment dialog for entering a paid live room. It shows the VIP and regular prices and the user's
 * gold balance, and reports whether that balance covers the price. Price data comes from the
 * fragment arguments when present and the base class allows it; otherwise the presenter fetches it
 * and calls back into showPrice. The outcome is held in fields inherited from the base dialog, and
 * onPayClicked passes it to the registered listener.
 */
package com.solrino.room.pay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.time.PluralUtils;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.basemodule.view.pay.BasePayDialogFragment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.LiveRoomPriceData;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;

public class LivePayDialogFragment extends BasePayDialogFragment<LivePayPresenter> implements LivePayView {

    public static final String TAG = "LivePayDialogFragment";
    public static final String PAGE_NAME = "Android_LivePayDialogFragment";

    private long contentId;
    private LiveRoomPriceData priceData;

    /**
     * Price data and content id travel in the arguments bundle, so initData can read them back.
     */
    public static LivePayDialogFragment newInstance(LiveRoomPriceData priceData, long contentId) {
        LivePayDialogFragment dialog = new LivePayDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("contentId", contentId);
        bundle.putSerializable("LiveRoomPriceData", priceData);
        dialog.setArguments(bundle);
        return dialog;
    }

    public interface PayResultListener {
        void onPayResult(boolean payResult, long gold);
    }

    /**
     * Gold the user must pay, picked in showPrice from the member or the original room price.
     */
    private int payGold = 0;

    /**
     * Receives the pay-click outcome; if it is unset, clicks are ignored.
     */
    protected PayResultListener resultListener;

    public void setResultListener(PayResultListener listener) {
        this.resultListener = listener;
    }

    @Override
    public void showPrice(LiveRoomPriceData priceData) {
        if (null != priceData) {
            // 用户信息
            DataLogin dataLogin = priceData.getUserResp();
            updateVipState(dataLogin,
                    priceData.getNotMemberPrivilegeText(),
                    priceData.getMemberPrivilegeText());
            // 直播间信息
            DataLiveRoomInfo roomInfo = priceData.getRoomResp();
            // Prices stay 0 when the reply has no room info, so the labels still render.
            long originalPrice = 0;
            long memberPrice = 0;
            if (roomInfo != null) {
                originalPrice = roomInfo.getGoldPrice();
                memberPrice = roomInfo.getMemberPrice();
            }

            discountPriceText.setText(PluralUtils.getQuantityStringLong(getContext(), R.plurals.novel_chapter_pay_gold_discount, memberPrice, NumberFormatUtil.formatLong(memberPrice)));
            originalPriceText.setText(PluralUtils.getQuantityStringLong(getContext(), R.plurals.novel_chapter_pay_gold_original, originalPrice, NumberFormatUtil.formatLong(originalPrice)));
            // Paying VIP users are charged the member price and everyone else the original price.
            // Example: member 50, original 100, non-VIP gives payGold 100.
            if (dataLogin != null && dataLogin.isPayVipUser()) {
                payGold = (int) memberPrice;
            } else {
                payGold = (int) originalPrice;
            }
            priceText.setText(PluralUtils.getQuantityStringInt(getContext(), R.plurals.novel_chapter_pay_gold_discount, payGold, NumberFormatUtil.formatInt(payGold)));

            long gold = 0;
            if (dataLogin != null) {
                DataStaticUserInfo staticInfo = dataLogin.getStatisticInfo();
                if (staticInfo != null) {
                    gold = staticInfo.getGold();
                }
            }
            balanceText.setText(PluralUtils.getQuantityStringLong(getContext(), R.plurals.novel_chapter_pay_balance, gold, NumberFormatUtil.formatLong(gold)));

            // The inherited loading flag is set to whether the balance covers the price. Example:
            // gold 80 and payGold 100 gives false.
            loading = gold >= payGold;
            if (gold >= payGold) {
                payText.setText(StringResUtil.getString(R.string.pay));
            } else {
                // The inherited chapterId field is set to the price only on this branch, and
                // onPayClicked passes it to the listener as the gold amount.
                chapterId = payGold;
                payText.setText(StringResUtil.getString(R.string.novel_chapter_pay_notenough_balance));
            }
        }
    }


    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        contentId = bundle.getLong("contentId");
        priceData = (LiveRoomPriceData)bundle.getSerializable("LiveRoomPriceData");
        // Saved price data is used once while showBalance is set, and the flag is then cleared;
        // any other case loads the price with type 1 through the presenter.
        if (priceData != null && showBalance) {
            showPrice(priceData);
            showBalance = false;
        } else {
            getPresenter().loadPrice(contentId, 1);
        }
    }

    @Override
    protected void onPayClicked(BasePayDialogFragment payFragment) {
        if (resultListener != null) {
            // Reports the affordability flag and the stored price set by showPrice, not a
            // completed payment.
            resultListener.onPayResult(loading, chapterId);
        }
    }


    @Override
    protected void initOtherViews() {
        super.initOtherViews();

        topImage.setVisibility(View.GONE);

        contentText.setText(R.string.pay_to_watch_live_room);

        // Auto-pay controls are set INVISIBLE rather than GONE, so they keep their space in the
        // layout.
        autoPayRuleImage.setVisibility(View.INVISIBLE);
        autoPayText.setVisibility(View.INVISIBLE);
        autoPayImage.setVisibility(View.INVISIBLE);
    }

    @Override
    protected LivePayPresenter createPresenter() {
        return new LivePayPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

}
