/*
 * Wraps the greenDAO table of advert projects in static methods that read, save, update and delete
 * rows keyed by projectId. Each method fetches the DAO afresh through getDao, logs and returns an
 * empty result or does nothing when it is null, and only then touches the table. Every public
 * method is static synchronized on the class, so calls from different threads run one at a time.
 * Write methods catch any exception after the DAO lookup, so a failed write reaches the caller
 * only as a log line.
 */
package app.advert.db;

import com.solrino.db.data.DataAdvertProjectDB;
import com.solrino.db.gen.DataAdvertProjectDBDao;
import com.solrino.db.greendao.GreenDAOManager;

import java.util.ArrayList;
import java.util.List;

import app.log.AppLogger;

public class AdvertProjectDBHelper {
    private static final String TAG = "AdvertProjectDBHelper";

    private static DataAdvertProjectDBDao getDao() {
        return GreenDAOManager.getInstance().getDaoSession().getDataAdvertProjectDBDao();
    }

    /**
     * 查询广告投放数据
     */
    public static synchronized DataAdvertProjectDB queryAdvertProject(long projectId) {
        DataAdvertProjectDBDao adsAdvertDao = getDao();
        if (adsAdvertDao == null) {
            AppLogger.common(TAG, "queryAdvertProjectData dao is null");
            return null;
        }
        // greenDAO's unique() gives null when no row has this projectId and throws if more than
        // one matches; that throw is not caught here.
        return adsAdvertDao.queryBuilder().where(DataAdvertProjectDBDao.Properties.projectId.eq(projectId)).unique();
    }

    /**
     * 查询所有广告投放数据
     */
    public static synchronized List<DataAdvertProjectDB> queryAllAdvertProjects() {
        DataAdvertProjectDBDao adsAdvertDao = getDao();
        if (adsAdvertDao == null) {
            AppLogger.common(TAG, "queryAllAdvertProjectData dao is null");
            // An empty list rather than null, so callers can iterate without a null check.
            return new ArrayList<>();
        }
        return adsAdvertDao.queryBuilder().list();
    }

    /**
     * 保存广告投放
     */
    public static synchronized void saveAdvertProject(DataAdvertProjectDB input) {
        try {
            DataAdvertProjectDBDao adsAdvertDao = getDao();
            if (adsAdvertDao == null) {
                AppLogger.common(TAG, "saveAdvertProjectData dao is null");
                return;
            }
            // insertOrReplace writes a new row or overwrites the one with the same key, so saving
            // the same project twice keeps one row.
            adsAdvertDao.insertOrReplace(input);
        } catch (Exception e) {
            AppLogger.common(TAG, "saveAdvertProjectData failed: " + e);
            // 忽略异常
        }
    }

    /**
     * 更新广告投放
     */
    public static synchronized void updateAdvertProject(DataAdvertProjectDB input) {
        try {
            DataAdvertProjectDBDao adsAdvertDao = getDao();
            if (adsAdvertDao == null) {
                AppLogger.common(TAG, "updateAdvertProjectData dao is null");
                return;
            }
            // update matches the row by the entity's key; a project never saved changes nothing.
            adsAdvertDao.update(input);
        } catch (Exception e) {
            AppLogger.common(TAG, "updateAdvertProjectData failed: " + e);
            // 忽略异常
        }
    }

    /**
     * 删除广告投放
     */
    public static synchronized void deleteAdvertProject(DataAdvertProjectDB input) {
        try {
            DataAdvertProjectDBDao adsAdvertDao = getDao();
            if (adsAdvertDao == null) {
                AppLogger.common(TAG, "deleteData dao is null");
                return;
            }
            // Deletes by the key read from input, so only projectId matters; a null input throws
            // inside the try and is dropped without a log.
            adsAdvertDao.deleteByKey(input.getProjectId());
        } catch (Exception e) {
            // 忽略异常
        }
    }
}
