/*
 * Opens the greenDAO database through DaoMaster.DevOpenHelper and replaces its version-change
 * handling. Creation is left to the superclass, a downgrade is only logged, and an upgrade to a
 * higher version hands three DAO classes to MigrationHelper.
 */
package com.solrino.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solrino.db.gen.DaoMaster;
import com.solrino.db.gen.DataAnalyticsDBDao;
import com.solrino.db.gen.DataLogcenterDBDao;
import com.solrino.db.gen.DataLottieDao;

import org.greenrobot.greendao.database.Database;

import app.log.AppLogger;

public class DatabaseHelper extends DaoMaster.DevOpenHelper{

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
    }

    /**
     * Overriding replaces SQLiteOpenHelper's default downgrade, which throws, so a lower version
     * still opens with the schema unchanged.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int o, int n) {
        AppLogger.common("greenDao" , "onDowngrade o = "+o+""+n);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        AppLogger.common("greenDao" , "onUpgrade o = "+oldVersion+""+newVersion);
        if (newVersion > oldVersion) {
            new MigrationHelper().migrate(db, DataLogcenterDBDao.class,DataLottieDao.class,DataAnalyticsDBDao.class);
        }

    }

}
