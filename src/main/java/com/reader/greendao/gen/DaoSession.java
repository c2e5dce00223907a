package com.reader.greendao.gen;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

/**
 * Session of the app database; it holds no DAOs, as this version has no entities.
 */
public class DaoSession extends AbstractDaoSession {

    public DaoSession(Database db) {
        // newSession passes the DaoMaster's own database here.
        super(db);
    }
}
