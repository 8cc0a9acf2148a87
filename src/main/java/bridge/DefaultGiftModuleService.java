/*
 * Answers the gift panel's calls with fixed values. Each void method returns at once without
 * reading its arguments, and each query gives the same default whatever it is passed. The class
 * has no fields, so a value handed to a setter never comes back from the matching getter, and no
 * call order changes any result.
 */
package bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LongSparseArray;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.analytics.track.TrackNode;
import com.solrino.data.gift.DataReGiftUsers;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.guard.DataFansGroupDailyTask;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.live.bubble.DataLiveBubble;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import account.GiftPanelService;
import gachapon.GachaponListener;
import guard.GuardGroupView2;

/**
 * No-op GiftPanelService, the gift module service until the gift module hands in its own: flags
 * are false, counts, ids and balances are 0, object getters return null, and nothing is shown,
 * sent or stored.
 */
public final class DefaultGiftModuleService implements GiftPanelService {
    @Override
    public void setNewbieGuideGrayUser(boolean isNewbieGuideGrayUser) {

    }

    /**
     * False for any goods and preset amount, null goods included, so no selection counts as a
     * combo gift.
     */
    @Override
    public boolean isCombGift(@Nullable DataGoods selectGoods, int presetAmount) {
        return false;
    }

    @Nullable
    @Override
    public String jointResPath(@Nullable String value) {
        // Joins nothing: the result is null for every value, null or not.
        return null;
    }

    /**
     * Nothing is stored, so getGiftReceiverList still returns null after this call.
     */
    @Override
    public void setGiftReceiverList(long roomId, @Nullable DataReGiftUsers receivers) {

    }

    @Override
    public void setFirstCharge(boolean firstCharge) {

    }

    @Override
    public boolean isCustomComboSwitcher() {
        return false;
    }

    /**
     * Page type 0 for every track category, null included.
     */
    @Override
    public int showGroupGiftPageType(@Nullable String trackCate) {
        return 0;
    }

    @Nullable
    @Override
    public DataLiveBubble getBarrageBubbleData() {
        return null;
    }

    @Override
    public void receiveLuckCatSuccess(@Nullable String starEffectId) {

    }

    @Override
    public void setGuardGroupTaskRespList(long totalCount, long uid, @Nullable List<DataFansGroupDailyTask> dataFansGroupDailyTasks) {

    }

    @Override
    public void setGiftSendFromType(@Nullable String screen) {

    }

    @Override
    public void checkUserBatchBuyFans(@Nullable String classifyName, long moduleName, long value, @Nullable GuardGroupView2 mActivityContext) {

    }

    @Override
    public void setOnKeyboard(boolean roomIsKeyboard) {

    }

    /**
     * Nothing is kept, so getUserType keeps returning null.
     */
    @Override
    public void setUserType(@Nullable String mGiftSendFromType) {

    }

    /**
     * This overload and the one that takes isKeyboard both ignore their arguments.
     */
    @Override
    public void setGiftSelectedPosition(int buyExtra, long mRoomId) {

    }

    /**
     * addShutUp, deleteShutUp and clearShutUp change nothing, so this is null for every room.
     */
    @Nullable
    @Override
    public String getShutUpType(long mRoomId) {
        return null;
    }

    @Override
    public boolean isShutUp(@Nullable String clearShutUp) {
        // False for any argument, even after addShutUp with isShutUp true.
        return false;
    }

    @Override
    public void showAtlasTaskDialog(@Nullable FragmentManager fragmentManager, long mRoomId, long taskId) {

    }

    /**
     * This overload and the one with mStreamId and defaultUserPosition load nothing for any screen
     * or room.
     */
    @Override
    public void preloadGiftPanelData(@Nullable String screenName, int pageType, int fromType, long mRoomId, long defaultUserId, long userId) {

    }

    /**
     * No interface is added to the WebView, and getGiftJavaScriptInterfaceName returns null to
     * match.
     */
    @Override
    public void addGiftJavaScriptInterface(@Nullable WebView binding, @Nullable Fragment fragment) {

    }

    @Override
    public int getFromType() {
        // 0 on every call, even after setFromType, which keeps nothing.
        return 0;
    }

    @Nullable
    @Override
    public DataReGiftUsers getGiftReceiverList(long comboNumber) {
        return null;
    }

    @Override
    public void releaseGiftMedia() {

    }

    /**
     * The balance is dropped, so getUserTotalBalance still returns 0.
     */
    @Override
    public void updateUserTotalBalance(long totalBalance) {

    }

    @Override
    public boolean isOnPackGuide() {
        // Both pack guide checks return false and completeGuide does nothing, so no guide step is
        // ever active.
        return false;
    }

    @Override
    public void completeGuide() {

    }

    /**
     * Null even after setReceiverGuardGroupList, which stores nothing; the two release methods
     * have nothing to free.
     */
    @Nullable
    @Override
    public LongSparseArray<List<DataUserGuardGroupInfo>> getReceiverGuardGroupList() {
        return null;
    }

    @Override
    public void deleteShutUp(long mRoomId) {

    }

    @Override
    public void clearShutUp() {

    }

    @Override
    public void setShowGift(boolean mIsUserLogin) {

    }

    @Nullable
    @Override
    public String getGiftJavaScriptInterfaceName() {
        return null;
    }

    @Override
    public void setFromType(int fromType) {

    }

    @Override
    public void smallGiftFullScreenSprite(@Nullable Context context, @Nullable RelativeLayout container, @Nullable ImageView imageView, @Nullable Bitmap bitmap, int type) {

    }

    @Override
    public void trackModelReport(@Nullable TrackNode trackNode, @Nullable Context mContext, @Nullable String source, @Nullable String presenter, @Nullable String nickName, @Nullable Map<String, String> extras, @Nullable Map<String, String> trackProperties) {

    }

    @Override
    public void setOnGuardGuide(boolean ansOrderState) {

    }

    @Nullable
    @Override
    public LongSparseArray<Integer> getTaskGoodsListMap() {
        return null;
    }

    @Override
    public void addGroupTaskData(long roomId, int floatNum) {

    }

    @Override
    public void releaseReceiverGuardGroupCacheData() {

    }

    @Override
    public void releaseReceiverGuardGroupList() {

    }

    @Override
    public long getGiftReceiveId() {
        return 0L;
    }

    @Override
    public boolean isFastClick() {
        // False on every call, so no click is ever reported as too fast.
        return false;
    }

    @Override
    public void setReceiverGuardGroupList(@Nullable LongSparseArray<List<DataUserGuardGroupInfo>> receiverGuardGroupInfoList) {

    }

    @Override
    public void setOnShare(boolean action) {

    }

    @Nullable
    @Override
    public DataUserGuardGroupInfo getDataUserGuardGroupInfo(long groupId, long assignerId) {
        // Null for every group and assigner id.
        return null;
    }

    @Override
    public boolean showUserCardDialog(@Nullable Fragment reportFragment, long burstFailCount, @Nullable String isFollowAssigner) {
        // No dialog is shown, and the result is false to match.
        return false;
    }

    @Override
    public void setOnQA(boolean currentOption) {

    }

    @Override
    public void handleActivityPanelOpen(@Nullable Context activity, @Nullable String presenter, boolean showAddress, @Nullable String nickname, int giftCount) {

    }

    @Override
    public long getUserTotalBalance() {
        return 0L;
    }

    @Override
    public void checkGrayUserAndReport(@Nullable Context context, @Nullable String event, @Nullable Map<String, String> source, long uid) {

    }

    @Override
    public void setOnRequestMic(boolean currentStatus) {

    }

    /**
     * Nothing is opened or located; the result is always false.
     */
    @Override
    public boolean showGiftPanelLocateGift(@Nullable Context extras, @Nullable Fragment currentTag, long uid, long mContext, int dataType, int action) {
        return false;
    }

    @Nullable
    @Override
    public String getUserType() {
        return null;
    }

    @Override
    public void handleActivityPanelOpen(@Nullable Context context, @Nullable String rousePresent) {

    }

    @Nullable
    @Override
    public String getGiftDownloadEntrance(int dialogType) {
        return null;
    }

    @Override
    public void setOrientation(int orientation) {

    }

    @Override
    public void setGiftSelectedPosition(int position, long uid, boolean isKeyboard) {

    }

    @Override
    public void preloadGiftPanelData(@Nullable String screenName, int pageType, int fromType, long mRoomId, long defaultUserId, long mStreamId, int defaultUserPosition) {

    }

    @Override
    public void jumpGiftRankListPage(@Nullable Context jump, int rankType, long anchorId, long roomId, int rankTypeIndex, int type, boolean isShopperLive) {

    }

    /**
     * Neither trackModelReport nor this method reports anything, whatever the goods and maps.
     */
    @Override
    public void giftShowTrackModelReport(@Nullable Context var3, @Nullable DataGoods event, @Nullable Map<String, String> mUserType) {

    }

    @Override
    public boolean isNeedPackGuide() {
        return false;
    }

    @Override
    public void addShutUp(long mRoomId, boolean isShutUp) {

    }

    @Override
    public void releaseGiftCacheData() {

    }

    /**
     * The listener is never called back, neither with a result nor with a failure.
     */
    @Override
    public void gachaponGo(@Nullable DataGoods goods, int realNum, @Nullable String source, int category, long goodsId, long step, @Nullable GachaponListener listener) {

    }

    /**
     * The fragment manager is not touched, so no fragment is removed.
     */
    @Override
    public void dismissGiftFragment(@Nullable FragmentManager fragmentManager) {

    }

    /**
     * Loads nothing for any screen name.
     */
    @Override
    public void loadGiftBubbleList(@Nullable String screenName) {

    }
}
