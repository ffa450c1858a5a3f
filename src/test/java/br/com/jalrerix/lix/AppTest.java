package br.com.jalrerix.lix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import br.com.jalrerix.lix.ui.login.LoginActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubapi.ApiServer;

/** Shared by the tests: the API replacement on the port of R.string.host, and waiting on the main Looper. */
@RunWith(RobolectricTestRunner.class)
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
}
