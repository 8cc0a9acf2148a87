/*
 * Maps DataAnalyticsDB entities to the six-column DATA_ANALYTICS_DB table for greenDAO.
 * createTable and dropTable handle the schema. bindValues fills an insert or update statement from
 * an entity's getters, readEntity builds or refills an entity from a cursor row at a given offset,
 * and updateKeyAfterInsert writes the new row id back. Three text columns (JSON_DATA,
 * ANALYTIC_VAR1, ANALYTIC_VAR2) may be NULL, while DATETIME and SEND_COUNT are NOT NULL
 * primitives. All members rely on one shared column order.
 */
package com.solrino.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrino.db.data.DataAnalyticsDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DATA_ANALYTICS_DB".
*/
public class DataAnalyticsDBDao extends AbstractDao<DataAnalyticsDB, Long> {

    public static final String TABLENAME = "DATA_ANALYTICS_DB";

    /**
     * Properties of entity DataAnalyticsDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is the cursor position read by readEntity and bind index n plus one; for
         * example, analytic_var2 is ordinal 5, bound at 6.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property jsonData = new Property(1, String.class, "jsonData", false, "JSON_DATA");
        public final static Property datetime = new Property(2, long.class, "datetime", false, "DATETIME");
        /**
         * sendCount is a primitive int stored in an INTEGER NOT NULL column.
         */
        public final static Property sendCount = new Property(3, int.class, "sendCount", false, "SEND_COUNT");
        public final static Property analytic_var1 = new Property(4, String.class, "analytic_var1", false, "ANALYTIC_VAR1");
        public final static Property analytic_var2 = new Property(5, String.class, "analytic_var2", false, "ANALYTIC_VAR2");
    }

    public DataAnalyticsDBDao(DaoConfig config) {
        super(config);
    }

    public DataAnalyticsDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists decides whether creating an already present table is skipped or fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three TEXT columns are nullable; the INTEGER columns other than _id are NOT NULL and
        // always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_ANALYTICS_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"JSON_DATA\" TEXT," + // 1: jsonData
                "\"DATETIME\" INTEGER NOT NULL," + // 2: datetime
                "\"SEND_COUNT\" INTEGER NOT NULL," + // 3: sendCount
                "\"ANALYTIC_VAR1\" TEXT," + // 4: analytic_var1
                "\"ANALYTIC_VAR2\" TEXT);"); // 5: analytic_var2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The quoted name matches TABLENAME and the name used in createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_ANALYTICS_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataAnalyticsDB entity) {
        // Clearing matters most for the last two binds: if one entity sets analytic_var2 and the
        // next leaves it null, slot 6 would keep the old string without this reset.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound id slot stays NULL, which makes the insert generate a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(2, jsonData);
        }
        // datetime and sendCount are primitives and are bound every time at indexes 3 and 4.
        stmt.bindLong(3, entity.getDatetime());
        stmt.bindLong(4, entity.getSendCount());

        String analytic_var1 = entity.getAnalytic_var1();
        if (analytic_var1 != null) {
            stmt.bindString(5, analytic_var1);
        }

        String analytic_var2 = entity.getAnalytic_var2();
        if (analytic_var2 != null) {
            stmt.bindString(6, analytic_var2);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataAnalyticsDB entity) {
        // Android SQLiteStatement variant with the same index layout as the DatabaseStatement
        // overload.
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
        stmt.bindLong(4, entity.getSendCount());

        String analytic_var1 = entity.getAnalytic_var1();
        if (analytic_var1 != null) {
            stmt.bindString(5, analytic_var1);
        }

        String analytic_var2 = entity.getAnalytic_var2();
        if (analytic_var2 != null) {
            stmt.bindString(6, analytic_var2);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset plus 0, null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DataAnalyticsDB readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull so that NULL becomes a null field. sendCount
        // at offset 3 is read with getInt.
        DataAnalyticsDB entity = new DataAnalyticsDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jsonData
            cursor.getLong(offset + 2), // datetime
            cursor.getInt(offset + 3), // sendCount
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // analytic_var1
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // analytic_var2
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DataAnalyticsDB entity, int offset) {
        // Refills an existing entity field by field from the same offsets the constructor form
        // uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJsonData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDatetime(cursor.getLong(offset + 2));
        entity.setSendCount(cursor.getInt(offset + 3));
        entity.setAnalytic_var1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAnalytic_var2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DataAnalyticsDB entity, long rowId) {
        // The generated row id becomes the entity's id and is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataAnalyticsDB entity) {
        // Returns null for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataAnalyticsDB entity) {
        // Needs a non-null entity; a null id means not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the three-argument readEntity to overwrite an in-memory entity.
        return true;
    }

}
