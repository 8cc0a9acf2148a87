/*
 * Stores chat messages as one text file per session under the app's files directory, in the layout
 * chat_msgs/<account id>/<session id>, and deletes them per session, per account or all at once.
 * Saving, reading and the two bulk deletes are queued as tasks on one shared TaskManager; session
 * deletion runs on the calling thread. Each path is rebuilt from the current account id on every
 * call, and an id of zero or below yields an empty path, which callers treat as having no user.
 * Before each write, older session files are pruned so that about 100 are kept per account.
 */
package com.solrino.im.manager;

import android.content.Context;
import android.text.TextUtils;

import app.appinit.AppResources;
import app.log.AppLogger;

import account.ServiceHub;

import com.solrino.base.threadpool.NamedRunnable;
import com.solrino.base.threadpool.TaskManager;
import com.solrino.base.utils.file.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

public class LocalMessageManager {

    private static final String TAG = "LocalMessageManager";

    /**
     * Subdirectory of the app files directory that holds every account's message folders; deleting
     * it removes all stored messages.
     */
    private static final String MSG_DIR_NAME = "chat_msgs";

    /**
     * Error codes passed to the callbacks' onError; the read path also reports ERR_DELETE_FAILED
     * when reading throws.
     */
    private static final int ERR_EMPTY_PATH = 1;
    private static final int ERR_DELETE_FAILED = 2;
    private static final int ERR_NOT_EXIST = 3;

    private static final int ERR_INVALID_ARG = 1;

    private static LocalMessageManager instance;

    // 最大保存会话数量
    private static final int MAX_MSG_FILES = 100;

    /**
     * Every asynchronous operation in this class is added to this one executor.
     */
    private TaskManager executor = new TaskManager(1);

    public interface ReadCallback {
        void onSuccess(String msg);
        void onError(int code);
    }

    public interface DeleteCallback {
        void onSuccess();
        void onError(int code);
    }

    private LocalMessageManager() {

    }

    /**
     * Lazily creates the shared instance; synchronized so that concurrent first calls cannot
     * create two.
     */
    public synchronized static LocalMessageManager getInstance() {
        if (null == instance) {
            instance = new LocalMessageManager();
        }
        return instance;
    }

    private String getBaseDir() {
        return AppResources.getInstance().getContext().getFilesDir().getAbsolutePath()
                + File.separator + MSG_DIR_NAME;
    }

    /**
     * Returns an empty string when the account id is not positive, e.g. uid 0 gives "", while uid
     * 42 gives <filesDir>/chat_msgs/42.
     */
    private String getCurrentUserDir() {
        Context context = AppResources.getInstance().getContext();
        long uid = ServiceHub.getInstance().getAccountService().getAccountId();
        String dir = "";
        if (uid > 0) {
            dir = context.getFilesDir().getAbsolutePath() + File.separator + MSG_DIR_NAME + File.separator + uid;
        }
        return dir;
    }

    /**
     * Same account rule as getCurrentUserDir, with the session id appended as the file name, e.g.
     * <filesDir>/chat_msgs/42/7 for session 7.
     */
    private String getSessionFilePath(long sessionId) {
        Context context = AppResources.getInstance().getContext();
        long uid = ServiceHub.getInstance().getAccountService().getAccountId();
        String msgFilePath = "";
        if (uid > 0) {
            msgFilePath =
                    context.getFilesDir().getAbsolutePath() + File.separator + MSG_DIR_NAME + File.separator + uid
                            + File.separator + sessionId;
            AppLogger.common(TAG, "getMsgFilePath uid = " + uid + " ; sessionId = " + sessionId);
        }
        return msgFilePath;
    }

    /**
     * An empty path means no account and reports ERR_EMPTY_PATH; otherwise both branches report
     * success, so a path that does not exist counts as already deleted.
     */
    private void deleteFile(String path, DeleteCallback callback) {
        if (TextUtils.isEmpty(path)) {
            if (callback != null) {
                callback.onError(ERR_EMPTY_PATH);
            }
            return;
        }
        if (FileUtils.isFileExist(path)) {
            FileUtils.deleteDirectory(new File(path));
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    public void deleteAllMsgs() {
        deleteAllMsgs(null);
    }

    /**
     * Runs on the executor; if building the path or deleting throws, the exception is only logged
     * and the callback is not called.
     */
    public void deleteAllMsgs(DeleteCallback callback) {
        final DeleteCallback finalCallback = callback;
        executor.addTask(new NamedRunnable() {
            @Override
            protected void execute() {
                try {
                    String path = getBaseDir();
                    deleteFile(path, finalCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.common(TAG, "deleteAllMsgs exception = " + e.getMessage());
                }

            }
        });
    }

    public void deleteCurrentUserMsgs() {
        deleteCurrentUserMsgs(null);
    }

    /**
     * Removes only the current account's folder; with no valid account the empty path makes
     * deleteFile report ERR_EMPTY_PATH.
     */
    public void deleteCurrentUserMsgs(DeleteCallback callback) {
        final DeleteCallback finalCallback = callback;

        executor.addTask(new NamedRunnable() {
            @Override
            protected void execute() {
                try {
                    String path = getCurrentUserDir();
                    deleteFile(path, finalCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.common(TAG, "deleteCurrentUserMsgs exception = " + e.getMessage());
                }

            }
        });
    }

    /**
     * Unlike the bulk deletes, this runs synchronously on the caller's thread and removes a single
     * file with File.delete, so the callback fires before this method returns.
     */
    public void deleteSessionMsgs(long sessionId, DeleteCallback callback) {
        String path = getSessionFilePath(sessionId);
        AppLogger.common(TAG, "uniqueId: " + sessionId + "  path: " + path);
        if (FileUtils.isFileExist(path)) {
            File file = new File(path);
            boolean isSuccess = file.delete();
            if (callback != null) {
                if (isSuccess) {
                    callback.onSuccess();
                } else {
                    callback.onError(ERR_DELETE_FAILED);
                }
            }
        } else {
            if (callback != null) {
                callback.onError(ERR_NOT_EXIST);
            }
        }
    }

    /**
     * Reading happens on the executor, so the callback is invoked on that worker thread rather
     * than on the caller's thread.
     */
    public void getMsgs(final long sessionId, final ReadCallback callback) {
        executor.addTask(new NamedRunnable() {
            @Override
            protected void execute() {
                try {
                    readMsgFromFile(sessionId, callback);
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(ERR_DELETE_FAILED);
                    }
                    e.printStackTrace();
                    AppLogger.common(TAG, "getMsgs exception = " + e.getMessage());
                }

            }
        });
    }

    /**
     * Reports ERR_EMPTY_PATH when there is no account and ERR_NOT_EXIST when the session has no
     * file, before opening any stream.
     */
    private void readMsgFromFile(long sessionId, ReadCallback callback) {
        String path = getSessionFilePath(sessionId);
        if (TextUtils.isEmpty(path)) {
            AppLogger.common(TAG, "readMsgFromFile path empty");
            if (callback != null) {
                callback.onError(ERR_EMPTY_PATH);
            }
            return;
        }

        if (!FileUtils.isFileExist(path)) {
            AppLogger.common(TAG, "readMsgFromFile file not exist path = " + path);
            if (callback != null) {
                callback.onError(ERR_NOT_EXIST);
            }
            return;
        }

        FileInputStream fileInputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            fileInputStream = new FileInputStream(path);
            outputStream = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int count = 0;
            // Copies the file in 1024-byte chunks into memory; read returns -1 at end of file.
            while ((count = fileInputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, count);
            }
            outputStream.flush();
            // Decodes with the platform default charset, which matches the FileWriter used in
            // writeMsgToFile.
            String msgs = outputStream.toString();
            AppLogger.common(TAG, "readMsgFromFile msgs length = " + msgs.length());
            if (callback != null) {
                callback.onSuccess(msgs);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(ERR_DELETE_FAILED);
            }
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Trimming runs before writing, so the file being saved is never among those removed in this
     * call.
     */
    public void saveMsgs(final long sessionId, final String msgs) {
        executor.addTask(new NamedRunnable() {
            @Override
            protected void execute() {
                try {
                    trimOldFiles();
                    writeMsgToFile(sessionId, msgs);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.common(TAG, "saveMsgs exception = " + e.getMessage());
                }
            }
        });
    }

    /**
     * Does nothing when there is no account or the folder does not exist; if the account path is a
     * plain file, it is deleted instead of being listed.
     */
    private void trimOldFiles() {
        String dir = getCurrentUserDir();

        if (TextUtils.isEmpty(dir)) {
            return;
        }

        if (!FileUtils.isFileExist(dir)) {
            return;
        }

        File file = new File(dir);

        if (file.isFile()) {
            file.delete();
        } else {
            File[] files = file.listFiles();
            if (files != null) {
                int len = files.length;
                // Pruning starts only at 100 entries: after sorting newest first, indices from len
                // - 1 down to 100 are deleted, so 105 files lose indices 104 to 100 and 100
                // remain, while exactly 100 files lose none.
                if (len >= MAX_MSG_FILES) {
                    // 按修改时间从新到旧排序，删除最旧的文件
                    sortByModifiedTime(files);
                    for (int i = len - 1; i >= MAX_MSG_FILES; i -- ) {
                        File f = files[i];
                        FileUtils.deleteFile(f);
                    }
                }
            }
        }

    }

    /**
     * A missing account or a failed createFile ends the save after a log line; write errors are
     * printed and the previous contents may remain.
     */
    private void writeMsgToFile(long sessionId, String msgs) {
        String path = getSessionFilePath(sessionId);
        if (TextUtils.isEmpty(path)) {
            AppLogger.common(TAG, "saveMsgToFile path is empty");
            return;
        }
        AppLogger.common(TAG, "saveMsgToFile path = " + path);
        if (!FileUtils.createFile(path)) {
            AppLogger.common(TAG, "saveMsgToFile create fail");
            return;
        }

        FileWriter writer = null;
        try {
            // The false flag truncates the file, so each save replaces the session's whole stored
            // text rather than appending to it.
            writer = new FileWriter(path, false);
            writer.write(msgs);
            writer.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sorts in place by lastModified, newest first: for lhs 2000 and rhs 1000, diff is 1000, so -1
     * places lhs ahead.
     */
    private void sortByModifiedTime(File[] files) {
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                long diff = lhs.lastModified() - rhs.lastModified();
                if (diff > 0) {
                    return -1;
                }
                if (diff < 0) {
                    return 1;
                }
                return 0;
            }
        });
    }
}
