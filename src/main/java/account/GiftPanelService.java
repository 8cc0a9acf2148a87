/*
 * Declares the gift panel's service contract. Callers push room, receiver, balance, guard-group,
 * mode and shut-up state in through setters and read it back through getters named to match. They
 * also preload and release panel data, open panel-related dialogs and pages, send tracking reports
 * and attach a JavaScript bridge to a WebView. Several members are overloaded, so the argument
 * count picks the variant.
 */
package account;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LongSparseArray;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.data.gift.DataReGiftUsers;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.guard.DataFansGroupDailyTask;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.live.bubble.DataLiveBubble;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import gachapon.GachaponListener;
import guard.GuardGroupView2;
import com.solrino.analytics.track.TrackNode;

public interface GiftPanelService {
    void setNewbieGuideGrayUser(boolean isNewbieGuideGrayUser);
    boolean isCombGift(DataGoods selectGoods, int presetAmount);
    String jointResPath(String value);
    /**
     * Read back through getGiftReceiverList, which also takes a single long as its key.
     */
    void setGiftReceiverList(long roomId, DataReGiftUsers receivers);
    void setFirstCharge(boolean firstCharge);
    boolean isCustomComboSwitcher();
    int showGroupGiftPageType(String trackCate);
    DataLiveBubble getBarrageBubbleData();
    void receiveLuckCatSuccess(String starEffectId);
    void setGuardGroupTaskRespList(long totalCount, long uid, List<DataFansGroupDailyTask> dataFansGroupDailyTasks);
    void setGiftSendFromType(String screen);
    void checkUserBatchBuyFans(String classifyName, long moduleName, long value, GuardGroupView2 mActivityContext);
    void setOnKeyboard(boolean roomIsKeyboard);
    void setUserType(String mGiftSendFromType);
    /**
     * This two-argument form takes an int and a long. The overload below adds a boolean keyboard
     * flag.
     */
    void setGiftSelectedPosition(int buyExtra, long mRoomId);
    String getShutUpType(long mRoomId);
    boolean isShutUp(String clearShutUp);
    void showAtlasTaskDialog(FragmentManager fragmentManager, long mRoomId, long taskId);
    /**
     * This is the shorter preloadGiftPanelData overload and ends at a sixth long. The longer one
     * passes a stream id and an int default-user position instead.
     */
    void preloadGiftPanelData(String screenName, int pageType, int fromType, long mRoomId, long defaultUserId, long userId);
    /**
     * Pairs with getGiftJavaScriptInterfaceName, which returns a name as a String.
     */
    void addGiftJavaScriptInterface(WebView binding, Fragment fragment);
    int getFromType();
    DataReGiftUsers getGiftReceiverList(long comboNumber);
    void releaseGiftMedia();
    void updateUserTotalBalance(long totalBalance);
    boolean isOnPackGuide();
    void completeGuide();
    /**
     * LongSparseArray from a long key to a list of DataUserGuardGroupInfo. It is set through
     * setReceiverGuardGroupList.
     */
    LongSparseArray<List<DataUserGuardGroupInfo>> getReceiverGuardGroupList();
    void deleteShutUp(long mRoomId);
    void clearShutUp();
    void setShowGift(boolean mIsUserLogin);
    String getGiftJavaScriptInterfaceName();
    void setFromType(int fromType);
    /**
     * Only bitmap is declared not-null. Context, container and imageView may each be null, and
     * type is a plain int.
     */
    void smallGiftFullScreenSprite(@Nullable Context context, @Nullable RelativeLayout container, @Nullable ImageView imageView, @NotNull Bitmap bitmap, int type);
    void trackModelReport(TrackNode trackNode, Context mContext, String source, String presenter, String nickName, Map<String, String> extras, Map<String, String> trackProperties);
    void setOnGuardGuide(boolean ansOrderState);
    /**
     * Values are boxed Integers, so LongSparseArray.get returns null for a key that was never put.
     */
    LongSparseArray<Integer> getTaskGoodsListMap();
    void addGroupTaskData(long roomId, int floatNum);
    void releaseReceiverGuardGroupCacheData();
    void releaseReceiverGuardGroupList();
    long getGiftReceiveId();
    boolean isFastClick();
    void setReceiverGuardGroupList(LongSparseArray<List<DataUserGuardGroupInfo>> receiverGuardGroupInfoList);
    void setOnShare(boolean action);
    DataUserGuardGroupInfo getDataUserGuardGroupInfo(long groupId, long assignerId);
    boolean showUserCardDialog(Fragment reportFragment, long burstFailCount, String isFollowAssigner);
    void setOnQA(boolean currentOption);
    /**
     * Five-argument form of handleActivityPanelOpen. The two-argument form further down takes only
     * a context and a string.
     */
    void handleActivityPanelOpen(Context activity, String presenter, boolean showAddress, String nickname, int giftCount);
    long getUserTotalBalance();
    void checkGrayUserAndReport(Context context, String event, Map<String, String> source, long uid);
    void setOnRequestMic(boolean currentStatus);
    boolean showGiftPanelLocateGift(Context extras, Fragment currentTag, long uid, long mContext, int dataType, int action);
    String getUserType();
    void handleActivityPanelOpen(Context context, String rousePresent);
    String getGiftDownloadEntrance(int dialogType);
    void setOrientation(int orientation);
    /**
     * Overload of the two-argument setGiftSelectedPosition, with a keyboard flag added.
     */
    void setGiftSelectedPosition(int position, long uid, boolean isKeyboard);
    /**
     * Seven-argument preloadGiftPanelData. Its sixth and seventh values replace the single
     * trailing long of the other form.
     */
    void preloadGiftPanelData(String screenName, int pageType, int fromType, long mRoomId, long defaultUserId, long mStreamId, int defaultUserPosition);
    void jumpGiftRankListPage(Context jump, int rankType, long anchorId, long roomId, int rankTypeIndex, int type, boolean isShopperLive);
    void giftShowTrackModelReport(Context var3, DataGoods event, Map<String, String> mUserType);
    boolean isNeedPackGuide();
    /**
     * The shut-up members are keyed by room id here and in deleteShutUp and getShutUpType.
     * isShutUp takes a String, and clearShutUp takes nothing.
     */
    void addShutUp(long mRoomId, boolean isShutUp);
    void releaseGiftCacheData();
    /**
     * Takes the goods, a count, a source, a category, a goods id, a step, and a GachaponListener
     * last.
     */
    void gachaponGo(DataGoods goods, int realNum, String source, int category, long goodsId, long step, GachaponListener listener);
    void dismissGiftFragment(FragmentManager fragmentManager);
    void loadGiftBubbleList(String screenName);
}
