/*
 * Fetches or receives the message list for a played-back room, removes entries that are empty or
 * lie past the media length, and hands the rest to the attached DotListView. initFromBundle must
 * run first because it sets the duration, room id and offline flags that every other method reads.
 * It either uses a caller-supplied list or, when none is given and the duration is positive,
 * queries the network. Both paths end in filterAndShowMsgs, which edits the shared msgList in
 * place.
 */
package com.solrino.room.playback.dot;

import android.os.Bundle;
import android.text.TextUtils;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.basemodule.download.DownloadPlayBackManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.liveplayservice.LivePlayBackRoomManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataLiveMsg;
import com.solrino.room.network.data.DataLiveMsgContent;
import com.solrino.room.network.data.DataLiveMsgList;
import com.solrino.room.network.response.ResponseLiveMsgList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.log.AppLogger;

public class PlaybackDotPresenter extends BasePresenter2<DotListView> {

    /**
     * Starts empty so a caller's list can be appended; a network result replaces it and may leave
     * it null.
     */
    private List<DataLiveMsg> msgList = new ArrayList<>();
    private long mediaDuration;
    private String anchorNickName;
    private String anchorHeaderImage;
    private long roomId;
    private boolean offlineMode = false;//true 为离线下载模式
    private boolean localUrlExternalStorage = false;//true 本地存储默认在外部存储

    public void initFromBundle(Bundle bundle, List<DataLiveMsg> data) {
        // Read as an int and widened to long; 0 when missing, which turns off both the network
        // fetch and the length filter.
        mediaDuration = bundle.getInt("play_back_mediaduration", 0);
        anchorNickName = bundle.getString("play_back_anchor_nick_name");
        anchorHeaderImage = bundle.getString("play_back_anchor_header_image");
        roomId = bundle.getLong("play_back_room_id", 0);
        offlineMode = bundle.getBoolean("is_offline_mode",false);
        localUrlExternalStorage = bundle.getBoolean("isLocalUrlExternalStorageDirectory",false);
        // A non-null list skips the fetch, even when it is empty.
        if (data != null) {//已有数据
            msgList.addAll(data);
            filterAndShowMsgs();
        } else {
            if (mediaDuration > 0) {
                // Integer division then plus one: 150000 becomes 2 + 1 = 3, and exactly 120000
                // also becomes 3.
                loadLiveMsg((int) (mediaDuration / 60000 + 1));
            }
        }
    }

    private void loadLiveMsg(int duration) {
        if (roomId == 0) return;

        getUI().showWaitingDialog();
        ApiLiveModel.getDefault()
                .queryLiveMsg(roomId, 123, 0L, duration, 0, "Android_PlayBackDotFragment",
                        false, LivePlayBackRoomManager.getInstance().getInterParamTag(),new ApiResponseCallback<ResponseLiveMsgList>() {

                    @Override
                    public void onFailure2(Throwable e) {
                        AppLogger.liveInfo("tag", "get liveMsg failure:", e);
                        getUI().dismissWaitingDialogIfShowing();
                    }

                    @Override
                    public void onSuccess(ResponseLiveMsgList response) {
                        getUI().dismissWaitingDialogIfShowing();
                        // Both callbacks close the dialog first; a failed or empty response leaves
                        // the current list and view untouched.
                        if (response == null || !response.isSuccess())
                            return;
                        DataLiveMsgList msgList = response.getData();
                        if (msgList == null) return;
                        assignMsgList(msgList.getData());
                        filterAndShowMsgs();
                    }

                });
    }

    private void assignMsgList(List<DataLiveMsg> msg) {
        // Replaces the list instead of merging, so entries from any earlier load are dropped.
        this.msgList = msg;
    }

    /**
     * 离线模式下返回本地地址 + "/"，否则返回空字符串
     */
    public String getLocalDownloadUrl(DataLiveRoomInfo liveRoomInfo){
        if(offlineMode){
            // The directory comes from the download manager and depends on the external-storage
            // flag read from the bundle.
            String downloadUrlBase = DownloadPlayBackManager.getInstance().getRoomDirForType(localUrlExternalStorage,liveRoomInfo);
            return  "file://" + downloadUrlBase + "/";
        }else {
            return "";
        }
    }

    /**
     * Branches are tried in order and the first match decides. Removal goes through the iterator
     * so the loop stays valid while the list shrinks.
     */
    public void filterAndShowMsgs() {
        if (msgList != null) {
            Iterator<DataLiveMsg> it = msgList.iterator();
            while (it.hasNext()) {
                DataLiveMsg mdata = it.next();
                // bizType 16 is always dropped. bizType 1 and 64 are dropped here only when their
                // content object exists but its picUrl is empty; otherwise they move on to the
                // later checks.
                if (mdata.bizType == 16 ||
                        (mdata.bizType == 1 && mdata.getContent() != null && TextUtils.isEmpty(mdata.getContent().picUrl)) ||
                        (mdata.bizType == 64 && (mdata.getContentUrlDecoded() != null &&
                                TextUtils.isEmpty(mdata.getContentUrlDecoded().picUrl))) //过滤空的图片消息
                ) {
                    it.remove();
                    continue;
                } else if (mediaDuration > 0 && mdata.relativeTime > mediaDuration) { //过滤视频之外的消息
                    it.remove();
                    continue;
                }  else if (mdata.getContent() == null ||
                        (mdata.bizType == 2 &&
                                TextUtils.isEmpty(mdata.getContent().getQuestion()))||
                        (mdata.bizType == 32 &&
                                (mdata.getContentUrlDecoded() != null &&
                                 TextUtils.isEmpty(mdata.getContentUrlDecoded().getQuestion())))
                ) { //过滤空的问答消息
                    it.remove();
                    continue;
                } else if (mdata.bizType == 8) { //过滤空的麦位消息
                    DataLiveMsgContent contentUrlDecoded = mdata.getContentUrlDecoded();
                    // If the decoded content, uc or mic is missing, the message is kept; it is
                    // removed only for mic model 2 with a null or empty mic list.
                    if (contentUrlDecoded != null && contentUrlDecoded.getUc() != null &&
                            contentUrlDecoded.getUc().getMic() != null) {
                        if (contentUrlDecoded.getUc().getMic().getModel() == 2 &&
                                (contentUrlDecoded.getUc().getMic().getMicList() == null ||
                                        contentUrlDecoded.getUc().getMic().getMicList().isEmpty())) {
                            it.remove();
                        }
                    }
                }
            }

            // Runs even when every entry was removed, so the view receives an empty list; nothing
            // is shown when msgList is null.
            getUI().showDotList(msgList);
        }
    }

    public String getAnchorHeaderImage() {
        return anchorHeaderImage;
    }

    public String getAnchorNickName() {
        return anchorNickName;
    }
}
