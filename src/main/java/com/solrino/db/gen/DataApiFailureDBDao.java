/*
 * Maps DataApiFailureDB entities to the three-column DATA_API_FAILURE_DB table (id, JSON_DATA
 * text, DATETIME long) for greenDAO. createTable and dropTable build and remove the schema.
 * bindValues and readEntity translate between entity fields and statement parameters or cursor
 * columns, and updateKeyAfterInsert stores the row id assigned on insert. The parameter index for
 * each column is its Properties ordinal plus one, and cursor reads use the ordinal added to the
 * offset, so the column order must match everywhere.
 */
package com.solrino.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrino.db.data.DataApiFailureDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DATA_API_FAILURE_DB".
*/
public class DataApiFailureDBDao extends AbstractDao<DataApiFailureDB, Long> {

    public static final String TABLENAME = "DATA_API_FAILURE_DB";

    /**
     * Properties of entity DataApiFailureDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0, 1, 2 give cursor offsets 0, 1, 2 and bind indexes 1, 2, 3.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property jsonData = new Property(1, String.class, "jsonData", false, "JSON_DATA");
        public final static Property datetime = new Property(2, long.class, "datetime", false, "DATETIME");
    }

    public DataApiFailureDBDao(DaoConfig config) {
        super(config);
    }

    public DataApiFailureDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adding IF NOT EXISTS makes repeated creation harmless; without it the second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DATETIME is NOT NULL because the entity holds it as a primitive long; JSON_DATA is the
        // only nullable data column.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_API_FAILURE_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"JSON_DATA\" TEXT," + // 1: jsonData
                "\"DATETIME\" INTEGER NOT NULL);"); // 2: datetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false means dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_API_FAILURE_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataApiFailureDB entity) {
        // Resetting bindings first keeps a null jsonData from inheriting the previous row's string
        // in slot 2.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays NULL in slot 1, so SQLite assigns the key.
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
    protected final void bindValues(SQLiteStatement stmt, DataApiFailureDB entity) {
        // Same three bindings for the Android SQLiteStatement type.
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
        // Reads the key at offset plus 0, giving null for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DataApiFailureDB readEntity(Cursor cursor, int offset) {
        // id and jsonData are null-checked; datetime is read as a plain long.
        DataApiFailureDB entity = new DataApiFailureDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jsonData
            cursor.getLong(offset + 2) // datetime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DataApiFailureDB entity, int offset) {
        // Updates an existing entity in place from the same three columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJsonData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDatetime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(DataApiFailureDB entity, long rowId) {
        // Puts the inserted row's id on the entity so later writes target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataApiFailureDB entity) {
        // Null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataApiFailureDB entity) {
        // The entity itself must be non-null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Enables in-place refresh of loaded entities.
        return true;
    }

}
