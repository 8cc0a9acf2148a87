/*
 * Shows a full-screen dimmed dialog with a screenshot of a caller-supplied anchor view and a row
 * of share buttons, from which the user can save the image to the gallery or share it. Callers set
 * the file path with setScreenshotInfo or setScreenshotInfoWithPayload, optionally call
 * setShareSource and setShareListener, and then call show. show briefly makes the anchor visible,
 * captures it, writes it as PNG on a worker thread and animates the panels in; the save and share
 * buttons later read that same file path. dismiss animates the panels out, then closes the dialog
 * and recycles the bitmap.
 */
package com.solrino.gift.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.basemodule.view.ShareButton;
import com.solrino.common.utils.MediaSaveUtils;
import com.solrino.giftmodule.R;
import com.solrino.router.share.ShareItem;
import com.solrino.sharedbox.identify.utils.ScreenShotUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Locale;

import account.ServiceHub;

import app.log.AppLogger;

public class GrabResultShareDialog extends Dialog {

    /**
     * Called right after a share-target button hands the image to the share service, not when the
     * share itself completes.
     */
    public interface OnShareListener {
        void onShared();
    }

    private final String TAG = "GrabResultShareDialog";

    /**
     * Left at 0 when no setter runs, which mapSceneCode turns into scene code "1".
     */
    private int sceneType = 0;
    private Object payload;
    private long ownerId = 0;
    private long resultId = 0;
    private long secondaryId = 0;
    private int shareSource = 0;

    private View contentView;
    private ImageView screenshotView;
    private View shareButtonsLayout;

    private Activity activity;
    private View anchorView;
    private Bitmap screenshotBitmap;

    /**
     * Set only by the two setScreenshotInfo methods; loadScreenshot, sharing and saving all depend
     * on it, so one of those setters must run before show.
     */
    private String screenshotPath;
    private OnShareListener shareListener;

    public GrabResultShareDialog(Activity activity, View anchorView) {
        super(activity, R.style.dialog_no_title_background);
        this.activity = activity;
        this.anchorView = anchorView;
        this.contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_share_grab_music, null);
        initViews();
    }

    /**
     * 获取截屏, 只获取的是截取动画时的截屏.
     * 因此先要让 anchorView 显示出来.
     */

    private void loadScreenshot() {
        // show makes the anchor visible just before this call, so the capture includes it.
        screenshotBitmap = ScreenShotUtils.captureView(anchorView);
        if (screenshotBitmap != null) {
            screenshotView.setImageBitmap(screenshotBitmap);
            // The bitmap size is known now, but the view's height only after layout, so the width
            // is fixed on the next layout pass; the listener removes itself so it runs once.
            screenshotView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    screenshotView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (screenshotBitmap != null) {
                        int imgHeight = screenshotView.getHeight();
                        int originBmpHeight = screenshotBitmap.getHeight();
                        int originBmpWidth = screenshotBitmap.getWidth();
                        ViewGroup.LayoutParams lp = screenshotView.getLayoutParams();
                        // Width is scaled to keep the bitmap's aspect ratio: a view height of 400
                        // and a 1080x1920 bitmap give 400 / 1920 * 1080 = 225 px.
                        lp.width = (int) ((imgHeight / (float) originBmpHeight) * originBmpWidth);
                        screenshotView.setLayoutParams(lp);
                    }
                }
            });
            // 持久化本地
            ThreadPoolManager.getInstance().postTask(new Runnable() {
                @Override
                public void run() {
                    // The file is opened before the recycled check, so if dismiss has already
                    // recycled the bitmap the file is created or truncated but left empty; PNG is
                    // lossless and Android ignores the quality argument for it.
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(screenshotPath);
                        if (!screenshotBitmap.isRecycled()) {
                            screenshotBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();

                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Turns sceneType into the scene code sent to the share service: 0 and 8 give "1", 17 gives
     * "7", 7 gives "8", and any other value keeps the empty string.
     */
    private String mapSceneCode() {
        String code = "";
        switch (sceneType) {
            case 0:
            case 8:
                code = "1";
                break;

            case 17:
                code = "7";
                break;

            case 7:
                code = "8";
                break;
        }

        return code;
    }

    private void initViews() {
        screenshotView = contentView.findViewById(R.id.iv_screenshot);
        shareButtonsLayout = contentView.findViewById(R.id.ll_share_buttons);
        // Tapping this view closes the dialog through the overridden dismiss, so the exit
        // animation still plays.
        contentView.findViewById(R.id.fl_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 手动添加 保存到相册按钮
        View sbPhone = contentView.findViewById(R.id.social_share_sb_phone);
        // The save runs only from the granted callback, so nothing is saved until storage
        // permission is given.
        sbPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageManager.getInstance().requestStoragePermission(
                        new SoftReference<Activity>(activity), true,
                        new PermissionCallback() {
                            @Override
                            public void granted() {
                                saveToGallery();
                            }
                        });
            }
        });
        LinearLayout shareContainer = contentView.findViewById(R.id.share_container);
        // Emptying the container first leaves the save button at the front, followed by one button
        // per share target in the order the share service returns them.
        shareContainer.removeAllViews();
        shareContainer.addView(sbPhone);

        // 分享平台
        List<ShareItem> shareSocialData = ServiceHub.getInstance().getShareService().getShareTargets(getContext());
        for (int i = 0, c = shareSocialData.size(); i < c; i++) {
            ShareItem item = shareSocialData.get(i);
            ShareButton sbItem = createShareButton(item);
            shareContainer.addView(sbItem);
        }

        contentView.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private ShareButton createShareButton(final ShareItem item) {
        ShareButton sbItem = new ShareButton(getContext());
        sbItem.setContent(StringResUtil.getString(item.getNameRes()), item.getIconRes());
        sbItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity's simple class name is sent as the originating page, together with
                // resultId, the mapped scene code, the saved file path and shareSource.
                String lastPage = "" + activity.getClass().getSimpleName();
                ServiceHub.getInstance().getShareService().share(activity, lastPage, item, resultId,
                        mapSceneCode(), screenshotPath, shareSource);
                if (shareListener != null) {
                    shareListener.onShared();
                }
            }
        });
        return sbItem;
    }

    /**
     * 保存截屏
     */
    private void saveToGallery() {
        // Copies from the file written by loadScreenshot, not from the bitmap; if that file does
        // not exist yet, the method returns without showing any toast.
        String dirPath = MediaSaveUtils.PUBLIC_DIRECTORY;
        String filePath = dirPath + File.separator + System.currentTimeMillis() + ".png";
        File file = new File(screenshotPath);
        if (!file.exists()) {
            return;
        }

        // From Android 10 on, saving goes through MediaSaveUtils; on older releases the file is
        // copied to a timestamp-named PNG in the public directory, and the media scanner is asked
        // to index it so galleries can list it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaSaveUtils.saveImageFile(screenshotPath);
        } else {
            FileUtils.copyFile(screenshotPath, filePath);
            MediaScannerConnection.scanFile(getContext(),
                    new String[]{filePath}, new String[]{ "image/*" },
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            AppLogger.common(TAG, "scan image completed, path:" + path);
                        }
                    });
        }

        // This success toast follows either branch without checking what the save or copy
        // returned.
        ToastUtils.show4(activity.getString(R.string.gift_long_pic_save_success));
    }

    @Override
    public void dismiss() {
        // The anchor is hidden first so it does not show behind the panels as they slide out.
        if (anchorView != null) {
            anchorView.setVisibility(View.INVISIBLE);
        }
        // The buttons slide down 187 dp while the screenshot slides down 40 dp and fades to
        // transparent, all together over 400 ms.
        ObjectAnimator animShare = ObjectAnimator.ofFloat(shareButtonsLayout, "translationY", 0,
                DensityUtils.dpToPx(activity, 187));
        ObjectAnimator animPic = ObjectAnimator.ofFloat(screenshotView, "translationY", 0,
                DensityUtils.dpToPx(activity, 40));
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(screenshotView, "alpha", 1, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animShare, animPic, animAlpha);
        set.setDuration(400);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // The real dismiss runs only once the exit animation ends; it goes through
                    // super because this class's own dismiss would start the animation again. The
                    // bitmap is recycled only after the dialog has closed, and the isRecycled
                    // check stops a repeated dismiss from recycling it twice.
                    GrabResultShareDialog.super.dismiss();
                    if (screenshotBitmap != null && !screenshotBitmap.isRecycled()) {
                        screenshotBitmap.recycle();
                    }
                } catch (Throwable ignored) {
                }
            }
        });
        set.start();
    }

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            // -1 is MATCH_PARENT, so with the decor padding removed the content fills the window,
            // and the screen behind is dimmed to 60 percent.
            window.setLayout(-1, -1);
            window.setDimAmount(0.6f);
        }
    }

    /**
     * 截屏信息
     *
     * @param resultId  结果 ID
     * @param sceneType 场景类型
     */
    public GrabResultShareDialog setScreenshotInfo(long resultId, int sceneType) {
        this.resultId = resultId;
        this.sceneType = sceneType;
        // The name depends only on sceneType and resultId, so showing the same result again
        // overwrites the same file; for example scene 7 and result 42 give screenshot_7_42.png.
        // The fixed locale keeps number formatting independent of the device's locale.
        screenshotPath = StoragePaths.getImageDir() + "/" +
                String.format(Locale.CHINA, "screenshot_%d_%d.png", sceneType, resultId);
        return this;
    }

    public GrabResultShareDialog setScreenshotInfoWithPayload(long resultId, long secondaryId,
                                                              Object payload, int sceneType) {
        this.resultId = resultId;
        this.sceneType = sceneType;
        this.secondaryId = secondaryId;
        this.payload = payload;
        // Adding the current time gives each call its own file, even for the same scene and
        // result.
        this.screenshotPath = StoragePaths.getImageDir() + "/" +
                String.format(Locale.CHINA, "screenshot_%d_%d_%d.png",
                        sceneType, resultId, System.currentTimeMillis());
        return this;
    }

    public GrabResultShareDialog setShareSource(int source) {
        this.shareSource = source;
        return this;
    }

    @Override
    public void show() {
        // The anchor is shown only for as long as loadScreenshot needs to capture it, and is
        // hidden again right after, so these three steps must stay in this order.
        if (anchorView != null) {
            anchorView.setVisibility(View.VISIBLE);
        }

        loadScreenshot();
        if (anchorView != null) {
            anchorView.setVisibility(View.INVISIBLE);
        }
        // The entrance mirrors dismiss: the buttons rise from 187 dp below and the screenshot from
        // 40 dp below while its alpha goes from 0.5 to 1, over 300 ms, started just before the
        // dialog itself is shown.
        ObjectAnimator animShare = ObjectAnimator.ofFloat(shareButtonsLayout, "translationY",
                DensityUtils.dpToPx(activity, 187), 0);
        ObjectAnimator animPic = ObjectAnimator.ofFloat(screenshotView, "translationY",
                DensityUtils.dpToPx(activity, 40), 0);
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(screenshotView, "alpha", 0.5f, 1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animShare, animPic, animAlpha);
        set.setDuration(300);
        set.start();

        super.show();
    }
}
