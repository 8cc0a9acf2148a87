package com.solrino.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.solrino.base.provider.LiveFileProvider;

import java.io.File;

/**
 * 文件与 Uri 之间的转换：应用自己的文件经 LiveFileProvider 交给其他应用（拍照、安装、分享）。
 */
public class FileHelper {

    /**
     * 文件对应的 content Uri（LiveFileProvider，路径见 res/xml/file_paths.xml）
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, LiveFileProvider.authority, file);
    }

    /**
     * file:// Uri 转为 content Uri，其他 Uri 原样返回
     */
    public static Uri toContentUri(Context context, Uri uri) {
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
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
