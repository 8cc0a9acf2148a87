/*
 * Runs the wallet recharge page: a three-column grid of recharge goods in RechargeGoodsAdapter3, a
 * charge button, and a title bar link to the recharge history. The static start methods put the
 * account, source scene, required price, noble bean flag and charge activity flag into intent
 * extras. onCreateExecute then builds the views in initView, reads the remaining extras in
 * initData and asks UserRechargePresenter for the balance, goods, recent channel and
 * configuration. The presenter answers through the RechargeView methods, which fill the adapter.
 * Adapter callbacks report the selected goods and pay channel, and these drive the pay market
 * requests and the start of a recharge. A visitor who taps the charge button is sent to login, and
 * the click is replayed on the next RefreshEvent.
 */
package com.solrino.person.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.certpin.PublicKeyManager;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.noble.DataNoble;
import com.solrino.data.recharge.DataFirstChargeBanner;
import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataPayRecentChannel;
import com.solrino.person.noble.NobleCenterActivity;
import com.solrino.person.utils.SubSceneChecker;
import com.solrino.sharedbox.tracking.TrackingManager;
import com.solrino.sharedbox.ui.scaled.ScaledBackgroundTextView;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.view.ViewFinder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.ServiceHub;
import appinit.AppEnvironment;
import analytics3.AnalyticsUtil;
import app.config7.UrlConfig;
import app.diff.TabTextStyler;
import app.event2.GoodsSelection;
import app.log.AppLogger;
import app.pay.ConsumeReporter;
import ui.click.DebouncedClickListener;
import ui.helper.TabStyleHelper;
import refresh.RefreshEvent;
import uxa.UxaPageProvider;
import auth.AuthCallback;

/**
 * 钱包充值页面。
 */
public class UserRechargeActivity extends BaseMVPActivity<UserRechargePresenter> implements RechargeView, RechargeGoodsAdapter3.RechargeCallback {
    public static final String TAG = "Android_UserRechargeActivity";
    /**
     * Tag for AppLogger calls made by this page.
     */
    private static final String LOG_TAG = UserRechargeActivity.class.getSimpleName();
    /**
     * Initial value of selectedPosition, kept until the adapter reports a selection through
     * onGoodsSelected.
     */
    public static final int INVALID_POSITION = -1;
    public static final int INVALID_OFFSET = -10;

    /**
     * startChargeActivity writes these keys, and initView and initData read them back. The
     * "charge_from" key is written as a literal on both sides.
     */
    private static final String KEY_ACCOUNT_NUMBER = "account_number";
    private static final String KEY_PAY_GOODS_PRICE = "pay_goods_price";
    private static final String KEY_IS_USE_NOBLE_BEAN = "is_use_noble_bean";
    private static final String KEY_IS_HAS_CHARGE_ACT = "is_hasCharge_act";
    private RecyclerView goodsListView;
    private RechargeGoodsAdapter3 adapter;
    private ScaledBackgroundTextView chargeButton;
    /**
     * Also sent with each pay market request, so that showPayMarketInfo can drop responses for an
     * earlier selection.
     */
    private int selectedPosition = INVALID_POSITION;
    private long accountNumber;
    /**
     * Source scene from the extras, 1 when absent. getSelectedPosition returns it.
     */
    private int chargeFrom = 1;
    private boolean hasChargeAct = false;
    private DataGoods selectedGoods;
    private TitleBar titleBar;
    /**
     * Holds the value that startCharge takes from ConsumeReporter's transaction id. It is -1 when
     * the extra is missing, and getFromType maps any negative value to 1.
     */
    private long payGoodsPrice;
    private boolean useNobleBean;
    /**
     * Pay channel last reported by the adapter through getChannelForPosition, -1 until then.
     */
    private int payMethod = -1;
    // 游客被引导登录后，回到本页时是否自动继续点击充值
    private boolean pendingAutoPay;

    /**
     * 启动钱包充值页。
     *
     * @param context     启动上下文
     * @param accountId   账户号
     * @param sourceScene 充值来源
     */
    public static void startFromSource(final Context context, final long accountId,
                             final int sourceScene) {
        // Opens the page without the charge activity entry.
        startCharge(context, accountId, sourceScene, false);
    }

    private void requestMarketInfo() {
        // Market info is requested only for three user types, only when the user is logged in, and
        // only once goods are selected. The price and the selected position go to the presenter.
        if (!(UserTypeChecker.getInstance().isCurrentCode12() || UserTypeChecker.getInstance().isCurrentCode0() || UserTypeChecker.getInstance().isCurrentCode801()))
            return;
        if (!ServiceHub.getInstance().getLoginService().isLogin()) return;
        if (selectedGoods == null) return;
        getPresenter().loadPayMarket(selectedGoods.getPrice(), selectedPosition);
    }

    /**
     * Runs after initView, so the adapter already exists here. initView read hasChargeAct and
     * accountNumber from the same extras to build it.
     */
    private void initData() {
        if (getData() != null) {
            chargeFrom = getData().getInt("charge_from", 1);
            // Noble beans are used unless the caller stored false, and the required price defaults
            // to -1.
            useNobleBean = getData().getBoolean(KEY_IS_USE_NOBLE_BEAN, true);
            payGoodsPrice = getData().getLong(KEY_PAY_GOODS_PRICE, -1);
        }
        if (adapter != null) {
            // The adapter needs the required amount and the noble bean flag before the goods
            // arrive.
            adapter.setRequiredGolds(payGoodsPrice, useNobleBean);
        }
        // The four loads run independently, and each result reaches the views through its own
        // RechargeView callback.
        getPresenter().loadBalance();
        getPresenter().loadGoods();
        getPresenter().loadRecentChannel();
        getPresenter().loadConfiguration();
        // Fetches the public key when the page opens, before any payment is started.
        PublicKeyManager.Companion.getInstance().fetchPublicKey();
    }

    private void initView() {
        ViewFinder finder = new ViewFinder(this);

        titleBar = finder.findView(com.solrino.person.R.id.user_complete_profile_title);

        titleBar.setTitleBold();
        // Only code-14 users get the selected tab text style on the title.
        if (UserTypeChecker.getInstance().isCurrentCode14()) {
            TabTextStyler.applySelectedStyle(
                    titleBar.getCenterTextView(),
                    this,
                    true,
                    null);
        }
        titleBar.setRightTextView(getString(com.solrino.person.R.string.history_of_charge));
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the guard redirects to login, pendingAutoPay is cleared, so the next
                // RefreshEvent does not replay a charge click the user never confirmed.
                if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(UserRechargeActivity.this)) {
                    pendingAutoPay = false;
                    return;
                }
                AnalyticsTracker.trackWithParamsNoContext(
                        "default",
                        "click_trans_record", "1",
                        null, getCurrentPageId(), "");
                boolean isTestEnv = AppEnvironment.isTestEnvironment();
                String uid = String.valueOf(LoginInfoManager.getInstance().getUid());
                // For 801 and 802 users, UrlConfig builds the history URL from the environment and
                // uid. Other users get a fixed page chosen by the test environment flag.
                if (UserTypeChecker.getInstance().isCurrentCode801() || UserTypeChecker.getInstance().isCurrentCode802()) {
                    RouteUtils.openUrl(UserRechargeActivity.this, UrlConfig.getBlankUrl(isTestEnv, uid));
                } else {
                    if (isTestEnv) {
                        RouteUtils.openUrl(
                                UserRechargeActivity.this, "http://test.app.example/forapp/getRechareList");
                    } else {
                        RouteUtils.openUrl(
                                UserRechargeActivity.this,
                                "https://app.example/forapp/getRechareList");
                    }
                }
                AnalyticsUtil.logPageStart(UserRechargeActivity.this, "click_chargeRecord");
            }
        });
        goodsListView = finder.findView(com.solrino.person.R.id.payList);

        chargeButton = finder.findView(com.solrino.person.R.id.tv_charge_ok);
        TabStyleHelper.applyDefaultBackgroundStyle(chargeButton, DisplayUtils.dpToPxInt(22), com.solrino.person.R.drawable.bg_large_button_style, true, DisplayUtils.dpToPxInt(1), com.solrino.person.R.color.color_bg_000000, com.solrino.person.R.color.color_text_27292B);

        if (getData() != null) {
            // These extras must be read here because the adapter constructor below needs them.
            // They default to 0 and false.
            accountNumber = getData().getLong(KEY_ACCOUNT_NUMBER, 0);
            hasChargeAct = getData().getBoolean(KEY_IS_HAS_CHARGE_ACT);
        }
        adapter = new RechargeGoodsAdapter3(this, this, hasChargeAct, accountNumber);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        goodsListView.setLayoutManager(manager);
        goodsListView.setAdapter(adapter);
        goodsListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The title bar background alpha follows the vertical scroll delta of the goods
                // grid.
                titleBar.setTitleBarBgAlphaByDy(dy);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AppLogger.common(LOG_TAG, "select goods position:" + position);
                adapter.setCheckedPosition(position, true);

                List<DataGoods> list = adapter.getItems();
                // Position 0 is not tracked, and the reported index is shifted down by one.
                // Tapping position 3, for example, reports index 2.
                if (position != 0 && list != null && position < list.size()) {

                    getPresenter().trackRechargeAmountClick(adapter.isRechargeActivityShown(), getFromType(), position - 1);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        adapter.setCallback(this);
        chargeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(UserRechargeActivity.this)) {
                    // Remembers the click so that onEventMainThread can replay it after login.
                    pendingAutoPay = true;
                    return;
                }
                // With nothing selected, the user sees a toast, and the failure is reported with
                // product id 0, error code 1 and pay status 2.
                if (selectedGoods == null) {
                    ToastUtils.showReplacingCentered(getString(com.solrino.person.R.string.please_choose_price));

                    ConsumeReporter.getInstance()
                            .setProductId(0L)
                            .setOrderType(1)
                            .setError(1,
                                    1, getString(com.solrino.person.R.string.please_choose_price))
                            .setPayStatus(2)
                            .reportCashConsumeResult(UserRechargeActivity.this, "1");
                    return;
                }

                if (adapter == null) {
                    return;
                }

                TrackingManager.sendBuyingEvent();
                // The channel and its market info are read at click time and captured for the auth
                // callback below.
                int channel = adapter.getSelectedPayChannel();
                DataPayMarketInfo payMarketInfo = adapter.getPayMarketInfo(channel);
                // When checkIsAuth returns false, the click stops here. The callback then either
                // refreshes market info and starts the recharge, or reports error code 3. When it
                // returns true, the recharge starts directly below.
                if (!ServiceHub.getInstance().getAccountService().checkIsAuth(UserRechargeActivity.this, getPageName(), new AuthCallback() {
                    @Override
                    public void onAuthSuccess() {
                        requestMarketInfo();

                        getPresenter().startRecharge(UserRechargeActivity.this, selectedGoods, channel, payMarketInfo);
                    }

                    @Override
                    public void onAuthFailed() {
                        ConsumeReporter.getInstance()
                                .setProductId(selectedGoods.getId())
                                .setOrderType(1)
                                .setError(1,
                                        3, getResources().getString(com.solrino.person.R.string.phone_auth))
                                .setPayStatus(2)
                                .reportCashConsumeResult(UserRechargeActivity.this, "1");
                    }
                }))
                    return;


                getPresenter().startRecharge(UserRechargeActivity.this, selectedGoods, channel, payMarketInfo);
            }
        });
    }

    /**
     * 启动钱包充值页。
     *
     * @param context      启动上下文
     * @param accountId    账户号
     * @param sourceScene  充值来源
     * @param hasChargeAct 是否展示充值活动入口
     */
    public static void startCharge(final Context context,
                                   final long accountId,
                                   final int sourceScene,
                                   final boolean hasChargeAct) {
        // Both values come from the shared ConsumeReporter. The transaction id travels as the pay
        // goods price extra.
        final long productId = ConsumeReporter.getInstance().getTransactionId();
        final String subScene = ConsumeReporter.getInstance().getSubScene();
        boolean useNobleBean = true;
        // useNobleBean stays true unless there is a non-empty sub scene that SubSceneChecker
        // rejects.
        if (!TextUtils.isEmpty(subScene)) {
            SubSceneChecker checker = new SubSceneChecker();
            useNobleBean = checker.check(subScene);
        }
        startChargeActivity(context, accountId, sourceScene, hasChargeAct, productId, useNobleBean);
    }


    public static void startChargeActivity(final Context context,
                                           final long accountId,
                                           final int sourceScene,
                                           final boolean hasChargeAct,
                                           final long productId, boolean isUseNobleBean) {
        final Intent intent = new Intent(context, UserRechargeActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putLong(KEY_ACCOUNT_NUMBER, accountId);
        bundle.putInt("charge_from", sourceScene);
        bundle.putLong(KEY_PAY_GOODS_PRICE, productId);
        bundle.putBoolean(KEY_IS_USE_NOBLE_BEAN, isUseNobleBean);
        bundle.putBoolean(KEY_IS_HAS_CHARGE_ACT, hasChargeAct);
        // Source page tracking is added only when the caller implements UxaPageProvider. It is set
        // on the intent itself rather than in the bundle.
        if (context instanceof UxaPageProvider) {
            UxaPageProvider provider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", provider.getUxaPageId());
            intent.putExtra("key_source_data", provider.getUxaPageData());
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void trackThawClick(long uid) {
        // Sends the uid as the only parameter of the click_thaw event.
        Map<String, String> map = new HashMap<>(1);
        map.put("uid", String.valueOf(uid));
        AnalyticsUtil.logEventWithParams(this, "click_thaw", map);
    }

    @Override
    public int getChannelForPosition(int channel) {
        // Stores the channel, asks the presenter to refresh the first recharge data, and returns
        // the same channel.
        payMethod = channel;
        if (getPresenter() != null) {

            getPresenter().refreshFirstRecharge();
        }
        return payMethod;
    }

    @Override
    public boolean isFirstChargeEnabled() {
        // False until the adapter exists.
        return adapter != null && adapter.isRechargeActivityShown();
    }

    @Override
    public void showFirstChargeBanner(DataFirstChargeBanner chargeBanner) {
        if (adapter != null) {
            adapter.setFirstChargeBanner(chargeBanner);
        }
    }

    @Override
    public int getPayType() {
        return payMethod;
    }


    @Override
    public void showGoodsList(List<DataGoods> data) {

        // The adapter is non-null here because initView creates it before initData starts the
        // presenter loads.
        adapter.setItems(data);
    }

    @Override
    protected UserRechargePresenter createPresenter() {
        return new UserRechargePresenter();
    }

    @Override
    public void showPayMarketInfo(DataPayMarketInfo marketInfo, int channel) {
        // Stale responses are dropped. If the user picks item 2 and then item 4, the response for
        // 2 returns with channel 2 and is ignored.
        if (channel != selectedPosition) {
            return;
        }
        if (adapter == null) {
            return;
        }
        adapter.updatePayMarketInfo(marketInfo);
    }

    @Override
    public void onGoodsSelected(DataGoods goods, int position) {
        AppLogger.common("recharge", "======== selectedPosition：" + position);
        selectedGoods = goods;
        selectedPosition = position;
        AnalyticsUtil.logPageStart(getApplicationContext(), "click_myresume_mygold_rechange");
        // Each new selection triggers a fresh market info request for its price.
        requestMarketInfo();
    }

    @Override
    public int getSelectedPosition() {
        // Returns the source scene from the charge_from extra.
        return chargeFrom;
    }

    @Override
    public void setRechargeEnabled(boolean enabled) {
        this.hasChargeAct = enabled;
        if (adapter != null) {
            // Passes the flag to the adapter so it can show or hide the charge description.
            adapter.setShowChargeDes(hasChargeAct);
        }
    }

    @Override
    public void onRechargeSuccess() {

        // Relies on selectedGoods being set, because its type, name and price are reported.
        ServiceHub.getInstance().getPersonService().reportRechargeSuccess(selectedGoods.getTypeId(), selectedGoods.getName(), selectedGoods.getPrice());
        AnalyticsUtil.logPageStart(getApplicationContext(), "click_myresume_mygold_rechangesuccess");
        // The success report and the first event are always sent. Only the extra event and finish
        // depend on the activity still being alive.
        if (!isFinishing() && !isActivityDestoryed()) {

            AnalyticsUtil.logPageStart(UserRechargeActivity.this, "click_liveroom_gift_rechargesuccess");
            finish();
        }
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void onUnfreezeClick() {
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        // Without an account, nothing is launched or tracked.
        if (account == null) {
            return;
        }
        DataNoble nobleResp = account.getUserNobleResp();
        if (nobleResp != null) {
            AppLogger.common(LOG_TAG, "unfreeze the account and jump to boble center");
            // The sub scene "11" is set on ConsumeReporter before the noble center opens with the
            // same scene. The thaw click is tracked even when there is no noble data.
            ConsumeReporter.getInstance().setSubScene("11");
            NobleCenterActivity.launchWithLevel(UserRechargeActivity.this, nobleResp.getNobleId(), "11");
        } else {
            AppLogger.common(LOG_TAG, "nobleResp is null");
        }
        trackThawClick(account.getUid());
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Registers this activity on the event bus so that the two @Subscribe handlers receive
        // events.
        return true;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public String getCurrentPageId() {
        return "my_left_gold";
    }

    @Override
    public int getFromType() {
        // Returns 1 when no required price was passed, because the -1 default is negative, and 0
        // otherwise.
        return payGoodsPrice < 0 ? 1 : 0;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        // Puts the skeleton layout over the goods grid while data loads.
        return new SkeletonParams.a_2()
                .j(goodsListView)
                .i(com.solrino.person.R.layout.person_skeleton_layout_user_recharge)
                .d();
    }

    @Override
    public void setFirstChargeVisible(boolean visible) {
        // Tracking is skipped if the presenter is gone.
        if (getPresenter() != null)
            getPresenter().trackShowRecharge(visible);
    }

    @Override
    public void showRecentChannel(DataPayRecentChannel recentChannel) {
        if (adapter == null) {
            return;
        }
        // Ignored if it arrives before the adapter exists.
        adapter.updateRecentChannel(recentChannel);
    }

    @Override
    public void showTip(String tip) {
        // An empty tip falls back to the generic no-data message.
        if (!TextUtils.isEmpty(tip)) {
            ToastUtils.show4(tip);
        } else {
            ToastUtils.show4(getResources().getString(com.solrino.person.R.string.user_no_data_ex));
        }
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(com.solrino.person.R.layout.person_activity_user_account_pay);
        // initView must run first because initData uses the adapter it creates.
        initView();
        initData();

        // Reports pay status 0 when the page opens.
        ConsumeReporter.getInstance().setPayStatus(0).reportCashConsumeResult(this, "3");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared ConsumeReporter, whose transaction id and sub scene startCharge reads
        // for the next launch.
        ConsumeReporter.getInstance().reset();
    }

    //刷新余额，若有待继续的充值则自动点击充值按钮
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        getPresenter().loadBalance();
        // The refresh also requests market info again for the current selection.
        requestMarketInfo();
        if (!pendingAutoPay) return;
        // After a login redirect from the charge button, the pending click is replayed once the
        // refresh arrives. pendingAutoPay is cleared before the replay.
        pendingAutoPay = false;
        // Runs the charge button's listener again, so the login, selection and auth checks all
        // repeat.
        chargeButton.performClick();
    }

    //解冻成功通知刷新余额
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnfreezeSuccess(GoodsSelection unfreezeEvent) {
        // An unfreeze event refreshes only the balance.
        getPresenter().loadBalance();
    }

    @Override
    public void onRechargeActivityClick(String rechargeActivityUrl, String headId) {
        RouteUtils.openUrl(this, rechargeActivityUrl);
        // The activity click is tracked with its head id and the from type from getFromType.
        getPresenter().trackViewDetails(headId, getFromType());
    }

    @Override
    public void showBalance(DataBalance balance) {
        if (balance != null) {
            // A null balance, or a missing adapter, leaves the shown balance unchanged.
            if (adapter != null) {
                adapter.updateBalance(balance);
            }
        }
    }
}
