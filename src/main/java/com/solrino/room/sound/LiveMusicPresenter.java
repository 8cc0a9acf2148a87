/*
 * Runs the live-room background music panel. It pages the official track list from the API into
 * musicList and downloads one chosen track at a time, recording it through MusicDao. It also
 * copies local tracks from a Cursor into LiveMusicManager and passes play, play-mode and volume
 * actions on to LiveMusicManager. readArguments must run first, because it sets hostInAvRoom and
 * muteMode and starts page 1 through reset. Play actions reach LiveMusicManager only while
 * hostInAvRoom is true; otherwise a toast is shown. The loading flag and requestGeneration keep at
 * most one fetch counted and drop replies from before a reset, while the downloading flag and each
 * item's download id let a second click cancel a running download.
 */
package com.solrino.room.sound;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.widget.SeekBar;

import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import app.log.AppLogger;
import app.network.ApiClient;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.store.StoragePathsKt;
import com.solrino.collect.dbdownload.DownloadTaskManager;
import com.solrino.collect.dbdownload.OwnedDownloadCallback;
import com.solrino.common.utils.Pair2;
import com.solrino.data.common.DataMediaRes;
import com.solrino.data.music.DataMusicList;
import com.solrino.response.ResponseMusicList;
import com.solrino.room.R;
import com.solrino.room.core.bean.LiveMusicBean;
import com.solrino.room.manager.LiveMusicManager;
import com.solrino.room.music.core.BgMusicAddFragment;
import com.solrino.room.music.db.MusicDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LiveMusicPresenter extends BasePresenter2<MusicListView> implements SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "LiveMusicPresenter";

    /**
     * Next page to request. It starts at 1, grows only when a page comes back non-empty, and reset
     * sets it back to 1.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Gates every play action. It is set from the arguments bundle or from setHostInAvRoom.
     */
    private boolean hostInAvRoom;
    /**
     * Official tracks gathered over all pages. The same list object is handed to showMediaList
     * after each reply.
     */
    private List<DataMediaRes> musicList = new ArrayList<>();
    /**
     * True while a fetch is outstanding, so repeated loadMusicPage calls return at once instead of
     * asking for the same page twice.
     */
    private boolean loading = false;
    /**
     * Incremented by reset. Each fetch keeps the value it started with, and callbacks carrying an
     * older value return at once. Example: page 2 is in flight with 0, reset raises this to 1 and
     * asks for page 1, and the late page 2 reply sees 0 != 1 and is dropped.
     */
    private int requestGeneration = 0;

    /**
     * When true, moving the voice bar is not applied live; the value is only saved on release,
     * with a toast.
     */
    private boolean muteMode;
    /**
     * Allows only one download at a time. It is set before the task starts and cleared on success,
     * failure or cancel.
     */
    private boolean downloading = false;

    /**
     * Turns a mode code from LiveMusicManager into an icon, an optional toast and an analytics
     * event. Codes other than 1 to 4 change nothing. The event is logged even when showToast is
     * false, as when the mode is restored in onUICreate.
     */
    private void applyPlayMode(int playMode, boolean showToast) {
        switch (playMode) {
            case 1:
                getUI().setPlayStatus2(R.drawable.icon_background_music_cycle);
                if (showToast) {
                    getUI().showToast(R.string.music_play_order);
                }
                AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(),"click_liveroom_music_playmode","order_play");
                break;
            case 3:
                getUI().setPlayStatus2(R.drawable.icon_background_music_single_cycle);
                if (showToast) {
                    getUI().showToast(R.string.music_play_only);
                }
                AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(),"click_liveroom_music_playmode","loop_play");
                break;
            case 4:
                getUI().setPlayStatus2(R.drawable.icon_background_music_single_only);
                if (showToast) {
                    getUI().showToast(R.string.music_play_once);
                }
                AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(),"click_liveroom_music_playmode","once_play");
                break;
            case 2:
                getUI().setPlayStatus2(R.drawable.icon_background_music_random);
                if (showToast) {
                    getUI().showToast(R.string.music_play_random);
                }
                AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(),"click_liveroom_music_playmode","random_play");
                break;
        }
    }

    /**
     * Reads the row the cursor is on, by column name, into a new bean. It never moves the cursor,
     * so loadFromCursor does the stepping.
     */
    private LiveMusicBean cursorToBean(Cursor cursor) {
        LiveMusicBean bean = new LiveMusicBean();
        bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        bean.setMusicName(cursor.getString(cursor.getColumnIndex("music_name")));
        bean.setMusicAuthor(cursor.getString(cursor.getColumnIndex("music_author")));
        bean.setMusicLength(cursor.getLong(cursor.getColumnIndex("music_length")));
        bean.setMusicPath(cursor.getString(cursor.getColumnIndex("music_path")));
        bean.setCreateTime(cursor.getLong(cursor.getColumnIndex("music_create_time")));
        bean.setUpdateTime(cursor.getLong(cursor.getColumnIndex("music_update_time")));
        bean.setJsonString(cursor.getString(cursor.getColumnIndex("music_json_string")));
        bean.setVar1(cursor.getInt(cursor.getColumnIndex("music_VAR1")));
        bean.setVar2(cursor.getLong(cursor.getColumnIndex("music_VAR2")));
        return bean;
    }

    /**
     * Used by the async callbacks so they leave a detached view alone; updatePlayBar checks
     * isDestoryed instead.
     */
    private boolean isViewAttached() {
        return getUI() != null && !getUI().isDetached();
    }

    /**
     * Hides the loading view only when LiveMusicManager reports a first play and the screen is in
     * portrait; otherwise it does nothing.
     */
    private void updatePlayBar() {
        if (getUI() != null && !getUI().isDestoryed()) {
            if (LiveMusicManager.getInstance().isFirstPlay()) {
                if (!DensityUtils.isLandscape(AppResources.getInstance().getContext())) {
                    getUI().hideLoading();
                }
            }
        }
    }

    /**
     * Builds the same path that downloadMusic checked and reads duration and artist from the file.
     * If reading fails, for example when the duration is null and parseInt throws, the row is
     * still inserted with an empty artist and length 0, so existsByPath finds the track next time.
     */
    private void saveMusicMetadata(DataMediaRes mediaRes) {
        String savePath = StoragePathsKt.getChildDirPath("uxmusic") + File.separator + mediaRes.getName() + ".mp3";
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(savePath);
            int length = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            String artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            MusicDao.insertNow(mediaRes.getName(), artist, savePath, length);
        } catch (Exception e) {
            e.printStackTrace();
            MusicDao.insertNow(mediaRes.getName(), "", savePath, 0);
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts as a toggle. A non-null download id means this item is downloading, so the call cancels
     * it and clears the flag. Otherwise a track already recorded in MusicDao is ignored, and a new
     * download is refused while another is running.
     */
    public void downloadMusic(final DataMediaRes mediaRes) {
        if (mediaRes.getDownloadId() != null) {
            DownloadTaskManager.getInstance().cancel(mediaRes.getDownloadId());
            mediaRes.setDownloadId(null);
            downloading = false;
            if (isViewAttached()) {
                getUI().setPlayingName(String.valueOf(mediaRes.getResourceId()));
            }
            AppLogger.liveInfo(TAG, "cancel download, mediaRes: " + mediaRes);
            return;
        }
        // Path is the track name plus .mp3 in the uxmusic directory, the same path
        // OfficialMusicAdapter.isMusicDownloaded checks. Two tracks with the same name share one
        // file.
        String savePath = StoragePathsKt.getChildDirPath("uxmusic") + File.separator + mediaRes.getName() + ".mp3";
        // The check asks MusicDao, not the file system.
        boolean isExists = MusicDao.existsByPath(savePath);
        if (isExists) {
            return;
        } else {
            if (downloading) {
                showToast(R.string.cannot_download_multi_music);
                AppLogger.liveInfo(TAG, "only one download same music");
                return;
            }
            // Set before the async start, so a second click in the meantime gets the toast.
            downloading = true;
            // The resource id as a string is the key the task is started under.
            DownloadTaskManager.getInstance().downloadMusic(String.valueOf(mediaRes.getResourceId()),
                    mediaRes.getUrl(),
                    mediaRes.getName(),
                    new OwnedDownloadCallback(LiveMusicPresenter.this) {
                        public void onDownloadStart(String message) {
                            if (isViewAttached()) {
                                getUI().showErrorMessage(message);
                            }
                            AppLogger.liveInfo(TAG, "download start " + message);
                        }

                        @Override
                        public void onSuccess(String message) {
                            // The view hears first, but the metadata row is written even when the
                            // view is detached.
                            if (isViewAttached()) {
                                getUI().onMusicDownloadFinished(message);
                            }
                            saveMusicMetadata(mediaRes);
                            downloading = false;
                            mediaRes.setDownloadId(null);
                            AppLogger.liveInfo(TAG, "download complete " + message);
                        }

                        @Override
                        public void onFailure(String message) {
                            if (isViewAttached()) {
                                getUI().setPlayingName(message);
                            }
                            downloading = false;
                            mediaRes.setDownloadId(null);
                            AppLogger.liveInfo(TAG, "download error " + message);
                        }

                        @Override
                        public void setDownloadId(long id) {
                            mediaRes.setDownloadId(id);
                            AppLogger.liveInfo(TAG, "download id " + id);
                        }
                    });
        }

    }

    /**
     * Raises the generation before clearing loading, so a reply still in flight is dropped while
     * the fresh page 1 fetch can start at once.
     */
    public void reset() {
        requestGeneration++;
        loading = false;
        pageNum = 1;
        musicList.clear();
        loadMusicPage();
    }

    /**
     * True only when both the official list and LiveMusicManager's local list are empty.
     */
    public boolean isListEmpty() {
        return musicList.size() == 0 && LiveMusicManager.getInstance().isMusicListEmpty();
    }

    public boolean isHostInAvRoom() {
        return hostInAvRoom;
    }

    /**
     * A null or closed cursor leaves the manager unchanged. An empty cursor yields an empty list
     * passed to updateMusicList. The cursor is not closed here.
     */
    public void loadFromCursor(Cursor cursor) {
        List<LiveMusicBean> list = new ArrayList<>();
        if (cursor == null || cursor.isClosed()) {
            return;
        }
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            LiveMusicBean musicBean = cursorToBean(cursor);
            list.add(musicBean);
            cursor.moveToNext();
        }
        LiveMusicManager.getInstance().updateMusicList(list);
        getUI().showMusicList(LiveMusicManager.getInstance().getMusicList());
    }

    public void openAddFragment() {
        BgMusicAddFragment.startWithOptions(getContext(),
                true,
                false,
                !hostInAvRoom,
                getString(R.string.add));
    }

    /**
     * Asks LiveMusicManager to play the next track. The returned pair fills the same two arguments
     * that playMusicAt passes as position and total; a null pair leaves the view alone.
     */
    public void showMusicProgress() {
        if (hostInAvRoom) {
            Pair2<Integer, Integer> info = LiveMusicManager.getInstance().playNextMusic();
            if (info != null && getUI() != null && !getUI().isDestoryed()) {
                updatePlayBar();
                getUI().updateMusicProgress(info.getFirst(), info.getSecond());
            }
        } else {
            showToast(R.string.need_start_live_can_play_music);
        }
    }

    /**
     * switchPlayMode advances the mode and returns the new one, which is then shown with a toast.
     */
    public void applyCurrentPlayMode() {
        int nextPlayMode = LiveMusicManager.getInstance().switchPlayMode();
        applyPlayMode(nextPlayMode, true);
    }

    /**
     * Replays the manager's current index, or index 0 when there is no current track or the index
     * is negative. Example: an index of -1 with 3 tracks leads to playMusicAt(0).
     */
    public void playCurrentOrFirst() {
        if (LiveMusicManager.getInstance().getMusicCount() == 0) {
            return;
        }
        LiveMusicBean currentMusic = LiveMusicManager.getInstance().getCurrentMusic();
        int currentPosition = LiveMusicManager.getInstance().getCurrentIndex();
        if (currentMusic == null || currentPosition < 0) {
            List<LiveMusicBean> musicList = LiveMusicManager.getInstance().getMusicList();
            if (musicList != null && musicList.size() > 0) {
                playMusicAt(0);
            }
        } else {
            playMusicAt(currentPosition);
        }
    }

    /**
     * Mirror of showMusicProgress, but it plays the previous track.
     */
    public void showVoiceProgress() {
        if (hostInAvRoom) {
            Pair2<Integer, Integer> info = LiveMusicManager.getInstance().playPreviousMusic();
            if (info != null && getUI() != null && !getUI().isDestoryed()) {
                updatePlayBar();
                getUI().updateMusicProgress(info.getFirst(), info.getSecond());
            }
        } else {
            showToast(R.string.need_start_live_can_play_music);
        }
    }

    /**
     * Removes the track at this position from LiveMusicManager's list and clears the view once
     * both lists are empty.
     */
    public void setPlayPosition(int position) {
        LiveMusicManager.getInstance().removeMusicAt(position);
        if (isListEmpty()) {
            getUI().clearList();
        }
    }

    /**
     * LiveMusicManager returns the total; the view gets the requested position and that total.
     */
    public void playMusicAt(int position) {
        if (hostInAvRoom) {
            int total = LiveMusicManager.getInstance().playMusicAt(position);
            if (getUI() != null) {
                updatePlayBar();
                getUI().updateMusicProgress(position, total);
            }
        } else {
            showToast(R.string.need_start_live_can_play_music);
        }
    }

    /**
     * Requests page pageNum with pageSize, a fixed 0 and a fixed source tag, and returns at once
     * while a fetch is outstanding.
     */
    public void loadMusicPage() {
        if (loading) {
            return;
        }
        loading = true;
        final int generation = requestGeneration;
        ApiClient.getInstance().fetchMusicList(pageNum,
                pageSize,
                0,
                "Android_LiveSoundMusicFragment",
                new ApiResponseCallback<ResponseMusicList>() {
                    @Override
                    public void onSuccess(ResponseMusicList data) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        // loading is cleared even when the view is detached. The page is then not
                        // appended and pageNum stays, so the same page is asked for next time.
                        loading = false;
                        if (isViewAttached()) {
                            getUI().overRefreshAndLoadMore();
                            getUI().hideSkeleton();
                            DataMusicList dataMusicList = data.getData();
                            if (dataMusicList != null) {
                                List<DataMediaRes> list = dataMusicList.getBackgroundMusicRespList();
                                // A non-empty page is appended and advances pageNum. An empty or
                                // missing list disables load-more; for example, after page 3
                                // returns nothing, pageNum stays 3.
                                if (list != null && list.size() > 0) {
                                    musicList.addAll(list);
                                    getUI().setLoadMoreEnable(true);
                                    pageNum++;
                                } else {
                                    getUI().setLoadMoreEnable(false);
                                }
                            } else {
                                getUI().setLoadMoreEnable(false);
                            }
                            getUI().showMediaList(musicList);
                            if (isListEmpty()) {
                                getUI().clearList();
                            }
                        }

                    }

                    @Override
                    public void onFailure2(Throwable error) {
                        // The same stale-reply check as onSuccess. The list and pageNum are
                        // unchanged, so a retry asks for the same page.
                        if (generation != requestGeneration) {
                            return;
                        }
                        loading = false;
                        if (isViewAttached()) {
                            getUI().overRefreshAndLoadMore();
                            getUI().hideSkeleton();
                            if (isListEmpty()) {
                                getUI().clearList();
                            }
                        }
                    }

                });
    }

    public void setHostInAvRoom(boolean hostInAvRoom) {
        this.hostInAvRoom = hostInAvRoom;
    }

    /**
     * Expects a non-null bundle. reset starts the first fetch.
     */
    public void readArguments(Bundle args) {
        this.hostInAvRoom = args.getBoolean("host_is_inavroom");
        this.muteMode = args.getBoolean("is_mute_mode_type");
        reset();
    }

    @Override
    public void onUICreate(Bundle bundle) {
        super.onUICreate(bundle);
        // Restores the mode icon without a toast.
        applyPlayMode(LiveMusicManager.getInstance().getPlayMode(), false);
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        // Drops the download work owned by this presenter, the owner given to each
        // OwnedDownloadCallback.
        DownloadTaskManager.getInstance().removeByOwner(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.live_music_play_bar) {
            LiveMusicManager.getInstance().applyMusicVolume(seekBar.getProgress());
        } else if (seekBar.getId() == R.id.live_voice_play_bar) {
            //荐播间静音了 只能改伴奏音量
            if (!muteMode) {
                LiveMusicManager.getInstance().applyRecordingVolume(seekBar.getProgress());
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The voice value is saved even in mute mode, and the toast is shown then. The analytics
        // event fires on every release of either bar.
        if (seekBar.getId() == R.id.live_music_play_bar) {
            LiveMusicManager.getInstance().setMusicVolume(seekBar.getProgress());
        } else if (seekBar.getId() == R.id.live_voice_play_bar) {
            LiveMusicManager.getInstance().setRecordingVolume(seekBar.getProgress());
            //荐播间静音了 只能改伴奏音量
            if (muteMode) {
                showToast(R.string.live_room_close_mic_next_effective);
            }
        }
        AnalyticsUtil.logPageStart(getContext(),"drag_liveroom_music_volume");
    }
}
