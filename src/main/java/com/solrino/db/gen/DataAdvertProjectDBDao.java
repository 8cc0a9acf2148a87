package com.solrino.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrino.db.data.DataAdvertProjectDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DATA_ADVERT_PROJECT_DB".
*/
public class DataAdvertProjectDBDao extends AbstractDao<DataAdvertProjectDB, Long> {

    public static final String TABLENAME = "DATA_ADVERT_PROJECT_DB";

    /**
     * Properties of entity DataAdvertProjectDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * projectId, datePlanTime and dateInfoTime are primitive longs and type is a primitive
         * int, so none of them can hold null in the entity.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property projectId = new Property(1, long.class, "projectId", false, "PROJECT_ID");
        public final static Property datePlanTime = new Property(2, long.class, "datePlanTime", false, "DATE_PLAN_TIME");
        public final static Property dateInfoTime = new Property(3, long.class, "dateInfoTime", false, "DATE_INFO_TIME");
        public final static Property jsonData = new Property(4, String.class, "jsonData", false, "JSON_DATA");
        public final static Property type = new Property(5, int.class, "type", false, "TYPE");
    }

    public DataAdvertProjectDBDao(DaoConfig config) {
        super(config);
    }

    public DataAdvertProjectDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked for, so without it creating an existing table
        // fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id and JSON_DATA is NOT NULL, matching the primitive fields that
        // bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_ADVERT_PROJECT_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"PROJECT_ID\" INTEGER NOT NULL," + // 1: projectId
                "\"DATE_PLAN_TIME\" INTEGER NOT NULL," + // 2: datePlanTime
                "\"DATE_INFO_TIME\" INTEGER NOT NULL," + // 3: dateInfoTime
                "\"JSON_DATA\" TEXT," + // 4: jsonData
                "\"TYPE\" INTEGER NOT NULL);"); // 5: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there raises an error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_ADVERT_PROJECT_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataAdvertProjectDB entity) {
        // Clearing resets every slot to NULL before binding, so a null jsonData lands as NULL
        // rather than the value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving parameter 1 unbound for a null id lets SQLite generate the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The primitive columns are bound unconditionally at indexes 2, 3, 4 and 6, one past their
        // ordinals.
        stmt.bindLong(2, entity.getProjectId());
        stmt.bindLong(3, entity.getDatePlanTime());
        stmt.bindLong(4, entity.getDateInfoTime());

        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(5, jsonData);
        }
        stmt.bindLong(6, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataAdvertProjectDB entity) {
        // Mirrors the DatabaseStatement overload for the Android statement type, with identical
        // indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProjectId());
        stmt.bindLong(3, entity.getDatePlanTime());
        stmt.bindLong(4, entity.getDateInfoTime());

        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(5, jsonData);
        }
        stmt.bindLong(6, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset plus 0; a NULL there yields a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DataAdvertProjectDB readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's column order. Only id and jsonData are null-checked,
        // and TYPE is read with getInt to fit the int field.
        DataAdvertProjectDB entity = new DataAdvertProjectDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // projectId
            cursor.getLong(offset + 2), // datePlanTime
            cursor.getLong(offset + 3), // dateInfoTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // jsonData
            cursor.getInt(offset + 5) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DataAdvertProjectDB entity, int offset) {
        // Sets each field in place on an existing entity, reading the same offsets as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectId(cursor.getLong(offset + 1));
        entity.setDatePlanTime(cursor.getLong(offset + 2));
        entity.setDateInfoTime(cursor.getLong(offset + 3));
        entity.setJsonData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DataAdvertProjectDB entity, long rowId) {
        // Stores the generated row id on the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataAdvertProjectDB entity) {
        // Null entities give a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataAdvertProjectDB entity) {
        // Assumes a non-null entity; returns false while the id is still unset.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true permits in-place refresh through the three-argument readEntity.
        return true;
    }

}
