/*
 * Maps DataAdvertAnalyticsDB entities to the three-column DATA_ADVERT_ANALYTICS_DB table for
 * greenDAO. The static createTable and dropTable methods manage the schema. bindValues writes an
 * entity into an insert or update statement, readEntity and readKey rebuild an entity or its key
 * from a cursor row, and updateKeyAfterInsert stores the generated row id back in the entity.
 * Property ordinals, CREATE TABLE column order, 1-based bind indexes and cursor offsets all follow
 * one column order and must change together.
 */
package com.solrino.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrino.db.data.DataAdvertAnalyticsDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DATA_ADVERT_ANALYTICS_DB".
*/
public class DataAdvertAnalyticsDBDao extends AbstractDao<DataAdvertAnalyticsDB, Long> {

    public static final String TABLENAME = "DATA_ADVERT_ANALYTICS_DB";

    /**
     * Properties of entity DataAdvertAnalyticsDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are the cursor positions read in readEntity; each bind index is the
         * ordinal plus one.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property jsonData = new Property(1, String.class, "jsonData", false, "JSON_DATA");
        /**
         * The constant Timestamp refers to the entity property datetime and the DATETIME column at
         * ordinal 2.
         */
        public final static Property Timestamp = new Property(2, long.class, "datetime", false, "DATETIME");
    }

    public DataAdvertAnalyticsDBDao(DaoConfig config) {
        super(config);
    }

    public DataAdvertAnalyticsDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS, so running it against an
        // existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite assign a fresh row id when _id is NULL on insert, never
        // reusing ids of deleted rows. DATETIME is NOT NULL to match the primitive long field.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_ADVERT_ANALYTICS_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"JSON_DATA\" TEXT," + // 1: jsonData
                "\"DATETIME\" INTEGER NOT NULL);"); // 2: datetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_ADVERT_ANALYTICS_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataAdvertAnalyticsDB entity) {
        // Statements are reused across entities, and a null field skips its bind. Clearing first
        // makes that slot NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the insert gets a generated row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(2, jsonData);
        }
        stmt.bindLong(3, entity.getDatetime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataAdvertAnalyticsDB entity) {
        // Same binding for the Android SQLiteStatement form; both overloads must keep the same
        // indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(2, jsonData);
        }
        stmt.bindLong(3, entity.getDatetime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reading at offset lets these columns follow other columns in a joined cursor; with
        // offset 4 the id is read from cursor column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DataAdvertAnalyticsDB readEntity(Cursor cursor, int offset) {
        // isNull turns a NULL id or JSON_DATA into null fields. DATETIME is NOT NULL and is read
        // directly.
        DataAdvertAnalyticsDB entity = new DataAdvertAnalyticsDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jsonData
            cursor.getLong(offset + 2) // datetime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DataAdvertAnalyticsDB entity, int offset) {
        // Overwrites an existing instance in place, as when an entity is refreshed from the
        // database.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJsonData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDatetime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(DataAdvertAnalyticsDB entity, long rowId) {
        // Writing the row id into the entity lets later updates or deletes through the same object
        // find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataAdvertAnalyticsDB entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataAdvertAnalyticsDB entity) {
        // Calls getId on the entity directly, so the entity must be non-null; a null id means it
        // has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows readEntity to refill an entity already held in memory.
        return true;
    }

}
