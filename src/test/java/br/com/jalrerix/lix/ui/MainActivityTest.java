/*
 * Robolectric tests of MainActivity that start it with the Intent returned by logar, then read the
 * outcome from the DAO session, shared preferences, the view tree, local broadcasts, started
 * services, log output, toasts and the requests recorded by api. The first test stores no route
 * date and checks what the screen does then: it writes today's date, empties SetorResume, shows
 * the sector cards with the empty-list notice, starts LogService and sends an access log. The
 * other tests cover the fiscal's filtered download, launches with no profile extra while the
 * screens stop or close, and a refused token.
 */
package br.com.jalrerix.lix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import br.com.jalrerix.lix.AppTest;
import br.com.jalrerix.lix.R;
import br.com.jalrerix.lix.aplication.MyApplication;
import br.com.jalrerix.lix.data.model.SetorResume;
import br.com.jalrerix.lix.data.model.SetorResumeDao;
import br.com.jalrerix.lix.data.source.local.AppSharedPreferences;
import br.com.jalrerix.lix.service.LogService;
import br.com.jalrerix.lix.ui.setor.SetorCardFragment;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    /**
     * Application Robolectric runs the tests in, shared by the broadcast manager, the shadows and
     * the preference calls.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void guardaDataDeHojeRegistraAcessoSubstituiSetoresEMostraCards() {
        // logar returns the Intent the login screen started, so MainActivity gets the same extras
        // a real login passes.
        Intent intent = logar("gestor", "123");
        // A sector with a marker code is stored before launch, so the count of 0 below proves the
        // screen deleted old sectors, not merely that it added none.
        SetorResume antigo = new SetorResume();
        antigo.setCodigoExterno("ANTIGO");
        MyApplication.getDaoSession().getSetorResumeDao().insert(antigo);
        List<Intent> avisos = new ArrayList<>();
        // Every broadcast with MainActivity.ACTION_BROADCAST is collected, and the arrival of the
        // first one is what the test waits for before asserting.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent aviso) {
                avisos.add(aviso);
            }
        }, new IntentFilter(MainActivity.ACTION_BROADCAST));

        // Counts the logacesso requests already received, so the new log is found at index
        // enviados; with 2 earlier requests, for example, it is get(2).
        int enviados = api.received("logacesso").size();
        MainActivity tela = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        esperar(() -> !avisos.isEmpty());

        // No route date was stored, so the screen must have written AppSharedPreferences.getData()
        // there.
        assertEquals(AppSharedPreferences.getData(), AppSharedPreferences.getDateRoute(app));
        assertEquals(0, MyApplication.getDaoSession().getSetorResumeDao().count());
        assertTrue(fragmento(tela) instanceof SetorCardFragment);
        assertEquals(View.VISIBLE, tela.findViewById(R.id.lista_vazia).getVisibility());
        // getNextStartedService hands back started services in order, so LogService must be the
        // first one this screen starts.
        assertEquals(LogService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The access log is sent asynchronously, so the test waits for the count to grow past
        // enviados before reading it.
        esperar(() -> api.received("logacesso").size() > enviados);
        JsonObject log = api.received("logacesso").get(enviados);
        assertEquals("gestor", log.get("login").getAsString());
        // gestor_id 1 is the id the gestor login stores, as LoginActivityTest checks through
        // getIdGestor.
        assertEquals(1, log.get("gestor_id").getAsLong());
        assertEquals("1.3.3", log.get("versao").getAsString());
    }

    @Test
    public void fiscalBaixaSoOsSetoresQueFiscaliza() {
        Intent intent = logar("fiscal", "123");
        // Stores DATA as the route date before launch, so the screen takes the download path
        // rather than the first-run path checked in the test above.
        AppSharedPreferences.setDateRoute(app, DATA);
        MainActivity tela = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        esperar(() -> fragmento(tela) != null);

        List<String> codigos = new ArrayList<>();
        // Ordering by CodigoExterno makes the result comparable as one string whatever the insert
        // order.
        for (SetorResume setor : MyApplication.getDaoSession().getSetorResumeDao().queryBuilder()
                .orderAsc(SetorResumeDao.Properties.CodigoExterno).list()) {
            codigos.add(setor.getCodigoExterno());
        }
        // The fiscal gets only S01 and S03; a launch as gestor stores 3 sectors (see the next
        // test).
        assertEquals("[S01, S03]", codigos.toString());
    }

    @Test
    public void semPerfilBaixaComoGestorMesmoComATelaDeixadaDuranteODownload() {
        // Only the state the login stored is used; the returned Intent is dropped, and semPerfil
        // carries no PERFIL extra.
        logar("gestor", "123");
        AppSharedPreferences.setDateRoute(app, DATA);
        Intent semPerfil = new Intent(app, MainActivity.class).putExtra("ORIGEM", "notificacao");
        // Baseline of 'Setores carregados' lines, so the wait below needs exactly two more, one
        // for each screen.
        long antes = carregados();

        // The answers wait until both screens are left: one stopped, one closed.
        MyApplication.getQueue().stop();
        ActivityController<MainActivity> parada = Robolectric.buildActivity(MainActivity.class, semPerfil).setup().pause().stop();
        Robolectric.buildActivity(MainActivity.class, semPerfil).setup().pause().stop().destroy();
        // Restarting the queue only after both launches means the answers reach a stopped activity
        // and a destroyed one; without the stop they could arrive while the screens are still
        // resumed.
        MyApplication.getQueue().start();
        // Two more log lines means both screens handled their answers, the destroyed one included.
        esperar(() -> carregados() == antes + 2);

        // The stopped screen still shows its cards, so the answer is applied after onStop.
        assertTrue(fragmento(parada.get()) instanceof SetorCardFragment);
        // 3 sectors, against the fiscal's 2, shows that a launch without a profile downloads as
        // gestor.
        assertEquals(3, MyApplication.getDaoSession().getSetorResumeDao().count());
    }

    /**
     * Counts ShadowLog entries with tag MainActivity whose message contains 'Setores carregados';
     * entries pile up within a test, so only the difference from a baseline means anything.
     */
    private static long carregados() {
        return ShadowLog.getLogsForTag("MainActivity").stream().filter(l -> l.msg.contains("Setores carregados")).count();
    }

    @Test
    public void tokenVencidoMostraARecusaDoServidor() {
        Intent intent = logar("gestor", "123");
        // Replaces the token the login stored with one the API refuses.
        AppSharedPreferences.setToken(app, "Bearer vencido");
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        esperar(() -> ShadowToast.getLatestToast() != null);

        // The toast carries the server's refusal text.
        assertEquals("Token inválido.", ShadowToast.getTextOfLatestToast());
    }
}
