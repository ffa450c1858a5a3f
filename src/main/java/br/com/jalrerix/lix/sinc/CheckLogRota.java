/*
 * Uploads the locally stored Rota rows to the server one at a time and deletes each row once the
 * server accepts it. The constructor starts a run only when the static synchronizing flag is
 * false. checkLogs reads the table, turns the first row into JSON and posts it. responseListener
 * deletes that row and calls checkLogs again, so the chain repeats until the table is empty, the
 * device is offline or a request fails. Each of those three cases clears the flag, which lets a
 * later instance start a new run.
 */
package br.com.jalrerix.lix.sinc;

import android.app.Application;
import android.util.Log;

import br.com.jalrerix.lix.aplication.MyApplication;
import br.com.jalrerix.lix.data.model.DaoSession;
import br.com.jalrerix.lix.data.model.Rota;
import br.com.jalrerix.lix.data.model.RotaDao;
import br.com.jalrerix.lix.data.source.local.AppSharedPreferences;
import br.com.jalrerix.lix.data.source.remote.Api;
import br.com.jalrerix.lix.data.source.remote.ApiCallback;
import br.com.jalrerix.lix.data.source.remote.Endpoint;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class CheckLogRota implements ApiCallback {


    private static final String TAG = "CheckLogRota";
    /**
     * Shared by all instances: while it is true, new instances do nothing, so at most one upload
     * chain runs at a time.
     */
    private static boolean synchronizing = false;
    private Application application;

    private RotaDao logDao;
    private List<Rota> logs;
    private String jsonLog;
    private Api api;

    public CheckLogRota(Application app) {

        if(!synchronizing) {
            synchronizing = true;
            application = app;
            DaoSession daoSession = MyApplication.getDaoSession();
            logDao = daoSession.getRotaDao();

            api = new Api(this);
            checkLogs();
        }


    }

    synchronized private void checkLogs() {
        // The whole table is read again on every step, but only element 0 is sent.
        logs = logDao.queryBuilder().list();
        Log.i(TAG, "checkLogs: " + logs.size());
        if(logs.size() > 0) {
            Gson gson = new Gson();
            jsonLog = gson.toJson(logs.get(0));
            sendLogAPI(Endpoint.ROTA(application), jsonLog);
        }else{
            synchronizing = false;
        }
    }




    private void sendLogAPI(String endpoint, String jsonObject) {
        if( AppSharedPreferences.isConected(application)){

            Log.i(TAG, "sendLogAPI: " +jsonObject);
            JSONObject js = new JSONObject();
            String token = AppSharedPreferences.getToken(application);
            try {
                // If the text cannot be parsed, the empty object created above is posted instead.
                js = new JSONObject(jsonObject);

            } catch (Exception e) {
                e.printStackTrace();
            }
            api.post(endpoint, token, js);
        } else {
            // Nothing was sent, so no callback will end this run.
            synchronizing = false;
        }



    }


    @Override
    public void responseListener(String response, String endpoint) {

        Log.i(TAG, "responseListener: " + response);
        // Removes the row that was just posted, taken from the list read in checkLogs, before
        // reading the table again.
        logDao.delete(logs.get(0));
        logs.remove(0);
        checkLogs();

    }

    @Override
    public void erroListener(String error) {
        if(error != null)
            Log.e(TAG, "onErrorResponse: "+error );
        // The failed row stays in the table, so a later run sends it again.
        Log.e(TAG, "erroListener: LOG: " +jsonLog );
        synchronizing = false;
    }
}
