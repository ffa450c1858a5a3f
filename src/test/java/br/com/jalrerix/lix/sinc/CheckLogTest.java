/*
 * Checks the senders that push stored rows to the API replacement. The log service empties the
 * access table. Each sender removes or marks every row it sent. A refused row stays in place and
 * stops its sender. A run with no network sends nothing and does not block later runs. Each test
 * logs in for a database session, counts the Volley requests a run queues until all of them
 * finish, then reads what the server received.
 */
package br.com.jalrerix.lix.sinc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import br.com.jalrerix.lix.AppTest;
import br.com.jalrerix.lix.aplication.MyApplication;
import br.com.jalrerix.lix.data.model.ColetaAterro;
import br.com.jalrerix.lix.data.model.ColetaSequencial;
import br.com.jalrerix.lix.data.model.DaoSession;
import br.com.jalrerix.lix.data.model.LogAcesso;
import br.com.jalrerix.lix.data.model.Rastreamento;
import br.com.jalrerix.lix.data.model.Rota;
import br.com.jalrerix.lix.data.source.local.AppSharedPreferences;
import br.com.jalrerix.lix.service.LogService;

import com.android.volley.RequestQueue;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowConnectivityManager;

public class CheckLogTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void servicoDeLogEnviaEApagaOsAcessos() {
        DaoSession db = logarEAbrirBanco();
        acesso(db, "servico-1");
        acesso(db, "servico-2");
        // Snapshot of the threads alive before the service starts, so the worker found next is one
        // created by this start.
        Set<Thread> antes = Thread.getAllStackTraces().keySet();
        ServiceController<LogService> servico = iniciarServico();
        // The service's worker is picked by its name among the threads that appeared since the
        // snapshot.
        Thread trabalhador = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !antes.contains(t) && t.getName().equals("IntentService[LogService]")).findFirst().get();

        // Waits for both the local rows to be gone and the server to have seen both logins, in any
        // order and next to logins sent by earlier tests.
        esperar(() -> db.getLogAcessoDao().count() == 0
                && valores("logacesso", "login").containsAll(Arrays.asList("servico-1", "servico-2")));
        // Once destroyed, its worker ends after the tick in progress.
        servico.destroy();
        esperar(() -> !trabalhador.isAlive());
    }

    @Test
    public void enviosApagamOuMarcamCadaLinha() {
        DaoSession db = logarEAbrirBanco();
        for (int i = 1; i <= 2; i++) {
            db.getRotaDao().insert(new Rota());
            // Times 08:00:01 and 08:00:02 let each row be found again among the values the server
            // received.
            db.getRastreamentoDao().insert(new Rastreamento(null, -20.9, -51.4, DATA + "T08:00:0" + i, 30));
            db.getColetaAterroDao().insert(new ColetaAterro());
            // Point ids outside the data's, so that no circuit's collections show them.
            db.getColetaSequencialDao().insert(new ColetaSequencial(null, 9000L + i, i, "", false, false));
        }
        // All tests share one server, so these counts are compared with their values before this
        // run.
        int rotas = api.received("rota").size(), aterros = api.received("coletaaterro").size();

        // Two rows in each of four tables and one request per row give 8 requests.
        assertEquals(8, rodar(() -> {
            new CheckLogRota(app);
            new CheckLogRastreamento(app);
            new CheckLogColetaAterro(app);
            new CheckLogColetaSequencial(app);
        }));

        assertEquals(rotas + 2, api.received("rota").size());
        assertEquals(aterros + 2, api.received("coletaaterro").size());
        assertTrue(valores("rastreamento", "dt").containsAll(Arrays.asList(DATA + "T08:00:01", DATA + "T08:00:02")));
        assertTrue(valores("coletasequencial", "sequencial_id").containsAll(Arrays.asList("9001", "9002")));
        // Rota and Rastreamento rows are deleted once sent, while ColetaAterro and
        // ColetaSequencial rows stay and are marked transmitted.
        assertEquals(0, db.getRotaDao().count() + db.getRastreamentoDao().count());
        assertEquals(Arrays.asList(true, true),
                db.getColetaAterroDao().loadAll().stream().map(ColetaAterro::getTransmitido).collect(Collectors.toList()));
        assertEquals(Arrays.asList(true, true), transmitidas(db));
    }

    @Test
    public void linhaRecusadaFicaEInterrompeOEnvio() {
        DaoSession db = logarEAbrirBanco();
        String[] dts = {DATA + "T09:00:01", null, DATA + "T09:00:03"};
        Long[] sequenciais = {9011L, null, 9013L};
        for (int i = 0; i < 3; i++) {
            db.getRastreamentoDao().insert(new Rastreamento(null, -20.9, -51.4, dts[i], 30));
            db.getColetaSequencialDao().insert(new ColetaSequencial(null, sequenciais[i], 1, "", false, false));
        }

        // One request each for the accepted and the refused row, none for the row after.
        assertEquals(4, rodar(() -> {
            new CheckLogRastreamento(app);
            new CheckLogColetaSequencial(app);
        }));

        // Only the first tracking row was accepted and deleted; the refused row and the one after
        // it remain, in order.
        assertEquals(Arrays.asList(null, dts[2]),
                db.getRastreamentoDao().loadAll().stream().map(Rastreamento::getDt).collect(Collectors.toList()));
        assertEquals(Arrays.asList(true, false, false), transmitidas(db));
    }

    @Test
    public void execucaoSemRedeNaoImpedeAsSeguintes() {
        DaoSession db = logarEAbrirBanco();
        acesso(db, "sem-rede");
        db.getRotaDao().insert(new Rota());
        db.getRastreamentoDao().insert(new Rastreamento(null, -20.9, -51.4, DATA + "T10:00:00", 30));
        db.getColetaAterroDao().insert(new ColetaAterro());
        db.getColetaSequencialDao().insert(new ColetaSequencial(null, 9021L, 1, "", false, false));
        Runnable envios = () -> {
            new CheckLogAcesso(app);
            new CheckLogRota(app);
            new CheckLogRastreamento(app);
            new CheckLogColetaAterro(app);
            new CheckLogColetaSequencial(app);
        };
        ConnectivityManager gerente = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo conectada = gerente.getActiveNetworkInfo();
        ShadowConnectivityManager rede = shadowOf(gerente);

        // A null active network means offline. No sender queues anything, so rodar returns 0 at
        // once because 0 queued equals 0 finished.
        rede.setActiveNetworkInfo(null);
        assertEquals(0, rodar(envios));
        rede.setActiveNetworkInfo(conectada);
        // One row per table and five senders give 5 requests once the network is back.
        assertEquals(5, rodar(envios));
    }

    /** Starts the work and waits until each request it queued has finished; returns how many. */
    private static int rodar(Runnable inicio) {
        AtomicInteger enfileirados = new AtomicInteger(), terminados = new AtomicInteger();
        // Listeners are added to the shared queue and never removed. Each call counts into its own
        // counters, so listeners from earlier calls do not change this result.
        MyApplication.getQueue().addRequestEventListener((pedido, evento) -> {
            if (evento == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                enfileirados.incrementAndGet();
            } else if (evento == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                terminados.incrementAndGet();
            }
        });
        inicio.run();
        // A run queues its next request in the callback, before the answered one counts as finished.
        esperar(() -> terminados.get() == enfileirados.get());
        // Refused requests are counted too, since they also end as finished.
        return enfileirados.get();
    }

    private static DaoSession logarEAbrirBanco() {
        logar("gestor", "123");
        return MyApplication.getDaoSession();
    }

    private ServiceController<LogService> iniciarServico() {
        // Creates the service and gives it one start command with id 1, which starts its work on
        // the worker thread.
        return Robolectric.buildService(LogService.class, new Intent(app, LogService.class)).create().startCommand(0, 1);
    }

    private static void acesso(DaoSession db, String login) {
        LogAcesso log = new LogAcesso();
        log.setLogin(login);
        log.setData(AppSharedPreferences.getDataHoraEvento());
        db.getLogAcessoDao().insert(log);
    }

    private static List<Boolean> transmitidas(DaoSession db) {
        return db.getColetaSequencialDao().loadAll().stream().map(ColetaSequencial::getTransmitido).collect(Collectors.toList());
    }

    private static List<String> valores(String tipo, String campo) {
        // Keeps only the received objects that carry the field, and reads values as text, so 9001
        // comes back as "9001".
        return api.received(tipo).stream().filter(o -> o.has(campo))
                .map(o -> o.get(campo).getAsString()).collect(Collectors.toList());
    }
}
