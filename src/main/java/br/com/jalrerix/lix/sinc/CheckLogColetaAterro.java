/*
 * Uploads ColetaAterro rows whose Transmitido flag is false, one per request, and marks each row
 * transmitted instead of deleting it once the server accepts it. The constructor starts a run, and
 * the success callback keeps it going by updating the row and calling checkLogs again. The run
 * ends when no untransmitted rows remain, the device is offline, or a request fails. The static
 * synchronizing flag keeps overlapping runs from starting.
 */
package br.com.jalrerix.lix.sinc;

import android.app.Application;
import android.util.Log;

import br.com.jalrerix.lix.aplication.MyApplication;
import br.com.jalrerix.lix.data.model.ColetaAterro;
import br.com.jalrerix.lix.data.model.ColetaAterroDao;
import br.com.jalrerix.lix.data.model.DaoSession;
import br.com.jalrerix.lix.data.source.local.AppSharedPreferences;
import br.com.jalrerix.lix.data.source.remote.Api;
import br.com.jalrerix.lix.data.source.remote.ApiCallback;
import br.com.jalrerix.lix.data.source.remote.Endpoint;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class CheckLogColetaAterro implements ApiCallback {

    private static final String TAG = "CheckLogColetaAterro";
    /**
     * Every ending of a run must reset this, or no later instance will start one.
     */
    private static boolean synchronizing = false;
    private Application application;
    private ColetaAterroDao coletaAterroDao;
    private Api api;
    private List<ColetaAterro> logs;
    private String jsonLog;


    public CheckLogColetaAterro(Application application) {

        if (!synchronizing) {
            synchronizing = true;

            this.application = application;
            DaoSession daoSession = MyApplication.getDaoSession();
            coletaAterroDao = daoSession.getColetaAterroDao();
            api = new Api(this);
            checkLogs();
        }
    }

    private synchronized void checkLogs() {

        // The Transmitido filter is what moves the run forward: a row set to true drops out of the
        // next query.
        logs = coletaAterroDao.queryBuilder()
                .where(ColetaAterroDao.Properties.Transmitido.eq(false))
                .build().list();

        Log.i(TAG, "checkLogs: " + logs.size());

        if (logs.size() > 0) {
            Gson gson = new Gson();
            jsonLog = gson.toJson(logs.get(0));
            sendLogAPI(Endpoint.COLETA_ATERRO(application), jsonLog);
        } else {
            synchronizing = false;
        }
    }

    private void sendLogAPI(String url, String jsonObject) {

        if (AppSharedPreferences.isConected(application)) {
            Log.i(TAG, "sendLogAPI: " + jsonObject);

            // If parsing fails, this empty object is posted instead.
            JSONObject js = new JSONObject();
            try {
                js = new JSONObject(jsonObject);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // No token is passed, so this request has no Authorization header, unlike the
            // access-log and tracking uploads.
            api.post(url, null, js);
        } else {
            // Nothing was sent, so no callback will end this run.
            synchronizing = false;
        }

    }

    @Override
    public void responseListener(String message, String endpoint) {
        Log.i(TAG, "responseListener: " + message);

        ColetaAterro coletaAterro = logs.get(0);
        coletaAterro.setTransmitido(true);
        coletaAterroDao.update(coletaAterro);
        logs.remove(0);
        checkLogs();
    }

    @Override
    public void erroListener(String message) {
        if (message != null) {
            Log.e(TAG, "onErrorResponse: " + message);
        }
        // The failed row stays untransmitted and is queried again when a new instance starts a
        // run.
        Log.e(TAG, "erroListener: LOG: " + jsonLog);

        synchronizing = false;
    }

}
