/*
 * Diagnostic activity that shows build, version and current-user details when it opens. Its
 * buttons force a log upload, flip a stored host flag and restart the session, or reset a counter.
 * Another picks a file from the log directory and opens it in an external viewer, falling back to
 * showing it in this page. A fourth exports and shares logs behind a waiting dialog. onCreate
 * binds every view and listener, so it must run before any click; the file picker shares
 * logFileNames, selectedIndex and fileDialog between its item, confirm and cancel listeners.
 */
package com.solrino.kilaaudio.app.action;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gl.softphone.UGoManager;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.utils.AppVersionUtils;
import com.solrino.base.utils.PackageInfoHelper;
import com.solrino.base.utils.SharedPreferencesUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StoragePathHelper;
import com.solrino.basemodule.utils.LogExportUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.LogUploadHelper;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.sharedbox.lottie.download.AnimPlaySwitchManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import applog.AppLog;
import profile.UserProfile;
import session.SessionManager;
import tv.danmaku.uxijk.media.player.IjkMediaPlayer;

/**
 * 日志上传和切换接口
 */
public class LogAndApiOperationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed as the caller tag to the forced upload and to logout.
     */
    public static final String LOG_TAG = "Android_LogAndApiOperationActivity";
    /**
     * 60 000 ms, passed as the delay argument of the forced upload.
     */
    private static final long FORCE_UPLOAD_DELAY_MS = 60 * 1000L;

    private TextView logContentView, packageInfoView;
    private Button changeHostButton, logButton, mp4ResetButton;
    private ScrollView logScrollView;
    /**
     * Names of plain files in the log directory, rebuilt on each open-log click; positions match
     * the picker's item indices.
     */
    private List<String> logFileNames = new ArrayList<>();
    /**
     * Reset to 0 whenever the picker opens, set by item taps, and read by the confirm listener.
     */
    private int selectedIndex; // 用户选取的Index
    /**
     * Held in a field so the confirm and cancel listeners can dismiss the same dialog instance.
     */
    private AlertDialog fileDialog;

    /**
     * Called last in onCreate, after both buttons already have click listeners, so those listeners
     * stay attached while the buttons are hidden.
     */
    private void hideActionButtons() {
        changeHostButton.setVisibility(View.GONE);
        logButton.setVisibility(View.GONE);
    }

    /**
     * Reads the whole file line by line and appends "\n" after each line, so "a\r\nb" becomes
     * "a\nb\n". The scroll view is made visible only after a full read; on an exception the text
     * is left unchanged and the trace is printed. The finally block closes the reader even when
     * reading fails.
     */
    private void displayLogFile(File file) {
        BufferedReader reader = null;
        try {
            StringBuilder sb = new StringBuilder();
            // 打开文件
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            // 将读出来的一行行数据使用StringBuilder存储
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            logContentView.setText(sb.toString());
            if (logScrollView.getVisibility() != View.VISIBLE) {
                logScrollView.setVisibility(View.VISIBLE);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts this page with a plain intent that carries no data or extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LogAndApiOperationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getPageName() {
        // Keeps the base class's page name unchanged.
        return super.getPageName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 日志上传
            case R.id.bt_force_upload_log:
                LogUploadHelper.forceUpload(LogAndApiOperationActivity.LOG_TAG, FORCE_UPLOAD_DELAY_MS);
                break;
            case R.id.bt_change_host:
                // Despite its name, this holds the current stored flag (default false); the
                // negated value is written back, so each press toggles false to true to false.
                boolean changeToRelease =
                        (boolean) SharedPreferencesUtils.get(LogAndApiOperationActivity.this, "change_to_debug_host", false);
                SharedPreferencesUtils.put(LogAndApiOperationActivity.this, "change_to_debug_host",
                        !changeToRelease);
                // Logout runs before the SDK is re-initialised, and the current user is read only
                // after both calls.
                LoginFactory.getInstance().getLogoutUtil().logout(LogAndApiOperationActivity.LOG_TAG);
                LiveSdkDelegate.init();
                // 获取当前登录用户信息
                UserProfile user = SessionManager.getInstance().getUserProvider().getCurrentUser();
                // Shows that user's display text, or clears the view when no user is signed in.
                logContentView.setText(user != null ? user.getDisplayText() : "");
                break;
            case R.id.bt_open_log: {
                File logFileFolder = new File(StoragePathHelper.getLogDir());
                // Cleared first so repeated clicks do not stack duplicate names.
                logFileNames.clear();
                // 获取目录所有文件
                if (!logFileFolder.isFile()) {
                    // listFiles returns null when the path is missing or not a directory, which
                    // the null check below covers; subdirectories are skipped, and order follows
                    // listFiles.
                    File[] files = logFileFolder.listFiles();
                    // 遍历所有文件
                    if (files != null) {
                        for (File file: files) {
                            if (file.isFile()) {
                                logFileNames.add(file.getName());
                            }
                        }
                    }

                }

                // An empty list still gets a dialog, just with no items to choose.
                if (logFileNames != null) {
                    // 对话框默认选中第一项
                    selectedIndex = 0;
                    // Item 0 is preselected to match selectedIndex = 0 set just above, so
                    // confirming without tapping opens the first file.
                    fileDialog =
                            new AlertDialog.Builder(this).setTitle("选择文件")
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .setSingleChoiceItems(logFileNames.toArray(new String[logFileNames.size()]), 0,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    selectedIndex = which;
                                                }
                                            })
                                    .setPositiveButton(getString(R.string.common_confirm),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                                    // Guards the empty list: with no files,
                                                    // selectedIndex 0 is not below size 0, so nothing is
                                                    // opened.
                                                    if (selectedIndex < logFileNames.size()) {
                                                        File select =
                                                                new File(StoragePathHelper.getLogDir() + "/"
                                                                        + logFileNames.get(selectedIndex));
                                                        // 打开文件
                                                        openFile(select);
                                                    }
                                                    // The dialog closes whether or not a file was
                                                    // opened.
                                                    fileDialog.dismiss();
                                                }
                                            })
                                    .setNegativeButton(getString(R.string.common_cancel),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int whichButton) {
                                                    fileDialog.dismiss();
                                                }
                                            }).create();
                    fileDialog.show();
                }
                break;
            }
            case R.id.bt_use_mp4_reset:
                // Clears the stored count of mp4 play failures.
                AnimPlaySwitchManager.getInstance().resetMp4FailCount();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_api_addr_switch);

        changeHostButton = findViewById(R.id.bt_change_host);
        findViewById(R.id.bt_force_upload_log).setOnClickListener(this);
        changeHostButton.setOnClickListener(this);
        findViewById(R.id.bt_open_log).setOnClickListener(this);
        mp4ResetButton = findViewById(R.id.bt_use_mp4_reset);
        mp4ResetButton.setOnClickListener(this);
        logContentView = findViewById(R.id.tv_log_content);
        packageInfoView = findViewById(R.id.tv_package_info);
        logScrollView = findViewById(R.id.sv_log);

        // 获取当前登录用户信息
        UserProfile user = SessionManager.getInstance().getUserProvider().getCurrentUser();
        // Fills the eight placeholders of the format string in order: version name, version code,
        // build info, user text, the two native library versions, the literal "1", and extra info.
        packageInfoView.setText(
                String.format(getString(R.string.project_package_info), AppVersionUtils.getVersionName(this),
                        AppVersionUtils.getVersionCode(this),
                        PackageInfoHelper.getBuildInfo(this), user != null ? user.getDisplayText() : "",
                        UGoManager.getInstance().pub_UGoGetVersion(),
                        new IjkMediaPlayer().getversion(), "1", PackageInfoHelper.getExtraInfo(this)));

        Intent intent = getIntent();
        // Null when started through launch(), which sets no data; it is logged as is.
        String uri = intent.getDataString();
        AppLog.log(getClass().getSimpleName(), uri);

        logButton = findViewById(R.id.bt_log);
        logButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The waiting dialog is shown before the export starts and is dismissed in either
                // callback.
                showWaitingDialog();
                LogExportUtils.INSTANCE.exportLogs(new LogExportUtils.ExportCallback() {
                    @Override
                    public void onFailure() {
                        // Each callback posts back via runOnUiThread before touching the dialog or
                        // showing a toast.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissWaitingDialogIfShowing();
                                ToastUtils.showShort("\u5bfc\u51fa\u5931\u8d25");
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissWaitingDialogIfShowing();
                                // Sharing starts only after a successful export and passes this
                                // activity and a fixed package string.
                                LogExportUtils.INSTANCE.shareLogs(LogAndApiOperationActivity.this, "com.solrino.kilaaudio");
                            }
                        });
                    }
                });
            }
        });

        // Runs after all listeners are attached.
        hideActionButtons();
    }


    @Override
    public boolean isOpenEdgeToEdge() {
        // Opts this page into edge-to-edge layout in the base class.
        return true;
    }


    /**
     * Paths with no dot return silently and nothing opens. For "/x/app.log" the extension taken is
     * "log", without the dot and lowercased. If no MIME type is found, the type for "txt" is used
     * instead. Any exception, such as no activity handling the intent, falls back to showing the
     * text in this page.
     */
    private void openFile(File f) {
        try {

            String fName = f.getAbsolutePath();
            int start = fName.lastIndexOf(".");
            if (start < 0) {
                return;
            }

            // The extension is cut from the full path after its last dot, so "/logs/app.LOG" gives
            // "log". An extensionless file inside a dotted folder, such as "/a.b/log", gives
            // "b/log"; that has no MIME type, so the "txt" type is used.
            String end = fName.substring(start + 1, fName.length()).toLowerCase();
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String type = mime.getMimeTypeFromExtension(end);

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // A file: scheme Uri; if startActivity rejects it or no viewer exists, the catch below
            // handles it.
            Uri uri = Uri.fromFile(f);
            if (!TextUtils.isEmpty(type)) {
                intent.setDataAndType(uri, type);
            } else {
                intent.setDataAndType(uri, mime.getMimeTypeFromExtension("txt"));
            }

            startActivity(intent);
        } catch (Exception e) {
            // The toast includes the exception's toString so the reason is visible, then the file
            // is read into this page.
            ToastUtils.showLong("\u6253\u5f00\u6587\u4ef6\u5f02\u5e38,\u672c\u5730\u6253\u5f00:" + e.toString());
            displayLogFile(f);
        }

    }
}
