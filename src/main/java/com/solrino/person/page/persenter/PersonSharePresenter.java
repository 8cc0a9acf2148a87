/*
 * Builds and launches a share of a user's profile for the user held in dataLogin, which onLoggedIn
 * sets and which must be set first. onCancel shows a waiting dialog, fetches share content from
 * the server and passes the result, or null, to doShare. doShare fills blank template fields with
 * defaults and keeps the templates in fields. It then either shares the two text templates at
 * once, or first gets the share picture through downloadSharePic. After the picture step,
 * onImageReady does a picture share and onImageFailed falls back to the text-only share, reusing
 * the stored templates.
 */
package com.solrino.person.page.persenter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.encrypt.EncryptUtils;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.basemodule.manage.DownloadManager2;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.common.utils.MediaSaveUtils;
import com.solrino.data.share.DataPersonShareContent;
import com.solrino.data.share.DataShareContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.helper.PayChannelHelper;
import com.solrino.res.FeatureFlags;
import com.solrino.response.ResponsePersonShareContent;

import java.io.File;

import account.ServiceHub;
import api.facade.PersonApiClient;
import app.config7.UrlConfig;
import app.log.AppLogger;
import app.login2.LoginCallbacks;

/**
 * 分享
 *
 */
public class PersonSharePresenter extends BasePresenter2<LoginCallbacks.LoginView> implements LoginCallbacks.LoginListener {

    private static final String TAG = "PersonSharePresenter";
    /**
     * Profile being shared; doShare and onCancel do nothing while it is null.
     */
    private DataLogin dataLogin;
    /**
     * True when the shared profile's id equals the logged-in account's id; recomputed on every
     * doShare and passed to both share calls.
     */
    private boolean isSameAccount;
    /**
     * Templates and copy kept from the last doShare so onImageFailed can still share text after a
     * failed picture download.
     */
    private DataShareContent weiboTemplate;
    private DataShareContent otherTemplate;
    private String weiboCopywrite;

    public PersonSharePresenter(Context context, LoginCallbacks.LoginView loginView) {
        init(context, loginView);
    }

    @Override
    public void onLoggedIn(DataLogin dataLogin) {
        this.dataLogin = dataLogin;

    }

    @Override
    public void onDismiss() {
        super.setContextResNull();
    }

    /**
     * fromChannel is not read here. Both branches hand the filled templates to the share service,
     * but a non-empty sharePicUrl defers sharing until the picture is on disk. If dataLogin is
     * null it returns before any dialog is dismissed.
     */
    public void doShare(boolean fromChannel, DataPersonShareContent dataPersonShareContent) {
        String pageName = "";
        if (dataLogin == null) {
            AppLogger.common(TAG, "doSharePerson --> mDataLogin == null");
            return;
        }
        if (getUI() != null) {
            pageName = getUI().getPageName();
        }

        DataLogin currentLoginUserInfo = ServiceHub.getInstance().getAccountService().getAccount();
        // Compares ids, not object identity, so a separately loaded copy of the same account still
        // counts as the same account.
        isSameAccount = currentLoginUserInfo != null && currentLoginUserInfo.getId() == dataLogin.getId();
        if (dataPersonShareContent != null) {
            String sharePicUrl = dataPersonShareContent.getSharePicUrl();
            weiboTemplate = dataPersonShareContent.getWeiboTemplate();
            otherTemplate = dataPersonShareContent.getOtherTemplate();
            weiboCopywrite = dataPersonShareContent.getWeiboCopywrite();
            // Fills only blank fields. Server values win, and the share URL is derived from the
            // profile's uid.
            weiboTemplate = fillWeiboTemplate(dataLogin, weiboTemplate);
            otherTemplate = fillOtherTemplate(dataLogin, otherTemplate);
            // The filled templates are written back because the picture path passes the whole
            // content object to sharePerson, not the fields.
            dataPersonShareContent.setWeiboTemplate(weiboTemplate);
            dataPersonShareContent.setOtherTemplate(otherTemplate);
            if (!TextUtils.isEmpty(sharePicUrl)) {
                //下载下来后再分享
                downloadSharePic(dataPersonShareContent);
            } else {
                getUI().dismissWaitingDialogIfShowing();
                ServiceHub.getInstance().getShareService().shareContentPair(getContext(),
                        pageName,
                        weiboTemplate,
                        otherTemplate,
                        isSameAccount,
                        dataLogin,
                        weiboCopywrite, getUI().hashCode());
            }
        } else {
            // With no server content, both templates are built entirely from defaults.
            // weiboCopywrite keeps whatever value an earlier doShare stored, or null if none ran.
            getUI().dismissWaitingDialogIfShowing();
            ServiceHub.getInstance().getShareService().shareContentPair(getContext(),
                    pageName,
                    fillWeiboTemplate(dataLogin, null),
                    fillOtherTemplate(dataLogin, null),
                    isSameAccount,
                    dataLogin,
                    weiboCopywrite, getUI().hashCode());
        }
    }

    @Override
    public void onCancel() {
        // Skipped entirely without a profile or a view, so no waiting dialog is shown in that
        // case.
        if (dataLogin != null && getUI() != null) {
            long userId = dataLogin.getId();
            // The paid state is captured before the request and passed as doShare's first
            // argument.
            final boolean payed = PayChannelHelper.isPayedLogin(dataLogin);
            final String pageName = getUI().getPageName();
            getUI().showWaitingDialog();
            PersonApiClient.getInstance().getPersonShareContent(userId, pageName, new ApiResponseCallback<ResponsePersonShareContent>() {

                @Override
                public void onFailure2(Throwable e) {
                    // Failed requests and unsuccessful responses both still share, using default
                    // templates built from the profile.
                    if (isActivityExist()) {
                        doShare(payed, null);
                    }
                }

                @Override
                public void onSuccess(ResponsePersonShareContent responsePersonShareContent) {
                    if (isActivityExist()) {
                        if (responsePersonShareContent.isSuccess()) {
                            doShare(payed, responsePersonShareContent.getData());
                        } else {
                            doShare(payed, null);
                        }
                    }
                }
            });
        }
    }

    private void downloadSharePic(DataPersonShareContent dataPersonShareContent) {
        final String picUrl = dataPersonShareContent.getSharePicUrl();
        // Suffix is the text between the last '.' of the path and the first '?', used only when both
        // exist. For example, "a/b.jpg?w=200" gives ".jpg". "a/b.jpg" has no '?' and falls back to ".png".
        final int markPosition = picUrl.indexOf("?");
        // Searches backward from the '?' so that only the last path segment before the query
        // counts.
        final int dotPosition = markPosition != -1 ? picUrl.lastIndexOf(".", markPosition) : -1;
        // The dot must follow the last '/'. For "cdn.host/img?x=1" the dot at index 3 comes before
        // the slash at index 8, so ".png" is used instead of ".host/img".
        final int slashPosition = markPosition != -1 ? picUrl.lastIndexOf("/", markPosition) : -1;
        final String suffix = (dotPosition != -1 && markPosition != -1 && dotPosition > slashPosition)
                ?
                picUrl.substring(dotPosition, markPosition)
                :
                ".png";
        // Hashing the full URL gives the same file name for the same URL, which lets the exists
        // check below reuse an earlier download.
        final String imageName = EncryptUtils.md5(picUrl) + suffix;
        // Read once so the path choice and the download method choice below see the same
        // permission value.
        boolean storagePermitted = StorageManager.getInstance().refreshStoragePermission();
        // The public media directory is used only on Android 10 or later with the flag on and
        // permission granted; otherwise the app's image directory is used.
        final String desPath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && FeatureFlags.PUBLIC_STORAGE_ENABLED && storagePermitted ?
                MediaSaveUtils.PUBLIC_DIRECTORY + File.separator + imageName
                :
                StoragePaths.getImageDir() + File.separator + imageName;
        final File file = new File(desPath);
        // A file already on disk is shared directly without downloading, provided the view is not
        // destroyed.
        if (file.exists()) {
            if (getUI() != null && !getUI().isDestoryed()) {
                onImageReady(dataPersonShareContent, desPath);
            }
            return;
        }
        DownloadManager2.DownloadListener2 downloadListener = new DownloadManager2.DownloadListener2() {
            @Override
            public boolean shouldDownload(long l) {
                return true;
            }

            @Override
            public void onProgress(long total, long progress) {
                if (total == progress) {
                    AppLogger.common(TAG, "downloadProgress share picture size = " + progress + "  imageUrl = " + picUrl);
                }
            }

            @Override
            public void onComplete() {
                onImageReady(dataPersonShareContent, desPath);
            }

            @Override
            public void onError(String s) {
                onImageFailed(file);
            }
        };
        // Same condition as the path choice above. The two must stay in step, or a media-store
        // download would target an app-private path, or the reverse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && FeatureFlags.PUBLIC_STORAGE_ENABLED && storagePermitted) {
            DownloadManager2.getInstance().downloadToMediaStore(picUrl, desPath, downloadListener);
        } else {
            DownloadManager2.getInstance().download(picUrl, desPath, downloadListener);
        }


    }

    /**
     * Shares the picture at filePath along with the filled content. If the activity is gone it
     * does nothing, and a null profile only dismisses the dialog.
     */
    public void onImageReady(DataPersonShareContent dataPersonShareContent, String filePath) {
        if (!isActivityExist()) {
            return;
        }
        getUI().dismissWaitingDialogIfShowing();
        if (dataLogin == null) {
            AppLogger.common(TAG, "onLoadImageCompleted --> mDataLogin == null");
            return;
        }
        // Sharing happens only when the context is a BaseActivity. The call is posted to that
        // activity's UI thread, so it runs there whatever thread invoked this method.
        if (getContext() instanceof BaseActivity) {
            final String pageName;
            if (getUI() != null) {
                pageName = getUI().getPageName();
            } else {
                pageName = "";
            }
            ((BaseActivity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //只负责分享，而不用做下载开卡图片
                    ServiceHub.getInstance().getShareService().sharePerson((BaseActivity) getContext(),
                            isSameAccount,
                            dataPersonShareContent,
                            dataLogin,
                            filePath,
                            pageName,
                            getUI().hashCode());
                }
            });
        }

    }

    /**
     * Shows a failure toast, then falls back to the text-only share using the templates doShare
     * stored.
     */
    public void onImageFailed(File errorFile) {
        if (getContext() == null) {
            return;
        }
        showToast(R.string.create_people_setting_card_failed);
        // Deleting the partial file stops the next downloadSharePic from treating it as a finished
        // picture through its exists check.
        if (errorFile.exists()) {
            errorFile.delete();
        }
        if (isActivityExist()) {
            getUI().dismissWaitingDialogIfShowing();
        }
        final String pageName;
        if (getUI() != null) {
            pageName = getUI().getPageName();
        } else {
            pageName = "";
        }
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ServiceHub.getInstance().getShareService().shareContentPair(getContext(),
                            pageName,
                            weiboTemplate,
                            otherTemplate,
                            isSameAccount,
                            dataLogin,
                            weiboCopywrite, getUI().hashCode());
                }
            });
        }
    }

    @NonNull
    private DataShareContent fillOtherTemplate(DataLogin dataLogin, DataShareContent otherTemplate) {
        if (dataLogin != null) {
            String shareUrl = UrlConfig.getRoomUserUrl(dataLogin.getUid());
            if (otherTemplate == null) {
                String copywriter = getString(R.string.person_share_other_des);
                String title = StringResUtil.format(R.string.person_share_other_title, getString(R.string.app_name));
                String thumbImgPicUrl = "https://images.example/h5/9d6a643bdd3e51ea1956417eae38244e.png";
                otherTemplate = new DataShareContent(copywriter, title, thumbImgPicUrl, shareUrl);
            } else {
                if (TextUtils.isEmpty(otherTemplate.getTitle())) {
                    otherTemplate.setTitle(StringResUtil.format(R.string.person_share_other_title, getString(R.string.app_name)));
                }
                if (TextUtils.isEmpty(otherTemplate.getCopywriter())) {
                    otherTemplate.setCopywriter(getString(R.string.person_share_other_des));
                }
                if (TextUtils.isEmpty(otherTemplate.getThumbImgPicUrl())) {
                    otherTemplate.setThumbImgPicUrl("https://images.example/h5/9d6a643bdd3e51ea1956417eae38244e.png");
                }
                if (TextUtils.isEmpty(otherTemplate.getUrl())) {
                    otherTemplate.setUrl(shareUrl);
                }
            }
        }
        return otherTemplate;
    }

    @NonNull
    private DataShareContent fillWeiboTemplate(DataLogin dataLogin, DataShareContent weiboTemplate) {
        if (dataLogin != null) {
            String shareUrl = UrlConfig.getRoomUserUrl(dataLogin.getUid());
            //创建默认值
            if (weiboTemplate == null) {
                String copywriter = StringResUtil.format(R.string.person_share_weibo_des, getString(R.string.app_name));
                // Unlike the other template, the Weibo default title is the user's nickname rather
                // than a formatted app-name string.
                String title = dataLogin.getNickname();
                String thumbImgPicUrl = "https://images.example/h5/9d6a643bdd3e51ea1956417eae38244e.png";
                weiboTemplate = new DataShareContent(copywriter, title, thumbImgPicUrl, shareUrl);
            } else {
                if (TextUtils.isEmpty(weiboTemplate.getTitle())) {
                    weiboTemplate.setTitle(dataLogin.getNickname());
                }
                if (TextUtils.isEmpty(weiboTemplate.getCopywriter())) {
                    weiboTemplate.setCopywriter(StringResUtil.format(R.string.person_share_weibo_des, getString(R.string.app_name)));
                }
                if (TextUtils.isEmpty(weiboTemplate.getThumbImgPicUrl())) {
                    weiboTemplate.setThumbImgPicUrl("https://images.example/h5/9d6a643bdd3e51ea1956417eae38244e.png");
                }
                if (TextUtils.isEmpty(weiboTemplate.getUrl())) {
                    weiboTemplate.setUrl(shareUrl);
                }
            }
        }
        return weiboTemplate;
    }
}
