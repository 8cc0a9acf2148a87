/*
 * Shows a long picture and lets the user save it to the public gallery directory or share it to
 * social platforms. Arguments from createArguments carry the share data, an optional local file
 * path, a chapter id and a title. onCreateView runs initView, then initData, then
 * bindClickListeners; initData writes the title bar and may post to the image view, so the views
 * must exist first. When the local file is missing, the image is downloaded into the image
 * directory and that target becomes localImagePath, which later saves and share requests use. The
 * fragment registers on the event bus in initData and unregisters in onDestroy so it can receive
 * share results.
 */
package com.solrino.novel.read.page;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import account.ServiceHub;
import app.eventbus.EventBusHelper;
import app.image3.FileImageSource;
import app.log.AppLogger;
import login.LoginManager;
import login.SocialPlatform;

import com.largeimage.LargeImageView;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.manage.DownloadManager2;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.common.utils.MediaSaveUtils;
import com.solrino.basemodule.view.ShareButton;
import com.solrino.collect.dynamic.util.ShareMessageHelper;
import com.solrino.data.share.DataLongPicShare;
import com.solrino.novel.R;
import com.solrino.router.share.SocialShareInfo;
import com.solrino.sharedbox.dynamic.ResultStatus;

import java.io.File;
import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 长图预览页面
 */
public class LongPicFragment extends BaseFragment {
    private final String TAG = "LongPicFragment";
    private TitleBar titleBar;
    private LargeImageView longPicView;
    private ShareButton phoneShareButton;// 存储到本地相册
    private ShareButton weiboShareButton;// 新浪微博
    private ShareButton wechatShareButton;// 微信好友
    private ShareButton wechatTimelineShareButton;// 微信朋友圈
    private ShareButton qqShareButton;// QQ分享
    private ShareButton qqZoneShareButton;// QQ空间

    /**
     * Share payload; its long picture URL is the download source and its copy text goes into every
     * share request.
     */
    private DataLongPicShare shareData;
    /**
     * Starts as the argument path. It is replaced by the download target as soon as a download
     * starts, even if that download later fails.
     */
    private String localImagePath;
    /**
     * Passed through unchanged into every share request.
     */
    private long chapterId;

    /**
     * Needs initView to have run, since it sets titleBar text and may post callbacks through
     * longPicView.
     */
    private void initData() {
        // 注册event
        EventBusHelper.register(this);

        // 预览数据
        Bundle bundle = getArguments();
        // Keys must match those written by createArguments; getArguments() is assumed to be
        // non-null.
        shareData = (DataLongPicShare) bundle.getSerializable("longPicShare");
        localImagePath = bundle.getString("imgLocalPath");
        chapterId = bundle.getLong("chapterId");
        String title = bundle.getString("title");
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTiteTextView(title);
        }
        // Nothing is shown without share data carrying a long picture URL, even when a valid local
        // path was passed.
        if (shareData != null && !TextUtils.isEmpty(shareData.getShareLongPicUrl())) {
            // An existing local file is shown directly and no download starts.
            if (!TextUtils.isEmpty(localImagePath) && new File(localImagePath).exists()) {
                showImage(localImagePath);
            } else {
                final String url = shareData.getShareLongPicUrl();
                int index = url.lastIndexOf("/");
                String fileName = null;
                // Drops a trailing query string. For ".../x/pic.png?v=2", index is the last slash
                // and markIndex the "?", so the name is "pic.png". With no "?", markIndex is -1,
                // below index, and the name runs to the end. A "?" before the last slash also
                // takes the first branch.
                int markIndex = url.lastIndexOf("?");
                if (markIndex < index) {
                    fileName = url.substring(index + 1);
                } else {
                    fileName = url.substring(index + 1, markIndex);
                }
                localImagePath = StoragePaths.getImageDir() + File.separator + fileName;
                DownloadManager2.getInstance()
                        .download(url, localImagePath, new DownloadManager2.DownloadListener2() {
                            @Override
                            public boolean shouldDownload(long fileSize) {
                                return true;
                            }

                            @Override
                            public void onError(String target) {
                                // Posting through the view runs the toast on the UI thread,
                                // whatever thread the download callback came on.
                                longPicView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast(R.string.pic_load_failed);
                                    }
                                });
                            }

                            @Override
                            public void onProgress(long current, long total) {
                            }

                            @Override
                            public void onComplete() {
                                // The image is shown from localImagePath only after the download
                                // reports completion, again posted to the UI thread.
                                longPicView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showImage(localImagePath);
                                    }
                                });
                            }
                        });
            }
        }
    }

    private void initView(View root) {
        titleBar = root.findViewById(R.id.tb_title_bar);
        longPicView = root.findViewById(R.id.iv_long_pic);
        phoneShareButton = root.findViewById(R.id.social_share_sb_phone);// 存储到本地相册
        weiboShareButton = root.findViewById(R.id.social_share_sb_weibo);// 新浪微博
        wechatShareButton = root.findViewById(R.id.social_share_sb_wechat);// 微信好友
        wechatTimelineShareButton = root.findViewById(
                R.id.social_share_sb_wechat_timeline);// 微信朋友圈
        qqShareButton = root.findViewById(R.id.social_share_sb_qq);// QQ分享
        qqZoneShareButton = root.findViewById(R.id.social_share_sb_qq_zone);// QQ空间
        // Called after every share button is found, because it sets their visibility.
        updateShareButtons();
    }

    /**
     * Only the platform code differs between buttons. The scene parameter is the local image path
     * and the channel is the share data's copy text, so shareData must be set before any share
     * button is tapped.
     */
    private SocialShareInfo createShareParams(int platform) {
        return SocialShareInfo.Builder.create(platform, "4",
                        "Android_LongPicFragment", chapterId)
                .setSceneParam(localImagePath)
                .setChannel(shareData.getWeiboCopyWriter())
                .build();
    }

    private void updateShareButtons() {
        // 微信好友
        SocialPlatform socialPlatform = LoginManager.getInstance().getLoginImpl(3);
        if (socialPlatform != null && socialPlatform.checkInstalled(getContext())) {
            wechatShareButton.setVisibility(View.VISIBLE);
            wechatTimelineShareButton.setVisibility(View.VISIBLE);
        } else {
            wechatShareButton.setVisibility(View.GONE);
            wechatTimelineShareButton.setVisibility(View.GONE);
        }

        // qq
        socialPlatform = LoginManager.getInstance().getLoginImpl(5);
        if (socialPlatform != null && socialPlatform.checkInstalled(getContext())) {
            qqShareButton.setVisibility(View.VISIBLE);
            qqZoneShareButton.setVisibility(View.VISIBLE);
        } else {
            qqShareButton.setVisibility(View.GONE);
            qqZoneShareButton.setVisibility(View.GONE);
        }

        // 微博
        socialPlatform = LoginManager.getInstance().getLoginImpl(4);
        if (socialPlatform != null && socialPlatform.checkInstalled(getContext())) {
            weiboShareButton.setVisibility(View.VISIBLE);
        } else {
            weiboShareButton.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the bundle initData reads. filePath and title may be null, and a null or empty title
     * leaves the title bar unchanged.
     */
    public static Bundle createArguments(
            DataLongPicShare longPicShare, String filePath,
            long chapterId, @Nullable String title) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("longPicShare", longPicShare);
        bundle.putString("imgLocalPath", filePath);
        bundle.putLong("chapterId", chapterId);
        bundle.putString("title", title);
        return bundle;
    }

    private void bindClickListeners() {
        // 存储到相册
        phoneShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission is requested on every tap; saveLongPic runs only from granted().
                StorageManager.getInstance().requestStoragePermission(
                        new SoftReference<>(getActivity()), true,
                        new PermissionCallback() {
                            @Override
                            public void granted() {
                                saveLongPic();
                            }
                        });
            }
        });
        // 微博
        weiboShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share buttons differ only in the code handed to createShareParams; results
                // arrive later through onShareResult.
                SocialShareInfo shareInfo = createShareParams(-100000);
                ServiceHub.getInstance().getShareService().shareSocialInfo(getActivity(), shareInfo);
            }
        });
        // 微信好友
        wechatShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SocialShareInfo shareInfo = createShareParams(-200000);
                ServiceHub.getInstance().getShareService().shareSocialInfo(getActivity(), shareInfo);
            }
        });
        // 朋友圈
        wechatTimelineShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SocialShareInfo shareInfo = createShareParams(-200001);
                ServiceHub.getInstance().getShareService().shareSocialInfo(getActivity(), shareInfo);
            }
        });
        // 分享到qq
        qqShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SocialShareInfo shareInfo = createShareParams(-300000);
                ServiceHub.getInstance().getShareService().shareSocialInfo(getActivity(), shareInfo);
            }
        });
        // 分享到qq空间
        qqZoneShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SocialShareInfo shareInfo = createShareParams(-300001);
                ServiceHub.getInstance().getShareService().shareSocialInfo(getActivity(), shareInfo);
            }
        });
    }

    /**
     * Saves under a new PNG name in the public directory. It copies the local image when that file
     * exists, and otherwise downloads the source URL straight to the target.
     */
    private void saveLongPic() {
        String targetPath = MediaSaveUtils.PUBLIC_DIRECTORY + File.separator
                + System.currentTimeMillis() + ".png";
        File localImageFile = new File(localImagePath);
        if (localImageFile.exists()) {// 图片已经下载完成
            FileUtils.copyFile(localImagePath, targetPath);
            // 扫描文件,刷新相册
            MediaScannerConnection.scanFile(getContext(), new String[]{targetPath},
                    new String[]{"image/*"},
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            AppLogger.novel(TAG, "scan image completed, path:" + path);
                        }
                    });
            // Shown as soon as the copy call returns; the scan callback only logs.
            showToast(R.string.long_pic_save_success);
        } else {// 直接将源图片地址下载到指定地址
            // This download goes to targetPath and leaves localImagePath unchanged, so the
            // displayed image is not updated from it.
            DownloadManager2.getInstance().download(shareData.getShareLongPicUrl(), targetPath,
                    new DownloadManager2.DownloadListener2() {
                        @Override
                        public boolean shouldDownload(long fileSize) {
                            return true;
                        }

                        @Override
                        public void onError(String target) {
                            longPicView.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(R.string.long_pic_save_filed);
                                }
                            });
                        }

                        @Override
                        public void onProgress(long current, long total) {
                        }

                        @Override
                        public void onComplete() {
                            longPicView.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(R.string.long_pic_save_success);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Hands the file path to the large image view, which decodes the picture from it.
     */
    private void showImage(String path) {
        longPicView.setImage(new FileImageSource(path));
    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.long_pic_preview_and_share, container, false);
        initView(view);
        // Runs after initView because it uses the views, and before bindClickListeners.
        initData();
        bindClickListeners();
        return view;
    }

    /**
     * Undoes the event bus registration made in initData.
     */
    @Override
    public void onDestroy() {
        // 注销event
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * Share results are handled on the main thread. Status 200 shows the text from
     * ShareMessageHelper, 100 shows a failure toast and 101 a cancel toast; any other status
     * reaches only the final log line.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ResultStatus result) {
        int status = result.getStatus();
        switch (status) {
            case 200:
                AppLogger.novel(TAG, "onShareResult#ShareBusEvent.TYPE_SUCCESS " + result.getRetryCount() + " " + result.getErrorCode());
                showToast(ShareMessageHelper.getShareResultText(result));
                break;
            case 100:
                AppLogger.novel(TAG, "onSha\u0192reResult#ShareBusEvent.TYPE_FAILURE " + result.getRetryCount() + " " + result.getErrorMessage());
                ToastUtils.show4(getString(R.string.share_fail));
                break;
            case 101:
                AppLogger.novel(TAG,"onShareResult#ShareBusEvent.TYPE_CANCEL " + result.getRetryCount() + " ");
                ToastUtils.show4(getString(R.string.share_cancel));
                break;
        }
        AppLogger.novel(TAG,"长图分享结果：" + "shareResult="+0);
    }

}
