/*
 * Maps TicketsTab objects to the eleven-column TICKETS_TAB table, where no column is declared NOT
 * NULL: six text columns, two integers, a boolean held as 0 or 1, and DATE as epoch milliseconds.
 * DaoMaster creates and drops the table. The greenDAO base class calls bindValues to fill insert
 * and update statements, readEntity and readKey to rebuild objects from cursors, and
 * updateKeyAfterInsert to store the row id SQLite assigns. Which getter fills which column is
 * fixed only by bind position. The Properties ordinals, the CREATE TABLE order, both bindValues
 * overloads and the constructor argument order in readEntity must therefore change together.
 */
package com.elreto.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elreto.greendao.entity.TicketsTab;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

public class TicketsTabDao extends AbstractDao<TicketsTab, Long> {

    public static final String TABLENAME = "TICKETS_TAB";

    /**
     * Column properties of entity TicketsTab.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 match the CREATE TABLE order, and statement positions are the ordinal
         * plus one, so Date at 10 binds at 11.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductName = new Property(1, String.class, "ProductName", false, "PRODUCT_NAME");
        public final static Property Propertys = new Property(2, String.class, "Propertys", false, "PROPERTYS");
        public final static Property Price = new Property(3, String.class, "Price", false, "PRICE");
        public final static Property ProductImg = new Property(4, String.class, "ProductImg", false, "PRODUCT_IMG");
        public final static Property MemberId = new Property(5, String.class, "MemberId", false, "MEMBER_ID");
        public final static Property OrderNo = new Property(6, String.class, "OrderNo", false, "ORDER_NO");
        public final static Property Quantity = new Property(7, Integer.class, "Quantity", false, "QUANTITY");
        public final static Property UseNumber = new Property(8, Integer.class, "UseNumber", false, "USE_NUMBER");
        /**
         * IsUse is a Boolean property but is stored in an INTEGER column.
         */
        public final static Property IsUse = new Property(9, Boolean.class, "IsUse", false, "IS_USE");
        public final static Property Date = new Property(10, Date.class, "date", false, "DATE");
    }

    public TicketsTabDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PRICE is TEXT, so SQL comparisons and ORDER BY on it work on strings: "10" sorts before
        // "9".
        db.execSQL("CREATE TABLE " + constraint + "\"TICKETS_TAB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PRODUCT_NAME\" TEXT," + // 1: ProductName
                "\"PROPERTYS\" TEXT," + // 2: Propertys
                "\"PRICE\" TEXT," + // 3: Price
                "\"PRODUCT_IMG\" TEXT," + // 4: ProductImg
                "\"MEMBER_ID\" TEXT," + // 5: MemberId
                "\"ORDER_NO\" TEXT," + // 6: OrderNo
                "\"QUANTITY\" INTEGER," + // 7: Quantity
                "\"USE_NUMBER\" INTEGER," + // 8: UseNumber
                "\"IS_USE\" INTEGER," + // 9: IsUse
                "\"DATE\" INTEGER);"); // 10: date
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TICKETS_TAB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TicketsTab entity) {
        // Clearing first matters because the statement is reused and every column here can be
        // skipped for null. A skipped slot then binds as SQL NULL instead of keeping the previous
        // ticket's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the key NULL so SQLite picks the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // getTitle fills PRODUCT_NAME at position 2.
        String productName = entity.getTitle();
        if (productName != null) {
            stmt.bindString(2, productName);
        }
 
        // getSubtitle fills PROPERTYS at position 3.
        String propertys = entity.getSubtitle();
        if (propertys != null) {
            stmt.bindString(3, propertys);
        }
 
        // getDescription fills PRICE at position 4, as text.
        String price = entity.getDescription();
        if (price != null) {
            stmt.bindString(4, price);
        }
 
        // getImageUrl fills PRODUCT_IMG at position 5.
        String productImg = entity.getImageUrl();
        if (productImg != null) {
            stmt.bindString(5, productImg);
        }
 
        // getCode fills MEMBER_ID at position 6.
        String memberId = entity.getCode();
        if (memberId != null) {
            stmt.bindString(6, memberId);
        }
 
        // getRemark fills ORDER_NO at position 7.
        String orderNo = entity.getRemark();
        if (orderNo != null) {
            stmt.bindString(7, orderNo);
        }
 
        // getCount fills QUANTITY at position 8; the Integer is unboxed and widened to the long
        // that bindLong takes.
        Integer quantity = entity.getCount();
        if (quantity != null) {
            stmt.bindLong(8, quantity);
        }
 
        // getStatus fills USE_NUMBER at position 9.
        Integer useNumber = entity.getStatus();
        if (useNumber != null) {
            stmt.bindLong(9, useNumber);
        }
 
        Boolean isUse = entity.getAvailable();
        if (isUse != null) {
            // Stored as 1 for true and 0 for false; readEntity maps any non-zero value back to
            // true.
            stmt.bindLong(10, isUse ? 1L: 0L);
        }
 
        Date date = entity.getExpireDate();
        if (date != null) {
            // getExpireDate fills DATE at position 11, written as milliseconds since the epoch.
            stmt.bindLong(11, date.getTime());
        }
    }


    @Override
    protected final void bindValues(SQLiteStatement stmt, TicketsTab entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String productName = entity.getSubtitle();
        if (productName != null) {
            stmt.bindString(3, productName);
        }
 
        String propertys = entity.getDescription();
        if (propertys != null) {
            stmt.bindString(4, propertys);
        }
 
        String price = entity.getImageUrl();
        if (price != null) {
            stmt.bindString(5, price);
        }
 
        String productImg = entity.getCode();
        if (productImg != null) {
            stmt.bindString(6, productImg);
        }
 
        String memberId = entity.getRemark();
        if (memberId != null) {
            stmt.bindString(7, memberId);
        }
 
        Integer orderNo = entity.getCount();
        if (orderNo != null) {
            stmt.bindLong(8, orderNo);
        }
 
        Integer quantity = entity.getStatus();
        if (quantity != null) {
            stmt.bindLong(9, quantity);
        }
 
        Boolean useNumber = entity.getAvailable();
        if (useNumber != null) {
            stmt.bindLong(10, useNumber ? 1L: 0L);
        }
 
        Date isUse = entity.getExpireDate();
        if (isUse != null) {
            stmt.bindLong(11, isUse.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The first column at offset is the key; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TicketsTab readEntity(Cursor cursor, int offset) {
        // Arguments are taken in column order, so the TicketsTab constructor must list its
        // parameters in this same order. For IsUse, getShort != 0 turns a stored 1 into true and a
        // stored 0 into false.
        TicketsTab entity = new TicketsTab( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ProductName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Propertys
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Price
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ProductImg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // MemberId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // OrderNo
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // Quantity
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // UseNumber
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // IsUse
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)) // date
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(TicketsTab entity, long rowId) {
        // Writes the generated row id into the object after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TicketsTab entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * TicketsTab takes its columns in the constructor only, so an instance can't be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, TicketsTab entity, int offset) {
        // A refresh of an existing TicketsTab fails here instead of reloading its fields.
        throw new UnsupportedOperationException("TicketsTab can't be refreshed in place");
    }

    @Override
    public boolean hasKey(TicketsTab entity) {
        // A ticket without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class call updateKeyAfterInsert after an insert.
        return true;
    }
    
}
