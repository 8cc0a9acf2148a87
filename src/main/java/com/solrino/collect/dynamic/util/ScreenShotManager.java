/*
 * Watches the external image media store and reports new screenshots to a listener. create,
 * startWatching and stopWatching throw unless they are called on the main thread. startWatching
 * records a start time and registers an observer that holds the manager weakly. On each change the
 * manager queries the newest row, reads its path, time taken and size, then filters it by age, by
 * size against the screen, and by path keywords. checkCallback drops paths already reported.
 * release stops watching and clears the listener and context, so it must be the last call.
 */
package com.solrino.collect.dynamic.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 监测截屏事件
 */
public class ScreenShotManager {

    private static final String TAG = "ScreenShotManager";
    /**
     * 读取媒体数据库时需要读取的列
     */
    private static final String[] PROJECTION_BASIC = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN
    };

    /**
     * Width and height are requested as well. If the provider returns no such columns, the index
     * lookups give -1 and the size is decoded from the file instead.
     */
    private static final String[] PROJECTION_SIZE = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT
    };
    /**
     * 截屏依据中的路径判断关键字
     */
    private static final String[] SCREENSHOT_KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap", "截屏"
    };
    /**
     * Static, so it is computed once by the first instance and shared afterwards. It is null when
     * the lookup failed, and then the size check is skipped.
     */
    private static Point screenSize;
    private Context context;
    private ScreenShotObserver observer;
    private OnShotListener listener;
    /**
     * Paths already passed to the listener, capped by checkCallback.
     */
    private final List<String> recentPaths = new ArrayList<>();
    /**
     * Bound to the main looper, so observer callbacks and the media query run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Milliseconds when watching began. Rows taken earlier are rejected. It is reset to 0 on stop.
     */
    private long startTime;

    private ScreenShotManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The context must not be null.");
        }

        // Holds the application context rather than the given one, so the manager does not keep a
        // shorter-lived context such as an activity alive.
        this.context = context.getApplicationContext();

        if (screenSize == null) {
            screenSize = getRealScreenSize();

            if (screenSize != null) {
                Log.d(TAG, "Screen Real Size: " + screenSize.x + " * " + screenSize.y);
            } else {
                Log.w(TAG, "Get screen real size failed.");
            }
        }
    }

    public static ScreenShotManager create(Context context) {
        checkMainThread();
        return new ScreenShotManager(context);
    }

    private static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
            String methodMsg;
            // The message uses one frame of the current stack when at least four frames exist;
            // otherwise it is null.
            if (stacks != null && stacks.length >= 4) {
                methodMsg = stacks[3].toString();
            } else {
                methodMsg = null;
            }

            throw new IllegalStateException("Call the method must be in main thread: " + methodMsg);
        }
    }

    public void release() {
        // Must run before context is cleared, because unregistering needs the content resolver.
        stopWatching();
        listener = null;
        context = null;
    }

    // 设置截屏监听器
    public void setOnShotListener(OnShotListener listener) {
        this.listener = listener;
    }

    // 开始监测媒体库变化，变化后会走设置的监听器，不再监测需要调用 stopWatching()
    public void startWatching() {
        checkMainThread();
        // Clearing first means paths reported in an earlier session can be reported again.
        recentPaths.clear();
        startTime = System.currentTimeMillis();

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        observer = new ScreenShotObserver(ScreenShotManager.this, uri, handler);
        // Passing true for descendants makes changes under sub-URIs of the images URI trigger the
        // observer too.
        context.getContentResolver().registerContentObserver(uri, true, observer);
    }

    public void stopWatching() {
        checkMainThread();

        // Safe to call when not watching: with no observer it only resets the time and the path
        // list.
        if (observer != null) {
            try {
                context.getContentResolver().unregisterContentObserver(observer);
            } catch (Exception e) {
                e.printStackTrace();
            }
            observer = null;
        }
        startTime = 0;

        recentPaths.clear();
    }

    /**
     * 媒体库改变时调用，这里进行截屏事件判断，如果满足就发通知
     */
    private void handleMediaContentChange(Uri contentUri) {
        Cursor cursor = null;
        try {
            // Only the newest row by date_added is read. Rows are sorted newest first and only the
            // first one is used.
            cursor = context.getContentResolver().query(
                    contentUri, PROJECTION_SIZE, null, null, "date_added desc");

            // A null cursor or an empty result ends the check without calling the listener.
            if (cursor == null) {
                Log.e(TAG, "Deviant logic.");
                return;
            }
            if (!cursor.moveToFirst()) {
                Log.d(TAG, "Cursor no data.");
                return;
            }

            // 获取媒体属性数据
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
            int widthIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH);
            int heightIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT);

            String data = cursor.getString(dataIndex);
            long dateTaken = cursor.getLong(dateTakenIndex);
            int width;
            int height;

            if (widthIndex >= 0 && heightIndex >= 0) {
                // 有宽高列时直接读取
                width = cursor.getInt(widthIndex);
                height = cursor.getInt(heightIndex);
            } else {
                // 否则需要自己读文件
                Point size = decodeImageSize(data);
                width = size.x;
                height = size.y;
            }

            handleScreenshot(data, dateTaken, width, height);

        } catch (Exception e) {
            // Any failure in the query or in reading columns is printed and swallowed, and the
            // cursor is still closed in finally.
            e.printStackTrace();

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * 校验截屏事件是否满足条件，满足就回调给监听器
     */
    private void handleScreenshot(String data, long dateTaken, int width, int height) {
        if (isScreenshot(data, dateTaken, width, height)) {
            Log.d(TAG, "ScreenShot: path = " + data + "; size = " + width + " * " + height
                    + "; date = " + dateTaken);

            // The duplicate check runs only for rows that passed every screenshot rule.
            if (listener != null && !checkCallback(data)) {
                listener.onShot(data);
            }
        } else {
            // 如果在观察区间媒体数据库有数据改变，又不符合截屏规则，则输出到 log 待分析
            Log.w(TAG, "Media content changed, but not screenshot: path = " + data
                    + "; size = " + width + " * " + height + "; date = " + dateTaken);
        }
    }

    private boolean checkCallback(String path) {
        if (recentPaths.contains(path)) {
            // 如果回调过就不再回调
            return true;
        }

        // At 20 stored paths the five oldest are removed before adding, so the list goes from 20
        // to 16.
        if (recentPaths.size() >= 20) {
            // 防止集合过大，每次删除前5个
            for (int i = 0; i < 5; i++) {
                recentPaths.remove(0);
            }
        }
        recentPaths.add(path);
        return false;
    }

    /**
     * 判断指定的数据行是否符合截屏条件.
     * <p>
     * 系统截屏条件:
     * 1.  开始监测后 10 秒内加入媒体库的数据
     * 2.  尺寸小于等于屏幕尺寸
     * 3.  校验专属关键字
     */
    private boolean isScreenshot(String path, long dateTaken, int width, int height) {
        // Example: with startTime 1000, a row taken at 900 is rejected, and so is one taken 12000
        // ms before now.
        if (dateTaken < startTime || System.currentTimeMillis() - dateTaken > 10 * 1000L) {
            // 10秒外的媒体内容
            return false;
        }

        // A row is rejected only when it fits the screen in neither orientation. Example: on a
        // 1080x2400 screen a 2400x1080 image passes, but a 1440x2560 one fails.
        if (screenSize != null && ((width > screenSize.x || height > screenSize.y)
                && (height > screenSize.x || width > screenSize.y))) {
            // 截屏尺寸应与屏幕分辨率匹配
            return false;
        }

        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // Every keyword is lowercase, so lowering the path makes the match ignore case.
        String lowerPath = path.toLowerCase();
        for (String keyWork : SCREENSHOT_KEYWORDS) {
            if (lowerPath.contains(keyWork)) {
                // 如果路径包含关键字，则认定为截屏
                return true;
            }
        }

        return false;
    }

    /**
     * 获取图的宽高
     */
    private Point decodeImageSize(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return new Point(options.outWidth, options.outHeight);
    }

    /**
     * 获取屏幕尺寸，底部有虚拟按键的手机这个值会包含虚拟按键
     */
    private Point getRealScreenSize() {
        Point point = null;
        try {
            point = new Point();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // getRealSize includes areas such as the navigation bar, not only the app window.
            windowManager.getDefaultDisplay().getRealSize(point);
        } catch (Exception e) {
            e.printStackTrace();
            point = null;
        }

        return point;
    }

    /* 监测本地图片媒体数据库的改变，如果改变
     * 就进行截屏判断，如果是截屏则发出通知*/
    private static class ScreenShotObserver extends ContentObserver {
        /**
         * The weak reference keeps the observer from holding the manager alive. Once the manager
         * is collected, changes are ignored.
         */
        private WeakReference<ScreenShotManager> managerRef;
        private Uri uri;

        public ScreenShotObserver(ScreenShotManager manager, Uri uri, Handler handle) {
            super(handle);
            managerRef = new WeakReference<>(manager);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (managerRef == null) {
                return;
            }

            ScreenShotManager manager = managerRef.get();
            if (manager == null) {
                return;
            }

            manager.handleMediaContentChange(uri);
        }

        /**
         * This constructor leaves managerRef null, so onChange returns without doing anything.
         */
        public ScreenShotObserver(Uri uri, Handler handle) {
            super(handle);
            this.uri = uri;
        }
    }

    /**
     * 截屏时回调监听器
     */
    public interface OnShotListener {
        public void onShot(String imagePath);
    }

}
