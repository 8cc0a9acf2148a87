/*
 * Screen showing the user's diamond balance and total income, with buttons to convert diamonds and
 * to open a withdrawal web page. Each onResume asks UserAccountPresenter to fetch the balance, and
 * the presenter answers through showBalance or showBalanceError on UserAccountView. Separately, an
 * UpdateUserBalanceEvent delivered on the main thread redraws only the balance, reading the
 * account cached in LoginInfoManager rather than the network. Views must be bound by initView in
 * onCreateExecute before any of these callbacks touch them.
 */
package com.solrino.kilaaudio.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.login.account.AccountBean;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.account.UpdateUserBalanceEvent;
import com.solrino.collect.route.CollectModule;
import com.solrino.data.user.DataBalance;
import com.solrino.data.user.DataProfitDetailInfo;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.person.recharge.DiamondToGoldActivity;
import com.solrino.ui.view.ViewFinder;

import analytics3.AnalyticsUtil;
import app.obdatec.ObdaTecManager;
import scheme.web.WebLauncher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserAccountActivity extends BaseMVPActivity<UserAccountPresenter> implements UserAccountView {

    private TextView tvBalance;
    private TextView tvTotalIncome;
    private TextView tvConvert;
    private TextView tvWithdraw;
    private TitleBar titleBar;
    public static final String TAG = "Android_UserAccountActivity";

    /**
     * Reads the locally cached account instead of the server; with no account it shows 0,
     * formatted by NumberFormatUtil.
     */
    private void refreshBalance() {
        AccountBean accountBean = LoginInfoManager.getInstance().getmAccountBean();
        long balance = accountBean == null ? 0 : accountBean.getDiamond();
        tvBalance.setText(NumberFormatUtil.format(balance));
    }


    private void openProfitPage() {
        WebLauncher.openUrl(UserAccountActivity.this, "https://app.example/forapp/getUserProfit");
    }

    private void initView() {
        ViewFinder finder = new ViewFinder(this);
        tvBalance = (TextView) finder.findView(com.solrino.kilaaudio.R.id.tv_my_diamonds_balance);
        tvTotalIncome = (TextView) finder.findView(com.solrino.kilaaudio.R.id.tv_my_diamonds_total_income);
        tvConvert = (TextView) finder.findView(com.solrino.kilaaudio.R.id.tv_my_diamonds_convert);
        tvWithdraw = (TextView) finder.findView(com.solrino.kilaaudio.R.id.tv_my_diamonds_withdraw);
        titleBar = (TitleBar) finder.findView(com.solrino.kilaaudio.R.id.tb_useraccount_title_bar);

        // The customer-service chat entry in the title bar is added only when
        // isOverseasGPChannel() returns false; otherwise the right side of the title bar is left
        // untouched.
        if (!CollectModule.getInstance().isOverseasGPChannel()) {
            titleBar.setRightCompoundDrawables(0, 0, com.solrino.kilaaudio.R.drawable.icon_skin_customer_service_black, 0);
            titleBar.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ObdaTecManager.Companion.getInstance().openChat(UserAccountActivity.this);
                }
            });
        }

        skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout, com.solrino.kilaaudio.R.color.color_background);

        tvConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the conversion screen with 0 as its second argument, then logs the click.
                DiamondToGoldActivity.start(UserAccountActivity.this, 0);
                AnalyticsUtil.logPageStart(v.getContext(), "click_diamondtogold");
            }
        });

        tvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfitPage();
                AnalyticsUtil.logPageStart(AppInitializer.getInstance().getContext(), "click_diamondtocash");
            }
        });
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, UserAccountActivity.class));
    }

    @Override
    protected UserAccountPresenter createPresenter() {
        return new UserAccountPresenter();
    }

    @Override
    protected void onCreateExecute(Bundle bundle) {
        setContentView(com.solrino.kilaaudio.R.layout.activity_user_account);
        initView();
    }

    /**
     * Runs on the main thread because it writes to tvBalance; it updates only the balance text and
     * leaves total income as last shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserBalanceEvent event) {
        refreshBalance();
    }

    private void loadBalance() {
        getPresenter().fetchBalance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreateExecute re-queries the balance every time the
        // screen returns to the foreground, for example after coming back from the conversion
        // screen.
        loadBalance();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    @Override
    public void showProfitDetail(DataProfitDetailInfo info) {
        // Ignores null data and calls that arrive before the views are bound.
        if (null != info && null != tvTotalIncome) {
            tvTotalIncome.setText(NumberFormatUtil.format(info.getTotalDiamond()));
        }
    }

    @Override
    public void showProfitError() {

    }

    @Override
    public void showBalance(DataBalance balance) {
        // Both texts come from this one response: the diamond balance and the total income are
        // replaced together.
        if (null != balance && null != tvBalance) {
            tvBalance.setText(NumberFormatUtil.format(balance.getDiamondBalance()));
            tvTotalIncome.setText(NumberFormatUtil.format(balance.getTotalDiamond()));
        }
    }

    @Override
    public void showBalanceError() {

    }

}
