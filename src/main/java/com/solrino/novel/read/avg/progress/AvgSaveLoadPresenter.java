/*
 * Runs the save and load flow for AvgSaveLoadActivity. readIntent stores the novel id, mode,
 * dialog and picture path, sets the view mode, loads the slot list and prefetches upload
 * credentials. In load mode a slot tap returns that slot as the result. In save mode the tap
 * passes the VIP and overwrite checks on its way to saveProgress, which compresses the screenshot,
 * uploads it to cloud storage and then submits the slot record; success reloads the list. Failures
 * along that chain mostly end in onSaveFailed, and the loading flag reloads the list when the
 * screen resumes after the VIP page.
 */
package com.solrino.novel.read.avg.progress;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.oss.CloudFileManager;
import com.solrino.common.oss.OssApiManager;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.common.utils.ImageUtil;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataAvgProgress;
import com.solrino.novel.network.data.DataAvgProgressList;
import com.solrino.novel.network.response.ResponseAvgProgressList;
import com.solrino.novel.read.avg.progress.AvgProgressAdapter.AvgProgressListener;

import app.novel.request.NovelApiClient;
import app.oss.OssTransferListener;
import app.config7.SchemeUrls;
import app.log.AppLogger;
import app.pay.ConsumeReporter;
import account.ServiceHub;
import upload.UploadInfoResponse;

import java.io.File;

public class AvgSaveLoadPresenter extends BasePresenter2<AvgSaveLoadView> implements AvgProgressListener {
    private long novelId;
    private DataChapterDetail.DialogRespsBean dialogBean;
    private int mode;
    /**
     * Upload credentials shared by the prefetch and the save path. They are replaced whenever a
     * fetch succeeds and fetched again when null or expired.
     */
    protected DataUploadInfo uploadInfo;
    private String picPath;
    /**
     * Account info for the VIP check. It is set from the list response's user data, or from the
     * account service if still null when a slot is tapped.
     */
    private DataLogin dataLogin;

    private final static String TAG = "SaveAndLoadPresenter";

    /**
     * Shown when an ordinary user taps a member slot, and confirming opens the VIP page. The
     * dialog is set not cancelable, so the user has to use its buttons.
     */
    private void showBuyVipDialog() {
        CommonUseDialog commonUseDialog = new CommonUseDialog(getContext(), 0);
        commonUseDialog
                .setCloseBtnVisibility(View.VISIBLE)
                .setTitleIntRes(R.string.avg_attention)
                .setMessge(R.string.avg_save_vip_msg)
                .setCancelBtnText(R.string.common_cancel)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        openVipPage();
                    }
                })
                .setConfirmBtnText(R.string.buy_vip)
                .setCancelable(false);
        commonUseDialog.show();
    }

    /**
     * Asks before replacing an occupied slot. Confirming saves into that slot's serial number.
     */
    private void showOverwriteDialog(final DataAvgProgress progress){
        CommonUseDialog commonUseDialog = new CommonUseDialog(getContext(), 0);
        commonUseDialog
                .setCloseBtnVisibility(View.VISIBLE)
                .setTitleIntRes(R.string.avg_attention)
                .setMessge(R.string.avg_attention_text)
                .setCancelBtnText(R.string.common_cancel)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        saveProgress(progress.getSerialNum());
                    }
                })
                .setConfirmBtnText(R.string.common_confirm)
                .setCancelable(false);
        commonUseDialog.show();
    }

    /**
     * The upload needs credentials from uploadInfo. Without them, the waiting dialog is closed and a toast is shown.
     */
    private void uploadAndSave(String path, final int serialNum){
        if (uploadInfo != null) {
            // Configures the shared CloudFileManager with the current credentials before every
            // upload.
            CloudFileManager.getInstance().configure(
                    new CloudFileManager.CloudConfig.Builder()
                            .setAccessKey(uploadInfo.getCtxd())
                            .setSecretKey(uploadInfo.getCtxs())
                            .setEndpoint(uploadInfo.getCtx())
                            .setBucket(uploadInfo.getCtep())
                            .setProvider(uploadInfo.getProvider())
                            .setToken(uploadInfo.getRegion()).build());
            DataLogin userLoginInfo = ServiceHub.getInstance().getAccountService().getAccount();
            if (userLoginInfo != null) {
                // The object key joins the uid, novel id, serial number and current millis. For
                // example, uid 7, novel 12 and slot 3 at 1000 ms give save_data_src7_12_31000.png,
                // and the record submit sends this same name.
                final String fileName =
                        "save_data_src" + userLoginInfo.getUid() + "_"
                                + novelId + "_"
                                + serialNum
                                + System.currentTimeMillis()
                                + ".png";
                CloudFileManager.getInstance().upload(
                        uploadInfo.getBucketName(),
                        fileName,
                        path,
                        new OssTransferListener() {
                            @Override
                            public void onFailure(
                                    @Nullable Exception e,
                                    @Nullable final String key,
                                    @Nullable String token) {
                                onSaveFailed("oss fault :" + (e != null ? e.getMessage() : "null"));
                            }

                            @Override
                            public void onSuccess(@Nullable String s, @Nullable String s1) {
                                // The slot record is submitted only after the image is stored. It
                                // carries the uploaded file name together with the chapter, dialog
                                // and role taken from the save Intent's dialog bean.
                                NovelApiClient.getInstance().submitNoDataWithStrings(
                                        serialNum,
                                        novelId,
                                        dialogBean.getChapterId(),
                                        dialogBean.getDialogId(),
                                        dialogBean.getRoleId(),
                                        fileName,
                                        AvgSaveLoadActivity.REQUEST_PAGE,
                                        new ApiResponseCallback<ResponseNoData>() {
                                            @Override
                                            public void onFailure2(Throwable e) {
                                                onSaveFailed("saveAvgProgress failure: " + e);
                                            }

                                            @Override
                                            public void onSuccess(ResponseNoData data) {
                                                // Closes the waiting dialog opened by saveProgress
                                                // and reloads the list so the new save appears.
                                                getUI().dismissWaitingDialogIfShowing();
                                                ToastUtils.show4(getString(R.string.save_success));
                                                loadProgressList(novelId, mode);
                                            }
                                        });
                            }
                        });
            } else {
                onSaveFailed("account is null");
            }
        } else {
            getUI().dismissWaitingDialogIfShowing();
            ToastUtils.show4(getString(R.string.toast_pic_upload_faile));
        }
    }

    private void compressAndUpload(final int serialNum,String s) {
        // Compresses the picture at the given path. A null or missing result ends the save through
        // onSaveFailed.
        File file = ImageUtil.compressUriWithSize(Uri.fromFile(new File(s)), false, false, -1);
        if (file != null && file.exists()) {
            // Credentials from the prefetch are reused unless they are absent or expired. In that
            // case they are fetched now, and the upload continues in the callback.
            if (uploadInfo == null || uploadInfo.isTokenExpired()) {
                OssApiManager.getInstance().fetchOssInfo(2, AvgSaveLoadActivity.REQUEST_PAGE,
                        new ApiResponseCallback<UploadInfoResponse>() {
                            @Override
                            public void onFailure2(Throwable throwable) {
                                onSaveFailed("queryUploadInfo failure, throwable:" + (throwable != null ? throwable.getMessage() : "null"));
                            }

                            @Override
                            public void onSuccess(UploadInfoResponse uploadInfoResponse) {
                                if (null != uploadInfoResponse && uploadInfoResponse.isSuccess()) {
                                    DataUploadInfo tmpData = uploadInfoResponse.getData();
                                    uploadInfo = tmpData;
                                    uploadAndSave(file.getAbsolutePath(), serialNum);
                                } else {
                                    onSaveFailed("queryUploadInfo unsuccessful response");
                                }
                            }
                        });
            } else {
                uploadAndSave(file.getAbsolutePath(),serialNum);
            }
        } else {
            onSaveFailed("compress pic error");
        }
    }


    /**
     * Prefetch started by readIntent so that a save tap usually finds credentials ready. Failures
     * are ignored here because compressAndUpload fetches again when needed.
     */
    private void fetchUploadInfo() {
        OssApiManager.getInstance().fetchOssInfo(2, AvgSaveLoadActivity.REQUEST_PAGE,
                new ApiResponseCallback<UploadInfoResponse>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                    }

                    @Override
                    public void onSuccess(UploadInfoResponse uploadInfoResponse) {
                        if (null != uploadInfoResponse && uploadInfoResponse.isSuccess()) {
                            DataUploadInfo tmpData = uploadInfoResponse.getData();
                            uploadInfo = tmpData;
                        }
                    }
                });
    }


    @Override
    public void onVipClick() {
        openVipPage();
    }

    /**
     * Entry point for every save. The waiting dialog shown here is closed by the success path or
     * by the failure handlers.
     */
    public void saveProgress(final int serialNum) {
        getUI().showWaitingDialog();
        compressAndUpload(serialNum, picPath);
    }

    @Override
    public void onProgressClick(@Nullable DataAvgProgress progress) {
        // Ignores null, which the listener signature allows.
        if (progress == null) return;
        // Load mode returns the slot to the caller and closes the screen.
        if (mode == AvgSaveLoadActivity.MODE_LOAD) {
            getUI().setResultAndFinish(progress.getSerialNum(), progress.getNovelId(), progress.getChapterId());
        } else {
            if (dataLogin == null) {
                dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
                AppLogger.common(TAG, "dataLogin == null!");
            }
            // Blocks saving into member slots for ordinary users. If no account can be found, the
            // check is skipped and the save goes ahead.
            if (dataLogin != null && progress.isMember() && dataLogin.isOrdinaryUser()) {
                showBuyVipDialog();
            } else {
                // A nonzero dialog id means the slot already holds a save, so overwriting needs
                // confirmation. Empty slots save immediately.
                if (progress.getDialogId() != 0) {
                    showOverwriteDialog(progress);
                } else {
                    saveProgress(progress.getSerialNum());
                }
            }
        }
    }

    /**
     * Set by openVipPage and cleared when a list load finishes. This makes onUIResume reload once
     * after returning from the VIP page, which refreshes the paid status.
     */
    private boolean loading = false;

    @Override
    public void onUIResume() {
        super.onUIResume();
        if (loading) {
            loadProgressList(novelId, mode);
        }
    }

    public void openVipPage() {
        loading = true;
        ConsumeReporter.getInstance().setSubScene("44");
        // Opens the VIP recharge page. The loading flag set above makes the list refresh on
        // return.
        RouteUtils.openUrl(getContext(), SchemeUrls.vipRechargeUrl());
    }

    public void readIntent(Intent intent) {
        novelId = intent.getLongExtra("novelId", 0);
        dialogBean = (DataChapterDetail.DialogRespsBean) intent.getSerializableExtra("dialog");
        // Falls back to save mode when the extra is missing.
        mode = intent.getIntExtra("mode", AvgSaveLoadActivity.MODE_SAVE);
        picPath = intent.getStringExtra("pic");
        // setMode runs before the list request is sent, so the adapter knows the mode before any
        // data arrives.
        getUI().setMode(mode);
        loadProgressList(novelId, mode);
        fetchUploadInfo();
    }
    /**
     * Shared failure end: it closes the waiting dialog, shows a fixed failure toast and logs the
     * reason.
     */
    public void onSaveFailed(String val){
        getUI().dismissWaitingDialogIfShowing();
        ToastUtils.show4("保存失败");
        AppLogger.common(TAG, "Save Fault :" + val);
    }

    /**
     * Fetches the slots for the novel, and the given mode, which shadows the field, is sent with
     * the request.
     */
    public void loadProgressList(long novelId, int mode) {
        NovelApiClient.getInstance().fetchAvgProgressList(novelId, mode, AvgSaveLoadActivity.REQUEST_PAGE, new ApiResponseCallback<ResponseAvgProgressList>() {
            @Override
            public void onFailure2(Throwable throwable) {
                // Clears the loading flag and shows the empty view.
                loading = false;
                getUI().showEmptyView(true);
            }

            @Override
            public void onSuccess(ResponseAvgProgressList responseAvgProgressList) {
                loading = false;
                // Skips UI updates once the activity is gone, since the response can arrive after
                // it closes.
                if (isActivityExist()) {
                    DataAvgProgressList data = responseAvgProgressList.getData();
                    // A missing data block or an empty list shows the empty view. Otherwise the
                    // list and the user's paid flag go to the adapter.
                    if (data == null || data.getProgressList().size() <= 0) {
                        getUI().showEmptyView(true);
                    } else {
                        boolean payedUser = responseAvgProgressList.getData().getUserResp().isPayedUser();
                        getUI().showProgressList(responseAvgProgressList.getData().getProgressList(), payedUser);
                        // Keeps the response's user data for the VIP check in onProgressClick.
                        dataLogin = responseAvgProgressList.getData().getUserResp();
                    }
                }
            }
        });
    }
}
