package com.elreto.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elreto.greendao.entity.SearchHistory;

import h.b.a.g_2;
import h.b.a.h.c_2;

import java.util.Date;

/**
 * Maps SearchHistory to SEARCH_HISTORY; unlike the other tables here, every column but _id is NOT
 * NULL.
 */
public class SearchHistoryDao extends h.b.a.a_2<SearchHistory, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Column properties of entity SearchHistory.
     */
    public static class Properties {
        public final static g_2 Id = new g_2(0, Long.class, "id", true, "_id");
        public final static g_2 Keyword = new g_2(1, String.class, "keyword", false, "KEYWORD");
        public final static g_2 Date = new g_2(2, Date.class, "date", false, "DATE");
    }

    public SearchHistoryDao(h.b.a.j.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(h.b.a.h.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"KEYWORD\" TEXT NOT NULL ," + // 1: keyword
                "\"DATE\" INTEGER NOT NULL );"); // 2: date
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(h.b.a.h.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        db.a(sql);
    }

    /**
     * Same positions as the SQLiteStatement overload below. Keyword and created date are written
     * without null checks, so both must be set before the entity is stored.
     */
    @Override
    protected final void a(c_2 stmt, SearchHistory entity) {
        stmt.a();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
        stmt.a(2, entity.getKeyword());
        stmt.a(3, entity.getCreatedDate().getTime());

    }


    @Override
    protected final void a(SQLiteStatement stmt, SearchHistory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getKeyword());
        // A null created date throws NullPointerException here; a null keyword makes bindString
        // throw IllegalArgumentException.
        stmt.bindLong(3, entity.getCreatedDate().getTime());
    }

    @Override
    public Long b(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * No isNull checks on keyword and date because both columns are NOT NULL; the date is rebuilt
     * from epoch milliseconds.
     */
    @Override
    public SearchHistory a(Cursor cursor, int offset) {
        SearchHistory entity = new SearchHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // keyword
            new java.util.Date(cursor.getLong(offset + 2)) // date
        );
        return entity;
    }
    
    @Override
    protected final Long a(SearchHistory entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long d(SearchHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
}
