/*
 * Static helpers that decode, scale, rotate and recompress images, turn Uris into file paths, and
 * open the picker and crop screens. Most compression paths resolve a Uri to a local path: content
 * Uris go through FileHelper, and others use getPath. They then decode the image sampled down
 * toward a size bound and rotate it by the source's EXIF orientation. Finally they lower the JPEG
 * quality step by step until the bytes fit a KB cap, and write the result. A second route does the
 * same job through the Luban library. The synchronized methods all lock on the class, so only one
 * of them runs at a time, and the scanner connection field is the only shared state.
 */
package com.solrino.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.common.R;
import com.solrino.common.view.CommonDialog;

import app.appinit.AppResources;
import app.log.AppLogger;

import imagecropper.CropImage;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 图片的相关操作工具类
 */
public class ImageUtil {
    private static final String TAG = "ImageUtil";
    /**
     * Used as the MIME type both for media scanning and for the crop intent's data type.
     */
    public static final String IMAGE_MIME_TYPE = "image/*";
    public static final String THUMB_SUFFIX = ".thumb";

    /**
     * Default cap in KB, used when compressUriWithSize gets a negative size or lubanCompressPath
     * gets -1.
     */
    private static final int DEFAULT_MAX_SIZE_KB = 1024;
    /**
     * Cap in KB for thumbnails, paired with a 100 by 100 bound in compressUriWithSize.
     */
    private static final int THUMB_MAX_SIZE_KB = 10;
    /**
     * Holds the connection made by the latest scanFile2 call; each call replaces it, and
     * getMediaScannerConnection returns it.
     */
    private static MediaScannerConnection mediaScannerConnection;

    /**
     * Only the text from the last dot is tested: "photo.GIF" gives ".gif" and is true, and
     * "a.gif.bak" gives ".bak" and is false. "a.gifx" is true because the check is startsWith.
     * Null or empty paths return false.
     */
    public static boolean isGif(String imagePath) {
        boolean isGif = false;
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }
        int index = imagePath.lastIndexOf(".");

        if (index > -1
                && imagePath.substring(index).toLowerCase().startsWith(".gif")) {
            isGif = true;
        }

        return isGif;
    }

    /**
     * 根据给定图片路径，得到采样后的Bitmap
     * 
     * @param path
     *            本地图片路径
     * @return
     */
    public static Bitmap loadSampledBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        Bitmap bitmap = null;
        try {
            if (file.exists()) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // This first decode only fills outWidth and outHeight in opts; the bitmap it
                // returns is null and is overwritten below.
                opts.inJustDecodeBounds = true;
                bitmap = BitmapFactory.decodeFile(path, opts);
                // Both target sides are 220, so a 1000x800 image gives min(round(4.55),
                // round(3.64)) = 4.
                int outSize = 220;
                int sampleSize = calculateInSampleSize(opts, outSize, outSize);
                // Turning bounds-only mode off and setting the sample size makes the second decode
                // produce the reduced bitmap.
                opts.inJustDecodeBounds = false;
                opts.inSampleSize = sampleSize;
                bitmap = BitmapFactory.decodeFile(path, opts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 将Bitmap缩放到目标宽高
     * 
     * @param src
     *            原图
     * @param tw
     *            缩放的目标宽度
     * @param th
     *            缩放的目标高度
     * @return
     */
    public static Bitmap scaleBitmap(@NonNull Bitmap src, int tw, int th) {
        int width = src.getWidth();
        int height = src.getHeight();
        // A zero-sized source, or one already at tw x th, is returned unchanged. Otherwise a new
        // filtered bitmap is made and src is left as is; for example, 200x100 to 100x100 scales by
        // 0.5 and 1.0.
        if (width > 0 && height > 0) {
            if (width == tw && height == th) {
                return src;
            } else {
                float scaleWidth = tw * 1.0f / width;
                float scaleHeight = th * 1.0f / height;
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                return Bitmap.createBitmap(src, 0, 0, width, height, matrix,
                        true);
            }
        }
        return src;
    }

    /**
     * 扫描指定的图片文件
     * 
     * @param context
     *            context
     * @param file
     *            file
     */
    public static String scanFile2(Context context, final File file) {
        if (context == null || file == null) {
            return null;
        }
        // The client is built before the connection exists, so the callbacks read it back from a
        // holder local to this call. The static field still points at the latest connection.
        final MediaScannerConnection[] connectionHolder = new MediaScannerConnection[1];
        connectionHolder[0] = new MediaScannerConnection(context,
                new MediaScannerConnection.MediaScannerConnectionClient() {
                    @Override
                    public void onMediaScannerConnected() {
                        // The scan starts only once the service is connected, and the connection
                        // is closed when the scan completes.
                        connectionHolder[0].scanFile(file.getAbsolutePath(), IMAGE_MIME_TYPE);
                    }

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        connectionHolder[0].disconnect();
                    }
                });
        mediaScannerConnection = connectionHolder[0];
        // connect() returns at once and the scan runs later through the callbacks, so this method
        // returns null before the scan finishes.
        connectionHolder[0].connect();
        return null;
    }

    /**
     * 获取MediaScannerConnection静态实例
     * 
     * @return
     */
    static MediaScannerConnection getMediaScannerConnection() {

        // Null until scanFile2 has been called at least once.
        return mediaScannerConnection;
    }

    /**
     * Scales both axes by the same factor, so ratio 0.5 turns 400x300 into 200x150; src must be
     * non-null.
     */
    public static Bitmap scaleBitmapByRatio(Bitmap src, float ratio) {
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * 显示拍照和图库选取的dialog
     * 
     * @param activity
     * @param cropImageUri
     *            图片选取或拍照使用的Uri
     * @param photographRequestCode
     *            拍照的requestCode
     * @param openGalleryHeight
     *            打开图库时传入的参数
     */
    public static void showPhotoPickerDialog(Activity activity,
            Uri cropImageUri, final int photographRequestCode,
            final int openGalleryHeight) {

        final CommonDialog dialog = new CommonDialog(activity);
        // Converted once, so both options use the same Uri. It may be null, in which case the
        // actions below still run and only the logging is skipped.
        final Uri imageUri = FileHelper.toContentUri(activity, cropImageUri);
        dialog.addOptions(new String[] {
                activity.getString(R.string.picture_source_gallery),
                activity.getString(R.string.picture_source_camera) },
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The cases follow the order of the labels above: 0 is the gallery and 1
                        // the camera. The gallery call gets openGalleryHeight, and the camera call
                        // gets the request code.
                        switch (v.getId()) {
                            case 0:
                                CameraHelper.startPhoto(activity, imageUri, openGalleryHeight);
                                if (imageUri != null) {
                                    AppLogger.common(TAG, "URI open photos uri = " + imageUri.getPath());
                                }
                                break;
                            case 1:
                                CameraHelper.startCamera(activity, imageUri, photographRequestCode);
                                if (imageUri != null) {
                                    AppLogger.common(TAG, "URI start camera and uri = " + imageUri.getPath());
                                }
                                break;
                            default:
                                break;
                        }

                        // Runs for every id, including unmatched ones, so the dialog closes after
                        // any tap.
                        dialog.dismiss();
                    }
                });
        dialog.setCancelButton(StringResUtil.getString(R.string.common_cancel),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (dialog != null)
                            dialog.dismiss();
                    }
                });
        // Animation and position are applied before the dialog is shown.
        setupDialogWindow(dialog);
        dialog.showDialog(true);
    }

    /**
     * 打开裁剪界面
     * 
     * @param context
     * @param filePathUri
     *            裁剪前当前Uri的路径
     * @param outImageUri
     *            裁剪后保存到的路径
     * @param openGalleryHeight
     *            裁剪后的图片宽高比例
     */
    public static void startCropImage(Context context, Uri filePathUri,
            Uri outImageUri, int requestCode, float openGalleryHeight) {

        // Ratios are passed as integers scaled by 1000: 0.75 becomes 1000 and 750, and anything
        // past three decimals is truncated.
        final int decemimalNum = 1000;
        CropImage.ActivityBuilder cropImageBuilder = CropImage.d(filePathUri)
                .K(outImageUri);
        // The same pair of 1000 and the scaled ratio goes to both h and L. The chain ends by
        // casting context to Activity, so a context that is not an Activity throws.
        cropImageBuilder.h(decemimalNum, (int) (openGalleryHeight * decemimalNum))
                .L(decemimalNum, (int) (openGalleryHeight * decemimalNum))
                .I(Bitmap.CompressFormat.JPEG).f(false)
                .g(false).G(false).T((Activity) context);
    }

    /**
     * 打开图片裁剪页面
     * 
     * @param context
     * @param fromUri
     *            压缩或选取系统图片时的路径
     * @param outImagePath
     *            裁剪后的图片保存到本地的路径
     * @param openGalleryHeight
     *            裁剪后图片的宽高比例
     */
    public static void startPhotoZoom(Context context, Uri fromUri,
            Uri outImagePath, int requestCode, float openGalleryHeight) {

        AppLogger.common(TAG, "【startPhotoZoom】inUri-->" + fromUri + ",outUri-->"
                + outImagePath);
        try {
            final int decemimalNum = 1000;
            // Uses the system crop action. If no app handles it, or context is not an Activity,
            // the catch below shows a toast instead.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(fromUri, IMAGE_MIME_TYPE);

            intent.putExtra("crop", "true");

            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", decemimalNum);
            // For example, ratio 1.5 gives an aspect of 1000:1500 and, below, an output of
            // 1000x1500 pixels.
            intent.putExtra("aspectY", (int) (openGalleryHeight * decemimalNum));

            // outputX,outputY 是裁剪图片宽高
            intent.putExtra("outputX", decemimalNum);
            intent.putExtra("outputY", (int) (openGalleryHeight * decemimalNum));
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);

            // With return-data false, the cropped image is expected at outImagePath rather than in
            // the result Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outImagePath);
            intent.putExtra("return-data", false);

            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); // no face detection
            ((Activity) context).startActivityForResult(intent, requestCode);

        } catch (Exception e) {
            Toast.makeText(context, StringResUtil.getString(context, R.string.pic_browser_has_not_found),
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 设置dialog窗口的动画和位置
     *
     * @param dialog dialog
     */
    private static void setupDialogWindow(Dialog dialog) {

        // getWindow() must be non-null here, because it is used without a check.
        final Window window = dialog.getWindow();

        window.setWindowAnimations(R.style.main_menu_animstyle); // 添加动画

        WindowManager.LayoutParams wl = window.getAttributes();

        wl.x = 0;

        Resources resources = dialog.getContext().getResources();
        wl.y = resources.getDisplayMetrics().heightPixels;
    }

    /**
     * 根据预先要的宽高，计算压缩的比例。
     * 
     * @param options
     *            尺寸选项
     * @param reqWidth
     *            要求的宽度
     * @param reqHeight
     *            要求的高度
     * @return val
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int val = 1;
        // Takes the smaller of the rounded side ratios, so 1000x800 against 220 gives min(5, 4) =
        // 4. Images within both bounds keep 1. Rounding can give 0: 300x100 gives min(1, 0) = 0.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = Math.round((float) height / reqHeight);
            final int halfWidth = Math.round((float) width / reqWidth);
            val = (halfHeight < halfWidth ? halfHeight : halfWidth);
        }
        return val;
    }

    /**
     * 压缩图像文件成bitmap，并保存。
     *
     * @param outputResolution
     *            为0时保存到目标路径，否则覆盖原图
     * @param inputFilePath
     *            原图片路径
     * @param outputFilePath
     *            目标路径
     * @param dp
     *            目标尺寸
     * @param quality 最大大小(KB)，为0时不限制
     */
    public static synchronized void compressImage(int outputResolution, String inputFilePath,
            String outputFilePath, Float[] dp, int quality) {
        // quality is the KB cap passed on as maxSizeKB, where 0 means a single pass at JPEG
        // quality 80.
        compressBitmapFile(outputResolution, inputFilePath, outputFilePath, dp, quality);
    }

    /**
     * 对指定uri指向的图片资源进行压缩，返回压缩后的图片文件
     * 
     * @param imageUri
     *            uri
     * @return 内部存储空间文件图片
     */
    public static File compressUri(Uri imageUri, boolean isThumb, boolean gifUnCompress) {

        // Uses the 1024 KB default cap.
        return compressUriWithSize(imageUri, isThumb, gifUnCompress, DEFAULT_MAX_SIZE_KB);
    }

    /**
     * 对指定uri指向的图片资源进行压缩，返回压缩后的图片文件
     * 
     * @param imageUri
     *            uri
     * @return 内部存储空间文件图片
     */
    public static File compressUriWithSize(Uri imageUri, boolean isThumb,
            boolean gifUnCompress, int sizeKB) {

        if (imageUri == null) {
            AppLogger.common(TAG, "imageUri == null");
            return null;
        }
        String imagePath;
        Context context = AppResources.getInstance().getContext();

        // Only the exact scheme http is rejected. Content Uris are resolved through FileHelper,
        // and every other scheme, file included, uses the Uri path directly.
        String imgaeUriScheme = imageUri.getScheme();
        if ("http".equals(imgaeUriScheme)) {
            AppLogger.common(TAG, "imgaeUriScheme == http://");
            return null;

        } else if ("content".equals(imgaeUriScheme)) {
            ContentResolver resolver = context.getContentResolver();
            imagePath = getRealPathFromUri(imageUri, resolver);
        } else {
            imagePath = imageUri.getPath();
        }

        if (TextUtils.isEmpty(imagePath)) {
            AppLogger.common(TAG, "imagePath == null");
            return null;
        }

        // When gifUnCompress is set, a GIF is returned as its original file without a copy;
        // otherwise GIFs are re-encoded like any other image.
        boolean isGif = ImageUtil.isGif(imagePath);
        // gif 不进行压缩
        if (gifUnCompress && isGif) {
            return new File(imagePath);
        } else {
            String outputFile;
            Float[] dp;
            int outputMaxSize;
            // Thumbnails get a 10 KB cap within 100x100. Full images get the caller's cap within
            // the screen size, where a negative cap means 1024 and 0 means one pass at quality 80.
            if (isThumb) {
                outputMaxSize = THUMB_MAX_SIZE_KB;
                dp = new Float[] { 100.0f, 100.0f };
            } else {
                outputMaxSize = sizeKB < 0 ? DEFAULT_MAX_SIZE_KB : sizeKB;
                // Height comes first because decodeScaledBitmap reads dp[0] as the height bound
                // and dp[1] as the width bound.
                dp = new Float[] { 1.0f * DensityUtils.getScreenHeight(context),
                        1.0f * DensityUtils.getScreenWidth(context) };
            }
            String suffix = ".png";
            // A new name in the internal image directory, such as "_123456457.png"; the bytes
            // later written there are JPEG.
            outputFile = ImageUtil.createTempImagePath("", suffix);
            // outputResolution 0 writes to outputFile and leaves the source untouched. If decoding
            // fails nothing is written, but a File for the path is still returned.
            compressImage(0, imagePath, outputFile, dp,
                    outputMaxSize);
            return new File(outputFile);
        }
    }

    /**
     * compressUri()的简化形式，去掉了第三个参数gifUnCompress，其值默认为false
     * 
     * @param isThumb
     *            是否是缩略图
     * @param imageUri
     *            imageUri
     * @return 内部存储空间文件图片
     */
    public static File compressUriDefault(boolean isThumb, Uri imageUri) {

        return compressUri(imageUri, isThumb, false);
    }

    /**
     * 压缩图像文件成bitmap，并保存。
     * 
     * @param outputResolution
     *            为0时保存到outPutFilePath，否则覆盖原图
     * @param filePath
     *            图像文件path
     * @param outPutFilePath
     *            用来保存压缩成bitmap的路径
     * @param size
     *            像素，决定压缩大小
     */
    public static synchronized void compressBitmapFile(int outputResolution, String filePath,
            String outPutFilePath, Float[] size, int maxSizeKB) {
        Bitmap compressedBitmap;
        // A bound of {0, 0} decodes at full size, and any other pair samples down through
        // decodeScaledBitmap. size needs two non-null entries, since unboxing a null Float throws.
        if (size[0] == 0f && size[1] == 0f) {
            compressedBitmap = BitmapFactory.decodeFile(filePath);
        } else {
            compressedBitmap = decodeScaledBitmap(filePath, size);
        }
        // A null decode result skips rotation and writing entirely.
        if (compressedBitmap != null) {
            rotateAndSaveBitmap(compressedBitmap, outputResolution, filePath, outPutFilePath,
                    maxSizeKB);

        }
    }

    private static synchronized void rotateAndSaveBitmap(Bitmap compressedBitmap,
            int outputResolution, String sourceFilePath, String outPutFilePath, int maxSizeKB) {
        // 校正图片角度
        try {
            // EXIF is read from the source path, so the orientation is still known when the output
            // goes to a new file.
            ExifInterface e = new ExifInterface(sourceFilePath);
            int orientation = e.getAttributeInt("Orientation", -1);
            Matrix m = new Matrix();
            m.postScale(1.0f, 1.0f);
            // EXIF values 3, 6 and 8 rotate by 180, 90 and -90 degrees. Any other value, including
            // -1 when the tag is missing, leaves the bitmap as is. setRotate replaces the scale
            // set just above.
            switch (orientation) {
                case 3:
                    m.setRotate(-180.0f);
                    compressedBitmap = Bitmap.createBitmap(compressedBitmap, 0, 0,
                            compressedBitmap.getWidth(), compressedBitmap.getHeight(), m, true);
                    break;
                case 6:
                    m.setRotate(90.0f);
                    compressedBitmap = Bitmap.createBitmap(compressedBitmap, 0, 0,
                            compressedBitmap.getWidth(), compressedBitmap.getHeight(), m, true);
                    break;
                case 8:
                    m.setRotate(-90.0f);
                    compressedBitmap = Bitmap.createBitmap(compressedBitmap, 0, 0,
                            compressedBitmap.getWidth(), compressedBitmap.getHeight(), m, true);
                    break;
                default:
                    break;
            }
        } catch (IOException ioe) {
            // An unreadable EXIF header only skips rotation; the bitmap is still saved.
            ioe.printStackTrace();
        }

        ByteArrayOutputStream streamArray = new ByteArrayOutputStream();

        if (compressedBitmap != null) {
            // With a cap of 0 there is one pass at quality 80. Otherwise it starts at 100 and
            // steps down by 10 until the output fits or quality reaches 0.
            int initialQuality = maxSizeKB == 0 ? 80 : 100;
            compressedBitmap.compress(Bitmap.CompressFormat.JPEG, initialQuality, streamArray);
            // 适配缩略图
            if (maxSizeKB != 0) {
                // Sizes are whole KB by integer division, so 200.9 KB passes a 200 KB cap. With
                // cap 200 and a 350 KB result at quality 100, it retries at 90, 80 and so on until
                // the output fits. At quality 0 the loop stops, and that last output is written
                // even if it is still over the cap.
                while (streamArray.size() / 1024 > maxSizeKB && initialQuality > 0) {
                    streamArray.reset();
                    initialQuality -= 10;
                    compressedBitmap.compress(Bitmap.CompressFormat.JPEG, initialQuality,
                            streamArray);
                }
            }
        }
        // Any nonzero outputResolution overwrites the source file instead of writing to
        // outPutFilePath.
        if (outputResolution == 0) {
            FileUtils.writeFile(streamArray.toByteArray(), outPutFilePath);
        } else {
            // 覆盖原图
            FileUtils.writeFile(streamArray.toByteArray(), sourceFilePath);
        }
        try {
            streamArray.flush();
            streamArray.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // When no rotation happened this is the caller's own bitmap, so callers must not use it
        // after this call.
        if (compressedBitmap != null) {
            compressedBitmap.recycle();
        }
        System.gc();
    }

    /**
     * 使用鲁班压缩图片
     * 
     * @param imageUri
     *            imageUri
     * @return file
     */
    public static File lubanCompressUri(Uri imageUri, int maxSize, boolean gifUnCompress) {

        // Resolves the path the same way as compressUriWithSize but without the http check;
        // imageUri must be non-null.
        Context context = AppResources.getInstance().getContext();
        String imagePath;
        if ("content".equals(imageUri.getScheme())) {
            ContentResolver resolver = context.getContentResolver();
            imagePath = getRealPathFromUri(imageUri, resolver);
            AppLogger.common(TAG, "compressImageByLuban content: imagePath: "
                    + imagePath);
        } else {
            imagePath = imageUri.getPath();
            AppLogger.common(TAG, "compressImageByLuban no content: imagePath: "
                    + imagePath);
        }
        return lubanCompressPath(imagePath, maxSize, gifUnCompress);
    }

    /**
     * 使用鲁班压缩图片
     *
     * @param imagePath
     * @return file
     */
    @Nullable
    public static File lubanCompressPath(String imagePath, int maxSize,
                                                 boolean gifUnCompress) {
        if (TextUtils.isEmpty(imagePath)) {
            AppLogger.common(TAG, "Lunban : imagePath == null");
            return null;
        }

        boolean isGif = ImageUtil.isGif(imagePath);
        // gif 不进行压缩
        if (gifUnCompress && isGif) {
            return new File(imagePath);
        } else {
            int outputMaxSize;
            Context context = AppResources.getInstance().getContext();

            // Only -1 selects the 1024 KB default; every other value, 0 and other negatives
            // included, is passed on unchanged.
            if (maxSize == -1) {
                outputMaxSize = DEFAULT_MAX_SIZE_KB;
            } else {
                outputMaxSize = maxSize;
            }
            // 鲁班压缩图片
            try {
                // get(imagePath) returns the resulting file to this thread, and the listener only
                // logs errors.
                return Luban.with(context).o(ImageStorage
                        .getInternalImageDirPath()).h(outputMaxSize).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.common(TAG, "compress error, e:" + ((e != null) ? e.getMessage() : "null"));
                    }
                }).get(imagePath);

            } catch (IOException e) {
                e.printStackTrace();
                // On IOException the original, uncompressed file is returned.
                return new File(imagePath);
            }

        }
    }

    /**
     * 从uri读取图片，校正角度后压缩保存
     * 
     * @param uri
     *            to original image file.
     * @param dp
     *            size of point
     * @param quality quality
     */
    public static synchronized void compressStreamToFile(Context context, int outputResolution,
            Uri uri, String outPutFilePath, Float[] dp, int quality) {
        InputStream stream = null;
        Bitmap bmp = null;
        try {
            // The whole stream is decoded at full resolution, with no sampling.
            stream = context.getContentResolver().openInputStream(uri);
            bmp = BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            // Do nothing, bitmap null if file breaking
            e.printStackTrace();
        } finally {

            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // Do nothing
                }
            }

        }
        // A failure to open the stream or to decode it returns here. stream stays non-null after close().
        if (stream == null || bmp == null) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        // The path is needed only to read EXIF; if FileHelper cannot resolve one, the Uri's own
        // path is tried.
        String filePath = getRealPathFromUri(uri, resolver);
        if (TextUtils.isEmpty(filePath)) {
            filePath = uri.getPath();
        }
        // quality is passed as the KB cap, so 0 means one pass at quality 80.
        rotateAndSaveBitmap(bmp, outputResolution, filePath, outPutFilePath, quality);

    }

    public static String createTempImagePath(String perfix, String suffix) {

        String internalImgDir = ImageStorage
                .getInternalImageDirPath();
        // Joins prefix, "_", the millisecond count and round(random * 1000), then the suffix. With
        // prefix "", millis 123456 and random 0.4567, this gives "_123456457.png". The file itself
        // is not created.
        String path = perfix + "_" + System.currentTimeMillis()
                + Math.round(Math.random() * 1000) + suffix;
        File existFile;
        existFile = new File(internalImgDir, path);
        return existFile.getAbsolutePath();
    }

    /**
     * 使用系统默认名字在本设备上创建一个临时图片对象Uri
     * 
     * @return
     */
    public static Uri createTempImageUri() {

        String internalImgDir = ImageStorage
                .getInternalImageDirPath();
        // The name is the millisecond count alone with no extension. Unlike createTempImagePath,
        // the file is created on disk through fileToUri.
        String path = System.currentTimeMillis() + "";
        return buildTempUri(internalImgDir, path);
    }

    public static Uri fileToUri(String path) {
        File file = new File(path);
        FileUtils.createFile(file);
        return Uri.fromFile(file);

    }

    private static Uri buildTempUri(String directory, String name) {
        File existFile = new File(directory, name);
        return fileToUri(existFile.getAbsolutePath());
    }

    /**
     * drawable转换为bitmap
     * 
     * @param drawable
     *            drawable
     * @return bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Any Drawable other than a BitmapDrawable makes this cast throw ClassCastException.
        BitmapDrawable bd = (BitmapDrawable) drawable;
        return bd.getBitmap();
    }

    public static String getRealPathFromUri(Uri contentUri, ContentResolver resolver) {
        // Delegates to FileHelper using the application context from AppResources.
        return FileHelper.getPathFromUri(contentUri, AppResources
                .getInstance().getContext());
    }

    public static int getGifFrameCount(String gifImagePath) {
        // Returns -1 when the extension is not GIF, and also when loading throws.
        if (!isGif(gifImagePath)) {
            return -1;
        }
        pl.droidsonroids.gif.GifDrawable gifFromFile;
        try {
            gifFromFile = new pl.droidsonroids.gif.GifDrawable(gifImagePath);

            int frameCount = gifFromFile.getNumberOfFrames();
            // Recycled right after reading the count to free the decoder.
            gifFromFile.recycle();

            return frameCount;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static Bitmap loadScaledBitmap(String img_path, float display_width,
            float display_height) {
        // Reorders the arguments into the {height, width} layout that decodeScaledBitmap expects.
        return decodeScaledBitmap(img_path, new Float[] { display_height,
                display_width });
    }

    private static Bitmap decodeScaledBitmap(String path, Float[] dp) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int be = 1;

        // Divides the longer side by its bound and truncates. 4000x3000 with bounds {1920, 1080}
        // gives 4000/1080 = 3, and portrait 3000x4000 gives 4000/1920 = 2. Images within their
        // bounds keep 1.
        if (outWidth >= outHeight && outWidth > dp[1]) {
            be = (int) (options.outWidth / dp[1]);
        } else if (outWidth <= outHeight && outHeight > dp[0]) {
            be = (int) (options.outHeight / dp[0]);
        }
        // Keeps the sample size at least 1, for example when a negative bound makes the factor
        // negative.
        if (be <= 0) {
            be = 1;
        }
        options.inSampleSize = be;
        return BitmapFactory.decodeFile(path, options);
    }


    public static Uri getImageContentUri(Context context, File imageFile) {
        if (imageFile == null) {
            return null;
        }
        // private storage, not allow other app open with contentUri
        if (!StorageManager.getInstance().isPublicStorage()) {
            return FileHelper.getUriForFile(context, imageFile);
        }

        String imagePath = imageFile.getAbsolutePath();
        String[] disableFilePath = new String[] { imagePath };
        ContentResolver resolver = context.getContentResolver();
        // Looks the file up in MediaStore by its absolute path in the DATA column.
        Cursor cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ", disableFilePath,
                null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor
                    .getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            cursor.close();
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // If the image doesn't exist yet
            if (imageFile.exists()) {
                // Registers the existing file as a new MediaStore row and returns that row's Uri;
                // a file that is missing yields null.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, imagePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values);
            } else {
                return null;
            }
        }
    }

    public static String getDataPath(Context context, Uri uri) {
        Cursor cursor = null;
        String filePath = "";
        try {
            cursor = context.getContentResolver().query(
                    uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
            if (cursor != null) {
                // Walks every row, so with several matches the last row's DATA wins; an empty
                // cursor leaves "".
                while (cursor.moveToNext()) {
                    filePath = cursor.getString(cursor
                            .getColumnIndex(MediaStore.MediaColumns.DATA));
                }
            } else {
                // Without a cursor, the Uri's own string is used as the path.
                filePath = uri.toString();
            }
        } catch (Exception e) {
            // 查询失败时保留已取得的路径
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ce) {
                    ce.printStackTrace();
                }
            }
        }
        try {
            // Percent escapes are decoded, so %20 becomes a space.
            return URLDecoder.decode(filePath, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getFileExtension(String path) {
        // Needs a dot past index 0: "pic.jpeg" gives ".jpeg", while ".nomedia" and "readme" give
        // "". path must be non-null.
        if (path.lastIndexOf(".") > 0) {
            return path.substring(path.lastIndexOf("."));
        } else {
            return "";
        }
    }

    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode, so no pixels are allocated; if decoding fails, both entries come
        // back as -1.
        BitmapFactory.decodeFile(path, options);
        int[] size = new int[2];
        // Index 0 holds the width and index 1 the height, the reverse of the dp arrays used
        // elsewhere here.
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }

    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = null;
        String scheme = uri.getScheme();
        // A null or file scheme uses the Uri path, content reads DATA from the first row, and any
        // other scheme returns null.
        if (scheme == null)
            path = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

}
