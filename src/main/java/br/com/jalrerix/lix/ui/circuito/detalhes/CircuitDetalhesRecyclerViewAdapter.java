/*
 * Binds a list of Sequencial collection points to card rows. Each row shows the point's street,
 * stretch length, collected or estimated weight, note and a colour-coded status. The caller passes
 * in the points, the circuit's total load and the summed length of traversed stretches.
 * onBindViewHolder uses those two totals to split the load across traversed stretches by length.
 * Row and icon taps go through one static MyClickListener shared by every instance, and
 * onCreateViewHolder stores the Context that getColor later needs.
 */
package br.com.jalrerix.lix.ui.circuito.detalhes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import br.com.jalrerix.lix.R;
import br.com.jalrerix.lix.data.model.CircuitoResume;
import br.com.jalrerix.lix.data.model.Sequencial;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CircuitDetalhesRecyclerViewAdapter extends RecyclerView
        .Adapter<CircuitDetalhesRecyclerViewAdapter
        .DataObjectHolder> {
    /**
     * Static, so one listener serves every instance of this adapter; it has to be set before a tap
     * reaches onClick.
     */
    private static MyClickListener myClickListener;
    private final ArrayList<Sequencial> sequenciais;
    private Context context;
    /**
     * Prints weights with at most two decimals and no trailing zeros, using the default locale's
     * separator, so 62.50 prints as 62.5.
     */
    private final DecimalFormat df2 = new DecimalFormat("#.##");
    /**
     * Whole circuit load in kg, which gets spread over the traversed stretches.
     */
    private final double totalColetado;
    /**
     * Summed length of the traversed stretches, used as the denominator of the per-stretch
     * estimate.
     */
    private final double perimetroColetado;

    public CircuitDetalhesRecyclerViewAdapter(ArrayList<Sequencial> sequenciais,
                                              CircuitoResume circuitoResume,
                                              double perimetroColetado,
                                              double totalColetado) {
        // The list is held by reference, not copied, so getItemCount reflects later changes made
        // to it.
        this.sequenciais = sequenciais;
        this.totalColetado = totalColetado;
        this.perimetroColetado = perimetroColetado;
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView nomePontoColeta;
        TextView informacaoColeta;
        TextView logradouroColeta;
        TextView tamanhoTrechoColeta;
        TextView totalColetado;
        TextView observacao;
        ImageButton imageButton;

        public DataObjectHolder(View itemView) {

            super(itemView);

            nomePontoColeta = itemView.findViewById(R.id.codigo_setor);
            informacaoColeta = itemView.findViewById(R.id.informacao_coleta);
            logradouroColeta = itemView.findViewById(R.id.logradouro);
            tamanhoTrechoColeta = itemView.findViewById(R.id.tamanho_trecho);
            totalColetado = itemView.findViewById(R.id.total_coletado);
            observacao = itemView.findViewById(R.id.obs);
            imageButton = itemView.findViewById(R.id.icon_button);
            // Both the whole card and its icon report to this holder, and onClick tells them apart
            // by view id.
            itemView.setOnClickListener(this);
            imageButton.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Icon taps go to onMapClick and any other tap on the card goes to onItemClick, both
            // with the adapter position at the time of the tap.
            if(v.getId() == R.id.icon_button){
                myClickListener.onMapClick(getAdapterPosition(), v);
            }else{
                myClickListener.onItemClick(getAdapterPosition(), v);
            }

        }


    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        // Writes the static field, so the listener also applies to adapters built later, such as
        // the ones the fragment creates on refresh.
        CircuitDetalhesRecyclerViewAdapter.myClickListener = myClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.circuit_detalhes_card_view_row, parent, false);
        // Kept for getColor, which resolves colour resources through it, so no row can be coloured
        // before a holder has been created.
        this.context = view.getContext();
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {

        // Defaults used when a value is missing: a placeholder street, a "- kg" weight and an
        // empty note.
        String logradouroColeta  = "(Logradouro não informado)";
        String tamanhoTrechoColeta;
        String totalColetado = "- kg";
        String nomePontoColeta;
        String informacaoColeta;
        String observacao = "";

        if(!sequenciais.isEmpty()) {
            Sequencial sequencial = sequenciais.get(position);
            String logradouro = sequencial.getLogradouroPercurso();
            if(logradouro != null && !logradouro.isEmpty()){
                holder.logradouroColeta.setText(logradouro);
            }else{
                holder.logradouroColeta.setText(logradouroColeta);
            }
            tamanhoTrechoColeta = "Trecho: " + sequencial.getTamanhoPercurso() + "m";
            holder.tamanhoTrechoColeta.setText(tamanhoTrechoColeta);
            nomePontoColeta = "Coleta: " + sequencial.getNumero();
            // Writes the default weight first, so a recycled card never shows the previous row's
            // value.
            holder.totalColetado.setText(totalColetado);

            if(sequencial.getPercorrido()){
                double tamanhoPercurso = sequencial.getTamanhoPercurso();

                // Share of the circuit's total load proportional to this stretch's length
                double coletaEstimada = (tamanhoPercurso * this.totalColetado) / perimetroColetado;
                // A non-positive share keeps "- kg". For example, a 100 m stretch out of 800 m
                // traversed with 500 kg loaded gives 100 * 500 / 800 = 62.5, shown as "ESTIMADO:
                // 62.5 kg".
                if(coletaEstimada > 0){
                    totalColetado = "ESTIMADO: "+ df2.format(coletaEstimada)+ " kg";
                }
                holder.totalColetado.setText(totalColetado);
            }

            // A manually entered weight wins over any estimate because it is written last, at the
            // setText below.
            if(sequencial.getTotalColetado() > 0){
                totalColetado = sequencial.getTotalColetado()+ " kg";
            }

            if(sequencial.getObservacao() != null){
                observacao = "Observação: "+ sequencial.getObservacao();
            }

            holder.totalColetado.setText(totalColetado);
            holder.informacaoColeta.setTextColor(getColor(sequencial));
            holder.nomePontoColeta.setTextColor(getColor(sequencial));
            holder.nomePontoColeta.setText(nomePontoColeta);
            holder.observacao.setText(observacao);

            // The three status blocks run in order and later ones win. A traversed point ends
            // green with its time, an untraversed point with a manual weight ends orange, and one
            // with neither ends red. So every row resets both the icon and the status text.
            if(sequencial.getTotalColetado() <= 0 && !sequencial.getPercorrido()){
                holder.imageButton.setBackgroundResource(R.drawable.trash_red);
                holder.informacaoColeta.setText(R.string.nao_coletado);
            }

            if(sequencial.getTotalColetado() > 0){
                holder.imageButton.setBackgroundResource(R.drawable.trash_orange);
                holder.informacaoColeta.setText(R.string.informado_manualmente);
            }

            if(sequencial.getPercorrido()){
                // Shows the part of the stored timestamp text after its first "T", which is the
                // time portion.
                informacaoColeta = sequencial.getData().split("T")[1];
                holder.informacaoColeta.setText(informacaoColeta);
                holder.imageButton.setBackgroundResource(R.drawable.trash_green);
            }
        }


    }

    private int getColor(Sequencial sequencial) {
        // Matches the status blocks in onBindViewHolder: orange for a manual weight on an
        // untraversed point, green for any traversed point, red otherwise.
        if(sequencial.getTotalColetado() > 0 && !sequencial.getPercorrido()){
            return context.getResources().getColor(R.color.laranja);
        }
        if(sequencial.getPercorrido()){
            return context.getResources().getColor(R.color.verde);
        }
        return context.getResources().getColor(R.color.vermelho);
    }

    @Override
    public int getItemCount() {
        // Counts every point, so onBindViewHolder only runs for positions inside the list.
        return sequenciais.size();
    }

    /**
     * Callbacks for card taps: onItemClick for the card itself, onMapClick for its icon button.
     */
    public interface MyClickListener {
        void onItemClick(int position, View v);
        void onMapClick(int position, View v);
    }
}
