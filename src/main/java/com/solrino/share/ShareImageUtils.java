/*
 * Prepares images for sharing: it re-encodes bitmaps as JPEG or PNG under size limits, downloads
 * and shrinks remote images, and checks whether share target apps are installed and enabled. The
 * JPEG compressors share one pattern. Each encodes at quality 100, then lowers quality step by
 * step, re-encoding into the same reset buffer until the byte count fits or a floor quality is
 * reached. compressToLimit falls back to the configured icon from loadDefaultIcon.
 * downloadThumbnailBytes relies on readStreamToBytes to turn a missing body stream into null.
 */
package com.solrino.share;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Has no fields of its own; every method is static and works from its arguments, apart from
 * loadDefaultIcon reading ShareConfig.
 */
public class ShareImageUtils {


    /**
     * @param bitmap     原圖(isRecycle 为 true 时回收)
     * @param sizeLimitK 最大限制，单位字节
     */
    public static byte[] compressToLimit(Context context, Bitmap bitmap, int sizeLimitK, boolean isRecycle) {
        // A null bitmap returns null before anything is encoded or recycled.
        if (bitmap == null) {
            return null;
        }

        //首先計算原圖大小
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // sizeLimitK is compared with baos.size(), which counts bytes, so the limit is in bytes as
        // the doc says.
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        int kb = baos.size();

        // Each pass lowers quality and re-encodes, with 1 as the floor. For an image that stays
        // over ten times the limit, quality runs 70, 40, 10, then -20 is clamped to 1, and a
        // further pass at quality 1 switches to the default icon.
        while (kb > sizeLimitK) {
            if (quality == 1) {
                //改用默认圖
                Bitmap defaultBitmap = ShareImageUtils.loadDefaultIcon(context);
                // The default icon is encoded once at quality 1, and its size is not checked
                // against the limit.
                baos.reset();
                defaultBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                break;
            }

            //按原圖比例計算，值越大壓縮越快
            int offsetQuality = 10;
            // The step size depends on how far over the limit the current output is. With a limit
            // of 32768 bytes, 400000 bytes (over 10x) drops quality by 30, 200000 (over 5x) drops
            // it by 20, and anything smaller drops it by 10.
            if (kb > sizeLimitK * 10) {
                //应对大尺寸圖片
                offsetQuality = 30;
            } else if (kb > sizeLimitK * 5) {
                offsetQuality = 20;
            }

            quality -= offsetQuality;//質量降低一定的步长

            //質量不能低于1
            if (quality <= 0) {
                quality = 1;
            }

            //重新压缩
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            kb = baos.size();
        }

        // Recycling waits until encoding is finished because every pass re-encodes the source; the
        // bytes returned come from the buffer, not the bitmap.
        if (isRecycle) {
            bitmap.recycle();
        }
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 超过 32768 字节时返回 null
     *
     * @param bitmap    原圖
     * @param isRecycle 是否回收
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean isRecycle) {
        // There is no quality loop here: the image is encoded once as PNG and simply rejected when
        // it is too large.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // The bitmap is recycled before the size check, so it is gone even when null is returned
        // for exceeding 32768 bytes.
        if (isRecycle) {
            bitmap.recycle();
        }

        byte[] imageContent = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
        }

        if (imageContent.length > 32768) {
            return null;
        }
        return imageContent;
    }

    //給路径追加当前时间戳
    public static String appendTimestamp(String url) {
        // The millisecond timestamp is concatenated with no separator, so the url must already end
        // with whatever should precede it; a null url yields the timestamp alone.
        if (url == null) {
            return String.valueOf(System.currentTimeMillis());
        }

        return url + System.currentTimeMillis();
    }

    /**
     * 加载图片 裁剪到指定范围内的大小，返回一个bitmap
     *
     * @param size 单位KB，值小于0则不裁剪
     */
    public static Bitmap decodeFileScaled(String fileAbsolutePath, float size) {
        // Returns null when the file cannot be decoded. A negative size, or an image whose
        // quality-100 JPEG already fits within size KB, is returned as decoded without
        // re-encoding.
        Bitmap imageBitmap = BitmapFactory.decodeFile(fileAbsolutePath);
        if (imageBitmap == null) {
            return null;
        }
        if (size < 0 || getBitmapSizeKb(imageBitmap) <= size) {
            return imageBitmap;
        }

        //首先按照原圖的尺寸进行質量压缩
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        // Quality drops by 5 per pass (95, 90, ... 10). Once it reaches 5 or less, the image is
        // encoded at 5 and the loop ends whatever the resulting size.
        while ((baos.toByteArray().length / 1024f) > size) { // 循环判断如果压缩后圖片是否大于size,大于继续压缩
            // 這里压缩5%，把bos壓縮到字节输出流中
            quality -= 5;
            if (quality <= 5) {
                // 找不到合适范围的压缩比例,强制压到5的質量
                baos.reset();
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 5, baos);
                break;
            }
            baos.reset();
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }

        byte[] imageBytes = baos.toByteArray();
        // The JPEG bytes are decoded back into a bitmap, so the pixel dimensions match the source
        // and only the compression loss carries over.
        imageBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        return imageBitmap;
    }


    /**
     * 数组字节压缩
     *
     * @param size 单位KB
     */
    public static byte[] compressBytesToSize(byte[] imgBytes, float size) {
        // Undecodable input, and input whose quality-100 JPEG fits within size KB, both come back
        // as the same array in their original encoding.
        Bitmap imageBitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
        if (imageBitmap == null) {
            return imgBytes;
        }
        if (getBitmapSizeKb(imageBitmap) <= size) {
            return imgBytes;
        }
        //首先按照原圖的尺寸进行質量压缩
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        // Same 5-step loop as decodeFileScaled but with a floor of 1: quality 5 is still tried,
        // and at 0 the image is encoded at quality 1 and returned regardless of size. A negative
        // size can never be met, so it always ends at quality 1.
        while ((baos.toByteArray().length / 1024f) > size) { // 循环判断如果压缩后圖片是否大于size,大于继续压缩
            // 這里压缩5%，把bos壓縮到字节输出流中
            quality -= 5;
            if (quality <= 0) {
                // 找不到合适范围的压缩比例,强制压到1的質量
                baos.reset();
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 1, baos);
                break;
            }
            baos.reset();
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        imgBytes = baos.toByteArray();
        return imgBytes;
    }

    /**
     * 加载图片字节流，返回一个bitmap
     *
     * @param size 未使用
     */
    public static Bitmap decodeBytes(byte[] imgBytes, float size) {
        // size is never read; this is a plain decode, which gives null for bytes that are not an
        // image.
        return BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
    }


    /**
     * 根据url下载圖片
     *
     * @param minSide 压缩后，最短边（长、宽）大小限制
     */
    public static Bitmap downloadBitmap(String url, int minSide) {
        // An empty or null url, any IOException, or a stream over the cap leaves the result null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        InputStream is = null;
        Bitmap result = null;
        // The stream is closed in finally on every path once it has opened. The 50 KB cap is
        // tested with available(), the count of bytes readable without blocking right after
        // opening.
        try {
            is = new URL(url).openStream();
            //只处理小于50K的圖片
            if (is.available() >= 50 * 1024) {
                return null;
            }

            Bitmap srcBitmap = BitmapFactory.decodeStream(is);
            // Shrinks the decoded image so its shorter side is at most minSide; a failed decode
            // passes null through.
            result = scaleToMinSide(srcBitmap, minSide);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public static Bitmap loadDefaultIcon(Context context) {
        // The resource id comes from the ShareConfig singleton and is unboxed for decodeResource.
        Integer defaultIcon = ShareConfig.getInstance().getDefaultShareIcon();
        return BitmapFactory.decodeResource(context.getResources(), defaultIcon);
    }

    public static byte[] downloadThumbnailBytes(String imgUrl) {
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        try {
            // The resize request is added as a query parameter, joined with '?' when the URL has
            // no query yet and '&' otherwise.
            String localUrl = imgUrl.indexOf("?") == -1 ?
                    (imgUrl + "?x-oss-process=image/resize,m_mfit,h_100,w_100/format,png") :
                    (imgUrl + "&x-oss-process=image/resize,m_mfit,h_100,w_100/format,png");
            URL url = new URL(localUrl);
            connection = (HttpURLConnection) url.openConnection();
            int responseCode = connection.getResponseCode();
            // Only a 200 response opens the body. Otherwise inputStream stays null and
            // readStreamToBytes returns null, because its catch also takes the
            // NullPointerException from reading a null stream.
            if (responseCode == 200) {
                inputStream = connection.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        byte[] data = readStreamToBytes(inputStream);
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The stream is closed before the connection is released.
        if (connection != null) {
            connection.disconnect();
        }
        return data;
    }

    /**
     * Size is the byte length of a quality-100 JPEG divided by 1024 with integer division, so 2047
     * bytes counts as 1 KB; callers compare this truncated value with their float limit.
     */
    private static long getBitmapSizeKb(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos); //按最高質量壓縮
        byte[] imageBytes = baos.toByteArray();
        return imageBytes.length / 1024;
    }

    /**
     * 将InputStream转换成byte数组
     */
    public static byte[] readStreamToBytes(InputStream in) {
        // Copies one byte at a time until end of stream. Any exception, including one from a null
        // stream, returns null, and the stream is left open for the caller to close.
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            int ch;
            while ((ch = in.read()) != -1) {
                outStream.write(ch);
            }
            byte[] data = outStream.toByteArray();
            outStream.close();
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isQqInstalled(Context context) {
        // Each of these three checks a fixed package name through isAppEnabled, so an installed
        // but disabled app reports false.
        return ShareImageUtils.isAppEnabled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeChatInstalled(Context context) {
        return ShareImageUtils.isAppEnabled(context, "com.tencent.mm");
    }

    public static boolean isWeiboInstalled(Context context) {
        return ShareImageUtils.isAppEnabled(context, "com.sina.weibo");
    }

    /**
     * 检查应用是否存在。<br>
     * 应用存在且在设置中启用才认为是可用的
     */
    public static boolean isAppEnabled(Context context, String pckName) {
        // A missing package throws NameNotFoundException, which is swallowed so the result stays
        // false; an installed package counts only when its applicationInfo is enabled.
        PackageManager pm = context.getPackageManager();
        boolean isAppEnable = false;
        try {
            PackageInfo pi = pm.getPackageInfo(pckName, 0);
            //如果对应包名反馈了应用信息，并且启用了，则认为可用
            if (pi != null) {
                isAppEnable = pi.applicationInfo.enabled;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return isAppEnable;
    }

    /**
     * Scales proportionally so the shorter side becomes minSide; images already at or under it, or
     * with non-positive dimensions, come back unchanged. For 400x300 and minSide 100 the scale is
     * 100/300, giving round(133.3)=133 by 100.
     */
    private static Bitmap scaleToMinSide(Bitmap srcBitmap, int minSide) {
        if (srcBitmap == null) {
            return null;
        }

        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        if (srcWidth <= 0 || srcHeight <= 0) {
            return srcBitmap;
        }

        int srcMinSide = Math.min(srcWidth, srcHeight);
        if (srcMinSide <= minSide) {
            return srcBitmap;
        }

        float scale = minSide * 1.0f / srcMinSide;
        // Math.max keeps each side at least 1 pixel, so a minSide of 0 yields a 1x1 bitmap.
        int targetWidth = Math.max(1, Math.round(srcWidth * scale));
        int targetHeight = Math.max(1, Math.round(srcHeight * scale));
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(srcBitmap, targetWidth, targetHeight, true);
        // The source is recycled only when a new bitmap was created, since createScaledBitmap can
        // return the same instance.
        if (scaledBitmap != srcBitmap) {
            srcBitmap.recycle();
        }
        return scaledBitmap;
    }
}
