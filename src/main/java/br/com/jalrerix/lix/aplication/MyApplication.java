/*
 * Opens the local greenDAO database and a Volley request queue once, when the app process starts,
 * and shares both through static getters so all callers use one session and one queue.
 */
package br.com.jalrerix.lix.aplication;

import android.app.Application;

import br.com.jalrerix.lix.data.model.DaoMaster;
import br.com.jalrerix.lix.data.model.DaoSession;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.Stetho;

import org.greenrobot.greendao.database.Database;

public class MyApplication extends Application {

    /**
     * Both fields stay null until onCreate has run, and then last for the whole process.
     */
    private static DaoSession daoSession;
    private static RequestQueue queue;

    @Override
    public void onCreate() {
        super.onCreate();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "gestor_lix-db");
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();

        queue = Volley.newRequestQueue(this);

        //Configura o debug do stetho
        Stetho.initializeWithDefaults(this);
    }

    public static RequestQueue getQueue() {
        return queue;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
