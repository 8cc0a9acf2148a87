/*
 * Shows a bottom-anchored publish dialog whose subclasses supply the layout through
 * getLayoutRes(). onCreateViewExecute inflates that layout and calls initWidget, which routes taps
 * on the dynamic, live-room and optional cancel views into onClick. onCreate sets the dialog
 * style, and onActivityCreated then docks the window at the bottom at full width with a light dim.
 * startCamera asks for a permission and then launches the system image-capture screen. A result
 * that comes back with REQUEST_PUBLISH_CAMERA is handed to dialogHelper. A separate confirm dialog
 * either downloads a companion reading app or launches it through a configured scheme.
 */
package com.solrino.kilaaudio.home.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.tencent.bugly.crashreport.CrashReport;
import com.solrino.base.BaseUI;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.log.LogUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.device.AppUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.manage.ApkDownLoadManager;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.utils.PublishDialogHelper;
import com.solrino.permission.PermissionManager;
import com.solrino.room.createlive.CreateLiveActivity;

import java.net.URLDecoder;

import config.NovelAppConfig;

@Keep
public abstract class BasePublishFragment extends
        BaseMVPDialogFragment<PublishPresenter> implements View.OnClickListener {
    public static final String TAG = "BasePublishFragment";
    /**
     * Request code that onActivityResult matches; a startCamera caller must pass it for the photo
     * to reach dialogHelper.
     */
    protected static final int REQUEST_PUBLISH_CAMERA = 101;
    private static final int REQUEST_PREVIEW_IMGS_CODE = 100;
    protected boolean writeNovelSwitch = true;
    protected View cancelBtn;
    protected View mDynamicLayout;
    protected View mLiveLayout;
    /**
     * Receives camera results in onActivityResult; it may be null, so every use is null-checked.
     */
    private PublishDialogHelper dialogHelper;

    /**
     * Returns early when the fragment has no Context. The confirm button branches on whether the
     * companion app is installed: it downloads the APK if missing and opens the app by its launch
     * scheme if present.
     */
    private void showGuideDownloadNovelAppDialog() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        final CommonUseDialog dialog = new CommonUseDialog(getContext());
        View view =
                LayoutInflater.from(getContext()).inflate(R.layout.layout_download_novel_app_center_view, null);
        TextView contentTv = view.findViewById(R.id.tv_dialog_message);
        contentTv.setText(getResources().getString(R.string.tv_msg_guide_download_novel));
        contentTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values, so the custom view fills the
        // width and wraps its height; only the confirm button is kept.
        dialog.setCustomContentView(view, -1, -2).hideTitle().hideCancelButton()
                .setContentPadding(0).setConfirmText(getResources().getString(R.string.btn_download_kila_youdu_app)).setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                String kiladuPkgName = getResources().getString(R.string.kila_youdu_package_name);
                // For a missing app, the download state is checked first: a running download only
                // shows a toast, an already finished download starts nothing, and only the
                // remaining case starts a new download.
                if (!AppUtils.isAppInstalled(getContext(), kiladuPkgName)) {
                    boolean hasDownloaded =
                            ApkDownLoadManager.getInstance().hasDownloaded("https://cdn.example/apk/NovelApp_Publish_50.apk");
                    boolean isDownLoading =
                            ApkDownLoadManager.getInstance().isDownloading("https://cdn.example/apk/NovelApp_Publish_50.apk");
                    LogUtils.d(TAG, " isDownLoading: " + isDownLoading + " hasDownloaded: " + hasDownloaded);
                    if (isDownLoading) {
                        ToastUtils.show(getString(R.string.download_downLoading));
                        return;
                    }
                    if (!hasDownloaded) {
                        ApkDownLoadManager.getInstance()
                                .startDownload(getResources().getString(R.string.kila_youdu_app_name),
                                        "https://cdn.example/apk/NovelApp_Publish_50.apk", null);
                    }
                } else {
                    if (getContext() != null) {
                        try {
                            // The configured scheme is URL-decoded before parsing, and the intent
                            // is sent only if the parsed Uri has a non-empty scheme.
                            // FLAG_ACTIVITY_NEW_TASK lets the start work from a plain Context.
                            String scheme = URLDecoder.decode(NovelAppConfig.getLaunchScheme(), "UTF-8");
                            if (scheme != null) {
                                Uri uri = Uri.parse(scheme);
                                if (!TextUtils.isEmpty(uri.getScheme()) && getContext() != null) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getContext().startActivity(intent);
                                }
                            }
                        } catch (Throwable e) {
                            CrashReport.postCatchedException(e);
                        }
                    }
                }
            }
        });
        ScrollView scrollView = view.findViewById(R.id.scrollView_dialog);
        // Fixes the message area at 310dp whatever the text length; longer text scrolls.
        scrollView.getLayoutParams().height = ScreenUtils.dip2px(getContext(), 310);
        dialog.show();
    }

    @Override
    protected BaseUI getUI() {
        return this;
    }

    @Override
    protected PublishPresenter createPresenter() {
        return new PublishPresenter();
    }

    @Override
    public String getCurrentPageId() {
        return "publish_entrance";
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates first and then calls initWidget, so subclasses that override initWidget find
        // their views before the root is returned.
        View rootView = inflater.inflate(getLayoutRes(), container, false);
        initWidget(rootView);
        return rootView;
    }

    protected abstract int getLayoutRes();

    /**
     * Default origin tag; subclasses may override it.
     */
    protected int getMaterialPageFromTag() {
        return 1;
    }

    protected void initWidget(View rootView) {
        // The dynamic and live-room views are used without a null check, so every layout must
        // contain them; only cancel_btn is optional.
        mDynamicLayout = rootView.findViewById(R.id.create_dynamic_layout);
        mDynamicLayout.setOnClickListener(this);
        mLiveLayout = rootView.findViewById(R.id.create_live_room_layout);
        mLiveLayout.setOnClickListener(this);
        cancelBtn = rootView.findViewById(R.id.cancel_btn);
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog exists, so its window can be positioned at the bottom, stretched
        // to full width and given a 0.3 dim.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.LibraryAnimFade_two);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(0.3f);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture with REQUEST_PUBLISH_CAMERA is forwarded. The bitmap stays
        // null when the result carries no extras, and the helper still receives that null.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PUBLISH_CAMERA) {
            Bitmap bitmap = null;
            if (data != null && data.getExtras() != null) {
                bitmap = (Bitmap) data.getExtras().get("data");
            }
            if (dialogHelper != null) {
                dialogHelper.onCameraResult(resultCode, getContext(), bitmap);
            }
        }
    }

    /**
     * Empty hook for subclasses.
     */
    protected void jumpSelectIsFinishCurrentPage() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_dynamic_layout:
                createDynamicClick();
                break;
            case R.id.create_live_room_layout:
                // The live-room entry launches the creation screen and then closes this dialog;
                // the cancel entry only closes it.
                CreateLiveActivity.launch(getActivity());
                dismiss();
                break;
            case R.id.cancel_btn:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void createDynamicClick() {
        createDynamic();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style must be in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    private void createDynamic() {
    }

    public void startCamera(final Context context, final Uri outputUri, final int requestCode) {
        // The capture flow runs only inside the grant callback. A failure there is logged and not
        // rethrown.
        PermissionManager.getInstance().requestPermission(3, new PermissionManager.CallBack() {
            @Override
            public void onGranted(boolean allAllow) {
                try {
                    // The camera is started only when external storage is mounted; otherwise the
                    // user gets a toast.
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        Intent intent = new Intent();
                        // On API 24+ the camera app gets read and write grants on outputUri so it
                        // can write the photo through a content Uri.
                        if (Build.VERSION.SDK_INT >= 24) {
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }
                        if (outputUri != null) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                        }
                        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Started from this fragment, so the result arrives in this class's
                        // onActivityResult.
                        startActivityForResult(intent, requestCode);
                    } else {
                        ToastUtils.show(ResourceUtils.getString(context, R.string.short_of_storage_can_not_start_camera));
                    }
                } catch (Exception e) {
                    LogUtils.d(TAG, "startCamera open system camera err = " + e);
                    e.printStackTrace();
                }
            }
        });
    }
}
