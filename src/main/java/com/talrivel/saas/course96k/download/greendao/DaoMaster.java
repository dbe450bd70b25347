/*
 * Sets up the greenDAO schema for the four entity tables. The static helpers create or drop all
 * four tables, and the constructor registers the four DAO classes at SCHEMA_VERSION. newSession
 * hands the registered configs to a new DaoSession. DevOpenHelper opens the database file by name
 * and calls the table helpers when it is created or upgraded.
 */
package com.talrivel.saas.course96k.download.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Master of the download and study-record tables, in the form greenDAO's generator gives. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This value is used by both the master and DevOpenHelper. Raising it makes onUpgrade drop and
     * recreate all four tables, which loses the stored downloads, search records and study
     * records.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists false the plain CREATE TABLE is used, so calling this on a database that
     * already has the tables fails.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        OwnDownloadInfoDao.createTable(db, ifNotExists);
        SearchRecordDao.createTable(db, ifNotExists);
        StudyRecodeDao.createTable(db, ifNotExists);
        StudyRecodeItemDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        OwnDownloadInfoDao.dropTable(db, ifExists);
        SearchRecordDao.dropTable(db, ifExists);
        StudyRecodeDao.dropTable(db, ifExists);
        StudyRecodeItemDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO class must be registered here before any session is made. DaoSession looks its
        // config up by class and fails on a class that is missing.
        registerDaoClass(OwnDownloadInfoDao.class);
        registerDaoClass(SearchRecordDao.class);
        registerDaoClass(StudyRecodeDao.class);
        registerDaoClass(StudyRecodeItemDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so loading the same row twice within a
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on first use; a newer schema drops and creates them again. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops before creating again. ifExists true keeps a missing table from stopping the
            // drop.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
