/*
 * Maps download records to the SQLite table "ux_download_table" through greenDAO, keyed by a text
 * URL column. The static methods create or drop the table. The bindValues overloads write an
 * entity's fields into statement parameters for inserts and updates, and the readEntity overloads
 * build or refill an entity from a cursor row. Every method depends on one column order: a field's
 * Property ordinal is its column position in the schema and the cursor, and its bind index is that
 * ordinal plus one. Adding or reordering a column means changing all of these methods together.
 */
package com.solrino.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrino.db.data.UDownloadEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ux_download_table".
*/
public class UDownloadEntityDao extends AbstractDao<UDownloadEntity, String> {

    /**
     * Table name as a constant; createTable and dropTable spell the same name as a literal, so the
     * two must be kept equal.
     */
    public static final String TABLENAME = "ux_download_table";

    /**
     * Properties of entity UDownloadEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the ordinal, Java type, field name, primary-key flag and column
         * name; keyUrl alone is the primary key, and its ordinal 0 is where readKey looks for it.
         */
        public final static Property keyUrl = new Property(0, String.class, "keyUrl", true, "KEY_URL");
        /**
         * The three int properties map to INTEGER NOT NULL columns, so readEntity reads them with
         * getInt without a null check.
         */
        public final static Property state = new Property(1, int.class, "state", false, "STATE");
        public final static Property contentLength = new Property(2, int.class, "contentLength", false, "CONTENT_LENGTH");
        public final static Property currentDownLength = new Property(3, int.class, "currentDownLength", false, "CURRENT_DOWN_LENGTH");
        public final static Property fileParent = new Property(4, String.class, "fileParent", false, "FILE_PARENT");
        public final static Property fileName = new Property(5, String.class, "fileName", false, "FILE_NAME");
        public final static Property fileAbsolutePath = new Property(6, String.class, "fileAbsolutePath", false, "FILE_ABSOLUTE_PATH");
        /**
         * ex1 to ex10 are nullable TEXT columns at ordinals 7 to 16, bound at indices 8 to 17.
         */
        public final static Property ex1 = new Property(7, String.class, "ex1", false, "EX1");
        public final static Property ex2 = new Property(8, String.class, "ex2", false, "EX2");
        public final static Property ex3 = new Property(9, String.class, "ex3", false, "EX3");
        public final static Property ex4 = new Property(10, String.class, "ex4", false, "EX4");
        public final static Property ex5 = new Property(11, String.class, "ex5", false, "EX5");
        public final static Property ex6 = new Property(12, String.class, "ex6", false, "EX6");
        public final static Property ex7 = new Property(13, String.class, "ex7", false, "EX7");
        public final static Property ex8 = new Property(14, String.class, "ex8", false, "EX8");
        public final static Property ex9 = new Property(15, String.class, "ex9", false, "EX9");
        public final static Property ex10 = new Property(16, String.class, "ex10", false, "EX10");
    }


    /**
     * Builds the DAO without a session; the second constructor also attaches the DaoSession.
     */
    public UDownloadEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UDownloadEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in Property ordinal order; the first four are NOT NULL and the rest
        // are nullable TEXT, which is why bindValues skips only null String fields.
        db.execSQL("CREATE TABLE " + constraint + "\"ux_download_table\" (" + //
                "\"KEY_URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: keyUrl
                "\"STATE\" INTEGER NOT NULL ," + // 1: state
                "\"CONTENT_LENGTH\" INTEGER NOT NULL ," + // 2: contentLength
                "\"CURRENT_DOWN_LENGTH\" INTEGER NOT NULL ," + // 3: currentDownLength
                "\"FILE_PARENT\" TEXT," + // 4: fileParent
                "\"FILE_NAME\" TEXT," + // 5: fileName
                "\"FILE_ABSOLUTE_PATH\" TEXT," + // 6: fileAbsolutePath
                "\"EX1\" TEXT," + // 7: ex1
                "\"EX2\" TEXT," + // 8: ex2
                "\"EX3\" TEXT," + // 9: ex3
                "\"EX4\" TEXT," + // 10: ex4
                "\"EX5\" TEXT," + // 11: ex5
                "\"EX6\" TEXT," + // 12: ex6
                "\"EX7\" TEXT," + // 13: ex7
                "\"EX8\" TEXT," + // 14: ex8
                "\"EX9\" TEXT," + // 15: ex9
                "\"EX10\" TEXT);"); // 16: ex10
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ux_download_table\"";
        db.execSQL(sql);
    }

    /**
     * Fills the 17 parameters of greenDAO's Database statement from the entity in column order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UDownloadEntity entity) {
        // Statements are reused across entities, so clearing first resets every parameter to NULL;
        // a skipped null String then stores NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        String keyUrl = entity.getKeyUrl();
        // A null keyUrl leaves parameter 1 NULL, which the NOT NULL primary key rejects on insert.
        if (keyUrl != null) {
            stmt.bindString(1, keyUrl);
        }
        // Primitive ints cannot be null, so they are always bound to match the NOT NULL columns;
        // bindLong widens them without loss.
        stmt.bindLong(2, entity.getState());
        stmt.bindLong(3, entity.getContentLength());
        stmt.bindLong(4, entity.getCurrentDownLength());
 
        // Bind index is ordinal plus one: fileParent is ordinal 4, so it binds at 5.
        String fileParent = entity.getFileParent();
        if (fileParent != null) {
            stmt.bindString(5, fileParent);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(6, fileName);
        }
 
        String fileAbsolutePath = entity.getFileAbsolutePath();
        if (fileAbsolutePath != null) {
            stmt.bindString(7, fileAbsolutePath);
        }
 
        // ex1 to ex10 follow the same pattern at indices 8 to 17.
        String ex1 = entity.getEx1();
        if (ex1 != null) {
            stmt.bindString(8, ex1);
        }
 
        String ex2 = entity.getEx2();
        if (ex2 != null) {
            stmt.bindString(9, ex2);
        }
 
        String ex3 = entity.getEx3();
        if (ex3 != null) {
            stmt.bindString(10, ex3);
        }
 
        String ex4 = entity.getEx4();
        if (ex4 != null) {
            stmt.bindString(11, ex4);
        }
 
        String ex5 = entity.getEx5();
        if (ex5 != null) {
            stmt.bindString(12, ex5);
        }
 
        String ex6 = entity.getEx6();
        if (ex6 != null) {
            stmt.bindString(13, ex6);
        }
 
        String ex7 = entity.getEx7();
        if (ex7 != null) {
            stmt.bindString(14, ex7);
        }
 
        String ex8 = entity.getEx8();
        if (ex8 != null) {
            stmt.bindString(15, ex8);
        }
 
        String ex9 = entity.getEx9();
        if (ex9 != null) {
            stmt.bindString(16, ex9);
        }
 
        String ex10 = entity.getEx10();
        if (ex10 != null) {
            stmt.bindString(17, ex10);
        }
    }

    /**
     * Same binding for a raw Android SQLiteStatement; both overloads must stay identical, or rows
     * written through one path read back with their values in the wrong fields.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UDownloadEntity entity) {
        stmt.clearBindings();
 
        String keyUrl = entity.getKeyUrl();
        if (keyUrl != null) {
            stmt.bindString(1, keyUrl);
        }
        stmt.bindLong(2, entity.getState());
        stmt.bindLong(3, entity.getContentLength());
        stmt.bindLong(4, entity.getCurrentDownLength());
 
        String fileParent = entity.getFileParent();
        if (fileParent != null) {
            stmt.bindString(5, fileParent);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(6, fileName);
        }
 
        String fileAbsolutePath = entity.getFileAbsolutePath();
        if (fileAbsolutePath != null) {
            stmt.bindString(7, fileAbsolutePath);
        }
 
        String ex1 = entity.getEx1();
        if (ex1 != null) {
            stmt.bindString(8, ex1);
        }
 
        String ex2 = entity.getEx2();
        if (ex2 != null) {
            stmt.bindString(9, ex2);
        }
 
        String ex3 = entity.getEx3();
        if (ex3 != null) {
            stmt.bindString(10, ex3);
        }
 
        String ex4 = entity.getEx4();
        if (ex4 != null) {
            stmt.bindString(11, ex4);
        }
 
        String ex5 = entity.getEx5();
        if (ex5 != null) {
            stmt.bindString(12, ex5);
        }
 
        String ex6 = entity.getEx6();
        if (ex6 != null) {
            stmt.bindString(13, ex6);
        }
 
        String ex7 = entity.getEx7();
        if (ex7 != null) {
            stmt.bindString(14, ex7);
        }
 
        String ex8 = entity.getEx8();
        if (ex8 != null) {
            stmt.bindString(15, ex8);
        }
 
        String ex9 = entity.getEx9();
        if (ex9 != null) {
            stmt.bindString(16, ex9);
        }
 
        String ex10 = entity.getEx10();
        if (ex10 != null) {
            stmt.bindString(17, ex10);
        }
    }

    /**
     * The key is the keyUrl text rather than the SQLite rowid, so rowId is ignored and the
     * entity's own URL is returned.
     */
    @Override
    protected final String updateKeyAfterInsert(UDownloadEntity entity, long rowId) {
        return entity.getKeyUrl();
    }
    
    @Override
    public String getKey(UDownloadEntity entity) {
        // A null entity gives null instead of throwing; otherwise the result is keyUrl, which may
        // itself be null.
        if(entity != null) {
            return entity.getKeyUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UDownloadEntity entity) {
        // Looks at keyUrl only, without querying, so an entity counts as keyed once its URL is
        // set, whether or not a row exists.
        return entity.getKeyUrl() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true matches the in-place readEntity overload, which refills an existing
        // entity through its setters.
        return true;
    }
    
    /**
     * offset is the column where this entity's 17 columns start, nonzero when they follow other
     * columns as in a joined query; with offset 3, KEY_URL is read from column 3 and EX10 from
     * column 19.
     */
    @Override
    public UDownloadEntity readEntity(Cursor cursor, int offset) {
        // Nullable TEXT columns are checked with isNull first so SQL NULL becomes Java null; the
        // arguments are passed in column order.
        UDownloadEntity entity = new UDownloadEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // keyUrl
            cursor.getInt(offset + 1), // state
            cursor.getInt(offset + 2), // contentLength
            cursor.getInt(offset + 3), // currentDownLength
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileParent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileAbsolutePath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ex1
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ex2
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ex3
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ex4
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ex5
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ex6
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ex7
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ex8
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ex9
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // ex10
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UDownloadEntity entity, int offset) {
        // Overwrites every field of the given entity using the same offsets as the constructor
        // path, so no earlier value survives.
        entity.setKeyUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setState(cursor.getInt(offset + 1));
        entity.setContentLength(cursor.getInt(offset + 2));
        entity.setCurrentDownLength(cursor.getInt(offset + 3));
        entity.setFileParent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileAbsolutePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEx1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEx2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEx3(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEx4(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEx5(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEx6(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEx7(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEx8(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEx9(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setEx10(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the primary key at offset + 0, matching keyUrl's ordinal, and returns null
        // when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
}
