/*
 * Lets the user choose an empresa and one of its cidades from two spinners, starting from the
 * positions saved in AppSharedPreferences. Picking a different empresa rebuilds the cidade spinner
 * from that empresa's list. Confirming inserts a LogAcesso row, stores both spinner positions back
 * into preferences and leaves the screen. The saved values are list indexes, not ids, so they only
 * stay meaningful while the repository returns the empresas and their cidades in the same order.
 */
package br.com.jalrerix.lix.ui.configuracao;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import br.com.jalrerix.lix.R;
import br.com.jalrerix.lix.aplication.MyApplication;
import br.com.jalrerix.lix.data.model.Cidade;
import br.com.jalrerix.lix.data.model.Empresa;
import br.com.jalrerix.lix.data.model.LogAcesso;
import br.com.jalrerix.lix.data.model.LogAcessoDao;
import br.com.jalrerix.lix.data.repository.EmpresaDataRepository;
import br.com.jalrerix.lix.data.source.local.AppSharedPreferences;

import java.util.ArrayList;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Index into empresas. It is restored from preferences in init and replaced when the user
     * picks another empresa.
     */
    private int empresaSelecionada;
    /**
     * Index into the cidade list of the restored empresa. It is read once in init and used only
     * for the first selection.
     */
    private int cidadeSelecionada;
    private Spinner empresaSpinner;
    private Spinner cidadeSpinner;
    // Skips the selection event fired when the listener is first attached
    private boolean automatico = true;
    /**
     * Loaded once in onCreate. Every stored empresa position is an index into this list.
     */
    private ArrayList<Empresa> empresas;
    /**
     * A new adapter replaces this one on each empresa change; the old one is not refilled.
     */
    private ArrayAdapter<Cidade> cidadeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loaded before init because init indexes into it with the stored position. A stored index
        // at or beyond the list size makes get throw IndexOutOfBoundsException.
        empresas = new EmpresaDataRepository().getEmpresas(this);
        setContentView(R.layout.activity_settings);
        init();

    }

    private void init() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Configurações");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Button confirmSettingsButton = (Button) findViewById(R.id.confirm_settings_button);
        confirmSettingsButton.setOnClickListener(this);

        empresaSelecionada = AppSharedPreferences.getEmpresa(this);
        cidadeSelecionada = AppSharedPreferences.getCidade(this);

        empresaSpinner = (Spinner) findViewById(R.id.empresa_spinner);
        ArrayAdapter<Empresa> empresaAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, empresas);
        empresaAdapter.setDropDownViewResource(R.layout.item_spinner);
        empresaSpinner.setAdapter(empresaAdapter);
        empresaSpinner.setSelection(empresaSelecionada);

        cidadeSpinner = (Spinner) findViewById(R.id.cidade_spinner);
        // The cidade list comes from the restored empresa, so the stored cidade index is applied
        // to that empresa's cities.
        cidadeAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, empresas.get(empresaSelecionada).getCidades());
        cidadeAdapter.setDropDownViewResource(R.layout.item_spinner);
        cidadeSpinner.setAdapter(cidadeAdapter);
        cidadeSpinner.setSelection(cidadeSelecionada);
    }

    /**
     * On a real empresa change, this swaps in a fresh adapter holding that empresa's cities and
     * records the new position. Replacing the adapter also moves the cidade spinner back to its
     * first entry.
     */
    private AdapterView.OnItemSelectedListener onEmpresaSelect() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int posicao, long id) {
                if (!automatico) {
                    Empresa empresa = empresas.get(posicao);
                    cidadeAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.item_spinner, empresa.getCidades());
                    cidadeAdapter.setDropDownViewResource(R.layout.item_spinner);
                    cidadeSpinner.setAdapter(cidadeAdapter);
                    empresaSelecionada = posicao;

                }
                // Cleared after the first call, so only that first event is skipped and every
                // later one rebuilds the city list.
                automatico = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Attached here, after init has already set the restored selections, so building the
        // screen does not count as a user choice. Each resume installs a new listener in place of
        // the previous one.
        empresaSpinner.setOnItemSelectedListener(onEmpresaSelect());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The log row is written first. The positions are then read from the spinners themselves
     * rather than from the fields, so the city the user last picked is what gets saved.
     */
    @Override
    public void onClick(View v) {
        getNewLogAcesso();
        AppSharedPreferences.setEmpresa(getApplicationContext(), empresaSpinner.getSelectedItemPosition());
        AppSharedPreferences.setCidade(getApplicationContext(), cidadeSpinner.getSelectedItemPosition());
        onBackPressed();
    }

    /**
     * Builds an access record from stored identity data plus device details, a timestamp and the
     * version string, then inserts it through the DAO session.
     */
    public void getNewLogAcesso() {
        LogAcesso logAcesso = new LogAcesso();
        logAcesso.setMotorista_id(AppSharedPreferences.getIdMotorista(this));
        String login = AppSharedPreferences.getLogin(this);
        // An empty stored login is recorded with a fixed placeholder text instead.
        if (login.isEmpty()) {
            login = "Não Logado";
        }
        logAcesso.setLogin(login);
        logAcesso.setAparelho(AppSharedPreferences.getDeviceName());
        logAcesso.setMac(AppSharedPreferences.getMacAddr());
        logAcesso.setData(AppSharedPreferences.getDataHoraEvento());
        logAcesso.setVersao(this.getString(R.string.versao));
        LogAcessoDao logAcessoDao = MyApplication.getDaoSession().getLogAcessoDao();
        logAcessoDao.insert(logAcesso);
    }
}
