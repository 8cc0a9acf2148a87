/*
 * Presenter for a live-room screen where the user picks one short video to submit: one of their
 * own published videos, a video from the device, or an outside link. On UI creation it asks the
 * media scanner for recent device videos and fetches the user's own videos, and pushes both lists
 * to the view. The adapters report picks through the MediaScanContract callbacks, which record the
 * picked item and a selection type code. submitSelection then sends the item that matches that
 * code to the upload model. selectedType and the view's refreshing flag are kept in step: -1 pairs
 * with false, any set code with true.
 */
package com.solrino.room.video;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.video.DataLocalVideoInfo;
import com.solrino.data.video.DataVideoTopicContent;
import com.solrino.room.R;
import com.solrino.room.core.model.LiveRoomVideoUploadModel;
import com.solrino.room.manager.RoomPicAndVideoManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.video.data.DataVideoProductionList;
import com.solrino.room.video.data.ResponseMyProductions;
import com.solrino.sharedbox.lottie.download.logic.DataCacheUtils;
import com.solrino.sharedbox.lottie.download.logic.mediascan.MediaScanContract;
import com.solrino.sharedbox.lottie.download.logic.mediascan.MediaScanner;

import account.ServiceHub;
import app.log.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MediaScanContract listener, so the adapters' pick and reject callbacks land here.
 */
public class LiveRoomUploadVideoPresenter extends BasePresenter2<TopicVideoView> implements MediaScanContract {

    private static final String TAG = "LiveRoomUploadVideoPresenter";

    /**
     * Compared by equality in onCancel, not as a bit mask, even though the FLAG constants are
     * distinct bits.
     */
    private int mode = FLAG_FIRST;

    private long roomId; // 直播间ID

    private boolean isHost; // 判断是否是主持人

    /**
     * Selection code: -1 none, 3 own video, 5 device video, 6 outside link; it alone decides which
     * branch submitSelection takes.
     */
    private int selectedType = -1;

    /**
     * Picking one kind does not clear the other field, so both may hold items; only selectedType
     * says which one is sent.
     */
    private DataLocalVideoInfo localVideo;
    private DataVideoTopicContent topicContent;

    public static final int FLAG_FIRST = 1;
    public static final int FLAG_SECOND = 1 << 1;
    public static final int FLAG_THIRD = 1 << 2;


    /**
     * 加载我的视频数据
     */
    private void loadMyProductions() {
        // The argument values 1, 2 and the source tag are passed as they are.
        long myUid = ServiceHub.getInstance().getAccountService().getAccountId();

        ApiLiveModel.getDefault()
                .queryMyProductions(myUid,
                        1,
                        2,
                        "Android_LiveRoomUploadVideoActivity",
                        new ApiCallback<ResponseMyProductions>() {
                            @Override
                            public void onSuccess(ResponseMyProductions rsp) {
                                // The view may be gone by the time the network answer arrives, so
                                // every view call is guarded.
                                if (getUI() == null || getUI().isDestoryed()) {
                                    return;
                                }
                                if (rsp != null && rsp.isSuccess()) {
                                    DataVideoProductionList data = rsp.getData();
                                    if (data != null) {
                                        List<DataVideoTopicContent> contentList = data.getData();
                                        if (contentList != null) {
                                            // Shows at most four items; for a list of 10 it passes
                                            // subList(0, 4), a view over the first four entries.
                                            if (contentList.size() <= 4) {
                                                getUI().showTopicContents(contentList);
                                            } else {
                                                getUI().showTopicContents(contentList.subList(0, 4));
                                            }
                                        }
                                    }
                                }
                            }

                            // Failures are ignored, so the own-videos area simply stays empty.
                            @Override
                            public void onFailure2(Throwable e) {

                            }
                        });
    }

    @Override
    public void onTopicContent(DataVideoTopicContent content) {
        if (content == null) {
            resetSelection();
            topicContent = null;
        } else {
            setSelectedType(3);
            topicContent = content;
        }
    }

    @Override
    public void onVideoSelected(DataLocalVideoInfo info) {
        if (info == null) {
            resetSelection();
            localVideo = null;
        } else {
            setSelectedType(5);
            localVideo = info;
        }
    }

    @Override
    public void onVideoDeleted(DataLocalVideoInfo item) {
        if (getUI() == null || getUI().isDestoryed()){
            return;
        }
        getUI().showToast(R.string.unsupport_local_video_to_upload);
    }

    @Override
    public void onUICreate(Bundle bundle) {
        super.onUICreate(bundle);
        try {
            // Builds the public DCIM/Camera folder path and asks for a media scan of the last name
            // in its listing, so a fresh recording can appear in the scan.
            String path = Environment
                    .getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM).getAbsolutePath()
                    + "/Camera";
            File file = new File(path);
            // files[0] stays null when the folder is missing or empty, and that null is what gets
            // passed on.
            String[] files = new String[1];
            /**
             * 如果文件夹存在
             */
            if (file.isDirectory()) {
                /**
                 * 列出文件夹下全部文件
                 */
                String[] tempFiles = file.list();
                if (tempFiles != null && tempFiles.length > 0) {
                    files[0] = path + "/" + tempFiles[tempFiles.length - 1];
                }
            }
            DensityUtils.notifyMediaScanner(getContext(), files[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaScanner mediaScanner = new MediaScanner(getContext());
        // Cached results are shown only while the view reports refreshing, that is, while some
        // selection is active.
        mediaScanner.loadCachedVideos(new DataCacheUtils.DataCallback<ArrayList<DataLocalVideoInfo>>() {
            @Override
            public void onResult(final ArrayList<DataLocalVideoInfo> videoInfoList) {
                if (getUI() == null || !getUI().isRefreshing()) {
                    return;
                }
                getUI().showLocalVideos(videoInfoList);
            }
        });
        // Caps the scan at six videos.
        mediaScanner.setLimit(6);
        mediaScanner.startScan();
        mediaScanner.setListener(new MediaScanner.ScanCallback() {
            @Override
            public void onScanResult(List<DataLocalVideoInfo> videoInfoList) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().showLocalVideos(videoInfoList);
            }
        });

        loadMyProductions();
    }

    @Override
    public void onUIResume() {
        super.onUIResume();

        ClipData cd;
        try {
            // Offers text copied elsewhere as a topic name hint, once for each distinct clip text.
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (!cm.hasPrimaryClip()) {
                return;
            }
            cd = cm.getPrimaryClip();
            if (null == cd) {
                return;
            }
            ClipData.Item item = cd.getItemAt(0);
            if (item == null) {
                return;
            }

            String clip_content = item.getText().toString();
            // The last offered clip text is kept in shared preferences under "clip_content", so
            // the same text is not offered again after a restart.
            String old_content = SpUtils.get(getContext(), "clip_content", "");
            if (!TextUtils.isEmpty(old_content)) {
                if (old_content.equals(clip_content)) {
                    AppLogger.liveInfo(TAG, "sampe copy text,just return");
                    return;
                }
            }

            if (!TextUtils.isEmpty(clip_content)) {
                getUI().showTopicNameHint(clip_content);
                SpUtils.put(getContext(), "clip_content", clip_content);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    public int getMode() {
        return mode;
    }

    public void readIntentExtras(Intent intent) {
        // Defaults: room 0 and host true when the extras are missing; non-hosts get the "complete"
        // wording on the confirm button.
        roomId = intent.getLongExtra("roomId", 0l);
        isHost = intent.getBooleanExtra("isHost", true);
        if (!isHost) {
            getUI().setConfirmText(StringResUtil.getString(R.string.complete));
        }
    }


    // 上传
    public void submitSelection() {
        // Each branch sets one count on RoomPicAndVideoManager, records the current time with the
        // type code, then calls the model. Codes 3 and 5 do nothing when their item is null.
        if (selectedType != -1) {
            switch (selectedType) {
                case 3:
                    if (topicContent != null) {
                        RoomPicAndVideoManager.getInstance().setExtraCount(1);
                        LiveRoomVideoUploadModel.getInstance().setRoomInfo(System.currentTimeMillis(), 3);
                        LiveRoomVideoUploadModel.getInstance().submitShortVideo(roomId, new String[]{topicContent.getPlayUrl()}, null, 3, new long[]{topicContent.getId()}, "Android_LiveRoomUploadVideoActivity");
                    }
                    break;
                case 5:
                    if (localVideo != null) {
                        RoomPicAndVideoManager.getInstance().setVideoCount(1);
                        LiveRoomVideoUploadModel.getInstance().setRoomInfo(System.currentTimeMillis(), 5);
                        LiveRoomVideoUploadModel.getInstance().uploadLocalVideo(roomId, localVideo.getPath(), "Android_LiveRoomUploadVideoActivity");
                    }
                    break;
                case 6:
                    // Code 6 takes the link from the topic name field; empty text or text not
                    // starting with "http" shows a toast and returns before the empty view is
                    // shown.
                    String outlink = getUI().getTopicName();
                    if (TextUtils.isEmpty(outlink)) {
                        getUI().showToast(R.string.out_link_cannot_empty);
                        return;
                    } else if (!outlink.startsWith("http")) {
                        getUI().showToast(R.string.please_input_correct_outlink);
                        return;
                    }
                    RoomPicAndVideoManager.getInstance().setPicCount(1);
                    LiveRoomVideoUploadModel.getInstance().setRoomInfo(System.currentTimeMillis(), 6);
                    LiveRoomVideoUploadModel.getInstance().submitShortVideo(roomId, null, outlink, 6, null, "Android_LiveRoomUploadVideoActivity");
                    break;
            }
        } else {
            getUI().showToast(R.string.no_mediatype_selected_notify);
        }
        // Runs after every path that did not return early, including the no-selection toast and a
        // null item.
        getUI().showEmptyView();
        if (!isHost) {
            com.solrino.base.utils.toast.ToastUtils.show4(StringResUtil.getString(R.string.micer_start_upload_video));
        }
    }


    // 取消此次操作
    public void onCancel() {
        // In FLAG_FIRST mode cancelling shows the empty view; in any other mode it hides loading
        // and clears the selection code.
        if (mode == FLAG_FIRST) {
            getUI().showEmptyView();
        } else {
            getUI().hideLoading();
            resetSelection();
        }
    }

    public void resetSelection() {
        // Only the code and refreshing flag are reset; the stored items stay until the adapters
        // report null.
        selectedType = -1;
        getUI().setRefreshing(false);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
        getUI().setRefreshing(true);
    }

}
