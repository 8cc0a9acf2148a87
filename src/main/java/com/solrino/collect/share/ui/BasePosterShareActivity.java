/*
 * Shows a poster preview with a row of share buttons, and turns each tap into a share or a save of
 * the poster file. onCreate reads the SocialShareInfo and ShareOptions from the intent extras,
 * then binds the views, wires the listeners and hides buttons, in that order, because the last two
 * steps need the bound views. Most platform buttons first record a share type on shareData.
 * downloadPosterIfPermitted then fetches the card image to the image directory (share) or the save
 * directory (save), and PosterDownloadCallback posts the result through leakHandler to
 * SaveResultTask. Subclasses change the title, the placeholder and whether analytics are logged,
 * and the screen closes on certain share results, finish events or a return from a link share.
 */
package com.solrino.collect.share.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.encrypt.EncryptUtils;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.basemodule.view.ShareButton;
import com.solrino.collect.R;
import com.solrino.collect.share.utils.ShareHelper;
import com.solrino.collect.share.utils.ShareToolManager;
import com.solrino.common.commondownload.CommonDownloadManager;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.router.share.ShareOptions;
import com.solrino.router.share.SocialShareInfo;
import com.solrino.sharedbox.dynamic.ResultStatus;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics3.AnalyticsUtil;
import ui.click.DebouncedClickListener;
import app.event2.ActivityFinishEvent;
import social.SocialShareMob;

public abstract class BasePosterShareActivity extends BaseActivity {
    private static final String TAG = "BasePosterShareActivity";

    /**
     * Extra keys under which launchers store the Serializable ShareOptions and SocialShareInfo;
     * initData reads them back with the same keys.
     */
    public static final String OPTIONS_DATA_KEY = "options_data";
    public static final String SHARE_DATA_KEY = "share_data";

    /**
     * Public so SaveResultTask can set the downloaded image path on its share scene before
     * sharing; it is null when the intent had no extras, which the five download-based listeners
     * check before using it.
     */
    public SocialShareInfo shareData;
    private ShareOptions shareOptions;
    public ImageView posterPreview;
    public ImageLoadOptions imageOptions;
    private ShareButton wechatButton;
    private ShareButton wechatTimelineButton;
    private ShareButton weiboButton;
    private ShareButton qqButton;
    private ShareButton qqZoneButton;
    private ShareButton qrcodeButton;
    private ShareButton saveButton;
    private ShareButton copyLinkButton;
    private ImageButton cancelButton;
    private TextView titleView;

    /**
     * Bound to the main looper so download results posted from PosterDownloadCallback run on the
     * UI thread; onDestroy clears its queue.
     */
    private LeakSafeHandler leakHandler = new LeakSafeHandler(Looper.getMainLooper());

    /**
     * Package-level static accessor that lets PosterDownloadCallback reach the private handler.
     */
    static LeakSafeHandler getLeakHandler(BasePosterShareActivity activity) {
        return activity.leakHandler;
    }

    /**
     * When false, reportShareButtonType and reportSharePicDownload return without logging;
     * GroupGiftPosterShareActivity returns false.
     */
    protected boolean isShareAllowed() {
        return true;
    }

    protected String getTitleText() {
        return getString(R.string.share_card);
    }

    @Override
    public void finish() {
        super.finish();
        // Every close path, including cancel, finish events and share results, goes through here,
        // so each plays the same exit animation.
        overridePendingTransition(0, R.anim.es_snack_out);
    }

    protected int getPlaceholderResId() {
        return R.drawable.bg_placeholder_160_222;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result, together with this activity, to ShareToolManager.
        ShareToolManager.getInstance().onActivityResultAndFinish(requestCode, resultCode, data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_poster_share);

        // initData must come first because initViews loads the preview from shareData;
        // initListener and updateButtonVisibility need the views bound by initViews.
        initData();
        initViews();
        initListener();
        updateButtonVisibility();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (leakHandler != null) {
            // Passing null drops every queued SaveResultTask, so no share or toast runs after
            // destruction.
            leakHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Any ActivityFinishEvent closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityFinishEvent event) {
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user returns from another app; ShareToolManager is given this activity to
        // decide whether to close it.
        ShareToolManager.getInstance().finishIfLinkShare(this);
    }

    /**
     * Closes the screen for the four listed status codes and ignores every other status; without a
     * threadMode it runs in EventBus's default posting mode, on the poster's thread.
     */
    @Subscribe
    public void onShareResult(ResultStatus result) {
        int status = result.getStatus();
        if (status == -1
                || status == 200
                || status == 100
                || status == 101) {
            finish();
        }
    }

    /**
     * A share skips the storage-permission check and downloads at once. A save downloads directly
     * only when refreshStoragePermission returns true; otherwise it requests permission and
     * downloads only from granted().
     */
    public void downloadPosterIfPermitted(boolean forShare) {
        if (forShare || StorageManager.getInstance().refreshStoragePermission()) {
            downloadPoster(forShare);
        } else {
            // The activity is passed through a SoftReference, which the garbage collector may
            // clear under memory pressure.
            SoftReference<Activity> ref = new SoftReference<Activity>(this);
            StorageManager.getInstance().requestStoragePermission(ref, true,
                    new PermissionCallback() {
                        @Override
                        public void granted() {
                            downloadPoster(forShare);
                        }
                    });
        }
    }

    private void downloadPoster(boolean forShare) {
        // With no share scene or card URL the method returns before the waiting dialog is shown,
        // so the tap has no visible effect.
        if (shareData == null || shareData.getShareScene() == null) {
            return;
        }

        String url = shareData.getShareScene().getCardUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The file name is EncryptUtils.md5(url) plus the URL's extension, e.g. ".jpg", with
        // ".png" when the last path segment has none.
        String fileName = EncryptUtils.md5(url) + RadioExtensionKt.extractExtension(url, ".png");
        // The same URL maps to a different directory for share and save, e.g. a .jpg card becomes
        // imageDir/<md5>.jpg for a share and saveDir/<md5>.jpg for a save.
        String prefix = forShare ? StoragePaths.getImageDir() : StoragePaths.getSaveDir();
        String filePath = prefix + File.separator + fileName;

        // The dialog stays up until SaveResultTask dismisses it on the main thread.
        showWaitingDialog();

        // A one-entry map from the source URL to its target path, since the batch download API
        // takes a map even for a single file.
        Map<String, String> urlMap = new HashMap<>(2);
        urlMap.put(url, filePath);
        // The fourth argument is true only for saves; the callback keeps forShare and filePath so
        // the result task knows what to do with the file.
        CommonDownloadManager.getInstance().downloadBatchToDefaultUri(
                urlMap, null, true, !forShare,
                new PosterDownloadCallback(this, forShare, filePath));
    }

    /**
     * Adds the tapped button's share type to the callback's analytics map under
     * Um_Key_button_type1 and logs it with the callback's event id. Skipped when analytics are
     * off, shareData or its callback is null, or the map is null or empty.
     */
    private void reportShareButtonType(int buttonType) {
        if (!isShareAllowed() || shareData == null) {
            return;
        }
        SocialShareMob shareCallback = shareData.getCallback();
        if (shareCallback == null) {
            return;
        }
        HashMap<String, String> data = shareCallback.getMobClickAgentMap();
        if (data != null && data.size() > 0) { // 统计打点：分享渠道按钮点击
            data.put("Um_Key_button_type1", buttonType + "");
            AnalyticsUtil.logEventData(shareCallback.getEventId(), data);
        }
    }

    /**
     * Logs the fixed download event with the callback's map as is, under the same guards as
     * reportShareButtonType.
     */
    private void reportSharePicDownload() {
        if (!isShareAllowed() || shareData == null) {
            return;
        }
        SocialShareMob shareCallback = shareData.getCallback();
        if (shareCallback == null) {
            return;
        }
        HashMap<String, String> data = shareCallback.getMobClickAgentMap();
        if (data != null && data.size() > 0) {
            AnalyticsUtil.logEventData("Um_Event_download_sharePic", data);
        }
    }

    /**
     * A state of 0 shows a button and any other value hides it; with no ShareOptions every button
     * keeps its layout visibility, and the save button is never changed here.
     */
    private void updateButtonVisibility() {
        if (shareOptions != null) {
            weiboButton.setVisibility(shareOptions.getWeiboState() == 0 ? View.VISIBLE : View.GONE);
            wechatButton.setVisibility(shareOptions.getWechatState() == 0 ? View.VISIBLE : View.GONE);
            wechatTimelineButton.setVisibility(shareOptions.getWechatTimelineState() == 0 ? View.VISIBLE : View.GONE);
            qqButton.setVisibility(shareOptions.getQqState() == 0 ? View.VISIBLE : View.GONE);
            qqZoneButton.setVisibility(shareOptions.getQzoneState() == 0 ? View.VISIBLE : View.GONE);
            qrcodeButton.setVisibility(shareOptions.getQrcodeState() == 0 ? View.VISIBLE : View.GONE);
            copyLinkButton.setVisibility(shareOptions.getCopyLinkState() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void initData() {
        // Missing extras leave both fields null, which later null checks handle.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shareOptions = (ShareOptions) bundle.getSerializable(OPTIONS_DATA_KEY);
            shareData = (SocialShareInfo) bundle.getSerializable(SHARE_DATA_KEY);
        }
    }

    private void initListener() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons on this client check that it is installed before anything else; if
                // it is not, they toast and stop before setting a share type.
                if (!ShareHelper.isWeChatInstalled(BasePosterShareActivity.this)) {
                    ToastUtils.postResource(R.string.uninstall_wechat_client);
                    return;
                }
                if (shareData == null) {
                    return;
                }
                // The share type is set before the download so SaveResultTask shares with it once
                // the file is ready; the same value is then logged to analytics.
                shareData.setShareType(-200000);
                downloadPosterIfPermitted(true);
                reportShareButtonType(-200000);
            }
        });

        wechatTimelineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ShareHelper.isWeChatInstalled(BasePosterShareActivity.this)) {
                    ToastUtils.postResource(R.string.uninstall_wechat_client);
                    return;
                }
                if (shareData == null) {
                    return;
                }
                shareData.setShareType(-200001);
                downloadPosterIfPermitted(true);
                reportShareButtonType(-200001);
            }
        });

        // Only this button uses DebouncedClickListener, so its work runs in onDebouncedClick
        // rather than onClick.
        weiboButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (shareData == null) {
                    return;
                }
                shareData.setShareType(-100000);
                downloadPosterIfPermitted(true);
                reportShareButtonType(-100000);
            }
        });

        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareData == null) {
                    return;
                }
                shareData.setShareType(-300000);
                downloadPosterIfPermitted(true);
                reportShareButtonType(-300000);
            }
        });

        qqZoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareData == null) {
                    return;
                }
                shareData.setShareType(-300001);
                downloadPosterIfPermitted(true);
                reportShareButtonType(-300001);
            }
        });

        qrcodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QR code sharing goes straight to ShareToolManager without downloading the
                // poster; shareData is passed as it stands.
                ShareToolManager.getInstance().shareQrCode(BasePosterShareActivity.this, shareData);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save logs the download event first, then downloads with forShare false, which
                // goes through the permission path.
                reportSharePicDownload();
                downloadPosterIfPermitted(false);
            }
        });

        copyLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen closes right after the link is handed to ShareToolManager.
                ShareToolManager.getInstance().shareByShortLink(shareData);
                finish();
            }
        });
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        wechatButton = (ShareButton) findViewById(R.id.social_share_sb_wechat);
        wechatTimelineButton = (ShareButton) findViewById(R.id.social_share_sb_wechat_timeline);
        weiboButton = (ShareButton) findViewById(R.id.radio_share_sb_weibo);
        qqButton = (ShareButton) findViewById(R.id.social_share_sb_qq);
        qrcodeButton = (ShareButton) findViewById(R.id.social_share_sb_qrcode);
        qqZoneButton = (ShareButton) findViewById(R.id.social_share_sb_qq_zone);
        saveButton = (ShareButton) findViewById(R.id.radio_poster_save);
        copyLinkButton = (ShareButton) findViewById(R.id.social_share_copy_link);
        posterPreview = (ImageView) findViewById(R.id.iv_poster_preview);
        cancelButton = (ImageButton) findViewById(R.id.iv_share_cancel);

        // The preview is resized to 280 by 500 dp.
        imageOptions = ImageLoadOptions.create()
                .setResizeSizeDp(280, 500)
                .setCornerRadiusDp(getPlaceholderResId());

        // Without a share scene the preview is left as the layout defines it.
        if (shareData != null && shareData.getShareScene() != null) {
            UxinImageLoader.getInstance().displayWithOptions(posterPreview,
                    shareData.getShareScene().getCardUrl(), imageOptions);
        }

        // The title comes from the overridable getTitleText, so subclasses change only the text.
        titleView.setText(getTitleText());
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }
}
