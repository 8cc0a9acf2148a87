/*
 * Loads bubble animation settings for a lottie id and applies their size and margins to an
 * ImageView. loadBubbleConfig first checks a LongSparseArray cache passed in by the caller. On a
 * miss it looks up the resource folder in the DataLottie table, then decrypts and parses the
 * bubble.json found there and caches the result. applyBubbleLayout turns the dp values of a
 * DataBubbleChild into RelativeLayout parameters, using the same dpToPx conversion.
 */
package bubble;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LongSparseArray;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solrino.base.utils.GsonUtil;
import com.solrino.data.config.BubbleConfigData;
import com.solrino.data.live.bubble.DataBubbleChild;
import com.solrino.db.data.DataLottie;
import com.solrino.db.gen.DaoSession;
import com.solrino.db.gen.DataLottieDao;
import com.solrino.db.greendao.GreenDAOManager;
import com.solrino.sharedbox.lottie.download.LottieEncryptHelper;

import java.io.File;

import app.log.AppLogger;

public class BubbleUtil {
    private static final String TAG = "BasicLoadBubbleUtil";

    /**
     * Returns 0 when the context, its resources or its display metrics are null, so callers get a
     * zero size rather than an exception.
     */
    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            return 0;
        }

        Resources resources = context.getResources();
        if (resources == null) {
            return 0;
        }

        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (metrics == null) {
            return 0;
        }

        // Multiplies by density and truncates toward zero: 24.5 dp at density 2.75 gives 67.375,
        // stored as 67.
        return (int) (dp * metrics.density);
    }

    public static void logResult(boolean debug, String log) {
        if (debug) {
            AppLogger.liveInfo(TAG, log);
        } else {
            AppLogger.radioInfo(TAG, log);
        }
    }

    public static BubbleConfigData loadBubbleConfig(boolean debug,
                                                    LongSparseArray<BubbleConfigData> mBubbleCache,
                                                    long lottieId) {

        // Ids of zero or below, or a missing cache, return null before any database work.
        if (mBubbleCache == null || lottieId <= 0) {
            return null;
        }

        try {

            BubbleConfigData configData;

            // A cache hit returns the cached object itself, so any later change to it is seen by
            // every caller sharing this cache.
            if (mBubbleCache.get(lottieId) != null) {
                configData = mBubbleCache.get(lottieId);
                return configData;
            }

            DaoSession daoSession = GreenDAOManager.getInstance().getDaoSession();
            if (daoSession == null) {
                logResult(debug, "daoSession is null");
                return null;
            }
            DataLottie lottie = daoSession.getDataLottieDao().queryBuilder()
                    .where(DataLottieDao.Properties.lottieId.eq(lottieId)).unique();

            if (lottie == null) {
                logResult(debug, "lottieDao not found the lottieId");
                return null;
            }

            // Both bubble.json and the images folder must sit directly under the stored path; if
            // either is absent nothing is cached, so the lookup repeats on the next call.
            File configFile = new File(lottie.getJsonPath(), "bubble.json");
            File lottieDir = new File(lottie.getJsonPath(), "images");
            // 检查气泡资源目录是否有效
            if (!configFile.exists() || !lottieDir.exists()) {
                logResult(debug, "BubbleRes is not available");
                return null;
            }

            // 读取气泡动画配置json
            String configJson = LottieEncryptHelper.decryptJsonToString(configFile);
            // 文件内容为空直接返回
            if (TextUtils.isEmpty(configJson)) {
                logResult(debug, "configJson is null");
                return null;
            }
            // 解析气泡配置
            configData = GsonUtil.fromJson(configJson, BubbleConfigData.class);
            // 气泡动画素材的上层文件夹路径
            configData.setImagePath(lottie.getJsonPath() + File.separator
                    + "images" + File.separator);

            // Only fully parsed configs are cached; each null return above leaves the cache
            // unchanged.
            mBubbleCache.put(lottieId, configData);
            logResult(debug, configData.toString());
            return configData;

        } catch (Exception e) {
            AppLogger.crash("BubbleRes jsonFormat crash", e);
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 更新气泡布局
     *
     * @param imageView  用于更新布局的视图（父布局须为RelativeLayout）
     * @param bubbleInfo 气泡信息
     * @param child      气泡布局尺寸信息
     */
    public static void applyBubbleLayout(ImageView imageView, BubbleConfigData bubbleInfo,
                                         DataBubbleChild child) {

        if (imageView == null || bubbleInfo == null || child == null) {
            return;
        }

        // 创建布局参数
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                BubbleUtil.dpToPx(imageView.getContext(), child.getWidth()),
                BubbleUtil.dpToPx(imageView.getContext(), child.getHeight()));

        // 按照左边距和底边距（或上边距）布局
        if (child.getLeft() != null) {
            layoutParams.leftMargin = BubbleUtil.dpToPx(imageView.getContext(), child.getLeft());
            if (child.getBottom() != null) {
                // 添加父布局底部对齐规则
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The bottom value is negated, so with ALIGN_PARENT_BOTTOM a positive value moves
                // the view below the parent's bottom edge by that many dp.
                layoutParams.bottomMargin = -BubbleUtil.dpToPx(imageView.getContext(), child.getBottom());
            } else {
                // 按照上边距布局
                layoutParams.topMargin = BubbleUtil.dpToPx(imageView.getContext(), child.getTop());
            }
        }
        // 按照右边距和底边距（或上边距）布局
        else if (child.getRight() != null) {
            // Right is read only when left is null, and it is negated like bottom, pushing the
            // view past the parent's right edge; if neither left nor right is set, only width and
            // height are applied.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = -BubbleUtil.dpToPx(imageView.getContext(), child.getRight());
            if (child.getBottom() != null) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.bottomMargin = -BubbleUtil.dpToPx(imageView.getContext(), child.getBottom());
            } else {
                layoutParams.topMargin = BubbleUtil.dpToPx(imageView.getContext(), child.getTop());
            }
        }

        // 更新布局
        imageView.setLayoutParams(layoutParams);
    }
}
