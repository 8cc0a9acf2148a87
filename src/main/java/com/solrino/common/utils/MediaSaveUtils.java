/*
 * Puts pictures into the shared Pictures collection in two ways. saveImageFile copies a local file
 * into an entry made by insertImageUri. downloadAsync takes a file name from a url, has
 * DownloadManager2 download the file to that place, and reports the result on the main thread. In
 * saveImageFile, an entry that fails to receive its bytes is deleted, so no empty gallery item is
 * left behind.
 */
package com.solrino.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.solrino.basemodule.manage.DownloadManager2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.appinit.AppResources;
import app.host.ResultCallback;

/**
 * Saves pictures to the shared Pictures collection through MediaStore (Android 10 and later,
 * where apps write the gallery through content URIs rather than file paths).
 */
public class MediaSaveUtils {

    /** The public pictures folder the MediaStore entries land in. */
    public static final String PUBLIC_DIRECTORY =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();

    /**
     * One handler on the main looper, shared by all downloads, carries the results back to the
     * main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Creates an image entry named displayName in Pictures and returns its URI to write to. */
    public static Uri insertImageUri(String displayName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        String extension = MimeTypeMap.getFileExtensionFromUrl(displayName);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // A name with no known extension, such as shot, gets no MIME type from the map and falls
        // back to image/jpeg.
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType == null ? "image/jpeg" : mimeType);
        // RELATIVE_PATH exists only from Android 10 on.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = AppResources.getInstance().getContext().getContentResolver();
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Copies the picture at path into a new gallery entry of the same name. */
    public static boolean saveImageFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        Uri uri = insertImageUri(file.getName());
        if (uri == null) {
            return false;
        }
        ContentResolver resolver = AppResources.getInstance().getContext().getContentResolver();
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            // openOutputStream can return null; the new entry is then removed before the method
            // gives up.
            if (out == null) {
                resolver.delete(uri, null, null);
                return false;
            }
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // By the time this catch runs, try-with-resources has already closed both streams, so
            // the partly written entry is deleted after its stream is released.
            resolver.delete(uri, null, null);
            return false;
        }
    }

    /** Downloads url into the gallery and tells callback on the main thread. */
    public static void downloadAsync(String url, final ResultCallback callback) {
        // The file name is the url's last path segment without its query: a url ending in
        // /photos/cat.png?w=200 gives cat.png. A url ending in a slash gives an empty name, which
        // is replaced below by the current time in milliseconds plus .jpg.
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        if (name.isEmpty()) {
            name = System.currentTimeMillis() + ".jpg";
        }
        DownloadManager2.getInstance().downloadToMediaStore(url, PUBLIC_DIRECTORY + File.separator + name,
                new DownloadManager2.DownloadListener2() {
                    @Override
                    public boolean shouldDownload(long total) {
                        // Always true, so the download goes ahead whatever its size.
                        return true;
                    }

                    @Override
                    public void onProgress(long progress, long total) {
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            // Posting to MAIN runs the callback on the main thread, whichever
                            // thread reports completion; a null callback still lets the download
                            // run.
                            MAIN.post(callback::onSuccess);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (callback != null) {
                            MAIN.post(callback::onFailure);
                        }
                    }
                });
    }
}
