/*
 * Shows a user's gift atlas as a grid of lit, unlit and collectible gift entries with a race-tier
 * header, either inside a parent dialog or on its own. On view creation it reads its arguments,
 * builds the grid, and asks GiftAtlasPresenter for the atlas list and the collection list in
 * parallel. The presenter then calls showAtlasAndCollection with its cached responses, and that
 * method narrows everything to the selected race tab before handing it to the adapter and header.
 * Taps on grid cells, the header and the query control go to GiftAtlasListener,
 * OnGiftOperationListener or a service dialog, and most also send an analytics event. Wake events
 * from the event bus refetch the atlas list, and for a live source the fragment posts sticky
 * OptionalMessage events on start and on reset.
 */
package com.solrino.room.gift.atlas;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.ServiceHub;

import app.eventbus.EventBusHelper;
import app.gift.model.GiftWakeInfo;
import app.gift.model.OptionalMessage;

import com.ethanhua.skeleton.SkeletonParams;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.gift.card.DataBigCardParam;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.wall.DataAlbumAchievementInfo;
import com.solrino.data.gift.wall.DataPrinoLiaCard;
import com.solrino.data.gift.wall.DataPrinoLiaTab;
import com.solrino.data.gift.wall.DataGlobalRaceTierInfo;
import com.solrino.gift.bean.data.BaseDataGiftAtlas;
import com.solrino.gift.bean.data.DataGiftAtlas;
import com.solrino.gift.listener.OnGiftOperationListener;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.gift.atlas.data.DataGiftAtlasList;
import com.solrino.room.gift.atlas.data.DataGiftCollectionAtlas;
import com.solrino.room.gift.atlas.data.DataGiftCollectionResp;
import com.solrino.room.gift.atlas.data.DataUserGiftCardResp;
import com.solrino.sharedbox.ext.FragmentTransitionUtils;
import com.solrino.sharedbox.ext.ViewUtils;
import com.solrino.sharedbox.person.giftatlas.GiftAtlasArcDialog;
import com.solrino.sharedbox.person.view.GiftArcHeaderView;
import com.solrino.sharedbox.person.view.GiftRaceTierProgressView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图鉴界面fragment
 */
public class GiftAtlasFragment extends BaseMVPFragment<GiftAtlasPresenter>
        implements GiftAtlasView, OnItemClickListener,
        GiftAtlasAdapter.AtlasClickListener,
        com.solrino.sharedbox.person.giftatlas.GiftAtlasView, GiftRaceTierProgressView.RaceTierProgressCallback, View.OnClickListener {

    private static final String TAG = "GiftAtlasFragment";

    /**
     * Bundle keys written by newInstance and read back by initData.
     */
    private static final String KEY_UID = "uid";
    private static final String KEY_USER_INFO = "key_arg_user_info";
    private static final String KEY_CAN_LIGHT = "key_arg_can_light";
    private static final String KEY_LIVE_SOURCE = "key_arg_live_source";

    public static final String KEY_FROM_TYPE = "fromType";
    public static final String KEY_ROOT_HASH_CODE = "rootHashCode";
    /**
     * fromType value that onGoodsAtlasClick compares against to choose card source type 4; any
     * other value, null included, gives 3.
     */
    public static final String FROM_TYPE_DEFAULT = "0";

    private ViewGroup skeletonContainer;
    private UxinRecyclerView recyclerView;
    private GiftAtlasAdapter atlasAdapter;
    /**
     * Header link taken from the last atlas list; set to null when a specific race tab filters the
     * data, so the header then gets no link.
     */
    private String h5Url;
    private ViewStub emptyViewStub;
    /**
     * Inflated at most once from emptyViewStub, on the first empty result, and null until then.
     */
    private View emptyView;
    private GiftArcHeaderView arcHeaderView;
    private long userId;
    private DataLogin userInfo;
    private String fromType;
    private int rootHashCode;
    private boolean canLight;
    private boolean liveSource;
    /**
     * Kept from the last atlas delivery for onQueryClick; null before any atlas list has arrived.
     */
    private DataGlobalRaceTierInfo globalRaceTierInfo;
    private GiftAtlasListener giftAtlasListener;
    private OnGiftOperationListener giftOperationListener;

    /**
     * Posts a sticky event carrying the state and this fragment's tag, but only when the fragment
     * was created with liveSource set; initData sends true and reset sends false.
     */
    private void sendAwakeEvent(boolean state) {
        if (!liveSource) {
            return;
        }
        EventBusHelper.postSticky(new OptionalMessage(state, getFragmentTag()));
    }

    /**
     * Passes the tabs and the resolved race id up only when the parent is a GiftAtlasArcDialog;
     * when standalone or inside another parent, nothing happens.
     */
    private void showArcDialogData(List<DataPrinoLiaTab> tabs, long raceTypeId) {
        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof GiftAtlasArcDialog)) {
            return;
        }
        ((GiftAtlasArcDialog) parentFragment).initArcData(tabs, raceTypeId);
    }

    /**
     * A ViewStub can inflate only once, so the inflated view is cached and only toggled
     * afterwards; a non-empty result before any empty one never inflates it.
     */
    private void showEmptyState(boolean isEmpty) {
        if (isEmpty && emptyView == null) {
            emptyView = emptyViewStub.inflate();
        }

        if (emptyView != null) {
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * With no parent, removes this fragment from its own manager; a DialogFragment parent is
     * dismissed allowing state loss; any other parent is removed from its manager.
     */
    private void dismissDialog() {
        Fragment parentFragment = getParentFragment();

        if (parentFragment == null) {
            FragmentTransitionUtils.removeFragment(getFragmentManager(), this);
        } else {
            if (parentFragment instanceof DialogFragment) {
                ((DialogFragment) parentFragment).dismissAllowingStateLoss();
            } else {
                FragmentTransitionUtils.removeFragment(parentFragment.getFragmentManager(), parentFragment);
            }
        }
    }

    /**
     * Must run before inflateContentView, because the adapter takes canLight and the requests take
     * userId. With no arguments, all fields keep their defaults (0, null, false) and no awake
     * event is sent.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getLong(KEY_UID);
            Serializable userInfoData = bundle.getSerializable(KEY_USER_INFO);
            // userInfo stays null unless the argument is a DataLogin, and getUserNickname then
            // yields an empty string.
            if (userInfoData instanceof DataLogin) {
                userInfo = (DataLogin) userInfoData;
            }
            fromType = bundle.getString(KEY_FROM_TYPE);
            rootHashCode = bundle.getInt(KEY_ROOT_HASH_CODE);
            canLight = bundle.getBoolean(KEY_CAN_LIGHT);
            liveSource = bundle.getBoolean(KEY_LIVE_SOURCE);
            sendAwakeEvent(true);
        }
    }

    /**
     * Returns the collection items whose race type equals raceTypeId, plus how many of those are
     * light-finished; null items and items with a null race type are skipped. Example: items with
     * race types 3, 3 and 5, where only the first is finished, filtered by 3, give a two-item list
     * and a count of 1.
     */
    private Pair<List<DataGiftCollectionAtlas>, Integer> filterCollectionByRace(
            long raceTypeId, List<DataGiftCollectionAtlas> source
    ) {
        List<DataGiftCollectionAtlas> filteredList = new ArrayList<>();
        int count = 0;
        if (source == null || source.isEmpty()) {
            return new Pair<>(filteredList, 0);
        }
        for (DataGiftCollectionAtlas item : source) {
            if (item == null) {
                continue;
            }
            Long raceType = item.getRaceType();
            // The null check comes first so that unboxing the Long in the comparison cannot throw.
            if (raceType != null && raceType == raceTypeId) {
                filteredList.add(item);
                if (item.isLightFinish()) {
                    count++;
                }
            }
        }
        return new Pair<>(filteredList, count);
    }

    /**
     * Keeps unlit entries whose gift card race type matches, and drops entries without a card.
     * Empty or null input gives a new empty list, never null.
     */
    private List<DataGiftAtlas> filterGreyListByRace(long raceTypeId, List<DataGiftAtlas> source) {
        List<DataGiftAtlas> result = new ArrayList<>();
        if (source == null || source.isEmpty()) {
            return result;
        }
        for (DataGiftAtlas item : source) {
            if (item == null) {
                continue;
            }
            DataPrinoLiaCard card = item.getGiftCardResp();
            if (card != null && card.getRaceType() == raceTypeId) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Applies the same card race-type match as filterGreyListByRace, here to the lit entries.
     */
    private List<DataGiftAtlas> filterLightListByRace(long raceTypeId, List<DataGiftAtlas> source) {
        List<DataGiftAtlas> result = new ArrayList<>();
        if (source == null || source.isEmpty()) {
            return result;
        }
        for (DataGiftAtlas item : source) {
            if (item == null) {
                continue;
            }
            DataPrinoLiaCard card = item.getGiftCardResp();
            if (card != null && card.getRaceType() == raceTypeId) {
                result.add(item);
            }
        }
        return result;
    }

    private String getUserNickname() {
        String nickName = "";
        if (userInfo != null) {
            nickName = userInfo.getNickname();
        }
        return nickName;
    }

    /**
     * Uses seven columns in phone landscape and four otherwise. The adapter receives the same span
     * count and orientation flag as the layout manager. Removing the item animator disables change
     * animations when setData refreshes the grid.
     */
    private void setupRecyclerView() {
        boolean isLand = isPhoneLand();
        int spanCount = isLand ? 7 : 4;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        atlasAdapter = new GiftAtlasAdapter(canLight, isLand, spanCount);
        atlasAdapter.setOnItemClickListener(this);
        atlasAdapter.setClickListener(this);
        atlasAdapter.setRaceTierCallback(this);
        recyclerView.setAdapter(atlasAdapter);
        recyclerView.setItemAnimator(null);
    }

    @NonNull
    private View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        // The header's clicks come back through onClick; the header is null-checked here and again
        // in showAtlasAndCollection.
        View view = inflater.inflate(R.layout.live_dialog_gift_atlas, container, false);
        skeletonContainer = view.findViewById(R.id.skeleton_view);
        recyclerView = view.findViewById(R.id.rv_gift);
        emptyViewStub = view.findViewById(R.id.vs_empty_view);
        arcHeaderView = view.findViewById(R.id.view_arc_header);
        if (arcHeaderView != null) {
            arcHeaderView.setClickCallback(this);
        }
        setupRecyclerView();
        return view;
    }

    /**
     * Uses the presenter's current race id. When none is set (0 or less), the first tab flagged
     * isAllRaceType becomes the selection and its id is returned. selectRaceTier does not
     * redeliver when moving away from 0, so calling it from inside showAtlasAndCollection does not
     * re-enter that method. If no tab qualifies, the result stays 0, which disables filtering.
     */
    private long resolveRaceTypeId(List<DataPrinoLiaTab> classificationList) {
        long currentRaceTypeId = 0L;
        if (mPresenter != null) {
            currentRaceTypeId = mPresenter.getRaceTypeId();
        }
        if (currentRaceTypeId <= 0L && classificationList != null && !classificationList.isEmpty()) {
            for (DataPrinoLiaTab tab : classificationList) {
                if (tab != null && tab.isAllRaceType()) {
                    long tabId = tab.getId();
                    if (mPresenter != null) {
                        mPresenter.selectRaceTier(tabId, tab);
                    }
                    return tabId;
                }
            }
        }
        return currentRaceTypeId;
    }

    /**
     * Arguments are read back by initData; a missing boolean reads as false and a missing uid as
     * 0.
     */
    public static GiftAtlasFragment newInstance(long uid,
                                                DataLogin userInfo,
                                                String fromType,
                                                int rootHashCode,
                                                boolean canLight,
                                                boolean liveSource) {
        GiftAtlasFragment fragment = new GiftAtlasFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_UID, uid);
        args.putSerializable(KEY_USER_INFO, userInfo);
        args.putString(KEY_FROM_TYPE, fromType);
        args.putInt(KEY_ROOT_HASH_CODE, rootHashCode);
        args.putBoolean(KEY_CAN_LIGHT, canLight);
        args.putBoolean(KEY_LIVE_SOURCE, liveSource);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing without a good id. The tracking event is still sent when no listener is set.
     */
    private void onCollectionAtlasClick(DataGiftCollectionAtlas collectionAtlas) {
        if (collectionAtlas == null) {
            return;
        }
        Long goodId = collectionAtlas.getGoodId();
        if (goodId == null) {
            return;
        }
        if (giftAtlasListener != null) {
            giftAtlasListener.onShowGiftCollectBookDialog(userId, collectionAtlas.getGoodId());
        }
        getPresenter().trackCollectibleGiftClick(getContext(), collectionAtlas.getGoodId(), userId);
    }

    /**
     * Opens the group member dialog with the item's tab id as the page index; with no goods data,
     * neither the dialog nor tracking happens.
     */
    private void onGroupAtlasClick(DataGiftAtlas item, int currentPageIndex) {
        DataGoods goodsResp = item.getGoodsResp();
        if (goodsResp == null) {
            return;
        }
        if (giftAtlasListener != null) {
            giftAtlasListener.onShowGiftGroupMemberDialog(userId, getUserNickname(), goodsResp.getId(), currentPageIndex, fromType);
        }
        trackGiftMapGiftClick("0");
    }

    /**
     * Does nothing in phone landscape. Example: fromType "0" gives sourceType 4, while "1" or null
     * gives 3. Tracking is skipped whenever it returns early.
     */
    private void onGoodsAtlasClick(DataGoods goodsResp) {
        if (goodsResp == null) {
            return;
        }
        if (isPhoneLand()) {
            return;
        }
        if (giftOperationListener != null) {
            DataBigCardParam param = new DataBigCardParam();
            param.receiveId = userId;
            param.sourceType = FROM_TYPE_DEFAULT.equals(fromType) ? 4 : 3;
            giftOperationListener.onGiftCardClick(userId, goodsResp.getId(), 0, param);
        }
        trackGiftMapGiftClick("1");
    }

    /**
     * Nulls the field after removal so that later calls return at once.
     */
    private void releaseSkeletonView() {
        if (skeletonContainer == null) {
            return;
        }
        ViewUtils.removeFromParent(skeletonContainer);
        skeletonContainer = null;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initData();
        View view = inflateContentView(inflater, container);
        getPresenter().requestGiftAtlas2(userId);
        getPresenter().requestCollectionList(userId);
        trackGiftMapShow();
        return view;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2().j(skeletonContainer).i(R.layout.live_skeleton_layout_gift_atlas_list).d();
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    private void trackAchievementsIconClick() {
        HashMap<String, String> hashMap = new HashMap<>(4);
        hashMap.put("anchorId", String.valueOf(userId));
        hashMap.put("iconposition", "3");
        getPresenter().trackEvent(getContext(), "achievements_icon_click", "1", hashMap);
    }

    /**
     * The parameter records which tap fired: "0" for lit group items, "1" for unlit goods, "2" for
     * light-up clicks.
     */
    private void trackGiftMapGiftClick(String iconid) {
        HashMap<String, String> hashMap = new HashMap<>(2);
        hashMap.put("fromType", iconid);
        getPresenter().trackEvent(getContext(), "click_gift_map_gift", "1", hashMap);
    }

    private void trackGiftMapShow() {
        HashMap<String, String> hashMap = new HashMap<>(4);
        hashMap.put("fromType", fromType);
        hashMap.put("anchorId", String.valueOf(userId));
        getPresenter().trackEvent(getContext(), "gift_map_show", "3", hashMap);
    }

    @Override
    protected GiftAtlasPresenter createPresenter() {
        return new GiftAtlasPresenter();
    }

    /**
     * True only on a non-tablet whose activity requests landscape or sensor landscape; a detached
     * fragment counts as portrait.
     */
    public boolean isPhoneLand() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        return !DeviceUtils.isTabletDevice2(activity) &&
                (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        || activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void showAtlasAndCollection(DataGiftAtlasList giftAtlasList, DataGiftCollectionResp collectionResp) {
        hideSkeleton();
        if (giftAtlasList == null && collectionResp == null) {
            showEmptyState(true);
            return;
        }

        List<DataGiftCollectionAtlas> collectionAtlasList = null;
        int collectionAchieveNum = 0;
        List<DataGiftAtlas> lightList = null;
        List<DataGiftAtlas> greyList = null;
        String lightTipText = null;
        List<DataPrinoLiaTab> classificationList = null;
        DataPrinoLiaTab currentTab;
        DataUserGiftCardResp lightUserGiftCardResp = null;
        DataAlbumAchievementInfo achievementInfo = null;
        if (giftAtlasList != null) {
            lightUserGiftCardResp = giftAtlasList.getLightUserGiftCardResp();
            lightTipText = giftAtlasList.getLightTipText();
            h5Url = giftAtlasList.getH5Url();
            lightList = giftAtlasList.getLightList();
            greyList = giftAtlasList.getGreyList();
            classificationList = giftAtlasList.getClassificationList();
            achievementInfo = giftAtlasList.getAchievement();
            globalRaceTierInfo = giftAtlasList.getGlobalRaceTierInfo();
        }
        // The collection count comes from the server's lightNum here; when a race filter applies,
        // it is replaced by a counted value.
        if (collectionResp != null) {
            collectionAtlasList = collectionResp.getCollectibleGoodRespList();
            Integer lightNum = collectionResp.getLightNum();
            if (lightNum != null) {
                collectionAchieveNum = lightNum;
            }
        }
        long raceTypeId = resolveRaceTypeId(classificationList);
        currentTab = null;

        if (mPresenter != null) {
            currentTab = mPresenter.getSelectedTab();
        }
        // Filtering applies only for a positive race id on a tab that is not the all-races tab.
        // Example: with race 12 selected on a specific tab, the lit, unlit and collection lists
        // keep only race-12 items and the header link is dropped. On the all-races tab, the lists
        // pass through unchanged.
        if (raceTypeId > 0L && currentTab != null && !currentTab.isAllRaceType()) {
            lightList = filterLightListByRace(raceTypeId, lightList);
            greyList = filterGreyListByRace(raceTypeId, greyList);
            Pair<List<DataGiftCollectionAtlas>, Integer> pair = filterCollectionByRace(
                    raceTypeId,
                    collectionAtlasList
            );
            collectionAtlasList = pair.getFirst();
            collectionAchieveNum = pair.getSecond();
            h5Url = null;
        }
        int collectionSize = collectionAtlasList != null ? collectionAtlasList.size() : 0;

        boolean isGreyEmpty = greyList == null || greyList.isEmpty();
        boolean isLightEmpty = lightList == null || lightList.isEmpty();
        boolean isCollectionEmpty = collectionSize == 0;
        // The empty view appears only when the lit, unlit and collection lists are all empty after
        // filtering.
        showEmptyState(isGreyEmpty && isLightEmpty && isCollectionEmpty);

        // Tabs are sent to a parent arc dialog even when the lists are empty.
        showArcDialogData(classificationList, raceTypeId);
        if (atlasAdapter != null) {
            atlasAdapter.setData(collectionAtlasList,
                    collectionAchieveNum,
                    lightList,
                    greyList,
                    lightTipText,
                    currentTab,
                    lightUserGiftCardResp
            );
        }

        if (arcHeaderView != null) {
            String currentTabName = "";
            if (currentTab != null) {
                currentTabName = currentTab.getName();
            }
            arcHeaderView.setData(
                    currentTabName,
                    userInfo,
                    achievementInfo,
                    h5Url
            );
        }
    }

    /**
     * Only the atlas list is refetched; the collection list cached in the presenter is delivered
     * again along with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAwakeChanged(GiftWakeInfo giftWakeInfo) {
        if (getPresenter() == null || giftWakeInfo == null) {
            return;
        }
        if (giftWakeInfo.giftId == GiftWakeInfo.wakeTypeFirst ||
                giftWakeInfo.giftId == GiftWakeInfo.wakeTypeSecond) {
            getPresenter().requestGiftAtlas2(userId);
        }
    }

    @Override
    @NonNull
    public String getFragmentTag() {
        return "GiftAtlasFragment";
    }

    @Override
    public void hideSkeleton() {
        super.hideSkeleton();
        if (skeletonContainer != null) {
            // Removal is posted, so it runs on a later pass of the view's message queue; because
            // releaseSkeletonView nulls the field, repeated calls do nothing.
            skeletonContainer.post(() -> releaseSkeletonView());
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Lit items open the group dialog, unlit items open the gift card, and collectible items
        // open the collection dialog; a null item is ignored.
        BaseDataGiftAtlas item = atlasAdapter.getItem(position);
        if (item == null) {
            return;
        }
        if (item instanceof DataGiftAtlas) {
            DataGiftAtlas atlas = (DataGiftAtlas) item;
            // 点击的当前位于第几个tab
            int currentPageIndex = atlas.getTabId();
            // The adapter's view type, not the item class, decides between the two atlas actions;
            // other view types are ignored.
            if (atlasAdapter.getItemViewType(position) == GiftAtlasAdapter.TYPE_LIGHT_ITEM) {
                onGroupAtlasClick(atlas, currentPageIndex);
            } else if (atlasAdapter.getItemViewType(position) == GiftAtlasAdapter.TYPE_UNLIGHT_ITEM) {
                onGoodsAtlasClick(atlas.getGoodsResp());
            }
        } else if (item instanceof DataGiftCollectionAtlas) {
            onCollectionAtlasClick((DataGiftCollectionAtlas) item);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void bindTab(long raceTypeId, @NonNull DataPrinoLiaTab tab) {
        // Passes the tab choice to the presenter, which redelivers the cached data filtered for
        // the new tab once a race id has already been set.
        mPresenter.selectRaceTier(raceTypeId, tab);
    }

    @Override
    public RecyclerView.OnScrollListener getScrollListener() {
        return com.solrino.sharedbox.person.giftatlas.GiftAtlasView.GiftAtlasViewDefaults.getScrollListener(this);
    }

    @Override
    public void setHeaderAlpha(float offset) {
        com.solrino.sharedbox.person.giftatlas.GiftAtlasView.GiftAtlasViewDefaults.setHeaderAlpha(this, offset);
    }

    @Override
    public void selectTab(Long raceType, long selectedId) {
        com.solrino.sharedbox.person.giftatlas.GiftAtlasView.GiftAtlasViewDefaults.selectTab(this, raceType, selectedId);
    }

    @Override
    public void reset() {
        // Sends the closing awake event; like the opening one in initData, it is posted only for a
        // live source.
        sendAwakeEvent(false);
    }

    @Override
    public boolean isEmpty() {
        return com.solrino.sharedbox.person.giftatlas.GiftAtlasView.GiftAtlasViewDefaults.isEmpty(this);
    }

    @Override
    public boolean canLoadMore() {
        return com.solrino.sharedbox.person.giftatlas.GiftAtlasView.GiftAtlasViewDefaults.canLoadMore(this);
    }

    @Override
    public void setUserId(long raceTypeId) {
        com.solrino.sharedbox.person.giftatlas.GiftAtlasView.GiftAtlasViewDefaults.setUserId(this, raceTypeId);
    }

    /**
     * Forwards the position and fromType to the listener, and tracks the click even without a
     * listener.
     */
    @Override
    public void onAtlasClick(int position, String fromType) {
        if (giftAtlasListener != null) {
            giftAtlasListener.onLightUpGift(userId, position, fromType);
        }
        trackGiftMapGiftClick("2");
    }

    @Override
    public void onQueryClick() {
        // Opens the global race-tier dialog in this fragment's child manager with the info kept
        // from the last delivery, which can still be null.
        ServiceHub.getInstance().getPersonModuleService().showGlobalRaceTierDialog(getChildFragmentManager(), globalRaceTierInfo);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        // Acts only on the achievement area and only when a listener is set. The host is dismissed
        // first, then the task dialog is requested with task id 0.
        if (id == R.id.ach_layout && giftAtlasListener != null) {
            dismissDialog();
            giftAtlasListener.onShowGiftAtlasTaskDialog(userId, 0L);
            trackAchievementsIconClick();
        }
    }

    public void setOnGiftOperationListener(OnGiftOperationListener listener) {
        this.giftOperationListener = listener;
    }

    public void setGiftAtlasListener(GiftAtlasListener giftAtlasListener) {
        this.giftAtlasListener = giftAtlasListener;
    }

    @Override
    public void onDestroy() {
        // Drops both listeners so that the hosts are no longer referenced after destruction.
        super.onDestroy();
        giftAtlasListener = null;
        giftOperationListener = null;
    }
}
