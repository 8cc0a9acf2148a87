/*
 * Builds one session over a shared Database. For each of nine entity types it takes the template
 * DaoConfig from the given map, clones it, and gives the clone an identity scope of the requested
 * type. It then builds the DAO on that clone and registers the DAO under its entity class. Callers
 * get the DAOs through the getters, and close empties every identity scope the constructor set up.
 * The configs and DAOs are fixed once the constructor returns.
 */
package com.solrino.db.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.solrino.db.data.DataLottie;
import com.solrino.db.data.DataAdvertAnalyticsDB;
import com.solrino.db.data.DataAdvertProjectDB;
import com.solrino.db.data.DataAnalyticsDB;
import com.solrino.db.data.DataKneadFace;
import com.solrino.db.data.DataLogcenterDB;
import com.solrino.db.data.DataApiFailureDB;
import com.solrino.db.data.BatchDBEvent;
import com.solrino.db.data.UDownloadEntity;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is this session's clone of the map's template, so the identity scope (the cache
     * of loaded entities keyed by id) set on it belongs to this session and close can clear it.
     */
    private final DaoConfig dataLottieDaoConfig;
    private final DaoConfig dataAdvertAnalyticsDBDaoConfig;
    private final DaoConfig dataAdvertProjectDBDaoConfig;
    private final DaoConfig dataAnalyticsDBDaoConfig;
    private final DaoConfig dataKneadFaceDaoConfig;
    private final DaoConfig dataLogcenterDBDaoConfig;
    private final DaoConfig dataApiFailureDBDaoConfig;
    private final DaoConfig batchDBEventDaoConfig;
    private final DaoConfig uDownloadEntityDaoConfig;

    /**
     * Each DAO is built on the matching cloned config and this session, and is the same instance
     * that registerDao records and the getter returns.
     */
    private final DataLottieDao dataLottieDao;
    private final DataAdvertAnalyticsDBDao dataAdvertAnalyticsDBDao;
    private final DataAdvertProjectDBDao dataAdvertProjectDBDao;
    private final DataAnalyticsDBDao dataAnalyticsDBDao;
    private final DataKneadFaceDao dataKneadFaceDao;
    private final DataLogcenterDBDao dataLogcenterDBDao;
    private final DataApiFailureDBDao dataApiFailureDBDao;
    private final BatchDBEventDao batchDBEventDao;
    private final UDownloadEntityDao uDownloadEntityDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below. A missing key makes get
     * return null and the following clone call throw NullPointerException, so the session is never
     * built. The same type is applied to all nine configs.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The database goes to AbstractDaoSession, which keeps it for the session.
        super(db);

        // The template is cloned before initIdentityScope, so the scope is set on this session's
        // config rather than on the shared map entry that later sessions would also clone.
        dataLottieDaoConfig = daoConfigMap.get(DataLottieDao.class).clone();
        dataLottieDaoConfig.initIdentityScope(type);

        dataAdvertAnalyticsDBDaoConfig = daoConfigMap.get(DataAdvertAnalyticsDBDao.class).clone();
        dataAdvertAnalyticsDBDaoConfig.initIdentityScope(type);

        dataAdvertProjectDBDaoConfig = daoConfigMap.get(DataAdvertProjectDBDao.class).clone();
        dataAdvertProjectDBDaoConfig.initIdentityScope(type);

        dataAnalyticsDBDaoConfig = daoConfigMap.get(DataAnalyticsDBDao.class).clone();
        dataAnalyticsDBDaoConfig.initIdentityScope(type);

        dataKneadFaceDaoConfig = daoConfigMap.get(DataKneadFaceDao.class).clone();
        dataKneadFaceDaoConfig.initIdentityScope(type);

        dataLogcenterDBDaoConfig = daoConfigMap.get(DataLogcenterDBDao.class).clone();
        dataLogcenterDBDaoConfig.initIdentityScope(type);

        dataApiFailureDBDaoConfig = daoConfigMap.get(DataApiFailureDBDao.class).clone();
        dataApiFailureDBDaoConfig.initIdentityScope(type);

        batchDBEventDaoConfig = daoConfigMap.get(BatchDBEventDao.class).clone();
        batchDBEventDaoConfig.initIdentityScope(type);

        uDownloadEntityDaoConfig = daoConfigMap.get(UDownloadEntityDao.class).clone();
        uDownloadEntityDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope, so each DAO starts with
        // the scope it will use. Passing this links each DAO back to its session.
        dataLottieDao = new DataLottieDao(dataLottieDaoConfig, this);
        dataAdvertAnalyticsDBDao = new DataAdvertAnalyticsDBDao(dataAdvertAnalyticsDBDaoConfig, this);
        dataAdvertProjectDBDao = new DataAdvertProjectDBDao(dataAdvertProjectDBDaoConfig, this);
        dataAnalyticsDBDao = new DataAnalyticsDBDao(dataAnalyticsDBDaoConfig, this);
        dataKneadFaceDao = new DataKneadFaceDao(dataKneadFaceDaoConfig, this);
        dataLogcenterDBDao = new DataLogcenterDBDao(dataLogcenterDBDaoConfig, this);
        dataApiFailureDBDao = new DataApiFailureDBDao(dataApiFailureDBDaoConfig, this);
        batchDBEventDao = new BatchDBEventDao(batchDBEventDaoConfig, this);
        uDownloadEntityDao = new UDownloadEntityDao(uDownloadEntityDaoConfig, this);

        // registerDao maps each entity class to its DAO, which is how the session's generic entity
        // methods find the DAO for an object's class. An entity type left out here could not be
        // handled that way.
        registerDao(DataLottie.class, dataLottieDao);
        registerDao(DataAdvertAnalyticsDB.class, dataAdvertAnalyticsDBDao);
        registerDao(DataAdvertProjectDB.class, dataAdvertProjectDBDao);
        registerDao(DataAnalyticsDB.class, dataAnalyticsDBDao);
        registerDao(DataKneadFace.class, dataKneadFaceDao);
        registerDao(DataLogcenterDB.class, dataLogcenterDBDao);
        registerDao(DataApiFailureDB.class, dataApiFailureDBDao);
        registerDao(BatchDBEvent.class, batchDBEventDao);
        registerDao(UDownloadEntity.class, uDownloadEntityDao);
    }

    /** Clears the identity scopes of all DAOs. */
    public void close() {
        // Only cached entities are dropped; the database is not closed and the DAOs stay usable,
        // refilling their scopes on later loads.
        dataLottieDaoConfig.clearIdentityScope();
        dataAdvertAnalyticsDBDaoConfig.clearIdentityScope();
        dataAdvertProjectDBDaoConfig.clearIdentityScope();
        dataAnalyticsDBDaoConfig.clearIdentityScope();
        dataKneadFaceDaoConfig.clearIdentityScope();
        dataLogcenterDBDaoConfig.clearIdentityScope();
        dataApiFailureDBDaoConfig.clearIdentityScope();
        batchDBEventDaoConfig.clearIdentityScope();
        uDownloadEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor, so repeated calls give the same
     * instance.
     */
    public DataLottieDao getDataLottieDao() {
        return dataLottieDao;
    }

    public DataAdvertAnalyticsDBDao getDataAdvertAnalyticsDBDao() {
        return dataAdvertAnalyticsDBDao;
    }

    public DataAdvertProjectDBDao getDataAdvertProjectDBDao() {
        return dataAdvertProjectDBDao;
    }

    public DataAnalyticsDBDao getDataAnalyticsDBDao() {
        return dataAnalyticsDBDao;
    }

    public DataKneadFaceDao getDataKneadFaceDao() {
        return dataKneadFaceDao;
    }

    public DataLogcenterDBDao getDataLogcenterDBDao() {
        return dataLogcenterDBDao;
    }

    public DataApiFailureDBDao getDataApiFailureDBDao() {
        return dataApiFailureDBDao;
    }

    public BatchDBEventDao getBatchDBEventDao() {
        return batchDBEventDao;
    }

    public UDownloadEntityDao getUDownloadEntityDao() {
        return uDownloadEntityDao;
    }

}
