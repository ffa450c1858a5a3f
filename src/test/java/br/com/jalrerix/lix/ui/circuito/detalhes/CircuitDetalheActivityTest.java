/*
 * Robolectric tests of CircuitDetalheActivity opened for circuit S01C1. abrirCircuito reaches it
 * the way a user does: it clicks the first circuit card in MainActivity, builds the screen from
 * the Intent that click started, waits for the progress bar to hide and keeps the GoogleMap in
 * mapa. The tests then read the synchronised tables, the static sequenciais list, the rows of the
 * point list, the map's markers, lines, camera and info window, and the search dialog. The last
 * test has the token refused and checks that the screen ends its progress bars and finds no
 * points.
 */
package br.com.jalrerix.lix.ui.circuito.detalhes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.com.jalrerix.lix.AppTest;
import br.com.jalrerix.lix.R;
import br.com.jalrerix.lix.aplication.MyApplication;
import br.com.jalrerix.lix.data.model.CircuitoResume;
import br.com.jalrerix.lix.data.model.CircuitoResumeDao;
import br.com.jalrerix.lix.data.model.Rastreamento;
import br.com.jalrerix.lix.data.model.Sequencial;
import br.com.jalrerix.lix.data.source.local.AppSharedPreferences;
import br.com.jalrerix.lix.ui.IconizedWindowAdapter;
import br.com.jalrerix.lix.ui.MainActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Circuit S01C1 of the API replacement's data: 12 points, the tracking passes 1 to 7 and 12. */
public class CircuitDetalheActivityTest extends AppTest {

    /**
     * Screen under test, set by abrirCircuito or directly by the refused-sync test.
     */
    private CircuitDetalheActivity tela;
    /**
     * Map passed to the getMapAsync callback in abrirCircuito; the tests read it only after that
     * call.
     */
    private GoogleMap mapa;

    @Test
    public void sincronizaCadeiaEMarcaPercorridosInicioEFim() {
        abrirCircuito();

        TabLayout abas = tela.findViewById(R.id.tabs);
        assertEquals("Circuito  S01C1", abas.getTabAt(0).getText().toString());
        assertEquals("Mapa", abas.getTabAt(1).getText().toString());
        // Counts taken straight from the DAO session after one sync: 14 route rows, 19 tracking
        // points and 4 sequential collections.
        assertEquals(14, MyApplication.getDaoSession().getPercursoDao().count());
        assertEquals(19, MyApplication.getDaoSession().getRastreamentoDao().count());
        assertEquals(4, MyApplication.getDaoSession().getColetaSequencialDao().count());

        // Within 26 m of a tracking point: 1 to 7 and 12 (22 m); 10 is 30 m away.
        List<Integer> percorridos = new ArrayList<>();
        // sequenciais is a static list on the activity that the sync fills, one entry per point in
        // order.
        for (Sequencial sequencial : CircuitDetalheActivity.sequenciais) {
            if (sequencial.getPercorrido()) {
                percorridos.add(sequencial.getNumero());
            }
        }
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 12]", percorridos.toString());
        // Index 1 is point 2, which has an informed 180 kg and a collection time.
        Sequencial segundo = CircuitDetalheActivity.sequenciais.get(1);
        assertEquals(180, segundo.getTotalColetado());
        assertEquals("2026-12-10T06:39:10", segundo.getData());
        // Point 6 (index 5) is marked as puxada.
        assertTrue(CircuitDetalheActivity.sequenciais.get(5).getPuxada());

        // Start and end are each met 30 m away, within 35 m; km counts the way walked up to that point.
        CircuitoResume circuito = MyApplication.getDaoSession().getCircuitoResumeDao().queryBuilder()
                .where(CircuitoResumeDao.Properties.CodigoCircuito.eq(101L)).unique();
        // The row is looked up by CodigoCircuito 101, the ID the card's Intent carried; the sync
        // wrote its start and end times and its km as strings with two decimals.
        assertEquals("2026-12-10T06:18:05", circuito.getDataInicio());
        assertEquals("2.05", circuito.getKmInicioColeta());
        assertEquals("2026-12-10T08:26:35", circuito.getDataFim());
        assertEquals("3.85", circuito.getKmFimColeta());
    }

    @Test
    public void listaUmaLinhaPorPontoComCargaEstimadaOuInformada() {
        abrirCircuito();
        RecyclerView lista = tela.findViewById(R.id.my_recycler_view);
        RecyclerView.Adapter adapter = lista.getAdapter();
        // One row for each of the 12 points, passed or not.
        assertEquals(12, adapter.getItemCount());

        // Point 1, passed with no informed load: 83 m of the 1164 m passed, of 4350 kg.
        View linha = linha(adapter, 0);
        assertEquals("Coleta: 1", texto(linha, R.id.codigo_setor));
        assertEquals("Rua São Paulo", texto(linha, R.id.logradouro));
        assertEquals("Trecho: 83m", texto(linha, R.id.tamanho_trecho));
        assertEquals("ESTIMADO: 310.18 kg", texto(linha, R.id.total_coletado));
        // With no informed load, the time column shows when the point was passed.
        assertEquals("06:25:30", texto(linha, R.id.informacao_coleta));

        linha = linha(adapter, 1);
        assertEquals("180 kg", texto(linha, R.id.total_coletado));
        assertTrue(texto(linha, R.id.obs).startsWith("Observação: Entulho"));

        // Point 9 (index 8) was informed by hand: the load shows with no prefix, the time column
        // shows informado_manualmente, and the icon is orange.
        linha = linha(adapter, 8);
        assertEquals("120 kg", texto(linha, R.id.total_coletado));
        assertEquals(tela.getString(R.string.informado_manualmente), texto(linha, R.id.informacao_coleta));
        assertEquals(R.drawable.trash_orange, shadowOf(linha.findViewById(R.id.icon_button).getBackground()).getCreatedFromResId());

        // Point 10 (index 9) lies 30 m from the tracking, beyond 26 m, so it has no load, the
        // nao_coletado text and a red code.
        linha = linha(adapter, 9);
        assertEquals("- kg", texto(linha, R.id.total_coletado));
        assertEquals(tela.getString(R.string.nao_coletado), texto(linha, R.id.informacao_coleta));
        assertEquals(tela.getResources().getColor(R.color.vermelho),
                ((TextView) linha.findViewById(R.id.codigo_setor)).getCurrentTextColor());
    }

    @Test
    public void mapaContaMarcaEDesenhaARota() {
        abrirCircuito();

        // Manual collections (point 3) are left out of the 12: 7 of 11 served.
        assertEquals("Inform.: 3", texto(tela.getWindow().getDecorView(), R.id.quantidade_informada));
        // Pendentes is 11 served-able points minus the 7 collected.
        assertEquals("Pendentes: 4", texto(tela.getWindow().getDecorView(), R.id.quantidade_pendente));
        assertEquals("Coletados: 7", texto(tela.getWindow().getDecorView(), R.id.quantidade_concluida));
        // 7 of 11 is 63.6%, shown as 63%, so the fraction is cut rather than rounded.
        assertEquals("63%", texto(tela.getWindow().getDecorView(), R.id.percente_coleta));
        // The same 4350 kg used in the row estimates, shown in tonnes.
        assertEquals("Prod: 4.35 T", texto(tela.getWindow().getDecorView(), R.id.total_coleta));
        assertEquals("8.84 km", texto(tela.getWindow().getDecorView(), R.id.distancia));
        // Duration runs from the first tracking time 06:00:00 to the last 08:56:10, which gives
        // 02:56:10.
        assertEquals("02:56:10", texto(tela.getWindow().getDecorView(), R.id.duracao));
        assertEquals("01:40:40", texto(tela.getWindow().getDecorView(), R.id.tempoEstimadoColeta));

        // 12 points, 4 flags, 18 arrows, start and last position; the planned route and 18 lines.
        assertEquals(36, mapa.getMarkers().size());
        assertEquals(19, mapa.getPolylines().size());
        // Index 0 is the planned route with 28 points; the 18 tracking lines follow it, and
        // linhaDesde depends on that order.
        assertEquals(28, mapa.getPolylines().get(0).getPoints().size());

        int[] icones = {R.drawable.trash_green, R.drawable.trash_green_2, R.drawable.icons8_run_32_green,
                R.drawable.icons8_star_30_green, R.drawable.icons8_shopping_cart_32_green, R.drawable.trash_green,
                R.drawable.icons8_basket_32_green, R.drawable.fist_32, R.drawable.trash_orange, R.drawable.trash_red,
                R.drawable.icons8_star_30, R.drawable.trash_green};
        // The four flags come first, then the points.
        for (int i = 0; i < 12; i++) {
            // The message names the point, so a failure shows which of the 12 icons is wrong.
            assertEquals("ponto " + (i + 1), icones[i], icone(mapa.getMarkers().get(4 + i).getIcon()));
        }
        // Point 1's snippet carries the same 310.18 kg estimate as its list row.
        assertTrue(mapa.getMarkers().get(4).getSnippet().contains("Produção Estimada: 310.18 kg"));

        assertEquals(R.drawable.flag1, icone(marcador("Garagem").getIcon()));
        // The start snippet joins the circuit's DataInicio date, its time and KmInicioColeta with
        // newlines and leading spaces.
        assertEquals("2026-12-10\n   06:18:05\n    2.05 km", marcador("Início Coleta").getSnippet());
        assertEquals("Coletado: 4.35 T", marcador("Aterro").getSnippet());
        assertEquals(R.drawable.flag_start, icone(marcador("Início de Rota").getIcon()));
        Marker ultima = marcador("Última Posição");
        assertEquals(R.drawable.triangle_invert, icone(ultima.getIcon()));
        // The camera ends centred on the last position at zoom 17.
        assertEquals(17, mapa.getCameraPosition().zoom, 0);
        assertEquals(ultima.getPosition(), mapa.getCameraPosition().target);
        assertTrue(mapa.getInfoWindowAdapter() instanceof IconizedWindowAdapter);
        // The window adapter copies the marker's snippet into info_window_snippet.
        View janela = mapa.getInfoWindowAdapter().getInfoContents(ultima);
        assertEquals(ultima.getSnippet(), texto(janela, R.id.info_window_snippet));
        assertTrue(ultima.getSnippet().startsWith("Data: 2026-12-10\nInicio: 06:00:00\nFim: 08:56:10"));
    }

    @Test
    public void setasELinhasPorFaixaDeVelocidade() {
        abrirCircuito();

        // Arrows: <13 blue, 13-30 purple, 31-50 pink, 51+ red, by the speed of the segment's start.
        assertEquals(R.drawable.triangle_azul_17, icone(marcador("Rastreamento 0").getIcon()));
        // Arrow titles number the tracking points from 0, in the same order linhaDesde loads them.
        assertEquals(R.drawable.triangle_vermelho_17, icone(marcador("Rastreamento 1").getIcon()));
        assertEquals(R.drawable.triangle_rosa_17, icone(marcador("Rastreamento 11").getIcon()));
        assertEquals(R.drawable.triangle_roxo_17, icone(marcador("Rastreamento 12").getIcon()));
        // Arrows are drawn flat against the map.
        assertTrue(marcador("Rastreamento 12").isFlat());

        // Lines: <30 blue, 30-39 purple, 40-49 magenta, 50+ red, by the speed of the segment's start.
        assertEquals(Color.BLUE, linhaDesde(10).getColor());
        // Purple here is rgb(156, 39, 255), not a Color constant.
        assertEquals(Color.rgb(156, 39, 255), linhaDesde(11).getColor());
        assertEquals(Color.BLUE, linhaDesde(12).getColor());
        assertEquals(Color.MAGENTA, linhaDesde(15).getColor());
        assertEquals(Color.RED, linhaDesde(1).getColor());
    }

    @Test
    public void buscaCentralizaNaColetaOuAvisaNumeroInvalido() {
        abrirCircuito();
        ViewPager paginas = tela.findViewById(R.id.viewpager);
        // The screen opens on page 0, the list, before any search.
        assertEquals(0, paginas.getCurrentItem());

        // 13 is past the 12 points, so the search is refused with a toast and the page does not
        // change.
        buscar("13");
        assertEquals("Número de coleta inválido", ShadowToast.getTextOfLatestToast());

        // A valid number moves the camera to that point's order coordinates at zoom 19 and
        // switches to page 1, the map.
        buscar("12");
        Sequencial ultimo = CircuitDetalheActivity.sequenciais.get(11);
        assertEquals(ultimo.getLatordem(), mapa.getCameraPosition().target.latitude, 0);
        assertEquals(ultimo.getLonordem(), mapa.getCameraPosition().target.longitude, 0);
        assertEquals(19, mapa.getCameraPosition().zoom, 0);
        assertEquals(1, paginas.getCurrentItem());
    }

    @Test
    public void sincronizacaoRecusadaEncerraAsBarrasEBuscaAntesDelaNaoAchaPontos() {
        Intent circuito = intentDoCircuito();
        // With the token refused no points are loaded, so even number 1 is reported invalid.
        AppSharedPreferences.setToken(RuntimeEnvironment.getApplication(), "Bearer vencido");
        tela = Robolectric.buildActivity(CircuitDetalheActivity.class, circuito).setup().get();

        buscar("1");
        assertTrue(ShadowToast.showedToast("Número de coleta inválido"));
        // The refusal must hide both bars; the test waits for the main one and then checks the
        // sync one.
        esperar(() -> tela.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        assertEquals(View.GONE, tela.findViewById(R.id.progressbarSync).getVisibility());
        assertEquals(0, ((ViewPager) tela.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /**
     * Opens the search from the toolbar menu, checks the dialog title, types the number and
     * confirms; esperar then gets a condition that is already true.
     */
    private void buscar(String numero) {
        ((Toolbar) tela.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Qual coleta deseja localizar?", shadowOf(dialogo).getTitle().toString());
        ((EditText) dialogo.findViewById(R.id.input)).setText(numero);
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar(() -> true);
    }

    private void abrirCircuito() {
        tela = Robolectric.buildActivity(CircuitDetalheActivity.class, intentDoCircuito()).setup().get();
        // A GONE progress bar is what the tests take as the end of loading; only then is the map
        // requested.
        esperar(() -> tela.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        ((MapView) tela.findViewById(R.id.map)).getMapAsync(m -> mapa = m);
    }

    private static Intent intentDoCircuito() {
        // Builds the Intent through MainActivity so the extras match the real ones: the circuits
        // of sector 0, a click on the first card, and the activity that click started.
        MainActivity principal = telaDeCircuitos(telaDeSetores(), 0);
        RecyclerView circuitos = fragmento(principal).getView().findViewById(R.id.my_recycler_view);
        circuitos.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(principal).getNextStartedActivity();
    }

    private View linha(RecyclerView.Adapter adapter, int posicao) {
        // Creates and binds a holder for one position on a fresh FrameLayout, without laying out
        // the list, so rows beyond the screen can be read too.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(tela), 0);
        adapter.onBindViewHolder(holder, posicao);
        return holder.itemView;
    }

    private Marker marcador(String titulo) {
        // Returns the first marker with exactly that title and throws otherwise, so a missing
        // marker names itself in the failure.
        for (Marker marker : mapa.getMarkers()) {
            if (titulo.equals(marker.getTitle())) {
                return marker;
            }
        }
        throw new AssertionError("sem marcador " + titulo);
    }

    private Polyline linhaDesde(int ponto) {
        Rastreamento inicio = MyApplication.getDaoSession().getRastreamentoDao().loadAll().get(ponto);
        for (Polyline linha : mapa.getPolylines().subList(1, mapa.getPolylines().size())) {
            if (linha.getPoints().get(0).equals(new LatLng(inicio.getLat(), inicio.getLon()))) {
                return linha;
            }
        }
        throw new AssertionError("sem linha desde " + ponto);
    }

    /** The drawable of a marker icon: its resource, or the trash icon whose colour its bitmap shows. */
    private int icone(BitmapDescriptor icone) {
        // A descriptor without a bitmap was made from a resource and gives back its id.
        if (icone.getBitmap() == null) {
            return icone.getResourceId();
        }
        // A bitmap icon is identified by its pixel at (16, 6), compared with the same pixel of
        // each trash drawable; the first match wins.
        int cor = icone.getBitmap().getPixel(16, 6);
        int[] lixos = {R.drawable.trash_red, R.drawable.trash_orange, R.drawable.trash_green, R.drawable.trash_green_2};
        for (int lixo : lixos) {
            if (BitmapFactory.decodeResource(tela.getResources(), lixo).getPixel(16, 6) == cor) {
                return lixo;
            }
        }
        // 0 means no trash drawable matched, so the assertion on that icon fails.
        return 0;
    }
}
