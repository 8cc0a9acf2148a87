/*
 * Shows a bottom share sheet for a poster card and carries out the chosen share or save. onCreate
 * reads the serialized share data and display options from the intent extras, binds the views,
 * wires the buttons and hides channels according to the options. That order matters because
 * initViews already reads shareData, and the later steps use the bound views. Each social channel
 * button tags shareData with a channel code and downloads the card image into the share directory.
 * PosterSaveCallback then posts the result to the main-looper handler, and PosterSaveTask passes
 * the local file to ShareManager. The save button downloads into the saved-image directory
 * instead, after a storage permission check.
 */
package com.solrino.kilaaudio.thirdplatform.share.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import analytics.EventReporter;
import listener.SafeClickListener;
import track.ShareTrackData;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.leak.DelayedHandler;
import com.solrino.base.utils.encrypt.EncryptUtils;
import com.solrino.base.utils.store.PermissionGrantedCallback;
import com.solrino.base.utils.store.StoragePermissionManager;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.basemodule.view.ShareButton;
import com.solrino.common.commondownload.CommonDownloader;
import com.solrino.common.commondownload.DownloadCallback;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.utils.AppInstallUtils;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.play.PlayFinishEvent;
import com.solrino.router.share.ShareDisplayOptions;
import com.solrino.router.share.SocialShareInfo;
import com.solrino.sharedbox.dynamic.ShareResultEvent;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 海报分享基类，支持子类定制标题、占位图与埋点行为。
 * <p>
 * 子类通过复写以下方法来定制差异化行为：
 * <ul>
 *     <li>{@link #getPlaceholderResId()} - 配图占位图资源 ID</li>
 *     <li>{@link #getShareTitle()} - 分享标题文案</li>
 *     <li>{@link #isTrackingEnabled()} - 是否启用埋点上报</li>
 * </ul>
 */
public abstract class BasePosterShareActivity extends BaseActivity {

    private static final String TAG = "BasePosterShareActivity";
    /**
     * Extra key under which the caller puts a serialized ShareDisplayOptions, read back in
     * initData.
     */
    public static final String OPTIONS_DATA = "options_data";
    /**
     * Extra key under which the caller puts the serialized SocialShareInfo to share.
     */
    public static final String SHARE_DATA = "share_data";

    private TextView titleView;
    private ShareButton wechatButton;
    private ShareButton wechatTimelineButton;
    private ShareButton weiboButton;
    private ShareButton qqButton;
    private ShareButton qqZoneButton;
    private ShareButton qrcodeButton;
    private ShareButton saveButton;
    private ImageView posterPreview;
    private ImageButton cancelButton;

    /**
     * Both stay null when the intent has no extras; the guarded handlers then do nothing.
     */
    private ShareDisplayOptions shareOptions;
    private SocialShareInfo shareData;
    /**
     * Download results are posted through this main-looper handler, so that dialog, toast and
     * share calls run on the UI thread.
     */
    private DelayedHandler handler = new DelayedHandler(Looper.getMainLooper());

    /**
     * 配图占位图资源 ID，子类可复写返回对应的 drawable 资源。
     *
     * @return 资源 ID
     */
    protected int getPlaceholderResId() {
        return R.drawable.bg_placeholder_160_222;
    }

    /**
     * 分享标题文案，子类可复写。
     *
     * @return 标题文案
     */
    protected String getShareTitle() {
        return getString(R.string.share_card);
    }

    /**
     * 是否启用分享埋点上报，默认为 {@code true}，子类可按需关闭。
     *
     * @return {@code true} 表示启用埋点，{@code false} 表示禁用
     */
    protected boolean isTrackingEnabled() {
        return true;
    }

    @Override
    public void finish() {
        // Plays the es_snack_out exit animation with no enter animation, matching the es_snack_in
        // entry used when the sheet is started.
        super.finish();
        overridePendingTransition(0, R.anim.es_snack_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to ShareManager, so that results returned to this
        // activity by other apps reach the share logic.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_poster_share);
        // initData must run first, since initViews loads the preview and listeners act on
        // shareData and shareOptions.
        initData();
        initViews();
        initListener();
        updateButtonVisibility();
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true lets the base class bind this activity to EventBus, which the two
        // @Subscribe methods below rely on.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops the handler's owner when the activity is destroyed; a download finishing later
            // still reaches PosterSaveTask through the handler.
            handler.setOwner(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayFinishEvent playFinishEvent) {
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Registers with ShareManager again each time the activity restarts after being stopped,
        // for example on return from another app.
        ShareManager.getInstance().registerActivity(this);
    }

    @Subscribe
    public void onShareResult(ShareResultEvent event) {
        int resultCode = event.getResultCode();
        // Only the codes -1, 200, 100 and 101 close the sheet; any other result code leaves it
        // open for another try.
        if (resultCode == -1 || resultCode == 200
                || resultCode == 100
                || resultCode == 101) {
            finish();
        }
    }

    private void initData() {
        // A missing extra gives null for that field, and an extra of another type makes the cast
        // throw.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            shareOptions = (ShareDisplayOptions) extras.getSerializable(OPTIONS_DATA);
            shareData = (SocialShareInfo) extras.getSerializable(SHARE_DATA);
        }
    }

    /**
     * The five social buttons follow one pattern: set the channel code, start a public save (which
     * skips the permission check), then report the same code through trackShareButton.
     */
    private void initListener() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both WeChat channels stop here with a toast when the client is not installed,
                // before shareData is touched.
                if (!AppInstallUtils.isWechatInstalled(BasePosterShareActivity.this)) {
                    ToastUtils.showToast(R.string.uninstall_wechat_client);
                    return;
                }
                if (shareData != null) {
                    shareData.setShareChannel(-200000);
                    saveWithPermissionCheck(true);
                    trackShareButton(-200000);
                }
            }
        });
        wechatTimelineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppInstallUtils.isWechatInstalled(BasePosterShareActivity.this)) {
                    ToastUtils.showToast(R.string.uninstall_wechat_client);
                    return;
                }
                if (shareData != null) {
                    shareData.setShareChannel(-200001);
                    saveWithPermissionCheck(true);
                    trackShareButton(-200001);
                }
            }
        });
        // Weibo uses SafeClickListener with onSafeClick, unlike the plain listeners on the other
        // buttons.
        weiboButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (shareData != null) {
                    shareData.setShareChannel(-100000);
                    saveWithPermissionCheck(true);
                    trackShareButton(-100000);
                }
            }
        });
        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareData != null) {
                    shareData.setShareChannel(-300000);
                    saveWithPermissionCheck(true);
                    trackShareButton(-300000);
                }
            }
        });
        qqZoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareData != null) {
                    shareData.setShareChannel(-300001);
                    saveWithPermissionCheck(true);
                    trackShareButton(-300001);
                }
            }
        });
        qrcodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QR code option passes shareData directly to ShareManager's dialog, with no
                // download and no tracking.
                ShareManager.getInstance().showDialog(BasePosterShareActivity.this, shareData);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download event is reported before the private save starts, so it is sent
                // even if permission is then refused.
                trackDownloadPic();
                saveWithPermissionCheck(false);
            }
        });
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        wechatButton = findViewById(R.id.social_share_sb_wechat);
        wechatTimelineButton = findViewById(R.id.social_share_sb_wechat_timeline);
        weiboButton = findViewById(R.id.radio_share_sb_weibo);
        qqButton = findViewById(R.id.social_share_sb_qq);
        qrcodeButton = findViewById(R.id.social_share_sb_qrcode);
        qqZoneButton = findViewById(R.id.social_share_sb_qq_zone);
        saveButton = findViewById(R.id.radio_poster_save);
        posterPreview = findViewById(R.id.iv_poster_preview);
        cancelButton = findViewById(R.id.iv_share_cancel);
        // The preview is requested at 180 by 320 only when poster info exists; otherwise the
        // ImageView keeps its layout content.
        if (shareData != null && shareData.getPosterInfo() != null) {
            ImageLoader.getInstance().loadImage(posterPreview, shareData.getPosterInfo().getCardUrl(), getPlaceholderResId(), 180, 320);
        }
        // Subclasses change this text through getShareTitle.
        titleView.setText(getShareTitle());
    }

    /**
     * Reports the download event with the track parameters unchanged, only when tracking is
     * enabled, track info exists and the parameter map is non-empty.
     */
    private void trackDownloadPic() {
        if (!isTrackingEnabled()) {
            return;
        }
        if (shareData == null) {
            return;
        }
        ShareTrackData trackInfo = shareData.getTrackInfo();
        if (trackInfo == null) {
            return;
        }
        HashMap<String, String> map = trackInfo.getTrackParams();
        if (map != null && map.size() > 0) {
            EventReporter.onEvent("Um_Event_download_sharePic", map);
        }
    }

    /**
     * A public save (share) never asks for permission; a private save runs at once only if
     * permission is already held, otherwise it runs from the grant callback. A refusal leaves the
     * save undone.
     */
    private void saveWithPermissionCheck(final boolean toPublic) {
        if (toPublic || StoragePermissionManager.getInstance().hasStoragePermission()) {
            saveCardImage(toPublic);
        } else {
            // The activity is passed through a SoftReference to the permission request.
            StoragePermissionManager.getInstance()
                    .requestStoragePermission(new SoftReference<Activity>(BasePosterShareActivity.this), true,
                            new PermissionGrantedCallback() {
                                @Override
                                public void granted() {
                                    saveCardImage(toPublic);
                                }
                            });
        }
    }

    /**
     * A flag of 0 shows its channel and any other value hides it; with null options every button
     * keeps its layout visibility.
     */
    private void updateButtonVisibility() {
        if (shareOptions != null) {
            weiboButton.setVisibility(shareOptions.getWeiboShow() == 0 ? View.VISIBLE : View.GONE);
            wechatButton.setVisibility(shareOptions.getWechatShow() == 0 ? View.VISIBLE : View.GONE);
            wechatTimelineButton.setVisibility(shareOptions.getTimelineShow() == 0 ? View.VISIBLE : View.GONE);
            qqButton.setVisibility(shareOptions.getQqShow() == 0 ? View.VISIBLE : View.GONE);
            qqZoneButton.setVisibility(shareOptions.getQzoneShow() == 0 ? View.VISIBLE : View.GONE);
            qrcodeButton.setVisibility(shareOptions.getQrcodeShow() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Puts the channel code, for example "-300000" for QQ, into the map returned by getTrackParams
     * under Um_Key_button_type1, then reports under trackInfo's own event key.
     */
    private void trackShareButton(int channelType) {
        if (!isTrackingEnabled()) {
            return;
        }
        if (shareData == null) {
            return;
        }
        ShareTrackData trackInfo = shareData.getTrackInfo();
        if (trackInfo == null) {
            return;
        }
        HashMap<String, String> map = trackInfo.getTrackParams();
        if (map != null && map.size() > 0) {
            map.put("Um_Key_button_type1", String.valueOf(channelType));
            EventReporter.onEvent(trackInfo.getEventKey(), map);
        }
    }

    private void saveCardImage(boolean toPublic) {
        if (shareData == null || shareData.getPosterInfo() == null) {
            return;
        }
        String cardUrl = shareData.getPosterInfo().getCardUrl();
        // The file name is the MD5 of the URL plus the extension that extractExtension returns,
        // with ".png" as the fallback, so one URL always maps to one file name in each directory.
        String fileName = EncryptUtils.md5(cardUrl) + RadioExtensionKt.extractExtension(cardUrl, ".png");
        // Public saves go to the share image directory, and private saves go to the saved image
        // directory.
        final String filePath = (toPublic ? StoragePaths.getShareImageDir() : StoragePaths.getSavedImageDir()) + File.separator + fileName;
        // The waiting dialog shown here is dismissed only in PosterSaveTask.
        showWaitingDialog();
        Map<String, String> bitmapUrlAndSavePaths = new HashMap<>(2);
        bitmapUrlAndSavePaths.put(cardUrl, filePath);
        // Downloads the single URL-to-path entry; the last two flags are fixed to true and to
        // !toPublic, so they differ between sharing and saving.
        CommonDownloader.getInstance().download(bitmapUrlAndSavePaths, null, true,
                !toPublic, new PosterSaveCallback(this, toPublic, filePath));
    }

    /**
     * Acts only on onAllFinished; the per-URL callbacks are empty, and onStart returns false.
     */
    private static class PosterSaveCallback implements DownloadCallback {
        final BasePosterShareActivity activity;
        final boolean toPublic;
        final String filePath;

        PosterSaveCallback(BasePosterShareActivity activity, boolean toPublic, String filePath) {
            this.activity = activity;
            this.toPublic = toPublic;
            this.filePath = filePath;
        }

        @Override
        public void onAllFinished(boolean success, List<String> succeed, List<String> failed) {
            if (activity.handler != null) {
                // Posts to the main-looper handler instead of touching the UI on the callback's
                // own thread.
                activity.handler.post(new PosterSaveTask(this, success));
            }
        }

        @Override
        public boolean onStart(String url, long currentLength) { return false; }

        @Override
        public void onError(String url, int code, @Nullable String msg) {}

        @Override
        public void onCancel(String url) {}

        @Override
        public void onComplete(String url, String path) {}

        @Override
        public void onProgress(String url, long currentLength, long totalLength) {}

        /**
         * Runs on the main looper and finishes the save or share once the download completes.
         */
        private static class PosterSaveTask implements Runnable {
            final PosterSaveCallback callback;
            final boolean success;

            PosterSaveTask(PosterSaveCallback callback, boolean success) {
                this.callback = callback;
                this.success = success;
            }

            @Override
            public void run() {
                // Skips dismissing the dialog on a destroyed activity, but the toast or share that
                // follows still runs.
                if (!callback.activity.isDestoryed()) {
                    callback.activity.dismissWaitingDialogIfShowing();
                }
                if (success) {
                    // A successful public download records the local path on the poster info,
                    // which shareToPlatform then receives with shareData.
                    if (callback.toPublic) {
                        callback.activity.shareData.getPosterInfo().setImagePath(callback.filePath);
                        ShareManager.getInstance().shareToPlatform(callback.activity,
                                callback.activity.shareData);
                    } else {
                        ToastUtils.showToast(R.string.radio_save_cover_succeed);
                    }
                } else {
                    // A failed download shows share_fail when sharing and audio_save_poster_failed
                    // when saving.
                    ToastUtils.showToast(callback.toPublic ? R.string.share_fail : R.string.audio_save_poster_failed);
                }
            }
        }
    }
}
