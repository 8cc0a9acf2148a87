/*
 * Playback facade for radio drama sets: service setup, permission and purchase checks, playing or
 * queuing episode lists, mini player control, PlayerListener registration, per-set progress and
 * index lookup, login and token updates, page navigation, and creation of fairy-master fragments
 * and dialogs. Only the contract is declared, so no call order, such as initService before
 * playback, is enforced at this level.
 */
package app.radio.play;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.VoicePlayExtra;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.router.jump.extra.RadioJumpExtra;

import app.live.listener.StatusCardClickListener;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;

public interface RadioPlayController {
    void initService();

    /**
     * The answer arrives through the Function1 callback rather than a return value, so code that
     * depends on it must run inside that callback.
     */
    void checkPlayPermission(DataRadioDramaSet set, Function1<Boolean, Unit> result);

    void startVoicePlay(VoicePlayExtra extra);

    void checkPurchase(DataRadioDramaSet episodeModel, Function1<Boolean, Unit> result);

    void addPlayerListener(PlayerListener playerListener, boolean init);

    void removePlayerListener(PlayerListener playerListener);

    void updateSetProgress(long radioDramaId, long episodeId);

    void bindActivity(BaseActivity activity);

    void release();

    void updatePlayServiceLoginStatus(boolean alreadyLoggedIn);

    /**
     * autoPlay, isOverseas and isCustomizeUrl are boxed Boolean, so Java callers can pass null and
     * implementations receive it as a possible input.
     */
    void playDrama(Context activity, String tag, List<DataRadioDramaSet> episodeModels, DataRadioDramaSet episodeModel, Boolean autoPlay, Boolean isOverseas, Boolean isCustomizeUrl);

    void playDramaInBackground(Context activity, String tag, List<DataRadioDramaSet> episodeModels, DataRadioDramaSet episodeModel, Boolean autoPlay, Boolean isOverseas, Boolean isCustomizeUrl);

    void showMiniPlayer(Context context);

    void hideMiniPlayer(Context context);

    void setMiniPlayerVisible(boolean showFloatWindow);

    boolean isPlayingRadio();

    void openDramaList(Context context, String source,List<DataRadioDramaSet> modelList,Boolean autoPlay, Boolean isOverseas, Boolean isCustomizeUrl);

    void clearPlayState();

    void openPlayPage(Context context);

    void reportRadioAction(String source, long setId, boolean eventSuccess);

    boolean isSetPurchased(DataRadioDramaSet episodeModel);

    /**
     * Looks a set up by a String id, while getSetIndex and updateSetProgress take long ids, so
     * callers convert between the two forms.
     */
    DataRadioDramaSet findSetById(String episodeId);

    List<DataRadioDramaSet> getPlayList();

    boolean isPlaying();

    boolean isSetPlaying(DataRadioDramaSet episodeModel);

    long getSetProgress(DataRadioDramaSet episodeModel);

    int getSetIndex(long episodeId,long dramaId);

    void recordPlayPosition(String tag, long progress);

    void updatePlayServiceToken(String token);

    void openRadioRoom(long dramaId);

    void jumpToRadioDetail(Context context, long setId, long dramaId, RadioJumpExtra extra);

    void stopRadio(long modelId);

    BaseFragment getFairyMasterFragment(boolean hideShare, DataRankTabResp tabResp, StatusCardClickListener listener);

    void refreshFairyMasterPage(BaseFragment fragment);

    BottomSheetDialogFragment getFairyMasterDialog();
}
