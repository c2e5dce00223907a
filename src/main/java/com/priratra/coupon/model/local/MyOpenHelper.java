/*
 * greenDAO open helper that keeps the DevOpenHelper setup but overrides onUpgrade with an empty
 * body.
 */
package com.priratra.coupon.model.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.reader.greendao.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.DevOpenHelper{
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Nothing runs on a schema version change, so the existing tables and rows stay as they are.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
    }
}
