/*
 * Shows one of two guide dialogs, one for a writing entry and one for a reading entry, each
 * offering a separate reader app, and then opens or fetches that app. Both dialogs inflate the
 * same layout and set their own message. Each logs a show event right after show() and a click
 * event when confirm is pressed, then passes confirm on to launchOrDownloadApp. That method checks
 * whether the app's package is installed. If it is, the app is opened through a decoded scheme
 * URL; if not, the common service host is asked about the APK URL, and the result is either a
 * toast or a download hand-off.
 */
package com.solrino.novel.read.guidedownload;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.novel.R;
import com.solrino.novel.write.story.chapter.StoryChapterActivity;
import com.solrino.novel.write.story.create.StoryCreateActivity;

import java.net.URLDecoder;

import account.RoomPageHost;
import account.ServiceHub;
import app.config7.SchemeUrls;
import app.log.AppLogger;

/**
 * 引导下载优读App工具类
 */
public class GuideDownloadHelper {
    /**
     * Used only for the AppLogger lines in launchOrDownloadApp.
     */
    private static final String TAG = "GuideDownloadKilaNovelHelp";

    /**
     * 写作入口 引导下载优读App的弹窗
     */
    public static void showWriteGuideDialog(final Context context, final String source, final long chapterId) {
        // A null context returns before a dialog is built, so no show event is logged either.
        if (context == null) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(context, 1);

        View centerView = LayoutInflater.from(context).inflate(R.layout.layout_download_novel_app, null);
        TextView tvMsg = ((TextView) centerView.findViewById(R.id.tv_dialog_message));
        tvMsg.setText(context.getResources().getString(R.string.write_guide));
        tvMsg.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The -1 and -2 passed here are the values Android uses for ViewGroup.LayoutParams
        // MATCH_PARENT and WRAP_CONTENT.
        dialog.setCustomCenterView(centerView, -1, -2)
                .hideTitleView()
                .setCloseBtnVisibility(View.VISIBLE)
                .setCancelBtnText(context.getResources().getString(R.string.btn_cancle_download_kila_youdu_app))
                .setConfirmBtnText(context.getResources().getString(R.string.btn_download_kila_youdu_app))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // The click event is logged before the launch attempt, so it is recorded
                        // even when launchOrDownloadApp later returns early, for example when the
                        // service host is null.
                        trackEvent("write_popdl_click", source, "1");
                        launchOrDownloadApp(context);
                    }
                })
                .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View v) {
                        // Cancel continues into writing instead of downloading. Comparing from the
                        // literal lets a null source fall through to the chapter branch, so
                        // chapterId matters only when the source is not "publish_entrance".
                        if ("publish_entrance".equals(source)) {
                            StoryCreateActivity.launch(context);
                        } else {
                            StoryChapterActivity.start(context, chapterId);
                        }
                    }
                });

        dialog.show();
        // Show events pass "7" as the event type and click events pass "1", and both carry the
        // caller's source.
        trackEvent("write_popdl_show", source, "7");
    }

    /**
     * 阅读入口 引导下载优读App的弹窗
     */
    public static void showReadGuideDialog(final Context context, final String source) {
        if (context == null) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(context);
        View centerView = LayoutInflater.from(context).inflate(R.layout.layout_download_novel_app, null);
        TextView tvMsg = (TextView) centerView.findViewById(R.id.tv_dialog_message);
        tvMsg.setText(context.getResources().getString(R.string.tv_msg_guide_user_to_kilanovel));
        tvMsg.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // With justShowConfirmBtn and no cancel listener, closing this dialog only dismisses it
        // and opens no screen.
        dialog.setCustomCenterView(centerView, -1, -2)
                .hideTitleView()
                .justShowConfirmBtn()
                .setCloseBtnVisibility(View.VISIBLE)
                .setConfirmBtnText(context.getResources().getString(R.string.btn_download_kila_youdu_app))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        trackEvent("read_popdl_click", source, "1");
                        launchOrDownloadApp(context);
                    }
                });

        dialog.show();
        trackEvent("read_popdl_show", source, "7");
    }

    public static void launchOrDownloadApp(Context context) {
        if (context == null) {
            return;
        }

        // The installed check on the package name from resources decides between opening the app
        // and starting a download.
        if (!DeviceUtils.isPackageInstalled(context,
                context.getResources().getString(R.string.kila_youdu_package_name))) {
            //优读未安装：正在下载则提示，尚未下载则开始下载
            RoomPageHost roomPageHost = ServiceHub.getInstance().getCommonService();
            // Without a service host this returns silently: there is no toast and no download.
            if (roomPageHost == null) {
                return;
            }
            String kilaAppUrl = "https://downloads.example/apk/reader_app_release.apk";
            boolean hasDownloaded = roomPageHost.isSupported(kilaAppUrl);
            boolean isDownloading = roomPageHost.isTagAllowed(kilaAppUrl);
            AppLogger.common(TAG, " isDownLoading: " + isDownloading + " hasDownloaded: " + hasDownloaded);
            // The downloading flag is checked first, so a running download always gets the toast.
            // If hasDownloaded is true and nothing is downloading, neither branch runs and the tap
            // has no visible effect.
            if (isDownloading) {
                ToastUtils.showToast(context.getString(R.string.download_downLoading));
            } else if (!hasDownloaded) {
                String title = context.getResources().getString(R.string.kila_youdu_app_name);
                // The app name from resources and the APK URL are handed to the host together.
                roomPageHost.setTitle(title, kilaAppUrl);
            }
        } else {
            // 优读已安装，通过scheme打开
            try {
                // The scheme URL is decoded as UTF-8 first. A malformed percent sequence throws
                // and lands in the catch below.
                String url = URLDecoder.decode(SchemeUrls.novelScheme(), "UTF-8");
                if (url != null) {
                    Uri uri = Uri.parse(url);
                    // A URL without a scheme is skipped silently, so no Intent is fired.
                    if (!TextUtils.isEmpty(uri.getScheme())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK is required when the context is not an Activity; without it
                        // startActivity throws from such a context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            } catch (Throwable e) {
                // Any failure, such as no activity handling the URI, is only logged, and the user
                // sees nothing.
                AppLogger.common(TAG, "KilaNovelApkOpenFailed: " + e.getMessage());
            }
        }
    }

    /**
     * Every event goes to the "default" group, with the page source and the event type taken from
     * the caller. commit() finishes the builder.
     */
    private static void trackEvent(String eventName, String pageSource, String param) {
        AnalyticsManager.getInstance().createEventBuilder("default", eventName)
                .setSource(pageSource)
                .setEventType(param)
                .commit();
    }
}
