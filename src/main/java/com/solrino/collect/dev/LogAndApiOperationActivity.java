/*
 * A developer screen that shows build and channel details and hosts debug actions, all handled
 * through one click dispatcher. The actions switch the API host, force a log upload, pick and open
 * a local log file, toggle local resource encryption and reset the mp4 fail count. onCreate binds
 * the views, fills the package info text, wires the log export button, appends one entry per
 * registered DevTool, and then hides the host switch and export buttons. Picked log files are
 * opened with an external viewer, and the file is shown inline when that fails.
 */
package com.solrino.collect.dev;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.ChannelUtil;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.app.AppUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.basemodule.utils.LogExporter;
import com.solrino.collect.R;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.encryp.common.CleanupSwitch;
import com.solrino.kilaaudio.app.LogHelper;
import com.solrino.sharedbox.lottie.download.AnimPlaySwitchManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.log.AppLogger;
import account.ServiceHub;
import app.feed.TabItem;
import tv.danmaku.uxijk.media.player.IjkMediaPlayer;

/**
 * 切换后台接口，查看日志
 */
public class LogAndApiOperationActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Also passed as the caller tag to logout and to the forced log report.
	 */
	public static final String TAG = "Android_LogAndApiOperationActivity";
	private static final long FORCE_UPLOAD_TIMEOUT_MS = 60000L;
	private TextView logContentView;
	private TextView packageInfoView;
	private TextView encryptSwitchView;
	private Button changeHostButton;
	private Button mp4ResetButton;
	private Button logButton;

	/**
	 * Rebuilt each time the open-log button is clicked. The dialog handlers read it together with
	 * selectedLogIndex.
	 */
	private List<String> logFileNames = new ArrayList<>();
	private int selectedLogIndex;
	/**
	 * Kept in a field so the dialog's own button handlers can dismiss it.
	 */
	private AlertDialog logChooserDialog;

	private LinearLayout featuresContainer;
	private ScrollView logScrollView;

	/**
	 * Tools come from DevToolRegistry.getAll, so entries appear with the highest order first. A
	 * tool is skipped when it reports unavailable or returns no view.
	 */
	private void addDynamicFeatures() {
		if (featuresContainer == null) return;

		// 清空旧视图（防止重复添加）
		featuresContainer.removeAllViews();

		// 遍历所有注册的功能工具
		for (DevTool tool : DevToolRegistry.getAll()) {
			// 检查当前环境下是否可用
			if (!tool.isAvailable(this)) {
				continue;
			}

			// 创建视图
			View itemView = tool.createView(this);
			if (itemView == null) {
				continue;
			}

			// 绑定点击事件
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tool.open(LogAndApiOperationActivity.this);
				}
			});

			// 设置间距
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
			);
			// For example, 10 dp is 30 px at density 3.
			lp.topMargin = DensityUtils.dip2px(this, 10.0F);  // 按钮间距
			itemView.setLayoutParams(lp);

			featuresContainer.addView(itemView);
		}
	}

	private void hideDebugButtons() {
		changeHostButton.setVisibility(View.GONE);
		// Runs at the end of onCreate, after both buttons already have listeners, so their
		// handlers are kept while the buttons are hidden.
		logButton.setVisibility(View.GONE);
	}

	private void onEncryptSwitchChanged(View view) {
		// toggle returns the new state, which drives both the label and the log line.
		boolean isEncrypt = CleanupSwitch.toggle();
		updateEncryptSwitchText(isEncrypt);
		AppLogger.common("LogAndApiOperationActivity", "local resource encrypt switch: " + isEncrypt);
	}

	@Override
	public boolean isOpenEdgeToEdge() {
		return true;
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, LogAndApiOperationActivity.class);
		context.startActivity(intent);

	}

	@Override
	public String getPageName() {
		return super.getPageName();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.bt_use_mp4_reset) {// mp4重置
			AnimPlaySwitchManager.getInstance().resetMp4FailCount();
		} else if (id == R.id.bt_local_resource_encrypt_switch) {
			// Turning encryption off asks for confirmation first. Turning it on toggles at once.
			if (CleanupSwitch.isEnabled()) {
				new CommonUseDialog(this).setTitle(getString(R.string.encrypt_dialog_title))
						.setCancelBtnText(R.string.cancel).setConfirmBtnText(R.string.base_confirm)
						.setMessge(R.string.encrypt_dialog_message)
						.setConfirmClickListener(view1 -> onEncryptSwitchChanged(view1))
						.show();
			} else {
				onEncryptSwitchChanged(view);
			}
		} else if (id == R.id.bt_change_host) {
			// Flips the stored debug-host flag, then logs the user out and reinitialises the live
			// delegate.
			boolean isUseDebugHost = (boolean) SpUtils.get(this, "change_to_debug_host", false);
			SpUtils.put(this, "change_to_debug_host", !isUseDebugHost);

			AppLogger.common("LogAndApiOperationActivity", "logout.........");
			LoginFactory.getInstance().getLogoutUtil().logout(TAG);
			ServiceHub.getInstance().getLiveModuleService().initLiveDelegate();

			TabItem tabItem = ServiceHub.getInstance().getAppShellService().getSecondaryInfo();
			// Shows the secondary tab subtitle in the log text area, or an empty string when there
			// is none.
			logContentView.setText(tabItem != null ? tabItem.getSubtitle() : "");
		} else if (id == R.id.bt_force_upload_log) {
				LogHelper.reportLogWithDelay(TAG, FORCE_UPLOAD_TIMEOUT_MS);
		} else if (id == R.id.bt_open_log) {
			File ulog = new File(StoragePaths.getUlogDir());

			logFileNames.clear();
			selectedLogIndex = 0;
			// When the log path is itself a file, the list stays empty. listFiles returns null for
			// a path that is not a readable directory, and subdirectories are skipped.
			if (!ulog.isFile()) {
				File[] files = ulog.listFiles();
				if (files != null) {
					for (File f : files) {
						if (f.isFile()) {
							logFileNames.add(f.getName());
						}
					}
				}
			}

			if (logFileNames != null) {
				// The dialog is built even for an empty list, and index 0 is preselected.
				logChooserDialog = new AlertDialog.Builder(this).setTitle("选择文件")// 设置对话框标题
						// 设置对话框图标
						.setIcon(android.R.drawable.ic_dialog_alert)// 设置单选项
						.setSingleChoiceItems(logFileNames.toArray(new String[logFileNames.size()]), 0,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) { // 取得索引
										selectedLogIndex = which;
									}
								}) // 设置确定按钮
						.setPositiveButton(getString(R.string.base_confirm),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int whichButton) { // 打开选中的日志文件
										// With an empty list, index 0 is not below size 0, so
										// nothing is opened and the dialog just closes.
										if (selectedLogIndex < logFileNames.size()) {
											File file = new File(
													StoragePaths.getUlogDir() + "/"
															+ logFileNames.get(selectedLogIndex));
											openFile(file);
										}

										logChooserDialog.dismiss();
									}
								}) // 设置取消按钮
						.setNegativeButton(getString(R.string.common_cancel),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int whichButton) {
										logChooserDialog.dismiss();
									}
								}).create();

				logChooserDialog.show();
			}
		}
	}

	/**
	 * Derives the MIME type from the text after the last dot, in lower case. For example,
	 * "app.LOG" gives "log", and an extension with no known type falls back to the type for "txt".
	 * A path with no dot returns without doing anything.
	 */
	private void openFile(File file) {
		try {
			String fileName = file.getAbsolutePath();
			int index = fileName.lastIndexOf(".");
			if (index < 0) {
				return;
			}
			String file_type = fileName.substring(index + 1, fileName.length()).toLowerCase();
			String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file_type);
			if (TextUtils.isEmpty(type)) {
				type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt");
			}
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), type);
			startActivity(intent);
		} catch (Exception e) {
			ToastUtils.showMessage("打开文件异常,本地打开:" + e.toString());
			showLogContent(file);
		}
	}

	/**
	 * Reads the whole file line by line, ending each line with "\n", puts the text into the log
	 * view and makes the scroll view visible. Read errors are only printed, and the reader is
	 * closed in finally whether reading succeeds or not.
	 */
	private void showLogContent(File f) {
		BufferedReader reader = null;
		try {
			StringBuilder fileContent = new StringBuilder();
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
			String tempString;
			while ((tempString = reader.readLine()) != null) {
				fileContent.append(tempString).append("\n");
			}
			logContentView.setText(fileContent.toString());
			if (logScrollView.getVisibility() != View.VISIBLE) {
				logScrollView.setVisibility(View.VISIBLE);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_api_addr_switch);

		changeHostButton = findViewById(R.id.bt_change_host);
		findViewById(R.id.bt_force_upload_log).setOnClickListener(this);
		changeHostButton.setOnClickListener(this);
		findViewById(R.id.bt_open_log).setOnClickListener(this);
		mp4ResetButton = findViewById(R.id.bt_use_mp4_reset);
		mp4ResetButton.setOnClickListener(this);
		logContentView = findViewById(R.id.tv_log_content);
		packageInfoView = findViewById(R.id.tv_package_info);
		encryptSwitchView = findViewById(R.id.tv_local_resource_encrypt_switch);
		findViewById(R.id.bt_local_resource_encrypt_switch).setOnClickListener(this);
		logScrollView = findViewById(R.id.sv_log);

		TabItem tabItem = ServiceHub.getInstance().getAppShellService().getSecondaryInfo();
		String ugoVersion = ServiceHub.getInstance().getLiveModuleService().getUgoVersion();
		// A temporary player is created only to read its version string and is released right
		// away.
		IjkMediaPlayer ijkPlayer = new IjkMediaPlayer();
		String ijkVersion = ijkPlayer.getversion();
		ijkPlayer.release();
		// The arguments fill the placeholders of project_package_info in exactly this order.
		packageInfoView.setText(String.format(getString(R.string.project_package_info),
				AppUtils.getVersionName(this), AppUtils.getVersionCode(this), ChannelUtil.getChannel(this),
				tabItem != null ? tabItem.getSubtitle() : "", ugoVersion, ijkVersion, "1", ChannelUtil.getChannelMaterial(this)));

		Intent intent = getIntent();
		String scheme = intent.getDataString();
		AppLogger.common(getClass().getSimpleName(), scheme);
		logButton = findViewById(R.id.bt_log);
		logButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The waiting dialog stays up until one of the export callbacks runs.
				showWaitingDialog();
				LogExporter.INSTANCE.exportLogs(new LogExporter.AdbLogListener() {
					@Override
					public void onFailure() {
						// Both callbacks move their UI work onto the main thread, whichever thread
						// calls them.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dismissWaitingDialogIfShowing();
								ToastUtils.showRateLimited("导出失败");
							}
						});
					}

					@Override
					public void onSuccess() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dismissWaitingDialogIfShowing();
								// The exported file is shared only after a successful export.
								LogExporter.INSTANCE.shareLogFile(LogAndApiOperationActivity.this,
										getPackageName());
							}
						});
					}
				});
			}
		});

		// The container has to be found before addDynamicFeatures, which returns early when it is
		// null.
		featuresContainer = findViewById(R.id.ll_dynamic_features);
		addDynamicFeatures();
		hideDebugButtons();
		updateEncryptSwitchText(CleanupSwitch.isEnabled());
	}

	@SuppressLint("SetTextI18n")
	private void updateEncryptSwitchText(boolean isEncrypt) {
		if (encryptSwitchView == null) {
			return;
		}

		// The label is built as the switch name, a full-width colon, and then the open or close
		// text.
		encryptSwitchView.setText(getString(com.solrino.sharedbox.R.string.encrypt_switch) + "：" + (
				isEncrypt ? getString(com.solrino.sharedbox.R.string.encrypt_switch_open)
						: getString(com.solrino.sharedbox.R.string.encrypt_switch_close)));
	}

}
