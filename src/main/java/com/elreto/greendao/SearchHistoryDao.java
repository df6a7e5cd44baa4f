/*
 * Maps SearchHistory objects to the SEARCH_HISTORY table. Its KEYWORD and DATE columns are both
 * NOT NULL, so it binds and reads them without null checks. The greenDAO base class calls
 * bindValues on insert and update, readEntity and readKey when reading, and updateKeyAfterInsert
 * to store the generated row id. DaoMaster creates and drops the table.
 */
package com.elreto.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elreto.greendao.entity.SearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

public class SearchHistoryDao extends AbstractDao<SearchHistory, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Column properties of entity SearchHistory.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
        public final static Property Date = new Property(2, Date.class, "date", false, "DATE");
    }

    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DATE is NOT NULL here, so every row carries a timestamp in epoch milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"KEYWORD\" TEXT NOT NULL ," + // 1: keyword
                "\"DATE\" INTEGER NOT NULL );"); // 2: date
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        // Clearing resets the reused statement. Only the key can be left unbound, which gives NULL
        // so that SQLite assigns a row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Keyword and created date have no null checks, so both must be set before saving. A null
        // date throws a NullPointerException at getTime.
        stmt.bindString(2, entity.getKeyword());
        stmt.bindLong(3, entity.getCreatedDate().getTime());

    }


    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Same bindings for Android's native statement; keep them in step with the overload above.
        stmt.bindString(2, entity.getKeyword());
        stmt.bindLong(3, entity.getCreatedDate().getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The first column at offset is the key; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        // Keyword and date are read without isNull checks because both columns are NOT NULL. A
        // stored DATE of 1000 becomes new Date(1000).
        SearchHistory entity = new SearchHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // keyword
            new java.util.Date(cursor.getLong(offset + 2)) // date
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // Puts the row id SQLite assigned into the object, so later updates and deletes can find
        // the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * SearchHistory takes its columns in the constructor only, so an instance can't be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        // Refreshing an existing SearchHistory ends here with this exception.
        throw new UnsupportedOperationException("SearchHistory can't be refreshed in place");
    }

    @Override
    public boolean hasKey(SearchHistory entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class call updateKeyAfterInsert after an insert.
        return true;
    }
    
}
