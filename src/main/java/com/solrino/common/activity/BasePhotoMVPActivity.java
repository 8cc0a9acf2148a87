/*
 * Lets a user take or pick an image, optionally crop it (GIFs through a separate frame-by-frame
 * cropper), check the crop against size, dimension, pixel and frame rules, and upload a compressed
 * copy to cloud storage. prepareImageUriAndShowChoiceDialog creates a target file Uri and opens
 * the picker. onActivityResult then routes camera and gallery results either to the crop screen or
 * straight to imageCallBack. Crop results pass through onCropValidated or checkCropResult, which
 * post messages to mHandler so that handleMessage calls imageCallBack or onCropError. Uploads
 * start from uploadImageToOSS or queryTokenAndUploadOss, which refresh mDataUploadInfo when needed
 * and then call compressAndUploadImage; mUploadStatusCode is shared by both entry points and
 * blocks a second upload while one is in progress.
 */
package com.solrino.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import app.analytics.SchemaConfig;
import app.appinit.AppResources;
import app.log.AppLogger;
import app.oss.OssTransferListener;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.encrypt.EncryptUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.R;
import com.solrino.common.oss.CloudFileManager;
import com.solrino.common.oss.OssApiManager;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.common.utils.ImageStorage;
import com.solrino.common.utils.ImageUtil;
import com.solrino.giflib.UxGifCropper;
import upload.UploadInfoResponse;

import imagecropper.CropImage;
import imagecropper.CropImageView;
import imagecropper.CropValidator;
import imagecropper.CropValidatorDefaults;

import java.io.File;
import java.io.IOException;

/**
 * mvp -------------------- 照片和 资源上传
 */
public abstract class BasePhotoMVPActivity<P extends BasePresenter2> extends BaseMVPActivity<P> implements Handler.Callback, CropValidator {
    private static final String TAG = "BasePhotoMVPActivity";

    /**
     * Request codes handed to the picker dialog and the crop screen; onActivityResult switches on
     * them, alongside the literal 203 branch.
     */
    private static final int REQUEST_CODE_CAMERA = 106;
    private static final int REQUEST_CODE_GALLERY = 107;
    private static final int REQUEST_CODE_PHOTO_CROP = 109;

    /**
     * Upload credentials filled by queryUploadInfo at creation and by both fetch callbacks;
     * compressAndUploadImage reports failure when this is still null.
     */
    protected DataUploadInfo mDataUploadInfo;
    /**
     * Starts as the camera output file Uri; it is replaced by the gallery Uri when cropping is
     * off, or by the crop result.
     */
    private Uri mImageUri;
    /**
     * Set by prepareImageUriAndShowChoiceDialog(boolean) and kept for later calls that use the
     * no-argument overload.
     */
    private boolean mNeedCrop = true;
    /**
     * Aspect ratio passed to every ImageUtil.startCropImage call; setImageCropRatio changes it for
     * the next crop.
     */
    protected float mRatio = 0.8f;


    /**
     * Values passed as code to imageUploadOSSCallBack and returned by getUploadImageStatus. The
     * field starts at 0, which matches none of them, so the first upload is never blocked.
     */
    public static final int UPLOAD_IMAGE_STATUS_UPLOADING = 1;
    public static final int UPLOAD_IMAGE_STATUS_SUCCESS = 2;
    public static final int UPLOAD_IMAGE_STATUS_FAILED = 3;
    private int mUploadStatusCode;
    /**
     * File named by the current millis in the image directory; the camera branch uses it on API 24
     * to 28 to build a content Uri.
     */
    private File imageFile;
    private static final int PHOTO_TYPE_GALLERY = 0;
    private static final int PHOTO_TYPE_CAMERA = 1;

    /**
     * Stays -1 until a camera or gallery result arrives; showSelectSingleChoice resets it before
     * each pick, so isCameraPhotoType is false in between.
     */
    private int uploadPhotoType = -1;
    /**
     * Created with this activity as its Callback. Handler(Callback) binds to the Looper of the
     * constructing thread, so crop results posted from cropper callbacks reach handleMessage on
     * that thread.
     */
    private Handler mHandler=new Handler(this);

    /**
     * Message what codes; for a failure, arg1 carries the bit mask of failed rules that
     * onCropError turns into text.
     */
    private static final int HANDLE_MESSAGE_WHAT_CROP_FINISHED = 201;
    private static final int HANDLE_MESSAGE_WHAT_CROP_FAILED = 202;

    // gif 图片大小限制
    protected long maxGifSize = 10 * 1024 * 1024;
    // gif 图片宽高限制
    protected int minGifWidth = 80;
    /**
     * The GIF size limit defaults to 10 * 1024 * 1024 = 10,485,760 bytes. The gallery branch
     * checks both limits only when supportGifUploadLimit is true, and a value of 0 or below
     * switches the matching check off.
     */
    protected int minGifHeight = 120;

    /**
     * uri转换为Lubanfile，开始上传
     */
    static void startUploadImage(BasePhotoMVPActivity activity, Uri uri) {
        // Entry from the credential fetch callbacks; goes straight to compression because
        // mDataUploadInfo has just been set.
        activity.compressAndUploadImage(uri);
    }
    /**
     * When isValidCrop holds, the full spec check runs and its bit mask decides success (0) or
     * failure; otherwise only the GIF file-size rule is applied through checkCropResult. Both ways
     * end in a handler message rather than a direct callback.
     */
    private void onCropValidated(Uri resultUri, Uri originUri, boolean isGif) {
        if (isValidCrop()) {
            Pair<Integer, Uri> validateResult = validateCropResult(resultUri, originUri, isGif);

            int code = validateResult.first;
            resultUri = validateResult.second;
            AppLogger.common(TAG, "onValidateCropFinish code: " + code + ", resultUri: " + resultUri + ", isGif: " + isGif);
            // Example: a mask of 0x110 posts CROP_FAILED with arg1 0x110; a mask of 0 posts
            // CROP_FINISHED carrying whichever Uri the validation chose.
            sendHandlerMessage(code == 0 ? HANDLE_MESSAGE_WHAT_CROP_FINISHED:HANDLE_MESSAGE_WHAT_CROP_FAILED, code, resultUri);
        } else {
            checkCropResult(resultUri, originUri, isGif);
        }
    }
    private void sendHandlerMessage(int what, int arg1, Object obj) {
        if (mHandler == null) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    private void logUploadResult(String msg) {
    }

    /**
     * Resolves the string through the app-wide context from AppResources rather than this
     * activity.
     */
    private void showToastResource(int stringId) {
        ToastUtils.show4(
                StringResUtil.getString(
                        AppResources.getInstance().getContext(), stringId));
    }
    /**
     * With isUploadThumbImage true (the default), compression uses compressUri when
     * maxCompressFileSize is -1 and compressUriWithSize otherwise. Otherwise the Luban path runs
     * and receives the size value as is, including -1.
     */
    private void compressAndUploadImage(Uri uri) {
        boolean isUploadGif = supportGifUpload();
        File compressImageFile;
        if (isUploadThumbImage()) {
            if(maxCompressFileSize() == -1)
                compressImageFile = ImageUtil.compressUri(uri, false, isUploadGif);
            else
                compressImageFile = ImageUtil.compressUriWithSize(uri, false, isUploadGif, maxCompressFileSize());
        } else {
            compressImageFile = ImageUtil.lubanCompressUri(uri, maxCompressFileSize(), isUploadGif);
        }

        // A missing compressed file is reported as FAILED with every string argument null, so the
        // callback gets no source Uri in this case.
        if (compressImageFile == null || !compressImageFile.exists()) {
            mUploadStatusCode = UPLOAD_IMAGE_STATUS_FAILED;
            imageUploadOSSCallBack(mUploadStatusCode, null, null, null);
            logUploadResult("300-failure, compressImageFile is null or not exist");
            return;
        }

        String upLoadUri = compressImageFile.getAbsolutePath();
        // The suffix is .gif only when the compressed file is a GIF and the subclass allows GIF
        // upload; everything else, including a GIF the subclass does not allow, is keyed as .png.
        String suffix = ".png";
        if (ImageUtil.isGif(upLoadUri) && isUploadGif) {
            suffix = ".gif";
        }

        if (null != mDataUploadInfo) {
            String objKey = "";
            // Example with uid 42 and millis 5000: upload type 1 gives "42_5000.png", and any
            // other type gives "425000.png".
            if(getImageUploadType() == 1){
                objKey = getUid() + "_" + System.currentTimeMillis()+ suffix;
            }else{
                objKey = "" + getUid() + System.currentTimeMillis() + suffix;
            }
            try {
                // Each builder setter takes the DataUploadInfo getter written beside it. Any
                // exception from building, configuring or starting the upload lands in the catch
                // below and is reported as FAILED.
                CloudFileManager.CloudConfig config = new CloudFileManager.CloudConfig.Builder()
                        .setAccessKey(mDataUploadInfo.getCtxd())
                        .setSecretKey(mDataUploadInfo.getCtxs())
                        .setEndpoint(mDataUploadInfo.getCtx())
                        .setBucket(mDataUploadInfo.getCtep())
                        .setProvider(mDataUploadInfo.getProvider())
                        .setToken(mDataUploadInfo.getRegion())
                        .build();
                CloudFileManager.getInstance().configure(config)
                        .upload(mDataUploadInfo.getBucketName(), objKey, upLoadUri, new OssTransferListener() {
                            // Failure and success both report the original Uri string and the
                            // compressed file path; only success fills imageUrl, with the URL the
                            // listener returns.
                            @Override
                            public void onFailure(Exception clientE, String errCode, String errMsg) {
                                mUploadStatusCode = UPLOAD_IMAGE_STATUS_FAILED;
                                imageUploadOSSCallBack(mUploadStatusCode, uri.toString(), null, compressImageFile.getAbsolutePath());
                                logUploadResult("1-uploadOssFailure, clientE:"
                                        + (clientE != null ? clientE.getMessage() : "null")
                                        + ", serviceE:"
                                        + (clientE != null ? clientE.getMessage() : "null"));
                            }

                            @Override
                            public void onSuccess(String avatarUrl, String avatarInfo) {
                                mUploadStatusCode = UPLOAD_IMAGE_STATUS_SUCCESS;
                                imageUploadOSSCallBack(mUploadStatusCode, uri.toString(), avatarUrl, compressImageFile.getAbsolutePath());
                                logUploadResult("200-success");
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                mUploadStatusCode = UPLOAD_IMAGE_STATUS_FAILED;
                imageUploadOSSCallBack(mUploadStatusCode, uri.toString(), null, compressImageFile.getAbsolutePath());
            }
        } else {
            // Without credentials the user sees a toast and the subclass still gets a FAILED
            // callback, so its status handling always runs.
            ToastUtils.show4(getString(R.string.toast_pic_upload_faile));
            mUploadStatusCode = UPLOAD_IMAGE_STATUS_FAILED;
            imageUploadOSSCallBack(mUploadStatusCode, uri.toString(), null, compressImageFile.getAbsolutePath());
        }
    }

    /**
     * 检测是否通过且更新通过的文件的 UIR
     *
     * @param resultUri 结果输出文件
     */
    private void checkCropResult(Uri resultUri, Uri originUri, boolean isGif) {
        // Only GIFs are size-checked here; the cropped path goes in first and the original path
        // second. Code 0 keeps the original, 1 keeps the cropped file, and any other code fails
        // with bit 0x100, which onCropError shows as the GIF size message. Non-GIF results always
        // succeed with resultUri.
        int resultCode;
        Uri nextActionUri;
        int extra = 0;

        if (isGif) {
            int errCode = checkFileSize(FileUtils.getFilePath(this, resultUri), FileUtils.getFilePath(this, originUri), isGif);
            switch (errCode) {
                case 0:
                    resultCode = HANDLE_MESSAGE_WHAT_CROP_FINISHED;
                    nextActionUri = originUri;
                    break;
                case 1:
                    resultCode = HANDLE_MESSAGE_WHAT_CROP_FINISHED;
                    nextActionUri = resultUri;
                    break;
                default:
                    resultCode = HANDLE_MESSAGE_WHAT_CROP_FAILED;
                    nextActionUri = resultUri;
                    extra = 0x100;
            }
        } else {
            resultCode = HANDLE_MESSAGE_WHAT_CROP_FINISHED;
            nextActionUri = resultUri;
        }
        sendHandlerMessage(resultCode, extra, nextActionUri);
    }

    /**
     * 验证裁剪后的文件
     *
     * @param resultUri 裁剪后的文件地址
     * @param isGif     是否是gif
     * @return 验证结果码与应使用的文件 Uri，结果码为 0 表示通过
     */
    private Pair<Integer, Uri> validateCropResult(Uri resultUri, Uri originUri, boolean isGif) {

        // The crop output path is passed as inputPath and the original as outputPath.
        Pair<Integer, Boolean> result = validateImageSpecs(
                FileUtils.getFilePath(this, resultUri),
                FileUtils.getFilePath(this, originUri), isGif);

        int code = 0;
        Uri usedUri = resultUri;
        // validateImageSpecs is public and can be overridden; a null result is treated as a pass
        // with the cropped Uri.
        if (result != null) {
            code = result.first;
            if (result.second) {
                usedUri = originUri;
            } else {
                usedUri = resultUri;
            }
        }
        return new Pair<>(code, usedUri);
    }


    /**
     * 验证图片的规格
     *
     * @param isGif      是否是gif
     * @return 验证结果，第一个值为 0 表示通过，否则为未通过规则的位组合
     */
    public Pair<Integer, Boolean> validateImageSpecs(String inputPath, String outputPath, boolean isGif) {
        // Builds a bit mask in which each failed rule sets one bit, matching onCropError: 0x100
        // GIF file size, 0x100000 other file size, 0x10000 width/height, 0x1000 pixels, 0x10 frame
        // count, 1 GIF width/height. Example: a GIF that is too large and has too many frames
        // gives 0x100 | 0x10 = 0x110.
        int result = 0;
        // The Boolean result stays true only when the file-size check returns 0.
        // validateCropResult then uses the original Uri instead of the cropped one.
        boolean isSecondCrop = true;
        int fileSizeCheckResult = checkFileSize(inputPath, outputPath, isGif);
        switch (fileSizeCheckResult) {
            case 0:
                break;
            case 1:
                isSecondCrop = false;
                break;
            default:
                result = result | (isGif ? 0x100 : 0x100000);
                isSecondCrop = false;
                break;
        }
        if (!checkWidthHeight(inputPath, outputPath)) {
            result = result | 0x10000;
        }
        if (!checkPixels(inputPath, outputPath, isGif)) {
            result = result | 0x1000;
        }
        // Frame count and GIF dimension rules run only for GIFs; the other three rules run for
        // every image.
        if (isGif) {
            if (!checkFrameCount(inputPath, outputPath)) {
                result = result | 0x10;
            }
            if (!checkGifWidthHeight(inputPath, outputPath)) {
                result = result | 1;
            }
        }
        return new Pair<>(result, isSecondCrop);
    }
    /**
     * Every CropValidator method below forwards to the matching static in CropValidatorDefaults
     * with this activity, so a subclass can override any single rule or limit.
     */
    @Override
    public boolean checkWidthHeight(String inputPath, String outputPath) {
        return CropValidatorDefaults.checkWidthHeight(this, inputPath, outputPath);
    }
    @Override
    public int getLimitWidth() {
        return CropValidatorDefaults.getLimitWidth(this);
    }
    @Override
    public int getLimitHeight() {
        return CropValidatorDefaults.getLimitHeight(this);
    }
    @Override
    public long getMaxPixels() {
        return CropValidatorDefaults.getMaxPixels(this);
    }

    @Override
    public boolean checkFrameCount(String inputPath, String outputPath) {
        return CropValidatorDefaults.checkFrameCount(this, inputPath, outputPath);
    }

    @Override
    public int getGifLimitWidth() {
        return CropValidatorDefaults.getGifLimitWidth(this);
    }

    @Override
    public int getGifLimitHeight() {
        return CropValidatorDefaults.getGifLimitHeight(this);
    }

    @Override
    public boolean checkPixels(String inputPath, String outputPath, boolean isGif) {
        return CropValidatorDefaults.checkPixels(this, inputPath, outputPath, isGif);
    }

    @Override
    public boolean checkGifWidthHeight(String inputPath, String outputPath) {
        return CropValidatorDefaults.checkGifWidthHeight(this, inputPath, outputPath);
    }

    @Override
    public int getMaxFrameCount() {
        return CropValidatorDefaults.getMaxFrameCount(this);
    }

    @Override
    public long getMaxGifFileSize() {
        return CropValidatorDefaults.getMaxGifFileSize(this);
    }

    @Override
    public long getMaxFileSize() {
        return CropValidatorDefaults.getMaxFileSize(this);
    }
    @Override
    public long getFileSize(String inputPath) {
        return CropValidatorDefaults.getFileSize(this, inputPath);
    }

    @Override
    public boolean isValidCrop() {
        return CropValidatorDefaults.isValidCrop(this);
    }

    @Override
    public int checkFileSize(String inputPath, String outputPath, boolean isGif) {
        return CropValidatorDefaults.checkFileSize(this, inputPath, outputPath, isGif);
    }


    /**
     * Used as the prefix of the uploaded object key.
     */
    protected long getUid() {
        return SchemaConfig.getCommonExtra().getUid();
    }

    /**
     * Sent with every credential fetch; a value of 1 also selects the underscore form of the
     * object key.
     */
    public abstract int getImageUploadType();

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        queryUploadInfo();
    }

    public boolean isCameraPhotoType() {
        return uploadPhotoType == PHOTO_TYPE_CAMERA;
    }

    /**
     * 查询上传资源所需授权信息
     */
    private void queryUploadInfo() {
        // Failures and unsuccessful responses leave mDataUploadInfo unchanged; success overwrites
        // it even when getData returns null.
        OssApiManager.getInstance().fetchOssInfo(getImageUploadType(), getRequestPage(), new ApiResponseCallback<UploadInfoResponse>() {
            @Override
            public void onSuccess(UploadInfoResponse response) {
                if (response == null || !response.isSuccess()) {
                    return;
                }
                DataUploadInfo dataUploadInfo = response.getData();
                mDataUploadInfo = dataUploadInfo;
            }

            @Override
            public void onFailure2(Throwable e) {
            }
        });
    }


    /**
     * Messages are appended in a fixed order with a separator between them. Sizes are whole
     * megabytes by integer division: for example, 15,728,640 bytes shows as 15 and 1,572,864 shows
     * as 1. A mode of -1, sent when the crop screen reports an error, has every bit set, so every
     * message appears.
     */
    protected void onCropError(int mode) {
        // mode 为多个未通过规则的位组合
        StringBuilder stringBuilder = new StringBuilder();

        if ((mode & 0x100) == 0x100) {
            long maxFrameSize = getMaxGifFileSize() / (1024 * 1024);
            stringBuilder.append(getString(R.string.toast_pic_generate_failed_gif_size, String.valueOf(maxFrameSize)));
        }

        if ((mode & 0x100000) == 0x100000) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(getString(R.string.toast_pic_generate_failed_sep));
            }
            long maxFileSize = getMaxFileSize() / (1024 * 1024);
            stringBuilder.append(getString(R.string.toast_pic_generate_failed_file_size, String.valueOf(maxFileSize)));
        }

        if ((mode & 0x10000) == 0x10000) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(getString(R.string.toast_pic_generate_failed_sep));
            }

            String width = NumberFormatUtil.formatGroupedInt(getLimitWidth());
            String height = NumberFormatUtil.formatGroupedInt(getLimitHeight());
            stringBuilder.append(getString(R.string.toast_pic_generate_failed_w_h,
                    width, height));
        }

        if ((mode & 0x1000) == 0x1000) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(getString(R.string.toast_pic_generate_failed_sep));
            }
            String availablePx = NumberFormatUtil.formatGrouped(getMaxPixels());
            stringBuilder.append(getString(R.string.toast_pic_generate_failed_px, availablePx));
        }


        if ((mode & 0x10) == 0x10) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(getString(R.string.toast_pic_generate_failed_sep));
            }
            stringBuilder.append(getString(R.string.toast_pic_generate_failed_file_frame,
                    String.valueOf(getMaxFrameCount())));
        }

        if ((mode & 1) == 1) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(getString(R.string.toast_pic_generate_failed_sep));
            }
            String theWeight = NumberFormatUtil.formatGroupedInt(getGifLimitWidth());
            String theHeight = NumberFormatUtil.formatGroupedInt(getGifLimitHeight());
            stringBuilder.append(getString(R.string.toast_pic_generate_failed_gif_w_h,
                    theWeight, theHeight));
        }
        // With no matching bit, for example mode 0 or only unused bits, the generic failure text
        // is shown instead.
        String errorMsg = stringBuilder.toString();
        if(TextUtils.isEmpty(errorMsg)){
            errorMsg = getString(R.string.toast_pic_generate_failed);
        }

        showToast(errorMsg);
    }

    /**
     * Receives the final image Uri: the camera file, a gallery Uri, a crop output, or the Uri
     * chosen by validation.
     */
    public abstract void imageCallBack(Uri cropUri);

    /**
     * 图片上传完成回调
     *  @param code     上传状态码
     * @param uri      uri图片本地路径
     * @param imageUrl 上传成功后的网络图片地址
     * @param filePath 上传图片的文件地址
     */
    public abstract void imageUploadOSSCallBack(int code, String uri, String imageUrl, String filePath);

    /**
     * Always fetches fresh credentials, even when cached ones are valid. Returns false without
     * starting anything while an upload is in progress. The response's success flag is not checked
     * here, so null data leads to the no-credentials failure inside compressAndUploadImage.
     */
    public boolean queryTokenAndUploadOss(Uri uri) {
        if (mUploadStatusCode == UPLOAD_IMAGE_STATUS_UPLOADING) {
            showToastResource(R.string.live_create_image_compressing);
            return false;
        }

        mUploadStatusCode = UPLOAD_IMAGE_STATUS_UPLOADING;
        OssApiManager.getInstance().fetchOssInfo(getImageUploadType(), getRequestPage(), new ApiResponseCallback<UploadInfoResponse>() {
            @Override
            public void onSuccess(UploadInfoResponse response) {
                if (response == null) {
                    mUploadStatusCode = UPLOAD_IMAGE_STATUS_FAILED;
                    imageUploadOSSCallBack(UPLOAD_IMAGE_STATUS_FAILED, uri.toString(), null, null);
                    return;
                }
                DataUploadInfo dataUploadInfo = response.getData();
                mDataUploadInfo = dataUploadInfo;
                startUploadImage(BasePhotoMVPActivity.this, uri);
            }

            @Override
            public void onFailure2(Throwable throwable) {
                mUploadStatusCode = UPLOAD_IMAGE_STATUS_FAILED;
                imageUploadOSSCallBack(UPLOAD_IMAGE_STATUS_FAILED, uri.toString(), null, null);
                logUploadResult("queryUploadInfo failure, throwable:"
                        + (throwable != null ? throwable.getMessage() : "null"));
            }
        });
        return true;
    }

    /**
     * Uses cached credentials when present and not expired, and then compresses on the calling
     * thread; otherwise it fetches first. Returns false only when an upload is already in
     * progress.
     */
    public boolean uploadImageToOSS(Uri uri) {
        if (mUploadStatusCode == UPLOAD_IMAGE_STATUS_UPLOADING) {
            showToastResource(R.string.live_create_image_compressing);
            return false;
        }
        mUploadStatusCode = UPLOAD_IMAGE_STATUS_UPLOADING;
        if (null != mDataUploadInfo
                && !mDataUploadInfo.isTokenExpired()) {
            compressAndUploadImage(uri);
            return true;
        }
        OssApiManager.getInstance().fetchOssInfo(getImageUploadType(), getRequestPage(), new ApiResponseCallback<UploadInfoResponse>() {
            @Override
            public void onSuccess(UploadInfoResponse response) {
                if (response == null) {
                    mUploadStatusCode = UPLOAD_IMAGE_STATUS_FAILED;
                    imageUploadOSSCallBack(UPLOAD_IMAGE_STATUS_FAILED, uri.toString(), null, null);
                    return;
                }
                DataUploadInfo dataUploadInfo = response.getData();
                mDataUploadInfo = dataUploadInfo;
                startUploadImage(BasePhotoMVPActivity.this, uri);
            }

            @Override
            public void onFailure2(Throwable throwable) {
                mUploadStatusCode = UPLOAD_IMAGE_STATUS_FAILED;
                imageUploadOSSCallBack(UPLOAD_IMAGE_STATUS_FAILED, uri.toString(), null, null);
                logUploadResult("queryUploadInfo failure, throwable:"
                        + (throwable != null ? throwable.getMessage() : "null"));

            }
        });
        return true;
    }
    protected String uploadPhotoSource() {
        return "-1";
    }

    public void prepareImageUriAndShowChoiceDialog() {
        // A fresh millis-named target is deleted if it already exists, so the camera writes into
        // an empty path.
        imageFile = new File(ImageStorage.getImageDirPath(), System.currentTimeMillis() + ".png");
        if (imageFile.exists()) {
            imageFile.delete();
        }
        mImageUri = Uri.fromFile(imageFile);
        AppLogger.common(TAG, "【prepareImageUriAndShowChoiceDialog】mImageUri-->" + mImageUri);

        // The activity passes its own request codes, which onActivityResult later switches on.
        showSelectSingleChoice(this, mImageUri, REQUEST_CODE_CAMERA, REQUEST_CODE_GALLERY);
    }

    public int getUploadImageStatus() {
        return mUploadStatusCode;
    }

    /**
     * Resets the photo type before the dialog so a cancelled pick leaves no stale camera flag.
     */
    public void showSelectSingleChoice(Activity activity, Uri uri, int requestCodeCamera, int requestCodeGallery) {
        uploadPhotoType = -1;
        ImageUtil.showPhotoPickerDialog(activity, uri, requestCodeCamera, requestCodeGallery);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.common(TAG, "【onActivityResult】requestCode-->" + requestCode + ",resultCode-->" + resultCode + ",data-->" + data);

        switch (requestCode) {
            // Any result other than cancel is treated as a photo, because the camera writes to
            // mImageUri and data is not read.
            case REQUEST_CODE_CAMERA: // 相机
                if (resultCode == RESULT_CANCELED) {
                    // 取消操作 不需要处理
                } else {
                    uploadPhotoType = PHOTO_TYPE_CAMERA;
                    if (mNeedCrop) {
                        // 进入裁剪界面
                        if (Build.VERSION.SDK_INT >= 29) {
                            ImageUtil.startCropImage(BasePhotoMVPActivity.this, mImageUri, mImageUri, REQUEST_CODE_PHOTO_CROP, mRatio);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri imageContentUri = ImageUtil.getImageContentUri(BasePhotoMVPActivity.this, imageFile);
                            ImageUtil.startCropImage(BasePhotoMVPActivity.this, imageContentUri, mImageUri, REQUEST_CODE_PHOTO_CROP, mRatio);
                        } else {
                            ImageUtil.startCropImage(BasePhotoMVPActivity.this, mImageUri, mImageUri, REQUEST_CODE_PHOTO_CROP, mRatio);
                        }
                    } else {
                        AppLogger.common(TAG, "【onActivityResult】mImageUri-->" + REQUEST_CODE_CAMERA + mImageUri);
                        imageCallBack(mImageUri);
                    }
                }
                break;
            case REQUEST_CODE_GALLERY: // 相册
                // Each break below leaves the switch and still reaches super.onActivityResult,
                // while the return after a null Uri skips it.
                if (resultCode != RESULT_CANCELED && null != data) {
                    uploadPhotoType = PHOTO_TYPE_GALLERY;
                    final Uri inUri = data.getData();
                    if (inUri == null) {
                        showToastResource(R.string.user_complete_profile_get_picture_fail);
                        logUploadResult("300-failure, inUri is null");
                        return;
                    }

                    /*先判断gif的大小或者分辨率是否符合要求，再限制格式*/
                    String filePath = FileUtils.getFilePath(this, inUri);
                    boolean isGif = DensityUtils.isGifPath(filePath);
                    if(supportGifUploadLimit() && isGif){
                        if(!TextUtils.isEmpty(filePath)) {
                            if (maxGifSize > 0) {//gif图片限制大小
                                File file = new File(filePath);
                                if (file.length() > this.maxGifSize) {
                                    showToastResource(R.string.gif_select_limit_toast_big);
                                    AppLogger.common(TAG, "ImageFileSize :" + file.length());
                                    break;
                                }
                            }
                            if (minGifWidth > 0 && minGifHeight > 0) {//gif图片限制分辨率
                                try {
                                    Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), inUri);
                                    if (bm != null) {
                                        int height = bm.getHeight();
                                        int width = bm.getWidth();
                                        // Rejects only when both dimensions are below the
                                        // minimums. With the defaults, 60x200 passes and 60x100 is
                                        // rejected. A decode failure only prints and lets the
                                        // image through.
                                        if (width < minGifWidth && height < minGifHeight) {
                                            showToastResource(R.string.gif_select_limit_toast_small);
                                            AppLogger.common(TAG, "ImageSize : height :" + height + "width :" + width);
                                            break;
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }

                    // GIFs are refused whenever GIF upload is off, whether or not the limit checks
                    // ran.
                    if(isGif && !supportGifUpload()){
                        ToastUtils.show4(getString(R.string.no_support_gif_upload));
                        break;
                    }
                    if (mNeedCrop) {
                        // The gallery crop writes into mImageUri, which still points at the file
                        // from prepareImageUriAndShowChoiceDialog.
                        ImageUtil.startCropImage(BasePhotoMVPActivity.this, inUri, mImageUri, REQUEST_CODE_PHOTO_CROP, mRatio);
                    } else {
                        mImageUri = inUri;
                        AppLogger.common(TAG, "【onActivityResult】mImageUri-->" + REQUEST_CODE_GALLERY + mImageUri);
                        imageCallBack(mImageUri);
                    }
                }
                break;
            // Result code 205 with data carries a GIF crop rectangle. The crop size is derived
            // from the edges: for example, left 10 and right 110 give width 100.
            case 203: {
                // 裁剪完成
                if (resultCode == 205 && null != data) {
                    // gif 裁剪区域
                    int top = data.getIntExtra("top", 0);
                    int bottom = data.getIntExtra("bottom", 0);
                    int left = data.getIntExtra("left", 0);
                    int right = data.getIntExtra("right", 0);
                    Uri cropUri = data.getParcelableExtra("uri");
                    UxGifCropper cropper = new UxGifCropper();
                    String realFilePath = FileUtils.getFilePath(this, cropUri);
                    // The output name is the md5 of the source path, so cropping the same source
                    // again writes to the same internal file.
                    String cropedPath = ImageStorage.getInternalImageDirPath()+ File.separator +
                            EncryptUtils.md5(realFilePath)+".gif";
                    cropper.StartCropGif(this.getApplicationContext(), realFilePath, cropedPath, left, top, right - left, bottom - top,
                            new UxGifCropper.UxGifEncodeListener() {
                                @Override
                                public void onError(int code) {
                                    sendCorpErrorMessage(code, cropUri);
                                    AppLogger.common(TAG, "Crop Gif Failed errCode:" + code);
                                }

                                @Override
                                public void onProgress(int percent) {
                                }

                                @Override
                                public void onFinish(Uri resultUri) {
                                    AppLogger.common(TAG, "Crop Gif Success resultUri:" + resultUri);
                                    BasePhotoMVPActivity.this.onCropValidated(resultUri, cropUri, true);
                                }
                            });
                    // The waiting dialog opens after the crop starts; handleMessage dismisses it
                    // in the failure branch.
                    showWaitingDialog();
                    break;
                }
                CropImageView.CropResult cropResult = CropImage.e(data);
                // A cancel or a null crop result ends handling here without a callback.
                if (resultCode == Activity.RESULT_CANCELED || cropResult == null) {
                    AppLogger.common(TAG, "CROP_IMAGE_ACTIVITY_REQUEST_CODE result code and result :" + requestCode + cropResult);
                    break;
                }
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        mImageUri = cropResult.k();
                        if (mImageUri == null) {
                            showToastResource(R.string.user_complete_profile_get_picture_fail);
                            return;
                        }
                        AppLogger.common(TAG, "【onActivityResult】CROP_IMAGE_ACTIVITY_REQUEST_CODE mImageUri-->" + mImageUri);
                        onCropValidated(mImageUri, cropResult.g(), false);
                        break;
                    // Error result from the crop screen; -1 makes onCropError list every rule
                    // message.
                    case 204:
                        Exception errMsg = cropResult.d();

                        AppLogger.common(TAG, "【onActivityResult】mImageUri-->203" + mImageUri + " errMsg = " + errMsg.toString());

                        sendCorpErrorMessage(-1, null);
                        break;
                    default:
                        break;
                }

            }
            break;
            // When the expected output file is missing, the Uri in data is used instead. With
            // neither available, the method toasts and returns without calling super.
            case REQUEST_CODE_PHOTO_CROP: {
                if (resultCode == Activity.RESULT_CANCELED) {
                    break;
                }
                if (null == mImageUri || !(new File(mImageUri.getPath()).exists())) {
                    if (null != data && null != data.getData()) {
                        mImageUri = data.getData();
                    }
                    if (null == mImageUri) {
                        showToastResource(R.string.user_complete_profile_get_picture_fail);
                        return;
                    }
                }
                AppLogger.common(TAG, "【onActivityResult】mImageUri-->" + REQUEST_CODE_PHOTO_CROP + mImageUri);
                imageCallBack(mImageUri);
            }
            break;
        }

        // Reached by every path except the early returns after a null gallery Uri, a null crop Uri
        // or a missing crop output.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 是否压缩上传缩略图
     */
    protected boolean isUploadThumbImage() {
        // Default true selects compressUri or compressUriWithSize in compressAndUploadImage
        // instead of the Luban path.
        return true;
    }

    protected boolean supportGifUpload() {
        // Default false makes GIFs rejected at gallery pick and keyed as .png on upload.
        return false;
    }

    protected boolean supportGifUploadLimit() {
        // Default false skips the maxGifSize and minimum-dimension checks in the gallery branch.
        return false;
    }

    protected int maxCompressFileSize(){
        // -1 means no size cap in the thumbnail path; the Luban path receives the value unchanged.
        return -1;
    }



    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case HANDLE_MESSAGE_WHAT_CROP_FINISHED:
                imageCallBack((Uri) msg.obj);
                break;
            case HANDLE_MESSAGE_WHAT_CROP_FAILED:
                dismissWaitingDialogIfShowing();
                onCropError(msg.arg1);
                break;
        }
        return false;
    }

    /**
     * The crop flag stays set for later calls to the no-argument overload.
     */
    public void prepareImageUriAndShowChoiceDialog(boolean needToCut) {
        mNeedCrop = needToCut;
        prepareImageUriAndShowChoiceDialog();
    }

    /**
     * Public counterpart of sendHandlerMessage that always posts a crop failure; the GIF cropper
     * passes its own error code, which onCropError reads as a bit mask.
     */
    public void sendCorpErrorMessage (int arg1, Uri uri) {
        if (mHandler == null) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = HANDLE_MESSAGE_WHAT_CROP_FAILED;
        msg.arg1 = arg1;
        msg.obj = uri;
        this.mHandler.sendMessage(msg);
    }
    /**
     * 动态设置gif图片大小、分辨率限制
     * @param minHeight 最小高度
     * @param minWidth 最小宽度
     * @param maxSize gif图片最大值
     */
    public void setGifSizeLimit(int minHeight, int minWidth, long maxSize) {
       this.maxGifSize = maxSize;
       this.minGifHeight = minHeight;
       this.minGifWidth = minWidth;
       return;
    };

    /**
     * Takes effect at the next startCropImage call; a crop already open keeps the old ratio.
     */
    public void setImageCropRatio(float ratio){
        mRatio = ratio;
    }
}
