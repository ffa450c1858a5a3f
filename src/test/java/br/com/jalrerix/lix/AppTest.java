package br.com.jalrerix.lix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.jalrerix.lix.data.source.local.AppSharedPreferences;
import br.com.jalrerix.lix.ui.MainActivity;
import br.com.jalrerix.lix.ui.circuito.CircuitoCardFragment;
import br.com.jalrerix.lix.ui.login.LoginActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubapi.ApiServer;

/**
 * Shared by the tests: the API replacement on the port of R.string.host, and waiting on the main Looper.
 * One graphics mode for all, so that they share one sandbox and its server (native: marker icons are read by pixel).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    /** The route date of the API replacement's data. */
    protected static final String DATA = "2026-12-10";
    protected static ApiServer api;

    @Before
    public void iniciaApi() {
        if (api == null) {
            api = ApiServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.host)).getPort());
        }
    }

    /** Idles the main Looper until the condition holds, failing after 20 s. */
    protected static void esperar(BooleanSupplier condicao) {
        long limite = System.currentTimeMillis() + 20000;
        while (!condicao.getAsBoolean()) {
            if (System.currentTimeMillis() > limite) {
                fail("condição não atingida a tempo");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen; returns the intent it started, or null after a toast. */
    protected static Intent logar(String login, String senha) {
        Activity tela = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(tela).clearNextStartedActivities();
        ((EditText) tela.findViewById(R.id.username)).setText(login);
        ((EditText) tela.findViewById(R.id.password)).setText(senha);
        tela.findViewById(R.id.login_button).performClick();
        esperar(() -> shadowOf(tela).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(tela).getNextStartedActivity();
    }

    /** The main screen of a manager on the data's route date, once its sectors are shown. */
    protected static MainActivity telaDeSetores() {
        Intent intent = logar("gestor", "123");
        AppSharedPreferences.setDateRoute(RuntimeEnvironment.getApplication(), DATA);
        MainActivity tela = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        esperar(() -> fragmento(tela) != null
                && ((RecyclerView) tela.findViewById(R.id.my_recycler_view)).findViewHolderForAdapterPosition(0) != null);
        return tela;
    }

    /** Taps the sector at that position and waits for its circuit cards. */
    protected static MainActivity telaDeCircuitos(MainActivity tela, int setor) {
        RecyclerView lista = tela.findViewById(R.id.my_recycler_view);
        lista.findViewHolderForAdapterPosition(setor).itemView.performClick();
        esperar(() -> {
            View vista = fragmento(tela) instanceof CircuitoCardFragment ? fragmento(tela).getView() : null;
            RecyclerView circuitos = vista == null ? null : (RecyclerView) vista.findViewById(R.id.my_recycler_view);
            return circuitos != null && circuitos.getAdapter() != null
                    && (circuitos.getAdapter().getItemCount() == 0 || circuitos.findViewHolderForAdapterPosition(0) != null);
        });
        return tela;
    }

    protected static Fragment fragmento(MainActivity tela) {
        return tela.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }
}
