/*
 * Saves the profile entered on the complete-user-info screen, optionally uploading a new avatar
 * first. submitProfile picks one of two paths. With a picked image and no image code, it
 * compresses the image, obtains upload credentials (reused from the view or fetched), uploads via
 * uploadAvatarAndSave, then calls saveUserInfo with the uploaded file name; otherwise it calls
 * saveUserInfo directly with imageLocalCode. The submitting flag and loading dialog stay set
 * across these asynchronous steps and are cleared by whichever step ends the chain. Analytics
 * events record credential fetch results, submit outcomes and closing of the screen.
 */
package com.solrino.kilaaudio.user.login;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.NetworkException;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.oss.CloudFileManager;
import com.solrino.common.oss.CloudFileManager.CloudConfig;
import com.solrino.common.oss.OssApiManager;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.common.utils.ImageUtil;
import com.solrino.data.user.UpdateUserInfoData;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseUser;

import app.log.AppLogger;
import app.network.ApiClient;
import app.oss.OssTransferListener;
import upload.UploadInfoResponse;

import java.io.File;
import java.util.HashMap;

public class CompleteUserInfoPresenter extends BasePresenter2<CompleteUserInfoView> {

    public final String tag = "CompleteUserInfoPresenter";
    /**
     * Guards against double submission: a call while a submit is in flight returns silently. It is
     * cleared when the submit completes or fails.
     */
    private volatile boolean submitting = false;

    /**
     * Nothing is returned; the outcome reaches the view through onSaveSuccess, showInvalidInfo or
     * showError, each preceded by dismissing the loading dialog opened here.
     */
    public void submitProfile(Uri imagePath, String imageLocalCode, final String nickName, final Integer sex, final String birthday) {
        // A second call while a submit is in flight is dropped with no feedback.
        if (this.submitting) {
            return;
        }
        this.submitting = true;
        String tip = AppInitializer.getInstance().getString(R.string.user_complete_updating);
        getUI().showLoadingDialog(tip);

        // Upload happens only when an image was picked and no image code exists yet; otherwise
        // imageLocalCode itself becomes the avatar value sent to the server.
        if (imagePath != null && TextUtils.isEmpty(imageLocalCode)) {
            final File imageFile = ImageUtil.compressUriDefault(false, imagePath);
            // Credentials cached on the view by an earlier fetch are reused, skipping the
            // fetchOssInfo round trip on a retry.
            DataUploadInfo dataUploadInfo = getUI().getDataUploadInfo();
            if (dataUploadInfo != null) {
                uploadAvatarAndSave(dataUploadInfo, nickName, "", sex, birthday, imageFile);
            } else {
                ApiResponseCallback<UploadInfoResponse> callback = new ApiResponseCallback<UploadInfoResponse>() {

                    @Override
                    public void onFailure2(Throwable e) {
                        AppLogger.common(tag, "uploadUserInfo: failure: " + e.toString());
                        // The flag is cleared even when the view is gone, so a later submit is not
                        // blocked.
                        CompleteUserInfoPresenter.this.submitting = false;
                        if (getUI() != null && !getUI().isDestoryed()) {
                            CompleteUserInfoView ui = getUI();
                            ui.dismissLoadingDialog();
                            ui.showError(AppInitializer.getInstance().getString(R.string.upload_fail));
                        }
                        CompleteUserInfoPresenter.this.trackProfileFillClick(false, e.toString(), "");
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, String msg) {
                        // Marks 1011 as a custom code; onSuccess below has its own branch for it,
                        // treating it as invalid profile content.
                        return code == 1011;
                    }

                    @Override
                    public void onSuccess(final UploadInfoResponse response) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        CompleteUserInfoView ui = getUI();
                        int code = response.getBaseHeader().getCode();
                        String msg = response.getBaseHeader().getMsg();
                        if (code == 200) {
                            DataUploadInfo dataUploadInfo = response.getData();
                            // Caching the credentials on the view lets a later submit go straight
                            // to the upload.
                            ui.setDataUploadInfo(dataUploadInfo);
                            // On this path submitting stays true and the dialog stays open until
                            // the upload or the save finishes.
                            uploadAvatarAndSave(dataUploadInfo, nickName, "", sex, birthday, imageFile);
                            // Success is tracked as soon as credentials arrive, before the upload
                            // itself has run.
                            CompleteUserInfoPresenter.this.trackProfileFillClick(true, "", "");
                        } else if (code == 1011) {
                            ui.dismissLoadingDialog();
                            CompleteUserInfoPresenter.this.submitting = false;
                            ui.showInvalidInfo();
                            CompleteUserInfoPresenter.this.trackProfileFillClick(false, msg, String.valueOf(code));
                        } else {
                            AppLogger.common(tag, "uploadUserInfo: completed: response is null or fail");
                            CompleteUserInfoPresenter.this.submitting = false;
                            if (getUI() != null && !getUI().isDestoryed()) {
                                getUI().dismissLoadingDialog();
                                getUI().showError(AppInitializer.getInstance().getString(R.string.upload_fail));
                            }
                            CompleteUserInfoPresenter.this.trackProfileFillClick(false, msg, String.valueOf(code));
                        }
                    }
                };
                OssApiManager.getInstance().fetchOssInfo(getUI().getImageUploadType(), "Android_CompleteUserInfoActivity", callback);
            }
        } else {
            this.saveUserInfo(imageLocalCode, nickName, "", sex, birthday);
        }
    }

    private void uploadAvatarAndSave(DataUploadInfo tokenData, String nickName, String info, int sex, final String birthday, File file) {
        // The shared CloudFileManager is reconfigured with these credentials on every call, so the
        // upload below uses the token data just passed in.
        CloudConfig config = new CloudConfig.Builder()
                .setAccessKey(tokenData.getCtxd())
                .setSecretKey(tokenData.getCtxs())
                .setEndpoint(tokenData.getCtx())
                .setBucket(tokenData.getCtep())
                .setToken(tokenData.getRegion())
                .setProvider(tokenData.getProvider())
                .build();
        CloudFileManager.getInstance().configure(config);
        DataLogin loginData = LoginInfoManager.getInstance().getDataLogin();
        // Without login data there is no uid for the file name, so the submit ends as an upload
        // failure.
        if (loginData == null) {
            onUploadFailed();
            return;
        }
        if (file != null) {
            // Object name built from uid and current time, e.g. uid 42 at millis 1234567 gives
            // 42_1234567.png; the same name later becomes the avatar value sent by saveUserInfo.
            final String fileName = loginData.getUid() + "_" + System.currentTimeMillis() + ".png";
            final String dName = nickName;
            final String dLabel = info;
            final int dSex = sex;
            CloudFileManager.getInstance().upload(tokenData.getBucketName(), fileName, file.getAbsolutePath(), new OssTransferListener() {

                @Override
                public void onFailure(@Nullable Exception exception, @Nullable String requestId, @Nullable String hostId) {
                    AppLogger.common(tag, "uploadOssAndSaveUserInfo: onFailure");
                    onUploadFailed();
                }

                @Override
                public void onSuccess(@Nullable String requestId, @Nullable String hostId) {
                    // The profile save starts only after the file is stored, carrying the object
                    // name as avatarUrl.
                    saveUserInfo(fileName, dName, dLabel, dSex, birthday);
                }
            });
        } else {
            onUploadFailed();
        }
    }

    /**
     * Shared ending for upload failures: releases the submit guard, then dismisses the dialog and
     * shows the generic upload error if the view is still alive.
     */
    private void onUploadFailed() {
        this.submitting = false;
        if (getUI() != null && !getUI().isDestoryed()) {
            getUI().dismissLoadingDialog();
            getUI().showError(ResourceUtils.getString(R.string.upload_fail));
        }
    }

    /**
     * Public so it can also be called from outside; within this class the introduction passed in
     * is always an empty string.
     */
    public void saveUserInfo(String avatarUrl, String nickName, String info, int sex, String birthday) {
        UpdateUserInfoData data = new UpdateUserInfoData();
        data.setNickname(nickName);
        data.setIntroduction(info);
        data.setGender(sex);
        data.setBirthday(birthday);
        data.setHeadPortraitUrl(avatarUrl);

        ApiClient.getInstance().updateUserInfo("Android_CompleteUserInfoActivity", data, new ApiResponseCallback<ResponseUser>() {

            @Override
            public void onFailure2(final Throwable e) {
                AppLogger.common(tag, "saveUserInfo: failure: ");
                CompleteUserInfoPresenter.this.submitting = false;
                if (getUI() != null && !getUI().isDestoryed()) {
                    CompleteUserInfoView ui = getUI();
                    ui.dismissLoadingDialog();
                    ui.showError(e.getMessage());
                }
                // Only network exceptions are tracked; getUI() is checked because trackSubmitClick
                // reads page ids from the view.
                if (e instanceof NetworkException && getUI() != null) {
                    CompleteUserInfoPresenter.this.trackSubmitClick();
                }
            }

            @Override
            public boolean isCustomErrorCode(int code, String msg) {
                return code == 1011;
            }

            @Override
            public void onSuccess(final ResponseUser response) {
                // The guard is released before the view check, so a reply arriving after the
                // screen closes still unblocks later submits.
                CompleteUserInfoPresenter.this.submitting = false;
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                CompleteUserInfoView ui = getUI();
                ui.dismissLoadingDialog();
                int code = response.getBaseHeader().getCode();
                // Code 200 updates the cached user info in the login util before the view is told
                // the save succeeded.
                if (code == 200) {
                    LoginFactory.getInstance().getLoginUtil().updateUserInfo(response.getData());
                    ui.onSaveSuccess();
                } else if (code == 1011) {
                    ui.showInvalidInfo();
                } else {
                    ui.showError(response.getBaseHeader().getMsg());
                }
                // Tracked for every reply code, whereas failures are tracked only for network
                // exceptions.
                CompleteUserInfoPresenter.this.trackSubmitClick();
            }
        });
    }

    /**
     * Reads both page ids from the view, so it must only run while getUI() is non-null.
     */
    private void trackSubmitClick() {
        Analytics.getInstance().createEventBuilder("register", "click_newuser_info_submit").
                setStatus("1").
                setPageId(getUI().getCurrentPageId()).
                setSourcePageId(getUI().getSourcePageId()).
                build();
    }

    public void trackProfileFillClose(boolean set_user_name, boolean set_avatar) {
        HashMap<String, String> params = new HashMap<>(4);
        // Booleans become "1" or "0"; e.g. a name set without an avatar gives set_user_name=1 and
        // set_avatar=0.
        params.put("set_avatar", set_avatar == true ? "1" : "0");
        params.put("set_user_name", set_user_name == true ? "1" : "0");
        Analytics.getInstance().createEventBuilderForPage(getContext(), "login", "statistics_profile_fill_close").
                setStatus("1").setParams(params).build();
    }

    public void trackProfileFillClick(boolean isSuccess, String message, String error_code) {
        HashMap<String, String> params = new HashMap<>(8);
        params.put("is_success", isSuccess == true ? "1" : "0");
        // Empty message or code values are left out rather than sent blank; e.g. a 1011 reply adds
        // error_code=1011 alongside its header message.
        if (!TextUtils.isEmpty(message)) {
            params.put("message", message);
        }
        if (!TextUtils.isEmpty(error_code)) {
            params.put("error_code", error_code);
        }
        Analytics.getInstance().createEventBuilderForPage(getContext(), "login", "statistics_profile_fill_click").
                setStatus("1").setParams(params).build();
    }
}
