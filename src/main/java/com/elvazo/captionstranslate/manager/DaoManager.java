/*
 * Keeps one process-wide greenDAO session on the captions_translate.db database. getInstance
 * creates the singleton lazily, and init must run before getDaoSession, which otherwise returns
 * null.
 */
package com.elvazo.captionstranslate.manager;

import android.content.Context;

import com.elvazo.captionstranslate.db.DaoMaster;
import com.elvazo.captionstranslate.db.DaoSession;

/**
 * Holds the one session on the app's SQLite database. init is called from BaseApp.onCreate.
 */
public class DaoManager {
    private static final String DB_NAME = "captions_translate.db";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DaoManager daoManager;
    private DaoSession daoSession;

    public static DaoManager getInstance() {
        if (daoManager == null) {
            synchronized (DaoManager.class) {
                if (daoManager == null) {
                    daoManager = new DaoManager();
                }
            }
        }
        return daoManager;
    }

    public void init(Context context) {
        // Uses the application context so that no Activity is retained. With greenDAO's
        // DevOpenHelper, a schema version change drops and recreates all tables.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
