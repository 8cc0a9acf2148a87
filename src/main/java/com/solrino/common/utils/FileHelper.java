/*
 * Converts between files and Uris and manages gallery entries. App files get content Uris through
 * the FileProvider, gallery entries are created in or deleted from the MediaStore image and video
 * collections, and Uris are mapped back to paths. The MIME type, found from the file's extension,
 * sets the entry's type, and in getUriForName it also picks the collection. Methods that take no
 * Context use the application context from AppResources.
 */
package com.solrino.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.solrino.base.provider.LiveFileProvider;

import java.io.File;

import app.appinit.AppResources;

/**
 * 文件与 Uri 之间的转换：应用自己的文件经 LiveFileProvider 交给其他应用（拍照、安装、分享）。
 */
public class FileHelper {

    /**
     * 相册图片（MediaStore 图片集合）：保存到 DCIM 的图片写在这里
     */
    public static final Uri DEFAULT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /**
     * 相册视频（MediaStore 视频集合）
     */
    public static final Uri ALT_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    /**
     * 文件对应的 content Uri（LiveFileProvider，路径见 res/xml/file_paths.xml）
     */
    public static Uri getUriForFile(Context context, File file) {
        // FileProvider throws IllegalArgumentException for a file outside the provider's
        // configured paths, and nothing here catches it.
        return FileProvider.getUriForFile(context, LiveFileProvider.authority, file);
    }

    /**
     * file:// Uri 转为 content Uri，其他 Uri 原样返回
     */
    public static Uri toContentUri(Context context, Uri uri) {
        // Only file Uris that have a path are converted; content, http and null Uris pass through
        // unchanged.
        if (uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            return getUriForFile(context, new File(uri.getPath()));
        }
        return uri;
    }

    /**
     * Uri 对应的文件路径：file:// 取路径，content:// 查询媒体库的 DATA 列，查不到返回 null
     */
    public static String getPathFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) || context == null) {
            return null;
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every path, including the early return inside
        // the block.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // The DATA column may be missing from the result; getColumnIndex then gives -1,
                // and null is returned.
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * 在 collection 中为 path 的文件名建一条记录（Android 10 起放在 DCIM 下，之前写到 path 本身），返回可写入的
     * Uri；失败返回 null
     */
    public static Uri getUriForPath(String path, Uri collection) {
        if (TextUtils.isEmpty(path) || collection == null) {
            return null;
        }
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        String mimeType = getMimeType(file.getName());
        if (mimeType != null) {
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        }
        // From Android 10 on, the entry gets a folder relative to shared storage instead of a file
        // path. Before that, the DATA column names the file directly, so its folder is created
        // first so that the file can be written there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        } else {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        }
        try {
            return getContext().getContentResolver().insert(collection, values);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 相册（DCIM）里名为 name 的新文件的 Uri：视频进视频集合，其他进图片集合
     */
    public static Uri getUriForName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String mimeType = getMimeType(name);
        // For example, clip.MP4 gives video/mp4 and goes to the video collection, while photo,
        // which has no extension, gets no MIME type and goes to the image collection.
        Uri collection = mimeType != null && mimeType.startsWith("video/") ? ALT_URI : DEFAULT_URI;
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return getUriForPath(new File(dcim, name).getAbsolutePath(), collection);
    }

    /**
     * 删掉相册（图片、视频集合）里名为 name 的记录
     */
    public static void deleteByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        ContentResolver resolver = getContext().getContentResolver();
        String selection = MediaStore.MediaColumns.DISPLAY_NAME + "=?";
        // Each collection is tried on its own, so a failure in the images does not stop the
        // videos. Every record with that display name is removed, not just one.
        for (Uri collection : new Uri[]{DEFAULT_URI, ALT_URI}) {
            try {
                resolver.delete(collection, selection, new String[]{name});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 应用私有目录（外部私有 DCIM，没有时用内部 files）里名为 name 的文件
     */
    public static File getPrivateFile(String name) {
        Context context = getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // A null name yields the directory's own path.
        return new File(dir, name == null ? "" : name);
    }

    private static String getMimeType(String name) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(name);
        if (TextUtils.isEmpty(extension)) {
            // When the library finds no extension, the text after the last dot is used instead.
            // The result is lower-cased before the lookup, so PNG and png map alike.
            int dot = name.lastIndexOf('.');
            extension = dot >= 0 ? name.substring(dot + 1) : null;
        }
        return TextUtils.isEmpty(extension) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    private static Context getContext() {
        return AppResources.getInstance().getContext();
    }
}
