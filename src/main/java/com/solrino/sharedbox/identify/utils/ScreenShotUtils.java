/*
 * Renders an activity's window or a single view into bitmaps, builds QR code bitmaps with an
 * optional centred watermark, and composes share images from them. captureActivity crops off the
 * status bar and halves the size of the screenshot. captureMergedBitmap then decodes a bottom
 * banner resource, draws a QR code onto it through drawQrOverlay (which calls createQrCode, which
 * calls drawWatermark), and paints that banner over the bottom rows of the screenshot with
 * appendBottom. Intermediate bitmaps are recycled once their pixels have been drawn elsewhere.
 * saveBitmap writes a bitmap to PNG on a pool thread and reports the outcome through
 * ScreenShotCallback.
 */
package com.solrino.sharedbox.identify.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.utils.ImageUtil;
import com.solrino.sharedbox.R;

import app.log.AppLogger;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ScreenShotUtils {
    private static final String TAG = "ScreenShotUtils";

    /**
     * Returns null for a null or zero-sized source and returns the source unchanged for a null or
     * zero-sized watermark. Otherwise it returns a new ARGB_8888 copy of the source with the
     * watermark scaled to one fifth of the source width and centred on it.
     */
    private static Bitmap drawWatermark(Bitmap bitmap, Bitmap watermarkBitmap) {
        Bitmap sourceBitmap = bitmap;
        if (sourceBitmap == null) {
            return null;
        }
        if (watermarkBitmap == null) {
            return bitmap;
        }
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        int ww = watermarkBitmap.getWidth();
        int wh = watermarkBitmap.getHeight();
        if(w == 0 || h ==0){
            return null;
        }
        if(ww ==0 || wh ==0){
            return bitmap;
        }
        // The factor that makes the watermark one fifth of the source width, e.g. source 500 wide,
        // watermark 200 wide gives 500/5/200 = 0.5, so the watermark is drawn 100px wide;
        // multiplying by 1.0f keeps the division from truncating to 0.
        float scale=w*1.0f/5/ww;
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);//创建一个新的和SRC长度宽度一样的位图
        try{
            Canvas cv = new Canvas(newb);
            cv.drawBitmap(sourceBitmap, 0, 0, null);//在 0，0坐标开始画入src

            // 以原图中心为缩放中心，使水印宽度为原图的五分之一
            cv.scale(scale,scale,w/2,h/2);
            // Before scaling, this top-left corner would centre the watermark; because the canvas
            // is scaled about the source centre, the centre point stays fixed and the smaller
            // watermark stays centred.
            cv.drawBitmap(watermarkBitmap, (w-ww)/2,
                (h-wh)/2,null);//在src的中心画入水印
            cv.save();
            cv.restore();
            return newb;
        }catch (Exception ex){
            ex.getStackTrace();
        }
        return null;
    }

    /**
     * Returns null for null or empty text; a non-null bm is drawn over the middle of the code, and
     * error correction level H tolerates roughly 30% damaged codewords, which leaves room for that
     * overlay.
     */
    public static Bitmap createQrCode(String text, int width, int height, Bitmap bm) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>(8);
        // 设置二维码字符集
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        //L:7%  M:15% Q:25% H:30%
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // 设置二维码边距
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix bitMatrix = new QRCodeWriter().encode(text,
                    BarcodeFormat.QR_CODE,
                    width, height,
                    hints);
            // Row-major ARGB buffer: row i, column j sits at i*width+j, e.g. width 300 puts x=5,
            // y=2 at index 605; bitMatrix.get takes x (column) first, hence get(j, i).
            int[] pixels = new int[width * height];

            for (int i = 0; i < height; ++i) {
                for (int j = 0; j < width; ++j) {
                    if (bitMatrix.get(j, i)) {
                        pixels[i * width + j] = 0xff000000;
                    } else {
                        pixels[i * width + j] = 0xffffffff;
                    }
                }
            }
            Bitmap qrCodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Stride equals width because the buffer has no padding between rows.
            qrCodeBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (bm == null) {
                return qrCodeBitmap;
            }
            return drawWatermark(qrCodeBitmap, bm);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Draws the view at its current laid-out size; a zero width or height makes createBitmap
     * throw, which is caught, so the result is null.
     */
    public static Bitmap captureView(View v) {
        Bitmap b = null;
        try {
            b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.draw(c);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return b;
    }

    /**
     * Always crops the status bar and shows a toast on failure only when asked.
     */
    public static Bitmap captureScreen(Activity activity, boolean showToastOnError) {
        return captureActivity(activity, showToastOnError, true);
    }

    /**
     * 截屏
     *
     * @param showToastOnError 失败时是否提示
     * @param hideStatusBar    是否裁掉状态栏
     * @return 缩小一半的截图，失败返回 null
     */
    public static Bitmap captureActivity(Activity activity, boolean showToastOnError, boolean hideStatusBar) {
        if (activity == null) {
            return null;
        }
        Bitmap b = null, retb = null;
        try {
            View chs = activity.getWindow().getDecorView();
            View rooV = chs.getRootView();
            // The drawing cache must be enabled and built before getDrawingCache can return a
            // bitmap of the whole root view.
            rooV.setDrawingCacheEnabled(true);
            rooV.buildDrawingCache(true);
            int topHeight = 0;
            if (hideStatusBar) {
                topHeight = DensityUtils.getStatusBarHeight(activity);
            }
            b = rooV.getDrawingCache();
            Matrix m = new Matrix();
            m.setScale(0.5f, 0.5f);
            // Skips topHeight rows and halves both sides with filtering, e.g. a 1080x2340 cache
            // with a 60px status bar gives a 1080x2280 region and a 540x1140 result. The 0.5
            // matrix is not the identity, so retb is always a new bitmap, separate from the cache.
            retb = Bitmap.createBitmap(b, 0, topHeight, b.getWidth(), b.getHeight() - topHeight, m, true);
            // Switching the cache off after the copy has been made frees the cached drawing.
            rooV.setDrawingCacheEnabled(false);
            AppLogger.common(TAG, "generScreenShot success");
        } catch (Throwable t) {
            AppLogger.common(TAG, "generScreenShot fault:" + t);
            t.printStackTrace();
            if (showToastOnError) {
                ToastUtils.show4(activity.getString(R.string.screenshot_failed));
            }
        } finally {
            // Runs on success and failure; recycling b is possible because retb never shares its
            // pixels.
            if (b != null && !b.isRecycled()) {
                b.recycle();
            }
        }
        return retb;
    }

    /**
     * quality is passed to JPEG compression (0 to 100); the capture is recycled after compressing,
     * so only the returned bytes outlive the call.
     */
    public static byte[] captureJpeg(Activity activity, int quality) {
        Bitmap bitmap = captureScreen(activity, false);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /**
     * The returned image comes from captureMerged, which takes its own capture. The first capture
     * and logoBit only gate the result: if either is null the method returns null, and otherwise
     * both are recycled.
     */
    public static Bitmap generateShareImage(Activity activity, int size, int height, String picUrl, Bitmap logo) {

        Bitmap bitmap = captureScreen(activity, true);
        if (bitmap == null) {
            return null;
        }
        Bitmap bu = captureMerged(activity, picUrl, logo);
        Bitmap logoBit = ScreenShotUtils.createQrCode(picUrl, size, size, logo);
        if (logoBit == null) {
            return null;
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (!logoBit.isRecycled()) {
            logoBit.recycle();
        }
        return bu == null ? null : bu;
    }


    /**
     * Scales newchild by parent width over child width, so e.g. a 1080-wide child on a 540-wide
     * parent uses ratio 0.5. The result keeps the parent's height, so the child covers the
     * parent's bottom rows instead of extending the image.
     */
    public static Bitmap appendBottom(Bitmap parent, Bitmap newchild) {
        Bitmap logoBitmap = ImageUtil.scaleBitmapByRatio(newchild,
                (float) parent.getWidth() / (float) newchild.getWidth());

        Bitmap merged = Bitmap.createBitmap(parent.getWidth(),
                parent.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas cs = new Canvas(merged);
        cs.drawBitmap(parent, 0, 0, null);
        cs.drawBitmap(logoBitmap, 0, parent.getHeight() - logoBitmap.getHeight(), null);
        return merged;
    }

    /**
     * Draws qrCorner flush against the right edge, raised qrOffset dp above the bottom, then draws
     * an icon resource horizontally centred above it. The result is null if anything fails before
     * the output bitmap is created.
     */
    private static Bitmap addQrCorner(Context context, Bitmap mainBitmap, Bitmap qrCorner, int qrOffset) {
        int marginRight = 0;

        Bitmap bitmap = null;

        try {


            Bitmap iconQrCodeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_qr_code_expression);

            int qrCodeWidth = qrCorner.getWidth();
            int qrCodeHeight = qrCorner.getHeight();

            // 创建一个和 bitmap 相同大小的 bitmap

            marginRight = mainBitmap.getWidth() - qrCodeWidth;
            // Top of the QR image, e.g. main height 1000, QR height 200 and 10dp at density 3
            // (30px) give y = 770.
            int finalHeight = (mainBitmap.getHeight() - qrCodeHeight - DensityUtils.dip2px(context, qrOffset));
            bitmap = Bitmap.createBitmap(mainBitmap.getWidth(), mainBitmap.getHeight(), mainBitmap.getConfig());
            // 创建一个 canvas 并且 pin 上 bitmap
            Canvas canvas = new Canvas(bitmap);
            // 把 mainBitmap 画到画布上
            canvas.drawBitmap(mainBitmap, new Matrix(), null);

            canvas.drawBitmap(qrCorner, marginRight, finalHeight, null);
            // Centres the icon on the QR code's horizontal middle and lowers it 2dp, so it
            // overlaps the QR code's top edge.
            canvas.drawBitmap(iconQrCodeBitmap, marginRight + (qrCodeWidth / 2) - (iconQrCodeBitmap.getWidth() / 2), finalHeight - iconQrCodeBitmap.getHeight()
                    + DensityUtils.dip2px(context, 2f), null);
            if (!iconQrCodeBitmap.isRecycled()) {

                iconQrCodeBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Margins and offsets are in dp. The QR side is the parent height minus two margins, e.g.
     * parent 200px high with 11dp at density 2 (22px) gives a 156px code, drawn with its top-left
     * corner at the offset point. Returns null when the QR code cannot be built.
     */
    public static Bitmap drawQrOverlay(Context ctx, Bitmap parent, Bitmap userIcon, String codeContent, int margin, int offsetx, int offsetTop) {
        int qrMargin = DensityUtils.dip2px(ctx, margin);
        int qroffsetx = DensityUtils.dip2px(ctx, offsetx);
        int qroffsetTop = DensityUtils.dip2px(ctx, offsetTop);
        int qrCodeSize = parent.getHeight() - qrMargin * 2;

        Bitmap qrCodeBitmap = ScreenShotUtils.createQrCode(codeContent, qrCodeSize, qrCodeSize, userIcon);
        if (qrCodeBitmap == null) {
            return null;
        }

        // 二维码尺寸不符时按比例缩放
        if (qrCodeSize != qrCodeBitmap.getHeight()) {
            float ratio = (float) qrCodeSize / (float) qrCodeBitmap.getHeight();
            qrCodeBitmap = ImageUtil.scaleBitmapByRatio(qrCodeBitmap, ratio);
        }

        // ARGB_4444 stores 16 bits per pixel, so the composed banner has lower colour precision
        // than the ARGB_8888 inputs.
        Bitmap bitmap = Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(parent, 0, 0, null);

        canvas.drawBitmap(qrCodeBitmap, qroffsetx, qroffsetTop, null);
        // Recycling is done only after drawing, because the canvas has already copied the QR
        // pixels into bitmap.
        if (!qrCodeBitmap.isRecycled()) {

            qrCodeBitmap.recycle();
        }
        return bitmap;

    }

    /**
     * Same as captureMergedBitmap, with the status bar cropped.
     */
    public static Bitmap captureMerged(Activity ctx, String codeContent, Bitmap userIcon) {
        return captureMergedBitmap(ctx, codeContent, userIcon, true);
    }

    public static Bitmap captureMergedBitmap(Activity ctx, String codeContent, Bitmap userIcon, boolean hideStatusBar) {
        // A failed capture may show a toast, because captureActivity is called with
        // showToastOnError true.
        Bitmap srcBitmap = captureActivity(ctx, true, hideStatusBar);
        if (srcBitmap == null) {
            return null;
        }


        Bitmap mask = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.screenshot_bottom_for_merge);
        // With margin 11 and offsetTop 8, the QR code (banner height minus 22dp) starts 8dp below
        // the top and ends 14dp above the banner's bottom.
        int margin = 11;
        int offsetx = 8;
        int offsetTop = 8;
        mask = drawQrOverlay(ctx, mask, userIcon, codeContent, margin, offsetx, offsetTop);
        Bitmap newBitmap = null;
        if (mask != null) {
            newBitmap = appendBottom(srcBitmap, mask);
        }
        // The capture is recycled whether or not the banner could be built, since appendBottom has
        // already copied it into newBitmap; when the banner is null the method returns null.
        if (!srcBitmap.isRecycled()) {
            srcBitmap.recycle();
        }
        return newBitmap;

    }


    /**
     * Both methods are called on the pool thread that ran the save, not on the caller's thread.
     */
    public interface ScreenShotCallback {
        void onSuccess();

        void onFailure(String error);
    }

    /**
     * Returns at once; the bitmap must stay unrecycled until the posted task has compressed it.
     * PNG is lossless, so the quality value of 90 does not change the output.
     */
    public static void saveBitmap(final Bitmap bitmap, final String path, final ScreenShotCallback callback) {

        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(path);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);

                    if (null != callback) {
                        callback.onSuccess();
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    if (null != callback) {
                        callback.onFailure(e.getMessage());
                    }

                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
    }

}
