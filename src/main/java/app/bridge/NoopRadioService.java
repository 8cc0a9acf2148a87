/*
 * Implements RadioPlayController with no audio playback behind it. Every command method returns at
 * once, and the queries answer as if nothing is loaded, playing or bought: isPlaying,
 * isPlayingRadio, isSetPlaying and isSetPurchased give false, getSetIndex and getSetProgress give
 * zero, and getPlayList and getFairyMasterFragment give null. No state is kept between calls, so
 * login status, tokens, listeners and recorded positions passed in are dropped, and later queries
 * never reflect them.
 */
package app.bridge;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.VoicePlayExtra;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.router.jump.extra.RadioJumpExtra;

import java.util.List;

import app.live.listener.StatusCardClickListener;
import app.radio.play.PlayerListener;
import app.radio.play.RadioPlayController;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NoopRadioService implements RadioPlayController {
    @Override
    public void initService() {
    }

    @Override
    public void openDramaList(@Nullable Context context, @Nullable String dramaId, @Nullable List<DataRadioDramaSet> list, @Nullable Boolean flag1, @Nullable Boolean flag2, @Nullable Boolean flag3) {
    }

    @Override
    public void playDrama(@Nullable Context context, @Nullable String dramaId, @Nullable List<DataRadioDramaSet> list, @Nullable DataRadioDramaSet set, @Nullable Boolean flag1, @Nullable Boolean flag2, @Nullable Boolean flag3) {
    }

    @Override
    public void playDramaInBackground(@Nullable Context context, @Nullable String dramaId, @Nullable List<DataRadioDramaSet> list, @Nullable DataRadioDramaSet set, @Nullable Boolean flag1, @Nullable Boolean flag2, @Nullable Boolean flag3) {
    }

    @Override
    public void updatePlayServiceLoginStatus(boolean isLogin) {
    }

    @Override
    public void updatePlayServiceToken(@Nullable String token) {
    }

    @Override
    public void openRadioRoom(long setId) {
    }

    @Override
    public void jumpToRadioDetail(@Nullable Context context, long dramaId, long setId, @Nullable RadioJumpExtra extra) {
    }

    /**
     * The callback is never invoked with true or false, so a caller that continues only inside it
     * never continues.
     */
    @Override
    public void checkPurchase(@Nullable DataRadioDramaSet set, @Nullable Function1<Boolean, Unit> callback) {
    }

    /**
     * Like checkPurchase, the callback is never called; isSetPurchased gives the synchronous
     * answer, which is false.
     */
    @Override
    public void checkPlayPermission(@Nullable DataRadioDramaSet set, @Nullable Function1<Boolean, Unit> callback) {
    }

    /**
     * Never null: a fresh empty DataRadioDramaSet for any id, null included, so each call yields a
     * distinct object and comparing two results by identity never matches.
     */
    @Override
    @NotNull
    public DataRadioDramaSet findSetById(@Nullable String setId) {
        return new DataRadioDramaSet();
    }

    /**
     * The position is not stored, so getSetProgress still returns 0 for this set afterwards.
     */
    @Override
    public void recordPlayPosition(@Nullable String setId, long position) {
    }

    /**
     * The listener is not registered, so it receives no events and removePlayerListener has
     * nothing to remove.
     */
    @Override
    public void addPlayerListener(@Nullable PlayerListener listener, boolean isService) {
    }

    @Override
    public void removePlayerListener(@Nullable PlayerListener listener) {
    }

    @Override
    public void startVoicePlay(@Nullable VoicePlayExtra extra) {
    }

    @Override
    public void stopRadio(long param) {
    }

    @Override
    public void bindActivity(@Nullable BaseActivity activity) {
    }

    /**
     * Null rather than an empty list, so callers that iterate or index it must null-check first.
     */
    @Override
    @Nullable
    public List<DataRadioDramaSet> getPlayList() {
        return null;
    }

    /**
     * 0 for any pair of ids, even though getPlayList is null, so a caller using this as an index
     * must not assume a list exists.
     */
    @Override
    public int getSetIndex(long setId1, long setId2) {
        return 0;
    }

    @Override
    public boolean isSetPlaying(@Nullable DataRadioDramaSet set) {
        return false;
    }

    @Override
    public void release() {
    }

    @Override
    public void clearPlayState() {
    }

    @Override
    public void showMiniPlayer(@Nullable android.content.Context context) {
    }

    @Override
    public void hideMiniPlayer(@Nullable android.content.Context context) {
    }

    @Override
    public void setMiniPlayerVisible(boolean visible) {
    }

    /**
     * Never null: a plain new BottomSheetDialogFragment on each call with nothing set on it,
     * unlike getFairyMasterFragment, which gives null.
     */
    @Override
    @NotNull
    public BottomSheetDialogFragment getFairyMasterDialog() {
        return new BottomSheetDialogFragment();
    }

    @Override
    @Nullable
    public BaseFragment getFairyMasterFragment(boolean flag1, @Nullable DataRankTabResp rankTabResp, @Nullable StatusCardClickListener listener) {
        return null;
    }

    @Override
    public void refreshFairyMasterPage(@Nullable BaseFragment baseFragment) {
    }

    @Override
    public void updateSetProgress(long setId1, long setId2) {
    }

    @Override
    public void openPlayPage(@Nullable android.content.Context context) {
    }

    @Override
    public void reportRadioAction(@Nullable String action, long setId1, boolean radio) {
    }

    @Override
    public boolean isSetPurchased(@Nullable DataRadioDramaSet set) {
        return false;
    }

    @Override
    public boolean isPlayingRadio() {
        return false;
    }

    /**
     * 0L for any set, null included, consistent with recordPlayPosition keeping nothing.
     */
    @Override
    public long getSetProgress(@Nullable DataRadioDramaSet set) {
        return 0L;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }
}
