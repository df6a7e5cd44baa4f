/*
 * Holds one DAO for each of four entities over a shared SQLiteDatabase. The constructor copies
 * each DAO's config from the supplied map, gives each copy an identity scope of the requested
 * type, builds the DAO on it, and registers it by entity class. That registration lets the base
 * session's generic entity operations find the right DAO, and clear() empties the cached entities
 * of all four.
 */
package com.ralnoto.greendao;

import android.database.sqlite.SQLiteDatabase;

import com.ralnoto.greendao.bean.CouponNews;
import com.ralnoto.greendao.bean.LanguageTab;
import com.ralnoto.greendao.bean.News;
import com.ralnoto.greendao.bean.TransactionNews;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final LanguageTabDao languageTabDao;

    private final TransactionNewsDao transactionNewsDao;

    private final NewsDao newsDao;

    private final CouponNewsDao couponNewsDao;

    /**
     * Each config is this session's own clone, so the identity scope set up here belongs to this
     * session only.
     */
    private final DaoConfig languageTabDaoConfig;

    private final DaoConfig transactionNewsDaoConfig;

    private final DaoConfig newsDaoConfig;

    private final DaoConfig couponNewsDaoConfig;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The map must hold an entry for each of the four DAO classes; a missing key returns null
        // and the clone call throws NullPointerException. Cloning before initIdentityScope keeps
        // the shared map's configs unchanged, so each session gets its own scope.
        languageTabDaoConfig = daoConfigMap.get(LanguageTabDao.class).clone();
        languageTabDaoConfig.initIdentityScope(type);

        transactionNewsDaoConfig = daoConfigMap.get(TransactionNewsDao.class).clone();
        transactionNewsDaoConfig.initIdentityScope(type);

        newsDaoConfig = daoConfigMap.get(NewsDao.class).clone();
        newsDaoConfig.initIdentityScope(type);

        couponNewsDaoConfig = daoConfigMap.get(CouponNewsDao.class).clone();
        couponNewsDaoConfig.initIdentityScope(type);

        // The DAOs are built after their configs have scopes, because each DAO receives its config
        // at construction.
        languageTabDao = new LanguageTabDao(languageTabDaoConfig, this);
        transactionNewsDao = new TransactionNewsDao(transactionNewsDaoConfig, this);
        newsDao = new NewsDao(newsDaoConfig, this);
        couponNewsDao = new CouponNewsDao(couponNewsDaoConfig, this);

        // Registering maps each entity class to its DAO, so AbstractDaoSession methods given an
        // entity object or class route to that DAO.
        registerDao(LanguageTab.class, languageTabDao);
        registerDao(TransactionNews.class, transactionNewsDao);
        registerDao(News.class, newsDao);
        registerDao(CouponNews.class, couponNewsDao);
    }

    /**
     * Empties every identity scope, so later loads read from the database instead of returning
     * cached instances.
     */
    public void clear() {
        languageTabDaoConfig.getIdentityScope().clear();
        transactionNewsDaoConfig.getIdentityScope().clear();
        newsDaoConfig.getIdentityScope().clear();
        couponNewsDaoConfig.getIdentityScope().clear();
    }

    public LanguageTabDao getLanguageTabDao() {
        return languageTabDao;
    }

    public TransactionNewsDao getTransactionNewsDao() {
        return transactionNewsDao;
    }

    public NewsDao getNewsDao() {
        return newsDao;
    }

    public CouponNewsDao getCouponNewsDao() {
        return couponNewsDao;
    }

}
