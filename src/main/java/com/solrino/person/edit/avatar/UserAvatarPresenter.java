/*
 * Does the network and storage work for the avatar screen: updating the profile's head portrait,
 * fetching the app configuration and saving the avatar into the gallery. updateHeadPortrait wraps
 * a URL into UpdateUserInfoData for updateUserInfo3. updateUserInfo3 stores the returned user in
 * the login service and posts a sticky UserInfoHolder for the screen to redisplay.
 * loadConfiguration caches the configuration in the account service before handing it to the view.
 * saveAvatar builds a file name from the URL, can add a watermark, and downloads by one of two
 * routes chosen by a feature flag.
 */
package com.solrino.person.edit.avatar;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.app.AppUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.encrypt.EncryptUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.common.utils.MediaSaveUtils;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.user.UpdateUserInfoData;
import com.solrino.person.R;
import com.solrino.res.FeatureFlags;
import com.solrino.response.ResponseConfiguration;
import com.solrino.response.ResponseUser;

import java.io.File;

import app.event2.UserInfoHolder;
import app.eventbus.EventBusHelper;
import app.network.ApiClient;
import account.ServiceHub;
import app.host.ResultCallback;

public class UserAvatarPresenter extends BasePresenter2<UserAvatarView> {

    public void updateUserInfo3(final UpdateUserInfoData data) {
        if (isActivityExist()) {
            getUI().showWaitingDialog();
        }
        // The request is sent whether or not the screen still exists; only the dialog and toast
        // calls are guarded.
        ApiClient.getInstance().updateUserInfo(getUI().getPageName(), data,
                new ApiResponseCallback<ResponseUser>() {
                    @Override
                    public void onSuccess(ResponseUser responseUser) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                        // On success the event carries the request data, not the server's
                        // response, so subscribers see the URL that was sent.
                        if (responseUser.getData() != null) {
                            ServiceHub.getInstance().getLoginService().updateUserInfo(responseUser.getData());
                            EventBusHelper.postSticky(new UserInfoHolder(data));
                        } else if (isActivityExist()) {
                            getUI().showToast(responseUser.getBaseHeader().getMsg());
                        }
                    }

                    @Override
                    public void onFailure2(Throwable error) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                            getUI().showToast(error.getMessage());
                        }
                    }
                });
    }

    void updateHeadPortrait(String imgUrl) {
        UpdateUserInfoData data = new UpdateUserInfoData();
        data.setHeadPortraitUrl(imgUrl);
        updateUserInfo3(data);
    }


    /**
     * A failed fetch or an unsuccessful response is dropped silently, so the update click then has
     * no visible effect.
     */
    public void loadConfiguration() {
        int versionCode = AppUtils.getVersionCode(getContext());
        ApiClient.getInstance().fetchConfiguration(versionCode, getUI().getPageName(),
                new ApiResponseCallback<ResponseConfiguration>() {
                    @Override
                    public void onSuccess(ResponseConfiguration responseConfiguration) {
                        if (null == responseConfiguration || !responseConfiguration.isSuccess()) {
                            return;
                        }
                        DataConfiguration data = responseConfiguration.getData();
                        if (data == null) {
                            return;
                        }
                        // The configuration is cached before the view is told, and the view is
                        // only called if it exists and is not destroyed.
                        ServiceHub.getInstance().getAccountService().setDataConfiguration(data);
                        if (getUI() != null && !getUI().isDestoryed()) {
                            getUI().onConfigLoaded(data);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }


    /**
     * 下载图片存入图库
     *
     * @param mAvatarUrl url
     */
    public void saveAvatar(String showName, String mAvatarUrl) {
        // The file name is the text after the last slash, cut before the last question mark. For
        // example, img/abc.png?w=100 gives abc.png, and img/abc.png gives abc.png.
        int startfengefu = mAvatarUrl.lastIndexOf("/");
        String fileName;
        if (mAvatarUrl.contains("?")) {
            fileName = mAvatarUrl.substring(startfengefu + 1, mAvatarUrl.lastIndexOf("?"));
        } else {
            fileName = mAvatarUrl.substring(startfengefu + 1);
        }
        final String path = StoragePaths.getSaveDir() + File.separator + fileName;
        ImageLoadOptions options = ImageLoadOptions.create().setSavePath(path);
        // Only remote images get a watermark, and only when a display name is given; local files
        // and empty names are saved unchanged.
        if (!DensityUtils.isLocalFile(mAvatarUrl) && !TextUtils.isEmpty(showName)) {
            int radius = DensityUtils.dp2px(getContext(), 15.0F);
            // The watermark text is the formatted app label followed by the name. Its Base64 form
            // is then made URL-safe by turning plus into minus and slash into underscore.
            String watermark = String.format(getString(R.string.water_mark_nick), getString(R.string.app_name)) + showName;
            String encodeBase64 = EncryptUtils.encodeBase64(watermark.getBytes());
            if (encodeBase64.contains("+")) {
                encodeBase64 = encodeBase64.replaceAll("\\+", "-");
            }
            if (encodeBase64.contains("/")) {
                encodeBase64 = encodeBase64.replaceAll("/", "_");
            }
            options.setWatermark(true, radius, encodeBase64);
            // From here on the URL is replaced by the value options.getCacheKey returns for it,
            // and both download routes below use that value.
            mAvatarUrl = options.getCacheKey(mAvatarUrl);

        }
        // When the flag is on, MediaSaveUtils does the download and reports back through its own
        // callback. That route returns early and does not use the computed save path or the
        // preload listener.
        if (FeatureFlags.mediaSaveEnabled) {
            MediaSaveUtils.downloadAsync(mAvatarUrl, new ResultCallback() {
                @Override public void onSuccess() {
                    showToast(R.string.person_story_save_content_success);
                }
                @Override public void onFailure() {
                    showToast(R.string.person_story_save_content_fail);
                }
            });
            return;
        }
        options.setFitXY(true);

        // Otherwise the image loader preloads into the save path with fit-XY scaling. On success,
        // a media-scanner broadcast for that file makes it show in the gallery, but only while a
        // context is still available.
        UxinImageLoader.getInstance().preload(getContext(), mAvatarUrl, options.setListener(new ImageLoadListener() {
            @Override
            public boolean onLoadFailed(@Nullable Exception e) {
                showToast(R.string.person_story_save_content_fail);
                return false;
            }

            @Override
            public boolean onResourceReady(Object o) {
                showToast(R.string.person_story_save_content_success);
                if (getContext() != null) {
                    getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                }
                return false;
            }
        }));
    }
}
