/*
 * Runs one community post publish at a time as a process-wide singleton. Local media is uploaded
 * to object storage through a shared MultiFileUploadModel, and the returned keys are sent to the
 * server as a new or edited image-text post or a new audio post. startPublish stores the params
 * and calls uploadFileToOss, which installs an upload listener and branches on media type 10 for
 * audio or 9 for images; image preparation (HEIC conversion, compression and size probing) runs in
 * a thread-pool task before the upload starts. The upload success path copies the keys into the
 * params and calls publishToServer or updateToServer, which post the request onto the Handler, and
 * every listener callback is also posted there. Every error goes through reportError, which resets
 * state, toasts for media types 9 and 10 unless the code is 8, and sends a failed analytics
 * result.
 */
package com.solrino.collect.publish;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.collect.publish.params.PublishVideoParams;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.ImageUtil;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.publish.ImgInfo;
import com.solrino.data.publish.ImgTxtBody;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseTimeline;
import com.solrino.sharedbox.oss.MultiFileUploadModel;
import com.solrino.sharedbox.oss.OssUploadListener;
import com.solrino.unitydata.TimelineItemResp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.image.Image;

import account.ServiceHub;
import app.appinit.AppResources;
import app.image2.ImageUtils;
import app.log.AppLogger;
import app.network.ApiClient;

/**
 * 发布文件，包括上传文件和发布到服务器
 *
 */
public class PublishFileManager {
    private static final String TAG = "PublishFileManager";

    /** 发布中，上传文件到oss阶段的最大进度 **/
    private static final float PROGRESS_UPLOAD_END = 0.90f;

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of whichever thread
     * first calls getInstance, and every listener callback runs on that thread; that thread must
     * have a Looper or construction throws.
     */
    private Handler handler = new Handler();

    /**
     * Read through getState: set to 1 when uploadFileToOss starts and set back to 0 by the upload
     * failure handler, reportError, the two result handlers and notifyCompletion.
     */
    private int state = 0;
    /**
     * Params of the most recent startPublish call. getMediaType and the audio report in
     * notifyPublishSuccess read this field rather than the params handed down through each method.
     */
    private PublishVideoParams params;
    /**
     * Each posted runnable reads this field when it runs, not when it was posted, so after
     * detachListener or setListener, pending events go to the new value or are dropped.
     */
    private PublishProgressListener listener;
    private long startTime;
    /**
     * Last value given to notifyProgress. Success, completion and error reset it to 0, so
     * getProgress shows no stale value after a publish ends.
     */
    private float progress;
    /**
     * Completion for edits, which have no timeline item to return: onSuccess receives null, and
     * with no listener a success toast is posted instead.
     */
    private Runnable completeRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onSuccess(null);
            } else {
                ToastUtils.postResource(R.string.upload_success);
            }
        }
    };

    /**
     * One uploader shared by every publish. uploadFileToOss replaces its listener on each call, so
     * upload callbacks reach whichever publish installed the listener last.
     */
    private MultiFileUploadModel uploader;

    /**
     * Holder idiom: the JVM initialises this class on the first getInstance call, so the instance
     * and its Handler are created lazily and only once.
     */
    private static final class InstanceHolder {
        public static final PublishFileManager instance = new PublishFileManager();
    }

    /**
     * Private so getInstance is the only way in; the uploader lives as long as the singleton.
     */
    private PublishFileManager() {
        uploader = new MultiFileUploadModel();
    }

    public static PublishFileManager getInstance() {
        return PublishFileManager.InstanceHolder.instance;
    }

    /**
     * 上传文件到oss，上传结果通过监听回调
     */
    private void uploadFileToOss(final PublishVideoParams params) {

        // With null params nothing starts, state is left unchanged and no listener callback is
        // sent.
        if (null == params) {
            AppLogger.common(TAG, "uploadFileToOss params is null");
            return;
        }
        // Marks the publish as busy before any work starts; getState returns 1 from here on.
        state = 1;

        // Installed on every call, replacing the listener of any earlier publish; the callbacks
        // below capture this call's params.
        uploader.setLogTag(params.getRequestPage());
        uploader.setListener(new OssUploadListener() {
            @Override
            public void onProgress(int progress) {
                // Maps upload progress into the band that ends at 90 in the publish progress.
                notifyProgress(PROGRESS_UPLOAD_END * progress);
            }

            @Override
            public void onSuccess(List<String> objectKeyList) {
                AppLogger.common(TAG, "on oss success " + objectKeyList);
                //文件上传完毕后的进度更新为90%
                notifyProgress(PROGRESS_UPLOAD_END * 100);
                // Copied into a new list so the params hold their own list; the publish and update
                // builders read these keys by index.
                params.setOssUrls(new ArrayList<>(objectKeyList));
                // 发送到服务器
                if (params.isEdit()) {
                    // Edits go to the update endpoint, which merges these keys with the post's
                    // existing network images; new posts go through publishToServer.
                    updateToServer(params);
                } else {
                    publishToServer(params);
                }

                // Extras for the upload-success event. have_video is always 0 here, and group_id
                // is added only when a tag id exists.
                HashMap<String, String> extras = new HashMap<>(8);
                extras.put("is_edit", String.valueOf(params.isEdit() ? 1 : 0));
                extras.put("have_video", String.valueOf(0));
                if (params.getTagId() != null) {
                    extras.put("group_id", params.getTagId());
                }
                // Sent after the server step has been started or posted, whatever its outcome.
                Analytics.getInstance().createEventBuilder("default", "publish_dynamic_upload_oss_success")
                        .setType("1")
                        .setPage(params.getRequestPage())
                        .setExtras(extras)
                        .send();
            }

            @Override
            public void onFailure(String error, List<String> objectKeyList) {
                // Resets state before reporting. The failure goes out with error code 1.
                state = 0;
                // 上传失败
                reportError(params, 1, "upload to oss fail, errorMsg:" + error);

                HashMap<String, String> extras = new HashMap<>(8);
                extras.put("is_edit", String.valueOf(params.isEdit() ? 1 : 0));
                extras.put("have_video", String.valueOf(0));
                if (params.getTagId() != null) {
                    extras.put("group_id", params.getTagId());
                }
                Analytics.getInstance().createEventBuilder("default", "publish_dynamic_upload_oss_fail")
                        .setType("1")
                        .setPage(params.getRequestPage())
                        .setExtras(extras)
                        .send();
            }
        });
        int mediaType = params.getMediaType();
        AppLogger.common(TAG, "uploadFileToOss mediaType :" + mediaType);
        switch (mediaType) {
            // Audio needs no preparation, so its upload starts at once on the calling thread.
            case 10:
                //上传语音文件到oss
                uploadAudioFile(params);
                break;

            // Images need preparation first. Edits may skip the upload entirely when no local
            // image was added.
            case 9:
                //上传图片
                if (params.isEdit()) {
                    prepareImagesForUpdate(params);
                } else {
                    prepareImagesForPublish(params);
                }
                break;

            // Any other media type starts no upload and reaches no callback.
            default:
                break;
        }
    }

    /**
     * 上传图文。
     */
    private void prepareImagesForPublish(final PublishVideoParams params) {

        // Shared with the params: the background task below rewrites each Image's path and size in
        // place, and publishImgTxt later reads them back by index.
        final List<Image> localImgs = params.getLocalImgs();
        // An empty list is accepted only for a new-style publish, which skips the upload and goes
        // straight to the server. Any other empty list fails with code 5.
        if (localImgs == null || localImgs.isEmpty()) {
            // 如果为直接新版帖子发布
            if (params.isFromNewPublish()) {
                //文件上传完毕后的进度更新为90%
                notifyProgress(PROGRESS_UPLOAD_END * 100);
                // 发送到服务器
                publishToServer(params);
            } else {
                // 错误
                reportError(params, 5, "imgs is empty");
            }
        } else {
            // Stage 9 is posted before the pool task, so any callback the task later posts queues
            // behind it on the Handler.
            notifyStage(9);

            // Conversion and compression work on files, so they run as a pool task with priority 1
            // instead of on the calling thread; the upload is started from that task.
            ThreadPoolManager.getInstance().postTaskWithPriority(new Runnable() {

                @Override
                public void run() {
                    // 如果原始文件是heic，需要将其转换为jpg格式
                    for (Image localImage : localImgs) {
                        // HEIC images are rewritten to JPEG first. If conversion returns an empty
                        // path, the original path is kept and compressed as it is.
                        if (localImage != null && ImageUtils.isHeic(localImage.path)) {
                            String jpgPath = ImageUtils.convertToJpg(localImage.path, PublishParams.lastSourceName);
                            if (!TextUtils.isEmpty(jpgPath)) {
                                localImage.setPath(jpgPath);
                            }
                        }
                    }

                    // 压缩所有图片
                    if (compressImages(localImgs)) {
                        // compressImages has already rejected null entries and replaced each local
                        // path with its compressed file, so this loop collects the compressed
                        // paths in list order.
                        List<String> filePaths = new ArrayList<>();
                        for (int i = 0; i < localImgs.size(); i++) {
                            filePaths.add(localImgs.get(i).path);
                        }
                        // Keys come back through the listener set in uploadFileToOss. Images use
                        // upload type 13 here and audio uses 12.
                        uploader.uploadFiles(filePaths, 13);
                    } else {
                        // A null entry or a missing compressed file fails the whole publish with
                        // code 4, even if earlier images were already rewritten.
                        reportError(params, 4, "compressImage fail");
                    }
                }
            }, 1);
        }
    }

    /**
     * Used for edits, where the list mixes network images already on the server with newly picked
     * local ones; only the local ones are converted, compressed and uploaded.
     */
    private void prepareImagesForUpdate(final PublishVideoParams params) {

        final List<Image> localImgs = params.getLocalImgs();
        if (params.isEdit()) {
            // Stays true when the list is null or when every non-null entry is a network image,
            // meaning only the text or the order changed.
            boolean justUpdateResource = true;
            if (localImgs != null) {
                for (Image image : localImgs) {
                    if (image != null && !image.isNetPic()) {
                        // 有本地图片需要上传
                        justUpdateResource = false;
                        break;
                    }
                }
            }

            // The update then goes straight to the server, and no upload listener fires for this
            // publish.
            if (justUpdateResource) {
                //仅仅更新文字和排序，进度更新为90%
                notifyProgress(PROGRESS_UPLOAD_END * 100);
                updateToServer(params);
                return;
            }
        }

        // Posted before the pool task so stage 9 reaches the listener ahead of any error from the
        // task.
        notifyStage(9);

        ThreadPoolManager.getInstance().postTaskWithPriority(new Runnable() {

            @Override
            public void run() {
                // With isEdit true, a null list has already returned above, so the loop can
                // iterate it.
                for (Image localImage : localImgs) {
                    if (localImage != null && !localImage.isNetPic()) {
                        // 如果原始文件是heic，需要将其转换为jpg格式
                        if (ImageUtils.isHeic(localImage.path) && !TextUtils.isEmpty(PublishParams.lastSourceName)) {
                            String jpgPath = ImageUtils.convertToJpg(localImage.path, PublishParams.lastSourceName);
                            if (!TextUtils.isEmpty(jpgPath)) {
                                localImage.setPath(jpgPath);
                            }
                        } else {
                            // 如果imageDirPath为空，那么这里其实就相当于没有转JPG，可能会有问题
                            AppLogger.common(TAG, "heic path imageDirPath is null");
                        }
                    }
                }

                // 压缩所有图片
                if (compressImages(localImgs)) {
                    List<String> filePaths = new ArrayList<>();
                    for (int i = 0; i < localImgs.size(); i++) {
                        Image localImage = localImgs.get(i);
                        // Only local images are uploaded, in list order. updateImgTxt relies on
                        // that order to give the k-th key to the k-th local image.
                        if (localImage != null && !localImage.isNetPic()) {
                            filePaths.add(localImage.path);
                        }
                    }
                    // Same upload type as a new image post. The listener's success path routes to
                    // updateToServer because isEdit is true.
                    uploader.uploadFiles(filePaths, 13);
                } else {
                    reportError(params, 4, "compressImage fail");
                }
            }
        }, 1);
    }

    /***
     * 压缩所有图片
     */
    private boolean compressImages(List<Image> list) {
        // Null or empty input counts as failure, so callers never start an upload with an empty
        // file list.
        if (null == list || list.isEmpty()) {
            AppLogger.common(TAG, "compressImage list empty");
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            Image file = list.get(i);
            // A null entry fails the batch instead of being skipped, which lets the callers' path
            // loops dereference every entry.
            if (file == null) {
                AppLogger.common(TAG, "compressImage file not exist");
                return false;
            } else if (file.isNetPic()) {
                //如果是网络图片，不需要处理
                continue;
            } else if (!file.isNetPic()) {
                //如果是本地图片，压缩
                File uploadFile = ImageUtil.lubanCompressPath(file.path, -1, true);
                // A missing result fails the batch, while images earlier in the list keep the
                // paths and sizes already written into them.
                if (null == uploadFile || !uploadFile.exists()) {
                    AppLogger.common(TAG, "compressImage FILE NOT exit");
                    return false;
                }
                //上传文件路径
                String uploadFilePath = uploadFile.getAbsolutePath();
                // 重新设置大小
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes only the header: no bitmap is allocated, and outWidth and outHeight hold
                // the compressed file's size, or -1 if the file cannot be decoded.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(uploadFilePath, options);
                int height = options.outHeight;
                int width = options.outWidth;

                // Rewrites the Image in place, so later code uploads the compressed file and
                // reports its real dimensions, not those of the original.
                file.path = uploadFilePath;
                file.setHeight(height);
                file.setWidth(width);

                AppLogger.common(TAG, "compressImage uploadFilePath = " + uploadFilePath);
            }
        }
        // True only when every local image produced a compressed file; network images pass through
        // untouched.
        return true;
    }

    /**
     * 进度更新
     *
     * @param progress 上传进度。
     */
    private void notifyProgress(final float progress) {
        // Stored synchronously so getProgress is current even before the posted callback runs on
        // the Handler's thread.
        this.progress = progress;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (null != listener) {
                    listener.onProgress(progress);
                }
            }
        });
    }

    /**
     * 上传阶段变化通知
     *
     * @param stage 上传阶段。
     */
    private void notifyStage(final int stage) {
        // Stage values reuse the media type numbers: 9 when image preparation starts, 10 after the
        // audio upload has been started.
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (listener != null) {
                    listener.onStateChanged(stage);
                }
            }
        });
    }

    /**
     * 发送响应到服务器
     */
    private void publishToServer(final PublishVideoParams params) {
        AppLogger.common(TAG, "publish to server params = " + params);

        final int mediaType = params.getMediaType();

        // A media type of -1 fails with code 5 and sends no request.
        if (params.getMediaType() == -1) {
            reportError(params, 5, "MEDIA_TYPE_NONE");
        } else {
            // The request is started from the Handler's thread, the same thread that receives the
            // listener callbacks.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AppLogger.common(TAG, "publish video mediaType:" + mediaType);
                    switch (mediaType) {
                        case 9:
                            // New-style publishes use publishImgTxt, which accepts missing keys
                            // and sends more fields. Others use publishImgTxtDirect, which needs
                            // at least one key.
                            if (params.isFromNewPublish()) {
                                publishImgTxt(params);
                            } else {
                                publishImgTxtDirect(params);
                            }
                            break;
                        case 10:
                            // 请求服务端接口，发布语音
                            publishAudio(params);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * 上传语音文件。
     */
    private void uploadAudioFile(PublishVideoParams params) {
        // Uploads a single file; the audio post uses only the first returned key.
        List<String> filePaths = new ArrayList<>();
        filePaths.add(params.getLocalAudioPath());
        uploader.uploadFiles(filePaths, 12);
        // Posted after the upload has been started, whereas stage 9 is posted before any image
        // work.
        notifyStage(10);
    }

    /**
     * 发布音频。
     */
    private void publishAudio(final PublishVideoParams params) {
        String requestPage = params.getRequestPage();
        int mediaType = params.getMediaType();
        List<String> urls = params.getOssUrls();

        // No keys fails with code 5 before any request is made.
        if (urls == null || urls.isEmpty()) {
            reportError(params, 5,
                    "request service error，urls empty");
        } else {
            // Only the first key is sent. Duration, size, title and introduction come from the
            // params as the caller filled them.
            String audioUrl = urls.get(0);
            int duration = params.getDuration();
            long fileSize = params.getFileSize();
            String introduce = params.getIntroduce();
            String fileName = params.getTitle();
            String topic = params.getTagId();
            // The group activity id comes from the shared PublishParams instance, not from these
            // params.
            long groupActivityId = PublishParams.getInstance().getSourceId();
            ApiClient.getInstance().fetchTimeline(requestPage, audioUrl, duration, fileSize, fileName, introduce,
                    topic, groupActivityId, new ApiResponseCallback<ResponseTimeline>() {
                        @Override
                        public void onFailure2(Throwable throwable) {
                            // Code 8 marks a request failure. onPublishError shows no toast for
                            // it, so only the listener and analytics see it.
                            reportError(params, 8,
                                    "request service error, throwable:" + (null == throwable ? "null" : throwable.getMessage()));
                        }

                        @Override
                        public void onSuccess(ResponseTimeline response) {
                            // Success needs both a successful response and an audio item; anything
                            // else is reported as code 2.
                            if (response != null && response.isSuccess()) {
                                TimelineItemResp data = response.getData();
                                if (null != data && null != data.getAudioResp()) {
                                    DataAudioResp audioResp = data.getAudioResp();
                                    handleAudioResult(params, audioResp);
                                } else {
                                    reportError(params, 2,
                                            "request service error，response.getData is null");
                                }
                            } else {
                                reportError(params, 2,
                                        "request service error, response is null");
                            }
                        }
                    });
        }
    }

    /**
     * Builds the body for a new-style image-text post. The i-th key is paired with the i-th local
     * image's size, which holds because prepareImagesForPublish uploads every local image in list
     * order: with three keys and three images, key 0 gets image 0's width and height, and so on.
     * Keys beyond the image list get a URL but no size.
     */
    private void publishImgTxt(final PublishVideoParams params) {
        List<String> urls = params.getOssUrls();
        if (null != urls) {
            AppLogger.common(TAG, "publish img txt " + urls.size());
        }

        List<ImgInfo> imgInfos = new ArrayList<>();
        List<Image> localImgs = params.getLocalImgs();
        // If either list is null, the body goes out with an empty image list, as for a new-style
        // post without images.
        if (null != urls && null != localImgs) {
            for (int i = 0, count = urls.size(); i < count; i++) {
                ImgInfo imgInfo = new ImgInfo();
                imgInfo.setUrl(urls.get(i));
                if (i < localImgs.size()) {
                    Image localImg = localImgs.get(i);
                    imgInfo.setWidth(localImg.getWidth());
                    imgInfo.setHeight(localImg.getHeight());
                }
                imgInfos.add(imgInfo);
            }
        }

        String requestPage = params.getRequestPage();
        String title = params.getTitle();
        String introduce = params.getIntroduce();
        String topic = params.getTagId();

        ImgTxtBody body = new ImgTxtBody();
        body.setImgList(imgInfos);
        body.setTitle(title);
        body.setIntroduce(introduce);
        body.setTags(topic);

        int source = params.getSource();
        body.setSource(source);

        // A non-zero topic id wins, then a non-zero PublishParams source id, and otherwise the
        // field is left unset. With topic 0 and source id 42, 42 is sent.
        if (params.getTopicId() != null && params.getTopicId() != 0) {
            body.setGroupActivityId(params.getTopicId());
        } else {
            long sourceId = PublishParams.getInstance().getSourceId();
            if (sourceId != 0) {
                body.setGroupActivityId(sourceId);
            }
        }

        // Optional ids are set only when positive or non-empty, so zero and empty values stay out
        // of the body.
        long bindDramaId = params.getBindDramaId();
        if (bindDramaId > 0) {
            body.setBindDramaId(bindDramaId);
        }
        int bindBizType = params.getBindBizType();
        if (bindBizType > 0) {
            body.setBindBizType(bindBizType);
        }

        // 动态抽奖id参数
        Long lotteryId = params.getLotteryId();
        if (lotteryId > 0) {
            body.setLotteryId(lotteryId);
        }

        // 动态关联商品ids参数
        String goodsIdList = params.getGoodsIdList();
        if (!TextUtils.isEmpty(goodsIdList)) {
            body.setGoodsIdList(goodsIdList);
        }

        // 帖子关联poiids参数
        String poiIdList = params.getPoiIdList();
        if (!TextUtils.isEmpty(poiIdList)) {
            body.setPoiIdList(poiIdList);
        }

        // 动态话题参数
        Long statementTagId = params.getStatementTagId();
        if (statementTagId != null && statementTagId > 0) {
            body.setStatementTagId(statementTagId);
        }

        // Failure, an unsuccessful response and success each send their own analytics event. The
        // fail events add error_message from the throwable or the response header when one is
        // available.
        ApiClient.getInstance().submitTimelineAlt(requestPage, body, new ApiResponseCallback<ResponseTimeline>() {
            @Override
            public void onFailure2(Throwable throwable) {
                // Request failure uses code 8, so no toast is shown.
                reportError(params, 8,
                        null == throwable ? "null" : throwable.getMessage());

                HashMap<String, String> extras = new HashMap<>(8);
                extras.put("is_edit", String.valueOf(0));
                extras.put("have_video", String.valueOf(0));
                if (params.getTagId() != null) {
                    extras.put("group_id", params.getTagId());
                }
                if (throwable != null) {
                    extras.put("error_message", throwable.getMessage());
                }
                Analytics.getInstance().createEventBuilder("default", "publish_dynamic_fail")
                        .setType("1")
                        .setPage(params.getRequestPage())
                        .setExtras(extras)
                        .send();
            }

            @Override
            public void onSuccess(ResponseTimeline response) {
                if (response != null && response.isSuccess()) {
                    TimelineItemResp data = response.getData();
                    if (null != data && null != data.getImgTxtResp()) {
                        DataImgTxtResp imgTxtResp = data.getImgTxtResp();
                        // Turns the returned post into a timeline item and finishes the publish
                        // through notifyPublishSuccess.
                        handleImgTxtResult(params, imgTxtResp);
                    } else {
                        reportError(params, 2,
                                "request service error，response.getData is null");
                    }
                    // Sent for any successful response, whether or not the post data was present.
                    HashMap<String, String> extras = new HashMap<>(8);
                    extras.put("is_edit", String.valueOf(0));
                    extras.put("have_video", String.valueOf(0));
                    if (params.getTagId() != null) {
                        extras.put("group_id", params.getTagId());
                    }
                    Analytics.getInstance().createEventBuilder("default", "publish_dynamic_success")
                            .setType("1")
                            .setPage(params.getRequestPage())
                            .setExtras(extras)
                            .send();
                } else {
                    // A null or unsuccessful response is code 2, which does show a toast.
                    reportError(params, 2,
                            "request service error, response is null");

                    HashMap<String, String> extras = new HashMap<>(8);
                    extras.put("is_edit", String.valueOf(0));
                    extras.put("have_video", String.valueOf(0));
                    if (params.getTagId() != null) {
                        extras.put("group_id", params.getTagId());
                    }
                    if (response != null && response.getBaseHeader() != null) {
                        extras.put("error_message", response.getBaseHeader().getMsg());
                    }
                    Analytics.getInstance().createEventBuilder("default", "publish_dynamic_fail")
                            .setType("1")
                            .setPage(params.getRequestPage())
                            .setExtras(extras)
                            .send();
                }
            }
        });
    }

    /**
     * 图文直接发帖
     *
     * @param params 上传参数。
     */
    private void publishImgTxtDirect(final PublishVideoParams params) {
        int mediaType = params.getMediaType();
        List<String> urls = params.getOssUrls();

        // Unlike publishImgTxt, an empty or null key list fails here with code 5.
        if (urls == null || urls.isEmpty()) {
            reportError(params, 5,
                    "request service error，ossUrls is null");
        } else {
            AppLogger.common(TAG, "publish img txt " + urls.size());
            List<ImgInfo> imgInfos = new ArrayList<>();
            List<Image> localImgs = params.getLocalImgs();
            if (null != localImgs) {
                // Same index pairing of keys and image sizes as in publishImgTxt. A null image
                // list sends an empty image list.
                for (int i = 0, count = urls.size(); i < count; i++) {
                    ImgInfo imgInfo = new ImgInfo();
                    imgInfo.setUrl(urls.get(i));
                    if (i < localImgs.size()) {
                        Image localImg = localImgs.get(i);
                        imgInfo.setWidth(localImg.getWidth());
                        imgInfo.setHeight(localImg.getHeight());
                    }
                    imgInfos.add(imgInfo);
                }
            }

            String requestPage = params.getRequestPage();
            String title = params.getTitle();
            String introduce = params.getIntroduce();
            String topic = params.getTagId();
            long groupActivityId = PublishParams.getInstance().getSourceId();

            ImgTxtBody body = new ImgTxtBody();
            body.setImgList(imgInfos);
            body.setTitle(title);
            body.setIntroduce(introduce);
            body.setTags(topic);
            // The group activity id here is always the PublishParams source id, even when it is 0.
            // Topic id, source and bind biz type are not sent.
            body.setGroupActivityId(groupActivityId);

            long bindDramaId = params.getBindDramaId();
            if (bindDramaId > 0) {
                body.setBindDramaId(bindDramaId);
            }

            // 动态抽奖id参数
            Long lotteryId = params.getLotteryId();
            if (lotteryId > 0) {
                body.setLotteryId(lotteryId);
            }

            // 动态关联商品ids参数
            String goodsIdList = params.getGoodsIdList();
            if (!TextUtils.isEmpty(goodsIdList)) {
                body.setGoodsIdList(goodsIdList);
            }

            // 帖子关联poiids参数
            String poiIdList = params.getPoiIdList();
            if (!TextUtils.isEmpty(poiIdList)) {
                body.setPoiIdList(poiIdList);
            }

            // 动态话题参数
            Long statementTagId = params.getStatementTagId();
            if (statementTagId != null && statementTagId > 0) {
                body.setStatementTagId(statementTagId);
            }

            // Only reportError and the result handler react to the outcome; this path sends no
            // publish_dynamic events.
            ApiClient.getInstance().submitTimeline(requestPage, body, new ApiResponseCallback<ResponseTimeline>() {
                @Override
                public void onFailure2(Throwable throwable) {
                    reportError(params, 8,
                            null == throwable ? "null" : throwable.getMessage());
                }

                @Override
                public void onSuccess(ResponseTimeline response) {
                    if (response != null && response.isSuccess()) {
                        TimelineItemResp data = response.getData();
                        if (null != data && null != data.getImgTxtResp()) {
                            DataImgTxtResp imgTxtResp = data.getImgTxtResp();
                            handleImgTxtResult(params, imgTxtResp);
                        } else {
                            reportError(params, 2,
                                    "request service error，response.getData is null");
                        }
                    } else {
                        reportError(params, 2,
                                "request service error, response is null");
                    }
                }
            });
        }
    }

    /**
     * 处理图文结果。
     */
    private void handleImgTxtResult(PublishVideoParams params, DataImgTxtResp imgTxtResp) {
        // Success ends the publish, so state returns to 0 before the listener is told.
        state = 0;

        TimelineItemResp itemResp = new TimelineItemResp();
        itemResp.setImgTxtResp(imgTxtResp);
        // Item type 38 marks image-text and 37 marks audio in handleAudioResult; the listener
        // receives the item with this type set.
        itemResp.setItemType(38);

        // When the server omits the author, the current account is filled in as the item's user.
        if (null != imgTxtResp && null == imgTxtResp.getUserResp()) {
            itemResp.setUserRespFromChild(ServiceHub.getInstance().getAccountService().getAccount());
        }

        notifyPublishSuccess(params, itemResp);
    }

    /**
     * 处理音频结果。
     */
    private void handleAudioResult(PublishVideoParams params, DataAudioResp audioResp) {
        // Same steps as handleImgTxtResult, for an audio item.
        state = 0;

        TimelineItemResp itemResp = new TimelineItemResp();
        itemResp.setAudioResp(audioResp);
        itemResp.setItemType(37);

        if (null != audioResp && null == audioResp.getUserResp()) {
            itemResp.setUserRespFromChild(ServiceHub.getInstance().getAccountService().getAccount());
        }

        notifyPublishSuccess(params, itemResp);
    }

    /**
     * 通知上传成功。
     *
     * @param params 上传参数。
     */
    private void notifyPublishSuccess(final PublishVideoParams params, final TimelineItemResp timelineItem) {
        // Progress drops from 90 to 0 now that the publish is done.
        progress = 0;

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (null != listener) {
                    listener.onSuccess(timelineItem);
                } else {
                    ToastUtils.postResource(R.string.upload_success);
                }

                // Checks the media type of the params stored by startPublish, not of the argument.
                // It reports the audio id with that publish's request page, or an empty string
                // when none is stored.
                if (getMediaType() == 10) {
                    DataAudioResp audioResp = timelineItem.getAudioResp();
                    if (null != audioResp) {
                        ServiceHub.getInstance().getAudioModuleService().reportPublish(audioResp.getId(),
                                null == PublishFileManager.this.params ? "" : PublishFileManager.this.params.getRequestPage());
                    }
                }
            }
        });

        // Runs on the calling thread, before the posted listener callback. The dynamic id is the
        // item's dynamic model id, or empty when there is none.
        reportPublishResult(params, (null != timelineItem && null != timelineItem.getDynamicModel()) ?
                String.valueOf(timelineItem.getDynamicModel().getId()) : "", true);
    }

    /**
     * 更细帖子到服务器。
     */
    private void updateToServer(final PublishVideoParams params) {
        AppLogger.common(TAG, "update to server params = " + params);

        final int mediaType = params.getMediaType();

        // Same -1 guard as publishToServer, failing with code 5.
        if (params.getMediaType() == -1) {
            reportError(params, 5, "MEDIA_TYPE_NONE");
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                            /*
                             * 目前帖子更新只处理图文
                             */
                    switch (mediaType) {
                        // Only image-text edits are sent; any other media type posts a task that
                        // does nothing.
                        case 9:
                            updateImgTxt(params);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * 发送图文修改到服务器
     */
    private void updateImgTxt(final PublishVideoParams params) {
        List<String> urls = params.getOssUrls();
        if (null != urls) {
            AppLogger.common(TAG, "update img txt " + urls.size());
        }

        final List<ImgInfo> imgInfos = new ArrayList<>();
        List<Image> localImgList = params.getLocalImgs();
        // Rebuilds the full image list in its edited order: network images keep their path as the
        // URL, and each local image takes the next uploaded key. For [net A, local B, net C, local
        // D] with keys [kB, kD] the list is A, kB, C, kD. A local image with no key left is
        // dropped.
        if (urls != null && localImgList != null) {
            int index = 0;
            for (Image img : localImgList) {
                if (img == null)
                    continue;
                ImgInfo imgInfo = new ImgInfo();
                if (img.isNetPic()) {
                    imgInfo.setUrl(img.getPath());
                } else {
                    if (urls.size() <= index) {
                        continue;
                    }
                    imgInfo.setUrl(urls.get(index));
                    index++;
                }

                imgInfo.setWidth(img.getWidth());
                imgInfo.setHeight(img.getHeight());
                imgInfos.add(imgInfo);
            }
        } else if (localImgList != null) {
            for (Image img : localImgList) {
                if (img == null)
                    continue;
                ImgInfo imgInfo = new ImgInfo();
                imgInfo.setUrl(img.getPath());

                imgInfo.setWidth(img.getWidth());
                imgInfo.setHeight(img.getHeight());
                imgInfos.add(imgInfo);
            }
        }
        final String requestPage = params.getRequestPage();
        String title = params.getTitle();
        String introduce = params.getIntroduce();
        long id = params.getDynamicId();

        ImgTxtBody body = new ImgTxtBody();
        body.setId(id);
        body.setImgList(imgInfos);
        body.setTitle(title);
        body.setIntroduce(introduce);

        // There is no PublishParams fallback here, unlike a new post, and lottery and statement
        // tag ids are not sent.
        if (params.getTopicId() != null && params.getTopicId() != 0) {
            body.setGroupActivityId(params.getTopicId());
        }
        long bindDramaId = params.getBindDramaId();
        if (bindDramaId > 0) {
            body.setBindDramaId(bindDramaId);
        }
        int bindBizType = params.getBindBizType();
        if (bindBizType > 0) {
            body.setBindBizType(bindBizType);
        }

        // 动态关联商品ids参数
        String goodsIdList = params.getGoodsIdList();
        if (!TextUtils.isEmpty(goodsIdList)) {
            body.setGoodsIdList(goodsIdList);
        }

        // 帖子关联poiids参数
        String poiIdList = params.getPoiIdList();
        if (!TextUtils.isEmpty(poiIdList)) {
            body.setPoiIdList(poiIdList);
        }

        // The endpoint returns no post, so success goes through notifyCompletion and
        // onSuccess(null) rather than a timeline item.
        ApiClient.getInstance().submitImageText(requestPage, body, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                reportError(params, 8,
                        null == throwable ? "null" : throwable.getMessage());
            }

            @Override
            public void onSuccess(ResponseNoData response) {
                if (response != null && response.isSuccess()) {
                    notifyCompletion(params);
                } else {
                    reportError(params, 2,
                            "request service error, response is null");
                }
            }
        });
    }

    /**
     * 通知完成
     */
    private void notifyCompletion(final PublishVideoParams params) {
        // Ends an edit. Unlike notifyPublishSuccess, it sends no post_finish_request analytics.
        state = 0;

        progress = 0;

        // Posts the shared completeRunnable; its field holds the fallback toast used when no
        // listener is set.
        handler.post(completeRunnable);
    }

    /**
     * 上传失败
     *
     * @param params    上传参数。
     * @param errorCode 错误码。
     */
    private void reportError(PublishVideoParams params, int errorCode, String errorMsg) {
        // Resets state first, so getState already reads 0 when onPublishError runs.
        state = 0;
        onPublishError(errorCode, errorMsg, params);
    }

    /**
     * 错误回调
     */
    private void onPublishError(final int errorCode, final String errorMsg, final PublishVideoParams params) {
        AppLogger.common(TAG, "publish file error; errorCode:" + errorCode + ", errorMsg:" + errorMsg);

        this.progress = 0;
        // Null params count as media type 0, which gets no toast, and reportPublishResult returns
        // early for them, so no analytics are sent either.
        int mediaType = null == params ? 0 : params.getMediaType();
        // Toast for image and audio publishes on every code except 8: codes 1, 2, 4 and 5 show it,
        // a request failure does not.
        if ((mediaType == 9 || mediaType == 10) &&
                errorCode != 8) {
            ToastUtils.show4(AppResources.getInstance().getContext()
                    .getString(R.string.publish_community_content_fail));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The listener gets the numeric code and message. The codes used here are 1
                    // upload, 2 bad response, 4 compression, 5 missing input and 8 request
                    // failure.
                    listener.onError(errorCode, errorMsg);
                }
            }
        });

        // Records a failed result with an empty dynamic id.
        reportPublishResult(params, "", false);
    }

    /**
     * 开始发布。
     *
     * @param params 上传参数。
     */
    public void startPublish(final PublishVideoParams params) {
        startTime = System.currentTimeMillis();
        // Stored before the upload begins so getMediaType and the success path can see this
        // publish's params.
        this.params = params;

        uploadFileToOss(params);

    }

    /**
     * Pending and later callbacks are dropped. Success paths then fall back to a toast, but errors
     * reach no one.
     */
    public void detachListener() {
        listener = null;
    }

    /**
     * 上报发布结果。
     *
     * @param params 上传参数。
     */
    public void reportPublishResult(PublishVideoParams params, String dynamicId, boolean success) {
        // Null params send nothing; onPublishError can pass null.
        if (null == params) {
            return;
        }

        HashMap<String, String> resultMap = new HashMap<>(2);
        resultMap.put("result", success ? "1" : "0");

        // group is put even when the tag id is null.
        HashMap<String, String> params1 = new HashMap<>(12);
        params1.put("dynamic_id", dynamicId);
        params1.put("group", params.getTagId());

        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        if (account != null) {
            params1.put("member_type", String.valueOf(account.getMemberType()));
        }

        params1.put("uid", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));

        long bindDramaId = params.getBindDramaId();
        if (bindDramaId > 0) {
            params1.put("bind_content_id", String.valueOf(bindDramaId));
        }

        int bindBizType = params.getBindBizType();
        if (bindBizType > 0) {
            params1.put("biz_type", String.valueOf(bindBizType));
        }

        Long topicId = params.getTopicId();
        if (topicId != null && topicId > 0) {
            params1.put("group_activity_id", String.valueOf(topicId));
        }

        String goodsIdList = params.getGoodsIdList();
        if (!TextUtils.isEmpty(goodsIdList)) {
            // Goods ids reuse the bind_content_id key, so when both are present they replace the
            // drama id written above.
            params1.put("bind_content_id", goodsIdList);
        }

        String poiIdList = params.getPoiIdList();
        if (!TextUtils.isEmpty(poiIdList)) {
            params1.put("poiid", poiIdList);
        }

        // Type 8 event. The result map holds 1 for success and 0 for failure, and the pages come
        // from the params' now and source pages.
        Analytics.getInstance().createEventBuilder("default", "post_finish_request")
                .setType("8").setParams(params1).setResultMap(resultMap)
                .setPage(params.getNowPage()).setSourcePage(params.getSourcePage())
                .send();
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setListener(PublishProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Passes straight to Analytics, sending the extras as params.
     */
    public void reportEvent(String kindId, String eventId, String type, String page, HashMap<String, String> extra) {
        Analytics.getInstance().createEventBuilder(kindId, eventId).setType(type).setPage(page).setParams(extra).send();
    }

    /**
     * Returns -1 before the first startPublish, the same no-media value that publishToServer
     * rejects.
     */
    public int getMediaType() {
        if (null != params) {
            return params.getMediaType();
        }

        return -1;
    }

    /**
     * Scaled upload progress while uploading, 90 once the keys arrive, and 0 after success,
     * completion or error.
     */
    public float getProgress() {
        return progress;
    }

    /**
     * 1 from the start of uploadFileToOss until a result, completion or error handler resets it to
     * 0.
     */
    public int getState() {
        return state;
    }
}
