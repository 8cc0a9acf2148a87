/*
 * Lists goods that can be bought with diamonds in a three-column grid, shows the diamond and gold
 * balances, and exchanges an item after a confirm dialog. start() passes an anchor type, which
 * initViews reads before it builds the adapter. Each onResume asks the presenter for the goods
 * list (by anchor type) and the balance. The presenter answers through showGoodsList,
 * showEmptyView, showDiamondBalance and showGoldBalance. The diamond balance it reports is cached
 * in diamondBalance, and taps check against that cache before the confirm dialog calls the
 * presenter's exchange. A rules popup opens from the adapter's header.
 */
package com.solrino.kilaaudio.user.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.BasePresenter;
import com.solrino.base.MvpPresenter;
import com.solrino.base.MvpView;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.mvp.IOnItemClickListener;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import scheme.web.WebLauncher;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.base.utils.DensityUtils;

/**
 * 钻石兑换金币UI页面
 */

public class DiamondToGoldActivity extends BaseMVPActivity implements DiamondToGoldView {

    public static final String ANCHOR_TYPE_KEY = "key_anchor_type";

    private ExchangeGoodsAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyView;
    private TitleBar titleBar;
    /**
     * Starts at 0 and is updated only by showDiamondBalance. Until the balance arrives, every item
     * with a positive price is refused as unaffordable.
     */
    private long diamondBalance;        /* 钻石余额*/

    public static final String PAGE_NAME = "Android_DiamondToGoldActivity";

    /**
     * 0 when the extra is absent. Only the value 1 changes the adapter's mode.
     */
    private int anchorType;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, DiamondToGoldActivity.class);
        intent.putExtra(ANCHOR_TYPE_KEY, type);
        context.startActivity(intent);
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    @Override
    protected void onCreateExecute(@Nullable Bundle savedInstance) {
        setContentView(R.layout.activity_diamond_to_gold);
        initViews();
        // The rules listener is attached after initViews, because the adapter is created there.
        bindRuleClick();
    }

    /*
      初始化控件
     */
    private void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // getIntExtra falls back to 0 when the key is missing.
            anchorType = getIntent().getIntExtra(ANCHOR_TYPE_KEY, 0);
        }
        titleBar = findViewById(R.id.tb_bar);
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's right button opens the exchange records web page and logs an
                // analytics event.
                WebLauncher.openUrl(v.getContext(), "https://app.example/forapp/tradelist");
                AnalyticsUtils.onEvent(AppInitializer.getInstance().getContext(), "click_diamondtogold_records");
            }
        });
        emptyView = findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.rc_exchange_list);
        // Removing the item animator makes list and balance updates redraw at once, with no change
        // animation.
        recyclerView.setItemAnimator(null);
        adapter = new ExchangeGoodsAdapter(this, anchorType == 1);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Each scroll step's dy is handed to the title bar, which sets its background
                // alpha from it.
                titleBar.setTitleBarBgAlphaByDy(dy);
            }
        });
        adapter.setOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the adapter's header, so goods begin at position 1 and map to data
                // index position - 1; for example, tapping position 3 reads item 2.
                if (position == 0) {
                    return;
                }
                if (adapter.getItem(position - 1) != null) {
                    DataGoods dataGoods = (DataGoods) adapter.getItem(position - 1);
                    AnalyticsUtils.onEventValue(AppInitializer.getInstance().getContext(),
                            "click_diamondtogold_exchangetype", "" + dataGoods.getId());
                    // For example, an item priced at 50 with a cached balance of 30 shows the
                    // not-enough toast, and no dialog opens.
                    if (dataGoods.getPrice() > diamondBalance) {       /* 所需钻石大于持有的钻石 */
                        ToastUtils.showToast(getString(R.string.diamond_not_enough));
                        return;
                    }
                    showExchangeDialog(dataGoods);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * 绑定规则说明的点击
     */
    private void bindRuleClick() {
        adapter.setRulesClickListener(new ExchangeGoodsAdapter.RulesClickListener() {
            @Override
            public void onRulesClick(View v) {
                showRulesPopup(DiamondToGoldActivity.this, v,
                        getResources().getString(R.string.account_exchange_balance_rule_one),
                        getResources().getString(R.string.account_exchange_balance_rule_two));
            }
        });
    }

    public void showRulesPopup(Context context, View anchor, String textCont1, String textCont2) {
        AlphaAnimation alphaAnimationIn = new AlphaAnimation(0.1f, 1f);
        alphaAnimationIn.setDuration(256);
        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_guard_rules, null);
        View view = customView.findViewById(R.id.ll_guard_ranking_rules);

        // The margins position the rules panel inside the full-screen popup so that it sits under
        // the anchor.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Converts the anchor's window y into an offset below the title bar, then adds the anchor
        // height and a 5dp gap. For example, y=600, title bar 120, status bar 60, anchor 40 and
        // 5dp=15px give a topMargin of 475.
        lp.topMargin = location[1] - titleBar.getHeight() - DensityUtils.getStatusBarHeight(context) + anchor.getHeight() + DensityUtils.dip2px(this, 5F);

        lp.rightMargin = DensityUtils.dip2px(this, 24);
        view.setLayoutParams(lp);
        view.setOnClickListener(null);

        TextView textView = customView.findViewById(R.id.tv_des);
        textView.setText(textCont1);
        TextView textView2 = customView.findViewById(R.id.tv_des_2);
        textView2.setText(textCont2);

        // The backdrop is made translucent (alpha 88 of 255) while the panel itself stays opaque.
        Drawable background = customView.getBackground();
        background.setAlpha(88);
        PopupWindow popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Tapping the space around the panel closes the popup.
        customView.findViewById(R.id.dialog_guard_rules_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        if (!popupWindow.isShowing()) {
            // On API 24 and above, the popup height is cut to the screen height minus the title
            // bar's bottom edge, so the popup ends at the bottom of the screen below the bar.
            if (Build.VERSION.SDK_INT >= 24) {
                Rect visibleFrame = new Rect();
                titleBar.getGlobalVisibleRect(visibleFrame);
                int height = titleBar.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                popupWindow.setHeight(height);
                popupWindow.showAsDropDown(titleBar);
            } else {
                popupWindow.showAsDropDown(titleBar);
            }
            // The panel fades in from 0.1 to full opacity over 256 ms.
            view.startAnimation(alphaAnimationIn);
        } else {
            popupWindow.dismiss();
        }
    }

    /*
      显示兑换对话框
     */
    private void showExchangeDialog(final DataGoods dataGoods) {
        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        String title;
        // Users whose new-user type is 1 see the member extra golds added to the total. For
        // example, price 100, golds 1000 and extra 100 give a title showing 100 and 1100. The
        // (int) cast drops any fraction of the price.
        if (dataLogin != null && dataLogin.getNewUserType() == 1) {
            title = String.format(getResources().getString(R.string.diamond_to_gold_dialog_title),
                    "" + ((int) dataGoods.getPrice()), "" + (dataGoods.getGolds() + dataGoods.getMemberExtraAddGlods()));
        } else {
            title = String.format(getResources().getString(R.string.diamond_to_gold_dialog_title),
                    "" + ((int) dataGoods.getPrice()), "" + dataGoods.getGolds());
        }
        CommonUseDialog commonDialog = new CommonUseDialog(this);
        commonDialog
                .applyDefaultStyle()
                .setTitleText(title)
                .setConfirmText(R.string.common_confirm)
                .setCancelText(R.string.common_cancel)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // Only a confirm sends the exchange request for this goods id. Cancel only
                        // logs an event.
                        AnalyticsUtils.onEvent(AppInitializer.getInstance().getContext(), "click_diamondtogold_windows_confirm");
                        ((DiamondToGoldPresenter) getPresenter()).exchange(dataGoods.getId());
                    }
                })
                .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View v) {
                        AnalyticsUtils.onEvent(AppInitializer.getInstance().getContext(), "click_diamondtogold_windows_cancle");
                    }
                })
                .show();
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the goods and balances whenever the screen comes
        // back into view.
        super.onResume();
        loadData();
    }

    private void loadData() {
        ((DiamondToGoldPresenter) getPresenter()).queryGoodsList(anchorType);
        ((DiamondToGoldPresenter) getPresenter()).queryBalance();
    }

    //************** mvp相关 *******************
    protected DiamondToGoldPresenter newPresenter() {
        return new DiamondToGoldPresenter();
    }
    //************** mvp相关end *******************

    @Override
    public void showGoodsList(DataGoodsList data) {
        // Hides the empty view again if showEmptyView had shown it, then replaces the goods and
        // the exchange caption.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (adapter != null) {
            adapter.setData(data.getList());
            adapter.setExchangeGoldText(data.getExchangeGlodText());
        }
    }

    @Override
    public void showEmptyView() {
        // This only ever shows the empty view; showGoodsList hides it again.
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 钻石余额展示
     *
     * @param diamond
     */
    @Override
    public void showDiamondBalance(long diamond) {
        // The cached balance is stored only when the adapter exists, and the cache is what the tap
        // check in initViews uses.
        if (adapter != null) {
            adapter.setDiamondBalance(diamond);
            diamondBalance = diamond;
        }
    }

    @Override
    public void showGoldBalance(long gold) {
        // The gold balance is only displayed, never cached; tap checks use diamonds alone.
        if (adapter != null) {
            adapter.setGoldBalance(gold);
        }
    }
}
