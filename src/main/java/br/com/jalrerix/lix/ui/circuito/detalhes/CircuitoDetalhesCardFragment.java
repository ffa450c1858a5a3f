/*
 * Shows the detail cards for one collection circuit: the selected city's name above a list of all
 * stored Sequencial points. newInstance records the circuit id in a static field, and onCreateView
 * reads it to load the circuit summary. Both onCreateView and updateView copy street and length
 * from the "COLETA" routes onto the points by position and sum the traversed lengths. Each then
 * builds a fresh adapter with the circuit's collected load. The RecyclerView, adapter and circuit
 * are static, so updateView works on the last view onCreateView built and needs it to have run.
 */
package br.com.jalrerix.lix.ui.circuito.detalhes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.jalrerix.lix.R;
import br.com.jalrerix.lix.aplication.MyApplication;
import br.com.jalrerix.lix.data.model.Cidade;
import br.com.jalrerix.lix.data.model.CircuitoResume;
import br.com.jalrerix.lix.data.model.CircuitoResumeDao;
import br.com.jalrerix.lix.data.model.Percurso;
import br.com.jalrerix.lix.data.model.PercursoDao;
import br.com.jalrerix.lix.data.model.Sequencial;
import br.com.jalrerix.lix.data.repository.CidadeDataRepository;

import java.util.ArrayList;

public class CircuitoDetalhesCardFragment extends Fragment {

    /**
     * Static so that the static updateView can reach the list that onCreateView built.
     */
    private static RecyclerView mRecyclerView;
    private static RecyclerView.Adapter mAdapter;

    private static String LOG_TAG = "CircuitoDetalhesCardFragment";
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Set by newInstance before the fragment is constructed and read in onCreateView.
     */
    private static Long circuito_id;
    /**
     * Loaded in onCreateView and reused by updateView for the circuit's collected load.
     */
    private static CircuitoResume circuito;



    public CircuitoDetalhesCardFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.circuito_fragment_card, container, false);


        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        TextView nomeCidade = rootView.findViewById(R.id.nome_cidade);
        Cidade cidadeSelecionada = new CidadeDataRepository().getCidadeSelecionada(getContext());
        nomeCidade.setText(cidadeSelecionada.getNome());

        // Loads every stored point, but only the routes whose service is "COLETA".
        ArrayList<Sequencial> sequenciais = (ArrayList<Sequencial>) MyApplication.getDaoSession().getSequencialDao().queryBuilder().build().list();
        ArrayList<Percurso> percursosComColeta = (ArrayList<Percurso>) MyApplication.getDaoSession().getPercursoDao().queryBuilder().where(PercursoDao.Properties.Servico.eq("COLETA")).build().list();
        atualizaSequenciaisComPercurso(sequenciais, percursosComColeta);
        double perimetroColetado = calculaPerimetroColetado(sequenciais);

        // Fetches the single summary whose code equals the id given to newInstance.
        circuito = MyApplication.getDaoSession().getCircuitoResumeDao().queryBuilder().where(CircuitoResumeDao.Properties.CodigoCircuito.eq(circuito_id)).build().unique();
        mAdapter = new CircuitDetalhesRecyclerViewAdapter(sequenciais, circuito, perimetroColetado, circuito.getCargaColetada());
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(mAdapter);
        return rootView;
    }

    // Copies street name and length from the collection routes to the sequentials, matched by position
    private static void atualizaSequenciaisComPercurso(ArrayList<Sequencial> sequenciais, ArrayList<Percurso> percursosComColeta) {
        // A null list counts as zero, and only the shorter length is walked. With 5 points and 3
        // routes, points 0 to 2 get route data and points 3 and 4 keep what they had.
        int quantidadeSequenciais = 0;
        if(sequenciais != null){
            quantidadeSequenciais = sequenciais.size();
        }

        int quantidadePercursosComColeta = 0;
        if(percursosComColeta != null){
            quantidadePercursosComColeta = percursosComColeta.size();
        }

        int maxIteracoes = quantidadePercursosComColeta;
        if(maxIteracoes > quantidadeSequenciais){
            maxIteracoes = quantidadeSequenciais;
        }

        if(maxIteracoes > 0){
            for (int ordem = 0; ordem < maxIteracoes; ordem++) {
                // A failing pair is logged and skipped, so the remaining pairs are still updated.
                try {
                    sequenciais.get(ordem).setLogradouroPercurso(percursosComColeta.get(ordem).getLogradouro());
                    sequenciais.get(ordem).setTamanhoPercurso(percursosComColeta.get(ordem).getDistancia());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Fragment newInstance(Long circuito_id) {
        // Stored statically because the fragment itself is created through its no-argument
        // constructor.
        CircuitoDetalhesCardFragment.circuito_id = circuito_id;
        return  new CircuitoDetalhesCardFragment();
    }

    @Override
    public void onResume() {
        // Registers the listener in the adapter class's static field, so it also serves adapters
        // that updateView creates later. Both handlers only log the tapped position.
        super.onResume();
        ((CircuitDetalhesRecyclerViewAdapter) mAdapter).setOnItemClickListener(new CircuitDetalhesRecyclerViewAdapter
                .MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Log.i(LOG_TAG, " Clicked on Item " + position);
            }

            @Override
            public void onMapClick(int position, View v) {
                Log.i(LOG_TAG, " Clicked on map Item " + position);
            }
        });
    }

    /**
     * Queries the "COLETA" routes again on each call, so the points pick up route data as it is
     * currently stored.
     */
    public static void updateView(ArrayList<Sequencial> sequenciaisVerificados) {
        ArrayList<Percurso> percursosComColeta = (ArrayList<Percurso>) MyApplication.getDaoSession().getPercursoDao().queryBuilder().where(PercursoDao.Properties.Servico.eq("COLETA")).build().list();
        atualizaSequenciaisComPercurso(sequenciaisVerificados, percursosComColeta);
        double perimetroColetado = calculaPerimetroColetado(sequenciaisVerificados);
        mAdapter = new CircuitDetalhesRecyclerViewAdapter(sequenciaisVerificados, circuito, perimetroColetado, circuito.getCargaColetada());
        mRecyclerView.postInvalidate();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Adds up the route lengths of traversed points only. Traversed stretches of 120 and 80 m plus
     * an untraversed one of 50 m give 200, which becomes the denominator of the adapter's
     * estimate.
     */
    private static int calculaPerimetroColetado(ArrayList<Sequencial> sequenciaisVerificados) {
        int perimetroColetado = 0;
        for (Sequencial sequencial: sequenciaisVerificados) {
            if(sequencial.getPercorrido()){
                perimetroColetado = perimetroColetado + sequencial.getTamanhoPercurso();
            }
        }

        return perimetroColetado;
    }
}
