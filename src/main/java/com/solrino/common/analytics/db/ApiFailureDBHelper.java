/*
 * Saves, lists, counts and clears failed-API records in a greenDAO table. Every method is static
 * synchronized, so all four share the class lock and never overlap one another, and each fetches
 * the DAO afresh from the GreenDAOManager singleton.
 */
package com.solrino.common.analytics.db;

import com.solrino.db.data.DataApiFailureDB;
import com.solrino.db.greendao.GreenDAOManager;

import java.util.List;

public class ApiFailureDBHelper {

    /**
     * 保存分析数据
     */
    public static synchronized void saveAnalyticsData(DataApiFailureDB data) {
        try {
            // insertOrReplace overwrites any row with the same key, so saving a record twice does
            // not duplicate it; any exception is printed and dropped, so the caller cannot tell
            // that the save failed.
            GreenDAOManager.getInstance().getDaoSession().getDataApiFailureDBDao().insertOrReplace(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有数据
     */
    public static synchronized List<DataApiFailureDB> queryAnalyticsData() {
        return GreenDAOManager.getInstance().getDaoSession().getDataApiFailureDBDao().queryBuilder().list();
    }

    /**
     * 查询数据条数
     */
    public static synchronized int queryDataSize() {
        // Loads every row just to count them; a null list counts as 0.
        List<DataApiFailureDB> list = GreenDAOManager.getInstance().getDaoSession().getDataApiFailureDBDao().queryBuilder().list();
        if (null != list) {
            return list.size();
        }
        return 0;
    }


    /**
     * 删除所有数据
     */
    public static synchronized void deleteAllData() {
        GreenDAOManager.getInstance().getDaoSession().deleteAll(DataApiFailureDB.class);
    }


}
