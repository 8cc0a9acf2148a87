/*
 * Shows a three-column grid of goods that exchange diamonds for gold, or for noble gold when the
 * balance says so. Each onResume shows a skeleton and asks the presenter for the balance and the
 * goods list. showBalance and showGoods each store their half, and the adapter is filled only once
 * both have arrived. A tapped item goes through an account check and, in noble mode, a
 * noble-membership check. It then reaches a confirm dialog that checks the diamond balance and
 * calls the presenter's claimReward. A rule popup can also be dropped below the title bar.
 */
package com.solrino.person.recharge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;

import analytics3.AnalyticsUtil;
import app.pay.ConsumeReporter;
import app.time.PluralUtils;
import account.ServiceHub;
import app.appinit.AppConfig;
import app.config7.SchemeUrls;

public class DiamondToGoldActivity extends BaseMVPActivity<DiamondToGoldPresenter>
        implements DiamondToGoldView {
    /**
     * Page name exposed for callers; nothing in this class reads it.
     */
    public static final String PAGE_NAME = "Android_DiamondToGoldActivity";

    private RecyclerView exchangeList;
    private TitleBar titleBar;
    private View emptyView;
    private RechargeGoodsAdapter adapter;

    private DataGoodsList goodsList;
    private DataBalance balance;
    private String jumpUrl;
    /**
     * Read from the launch intent in initView, defaulting to 0. It is sent with every balance
     * request, and the adapter is built with anchorType == 1.
     */
    private int anchorType;
    /**
     * Set from each balance response. It picks the page title, the second line of the confirm
     * dialog, and whether non-noble users get the guide dialog instead of the exchange. It stays
     * false until the first balance arrives.
     */
    private boolean isNobleExchange;
    /**
     * Cached from the balance for the price check. It is 0 until a balance arrives, so an earlier
     * tap on any item priced above 0 only shows the not-enough toast.
     */
    private long diamondBalance;

    public static final String KEY_ANCHOR_TYPE = "key_anchor_type";

    /**
     * Puts anchorType into the intent so that initView can read it back under KEY_ANCHOR_TYPE.
     */
    public static void start(Context context, int anchorType) {
        Intent intent = new Intent(context, DiamondToGoldActivity.class);
        intent.putExtra(KEY_ANCHOR_TYPE, anchorType);
        context.startActivity(intent);
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_diamond_to_gold);
        initView();
        initListener();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves anchorType at 0, so the adapter gets false.
            anchorType = getIntent().getIntExtra(KEY_ANCHOR_TYPE, 0);
        }
        titleBar = findViewById(R.id.tb_bar);
        titleBar.setRightOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String tradeUrlPrefix;
                        // The trade list address depends on the debug build flag. The analytics
                        // event is logged after routing.
                        if (AppConfig.isDebug()) {
                            tradeUrlPrefix = "http://test.example/forapp/tradelist";
                        } else {
                            tradeUrlPrefix = "https://app.example/forapp/tradelist";
                        }
                        RouteUtils.jump(
                                view.getContext(),
                                tradeUrlPrefix);
                        AnalyticsUtil.logPageStart(
                                DiamondToGoldActivity.this, "click_diamondtogold_records");
                    }
                });
        emptyView = findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);
        exchangeList = findViewById(R.id.rc_exchange_list);
        // Removing the item animator stops the default change animations on the grid, which is
        // refilled on every resume.
        exchangeList.setItemAnimator(null);
        adapter =
                new RechargeGoodsAdapter(this, anchorType == 1);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        exchangeList.setLayoutManager(layoutManager);
        exchangeList.setAdapter(adapter);
        exchangeList.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Each scroll's dy is handed to the title bar, which sets its own
                        // background alpha from it.
                        titleBar.setTitleBarBgAlphaByDy(dy);
                    }
                });
        adapter.setOnItemClickListener(
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position 0 is not a goods item; goods start at index position - 1
                        if (position == 0) {
                            return;
                        }
                        // Position 1 maps to goods index 0. A null item, such as a slot the
                        // adapter has no goods for, ends the click before any logging.
                        if (adapter.getItem(position - 1) == null) {
                            return;
                        }
                        DataGoods dataGoods = adapter.getItem(position - 1);
                        AnalyticsUtil.logEventDetail(
                                DiamondToGoldActivity.this,
                                "click_diamondtogold_exchangetype",
                                dataGoods.getId() + "");

                        // Without a logged-in account the click ends here, after the item
                        // analytics event has already been logged.
                        DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
                        if (userInfo == null) {
                            return;
                        }
                        // Users who are not noble only get the guide dialog in noble mode. In
                        // every other case the flow goes straight to the confirm dialog, which
                        // checks the balance.
                        if (isNobleExchange) {
                            if (userInfo.isNobleUser()) {
                                showExchangeConfirmDialog(dataGoods, userInfo);
                            } else {
                                showNobleGuideDialog(userInfo);
                            }
                        } else {
                            showExchangeConfirmDialog(dataGoods, userInfo);
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {}
                });
    }

    private void initListener() {
        adapter.setListener(
                new RechargeGoodsAdapter.OnRechargeActionListener() {
                    @Override
                    public void onJump(String url) {
                        // Empty URLs are dropped without routing or touching the consume reporter.
                        // Otherwise the sub-scene is set before routing.
                        if (!TextUtils.isEmpty(url)) {
                            ConsumeReporter.getInstance()
                                    .setSubScene("19");
                            RouteUtils.jump(DiamondToGoldActivity.this, url);
                        }
                    }

                    @Override
                    public void onRuleClick(View v) {
                        // Shows the two exchange rule strings in a popup placed just below the
                        // view that was tapped.
                        showRulePopup(
                                DiamondToGoldActivity.this,
                                v,
                                getResources()
                                        .getString(R.string.account_exchange_balance_rule_one),
                                getResources()
                                        .getString(R.string.account_exchange_balance_rule_two));
                    }

                    @Override
                    public void onNobleClick() {
                        // The sub-scene is set before the noble recharge page opens, as in onJump.
                        // This local jumpUrl hides the field, which the guide dialog uses instead.
                        ConsumeReporter.getInstance()
                                .setSubScene("19");
                        String jumpUrl =
                                SchemeUrls.vipRechargeNobleUrl();
                        RouteUtils.jump(DiamondToGoldActivity.this, jumpUrl);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the balance and the goods on every resume, so both are fresh after coming back
        // from a routed page or an exchange.
        initData();
    }

    @Override
    public boolean isDefaultInitSkeleton() {
        // Returning false stops the base class from starting a skeleton by itself. initData calls
        // initSkeleton on each load instead.
        return false;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        // Builds on exchangeList, so this needs initView to have run from onCreateExecute first.
        return new SkeletonParams.SkeletonBuilder()
                .setView(exchangeList)
                .setLayout(R.layout.person_skeleton_layout_diamond_gold)
                .build();
    }

    private void initData() {
        initSkeleton();
        // The two requests are separate and their responses may come back in either order. This is
        // why updateAdapterData waits until both fields are set.
        getPresenter().loadBalance(anchorType);
        getPresenter().loadGoods();
    }

    private void updateAdapterData() {
        // The first response to arrive only stores its field, and the second one fills the
        // adapter. A null response never clears a stored field, so the last good data stays shown.
        if (adapter != null && balance != null && goodsList != null) {
            // setItems gets the raw goods list, and updateData then receives the balance and the
            // whole goods object as well.
            adapter.setItems(goodsList.getList());
            adapter.updateData(balance, goodsList);
        }
    }

    @Override
    protected DiamondToGoldPresenter createPresenter() {
        return new DiamondToGoldPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void showBalance(DataBalance dataBalance) {
        if (dataBalance != null) {
            balance = dataBalance;
            diamondBalance = balance.getDiamondBalance();
            // The title is updated before the adapter refresh so it matches the mode used by the
            // next tap.
            isNobleExchange = dataBalance.getIsExchangeNobleGold();
            if (titleBar != null) {
                titleBar.setTiteTextView(
                        isNobleExchange
                                ? getString(R.string.title_diamond_to_noble_gold)
                                : getString(R.string.title_diamond_to_gold));
            }
            updateAdapterData();
        }
    }

    @Override
    public void showGoods(DataGoodsList dataGoodsList) {
        if (emptyView != null) {
            // Any goods response hides the empty view, even a null one. This undoes an earlier
            // showEmpty.
            emptyView.setVisibility(View.GONE);
        }
        if (dataGoodsList != null) {
            goodsList = dataGoodsList;
            // Stored for the noble guide dialog's confirm button. It stays null until a goods list
            // arrives.
            jumpUrl = dataGoodsList.getJumpUrl();
            updateAdapterData();
        }
    }

    @Override
    public void showEmpty() {
        // The visibility check skips redundant updates. showGoods hides the view again.
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void showExchangeConfirmDialog(final DataGoods dataGoods, DataLogin userInfo) {
        // Prices equal to the balance are allowed. With a balance of 80, an item priced 100 shows
        // the toast and no dialog opens.
        if (dataGoods.getPrice() > diamondBalance) {
            ToastUtils.show(getString(R.string.diamond_not_enough));
            return;
        }

        boolean isPayedUser = false;
        if (userInfo != null) {
            isPayedUser = userInfo.isPayedUser();
        }
        // The message joins two plural strings: the diamond price comes first, followed by the
        // gold amount.
        String contentTxt =
                PluralUtils.getQuantityStringDouble(
                        this,
                        R.plurals.diamond_to_gold_dialog_title1,
                        dataGoods.getPrice(),
                        NumberFormatUtil.formatPrice(dataGoods.getPrice()));
        int goldsResId;
        int goldsActual;
        if (isPayedUser) {
            // Paid users see the member bonus added. For example, 100 golds plus 10 extra shows
            // 110, while other users see 100.
            goldsActual = dataGoods.getGolds() + dataGoods.getMemberExtraAddGlods();
        } else {
            goldsActual = dataGoods.getGolds();
        }
        if (isNobleExchange) {
            goldsResId = R.plurals.diamond_to_noble_gold_dialog_title2;
        } else {
            goldsResId = R.plurals.diamond_to_gold_dialog_title2;
        }
        contentTxt +=
                PluralUtils.getQuantityStringInt(
                        this,
                        goldsResId,
                        goldsActual,
                        NumberFormatUtil.formatGolds(goldsActual));

        new CommonUseDialog(this)
                .hideTitleView()
                .setMessge(contentTxt)
                .setConfirmBtnText(R.string.common_confirm)
                .setCancelBtnText(R.string.common_cancel)
                .setConfirmClickListener(
                        new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View v) {
                                AnalyticsUtil.logPageStart(
                                        DiamondToGoldActivity.this,
                                        "click_diamondtogold_windows_confirm");
                                // Only the goods id goes to the presenter. The cancel button only
                                // logs its event.
                                getPresenter().claimReward(dataGoods.getId());
                            }
                        })
                .setCancelClickListener(
                        new CommonUseDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClickListener(View v) {
                                AnalyticsUtil.logPageStart(
                                        DiamondToGoldActivity.this,
                                        "click_diamondtogold_windows_cancle");
                            }
                        })
                .show();
    }

    private void showNobleGuideDialog(DataLogin userInfo) {
        if (userInfo == null) {
            return;
        }
        // Users with renew protection get the renew message and renew button, and everyone else
        // gets the open texts.
        boolean isRenew = userInfo.isNobleRenewProtect();
        int dialogMsg;
        if (isRenew) {
            dialogMsg = R.string.person_noble_guide_renew;
        } else {
            dialogMsg = R.string.person_noble_guide_open;
        }
        new CommonUseDialog(this)
                .hideTitleView()
                .setMessge(dialogMsg)
                .setConfirmBtnText(isRenew ? R.string.live_renew_noble : R.string.live_open_noble)
                .setCancelBtnText(R.string.base_gift_waken_cancel_text)
                .setConfirmClickListener(
                        new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View v) {
                                // The address comes from the last goods response. Before one has
                                // arrived it is empty and confirming does nothing.
                                if (!TextUtils.isEmpty(jumpUrl)) {
                                    RouteUtils.jump(DiamondToGoldActivity.this, jumpUrl);
                                }
                            }
                        })
                .setCancelClickListener(
                        new CommonUseDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClickListener(View v) {}
                        })
                .show();
    }

    public void showRulePopup(Context context, View view, String contentOne, String contentTwo) {
        // Fades the rules box in from 0.1 to full opacity over 256 ms once the popup is shown.
        Animation alphaOn = new AlphaAnimation(0.1f, 1f);
        alphaOn.setDuration(256);
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_guard_rules, null);
        View rulesView = content.findViewById(R.id.ll_guard_ranking_rules);
        RelativeLayout.LayoutParams mLayoutParams =
                (RelativeLayout.LayoutParams) rulesView.getLayoutParams();
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        // The popup hangs below the title bar, so the anchor's window y is shifted by the title
        // bar and status bar heights. Adding the anchor height and 5 dp puts the box just under
        // the anchor. With y 600, title bar 150, status bar 60, anchor 40 and 15 px for 5 dp, the
        // margin is 445.
        mLayoutParams.topMargin =
                loc[1]
                        - titleBar.getHeight()
                        - DisplayUtils.getStatusBarHeight(context)
                        + view.getHeight()
                        + DisplayUtils.dip2px(this, 5f);
        mLayoutParams.rightMargin = DisplayUtils.dip2px(this, 24f);
        rulesView.setLayoutParams(mLayoutParams);
        // Passing null still makes the rules box clickable, so taps on the box are consumed and do
        // not fall through to what lies beneath it.
        rulesView.setOnClickListener(null);
        ((TextView) content.findViewById(R.id.tv_des)).setText(contentOne);
        ((TextView) content.findViewById(R.id.tv_des_2)).setText(contentTwo);
        // The popup's full-screen background is given alpha 88 of 255, so it partly dims the page
        // behind it.
        content.getBackground().setAlpha(88);
        final PopupWindow popupWindow =
                new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Tapping the space area outside the rules box dismisses the popup.
        content.findViewById(R.id.dialog_guard_rules_space)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                            }
                        });
        if (!popupWindow.isShowing()) {
            if (Build.VERSION.SDK_INT >= 24) {
                Rect visibleFrame = new Rect();
                titleBar.getGlobalVisibleRect(visibleFrame);
                // On API 24 and later the height is the screen height minus the title bar's
                // visible top, so the popup ends at the screen bottom. For example, 2000 minus 60
                // gives 1940.
                popupWindow.setHeight(
                        titleBar.getResources().getDisplayMetrics().heightPixels
                                - visibleFrame.top);
                popupWindow.showAsDropDown(titleBar);
            } else {
                popupWindow.showAsDropDown(titleBar);
            }
            rulesView.startAnimation(alphaOn);
        } else {
            popupWindow.dismiss();
        }
    }
}
