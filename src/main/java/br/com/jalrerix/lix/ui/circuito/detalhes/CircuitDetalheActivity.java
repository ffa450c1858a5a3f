/*
 * Shows one collection circuit in two tabs, a details card and a map, and syncs its data from the
 * server through a fixed chain of requests. Each step sends a GET through Api, and
 * responseListener routes the reply by endpoint to an AsyncTask. That task parses the JSON array,
 * replaces the matching local table, and its onPostExecute starts the next request: percursos,
 * then sequenciais, then coletas sequenciais, then rastreamentos. The last task matches tracking
 * points against the sequenciais and the circuit's start and end points, merges the collected
 * amounts, and pushes the results to both fragments, which share the static lists.
 */
package br.com.jalrerix.lix.ui.circuito.detalhes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import br.com.jalrerix.lix.R;
import br.com.jalrerix.lix.aplication.MyApplication;
import br.com.jalrerix.lix.data.mapper.SequencialMapper;
import br.com.jalrerix.lix.data.model.CircuitoResume;
import br.com.jalrerix.lix.data.model.CircuitoResumeDao;
import br.com.jalrerix.lix.data.model.ColetaSequencial;
import br.com.jalrerix.lix.data.model.ColetaSequencialDao;
import br.com.jalrerix.lix.data.model.Percurso;
import br.com.jalrerix.lix.data.model.PercursoDao;
import br.com.jalrerix.lix.data.model.Rastreamento;
import br.com.jalrerix.lix.data.model.RastreamentoDao;
import br.com.jalrerix.lix.data.model.Sequencial;
import br.com.jalrerix.lix.data.model.SequencialDao;
import br.com.jalrerix.lix.data.model.SetorResume;
import br.com.jalrerix.lix.data.model.SetorResumeDao;
import br.com.jalrerix.lix.data.response.ApiResponse;
import br.com.jalrerix.lix.data.response.SequencialResponse;
import br.com.jalrerix.lix.data.source.local.AppSharedPreferences;
import br.com.jalrerix.lix.data.source.remote.Api;
import br.com.jalrerix.lix.data.source.remote.ApiCallback;
import br.com.jalrerix.lix.data.source.remote.Endpoint;
import br.com.jalrerix.lix.ui.ViewPagerAdapter;
import br.com.jalrerix.lix.util.Utils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Passes itself as the ApiCallback of every request it sends, so both the success and the error
 * replies of each sync step come back to this activity.
 */
public class CircuitDetalheActivity extends AppCompatActivity implements ApiCallback {

    /**
     * These static lists are rebuilt by the save tasks on background threads, read by the matching
     * methods, and handed to the fragments once the last step finishes.
     */
    public static ArrayList<Rastreamento> rastreamentos;
    public static ArrayList<Percurso> percursos;
    public static ArrayList<Sequencial> sequenciais;
    public static ArrayList<ColetaSequencial> coletaSequenciais;
    private static final String TAG = CircuitDetalheActivity.class.getSimpleName();
    private Long circuit_id;
    private CircuitoResume circuito;
    private ViewPager viewPager;
    private ProgressBar progressBar, progressBarSync;
    private SetorResume setorResume;
    /**
     * Stays "0" unless a nonempty COD_EXTERNO extra arrives. It is used in the rastreamento and
     * coleta URLs and in the first tab title.
     */
    private String codExternoCircuito = "0";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // getLong yields 0 for a missing key, so only a nonzero ID triggers the lookups. The setor
        // lookup needs the circuit's setor code, so it must follow the circuit lookup.
        if (bundle.getLong("ID") != 0) {
            circuit_id = bundle.getLong("ID");
            circuito = MyApplication.getDaoSession().getCircuitoResumeDao().queryBuilder().where(CircuitoResumeDao.Properties.CodigoCircuito.eq(circuit_id)).build().unique();
            setorResume = MyApplication.getDaoSession().getSetorResumeDao().queryBuilder().where(SetorResumeDao.Properties.CodigoSetor.eq(circuito.getCodigoSetor())).build().unique();
        }

        // An empty code keeps the default "0".
        if (!bundle.getString("COD_EXTERNO").isEmpty()) {
            codExternoCircuito = bundle.getString("COD_EXTERNO");
        }
        // Wipes the local tracking, sequencial and coleta rows and the sequenciais list before the
        // first sync, so nothing from a previously opened circuit is matched or searched.
        // Percursos are not cleared here; SavePercursoData replaces them.
        cleanDatabase();
        // init must come before initSinc, because showSincDialog uses the progress bars that init
        // looks up.
        init();
        initSinc();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();

                return true;

            case R.id.action_search:
                // Opens the dialog that jumps to a numbered collection point on the map.
                dialogPesquisarColeta();
                return true;

            case R.id.action_sinc:
                // A manual sync reruns the whole chain without cleanDatabase. Each save task still
                // replaces its own table.
                initSinc();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.circuit_fragment_menu, menu);
        // The date item shows the weekday followed by the route date from preferences. The red
        // span covers the whole text, from 0 to its length.
        final MenuItem dateSinc = menu.findItem(R.id.action_date);
        String dataAtual = AppSharedPreferences.getDateRoute(getApplicationContext());
        String diaDaSemana = Utils.getDiaDaSemana(dataAtual);
        dataAtual = diaDaSemana + " " + dataAtual;
        SpannableString s = new SpannableString(dataAtual);
        s.setSpan(new ForegroundColorSpan(Color.RED), 0, s.length(), 0);
        dateSinc.setTitle(s);

        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void init() {
        setContentView(R.layout.activity_circuit);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        setSupportActionBar(toolbar);
        // The up arrow shown here arrives as android.R.id.home and is handled as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupViewPager(viewPager);
        // The tabs take their titles from the adapter pages, so this must follow setupViewPager.
        tabLayout.setupWithViewPager(viewPager);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressBarSync = (ProgressBar) findViewById(R.id.progressbarSync);
    }

    private void dialogPesquisarColeta() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CircuitDetalheActivity.this);
        builder.setTitle("Qual coleta deseja localizar?");

        LayoutInflater inflater = LayoutInflater.from(CircuitDetalheActivity.this);
        View subView = inflater.inflate(R.layout.search_trash_indice, null, false);

        final EditText input = (EditText) subView.findViewById(R.id.input);

        builder.setView(subView);

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                String valorDigitado = input.getText().toString();

                // Empty input does nothing, and no toast is shown.
                if ((valorDigitado != null) && !(valorDigitado.isEmpty())) {

                    int posicao;
                    try {
                        posicao = Integer.parseInt(valorDigitado);
                    } catch (NumberFormatException e) {
                        // Non-numeric input becomes 0, which the range check below rejects with
                        // the invalid number toast.
                        posicao = 0;
                    }

                    // The accepted range is 1 to segmentos, within the points synced so far.
                    // localizarLixo turns it into the zero-based index posicao - 1. For example,
                    // with 40 segmentos, entries 1 to 40 are accepted once the sync has finished.
                    if (posicao > 0 && (posicao <= circuito.getSegmentos()) && posicao <= sequenciais.size()) {

                        localizarLixo(posicao);
                        dialog.dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(), "Número de coleta inválido", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void showSincDialog() {
        // Both bars stay visible until SaveRastreamentoData.onPostExecute or erroListener hides
        // them.
        progressBarSync.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void cleanDatabase() {
        MyApplication.getDaoSession().getRastreamentoDao().deleteAll();
        MyApplication.getDaoSession().getSequencialDao().deleteAll();
        MyApplication.getDaoSession().getColetaSequencialDao().deleteAll();
        // With the list reset here, the search range check sees size 0, and so rejects every
        // number, until SaveSequencialData fills it.
        sequenciais = new ArrayList<>();
    }

    /**
     * Starts the chain at its first step. The progress bars stay visible until
     * SaveRastreamentoData finishes or a request fails.
     */
    private void initSinc() {
        showSincDialog();
        getPercursoApi();
    }

    private void getRastreamentosApi() {
        Log.i(TAG, "Baixando Rastreamentos...");
        Api api = new Api(this);
        String token = AppSharedPreferences.getToken(this);
        // The URL ends with the external circuit code, a slash and the route id of the setor.
        api.get(Endpoint.RASTREAMENTO_LIGTH(this) + codExternoCircuito + "/" + setorResume.getRota_id(), token);
    }

    private void getPercursoApi() {
        Log.i(TAG, "Baixando Percursos...");
        Api api = new Api(this);
        String token = AppSharedPreferences.getToken(this);
        // The percurso and sequencial URLs both end with the numeric circuit id.
        api.get(Endpoint.PERCURSO(this) + circuit_id, token);
    }

    private void getSequencialApi() {
        Log.i(TAG, "Baixando Sequenciais...");
        Api api = new Api(this);
        String token = AppSharedPreferences.getToken(this);
        api.get(Endpoint.SEQUENCIAL(this) + circuit_id, token);
    }

    private void getColetaSequencialApi() {
        Log.i(TAG, "Baixando Coletas Sequenciais...");
        Api api = new Api(this);
        String token = AppSharedPreferences.getToken(this);
        // The route id comes before the external code here, the reverse of the rastreamento URL,
        // and the URL ends with a slash.
        api.get(Endpoint.COLETA_SEQUENCIAL(this) + setorResume.getRota_id() + "/" + codExternoCircuito + "/", token);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Page 0 is the details card and page 1 is the map. localizarLixo relies on this order
        // when it switches to page 1.
        adapter.addFragment(CircuitoDetalhesCardFragment.newInstance(circuit_id), "Circuito  " + codExternoCircuito);
        adapter.addFragment(MapFragment.newInstance(circuit_id), "Mapa");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void responseListener(String response, String endpoint) {
        // Each endpoint is matched by a substring test, and the checks are independent ifs, so a
        // URL that contains more than one base starts one task for each.
        if (endpoint.contains(Endpoint.RASTREAMENTO_LIGTH(this))) {
            Log.i(TAG, "responseListener RASTREAMENTO_LIGTH: " + response);
            new SaveRastreamentoData(response).execute();
        }
        if (endpoint.contains(Endpoint.PERCURSO(this))) {
            Log.i(TAG, "responseListener PERCURSO: " + response);
            new SavePercursoData(response).execute();
        }
        if (endpoint.contains(Endpoint.SEQUENCIAL(this))) {
            Log.i(TAG, "responseListener SEQUENCIAL: " + response);
            new SaveSequencialData(response).execute();
        }
        // This branch also feeds SaveSequencialData, but no request sent from this class uses that
        // endpoint.
        if (endpoint.contains(Endpoint.SEQUENCIAL_COLETADO(this))) {
            Log.i(TAG, "responseListener SEQUENCIAL_COLETADO: " + response);
            new SaveSequencialData(response).execute();
        }
        if (endpoint.contains(Endpoint.COLETA_SEQUENCIAL(this))) {
            Log.i(TAG, "responseListener COLETA_SEQUENCIAL: " + response);
            new SaveColetaSequencialData(response).execute();
        }

    }

    @Override
    public void erroListener(String error) {
        // The error body is read as an ApiResponse and its message is shown. A body that is not
        // JSON, or any other exception, falls back to the generic sync error toast.
        try {
            JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement = jsonParser.parse(error);
            Gson gson = new Gson();
            ApiResponse apiResponse = gson.fromJson(jsonElement, ApiResponse.class);
            Toast.makeText(this, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e(TAG, "erroListener: " + error);
        } catch (Exception e) {
            Toast.makeText(this, "Erro ao sincronizar.", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "erroListener: " + error);
        }
        // The chain stops at the failed step, so the sync ends here.
        progressBar.setVisibility(View.GONE);
        progressBarSync.setVisibility(View.GONE);
    }

    /**
     * The first task in the chain. Its onPostExecute requests the sequenciais.
     */
    private class SavePercursoData extends AsyncTask<String, Void, Void> {

        String data;

        public SavePercursoData(String response) {
            this.data = response;
        }

        @Override
        protected void onPreExecute() {
            Log.i(TAG, "Carregando Percursos...");
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // The list is rebuilt on each run, so it holds only the rows parsed from this
                // response.
                percursos = new ArrayList<>();
                JsonParser jsonParser = new JsonParser();
                JsonArray jsonArray = (JsonArray) jsonParser.parse(data);
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonElement jsonObj = jsonArray.get(i);
                    Percurso percurso = gson.fromJson(jsonObj, Percurso.class);
                    percursos.add(percurso);
                }
                Log.i(TAG, percursos.size() + " Percursos carregados");
                PercursoDao percursoDao = MyApplication.getDaoSession().getPercursoDao();
                // The table is cleared only after the whole array parsed. A parse error skips both
                // the delete and the insert, so the previous rows stay.
                percursoDao.deleteAll();
                percursoDao.insertInTx(percursos);
            } catch (Exception e) {
                Log.i("Percursos AsyncTask", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // onPostExecute runs even when doInBackground caught an exception, so the chain moves
            // on after a failed parse.
            getSequencialApi();
        }

    }


    /**
     * Maps the sequencial responses to models and replaces the table. The static sequenciais list
     * is emptied first and filled only after a successful parse, so a failure never leaves the
     * previous sync's points to be counted again.
     */
    private class SaveSequencialData extends AsyncTask<String, Void, Void> {

        String data;

        public SaveSequencialData(String response) {
            this.data = response;
        }

        @Override
        protected void onPreExecute() {
            Log.i(TAG, "Carregando Sequenciais...");
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                sequenciais = new ArrayList<>();
                ArrayList<SequencialResponse> sequencialResponses = new ArrayList<>();
                JsonParser jsonParser = new JsonParser();
                JsonArray jsonArray = (JsonArray) jsonParser.parse(data);
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonElement jsonObj = jsonArray.get(i);
                    SequencialResponse response = gson.fromJson(jsonObj, SequencialResponse.class);
                    sequencialResponses.add(response);
                }
                Log.i(TAG, sequencialResponses.size() + " Sequenciais carregados");
                SequencialDao sequencialDao = MyApplication.getDaoSession().getSequencialDao();
                sequencialDao.deleteAll();
                // The response objects are converted to Sequencial models by the mapper, and the
                // result becomes the shared list used by the search and the matching.
                sequenciais = SequencialMapper.responseToModel(sequencialResponses);
                sequencialDao.insertInTx(sequenciais);
            } catch (Exception e) {
                Log.i("Sequenciais AsyncTask", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Moves on to the coletas, whose table atualizaColetaDosSequenciais reads in the final
            // step.
            getColetaSequencialApi();
        }

    }

    private class SaveColetaSequencialData extends AsyncTask<String, Void, Void> {

        String data;

        public SaveColetaSequencialData(String response) {
            this.data = response;
        }

        @Override
        protected void onPreExecute() {
            Log.i(TAG, "Carregando Coletas Sequenciais...");
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // Rebuilt from scratch on each run. A parse error leaves it partly filled and
                // keeps the old table rows.
                coletaSequenciais = new ArrayList<>();
                JsonParser jsonParser = new JsonParser();
                JsonArray jsonArray = (JsonArray) jsonParser.parse(data);
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonElement jsonObj = jsonArray.get(i);
                    ColetaSequencial coletaSequencial = gson.fromJson(jsonObj, ColetaSequencial.class);
                    coletaSequenciais.add(coletaSequencial);
                }
                Log.i(TAG, coletaSequenciais.size() + " Coletas Sequenciais carregadas");
                ColetaSequencialDao coletaSequencialDao = MyApplication.getDaoSession().getColetaSequencialDao();
                coletaSequencialDao.deleteAll();
                // These rows are read back from the database later, not from this list, when the
                // final step merges the amounts.
                coletaSequencialDao.insertInTx(coletaSequenciais);
            } catch (Exception e) {
                Log.i("Coletas AsyncTask", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Moves on to the last request. Its task finishes the sync and hides the progress
            // bars.
            getRastreamentosApi();
        }

    }

    private class SaveRastreamentoData extends AsyncTask<String, Void, Void> {

        String data;

        public SaveRastreamentoData(String response) {
            this.data = response;
        }

        @Override
        protected void onPreExecute() {
            Log.i(TAG, "Carregando Rastreamentos...");
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // Rebuilt on each run, and the matching below iterates it in server order.
                rastreamentos = new ArrayList<>();
                JsonParser jsonParser = new JsonParser();
                JsonArray jsonArray = (JsonArray) jsonParser.parse(data);
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonElement jsonObj = jsonArray.get(i);
                    Rastreamento rast = gson.fromJson(jsonObj, Rastreamento.class);
                    rastreamentos.add(rast);
                }

                RastreamentoDao rastreamentoDao = MyApplication.getDaoSession().getRastreamentoDao();
                rastreamentoDao.deleteAll();
                rastreamentoDao.insertInTx(rastreamentos);
                Log.i(TAG, rastreamentos.size() + " Rastreamentos carregados");
                Log.i(TAG, "Iniciando varrição: " + sequenciais.size() + " Sequenciais  " + rastreamentos.size() + " Rastreamentos");
                // The order matters. Covered points are marked first, then the circuit's start and
                // end are found, then the collected amounts are merged. All three change the
                // in-memory objects, and only circuito is written back to the database. An
                // exception in any of them skips the rest of the steps.
                atualizaSequenciaisPercorridosPorProximidade();
                atualizaInicioFimDaColetaPorProximidade(circuito);
                atualizaColetaDosSequenciais();
                Log.i(TAG, "Varrição Finalizda.");
            } catch (Exception e) {
                Log.i("Rastreamentos AsyncTask", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after the background work. It refreshes both fragments and
            // hides the progress bars even if parsing or matching failed.
            CircuitoDetalhesCardFragment.updateView(sequenciais);
            MapFragment.updateColetaEstimada(sequenciais);
            MapFragment.updatePoisMaps(getApplicationContext());
            MapFragment.updateRotaExecutada();
            progressBar.setVisibility(View.GONE);
            progressBarSync.setVisibility(View.GONE);
        }

    }

    private void atualizaColetaDosSequenciais() {
        // This reads the ColetaSequencial table that SaveColetaSequencialData filled earlier in
        // the chain.
        ArrayList<ColetaSequencial> coletaSequencials = (ArrayList<ColetaSequencial>) MyApplication.getDaoSession().getColetaSequencialDao().queryBuilder().build().list();
        for (Sequencial sequencial : sequenciais) {
            for (ColetaSequencial coletaSequencial : coletaSequencials) {
                // Every matching coleta adds to the point's total, and the last match sets
                // observacao and puxada. For example, two coletas with quantidades 3 and 5 add 8
                // to the current total.
                if (coletaSequencial.getSequencial_id().equals(sequencial.getIdSequencial())) {
                    sequencial.setTotalColetado(sequencial.getTotalColetado() + coletaSequencial.getQuantidade());
                    sequencial.setObservacao(coletaSequencial.getObservacao());
                    sequencial.setPuxada(coletaSequencial.getPuxada());
                }
            }
        }
    }

    // Marks a sequencial as covered when any tracking point lies within 26 meters of it.
    private void atualizaSequenciaisPercorridosPorProximidade() {
        // Checks every tracking point against every sequencial. When several points are in range,
        // the last one in list order sets the date.
        for (Rastreamento rast : rastreamentos) {
            for (Sequencial sequencial : sequenciais) {
                if (Utils.meterDistanceBetweenPoints(rast.getLat(), rast.getLon(), sequencial.getLatordem(), sequencial.getLonordem()) < 26) {
                    sequencial.setPercorrido(true);
                    sequencial.setData(rast.getDt());
                }

            }
        }
    }

    // Sets start/end time and accumulated km when the tracking passes within 35 meters of the circuit's start/end points.
    private void atualizaInicioFimDaColetaPorProximidade(CircuitoResume circuito) {
        // Both dates are reset so that the isEmpty check below can accept a new start. Otherwise
        // an earlier sync's start would block it.
        circuito.setDataInicio("");
        circuito.setDataFim("");
        double distance = 0;
        for (Rastreamento rast : rastreamentos) {
            // position comes from indexOf and is used to reach the previous point in the list.
            int position = rastreamentos.indexOf(rast);

            double distInicioColeta = Utils.meterDistanceBetweenPoints(rast.getLat(), rast.getLon(), circuito.getLatinicial(), circuito.getLoninicial());

            double distFimColeta = Utils.meterDistanceBetweenPoints(rast.getLat(), rast.getLon(), circuito.getLatfinal(), circuito.getLonfinal());

            // distance is what was walked up to this point, so every point, the last too, is
            // checked against start and end. For example, with segments of 100 m and 250 m and a
            // start match at the first point, kmInicio is 0.00.
            if (position > 0) {
                distance += Utils.meterDistanceBetweenPoints(rastreamentos.get(position - 1).getLat(), rastreamentos.get(position - 1).getLon(), rast.getLat(), rast.getLon());
            }
            // The isEmpty check keeps only the first start match. The end check has no such guard,
            // so each later match overwrites dataFim and kmFim, and the last end match wins.
            if (distInicioColeta < 35 && circuito.getDataInicio().isEmpty()) {

                circuito.setDataInicio(rast.getDt());
                double distanceInKm = distance / 1000;
                // The value is formatted with two decimals in the default locale, so the decimal
                // separator follows the device's settings. For example, after segments of 100 m
                // and 250 m, an end match gives 350 / 1000, shown as 0.35.
                String result = String.format("%.2f", distanceInKm);
                circuito.setKmInicioColeta(result);
                // The circuit is written to the database on each match, so the stored row always
                // holds the latest start or end found.
                MyApplication.getDaoSession().getCircuitoResumeDao().update(circuito);
            }
            if (distFimColeta < 35) {
                circuito.setDataFim(rast.getDt());
                double distanceInKm = distance / 1000;
                String result = String.format("%.2f", distanceInKm);
                circuito.setKmFimColeta(result);
                MyApplication.getDaoSession().getCircuitoResumeDao().update(circuito);
            }
        }

    }


    private void localizarLixo(int posicao) {
        // The user's number is one-based. For example, entering 1 selects index 0, the first
        // sequencial.
        Sequencial sequencial = sequenciais.get(posicao - 1);
        MapFragment.centerMapInColeta(new LatLng(sequencial.getLatordem(), sequencial.getLonordem()));
        // Switches to the map tab, which setupViewPager added as page 1, so the centered point is
        // visible.
        viewPager.setCurrentItem(1);
    }


}
