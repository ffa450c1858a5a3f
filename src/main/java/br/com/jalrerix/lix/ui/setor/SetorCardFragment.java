/*
 * Shows the sector summaries stored locally for the selected city and lets the user pick a route
 * date or start a sync. A sync deletes every row from eight local tables and requests the sector
 * summaries for the saved date. For the FISCAL profile the request also carries the fiscal id. The
 * reply reaches responseListener, and LoadSetorResume parses the JSON array off the main thread,
 * saves each item and rebuilds the list. A local broadcast received while the fragment is resumed
 * also rebuilds the list, and tapping a card opens the circuit list for that sector.
 */
package br.com.jalrerix.lix.ui.setor;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import br.com.jalrerix.lix.R;
import br.com.jalrerix.lix.aplication.MyApplication;
import br.com.jalrerix.lix.data.mapper.SetorResumeMapper;
import br.com.jalrerix.lix.data.model.Cidade;
import br.com.jalrerix.lix.data.model.SetorResume;
import br.com.jalrerix.lix.data.model.SetorResumeDao;
import br.com.jalrerix.lix.data.repository.CidadeDataRepository;
import br.com.jalrerix.lix.data.response.ApiResponse;
import br.com.jalrerix.lix.data.response.SetorResumeResponse;
import br.com.jalrerix.lix.data.source.local.AppSharedPreferences;
import br.com.jalrerix.lix.data.source.remote.Api;
import br.com.jalrerix.lix.data.source.remote.ApiCallback;
import br.com.jalrerix.lix.data.source.remote.Endpoint;
import br.com.jalrerix.lix.ui.DatePickerFragment;
import br.com.jalrerix.lix.ui.MainActivity;
import br.com.jalrerix.lix.ui.circuito.CircuitoCardFragment;
import br.com.jalrerix.lix.util.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;

public class SetorCardFragment extends Fragment implements ApiCallback {

    private static final String TAG = "SetorCardFragment";
    private RecyclerView mRecyclerView;
    /**
     * Static, so the adapter and its list are shared by every instance of this fragment;
     * onCreateView and updateRecyclerView replace both.
     */
    private static RecyclerView.Adapter mAdapter;
    private static ArrayList<SetorResume> setoresResumo;

    /**
     * Created in onCreateView, shown by showSincDialog, and dismissed by erroListener or by
     * LoadSetorResume.onPostExecute.
     */
    private ProgressDialog dialog;
    /**
     * Created in onCreateView; it is registered only between onResume and onPause.
     */
    private MyReceiver myReceiver;
    /**
     * Kept so the date callback can retitle the date item after the user picks a day.
     */
    private Menu menu;
    private TextView listaVaziaTextView;
    /**
     * Chooses the sync endpoint in getSetorResumeApi, where only the exact value "FISCAL" adds the
     * fiscal id.
     */
    private String perfil;
    private TextView nomeDaCidade;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when no arguments were set, so the fragment must be built
        // through newInstance.
        perfil = getArguments().getString("PERFIL");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setor_e_circuito_fragment_card, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        listaVaziaTextView = (TextView) view.findViewById(R.id.lista_vazia);
        nomeDaCidade = (TextView) view.findViewById(R.id.nome_cidade);

        CidadeDataRepository cidadeRepository = new CidadeDataRepository();
        // getNome is called on the result without a check, so a city must already be selected
        // before this screen opens.
        Cidade cidade = cidadeRepository.getCidadeSelecionada(getContext());
        nomeDaCidade.setText(cidade.getNome());

        listaVaziaTextView.setVisibility(View.GONE);
        mRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Loads every row of the sector summary table with no filter, so the list shows whatever
        // the last sync saved.
        setoresResumo = (ArrayList<SetorResume>) MyApplication.getDaoSession().getSetorResumeDao().queryBuilder().build().list();
        atualizaLabelListaVazia(setoresResumo);
        // specify an adapter
        mAdapter = new SetorRecyclerViewAdapter(setoresResumo, getContext());
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(mAdapter);

        dialog = new ProgressDialog(getContext());

        // Show menu
        setHasOptionsMenu(true);
        // Only created here; onResume does the registering.
        myReceiver = new MyReceiver();
        return view;
    }

    /**
     * The empty-list label is shown exactly when the given list has no items and is hidden
     * otherwise.
     */
    private void atualizaLabelListaVazia(ArrayList<SetorResume> setoresResumo) {
        if (setoresResumo.isEmpty()) {
            listaVaziaTextView.setVisibility(View.VISIBLE);
        } else {
            listaVaziaTextView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.main_fragment_menu, menu);
        this.menu = menu;
        MenuItem dateSinc = menu.findItem(R.id.action_date);
        // Reads the saved route date; ondate stores it as year-month-day with two-digit month and
        // day, and Utils derives the weekday label from it.
        String dataAtual = AppSharedPreferences.getDateRoute(getContext());
        String diaDaSemana = Utils.getDiaDaSemana(dataAtual);
        // show the saved route date in the menu
        dateSinc.setTitle(diaDaSemana + " " + dataAtual);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The date item opens the picker, whose callback also starts a sync; the sync item starts
        // one directly with the current date.
        if (id == R.id.action_date) {
            showDatePicker();
            return true;
        } else if (id == R.id.action_sinc) {
            initSinc(perfil);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ...");
        // Refreshes from MainActivity.ACTION_BROADCAST only arrive while the fragment is in the
        // foreground.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myReceiver, new IntentFilter(MainActivity.ACTION_BROADCAST));
        // define click on card
        ((SetorRecyclerViewAdapter) mAdapter).setOnItemClickListener(new SetorRecyclerViewAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position indexes the static setoresResumo list, which updateRecyclerView
                // reassigns on each refresh.
                SetorResume setorResume = setoresResumo.get(position);
                goCircuitoCardFragment(setorResume.getCodigoSetor());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume registers it again.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myReceiver);
    }

    /**
     * The picker opens on today's date, not on the saved route date.
     */
    private void showDatePicker() {

        DatePickerFragment date = new DatePickerFragment();
        /**
         * Set Up Current Date Into dialog
         */
        Calendar calender = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        // The year, month and day are passed to DatePickerFragment under the keys "year", "month"
        // and "day"; the month is the zero-based Calendar value.
        date.setArguments(args);
        /**
         * Set Call back to capture selected date
         */
        date.setCallBack(ondate);
        date.show(getFragmentManager(), "Date Picker");
    }

    /**
     * The dialog cannot be cancelled by Back or by a tap outside it, so it stays up until an error
     * or the end of loading dismisses it.
     */
    private void showSincDialog() {
        dialog.setMessage("Sincronizando...");
        dialog.setIndeterminate(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Deletes all rows from eight tables before the download. If the request then fails, the
     * tables stay empty until a later sync succeeds.
     */
    private void cleanDatabase() {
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
     * The order matters: the tables are wiped first, the dialog is up before the request, and the
     * reply comes back later through responseListener or erroListener.
     */
    private void initSinc(String perfil) {
        cleanDatabase();
        String data = AppSharedPreferences.getDateRoute(getContext());
        showSincDialog();
        getSetorResumeApi(data, perfil);
    }

    private void getSetorResumeApi(String data, String perfil) {
        Api api = new Api(this);
        String token = AppSharedPreferences.getToken(getContext());
        // FISCAL requests base + date + "/" + fiscalId; any other profile requests base + date.
        // With fiscal id 17 the request ends in "/17".
        if (perfil.equals("FISCAL")) {
            String m = "Baixando Setores FISCAL...";
            Log.i(TAG, m);
            dialog.setMessage(m);
            long fiscalId = AppSharedPreferences.getIdFiscal(getContext());
            // The char '/' joins the string as a one-character text, because the left side is
            // already a String.
            String endpoint = Endpoint.SETOR_RESUME(getContext()) + data + '/' + fiscalId;
            api.get(endpoint, token);
        } else {
            String m = "Baixando Setores GESTOR...";
            Log.i(TAG, m);
            dialog.setMessage(m);
            String endpoint = Endpoint.SETOR_RESUME(getContext()) + data;
            api.get(endpoint, token);
        }
    }

    /**
     * Pads to the year-month-day form read back by onCreateOptionsMenu and getSetorResumeApi; the
     * month from the picker is zero-based.
     */
    DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            String dia;
            // A day of 7 gives "07"; a day of 12 is kept as "12".
            if (dayOfMonth > 9) {
                dia = String.valueOf(dayOfMonth);
            } else {
                dia = "0" + dayOfMonth;
            }
            String mes;
            // The month is shifted by one before padding: monthOfYear 8 gives "09", and 9 gives
            // "10".
            if (monthOfYear > 8) {
                mes = String.valueOf(monthOfYear + 1);
            } else {
                mes = "0" + (monthOfYear + 1);
            }
            String dataAtual = year + "-" + mes + "-" + dia;
            // menu is set in onCreateOptionsMenu, so the options menu must exist before a date is
            // picked.
            MenuItem dateSinc = menu.findItem(R.id.action_date);

            String finalDay = Utils.getDiaDaSemana(dataAtual);
            dateSinc.setTitle(finalDay + " " + dataAtual);
            // The date is saved before initSinc, which reads it back from preferences to build the
            // request.
            AppSharedPreferences.setDateRoute(getContext(), dataAtual);
            initSinc(perfil);
        }
    };

    public static SetorCardFragment newInstance(String perfil) {
        // The profile goes in the arguments, which the system hands back when it recreates the
        // fragment; getSetorResumeApi calls equals on it.
        SetorCardFragment fragment = new SetorCardFragment();
        Bundle args = new Bundle();
        args.putString("PERFIL", perfil);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any broadcast matching the filter causes a full reload from the database.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateRecyclerView();
        }
    }

    /**
     * Requeries the table, builds a new adapter, and attaches it so the RecyclerView binds the
     * fresh list. The empty branch gives the adapter a new empty list, while setoresResumo itself
     * keeps the queried list.
     */
    public void updateRecyclerView() {
        setoresResumo = (ArrayList<SetorResume>) MyApplication.getDaoSession().getSetorResumeDao().queryBuilder().build().list();
        if (!setoresResumo.isEmpty()) {
            mAdapter = new SetorRecyclerViewAdapter(setoresResumo, getContext());
        } else {
            mAdapter = new SetorRecyclerViewAdapter(new ArrayList<SetorResume>(), getContext());
        }
        atualizaLabelListaVazia(setoresResumo);
        mRecyclerView.postInvalidate();
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The sector's code is passed to the circuit fragment, and the transaction is added to the
     * back stack so Back returns to this list.
     */
    private void goCircuitoCardFragment(Long codigoSetor) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, CircuitoCardFragment.newInstance(codigoSetor));
        transaction.addToBackStack("TAG1");
        transaction.commit();
    }


    @Override
    public void responseListener(String response, String endpoint) {
        // The reply is matched with contains on the base URL, so both the FISCAL and the other
        // request shapes are accepted.
        if (endpoint.contains(Endpoint.SETOR_RESUME(getContext()))) {
            // The parsing and database writes run in an AsyncTask so they stay off the main
            // thread.
            new LoadSetorResume(response).execute();
        }
    }

    /**
     * The error body is parsed as an ApiResponse to show its message. Any exception, such as a
     * non-JSON body, falls back to a generic toast, and the finally block always dismisses the
     * sync dialog.
     */
    @Override
    public void erroListener(String error) {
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

    private class LoadSetorResume extends AsyncTask<String, Void, Void> {

        /**
         * The body comes in through the constructor; execute is called with no parameters, so
         * params is unused.
         */
        String response;

        public LoadSetorResume(String response) {
            this.response = response;
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Carregando Setores...");
        }

        @Override
        protected Void doInBackground(String... params) {
            // The reply must be a JSON array at the top level; any other type makes this cast
            // throw.
            JsonArray jsonArray = (JsonArray) new JsonParser().parse(response);
            SetorResumeDao setorResumeDao = MyApplication.getDaoSession().getSetorResumeDao();

            for (int i = 0; i < jsonArray.size(); i++) {
                JsonElement jsonObj = jsonArray.get(i);
                Gson gson = new Gson();
                SetorResumeResponse setor = gson.fromJson(jsonObj, SetorResumeResponse.class);
                // Each element is mapped from the response type to the stored model and saved one
                // at a time.
                setorResumeDao.save(SetorResumeMapper.responseToModel(setor));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // This runs on the main thread after the save loop, so the dialog is closed and the
            // list is rebuilt from the newly saved rows.
            Log.i(TAG, "doInBackground: Setores carregados");
            dialog.dismiss();
            updateRecyclerView();
        }
    }
}
