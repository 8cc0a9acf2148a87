/*
 * Maps DataLottie entities to the nine-column DATA_LOTTIE table with greenDAO. The Properties
 * ordinals, the CREATE TABLE column order, the statement parameter indexes and the cursor offsets
 * all follow one order, so a column added or moved must change in all four places together. Writes
 * go through the bindValues pair and reads through readEntity, into a new or an existing entity.
 * After an insert, updateKeyAfterInsert stores the generated _id back in the entity.
 */
package com.solrino.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrino.db.data.DataLottie;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DATA_LOTTIE".
*/
public class DataLottieDao extends AbstractDao<DataLottie, Long> {

    public static final String TABLENAME = "DATA_LOTTIE";

    /**
     * Properties of entity DataLottie.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * lottieId and the other primitive-typed properties map to NOT NULL columns; only id,
         * jsonPath and imagePath may be null.
         */
        public final static Property lottieId = new Property(1, long.class, "lottieId", false, "LOTTIE_ID");
        public final static Property jsonPath = new Property(2, String.class, "jsonPath", false, "JSON_PATH");
        public final static Property imagePath = new Property(3, String.class, "imagePath", false, "IMAGE_PATH");
        public final static Property version = new Property(4, long.class, "version", false, "VERSION");
        public final static Property resourceFileType = new Property(5, int.class, "resourceFileType", false, "RESOURCE_FILE_TYPE");
        public final static Property animSourceType = new Property(6, int.class, "animSourceType", false, "ANIM_SOURCE_TYPE");
        public final static Property lastUseTime = new Property(7, long.class, "lastUseTime", false, "LAST_USE_TIME");
        public final static Property cacheLevel = new Property(8, int.class, "cacheLevel", false, "CACHE_LEVEL");
    }

    public DataLottieDao(DaoConfig config) {
        super(config);
    }

    public DataLottieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the statement gets IF NOT EXISTS, so running it on a database that
        // already has the table does nothing instead of failing.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_LOTTIE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"LOTTIE_ID\" INTEGER NOT NULL," + // 1: lottieId
                "\"JSON_PATH\" TEXT," + // 2: jsonPath
                "\"IMAGE_PATH\" TEXT," + // 3: imagePath
                "\"VERSION\" INTEGER NOT NULL," + // 4: version
                "\"RESOURCE_FILE_TYPE\" INTEGER NOT NULL," + // 5: resourceFileType
                "\"ANIM_SOURCE_TYPE\" INTEGER NOT NULL," + // 6: animSourceType
                "\"LAST_USE_TIME\" INTEGER NOT NULL," + // 7: lastUseTime
                "\"CACHE_LEVEL\" INTEGER NOT NULL);"); // 8: cacheLevel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_LOTTIE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataLottie entity) {
        // Cleared first because the statement is reused between entities and the nullable fields
        // are left unbound when null; without clearing, a null jsonPath would be written with the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters are bound without a null check; int values such as resourceFileType
        // widen to long for bindLong.
        stmt.bindLong(2, entity.getLottieId());

        String jsonPath = entity.getJsonPath();
        if (jsonPath != null) {
            stmt.bindString(3, jsonPath);
        }

        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(4, imagePath);
        }
        stmt.bindLong(5, entity.getVersion());
        stmt.bindLong(6, entity.getResourceFileType());
        stmt.bindLong(7, entity.getAnimSourceType());
        stmt.bindLong(8, entity.getLastUseTime());
        stmt.bindLong(9, entity.getCacheLevel());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataLottie entity) {
        // Same binding as the DatabaseStatement version, for the raw Android statement; the two
        // must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLottieId());

        String jsonPath = entity.getJsonPath();
        if (jsonPath != null) {
            stmt.bindString(3, jsonPath);
        }

        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(4, imagePath);
        }
        stmt.bindLong(5, entity.getVersion());
        stmt.bindLong(6, entity.getResourceFileType());
        stmt.bindLong(7, entity.getAnimSourceType());
        stmt.bindLong(8, entity.getLastUseTime());
        stmt.bindLong(9, entity.getCacheLevel());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row; a NULL _id gives
        // null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DataLottie readEntity(Cursor cursor, int offset) {
        // Primitive columns are read without a null check, relying on the NOT NULL constraints
        // that createTable declares.
        DataLottie entity = new DataLottie( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // lottieId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // jsonPath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imagePath
            cursor.getLong(offset + 4), // version
            cursor.getInt(offset + 5), // resourceFileType
            cursor.getInt(offset + 6), // animSourceType
            cursor.getLong(offset + 7), // lastUseTime
            cursor.getInt(offset + 8) // cacheLevel
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DataLottie entity, int offset) {
        // Refills an entity already held, in the same column order as the constructor path, for
        // refreshing it from the database.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLottieId(cursor.getLong(offset + 1));
        entity.setJsonPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImagePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVersion(cursor.getLong(offset + 4));
        entity.setResourceFileType(cursor.getInt(offset + 5));
        entity.setAnimSourceType(cursor.getInt(offset + 6));
        entity.setLastUseTime(cursor.getLong(offset + 7));
        entity.setCacheLevel(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(DataLottie entity, long rowId) {
        // Setting the id makes hasKey true, so a later save updates this row instead of inserting
        // another.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataLottie entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataLottie entity) {
        // Unlike getKey, entity must not be null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
