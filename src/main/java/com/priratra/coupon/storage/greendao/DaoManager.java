/*
 * Holds one shared instance that opens coupon.db through MyOpenHelper when init is called, then
 * keeps a DaoMaster built on the writable handle and a session from that master; neither field is
 * set before init runs.
 */
package com.priratra.coupon.storage.greendao;

import android.content.Context;

import com.priratra.coupon.model.local.MyOpenHelper;
import com.reader.greendao.gen.DaoMaster;
import com.reader.greendao.gen.DaoSession;

/**
 * Opens the app database once and keeps its master and session.
 */
public class DaoManager {

    private static final String DB_NAME = "coupon.db";

    private static final DaoManager INSTANCE = new DaoManager();

    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        MyOpenHelper helper = new MyOpenHelper(context, DB_NAME, null);
        // Opening the writable database creates the file if it is missing, which is why coupon.db
        // exists after init.
        mDaoMaster = new DaoMaster(helper.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
    }
}
