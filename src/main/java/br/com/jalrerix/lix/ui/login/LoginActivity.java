/*
 * Login screen. It asks for fine location permission on creation and shows the chosen "empresa -
 * cidade" pair each time it resumes. On a button press it checks the fields, optionally remembers
 * the credentials and posts them as JSON to the authentication endpoint through Api. The result
 * comes back through responseListener or erroListener. In responseListener, which id is present in
 * the reply picks the profile. On success it clears local circuit data, stores the id and a bearer
 * token, and opens MainActivity with a PERFIL extra. A shared progress dialog is shown before the
 * post and dismissed on every path out of both callbacks.
 */
package br.com.jalrerix.lix.ui.login;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.jalrerix.lix.BuildConfig;
import br.com.jalrerix.lix.R;
import br.com.jalrerix.lix.aplication.MyApplication;
import br.com.jalrerix.lix.data.model.Autenticacao;
import br.com.jalrerix.lix.data.model.Cidade;
import br.com.jalrerix.lix.data.model.Empresa;
import br.com.jalrerix.lix.data.model.LoginResponse;
import br.com.jalrerix.lix.data.repository.CidadeDataRepository;
import br.com.jalrerix.lix.data.repository.EmpresaDataRepository;
import br.com.jalrerix.lix.data.response.ApiResponse;
import br.com.jalrerix.lix.data.source.local.AppSharedPreferences;
import br.com.jalrerix.lix.data.source.remote.Api;
import br.com.jalrerix.lix.data.source.remote.ApiCallback;
import br.com.jalrerix.lix.data.source.remote.Endpoint;
import br.com.jalrerix.lix.ui.MainActivity;
import br.com.jalrerix.lix.ui.configuracao.SettingsActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, ApiCallback {

    private static final String TAG = LoginActivity.class.getSimpleName();
    private Button loginbutton;
    private CheckBox rememberCheckBox;
    private EditText senhaTextView;
    private EditText loginTextView;
    private TextView settingsTextView;
    private TextView empresaCidadeTextView;
    /**
     * Created once in init. It is shown by showSincDialog only when a request is actually sent,
     * and dismissed in each branch of both callbacks.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Runs after setContentView because the rationale Snackbar is anchored to the
        // activity_login view, which must already exist.
        requestPermissions();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than onCreate, so coming back from SettingsActivity shows the
        // pair just saved there.
        Empresa empresa = new EmpresaDataRepository().getEmpresaSelecionada(this);
        Cidade cidade = new CidadeDataRepository().getCidadeSelecionada(this);
        String empresaCidade = empresa.getNome() + " - " + cidade.getNome();
        empresaCidadeTextView.setText(empresaCidade);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void init() {
        loginbutton = (Button) findViewById(R.id.login_button);
        rememberCheckBox = (CheckBox) findViewById(R.id.remember);
        senhaTextView = (EditText) findViewById(R.id.password);
        loginTextView = (EditText) findViewById(R.id.username);
        settingsTextView = (TextView) findViewById(R.id.settings_login);
        empresaCidadeTextView = (TextView) findViewById(R.id.empresa_cidade);
        loginbutton.setOnClickListener(this);
        settingsTextView.setOnClickListener(this);
        this.dialog = new ProgressDialog(this);

        // Fills both fields from preferences only when the remember flag was left on by a previous
        // login.
        if (AppSharedPreferences.getRememberLogin(this)) {
            rememberCheckBox.setChecked(true);
            loginTextView.setText(AppSharedPreferences.getLogin(this));
            senhaTextView.setText(AppSharedPreferences.getSenha(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_button:
                login();
                break;
            case R.id.settings_login:
                goSettings();
                break;
            default:
        }
    }


    /**
     * The remember flag and saved password are reset before being set again only when the box is
     * checked, so unchecking it erases a previously saved password. The login itself is stored
     * every time, even an empty one before validation. SettingsActivity reads that value for its
     * access log.
     */
    private void login() {
        String login = loginTextView.getText().toString().trim();
        String senha = senhaTextView.getText().toString().trim();

        AppSharedPreferences.setRememberLogin(this, false);
        AppSharedPreferences.setSenha(this, "");
        AppSharedPreferences.setLogin(this, login);
        if (rememberCheckBox.isChecked()) {
            AppSharedPreferences.setRememberLogin(this, true);
            AppSharedPreferences.setSenha(this, senha);
        }
        // Nothing is sent and no dialog appears unless both trimmed fields are non-empty. A failed
        // check only shows a toast.
        if (checkFields(login, senha)) {
            showSincDialog();
            loginAPI(login, senha);
        }
    }

    private void goSettings() {
        Intent call = new Intent(this, SettingsActivity.class);
        startActivity(call);
        // Swaps the default transition for a fade.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * The Autenticacao object is serialized with Gson and then reparsed into a JSONObject, which
     * is the form Api.post takes here. The id is always 0. If reparsing fails, js stays the empty
     * object created above and that is what gets posted.
     */
    private void loginAPI(String login, String senha) {
        Autenticacao autenticacao = new Autenticacao();
        autenticacao.setId(0);
        autenticacao.setUsername(login);
        autenticacao.setPassword(senha);

        Api api = new Api(this);
        Gson gson = new Gson();
        String jsonString = gson.toJson(autenticacao);
        JSONObject js = new JSONObject();
        try {
            js = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This activity is passed to the Api constructor and implements ApiCallback, so the reply
        // arrives in responseListener or erroListener.
        api.post(Endpoint.AUTENTICACAO(getApplication()), null, js);
    }

    private boolean checkFields(String login, String senha) {
        if (login.isEmpty()) {
            Toast.makeText(this, "Login não pode estar vazio.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (senha.isEmpty()) {
            Toast.makeText(this, "Senha não pode estar vazia.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void showSincDialog() {
        dialog.setMessage("Efetuando login...");
        dialog.setIndeterminate(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * The gestor id is checked before the fiscal id, so a reply carrying both opens MainActivity
     * as GESTOR. Local data is cleared before the new id and token are saved. A reply with neither
     * id only dismisses the dialog and shows an unauthorized toast. This activity is not finished
     * on success, so it stays beneath MainActivity.
     */
    @Override
    public void responseListener(String response, String endpoint) {
        Log.i(TAG, "responseListener: " + endpoint);
        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement = jsonParser.parse(response);
        Gson gson = new Gson();
        LoginResponse responseApi = gson.fromJson(jsonElement, LoginResponse.class);
        if (responseApi.getGestorId() != null) {
            cleanDatabase();
            AppSharedPreferences.setIdGestor(this, responseApi.getGestorId());
            setPreferences(responseApi);
            dialog.dismiss();
            Intent call = new Intent(this, MainActivity.class);
            call.putExtra("PERFIL", "GESTOR");
            startActivity(call);
        } else if (responseApi.getFiscalId() != null) {
            cleanDatabase();
            AppSharedPreferences.setIdFiscal(this, responseApi.getFiscalId());
            setPreferences(responseApi);
            dialog.dismiss();
            Intent call = new Intent(this, MainActivity.class);
            call.putExtra("PERFIL", "FISCAL");
            startActivity(call);
        }else {
            dialog.dismiss();
            Toast.makeText(this, "Não autorizado.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The token is stored with a prefix; for example, a token abc is saved as "Bearer abc".
     */
    private void setPreferences(LoginResponse responseApi) {
        AppSharedPreferences.setToken(this, "Bearer " + responseApi.getToken());
    }

    /**
     * Resets the current circuit id to 0 and deletes every row from eight DAO tables. Each login
     * therefore starts without the circuit, sector, route and tracking rows left from an earlier
     * session.
     */
    private void cleanDatabase() {
        AppSharedPreferences.setCurrentCircuitId(this, 0L);
        MyApplication.getDaoSession().getCircuitoResumeDao().deleteAll();
        MyApplication.getDaoSession().getSetorResumeDao().deleteAll();
        MyApplication.getDaoSession().getPercursoDao().deleteAll();
        MyApplication.getDaoSession().getRastreamentoDao().deleteAll();
        MyApplication.getDaoSession().getRotaDao().deleteAll();
        MyApplication.getDaoSession().getSetorDao().deleteAll();
        MyApplication.getDaoSession().getSequencialDao().deleteAll();
        MyApplication.getDaoSession().getCircuitoDao().deleteAll();
    }

    /**
     * The error body is parsed as an ApiResponse. A status code equal to the string "500" shows a
     * generic connection message; any other code shows the server's own message. Any exception
     * while parsing or reading the fields falls to the same generic toast. The finally block
     * dismisses the dialog on every path.
     */
    @Override
    public void erroListener(String error) {
        final ApiResponse apiResponse;
        try {
            JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement = jsonParser.parse(error);
            Gson gson = new Gson();
            apiResponse = gson.fromJson(jsonElement, ApiResponse.class);

            if (apiResponse.getStatusCode().equals("500")) {
                Toast.makeText(this, "Erro ao tentar se conectar ao servidor. Tente novamente.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
            Log.e(TAG, "erroListener: " + error);
        } catch (Exception e) {
            Toast.makeText(this, "Erro ao tentar se conectar ao servidor. Tente novamente.", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "erroListener: " + error);
        } finally {
            this.dialog.dismiss();
        }
    }

    private void requestPermissions() {

        // Read before any request so the two branches below can decide whether to explain first.
        boolean shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(LoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);


        // Provide an additional rationale to the user if the request was denied before.
        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");

            Snackbar.make(
                    findViewById(R.id.activity_login),
                    R.string.permission_rationale,
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request permission
                            ActivityCompat.requestPermissions(LoginActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    34);
                        }
                    })
                    .show();
        } else {
            // Request code 34 is reused by onRequestPermissionsResult to recognise this request's
            // answer.
            Log.i(TAG, "Requesting permission");
            // Request permission.
            ActivityCompat.requestPermissions(LoginActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    34);
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        // Only request 34 is handled, and only the first result is checked because that request
        // asks for a single permission. When permission is granted, nothing further happens here.
        if (requestCode == 34) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Permission denied: offer a shortcut to the app settings screen.
                Snackbar.make(
                        findViewById(R.id.activity_login),
                        R.string.permission_denied_explanation,
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.settings, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build intent that displays the App settings screen.
                                Intent intent = new Intent();
                                // Opens the system details page for this app's own package, where
                                // the user can grant the permission by hand.
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package",
                                        BuildConfig.APPLICATION_ID, null);
                                intent.setData(uri);
                                // Passes FLAG_ACTIVITY_NEW_TASK, so the settings screen opens in
                                // its own task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        }
    }
}
