/*
 * Uploads stored LogAcesso rows to the server one per request and deletes each row once the server
 * accepts it. The constructor starts a run: checkLogs loads all rows and posts the first as Gson
 * JSON. The success callback then deletes that row and calls checkLogs again, so the chain goes on
 * until the table is empty, the device is offline, or a request fails. A static flag keeps a
 * second run from starting while one is active.
 */
package br.com.jalrerix.lix.sinc;

import android.app.Application;
import android.util.Log;

import br.com.jalrerix.lix.aplication.MyApplication;
import br.com.jalrerix.lix.data.model.DaoSession;
import br.com.jalrerix.lix.data.model.LogAcesso;
import br.com.jalrerix.lix.data.model.LogAcessoDao;
import br.com.jalrerix.lix.data.source.local.AppSharedPreferences;
import br.com.jalrerix.lix.data.source.remote.Api;
import br.com.jalrerix.lix.data.source.remote.ApiCallback;
import br.com.jalrerix.lix.data.source.remote.Endpoint;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class CheckLogAcesso implements ApiCallback {

    private static final String TAG = "CheckLogAcesso";
    /**
     * Static so it spans instances; every way a run ends (empty table, offline, error) must reset
     * it, or no later run can start.
     */
    private static boolean synchronizing = false;
    private Application application;
    private LogAcessoDao logDao;
    private Api api;
    private List<LogAcesso> logs;
    private String jsonLog;


    public CheckLogAcesso(Application application) {

        if (!synchronizing) {
            synchronizing = true;

            this.application = application;
            DaoSession daoSession = MyApplication.getDaoSession();
            logDao = daoSession.getLogAcessoDao();
            api = new Api(this);
            checkLogs();
        }
    }

    private synchronized void checkLogs() {

        logs = logDao.queryBuilder()
                .list();

        Log.i(TAG, "checkLogs: " + logs.size());

        if (logs.size() > 0) {
            Gson gson = new Gson();
            // Only the first row is sent; the next call to checkLogs reloads the table instead of
            // reusing the rest of this list.
            jsonLog = gson.toJson(logs.get(0));
            sendLogAPI(Endpoint.LOG_ACESSO(application), jsonLog);
        } else {
            synchronizing = false;
        }
    }

    private void sendLogAPI(String url, String jsonObject) {

        if (AppSharedPreferences.isConected(application)) {
            Log.i(TAG, "sendLogAPI: " + jsonObject);

            JSONObject js = new JSONObject();
            // Sent as the Authorization header; a null token leaves the header out.
            String token = AppSharedPreferences.getToken(application);
            try {
                // If parsing fails, the empty object created above is posted instead.
                js = new JSONObject(jsonObject);

            } catch (Exception e) {
                e.printStackTrace();
            }
            api.post(url, token, js);
        } else {
            // Nothing was sent, so no callback will end this run.
            synchronizing = false;
        }

    }

    @Override
    public void responseListener(String message, String endpoint) {
        Log.i(TAG, "responseListener: " + message);

        // Deleting the row before reloading is what keeps checkLogs from sending it again.
        logDao.delete(logs.get(0));
        logs.remove(0);
        checkLogs();
    }

    @Override
    public void erroListener(String message) {
        if (message != null) {
            Log.e(TAG, "onErrorResponse: " + message);
        }
        Log.e(TAG, "erroListener: LOG: " + jsonLog);

        synchronizing = false;
    }

}
