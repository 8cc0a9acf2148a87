/*
 * Maps DataLogcenterDB entities to rows of the DATA_LOGCENTER_DB table with greenDAO. createTable
 * and dropTable manage the table, the bindValues pair writes an entity's fields to statement
 * parameters, and readKey and the readEntity methods rebuild entities from cursor columns. Both
 * sides use the same column order, _id first and M second, which the Properties ordinals also
 * record. After an insert, updateKeyAfterInsert gives the entity its new row id, and getKey and
 * hasKey report whether it has one.
 */
package com.solrino.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrino.db.data.DataLogcenterDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DATA_LOGCENTER_DB".
*/
public class DataLogcenterDBDao extends AbstractDao<DataLogcenterDB, Long> {

    public static final String TABLENAME = "DATA_LOGCENTER_DB";

    /**
     * Properties of entity DataLogcenterDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make id the key; its column is named _id, not ID.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property m = new Property(1, String.class, "m", false, "M");
    }

    public DataLogcenterDBDao(DaoConfig config) {
        super(config);
    }

    public DataLogcenterDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_LOGCENTER_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"M\" TEXT);"); // 1: m
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_LOGCENTER_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataLogcenterDB entity) {
        // Cleared first because the statement is reused between entities and null fields are left
        // unbound; without clearing, a null M would be written with the previous entity's value.
        stmt.clearBindings();

        // Parameter indexes start at 1, so column ordinal n binds at n+1; a null id stays unbound,
        // which inserts NULL and lets AUTOINCREMENT assign the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String m = entity.getM();
        if (m != null) {
            stmt.bindString(2, m);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataLogcenterDB entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String m = entity.getM();
        if (m != null) {
            stmt.bindString(2, m);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row; a NULL _id gives
        // null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DataLogcenterDB readEntity(Cursor cursor, int offset) {
        DataLogcenterDB entity = new DataLogcenterDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // m
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DataLogcenterDB entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setM(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(DataLogcenterDB entity, long rowId) {
        // rowId is the id SQLite reports for the inserted row, which for an INTEGER PRIMARY KEY is
        // the _id value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataLogcenterDB entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataLogcenterDB entity) {
        // Unlike getKey, entity must not be null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
