/*
 * Imports a user-picked audio file and registers it as room background music in two separately
 * called stages: importMp3File copies an mp3 from a content Uri into the public Music/uxmusic
 * folder, and uploadMusic pushes a local file to cloud storage and records it on the server. The
 * upload stage is a callback chain: upload info is fetched, then uploadToOss configures
 * CloudFileManager and uploads, then saveMusicToServer sends the object name, and onImportFinished
 * notifies listeners. Every failure along the chain funnels into showError, so the waiting dialog
 * opened by uploadMusic is dismissed on each exit path while the view is still attached.
 */
package com.solrino.room.music.core;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.oss.CloudFileManager;
import com.solrino.common.oss.OssApiManager;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.response.ResponseMediaAdd;
import com.solrino.room.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import account.ServiceHub;
import app.network.ApiClient;
import event.MusicAddedEvent;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.oss.OssTransferListener;
import upload.UploadInfoResponse;

/**
 * 后台音乐导入逻辑。
 *
 * <h3>流程</h3>
 * <ol>
 *   <li>{@link #importMp3File(Uri)}：通过 {@link ContentResolver} 把用户选中的 mp3
 *       完整拷到 {@code Music/uxmusic/} 目录。</li>
 *   <li>{@link #uploadMusic(String, long)}：查询上传信息后把本地文件上传到云存储。</li>
 *   <li>{@link #saveMusicToServer(String, long, String)}：在上传成功回调里把音乐信息提交到服务端。</li>
 * </ol>
 *
 * <p>{@link #showError(int, String, Throwable)} 会在 UI 仍 attached 时关闭 loading，
 * 上传失败时给用户提示。
 *
 * @see #importMp3File(Uri)
 */
public class BgMusicAddPresenter extends BasePresenter2<MusicAddView> {
    public static final String TAG = "BgMusicAddPresenter";

    /** 查询上传信息失败。 */
    private final int ERROR_QUERY = 1;
    /** 上传文件失败。 */
    private final int ERROR_UPLOAD = 2;
    /** 服务端入库失败。 */
    private final int ERROR_SAVE = 4;

    /**
     * 从 Uri 中提取原始文件名，并尽量补全后缀（用于文件类型校验）。
     *
     * <p>回退顺序：
     * <ol>
     *   <li>{@link OpenableColumns#DISPLAY_NAME} —— 用户实际看到的文件名。</li>
     *   <li>{@link ContentResolver#getType(Uri)} MIME type 反推后缀。</li>
     *   <li>{@link Uri#getPath()} 最后一段做兜底。</li>
     * </ol>
     */
    private String resolveFileName(ContentResolver contentResolver, Uri uri) {
        // Stays null when the query returns no cursor, no rows or no DISPLAY_NAME column; the
        // later steps then decide the result.
        String fileName = null;
        // Try-with-resources closes the cursor on every path and skips closing when query returns
        // null.
        try (Cursor cursor = contentResolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index != -1) {
                    fileName = cursor.getString(index);
                }
            }
        }

        // 显示名可能缺失后缀，用 MIME type 反推
        if (!TextUtils.isEmpty(fileName) && !fileName.contains(".")) {
            String mimeType = contentResolver.getType(uri);
            if (!TextUtils.isEmpty(mimeType)) {
                String extension = MimeTypeMap.getSingleton()
                        .getExtensionFromMimeType(mimeType);
                if (!TextUtils.isEmpty(extension)) {
                    fileName = fileName + "." + extension;
                }
            }
        }

        // 用 Uri 路径最后一段兜底
        if (TextUtils.isEmpty(fileName) || !fileName.contains(".")) {
            String uriPath = uri.getPath();
            if (uriPath != null) {
                int lastSlash = uriPath.lastIndexOf('/');
                if (lastSlash != -1) {
                    fileName = uriPath.substring(lastSlash + 1);
                }
            }
        }

        return fileName;
    }

    /** 判断 View 是否可用（未解绑 / 未销毁），用于异步回调中安全操作 UI。 */
    private boolean isViewAttached() {
        // Async callbacks check this before touching the view, since they can arrive after the
        // page is gone.
        return getUI() != null && !getUI().isDetached();
    }

    /**
     * 统一错误处理：UI 仍 attached 时关闭 loading，上传失败时给用户提示。
     *
     * @param errorCode 错误类型码，仅 {@link #ERROR_UPLOAD} 时弹出提示。
     */
    private void showError(int errorCode, String tips, Throwable error) {
        // The loading dialog is closed for every error code, but only ERROR_UPLOAD also shows a
        // toast; query and save failures close the dialog silently.
        if (isViewAttached()) {
            getUI().dismissWaitingDialogIfShowing();
            if (errorCode == ERROR_UPLOAD) {
                getUI().showToast(R.string.upload_music_failure);
            }
        }
    }

    private void onImportFinished() {
        // The sticky event and onMusicAdded are both skipped if the view has detached, so a late
        // success leaves no trace in the UI; being sticky, the event still reaches subscribers
        // that register after it is posted.
        if (isViewAttached()) {
            EventBusHelper.postSticky(new MusicAddedEvent());
            getUI().dismissWaitingDialogIfShowing();
            getUI().onMusicAdded();
        }
    }

    private void saveMusicToServer(String musicName, long musicLength, String filePath) {
        // Sends the same type constant 11 used when fetching upload info, and filePath here is the
        // generated object name md, not the local file path.
        ApiClient.getInstance()
                .addMediaItem(11, filePath, musicLength, musicName,
                        getUI().getPageName(), new ApiCallback<ResponseMediaAdd>() {
                    @Override
                    public void onSuccess(ResponseMediaAdd responseMediaAdd) {
                        onImportFinished();
                    }

                    @Override
                    public void onFailure2(Throwable error) {
                        showError(ERROR_SAVE, "save music to server failure", error);
                    }
                });
    }

    private void uploadToOss(String path, long length, DataUploadInfo dataUploadInfo) {
        // Storage credentials and target come from the just-fetched upload info, so the manager is
        // reconfigured before every upload and this call must come before upload.
        CloudFileManager.getInstance()
                .configure(
                        new CloudFileManager.CloudConfig.Builder()
                                .setSecretKey(dataUploadInfo.getCtxs())
                                .setAccessKey(dataUploadInfo.getCtxd())
                                .setEndpoint(dataUploadInfo.getCtx())
                                .setBucket(dataUploadInfo.getCtep())
                                .setProvider(dataUploadInfo.getProvider())
                                .setToken(dataUploadInfo.getRegion())
                        .build());
        // Example: "/sdcard/Music/uxmusic/song.mp3" gives fileName "song.mp3", pointPosition 4,
        // musicName "song" and suffix "mp3"; the file name must contain a dot, since with -1 the
        // substring call throws.
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        int pointPosition = fileName.lastIndexOf(".");
        String musicName = fileName.substring(0, pointPosition);
        String suffix = fileName.substring(pointPosition + 1);
        // Object name is account id, underscore, current millis and the original suffix, e.g.
        // "42_1000.mp3", so repeated uploads of the same file get distinct names.
        String md = ServiceHub.getInstance().getAccountService().getAccountId() + "_" + System.currentTimeMillis()
                + "." + suffix;
        // The full object key is the server-given folder plus separator plus md, while only md is
        // later sent to the server.
        CloudFileManager.getInstance().upload(dataUploadInfo.getBucketName(),
                dataUploadInfo.getFilePath() + File.separator + md, path,
                new OssTransferListener() {
            @Override
            public void onFailure(@Nullable Exception exception,
                    @Nullable String bucketName, @Nullable String objectKey) {
                // Upload failures are the only ones that produce a user toast, through
                // ERROR_UPLOAD.
                showError(ERROR_UPLOAD,
                        "Exception " + (exception != null ? exception.getMessage() : ""),
                        exception);
            }

            @Override
            public void onSuccess(@Nullable String objectKey,
                    @Nullable String absoluteUrl) {
                // Passes the extension-less name, the caller's length and md, chaining the final
                // server registration onto the upload.
                saveMusicToServer(musicName, length, md);
            }
        });
    }

    /**
     * 把用户选中的音频 Uri 完整拷贝到 {@code Music/uxmusic/}，并校验后缀为 mp3。
     *
     * <p>拷贝为阻塞 IO 操作。
     *
     * @param uri 用户选中的音频文件 Uri。
     * @return 仅当后缀校验通过且拷贝完成时返回 true；格式不支持时弹 toast 提示并返回 false，
     *         目录创建失败或拷贝失败也返回 false。
     */
    public boolean importMp3File(Uri uri) {
        // Declared outside the try so the finally block can close whichever streams were opened
        // before an early return or exception.
        FileOutputStream out = null;
        InputStream in = null;
        try {
            ContentResolver contentResolver = getContext().getContentResolver();
            String fileName = resolveFileName(contentResolver, uri);
            // The check is case-insensitive, so "Song.MP3" passes; a null name or any other
            // extension shows the unsupported toast and returns false.
            if (fileName == null || !fileName.toLowerCase().endsWith(".mp3")) {
                ToastUtils.show4(getString(R.string.live_unsupport_music));
                return false;
            }

            // Target folder is "uxmusic" under the shared public Music directory; a failed mkdirs
            // returns false with only a log line and no toast.
            File musicDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_MUSIC).getAbsolutePath(), "uxmusic");
            if (!musicDir.exists()) {
                if (!musicDir.mkdirs()) {
                    AppLogger.common(TAG, "importMp3File: not exit");
                    return false;
                }
            }

            // The canonical target must lie directly under the canonical folder path plus
            // separator; a name such as "../x.mp3" resolves outside it and is rejected.
            File targetFile = new File(musicDir, fileName);
            String musicDirPath = musicDir.getCanonicalPath() + File.separator;
            if (!targetFile.getCanonicalPath().startsWith(musicDirPath)) {
                AppLogger.common(TAG, "importMp3File: invalid file name");
                return false;
            }
            in = contentResolver.openInputStream(uri);
            // Opening FileOutputStream in its default mode replaces any existing file with the
            // same name.
            out = new FileOutputStream(targetFile);

            byte[] buffer = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read returns -1 at end of stream; the whole copy blocks
            // the calling thread.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            // Any exception, including a null stream or a write error, yields false with no toast
            // or log; a partly written file is left in place.
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                // 关闭失败时忽略，不影响返回结果
            }
        }
    }

    public void uploadMusic(String path, long length) {
        // The dialog shown here is closed by showError on every failure or by onImportFinished on
        // success.
        getUI().showWaitingDialog(R.string.music_upload);
        // Fetches upload credentials and target for the same type 11 that saveMusicToServer uses.
        OssApiManager.getInstance().fetchOssInfo(11,
                getUI().getPageName(), new ApiCallback<UploadInfoResponse>() {

                    @Override
                    public void onFailure2(Throwable throwable) {
                        showError(ERROR_QUERY, "query upload info failure", throwable);
                    }

                    @Override
                    public void onSuccess(UploadInfoResponse uploadInfoResponse) {
                        // A null response or one reporting failure is treated like a network
                        // failure, closing the dialog without a toast.
                        if (null != uploadInfoResponse && uploadInfoResponse.isSuccess()) {
                            DataUploadInfo data = uploadInfoResponse.getData();
                            uploadToOss(path, length, data);
                        } else {
                            showError(ERROR_QUERY, "query upload info failure", null);
                        }
                    }
                });
    }
}
