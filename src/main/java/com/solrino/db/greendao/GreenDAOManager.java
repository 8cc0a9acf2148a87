/*
 * Holds one shared DaoSession for the app's greenDAO database. setupDatabase must run before
 * getDaoSession, which returns null until then. It closes any earlier helper and session, opens
 * the named database for writing and starts a new session. The holder class creates the instance
 * on the first getInstance call, made thread-safe by class initialization.
 */
package com.solrino.db.greendao;

import com.solrino.db.gen.DaoMaster;
import com.solrino.db.gen.DaoSession;

import org.greenrobot.greendao.database.Database;

import app.appinit.AppResources;
import app.log.AppLogger;

public class GreenDAOManager {
    private static final String TAG = "GreenDAOManager";

    private DaoSession daoSession;
    private DatabaseHelper helper;

    public static final boolean DEBUG = false;

    public static GreenDAOManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private static class SingletonHolder {
        private static final GreenDAOManager INSTANCE = new GreenDAOManager();

        static GreenDAOManager getInstance() {
            return INSTANCE;
        }
    }

    public void close(){
        if (helper != null){
            daoSession.close();
            helper.close();
            helper = null;
        }

    }
    public DaoSession getDaoSession() {
        return daoSession;
    }

    private GreenDAOManager() {
    }

    public void setupDatabase(String name) {
        try {
            // Closing first releases any database opened earlier before the new name is opened;
            // any failure here is logged instead of thrown.
            close();
            helper = new DatabaseHelper(AppResources.getInstance().getContext(), name, null);
            Database db = helper.getWritableDb();
            daoSession = new DaoMaster(db).newSession();
        } catch (Throwable t) {
            AppLogger.crash(TAG, t);
        }
    }

}
