/*
 * Stores advert analytics records in a greenDAO table and reads them back for reporting.
 * saveAdvertData inserts or replaces one row, queryOldestAdvertBatch fetches at most QUERY_LIMIT
 * rows, oldest Timestamp first, and deleteAdvertData removes a given batch and then empties the
 * caller's list. Every method locks on the AdvertReportHelper class, through static synchronized
 * or an explicit synchronized block, so calls through this class never interleave.
 */
package app.advert;

import com.solrino.db.data.DataAdvertAnalyticsDB;
import com.solrino.db.gen.DataAdvertAnalyticsDBDao;
import com.solrino.db.gen.DaoSession;
import com.solrino.db.greendao.GreenDAOManager;

import java.util.List;

import org.greenrobot.greendao.DaoException;

import app.log.AppLogger;

public class AdvertReportHelper {

    /**
     * 查询广告数据的数量限制
     */
    public static final int QUERY_LIMIT = 80;

    /**
     * 将广告数据转储数据库
     *
     * @param dataAdvertDB 广告数据
     */
    public static synchronized void saveAdvertData(DataAdvertAnalyticsDB dataAdvertDB) {
        try {
            GreenDAOManager greenDAOManager = GreenDAOManager.getInstance();
            DaoSession daoSession = greenDAOManager.getDaoSession();
            // A missing session or DAO turns the save into a silent no-op instead of a
            // NullPointerException.
            if (daoSession == null) {
                return;
            }
            if (daoSession.getDataAdvertAnalyticsDBDao() == null) {
                return;
            }
            // insertOrReplace overwrites a row that has the same key, so saving a duplicate does
            // not throw.
            daoSession.getDataAdvertAnalyticsDBDao().insertOrReplace(dataAdvertDB);
        } catch (DaoException e) {
            e.printStackTrace();
            AppLogger.common("AdvertReportHelper", "save ad data to db exception:" + e.getMessage());
        }
    }

    /**
     * 数据库广告数据的数量
     */
    public static synchronized long countAdvertData() {
        try {
            GreenDAOManager greenDAOManager = GreenDAOManager.getInstance();
            DaoSession daoSession = greenDAOManager.getDaoSession();
            if (daoSession == null) {
                // A missing session returns 0, the same value as an empty table, so callers cannot
                // tell the two apart.
                return 0;
            }
            if (daoSession.getDataAdvertAnalyticsDBDao() == null) {
                return 0;
            }
            return daoSession.getDataAdvertAnalyticsDBDao().count();
        } catch (DaoException e) {
            AppLogger.common("AdvertReportHelper", "query ad size failure:" + e.getMessage());
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 查询所有广告数据
     *
     * @return List（保存数据库中广告数据）
     */
    public static synchronized List<DataAdvertAnalyticsDB> queryAllAdvertData() {
        // Returns every row newest first, with no limit; there is no null check or catch, so a
        // null session raises NullPointerException and DaoException reaches the caller.
        return GreenDAOManager.getInstance()
            .getDaoSession().getDataAdvertAnalyticsDBDao().queryBuilder()
            .orderDesc(DataAdvertAnalyticsDBDao.Properties.Timestamp).list();
    }

    /**
     * 查询最早的广告数据列表
     *
     * @return List（保存数据库中最前面的广告数据）
     */
    public static List<DataAdvertAnalyticsDB> queryOldestAdvertBatch() {
        // This block locks the class object, the same monitor that the static synchronized methods
        // use.
        synchronized (AdvertReportHelper.class) {
            try {
                List<DataAdvertAnalyticsDB> data = GreenDAOManager.getInstance().getDaoSession().getDataAdvertAnalyticsDBDao()
                    .queryBuilder()
                    .orderAsc(DataAdvertAnalyticsDBDao.Properties.Timestamp).limit(QUERY_LIMIT).list();
                return data;
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.common("AdvertReportHelper", "query ad from db exception:" + e.getMessage());
                return null;
            }
        }
    }


    /**
     * 获取数据库中的广告数据存储大小
     */
    public static int sizeAdvertData() {
        synchronized (AdvertReportHelper.class) {
            // Counts by loading every row into a list and returns an int, whereas countAdvertData
            // asks the DAO for count() and returns a long.
            List<DataAdvertAnalyticsDB> dataAdvertAnalyticsDBS = GreenDAOManager.getInstance().getDaoSession().getDataAdvertAnalyticsDBDao()
                .queryBuilder().list();
            if (dataAdvertAnalyticsDBS == null) {
                return 0;
            }
            return dataAdvertAnalyticsDBS.size();
        }
    }

    /**
     * 删除数据库中的广告数据
     *
     * @param data 要删除的广告数据
     */
    public static synchronized boolean deleteAdvertData(List<DataAdvertAnalyticsDB> data) {
        try {
            // A null or empty list returns false before the database is touched.
            if (data == null || data.size() <= 0) {
                return false;
            }

            GreenDAOManager greenDAOManager = GreenDAOManager.getInstance();
            DaoSession daoSession = greenDAOManager.getDaoSession();
            if (daoSession == null) {
                return false;
            }
            if (daoSession.getDataAdvertAnalyticsDBDao() == null) {
                return false;
            }

            // deleteInTx removes the rows in one transaction, and the list is cleared only after
            // that returns; on DaoException the caller's list keeps its entries.
            daoSession.getDataAdvertAnalyticsDBDao().deleteInTx(data);
            data.clear();

            return true;
        } catch (DaoException e) {
            AppLogger.common("AdvertReportHelper", "delete ad data from db failure:" + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除数据库中的所有广告数据
     */
    public static synchronized void deleteAllAdvertData() {
        GreenDAOManager greenDAOManager = GreenDAOManager.getInstance();
        // Deletes through the session by entity class, with no null check or catch, so failures
        // reach the caller.
        greenDAOManager.getDaoSession().deleteAll(DataAdvertAnalyticsDB.class);
    }
}
