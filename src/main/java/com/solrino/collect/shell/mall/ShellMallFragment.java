/*
 * Runs the shell mall screen: a TabLayout tied to a ViewPager2 of per-tab item pages, plus a
 * balance label and an exchange button. initData asks the presenter for tabs and balance, which
 * come back through showTabs and showBalance. The pager adapter gets this fragment as its
 * listener, so onMallSelected receives each tab's chosen item and caches it in malls by tab id.
 * Whenever the tab, a selection, the balance or a RefreshEvent changes, updateExchangeButton
 * recomputes the button from the current tab's cached item and the presenter's balance. A
 * confirmed exchange reloads the balance and may apply the item through the presenter.
 */
package com.solrino.collect.shell.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ethanhua.skeleton.SkeletonParams;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.collect.shell.exchange.ExchangeListener;
import com.solrino.collect.shell.exchange.ShellExchangeConfirmDialog;
import com.solrino.person.network.data.DataShellMall;
import com.solrino.collect.shell.network.data.DataShellMallTab;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.NestedScrollHelper;

import account.ServiceHub;
import race.RaceCallback;
import ui.click.DebouncedClickListener;
import app.eventbus.EventBusHelper;
import events.PropsAppliedEvent;
import app.log.AppLogger;
import refresh.RefreshEvent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShellMallFragment extends BaseMVPFragment<ShellMallPresenter>
        implements ShellMallView, ShellMallSelectCallback, ExchangeListener {

    /**
     * Log tag for AppLogger messages from this fragment.
     */
    private static final String TAG = "com.solrino.collect.shell.mall.ShellMallFragment";
    /**
     * Returned by getCurrentPageId and sent as the page id of both analytics events.
     */
    public static final String PAGE_ID = "alvenor_page";
    /**
     * Argument keys written by the factories and read back in onCreate.
     */
    public static final String KEY_IS_PANEL = "IS_PANEL";
    public static final String KEY_TAB_ID = "SHELL_MALL_TAB_ID";
    public static final String KEY_FROM = "SHELL_MALL_FROM";
    private TextView tvBack;
    private ImageView ivTitle;
    private TextView tvExplain;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private TabLayoutMediator mediator;

    private TextView tvBalance;
    private TextView tvExchange;
    private TextView tvMallRecord;

    /**
     * Panel mode hides the back button, rounds the background and binds the nested-scroll helper.
     * The flag is also passed to the adapter and the exchange dialog, and is reported as pagetype
     * 1 (panel) or 2.
     */
    private boolean isPanel = false;
    /**
     * Optional entry source; it is reported as entersourcetype only when non-empty.
     */
    private String fromSource;

    /**
     * Handed to NestedScrollHelper inside initView in panel mode, so it must be set through
     * setShellListener before the view is created; a later call does not reach the helper.
     */
    private RaceCallback viewPagerListener;
    /**
     * Tab to preselect when tabs arrive; 0 or less means no preselection.
     */
    private long tabId = 0L;

    private MallTabAdapter adapter;

    /**
     * Selected item per tab id; a missing key means that tab has nothing selected.
     */
    private final LongSparseArray<DataShellMall> malls = new LongSparseArray<>();


    private NestedScrollHelper pagerHelper;

    /**
     * One debounced handler for the back, explain, exchange and record views wired in
     * bindClickListeners.
     */
    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();

            if (id == R.id.tv_back) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else if (id == R.id.tv_explain) {
                // The explain dialog shows whatever text the presenter currently holds.
                if (getPresenter() != null) {
                    ShellInstructionDialog.showInstruction(ShellMallFragment.this.getChildFragmentManager(),
                            getPresenter().getExplainText());
                }
            } else if (id == R.id.tv_shell_exchange) {
                // A true result from the login guard ends the click, so logged-out users never
                // reach the exchange dialog.
                if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getActivity())) {
                    return;
                }
                // The item is looked up by the pager's current page; with nothing selected on that
                // tab, the click does nothing.
                DataShellMall mall = findMallForTab(viewPager.getCurrentItem());
                if (mall == null) {
                    return;
                }

                // This local shadows the tabId field and is taken from the TabLayout's selected
                // position, falling back to 0 when adapter, TabLayout or tab is missing.
                long tabId = 0L;
                if (adapter != null && tabLayout != null) {
                    DataShellMallTab tab = adapter.getTab(tabLayout.getSelectedTabPosition());
                    if (tab != null) {
                        tabId = tab.getId();
                    }
                }
                // Passing this fragment as the ExchangeListener makes onShellExchanged run once
                // the dialog completes an exchange.
                ShellExchangeConfirmDialog.show(ShellMallFragment.this.getChildFragmentManager(),
                        mall, getPresenter().getShellNum2(), tabId,
                        getPresenter().getExchangeTextData(), isPanel, ShellMallFragment.this);
                ShellMallFragment.this.trackExchangeClick(mall);
            } else if (id == R.id.tv_mall_record) {
                // The consume-record dialog also needs a logged-in user.
                if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getActivity())) {
                    return;
                }
                ShellMallConsumeRecordFragment.showDialog(ShellMallFragment.this.getChildFragmentManager());
            }
        }
    };

    /**
     * Factory without an entry source, so fromSource stays null and entersourcetype is never
     * reported.
     */
    public static ShellMallFragment newInstance(boolean isPanel, long tabId) {
        ShellMallFragment shellMallFragment = new ShellMallFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_PANEL, isPanel);
        bundle.putLong(KEY_TAB_ID, tabId);

        shellMallFragment.setArguments(bundle);
        return shellMallFragment;
    }

    public static ShellMallFragment newInstanceWithFrom(boolean isPanel, long tabId, String from) {
        ShellMallFragment shellMallFragment = new ShellMallFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_PANEL, isPanel);
        bundle.putLong(KEY_TAB_ID, tabId);
        bundle.putString(KEY_FROM, from);

        shellMallFragment.setArguments(bundle);
        return shellMallFragment;
    }

    public void setShellListener(RaceCallback viewPagerListener) {
        this.viewPagerListener = viewPagerListener;
    }

    /**
     * Null or empty lists are ignored, so the adapter keeps any earlier tabs. After the tabs are
     * set, the pager jumps to the first tab whose id equals tabId. For example, with tab ids [3,
     * 7, 9] and tabId 7 it moves to item 1. With no match, the pager stays where it is.
     */
    @Override
    public void showTabs(List<DataShellMallTab> tabs) {
        if (tabs == null || tabs.size() == 0) {
            return;
        }
        if (adapter != null) {
            adapter.setTabs(tabs);

            // The tabId field is never cleared, so every later showTabs call reselects that tab
            // again.
            if (tabId > 0) {
                int tabSize = tabs.size();
                for (int i = 0; i < tabSize; i++) {
                    DataShellMallTab tab = tabs.get(i);
                    if (tab != null && tab.getId() == tabId) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Ids of 0 or less are rejected, which keeps the 0 fallback of getSelectedTabId from ever
     * matching a cached entry. A null item removes the tab's entry.
     */
    @Override
    public void onMallSelected(long tabId, DataShellMall mall) {
        if (tabId <= 0) {
            AppLogger.common(TAG,
                    "onSelectMallCallBack: select shell mall error tabId <= 0");
            return;
        }
        if (viewPager == null) {
            AppLogger.common(TAG,
                    "onSelectMallCallBack: select shell mall error vpShellMall == null");
            return;
        }
        if (mall == null) {
            malls.remove(tabId);
        } else {
            malls.put(tabId, mall);
        }
        // Only the visible tab's selection changes the button. Selections reported by offscreen
        // pages, kept alive by the offscreen limit, are only cached until that tab becomes
        // current.
        if (getSelectedTabId() == tabId) {
            updateExchangeButton(mall);
        }
    }

    @Override
    public boolean isPanel() {
        return isPanel;
    }

    @Override
    public String getCurrentPageId() {
        return PAGE_ID;
    }

    /**
     * Builds skeleton parameters from cl_content_view and the shell_skeleton_mall_outer layout.
     */
    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(mRootView.findViewById(R.id.cl_content_view))
                .i(R.layout.shell_skeleton_mall_outer)
                .d();
    }

    /**
     * Affordability depends on the balance, so the button is re-evaluated for the current page's
     * cached item after the label is updated.
     */
    @Override
    public void showBalance(long balance) {
        tvBalance.setText(NumberFormatUtil.formatNumber(balance));
        updateExchangeButton(findMallForTab(viewPager.getCurrentItem()));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Context context = getContext();
        if (context == null) {
            return;
        }

        // On tablets, after a configuration change, the ViewPager2's inner RecyclerView (child 0)
        // is scrolled back to the current item so the page shown matches the current position.
        if (DeviceUtils.isTabletDevice2(context)) {
            if (viewPager != null) {
                View view = viewPager.getChildAt(0);
                int currentItem = viewPager.getCurrentItem();
                if (view instanceof RecyclerView) {
                    ((RecyclerView) view).scrollToPosition(currentItem);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave the defaults: not a panel, no preselected tab, no source.
        if (getArguments() != null) {
            isPanel = getArguments().getBoolean(KEY_IS_PANEL);
            tabId = getArguments().getLong(KEY_TAB_ID, 0);
            fromSource = getArguments().getString(KEY_FROM);
        }
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shell_fragment_mall, container, false);

        // Order matters here. initView creates the adapter, mediator and view references,
        // bindClickListeners needs those views, and initData starts the presenter loads last so
        // showTabs and showBalance find everything built.
        initView(view);
        bindClickListeners();
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is created in initView, so it exists only if the view was built.
        // Clearing the listener stops list pages from calling back.
        if (adapter != null) {
            adapter.setListener(null);
        }
        // Dropping the cache means no stale item can drive the button if callbacks arrive late.
        malls.clear();

        if (mediator != null) {
            // Detaching stops the mediator from rebuilding tabs from the adapter and unhooks the
            // TabLayout from the pager.
            mediator.detach();
            mediator = null;
        }
        pagerHelper = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Asks for a fresh balance, then re-evaluates the button with the balance the presenter
        // holds now; showBalance evaluates it again if a new balance is reported.
        getPresenter().loadShellNum();
        DataShellMall mall = findMallForTab(viewPager.getCurrentItem());
        updateExchangeButton(mall);
    }

    @Override
    protected ShellMallPresenter createPresenter() {
        return new ShellMallPresenter();
    }

    @Override
    public void onShellExchanged(int itemType, DataShellMall mall, boolean isUse) {
        // The balance is reloaded before the item is applied, so the label reflects what the
        // exchange spent.
        getPresenter().loadShellNum();
        useMall(itemType, mall, isUse);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * Keys for a missing item or tab are left out rather than sent empty. A null TabLayout falls
     * back to tab position 0.
     */
    private void trackExchangeClick(DataShellMall mall) {
        HashMap<String, String> map = new HashMap<>(4);
        if (mall != null) {
            map.put("goodid", String.valueOf(mall.getId()));
            map.put("period", String.valueOf(mall.getPeriod()));
            map.put("shellprice", String.valueOf(mall.getPrice()));
        }
        if (adapter != null) {
            int position = tabLayout != null ? tabLayout.getSelectedTabPosition() : 0;
            DataShellMallTab tab = adapter.getTab(position);
            if (tab != null) {
                map.put("tabid", String.valueOf(tab.getId()));
            }
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                        "default",
                        "alvenor_exchangebutton_click")
                .setPageId(getCurrentPageId())
                .setEventType("1")
                .setParams(map)
                .report();
    }

    /**
     * Called for each tab selection with the newly selected position.
     */
    private void trackPageShow(int position) {
        HashMap<String, String> map = new HashMap<>(4);
        if (!TextUtils.isEmpty(fromSource)) {
            map.put("entersourcetype", fromSource);
        }
        map.put("pagetype", String.valueOf(isPanel ? 1 : 2));
        if (adapter != null) {
            DataShellMallTab tab = adapter.getTab(position);
            if (tab != null) {
                map.put("tabid", String.valueOf(tab.getId()));
            }
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                        "default",
                        "alvenor_page_show")
                .setPageId(getCurrentPageId())
                .setEventType("7")
                .setParams(map)
                .report();
    }

    /**
     * 根据所选商品价格与贝壳余额刷新兑换按钮状态
     */
    private void updateExchangeButton(DataShellMall mall) {
        // Logged-out users are skipped, so the button keeps the login label set in initView.
        // Otherwise there are three states. No item gives a disabled exchange label at alpha 0.4.
        // A price above the balance gives a disabled "not enough" label. Anything else is enabled.
        // Because the comparison is strictly greater, price 30 with balance 30 is enabled, while
        // price 50 with balance 30 is not.
        if (!ServiceHub.getInstance().getAccountService().isLogin()) {
            return;
        }
        if (mall == null) {
            tvExchange.setEnabled(false);
            tvExchange.setClickable(false);
            tvExchange.setAlpha(0.4f);
            tvExchange.setText(R.string.shell_exchange);
        } else if (mall.getPrice() > getPresenter().getShellNum2()) {
            tvExchange.setEnabled(false);
            tvExchange.setClickable(false);
            tvExchange.setAlpha(0.4f);
            tvExchange.setText(getString(R.string.shell_balance_not_enough));
        } else {
            tvExchange.setEnabled(true);
            tvExchange.setClickable(true);
            tvExchange.setAlpha(1.0f);
            tvExchange.setText(R.string.shell_exchange);
        }
    }

    private void initData() {
        // Both loads are requested together; each result reaches the view through its own
        // callback.
        getPresenter().loadTabs();
        getPresenter().loadShellNum();
    }

    private void initView(View view) {
        tvBack = view.findViewById(R.id.tv_back);
        // The back button is excluded from edge-to-edge handling.
        EdgeToEdgeKt.detachEdgeView(tvBack);
        ivTitle = view.findViewById(R.id.iv_title);
        tvExplain = view.findViewById(R.id.tv_explain);
        tvMallRecord = view.findViewById(R.id.tv_mall_record);
        tabLayout = view.findViewById(R.id.tab_shell_mall);
        viewPager = view.findViewById(R.id.vp_shell_mall);
        tvBalance = view.findViewById(R.id.tv_shell_balance);
        tvExchange = view.findViewById(R.id.tv_shell_exchange);
        ShapeableImageView shellMallBg = view.findViewById(R.id.iv_shell_mall_bg);
        final View bottomBg = view.findViewById(R.id.iv_bottom_bg);

        // 初始化适配器
        adapter = new MallTabAdapter(this, isPanel);
        // Cleared again in onDestroy.
        adapter.setListener(this);
        viewPager.setAdapter(adapter);

        // 当前页两侧各保留 2 页
        viewPager.setOffscreenPageLimit(2);

        // 初始化 TabLayout
        mediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Tabs whose position has no data get neither a custom view nor text.
                if (adapter == null) {
                    return;
                }
                DataShellMallTab shellTab = adapter.getTab(position);
                if (shellTab == null) {
                    return;
                }

                View customView = LayoutInflater.from(getContext())
                        .inflate(R.layout.shell_tab_text, tab.view, false);
                tab.setCustomView(customView);

                tab.setText(shellTab.getName());
            }
        });
        // Once attached, the mediator creates one tab per adapter page and recreates them when the
        // adapter's data changes, which is how showTabs fills the TabLayout.
        mediator.attach();

        ViewGroup.LayoutParams layoutParams = bottomBg.getLayoutParams();
        // Bottom background height is 0.277 of the capped width. For a 1080 px width that gives
        // 299.16, rounded to 299.
        layoutParams.height = Math.round(DialogSizeUtils.getCappedWidth(getContext()) * 0.277f);
        bottomBg.setLayoutParams(layoutParams);

        // Logged out, the button stays enabled with a login label so a click reaches the login
        // guard. Logged in, it starts disabled until a selected item is affordable.
        if (!ServiceHub.getInstance().getAccountService().isLogin()) {
            tvExchange.setText(R.string.login);
        } else {
            tvExchange.setText(R.string.shell_exchange);
            tvExchange.setEnabled(false);
            tvExchange.setClickable(false);
            tvExchange.setAlpha(0.4f);
        }

        if (isPanel) {
            // In panel mode, all four background corners are rounded (corner family 0) by 9 dp.
            ShapeAppearanceModel appearanceModel = new ShapeAppearanceModel()
                    .toBuilder()
                    .setAllCorners(0, DisplayUtils.dpToPxInt(9))
                    .build();
            shellMallBg.setShapeAppearanceModel(appearanceModel);
            tvBack.setVisibility(View.GONE);
        } else {
            tvBack.setVisibility(View.VISIBLE);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The button follows the newly selected tab's cached item, and a page-show event
                // is reported for that tab.
                int position = tab.getPosition();
                DataShellMall mall = findMallForTab(position);

                updateExchangeButton(mall);
                trackPageShow(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        if (isPanel) {
            // The nested-scroll helper is only bound in panel mode; otherwise pagerHelper stays
            // null.
            pagerHelper = new NestedScrollHelper();
            pagerHelper.bindViewPager(viewPager, viewPagerListener);
        }
    }

    private void useMall(int itemType, DataShellMall mall, boolean isUse) {
        // Short-circuit order matters: when isUse is false, mall is not dereferenced. When isUse
        // is true, mall must be non-null.
        if (!isUse || !mall.isCurrentResCanDownload()) {
            AppLogger.common(TAG, "current res is not use in myself or this app");
            return;
        }
        // Type 24 applies the item's bound prop and danmaku lists and posts a sticky
        // PropsAppliedEvent for later subscribers. Every other type is applied by its pendant id.
        if (itemType == 24) {
            getPresenter().applyBindProps(mall.getBindPropList(), mall.getBindDramaDanmakuList());
            EventBusHelper.postSticky(new PropsAppliedEvent());
        } else {
            getPresenter().applyItemType(itemType, mall.getPendantId());
        }
    }

    private long getSelectedTabId() {
        // Uses the pager's current item, not the TabLayout selection. It returns 0 when the pager,
        // adapter or tab is missing.
        if (viewPager == null || adapter == null) {
            return 0L;
        }
        int position = viewPager.getCurrentItem();
        DataShellMallTab tab = adapter.getTab(position);

        if (tab != null) {
            return tab.getId();
        }

        return 0L;
    }

    /**
     * Maps a pager position to its tab id, then to the cached item. It returns null for an unknown
     * position or a tab with nothing selected.
     */
    private DataShellMall findMallForTab(int position) {
        if (adapter == null) {
            return null;
        }
        DataShellMallTab tab = adapter.getTab(position);
        if (tab == null) {
            return null;
        }
        long id = tab.getId();
        return malls.get(id);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindClickListeners() {
        // Needs initView to have run first, since these fields are null before it.
        tvBack.setOnClickListener(clickListener);
        tvExplain.setOnClickListener(clickListener);
        tvExchange.setOnClickListener(clickListener);
        tvMallRecord.setOnClickListener(clickListener);
    }
}
