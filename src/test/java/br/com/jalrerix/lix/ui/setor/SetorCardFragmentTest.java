/*
 * Drives the sector list screen through its UI: each test gets the screen from telaDeSetores,
 * reads views by resource id, and calls esperar with a condition wherever the screen changes after
 * the action returns. The tests cover the three sector cards and a click through to a circuit,
 * changing the route date with the toolbar's date picker, and the sync menu action.
 */
package br.com.jalrerix.lix.ui.setor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import br.com.jalrerix.lix.AppTest;
import br.com.jalrerix.lix.R;
import br.com.jalrerix.lix.aplication.MyApplication;
import br.com.jalrerix.lix.data.model.CircuitoResume;
import br.com.jalrerix.lix.data.source.local.AppSharedPreferences;
import br.com.jalrerix.lix.ui.DatePickerFragment;
import br.com.jalrerix.lix.ui.MainActivity;
import br.com.jalrerix.lix.ui.circuito.CircuitoCardFragment;

import org.junit.Test;

public class SetorCardFragmentTest extends AppTest {

    @Test
    public void mostraCardsDosSetoresECliqueAbreSeusCircuitos() {
        MainActivity tela = telaDeSetores();
        RecyclerView lista = tela.findViewById(R.id.my_recycler_view);

        assertEquals(3, lista.getAdapter().getItemCount());
        assertEquals("Andradina", texto(tela.getWindow().getDecorView(), R.id.nome_cidade));
        View card = lista.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Setor: S01 (2 circuitos)", texto(card, R.id.codigo_circuito));
        assertEquals("Coletas: 17", texto(card, R.id.trecho_previsto));
        assertEquals("4.35 T", texto(card, R.id.carga_coletada));
        // The expected color is read from the app's verde resource rather than written as a
        // literal.
        assertEquals(tela.getResources().getColor(R.color.verde), ((TextView) card.findViewById(R.id.codigo_circuito)).getCurrentTextColor());

        // Kept before the click so that assertSame below can tell whether the broadcast gave the
        // left-behind list a new adapter.
        RecyclerView.Adapter mostrado = lista.getAdapter();
        lista.findViewHolderForAdapterPosition(1).itemView.performClick();
        esperar(() -> fragmento(tela) instanceof CircuitoCardFragment);

        // The sector list left behind no longer takes the main screen's update.
        LocalBroadcastManager.getInstance(tela).sendBroadcast(new Intent(MainActivity.ACTION_BROADCAST));
        esperar(() -> true);
        assertSame(mostrado, lista.getAdapter());
    }

    @Test
    public void dataEscolhidaViraDataDaRotaETituloESincroniza() {
        MainActivity tela = telaDeSetores();
        Toolbar barra = tela.findViewById(R.id.toolbar);
        // The date item shows the weekday name and the route date; 2026-12-10 is the date this
        // screen starts with here.
        assertEquals("Quinta-feira 2026-12-10", barra.getMenu().findItem(R.id.action_date).getTitle().toString());

        // DatePickerDialog takes months from zero, so 8 is September, stored as 2026-09-05, and 11
        // below is December.
        escolher(tela, 2026, 8, 5);
        assertEquals("2026-09-05", AppSharedPreferences.getDateRoute(tela));
        assertEquals("Sábado 2026-09-05", barra.getMenu().findItem(R.id.action_date).getTitle().toString());
        // No sector has data on 2026-09-05, so the lista_vazia view shows and the adapter holds no
        // items.
        esperar(() -> tela.findViewById(R.id.lista_vazia).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) tela.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());

        escolher(tela, 2026, 11, 10);
        esperar(() -> ((RecyclerView) tela.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, tela.findViewById(R.id.lista_vazia).getVisibility());
    }

    @Test
    public void sincronizarLimpaAsTabelasEBaixaDeNovo() {
        MainActivity tela = telaDeSetores();
        // An extra circuit row, so a count of 0 afterwards shows the sync cleared the table.
        MyApplication.getDaoSession().getCircuitoResumeDao().insert(new CircuitoResume());

        ((Toolbar) tela.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_sinc, 0);

        // Checked without waiting, so the clearing must finish before the menu action returns,
        // while the sector download is awaited.
        assertEquals(0, MyApplication.getDaoSession().getCircuitoResumeDao().count());
        esperar(() -> MyApplication.getDaoSession().getSetorResumeDao().count() == 3);
    }

    /**
     * Opens the picker, waits for its fragment tagged "Date Picker", sets ano, mes from zero and
     * dia, and confirms; waiting for the fragment to go lets callers assert at once.
     */
    private static void escolher(MainActivity tela, int ano, int mes, int dia) {
        ((Toolbar) tela.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_date, 0);
        esperar(() -> tela.getSupportFragmentManager().findFragmentByTag("Date Picker") != null);
        DatePickerFragment seletor = (DatePickerFragment) tela.getSupportFragmentManager().findFragmentByTag("Date Picker");
        DatePickerDialog dialogo = (DatePickerDialog) seletor.getDialog();
        dialogo.updateDate(ano, mes, dia);
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar(() -> tela.getSupportFragmentManager().findFragmentByTag("Date Picker") == null);
    }
}
