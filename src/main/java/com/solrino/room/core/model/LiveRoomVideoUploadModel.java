/*
 * Drives the live room's media submissions and reports their progress to two optional listeners,
 * the room listener and the co-host listener. A local video is first sent to object storage
 * through OssVideoUploader, with progress scaled into 0 to 90. The stored object is then submitted
 * to the server through submitShortVideo. For types 5 and 6 the server may still be processing, so
 * the model polls the upload status every five seconds through a Handler until status 4, an error
 * or a timeout. Success and failure both reset the matching counters in RoomPicAndVideoManager.
 * One shared instance is used, and release() drops it along with any queued messages.
 */
package com.solrino.room.core.model;

import android.os.Handler;
import android.os.Message;

import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import app.log.AppLogger;
import app.network.ApiClient;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataRoomPicAndVideo;
import com.solrino.data.live.DataRoomPicAndVideoInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseOutLinkUploadStatus;
import com.solrino.response.ResponseRoomPicAndVideo;
import com.solrino.room.R;
import com.solrino.room.manager.RoomPicAndVideoManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.BigGiftBannerBean;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.sharedbox.oss.OssVideoUploader;

import java.net.URLDecoder;
import java.util.List;

/**
 * 直播间短视频上传，图片上传模块
 */
public class LiveRoomVideoUploadModel {
    /**
     * Polls run 5000 ms apart. Together with MAX_POLL_COUNT this limits one polled upload to 36
     * queries, about 180 seconds, before it is failed.
     */
    private static final int POLL_INTERVAL_MS = 5 * 1000;
    private static final int MAX_POLL_COUNT = 35;
    /**
     * Handler message codes. MSG_QUERY_RESULT carries the upload id in obj and the media type in
     * arg1, and MSG_PROGRESS carries an Integer percent in obj.
     */
    private static final int MSG_QUERY_RESULT = 2;
    private static final int MSG_PROGRESS = 3;

    private LiveMediaListener listener;
    private MicerUploadListener micerListener;
    private int pollCount = 0;
    private long roomId;
    private String mediaTypeTag;
    public static boolean sEnabled;
    private static LiveRoomVideoUploadModel sInstance;
    /**
     * Static, so a value handed over with setPendingData outlives release() and a new shared
     * instance.
     */
    private static Object sPendingData;
    /**
     * Progress and poll requests go through this handler, so listener callbacks for them run on
     * the handler's thread rather than on the uploader's or network callback threads.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int what = msg.what;
            if (what == MSG_QUERY_RESULT) {
                // The long id was boxed into a Long when scheduleStatusPoll stored it in obj, so
                // it is unboxed here.
                long id = (Long) msg.obj;
                int mediaType = msg.arg1;
                queryUploadStatus(id, mediaType);
            } else if (what == MSG_PROGRESS) {
                int progress = (Integer) msg.obj;
                if (listener != null) {
                    listener.onUploadVideoProgressChanged(progress);
                }
                if(micerListener!=null){
                    micerListener.onMicerVideoUploadProgress(progress);
                }
            }
            return true;
        }
    });

    private void logUploadStatus(String msg) {
        AppLogger.liveInfo(msg);
    }

    /**
     * Makes one status query for a pending upload. Status 4 ends polling with the success
     * callbacks. Any other status reports a mapped percent and schedules the next query. Every
     * error path goes through failUpload, so pollCount is always reset when the upload ends.
     */
    private void queryUploadStatus(long id, int mediaType) {

        ApiLiveModel.getDefault()
                .queryOutLinkUploadResult(id, "Android_LiveRoomModel",
                        new ApiResponseCallback<ResponseOutLinkUploadStatus>() {
                            @Override
                            public void onSuccess(ResponseOutLinkUploadStatus resp) {
                                // A null or unsuccessful response, null data or a request
                                // failure all end polling through failUpload.
                                if (resp == null || !resp.isSuccess()) {
                                    failUpload(mediaType);
                                    return;
                                }
                                DataRoomPicAndVideo result = resp.getData();
                                if (result == null) {
                                    failUpload(mediaType);
                                    return;
                                }
                                int status = result.getUploadStatus();
                                // Status 4 is the only value treated as finished. Every other
                                // value, including unknown ones, counts as still in progress.
                                if (status == 4) // 上传成功
                                {
                                    // Resetting here lets the next upload start with the full poll
                                    // allowance.
                                    pollCount = 0;
                                    if (mediaType == 6) {
                                        RoomPicAndVideoManager.getInstance().setPicCount(0);
                                        if (listener != null) {
                                            listener.onOutLinkUploadSuccess(result);
                                        }
                                        if(micerListener!=null){
                                            micerListener.onMicerOutLinkUploadSuccess(result);
                                        }
                                    } else if (mediaType == 5) {
                                        RoomPicAndVideoManager.getInstance().setVideoCount(0);
                                        if (listener != null) {
                                            listener.onLocalVideoUploadSuccess(result);
                                        }
                                        if(micerListener!=null){
                                            micerListener.onMicerLocalVideoUploadSuccess(result);
                                        }

                                    }
                                    RoomPicAndVideoManager.getInstance().setLiveCount(0);
                                } else // 上传中
                                {
                                    // Type 6 maps statuses 1, 2 and 3 to 25, 50 and 75 percent.
                                    // Any other status reports 0.
                                    if (mediaType == 6) {
                                        int percent = 0;
                                        if (status == 1) {
                                            percent = 25;
                                        } else if (status == 2) {
                                            percent = 50;

                                        } else if (status == 3) {
                                            percent = 75;
                                        }
                                        if (listener != null) {
                                            RoomPicAndVideoManager.getInstance().setLiveCount(percent);
                                            listener.onUploadVideoProgressChanged(percent);
                                        }
                                        if(micerListener!=null){
                                            micerListener.onMicerVideoUploadProgress(percent);
                                        }

                                    } else if (mediaType == 5) {
                                        // Type 5 continues from the 90 percent reached after the
                                        // storage upload, so statuses 1, 2 and 3 show 93, 96 and
                                        // 99. Any other status stays at 90, which keeps the bar
                                        // from reaching 100 before status 4.
                                        int percent = 90;
                                        if (status == 1) {
                                            percent = 93;
                                        } else if (status == 2) {
                                            percent = 96;
                                        } else if (status == 3) {
                                            percent = 99;
                                        }
                                        if (listener != null) {
                                            RoomPicAndVideoManager.getInstance().setLiveCount(percent);
                                            listener.onUploadVideoProgressChanged(percent);
                                        }
                                        if(micerListener!=null){
                                            micerListener.onMicerVideoUploadProgress(percent);
                                        }
                                    }
                                    // Only unfinished uploads are queried again. Other media types
                                    // also reach this line and keep polling, but no progress is
                                    // reported for them.
                                    scheduleStatusPoll(id, mediaType);
                                }
                            }

                            @Override
                            public void onFailure2(Throwable error) {
                                failUpload(mediaType);
                            }
                        });
    }

    /**
     * Shared failure path for polled uploads. It clears the poll counter and the type's count,
     * tells both listeners, and zeroes the live progress count.
     */
    private void failUpload(int mediaType) {
        pollCount = 0;
        if (mediaType == 6) {
            RoomPicAndVideoManager.getInstance().setPicCount(0);

        } else if (mediaType == 5) {
            RoomPicAndVideoManager.getInstance().setVideoCount(0);
        }
        if (listener != null) {
            listener.onUploadVideoFail(mediaType);
        }
        if(micerListener!=null){
            micerListener.onMicerUploadVideoFailed(mediaType);
        }
        RoomPicAndVideoManager.getInstance().setLiveCount(0);
    }

    /**
     * Example: pollCount goes 0 to 1 on the first schedule and 35 to 36 on the 36th. On the next
     * call 36 > 35, so the upload fails instead of being queried a 37th time.
     */
    private void scheduleStatusPoll(long history, int mediaType) {
        // pollCount is one field for the whole instance and is set back to 0 when a polled upload
        // ends.
        if (pollCount > MAX_POLL_COUNT) {
            AppLogger.info("LiveRoomModel","shortVideo upload video timeout mediaType:" + mediaType);
            failUpload(mediaType);// 超时也分类型进行处理
            return;
        }
        pollCount++;
        Message message = Message.obtain();
        message.what = MSG_QUERY_RESULT;
        message.arg1 = mediaType;
        message.obj = history;
        // 5s轮询一次
        handler.sendMessageDelayed(message, POLL_INTERVAL_MS);
    }

    /**
     * handle upload result
     */
    private void handleUploadResult(int mediaType, List<DataRoomPicAndVideo> list) {
        // Handles the first server answer after a submit. The caller ensures the list is
        // non-empty. Types 5 and 6 may start polling, type 3 finishes at once with the whole list,
        // and any other type gets no callback.
        switch (mediaType) {
            // Type 3 is never polled. The full list goes straight to the success callbacks.
            case 3:
                RoomPicAndVideoManager.getInstance().setExtraCount(0);

                if (listener != null) {
                    listener.onPiaVideoUploadSuccess(list);
                }
                if(micerListener!=null){
                    micerListener.onMicerPiaVideoUploadSuccess(list);
                }
                logUploadStatus("200-success");
                break;
            case 5:

                // Only the first entry is read. Its id is what later status queries use.
                DataRoomPicAndVideo result = list.get(0);
                if (result.getUploadStatus() == 4) // 上传成功
                {
                    RoomPicAndVideoManager.getInstance().setVideoCount(0);
                    if (listener != null) {
                        listener.onLocalVideoUploadSuccess(result);
                    }
                    if(micerListener!=null){
                        micerListener.onMicerLocalVideoUploadSuccess(result);
                    }
                    RoomPicAndVideoManager.getInstance().setLiveCount(0);
                    logUploadStatus("200-success");
                } else // 上传中
                {
                    // Same 90/93/96/99 mapping as the type 5 branch in queryUploadStatus. The two
                    // must be changed together.
                    int percent = 90;
                    if (result.getUploadStatus() == 1) {
                        percent = 93;
                    } else if (result.getUploadStatus() == 2) {
                        percent = 96;
                    } else if (result.getUploadStatus() == 3) {
                        percent = 99;
                    }
                    if (listener != null) {
                        RoomPicAndVideoManager.getInstance().setLiveCount(percent);
                        listener.onUploadVideoProgressChanged(percent);
                    }
                    if(micerListener!=null){
                        micerListener.onMicerVideoUploadProgress(percent);
                    }
                    // This starts the polling chain. Later rounds are scheduled from
                    // queryUploadStatus.
                    scheduleStatusPoll(result.getId(), mediaType);
                }
                break;
            case 6:

                DataRoomPicAndVideo remoteResult = list.get(0);
                if (remoteResult.getUploadStatus() == 4) // 上传成功
                {
                    RoomPicAndVideoManager.getInstance().setPicCount(0);
                    if (listener != null) {
                        listener.onOutLinkUploadSuccess(remoteResult);
                    }
                    if(micerListener!=null){
                        micerListener.onMicerOutLinkUploadSuccess(remoteResult);
                    }

                    RoomPicAndVideoManager.getInstance().setLiveCount(0);
                    logUploadStatus("200-success");
                } else // 上传中
                {
                    // Same 0/25/50/75 mapping as the type 6 branch in queryUploadStatus.
                    int percent = 0;
                    if (remoteResult.getUploadStatus() == 1) {
                        percent = 25;
                    } else if (remoteResult.getUploadStatus() == 2) {
                        percent = 50;
                    } else if (remoteResult.getUploadStatus() == 3) {
                        percent = 75;
                    }
                    if (listener != null) {
                        RoomPicAndVideoManager.getInstance().setLiveCount(percent);
                        listener.onUploadVideoProgressChanged(percent);
                    }
                    if(micerListener!=null){
                        micerListener.onMicerVideoUploadProgress(percent);
                    }
                    scheduleStatusPoll(remoteResult.getId(), mediaType);
                }
                break;
            default:
                break;
        }
    }

    /**
     * handle upload error
     */
    private void handleUploadError(int mediaType) {
        // Failure path for the submit request itself. Unlike failUpload it also handles type 3 and
        // writes a log line, but it leaves pollCount alone, since no polling has started yet.
        switch (mediaType) {
            case 3:
                RoomPicAndVideoManager.getInstance().setExtraCount(0);

                logUploadStatus("300-request failed");
                break;
            case 5:
                RoomPicAndVideoManager.getInstance().setVideoCount(0);
                logUploadStatus("300-request failed");
                break;
            case 6:
                RoomPicAndVideoManager.getInstance().setPicCount(0);

                logUploadStatus("300-request failed");
                break;
            default:
                break;
        }

        if(listener != null) {
            listener.onUploadVideoFail(mediaType);
        }
        if(micerListener!=null){
            micerListener.onMicerUploadVideoFailed(mediaType);
        }
        RoomPicAndVideoManager.getInstance().setLiveCount(0);
    }

    /**
     * get shared instance
     */
    public static LiveRoomVideoUploadModel getInstance() {
        // Created on first use. After release() the next call builds a fresh instance with no
        // listeners and pollCount 0.
        if (sInstance == null) {
            sInstance = new LiveRoomVideoUploadModel();
        }
        return sInstance;
    }

    /**
     * release
     */
    public void release() {
        // Removing both message codes stops any queued poll or progress update from reaching the
        // old instance. Listeners are cleared first so nothing is reported after release.
        listener = null;
        micerListener=null;
        this.handler.removeMessages(MSG_QUERY_RESULT);
        this.handler.removeMessages(MSG_PROGRESS);
        sInstance = null;
    }

    /**
     * Only the room listener is dropped. The co-host listener keeps receiving callbacks.
     */
    public void clearListener() {
        listener = null;
    }

    public void setPendingData(Object data) {
        sPendingData = data;
    }

    /**
     * Read-once handoff: the value is returned and cleared, so a second call returns null until
     * setPendingData is called again.
     */
    public Object takePendingData() {
        Object object = sPendingData;
        sPendingData = null;
        return object;
    }


    /**
     * 设置直播间上传图片、视频管理类监听
     *
     * @param liveMediaListener
     */
    public void setListener(LiveMediaListener liveMediaListener) {
        listener = liveMediaListener;
    }


    /**
     * 设置连麦端上传监听
     */
    public void setMicerListener(MicerUploadListener micerListener) {
        this.micerListener = micerListener;
    }

    /**
     * 提交已上传的媒体到后台
     *
     * @param remoteObjects             云端存储路径
     */
    public void submitShortVideo(long roomId,  String[] remoteObjects, String title,
                                 final int mediaType, long[] musicIds, String songInfo) {
        // Submits already stored objects to the server for the room. The response is checked in
        // layers: response, data, then a non-empty list. Each missing layer goes to
        // handleUploadError, and only a usable list reaches handleUploadResult.
        ApiClient.getInstance()
                .fetchRoomPicAndVideo(roomId,remoteObjects, title, mediaType, musicIds, songInfo, new ApiResponseCallback<ResponseRoomPicAndVideo>() {
                    @Override
                    public void onSuccess(ResponseRoomPicAndVideo resp) {
                        if (resp == null || !resp.isSuccess()) {
                            handleUploadError(mediaType);
                            return;
                        }
                        DataRoomPicAndVideoInfo result = resp.getData();
                        if (result == null) {
                            handleUploadError(mediaType);
                            return;
                        }
                        List<DataRoomPicAndVideo> list = result.getData();
                        if (list == null || list.size() <= 0) {
                            handleUploadError(mediaType);
                            return;
                        }

                        handleUploadResult(mediaType, list);
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        handleUploadError(mediaType);
                    }
                });
    }


    /**
     * 上传本地短视频
     *
     * @param filePath 视频文件本地路径
     */
    public void uploadLocalVideo(long roomId, String filePath, final String recordId) {

        // Uploader setup must happen before upload(), because the callback set here receives
        // progress, success and error for this upload.
        OssVideoUploader uploader = OssVideoUploader.getInstance();
        uploader.setLogTag(recordId);
        uploader.setBizTag("media.example");
        uploader.setCallback(new OssVideoUploader.UploadCallback() {
            @Override
            public void onProgress(int progress) {
                // Storage progress covers 90 percent of the bar. For example, 50 becomes (int)
                // 45.0 = 45, and 100 becomes 90. No message is sent when neither listener is set.
                if (listener != null||micerListener!=null) {
                    Message message = Message.obtain();
                    message.what = MSG_PROGRESS;
                    // 占比0.9
                    message.obj = (int) (progress * 0.9);
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onSuccess(String objectId, String outsideUrl) {
                // Pins the bar at 90 before the submit, so the server statuses can move it from 90
                // toward 99.
                if (listener != null||micerListener!=null) {// 上传成功后，进度90%
                    Message message = Message.obtain();
                    message.what = MSG_PROGRESS;
                    message.obj = 90;
                    handler.sendMessage(message);
                }
                String[] objectNames = new String[1];
                objectNames[0] = objectId;
                AppLogger.info("LiveRoomModel","shortVideo local video upload oss success");
                // Submits the stored object as type 5. That leads into handleUploadResult and, if
                // the server is still processing, the polling loop.
                submitShortVideo(roomId, objectNames, null, 5, null, recordId);
            }

            @Override
            public void onError(String errorMsg) {
                AppLogger.info("LiveRoomModel","shortVideo local video upload oss fail");
                // Nothing is submitted. The type 5 count is cleared and both listeners hear the
                // failure.
                ToastUtils.show(StringResUtil.getString(R.string.upload_localvideo_to_oss_fail));
                RoomPicAndVideoManager.getInstance().setVideoCount(0);
                if (listener != null) {
                    listener.onUploadVideoFail(5);
                }
                if(micerListener!=null){
                    micerListener.onMicerUploadVideoFailed(5);
                }
                RoomPicAndVideoManager.getInstance().setLiveCount(0);
                logUploadStatus("300-upload oss fail, errorMsg:" + errorMsg);
            }
        });

        uploader.upload(filePath,null);
    }

    /**
     * Builds a DataGoods from a banner bean. Most fields are copied one to one, and both the
     * static and dynamic picture come from the same goods picture. Any exception, including a null
     * bean, stops the copying and returns the object with whatever was set before it.
     */
    public DataGoods toDataGoods(BigGiftBannerBean bean) {
        DataGoods dataGoods = new DataGoods();
        try {
            dataGoods.setOid(bean.getGiftSenderID());
            dataGoods.setOname(bean.getGiftSenderName());
            dataGoods.setoAvatar(bean.getSenderHeadImageUrl());
            dataGoods.setLevel(bean.getGiftSenderLevel());
            dataGoods.setManager(bean.isAssistManager());
            dataGoods.setPic(bean.getGoodPic());
            dataGoods.setDynamicPic(bean.getGoodPic());
            dataGoods.setName(bean.getGoodName());
            dataGoods.setPrice(bean.getPrice());
            dataGoods.setCount(bean.getCount());
            dataGoods.setId(bean.getId());
            dataGoods.setDoubleCount(bean.getDoubleCount());
            dataGoods.setDoubleHit(bean.isIsDoubleHit());
            dataGoods.setLun(bean.getLun());
            dataGoods.setLottieId(bean.getLottieId());
            dataGoods.setMp4ResourceId(bean.getMp4ResourceId());
            dataGoods.setGiftReceiverID(bean.getGiftReceiverID());
            dataGoods.setGiftReceiverName(bean.getGiftReceiverName());
            dataGoods.setSizeType(bean.getSizeType());
            dataGoods.setReceiverHeadImageUrl(bean.getReceiverHeadImageUrl());
            dataGoods.setComboList(bean.getComboList());
            dataGoods.setHiddenLottieGoods(bean.getIsHiddenLottieGoods());
            dataGoods.setHiddenLottieGiftResp(bean.getHiddenLottieGiftResp());

            // The gift chat data, when present, gives a sender whose fans group style, name and
            // level come from fansGroupInfo if that is set.
            LiveChatBean giftChatBean = bean.getGiftChatBean();
            if (null != giftChatBean) {
                DataLogin dataLogin = new DataLogin();
                dataLogin.setBuyFansGroup(giftChatBean.isBuyFansGroup);
                if (null != giftChatBean.fansGroupInfo) {
                    dataLogin.setStyleId(giftChatBean.fansGroupInfo.getStyleId());
                    dataLogin.setFansGroupName(giftChatBean.fansGroupInfo.getFansGroupName());
                    dataLogin.setGuardLevel(giftChatBean.fansGroupInfo.getLevel());
                }
                dataGoods.setGiftSender(dataLogin);

                // The chat content is URL-encoded JSON. It is decoded and parsed into a second
                // DataGoods, and only the five fields below are copied from it. A null parse
                // result leaves them at their defaults.
                String content = URLDecoder.decode(giftChatBean.content, "UTF-8");
                DataGoods parseDataGoods = GsonUtil.fromJson(content, DataGoods.class);
                if (null != parseDataGoods) {
                    dataGoods.setNeedBomb(parseDataGoods.isNeedBomb());
                    dataGoods.setIsCombinationGoods(parseDataGoods.getIsCombinationGoods());
                    dataGoods.setGiftProgressResp(parseDataGoods.getGiftProgressResp());
                    dataGoods.setGoodsAwakeResp(parseDataGoods.getGoodsAwakeResp());
                    dataGoods.setGoodsLevelResp(parseDataGoods.getGoodsLevelResp());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataGoods;
    }


    /**
     * 设置房间id
     *
     * @param roomId    id
     * @param anchorType 模式
     */
    public void setRoomInfo(long roomId, int anchorType) {
        // The anchor type is kept as its decimal string, for example 2 becomes "2".
        this.roomId = roomId;
        mediaTypeTag = String.valueOf(anchorType);
    }

    /**
     * Loads one page of the room's pictures and videos. The data is only stored in
     * RoomPicAndVideoManager, and the listener only told, while a room listener is set.
     * Unsuccessful responses and failures are dropped silently.
     */
    public void loadPicAndVideos(long roomId, long page, String recordId) {
        ApiLiveModel.getDefault().queryRoomPicAndVideos(page, roomId, recordId,
                new ApiResponseCallback<ResponseRoomPicAndVideo>() {
                    @Override
                    public void onSuccess(ResponseRoomPicAndVideo resp) {
                        if (resp == null || !resp.isSuccess()) {
                            return;
                        }
                        if (listener != null) {
                            DataRoomPicAndVideoInfo roomPicAndVideoInfo = resp.getData();
                            if (roomPicAndVideoInfo != null) {
                                RoomPicAndVideoManager.getInstance().setRoomPicAndVideoInfo(roomPicAndVideoInfo);
                            }

                            listener.onGetPicAndShortVideoListSuccess();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    // 是不是特殊的礼物
    public boolean isSpecialGift(DataGoods gift) {
        // Returns true only for the five listed type ids. A null gift or any other id returns
        // false.
        if (gift != null) {
            int goodsId = gift.getTypeId();
            if (goodsId == 1
                    || goodsId == 18
                    || goodsId == 27
                    || goodsId == 60
                    || goodsId == 61) {
                return true;
            }
        }
        return false;
    }


    /**
     * Sends one like for a message. Both callbacks are empty, so the outcome is neither reported
     * nor retried.
     */
    public void plusLikes(long roomId, long msgId, String recordId) {
        ApiLiveModel.getDefault().plusCountLikes(roomId, msgId, recordId, new ApiResponseCallback() {
            @Override
            public void onSuccess(Object resp) {

            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }


}
