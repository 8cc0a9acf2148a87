/*
 * Implements the radio play controller by forwarding each call to a singleton in the radio module:
 * the play service manager, voice data model, voice dispatcher, download helper and a few others.
 * Three methods build a VoicePlayExtra from an action code, the caller's context, page name, audio
 * list and jump flags, then hand it to the dispatcher. The class has no fields, so all shared
 * state lives in those singletons, and every caller works against the same play service and voice
 * list.
 */
package app.radio.bridge;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.basemodule.download.RadioDownloadHelper;
import com.solrino.collect.rank.RadioFairyMasterRankListFragment;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.VoicePlayExtra;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.radio.down.DownloadRadioResParser;
import com.solrino.radio.play.forground.RadioPlayHistoryManager;
import com.solrino.radio.helper.RightAwayPlayHelper;
import com.solrino.radio.miniplayer.RadioMiniPlayerUtils;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.play.RadioPlaySPProvider;
import com.solrino.radio.play.comment.RadioMusicCommentFragment;
import com.solrino.radio.helper.DanmakuManager;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.utils.RadioPlayLimitManager;
import com.solrino.radio.utils.RadioQuickPlayManager;
import com.solrino.radio.voice.VoiceDataModel;
import com.solrino.radio.voice.VoicePlayDispatcher;
import com.solrino.router.jump.extra.RadioJumpExtra;

import kotlin.jvm.functions.Function1;

import java.util.List;

import app.appinit.AppResources;
import app.radio.play.PlayerListener;
import app.radio.play.RadioPlayController;
import app.live.listener.StatusCardClickListener;

import kotlin.Unit;

//广播电台
public class RadioBridgeImpl implements RadioPlayController {
    @Override
    public void initService() {
        // Only clears the play limit manager's check data; nothing else is started here.
        RadioPlayLimitManager.getInstance().clearCheckData();
    }

    @Override
    public void updatePlayServiceLoginStatus(boolean isVip) {
        RadioPlayServiceManager.getInstance().setVipState(isVip);
    }

    @Override
    public void updatePlayServiceToken(String token) {
        RadioPlayServiceManager.getInstance().setPlayIdentity(token);
    }

    @Override
    public void addPlayerListener(PlayerListener listener, boolean removeIfExists) {
        // The removeIfExists flag is passed through unchanged, so the play service manager decides
        // what happens to a listener that is already registered.
        RadioPlayServiceManager.getInstance().registerListener(listener, removeIfExists);
    }

    @Override
    public void release() {
        RadioPlayServiceManager.getInstance().restoreLastSet();
    }

    @Override
    public void clearPlayState() {
        RadioPlayServiceManager.getInstance().refreshForeground();
    }

    @Override
    public void removePlayerListener(PlayerListener listener) {
        RadioPlayServiceManager.getInstance().removeListener(listener);
    }

    /**
     * Looks the set up by id through the downloaded-resource parser, not through the network
     * request class.
     */
    @Override
    public DataRadioDramaSet findSetById(String setId) {
        return DownloadRadioResParser.readDramaSet(setId);
    }

    @Override
    public void playDrama(Context context, String pageName, List<DataRadioDramaSet> audios, DataRadioDramaSet audio, Boolean jumpPlayerPage, Boolean samePlayJumpPlayerPage, Boolean unlockJumpPlayerPage) {
        VoicePlayExtra extra = new VoicePlayExtra();
        // This method uses action 4100, playDramaInBackground uses 4097 and openDramaList uses
        // 4098. Apart from that code, the three extras differ only in that openDramaList sets no
        // single audio. The dispatcher receives the code unchanged.
        extra.setAction(4100);
        extra.setContext(context);
        extra.setPageName(pageName);
        extra.setAudioList(audios);
        extra.setAudio(audio);
        extra.setSamePlayJumpPlayerPage(samePlayJumpPlayerPage);
        extra.setUnLockJumpPlayerPage(unlockJumpPlayerPage);
        extra.setJumpPlayerPager(jumpPlayerPage);
        VoicePlayDispatcher.getInstance().dispatch(extra);
    }

    @Override
    public void checkPurchase(DataRadioDramaSet set, Function1<Boolean, Unit> callback) {
        // The Boolean answer reaches the caller only through the callback, which is handed to the
        // data model's insert check.
        VoiceDataModel.getInstance().checkCanInsert(set, callback);
    }

    @Override
    public void playDramaInBackground(Context context, String pageName, List<DataRadioDramaSet> audios, DataRadioDramaSet audio, Boolean jumpPlayerPage, Boolean samePlayJumpPlayerPage, Boolean unlockJumpPlayerPage) {
        VoicePlayExtra extra = new VoicePlayExtra();
        // Builds the same extra as playDrama except for the action code. The setter order differs,
        // but each setter writes its own field, so the order has no effect.
        extra.setAction(4097);
        extra.setContext(context);
        extra.setPageName(pageName);
        extra.setAudioList(audios);
        extra.setAudio(audio);
        extra.setJumpPlayerPager(jumpPlayerPage);
        extra.setSamePlayJumpPlayerPage(samePlayJumpPlayerPage);
        extra.setUnLockJumpPlayerPage(unlockJumpPlayerPage);
        VoicePlayDispatcher.getInstance().dispatch(extra);
    }

    @Override
    public void bindActivity(BaseActivity activity) {
        // Sets up the mini player on the given activity.
        RadioMiniPlayerUtils.setupRadioMiniPlayer(activity);
    }

    @Override
    public void showMiniPlayer(Context context) {
        // Registers the download helper's receiver on this context; hideMiniPlayer calls the
        // matching unregister, so the two calls should be paired on the same context.
        RadioDownloadHelper.getInstance().registerReceiver(context);
    }

    @Override
    public void hideMiniPlayer(Context context) {
        RadioDownloadHelper.getInstance().unregisterReceiver(context);
    }

    @Override
    public void setMiniPlayerVisible(boolean isVisible) {
        // The visibility flag is passed as the argument to the play service manager's shuffle-mode
        // setter.
        RadioPlayServiceManager.getInstance().setShuffleMode(isVisible);
    }

    @Override
    public long getSetProgress(DataRadioDramaSet set) {
        return RadioPlayServiceManager.getInstance().getSetProgress(set);
    }

    @Override
    public boolean isPlayingRadio() {
        // The result is whatever the play service manager reports from isRemotePlaying.
        return RadioPlayServiceManager.getInstance().isRemotePlaying();
    }

    @Override
    public boolean isSetPurchased(DataRadioDramaSet set) {
        // The result is the data model's membership test for this set.
        return VoiceDataModel.getInstance().containsSet(set);
    }

    /**
     * The manager takes radioId before setId, the reverse of this method's parameter order, so the
     * two longs must stay swapped in the call.
     */
    @Override
    public int getSetIndex(long setId, long radioId) {
        // The value is the play status code for this set (and radio, when one is given).
        return RadioPlayServiceManager.getInstance().getPlayStatusCode(radioId, setId);
    }

    @Override
    public boolean isSetPlaying(DataRadioDramaSet set) {
        // Returns the boolean from the data model's removeSet call with both flags true; that call
        // is made on every query.
        return VoiceDataModel.getInstance().removeSet(set, true, true);
    }

    @Override
    public void recordPlayPosition(String voicePlayTimeStr, long setId) {
        // Sends the time string and set id as a long pair, with 0L as the second long and null as
        // the last argument; no response data is read.
        RadioRequests.getInstance().requestNoDataByLongPair(voicePlayTimeStr, setId, 0L, null);
    }

    @Override
    public void updateSetProgress(long radioId, long setId) {
        // The helper takes setId before radioId. The JSON it builds is stored through the play SP
        // provider under a fixed key, using the application context so the caller supplies none.
        String json = RightAwayPlayHelper.Companion.buildRightAwayPlayJson(setId, radioId);
        RadioPlaySPProvider.putSpValue(AppResources.getInstance().getContext(), "sp_key_right_away_play_json", json);
    }

    @Override
    public void reportRadioAction(String action, long voiceId, boolean doAction) {
        // Forwards the action, voice id and flag unchanged to the download helper's
        // encryptDownloadedFile.
        RadioDownloadHelper.getInstance().encryptDownloadedFile(action, voiceId, doAction);
    }

    @Override
    public List<DataRadioDramaSet> getPlayList() {
        // Returns the data model's voice list as the play list.
        return VoiceDataModel.getInstance().getVoiceList();
    }

    @Override
    public void openRadioRoom(long styleId) {
        // Saves the style id in the danmaku manager; no page is opened here.
        DanmakuManager.getInstance().saveStyleId(styleId);
    }

    @Override
    public void openPlayPage(Context context) {
        // First unbinds the given context from the play service, then stops and releases the
        // service itself.
        RadioPlayServiceManager.getInstance().unbindPlayService(context);
        RadioPlayServiceManager.getInstance().stopAndReleasePlayService();
    }

    @Override
    public boolean isPlaying() {
        return RadioPlayServiceManager.getInstance().isFromVoice();
    }

    @Override
    public void stopRadio(long radioId) {
        // Adds the radio id to the play history.
        RadioPlayHistoryManager.getInstance().addHistory(radioId);
    }

    @Override
    public void startVoicePlay(VoicePlayExtra extra) {
        // The caller's extra is dispatched as is, so the caller has to set the action code and all
        // other fields itself.
        VoicePlayDispatcher.getInstance().dispatch(extra);
    }

    @Override
    public void jumpToRadioDetail(Context context, long setId, long radioId, RadioJumpExtra mRadioPageParams) {
        // The quick play manager takes radioId before setId, the reverse of this method's
        // parameter order.
        RadioQuickPlayManager.getInstance().play(context, radioId, setId, mRadioPageParams);
    }

    @Override
    public void checkPlayPermission(DataRadioDramaSet set, Function1<Boolean, Unit> callback) {
        // Same shape as checkPurchase, but it goes through the data model's append check instead
        // of its insert check.
        VoiceDataModel.getInstance().checkCanAppend(set, callback);
    }

    @Override
    public BottomSheetDialogFragment getFairyMasterDialog() {
        // Each call creates a new comment fragment instance.
        return RadioMusicCommentFragment.newInstance();
    }

    @Override
    public void openDramaList(Context context, String pageName, List<DataRadioDramaSet> audios, Boolean jumpPlayerPage, Boolean samePlayJumpPlayerPage, Boolean unlockJumpPlayerPage) {
        VoicePlayExtra extra = new VoicePlayExtra();
        // Action 4098 with only the list; unlike the two play methods, no single audio is set.
        extra.setAction(4098);
        extra.setContext(context);
        extra.setPageName(pageName);
        extra.setAudioList(audios);
        extra.setJumpPlayerPager(jumpPlayerPage);
        extra.setSamePlayJumpPlayerPage(samePlayJumpPlayerPage);
        extra.setUnLockJumpPlayerPage(unlockJumpPlayerPage);
        VoicePlayDispatcher.getInstance().dispatch(extra);
    }

    @Override
    public BaseFragment getFairyMasterFragment(boolean isHost, DataRankTabResp dataRankTabResp, StatusCardClickListener clickCardCallback) {
        // Returns null when dataRankTabResp is null, so callers must handle a null fragment.
        // Otherwise the fragment is built from the tab id, sub list, the fixed value 3 and the
        // stealth switcher, and then the tab, host flag and click callback are set on it.
        RadioFairyMasterRankListFragment fragment = null;
        if (dataRankTabResp != null) {
            fragment = RadioFairyMasterRankListFragment.Factory.newInstance(dataRankTabResp.getId(), dataRankTabResp.getSubList(), 3, dataRankTabResp.getStealthSwitcher());
            fragment.setRankTab(dataRankTabResp);
            fragment.setHost(isHost);
            fragment.setCallback(clickCardCallback);
        }
        return fragment;
    }

    @Override
    public void refreshFairyMasterPage(BaseFragment baseFragment) {
        // Any other fragment type, and null, fails the instanceof test and is ignored without
        // notice.
        if (baseFragment instanceof RadioFairyMasterRankListFragment) {
            RadioFairyMasterRankListFragment fragment = (RadioFairyMasterRankListFragment) baseFragment;
            fragment.refreshCurrentFragment();
        }
    }
}
