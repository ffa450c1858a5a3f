/*
 * Tests the circuit cards that MainActivity shows once telaDeCircuitos opens the circuits of the
 * sector at index 0 from the sector screen; cards are read from the fragment's RecyclerView. One
 * test checks a card's texts, the toolbar date item and the detail Intent a click starts. One
 * stores another route date and expects the empty notice. One binds CircuitoRecyclerViewAdapter
 * directly to check how the collected load is formatted and how the completion text is coloured.
 */
package br.com.jalrerix.lix.ui.circuito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.com.jalrerix.lix.AppTest;
import br.com.jalrerix.lix.R;
import br.com.jalrerix.lix.data.model.CircuitoResume;
import br.com.jalrerix.lix.data.source.local.AppSharedPreferences;
import br.com.jalrerix.lix.ui.MainActivity;
import br.com.jalrerix.lix.ui.circuito.detalhes.CircuitDetalheActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CircuitoCardFragmentTest extends AppTest {

    @Test
    public void baixaCircuitosDoSetorMostraCardsEAbreDetalhe() {
        MainActivity tela = telaDeCircuitos(telaDeSetores(), 0);
        RecyclerView lista = fragmento(tela).getView().findViewById(R.id.my_recycler_view);

        // The API answers two circuits for sector S01 on DATA.
        assertEquals(2, lista.getAdapter().getItemCount());
        View card = lista.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Circuito: S01C1", texto(card, R.id.codigo_circuito));
        // The planned distance has a 'Dist.:' prefix and the realised one has none; 8.5 keeps its
        // decimal.
        assertEquals("Dist.: 7 km", texto(card, R.id.km_previsto));
        assertEquals("8.5 km", texto(card, R.id.km_realizado));
        assertEquals("Coletas: 12", texto(card, R.id.trecho_previsto));
        assertEquals("66%", texto(card, R.id.completude_circuito));
        assertEquals("02h 56min", texto(card, R.id.duracao_circuito));
        assertEquals("08:56:10", texto(card, R.id.atualizacao_circuito));
        assertEquals("José Carlos da Silva", texto(card, R.id.motorista_nome_label));

        MenuItem data = ((Toolbar) tela.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_date);
        // The date item shows the weekday and DATA, its first character is coloured red, and the
        // item is disabled.
        assertEquals("Quinta-feira 2026-12-10", data.getTitle().toString());
        assertEquals(Color.RED, ((Spanned) data.getTitle()).getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());
        assertFalse(data.isEnabled());

        // Clicking the card starts CircuitDetalheActivity with circuit id 101 and external code
        // S01C1 as extras.
        card.performClick();
        Intent detalhe = shadowOf(tela).getNextStartedActivity();
        assertEquals(CircuitDetalheActivity.class.getName(), detalhe.getComponent().getClassName());
        assertEquals(101L, detalhe.getLongExtra("ID", 0));
        assertEquals("S01C1", detalhe.getStringExtra("COD_EXTERNO"));
    }

    @Test
    public void listaVaziaMostraSeuAviso() {
        MainActivity tela = telaDeSetores();
        // With 2026-12-11 stored as the route date before the circuits open, no circuit comes
        // back.
        AppSharedPreferences.setDateRoute(tela, "2026-12-11");
        telaDeCircuitos(tela, 0);

        assertEquals(View.VISIBLE, fragmento(tela).getView().findViewById(R.id.lista_vazia).getVisibility());
    }

    @Test
    public void cargaEmKgAteMilEEmToneladasDaiEmDianteECorPeloAndamento() {
        // Each circuit has 4 planned segments; they differ in km realised (0, 1.5, 1.5), segments
        // done (0, 0, 3) and load (0, 999, 1000).
        CircuitoResume parado = circuito(0, 0, 0), semColeta = circuito(1.5, 0, 999), completo = circuito(1.5, 3, 1000);
        CircuitoRecyclerViewAdapter adapter = new CircuitoRecyclerViewAdapter(
                new ArrayList<>(Arrays.asList(parado, semColeta, completo)), RuntimeEnvironment.getApplication());
        FrameLayout pai = new FrameLayout(RuntimeEnvironment.getApplication());
        // A load of 0 shows ' - ', 999 stays in kg with one decimal, and 1000 turns into '1 T'.
        String[] cargas = {" - ", "999.0 Kg", "1 T"};
        // Red for the circuit with no km and no segment done, orange for 1.5 km with 0 of 4
        // segments, green for 1.5 km with 3 of 4.
        int[] cores = {R.color.vermelho, R.color.laranja, R.color.verde};
        for (int i = 0; i < 3; i++) {
            // Each position gets a fresh holder on a plain FrameLayout parent, so no RecyclerView
            // layout is needed.
            CircuitoRecyclerViewAdapter.DataObjectHolder holder = adapter.onCreateViewHolder(pai, 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(cargas[i], texto(holder.itemView, R.id.carga_coletada));
            assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(cores[i]),
                    ((TextView) holder.itemView.findViewById(R.id.completude_circuito)).getCurrentTextColor());
        }
    }

    /**
     * Builds a circuit with 4 planned segments and the given realised km, segments and load; its
     * other fields keep their defaults.
     */
    private static CircuitoResume circuito(double kmRealizado, int segmentosRealizados, double carga) {
        CircuitoResume circuito = new CircuitoResume();
        circuito.setSegmentos(4);
        circuito.setKmRealizado(kmRealizado);
        circuito.setSegmentosRealizados(segmentosRealizados);
        circuito.setCargaColetada(carga);
        return circuito;
    }
}
