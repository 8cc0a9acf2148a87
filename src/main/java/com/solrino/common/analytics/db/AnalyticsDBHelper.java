package com.solrino.common.analytics.db;

import com.solrino.db.data.DataAnalyticsDB;
import com.solrino.db.gen.DataAnalyticsDBDao;
import com.solrino.db.greendao.GreenDAOManager;

import java.util.List;

/**
 * The analytics events stored for batch upload (report type 2), oldest first. Every method is
 * static synchronized on this class, like ApiFailureDBHelper.
 */
public class AnalyticsDBHelper {

    /**
     * 保存单条分析数据
     */
    public static synchronized void saveSingleAnalyticsData(DataAnalyticsDB data) {
        try {
            GreenDAOManager.getInstance().getDaoSession().getDataAnalyticsDBDao().insertOrReplace(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询最早的数据，最多 limit 条
     */
    public static synchronized List<DataAnalyticsDB> queryAnalyticsData(int limit) {
        return GreenDAOManager.getInstance().getDaoSession().getDataAnalyticsDBDao().queryBuilder()
                .orderAsc(DataAnalyticsDBDao.Properties.datetime).limit(limit).list();
    }

    /**
     * 查询数据条数
     */
    public static synchronized long queryDataSize() {
        return GreenDAOManager.getInstance().getDaoSession().getDataAnalyticsDBDao().count();
    }

    /**
     * 删除单条数据
     */
    public static synchronized void deleteData(DataAnalyticsDB data) {
        GreenDAOManager.getInstance().getDaoSession().getDataAnalyticsDBDao().delete(data);
    }
}
