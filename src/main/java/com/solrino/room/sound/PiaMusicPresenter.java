/*
 * Loads the background music list for one pia session, downloads tracks into a per-session folder
 * and drives playback through the PiaMusicManager singleton. allMusicList holds one bean per
 * usable server item, pointing at the file where that item is expected on disk, and
 * downloadedMusicList holds only the beans whose file exists. The player is given only the
 * downloaded list, so its indexes are passed through mapToAllIndex before they reach the view.
 * initFromArguments has to run before loading or downloading because piaId is part of the storage
 * path. Before a playback action, syncPlayList hands the downloaded list to the player when it
 * differs from the player's list.
 */
package com.solrino.room.sound;

import android.os.Bundle;
import android.text.TextUtils;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.store.StoragePathsKt;
import com.solrino.collect.dbdownload.DownloadTaskManager;
import com.solrino.collect.dbdownload.OwnedDownloadCallback;
import com.solrino.common.utils.Pair2;
import com.solrino.room.R;
import com.solrino.room.core.bean.LiveMusicBean;
import com.solrino.room.manager.PiaMusicManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.sound.data.DataPiaMusic;
import com.solrino.room.sound.data.ResponsePiaMusic;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PiaMusicPresenter extends BasePresenter2<PiaMusicView> {

    /**
     * Raw server items; their download and play flags are updated in place by refreshMusicItems
     * and the download callbacks and are then shown by the view.
     */
    private List<DataPiaMusic> piaMusicList;
    private String piaName;
    private long piaId;
    /**
     * Kept in server order; bean ids are server positions, so items skipped in convertToBeans
     * leave gaps in the ids.
     */
    private List<LiveMusicBean> allMusicList;
    /**
     * Subset of allMusicList in the same order; this list, not allMusicList, is the one handed to
     * the player.
     */
    private List<LiveMusicBean> downloadedMusicList = new ArrayList<>();
    private final String HTTP_PREFIX = "http://";
    private final String HTTPS_PREFIX = "https://";

    /**
     * The directory is the uxmusic child directory plus piaId, and the file name is the last
     * segment of the URL after '/', so ".../a/song.mp3" with piaId 7 gives <uxmusic>/7/song.mp3.
     * An empty URL yields an empty name and a null result.
     */
    private File getLocalFile(String url) {
        String path = StoragePathsKt.getChildDirPath("uxmusic") + "/" + piaId;
        String[] split = url.split("\\/");
        String fileName = null;
        if (split!= null && split.length > 0) {
            fileName = split[split.length - 1];
        }
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        return new File(path, fileName);
    }

    private boolean isMusicDownloaded(String url) {
        File localFile = getLocalFile(url);
        return localFile != null ? localFile.exists() : false;
    }

    /**
     * A null player list or a size difference counts as changed, and so does a pair with a
     * differing path or name. A null entry on either side ends the check as unchanged.
     */
    private boolean isDownloadedListChanged() {
        List<LiveMusicBean> musicList = PiaMusicManager.getInstance().getMusicList();
        if (musicList == null) {
            return true;
        } else {
            if (downloadedMusicList == null) {
                return false;
            } else {
                if (downloadedMusicList.size() != musicList.size()) {
                    return true;
                } else {
                    for (int i = 0; i < downloadedMusicList.size(); i++) {
                        LiveMusicBean pre = downloadedMusicList.get(i);
                        LiveMusicBean current = musicList.get(i);
                        if (pre != null && current != null) {
                            if (!pre.getMusicPath().equals(current.getMusicPath()) || !pre.getMusicName().equals(current.getMusicName())) {
                                return true;
                            }
                        } else {
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * The existence of each expected file is checked on disk, so the list is rebuilt after loading
     * and again after every successful download.
     */
    private void refreshDownloadedList() {
        if (allMusicList == null || downloadedMusicList == null) {
            return;
        }
        downloadedMusicList.clear();
        for (LiveMusicBean bean : allMusicList) {
            if (isMusicDownloaded(bean.getMusicPath())) {
                downloadedMusicList.add(bean);
            }
        }
    }

    private void showToastOptional(int message, boolean show) {
        if (!show) {
            return;
        }
        getUI().showToast(message);
    }

    /**
     * Beans keep the server position as id even when an earlier item is skipped, so for three
     * items with an unusable second URL the ids are 0 and 2.
     */
    private List<LiveMusicBean> convertToBeans(List<DataPiaMusic> musicList) {
        if (musicList == null) {
            return null;
        }
        List<LiveMusicBean> beans = new ArrayList<>();
        for (int i = 0; i < musicList.size(); i++) {
            DataPiaMusic dataPiaMusic = musicList.get(i);
            if (dataPiaMusic != null) {
                LiveMusicBean bean = new LiveMusicBean();
                bean.setId(i);
                bean.setMusicName(dataPiaMusic.getName());
                File localFile = getLocalFile(dataPiaMusic.getUrl());
                if (localFile == null) {
                    continue;
                }
                bean.setMusicPath(localFile.getAbsolutePath());
                beans.add(bean);
            }
        }
        return beans;
    }

    /**
     * Modes 1 to 4 pick the order-cycle, random, single-cycle and single-once icons with matching
     * toasts; any other value leaves the view unchanged.
     */
    private void applyPlayMode(int playMode, boolean showToast) {
        switch (playMode) {
            case 1:
                getUI().setPlayStatus(R.drawable.icon_background_music_cycle);
                showToastOptional(R.string.music_play_order, showToast);
                break;
            case 2:
                getUI().setPlayStatus(R.drawable.icon_background_music_random);
                showToastOptional(R.string.music_play_random, showToast);
                break;
            case 3:
                getUI().setPlayStatus(R.drawable.icon_background_music_single_cycle);
                showToastOptional(R.string.music_play_only, showToast);
                break;
            case 4:
                getUI().setPlayStatus(R.drawable.icon_background_music_single_only);
                showToastOptional(R.string.music_play_once, showToast);
                break;
            default:
                break;
        }
    }

    /**
     * With nothing downloaded, nothing is pushed and the player keeps its previous list.
     */
    private void syncPlayList() {
        if (isDownloadedListEmpty()) {
            return;
        }
        if (isDownloadedListChanged()) {
            updatePlayerList();

        }

    }

    /**
     * Matches the downloaded item to the full list by path. An out-of-range index, an empty list,
     * a null entry or no match returns the input unchanged. Example: with all = [A, B, C] and only
     * B and C downloaded, index 0 maps to 1.
     */
    public int mapToAllIndex(int downloadedIndex) {
        if (downloadedMusicList == null || downloadedMusicList.size() <= downloadedIndex) {
            return downloadedIndex;
        }
        if (allMusicList == null || allMusicList.size() == 0) {
            return downloadedIndex;
        }
        LiveMusicBean bean = downloadedMusicList.get(downloadedIndex);
        if (bean == null || bean.getMusicPath() == null) {
            return downloadedIndex;
        }
        for (int i = 0; i < allMusicList.size(); i++) {
            LiveMusicBean all = allMusicList.get(i);
            if (all == null || all.getMusicPath() == null) {
                return downloadedIndex;
            }
            if (bean.getMusicPath().equals(allMusicList.get(i).getMusicPath())) {
                return i;
            }
        }
        return downloadedIndex;
    }

    /**
     * The reverse lookup of mapToAllIndex, but every failure returns -1 instead of the input, so
     * callers must check for -1.
     */
    public int mapToDownloadedIndex(int all) {
        if (downloadedMusicList == null || downloadedMusicList.size() == 0) {
            return -1;
        }
        if (allMusicList == null || allMusicList.size() <= all) {
            return -1;
        }

        LiveMusicBean allBean = allMusicList.get(all);
        if (allBean == null) {
            return -1;
        }
        for (int i = 0; i < downloadedMusicList.size(); i++) {
            LiveMusicBean music = downloadedMusicList.get(i);
            if (music == null || music.getMusicPath() == null) {
                return -1;
            }
            if (music.getMusicPath().equals(allBean.getMusicPath())) {
                return i;
            }

        }
        return -1;
    }

    public boolean isDownloadedListEmpty() {
        return downloadedMusicList == null || downloadedMusicList.size() == 0;
    }

    /**
     * An item counts as playing when its playStatus is 1; refreshMusicItems copies that status
     * from the player's current track.
     */
    public boolean hasPlayingMusic() {
        if (piaMusicList == null || piaMusicList.size() == 0) {
            return false;
        }
        for (DataPiaMusic piaMusic : piaMusicList) {
            if (piaMusic.getPlayStatus() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The current path is captured before the list is replaced and then used to reselect the same
     * track in the new list.
     */
    public void updatePlayerList() {
        LiveMusicBean currentMusic = PiaMusicManager.getInstance().getCurrentMusic();
        String path = null;
        if (currentMusic != null) {
            path = currentMusic.getMusicPath();
        }
        PiaMusicManager.getInstance().setMusicList(downloadedMusicList);
        PiaMusicManager.getInstance().selectMusicByPath(path);
    }

    public void updateCurrentProgress() {
        if (isDownloadedListEmpty()) {
            showToast(R.string.live_pia_bgm_not_down_hint);
            return;
        }
        syncPlayList();
        // The returned first value is an index in the downloaded list and is mapped to the full
        // list. The second value goes to updateProgress in the same slot as the length returned by
        // playMusicAt.
        Pair2<Integer, Integer> cursor = PiaMusicManager.getInstance().playNextMusic();
        if (cursor != null) {
            if (getUI() == null || getUI().isDestoryed()) {
                return;
            }
            int index = mapToAllIndex(cursor.getFirst());
            getUI().updateProgress(index, cursor.getSecond());
        }
    }

    public void applyCurrentPlayMode() {
        int playMode = PiaMusicManager.getInstance().changePlayMode();
        applyPlayMode(playMode, true);
    }

    /**
     * Syncs before the empty check, unlike the next and previous actions. It resumes at the
     * player's current position when there is a current track, and otherwise starts at the first
     * item.
     */
    public void resumePlayback() {
        syncPlayList();
        if (isDownloadedListEmpty()) {
            showToast(R.string.live_pia_bgm_not_down_hint);
            return;
        }

        if (PiaMusicManager.getInstance().getMusicCount() == 0) {
            return;
        }

        LiveMusicBean current = PiaMusicManager.getInstance().getCurrentMusic();
        int currentPosition = PiaMusicManager.getInstance().getCurrentPosition();
        if (current != null && currentPosition >= 0) {
            playMusicAt(currentPosition);
        } else {
            List<LiveMusicBean> musicList = PiaMusicManager.getInstance().getMusicList();
            if (musicList != null && musicList.size() > 0) {
                playMusicAt(0);
            }
        }
    }

    /**
     * Steps back through playPreviousMusic and reports the mapped index the same way
     * updateCurrentProgress does.
     */
    public void updateNextProgress() {
        if (isDownloadedListEmpty()) {
            showToast(R.string.live_pia_bgm_not_down_hint);
            return;
        }
        syncPlayList();
        Pair2<Integer, Integer> cursor = PiaMusicManager.getInstance().playPreviousMusic();
        if (cursor != null) {
            if (getUI() == null || getUI().isDestoryed()) {
                return;
            }
            int index = mapToAllIndex(cursor.getFirst());
            getUI().updateProgress(index, cursor.getSecond());
        }
    }

    /**
     * downloadedIndex indexes downloadedMusicList, which matches the player's list after
     * syncPlayList. The file is checked again because it can disappear after the list was built.
     */
    public void playMusicAt(int downloadedIndex) {
        syncPlayList();
        if (isDownloadedListEmpty()) {
            return;
        }
        if (downloadedMusicList != null && downloadedMusicList.size() > downloadedIndex) {
            LiveMusicBean liveMusicBean = downloadedMusicList.get(downloadedIndex);
            if (liveMusicBean == null) {
                return;
            }
            File music = new File(liveMusicBean.getMusicPath());
            if (!music.exists()) {// 已被删除
                return;
            }
            int length = PiaMusicManager.getInstance().playMusicAt(downloadedIndex);
            if (getUI() != null && !getUI().isDestoryed()) {
                int allIndex = mapToAllIndex(downloadedIndex);
                getUI().updateProgress(allIndex, length);
            } else {
                showToast(R.string.need_start_live_can_play_music);
            }
        }
    }

    /**
     * getLong returns 0 when the id is missing, and that 0 then names the storage folder.
     */
    public void initFromArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        piaName = arguments.getString("extra_pia_name");
        piaId = arguments.getLong("extra_pia_id");
        getUI().showMessage(piaName);

    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        // Drops the download tasks that downloadMusic registered with this presenter as owner.
        DownloadTaskManager.getInstance().removeByOwner(this);
    }

    /**
     * Shows the stored mode without a toast, while applyCurrentPlayMode first advances the mode
     * and then announces it.
     */
    public void applyStoredPlayMode() {
        int playMode = PiaMusicManager.getInstance().getPlayMode();
        applyPlayMode(playMode, false);
    }

    /**
     * A null or empty response shows the empty view. A non-empty one rebuilds both bean lists and
     * hides the progress. Failures are ignored, so the progress stays on screen.
     */
    public void loadPiaMusicList() {
        ApiLiveModel.getDefault().getPiaMusicList(piaId, getUI().getCurrentPageId(), new ApiCallback<ResponsePiaMusic>() {
            @Override
            public void onSuccess(ResponsePiaMusic result) {
                if (getUI() != null && !getUI().isDetached()) {
                    if (result == null || result.getData() == null || result.getData().getResp() == null || result.getData().getResp().size() == 0) {
                        getUI().showEmptyView();
                        return;
                    }
                    piaMusicList = result.getData().getResp();
                    allMusicList = convertToBeans(piaMusicList);
                    refreshDownloadedList();
                    getUI().hideProgress();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }

    /**
     * Marks each raw item as downloaded when its file exists and copies the current track's play
     * status onto the item whose local path matches it. The view receives the list even when it is
     * null.
     */
    public void refreshMusicItems() {
        if (piaMusicList != null) {
            for (int i = 0; i < piaMusicList.size(); i++) {
                DataPiaMusic piaMusic = piaMusicList.get(i);
                boolean downloaded = isMusicDownloaded(piaMusic.getUrl());
                piaMusic.setDownload(downloaded);

                LiveMusicBean bean = PiaMusicManager.getInstance().getCurrentMusic();
                if (bean != null) {
                    File localFile = getLocalFile(piaMusic.getUrl());
                    if (localFile != null && localFile.getAbsolutePath().equals(bean.getMusicPath())) {
                        piaMusic.setPlayStatus(bean.getPlayStatus());
                    }
                }
            }
        }
        getUI().showMusicList(piaMusicList);
    }

    /**
     * Only http or https URLs whose target file does not yet exist are fetched. The file is
     * written to the same path that playback later reads, so a success makes the track appear in
     * the downloaded list.
     */
    public void downloadMusic(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith(HTTP_PREFIX) && !url.startsWith(HTTPS_PREFIX)) {
            return;
        }
        File localFile = getLocalFile(url);
        if (localFile == null || localFile.exists()) {
            return;
        }
        DownloadTaskManager.getInstance().download(url, localFile.getAbsolutePath(), new OwnedDownloadCallback(this) {
            @Override
            public void onFailure(String url) {
                updateDownloadState(url, -1);
            }

            @Override
            public void onSuccess(String url) {
                updateDownloadState(url, 2);
                refreshDownloadedList();
            }

            public void onProgress(long progress) {
            }

            public void onStart(String url) {
                updateDownloadState(url, 1);
            }

            // state: 1 started, 2 completed, -1 failed
            private void updateDownloadState(String url, Object state) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                if (piaMusicList == null || TextUtils.isEmpty(url)) {
                    return;
                }
                for (int i = 0; i < piaMusicList.size(); i++) {
                    DataPiaMusic piaMusic = piaMusicList.get(i);
                    if (piaMusic == null) {
                        continue;
                    }
                    if (url.equals(piaMusic.getUrl())) {
                        // The flag is true only for state 2, and every raw item with this URL is
                        // updated, so duplicate URLs share one state.
                        piaMusic.setDownload(state != null && state instanceof Integer && ((Integer) state).intValue() == 2);
                        getUI().updateItem(i, state);
                    }
                }
            }
        });
    }
}
