/*
 * Uploads ColetaSequencial rows still flagged as not transmitted, sending one per request, and
 * sets Transmitido to true on each one the server accepts. The run starts in the constructor and
 * chains through responseListener and checkLogs. It stops once the query returns nothing, the
 * device is offline, or an error arrives. Rows are updated, not deleted, so they remain stored
 * locally after upload. A static flag shared by all instances blocks a second run from starting in
 * parallel.
 */
package br.com.jalrerix.lix.sinc;

import android.app.Application;
import android.util.Log;

import br.com.jalrerix.lix.aplication.MyApplication;
import br.com.jalrerix.lix.data.model.ColetaSequencial;
import br.com.jalrerix.lix.data.model.ColetaSequencialDao;
import br.com.jalrerix.lix.data.model.DaoSession;
import br.com.jalrerix.lix.data.source.local.AppSharedPreferences;
import br.com.jalrerix.lix.data.source.remote.Api;
import br.com.jalrerix.lix.data.source.remote.ApiCallback;
import br.com.jalrerix.lix.data.source.remote.Endpoint;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class CheckLogColetaSequencial implements ApiCallback {

    private static final String TAG = "CheckLogColetaSequencial";
    /**
     * Reset on every path that ends a run; if one were missed, later constructors would skip their
     * work.
     */
    private static boolean synchronizing = false;
    private Application application;
    private ColetaSequencialDao coletaSequencialDao;
    private Api api;
    private List<ColetaSequencial> logs;
    private String jsonLog;


    public CheckLogColetaSequencial(Application application) {

        if (!synchronizing) {
            synchronizing = true;

            this.application = application;
            DaoSession daoSession = MyApplication.getDaoSession();
            coletaSequencialDao = daoSession.getColetaSequencialDao();
            api = new Api(this);
            checkLogs();
        }
    }

    private synchronized void checkLogs() {

        // Re-querying after each update returns only the rows still pending, so the first element
        // is always the next unsent row.
        logs = coletaSequencialDao.queryBuilder()
                .where(ColetaSequencialDao.Properties.Transmitido.eq(false))
                .build().list();

        Log.i(TAG, "checkLogs: " + logs.size());

        if (logs.size() > 0) {
            Gson gson = new Gson();
            // Only the first pending row is serialized; jsonLog keeps it for the error log.
            jsonLog = gson.toJson(logs.get(0));
            sendLogAPI(Endpoint.COLETA_SEQUENCIAL(application), jsonLog);
        } else {
            synchronizing = false;
        }
    }

    private void sendLogAPI(String url, String jsonObject) {

        if (AppSharedPreferences.isConected(application)) {
            Log.i(TAG, "sendLogAPI: " + jsonObject);

            JSONObject js = new JSONObject();
            try {
                js = new JSONObject(jsonObject);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted without a token, so no Authorization header is attached.
            api.post(url, null, js);
        } else {
            // Nothing was sent, so no callback will end this run.
            synchronizing = false;
        }

    }

    @Override
    public void responseListener(String message, String endpoint) {
        Log.i(TAG, "responseListener: " + message);

        // Marks the accepted row transmitted and saves it, which excludes it from the next query.
        ColetaSequencial coletaSequencial = logs.get(0);
        coletaSequencial.setTransmitido(true);
        coletaSequencialDao.update(coletaSequencial);
        logs.remove(0);
        checkLogs();
    }

    @Override
    public void erroListener(String message) {
        if (message != null) {
            Log.e(TAG, "onErrorResponse: " + message);
        }
        Log.e(TAG, "erroListener: LOG: " + jsonLog);

        // The failed row keeps Transmitido false, so a later run sends it again.
        synchronizing = false;
    }

}
