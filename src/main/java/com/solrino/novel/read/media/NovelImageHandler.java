/*
 * Preloads chapter images through the image loader on one background thread shared by every
 * instance. Work arrives as three message kinds. A copied dialog list is consumed one entry per
 * message at 500 ms intervals. A single dialog has its background preloaded, or its branch targets
 * trigger image-list requests. A URL list is consumed one entry per message with no delay.
 * requestImages asks the novel API for a list using novelId and the current chapterId, and feeds
 * any non-empty result back in as a URL list. Each chain continues only by reposting its shrinking
 * list, so removing the queued messages stops it.
 */
package com.solrino.novel.read.media;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.novel.network.data.DataNovelImages;
import com.solrino.novel.network.response.ResponseNovelImages;

import java.util.ArrayList;
import java.util.List;

import app.appinit.AppResources;
import app.log.AppLogger;
import app.novel.request.NovelApiClient;

/**
 * 在独立的HandlerThread中逐张预加载小说章节图片：
 * 对话列表每隔500ms预加载一张背景图；
 * 单个对话预加载其背景图，分支跳转对话则请求目标章节的图片列表；
 * 图片url列表逐张预加载。
 */
public class NovelImageHandler extends Handler {
    /**
     * novelId is fixed at construction. chapterId can change through setChapterId and is sent with
     * every request.
     */
    private String novelId;
    private long chapterId;
    /**
     * Never posted here; handleMessage treats it as a no-op.
     */
    private static final int MSG_NONE = -1;
    private static final int MSG_DIALOG_LIST = 0;
    private static final int MSG_SINGLE_DIALOG = 1;
    private static final int MSG_URL_LIST = 2;
    private static String TAG = "LoadNovelImageHandler";
    /**
     * A static field, so one thread serves the whole process; nothing in this class quits it.
     */
    private static HandlerThread sThread;

    private NovelImageHandler(Looper looper, final String novelId, final long chapterId) {
        super(looper);
        this.novelId = novelId;
        this.chapterId = chapterId;
    }

    /**
     * All handlers share one HandlerThread, started on first use, and all messages are handled
     * there, so preloading stays off the caller's thread.
     */
    public static NovelImageHandler create(Context context, final String novelId, final long chapterId) {
        // The lock keeps two first callers from each starting a thread. getLooper is called after
        // the lock and blocks until the thread's looper is ready.
        synchronized (NovelImageHandler.class) {
            if (sThread == null) {
                sThread = new HandlerThread(TAG);
                sThread.start();
            }
        }
        return new NovelImageHandler(sThread.getLooper(), novelId, chapterId);
    }

    private void sendDialogList(List<DataChapterDetail.DialogRespsBean> dialogRespsList) {
        final Message msg = Message.obtain();
        msg.what = MSG_DIALOG_LIST;
        msg.obj = dialogRespsList;
        // Each step waits 500 ms. For 3 dialogs from replaceQueue, preloads run at about 500, 1000
        // and 1500 ms, and the empty list at about 2000 ms logs completion.
        sendMessageDelayed(msg, 500);
    }

    private void sendDialog(DataChapterDetail.DialogRespsBean dialogResp) {
        final Message msg = Message.obtain();
        msg.what = MSG_SINGLE_DIALOG;
        msg.obj = dialogResp;
        sendMessage(msg);
    }

    public void clearPendingMessages() {
        // Only queued messages are removed. A handleMessage already running, or a request still in
        // flight from requestImages, can post a new URL list afterwards.
        removeMessages(MSG_DIALOG_LIST);
        removeMessages(MSG_SINGLE_DIALOG);
        removeMessages(MSG_URL_LIST);

    }
    /**
     * Reads true only while a next step is queued, and can briefly read false inside handleMessage
     * before the list is reposted.
     */
    public boolean hasPendingMessages() {
        return hasMessages(MSG_DIALOG_LIST)
                || hasMessages(MSG_SINGLE_DIALOG)
                || hasMessages(MSG_URL_LIST);
    }

    /**
     * The chapter whose images later requests fetch; the presenter sets it when a chapter's
     * dialogs arrive.
     */
    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * 清空预加载队列，并请求该章节的图片列表
     *
     * @param chapterId 章节Id
     */
    public void loadChapterImages(long chapterId) {
        // The argument becomes the request's page id, while the field chapterId is still sent as
        // the chapter id; pageType is null.
        clearPendingMessages();
        requestImages(chapterId, null);
    }

    /**
     * 清空原来的预加载队列，并按给定的对话列表从头开始预加载
     */
    public void replaceQueue(List<DataChapterDetail.DialogRespsBean> chapterDialogList) {
        clearPendingMessages();
        List<DataChapterDetail.DialogRespsBean> newList = new ArrayList<>();
        // The copy is needed because handleMessage removes entries, so the caller's list is left
        // intact. A null argument throws at addAll.
        newList.addAll(chapterDialogList);
        sendDialogList(newList);
    }

    /**
     *
     * @param pageId 章节Id
     * @param pageType 请求类型，可为null
     */
    public void requestImages(long pageId, Integer pageType) {
        // The request carries novelId, the field chapterId, pageId as a decimal string, a fixed 8,
        // and the optional pageType.
        NovelApiClient.getInstance().fetchNovelImages(this.novelId, this.chapterId, Long.toString(pageId), 8, pageType, new ApiResponseCallback<ResponseNovelImages>() {
            @Override
            public void onSuccess(ResponseNovelImages data) {
                DataNovelImages imageData = data.getData();
                // Only a non-empty list is posted; a null or empty result posts nothing.
                if (imageData != null
                        && imageData.getResourceList() != null
                        && imageData.getResourceList().size() > 0) {
                    sendImageUrls(imageData.getResourceList());
                }
            }

            // Failures are dropped, so that chain simply never starts.
            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    public void sendImageUrls(List<String> imgUrls) {
        final Message msg = Message.obtain();
        msg.what = MSG_URL_LIST;
        // The list is posted as given and emptied by handleMessage, so it must support remove(0).
        msg.obj = imgUrls;
        sendMessage(msg);
    }

    public void enqueueDialog(DataChapterDetail.DialogRespsBean dialogResp) {
        sendDialog(dialogResp);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_DIALOG_LIST:
                List<DataChapterDetail.DialogRespsBean> list = (List<DataChapterDetail.DialogRespsBean>) msg.obj;
                if (null == list || list.size() == 0) {
                    //队列为空，表明已经找完了
                    AppLogger.novel(TAG, "find all images for this chapter.");
                    return;
                }

                // Removing the head makes the list shrink each step. An entry with no background
                // URL still uses up a 500 ms slot.
                DataChapterDetail.DialogRespsBean.DialogMaterialResp material = list.remove(0).getDialogMaterialResp();
                if (null != material
                        && null != material.getBackPicResource()
                        && !TextUtils.isEmpty(material.getBackPicResource().getUrl())) {
                    UxinImageLoader.getInstance().preload(AppResources.getInstance().getContext(), material.getBackPicResource().getUrl(), ImageLoadOptions.create().setCacheStrategy(4));
                }
                //延迟500ms再向下执行
                sendDialogList(list);
                break;
            case MSG_SINGLE_DIALOG:
                DataChapterDetail.DialogRespsBean dialogResp = (DataChapterDetail.DialogRespsBean) msg.obj;
                if (null == dialogResp) {
                    return;
                }
                // Each option with a positive target id fires its own request with pageType 1, so
                // two such options produce two URL lists that later run interleaved. Ids of zero
                // or less are skipped.
                if (dialogResp.getContentType() == 4) {
                    //如果跳转页面
                    if (dialogResp.getOptionsList() != null && dialogResp.getOptionsList().size() > 0) {
                        for (int j = 0; j < dialogResp.getOptionsList().size(); j++) {
                            DataChapterDetail.BranchJumpBean data = dialogResp.getOptionsList().get(j);
                            if (data.getTargetChapterId() > 0) {
                                requestImages(data.getTargetChapterId(), 1);
                            }
                        }
                    }

                } else {
                    //如果弹窗有下一张图片，那么就添加预加载效果
                    if (null != dialogResp.getDialogMaterialResp() && null != dialogResp.getDialogMaterialResp().getBackPicResource() &&
                            !TextUtils.isEmpty(dialogResp.getDialogMaterialResp().getBackPicResource().getUrl())) {
                        UxinImageLoader.getInstance().preload(AppResources.getInstance().getContext(), dialogResp.getDialogMaterialResp().getBackPicResource().getUrl(), ImageLoadOptions.create().setCacheStrategy(4));
                    } else {
                        AppLogger.novel(TAG, "there is no next image.");
                    }
                }
                break;
            case MSG_URL_LIST:
                List<String> imgUrls = (List<String>) msg.obj;
                if (null == imgUrls || imgUrls.size() == 0) {
                    AppLogger.novel(TAG, "find all images for this chapter.");
                    return;
                }

                // An empty URL is skipped but still consumed. The rest is reposted at once, so
                // other queued messages can run between URLs.
                String first = imgUrls.remove(0);
                if (!TextUtils.isEmpty(first)) {
                    UxinImageLoader.getInstance().preload(AppResources.getInstance().getContext(), first, ImageLoadOptions.create().setCacheStrategy(4));
                }
                sendImageUrls(imgUrls);
                break;
            // Unknown kinds, like MSG_NONE, are ignored.
            case MSG_NONE:
                default:
                break;
        }
    }
}
