/*
 * Plays a gift animation from files downloaded earlier. startAnimation looks up the stored record
 * for an id in the greenDAO database, finds data.json and an images folder under its path, and
 * decodes the JSON through LottieEncryptHelper. An image asset delegate reads bitmaps for image
 * layers from that folder on demand, and start and end events are passed on to the caller's
 * Animator listener. Failures reach OnGiftLottieEventListener as text: decryption errors go
 * through reportError, and parse exceptions go to the listener directly.
 */
package com.solrino.gift.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;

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

import java.io.File;

import app.log.AppLogger;

public class LottieGashaponView extends LottieAnimationView {
    private static final String TAG = "LottieGiftView";

    /**
     * Host callbacks. This class calls onPlayLottieErr with a message when resources, decryption
     * or parsing fail.
     */
    public interface OnGiftLottieEventListener {
        void onPlayLottieErr(@NonNull String msg);

        void onClickLottieClose();
    }

    private Context context;
    private long lottieId;

    public LottieGashaponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 播放动画
     *
     * @param lottieId        动画id
     * @param animatorListener 播放时监听器
     * @param giftListener     自定义监听器
     */
    public void startAnimation(long lottieId,
                               Animator.AnimatorListener animatorListener,
                               OnGiftLottieEventListener giftListener) {
        this.lottieId = lottieId;

        // The record for lottieId supplies the directory that holds data.json and images/. When no
        // record exists, the method only logs and returns, without calling the listener.
        DataLottie dataLottie = GreenDAOManager.getInstance().getDaoSession().getDataLottieDao()
                .queryBuilder().where(DataLottieDao.Properties.lottieId.eq(lottieId)).unique();

        if (dataLottie == null) {
            AppLogger.common(TAG, "not this lottie res");
            return;
        }
        File jsonFile = new File(dataLottie.getJsonPath(), "data.json");
        File imagesDirFile = new File(dataLottie.getJsonPath(), "images");


        // 资源缺失时仅在有监听器的情况下回调错误并返回
        if (!jsonFile.exists() || !imagesDirFile.exists()) {
            if (giftListener != null) {
                giftListener.onPlayLottieErr("lottie resource is not available");
                return;
            }
        }
        final String imagesPath = imagesDirFile.getAbsolutePath();
        // Safe mode is switched on only from API 28 up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setSafeMode(true);
        }

        setRenderMode(RenderMode.HARDWARE);
        // Only start and end are passed on to the caller's listener, and only when it is not null;
        // cancel and repeat are not passed on.
        addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (animatorListener != null) {
                    animatorListener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (animatorListener != null) {
                    animatorListener.onAnimationStart(animation);
                }
            }
        });
        setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset lottieImageAsset) {
                // Called for each image asset, this decodes the file named by the asset from the
                // images folder, so a missing file yields a null bitmap. On low memory RGB_565
                // uses 2 bytes per pixel instead of the 4 of the default ARGB_8888, so a 400x400
                // frame takes 320,000 bytes rather than 640,000.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScaled = true;
                options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
                if (DeviceUtils.isMemoryLow()) {
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(imagesPath + File.separator
                        + lottieImageAsset.getFileName(), options);
                return bitmap;
            }
        });
        // Decryption failures go to reportError. A null result means nothing was read and the
        // view stays as it was. The helper parses synchronously and returns a LottieResult: its
        // value is the composition the task listener used to receive, its exception a parse failure.
        LottieResult<LottieComposition> result = LottieEncryptHelper.decryptJsonComposition(
                jsonFile, true, e -> reportError(giftListener, e));
        if (result == null) {
            return;
        }
        LottieComposition composition = result.getValue();
        // With no composition, the parse exception's text goes to the listener when both exist,
        // and the method stops without showing the view.
        if (composition == null) {
            Throwable error = result.getException();
            if (error != null && giftListener != null) {
                giftListener.onPlayLottieErr(error.toString());
            }
            return;
        }
        // The view is made visible before the composition is set and playback starts.
        setVisibility(View.VISIBLE);
        setComposition(composition);
        playAnimation();
    }

    public LottieGashaponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieGashaponView(Context context) {
        super(context);
    }

    /**
     * Sends the exception's text to the listener; with a null listener the error is dropped.
     */
    private static void reportError(OnGiftLottieEventListener giftListener, Exception e) {
        if (giftListener == null) {
            return;
        }
        giftListener.onPlayLottieErr(e.toString());
    }

}
