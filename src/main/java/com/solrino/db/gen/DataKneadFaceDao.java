/*
 * Maps DataKneadFace entities to the seven-column DATA_KNEAD_FACE table for greenDAO. createTable
 * and dropTable define and remove the table. bindValues copies an entity's fields into statement
 * parameters 1 to 7, readEntity rebuilds or refills an entity from cursor columns offset+0 to
 * offset+6, and updateKeyAfterInsert stores the generated row id. NAME is the only nullable data
 * column; the two long and three int fields are primitives in NOT NULL columns. The Properties
 * ordinals, SQL column order, bind indexes and cursor offsets follow one order and must be edited
 * together.
 */
package com.solrino.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrino.db.data.DataKneadFace;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DATA_KNEAD_FACE".
*/
public class DataKneadFaceDao extends AbstractDao<DataKneadFace, Long> {

    public static final String TABLENAME = "DATA_KNEAD_FACE";

    /**
     * Properties of entity DataKneadFace.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property updateTime = new Property(1, long.class, "updateTime", false, "UPDATE_TIME");
        /**
         * androidVersion is a long column while supportGender, supportMinEngineVersion and
         * localResType are ints, which decides getLong versus getInt in readEntity.
         */
        public final static Property androidVersion = new Property(2, long.class, "androidVersion", false, "ANDROID_VERSION");
        public final static Property name = new Property(3, String.class, "name", false, "NAME");
        public final static Property supportGender = new Property(4, int.class, "supportGender", false, "SUPPORT_GENDER");
        public final static Property supportMinEngineVersion = new Property(5, int.class, "supportMinEngineVersion", false, "SUPPORT_MIN_ENGINE_VERSION");
        /**
         * The constant localResTypeProperty refers to the entity property localResType and the
         * LOCAL_RES_TYPE column at ordinal 6.
         */
        public final static Property localResTypeProperty = new Property(6, int.class, "localResType", false, "LOCAL_RES_TYPE");
    }

    public DataKneadFaceDao(DaoConfig config) {
        super(config);
    }

    public DataKneadFaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and NAME lack NOT NULL; _id is generated by AUTOINCREMENT when inserted as
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_KNEAD_FACE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"UPDATE_TIME\" INTEGER NOT NULL," + // 1: updateTime
                "\"ANDROID_VERSION\" INTEGER NOT NULL," + // 2: androidVersion
                "\"NAME\" TEXT," + // 3: name
                "\"SUPPORT_GENDER\" INTEGER NOT NULL," + // 4: supportGender
                "\"SUPPORT_MIN_ENGINE_VERSION\" INTEGER NOT NULL," + // 5: supportMinEngineVersion
                "\"LOCAL_RES_TYPE\" INTEGER NOT NULL);"); // 6: localResType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The table name here must match TABLENAME and createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_KNEAD_FACE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataKneadFace entity) {
        // Clearing resets slot 4 to NULL so an entity with a null name does not keep the name
        // bound for the previous one.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound slot 1 lets SQLite create the id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound, at indexes 2, 3, 5, 6 and 7.
        stmt.bindLong(2, entity.getUpdateTime());
        stmt.bindLong(3, entity.getAndroidVersion());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        // The int fields are widened to long by bindLong; reading them back with getInt restores
        // the int.
        stmt.bindLong(5, entity.getSupportGender());
        stmt.bindLong(6, entity.getSupportMinEngineVersion());
        stmt.bindLong(7, entity.getLocalResType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataKneadFace entity) {
        // Same seven bindings for Android's SQLiteStatement; keep both overloads identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUpdateTime());
        stmt.bindLong(3, entity.getAndroidVersion());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getSupportGender());
        stmt.bindLong(6, entity.getSupportMinEngineVersion());
        stmt.bindLong(7, entity.getLocalResType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset plus 0 holds the key; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DataKneadFace readEntity(Cursor cursor, int offset) {
        // Only id and name are checked with isNull. Columns 4 to 6 use getInt to match the int
        // fields, and column 2 uses getLong for androidVersion.
        DataKneadFace entity = new DataKneadFace( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // updateTime
            cursor.getLong(offset + 2), // androidVersion
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getInt(offset + 4), // supportGender
            cursor.getInt(offset + 5), // supportMinEngineVersion
            cursor.getInt(offset + 6) // localResType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DataKneadFace entity, int offset) {
        // Overwrites every field of an existing entity from the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUpdateTime(cursor.getLong(offset + 1));
        entity.setAndroidVersion(cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSupportGender(cursor.getInt(offset + 4));
        entity.setSupportMinEngineVersion(cursor.getInt(offset + 5));
        entity.setLocalResType(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(DataKneadFace entity, long rowId) {
        // The new row id is written into the entity and returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataKneadFace entity) {
        // A null entity produces a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataKneadFace entity) {
        // Calls getId directly, so a null entity is not accepted; a null id means the entity has
        // not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows the three-argument readEntity to refresh an entity in place.
        return true;
    }

}
