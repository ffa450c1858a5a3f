/*
 * Shows one card per sector summary in a RecyclerView, reusing the circuit card layout and its
 * view ids. onCreateViewHolder inflates a card and the holder looks up its views once.
 * onBindViewHolder fills those views from the summary at that position, formatting distance,
 * percentage and load, and colors the header and strip by progress. Taps go to a listener held in
 * a static field, set through setOnItemClickListener and shared by every instance.
 */
package br.com.jalrerix.lix.ui.setor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.jalrerix.lix.R;
import br.com.jalrerix.lix.data.model.SetorResume;
import br.com.jalrerix.lix.util.Mask;
import br.com.jalrerix.lix.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Binds each sector summary to a card, reusing the circuit card layout.
 */
public class SetorRecyclerViewAdapter extends RecyclerView.Adapter<SetorRecyclerViewAdapter.DataObjectHolder> {

    /**
     * Kept as the caller's own list, not a copy, so the adapter shows the list's changes once it
     * is notified.
     */
    private ArrayList<SetorResume> mDataset;
    // Static like the circuit adapter, so a rebuilt adapter keeps the listener set in onResume.
    private static MyClickListener myClickListener;
    /**
     * Keeps at most two fraction digits and none when the value is whole: 12.5 gives "12.5",
     * 87.456 gives "87.46", 3.0 gives "3". The decimal separator follows the default locale.
     */
    private DecimalFormat df2 = new DecimalFormat("#.##");
    private Context context;

    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView codigo;
        TextView kmPrevisto;
        TextView kmRealizado;
        TextView completude;
        TextView cargaColetada;
        TextView duracao;
        TextView atualizacao;
        TextView coletas;
        TextView coletasRealizadas;
        LinearLayout linearLayout2;
        TextView motorista;

        public DataObjectHolder(View itemView) {
            super(itemView);
            codigo = (TextView) itemView.findViewById(R.id.codigo_circuito);
            kmPrevisto = (TextView) itemView.findViewById(R.id.km_previsto);
            kmRealizado = (TextView) itemView.findViewById(R.id.km_realizado);
            completude = (TextView) itemView.findViewById(R.id.completude_circuito);
            cargaColetada = (TextView) itemView.findViewById(R.id.carga_coletada);
            duracao = (TextView) itemView.findViewById(R.id.duracao_circuito);
            atualizacao = (TextView) itemView.findViewById(R.id.atualizacao_circuito);
            coletas = (TextView) itemView.findViewById(R.id.trecho_previsto);
            coletasRealizadas = (TextView) itemView.findViewById(R.id.trecho_realizado);
            linearLayout2 = (LinearLayout) itemView.findViewById(R.id.linearLayoutX);
            motorista = (TextView) itemView.findViewById(R.id.motorista_nome_label);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap on an item being removed (NO_POSITION) is dropped.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                myClickListener.onItemClick(getAdapterPosition(), v);
            }
        }
    }

    public SetorRecyclerViewAdapter(ArrayList<SetorResume> myDataset, Context context) {
        mDataset = myDataset;
        this.context = context;
    }

    /**
     * Writes the static field, so the last listener set through any instance answers taps on the
     * rows of every instance.
     */
    public void setOnItemClickListener(MyClickListener myClickListener) {
        SetorRecyclerViewAdapter.myClickListener = myClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params resolve, and false leaves adding the row
        // to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.circuito_card_view_row, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        SetorResume setor = mDataset.get(position);
        // Any exception while filling prints its trace, and the views not yet set keep what a
        // recycled holder showed before.
        try {
            holder.codigo.setText("Setor: " + setor.getCodigoExterno()
                    + " (" + setor.getTotalCircuitos() + " circuitos)");

            // A planned distance of zero or less shows a plain "0 km" without the "Dist.:" prefix.
            String kmPrev = "0 km";
            if (setor.getKmPrevisto() > 0) {
                kmPrev = "Dist.: " + df2.format(setor.getKmPrevisto()) + " km";
            }
            holder.kmPrevisto.setText(kmPrev);

            String kmReal = "0 km";
            if (setor.getKmRealizado() > 0) {
                kmReal = df2.format(setor.getKmRealizado()) + " km";
            }
            holder.kmRealizado.setText(kmReal);

            holder.coletas.setText("Coletas: " + setor.getColetas());
            holder.coletasRealizadas.setText("Coletas: " + setor.getColetasRealizadas());

            String completude = " 0 %";
            if (setor.getCompletude() > 0) {
                completude = df2.format(setor.getCompletude()) + "%";
            }
            holder.completude.setText(completude);

            // Same thresholds as the circuit card: Kg below 1000, tonnes from 1000 up.
            String carga = " - ";
            // A load of zero or less keeps " - ". A load below 1000 is shown as is with "Kg". From
            // 1000 up it is divided by 1000 and formatted with df2, so 3000 shows "3 T".
            if (setor.getCargaColetada() > 0 && setor.getCargaColetada() < 1000) {
                carga = setor.getCargaColetada() + " Kg";
            } else if (setor.getCargaColetada() >= 1000) {
                carga = df2.format(setor.getCargaColetada() / 1000) + " T";
            }
            holder.cargaColetada.setText(carga);

            holder.duracao.setText(Mask.mascaraDuracao(setor.getDuracao()));
            holder.atualizacao.setText(Utils.getHora(setor.getUltimaAtualizacao()));
            holder.motorista.setText(setor.getMotorista());

            // One color is computed and used for the title, the percentage and the strip.
            int cor = getColor(setor);
            holder.codigo.setTextColor(cor);
            holder.completude.setTextColor(cor);
            holder.linearLayout2.setBackgroundColor(cor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Red: no km driven; orange: driven but no collection done; green otherwise.
    private int getColor(SetorResume setor) {
        // Only exactly zero km counts as not started. 12.3 km with 0 collections done gives
        // orange, and with 1 collection done gives green.
        if (setor.getKmRealizado() == 0) {
            return context.getResources().getColor(R.color.vermelho);
        } else if (setor.getKmRealizado() > 0 && setor.getColetasRealizadas() == 0) {
            return context.getResources().getColor(R.color.laranja);
        } else {
            return context.getResources().getColor(R.color.verde);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list's current size, so the count follows the backing list.
        return mDataset.size();
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }
}
