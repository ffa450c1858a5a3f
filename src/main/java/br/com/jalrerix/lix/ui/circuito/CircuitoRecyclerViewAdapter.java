/*
 * Binds cached circuit summaries to card rows, turning distances, collection counts, load and
 * duration into display strings and picking a status color for each circuit. Each DataObjectHolder
 * looks up its views once and forwards taps with the row position to a click listener kept in a
 * static field. As a result, the last listener set on any adapter receives taps from all of them.
 * The list given to the constructor is kept by reference and read by position in onBindViewHolder
 * and getItemCount.
 */
package br.com.jalrerix.lix.ui.circuito;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.jalrerix.lix.R;
import br.com.jalrerix.lix.data.model.CircuitoResume;
import br.com.jalrerix.lix.util.Mask;
import br.com.jalrerix.lix.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CircuitoRecyclerViewAdapter extends RecyclerView.Adapter<CircuitoRecyclerViewAdapter.DataObjectHolder> {
    private static String TAG = "CircuitoRecyclerViewAdapter";

    private ArrayList<CircuitoResume> mDataset;
    /**
     * Static, so it is shared by every adapter instance; setOnItemClickListener must have been
     * called before a row is tapped.
     */
    private static MyClickListener myClickListener;
    /**
     * "#.##" prints up to two decimals and drops trailing zeros, e.g. 12.5 gives "12.5" and 3.0
     * gives "3".
     */
    private DecimalFormat df2;
    private Context context;

    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView codigo_circuito;
        TextView kmPrevisto;
        TextView kmRealizado;
        TextView completude;
        TextView cargaColetada;
        TextView duracao;
        TextView atualizacao;
        TextView trechosPrevistos;
        TextView trechosRealizados;
        CardView cardView;
        LinearLayout linearLayout;
        LinearLayout linearLayout2;
        TextView motorista;


        public DataObjectHolder(View itemView) {
            super(itemView);
            codigo_circuito = (TextView) itemView.findViewById(R.id.codigo_circuito);
            kmPrevisto = (TextView) itemView.findViewById(R.id.km_previsto);
            kmRealizado = (TextView) itemView.findViewById(R.id.km_realizado);
            completude = (TextView) itemView.findViewById(R.id.completude_circuito);
            cargaColetada = (TextView) itemView.findViewById(R.id.carga_coletada);
            duracao = (TextView) itemView.findViewById(R.id.duracao_circuito);
            atualizacao = (TextView) itemView.findViewById(R.id.atualizacao_circuito);
            trechosPrevistos = (TextView) itemView.findViewById(R.id.trecho_previsto);
            trechosRealizados = (TextView) itemView.findViewById(R.id.trecho_realizado);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
            linearLayout2 = (LinearLayout) itemView.findViewById(R.id.linearLayoutX);
            motorista = (TextView) itemView.findViewById(R.id.motorista_nome_label);
            // The whole row is the touch target, not any single child view.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is RecyclerView.NO_POSITION (-1) while the item is being
            // removed, and such a tap is dropped.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Passes the position at tap time, not at bind time, so a row moved since binding
                // still reports where it now is.
                myClickListener.onItemClick(getAdapterPosition(), v);
            }
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        // Writes the static field, so it replaces the listener for every adapter.
        this.myClickListener = myClickListener;
    }

    public CircuitoRecyclerViewAdapter(ArrayList<CircuitoResume> myDataset, Context context) {
        df2 = new DecimalFormat("#.##");
        mDataset = myDataset;
        this.context = context;
    }

    @Override
    public CircuitoRecyclerViewAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                                                           int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.circuito_card_view_row, parent, false);

        return new CircuitoRecyclerViewAdapter.DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(CircuitoRecyclerViewAdapter.DataObjectHolder holder, int position) {
        CircuitoResume circuitoResume = mDataset.get(position);

        // An exception while setting fields is printed and stops binding at that point; fields set
        // before it keep their values.
        try {

            // Planned distance shows "0 km" unless positive, then "Dist.: " plus the formatted
            // value, e.g. 12.5 gives "Dist.: 12.5 km".
            String kmPrev = "0 km";
            holder.kmPrevisto.setText(kmPrev);
            if (circuitoResume.getKmPrevisto() > 0) {
                kmPrev = "Dist.: " + df2.format(circuitoResume.getKmPrevisto()) + " km";
                holder.kmPrevisto.setText(kmPrev);
            }

            // Travelled distance follows the same rule without the prefix.
            holder.kmRealizado.setText("0 km");
            if (circuitoResume.getKmRealizado() > 0) {
                String kmReal = df2.format(circuitoResume.getKmRealizado()) + " km";
                holder.kmRealizado.setText(kmReal);
            }

            String completude = " 0 %";
            // Percentage of collections done over collections planned, computed only when both are
            // positive, e.g. 4 of 8 gives "50%"; otherwise " 0 %" is shown.
            if (circuitoResume.getSegmentosRealizados() > 0 && circuitoResume.getSegmentos() > 0) {
                completude = circuitoResume.getSegmentosRealizados() * 100 / circuitoResume.getSegmentos() + "%";
            }

            String circuito = "Circuito: " + circuitoResume.getCodigoExterno();
            String trechosPrevistos = "Coletas: " + circuitoResume.getSegmentos();
            String trechosRealizados = "Coletas: " + circuitoResume.getSegmentosRealizados();

            String cargaColetada = " - ";
            // Load below 1000 is shown in Kg and 1000 or more in tonnes, e.g. 3000 gives "3 T";
            // zero or negative stays " - ".
            if (circuitoResume.getCargaColetada() > 0 && circuitoResume.getCargaColetada() < 1000) {
                cargaColetada = circuitoResume.getCargaColetada() + " Kg";
            }

            if (circuitoResume.getCargaColetada() >= 1000) {
                cargaColetada = df2.format(circuitoResume.getCargaColetada() / 1000) + " T";
            }

            holder.trechosPrevistos.setText(trechosPrevistos);
            holder.trechosRealizados.setText(trechosRealizados);
            holder.codigo_circuito.setText(circuito);
            holder.completude.setText(completude);
            holder.cargaColetada.setText(cargaColetada);
            holder.duracao.setText(Mask.mascaraDuracao(circuitoResume.getDuracao()));
            // Code, percentage and side bar all take the same status color.
            holder.codigo_circuito.setTextColor(getColor(circuitoResume));
            holder.completude.setTextColor(getColor(circuitoResume));
            holder.linearLayout2.setBackgroundColor(getColor(circuitoResume));
            holder.atualizacao.setText(Utils.getHora(circuitoResume.getUltimaAtualizacao()));
            holder.motorista.setText(circuitoResume.getMotorista());


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Red when nothing has been travelled, orange when distance is travelled but no collections
     * are done, green otherwise, which also covers a negative distance.
     */
    private int getColor(CircuitoResume circuitoResume) {
        if (circuitoResume.getKmRealizado() == 0) {
            return context.getResources().getColor(R.color.vermelho);
        } else if (circuitoResume.getKmRealizado() > 0 && circuitoResume.getSegmentosRealizados() == 0) {
            return context.getResources().getColor(R.color.laranja);
        } else {
            return context.getResources().getColor(R.color.verde);
        }
    }

    @Override
    public int getItemCount() {
        // Count follows the list passed to the constructor.
        return mDataset.size();
    }

    /**
     * Callback for a tapped row, given its adapter position and the row view.
     */
    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }
}
