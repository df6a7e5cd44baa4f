/*
 * Creates, drops and registers the database tables for seven entity DAOs and hands out sessions
 * over them. An OpenHelper opens the SQLite file at SCHEMA_VERSION and creates every table the
 * first time the file is opened. DevOpenHelper answers any version change by dropping all tables
 * and creating them again. A DaoMaster wraps an open database and registers each DAO class, which
 * puts that DAO's config into daoConfigMap. newSession then passes that map to a DaoSession.
 */
package com.elreto.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 70): knows all DAOs.
*/ 
@SuppressWarnings("ALL")
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and the base class. Raising it makes Android call onUpgrade
     * on existing databases, and under DevOpenHelper that wipes every table.
     */
    public final static int SCHEMA_VERSION = 70;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BeaconDataDao.createTable(db, ifNotExists);
        CouponNewsDao.createTable(db, ifNotExists);
        LanguageTabDao.createTable(db, ifNotExists);
        NewsDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        TicketsTabDao.createTable(db, ifNotExists);
        TransactionNewsDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BeaconDataDao.dropTable(db, ifExists);
        CouponNewsDao.dropTable(db, ifExists);
        LanguageTabDao.dropTable(db, ifExists);
        NewsDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        TicketsTabDao.dropTable(db, ifExists);
        TransactionNewsDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because onCreate runs on a fresh database file, or after DevOpenHelper
            // has dropped every table; a table that already existed would make its CREATE fail.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS lets the drop succeed for tables an older schema never had. All stored
            // rows are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface so both constructors
        // share one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration must follow super(...), and each call adds that DAO's config to
        // daoConfigMap, which every session reads. A DAO left out here has no config in new
        // sessions.
        registerDaoClass(BeaconDataDao.class);
        registerDaoClass(CouponNewsDao.class);
        registerDaoClass(LanguageTabDao.class);
        registerDaoClass(NewsDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(TicketsTabDao.class);
        registerDaoClass(TransactionNewsDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope means that loading the same key twice in one session returns the same
        // cached instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
