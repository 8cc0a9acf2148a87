/*
 * Picks the background picture that matches the play time from a list of timed entries and tells
 * the player to show it, but only when the picture URL changes. mCurrentIndex remembers the entry
 * last chosen. updateBackground searches forward from that entry when the time is past the entry's
 * own time and backward otherwise, and an index of -1 starts the search at the beginning. The list
 * comes from a server request for the current set or from setBackgroundList. With no network,
 * setBackgroundList applies the entry for time 0 on the common service handler.
 */
package com.solrino.radio.play;

import android.text.TextUtils;

import account.ServiceHub;
import app.appinit.AppResources;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.down.DownloadRadioResParser;
import com.solrino.radio.down.RadioDownloadBase;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.network.data.DataRadioBackGround;
import com.solrino.radio.network.data.DataRadioBackGroundList;
import com.solrino.radio.network.response.ResponseRadioBackGroundList;
import net.lanvotro.NetworkUtils2;

import java.util.List;

/**
 * 播放背景管理类
 */
public class RadioBackgroundManager extends RadioDownloadBase {

    protected RadioPlayPresenter3 mPlayer;
    /**
     * Replaced by setBackgroundList or by a server response. reset clears it in place, which also
     * empties a list the caller passed in.
     */
    protected List<DataRadioBackGround> mBackgroundList;
    /**
     * URL last sent to the player. While it is empty or null, the next picture is shown without a
     * transition.
     */
    private String mCurrentImageUrl;
    /**
     * Index of the entry now shown, or -1 when none has been chosen.
     */
    int mCurrentIndex = -1;

    public RadioBackgroundManager(RadioPlayPresenter3 player) {
        mPlayer = player;
    }


    /**
     * 向左 比较 直到找到
     */
    private void searchBackward(int start, int end, long playTime) {
        // Walks from start down to end inclusive and takes the first entry at or before playTime;
        // if none qualifies, nothing changes. With times 0, 30, 60, index 2 and playTime 45, it
        // stops at index 1.
        for (int i = start; i >= end; i--) {
            DataRadioBackGround item = mBackgroundList.get(i);
            if (item == null) {
                continue;
            }
            long time = item.getRelativeTime();
            if (time <= playTime) {
                applyBackground(item.getBackPic());
                mCurrentIndex = i;
                return;
            }
        }
    }

    /**
     * 向右searth
     */
    private void searchForward(int start, int end, long playTime) {
        // An exact match is taken, the first later entry selects its predecessor, and a last entry
        // still earlier than playTime is selected itself. With times 0, 30, 60 from index 0 and
        // playTime 45, the entries at 0 and 30 are earlier and 60 is later, so index 1 is chosen.
        for (int i = start; i < end; i++) {
            DataRadioBackGround item = mBackgroundList.get(i);
            if (item != null) {
                long time = item.getRelativeTime();
                if (time == playTime) {
                    applyBackground(item.getBackPic());
                    mCurrentIndex = i;
                    return;
                } else if (time > playTime && i - 1 >= 0) {
                    mCurrentIndex = i - 1;
                    item = mBackgroundList.get(mCurrentIndex);
                    if (item != null) {
                        applyBackground(item.getBackPic());
                    }
                    return;
                } else if (time < playTime && (i == end - 1)) {
                    mCurrentIndex = i;
                    item = mBackgroundList.get(mCurrentIndex);
                    if (item != null) {
                        applyBackground(item.getBackPic());
                    }
                    return;
                }
            }
        }
    }



    /**
     * Ignores empty URLs and the URL already shown, so repeated updates inside one interval send
     * nothing to the player.
     */
    private void applyBackground(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.equals(url, mCurrentImageUrl)) {
            return;
        }
        boolean transition = !TextUtils.isEmpty(mCurrentImageUrl);
        mCurrentImageUrl = url;
        mPlayer.showBackground(mCurrentImageUrl, transition);
    }

    @Override
    public void setBackgroundList(List<DataRadioBackGround> backgroundList) {
        // With no network, the list is applied at once for time 0 on the common service handler.
        // With a network, nothing is shown until updateBackground is called.
        mBackgroundList = backgroundList;
        if (!NetworkUtils2.isNetworkAvailable(AppResources.getInstance().getContext())) {
            ServiceHub.getInstance().getCommonService().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    updateBackground(0);
                }
            });
        }
    }


    public void reset() {
        if (mBackgroundList != null) {
            mBackgroundList.clear();
        }
        mCurrentImageUrl = null;
        mCurrentIndex = -1;
    }

    /**
     * 异步加载背景文件
     */
    public void downloadBackground(String url, String name, long setId) {
        DownloadRadioResParser.loadBackgroundAsync(url, name, setId, this);
    }

    public void requestBackgroundList(String auth, final long dramaSetId, long radioId, long oid) {
        RadioRequests.getInstance().fetchRadioBackgroundList(auth, dramaSetId, radioId, oid, new ApiResponseCallback<ResponseRadioBackGroundList>() {
            @Override
            public void onFailure2(Throwable cause) {
            }

            @Override
            public void onSuccess(ResponseRadioBackGroundList resp) {
                // Responses for a set other than the one now playing are dropped; with no current
                // set, the response is still applied.
                DataRadioDramaSet dramaSet = mPlayer.getCurrentSet();
                if (dramaSet != null && dramaSet.getSetId() != dramaSetId) {
                    return;
                }
                if (resp != null && resp.isSuccess()) {
                    DataRadioBackGroundList data = resp.getData();
                    if (data != null) {
                        mBackgroundList = data.getBackgroundImgList();
                        // Index -1 makes the next update search the new list from its start.
                        mCurrentIndex = -1;
                    }
                }
            }
        });
    }

    /**
     * Shows the set's own background picture at once, before the timed background list (if any)
     * takes over as play time advances.
     */
    public void preloadBackground(String url) {
        applyBackground(url);
    }

    /**
     * After this, applyBackground skips this same URL and shows the next different one with a
     * transition.
     */
    public void setCurrentImageUrl(String currentImageUrl) {
        this.mCurrentImageUrl = currentImageUrl;
    }

    /**
     * 根据播放时间更新背景
     *
     * @param playTime 播放时间
     */
    public void updateBackground(long playTime) {
        if (mPlayer == null || mBackgroundList == null || mBackgroundList.size() <= 0) {
            return;
        }
        int end = mBackgroundList.size();
        // Time past the current entry searches forward from it. Time at or before it searches
        // backward, with the current entry as the first candidate.
        if (mCurrentIndex < 0) {
            searchForward(0, end, playTime);
        } else if (mCurrentIndex < end) {
            DataRadioBackGround item = mBackgroundList.get(mCurrentIndex);
            if (item != null) {
                if (playTime > item.getRelativeTime()) {
                    searchForward(mCurrentIndex, end, playTime);
                } else {
                    searchBackward(mCurrentIndex, 0, playTime);
                }
            }
        }

    }

}
