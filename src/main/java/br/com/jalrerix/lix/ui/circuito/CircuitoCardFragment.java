/*
 * Downloads the circuit summaries of one sector for the stored route date, caches them in the
 * local database and lists them as cards. A static sector code set by newInstance gates initSinc,
 * which clears the cached rows, shows a blocking progress dialog and sends a GET request. The
 * reply comes back through responseListener or erroListener. A successful reply is parsed off the
 * UI thread by LoadCircuitos, which replaces the table contents and then calls updateRecyclerView
 * to rebuild the adapter from the database. The recycler view, the row list and the sector code
 * are static, so every instance shares them.
 */
package br.com.jalrerix.lix.ui.circuito;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import br.com.jalrerix.lix.R;
import br.com.jalrerix.lix.aplication.MyApplication;
import br.com.jalrerix.lix.data.model.Cidade;
import br.com.jalrerix.lix.data.model.CircuitoResume;
import br.com.jalrerix.lix.data.model.CircuitoResumeDao;
import br.com.jalrerix.lix.data.repository.CidadeDataRepository;
import br.com.jalrerix.lix.data.response.ApiResponse;
import br.com.jalrerix.lix.data.source.local.AppSharedPreferences;
import br.com.jalrerix.lix.data.source.remote.Api;
import br.com.jalrerix.lix.data.source.remote.ApiCallback;
import br.com.jalrerix.lix.data.source.remote.Endpoint;
import br.com.jalrerix.lix.ui.circuito.detalhes.CircuitDetalheActivity;
import br.com.jalrerix.lix.util.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class CircuitoCardFragment extends Fragment implements ApiCallback {

    /**
     * Static, so it is shared by every instance. updateRecyclerView uses the view from the most
     * recent onCreateView.
     */
    private static RecyclerView mRecyclerView;
    private static final String TAG = "CircuitoCardFragment";
    /**
     * Holds the rows last read by updateRecyclerView; the click listener indexes into it by
     * adapter position when a card is tapped.
     */
    private static ArrayList<CircuitoResume> circuitoResumes = new ArrayList<>();
    /**
     * Set by newInstance before construction and read by initSinc; while it is 0 or negative no
     * download is made.
     */
    private static Long codigoSetor = 0L;
    /**
     * Created in onCreateView and shared by the download, the parse task and the error path;
     * onPostExecute and erroListener both dismiss it.
     */
    private ProgressDialog dialog;
    private TextView listaVaziaTextView;
    private TextView nomeDaCidade;

    public CircuitoCardFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setor_e_circuito_fragment_card, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        listaVaziaTextView = (TextView) view.findViewById(R.id.lista_vazia);
        nomeDaCidade = (TextView) view.findViewById(R.id.nome_cidade);
        Cidade cidade = new CidadeDataRepository().getCidadeSelecionada(getContext());
        // Shows the name of the city stored as selected, not one tied to the sector.
        nomeDaCidade.setText(cidade.getNome());
        listaVaziaTextView.setVisibility(View.GONE);
        setHasOptionsMenu(true);
        dialog = new ProgressDialog(getContext());
        // Runs only after the dialog and views exist, since initSinc shows the dialog and the
        // callbacks update the list; each new view therefore starts a fresh download.
        initSinc();
        return view;
    }

    public static Fragment newInstance(Long codigoSetorExterno) {
        // Stores the sector in the static field rather than in fragment arguments, so it must be
        // called before the view is created, and a later call changes the sector for any existing
        // instance too.
        codigoSetor = codigoSetorExterno;
        return new CircuitoCardFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG,"OnResume");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_fragment_menu, menu);
        MenuItem dateSinc = menu.findItem(R.id.action_date);
        String dataAtual = AppSharedPreferences.getDateRoute(getContext());
        String diaDaSemana = Utils.getDiaDaSemana(dataAtual);
        // Prefixes the weekday derived from the stored route date, giving "<weekday> <date>"; the
        // item is drawn in red and disabled, so it only displays the date.
        dataAtual = diaDaSemana + " " + dataAtual;
        SpannableString s = new SpannableString(dataAtual);
        s.setSpan(new ForegroundColorSpan(Color.RED), 0, s.length(), 0);
        dateSinc.setTitle(s);
        dateSinc.setEnabled(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item that reaches this handler restarts the download and is reported as handled.
        initSinc();
        return true;
    }

    private void initSinc() {
        if (codigoSetor > 0) {
            // Cached rows are deleted before the request is sent, so the database holds no
            // circuits until a later reply is stored.
            cleanDatabase();
            String data = AppSharedPreferences.getDateRoute(getContext());
            showSincDialog();
            getCircuitoResumeApi(data, codigoSetor);
        }
    }

    private void cleanDatabase() {
        MyApplication.getDaoSession().getCircuitoResumeDao().deleteAll();
    }

    private void showSincDialog() {
        dialog.setMessage("Baixando Circuitos..");
        dialog.setIndeterminate(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void getCircuitoResumeApi(String data, Long codSetor) {
        Api api = new Api(this);
        String token = AppSharedPreferences.getToken(getContext());
        // The URL is the base plus date, "/" and sector, e.g. base + "D/7" for date D and sector
        // 7; responseListener recognises the reply by that base prefix.
        String endpoint = Endpoint.CIRCUITO_RESUME(getContext()) + data + "/" + codSetor;
        api.get(endpoint, token);
    }

    public void updateRecyclerView() {

        CircuitoRecyclerViewAdapter mAdapter;
        // Reads every cached row; the empty branch gives the adapter its own new list, while the
        // click listener still reads circuitoResumes.
        circuitoResumes = (ArrayList<CircuitoResume>) MyApplication.getDaoSession().getCircuitoResumeDao().queryBuilder().build().list();
        if (!circuitoResumes.isEmpty()) {
            mAdapter = new CircuitoRecyclerViewAdapter(circuitoResumes, getContext());
        } else {
            mAdapter = new CircuitoRecyclerViewAdapter(new ArrayList<CircuitoResume>(), getContext());
        }
        // Shows the empty-list label only when the query returned nothing.
        atualizaLabelListaVazia(circuitoResumes);
        mRecyclerView.postInvalidate();
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new CircuitoRecyclerViewAdapter.MyClickListener() {


            @Override
            public void onItemClick(int position, View v) {

                // The tapped position is used as an index into circuitoResumes, so the adapter and
                // this list must hold the same rows in the same order.
                goCircuitoDetalhesActivity(circuitoResumes.get(position).getCodigoCircuito(),
                        circuitoResumes.get(position).getCodigoExterno());
            }
        });

    }

    private void atualizaLabelListaVazia(ArrayList<CircuitoResume> circuitoResumes) {
        if (circuitoResumes.isEmpty()) {
            listaVaziaTextView.setVisibility(View.VISIBLE);
        } else {
            listaVaziaTextView.setVisibility(View.GONE);
        }
    }

    private void goCircuitoDetalhesActivity(Long circuito_id, String cod_externo) {
        Intent intent = new Intent(getContext(), CircuitDetalheActivity.class);
        // The detail screen receives the local circuit code under "ID" and the external code under
        // "COD_EXTERNO".
        intent.putExtra("ID", circuito_id);
        intent.putExtra("COD_EXTERNO", cod_externo);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void responseListener(String response, String endpoint) {
        // Only replies whose endpoint contains the circuit-summary base URL are handled; any other
        // reply is ignored here.
        if (endpoint.contains(Endpoint.CIRCUITO_RESUME(getContext()))) {
            new LoadCircuitos(response).execute();
        }
    }

    @Override
    public void erroListener(String error) {
        // The error body is expected to be JSON matching ApiResponse; any failure to parse it or
        // to show its message falls back to a fixed toast, and the finally block dismisses the
        // dialog on both paths.
        try {
            JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement = jsonParser.parse(error);
            Gson gson = new Gson();
            ApiResponse apiResponse = gson.fromJson(jsonElement, ApiResponse.class);
            Toast.makeText(getContext(), apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e(TAG, "erroListener: " + error);
        } catch (Exception e) {
            Toast.makeText(getContext(), "Erro ao sincronizar.", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "erroListener: " + error);
        } finally {
            dialog.dismiss();
        }
    }

    /**
     * Parses and writes to the database in the background, then refreshes the UI in onPostExecute
     * on the main thread; the response comes in through the constructor, so execute is called
     * without parameters.
     */
    private class LoadCircuitos extends AsyncTask<String, Void, Void> {

        String response;

        public LoadCircuitos(String response) {
            this.response = response;
        }

        @Override
        protected void onPreExecute() {
            // Keeps the download dialog open and only changes its text while the rows are saved.
            dialog.setMessage("Carregando Circuitos..");
        }

        @Override
        protected Void doInBackground(String... params) {
            JsonParser jsonParser = new JsonParser();
            // The cast requires the body to be a top-level JSON array; any other shape throws
            // here.
            JsonArray jsonArray = (JsonArray) jsonParser.parse(response);
            CircuitoResumeDao circuitoResumeDao = MyApplication.getDaoSession().getCircuitoResumeDao();
            // Cleared again so that the table ends up holding the rows of this reply.
            circuitoResumeDao.deleteAll();
            ArrayList<CircuitoResume> circuitos = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonElement jsonObj = jsonArray.get(i);
                Gson gson = new Gson();
                CircuitoResume circuitoResume = gson.fromJson(jsonObj, CircuitoResume.class);
                // let the local database assign the id
                circuitoResume.setId(null);
                circuitos.add(circuitoResume);
            }
            // All rows are inserted in a single transaction rather than one insert each.
            circuitoResumeDao.insertInTx(circuitos);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Log.i(TAG, "doInBackground: Circuitos carregados");
            dialog.dismiss();
            // Runs after the dialog is dismissed and rebuilds the list from the rows just stored.
            updateRecyclerView();
        }
    }

}
