/*
 * Maps LanguageTab objects to the four-column LANGUAGE_TAB table: a nullable integer row key, a
 * required FLAG text, optional CONTENT text and an optional DATE kept as epoch milliseconds.
 * DaoMaster calls createTable and dropTable, and the greenDAO base class drives everything else.
 * It calls bindValues to fill insert and update statements, readEntity and readKey to turn cursor
 * rows back into objects, and updateKeyAfterInsert to copy SQLite's row id into a new object.
 * Statement positions, Properties ordinals plus one and cursor offsets must all follow the CREATE
 * TABLE column order.
 */
package com.elreto.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elreto.greendao.entity.LanguageTab;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

public class LanguageTabDao extends AbstractDao<LanguageTab, Long> {

    public static final String TABLENAME = "LANGUAGE_TAB";

    /**
     * Column properties of entity LanguageTab.
     */
    public static class Properties {
        /**
         * The ordinal is the column's place in the table and the last argument its SQL name; true
         * marks the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Flag = new Property(1, String.class, "Flag", false, "FLAG");
        public final static Property Content = new Property(2, String.class, "Content", false, "CONTENT");
        public final static Property Date = new Property(3, Date.class, "date", false, "DATE");
    }

    public LanguageTabDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is, so column changes made here
        // are not applied to it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LANGUAGE_TAB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FLAG\" TEXT NOT NULL ," + // 1: Flag
                "\"CONTENT\" TEXT," + // 2: Content
                "\"DATE\" INTEGER);"); // 3: date
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LANGUAGE_TAB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LanguageTab entity) {
        // Clearing first matters because the statement is reused. Otherwise a slot skipped for
        // null would keep the previous entity's value; a cleared slot binds as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves position 1 NULL, so SQLite assigns the INTEGER PRIMARY KEY itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bound without a null check, matching FLAG's NOT NULL constraint, so the flag must be set
        // before saving.
        stmt.bindString(2, entity.getFlag());
 
        // getValue feeds the CONTENT column at position 3.
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
 
        Date date = entity.getUpdateDate();
        if (date != null) {
            // Stored as milliseconds since the epoch: a Date of 1000 ms is written as 1000 and
            // read back by readEntity as new Date(1000).
            stmt.bindLong(4, date.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LanguageTab entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindString(2, entity.getFlag());
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
 
        Date date = entity.getUpdateDate();
        if (date != null) {
            stmt.bindLong(4, date.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start partway through a cursor row, as in joined
        // queries; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LanguageTab readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. FLAG is read without an isNull check because the
        // column is NOT NULL.
        LanguageTab entity = new LanguageTab( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // Flag
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Content
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)) // date
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(LanguageTab entity, long rowId) {
        // Writes the row id SQLite generated back into the object, so a saved object's getId
        // returns it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LanguageTab entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * LanguageTab takes its columns in the constructor only, so an instance can't be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, LanguageTab entity, int offset) {
        // Calls that reload an existing instance from the database, such as a refresh, end here
        // instead of updating its fields.
        throw new UnsupportedOperationException("LanguageTab can't be refreshed in place");
    }

    @Override
    public boolean hasKey(LanguageTab entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class write the row id back through updateKeyAfterInsert after an
        // insert.
        return true;
    }
    
}
