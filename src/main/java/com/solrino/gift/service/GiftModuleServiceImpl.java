/*
 * Implements the gift panel service as a facade: nearly every method forwards straight to a
 * singleton in the gift module, mainly BackPackGuideManager for guide flags, GiftPanelManager for
 * panel data, balance and guard-group caches, and GiftTrackHelper for tracking state. Because the
 * state lives in those singletons and not in this class, a value set through one call, such as a
 * guard group map or a balance, is what later getters return. The methods with their own logic
 * walk a fragment's parent chain to find a host that can show the gift panel or a user card, build
 * the gift rank list URL, register the WebView JavaScript bridge, and report analytics once
 * newbie-guide resources signal readiness.
 */
package com.solrino.gift.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LongSparseArray;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.DataReGiftUsers;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.guard.DataFansGroupDailyTask;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.live.bubble.DataLiveBubble;
import com.solrino.gift.quavivio.utils.GiftAudioPlayer;
import com.solrino.gift.groupgift.GroupGiftUtilsKt;
import com.solrino.gift.guide.BackPackGuideManager;
import com.solrino.gift.guide.NewbieGuideManager;
import com.solrino.gift.listener.BackpackCallback;
import com.solrino.gift.listener.IShowGiftPanel;
import com.solrino.gift.listener.IShowUserCard;
import com.solrino.gift.manager.BubbleDataManager;
import com.solrino.gift.manager.BackpackManager;
import com.solrino.gift.manager.GiftPanelManager;
import com.solrino.gift.panel.BaseGiftPresenter;
import com.solrino.gift.panelpage.atlastask.AtlasTaskDialog;
import com.solrino.gift.show.bomb.SmallGiftFullScreenSpriteView;
import com.solrino.gift.utils.GiftSelectedPositionUtils;
import com.solrino.gift.utils.JumpGiftPanelManager;
import com.solrino.gift.utils.LiveLottieGiftBuriedPointUtils;
import com.solrino.gift.utils.WebTypeH5JumpUtil;
import com.solrino.gift.webView.GiftJavaScriptInterface;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.GiftPanelService;
import app.config7.SchemeUrls;
import gachapon.GachaponListener;
import guard.GuardGroupView2;
import track.analytics.GiftTrackHelper;

import com.solrino.analytics.track.TrackNode;

public class GiftModuleServiceImpl implements GiftPanelService {

    /**
     * Caps the parent-fragment walk: the loop checks the starting fragment at i = 0 and then up to
     * four ancestors, so five fragments in all before giving up.
     */
    private static final int MAX_FIND_AND_FRAGMENT_NUM = 5;

    /**
     * Returns false and dismisses nothing when no host is found, so a failed lookup leaves the
     * calling dialog open; on success the dialog that made the request is closed before the host
     * opens the panel on the given gift.
     */
    @Override
    public boolean showGiftPanelLocateGift(Context context, Fragment parentFragment,
                                           long giftId, long index, int tabPage, int pairCount) {
        IShowGiftPanel iShowGiftPanel = findGiftPanel(context, parentFragment);
        if (null != iShowGiftPanel) {
            // dismissAllowingStateLoss is used because a plain dismiss throws if the fragment's
            // state has already been saved.
            if (parentFragment instanceof DialogFragment) {
                ((DialogFragment) parentFragment).dismissAllowingStateLoss();
            }
            iShowGiftPanel.showGiftPanelLocateGift(giftId, index, tabPage, pairCount);
            return true;
        }
        return false;
    }

    @Override
    public void showAtlasTaskDialog(FragmentManager manager, long giftId, long giftTabModuleType) {
        AtlasTaskDialog.showDialog(manager, giftId, giftTabModuleType, false, null);
    }

    /**
     * 获取礼物面板
     *
     * @param context              上下文
     * @param currentParentFragment 使用礼物模块的页面对应的当前父类fragment
     */
    private IShowGiftPanel findGiftPanel(Context context, Fragment currentParentFragment) {
        IShowGiftPanel mIShowGiftPanel = null;
        // An activity-level host takes precedence: when the Context implements the interface, the
        // fragment chain is not examined at all.
        if (context instanceof IShowGiftPanel) {
            mIShowGiftPanel = (IShowGiftPanel) context;
        } else {
            Fragment parentFragment = currentParentFragment;
            // The loop stops at the first match, at a null parent (root fragment reached), or
            // after MAX_FIND_AND_FRAGMENT_NUM fragments, whichever comes first; a host higher than
            // that returns null.
            for (int i = 0; i < MAX_FIND_AND_FRAGMENT_NUM && parentFragment != null; i++) {
                if (parentFragment instanceof IShowGiftPanel) {
                    mIShowGiftPanel = (IShowGiftPanel) parentFragment;
                    break;
                }
                parentFragment = parentFragment.getParentFragment();
            }
        }
        return mIShowGiftPanel;
    }

    @Override
    public int showGroupGiftPageType(String targetType) {
        return GroupGiftUtilsKt.getPageType(targetType);
    }

    /**
     * This setter and the ones below it up to setFirstCharge only forward a flag to the
     * BackPackGuideManager singleton, which isNeedPackGuide and isOnPackGuide then read back from
     * the same shared instance.
     */
    @Override
    public void setOnRequestMic(boolean isOnRequestMic) {
        BackPackGuideManager.getInstance().setOnRequestMic(isOnRequestMic);
    }

    @Override
    public void setOnQA(boolean isOnQA) {
        BackPackGuideManager.getInstance().setOnQA(isOnQA);
    }

    @Override
    public void setOnShare(boolean isOnShare) {
        BackPackGuideManager.getInstance().setOnShare(isOnShare);
    }

    @Override
    public void setOnKeyboard(boolean isOnKeyboard) {
        BackPackGuideManager.getInstance().setOnKeyboard(isOnKeyboard);
    }

    @Override
    public boolean isNeedPackGuide() {
        return BackPackGuideManager.getInstance().isNeedPackGuide();
    }

    @Override
    public boolean isOnPackGuide() {
        return BackPackGuideManager.getInstance().isOnPackGuide();
    }

    @Override
    public void completeGuide() {
        BackPackGuideManager.getInstance().completeGuide();
    }

    @Override
    public void setOrientation(int orientation) {
        BackPackGuideManager.getInstance().setOrientation(orientation);
    }

    @Override
    public void setOnGuardGuide(boolean isOnGuardGuide) {
        BackPackGuideManager.getInstance().setOnGuardGuide(isOnGuardGuide);
    }

    @Override
    public void setShowGift(boolean isShowGift) {
        BackPackGuideManager.getInstance().setShowGift(isShowGift);
    }

    @Override
    public void receiveLuckCatSuccess(String userIds) {
        BackPackGuideManager.getInstance().receiveLuckCatSuccess(userIds);
    }

    @Override
    public void setFirstCharge(boolean isFirstCharge) {
        BackPackGuideManager.getInstance().setFirstCharge(isFirstCharge);
    }

    /**
     * This overload calls showPanel, while the overload that takes continuousMode calls
     * loadPanelData, so the two preload entry points do not share a code path.
     */
    @Override
    public void preloadGiftPanelData(String tab, int actionType, int tabPage, long roomId, long index, long anchorId) {
        GiftPanelManager.getInstance().showPanel(tab, actionType, tabPage, roomId, index, anchorId);
    }

    @Override
    public void handleActivityPanelOpen(Context context, String h5Url) {
        WebTypeH5JumpUtil.handleActivityPanelOpen(context, h5Url);
    }

    @Override
    public void handleActivityPanelOpen(Context context, String h5Url, boolean onGoingShow, String panelTitle, int pageType) {
        WebTypeH5JumpUtil.handleActivityPanelOpen(context, h5Url, onGoingShow, panelTitle, pageType);
    }

    @Override
    public void preloadGiftPanelData(String tab, int actionType, int tabPage, long roomId, long index, long anchorId, int continuousMode) {
        GiftPanelManager.getInstance().loadPanelData(tab, actionType, tabPage, roomId, index, anchorId, continuousMode);
    }

    /**
     * The send-from, user type, from type and shut-up entries are stored in the GiftTrackHelper
     * singleton, so getFromType, getUserType and getShutUpType return whatever was last set by any
     * caller.
     */
    @Override
    public void setGiftSendFromType(String store_gift) {
        GiftTrackHelper.getInstance().setSendFrom(store_gift);
    }

    @Override
    public void setUserType(String userType) {
        GiftTrackHelper.getInstance().setUserType(userType);
    }

    @Override
    public void setFromType(int fromType) {
        GiftTrackHelper.getInstance().setFromType(fromType);
    }

    @Override
    public void deleteShutUp(long receiveUid) {
        GiftTrackHelper.getInstance().deleteShutUp(receiveUid);
    }

    @Override
    public void addShutUp(long receiveUid, boolean isShutUp) {
        GiftTrackHelper.getInstance().addShutUp(receiveUid, isShutUp);
    }

    @Override
    public void clearShutUp() {
        GiftTrackHelper.getInstance().clearShutUp();
    }

    @Override
    public int getFromType() {
        return GiftTrackHelper.getInstance().getFromType();
    }

    @Override
    public String getUserType() {
        return GiftTrackHelper.getInstance().getUserType();
    }

    @Override
    public String getShutUpType(long receiveId) {
        return GiftTrackHelper.getInstance().getShutUpType(receiveId);
    }

    @Override
    public void giftShowTrackModelReport(Context context, DataGoods goods, Map<String, String> packingParams) {
        GiftTrackHelper.getInstance().reportGiftShow(context, goods, packingParams);
    }

    /**
     * Compares with the literal on the left, so a null type yields false instead of throwing; only
     * the exact string "2" counts as shut up.
     */
    @Override
    public boolean isShutUp(String type) {
        return "2".equals(type);
    }

    @Override
    public void checkUserBatchBuyFans(String roomId, long landId, long receiveUid, GuardGroupView2 guardGroupView2) {
        GiftPanelManager.getInstance().checkBatchBuyFans(roomId, landId, receiveUid, guardGroupView2);
    }

    /**
     * Nothing is reported at call time; the listener waits for NewbieGuideManager to signal a
     * resource readiness change, and only then sends both events.
     */
    @Override
    public void checkGrayUserAndReport(Context context, String userNewUuid, Map<String, String> subPageInfo, long userUid) {
        NewbieGuideManager.getInstance().addListener(new NewbieGuideManager.ResReadyListener() {
            @Override
            public void onResReadyChanged(boolean isResReady) {
                // The listener removes itself first so each call reports once; calling this method
                // twice before the signal arrives registers two listeners and produces two
                // reports.
                NewbieGuideManager.getInstance().removeListener(this);
                Map<String, String> packingParams = new HashMap<>(4);
                packingParams.put("uid", "" + userUid);
                packingParams.put("type", "0");
                // isGray is the inverse of readiness: ready resources give "0", missing ones give
                // "1".
                packingParams.put("isGray", isResReady ? "0" : "1");
                AnalyticsManager.getInstance().createEvent("default", "index_recommend_show")
                        .setSource(userNewUuid)
                        .setExtension(packingParams)
                        .setNowPageData(subPageInfo)
                        .setEventType("7")
                        .report();
                // Unlike the first event, this one uses the createEvent overload that takes the
                // Context captured from the enclosing call.
                AnalyticsManager.getInstance().createEvent(context, "default", "entranceList_show").setSource(userNewUuid).setEventType("3").report();
            }
        });
    }

    @Override
    public boolean isFastClick() {
        // Delegates the debounce decision to BackpackManager, so rapid clicks are judged against
        // its shared timing state.
        return BackpackManager.getSharedInstance().isDebounced();
    }

    @Override
    public String jointResPath(String sourcePath) {
        return NewbieGuideManager.getInstance().getFilePath(sourcePath);
    }

    @Override
    public void setNewbieGuideGrayUser(boolean isUser) {
        NewbieGuideManager.getInstance().setNewbieGuideGrayUser(isUser);
    }

    /**
     * Both removals go through JumpGiftPanelManager by fragment tag, so fragments added under
     * other tags stay in place.
     */
    @Override
    public void dismissGiftFragment(FragmentManager manager) {
        //关闭礼物面板
        JumpGiftPanelManager.getInstance().removeGiftFragmentByTag(manager, "BaseGiftPanelFragment");
        //关闭图鉴全列表等相关弹窗
        JumpGiftPanelManager.getInstance().removeGiftFragmentByTags(manager, "GiftAtlasDialog", "GiftGroupMemberDialog");
    }

    @Override
    public void gachaponGo(DataGoods dataGoods, int rechargeGIndex, String fromPage, int fromType, long landUid, long giftReceiveId, GachaponListener iGachaponCallback) {
        // The listener is cast to BackpackCallback, so callers must pass an object that implements
        // both interfaces or a ClassCastException is thrown here.
        BackpackManager.getSharedInstance().payGashaponGo(dataGoods, rechargeGIndex, fromPage, fromType, landUid, giftReceiveId, (BackpackCallback) iGachaponCallback);
    }

    @Override
    public long getUserTotalBalance() {
        return GiftPanelManager.getInstance().getTotalBalance();
    }

    @Override
    public void setGiftSelectedPosition(int position, long index) {
        GiftSelectedPositionUtils.setGiftPosition(position, index);
    }

    @Override
    public void setGiftSelectedPosition(int position, long index, boolean isSelectNew) {
        GiftSelectedPositionUtils.setGiftPositionWithAnim(position, index, isSelectNew);
    }

    /**
     * The getter, setter and release methods in this group all act on the single guard group map
     * held by GiftPanelManager.
     */
    @Override
    public LongSparseArray<List<DataUserGuardGroupInfo>> getReceiverGuardGroupList() {
        return GiftPanelManager.getInstance().getGuardGroupMap();
    }

    @Override
    public DataUserGuardGroupInfo getDataUserGuardGroupInfo(long receiverUid, long roomId) {
        return GiftPanelManager.getInstance().getGuardGroupInfo(receiverUid, roomId);
    }

    @Override
    public void setReceiverGuardGroupList(LongSparseArray<List<DataUserGuardGroupInfo>> longSparseArray) {
        GiftPanelManager.getInstance().setGuardGroupMap(longSparseArray);
    }

    @Override
    public void releaseReceiverGuardGroupList() {
        GiftPanelManager.getInstance().clearGuardGroupMap();
    }

    @Override
    public void setGuardGroupTaskRespList(long receiverUid, long roomId, List<DataFansGroupDailyTask> respMap) {
        GiftPanelManager.getInstance().updateGuardTasks(receiverUid, roomId, respMap);
    }

    @Override
    public LongSparseArray<Integer> getTaskGoodsListMap() {
        return GiftPanelManager.getInstance().getTaskGoodsTypes();
    }

    @Override
    public void addGroupTaskData(long taskId, int curNum) {
        GiftPanelManager.getInstance().addTaskGoodsType(taskId, curNum);
    }

    @Override
    public void trackModelReport(TrackNode node, Context context, String block, String position, String type, Map<String, String> map, Map<String, String> map1) {
        GiftTrackHelper.getInstance().trackEvent(node, context, block, position, type, map, map1);
    }

    /**
     * Clears only the task goods type map filled through addGroupTaskData; the guard group map
     * itself is cleared by releaseReceiverGuardGroupList.
     */
    @Override
    public void releaseReceiverGuardGroupCacheData() {
        GiftPanelManager.getInstance().clearTaskGoodsTypes();
    }

    @Override
    public long getGiftReceiveId() {
        // Reads a static field of BaseGiftPresenter, so the value is shared by all presenters and
        // reflects whichever one wrote it last.
        return BaseGiftPresenter.receiverUid;
    }

    @Override
    public void setGiftReceiverList(long receiverUid, DataReGiftUsers dataReGiftUsers) {
        GiftPanelManager.getInstance().putReGiftUsers(receiverUid, dataReGiftUsers);
    }

    @Override
    public void updateUserTotalBalance(long balance) {
        GiftPanelManager.getInstance().updateTotalBalance(balance);
    }

    @Override
    public DataReGiftUsers getGiftReceiverList(long roomId) {
        return GiftPanelManager.getInstance().getReGiftUsers(roomId);
    }

    @Override
    public DataLiveBubble getBarrageBubbleData() {
        return BubbleDataManager.getInstance().nextBarrageBubble();
    }

    @Override
    public void loadGiftBubbleList(String clickLabel) {
        BubbleDataManager.getInstance().fetchBubbles(clickLabel);
    }

    @Override
    public String getGiftDownloadEntrance(int playType) {
        return LiveLottieGiftBuriedPointUtils.getSendStatus(playType);
    }

    /**
     * Unlike the gift panel lookup, this search does not consult the Context and does not dismiss
     * any dialog; it returns false when no host is found within the walk limit.
     */
    @Override
    public boolean showUserCardDialog(Fragment currentFragment, long uid, String fromPage) {
        IShowUserCard iShowUserCard = findUserCardHost(currentFragment);
        if (null != iShowUserCard) {
            iShowUserCard.showUserCard(uid, fromPage);
            return true;
        }
        return false;
    }

    /**
     * 查找可显示用户卡片的父级fragment
     */
    private IShowUserCard findUserCardHost(Fragment currentParentFragment) {
        IShowUserCard iShowUserCard = null;
        Fragment parentFragment = currentParentFragment;
        // Uses the same bounded walk as findGiftPanel: the starting fragment plus at most four
        // ancestors.
        for (int i = 0; i < MAX_FIND_AND_FRAGMENT_NUM && parentFragment != null; i++) {
            if (parentFragment instanceof IShowUserCard) {
                iShowUserCard = (IShowUserCard) parentFragment;
                break;
            }
            parentFragment = parentFragment.getParentFragment();
        }
        return iShowUserCard;
    }

    @Override
    public boolean isCustomComboSwitcher() {
        return GiftPanelManager.getInstance().isCustomComboEnabled();
    }

    @Override
    public boolean isCombGift(DataGoods mGiftViewMode, int mIndex) {
        return GiftPanelManager.getInstance().hasCombo(mGiftViewMode, mIndex);
    }

    @Override
    public void addGiftJavaScriptInterface(WebView mWebView, Fragment mParentFragment) {
        // Silently does nothing when either argument is null, so no bridge object is registered
        // for that WebView.
        if (null != mWebView && null != mParentFragment) {
            // The bridge receives weak references, so it does not keep the WebView or fragment
            // reachable after they are destroyed; it is exposed under the name from
            // getGiftJavaScriptInterfaceName, which page scripts must use.
            mWebView.addJavascriptInterface(new GiftJavaScriptInterface(new WeakReference<>(mWebView),
                            new WeakReference<>(mParentFragment))
                    , getGiftJavaScriptInterfaceName());
        }
    }

    @Override
    public String getGiftJavaScriptInterfaceName() {
        return "giftJsInterface";
    }

    @Override
    public void jumpGiftRankListPage(Context mContext, int giftId, long goodsId, long receiverId, int source, int type, boolean isOnGoingShow) {
        // isOnGoingShow only selects the base URL; the page is then opened with onGoingShow false
        // and an empty title regardless.
        String giftRankListUrl = SchemeUrls.giftRankUrl(isOnGoingShow);
        // The gift id goes into the "type" parameter while the type argument goes into
        // "sourcetype"; for example giftId 12, goodsId 34, receiverId 56 and type 1 append
        // type=12, goodsId=34, receiveId=56 and sourcetype=1 in that order.
        giftRankListUrl = RouteUtils.appendParam(giftRankListUrl, "type", String.valueOf(giftId));
        giftRankListUrl = RouteUtils.appendParam(giftRankListUrl, "goodsId", String.valueOf(goodsId));
        giftRankListUrl = RouteUtils.appendParam(giftRankListUrl, "receiveId", String.valueOf(receiverId));
        giftRankListUrl = RouteUtils.appendParam(giftRankListUrl, "sourcetype", String.valueOf(type));
        // source is passed as the page type argument of the opener.
        WebTypeH5JumpUtil.handleActivityPanelOpen(mContext, giftRankListUrl, false, "", source);
    }

    @Override
    public void smallGiftFullScreenSprite(@Nullable Context context, @Nullable RelativeLayout rootContainer,
                                          @Nullable ImageView giftImage, @NonNull Bitmap sequenceBitmap, int imgNum) {
        // The animation needs both an anchor image and a container to draw in; without either the
        // call returns with no effect, while a null Context is still handed to the view
        // constructor.
        if (giftImage == null || rootContainer == null) {
            return;
        }
        SmallGiftFullScreenSpriteView fullScreenSprite = new SmallGiftFullScreenSpriteView(context);
        fullScreenSprite.startAnimation(rootContainer, giftImage, sequenceBitmap, imgNum);
    }

    @Override
    public void releaseGiftMedia() {
        // Nothing is done when no player instance exists; otherwise playback is stopped, the
        // player is released, and the shared instance is then destroyed, in that order.
        if (GiftAudioPlayer.hasInstance()) {
            GiftAudioPlayer instance = GiftAudioPlayer.getInstance();
            instance.stop();
            instance.release();
            instance.destroyInstance();
        }
    }

    @Override
    public void releaseGiftCacheData() {
        // Delegates to GiftPanelManager's own cache clearing; the guard group and task maps have
        // their separate release methods above.
        GiftPanelManager.getInstance().clearCache();
    }
}
