/*
 * Drives the group publish entry: a bottom-sheet dialog offering take-photo or record-audio plus
 * pick-images, the handling of the camera result, and a separate dialog that downloads or opens
 * the novel app. State is kept per helper instance. photoFile is chosen when the publish dialog
 * opens and is handed out as a content Uri for the camera. It is later filled by a background PNG
 * save and reported to the SelectCallback as a one-item Image list. Register the callback with
 * setCallback before showing the dialog, because each result path checks it and drops the result
 * when it is null.
 */
package com.solrino.group.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import account.ServiceHub;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.manage.ApkDownLoadManager;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.utils.FileHelper;
import com.solrino.common.view.CommonDialog;
import com.solrino.group.R;

import app.eventbus.EventBusHelper;

import events.CloseMediaEvent;
import events.CountHolder;
import events.MarkerEvent;
import playback.StopPlaybackEvent;

import app.flags.FeatureFlags;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URLDecoder;
import java.util.ArrayList;

import app.log.AppLogger;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.image.Image;
import me.nereo.multi_image_selector.utils.FileUtils;

import uxa.UxaPageProvider;

import app.config7.SchemeUrls;

/**
 * 发布媒体助手：处理选图、拍照、发布选择弹窗，以及提示下载小说App弹窗。
 * <p>
 * Helper for media selection/publish dialog and novel app download prompt.
 */
public class PublishMediaHelper {
    /**
     * These view ids double as item ids for the publish dialog entries; the click handler compares
     * the clicked view's id with them to choose the action.
     */
    private static final int takePhotoId = R.id.take_photo;
    private static final int selectPhotoId = R.id.select_photo;
    private static final int soundRecordId = R.id.sound_record;
    private final String logTag = "SelectorChoose";
    /**
     * Target file for the camera shot. showPublishDialog sets it each time it opens, handleBitmap
     * sets it only if it is still null, SavePhotoTask and notifyPhotoSaved read it, and
     * onPhotoResult clears it only when the discarded file was actually deleted.
     */
    private File photoFile = null;
    /**
     * A Handler built with no arguments is bound to the looper of the thread that creates the
     * helper, so saved-photo results return to that thread; creating the helper on a thread
     * without a looper throws.
     */
    private Handler handler = new Handler();
    /**
     * Single receiver of permission, camera Uri and image results; each setCallback replaces it,
     * and while it is null every result is dropped without notice.
     */
    private SelectCallback callback;

    /**
     * Bitmap 为空时直接回调结果，否则交给线程池处理后再回调。
     *
     * @param bitmap 拍照返回的Bitmap，可能为null
     */
    private void handleBitmap(Bitmap bitmap, Context context) {
        // A null bitmap skips saving: whatever photoFile already points to is reported as it
        // stands, without writing anything.
        if (null == bitmap) {
            notifyPhotoSaved(context);
            return;
        }
        // Falls back to a PNG named <millis>.png in the cache image dir. This must happen before
        // the task is queued, because SavePhotoTask reads photoFile when it runs, not when it is
        // created.
        if (photoFile == null) {
            photoFile = new File(StoragePaths.getImageDirInCache(), System.currentTimeMillis() + ".png");
        }
        // Encoding happens on the pool thread; the callback hears about it later through the
        // handler.
        ThreadPoolManager.getInstance().postTask(new SavePhotoTask(bitmap, context));
    }

    /**
     * Reports photoFile as a one-element list; with no target file it returns without calling the
     * callback at all, so the caller gets neither a list nor null.
     */
    private void notifyPhotoSaved(Context context) {
        if (null == photoFile) {
            return;
        }
        FileUtils.l(context.getApplicationContext(), photoFile.getAbsolutePath());
        // Image is built from the absolute path plus the bare file name.
        Image image = new Image(photoFile.getAbsolutePath(), photoFile.getName());
        ArrayList<Image> list = new ArrayList<>();
        list.add(image);
        if (null != callback) {
            callback.onImagesSelected(list);
        }
    }

    /**
     * Non-static inner class, so it uses the enclosing helper's photoFile, handler and callback;
     * it holds the bitmap and context until it finishes.
     */
    private class SavePhotoTask implements Runnable {
        private Bitmap bitmap;
        private Context context;

        SavePhotoTask(Bitmap map, Context context) {
            super();
            bitmap = map;
            this.context = context;
        }

        @Override
        public void run() {
            // A failed write is only logged; the callback is still notified with the file path
            // afterwards.
            boolean success = ImageUtil.saveBitmapToPath(bitmap, photoFile.getAbsolutePath(), Bitmap.CompressFormat.PNG);
            if (!success) {
                AppLogger.common(logTag, "save photo to disk fail. or canceled");
            }
            // The bitmap is recycled after the write in every case, so whoever passed it to
            // onPhotoResult must not draw or reuse it afterwards.
            if (bitmap != null) {
                bitmap.recycle();
            }
            // Delivery moves back to the handler's thread so the callback never runs on the pool
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyPhotoSaved(context);
                }
            });
        }
    }

    /**
     * Precondition: context must be an Activity, since it is cast for the request; the request
     * holds it only through a SoftReference.
     */
    private void requestStoragePermission(final Context context) {
        StorageManager.getInstance().requestPermission(new SoftReference<Activity>((Activity) context),
                true,
                new PermissionCallback() {
                    @Override
                    public void granted() {
                        // Permission state is re-read after the grant. Navigation and
                        // onPermissionGranted happen only if it now reports true. No denial
                        // handler is supplied, so a refusal produces no callback.
                        if (StorageManager.getInstance().refreshStoragePermission()) {
                            openPostPage(context);
                            if (null != callback) {
                                callback.onPermissionGranted();
                            }
                        }
                    }
                });
    }

    /**
     * 处理拍照返回结果，成功则构建选图返回，失败则清理并回调空结果。
     * <p>
     * Handles photo capture result, notifies callback on success.
     *
     * @param resultCode 拍照Activity结果码（RESULT_OK 表示成功） / photo capture result
     * @param context    页面上下文 / context
     * @param bitmap     拍照返回的Bitmap，可能为null / captured bitmap
     */
    public void onPhotoResult(int resultCode, Context context, Bitmap bitmap) {
        // Only RESULT_OK takes the save path; any other code, canceled included, discards the
        // prepared file.
        if (resultCode == Activity.RESULT_OK) {
            handleBitmap(bitmap, context);
        } else {
            // photoFile is cleared only when the delete succeeds; if delete fails, the old
            // reference stays and a later handleBitmap reuses it.
            if (photoFile != null && photoFile.exists()) {
                if (photoFile.delete()) {
                    photoFile = null;
                }
            }
            // Failure is signalled with null, not with an empty list.
            if (null != callback) {
                callback.onImagesSelected(null);
            }
        }
    }

    /**
     * 拍照/选图回调接口，供发布页面接收选中的图片或相机URI。
     * <p>
     * Callback interface for media selection results.
     */
    public interface SelectCallback {
        /**
         * 存储权限获取成功后回调。
         */
        void onPermissionGranted();

        /**
         * 拍照用的目标文件Uri。
         *
         * @param uri 拍照文件路径 / photo file URI
         */
        void onPhotoUri(Uri uri);

        /**
         * 拍照返回的图片列表，失败时为null。
         *
         * @param images 已选图片列表（路径） / selected images
         */
        void onImagesSelected(ArrayList<Image> images);
    }

    /**
     * 上报发布弹窗相关的点击埋点。
     */
    public void trackEvent(Context context, String accountType, String accountId, String action) {
        // Only pages that implement UxaPageProvider report; any other context records nothing.
        // accountType and accountId go to the builder, and action becomes the event type.
        if (context instanceof UxaPageProvider) {
            String pageName = ((UxaPageProvider) context).getUxaPageId();
            AnalyticsManager.getInstance()
                    .createEventBuilder(accountType, accountId)
                    .setType(action)
                    .setPageId(pageName)
                    .commit();
        }
    }

    /**
     * 存储权限获取后调用跳转服务。
     *
     * @param context 页面上下文 / context for navigation
     */
    public void openPostPage(Context context) {
        // Navigates through the video jump service's openContentHistory; requestStoragePermission
        // calls this after a confirmed grant.
        JumpServiceLocator.getInstance().getVideoJumpService().openContentHistory(context);
    }

    /**
     * 打开图片/视频选择器。
     * <p>
     * Opens the image/video selector.
     *
     * @param context 页面上下文 / context to open selector
     */
    public void openImageSelector(final Context context) {
        // The selector is configured and started in one builder chain ending in y(context). The
        // two overridden methods a() and b() build a fresh Intent from the video module service
        // for the captured context on every call.
        MultiImageSelector.h()
                .n()
                .b(4)
                .g(9)
                .t(false)
                .v(true)
                .u(false)
                .f(new MultiImageSelector.a_2() {
                    @Override
                    public Intent a() {
                        return ServiceHub.getInstance().getVideoModuleService().createPublishIntent(context);
                    }

                    @Override
                    public Intent b() {
                        return ServiceHub.getInstance().getVideoModuleService().createPreviewIntent(context);
                    }
                })
                .C(context.getResources().getString(R.string.group_select_video_title))
                .l(true)
                .k(true)
                .y(context);
    }

    /**
     * 注册拍照/选图回调。
     * <p>
     * Sets callback for result.
     *
     * @param callback 结果回调 / result callback
     */
    public void setCallback(SelectCallback callback) {
        // Replaces any earlier callback; passing null stops all result delivery.
        this.callback = callback;
    }

    /**
     * 显示提示下载小说App的弹窗（已安装则打开App）。
     * <p>
     * Shows a dialog prompting to download the novel app.
     *
     * @param context 页面上下文 / context for dialog
     */
    public void showNovelDownloadDialog(final Context context) {
        // A null context shows nothing.
        if (null == context) {
            return;
        }

        final CommonUseDialog dialog = new CommonUseDialog(context);
        // Inflated with no parent, so the root's layout params from XML are not applied; the
        // dialog places the view through setCustomCenterView.
        View customView = LayoutInflater.from(context).inflate(R.layout.group_layout_download_novel_app_center_view,
                null);
        TextView detailMsgView = customView.findViewById(R.id.tv_dialog_message);
        detailMsgView.setText(context.getResources().getString(R.string.group_msg_guide_download_novel));
        // Message text is left-aligned and vertically centered, whatever the layout file says.
        detailMsgView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        dialog.setCustomCenterView(customView, -1, -2)
                .hideTitleView()
                .justShowConfirmBtn()
                .setCloseBtnVisibility(View.VISIBLE)
                .setConfirmBtnText(context.getResources().getString(R.string.group_download_kila_youdu_app))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        // The package name comes from resources; when that package is missing, the
                        // download branch runs, otherwise the app is opened by its scheme.
                        String pkg = context.getResources().getString(R.string.kila_youdu_package_name);
                        if (!DeviceUtils.isPackageInstalled(context, pkg)) {
                            // Both state queries and the download below use the same APK URL, so
                            // they refer to one ApkDownLoadManager entry.
                            boolean hasDownloaded = ApkDownLoadManager.getInstance().isDownloaded("https://img.host.example/apk/Novel_Publish_50.apk");
                            boolean isDownLoading = ApkDownLoadManager.getInstance().isDownloading("https://img.host.example/apk/Novel_Publish_50.apk");
                            AppLogger.common(logTag, " isDownLoading: " + isDownLoading + " hasDownloaded: " + hasDownloaded);
                            // A download in progress wins: the user gets a toast and nothing else
                            // happens.
                            if (isDownLoading) {
                                ToastUtils.show4(context.getString(R.string.download_downLoading));
                                return;
                            }
                            if (!hasDownloaded) {//已下载不做处理
                                // Starts only when the APK is neither downloading nor already
                                // downloaded, labelled with the app name resource.
                                ApkDownLoadManager.getInstance().download(context.getResources().getString(R.string.kila_youdu_app_name), "https://img.host.example/apk/Novel_Publish_50.apk", null);
                            }
                        } else {
                            if (null != context) {
                                try {
                                    // The scheme string is URL-decoded as UTF-8 before parsing.
                                    // Any Throwable here, from decoding or from startActivity when
                                    // nothing handles the Uri, is caught and printed, so the click
                                    // does not crash.
                                    String url = URLDecoder.decode(SchemeUrls.novelScheme(), "UTF-8");
                                    if (null != url) {
                                        Uri uri = Uri.parse(url);
                                        // A Uri with an empty scheme is not launched.
                                        if (!TextUtils.isEmpty(uri.getScheme()) && null != context) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            // NEW_TASK lets the launch work even when context is
                                            // not an Activity.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });

        // The scroll area's height is fixed at 310dp, converted to pixels by DensityUtils, before
        // the dialog is shown.
        final ScrollView scrollView = customView.findViewById(R.id.scrollView_dialog);
        scrollView.getLayoutParams().height = DensityUtils.dpToPx(context, 310.0F);
        dialog.show();
    }

    /**
     * 显示发布动态选择弹窗：拍照/音频/选图。
     * <p>
     * Shows the publish dynamic dialog with photo/sound/image picker options.
     *
     * @param ctx 页面上下文 / context for dialog
     */
    public void showPublishDialog(final Context ctx) {
        // A null context shows nothing and leaves photoFile untouched.
        if (null == ctx) {
            return;
        }
        final CommonDialog commonDialog = new CommonDialog(ctx);
        CommonDialog.DialogItem[] items;
        // Two items appear either way: with the audio flag on, record audio then pick images;
        // otherwise take photo then pick images. Only the pick item carries a description line.
        if (FeatureFlags.showAudioEntry) {
            items = new CommonDialog.DialogItem[]{new CommonDialog.DialogItem(ctx.getString(R.string.group_publish_dynamic_dialog_item2),
                    "",
                    soundRecordId),
                    new CommonDialog.DialogItem(ctx.getString(R.string.group_publish_dynamic_dialog_item1),
                            ctx.getString(R.string.group_publish_dynamic_dialog_itemdesc1),
                            selectPhotoId)};
        } else {
            items = new CommonDialog.DialogItem[]{new CommonDialog.DialogItem(ctx.getString(R.string.group_publish_dynamic_dialog_item0),
                    "",
                    takePhotoId),
                    new CommonDialog.DialogItem(ctx.getString(R.string.group_publish_dynamic_dialog_item1),
                            ctx.getString(R.string.group_publish_dynamic_dialog_itemdesc1),
                            selectPhotoId)};
        }
        // photoFile is prepared every time the dialog opens, replacing any earlier one, so the
        // take-photo item has a target. If FileUtils.createTmpFile throws, a PNG named after the
        // current millis in the image dir is used instead.
        if (StorageManager.getInstance().refreshStoragePermission()) {
            try {
                photoFile = FileUtils.createTmpFile(ctx);
            } catch (IOException e) {
                e.printStackTrace();
                photoFile = new File(StoragePaths.getImageDir(), System.currentTimeMillis() + ".png");
            }
        } else {
            // Without storage permission createTmpFile is not tried, and the PNG goes into
            // StoragePaths.getImageDir(), not the cache image dir that handleBitmap's fallback
            // uses.
            photoFile = new File(StoragePaths.getImageDir(), System.currentTimeMillis() + ".png");
        }
        commonDialog.addItems(items, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before any action, so every item closes it.
                commonDialog.dismiss();
                int viewId = v.getId();
                // This helper does not start the camera itself; it only passes the Uri to the
                // callback and records the click.
                if (viewId == takePhotoId) {
                    if (null != callback) {
                        callback.onPhotoUri(buildPhotoUri(ctx));
                    }
                    trackEvent(ctx, "default", "post_takepicture", "1");
                } else if (viewId == selectPhotoId) {
                    // The gallery item goes through the storage permission request; the next page
                    // opens only after a confirmed grant.
                    requestStoragePermission(ctx);
                    trackEvent(ctx, "default", "post_picturelist", "1");
                } else if (viewId == soundRecordId) {
                    // The events are posted and the mini player disabled before the record screen
                    // opens; the value 2 is passed to openRecord unchanged.
                    sendPostEvents();
                    ServiceHub.getInstance().getAudioModuleService().openRecord(ctx, 2);
                    // This event takes its page id from BaseActivity instead of using trackEvent's
                    // UxaPageProvider check, so it is sent only from BaseActivity pages.
                    if (ctx instanceof BaseActivity) {
                        String pageName = ((BaseActivity) ctx).getCurrentPageId();
                        AnalyticsManager.getInstance()
                                .createEventBuilder("default", "post_audio")
                                .setType("1")
                                .setPageId(pageName)
                                .commit();
                    }
                }
            }
        }).setCancelButton(StringResUtil.getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != commonDialog) {
                    commonDialog.dismiss();
                }
                // The event name post_cancle is sent exactly as spelled.
                trackEvent(ctx, "default", "post_cancle", "1");
            }
        });
        AnimationHelper.setupBottomSheetWindow(commonDialog);
        commonDialog.showDialog(true);
    }

    private Uri buildPhotoUri(Context context) {
        // Converts the current photoFile; showPublishDialog sets it before any item can be
        // clicked, so it is non-null on the take-photo path.
        return FileHelper.getUriForFile(context, photoFile);
    }

    /**
     * 录音发布前广播事件并关闭迷你播放器。
     */
    private void sendPostEvents() {
        // Order: stop-playback, marker, close-media and count events are posted through
        // postSticky, then the mini player is disabled; 503 is passed to CountHolder unchanged.
        EventBusHelper.postSticky(new StopPlaybackEvent());
        EventBusHelper.postSticky(new MarkerEvent());
        EventBusHelper.postSticky(new CloseMediaEvent());
        EventBusHelper.postSticky(new CountHolder(503));
        MiniPlayerManager.getInstance().setMiniPlayerEnabled(false);
    }
}
