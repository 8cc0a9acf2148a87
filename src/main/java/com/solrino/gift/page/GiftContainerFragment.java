/*
 * Hosts one tab of a gift panel and fills R.id.gift_vp2_container with a child page picked from
 * the tab's DataGoodsListNew. A lucky-draw page (gashapon, draw card or dress-up) is used when the
 * data has a lucky-draw UI type; otherwise type 1 gives a gift grid and type 2 a backpack. Callers
 * build it with newInstance, pass listeners and receivers through setters, then push data with
 * setGoodsList (adds the child) or updateData (refreshes the child in place, or adds it when no
 * fragment carries its tag). The last data and the requested loading and error states are kept in
 * fields, so onActivityCreated can replay them once the fragment is attached. Child pages are
 * found by fixed string tags, and panel show, hide and refresh calls go to the child that
 * implements GiftPanelActionListener.
 */
package com.solrino.gift.page;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.gift.DataAdvWarmGoodsPanel;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.DataBackpackListResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.noble.DataNobleStyle;
import com.solrino.gift.bean.data.DataGoodsListNew;
import com.solrino.gift.listener.BackpackDrawCardListener;
import com.solrino.gift.listener.GiftPanelActionListener;
import com.solrino.gift.listener.GiftUnlockCallback;
import com.solrino.gift.listener.OnGiftOperationListener;
import com.solrino.gift.listener.ReceiverUserListener;
import com.solrino.gift.page.backpack.BackpackLayoutFragment;
import com.solrino.gift.page.luckdraw.LuckDrawGiftFragment;
import com.solrino.gift.page.luckdraw.drawcard.DrawCardGiftFragment;
import com.solrino.gift.page.luckdraw.dressup.DressUpGiftFragment;
import com.solrino.gift.page.luckdraw.gasha.GashponGiftFragment;
import com.solrino.gift.panel.GiftPanelListener;
import com.solrino.gift.panel.backpack.CompoundBackpackGiftListener;
import com.solrino.gift.utils.GiftNobleStyleUtil;
import com.solrino.gift.view.hotcard.HotCardSelectionKt;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

import skin.support.annotation.ColorRes;

public class GiftContainerFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key for the selection-at-init flag; it is public while every other key is private.
     */
    public static final String ARG_IS_HANDLE_GIFT_SELECTED = "isHandleGiftSelectedWhenPageInit";
    private static final String LOG_TAG = "ContainerFragment";

    /**
     * Bundle keys written by newInstance and read back in onCreate; a key changed on one side only
     * makes onCreate fall back to 0, false or null.
     */
    private static final String ARG_GIFT_PANEL_ID = "gift_panel_id";
    private static final String ARG_GIFT_TAB_ID = "gift_tab_id";
    private static final String ARG_THEME_COLOR_ID = "theme_color_id";
    private static final String ARG_CONTENT_ID = "content_id";
    private static final String ARG_IS_LANDSCAPE = "is_landscape";
    private static final String ARG_ROOT_FROM_PAGE_HASHCODE = "root_from_page_hashcode";
    private static final String ARG_IS_SHOW_RECEIVER_NOTICE = "is_show_receiver_notice";
    private static final String ARG_ANCHOR_ID = "anchor_id";
    private static final String ARG_FEED_TIPS = "feed_tips";

    /**
     * Filled from the arguments in onCreate and passed unchanged into the child pages' factories.
     */
    private int panelId;
    private int tabId;
    private int themeColorId;
    /**
     * Passed only to the lucky-draw pages' factories.
     */
    private long contentId;
    private boolean isLandscape;
    private int rootFromPageHashcode;
    // 是否显示送给了谁的提示
    private boolean isShowReceiverNotice;
    /**
     * The backpack page gets it through newInstance; the gift grid gets it through setAnchorId.
     */
    private long anchorId;
    private String feedTips;


    /**
     * The listeners are copied onto a child only when that child is created in an add method, so a
     * listener set afterwards reaches only children added later.
     */
    private GiftPanelListener giftPanelListener;
    public OnGiftOperationListener operationListener;
    private ReceiverUserListener receiverUserListener;
    private GiftUnlockCallback giftUnlockCallback;
    private BackpackDrawCardListener backpackDrawCardListener;
    private LuckDrawGiftFragment.LuckDrawGiftCallback luckDrawGiftCallback;
    /**
     * Kept for callers through getCompoundListener; none of this class's children are given it.
     */
    private CompoundBackpackGiftListener compoundListener;
    // 是否在初始化数据的时候处理选中的状态
    public boolean isHandleGiftSelectedWhenPageInit;
    /**
     * Last non-null data passed to setGoodsList or updateData; onActivityCreated and
     * getGiftFragment read it.
     */
    private DataGoodsListNew goodsListData;

    //加载失败
    private ViewStub emptyViewStub;
    /**
     * Inflated from emptyViewStub on the first showErrorView(true), then reused.
     */
    private View emptyView;
    private ImageView errorIcon;
    private TextView errorText;
    private ViewStub loadingViewStub;
    private View loadingView;
    private ImageView loadingIcon;

    /**
     * Child resolved and cached by getGiftFragment; this class never resets it.
     */
    private GiftPanelActionListener panelActionListener;

    /**
     * Gift and backpack children get the whole list, but lucky-draw pages get only its first
     * element.
     */
    private List<DataLogin> receivers;
    /**
     * Defaults to true and is pushed to gift and backpack children whenever they are added or
     * updated.
     */
    private boolean selectable = true;

    /**
     * Both flags hold the last requested state even when the overlay views don't exist yet, so
     * onActivityCreated can show them after attach.
     */
    private boolean loadingVisible;
    private boolean errorVisible;


    /**
     * 更新GiftLayoutFragment
     */
    private void updateGiftLayoutFragment(DataGoodsListNew dataGoodsList) {
        // Refreshes the gift grid in place when the tagged fragment is a GiftLayoutFragment, or
        // adds a new grid when nothing has the tag; a tagged fragment of any other class is only
        // logged.
        if (dataGoodsList == null) {
            AppLogger.common(LOG_TAG, "updateGiftFragment : dataGoodsList == null return");
            return;
        }
        List<DataGoods> goodsResp = dataGoodsList.getGoodsResps();
        if (goodsResp == null) {
            AppLogger.common(LOG_TAG, "updateGiftFragment : goodsResp == null return");
            return;
        }
        // Same tag string that addGiftLayoutFragment adds under and getCurrentFragmentTag returns
        // for type 1.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("GiftLayoutFragment");
        if (fragment instanceof GiftLayoutFragment) {
            AppLogger.common(LOG_TAG, "updateGiftFragment : fragment instanceof GiftLayoutFragment update");
            GiftLayoutFragment giftLayoutFragment = (GiftLayoutFragment) fragment;
            giftLayoutFragment.setSelectable(selectable);

            List<DataNobleStyle> nobleRespList = dataGoodsList.getNobleResps();
            // With noble styles present, the grid gets the goods list returned by
            // GiftNobleStyleUtil.applyNobleStyles and also the raw style list; with none, it gets
            // the goods list as received.
            if (nobleRespList != null && nobleRespList.size() > 0) {
                giftLayoutFragment.setGoodsData(mergeNobleStyles(goodsResp, nobleRespList));
                giftLayoutFragment.setNobleStyleList(nobleRespList);
            } else {
                giftLayoutFragment.setGoodsData(goodsResp);
            }
            return;
        } else if (fragment == null) {
            AppLogger.common(LOG_TAG, "updateGiftFragment : fragment == null add");
            // Passes false, so a grid created on update skips the init selection handling, unlike
            // setGoodsList, which passes the caller's value.
            addGiftLayoutFragment(dataGoodsList, false);
            return;
        }
        AppLogger.common(LOG_TAG, "updateGiftFragment : fragment not instanceof GiftLayoutFragment");
    }

    private List<DataGoods> mergeNobleStyles(List<DataGoods> goodsList, List<DataNobleStyle> nobleStyleList) {
        return GiftNobleStyleUtil.applyNobleStyles(goodsList, nobleStyleList);
    }

    /**
     * 更新LuckDrawFragment
     */
    private void updateLuckDrawFragment(DataGoodsListNew dataGoodsList) {
        // Lucky-draw pages take their items from the backpack response, so a missing response or
        // item list stops here before any tag is chosen.
        if (dataGoodsList == null) {
            AppLogger.common(LOG_TAG, "updateLuckDrawFragment : dataGoodsList == null return");
            return;
        }
        DataBackpackListResp backpackListResp = dataGoodsList.getBackpackListResp();
        if (backpackListResp == null) {
            AppLogger.common(LOG_TAG, "updateLuckDrawFragment : backpackListResp == null return");
            return;
        }
        ArrayList<DataBackpackItem> data = backpackListResp.getData();
        if (data == null) {
            AppLogger.common(LOG_TAG, "updateLuckDrawFragment : data == null return");
            return;
        }
        String fragmentTag = null;
        // The flags are checked in the same order as in addLuckDrawFragment and
        // getCurrentFragmentTag (gashapon, then draw card, then dress-up), so both find the same
        // tag.
        if (dataGoodsList.isGashponUiType()) {
            fragmentTag = "GashponGiftFragment";
        } else if (dataGoodsList.isDrawCardUiType()) {
            fragmentTag = "DrawCardGiftFragment";
        } else if (dataGoodsList.isDressUpUiType()) {
            fragmentTag = "DressUpGiftFragment";
        }
        if (fragmentTag == null) {
            AppLogger.common(LOG_TAG, "updateLuckDrawFragment : fragmentTag == null return");
            return;
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment instanceof LuckDrawGiftFragment) {
            AppLogger.common(LOG_TAG, "updateLuckDrawFragment : fragment instanceof LuckDrawGiftFragment update");
            LuckDrawGiftFragment luckDrawGiftFragment = (LuckDrawGiftFragment) fragment;
            // Gets both the item list and the whole data object.
            luckDrawGiftFragment.showGoodsList(data, dataGoodsList);


            return;
        } else if (fragment == null) {
            AppLogger.common(LOG_TAG, "updateLuckDrawFragment : fragment == null add");
            addLuckDrawFragment(dataGoodsList);
            return;
        }
        AppLogger.common(LOG_TAG, "updateLuckDrawFragment : fragment not instanceof LuckDrawGiftFragment");
    }

    /**
     * Adds the backpack page unless one is already added under its tag; it needs a backpack
     * response but, unlike the update path, does not require its item list to be non-null.
     */
    private void addBackpackFragment(DataGoodsListNew dataGoodsList) {
        if (dataGoodsList == null) {
            AppLogger.common(LOG_TAG, "addBackpackFragment : dataGoodsList == null return");
            return;
        }
        DataBackpackListResp backpackListResp = dataGoodsList.getBackpackListResp();
        if (backpackListResp == null) {
            AppLogger.common(LOG_TAG, "addBackpackFragment : backpackListResp == null return");
            return;
        }

        Fragment fragment = getChildFragmentManager().findFragmentByTag("BackpackLayoutFragment");
        // A fragment that holds the tag but is not added does not block; a new instance is added.
        if (fragment != null && fragment.isAdded()) {
            AppLogger.common(LOG_TAG, "addBackpackFragment : fragment isAdded return");
            return;
        }

        // Anchor id and feed tips go in through the factory; items, empty-state notes, receivers,
        // jump info and listeners are set before the commit so the page has them when it starts.
        BackpackLayoutFragment backpackLayoutFragment = BackpackLayoutFragment.newInstance(panelId, tabId, themeColorId, isLandscape, rootFromPageHashcode, isShowReceiverNotice, anchorId, feedTips);
        backpackLayoutFragment.setGiftItems(backpackListResp.getData());
        backpackLayoutFragment.setSelectable(selectable);
        backpackLayoutFragment.setReceivers(receivers);
        backpackLayoutFragment.setJumpResp(dataGoodsList.getJumpUrl());
        backpackLayoutFragment.setPanelListener(giftPanelListener);
        backpackLayoutFragment.setOnGiftOperationListener(operationListener);
        backpackLayoutFragment.setBackpackListener(backpackDrawCardListener);
        backpackLayoutFragment.setTips(backpackListResp.getEmptyNotes());

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.gift_vp2_container, backpackLayoutFragment, "BackpackLayoutFragment");
        // commitAllowingStateLoss lets the add run even after the host has saved its state; if the
        // state is later restored, that add is not in it.
        transaction.show(backpackLayoutFragment).commitAllowingStateLoss();
        return;
    }

    /**
     * 添加子Fragment
     */
    private void addChildFragment(DataGoodsListNew dataGoodsList, boolean isHandleGiftSelectedWhenPageInit) {
        // getChildFragmentManager throws before the fragment is attached, so this guard returns
        // early; setGoodsList has already stored the data, and onActivityCreated calls this again.
        if (!this.isAdded()) {
            AppLogger.common(LOG_TAG, "addChildFragment : fragment not added return");
            return;
        }
        if (dataGoodsList == null) {
            AppLogger.common(LOG_TAG, "addChildFragment : dataGoodsList == null return");
            return;
        }
        int type = dataGoodsList.getType();
        AppLogger.common(LOG_TAG, "addChildFragment : dataGoodsList type = " + type);
        // The lucky-draw check comes before the type, so lucky-draw data of any type goes to
        // addLuckDrawFragment; any type other than 1 or 2 adds nothing.
        if (dataGoodsList.isLuckDrawUiType()) {
            addLuckDrawFragment(dataGoodsList);
        } else {
            if (type == 1) {
                addGiftLayoutFragment(dataGoodsList, isHandleGiftSelectedWhenPageInit);
            } else if (type == 2) {
                addBackpackFragment(dataGoodsList);
            }
        }
    }

    /**
     * Only the stubs are found here; the overlays are inflated later by showErrorView and
     * showLoading.
     */
    private void initView(View view) {
        emptyViewStub = view.findViewById(R.id.vs_empty_layout);
        loadingViewStub = view.findViewById(R.id.vs_loading_view);
    }

    /**
     * Returns without logging when a grid is already added under its tag.
     */
    private void addGiftLayoutFragment(DataGoodsListNew dataGoodsList, boolean isHandleGiftSelectedWhenPageInit) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("GiftLayoutFragment");
        if (fragment != null && fragment.isAdded()) {
            return;
        }

        // The factory takes feed tips and the selection flag but not the anchor id, which is set
        // after the goods data.
        GiftLayoutFragment giftLayoutFragment = GiftLayoutFragment.newInstance(panelId, tabId, themeColorId, isLandscape, rootFromPageHashcode, isShowReceiverNotice, feedTips, isHandleGiftSelectedWhenPageInit);
        List<DataNobleStyle> nobleRespList = dataGoodsList.getNobleResps();
        if (nobleRespList != null && nobleRespList.size() > 0) {
            giftLayoutFragment.setGoodsListOnly(mergeNobleStyles(dataGoodsList.getGoodsResps(), nobleRespList));
            giftLayoutFragment.setNobleStyleList(nobleRespList);
        } else {
            giftLayoutFragment.setGoodsListOnly(dataGoodsList.getGoodsResps());
        }
        giftLayoutFragment.setReceiverList(receivers);
        giftLayoutFragment.setSelectable(selectable);
        giftLayoutFragment.setJumpUrlResp(dataGoodsList.getJumpUrl());
        giftLayoutFragment.setDataProvider(giftUnlockCallback);
        giftLayoutFragment.setPanelListener(giftPanelListener);
        giftLayoutFragment.setOnGiftOperationListener(operationListener);
        giftLayoutFragment.setAnchorId(anchorId);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.gift_vp2_container, giftLayoutFragment, "GiftLayoutFragment");
        transaction.show(giftLayoutFragment).commitAllowingStateLoss();
    }

    /**
     * Expects non-null data; both of its callers check for null first.
     */
    private void addLuckDrawFragment(DataGoodsListNew dataGoodsList) {

        // The tag is worked out before any page is built, so an already-added page is found
        // without creating a new instance.
        LuckDrawGiftFragment luckFragment = null;
        String fragmentTag = null;

        if (dataGoodsList.isGashponUiType()) {
            fragmentTag = "GashponGiftFragment";
        } else if (dataGoodsList.isDrawCardUiType()) {
            fragmentTag = "DrawCardGiftFragment";
        } else if (dataGoodsList.isDressUpUiType()) {
            fragmentTag = "DressUpGiftFragment";
        }

        if (fragmentTag == null) {
            AppLogger.common(LOG_TAG, "addLuckDrawFragment : fragmentTag == null return");
            return;
        }

        Fragment fragment = getChildFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null && fragment.isAdded()) {
            AppLogger.common(LOG_TAG, "addLuckDrawFragment : fragment isAdded return");
            return;
        }

        // Each page gets theme color, panel, content and tab ids plus a fixed 0 last argument;
        // only the draw-card page also gets receiverUserListener.
        if (dataGoodsList.isGashponUiType()) {
            luckFragment = GashponGiftFragment.newInstance(themeColorId, panelId, contentId, tabId, 0);
        } else if (dataGoodsList.isDrawCardUiType()) {
            luckFragment = DrawCardGiftFragment.newInstance(themeColorId, panelId, contentId, tabId, 0);
            ((DrawCardGiftFragment) luckFragment).setCallback(receiverUserListener);
        } else if (dataGoodsList.isDressUpUiType()) {
            luckFragment = DressUpGiftFragment.newInstance(themeColorId, panelId, contentId, tabId, 0);
        }
        if (luckFragment == null) {
            AppLogger.common(LOG_TAG, "addLuckDrawFragment : luckFragment == null return");
            return;
        }
        // Only the first receiver is passed on, and nothing is passed when the list is null or
        // empty.
        if (receivers != null && receivers.size() > 0) {
            luckFragment.setReceiverInfo(receivers.get(0));
        }
        luckFragment.setGiftListener(luckDrawGiftCallback);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.gift_vp2_container, luckFragment, fragmentTag);
        transaction.show(luckFragment).commitAllowingStateLoss();
    }

    /**
     * Maps data to the tag its child was added under: lucky-draw flags first, then type. For
     * example, type 2 data with no lucky-draw flag gives "BackpackLayoutFragment"; data matching
     * no case gives null.
     */
    private String getCurrentFragmentTag(DataGoodsListNew dataGoodsList) {
        String fragmentTag = null;
        if (dataGoodsList == null) {
            AppLogger.common(LOG_TAG, "getCurrentFragmentTag() dataGoodsList is null, return");
            return null;
        }
        if (dataGoodsList.isGashponUiType()) {
            fragmentTag = "GashponGiftFragment";
        } else if (dataGoodsList.isDrawCardUiType()) {
            fragmentTag = "DrawCardGiftFragment";
        } else if (dataGoodsList.isDressUpUiType()) {
            fragmentTag = "DressUpGiftFragment";
        } else if (dataGoodsList.getType() == 1) {
            fragmentTag = "GiftLayoutFragment";
        } else if (dataGoodsList.getType() == 2) {
            fragmentTag = "BackpackLayoutFragment";
        }
        return fragmentTag;
    }

    /**
     * Forwards to the current child when there is one; otherwise the call does nothing.
     */
    public void onPanelShow() {
        GiftPanelActionListener giftPanelActionListener = getGiftFragment();
        if (giftPanelActionListener != null) {
            giftPanelActionListener.onPanelShow();
        }
    }

    public void onPanelHide() {
        GiftPanelActionListener giftPanelActionListener = getGiftFragment();
        if (giftPanelActionListener != null) {
            giftPanelActionListener.onPanelHide();
        }
    }

    public void onPanelRefresh() {
        GiftPanelActionListener giftPanelActionListener = getGiftFragment();
        if (giftPanelActionListener != null) {
            giftPanelActionListener.onPanelRefresh();
        }
    }

    /**
     * @param landscape 横竖屏类型
     * @param giftTabId 子fragment对应的tagId
     * @param panelId gift_panel_id
     * @param contentId content_id
     * @param colorId  颜色配置
     * @param fromHash 当前所在页面的hashCode
     * @param isLiveStream 是否显示送给了谁的提示
     * @param anchorId 主播ID
     * @param feedTips feed_tips
     * @param isHandleGiftSelectedWhenPageInit 是否在初始化数据的时候处理选中的状态
     */
    public static GiftContainerFragment newInstance(int panelId, int giftTabId, @ColorRes int colorId, long contentId, boolean landscape, int fromHash, boolean isLiveStream, long anchorId, String feedTips, boolean isHandleGiftSelectedWhenPageInit) {
        // isLiveStream is stored as the receiver-notice flag, and colorId is stored as a color
        // resource id.
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_GIFT_PANEL_ID, panelId);
        bundle.putInt(ARG_GIFT_TAB_ID, giftTabId);
        bundle.putInt(ARG_THEME_COLOR_ID, colorId);
        bundle.putLong(ARG_CONTENT_ID, contentId);
        bundle.putBoolean(ARG_IS_LANDSCAPE, landscape);
        bundle.putInt(ARG_ROOT_FROM_PAGE_HASHCODE, fromHash);
        bundle.putBoolean(ARG_IS_SHOW_RECEIVER_NOTICE, isLiveStream);
        bundle.putLong(ARG_ANCHOR_ID, anchorId);
        bundle.putString(ARG_FEED_TIPS, feedTips);
        bundle.putBoolean(ARG_IS_HANDLE_GIFT_SELECTED, isHandleGiftSelectedWhenPageInit);

        GiftContainerFragment fragment = new GiftContainerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Refreshes the backpack page's items and empty-state notes in one call; when no fragment has
     * the tag, it adds one through addBackpackFragment, which also sets receivers and listeners.
     */
    private void updateBackpackFragment(DataGoodsListNew dataGoodsList) {
        if (dataGoodsList == null) {
            AppLogger.common(LOG_TAG, "updateBackpackFragment : dataGoodsList == null return");
            return;
        }
        DataBackpackListResp backpackListResp = dataGoodsList.getBackpackListResp();
        if (backpackListResp == null) {
            AppLogger.common(LOG_TAG, "updateBackpackFragment : backpackListResp == null return");
            return;
        }
        ArrayList<DataBackpackItem> data = backpackListResp.getData();
        if (dataGoodsList.getBackpackListResp().getData() == null) {
            AppLogger.common(LOG_TAG, "updateBackpackFragment : data == null return");
            return;
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag("BackpackLayoutFragment");
        if (fragment instanceof BackpackLayoutFragment) {
            AppLogger.common(LOG_TAG, "updateBackpackFragment : fragment instanceof BackpackLayoutFragment update");
            BackpackLayoutFragment backpackLayoutFragment = (BackpackLayoutFragment) fragment;

            backpackLayoutFragment.setSelectable(selectable);
            backpackLayoutFragment.setGiftItemsAndTips(data, backpackListResp.getEmptyNotes());

            return;
        } else if (fragment == null) {
            AppLogger.common(LOG_TAG, "updateBackpackFragment : fragment == null add");
            addBackpackFragment(dataGoodsList);
            return;
        }
        AppLogger.common(LOG_TAG, "updateBackpackFragment : fragment not instanceof BackpackLayoutFragment");
    }

    /**
     * The flag is stored before the attach check, so a call made before attach is replayed by
     * onActivityCreated.
     */
    public void showErrorView(boolean isShow) {
        errorVisible = isShow;
        if (!this.isAdded() || isDestoryed()) {
            return;
        }
        // Hiding an overlay that was never inflated returns at once instead of inflating it only
        // to hide it.
        if (!isShow && (emptyView == null)) {
            return;
        }
        if (emptyViewStub != null && emptyView == null) {
            emptyView = emptyViewStub.inflate();

            errorIcon = emptyView.findViewById(R.id.error_icon);
            errorText = emptyView.findViewById(R.id.error_tv);
        }
        emptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Text and click handling are set again on every call; a tap on the icon or the text goes
        // to onClick and reloads the tab.
        errorText.setText(R.string.gift_data_error_retry_text);
        errorIcon.setOnClickListener(this);
        errorText.setOnClickListener(this);
        errorIcon.setClickable(true);
        errorText.setClickable(true);
    }

    /**
     * Returns the cached child when there is one. Otherwise it looks up the child by the tag of
     * goodsListData and caches it if it implements GiftPanelActionListener. It returns null when
     * the fragment is not attached or destroyed, there is no data or tag, or the child doesn't
     * implement the interface. After the first hit, later data changes do not change the result.
     */
    public GiftPanelActionListener getGiftFragment() {
        if (!this.isAdded() || this.isDestoryed()) {
            AppLogger.common(LOG_TAG, "getGiftFragmentImpl() fragment not added or destoryed, return null");
            return null;
        }
        if (panelActionListener == null) {
            if (goodsListData == null) {
                return panelActionListener;
            }
            String fragmentTag = this.getCurrentFragmentTag(goodsListData);
            if (TextUtils.isEmpty(fragmentTag)) {
                return panelActionListener;
            }
            Fragment fragment = getChildFragmentManager().findFragmentByTag(fragmentTag);
            if (fragment instanceof GiftPanelActionListener) {
                panelActionListener = (GiftPanelActionListener) fragment;
            }
        }
        return panelActionListener;
    }

    /**
     * Replays what arrived before attach: the child for stored data, then the error and loading
     * overlays if their flags are still set.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (goodsListData != null) {
            addChildFragment(goodsListData, isHandleGiftSelectedWhenPageInit);
        }
        if (errorVisible) {
            showErrorView(true);
        }
        if (loadingVisible) {
            showLoading(true);
        }
    }

    /**
     * Retry from the error overlay shows the loading view and asks the panel to reload this tab;
     * updateData and setGoodsList both hide loading again.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.error_icon || id == R.id.error_tv) {
            showLoading(true);
            if (giftPanelListener != null) {
                giftPanelListener.reloadTab(tabId);
            }
        }
    }

    /**
     * Without arguments every field keeps its default (0, false, null), apart from selectable,
     * which starts true.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            panelId = arguments.getInt(ARG_GIFT_PANEL_ID);
            tabId = arguments.getInt(ARG_GIFT_TAB_ID);
            themeColorId = arguments.getInt(ARG_THEME_COLOR_ID);
            contentId = arguments.getLong(ARG_CONTENT_ID);
            isLandscape = arguments.getBoolean(ARG_IS_LANDSCAPE, false);
            rootFromPageHashcode = arguments.getInt(ARG_ROOT_FROM_PAGE_HASHCODE);
            isShowReceiverNotice = arguments.getBoolean(ARG_IS_SHOW_RECEIVER_NOTICE, false);
            anchorId = arguments.getLong(ARG_ANCHOR_ID);
            feedTips = arguments.getString(ARG_FEED_TIPS);
            isHandleGiftSelectedWhenPageInit = arguments.getBoolean(ARG_IS_HANDLE_GIFT_SELECTED, false);
        }
    }

    /**
     * Inflates the container layout; the child pages are added into it later by the add methods.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_container_gift, container, false);
        initView(view);
        return view;
    }

    public void setBackpackDrawCardListener(BackpackDrawCardListener backpackDrawCardListener) {
        this.backpackDrawCardListener = backpackDrawCardListener;
    }

    /**
     * Affects only children added or updated after this call.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }


    /**
     * Puts the page back to its plain state after the panel settled on a selection: the loading
     * and error overlays are hidden.
     */
    public void resetGiftState() {
        // The same two calls begin both setGoodsList and updateData.
        showLoading(false);
        showErrorView(false);
    }

    /**
     * The flag is stored first for the same replay as showErrorView. The stub is set to null after
     * inflating because a ViewStub can be inflated only once. The icon's drawable is cast to
     * AnimationDrawable, so the layout must supply one; the animation starts when shown and stops
     * when hidden.
     */
    public void showLoading(boolean isShow) {
        loadingVisible = isShow;
        if (!this.isAdded() || isDestoryed()) {
            return;
        }
        if (!isShow && (loadingView == null)) {
            return;
        }
        if (loadingViewStub != null && loadingView == null) {
            loadingView = loadingViewStub.inflate();
            if (loadingView != null) {
                loadingIcon = (ImageView) loadingView.findViewById(R.id.iv_gift_loading);
            }
            loadingViewStub = null;
        }
        if (loadingIcon == null || loadingView == null) {
            return;
        }
        AnimationDrawable anim = (AnimationDrawable) loadingIcon.getDrawable();
        if (isShow) {
            if (anim != null && !anim.isRunning()) {
                anim.start();
            }
            loadingView.setVisibility(View.VISIBLE);
        } else {
            if (anim != null && anim.isRunning()) {
                anim.stop();
            }
            loadingView.setVisibility(View.GONE);
        }
    }

    public void setGiftPanelListener(GiftPanelListener giftPanelListener) {
        this.giftPanelListener = giftPanelListener;
    }

    public void setOnGiftOperationListener(OnGiftOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setReceiverUserListener(ReceiverUserListener receiverUserListener) {
        this.receiverUserListener = receiverUserListener;
    }

    public void setGiftUnlockCallback(GiftUnlockCallback giftUnlockCallback) {
        this.giftUnlockCallback = giftUnlockCallback;
    }

    /**
     * 供外部调用，设置list, 添加子Fragment
     */
    public void setGoodsList(DataGoodsListNew goodsListData, boolean isHandleGiftSelectedWhenPageInit) {
        // Overlays are hidden even for null data, and null leaves the previous goodsListData in
        // place.
        showLoading(false);
        showErrorView(false);
        if (goodsListData == null) {
            return;
        }
        this.goodsListData = goodsListData;
        // Runs before the child is built, so a new child already sees the traffic-card panel on
        // the marked item.
        applyTrafficCardPanel(this.goodsListData);
        addChildFragment(goodsListData, isHandleGiftSelectedWhenPageInit);
    }

    public void setLuckDrawGiftCallback(LuckDrawGiftFragment.LuckDrawGiftCallback callback) {
        this.luckDrawGiftCallback = callback;
    }

    /**
     * The backpack panel that is told about compound (synthesis) results of this page's items.
     */
    public void setCompoundListener(CompoundBackpackGiftListener listener) {
        this.compoundListener = listener;
    }

    public CompoundBackpackGiftListener getCompoundListener() {
        return compoundListener;
    }

    public void setReceivers(List<DataLogin> data) {
        this.receivers = data;
    }

    /**
     * Data is stored and decorated before the attach check, so onActivityCreated can still build
     * the child from it.
     */
    public void updateData(DataGoodsListNew dataGoodsList) {
        showLoading(false);
        showErrorView(false);
        if (dataGoodsList == null) {
            return;
        }
        this.goodsListData = dataGoodsList;
        applyTrafficCardPanel(this.goodsListData);

        if (!this.isAdded()) {
            AppLogger.common(LOG_TAG, "updateData : fragment not added return");
            return;
        }
        int type = dataGoodsList.getType();
        // Same routing as addChildFragment, but it updates an existing child and adds one only
        // when no fragment carries its tag.
        if (dataGoodsList.isLuckDrawUiType()) {
            updateLuckDrawFragment(dataGoodsList);
        } else {
            if (type == 1) {
                updateGiftLayoutFragment(dataGoodsList);
            } else if (type == 2) {
                updateBackpackFragment(dataGoodsList);
            }
        }
    }

    /**
     * When the data carries an adv warm goods panel, attaches it to the first item marked as
     * joining the traffic card, with that item's saved gift id from
     * HotCardSelectionKt.getSavedGiftId. The items are changed in place, so children that read the
     * same lists see the change. For example, items A (unmarked), B (marked) and C (marked) give
     * the panel to B only, because of the break.
     */
    private void applyTrafficCardPanel(DataGoodsListNew dataGoodsList) {
        if (dataGoodsList == null) {
            return;
        }

        DataAdvWarmGoodsPanel advPanel = dataGoodsList.getAdvWarmGoodsPanelResp();
        if (advPanel == null) {
            return;
        }

        // Common goods are read from the goods list and backpack goods from the backpack response;
        // data matching neither check is left as is.
        if (dataGoodsList.isCommonGoodsType()) {
            List<DataGoods> goodsResps = dataGoodsList.getGoodsResps();
            if (goodsResps == null || goodsResps.isEmpty()) {
                return;
            }

            for (int i = 0; i < goodsResps.size(); i++) {
                DataGoods goods = goodsResps.get(i);
                if (goods != null && goods.isJoinTrafficCardType()) {
                    goods.setDataAdvWarmGoodsPanel(advPanel, HotCardSelectionKt.getSavedGiftId(goods.getId()));
                    break;
                }
            }
        } else if (dataGoodsList.isBackpackGoodsType()) {
            DataBackpackListResp backpackListResp = dataGoodsList.getBackpackListResp();
            if (backpackListResp == null) {
                return;
            }
            List<DataBackpackItem> goodsResps = backpackListResp.getData();
            if (goodsResps == null || goodsResps.isEmpty()) {
                return;
            }

            for (int i = 0; i < goodsResps.size(); i++) {
                // Each backpack item is used as a DataGoods, so the same traffic-card methods
                // apply as in the common branch.
                DataGoods goods = goodsResps.get(i);
                if (goods != null && goods.isJoinTrafficCardType()) {
                    goods.setDataAdvWarmGoodsPanel(advPanel, HotCardSelectionKt.getSavedGiftId(goods.getId()));
                    break;
                }
            }
        }
    }
}
