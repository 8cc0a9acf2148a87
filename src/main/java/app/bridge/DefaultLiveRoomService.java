/*
 * Implements LiveRoomDelegate with empty behaviour, so live-room callers can hold a delegate while
 * no live module is active. Lifecycle calls such as initLiveDelegate, destroyLiveDelegate,
 * toLiveDelegateForeground and restoreLiveDelegateInstance do nothing, so they may be called in
 * any order or repeated. Every boolean method returns false, every object getter except
 * getUgoVersion returns null, and getUgoVersion returns an empty string. Setters and update calls
 * keep nothing, so no later query reflects them.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataRankTabResp;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import account.LiveRoomDelegate;
import guard.GuardGroupLoadingView;
import app.tallalio.InterParamTag;
import player.callback.DismissListener;
import app.live.listener.GuardianClickListener;
import app.live.listener.RulesListener;
import app.live.listener.StatusCardClickListener;
import noble.JumpParams;

public final class DefaultLiveRoomService implements LiveRoomDelegate {
    @Override
    public void checkRotatePortrait(@Nullable FragmentManager manager) {

    }

    @Override
    public void cleanCache() {

    }

    @Override
    public void destroyLiveDelegate() {

    }

    /**
     * Nothing is downloaded and nothing is reported back, so this call gives the caller no way to
     * tell a skipped download from a finished one.
     */
    @Override
    public void downloadResZipIfNeed(@Nullable Context context, @Nullable DataLiveRoomInfo info, @Nullable String source) {

    }

    @Override
    public void finishLiveRoomForNet(@Nullable String title, @Nullable String message) {

    }

    @Nullable
    @Override
    public DataLiveRoomInfo getDataRoomInfo() {
        // Returns null even after setLivePlayBackDataLiveRoomInfo or updateLiveMiniInfo, since
        // both discard their info.
        return null;
    }

    @Nullable
    @Override
    public BaseFragment getFairyMasterFragment(int type, int rankType, boolean isAnchor, boolean fullScreen,
            @Nullable RulesListener rulesListener, @Nullable StatusCardClickListener clickListener) {
        // All six arguments are ignored, including both listeners, which are never called.
        return null;
    }

    @Nullable
    @Override
    public BaseFragment getGuardRankFragment(int type, @Nullable List<DataRankTabResp> tabs, int selectedIndex) {
        return null;
    }

    @Nullable
    @Override
    public DataLiveRoomInfo getLiveDelegateDataLiveRoomInfo() {
        return null;
    }

    @Nullable
    @Override
    public InterParamTag getLiveInterParamTag() {
        return null;
    }

    @Nullable
    @Override
    public BaseFragment getMusicianRankFragment(int type, int rankType) {
        return null;
    }

    @Nullable
    @Override
    public BaseFragment getPKRankFragment(int type, int rankType, boolean isAnchor, @Nullable GuardianClickListener clickListener) {
        return null;
    }

    @Nullable
    @Override
    public BaseFragment getPartyRankFragment(int type, int rankType) {
        return null;
    }

    @Nullable
    @Override
    public BaseFragment getRankFragment(int type, boolean isAnchor, int rankType, int selectedIndex,
            @Nullable GuardianClickListener clickListener, @Nullable RulesListener rulesListener) {
        return null;
    }

    @Nullable
    @Override
    public BaseFragment getShutUpAndAdBlackFragment() {
        return null;
    }

    @Nullable
    @Override
    public String getUgoVersion() {
        // Returns an empty string even though the method is annotated @Nullable, so callers that
        // check only for null treat this as a version that is present.
        return "";
    }

    @Override
    public void guardianGroupTaskResetCacheData() {

    }

    @Override
    public void initLiveDelegate() {

    }

    @Override
    public void initLiveDelegateLog() {

    }

    @Override
    public void initLiveMiniPlayer() {

    }

    /**
     * The track is not stored, so queryHasMusic returns false for the same path afterwards.
     */
    @Override
    public void insertMusic(@Nullable String name, @Nullable String singer, @Nullable String path, long duration) {

    }

    /**
     * Stays false after setLiveDelegateBackgroundPlaying(true), which keeps nothing.
     */
    @Override
    public boolean isLiveDelegateBackgroundPlaying() {
        return false;
    }

    @Override
    public boolean isLivePlayBackBackgroundPlaying() {
        return false;
    }

    @Override
    public boolean isLivePlayBackPlaying() {
        return false;
    }

    @Override
    public boolean isLivePlayBackRooPlaying() {
        return false;
    }

    /**
     * Both service-connection checks return false, and startUpLivePlayBackBackRoomService does not
     * change that.
     */
    @Override
    public boolean isLivePlayBackServiceConnect() {
        return false;
    }

    @Override
    public boolean isLivePlayBackServiceConnected() {
        return false;
    }

    @Override
    public boolean isLivePlayRoomPlaying() {
        return false;
    }

    @Override
    public boolean isLiveSdkBackgroundPlaying() {
        return false;
    }

    @Override
    public boolean isLiveServiceConnect() {
        return false;
    }

    @Override
    public boolean isLiveStreamingActivity(@Nullable Context context) {
        return false;
    }

    /**
     * Takes eight arguments and uses none of them, so the loading view passed in is neither shown
     * nor hidden.
     */
    @Override
    public void jumpJoinGuard(@Nullable BaseActivity activity, @Nullable String pageName, @Nullable String source,
            long roomId, long anchorId, long groupId, long price, @Nullable GuardGroupLoadingView loadingView) {

    }

    @Override
    public void jumpOriginPlacePage(@Nullable FragmentManager manager, int type, long roomId, boolean isAnchor) {

    }

    @Override
    public void jumpToRoom(@Nullable Context context, @Nullable DataLiveRoomInfo info, @Nullable JumpParams params) {

    }

    /**
     * The force flag is discarded; with or without force, nothing quits and no state changes.
     */
    @Override
    public void liveDelegateBackgroundPlayQuitRoom(boolean force) {

    }

    @Override
    public void liveDelegateBackgroundPlayQuitRoomWithoutPlayService(boolean force) {

    }

    @Override
    public void pauseLivePlayBackLivePlay() {

    }

    @Override
    public boolean queryHasMusic(@Nullable String path) {
        return false;
    }

    @Override
    public void quitLiveDelegateSelfLiveRoom(@Nullable String reason) {

    }

    @Override
    public void recommendHasFinishPolling(boolean finished) {

    }

    @Override
    public boolean recommendationLiveDialogCanShow() {
        return false;
    }

    @Override
    public void refreshFairyMasterPage(@Nullable BaseFragment fragment) {

    }

    /**
     * The DismissListener is not stored, so it is never called back, and
     * registerToRecommendationManager and its unregister counterpart need no pairing.
     */
    @Override
    public void registerRecommendationCallback(@Nullable DismissListener callback) {

    }

    @Override
    public void registerToRecommendationManager(@Nullable Activity activity) {

    }

    @Override
    public void releaseLivePlayBackLiveRoom() {

    }

    @Override
    public void resetGuardianGroupCacheData() {

    }

    @Override
    public void restoreLiveDelegateInstance() {

    }

    @Override
    public void saveLivePlayBackPlayProgress() {

    }

    /**
     * The login flag is not kept, and no method in this class reads a login state.
     */
    @Override
    public void setIslogin(boolean isLogin) {

    }

    @Override
    public void setLiveDelegateBackgroundPlaying(boolean playing) {

    }

    @Override
    public void setLiveDelegateSendEnterRoomMsg(boolean send) {

    }

    @Override
    public void setLivePlayBackBackgroundPlaying(boolean playing) {

    }

    @Override
    public void setLivePlayBackDataLiveRoomInfo(@Nullable DataLiveRoomInfo info) {

    }

    /**
     * The player type is dropped, so any int passed here has no effect.
     */
    @Override
    public void setVideoPlayerType(int type) {

    }

    @Override
    public void startUpLivePlayBackBackRoomService(@Nullable Context context) {

    }

    @Override
    public void startUpRoomService(@Nullable Context context) {

    }

    @Override
    public void toLiveDelegateBackGround() {

    }

    @Override
    public void toLiveDelegateForeground() {

    }

    @Override
    public void toastLivePlayBackAudioFocusLossTips() {

    }

    @Override
    public void unRegisterToRecommendationManager(@Nullable Activity activity) {

    }

    @Override
    public void updateLiveMiniInfo(@Nullable DataLiveRoomInfo info) {

    }

    @Override
    public void updatePlayServiceLoginStatus(boolean isLogin) {

    }

    /**
     * The token is discarded, and no getter here would return it.
     */
    @Override
    public void updatePlayServiceToken(@Nullable String token) {

    }

    @Override
    public void visitorToLoginSendEnterMsg() {

    }

    /**
     * This second getFairyMasterFragment overload takes a rank tab instead of numeric types; like
     * the first, it returns null and never calls the listener.
     */
    @Nullable
    @Override
    public BaseFragment getFairyMasterFragment(boolean isAnchor, @Nullable DataRankTabResp tab,
            @Nullable StatusCardClickListener clickListener) {
        return null;
    }
}
