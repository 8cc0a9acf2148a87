/*
 * Drives the create-live page for CreateLiveView. Creating the UI starts two independent loads:
 * the background picture, and a chain that runs from the room configuration query through the live
 * option request to showLiveModels, which gives the view its list of room types. Creating a room
 * goes through createLiveRoom2. It may first compress and upload a cover image, using upload
 * credentials cached on the view or fetching fresh ones, and then sends the create request; a
 * successful response is stored in roomInfo and handed to the view. The presenter also uploads
 * several images at once through ImagesUploadTask, with callbacks moved onto the handler, and
 * shows the agreement-and-audit dialog and reports analytics events.
 */
package com.solrino.room.createlive;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.PingUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.basemodule.view.AgreeProtocolView;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.oss.CloudFileManager;
import com.solrino.common.oss.ImageCompressManager;
import com.solrino.common.oss.OssApiManager;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.common.utils.ImageUtil;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomPicAndVideo;
import com.solrino.data.live.DataRoomPicAndVideoInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.model.LiveRoomVideoUploadModel;
import com.solrino.room.core.video.FilterResourceLoader;
import com.solrino.room.createlive.data.DataCreateRoomType;
import com.solrino.room.createlive.data.DataLiveOption;
import com.solrino.room.createlive.data.LiveRecommandPriceResponse;
import com.solrino.room.createlive.data.ResponseLiveOption;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataGroupBindList;
import com.solrino.room.network.data.DataRoomConfiguration;
import com.solrino.room.network.response.ResponseGroupTagList;
import com.solrino.room.video.ImageAndVideoFragment;
import com.solrino.sharedbox.oss.ImagesUploadTask;
import com.solrino.sharedbox.oss.PicVideoUploadListener;
import com.solrino.sharedbox.route.audit.DoubleHitOrderCallback;
import com.solrino.sharedbox.route.audit.IAuditService;
import com.solrino.sharedbox.utils.DisplayUtils;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.liveroom.listener.LiveMediaListener;
import app.log.AppLogger;
import app.oss.OssTransferListener;
import imagecropper.CropImage;
import upload.UploadInfoResponse;
import router.UxRouter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements LiveMediaListener so loadRoomModel can register this presenter with the shared
 * picture and video model and receive its results.
 */
public class CreateLivePresenter extends BasePresenter2<CreateLiveView> implements LiveMediaListener {
    private static final String TAG = "CreateLiveRoomPresenter";

    /**
     * Optional outside listener set through setOssUploader. Progress, success and failure from the
     * image upload task are forwarded to it only while it is non-null.
     */
    private PicVideoUploadListener ossUploader;

    /**
     * Replaced only by a successful create response that carries data, and then passed to the
     * view.
     */
    private DataLiveRoomInfo roomInfo;
    /**
     * Last time chosen on the view, read by createLiveRoom2 and passed to the create request; it
     * starts at -1.
     */
    private long chooseTime = -1;
    /**
     * Built on the first showAuditDialog call and reused by every later call.
     */
    private CommonUseDialog auditDialog;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the presenter. Per-item and completion upload callbacks are moved there before they touch
     * the view.
     */
    private Handler handler = new Handler();

    /**
     * One callback shared by every ImagesUploadTask that uploadImageList starts.
     */
    private ImagesUploadTask.ImagesUploadListener uploadCallback = new ImagesUploadTask.ImagesUploadListener() {

        @Override
        public void onItemFinished(int index) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (getUI() == null || getUI().isDetached()) {
                        return;
                    }
                    // Each finished item raises the view's success counter by one.
                    getUI().updateSuccessNum();
                }
            });
        }

        @Override
        public void onAllUploaded(final ArrayList<String> failList, List<DataRoomPicAndVideo> resultList) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (getUI() == null || getUI().isDetached()) {
                        return;
                    }

                    // The waiting dialog closes whether or not items failed. When some did, a
                    // toast shows their count followed by the fail text; for example, two failed
                    // paths show "2" and then the string.
                    getUI().dismissWaitingDialogIfShowing();
                    if (failList.size() > 0) {
                        getUI().showToast(failList.size() + getString(R.string.upload_image_fail_num));
                    }
                }
            });
        }

        // Progress, success and failure are forwarded at once, without posting to the handler.
        @Override
        public void onProgress(int totalProgress) {
            if (ossUploader != null) {
                ossUploader.onProgress(totalProgress);
            }
        }

        @Override
        public void onSuccess(DataRoomPicAndVideoInfo info) {
            // Unlike progress and failure, success is dropped when the view is missing or
            // detached.
            if (getUI() == null || getUI().isDetached()) {
                return;
            }
            if (ossUploader != null) {
                ossUploader.onUploadSuccess(info);
            }
        }

        @Override
        public void uploadFailed() {
            if (ossUploader != null) {
                ossUploader.onUploadFailed();
            }
        }
    };

    /**
     * Hands the stored roomInfo to the view, first as data and then as the creation result. The
     * only caller, onCreateRoomResult, has already checked roomInfo for null.
     */
    private void showRoomCreated() {
        getUI().setDataLiveRoomInfo(roomInfo);

        getUI().createLiveRoomSuccess(roomInfo);
    }

    /**
     * Builds the list the view shows from the server's room types. Only non-null entries that may
     * be created are kept, and each is given a funcType derived from its id. For example, ids 1
     * and 2 where only 1 can be created yield a single entry with the audio funcType.
     */
    private void showLiveModels(List<DataCreateRoomType> list, DataRoomConfiguration configuration) {
        List<DataCreateRoomType> roomTypes = new ArrayList<>();
        if (list != null) {
            for (int i = 0, size = list.size(); i < size; i++) {
                DataCreateRoomType data = list.get(i);
                if (data != null && data.isCanCreate()) {
                    int funcType;
                    // Id 2 takes the video funcType for the configuration and also initialises
                    // filter resources. Id 3 takes a fixed value, and any other id takes the audio
                    // funcType. The configuration is null when the configuration query failed.
                    if (data.getId() == 2) {
                        funcType = AgoraEngineHelper.getInstance().getVideoRoomFuncType(configuration);
                        FilterResourceLoader.init("Android_CreateLiveActivity");
                    } else if (data.getId() == 3) {
                        funcType = 14;
                    } else {
                        funcType = AgoraEngineHelper.getInstance().getAudioRoomFuncType(configuration);
                    }
                    data.setFuncType(funcType);
                    roomTypes.add(data);
                }
            }
        }

        // This branch also handles the null list that loadLiveOption passes on any failure, so the
        // view always receives at least one entry.
        if (roomTypes.size() == 0) {
            // 没有可创建的类型时，默认音频直播
            DataCreateRoomType data = new DataCreateRoomType();
            data.setFuncType(AgoraEngineHelper.getInstance().getAudioRoomFuncType(configuration));
            roomTypes.add(0, data);
        }
        // Closes the waiting dialog that loadConfiguration opened, but only while the activity
        // still exists.
        if (isActivityExist()) {
            getUI().dismissWaitingDialogIfShowing();
            getUI().showLiveModelsArea(roomTypes);
        }
    }

    /**
     * Configures the shared cloud file manager with the given credentials and uploads the
     * compressed cover file. The create request is sent only after the upload succeeds, using the
     * generated object name. When the account service returns no account, neither the upload nor
     * the request happens.
     */
    private void uploadPicAndCreate(DataUploadInfo uploadInfo, final String title, final long price, final String tag,
            final long chooseTime, File file, final String remark, final DataCreateRoomType data) {
        CloudFileManager.getInstance().configure(new CloudFileManager.CloudConfig.Builder()
                .setAccessKey(uploadInfo.getCtxd())
                .setSecretKey(uploadInfo.getCtxs())
                .setEndpoint(uploadInfo.getCtx())
                .setBucket(uploadInfo.getCtep())
                .setToken(uploadInfo.getRegion())
                .setProvider(uploadInfo.getProvider())
                .build());

        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        if (account != null) {
            // The name is the uid digits followed directly by the current milliseconds and ".png",
            // with no separator.
            final String fileName = "" + account.getUid() + System.currentTimeMillis() + ".png";
            PingUtil.pingHostAsync("createLiveRoom_upload_pic", "img.example");
            CloudFileManager.getInstance()
                    .upload(uploadInfo.getBucketName(), fileName, file.getAbsolutePath(), new OssTransferListener() {
                        @Override
                        public void onFailure(@Nullable Exception e, @Nullable String s, @Nullable String s1) {
                            // An upload failure ends the flow here: the dialog closes and a
                            // create-failure toast appears, and no create request is sent.
                            if (getUI() != null && !getUI().isDetached()) {
                                getUI().dismissWaitingDialogIfShowing();
                                getUI().showToast(R.string.create_chat_room_fail);
                            }
                            AppLogger.liveInfo(TAG, "upload oss pic failure");
                        }

                        @Override
                        public void onSuccess(@Nullable String s, @Nullable String s1) {
                            // The create request receives the uploaded object name as its file
                            // name.
                            createLiveRoomRequest(title, price, tag, chooseTime, fileName, remark, data);
                        }

                    });
        }
    }

    /**
     * Sends the create request. The file name is either a freshly uploaded object name or the
     * result string given to createLiveRoom2. A null room type is logged and nothing is sent.
     */
    private void createLiveRoomRequest(String title, long price, String tag, long chooseTime, String fileName,
            String remark, DataCreateRoomType data) {
        if (data == null) {
            AppLogger.liveLog("data is null");
            return;
        }

        // The video configuration id is sent only for mobile video room funcTypes; every other
        // type sends null.
        Integer vertical;
        if (LiveSdkDelegate.isMobileAgoraVideoRoomType(data.getFuncType())) {
            vertical = AgoraEngineHelper.getInstance().getVideoConfigId();
        } else {
            vertical = null;
        }
        ApiLiveModel.getDefault()
                .createLiveRoom(title, chooseTime, price, tag, fileName, remark, data.getFuncType(), data.getId(),
                        vertical, "Android_CreateLiveActivity", new ApiResponseCallback<ResponseLiveRoomInfo>() {

                            @Override
                            public void onFailure2(Throwable throwable) {
                                // A failure closes the dialog and hands the throwable to the view,
                                // unless the view is already destroyed.
                                dismissWaitingDialog();
                                if (getUI() != null && !getUI().isDestoryed()) {
                                    getUI().createLiveRoomFailure(throwable);
                                }
                            }

                            @Override
                            public void onSuccess(ResponseLiveRoomInfo response) {
                                // The announcement click event is logged only while the streaming
                                // activity's running flag is set. A chooseTime of -1 reports
                                // "start_live" and any other value reports "live_notice".
                                if (LiveStreamingActivity.isRunning) {
                                    HashMap<String, String> map = new HashMap<>(2);
                                    map.put("from",
                                            chooseTime == -1L ? "start_live"
                                                    : "live_notice");
                                    AnalyticsUtil.logEventWithMap(getContext(), "click_start_live_announcement", map);
                                }

                                onCreateRoomResult(response);
                            }
                        });
    }

    /**
     * The dialog is dismissed before any check, so it closes even for a null or header-less
     * response. A response that is not a success changes nothing more, and a successful one
     * without data leaves roomInfo as it was.
     */
    private void onCreateRoomResult(ResponseLiveRoomInfo response) {
        dismissWaitingDialog();
        if (response == null || response.getBaseHeader() == null) {
            return;
        }

        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }

        if (response.isSuccess()) {
            roomInfo = response.getData();

            if (roomInfo == null) {
                return;
            }

            showRoomCreated();
        }
    }

    private void dismissWaitingDialog() {
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        getUI().dismissWaitingDialogIfShowing();
    }

    /**
     * Second step of the loading chain: fetches the room types and gives them to showLiveModels. A
     * failure, an unsuccessful response or missing data each call it with null instead, so the
     * view still gets the default entry.
     */
    private void loadLiveOption(final DataRoomConfiguration configuration) {
        ApiLiveModel.getDefault()
                .getLiveOption("Android_CreateLiveActivity", LivePlayRoomManager.getInstance()
                        .getInterParamTag(), new ApiResponseCallback<ResponseLiveOption>() {

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityDestoryed()) {
                            return;
                        }

                        showLiveModels(null, configuration);
                    }

                    @Override
                    public void onSuccess(ResponseLiveOption response) {
                        if (isActivityDestoryed()) {
                            return;
                        }

                        if (response == null || !response.isSuccess() || response.getData() == null) {
                            showLiveModels(null, configuration);
                        } else {
                            DataLiveOption liveOption = response.getData();

                            List<DataCreateRoomType> types = liveOption.getRoomTypes();
                            showLiveModels(types, configuration);
                        }
                    }
                });
    }

    /**
     * Applies a non-empty background picture from the server to the view. Failures, unsuccessful
     * responses and empty values leave the view unchanged.
     */
    private void loadRoomBackPic() {
        ApiLiveModel.getDefault()
                .getRoomBackPic("Android_CreateLiveActivity", LivePlayRoomManager.getInstance()
                        .getInterParamTag(), new ApiResponseCallback<ResponseLiveOption>() {

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(ResponseLiveOption response) {
                        if (isActivityDestoryed()) {
                            return;
                        }

                        if (response == null || !response.isSuccess()) {
                            return;
                        }
                        DataLiveOption dataLiveOption = response.getData();
                        if (dataLiveOption != null && !TextUtils.isEmpty(dataLiveOption.getBackPic())) {
                            getUI().setBgImage(dataLiveOption.getBackPic());
                        }
                    }
                });
    }

    /**
     * Uses the credentials cached on the view when they exist and have not expired; otherwise it
     * fetches new ones with type 2 first. Each failure path closes the dialog and reports the
     * whole list as failed; for example, three selected images show "3".
     */
    private void uploadImagesWithToken(ArrayList<String> result) {
        DataUploadInfo uploadInfo = getUI().getDataUploadInfo();
        if (uploadInfo == null || uploadInfo.isTokenExpired()) {
            OssApiManager.getInstance()
                    .fetchOssInfo(2, "Android_CreateLiveActivity", new ApiResponseCallback<UploadInfoResponse>() {

                        @Override
                        public void onFailure2(Throwable throwable) {
                            if (getUI() != null && !getUI().isDetached()) {
                                getUI().dismissWaitingDialogIfShowing();
                                getUI().showToast(result.size() + getString(R.string.upload_image_fail_num));
                            }
                        }

                        @Override
                        public void onSuccess(UploadInfoResponse response) {
                            // Only successful info with data is cached and passed to
                            // uploadImageList.
                            if (getUI() != null && !getUI().isDetached() && response != null) {
                                DataUploadInfo data = response.getData();
                                if (!response.isSuccess() || data == null) {
                                    getUI().dismissWaitingDialogIfShowing();
                                    getUI().showToast(result.size() + getString(R.string.upload_image_fail_num));
                                    return;
                                }
                                getUI().setDataUploadInfo(data);
                                uploadImageList(result, data);
                            }
                        }
                    });
        } else {
            uploadImageList(result, uploadInfo);
        }
    }

    /**
     * Queries the recommended price with the arguments 0 and 1 and passes the response's data to
     * the view as it is. Failures are ignored.
     */
    public void loadRecommandPrice() {
        ApiLiveModel.getDefault()
                .queryLiveRoomRecommandPrice(0, 1, "Android_CreateLiveActivity",
                        new ApiResponseCallback<LiveRecommandPriceResponse>() {
                            @Override
                            public void onFailure2(Throwable throwable) {

                            }

                            @Override
                            public void onSuccess(LiveRecommandPriceResponse response) {
                                if (getUI() == null || getUI().isDestoryed()) {
                                    return;
                                }
                                if (response != null) {
                                    getUI().updateRecommandPrice(response.getData());
                                }
                            }
                        });
    }

    /**
     * Starts the loading chain. It shows the waiting dialog, queries the room configuration, and
     * then loads the options with that configuration, or with null if the query failed.
     * showLiveModels closes the dialog.
     */
    public void loadConfiguration() {
        if (isActivityExist()) {
            getUI().showWaitingDialog();
        }
        AgoraEngineHelper.getInstance()
                .queryRoomConfig2("Android_CreateLiveActivity", new AgoraEngineHelper.RoomConfigCallback() {
                    @Override
                    public void onSuccess(DataRoomConfiguration configuration) {
                        if (isActivityExist()) {
                            loadLiveOption(configuration);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isActivityExist()) {
                            loadLiveOption(null);
                        }
                    }
                });
    }

    /**
     * With compress false the paths are uploaded as given. Otherwise they go through the shared
     * compress manager, and when compression completes the compressed paths, looked up by the
     * original list, are uploaded.
     */
    public void uploadSelectedImages(ArrayList<String> imageUrl, boolean compress) {
        if (!compress) {
            uploadImagesWithToken(imageUrl);
        } else {
            final ImageCompressManager compressManager = ImageCompressManager.getInstance();
            compressManager.setCallback(new ImageCompressManager.CompressCallback() {
                @Override
                public void onCompressComplete() {
                    if (getUI() == null || getUI().isDetached()) {
                        return;
                    }
                    // Clears the callback on the shared manager so that later compressions do not
                    // repeat this upload. This happens only while the view is still attached.
                    compressManager.setCallback(null);
                    ArrayList<String> compressResults = ImageCompressManager.getInstance()
                            .getCompressResult(imageUrl);
                    uploadImagesWithToken(compressResults);
                }
            });
            // The callback is installed before the tasks are added, so a completion reported
            // during or after adding reaches it.
            compressManager.addCompressTasks(imageUrl, StoragePaths.getImageDir());
        }
    }

    /**
     * Reports an image selection with its id, operation and position; the response is ignored.
     */
    public void reportImage(long imageId, int opt, String position) {
        ApiLiveModel.getDefault()
                .reportImageSelected(imageId, opt, position, "Android_CreateLiveActivity",
                        new ApiResponseCallback<ResponseNoData>() {
                            @Override
                            public void onFailure2(Throwable throwable) {
                            }

                            @Override
                            public void onSuccess(ResponseNoData response) {
                            }
                        });
    }

    public void setOssUploader(PicVideoUploadListener listener) {
        ossUploader = listener;
    }

    @Override
    public void chooseEffect(int effectId) {
        getUI().updateSelectEffectId(effectId);
    }

    /**
     * Opens the agreement dialog with audio type 0 and this page's name. When the audit service
     * answers, the waiting dialog opened on confirm is closed and the view is told of success or
     * failure. The error text is shown as a toast only when the service asks for it.
     */
    public void auditAndCreate() {
        showAuditDialog(0, getContext(), getUI().getPageName(), new DoubleHitOrderCallback() {
            @Override
            public void onFailure(String envCode, String errorMessage, boolean showToast) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    getUI().onAuditFail();
                    if (showToast) {
                        ToastUtils.show4(errorMessage);
                    }
                }
            }

            @Override
            public void onSuccess(String envCode, String message, String token) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    getUI().onAuditSuccess();
                }
            }
        });
    }

    /**
     * 直播创建页上报开播按钮点击事件.
     */
    public void reportPublishClick() {
        if (!isActivityExist()) {
            return;
        }
        AnalyticsManager.EventBuilder eventBuilder = AnalyticsManager.getInstance()
                .createEventBuilder("produce", "click_publish_live")
                .setNowPageId(getUI().getCurrentPageId())
                .setEventType("1");
        // The group id is attached as relation data only when it is positive; 0 or less sends the
        // event without it.
        long currentGroupId = ServiceHub.getInstance().getCommonService().getRoomId();
        if (currentGroupId > 0) {
            HashMap<String, String> reportMap = new HashMap<>(2);
            reportMap.put("group_activity_id", String.valueOf(currentGroupId));
            eventBuilder.setRelationData(reportMap);
        }
        eventBuilder.send();
    }

    /**
     * 选择上传照片位置后回调.
     */
    @Override
    public void onCamearUploadImage(int imageType) {
        getUI().setCurrentImageType(imageType);
        getUI().showCamaraAction();
    }

    @Override
    public void playShortVideoInLive(DataRoomPicAndVideo picAndVideo) {

    }

    @Override
    public void onPiaVideoUploadSuccess(List<DataRoomPicAndVideo> dataRoomPicAndVideos) {

    }

    @Override
    public void onLocalVideoUploadSuccess(DataRoomPicAndVideo video) {

    }

    @Override
    public void onOutLinkUploadSuccess(DataRoomPicAndVideo video) {
    }

    @Override
    public void onUploadVideoFail(int imageId) {

    }

    @Override
    public void sendDisplayImageToLive(String dataPicBean) {

    }

    @Override
    public void removeDisplayImage() {

    }

    @Override
    public void onAnchorPicVideoSwitcherChanged(boolean checked) {

    }

    @Override
    public void onGetPicAndShortVideoListSuccess() {
        getUI().showUploadImageList();
    }

    @Override
    public void onUICreate(Bundle bundle) {
        super.onUICreate(bundle);
        // Both requests start without waiting for each other, so the background picture and the
        // room types can reach the view in either order.
        loadRoomBackPic();
        loadConfiguration();
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
    }

    @Override
    public void onUploadVideoProgressChanged(int progress) {
        if (getUI() == null || getUI().isDetached()) {
            return;
        }
        ImageAndVideoFragment imageAndVideoFragment = getUI().getImageAndVideoFragment();
        if (imageAndVideoFragment != null) {
            imageAndVideoFragment.updateProgressFromManager(progress);
        }
    }

    /**
     * Entry point for creating the room. With an empty result and a chosen image, the image is
     * compressed and uploaded, and the create request follows the upload. Otherwise result is sent
     * directly as the file name. settingTag is passed on as the request's remark.
     */
    public void createLiveRoom2(String result, final String settingTag, final DataCreateRoomType data) {
        try {
            final String title = getUI().getTitleText();
            final long price = getUI().getCurrentChoosePrice();

            // Stored in the field before any branch, so every path sends the same value.
            chooseTime = getUI().getmCurrentChooseTime();

            final Uri currentImageUri = getUI().getCurrentImageUri();
            AppLogger.liveInfo(TAG, "createLiveRoom(): ossUri = " + result + ", ChooseImageUri: "
                    + (currentImageUri == null ? "null" : currentImageUri.toString()));

            final String tag = "";
            // Examples: an empty result with a chosen image takes the upload branch. A non-empty
            // result goes directly to the request even when an image is also chosen. An empty
            // result without an image also goes directly, with the empty result as the file name.
            if (TextUtils.isEmpty(result) && currentImageUri != null) {
                final File file = ImageUtil.compressUriDefault(false,currentImageUri);
                final DataUploadInfo uploadInfo = getUI().getDataUploadInfo();
                // Upload credentials are fetched only when none are cached or the cached token has
                // expired. On success they are cached on the UI so later uploads can reuse them.
                if ((uploadInfo == null || uploadInfo.isTokenExpired()) && file != null) {
                    // The credential request uses the view's image upload type, while the
                    // multi-image path asks for type 2.
                    OssApiManager.getInstance()
                            .fetchOssInfo(getUI().getImageUploadType(), "Android_CreateLiveActivity",
                                    new ApiResponseCallback<UploadInfoResponse>() {

                                        @Override
                                        public void onFailure2(Throwable throwable) {
                                            getUI().dismissWaitingDialogIfShowing();
                                            getUI().createLiveRoomFailure(throwable);
                                        }

                                        @Override
                                        public void onSuccess(UploadInfoResponse response) {
                                            // Only a non-null, successful response moves on. Any
                                            // other response ends the flow with a failure and no
                                            // throwable.
                                            if (response != null && response.isSuccess()) {
                                                DataUploadInfo info = response.getData();

                                                getUI().setDataUploadInfo(info);
                                                uploadPicAndCreate(info, title, price, tag, chooseTime, file,
                                                        settingTag, data);

                                            } else {
                                                getUI().dismissWaitingDialogIfShowing();
                                                getUI().createLiveRoomFailure(null);
                                            }
                                        }

                                    });
                } else if (file != null) {
                    // The cached credentials are still valid, so the upload starts at once.
                    uploadPicAndCreate(uploadInfo, title, price, tag, chooseTime, file, settingTag, data);
                } else {
                    // Compression produced no file, so the flow stops with a failure and no
                    // throwable.
                    getUI().dismissWaitingDialogIfShowing();
                    getUI().createLiveRoomFailure(null);
                }

            } else {
                createLiveRoomRequest(title, price, tag, chooseTime, result, settingTag, data);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            AppLogger.crash(TAG, e);
        }
    }

    /**
     * Derives a ratio from the screen size and passes the width and the width times the ratio to
     * the CropImage chain, for the first path in the list only. On a 1080×1920 screen, portrait
     * gives ratio 0.5625 and 1080 by 607; landscape gives about 1.778 and 1080 by 1920.
     */
    public void cropImage(ArrayList<String> mData, boolean isLand) {
        int width = DensityUtils.getScreenWidth(getContext());
        int height = DensityUtils.getScreenHeight(getContext());

        final float ratio;
        if (isLand) {
            ratio = (float) (height * 1.0 / width);
        } else {
            ratio = (float) (width * 1.0 / height);
        }

        // The output file in the image directory is named by the current milliseconds; an existing
        // file with that name is deleted first.
        File file = new File(StoragePaths.getImageDir(), System.currentTimeMillis() + ".png");
        if (file.exists()) {
            file.delete();
        }
        Uri outUri = Uri.fromFile(file);

        if (mData != null && mData.size() > 0) {
            // getContext() is cast to Activity, so this call needs an activity context or the cast
            // throws.
            CropImage.d(Uri.fromFile(new File(mData.get(0))))
                    .K(outUri)
                    .h(width, (int) (width * ratio))
                    .z(0)
                    .I(Bitmap.CompressFormat.JPEG)
                    .f(false)
                    .g(false)
                    .T((Activity) getContext());
        }
    }

    /**
     * Reports the background picture the room was created with (ftype 1 is a background, as the
     * image list reports it); a roomId of 0 or below goes to the endpoint without a room. The
     * result is ignored.
     */
    public void updateRoomBackground(long roomId, int ftype, String picUrl) {
        ApiLiveModel.getDefault().reportImageSelected(roomId, ftype, picUrl, "Android_CreateLiveActivity",
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData data) {
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    @Override
    public void sendBgImageToLive(String path) {
        getUI().setBgImage(path);
    }

    @Override
    public void showCameraAction() {
        getUI().showCamaraAction();
    }

    @Override
    public void uploadImage(boolean isBg, int uploadType) {
        getUI().chooseMultiImage(isBg, uploadType);
    }

    /**
     * The dialog and its confirm listener are built only once. The listener keeps the audioType,
     * context, pageId and callback of that first call, and later calls just show the same dialog
     * again. Confirm does nothing until the protocol view reports agreement; then it shows the
     * waiting dialog, starts the audit through the routed service if one is found, and dismisses
     * the dialog.
     */
    public void showAuditDialog(int audioType, Context context, String pageId, DoubleHitOrderCallback auditCallback) {
        AppLogger.liveInfo(TAG, "getTokenAndAudit");
        if (null == auditDialog) {
            AgreeProtocolView agreeProtocolView = new AgreeProtocolView(context, 1);
            agreeProtocolView.setContentMsg(R.string.audit_dialog_content);
            auditDialog = new CommonUseDialog(context).setTitle(StringResUtil.getString(R.string.warm_tips))
                    .setCancelBtnText(R.string.cancel)
                    .setConfirmBtnText(R.string.audit_continue)
                    .setCustomCenterView(agreeProtocolView)
                    .setClickConfirmDismiss(false)
                    .setTitleTextBold(true)
                    .setBtnContentMargin(0, 10 * DisplayUtils.ONE_DP, 0, 20 * DisplayUtils.ONE_DP)
                    .setCloseBtnVisibility(View.VISIBLE)
                    .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClickListener(View view) {
                            AppLogger.liveInfo(TAG, "getTokenAndAudit onCancelClick");
                        }
                    })
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            AppLogger.liveInfo(TAG, "getTokenAndAudit onConfirmClick");
                            if (agreeProtocolView.isAgreed()) {
                                if (isActivityExist()) {
                                    getUI().showWaitingDialog();
                                }

                                IAuditService auditService = (IAuditService) UxRouter.getInstance()
                                        .findProviderByPath("/collect/audit");
                                if (auditService != null) {
                                    auditService.startAudit(audioType, context, pageId, auditCallback);
                                }

                                auditDialog.dismiss();
                            }
                        }
                    });
        }
        auditDialog.show();
    }

    /**
     * Registers this presenter as the listener of the shared upload model, then loads the current
     * account's pictures and videos with -1 as the second argument. Results come back through the
     * LiveMediaListener methods, such as onGetPicAndShortVideoListSuccess.
     */
    public void loadRoomModel() {
        LiveRoomVideoUploadModel model = LiveRoomVideoUploadModel.getInstance();
        model.setListener(this);
        long userId = ServiceHub.getInstance().getAccountService().getAccountId();
        model.loadPicAndVideos(userId, -1, "Android_CreateLiveActivity");
    }

    /**
     * Uploads a non-empty list of local paths with the given credentials, after configuring the
     * shared cloud file manager. The task reports through uploadCallback and is tagged with the
     * view's current send image type. uploadInfo must not be null here, because its fields are
     * read straight away.
     */
    public void uploadImageList(ArrayList<String> result, DataUploadInfo uploadInfo) {
        if (result != null && result.size() > 0) {
            AppLogger.imMessage("onImageCallBack", result.toString());
            CloudFileManager.CloudConfig config = new CloudFileManager.CloudConfig.Builder()
                    .setAccessKey(uploadInfo.getCtxd())
                    .setSecretKey(uploadInfo.getCtxs())
                    .setEndpoint(uploadInfo.getCtx())
                    .setBucket(uploadInfo.getCtep())
                    .setProvider(uploadInfo.getProvider())
                    .setToken(uploadInfo.getRegion())
                    .build();
            CloudFileManager cloudFileManager = CloudFileManager.getInstance().configure(config);
            ImagesUploadTask task = new ImagesUploadTask(cloudFileManager, uploadInfo.getBucketName(), ServiceHub
                    .getInstance().getAccountService().getAccountId(), -1, uploadCallback, getUI()
                    .getCurrentSendImageType());
            task.setRemark("Android_CreateLiveActivity");
            task.startUpload(result);
            PingUtil.pingHostAsync("LiveRoom upload pic", "img.example");
        }
    }

    /**
     * Shows the bind-group area only when the response holds at least one tag. Failures and empty
     * lists leave the view unchanged.
     */
    public void loadBindGroupTags() {
        ApiLiveModel.getDefault().queryBindGroupTagList(getUI().getPageName(), new ApiResponseCallback<ResponseGroupTagList>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponseGroupTagList response) {
                if (isActivityDestoryed()) {
                    return;
                }
                DataGroupBindList bindList = response.getData();
                if (bindList != null && bindList.getTagList() != null && bindList.getTagList().size() > 0) {
                    getUI().showBindGroupArea(bindList);
                }

            }
        });
    }
}
