/*
 * Runs the payment dialog for joining a guardian group on top of the shared pay dialog base class,
 * whose views and flags it fills in. initData reads the arguments and either renders price data
 * passed in the bundle or asks GuardianPayPresenter to fetch it. The result comes back through
 * showPriceData, which picks the price to pay and checks whether the user's gold covers it. The
 * isGoldEnough and chapterId values set there drive onPayClicked, which either asks the presenter
 * to create an order or opens the recharge page. The presenter reports back through onPayResult or
 * onPayError, which forward to the base class callback.
 */
package com.solrino.room.guard.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.pay.BasePayDialogFragment;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.live.LiveRoomPriceData;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;

import app.config7.SchemeUrls;
import app.log.AppLogger;
import app.pay.ConsumeReporter;
import app.time.PluralUtils;
import account.ServiceHub;
import account.UserSession;
import uxa.UxaPageProvider;

import java.util.HashMap;

/**
 * 守护付费弹框.
 */
public class GuardianPayDialogFragment extends BasePayDialogFragment<GuardianPayPresenter> implements GuardianPayView {
    protected static final String ANDROID_LOG_TAG = "Android_GuardianPayDialogFragment";

    public static final String LOG_TAG = "GuardianPayDialogFragment";

    /**
     * Ids read from the arguments in initData. contentId is used for both the price request and
     * the order; receiveId and roomId are used only for the order and analytics.
     */
    private long contentId;
    private long receiveId;
    private long roomId;
    /**
     * Gold the user must pay, chosen in showPriceData; it stays 0 until price data arrives.
     */
    private int joinPrice = 0;
    private LiveRoomPriceData liveRoomPriceData;
    /**
     * Read from the arguments; updateGroupViews uses it to decide whether the group header views
     * are shown.
     */
    private int fromPageType;

    private TextView guardianGroupTitleView;
    private View guardianGroupLineView;

    /**
     * The null checks cover views that were not found in the layout or have not yet been looked up
     * in initView.
     */
    private void updateGroupViews() {
        // 来源页面类型为 6 时展示守护团标题与分隔线
        if (guardianGroupTitleView != null) {
            guardianGroupTitleView.setVisibility(fromPageType == 6
                    ? View.VISIBLE : View.GONE);
        }
        if (guardianGroupLineView != null) {
            guardianGroupLineView.setVisibility(fromPageType == 6
                    ? View.VISIBLE : View.GONE);
        }
    }

    public static GuardianPayDialogFragment newInstance(Bundle bundle) {
        GuardianPayDialogFragment guardianPayDialogFragment = new GuardianPayDialogFragment();
        guardianPayDialogFragment.setArguments(bundle);
        return guardianPayDialogFragment;
    }

    /**
     * Closes the waiting dialog and this dialog before handing the result on, so the callback runs
     * with the payment dialog already gone.
     */
    @Override
    public void onPayResult(String tips, boolean isFreePay) {
        this.dismissWaitingDialogIfShowing();
        this.dismiss();
        if (null != callback) {
            callback.onPayResult(tips, isFreePay);
        }
    }

    /**
     * Leaves this dialog open; the presenter has already dismissed the waiting dialog before
     * calling here.
     */
    @Override
    public void onPayError() {
        if (null != callback) {
            callback.onPayError();
        }
    }

    @Override
    public void showPriceData(LiveRoomPriceData data) {
        // Nothing is updated when the data or its user info is null.
        if (data != null) {
            DataLogin loginResp = data.getUserResp();
            String privilegeText = data.getNotMemberPrivilegeText();
            String memberPrivilegeDesc = data.getMemberPrivilegeText();
            if (null != loginResp) {
                updateVipState(loginResp, privilegeText, memberPrivilegeDesc);
                long tvodAmount = data.getFansGroupPrice();
                long discountPrice = data.getFansGroupDiscountPrice();

                discountPriceText.setText(PluralUtils.getQuantityStringLong(getContext(),
                        R.plurals.novel_chapter_pay_gold_discount, discountPrice, NumberFormatUtil.formatLong(discountPrice)));
                originalPriceText.setText(PluralUtils.getQuantityStringLong(getContext(),
                        R.plurals.novel_chapter_pay_gold_original, tvodAmount, NumberFormatUtil.formatLong(tvodAmount)));

                // Members (isPayVipUser) pay the discount price and others pay the full fans group
                // price. Example: with price 300, discount 240 and 250 gold, a member pays 240 and
                // has enough, while a non-member pays 300 and is sent to recharge.
                if (!loginResp.isPayVipUser()) {
                    joinPrice = (int) tvodAmount;
                } else {
                    joinPrice = (int) discountPrice;
                }
                String payPriceText = PluralUtils.getQuantityStringInt(getContext(), R.plurals.guardian_group_pay_gold_discount, joinPrice, NumberFormatUtil.formatInt(joinPrice));
                priceText.setText(payPriceText);

                DataStaticUserInfo staticInfo = loginResp.getStatisticInfo();
                // Missing statistics count as zero gold, which is not enough unless the price is
                // 0.
                long gold = staticInfo != null ? staticInfo.getGold() : 0;
                balanceText.setText(PluralUtils.getQuantityStringLong(getContext(),
                        R.plurals.novel_chapter_pay_balance, gold, NumberFormatUtil.formatLong(gold)));
                if (gold >= joinPrice) {
                    isGoldEnough = true;
                    payText.setText(StringResUtil.getString(R.string.guardian_group_join_in));
                } else {
                    isGoldEnough = false;
                    // Stores the price in chapterId, which onPayClicked later passes to
                    // ConsumeReporter as the transaction id.
                    chapterId = joinPrice;
                    payText.setText(StringResUtil.getString(R.string.novel_chapter_pay_notenough_balance));
                }
                contentText.setText(data.getRemindText());
            }
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            contentId = bundle.getLong("contentId");
            receiveId = bundle.getLong("receiveId");
            roomId = bundle.getLong("roomId");
            liveRoomPriceData = (LiveRoomPriceData) bundle.getSerializable("LiveRoomPriceData");
            fromPageType = bundle.getInt("fromPageType");
        }
        // Price data passed in the bundle is rendered once without a request, and showBalance is
        // then cleared. Otherwise, the presenter loads the price with business type 45 and calls
        // showPriceData when it arrives.
        if (null != liveRoomPriceData && showBalance) {
            showPriceData(liveRoomPriceData);
            showBalance = false;
        } else {
            getPresenter().loadLiveRoomPrice(contentId, 45);
        }
        // Runs after fromPageType has been read, so the group views match it.
        updateGroupViews();
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        guardianGroupTitleView = view.findViewById(R.id.tv_open_guardian_group_title);
        guardianGroupLineView = view.findViewById(R.id.line_open_guardian_group);
    }

    @Override
    protected void onPayClicked(BasePayDialogFragment basePayDialogFragment) {
        UserSession accountService = ServiceHub.getInstance().getAccountService();
        // Minors get a toast and no order or recharge, though the analytics below are still sent.
        if (accountService != null && accountService.checkIsMinor()) {
            ToastUtils.postResource(com.solrino.giftmodule.R.string.underage_ban_consumption);
        } else if (isGoldEnough) {
            getPresenter().createOrder(contentId, receiveId, roomId);
        } else {
            // Sets the sub-scene and transaction id on ConsumeReporter before opening the recharge
            // page.
            ConsumeReporter.getInstance().setSubScene("125").setTransactionId(chapterId);
            RouteUtils.openUrl(getContext(), SchemeUrls.chargeUrl(0L, 8));
            AppLogger.novel(LOG_TAG, "jumpToUserRechargeActivity");
        }
        // Analytics are sent on every click, whichever branch ran above, with isGoldEnough
        // reported as 1 or 0.
        HashMap<String, String> umengParams = new HashMap<>(1);
        if (isGoldEnough) {
            umengParams.put("isGoldEnough", "1");
        } else {
            umengParams.put("isGoldEnough", "0");
        }

        HashMap<String, String> hashMap = new HashMap<>(2);
        // The room is reported only for a non-zero roomId, which is the value getLong gives when
        // the argument is absent.
        if (roomId != 0L) {
            hashMap.put("living_room", String.valueOf(roomId));
        }
        String uxaPageId = "";
        String sourcePageId = "";
        // The page ids stay empty unless the hosting context provides them.
        if (getContext() instanceof UxaPageProvider) {
            uxaPageId = ((UxaPageProvider) getContext()).getUxaPageId();
            sourcePageId = ((UxaPageProvider) getContext()).getSourcePageId();
        }
        hashMap.put("user", String.valueOf(receiveId));
        AnalyticsTracker.trackWithBothMaps(getActivity(), "relation",
                "his_guard_group_join", "1", hashMap, umengParams,
                uxaPageId, sourcePageId);
    }

    @Override
    protected void initOtherViews() {
        super.initOtherViews();
        // Hides the extra container and the three option views; INVISIBLE keeps their space in the
        // layout, unlike GONE.
        extraContainer.setVisibility(View.GONE);
        contentText.setText(R.string.pay_to_watch_live_room);
        thirdOptionView.setVisibility(View.INVISIBLE);
        firstOptionView.setVisibility(View.INVISIBLE);
        secondOptionView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected GuardianPayPresenter createPresenter() {
        return new GuardianPayPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }
}
