/*
 * Holds one DAO for each of the four entities. For every DAO class, the constructor clones the
 * master's config, sets the identity scope, builds the DAO against this session and registers it
 * under its entity class. The getters return these same instances for the life of the session.
 */
package com.talrivel.saas.course96k.download.greendao;

import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.course96k.download.entity.SearchRecord;
import com.talrivel.saas.course96k.download.entity.StudyRecode;
import com.talrivel.saas.course96k.download.entity.StudyRecodeItem;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** One session over the four tables, in the form greenDAO's generator gives. */
public class DaoSession extends AbstractDaoSession {

    private final OwnDownloadInfoDao ownDownloadInfoDao;
    private final SearchRecordDao searchRecordDao;
    private final StudyRecodeDao studyRecodeDao;
    private final StudyRecodeItemDao studyRecodeItemDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Each DAO gets its own cloned config, so the identity scope set here belongs to this
        // session and not to the master's shared map.
        ownDownloadInfoDao = new OwnDownloadInfoDao(config(daoConfigMap, OwnDownloadInfoDao.class, type), this);
        searchRecordDao = new SearchRecordDao(config(daoConfigMap, SearchRecordDao.class, type), this);
        studyRecodeDao = new StudyRecodeDao(config(daoConfigMap, StudyRecodeDao.class, type), this);
        studyRecodeItemDao = new StudyRecodeItemDao(config(daoConfigMap, StudyRecodeItemDao.class, type), this);
        // Registering by entity class lets the base session's generic insert, load and delete
        // calls find the matching DAO.
        registerDao(OwnDownloadInfo.class, ownDownloadInfoDao);
        registerDao(SearchRecord.class, searchRecordDao);
        registerDao(StudyRecode.class, studyRecodeDao);
        registerDao(StudyRecodeItem.class, studyRecodeItemDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
                                    Class<? extends AbstractDao<?, ?>> dao, IdentityScopeType type) {
        // map.get returns null for a DAO class the master never registered, and clone() then
        // throws NullPointerException.
        DaoConfig config = map.get(dao).clone();
        // IdentityScopeType.None leaves the DAO without a cache, while Session makes loaded
        // objects shared by key within this session.
        config.initIdentityScope(type);
        return config;
    }

    public OwnDownloadInfoDao getOwnDownloadInfoDao() {
        return ownDownloadInfoDao;
    }

    public SearchRecordDao getSearchRecordDao() {
        return searchRecordDao;
    }

    public StudyRecodeDao getStudyRecodeDao() {
        return studyRecodeDao;
    }

    public StudyRecodeItemDao getStudyRecodeItemDao() {
        return studyRecodeItemDao;
    }
}
