/*
 * Builds the greenDAO schema from nine DAOs and hands out sessions over it. The constructor
 * registers every DAO class so newSession can pass their configs to DaoSession, and
 * createAllTables and dropAllTables run each DAO's table SQL. OpenHelper creates the tables on a
 * new database, while DevOpenHelper handles any version bump by dropping and recreating them.
 * Adding a table means adding its DAO to all three lists.
 */
package com.solrino.db.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the DAO master and the open helpers. Raising it makes an existing database
     * run onUpgrade, which in DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DataLottieDao.createTable(db, ifNotExists);
        DataAdvertAnalyticsDBDao.createTable(db, ifNotExists);
        DataAdvertProjectDBDao.createTable(db, ifNotExists);
        DataAnalyticsDBDao.createTable(db, ifNotExists);
        DataKneadFaceDao.createTable(db, ifNotExists);
        DataLogcenterDBDao.createTable(db, ifNotExists);
        DataApiFailureDBDao.createTable(db, ifNotExists);
        BatchDBEventDao.createTable(db, ifNotExists);
        UDownloadEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DataLottieDao.dropTable(db, ifExists);
        DataAdvertAnalyticsDBDao.dropTable(db, ifExists);
        DataAdvertProjectDBDao.dropTable(db, ifExists);
        DataAnalyticsDBDao.dropTable(db, ifExists);
        DataKneadFaceDao.dropTable(db, ifExists);
        DataLogcenterDBDao.dropTable(db, ifExists);
        DataApiFailureDBDao.dropTable(db, ifExists);
        BatchDBEventDao.dropTable(db, ifExists);
        UDownloadEntityDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase, so the rest of the code works
        // through one Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DataLottieDao.class);
        registerDaoClass(DataAdvertAnalyticsDBDao.class);
        registerDaoClass(DataAdvertProjectDBDao.class);
        registerDaoClass(DataAnalyticsDBDao.class);
        registerDaoClass(DataKneadFaceDao.class);
        registerDaoClass(DataLogcenterDBDao.class);
        registerDaoClass(DataApiFailureDBDao.class);
        registerDaoClass(BatchDBEventDao.class);
        registerDaoClass(UDownloadEntityDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope caches loaded entities per session, so loading the same key
        // twice in one session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false: onCreate only runs for a database without these tables, so no IF NOT
            // EXISTS guard is added.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps the drop from failing on a table absent from the old schema. Every
            // stored row, queued events and download records included, is lost before onCreate
            // recreates empty tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
