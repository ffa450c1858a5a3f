/*
 * Main screen that records an access, uploads a pending access log, and then downloads and shows
 * sector summaries for the saved route date. onCreate sets up the views and progress dialog,
 * inserts a LogAcesso row, fires both requests without waiting, and starts LogService, which
 * onDestroy stops. Responses come back through responseListener, which handles only the
 * sector-summary endpoint. LoadSetorResume replaces the stored SetorResume rows on a worker
 * thread, then dismisses the dialog, sends ACTION_BROADCAST locally and shows SetorCardFragment.
 * Errors show a toast and close the dialog. The perfil field, set in onCreate, chooses the request
 * URL and is passed on to the fragment.
 */
package br.com.jalrerix.lix.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import br.com.jalrerix.lix.R;
import br.com.jalrerix.lix.aplication.MyApplication;
import br.com.jalrerix.lix.data.mapper.SetorResumeMapper;
import br.com.jalrerix.lix.data.model.DaoSession;
import br.com.jalrerix.lix.data.model.LogAcesso;
import br.com.jalrerix.lix.data.model.LogAcessoDao;
import br.com.jalrerix.lix.data.model.SetorResumeDao;
import br.com.jalrerix.lix.data.response.ApiResponse;
import br.com.jalrerix.lix.data.response.SetorResumeResponse;
import br.com.jalrerix.lix.data.source.local.AppSharedPreferences;
import br.com.jalrerix.lix.data.source.remote.Api;
import br.com.jalrerix.lix.data.source.remote.ApiCallback;
import br.com.jalrerix.lix.data.source.remote.Endpoint;
import br.com.jalrerix.lix.service.LogService;
import br.com.jalrerix.lix.ui.setor.SetorCardFragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.List;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements ApiCallback {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Sent through LocalBroadcastManager once the sector summaries are stored, so that receivers
     * in the same app can react.
     */
    public static final String ACTION_BROADCAST =  "SINC_FINISH_UPDATE_NOW";
    private ProgressDialog dialog;
    String perfil = "GESTOR";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Without a "PERFIL" extra the profile stays "GESTOR". Only "FISCAL" switches to the
        // fiscal endpoint.
        if(extras !=null){
            perfil = extras.getString("PERFIL", perfil);
        }

        iniciarViews();
        // The access row is inserted before iniciarSinc reads the LogAcesso table, so that table
        // is not empty when enviarLogDeAcessoApi runs.
        logaAcesso();
        iniciarSinc();
        iniciarServicoDeLog();

    }

    private void iniciarServicoDeLog() {

        Intent intentService = new Intent(this, LogService.class);
        startService(intentService);

    }

    private void iniciarViews() {
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Created here because iniciarSinc, which runs after iniciarViews, shows this dialog at
        // once.
        dialog = new ProgressDialog(this);

        String dataAtual = AppSharedPreferences.getDateRoute(this);
        // When no route date is saved yet, the value from getData is stored, so later reads of
        // getDateRoute return it.
        if(dataAtual.isEmpty()){

            dataAtual = AppSharedPreferences.getData();
            AppSharedPreferences.setDateRoute(this, dataAtual);

        }

    }


    @Override
    public void onBackPressed() {

        int count = getFragmentManager().getBackStackEntryCount();
        Log.i(TAG, "onBackPressed: count "+count);
        // Pops a fragment if there is one; otherwise the screen closes as usual.
        if(count == 0){
            super.onBackPressed();
        } else {
            getFragmentManager().popBackStack();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow enabled in iniciarViews acts like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();

        Intent intentService = new Intent(this, LogService.class);
        stopService(intentService);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void responseListener(String response, String endpoint) {

        // contains is used because the request URL has the date, and for FISCAL the id, appended
        // to the base. Other responses, such as the access-log upload, are ignored.
        if (endpoint.contains(Endpoint.SETOR_RESUME(this))) {
            new LoadSetorResume(response).execute();
        }

    }

    @Override
    public void erroListener(String error) {

        // The error text is read as an ApiResponse, and its message is shown. Text that cannot be
        // parsed falls back to the generic toast, and finally closes the dialog in both cases.
        try {
            JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement = jsonParser.parse(error);
            Gson gson = new Gson();
            ApiResponse apiResponse = gson.fromJson(jsonElement, ApiResponse.class);
            Toast.makeText(MainActivity.this, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e(TAG,"erroListener: "+ error);
        } catch (Exception e) {
            Toast.makeText(MainActivity.this, "Erro ao sincronizar.", Toast.LENGTH_SHORT).show();
            Log.e(TAG,"erroListener: "+ error);
        }finally {
            dialog.dismiss();
        }

    }

    private void iniciarSinc() {


        // This is the route date that iniciarViews has made sure is set.
        String data = AppSharedPreferences.getDateRoute(this);
        showSincDialog();
        // Both requests go out at once, so their callbacks may arrive in either order.
        enviarLogDeAcessoApi();
        getSetorResumeApi(data);


    }

    private void enviarLogDeAcessoApi() {

        DaoSession daoSession = MyApplication.getDaoSession();
        LogAcessoDao logDao = daoSession.getLogAcessoDao();
        List<LogAcesso>  logs = logDao.queryBuilder().list();

        Log.i(TAG, "checkLogs: " + logs.size());
        // Only the first row returned is sent on each launch.
        if(logs.size() > 0) {
            Gson gson = new Gson();
            String jsonLog = gson.toJson(logs.get(0));
            sendLogAPI(Endpoint.LOG_ACESSO(this), jsonLog);
        }


    }

    private void sendLogAPI(String endpoint, String jsonObject) {
        Api api = new Api(this);


            Log.i(TAG, "sendLogAPI: " +jsonObject);
            JSONObject js = new JSONObject();
            String token = AppSharedPreferences.getToken(this);
            try {
                // On a parse failure the empty object above is posted.
                js = new JSONObject(jsonObject);

            } catch (Exception e) {
                e.printStackTrace();
            }
            api.post(endpoint, token, js);
        }


    private void getSetorResumeApi(String data) {

        Api api = new Api(this);
        String endpoint;
        String token = AppSharedPreferences.getToken(this);

        // With route date D and fiscal id 7, FISCAL requests SETOR_RESUME + "D/7", while any other
        // profile requests SETOR_RESUME + "D".
        if(perfil.equals("FISCAL")){
            String m = "Baixando Setores FISCAL...";
            Log.i(TAG, m);
            dialog.setMessage(m);

            long fiscalId = AppSharedPreferences.getIdFiscal(this);
            endpoint = Endpoint.SETOR_RESUME(getApplicationContext())+data + "/"+fiscalId;

            api.get(endpoint, token);
        }else{

            String m = "Baixando Setores GESTOR...";
            Log.i(TAG, m);
            dialog.setMessage(m);

            endpoint = Endpoint.SETOR_RESUME(getApplicationContext())+data;

            api.get(endpoint, token);
        }

    }


    private void showSincDialog() {

        dialog.setMessage("Sincronizando...");
        dialog.setIndeterminate(false);
        dialog.setCanceledOnTouchOutside(true);
        // With cancelable set to false last, the user cannot close the dialog. Only the dismiss
        // calls in erroListener and onPostExecute close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Takes the raw sector-summary response and stores it off the main thread. onPreExecute and
     * onPostExecute run on the main thread and update the dialog and screen.
     */
    private class LoadSetorResume extends AsyncTask<String, Void, Void> {
        String response;

        public LoadSetorResume(String response) {
            this.response = response;
        }

        @Override
        protected void onPreExecute() {
            String msg = "Carregando Setores...";

            Log.i(TAG, msg);
            dialog.setMessage(msg);
        }

        @Override
        protected Void doInBackground(String... strings) {

            JsonParser jsonParser = new JsonParser();
            // The body must be a JSON array; any other JSON value makes this cast fail.
            JsonArray jsonArray = (JsonArray) jsonParser.parse(response);

            SetorResumeDao setorResumeDao = MyApplication.getDaoSession().getSetorResumeDao();
            // Clearing the table first leaves only the sectors from this response stored.
            setorResumeDao.deleteAll();

            for (int i = 0; i < jsonArray.size(); i++) {
                JsonElement jsonObj = jsonArray.get(i);
                Gson gson = new Gson();
                SetorResumeResponse setor = gson.fromJson(jsonObj, SetorResumeResponse.class);

                setorResumeDao.save(SetorResumeMapper.responseToModel(setor));

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            Log.i(TAG, "doInBackground: Setores carregados!");
            // A screen closed during the download has no dialog or fragments left to update.
            if (isDestroyed()) {
                return;
            }
            dialog.dismiss();
            // The broadcast is sent after the rows are saved, so receivers read the new data.
            sendBroadcast();
            goSetorFragment();
        }
    }

    private void goSetorFragment() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // perfil tells the fragment which profile it is showing.
        transaction.replace(R.id.fragment_container, SetorCardFragment.newInstance(perfil));
        // The sectors may arrive after the screen was stopped and its state saved.
        transaction.commitAllowingStateLoss();

    }


    /**
     * Builds an access record from the stored ids and login plus device details, with the location
     * fields at 0.0 and the flags false. It is saved locally, and enviarLogDeAcessoApi uploads it.
     */
    public void logaAcesso(){
        final LogAcesso logAcesso = new LogAcesso();
        logAcesso.setMotorista_id(AppSharedPreferences.getIdMotorista(this));
        logAcesso.setGestor_id(AppSharedPreferences.getIdGestor(this));
        logAcesso.setLogin(AppSharedPreferences.getLogin(this));
        logAcesso.setAparelho(AppSharedPreferences.getDeviceName());
        logAcesso.setMac(AppSharedPreferences.getMacAddr());
        logAcesso.setData(AppSharedPreferences.getDataHoraEvento());
        logAcesso.setVersao(getString(R.string.versao));
        logAcesso.setLatitude(0.0);
        logAcesso.setLongitude(0.0);
        logAcesso.setCentralizar(false);
        logAcesso.setVisao3d(false);
        logAcesso.setNoturno(false);
        LogAcessoDao logAcessoDao = MyApplication.getDaoSession().getLogAcessoDao();
        logAcessoDao.insert(logAcesso);
    }

    private void sendBroadcast(){
        Intent intent = new Intent(ACTION_BROADCAST);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }


}
