/*
 * Stores message data in two ways. A DataMessageList is kept as JSON under one preferences key.
 * Any other object is written with Java serialization to a "<name>.dat" file in the app root
 * directory. File writes are queued on one background thread, so they run in the order they were
 * submitted but finish after writeObjectToFile returns, while reads run on the caller's thread. A
 * read that cannot decode a file logs the error and deletes the file, so the next read returns
 * null instead of failing again.
 */
package com.solrino.im.utils;

import android.content.Context;
import android.text.TextUtils;

import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.data.im.DataMessageList;

import app.appinit.AppResources;
import app.log.AppLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessageDataStorage {

    /**
     * saveMessageList and getMessageList share this one key, so only one list is kept and each
     * save replaces the one before.
     */
    public static final String MESSAGE_DATA_KEY = "PrefsMessageData";
    public static final String LOG_TAG = "SP getParamSd";

    /**
     * With a single thread, two file writes never overlap, even when they target the same name.
     */
    private static final ExecutorService WRITE_EXECUTOR = Executors.newSingleThreadExecutor();

    /** 缓存某个消息的 MessageList */
    public static void saveMessageList(DataMessageList dataMessageList) {
        AppResources res = AppResources.getInstance();
        Context context = res.getContext();
        SpUtils.setParam(
                context, MESSAGE_DATA_KEY, GsonUtil.toJson(dataMessageList)
        );
    }

    /** 获取某个消息的MessageList */
    public static DataMessageList getMessageList() {
        AppResources res = AppResources.getInstance();
        Context context = res.getContext();
        // An empty string is the default when nothing was saved; a value that is not a String, or
        // JSON that fails to parse, ends in null.
        Object object = SpUtils.getParam(context, MESSAGE_DATA_KEY, "");
        if (object instanceof String) {
            try {
                return GsonUtil.fromJson((String) object, DataMessageList.class);
            } catch (Exception e) {
                // A parse failure is only logged; the stored value stays in place and the method
                // falls through to return null.
                AppLogger.common(LOG_TAG, e.toString());
            }
        }

        return null;
    }


    /**
     * 写对象到文件
     *
     * @param object 对象
     * @param name   文件名
     */
    public static synchronized void writeObjectToFile(final Object object, final String name) {
        // The write runs on a shared single-thread executor, so this method returns before the file
        // exists. A read made right after may still see the old file or none.
        WRITE_EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                // The ".dat" suffix is added the same way in readObjectFromFile, so a name written
                // here is found there.
                File file = new File(StoragePaths.getAppRootDir(), name + ".dat");
                FileOutputStream fos = null;
                ObjectOutputStream oos = null;
                try {
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // FileOutputStream truncates an existing file, so the new object replaces the
                    // old content instead of being appended.
                    fos = new FileOutputStream(file);
                    oos = new ObjectOutputStream(fos);
                    // The object must be Serializable; otherwise writeObject throws an IOException
                    // that is caught below. The file is then left with partial content, and a
                    // later read treats it as corrupt and deletes it.
                    oos.writeObject(object);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing the object stream first flushes its buffered bytes before the file
                    // stream closes; errors on close are ignored.
                    if (oos != null) {
                        try {
                            oos.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * 从文件中读取对象
     *
     * @param name 文件名
     * @return 返回读取到的对象
     */
    public static Object readObjectFromFile(String name) {
        // Stays null when the file is missing or cannot be decoded.
        Object object = null;
        File file = new File(StoragePaths.getAppRootDir(), name + ".dat");
        if (file.exists()) {
            InputStream fis = null;
            ObjectInputStream ois = null;
            // An empty value means the read succeeded; any caught exception sets it, which
            // triggers deletion in the finally block.
            String errorMessage = "";
            try {
                fis = new FileInputStream(file);
                ois = new ObjectInputStream(fis);
                // Returns whatever type was written, so the caller must cast it.
                object = ois.readObject();
            } catch (StreamCorruptedException e) {
                errorMessage = e.toString();
            } catch (FileNotFoundException e) {
                errorMessage = e.toString();
            } catch (IOException e) {
                errorMessage = e.toString();
            } catch (ClassNotFoundException e) {
                errorMessage = e.toString();
            } catch (IllegalArgumentException e) {
                errorMessage = e.toString();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                }
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                    }
                }
                // A file that fails to decode, including one whose class no longer matches, is
                // therefore read only once. Exceptions not caught above propagate and leave the
                // file in place.
                if (!TextUtils.isEmpty(errorMessage)) {
                    AppLogger.common(LOG_TAG, "exception = " + errorMessage);
                    if (file.delete()) {
                        AppLogger.common(LOG_TAG, "delete file success, file name is = " + name);
                    } else {
                        AppLogger.common(LOG_TAG, "delete file failed, file name is = " + name);

                    }
                }
            }
        }
        return object;
    }


}
