/*
 * Copies bundled assets and plain files onto device storage. The static copyAssetToFile and
 * copyFile need only a Context or file paths. An instance keeps the Context's AssetManager for the
 * two recursive directory copiers, which copyWifiMusic and copyDefaultMusic call with fixed asset
 * folders and StoragePaths targets. Both recursive copiers treat an asset path with an empty
 * listing as a single file, and otherwise descend into each child with matching source and
 * destination paths. copyAssetsDir skips a destination directory that is not empty, while
 * copyAssetsDirIfAbsent rewrites every file.
 */
package com.solrino.basemodule.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.solrino.basemodule.storage.StoragePaths;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopier {
    /**
     * Set once from the constructor's Context; only the instance methods use it.
     */
    private AssetManager assetManager;

    public AssetCopier(Context context) {
        assetManager = context.getAssets();
    }

    /**
     * 将asset中的文件拷贝到目标路径并且返回文件，目标文件已存在时直接返回
     * @param distName 想要拷贝到的目标文件名
     */
    public static File copyAssetToFile(Context context, String assetName, String distName) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        // distName is a full path, not just a name. A file already at that path is returned as it
        // is, whatever its size or content, so an earlier copy is not refreshed.
        File assetFile = new File(distName);
        if(assetFile.exists()) {
            return assetFile;
        }
        // Copy errors are only printed and the incomplete file is deleted, so the returned File may
        // not exist. The return value alone does not show success.
        try {
            // Parent directories are created first so that createNewFile and the output stream can
            // open the path.
            assetFile.getParentFile().mkdirs();
            assetFile.createNewFile();
            inputStream = context.getAssets().open(assetName);
            fileOutputStream = new FileOutputStream(assetFile);
            byte[] buffer = new byte[1024];
            int bufferInt = -1;
            while((bufferInt = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, bufferInt);
                fileOutputStream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            assetFile.delete();
        } finally {
            if(inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return assetFile;
    }

    //两个文件复制
    public static int copyFile(String source, String dest) {
        InputStream is = null;
        OutputStream op = null;
        try {
            is = new FileInputStream(source);
            op = new FileOutputStream(dest);
            int n = 0;
            byte[] buff = new byte[1024];
            // The loop stops on a read result of 0 or less. With a non-empty buffer that means end
            // of stream (-1).
            while ((n = is.read(buff)) > 0) {
                op.write(buff, 0, n);
            }
            is.close();
            op.close();
            return 0;
        }catch(Exception e){
            return -1;
        } finally {
            closeQuietly(is);
            closeQuietly(op);
        }
    }

    /**
     * Null-tolerant close used by the finally blocks; a failure to close is printed, not rethrown.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 将asset下的所有文件拷贝
    public void copyAssetsDir(String srcPath, String destPath) throws IOException {

        InputStream is = null;

        FileOutputStream fos = null;

        File destFile = new File(destPath);

        // The early return only applies to an existing directory that is not empty. At a leaf the
        // destination is a file, so isDirectory is false and an existing file is copied over
        // again.
        if(destFile.exists() && destFile.isDirectory() && destFile.list().length > 0) {
            // 已经拷贝了文件
            return;
        }

        // AssetManager.list gives the children of srcPath. An empty array is taken to mean srcPath
        // names a file, so the branch below opens it directly.
        String[] files = assetManager.list(srcPath);

        //如果是文件
        if(files.length == 0) {

            try {
                is = assetManager.open(srcPath);

                destFile.getParentFile().mkdirs();
                destFile.createNewFile();

                fos = new FileOutputStream(destFile);

                byte[] buff = new byte[1024];

                int byteCount = -1;

                while((byteCount = is.read(buff)) != -1) {
                    fos.write(buff, 0, byteCount);
                    fos.flush();
                }

                is.close();
                fos.close();
            } finally {
                closeQuietly(is);
                closeQuietly(fos);
            }

        } else {

            for (String fileName : files) {
                // Keeps the source and destination trees parallel. For example, srcPath
                // "music_wifi" with child "a.mp3" copies asset "music_wifi/a.mp3" to destPath +
                // "/a.mp3".
                copyAssetsDir(srcPath + "/" + fileName, destPath + "/" + fileName);
            }

        }

    }

    /**
     * 拷贝music_wifi目录下的文件到音乐目录
     */
    public boolean copyWifiMusic() {
        // Returns false only when copying throws an IOException. A music directory that already
        // holds files counts as success, and nothing is copied.
        try {
            copyAssetsDir("music_wifi", StoragePaths.getMusicDir());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 拷贝默认资源库音乐文件到默认音乐目录
     */
    public boolean copyDefaultMusic() {
        // Every asset under music_default is written again on each call, replacing files of the
        // same name. false means an IOException stopped the copy part-way.
        try {
            copyAssetsDirIfAbsent("music_default", StoragePaths.getUxMusicDir());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // 将asset下的所有文件拷贝,如果文件已经存在，直接覆盖
    public void copyAssetsDirIfAbsent(String srcPath, String destPath) throws IOException {

        InputStream is = null;

        FileOutputStream fos = null;

        File destFile = new File(destPath);

        String[] files = assetManager.list(srcPath);

        //如果是文件
        if(files.length == 0) {

            try {
                is = assetManager.open(srcPath);
                // Creation is only needed for a new file. For an existing file, the
                // FileOutputStream below truncates it, so its content is replaced, not kept.
                if (!destFile.exists()) {
                    destFile.getParentFile().mkdirs();
                    destFile.createNewFile();
                }


                fos = new FileOutputStream(destFile);

                byte[] buff = new byte[1024];

                int byteCount = -1;

                while((byteCount = is.read(buff)) != -1) {
                    fos.write(buff, 0, byteCount);
                    fos.flush();
                }

                is.close();
                fos.close();
            } finally {
                closeQuietly(is);
                closeQuietly(fos);
            }

        } else {

            for (String fileName : files) {
                copyAssetsDirIfAbsent(srcPath + "/" + fileName, destPath + "/" + fileName);
            }

        }

    }
}
