/*
 * Runs the shell mall screen: a TabLayout over a ViewPager2 of tab pages, a balance label and an
 * exchange button. When the view is created the presenter is asked for the tabs and the balance,
 * and its replies come back through onTabsLoaded and updateBalance. Item selections arrive through
 * onMallSelected and are stored per tab id in mallMap, so the exchange button can follow the
 * selection of the tab on screen and whether the balance covers its price. Pressing exchange opens
 * a confirm dialog whose result returns through onMallUse, which refreshes the balance and applies
 * the item through the presenter.
 */
package com.solrino.person.shell.mall;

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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ethanhua.skeleton.SkeletonParams;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.solrino.base.baseclass.BaseUi;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ScreenHeightUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.collect.login.visitor.VisitorChecker;
import com.solrino.person.R;
import com.solrino.person.helper.ShellMallPanelHelper;
import com.solrino.person.network.data.DataShellMall;
import com.solrino.person.network.data.DataShellMallTab;
import com.solrino.person.shell.exchange.ShellExchangeCallback;
import com.solrino.person.shell.exchange.ShellExchangeConfirmDialog;
import com.solrino.sharedbox.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import td.UserManager;
import com.solrino.base.log.Logger;
import l5.EventBusHelper;
import b6.ShellRefreshEvent;
import g5.ViewClickListener;
import ge.ShellMallListener;
import refresh.RefreshEvent;

/**
 * 贝壳商城
 */
public class ShellMallFragment extends BaseMVPFragment<ShellMallPresenter> implements ShellMallView, ShellMallCallback, ShellExchangeCallback {
    private static final String TAG = "com.solrino.person.shell.mall.ShellMallFragment";
    public static final String PAGE_ID = "alvenor_page";// 贝壳商店页面流程id
    public static final String KEY_IS_PANEL = "IS_PANEL";
    public static final String KEY_TAB_ID = "SHELL_MALL_TAB_ID";
    public static final String KEY_FROM = "SHELL_MALL_FROM";

    private TextView backView;
    private ImageView titleImage;
    private TextView explainView;
    private TextView recordView;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private TextView balanceView;
    private TextView exchangeView;

    /**
     * Read from the arguments in onCreate; initView uses it to choose rounded corners, the hidden
     * back button and the panel helper, and trackPageShow reports it as pagetype 1 (panel) or 2
     * (full page).
     */
    private boolean isPanel = false;
    /**
     * Tab to open once the tabs load; 0, the default when the argument is absent, means no tab is
     * requested.
     */
    private long tabId = 0;
    /**
     * Set only by newInstanceWithSource; when it is null or empty, trackPageShow leaves out
     * entersourcetype.
     */
    private String sourceType; // 入口来源
    private ShellMallTabAdapter tabAdapter;
    private TabLayoutMediator tabLayoutMediator;// 标签与列表的关联起来

    // 道具选中的Map，key为tab的id, value为选中的商品，如果为null表示没有选中
    private final LongSparseArray<DataShellMall> mallMap = new LongSparseArray<>();
    /**
     * Handed to the panel helper in initView, so setListener must be called before the view is
     * created for the helper to receive it.
     */
    private ShellMallListener listener;
    private ShellMallPanelHelper panelHelper;

    /**
     * Shared handler for the four clickable views bound in bindClickListeners, which are told
     * apart by view id.
     */
    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.tv_back) { // 返回按钮，关闭页面
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else if (viewId == R.id.tv_explain) { // 弹出贝壳获取说明弹窗
                if (getPresenter() != null) {
                    ShellInstructionDialog.show(getChildFragmentManager(), getPresenter().getInstructionUrl());
                }
            } else if (viewId == R.id.tv_shell_exchange) { // 弹出兑换提示窗口
                // When the visitor check returns true the click stops here, before any selection
                // is looked up; the record button below follows the same rule.
                if (VisitorChecker.getInstance().check(getActivity())) {
                    return;
                }

                int position = viewPager.getCurrentItem();
                // Nothing happens unless the current page has a selected item in mallMap.
                DataShellMall mall = findMallAt(position);
                if (mall == null) {
                    return;
                }

                long tabId = 0;
                // The tab id comes from the tab strip's selected position, while the item above
                // comes from the pager's current item; TabLayoutMediator keeps the two in step.
                DataShellMallTab tab = tabAdapter != null && tabLayout != null ? tabAdapter.getTab(tabLayout.getSelectedTabPosition()) : null;
                if (tab != null) {
                    tabId = tab.getId();
                }

                ShellExchangeConfirmDialog.show(getChildFragmentManager(), mall, getPresenter().getBalance(),
                        tabId, getPresenter().getExchangeTextData(), ShellMallFragment.this);

                trackExchangeClick(mall);
            } else if (viewId == R.id.tv_mall_record) { // 显示兑换记录
                if (VisitorChecker.getInstance().check(getActivity())) {
                    return;
                }

                ShellMallConsumeRecordFragment.show(getChildFragmentManager());
            }
        }
    };

    /**
     * Builds the fragment without a source, so sourceType stays null and page-show events carry no
     * entersourcetype.
     */
    public static ShellMallFragment newInstance(boolean isPanel, long tabId) {
        ShellMallFragment fragment = new ShellMallFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_PANEL, isPanel);
        args.putLong(KEY_TAB_ID, tabId);
        fragment.setArguments(args);
        return fragment;
    }

    public static ShellMallFragment newInstanceWithSource(boolean isPanel, long tabId, String source) {
        ShellMallFragment fragment = new ShellMallFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_PANEL, isPanel);
        args.putLong(KEY_TAB_ID, tabId);
        args.putString(KEY_FROM, source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isPanel = getArguments().getBoolean(KEY_IS_PANEL);
            tabId = getArguments().getLong(KEY_TAB_ID, 0);
            sourceType = getArguments().getString(KEY_FROM);
        }
    }

    @Override
    protected View onCreateViewExecute(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shell_mall, container, false);
        initView(view);
        bindClickListeners();
        initData();
        return view;
    }

    /**
     * 加载数据
     */
    private void initData() {
        getPresenter().loadTabs();
        getPresenter().refreshBalance();
    }

    private void initView(View view) {
        backView = view.findViewById(R.id.tv_back);
        titleImage = view.findViewById(R.id.iv_title);
        explainView = view.findViewById(R.id.tv_explain);
        recordView = view.findViewById(R.id.tv_mall_record);
        tabLayout = view.findViewById(R.id.tab_shell_mall);
        viewPager = view.findViewById(R.id.vp_shell_mall);
        balanceView = view.findViewById(R.id.tv_shell_balance);
        exchangeView = view.findViewById(R.id.tv_shell_exchange);

        ShapeableImageView vBackground = view.findViewById(R.id.iv_shell_mall_bg);
        ImageView bottomBg = view.findViewById(R.id.iv_bottom_bg);

        // The fragment is both the adapter's host and its click listener; onDestroy clears that
        // listener.
        tabAdapter = new ShellMallTabAdapter(this);
        tabAdapter.setClickListener(this);
        viewPager.setAdapter(tabAdapter);
        // 当前页前后各保留2页
        viewPager.setOffscreenPageLimit(2);
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Each tab gets a custom text view and the name of the tab at the same pager
                // position; positions with no tab data keep the default tab.
                if (tabAdapter == null) {
                    return;
                }
                DataShellMallTab item = tabAdapter.getTab(position);
                if (item == null) {
                    return;
                }
                tab.setCustomView(LayoutInflater.from(getContext()).inflate(R.layout.person_shell_tab_text, tab.view, false));
                tab.setText(item.getName());
            }
        });
        tabLayoutMediator.attach();

        ViewGroup.LayoutParams params = bottomBg.getLayoutParams();
        // The bottom background takes 0.277 of the screen height; for a 2000 px screen that is
        // round(554.0) = 554 px, the same factor the list adapter uses for its content height.
        params.height = Math.round(ScreenHeightUtils.getScreenHeight(getContext()) * 0.277f);
        bottomBg.setLayoutParams(params);

        // A logged-out user sees an enabled login button; updateExchangeButton returns early while
        // logged out, so this label stays until the login state changes.
        if (!UserManager.getInstance().getSession().isLogin()) {
            exchangeView.setText(R.string.login);
        } else {
            exchangeView.setText(R.string.person_exchange);
            exchangeView.setEnabled(false);
            exchangeView.setClickable(false);
            exchangeView.setAlpha(0.4f);// 不可点击时置灰
        }
        // 面板模式下背景设置圆角并隐藏返回按钮
        if (isPanel) {
            vBackground.setShapeAppearanceModel(
                    new ShapeAppearanceModel().toBuilder()
                            .setAllCorners(CornerFamily.ROUNDED, DensityUtils.dpToPx(9))
                            .build()
            );
            backView.setVisibility(View.GONE);
        } else {
            backView.setVisibility(View.VISIBLE);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs re-evaluates the button against the new tab's stored selection,
                // so a selection made on another tab does not carry over.
                DataShellMall mall = findMallAt(tab.getPosition());
                updateExchangeButton(mall);

                // Page-show events are sent only from here, on each tab selection.
                trackPageShow(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        if (isPanel) {
            panelHelper = new ShellMallPanelHelper();
            // The helper receives the listener as it stands now; a listener set later is not
            // passed on.
            panelHelper.attach(viewPager, listener);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindClickListeners() {
        backView.setOnClickListener(clickListener);
        explainView.setOnClickListener(clickListener);
        exchangeView.setOnClickListener(clickListener);
        recordView.setOnClickListener(clickListener);
    }

    @Override
    public void onMallUse(int itemType, DataShellMall dataShellMall, boolean use) {
        getPresenter().refreshBalance();
        applyMallItem(itemType, dataShellMall, use);
    }

    /**
     * 应用兑换到的商品。
     *
     * @param itemType  商品类型
     * @param dataShellMall 商品
     * @param use       是否使用
     */
    private void applyMallItem(int itemType, DataShellMall dataShellMall, boolean use) {
        // Items are applied only when use is requested and the item's resource can be downloaded;
        // in all other cases only a warning is logged.
        if (use && dataShellMall.isCurrentResCanDownload()) {
            if(itemType == 24){
                // 为剧，应用道具专用逻辑
                getPresenter().applyBindProps(dataShellMall.getBindPropList(), dataShellMall.getBindDramaDanmakuList());
                // After the type 24 path the ShellRefreshEvent is posted to the event bus; the
                // pendant path posts nothing.
                EventBusHelper.post(new ShellRefreshEvent());
            }else {
                // 其他类型按挂件使用
                getPresenter().applyPendant(itemType, dataShellMall.getPendantId());
            }

        } else {
            Logger.w(TAG, "current res is not use in myself or this app");
        }
    }

    private void trackExchangeClick(@Nullable DataShellMall item) {
        // Item fields are added only when an item is given, and tabid only when the selected tab
        // resolves, so the map can be sent empty.
        HashMap<String, String> map = new HashMap<>(4);
        if (item != null) {
            map.put("goodid", String.valueOf(item.getId()));
            map.put("period", String.valueOf(item.getPeriod()));
            map.put("shellprice", String.valueOf(item.getPrice()));
        }
        if (tabAdapter != null) {
            int position = tabLayout != null ? tabLayout.getSelectedTabPosition() : 0;
            DataShellMallTab tab = tabAdapter.getTab(position);
            if (tab != null) {
                map.put("tabid", String.valueOf(tab.getId()));
            }
        }
        Analytics.getInstance()
                .event(getContext(), "default", "alvenor_exchangebutton_click")
                .pageId(getCurrentPageId())
                .type("1")
                .params(map)
                .report();
    }

    private void trackPageShow(int position) {
        HashMap<String, String> map = new HashMap<>(4);
        if (!TextUtils.isEmpty(sourceType)) {
            map.put("entersourcetype", sourceType);
        }
        map.put("pagetype", String.valueOf(isPanel ? 1 : 2));
        if (tabAdapter != null) {
            DataShellMallTab tab = tabAdapter.getTab(position);
            if (tab != null) {
                map.put("tabid", String.valueOf(tab.getId()));
            }
        }
        Analytics.getInstance()
                .event(getContext(), "default", "alvenor_page_show")
                .pageId(getCurrentPageId())
                .type("7")
                .params(map)
                .report();
    }

    /**
     * Decides the exchange button state in three cases: no selection gives a grey button with the
     * exchange label; a price above the balance, for example 300 against 200, gives a grey button
     * with the not-enough text; otherwise the button is enabled at full opacity.
     */
    private void updateExchangeButton(@Nullable DataShellMall item) {
        if (!UserManager.getInstance().getSession().isLogin()) {
            return;
        }
        if (item == null) {
            exchangeView.setEnabled(false);
            exchangeView.setClickable(false);
            exchangeView.setAlpha(0.4f);// 不可点击时置灰
            exchangeView.setText(R.string.person_exchange);
            return;
        }

        // The balance is read from the presenter, so the result depends on the last value it
        // received.
        long balance = getPresenter().getBalance();
        if (item.getPrice() > balance) {
            exchangeView.setEnabled(false);
            exchangeView.setClickable(false);
            exchangeView.setAlpha(0.4f);// 不可点击时置灰
            exchangeView.setText(getString(R.string.person_shell_balance_not_enough));
            return;
        }

        exchangeView.setEnabled(true);
        exchangeView.setClickable(true);
        exchangeView.setAlpha(1f);
        exchangeView.setText(R.string.person_exchange);
    }

    /**
     * 更新当前余额值
     * @param balance 当前余额
     */
    @Override
    public void updateBalance(long balance) {
        // Any balance change re-checks the current page's selection, since an item may become
        // affordable or stop being affordable.
        balanceView.setText(NumberFormatUtils.format(balance));
        updateExchangeButton(findMallAt(viewPager.getCurrentItem()));
    }

    @Override
    public void onTabsLoaded(List<DataShellMallTab> dataList) {
        // An empty or null list leaves the pager unchanged.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (tabAdapter == null) {
            return;
        }
        tabAdapter.setTabs(dataList);
        // 如果指定了tabId，选中（不存在就不用管）
        if (tabId > 0) {
            for (int i = 0, len = dataList.size(); i < len; i++) {
                DataShellMallTab tab = dataList.get(i);
                if (tab != null && tab.getId() == tabId) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    @Override
    protected ShellMallPresenter createPresenter() {
        return new ShellMallPresenter();
    }


    /**
     * 作为ShellMallCallback传递到Adapter中
     * @param tabId 商城tab的id
     * @param mall 选中的商品，为null表示取消选中
     */
    @Override
    public void onMallSelected(long tabId, DataShellMall mall) {
        // Tab ids of 0 or less are rejected, which also covers a list page created without a tab
        // id.
        if (tabId <= 0) {
            Logger.w(TAG, "onSelectMallCallBack: select shell mall error tabId <= 0");
            return;
        }

        if (viewPager == null) {
            Logger.w(TAG, "onSelectMallCallBack: select shell mall error vpShellMall == null");
            return;
        }

        // A null item removes the tab's entry, so findMallAt returns null for that tab afterwards.
        if (mall == null) {
            mallMap.remove(tabId);
        } else {
            mallMap.put(tabId, mall);
        }
        // 选中的不是当前tab，不用管
        if (getSelectedTabId() != tabId) {
            return;
        }
        // 更新兑换按钮
        updateExchangeButton(mall);
    }

    /**
     * 选中子页面的时候，对应的就是tabId，mall是对应的选中子页面的商品。
     * 点击兑换时，会取选中的tabId查找mallMap中对应的mall（即mall = this.mallMap.get(tabId)）
     * @return id
     */
    private long getSelectedTabId() {
        // Returns 0 when the pager, adapter or tab is missing; stored ids are always greater than
        // 0, so 0 never matches a selection.
        if (viewPager == null || tabAdapter == null) {
            return 0;
        }

        int selected = viewPager.getCurrentItem();
        DataShellMallTab tab = tabAdapter.getTab(selected);
        if (tab != null) {
            return tab.getId();
        }
        return 0;
    }

    /**
     *
     * @param index 当前商城tab
     * @return 该tab下选中的商品，没有则为null
     */
    private DataShellMall findMallAt(int index) {
        if (tabAdapter == null) {
            return null;
        }
        DataShellMallTab tab = tabAdapter.getTab(index);
        if (tab == null) {
            return null;
        }
        long tabId = tab.getId();
        return this.mallMap.get(tabId);
    }

    public void setListener(ShellMallListener listener) {
        this.listener = listener;
    }

    @Override
    public String getCurrentPageId() {
        return PAGE_ID;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(mRootView.findViewById(R.id.cl_content_view))
                .i(R.layout.person_skeleton_shell_mall_outer)
                .d();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        getPresenter().refreshBalance();
        DataShellMall mall = findMallAt(viewPager.getCurrentItem());
        updateExchangeButton(mall);
    }

    @Override
    protected BaseUi getUI() {
        return this;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Only on pads, the ViewPager2's inner RecyclerView, its first child, is scrolled back to
        // the current page so that page stays in view after the configuration change.
        if (DeviceUtils.isPad(context)) {
            if (viewPager != null) {
                View viewPagerChild = viewPager.getChildAt(0);
                int currentIndex = viewPager.getCurrentItem();
                if (viewPagerChild instanceof RecyclerView) {
                    ((RecyclerView) viewPagerChild).scrollToPosition(currentIndex);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the adapter's reference to this fragment, the stored selections and the
        // tab-to-pager link.
        tabAdapter.setClickListener(null);
        mallMap.clear();
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
            tabLayoutMediator = null;
        }
        panelHelper = null;
    }
}
