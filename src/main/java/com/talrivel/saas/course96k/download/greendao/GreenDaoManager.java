package com.talrivel.saas.course96k.download.greendao;

import com.talrivel.saas.app.DemoApplication;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Opens the app's database once and hands out sessions over it. */
public class GreenDaoManager {

    private static final String DB_NAME = "saas_download.db";
    private static GreenDaoManager instance;

    private final DaoMaster daoMaster;

    private GreenDaoManager() {
        daoMaster = new DaoMaster(new DaoMaster.DevOpenHelper(DemoApplication.getAppContext(), DB_NAME).getWritableDb());
    }

    public static synchronized GreenDaoManager getInstance() {
        if (instance == null) {
            instance = new GreenDaoManager();
        }
        return instance;
    }

    /** A session without an identity scope, so every query reads the rows as they are now. */
    public DaoSession getNewSession() {
        return daoMaster.newSession(IdentityScopeType.None);
    }
}
