package com.elreto.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import h.b.a.h.d_2;

/** 
 * Master of DAO (schema version 70): knows all DAOs.
*/ 
@SuppressWarnings("ALL")
public class DaoMaster extends h.b.a.b_2 {
    /**
     * The same value goes to the open helper and to the base master constructor.
     */
    public final static int SCHEMA_VERSION = 70;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(h.b.a.h.a_2 db, boolean ifNotExists) {
        BeaconDataDao.createTable(db, ifNotExists);
        CouponNewsDao.createTable(db, ifNotExists);
        LanguageTabDao.createTable(db, ifNotExists);
        NewsDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        TicketsTabDao.createTable(db, ifNotExists);
        TransactionNewsDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(h.b.a.h.a_2 db, boolean ifExists) {
        BeaconDataDao.dropTable(db, ifExists);
        CouponNewsDao.dropTable(db, ifExists);
        LanguageTabDao.dropTable(db, ifExists);
        NewsDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        TicketsTabDao.dropTable(db, ifExists);
        TransactionNewsDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends h.b.a.h.b_2 {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Creates with ifNotExists false, so SQLite rejects the statement if any of these tables
         * already exists.
         */
        @Override
        public void a(h.b.a.h.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Every row in every table is discarded on any version change; nothing is migrated.
         */
        @Override
        public void a(h.b.a.h.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping first, with IF EXISTS, lets the following create run without IF NOT EXISTS
            // and not meet existing tables.
            dropAllTables(db, true);
            a(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new d_2(db));
    }

    /**
     * Registers the same seven DAO classes whose tables createAllTables builds; a new DAO belongs
     * in both lists.
     */
    public DaoMaster(h.b.a.h.a_2 db) {
        super(db, SCHEMA_VERSION);
        a(BeaconDataDao.class);
        a(CouponNewsDao.class);
        a(LanguageTabDao.class);
        a(NewsDao.class);
        a(SearchHistoryDao.class);
        a(TicketsTabDao.class);
        a(TransactionNewsDao.class);
    }
    
    public DaoSession newSession() {
        return new DaoSession(a, h.b.a.i.d_2.Session, b);
    }
}
