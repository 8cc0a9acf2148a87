/*
 * Maps BatchDBEvent objects to rows of the BATCH_DBEVENT table for greenDAO: column 0 is the
 * autoincrement _id key and column 1 is the EVENT_JSON text. createTable and dropTable run the
 * schema SQL. The bindValues overloads write an entity into a prepared statement, and the read
 * methods turn cursor rows back into entities. After an insert, updateKeyAfterInsert copies
 * SQLite's row id into the entity, which is how hasKey later recognises it as stored.
 */
package com.solrino.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrino.db.data.BatchDBEvent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BATCH_DBEVENT".
*/
public class BatchDBEventDao extends AbstractDao<BatchDBEvent, Long> {

    public static final String TABLENAME = "BATCH_DBEVENT";

    /**
     * Properties of entity BatchDBEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 must match the column order in createTable and the offsets used by the
         * read methods.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property eventJson = new Property(1, String.class, "eventJson", false, "EVENT_JSON");
    }

    public BatchDBEventDao(DaoConfig config) {
        super(config);
    }

    public BatchDBEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, so each new event gets
        // a key larger than any given before.
        db.execSQL("CREATE TABLE " + constraint + "\"BATCH_DBEVENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"EVENT_JSON\" TEXT);"); // 1: eventJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BATCH_DBEVENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BatchDBEvent entity) {
        // The statement is reused, so clearing first stops a null field from inheriting the
        // previous entity's value; unbound parameters are NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, letting SQLite assign the next key on insert.
            stmt.bindLong(1, id);
        }

        String eventJson = entity.getEventJson();
        if (eventJson != null) {
            stmt.bindString(2, eventJson);
        }
    }

    /**
     * Same binding as the overload above, for Android's statement type; both must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BatchDBEvent entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String eventJson = entity.getEventJson();
        if (eventJson != null) {
            stmt.bindString(2, eventJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so column n is read at offset
        // + n.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BatchDBEvent readEntity(Cursor cursor, int offset) {
        BatchDBEvent entity = new BatchDBEvent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // eventJson
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BatchDBEvent entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(BatchDBEvent entity, long rowId) {
        // Writes SQLite's new row id back into the entity; for example, row 42 makes getId()
        // return 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BatchDBEvent entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BatchDBEvent entity) {
        // Unlike getKey, there is no null check, so a null entity here throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
