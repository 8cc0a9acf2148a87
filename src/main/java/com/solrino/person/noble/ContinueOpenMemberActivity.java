/*
 * Shows the membership renewal dialog over this activity and drives its payment flow. launch packs
 * goods, pay channel, market info, flags, sub-scene and room id into the intent, and
 * onCreateExecute unpacks them, asks the presenter for radio and privilege data and schedules a 3
 * s fallback. Whichever comes first, the presenter's showRadioPrivilege or the fallback with null
 * data, builds the dialog fragment and hands it a MemberPayManager created here; later calls are
 * ignored. The activity finishes on a load error or on buy success, or is finished by the dialog,
 * and onDestroy posts a sticky ContinueOpenMemberExitEvent each time it runs.
 */
package com.solrino.person.noble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import account.ServiceHub;
import event.ContinueOpenMemberExitEvent;
import event.MemberBuySuccessEvent;
import app.eventbus.EventBusHelper;
import app.tracking.ReaderTrackHelper;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataRadioAndPrivilegeList;
import com.solrino.person.recharge.MemberPayManager;
import com.solrino.person.recharge.PhoneAuthHelper;

import java.util.HashMap;

import uxa.UxaPageProvider;

/**
 * 续开会员页面，承载续开会员弹层
 */
public class ContinueOpenMemberActivity extends BaseMVPActivity<NobleRadioPrivilegePresenter> implements
        NobleRadioPrivilegeView,
        MemberPayManager.MemberPayListener {

    /**
     * Intent extra keys shared by launch and onCreateExecute; goods and market info are read back
     * with getSerializableExtra and cast, so they must travel as Serializable.
     */
    public static final String BUNDLE_GOODS = "bundle_goods";
    public static final String BUNDLE_PAY_CHANNEL = "bundle_pay_channel";
    public static final String BUNDLE_PAY_CHANNEL_MARKET_DATA = "bundle_pay_channel_market_data";
    public static final String BUNDLE_NEED_JUMP_NOBLE_CENTER = "bundle_need_jump_noble_center";
    public static final String BUNDLE_IS_NEED_REPORT = "bundle_is_need_report";
    public static final String BUNDLE_SUB_SCENE = "bundle_sub_scene";
    public static final String BUNDLE_ROOM_ID = "bundle_room_id";

    private MemberPayManager rechargeHelper;
    private DataGoods goods;
    private int payChannel;
    private DataPayMarketInfo marketInfo;
    private boolean needJumpNobleCenter;
    private boolean needReport;

    // 是否已弹出弹层
    private boolean dialogShown;
    /**
     * Starts empty, but onCreateExecute overwrites it with getStringExtra, which yields null when
     * the extra is missing; buildReportParams tests it with TextUtils.isEmpty, which accepts null.
     */
    private String subScene = "";
    private long roomId;

    /**
     * Holds the 3 s fallback post so that onDestroy can cancel it.
     */
    private LeakSafeHandler delayedTask;

    public static void launch(Context context,
                              DataGoods goods,
                              int payChannel,
                              DataPayMarketInfo marketInfo,
                              boolean needJumpNobleCenter,
                              boolean isNeedReport,
                              String subScene,
                              long roomId) {
        Intent intent = new Intent(context, ContinueOpenMemberActivity.class);
        // When the caller implements UxaPageProvider, its page id and data travel under
        // "key_source_page" and "key_source_data"; other contexts send neither key.
        if (context instanceof UxaPageProvider pageProvider) {
            intent.putExtra("key_source_page", pageProvider.getUxaPageId());
            intent.putExtra("key_source_data", pageProvider.getUxaPageData());
        }
        intent.putExtra(BUNDLE_GOODS, goods);
        intent.putExtra(BUNDLE_PAY_CHANNEL, payChannel);
        intent.putExtra(BUNDLE_PAY_CHANNEL_MARKET_DATA, marketInfo);
        intent.putExtra(BUNDLE_NEED_JUMP_NOBLE_CENTER, needJumpNobleCenter);
        intent.putExtra(BUNDLE_IS_NEED_REPORT, isNeedReport);
        intent.putExtra(BUNDLE_SUB_SCENE, subScene);
        intent.putExtra(BUNDLE_ROOM_ID, roomId);
        context.startActivity(intent);
    }

    @Override
    protected NobleRadioPrivilegePresenter createPresenter() {
        return new NobleRadioPrivilegePresenter();
    }

    @Override
    public void showRadioPrivilegeError() {
        // On load failure the page closes without showing any dialog; onDestroy then cancels the
        // pending fallback.
        finish();
    }

    @Override
    public void showRadioPrivilege(DataRadioAndPrivilegeList dataList) {
        // Guard shared by the presenter callback and the 3 s fallback: the first caller builds the
        // dialog, so a late load result after the fallback, or the fallback after a successful
        // load, does nothing.
        if (dialogShown) return;
        dialogShown = true;

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag(
                ContinueOpenMemberDialogFragment.TAG);
        // Drops any fragment already attached under the same tag in this transaction, so only one
        // dialog is added.
        if (prev != null) {
            transaction.remove(prev);
        }

        final ContinueOpenMemberDialogFragment dialogFragment = new ContinueOpenMemberDialogFragment();

        // The pay manager belongs to this activity, which listens to it and releases it in
        // onDestroy; the fragment only receives the reference.
        rechargeHelper = new MemberPayManager(this, this, needReport, false, needJumpNobleCenter, subScene);
        rechargeHelper.setMemberPayListener(this);

        HashMap<String, Object> reportParams = buildReportParams();

        // dataList is null when the fallback fired, and the fragment then hides its radio and
        // privilege sections.
        dialogFragment.setDialogArgs(rechargeHelper, goods, payChannel, marketInfo, needJumpNobleCenter, dataList, roomId);
        dialogFragment.addTrackData(reportParams);
        transaction.add(dialogFragment, ContinueOpenMemberDialogFragment.TAG);
        // Allows committing after state has been saved, since the fallback can fire at any moment
        // in the 3 s window.
        transaction.commitAllowingStateLoss();

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(this, "consume", "continue_subscribe_layer_show")
                .setType("3")
                .setPmObject(reportParams)
                .build();
    }


    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // Missing extras leave payChannel 0, both flags true, roomId 0, and goods and market info
        // null.
        if (getIntent() != null) {
            goods = (DataGoods) getIntent().getSerializableExtra(BUNDLE_GOODS);
            payChannel = getIntent().getIntExtra(BUNDLE_PAY_CHANNEL, 0);
            marketInfo = (DataPayMarketInfo) getIntent().getSerializableExtra(BUNDLE_PAY_CHANNEL_MARKET_DATA);
            needJumpNobleCenter = getIntent().getBooleanExtra(BUNDLE_NEED_JUMP_NOBLE_CENTER, true);
            needReport = getIntent().getBooleanExtra(BUNDLE_IS_NEED_REPORT, true);
            subScene = getIntent().getStringExtra(BUNDLE_SUB_SCENE);
            roomId = getIntent().getLongExtra(BUNDLE_ROOM_ID, 0);
        }
        // The presenter answers through showRadioPrivilege or showRadioPrivilegeError; the
        // Runnable below forces showRadioPrivilege(null) after 3000 ms if no dialog is shown yet.
        getPresenter().loadRadioAndPrivilege();
        // 兜底处理，3s 后仍未弹出时直接弹出弹层
        delayedTask = new LeakSafeHandler();
        delayedTask.postDelayed(new Runnable() {
            @Override
            public void run() {
                showRadioPrivilege(null);
            }
        }, 3_000L);
    }

    /**
     * Builds the tracking map used by the show event here and, through addTrackData, by the
     * fragment's click event and child views. member_type is added only for a logged-in account;
     * contentid, radio_charge_type and biz_type only when the source page data has the matching
     * key; subScene only when it is non-empty. windowType is written last as "continue_subscribe",
     * so it replaces any earlier value under that key.
     */
    private HashMap<String, Object> buildReportParams() {
        HashMap<String, Object> reportParams = new HashMap<>(8);
        DataLogin loginRsp = ServiceHub.getInstance().getAccountService().getAccount();
        if (loginRsp != null) {
            reportParams.put("member_type", String.valueOf(loginRsp.getMemberType()));
        }

        HashMap<String, String> sourcePageData = getSourcePageData();

        if (sourcePageData != null) {
            // The source key radioId is reported under the name contentid.
            if (sourcePageData.containsKey("radioId")) {
                reportParams.put("contentid",
                        sourcePageData.get("radioId"));
            }

            if (sourcePageData.containsKey("radio_charge_type")) {
                reportParams.put("radio_charge_type",
                        sourcePageData.get("radio_charge_type"));
            }

            if (sourcePageData.containsKey("biz_type")) {
                reportParams.put("biz_type",
                        sourcePageData.get("biz_type"));
            }
        }

        ReaderTrackHelper.putSourceParams(this, subScene, reportParams);
        if (!TextUtils.isEmpty(subScene)) {
            reportParams.put("subScene", subScene);
        }

        // 添加固定参数 windowType = continue_subscribe
        reportParams.put("windowType",
                "continue_subscribe");
        return reportParams;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public HashMap<String, String> getUxaPageData() {
        return getSourcePageData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the fallback so it cannot build a dialog after destruction, then detaches and
        // releases the pay manager.
        if (delayedTask != null) {
            delayedTask.removeCallbacksAndMessages(null);
            delayedTask = null;
        }
        if (rechargeHelper != null) {
            rechargeHelper.setMemberPayListener(null);
            rechargeHelper.release();
            rechargeHelper = null;
        }
        // Posted sticky, so a subscriber that registers later still receives it.
        EventBusHelper.postSticky(new ContinueOpenMemberExitEvent());
    }

    @Override
    public boolean isAgreeChecked() {
        return true;
    }

    /**
     * The pay manager's shown and check-confirmed callbacks trigger nothing here.
     */
    @Override
    public void onContinueOpenShown() {
    }

    @Override
    public void onCheckConfirmed() {
    }

    @Override
    public void onBuySuccessConfirmed() {
        // Closes the page first, then posts a sticky MemberBuySuccessEvent so listeners registered
        // afterwards still get it.
        finish();
        EventBusHelper.postSticky(new MemberBuySuccessEvent());
    }

    @Override
    public void onPhoneAuthPassed() {
        PhoneAuthHelper.onAuthPassed(this);
    }
}
