/*
 * A greenDAO data-access class mapping CouponNews entities to the COUPON_NEWS table, keyed by the
 * Long id in the _id column. createTable and dropTable manage the schema, the two bindValues
 * methods copy entity getters into statement parameters 1 to 9, and readEntity builds a new entity
 * from cursor columns in that same order. The text columns are filled from getters named
 * differently from the columns, for example SITE_ID from getTitle and CREATE_DATE from
 * getCategory, so a change to this mapping has to be made in both bindValues methods. After an
 * insert the row id is written back through setId.
 */
package com.elreto.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elreto.greendao.entity.CouponNews;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "COUPON_NEWS".
*/
public class CouponNewsDao extends AbstractDao<CouponNews, Long> {

    public static final String TABLENAME = "COUPON_NEWS";

    /**
     * Properties of entity CouponNews.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SiteId = new Property(1, String.class, "SiteId", false, "SITE_ID");
        public final static Property MemberId = new Property(2, String.class, "MemberId", false, "MEMBER_ID");
        public final static Property IsAll = new Property(3, String.class, "IsAll", false, "IS_ALL");
        public final static Property Type = new Property(4, String.class, "Type", false, "TYPE");
        public final static Property PreferentialNo = new Property(5, String.class, "PreferentialNo", false, "PREFERENTIAL_NO");
        public final static Property Message = new Property(6, String.class, "Message", false, "MESSAGE");
        public final static Property CreateDate = new Property(7, String.class, "CreateDate", false, "CREATE_DATE");
        /**
         * Unlike CREATE_DATE, which is plain text, this column keeps a Date as INTEGER epoch
         * milliseconds.
         */
        public final static Property Date = new Property(8, Date.class, "date", false, "DATE");
    }


    public CouponNewsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is SQLite's rowid alias, so a row inserted with a null id
        // receives a generated one.
        db.execSQL("CREATE TABLE " + constraint + "\"COUPON_NEWS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SITE_ID\" TEXT," + // 1: SiteId
                "\"MEMBER_ID\" TEXT," + // 2: MemberId
                "\"IS_ALL\" TEXT," + // 3: IsAll
                "\"TYPE\" TEXT," + // 4: Type
                "\"PREFERENTIAL_NO\" TEXT," + // 5: PreferentialNo
                "\"MESSAGE\" TEXT," + // 6: Message
                "\"CREATE_DATE\" TEXT," + // 7: CreateDate
                "\"DATE\" INTEGER);"); // 8: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUPON_NEWS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CouponNews entity) {
        // Clearing first leaves each parameter NULL unless a non-null field binds it below.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Parameters 2 to 8 take getTitle, getSummary, getImageUrl, getLinkUrl, getAuthor,
        // getSource and getCategory in turn, landing in SITE_ID through CREATE_DATE; the local
        // names follow the columns, not the getters.
        String SiteId = entity.getTitle();
        if (SiteId != null) {
            stmt.bindString(2, SiteId);
        }
 
        String MemberId = entity.getSummary();
        if (MemberId != null) {
            stmt.bindString(3, MemberId);
        }
 
        String IsAll = entity.getImageUrl();
        if (IsAll != null) {
            stmt.bindString(4, IsAll);
        }
 
        String Type = entity.getLinkUrl();
        if (Type != null) {
            stmt.bindString(5, Type);
        }
 
        String PreferentialNo = entity.getAuthor();
        if (PreferentialNo != null) {
            stmt.bindString(6, PreferentialNo);
        }
 
        String Message = entity.getSource();
        if (Message != null) {
            stmt.bindString(7, Message);
        }
 
        String CreateDate = entity.getCategory();
        if (CreateDate != null) {
            stmt.bindString(8, CreateDate);
        }
 
        // getCreatedDate feeds the DATE column as epoch milliseconds, which readEntity turns back
        // into a Date.
        Date date = entity.getCreatedDate();
        if (date != null) {
            stmt.bindLong(9, date.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CouponNews entity) {
        // Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; both
        // must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String SiteId = entity.getTitle();
        if (SiteId != null) {
            stmt.bindString(2, SiteId);
        }
 
        String MemberId = entity.getSummary();
        if (MemberId != null) {
            stmt.bindString(3, MemberId);
        }
 
        String IsAll = entity.getImageUrl();
        if (IsAll != null) {
            stmt.bindString(4, IsAll);
        }
 
        String Type = entity.getLinkUrl();
        if (Type != null) {
            stmt.bindString(5, Type);
        }
 
        String PreferentialNo = entity.getAuthor();
        if (PreferentialNo != null) {
            stmt.bindString(6, PreferentialNo);
        }
 
        String Message = entity.getSource();
        if (Message != null) {
            stmt.bindString(7, Message);
        }
 
        String CreateDate = entity.getCategory();
        if (CreateDate != null) {
            stmt.bindString(8, CreateDate);
        }
 
        Date date = entity.getCreatedDate();
        if (date != null) {
            stmt.bindLong(9, date.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; a SQL NULL key becomes a
        // null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CouponNews readEntity(Cursor cursor, int offset) {
        // The nine columns go to the constructor by position in table order, each SQL NULL
        // becoming a null argument; with offset 0, DATE is column 8.
        CouponNews entity = new CouponNews( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // SiteId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // MemberId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // IsAll
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // PreferentialNo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Message
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CreateDate
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)) // date
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(CouponNews entity, long rowId) {
        // Because _id is the rowid alias, the row id passed in equals the stored primary key and
        // is copied into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CouponNews entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * CouponNews takes its columns in the constructor only, so an instance can't be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, CouponNews entity, int offset) {
        throw new UnsupportedOperationException("CouponNews can't be refreshed in place");
    }

    @Override
    public boolean hasKey(CouponNews entity) {
        // Calls getId directly, so entity must not be null here, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class entities may be changed, such as
        // updateKeyAfterInsert setting their id.
        return true;
    }

}
