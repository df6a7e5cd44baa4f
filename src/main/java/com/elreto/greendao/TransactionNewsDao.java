/*
 * Maps TransactionNews objects to the six-column TRANSACTION_NEWS table. It holds the row key,
 * LAST_GET_TIME as an integer, a required MEMBER_ID text, MESSAGE and CREATE_DATE as optional
 * text, and DATE as epoch milliseconds. DaoMaster creates and drops the table. The greenDAO base
 * class calls bindValues on insert and update, readEntity and readKey to rebuild objects from
 * cursors, and updateKeyAfterInsert to store the row id SQLite assigns. Which getter fills which
 * column is set by bind position: getOrderId fills LAST_GET_TIME, getTitle MEMBER_ID, getAmount
 * MESSAGE, getContent CREATE_DATE and getTransactionDate DATE.
 */
package com.elreto.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elreto.greendao.entity.TransactionNews;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

public class TransactionNewsDao extends AbstractDao<TransactionNews, Long> {

    public static final String TABLENAME = "TRANSACTION_NEWS";

    /**
     * Column properties of entity TransactionNews.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * lastGetTime is a Long property stored in an INTEGER column.
         */
        public final static Property LastGetTime = new Property(1, Long.class, "lastGetTime", false, "LAST_GET_TIME");
        public final static Property MemberId = new Property(2, String.class, "memberId", false, "MEMBER_ID");
        public final static Property Message = new Property(3, String.class, "message", false, "MESSAGE");
        public final static Property CreateDate = new Property(4, String.class, "createDate", false, "CREATE_DATE");
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
    }

    public TransactionNewsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MEMBER_ID is NOT NULL, so bindValues binds it unconditionally and readEntity reads it
        // without an isNull check.
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSACTION_NEWS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LAST_GET_TIME\" INTEGER," + // 1: lastGetTime
                "\"MEMBER_ID\" TEXT NOT NULL ," + // 2: memberId
                "\"MESSAGE\" TEXT," + // 3: message
                "\"CREATE_DATE\" TEXT," + // 4: createDate
                "\"DATE\" INTEGER);"); // 5: date
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSACTION_NEWS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TransactionNews entity) {
        // Clearing keeps a value from the previous entity out of any slot skipped for null; a
        // skipped slot binds as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the key NULL so SQLite assigns the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // getOrderId fills LAST_GET_TIME at position 2.
        Long newsId = entity.getOrderId();
        if (newsId != null) {
            stmt.bindLong(2, newsId);
        }
        // getTitle fills MEMBER_ID with no null check, matching its NOT NULL constraint, so it
        // must be set before saving.
        stmt.bindString(3, entity.getTitle());
 
        // getAmount fills MESSAGE at position 4.
        String imageUrl = entity.getAmount();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        // getContent fills CREATE_DATE at position 5, as text.
        String summary = entity.getContent();
        if (summary != null) {
            stmt.bindString(5, summary);
        }
 
        // getTransactionDate fills DATE at position 6 as milliseconds since the epoch: new
        // Date(5000) stores 5000.
        Date publishDate = entity.getTransactionDate();
        if (publishDate != null) {
            stmt.bindLong(6, publishDate.getTime());
        }
    }


    @Override
    protected final void bindValues(SQLiteStatement stmt, TransactionNews entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long newsId = entity.getOrderId();
        if (newsId != null) {
            stmt.bindLong(2, newsId);
        }
        stmt.bindString(3, entity.getTitle());
 
        String imageUrl = entity.getAmount();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        String summary = entity.getContent();
        if (summary != null) {
            stmt.bindString(5, summary);
        }
 
        Date publishDate = entity.getTransactionDate();
        if (publishDate != null) {
            stmt.bindLong(6, publishDate.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The first column at offset is the key; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TransactionNews readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. MEMBER_ID, at offset plus 2, is read without an isNull
        // check because the column is NOT NULL.
        TransactionNews entity = new TransactionNews( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lastGetTime
            cursor.getString(offset + 2), // memberId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // message
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createDate
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)) // date
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(TransactionNews entity, long rowId) {
        // Copies SQLite's generated row id into the object after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TransactionNews entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * TransactionNews takes its columns in the constructor only, so an instance can't be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, TransactionNews entity, int offset) {
        // A refresh of an existing TransactionNews ends here with this exception.
        throw new UnsupportedOperationException("TransactionNews can't be refreshed in place");
    }

    @Override
    public boolean hasKey(TransactionNews entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class call updateKeyAfterInsert after an insert.
        return true;
    }
    
}
