/*
 * Maps News objects to the seven-column NEWS table: the row key, a numeric NEWS_ID, four text
 * columns and DATE as epoch milliseconds, with no column declared NOT NULL. DaoMaster creates and
 * drops the table. The greenDAO base class calls bindValues when writing, readEntity and readKey
 * when reading cursors, and updateKeyAfterInsert once an insert has assigned a row id. Which
 * getter fills which column is fixed by bind position: getImage fills IMAGE_URL, getTitle TITLE,
 * getTime CREATE_DATE and getContent CONTENT_URL.
 */
package com.elreto.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elreto.greendao.entity.News;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

public class NewsDao extends AbstractDao<News, Long> {

    public static final String TABLENAME = "NEWS";

    /**
     * Column properties of entity News.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 follow the CREATE TABLE order, and bind positions are these ordinals
         * plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NewsId = new Property(1, Long.class, "NewsId", false, "NEWS_ID");
        public final static Property ImageUrl = new Property(2, String.class, "ImageUrl", false, "IMAGE_URL");
        public final static Property Title = new Property(3, String.class, "Title", false, "TITLE");
        public final static Property CreateDate = new Property(4, String.class, "CreateDate", false, "CREATE_DATE");
        public final static Property ContentUrl = new Property(5, String.class, "ContentUrl", false, "CONTENT_URL");
        public final static Property Date = new Property(6, Date.class, "date", false, "DATE");
    }

    public NewsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NEWS_ID has no unique constraint, so the same news id can be stored in several rows.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NEWS_ID\" INTEGER," + // 1: NewsId
                "\"IMAGE_URL\" TEXT," + // 2: ImageUrl
                "\"TITLE\" TEXT," + // 3: Title
                "\"CREATE_DATE\" TEXT," + // 4: CreateDate
                "\"CONTENT_URL\" TEXT," + // 5: ContentUrl
                "\"DATE\" INTEGER);"); // 6: date
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, News entity) {
        // Clearing first keeps a value from the previously bound entity out of any slot skipped
        // for null; a cleared slot binds as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the key NULL so SQLite picks the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindLong(2, newsId);
        }
 
        // Position 3 is IMAGE_URL, filled from getImage.
        String title = entity.getImage();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        // Position 4 is TITLE, filled from getTitle.
        String quantity = entity.getTitle();
        if (quantity != null) {
            stmt.bindString(4, quantity);
        }
 
        // Position 5 is CREATE_DATE, filled from getTime and kept as text rather than as a date.
        String amount = entity.getTime();
        if (amount != null) {
            stmt.bindString(5, amount);
        }
 
        // Position 6 is CONTENT_URL, filled from getContent.
        String title1 = entity.getContent();
        if (title1 != null) {
            stmt.bindString(6, title1);
        }
 
        Date publishDate = entity.getDate();
        if (publishDate != null) {
            // DATE holds milliseconds since the epoch; readEntity turns the stored long back into
            // a Date.
            stmt.bindLong(7, publishDate.getTime());
        }
    }


    @Override
    protected final void bindValues(SQLiteStatement stmt, News entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindLong(2, newsId);
        }
 
        String title = entity.getImage();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String imageUrl = entity.getTitle();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        String summary = entity.getTime();
        if (summary != null) {
            stmt.bindString(5, summary);
        }
 
        String linkUrl = entity.getContent();
        if (linkUrl != null) {
            stmt.bindString(6, linkUrl);
        }
 
        Date publishDate = entity.getDate();
        if (publishDate != null) {
            stmt.bindLong(7, publishDate.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The first column at the given offset is the key, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public News readEntity(Cursor cursor, int offset) {
        // Arguments are taken in column order, so the News constructor's parameter order must
        // match the table.
        News entity = new News( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // NewsId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ImageUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CreateDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ContentUrl
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // date
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(News entity, long rowId) {
        // Copies SQLite's generated row id into the object after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(News entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * News takes its columns in the constructor only, so an instance can't be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, News entity, int offset) {
        // A refresh of an existing News fails here instead of reloading its fields.
        throw new UnsupportedOperationException("News can't be refreshed in place");
    }

    @Override
    public boolean hasKey(News entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class write the row id back through updateKeyAfterInsert.
        return true;
    }
    
}
