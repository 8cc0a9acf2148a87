/*
 * Decodes, downsamples, rotates and re-encodes local image files as JPEG on the calling thread. In
 * compressImageFile, the main path, it waits for an empty file to gain bytes and returns small or
 * animated files untouched. It then reads the EXIF rotation and bounds and picks target dimensions
 * plus a KB budget from the aspect ratio and long side. compressBitmapToFile decodes through
 * decodeSampledBitmap, rotates, and passes the result to saveBitmapToFile, which lowers JPEG
 * quality until the budget is met. convertToJpg and isHeic work on their own, and every member is
 * static with no mutable state.
 */
package app.image2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.log.AppLogger;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.file.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    public static final String TAG = "ImageUtilEx";
    /**
     * Files under this many KB, computed as length / 1024 with integer division, are returned by
     * compressImageFile without re-encoding.
     */
    private static final int MAX_SIZE_KB = 500;

    /**
     * The first decode reads only the bounds, so no pixels are allocated. The method then chooses
     * a sample size and decodes for real, returning null when decoding fails or memory runs out.
     */
    private static Bitmap decodeSampledBitmap(String path, int width, int height) {
        final BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, option);

        int outHeight = option.outHeight;
        int outWidth = option.outWidth;
        int inSampleSize = 1;

        // Doubles the sample size while both halved sides still exceed the target. For 4000x3000
        // to 1000x750, the halves are 2000x1500; at 1 both exceed, so the size becomes 2, and at 2
        // 1000 is not above 1000, so the loop stops at 2.
        if (outHeight > height || outWidth > width) {
            final int halfHeight = outHeight / 2;
            final int halfWidth = outWidth / 2;

            while ((halfHeight / inSampleSize) > height && (halfWidth / inSampleSize) > width) {
                inSampleSize *= 2;
            }
        }
        option.inSampleSize = inSampleSize;
        option.inJustDecodeBounds = false;
        // 缩放比,用高或者宽其中较大的一个数据进行计算
        int heightRatio = (int) Math.ceil(option.outHeight / (float) height);
        int widthRatio = (int) Math.ceil(option.outWidth / (float) width);
        // Whenever either side exceeds the target, the larger ceil ratio of the original bounds
        // replaces the power-of-two value. In the example, ceil(3000/750)=4 and ceil(4000/1000)=4,
        // so 4 is used.
        if (heightRatio > 1 || widthRatio > 1) {
            if (heightRatio > widthRatio) {
                option.inSampleSize = heightRatio;
            } else {
                option.inSampleSize = widthRatio;
            }
        }
        option.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        // OutOfMemoryError is caught so the method returns null instead of throwing;
        // compressBitmapToFile then falls back to the source file.
        try {
            bitmap = BitmapFactory.decodeFile(path, option);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
        }
        return bitmap;
    }


    /**
     * Falls back to the untouched source file when it can't be decoded; otherwise it rotates, then
     * re-encodes to saveFilePath. Returns null when the target folder can't be made or the file
     * can't be written.
     */
    private static File compressBitmapToFile(String path, String saveFilePath, int width, int height,
                                            int degree, long targetSize) {
        Bitmap bitmap = decodeSampledBitmap(path, width, height);
        if (bitmap == null) {
            return new File(path);
        } else {
            // Bitmap.compress writes no orientation tag, so the EXIF rotation has to be applied to
            // the pixels before encoding.
            bitmap = rotateBitmap(degree, bitmap);
            return saveBitmapToFile(saveFilePath, bitmap, targetSize);
        }
    }

    /**
     * Re-encodes the image at srcPath as a JPEG inside dstDir.
     * @return the path of the written JPEG, or null on failure
     */
    public static String convertToJpg(String srcPath, String dstDir) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstDir))
            return null;

        Bitmap bitmap = null;
        boolean result = false;
        String dstPath = null;
        FileOutputStream fos = null;
        try {
            bitmap = BitmapFactory.decodeFile(srcPath);
            if (bitmap == null) {
                return null;
            }

            // The name is the current time in milliseconds, and an existing regular file at that
            // path is deleted before writing.
            dstPath = dstDir + File.separator + System.currentTimeMillis() + ".jpg";
            File dstFile = new File(dstPath);
            if (dstFile.exists() && dstFile.isFile()) {
                dstFile.delete();
            }

            fos = new FileOutputStream(dstFile);
            // JPEG quality is fixed at 80; when compress returns false the method returns null.
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            bitmap.recycle();
            AppLogger.common(TAG, "convertToJpg：result = " + result + "，path = " + dstPath);
            return result ? dstPath : null;
        } catch (Exception e) {
            AppLogger.common(TAG, "convertToJpg：e = " + e.getMessage());
            return null;
        } finally {
            // Closing happens in finally, so the stream is closed on every exit once it has been
            // opened, including the error paths.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e2) {
                    // ignored, nothing more to do on close failure
                }
            }
        }
    }

    /**
     * Returns {width, height} from a bounds-only decode; both come back as -1 when BitmapFactory
     * cannot read the file.
     */
    private static int[] getImageSize(String path) {
        int[] imageSize = new int[2];
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(path, options);
        imageSize[0] = options.outWidth;
        imageSize[1] = options.outHeight;
        return imageSize;
    }

    /**
     * Maps only the three pure-rotation EXIF orientations to degrees. Flipped or transposed
     * values, a missing tag and read errors all give 0.
     */
    private static int readExifRotation(String path) {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int tag = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (tag) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rotation;
    }

    /**
     * Returns null for an empty path; otherwise returns the decoder's outMimeType, which can be
     * null when the file can't be decoded.
     */
    private static String getMimeType(String path) {
        if (TextUtils.isEmpty(path))
            return null;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outMimeType;
    }

    /**
     * A decoded MIME type takes priority, so a .heic-named file whose content reads as another
     * type returns false. The extension check, which accepts only all-lowercase or all-uppercase,
     * runs only when no type could be read.
     */
    public static boolean isHeic(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String mimeType = getMimeType(path);
        if (!TextUtils.isEmpty(mimeType)) {
            return "image/heif".equalsIgnoreCase(mimeType);
        }
        return path.endsWith(".heic") || path.endsWith(".HEIC");
    }

    public static File compressImageFile(@NonNull String path, String dstFilePath) {
        File file = new File(path);
        int count = 0;
        // File.length() is 0 both for an empty file and for a missing one. The loop polls up to
        // ten times, one second apart, so it can block the caller for about ten seconds; an
        // interrupt is only printed and polling goes on.
        if (file.length() == 0) {
            do {
                count++;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            } while (file.length() == 0 && count < 10);
        }

        // The size is in whole KB, so a 511,999-byte file counts as 499 KB and is returned as is.
        if ((file.length() / 1024) < MAX_SIZE_KB) {
            return file;
        }

        // Animated images, as DensityUtils judges them, are returned at any size, because the JPEG
        // path below keeps only one frame.
        if (DensityUtils.isAnimatedImage(path)) {
            return file;
        }

        // The name joins the millisecond time, a random number from 0 to 1000 and .jpg, and the
        // file is placed inside dstFilePath.
        String targetName = "" + System.currentTimeMillis() + Math.round((Math.random() * 1000)) + ".jpg";
        String targetFilePath = new File(dstFilePath, targetName).getAbsolutePath();

        String sourceFilePath = file.getAbsolutePath();

        AppLogger.common(TAG, "the size before compression:" + file.length() + " count = " + count);

        int degree = readExifRotation(sourceFilePath);

        int[] size = getImageSize(sourceFilePath);
        int width = size[0];
        int height = size[1];

        // Odd sides are rounded up to even before the sides are compared; for example, 3001x2001
        // becomes 3002x2002.
        int thumbW = width % 2 == 1 ? width + 1 : width;
        int thumbH = height % 2 == 1 ? height + 1 : height;

        // l is the short side and b the long one, so scale is in (0, 1]. Below, thumbW takes the
        // short side and thumbH the long one.
        int l = thumbW > thumbH ? thumbH : thumbW;
        int b = thumbW > thumbH ? thumbW : thumbH;

        // Three bands follow: a side ratio above 0.5625, a ratio in (0.5, 0.5625], and a ratio of
        // 0.5 or below. Only the first two bands can return the file early.
        double scale = ((double) l / b);
        double size4Compression = 0;
        // Example: 1200x1600 at 300 KB gives scale 0.75 and b below 1664. The dimensions stay
        // 1200x1600 and the budget is 1,920,000/2,768,896*150, about 104 KB.
        if (scale <= 1 && scale > 0.5625) {
            if (b < 1664) {
                if (file.length() / 1024 < 150) {
                    AppLogger.common(TAG, "the picture is small and doesn't need to be compressed:" + file.length());
                    return file;
                }
                size4Compression = (l * b) / Math.pow(1664, 2) * 150;
                size4Compression = size4Compression < 60 ? 60 : size4Compression;
            } else if (b >= 1664 && b < 4990) {
                thumbW = l / 2;
                thumbH = b / 2;
                size4Compression = (thumbW * thumbH) / Math.pow(2495, 2) * 300;
                size4Compression = size4Compression < 60 ? 60 : size4Compression;
            } else if (b >= 4990 && b < 10240) {
                thumbW = l / 4;
                thumbH = b / 4;
                size4Compression = (thumbW * thumbH) / Math.pow(2560, 2) * 300;
                size4Compression = size4Compression < 100 ? 100 : size4Compression;
            } else {
                // The divisor is the long side in whole multiples of 1280; for example, b=12800
                // divides both sides by 10.
                int multiple = b / 1280 == 0 ? 1 : b / 1280;

                thumbW = l / multiple;
                thumbH = b / multiple;
                size4Compression = (thumbW * thumbH) / Math.pow(2560, 2) * 300;
                size4Compression = size4Compression < 100 ? 100 : size4Compression;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {

            if (b < 1280 && (file.length() / 1024) < 200) {
                AppLogger.common(TAG, "the picture is small and not compressed:" + file.length());
                return file;
            }
            int multiple = b / 1280 == 0 ? 1 : b / 1280;
            thumbW = l / multiple;
            thumbH = b / multiple;
            size4Compression = (thumbW * thumbH) / (1440.0 * 2560.0) * 400;
            size4Compression = size4Compression < 100 ? 100 : size4Compression;

        } else {
            // Example: 1000x3000 gives scale 1/3, so 1280/scale=3840 and ceil(3000/3840)=1. The
            // budget is 3,000,000/4,915,200*500, about 305 KB.
            int multiple = (int) Math.ceil(b / (1280.0 / scale));
            multiple = multiple == 0 ? 1 : multiple;
            thumbW = l / multiple;
            thumbH = b / multiple;
            size4Compression = ((thumbW * thumbH) / ((1280.0 * (1280.0 / scale)))) * 500;
            size4Compression = size4Compression < 100 ? 100 : size4Compression;
        }

        AppLogger.common(TAG, "compressed target size:" + size4Compression);
        // Landscape sources get the longer target side as width and other sources as height, which
        // matches the unrotated bounds that decodeSampledBitmap compares against.
        return compressBitmapToFile(sourceFilePath, targetFilePath,
                width > height ? Math.max(thumbW, thumbH) : Math.min(thumbW, thumbH),
                width > height ? Math.min(thumbW, thumbH) : Math.max(thumbW, thumbH),
                degree, (long) size4Compression);
    }

    /**
     * Rotates about the origin through a Matrix with filtering; createBitmap re-fits the bounds,
     * so a 90 or 270 degree turn swaps width and height.
     */
    private static Bitmap rotateBitmap(int angle,Bitmap bitmap){
        Matrix matrix=new Matrix();
        matrix.postRotate(angle);
        Bitmap rotaBitmap=Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
        return rotaBitmap;
    }

    private static File saveBitmapToFile(String targetFilePath, Bitmap bitmap, long maxTargetSize) {
        // The parent folder is taken as the text before the last '/' of the target path.
        File tempFile = new File(targetFilePath.substring(0, targetFilePath.lastIndexOf("/")));
        if (!tempFile.exists() && !tempFile.mkdirs()) {
            return null;
        }
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, outStream);

        // Quality starts at 100 and steps down by 6 (100, 94, ..., 10, 4) until the encoded size
        // in whole KB is within maxTargetSize. The loop stops at 4 even if the budget is still
        // exceeded, so there are at most 17 encodes.
        while (outStream.toByteArray().length / 1024 > maxTargetSize) {
            if (options <= 6) {
                break;
            }
            outStream.reset();
            options -= 6;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, outStream);
        }
        try {
            // When the write fails, any partial file is deleted and null is returned. The bitmap
            // is recycled on both paths, so callers must not use it afterwards.
            if (!FileUtils.writeBytes(outStream.toByteArray(), targetFilePath)) {
                new File(targetFilePath).delete();
                return null;
            }
        } finally {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        tempFile = new File(targetFilePath);
        AppLogger.common(TAG, "after compression file length:" + tempFile.length());
        return tempFile;
    }
}
