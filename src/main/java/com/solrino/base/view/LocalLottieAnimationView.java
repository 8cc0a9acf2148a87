/*
 * Loads a Lottie animation from a local folder recorded in the database under a numeric id; the
 * folder must hold data.json and an images directory. The JSON is parsed asynchronously by
 * LottieCompositionFactory, while an ImageAssetDelegate decodes each referenced image from the
 * images directory when asked. On success the composition is installed from frame 0, the view
 * becomes visible and playback can be started on the next loop. Missing records or files are
 * reported through the listener's onAnimationCancel with a null animation.
 */
package com.solrino.base.view;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.RenderMode;
import com.solrino.base.bean.dbdata.DataLottie;
import com.solrino.base.db.greendao.gen.DataLottieDao;
import com.solrino.base.log.Logger;
import com.solrino.base.manage.database.DatabaseManager;
import com.solrino.base.utils.device.DeviceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 扩展{@link LottieAnimationView} 支持从本地目录读取Json动画数据和images图片动画
 *
 * @see LottieAnimationView
 */
public class LocalLottieAnimationView extends LottieAnimationView {

    private static final String TAG = "LocalLottieAnimationView";

    private boolean autoStart = true;

    public LocalLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LocalLottieAnimationView(Context context) {
        this(context, null);
    }

    public LocalLottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 加载动画资源文件
     * <p>
     * 包括本地目录下的 json动画数据文件 和 images 目录下的帧动画图片文件
     *
     * @param dataLottieId 动画资源 id
     * @param listener     callBack
     * @param autoStart    true：刷新完成后自动启动动画
     */
    public void loadLottie(long dataLottieId, AnimatorListenerAdapter listener, boolean autoStart) {
        // Looks up the single DataLottie row whose lottieId matches; a missing row ends the load
        // early.
        DataLottie dataLottie = DatabaseManager.getInstance().getDaoSession().getDataLottieDao().queryBuilder().where(DataLottieDao.Properties.lottieId.eq(dataLottieId)).unique();
        if (null == dataLottie) {
            Logger.log(TAG, "Could not find the corresponding resources , lottieId : " + dataLottieId);
            if (null != listener) {
                listener.onAnimationCancel(null);
            }
            return;
        }
        // Both entries sit directly under the stored path, as path/data.json and path/images.
        File jsonFile = new File(dataLottie.getJsonPath(), "data.json");
        File imagesDirectory = new File(dataLottie.getJsonPath(), "images");
        if (!jsonFile.exists() || !imagesDirectory.exists()) {
            Logger.log(TAG, "jsonFile or imagesDir resource is not available");
            if (null != listener) {
                listener.onAnimationCancel(null);
            }
            return;
        }
        // The stream can still fail to open after the exists check, for example on a permission
        // error, so the null check below covers that case too.
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(jsonFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.log(TAG, e.getMessage());
        }

        if (null == fileInputStream) {
            Logger.log(TAG, "jsonFile not exit");
            if (null != listener) {
                listener.onAnimationCancel(null);
            }
            return;
        }
        final String imagesPath = imagesDirectory.getAbsolutePath();
        // Safe mode is switched on only from Android 9 (API 28) upward; hardware rendering is
        // requested on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setSafeMode(true);
        }
        setRenderMode(RenderMode.HARDWARE);
        if (null != listener) {
            a(listener);
        }
        // The delegate is asked for bitmaps while the composition draws, so each image is read
        // from disk by decodeAsset rather than from app assets.
        setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                 return decodeAsset(asset, imagesPath);
            }
        });
        // A null cache key keeps the parsed composition out of Lottie's cache; only a success
        // listener is attached.
        LottieCompositionFactory.fromJsonInputStream(fileInputStream, null).addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition composition) {
                j();
                // Progress is reset before the new composition is set so playback starts from the
                // first frame.
                setProgress(0f);
                setComposition(composition);
                if (autoStart) {
                    // 异步执行 autoStart
                    post(new Runnable() {
                        @Override
                        public void run() {
                            d();
                        }
                    });
                }
                setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean isShown() {
        // Counts the view as shown only if the default check passes and its own visibility is
        // VISIBLE.
        return super.isShown() && getVisibility() == View.VISIBLE;
    }

    /**
     * Returns null when the file is missing or cannot be decoded, which BitmapFactory signals with
     * null.
     */
    private Bitmap decodeAsset(LottieImageAsset asset, String imagesPath) {
        Bitmap bitmap;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = true;
        // The source density is declared as the default 160 dpi, so the decoder treats the images
        // as mdpi.
        opts.inDensity = DisplayMetrics.DENSITY_DEFAULT;
        if (DeviceUtils.isLowEndDevice()) {
            // RGB_565 drops the alpha channel and halves memory against the default ARGB_8888: a
            // 500x500 image takes 500,000 bytes instead of 1,000,000.
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        // The file path joins the images directory with the value taken from the asset.
        bitmap = BitmapFactory.decodeFile(imagesPath + File.separator + asset.d(), opts);
        return bitmap;
    }
}
