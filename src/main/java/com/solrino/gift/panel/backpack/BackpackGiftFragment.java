/*
 * Shows the backpack section of a gift panel as a ViewPager2 with one GiftContainerFragment per
 * sub-tab, kept in step with a TabLayout through a TabLayoutMediator. The host must call
 * setBackpackTabs and the listener setters before the view is created, because setupTabs reads the
 * tab list and TabLayout then, and each container copies the listeners only when it is built.
 * Containers are built on demand and cached by tab id, goods lists come from the shared
 * BackpackManager cache, and refreshed lists come back through updateBackpackTabGoods. After a
 * compound, onCompoundGiftSuccess adjusts the local counts and asks the presenter to reload, and
 * the presenter then calls onCompoundGift to start the animation.
 */
package com.solrino.gift.panel.backpack;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.DataGoodsCollectStyle;
import com.solrino.data.gift.DataLockDrawCard;
import com.solrino.data.gift.DataUnlockGift;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.bean.data.DataCompoundBackpackGift;
import com.solrino.gift.bean.data.DataGiftJumpUrlResp;
import com.solrino.gift.bean.data.DataGoodsListNew;
import com.solrino.gift.bean.data.DataSubPanelTab;
import com.solrino.gift.listener.BackpackCallbackAdapter;
import com.solrino.gift.listener.BackpackDrawCardListener;
import com.solrino.gift.listener.GiftPanelActionListener;
import com.solrino.gift.listener.GiftUnlockCallback;
import com.solrino.gift.listener.OnGiftOperationListener;
import com.solrino.gift.listener.ReceiverUserListener;
import com.solrino.gift.manager.BackpackManager;
import com.solrino.gift.page.GiftContainerFragment;
import com.solrino.gift.page.backpack.BackpackLayoutFragment;
import com.solrino.gift.page.luckdraw.LuckDrawGiftFragment;
import com.solrino.gift.panel.BaseGiftPanelFragment;
import com.solrino.gift.panel.GiftPanelListener;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

import skin.support.annotation.ColorRes;

/**
 * Implements the listener interfaces so that it can hand itself to every container fragment. Most
 * of the callbacks are forwarded to listeners supplied by the host, and when that listener is
 * unset they return null or false.
 */
public class BackpackGiftFragment extends BaseMVPDialogFragment<BackpackGiftPresenter>
        implements CompoundBackpackGiftListener, BackpackDrawCardListener, GiftUnlockCallback,
        LuckDrawGiftFragment.LuckDrawGiftCallback {
    public static final String TAG = "BackpackGift_Fragment";
    /**
     * Bundle keys written by newInstance and read back in initData.
     */
    public static final String KEY_PANEL_ID = "panel_id";
    public static final String KEY_ANCHOR_ID = "anchor_id";
    public static final String KEY_CONTENT_ID = "content_id";
    public static final String KEY_THEME_COLOR_ID = "theme_color_id";
    public static final String KEY_IS_LANDSCAPE = "is_landscape";
    public static final String KEY_ROOT_FROM_PAGE_HASHCODE = "root_from_page_hashcode";
    public static final String KEY_IS_SHOW_RECEIVER_NOTICE = "is_show_receiver_notice";
    public static final String KEY_IS_DEFAULT_SELECT_BACKPACK = "is_default_select_backpack";
    public static final String KEY_FEED_TIPS = "feed_tips";
    private ViewPager2 viewPager;
    private FrameLayout rootLayout;

    // 背景色id
    private int themeColorId;

    private long anchorId;

    private GiftPanelListener panelHost;

    private long contentId;

    private DataLogin loginData;

    private int panelId;

    /**
     * Receives the draw-card and backpack-item callbacks that the containers send here; set to
     * null in onDestroy.
     */
    private BackpackDrawCardListener giftListener;

    /**
     * Answers the unlock queries forwarded from the containers; set to null in onDestroy.
     */
    private GiftUnlockCallback goodsListener;

    /**
     * Passed into every goods request and told when the user stays on the first tab; set to null
     * in onDestroy.
     */
    private BackpackCallbackAdapter labClickListener;

    private ReceiverUserListener panelCallback;

    private boolean isLandscape;
    private int rootFromPageHashcode;
    private boolean isShowReceiverNotice;
    private String feedTips;
    /**
     * Tab id the pager had when it last settled; the page callback compares it with currentTabId
     * to tell a fresh arrival from a repeated stay.
     */
    private int selectedTabId;
    /**
     * List owned by the caller and set through setBackpackTabs; the pager adapter reads it live
     * for its item count.
     */
    private List<DataSubPanelTab> tabList;
    // 当前选中的背包子标签 id
    private int currentTabId = BaseGiftPanelFragment.selectBackpackSubIndex;
    private TabLayout tabLayout;
    // 记录标签数据的版本号
    private long lastVersion;
    private OnGiftOperationListener onGiftOperationListener;
    private TabLayoutMediator tabLayoutMediator;
    /**
     * Lets the first cached selection skip its refetch, then is cleared so that later selections
     * refetch as usual.
     */
    private boolean isDefaultSelectBackpack;

    /**
     * Cache of containers keyed by tab id; null until getOrCreateContainerFragment first runs.
     */
    private SparseArray<GiftContainerFragment> backpackFragments;

    /**
     * Selected goods per tab, keyed by the value of currentTabId when the item was checked; set to
     * null in onDestroy, so getCurrentGoods returns null afterwards.
     */
    private SparseArray<DataGoods> selectedGoodsMap = new SparseArray<>();

    /**
     * Stores every argument in the Bundle, so the values survive fragment recreation and initData
     * can restore them.
     */
    public static BackpackGiftFragment newInstance(int panelId, long anchorId, long contentId,
                                                   @ColorRes int themeColorId, boolean isLandscape,
                                                   int rootFromPageHashcode, boolean isShowReceiverNotice,
                                                   String feedTips, boolean isDefaultSelectBackpack) {
        BackpackGiftFragment fragment = new BackpackGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PANEL_ID, panelId);
        bundle.putLong(KEY_ANCHOR_ID, anchorId);
        bundle.putLong(KEY_CONTENT_ID, contentId);
        bundle.putInt(KEY_THEME_COLOR_ID, themeColorId);
        bundle.putBoolean(KEY_IS_LANDSCAPE, isLandscape);
        bundle.putInt(KEY_ROOT_FROM_PAGE_HASHCODE, rootFromPageHashcode);
        bundle.putBoolean(KEY_IS_SHOW_RECEIVER_NOTICE, isShowReceiverNotice);
        bundle.putString(KEY_FEED_TIPS, feedTips);
        bundle.putBoolean(KEY_IS_DEFAULT_SELECT_BACKPACK, isDefaultSelectBackpack);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without arguments every field keeps its default, for example themeColorId stays 0, which
     * turns off tab colouring in setupTabs.
     */
    private void initData() {
        if (getArguments() != null) {
            panelId = getArguments().getInt(KEY_PANEL_ID);
            anchorId = getArguments().getLong(KEY_ANCHOR_ID);
            contentId = getArguments().getLong(KEY_CONTENT_ID);
            themeColorId = getArguments().getInt(KEY_THEME_COLOR_ID);
            isLandscape = getArguments().getBoolean(KEY_IS_LANDSCAPE, false);
            rootFromPageHashcode = getArguments().getInt(KEY_ROOT_FROM_PAGE_HASHCODE);
            isShowReceiverNotice = getArguments().getBoolean(KEY_IS_SHOW_RECEIVER_NOTICE, false);
            feedTips = getArguments().getString(KEY_FEED_TIPS);
            isDefaultSelectBackpack = getArguments().getBoolean(KEY_IS_DEFAULT_SELECT_BACKPACK);
        }
    }

    private void initView(View view) {
        rootLayout = view.findViewById(R.id.fl_root);
        viewPager = view.findViewById(R.id.vp_backpack);
    }

    @Override
    protected BackpackGiftPresenter createPresenter() {
        return new BackpackGiftPresenter();
    }

    /**
     * 获取指定tab的容器 Fragment（懒加载）.
     */
    private GiftContainerFragment getOrCreateContainerFragment(int tabId) {
        if (backpackFragments == null) {
            backpackFragments = new SparseArray<>();
        }
        GiftContainerFragment containerFragment = backpackFragments.get(tabId);
        if (containerFragment == null) {
            // 创建 GiftContainerFragment 实例
            containerFragment = GiftContainerFragment.newInstance(
                    tabId,
                    tabId,
                    themeColorId, contentId, isLandscape, rootFromPageHashcode,
                    isShowReceiverNotice, anchorId, feedTips, false
            );

            // 设置监听器
            containerFragment.setGiftPanelListener(panelHost);
            containerFragment.setReceiverUserListener(panelCallback);
            containerFragment.setBackpackDrawCardListener(this);
            containerFragment.setLuckDrawGiftCallback(this);
            containerFragment.setOnGiftOperationListener(onGiftOperationListener);

            // 设置接收用户列表
            if (panelCallback != null) {
                // Receivers are passed only here, when the container is created.
                containerFragment.setReceivers(panelCallback.getReceiveUsers());
            }

            // 设置复合礼物监听器
            containerFragment.setCompoundListener(this);

            // 缓存
            backpackFragments.put(tabId, containerFragment);
        }
        return containerFragment;
    }

    /**
     * 获取指定 tabId 对应的背包 Fragment.
     */
    @Nullable private GiftContainerFragment getBackpackFragment(int tabId) {
        // Unlike getOrCreateContainerFragment, this returns null for a tab whose page has not been
        // built yet.
        if (backpackFragments == null) {
            AppLogger.common(TAG, "backpackFragments == null");
            return null;
        }
        return backpackFragments.get(tabId);
    }

    /**
     * Needs a non-empty tabList and a tabLayout from setBackpackTabs; if either is missing it
     * returns early and the pager is left without an adapter.
     */
    private void setupTabs() {
        int currentGiftId = currentTabId;
        if (tabList == null || tabList.size() == 0) {
            AppLogger.common(TAG, "mBackpackTabList == null or 0");
            return;
        }

        if (tabLayout == null) {
            AppLogger.common(TAG, "mTabLayout == null");
            return;
        }

        // 设置缓存
        viewPager.setOffscreenPageLimit(tabList.size());

        // 设置适配器
        viewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            public int getItemCount() {
                return tabList == null ? 0 : tabList.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                int tabId = tabList.get(position).getId();
                return getOrCreateContainerFragment(tabId);
            }
        });

        // 设置 TabLayoutMediator
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                if (position >= 0 && position < tabList.size()) {
                    DataSubPanelTab subTab = tabList.get(position);
                    if (subTab != null) {
                        tab.setText(subTab.getName());
                        tab.setTag(subTab.getId());
                    }
                }
            }
        });

        // Finds the position of the current tab id. For tab ids [3, 7, 9] and currentTabId 7,
        // targetIndex becomes 1; if the id is absent the pager stays on page 0.
        int giftTabSize = tabList.size();
        // 根据当前 tabId 选中对应的 tab
        int targetIndex = -1;
        for (int i = 0; i < giftTabSize; i++) {
            DataSubPanelTab tabSubContent = tabList.get(i);
            if (tabSubContent != null && currentGiftId == tabSubContent.getId()) {
                targetIndex = i;
                break;
            }
        }

        if (targetIndex != -1) {
            try {
                viewPager.setCurrentItem(targetIndex, false);
            } catch (Exception e) {
                AppLogger.common(TAG, "set current item crash 2" + e.getMessage());
            }
        }

        // Attached after the jump, so the tabs are built while the pager is already on
        // targetIndex.
        tabLayoutMediator.attach();
        // 0 means no theme colour was passed: unselected tabs get the grey color_E5E5E5 and the
        // selected tab and indicator get the theme colour.
        if (themeColorId > 0) {
            int themeColor = ResourceUtils.getColor(themeColorId);
            int tabColor = ResourceUtils.getColor(R.color.color_E5E5E5);
            tabLayout.setTabTextColors(tabColor, themeColor);
            tabLayout.setSelectedTabIndicatorColor(themeColor);
        }

        // 监听 ViewPager 切换
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * Tells a real swipe apart from a settle without movement. onPageScrolled records any non-zero
     * offset; when the state goes idle after such a swipe, the offset is cleared and nothing else
     * happens. If it goes idle with no offset recorded while both currentTabId and selectedTabId
     * equal the first tab's id, labClickListener is told to scroll to the gift tab. Example: tab
     * ids [4, 5], the user is on tab 4 and drags toward the start, no offset is reported, and
     * backpackTabScrollToGiftTab(false) runs.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        // Last non-zero offset seen since the previous idle state.
        float lastScrollOffset = 0;

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);

            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // The page actually moved, so the new tab is only recorded and the first-tab check
                // is skipped.
                if (lastScrollOffset != 0) {
                    lastScrollOffset = 0;
                    selectedTabId = currentTabId;
                    return;
                }

                if (tabList == null) {
                    AppLogger.common(TAG, "onPageScrollStateChanged() mBackpackTabList is null, return");
                    return;
                }

                if (tabList.size() == 0) {
                    AppLogger.common(TAG, "onPageScrollStateChanged() tabListSize = 0, return");
                    return;
                }

                DataSubPanelTab firstTab = tabList.get(0);
                if (firstTab == null) {
                    AppLogger.common(TAG, "onPageScrollStateChanged() firstTab is null, return");
                    return;
                }
                int firstTabId = firstTab.getId();
                // 停留在第一个标签且未切换时，滚动到礼物标签
                if (currentTabId == firstTabId && selectedTabId == firstTabId) {
                    if (labClickListener != null) {
                        labClickListener.backpackTabScrollToGiftTab(false);
                    }
                }
                // Recorded on every settle, so the next idle state compares against this position.
                selectedTabId = currentTabId;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            // Zero offsets are ignored, so only actual movement marks a swipe.
            if (positionOffset != 0) {
                lastScrollOffset = positionOffset;
            }
        }
    };

    /**
     * Null gives false, and the version must be strictly greater: with lastVersion 10, version 11
     * gives true and version 10 gives false. The result is used as each container's selectable
     * flag.
     */
    private boolean hasNewerVersion(@Nullable DataGoodsListNew goodsList) {
        return goodsList != null && goodsList.getVersion() > lastVersion;
    }

    /**
     * Does nothing once the fragment is detached or has no presenter. For an item of type 2 it
     * lowers the count in the cached list, pushes the list back to the container and clicks the
     * selected cell again. It always ends by selecting the compound's tab and asking the presenter
     * to reload that tab, which in turn calls onCompoundGift.
     */
    public void onCompoundGiftSuccess(DataCompoundBackpackGift data) {
        if (!isAdded() || isDetached() || getPresenter() == null) {
            return;
        }

        AppLogger.common(TAG, "compoundGiftSuccess" + " mCurrentTabId = " + currentTabId);

        DataGoods goods = getCurrentGoods();
        if (goods instanceof DataBackpackItem) {
            GiftContainerFragment giftContainerFragment = getBackpackFragment(currentTabId);
            DataBackpackItem backpackItem = (DataBackpackItem) goods;
            if (backpackItem.getItemType() == 2) {
                // Example: a count of 5 with convertNum 2 leaves 3; a count of 2 with convertNum 2
                // leaves 0, and the item is then removed below unless it is marked always-show.
                backpackItem.setNum(backpackItem.getNum() - backpackItem.getConvertNum());
                DataGoodsListNew goodsList = getGoodsListForTab(currentTabId);
                ArrayList<DataBackpackItem> currentGiftList = null;
                if (goodsList != null && goodsList.getBackpackListResp() != null) {
                    currentGiftList = goodsList.getBackpackListResp().getData();
                }
                if (currentGiftList != null && currentGiftList.size() > 0) {
                    if (backpackItem.getNum() <= 0 && !backpackItem.isAlwaysShow()) {
                        // 非常驻礼物要进行移除
                        currentGiftList.remove(backpackItem);
                    }
                    goodsList.getBackpackListResp().setData(currentGiftList);
                    if (giftContainerFragment != null) {
                        GiftPanelActionListener currentFragment = giftContainerFragment.getGiftFragment();
                        if (currentFragment instanceof BackpackLayoutFragment) {
                            BackpackLayoutFragment fragment = (BackpackLayoutFragment) currentFragment;
                            // Containers are updated only when their current page is a
                            // BackpackLayoutFragment.
                            giftContainerFragment.setSelectable(hasNewerVersion(goodsList));
                            giftContainerFragment.updateData(goodsList);
                            GridLayoutManager layoutManager = fragment.getGiftGridLayoutManager();
                            if (layoutManager != null) {
                                // The presenter clicks the grid cell at the fragment's selected
                                // position, but only if that cell is laid out.
                                getPresenter().scrollToAndClickGiftItem(layoutManager, fragment.getSelectedPosition());
                            }
                        }
                    }
                }
            }
        }

        // Changes only the TabLayout selection, not currentTabId.
        setTabSelected(data.getTabId());
        getPresenter().requestGoodsListAfterCompound(data, panelId, anchorId, contentId, labClickListener);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Returns the selection stored for currentTabId, or null when none is stored.
     */
    public DataGoods getCurrentGoods() {
        if (selectedGoodsMap == null) {
            return null;
        }
        return selectedGoodsMap.get(currentTabId);
    }

    @Override
    public void onLocatedGiftSelected() {
    }

    /**
     * A null result means the tab has no loaded list: updateTabEmptyState shows the error view and
     * selectBackpackSubTab shows loading.
     */
    public DataGoodsListNew getGoodsListForTab(int tabId) {
        return BackpackManager.getSharedInstance().getCachedGoodsList(tabId);
    }

    /**
     * Does nothing when the current tab's container has not been created.
     */
    public void refreshCurrentTabGifts() {
        if (backpackFragments == null) {
            return;
        }
        GiftContainerFragment containerFragment = backpackFragments.get(currentTabId);
        if (containerFragment != null) {
            containerFragment.onPanelRefresh();
        }
    }

    /**
     * 请求所有背包标签的商品数据.
     *
     * @param shouldRequest 为 true 时携带标签点击回调，否则不带回调
     */
    public void requestAllTabsGoods(boolean shouldRequest) {
        if (tabList != null) {
            for (int i = 0, size = tabList.size(); i < size; i++) {
                DataSubPanelTab tab = tabList.get(i);
                if (tab != null) {
                    BackpackManager.getSharedInstance()
                            .queryGoodsList(getPageName(), panelId, anchorId, contentId,
                                    tab.getId(), shouldRequest ? labClickListener : null);
                }
            }
        }
    }

    /**
     * 根据标签ID请求商品数据（用于懒加载）.
     */
    public void requestGoodsForTab(int tabId) {
        BackpackManager.getSharedInstance()
                .queryGoodsList(getUI().getPageName(), panelId, anchorId,
                        contentId, tabId, labClickListener);
    }

    @Override
    public void onJumpUrlClick(DataLogin currentUserInfo, DataGiftJumpUrlResp responseBean) {
        if (labClickListener != null) {
            labClickListener.onGiftPanelLabClick(panelId, currentUserInfo, responseBean);
        }
    }

    /**
     * A null value is ignored and the earlier login data is kept.
     */
    public void setLoginData(DataLogin loginData) {
        if (loginData != null) {
            this.loginData = loginData;
        }
    }

    public void setGiftListener(BackpackDrawCardListener giftListener) {
        this.giftListener = giftListener;
    }

    @Override
    public boolean isGiftUnlocked(DataGoods goods, boolean isClicked) {
        if (goodsListener != null) {
            return goodsListener.isGiftUnlocked(goods, isClicked);
        }
        return false;
    }

    public void setGoodsListener(GiftUnlockCallback select) {
        goodsListener = select;
    }

    @Override
    public void onGoodsSelected(DataGoods object, boolean isUsed) {
        if (goodsListener != null) {
            goodsListener.isGiftUnlocked(object, isUsed);
        }
    }

    public void setPanelHost(GiftPanelListener panelHost) {
        this.panelHost = panelHost;
    }

    public void setPanelCallback(ReceiverUserListener panelCallback) {
        this.panelCallback = panelCallback;
    }

    @Override
    public void onBackpackItemUsed(DataBackpackItem goodsObject) {
        if (giftListener != null) {
            giftListener.onBackpackItemUsed(goodsObject);
        }
    }

    /**
     * Must be called before the view is created, because setupTabs reads these values in
     * onCreateViewExecute.
     */
    public void setBackpackTabs(List<DataSubPanelTab> tab, TabLayout tabLayout, long lastVersion) {
        this.tabLayout = tabLayout;
        this.tabList = tab;
        this.lastVersion = lastVersion;
    }

    public void setLabClickListener(BackpackCallbackAdapter labClickListener) {
        this.labClickListener = labClickListener;
    }

    /**
     * 更新指定标签的空状态视图.
     */
    public void updateTabEmptyState(int tabId) {
        GiftContainerFragment containerFragment = getBackpackFragment(tabId);
        if (containerFragment != null) {
            containerFragment.showErrorView(getGoodsListForTab(tabId) == null);
            containerFragment.showLoading(false);
        }
    }

    /**
     * 更新指定标签的背包数据.
     *
     * @param backpackTabId 背包标签ID
     * @param isGiftGet 为 true 且是当前标签时不更新
     * @param dataGoodsList 商品数据列表
     */
    public void updateBackpackTabGoods(int backpackTabId, boolean isGiftGet, DataGoodsListNew dataGoodsList) {
        AppLogger.common(TAG, "updateBackpackPageGiftDataGoodsForTabId " + " backpackTabId = " + backpackTabId);

        if (dataGoodsList == null) {
            AppLogger.common(TAG, "updateBackpackPagerData backpackTabId = " + backpackTabId + ", dataGoodsList is null");
            return;
        }

        if (backpackTabId == currentTabId && isGiftGet) {
            AppLogger.common(TAG, "updateBackpackPagerData currentBackpackTabId = " + backpackTabId + ", isGiftGet = " + isGiftGet);
            return;
        }

        GiftContainerFragment containerFragment = getBackpackFragment(backpackTabId);
        if (containerFragment != null) {
            containerFragment.setSelectable(hasNewerVersion(dataGoodsList));
            containerFragment.updateData(dataGoodsList);
            if (panelHost != null) {
                panelHost.onCountChanged(5, backpackTabId);
                panelHost.setReceiverType(5);
            }
        }
    }

    @Override
    public List<DataGoodsCollectStyle> getCollectStyles(long goodsId, long collectType) {
        return null;
    }

    @Override
    public boolean checkBackpackItem(DataBackpackItem goods, boolean isGiftGet) {
        if (goods == null) {
            AppLogger.common(TAG, "onBackpackItemClick goods is null");
            return true;
        }

        if (goods.isLockDrawCard()) {
            // 拿到抽奖礼物的解锁状态
            DataLockDrawCard lockDrawCard = getLockDrawCard(goods.getItemId());
            if (lockDrawCard == null || lockDrawCard.isUnlockStatus()) {
                if (!isGiftGet) {
                    selectedGoodsMap.put(currentTabId, null);
                }
            } else {
                selectedGoodsMap.put(currentTabId, isGiftGet ? goods : null);
            }
        }

        if (goods.getTypeId() != 98) {
            selectedGoodsMap.put(currentTabId, isGiftGet ? goods : null);
        }
        if (giftListener != null) {
            return giftListener.checkBackpackItem(goods, isGiftGet);
        }
        return false;
    }

    /**
     * 移除指定标签的选中商品.
     */
    public void removeGoodsForTab(int tabId) {
        if (selectedGoodsMap != null) {
            selectedGoodsMap.remove(tabId);
        }
    }

    @Override
    public DataLockDrawCard getLockDrawCard(long itemId) {
        if (giftListener != null) {
            return giftListener.getLockDrawCard(itemId);
        }
        return null;
    }

    @Override
    public void onCompoundGift(DataCompoundBackpackGift data, int index) {
        AppLogger.common(TAG, "startCompoundGiftAnim" + " position = " + index + ", mCurrentTabId = " + currentTabId);

        if (data == null) {
            AppLogger.common(TAG, "startCompoundGiftAnim" + " data = " + data);
            return;
        }
        if (data.getData() == null) {
            AppLogger.common(TAG, "startCompoundGiftAnim" + " data.getData() is null");
            return;
        }

        GiftContainerFragment containerFragment = getBackpackFragment(currentTabId);
        if (containerFragment == null) {
            AppLogger.common(TAG, "startCompoundGiftAnim() containerFragment = null, return");
            return;
        }

        GiftPanelActionListener currentFragment = containerFragment.getGiftFragment();
        if (currentFragment instanceof BackpackLayoutFragment) {
            BackpackLayoutFragment layoutFragment = (BackpackLayoutFragment) currentFragment;
            layoutFragment.startCompoundAnim(index, data.getData());
        }
    }

    @Override
    public void onDrawCardUnlocked(long unlockCardId) {
        if (giftListener != null) {
            giftListener.onDrawCardUnlocked(unlockCardId);
        }
    }

    @Override
    public DataLockDrawCard getLockDrawCardById(long id) {
        if (goodsListener != null) {
            return goodsListener.getLockDrawCardById(id);
        }
        return null;
    }

    @Override
    public DataUnlockGift getUnlockGift(long giftId) {
        return null;
    }

    @Override
    public void showUnlockGiftDialog(Fragment fragment, DataGoods goods) {

    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_back_pack_gift_fragment, container, false);
        currentTabId = BaseGiftPanelFragment.selectBackpackSubIndex;
        selectedTabId = currentTabId;
        initView(view);
        initData();
        setupTabs();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (giftListener != null) {
            giftListener = null;
        }
        if (goodsListener != null) {
            goodsListener = null;
        }
        if (labClickListener != null) {
            labClickListener = null;
        }
        if (selectedGoodsMap != null) {
            selectedGoodsMap.clear();
            selectedGoodsMap = null;
        }
        if (panelCallback != null) {
            panelCallback = null;
        }
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
    }

    public void setOnGiftOperationListener(OnGiftOperationListener onGiftOperationListener) {
        this.onGiftOperationListener = onGiftOperationListener;
    }

    /** 切换到指定的背包子标签并加载其数据 */
    public void selectBackpackSubTab(int tabType) {
        AppLogger.common(TAG, "checkBackpackGiftTab" + "(subTabId = " + tabType + ")");
        int subTabId = tabType;
        currentTabId = subTabId;

        // 懒加载：检查是否已缓存数据
        DataGoodsListNew cachedData = getGoodsListForTab(subTabId);
        GiftContainerFragment containerFragment = getOrCreateContainerFragment(subTabId);
        if (cachedData != null) {
            // 有缓存，直接显示
            containerFragment.setSelectable(hasNewerVersion(cachedData));
            containerFragment.setGoodsList(cachedData, false);
            // 缓存版本不比标签版本新且不是默认选中背包时才重新请求
            if (cachedData.getVersion() <= lastVersion && !isDefaultSelectBackpack) {
                requestGoodsForTab(subTabId);
            }
            isDefaultSelectBackpack = false;
        } else {
            // 无缓存，显示加载中并请求数据
            containerFragment.showLoading(true);
            requestGoodsForTab(subTabId);
        }
    }

    /** 使用外部选中的tab ID来切换到对应的tab */
    public void setTabSelected(int tabId) {
        if (tabLayout == null) {
            AppLogger.common(TAG, "checkBackpackSubTab() tabLayoutBackpack is null, return!");
            return;
        }
        int count = tabLayout.getTabCount();
        if (count <= 0) {
            AppLogger.common(TAG, "checkBackpackSubTab() tabLayoutBackpack count <= 0, return!");
            return;
        }

        // 通过tab ID找到对应的tab
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                Object tag = tab.getTag();
                if (tag instanceof Integer && ((Integer) tag).intValue() == tabId) {
                    tab.select();
                    return;
                }
            }
        }
    }
}
