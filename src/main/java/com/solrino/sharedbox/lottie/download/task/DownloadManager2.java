/*
 * Serves as the single entry point for downloads. It builds plain, unzip-after-download and
 * UnzipEncryptTask tasks that all share this manager. The manager supplies their TaskDispatcher
 * and persists their UDownloadEntity records through greenDAO. Before downloading, tasks call
 * queryEntity to decide whether a finished file can be reused, and they call saveEntity on each
 * persisted state change.
 */
package com.solrino.sharedbox.lottie.download.task;

import com.solrino.db.data.UDownloadEntity;
import com.solrino.db.gen.DaoSession;
import com.solrino.db.gen.UDownloadEntityDao;
import com.solrino.db.greendao.GreenDAOManager;
import com.solrino.sharedbox.lottie.download.ud.UnzipEncryptTask;

import app.log.AppLogger;

import org.greenrobot.greendao.AbstractDao;

public class DownloadManager2 implements TransferResult.Factory, DownloadRepository {

    private static final String DOWNLOADER_TAG = "CommonDownloader";

    /**
     * Shared by every task created here; DownloadTask reaches it directly to enqueue and finish
     * its QueuedTask.
     */
    protected final TaskDispatcher dispatcher;

    private static DownloadManager2 instance;

    /**
     * Lazily creates the one instance with double-checked locking on the class.
     */
    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    private DownloadManager2() {
        dispatcher = new TaskDispatcher();
    }

    @Override
    public TransferResult createDownloadTask(TaskInfo info) {
        return new DownloadTask(this, info);
    }

    @Override
    public UDownloadEntity queryEntity(String keyUrl) {
        DaoSession daoSession = GreenDAOManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return null;
        }
        AbstractDao<UDownloadEntity, ?> _dao = daoSession.getUDownloadEntityDao();
        if (_dao != null) {
            // Looks up the record by keyUrl; unique() yields null when none matches.
            return _dao.queryBuilder()
                    .where(UDownloadEntityDao.Properties.keyUrl.eq(keyUrl))
                    .unique();
        }
        return null;
    }

    @Override
    public TransferResult createPlainTask(TaskInfo info) {
        return new UnzipEncryptTask(this, info);
    }

    @Override
    public void saveEntity(UDownloadEntity data) {
        try {
            // Any failure, including a missing session, is logged and swallowed, so a failed save
            // never interrupts the download that called it.
            GreenDAOManager.getInstance().getDaoSession().getUDownloadEntityDao().insertOrReplace(data);
        } catch (Exception e) {
            AppLogger.common(DOWNLOADER_TAG, "saveLocalData exception : " + e.getClass() + " / " + e.getMessage());
        }
    }

    @Override
    public TransferResult createUnzipTask(TaskInfo info) {
        return new UnzipTask(this, info);
    }

    public String describeStatus() {
        // Each count is read under a separate dispatcher lock, giving text such as "running = 1 /
        // top = 0 / high = 2 / normal = 0".
        return "running = " + dispatcher.getRunningCount()
                + " / top = " + dispatcher.getTopCount()
                + " / high = " + dispatcher.getHighCount()
                + " / normal = " + dispatcher.getNormalCount();
    }

}
