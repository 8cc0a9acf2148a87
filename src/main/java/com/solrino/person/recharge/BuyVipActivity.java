/*
 * Hosts the VIP purchase flow as a screen whose visible content is a MemberRightPayDialogFragment.
 * start and startWithRoom pack the launch options into intent extras, and initData reads the same
 * keys back. onCreateExecute then asks the presenter for three data loads. When goods arrive
 * through showRechargePage, the dialog is built once and attached. Dismissing it finishes the
 * activity, and an empty goods list finishes it straight away. On destroy, a sticky
 * BuyVipDestroyEvent is posted.
 */
package com.solrino.person.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import account.ServiceHub;
import event.BuyVipDestroyEvent;
import app.eventbus.EventBusHelper;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.collect.certpin.PublicKeyManager;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.person.network.data.DataMemberContentRightResp;
import com.solrino.person.network.data.DataPayRecentChannel;
import com.solrino.person.network.data.DataRadioAndPrivilegeList;
import app.log.AppLogger;
import uxa.UxaPageProvider;

import java.util.HashMap;
import java.util.List;

public class BuyVipActivity extends BaseMVPActivity<MemberPrivilegePresenter>
        implements RechargeProductsView, RechargeGuard {

    private static final String TAG = "BuyVipActivity";

    /**
     * MemberRightPayDialogFragment TAG.
     */
    public static final String FRAGMENT_TAG = "BuyVipDialog";

    /**
     * 开通vip subscene key.
     */
    public static final String KEY_SUB_SCENE = "subScene";

    /**
     * 用户进入充值弹窗来源.
     */
    public static final String KEY_SOURCE = "source";
    /**
     * 开通vip是否需要上报
     */
    public static final String KEY_OPEN_VIP_NEED_REPORT = "openVipIsNeedReport";
    /**
     * 开通vip活动id
     */
    public static final String KEY_ACTIVITY_ID = "activityId";
    /**
     * 成功之后是否还需要跳转贵族中心页
     */
    public static final String KEY_NEED_JUMP_TO_NOBLE_CENTER = "isNeedJumpToNobleCenter";

    /**
     * 提示文案
     */
    public static final String KEY_REMIND_TEXT = "remindText";
    /**
     * Extra key for the room id; initData falls back to 0 when it is absent, which is also what
     * start passes.
     */
    public static final String KEY_ROOM_ID = "roomId";
    /**
     * The "" default is overwritten by getStringExtra, which returns null when the extra is
     * missing, so later checks must allow for null.
     */
    private String subScene = "";
    private int source;
    /**
     * Stays true when the launching intent omits KEY_OPEN_VIP_NEED_REPORT.
     */
    private boolean openVipNeedReport;
    private String activityId = "";
    private boolean needJumpToNobleCenter;
    private String remindText = "";
    /**
     * Created lazily on the first showRechargePage call and reused by every later call.
     */
    private MemberRightPayDialogFragment payVipDialog;
    private long roomId;

    /**
     * Must run before the presenter loads, because they take source and activityId from the fields
     * filled here.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            subScene = intent.getStringExtra(KEY_SUB_SCENE);
            source = intent.getIntExtra(KEY_SOURCE, 0);
            openVipNeedReport = intent.getBooleanExtra(KEY_OPEN_VIP_NEED_REPORT, true);
            activityId = intent.getStringExtra(KEY_ACTIVITY_ID);
            needJumpToNobleCenter = intent.getBooleanExtra(KEY_NEED_JUMP_TO_NOBLE_CENTER, false);
            remindText = intent.getStringExtra(KEY_REMIND_TEXT);
            roomId = intent.getLongExtra(KEY_ROOM_ID, 0L);
        }

        AppLogger.common(TAG, "buy vip activity show,and subScene is:" + subScene + "activityId:" + activityId);

        // Guarded against null because the sub-scene extra may be missing; only the exact value
        // "139" shows the waiting dialog.
        if (subScene != null && subScene.equals("139")) {
            showWaitingDialog();
        }
        // 初始化 public key
        PublicKeyManager.Companion.getInstance().fetchPublicKey();
    }

    /**
     * Delegates with roomId 0, matching the default initData uses for a missing room extra.
     */
    public static void start(Context context, int from, boolean isNeedJump, String subScene,
                             String activityId, boolean needJumpToNobleCenter, String remindText) {
        startWithRoom(context, from, isNeedJump, subScene, activityId, needJumpToNobleCenter, remindText, 0L);
    }

    /**
     * 启动充值页面
     *
     * @param context               Context
     * @param from                  充值页来源
     * @param isNeedJump            开通vip是否需要上报
     * @param subScene              打开充值页的来源弹窗页面
     * @param activityId            活动id
     * @param needJumpToNobleCenter 成功之后是否还需要跳转贵族中心页
     * @param remindText            提示文案
     * @param roomId                房间id
     */
    public static void startWithRoom(Context context, int from, boolean isNeedJump, String subScene,
                                     String activityId, boolean needJumpToNobleCenter, String remindText, long roomId) {
        Intent intent = new Intent(context, BuyVipActivity.class);
        // When the launching context exposes a page id and page data, both are forwarded as extras
        // so the source page's tracking data travels with the intent.
        if (context instanceof UxaPageProvider) {
            UxaPageProvider uxaPageProvider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", uxaPageProvider.getUxaPageId());
            intent.putExtra("key_source_data", uxaPageProvider.getUxaPageData());
        }
        intent.putExtra(KEY_SUB_SCENE, subScene);
        intent.putExtra(KEY_SOURCE, from);
        intent.putExtra(KEY_OPEN_VIP_NEED_REPORT, isNeedJump);
        intent.putExtra(KEY_ACTIVITY_ID, activityId);
        intent.putExtra(KEY_NEED_JUMP_TO_NOBLE_CENTER, needJumpToNobleCenter);
        intent.putExtra(KEY_REMIND_TEXT, remindText);
        intent.putExtra(KEY_ROOM_ID, roomId);
        context.startActivity(intent);
    }

    /**
     * TextUtils.equals accepts null, so a missing sub-scene extra yields false; only the exact
     * value "140" allows recharge.
     */
    @Override
    @NonNull
    public boolean isRechargeAllowed() {
        return TextUtils.equals(subScene, "140");
    }

    @Override
    public HashMap<String, String> getUxaPageData() {
        return getSourcePageData();
    }

    @Override
    protected MemberPrivilegePresenter createPresenter() {
        return new MemberPrivilegePresenter();
    }

    /**
     * Callback from the presenter with the loaded goods and extra data; a null or empty goods list
     * means there is nothing to sell, so the activity finishes instead of showing the dialog.
     */
    @Override
    public void showRechargePage(List<DataGoods> rechargeConfigsList, String activityTitle,
                                 DataRadioAndPrivilegeList personalAndRadioRight,
                                 DataMemberContentRightResp resp, DataPayRecentChannel alipayStatus) {
        if (null == rechargeConfigsList || rechargeConfigsList.isEmpty()) {
            AppLogger.common(TAG, "get goods data null and finish activity");
            finish();
            return;
        }

        AppLogger.common(TAG, "showPayVipDialog MemberRightPayDialogFragment show");
        if (null == payVipDialog) {
            // The Alipay flag is true only when alipayStatus is non-null and isPayAlipay() returns
            // true.
            payVipDialog = MemberRightPayDialogFragment.newInstance(
                    source, openVipNeedReport, needJumpToNobleCenter,
                    subScene, roomId, alipayStatus != null && alipayStatus.isPayAlipay());
            // Data is passed only when the dialog is first created, so on later calls the existing
            // dialog keeps the first call's goods, titles and privileges.
            payVipDialog.setPayData(rechargeConfigsList,
                    ServiceHub.getInstance().getAccountService().getAccount(),
                    remindText, activityTitle, personalAndRadioRight);
            payVipDialog.setContentRightResp(resp);
            payVipDialog.setExtraParams(getSourcePageData());
            // Ties the activity's lifetime to the dialog: closing the dialog closes this screen.
            payVipDialog.setDismissListener(new MemberRightPayDialogFragment.DismissListener() {
                @Override
                public void onDismiss() {
                    finish();
                    AppLogger.common(TAG, "dismiss dialog and finish activity");
                }
            });
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (transaction == null) {
            return;
        }

        // An already-added dialog is just shown again. Otherwise, any other fragment still
        // registered under FRAGMENT_TAG is removed in the same transaction, so only one fragment
        // with that tag remains.
        if (payVipDialog.isAdded()) {
            // commitAllowingStateLoss does not throw if the activity state is already saved,
            // unlike commit(), but the change may be lost if the state is restored.
            transaction.show(payVipDialog).commitAllowingStateLoss();
            AppLogger.common(TAG, "dialog is add direct show");
        } else {
            Fragment beforeFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if (null != beforeFragment) {
                transaction.remove(beforeFragment);
                AppLogger.common(TAG, "dialog is excited remove and show");
            }
            transaction.add(payVipDialog, FRAGMENT_TAG);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // initData runs first so that source and activityId are set before being passed to the
        // loads below.
        initData();
        getPresenter().loadRadioAndPrivilege(source);
        getPresenter().loadRecentChannel();
        getPresenter().loadNoblePrivilege(activityId);
    }

    @Override
    protected void onDestroy() {
        // Posted as sticky so that subscribers registering after this point still receive the
        // event.
        EventBusHelper.postSticky(new BuyVipDestroyEvent());
        super.onDestroy();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }
}
