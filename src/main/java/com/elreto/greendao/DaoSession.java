/*
 * Builds and holds one data-access object per stored entity type on top of a greenDAO database
 * connection. The constructor takes a per-DAO configuration map and clones each entry. It applies
 * the requested identity scope to the copy, creates the DAO from that copy and this session, and
 * registers the DAO under its entity class so the base session's generic entity methods can find
 * it. Callers then reach the DAOs through the getters, and the session and its DAOs share the one
 * database passed in.
 */
package com.elreto.greendao;

import com.elreto.greendao.entity.BeaconData;
import com.elreto.greendao.entity.CouponNews;
import com.elreto.greendao.entity.LanguageTab;
import com.elreto.greendao.entity.News;
import com.elreto.greendao.entity.SearchHistory;
import com.elreto.greendao.entity.TicketsTab;
import com.elreto.greendao.entity.TransactionNews;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configurations from the constructor's map, each carrying the
     * identity scope chosen for this session.
     */
    private final DaoConfig beaconDataDaoConfig;
    private final DaoConfig couponNewsDaoConfig;
    private final DaoConfig languageTabDaoConfig;
    private final DaoConfig newsDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig ticketsTabDaoConfig;
    private final DaoConfig transactionNewsDaoConfig;

    /**
     * Created once in the constructor and kept in final fields, so a getter returns the same
     * instance on each call.
     */
    private final BeaconDataDao beaconDataDao;
    private final CouponNewsDao couponNewsDao;
    private final LanguageTabDao languageTabDao;
    private final NewsDao newsDao;
    private final SearchHistoryDao searchHistoryDao;
    private final TicketsTabDao ticketsTabDao;
    private final TransactionNewsDao transactionNewsDao;

    /**
     * The map must hold an entry for each of the seven DAO classes read below; a missing key makes
     * get return null, the following clone call throws NullPointerException, and the session is
     * never built.
     */
    public DaoSession(Database db, IdentityScopeType identityScope, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning first means initIdentityScope changes only this session's copy, leaving the
        // map's entry as it was for other sessions built from the same map.
        beaconDataDaoConfig = daoConfigMap.get(BeaconDataDao.class).clone();
        beaconDataDaoConfig.initIdentityScope(identityScope);

        couponNewsDaoConfig = daoConfigMap.get(CouponNewsDao.class).clone();
        couponNewsDaoConfig.initIdentityScope(identityScope);

        languageTabDaoConfig = daoConfigMap.get(LanguageTabDao.class).clone();
        languageTabDaoConfig.initIdentityScope(identityScope);

        newsDaoConfig = daoConfigMap.get(NewsDao.class).clone();
        newsDaoConfig.initIdentityScope(identityScope);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(identityScope);

        ticketsTabDaoConfig = daoConfigMap.get(TicketsTabDao.class).clone();
        ticketsTabDaoConfig.initIdentityScope(identityScope);

        transactionNewsDaoConfig = daoConfigMap.get(TransactionNewsDao.class).clone();
        transactionNewsDaoConfig.initIdentityScope(identityScope);

        // The DAOs are built only after their configurations have an identity scope, since each
        // constructor receives the finished config.
        beaconDataDao = new BeaconDataDao(beaconDataDaoConfig, this);
        couponNewsDao = new CouponNewsDao(couponNewsDaoConfig, this);
        languageTabDao = new LanguageTabDao(languageTabDaoConfig, this);
        newsDao = new NewsDao(newsDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        ticketsTabDao = new TicketsTabDao(ticketsTabDaoConfig, this);
        transactionNewsDao = new TransactionNewsDao(transactionNewsDaoConfig, this);

        // Registration ties each entity class to its DAO, which the base session uses to look up
        // the DAO from an entity's class.
        registerDao(BeaconData.class, beaconDataDao);
        registerDao(CouponNews.class, couponNewsDao);
        registerDao(LanguageTab.class, languageTabDao);
        registerDao(News.class, newsDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(TicketsTab.class, ticketsTabDao);
        registerDao(TransactionNews.class, transactionNewsDao);
    }
    
    public BeaconDataDao getBeaconDataDao() {
        return beaconDataDao;
    }

    public CouponNewsDao getCouponNewsDao() {
        return couponNewsDao;
    }

    public LanguageTabDao getLanguageTabDao() {
        return languageTabDao;
    }

    public NewsDao getNewsDao() {
        return newsDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public TransactionNewsDao getTransactionNewsDao() {
        return transactionNewsDao;
    }

}
