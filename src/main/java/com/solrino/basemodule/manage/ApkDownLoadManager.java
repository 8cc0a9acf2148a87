/*
 * Downloads APK files from URLs, shows each download as a custom notification with progress and a
 * cancel button, and opens the system installer when a file is ready. download checks the URL and
 * reuses an already downloaded valid file. Otherwise it records the URL in the shared
 * downloadingUrls map, builds the notification and hands the transfer to DownloadManager2 with a
 * DownloadListener2. That listener and DownloadFailRunnable reach this class's static state
 * through package-level accessors. A cancel broadcast from the notification button is caught by
 * ApkDownLoadReceiver, which is registered while downloads run and unregistered once the map is
 * empty.
 */
package com.solrino.basemodule.manage;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.appinit.AppResources;
import app.log.AppLogger;
import com.solrino.base.utils.ReceiverUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.collect.R;
import com.solrino.common.utils.FileHelper;
import com.solrino.permission.helper.AndroidTargetHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApkDownLoadManager {
    private static final String TAG = "ApkDownLoadManager";

    private static final String URL_EXTRA_KEY = "intent_key_url";
    /**
     * Action of the broadcast fired by each notification's cancel button; the URL travels in the
     * URL_EXTRA_KEY extra.
     */
    private static final String ACTION_CANCEL = "APKDOWNLOAD_CENCEL";

    /**
     * Result kinds for notifyCallback. DownloadListener2 passes 1 and 2 as literals, so these
     * values must stay in step with it.
     */
    private static final int CALLBACK_START = 0;
    private static final int CALLBACK_FINISH = 1;
    private static final int CALLBACK_ERROR = 2;

    private static ApkDownLoadManager instance;
    /**
     * Obtained once at class load, so AppResources must already hold a context when this class is
     * first touched.
     */
    private static NotificationManager notificationManager = (NotificationManager)
            AppResources.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private static ApkDownLoadReceiver cancelReceiver;
    //正在下载的应用 <url, 通知id>
    private static Map<String, Integer> downloadingUrls = new HashMap<>();
    /**
     * Set by ApkDownLoadReceiver on a cancel tap. DownloadListener2.onError compares cancelledUrl
     * with its own URL to tell a user cancel from a failure, then clears the flag.
     */
    private static boolean isCancelling = false;
    private static String cancelledUrl = "";
    /**
     * Running counter used as the PendingIntent request code, so each download's cancel intent
     * stays distinct and FLAG_UPDATE_CURRENT does not overwrite an earlier download's URL extra.
     */
    private static int notificationId = 0;

    /**
     * Package-level bridges for DownloadListener2 and DownloadFailRunnable, which live outside
     * this class but share its state.
     */
    static Handler getMainHandler(ApkDownLoadManager manager) {
        return manager.mainHandler;
    }

    static void dispatchCallback(ApkDownLoadManager manager, DownloadCallback callback, int type, String error) {
        manager.notifyCallback(callback, type, error);
    }

    static boolean isCancelling() {
        return isCancelling;
    }

    static String getCancelledUrl() {
        return cancelledUrl;
    }

    static Map<String, Integer> getDownloadingUrls() {
        return downloadingUrls;
    }

    static NotificationManager getNotificationManager() {
        return notificationManager;
    }

    static void setCancelling(boolean cancelling) {
        isCancelling = cancelling;
    }

    static void tryUnregisterCancelReceiver() {
        unregisterCancelReceiver();
    }

    private String getFileNameFromUrl(String url) {
        int slashIndex = url.lastIndexOf("/");
        int suffixIndex = url.lastIndexOf(".apk");
        if (suffixIndex <= slashIndex) {
            suffixIndex = url.indexOf(".", slashIndex);
        }
        return url.substring(slashIndex + 1, suffixIndex);
    }

    public static ApkDownLoadManager getInstance() {
        if (instance == null) {
            synchronized (ApkDownLoadManager.class) {
                if (instance == null) {
                    instance = new ApkDownLoadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检查apk文件是否可以被安装
     *
     * @param path apk文件路径
     * @return 是否可以安装
     */
    private boolean isValidApkFile(String path) {
        PackageManager pm = AppResources.getInstance().getContext().getPackageManager();
        // getPackageArchiveInfo returns null when the file cannot be parsed as a package, so a
        // truncated or corrupt download counts as invalid.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        return packageInfo != null;
    }

    /**
     * 安装下载的App
     *
     * @param apkName apk文件路径
     */
    static void installApk(String apkName, Context context) {
        launchInstaller(apkName, context);
    }

    /**
     * Builds a view intent for the APK through a content Uri from FileHelper and grants read and
     * write access on that Uri to every activity able to handle it. It starts the installer only
     * if at least one such activity exists; otherwise nothing happens.
     */
    private static void launchInstaller(final String apkPath, final Context context) {
        Intent launchIntent = new Intent(Intent.ACTION_VIEW);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File realFile = new File(apkPath);
        Uri uri = FileHelper.getUriForFile(AppResources.getInstance().getContext(), realFile);
        // Applies from API 25 upward, since the check is strictly greater than N.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            launchIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        launchIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(launchIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        if (!resolveInfoList.isEmpty()) {
            context.startActivity(launchIntent);
        }
    }

    private void openLocalApk(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
        AppResources.getInstance().getContext().startActivity(intent);
    }

    /**
     * 判定该url是否是APK属性的
     */
    public static boolean isApkUrl(String url) {
        if (url != null) {
            int queryIndex = url.indexOf("?");
            boolean isUrl = false;
            if (queryIndex == -1) {
                isUrl = url.endsWith(".apk");
            } else {
                String sUrl = url.substring(0, queryIndex);
                isUrl = sUrl.endsWith(".apk");
            }
            return isUrl;
        }
        return false;
    }

    /**
     * Always delivers on the main thread. CALLBACK_START reaches onSuccess, CALLBACK_FINISH
     * reaches onCancel, and any other type reaches onError with the given text. A null callback is
     * skipped.
     */
    private void notifyCallback(DownloadCallback callback, int type, String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    if (type == CALLBACK_START) {
                        callback.onSuccess();
                    } else if (type == CALLBACK_FINISH) {
                        callback.onCancel();
                    } else {
                        callback.onError(error);
                    }

                }
            }
        });
    }

    /**
     * Registers at most one receiver for all downloads; later calls do nothing while it exists.
     */
    private static void registerCancelReceiver() {
        if (cancelReceiver == null) {
            cancelReceiver = new ApkDownLoadReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_CANCEL);
            ReceiverUtils.registerReceiver(AppResources.getInstance().getContext(), cancelReceiver, intentFilter);
            AppLogger.downloadInfo(TAG, "ApkDownLoadReceiver : registerReceiver");
        }
    }

    private static void unregisterCancelReceiver() {
        // Keeps the receiver while any URL is still in downloadingUrls, so callers must remove
        // their own URL before calling this.
        if (cancelReceiver != null && downloadingUrls.size() == 0) {
            AppResources.getInstance().getContext().unregisterReceiver(cancelReceiver);
            cancelReceiver = null;
            AppLogger.downloadInfo(TAG, "ApkDownLoadReceiver : unRegisterReceiver");
        }
    }

    /**
     * 下载功能
     *
     * @param url 下载地址
     */

    public void download(String name, String url, DownloadCallback callback) {
        //判断下载链接是否是apk链接
        if (!isApkUrl(url)) {
            // A rejected URL reports an error and never touches the map or the notification.
            notifyCallback(callback, CALLBACK_ERROR, StringResUtil.getString(R.string.download_failure_reason_one));
            AppLogger.downloadInfo(TAG, "downloadError : Invalid download url");
            return;
        }
        final String fileName = name;
        // The target path depends only on the file-name part of the URL, so two URLs ending in the
        // same name share one file.
        String apkName = StoragePaths.getThirdPartyApkDir() + File.separator +
                getFileNameFromUrl(url) + ".apk";
        // An existing file that parses as a package goes straight to the installer, and the
        // callback still gets onError with the second failure reason, not a success.
        if (!TextUtils.isEmpty(apkName) && FileUtils.exists(apkName) && isValidApkFile(apkName)) {//已经下过apk包,直接打开apk
            launchInstaller(apkName, AppResources.getInstance().getContext());
            notifyCallback(callback, CALLBACK_ERROR, StringResUtil.getString(R.string.download_failure_reason_two));
            AppLogger.downloadInfo(TAG, "downloadError : apk file exist");
            return;
        }

        // A URL already in the map is only logged, so a second request during a running download
        // starts nothing.
        if (downloadingUrls != null && !downloadingUrls.containsKey(url)) {//触发下载的链接没有在下载中
            registerCancelReceiver();
            notifyCallback(callback, CALLBACK_START, "");
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(AppResources.getInstance().getContext());
            final RemoteViews view = new RemoteViews(AppResources.getInstance().getContext().getPackageName(), R.layout.notification_apk_download_layout);
            Intent intent = new Intent();
            intent.setAction(ACTION_CANCEL);
            intent.putExtra(URL_EXTRA_KEY, url);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(AppResources.getInstance().getContext(),
                    notificationId, intent,
                    AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(PendingIntent.FLAG_UPDATE_CURRENT));
            notificationId++;
            view.setOnClickPendingIntent(R.id.apk_download_cancle, pendingIntent);
            view.setTextViewText(R.id.apk_download_name, name);
            view.setTextViewText(R.id.apk_download_status, AppResources.getInstance().getContext().getString(R.string.download_downLoading));
            builder.setSmallIcon(R.drawable.icon_app);
            builder.setContent(view).setWhen(System.currentTimeMillis()).setContentTitle(AppResources.getInstance().getContext().getString(R.string.download_start));
            final Notification notification = builder.build();
            // Replaces all flags with auto-cancel, so a tap on the notification body dismisses it.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // The notification id is the current time cast to int. The same value is stored in
            // downloadingUrls and given to the listener for every later notify or cancel.
            final int id = (int) System.currentTimeMillis();
            final String path = apkName;
            downloadingUrls.put(url, id);
            String toast = AppResources.getInstance().getContext().getString(R.string.download_downLoading);
            ToastUtils.showMessage(toast);
            // One-element array so the listener can update the time of its last progress refresh;
            // starting at 0 lets the first progress event through.
            final long[] lastUpdateTime = {0};
            final String filePath = path;

            DownloadListener2 downloadListener2 = new DownloadListener2(
                    this,
                    view,
                    id,
                    notification,
                    lastUpdateTime,
                    filePath,
                    url,
                    callback,
                    fileName
            );
            // From here on, progress, completion, failure and cancellation are handled only by
            // downloadListener2.
            DownloadManager2.getInstance().download(url, path, downloadListener2);
        } else {
            AppLogger.downloadInfo(TAG, "downloadError :" + url + "isLoading");

        }
    }

    public boolean isDownloading(String url) {
        return downloadingUrls != null && downloadingUrls.containsKey(url);
    }

    /**
     * Only checks that the file exists, without the package check that download applies.
     */
    public boolean isDownloaded(String url) {
        String fileName = StoragePaths.getThirdPartyApkDir() + File.separator +
                getFileNameFromUrl(url) + ".apk";
        if (FileUtils.exists(fileName)) {
            return true;
        }
        return false;
    }

    /**
     * 下载回调
     */
    public interface DownloadCallback {

        void onSuccess();

        /**
         * 下载失败
         */
        void onError(String error);

        void onCancel();
    }


    /**
     * Handles cancel taps. It records the URL, asks DownloadManager2 to cancel it and raises
     * isCancelling, so the listener's onError treats the ending as a cancel. Intents without the
     * action or without extras are ignored.
     */
    public static class ApkDownLoadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = null;
            if (intent != null) {
                action = intent.getAction();
            }
            if (!TextUtils.isEmpty(action) && ACTION_CANCEL.equals(action)) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String url = bundle.getString(URL_EXTRA_KEY);
                    cancelledUrl = url;
                    DownloadManager2.getInstance().cancel(url);
                    isCancelling = true;

                    AppLogger.downloadInfo(TAG, "OnClick : APKDOWNLOAD_CENCEL");
                }
            }
        }
    }
}
