/*
 * Plays a Lottie animation kept on local storage, using the row that greenDAO stores for a given
 * id. playLocalLottie looks up the row and checks that the row's directory holds data.json and an
 * images folder. It then sets up rendering, attaches the caller's listener and an image delegate
 * that decodes files from that folder. The JSON is decrypted into a composition, shown, and
 * optionally started, and the row's last-use time is saved. Each failure along the way is reported
 * by calling the listener's onAnimationCancel with null rather than by throwing.
 */
package com.solrino.basemodule.view;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.RenderMode;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.db.data.DataLottie;
import com.solrino.db.gen.DataLottieDao;
import com.solrino.db.greendao.GreenDAOManager;
import com.solrino.sharedbox.lottie.download.LottieEncryptHelper;

import app.log.AppLogger;

import java.io.File;

import org.greenrobot.greendao.AbstractDao;

public class LocalLottieAnimationView extends LottieAnimationView {

    private static final String TAG = "LocalLottieAnimationView";
    private boolean localEnabled = true;

    public LocalLottieAnimationView(Context context) {
        this(context, null);
    }

    public LocalLottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reports the view as shown only when the base check passes and its own visibility is VISIBLE.
     */
    @Override
    public boolean isShown() {
        return super.isShown() && getVisibility() == VISIBLE;
    }

    /**
     * The database query, the file checks and the decryption all run on the calling thread before
     * this returns; only playAnimation is deferred.
     */
    public void playLocalLottie(long localId, final AnimatorListenerAdapter animatorListener,
                                final boolean needAutoStart) {
        AbstractDao lottieDao = GreenDAOManager.getInstance().getDaoSession().getDataLottieDao();
        DataLottie dataLottie = (DataLottie) lottieDao.queryBuilder()
                .where(DataLottieDao.Properties.lottieId.eq(localId)).unique();
        // No row for this id: the listener is told the animation was cancelled, and nothing is
        // changed on the view.
        if (dataLottie == null) {
            AppLogger.log("LocalLottieAnimationView", "Could not find the corresponding resources , lottieId : " + localId);
            if (animatorListener != null) {
                animatorListener.onAnimationCancel(null);
            }
            return;
        }
        // The row's JSON path is a directory that must hold data.json and an images subfolder.
        File jsonFile = new File(dataLottie.getJsonPath(), "data.json");
        final File imagesDir = new File(dataLottie.getJsonPath(), "images");

        if (!jsonFile.exists() || !imagesDir.exists()) {
            AppLogger.log("LocalLottieAnimationView", "jsonFile or imagesDir resource is not available");
            if (animatorListener != null) {
                animatorListener.onAnimationCancel(null);
            }
            return;
        }
        final String imagesPath = imagesDir.getAbsolutePath();
        // Safe mode is only turned on from API 28 upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setSafeMode(true);
        }
        setRenderMode(RenderMode.HARDWARE);
        if (animatorListener != null) {
            // The listener is attached before loading, so a later cancellation or the animation's
            // own events reach it.
            addAnimatorListener(animatorListener);
        }
        // Lottie asks this delegate for each image asset, and the bitmap is decoded from the
        // images folder by the asset's file name.
        setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                return decodeBitmap(asset, imagesPath);
            }
        });
        // A decrypt error only cancels the listener; a null result returns with the listener already
        // attached and the last-use time not updated. A parse error in the result cancels it too.
        LottieResult<LottieComposition> compositionResult = LottieEncryptHelper
                .decryptJsonComposition(jsonFile, false, error -> cancelOnError(animatorListener, error));
        if (compositionResult == null) {
            return;
        }

        final LottieComposition lottieComposition = compositionResult.getValue();
        if (lottieComposition == null) {
            // Only an Exception result triggers a cancel; any other throwable, or none at all,
            // leaves the listener without a callback.
            if (compositionResult.getException() instanceof Exception) {
                cancelOnError(animatorListener, (Exception) compositionResult.getException());
            }
        } else {
                // Any running animation is stopped and progress reset to 0 before the new
                // composition is set, so it starts from its first frame.
                cancelAnimation();
                setProgress(0);
                setComposition(lottieComposition);
                if (needAutoStart) {
                    // Posting defers the start until the current message has finished, after the
                    // composition is set and the view is made visible.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            playAnimation();
                        }
                    });
                }
                setVisibility(VISIBLE);
        }

        // The last-use time is stored once a result exists, whether or not it loaded; a failed
        // update is only logged.
        try {
            dataLottie.setLastUseTime(System.currentTimeMillis());
            lottieDao.update(dataLottie);
        } catch (Exception e) {
            AppLogger.logError("LocalLottieAnimationView startLocalLottieAnimation() lottieDao.update", e);
        }
    }

    /**
     * Decodes one image asset from disk; decodeFile returns null if the file is missing or cannot
     * be decoded.
     */
    private Bitmap decodeBitmap(LottieImageAsset asset, String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = true;
        options.inDensity = 160;
        // On low memory RGB_565 uses 2 bytes per pixel instead of 4, and drops alpha.
        if (DeviceUtils.isMemoryLow()) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath + File.separator + asset.getFileName(), options);
        return bitmap;
    }

    /**
     * The error is not logged or passed on; the listener only gets onAnimationCancel with a null
     * animator.
     */
    private static void cancelOnError(@Nullable AnimatorListenerAdapter listener, @NonNull final Exception error) {
        if (listener != null) {
            listener.onAnimationCancel(null);
        }
    }
}
