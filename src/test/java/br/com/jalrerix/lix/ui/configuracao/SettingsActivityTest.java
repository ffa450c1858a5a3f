/*
 * Tests that the company and city chosen on SettingsActivity reach the login screen's label, the
 * stored preferences, an access log and the endpoint a later login uses. Settings is opened
 * through LoginActivity's settings button, so it gets the Intent that screen builds.
 */
package br.com.jalrerix.lix.ui.configuracao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.jalrerix.lix.AppTest;
import br.com.jalrerix.lix.R;
import br.com.jalrerix.lix.aplication.MyApplication;
import br.com.jalrerix.lix.data.model.LogAcesso;
import br.com.jalrerix.lix.data.source.local.AppSharedPreferences;
import br.com.jalrerix.lix.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SettingsActivityTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void escolheEmpresaECidadeQueOLoginMostraEUsa() {
        // Company 1 and city 2 are indexes into the lists checked below: Empresa Beta and
        // DESENVOLVIMENTO.
        AppSharedPreferences.setEmpresa(app, 1);
        AppSharedPreferences.setCidade(app, 2);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("Empresa Beta - DESENVOLVIMENTO", texto(login.getWindow().getDecorView(), R.id.empresa_cidade));
        // Drops the activities started during setup, so the next one read is the one the settings
        // button starts.
        shadowOf(login).clearNextStartedActivities();
        login.findViewById(R.id.settings_login).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

        SettingsActivity tela = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // setup() lays the screen out and idles: the automatic selection event, which the screen skips, is past.
        Spinner empresas = tela.findViewById(R.id.empresa_spinner);
        Spinner cidades = tela.findViewById(R.id.cidade_spinner);
        assertEquals(Arrays.asList("Empresa Alfa", "Empresa Beta", "Empresa Gama"), nomes(empresas));
        // The screen opens on the stored indexes, so company 1 shows Empresa Beta.
        assertEquals("Empresa Beta", texto(empresas));
        assertEquals(Arrays.asList("Local", "Piloto", "DESENVOLVIMENTO"), nomes(cidades));
        assertEquals("DESENVOLVIMENTO", texto(cidades));

        empresas.setSelection(0);
        // Choosing company 0 reloads the city list; the wait ends once it holds Empresa Alfa's 6
        // cities.
        esperar(() -> cidades.getCount() == 6);
        assertEquals("Jales", nomes(cidades).get(3));
        cidades.setSelection(3);
        esperar(() -> true);
        assertEquals("Jales", texto(cidades));
        tela.findViewById(R.id.confirm_settings_button).performClick();

        // Confirming stores the indexes 0 and 3, not the names.
        assertEquals(0, AppSharedPreferences.getEmpresa(app));
        assertEquals(3, AppSharedPreferences.getCidade(app));
        List<LogAcesso> logs = MyApplication.getDaoSession().getLogAcessoDao().loadAll();
        // Confirming writes one access log whose login is 'Não Logado', then finishes the screen.
        assertEquals(1, logs.size());
        assertEquals("Não Logado", logs.get(0).getLogin());
        assertTrue(tela.isFinishing());

        Activity outro = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("Empresa Alfa - Jales", texto(outro.getWindow().getDecorView(), R.id.empresa_cidade));
        assertNotNull(logar("gestor", "123"));
        // The endpoint follows the new choice, ending in /lix_alfa_jales/api/, and a login against
        // it succeeds.
        assertTrue(AppSharedPreferences.getEndpoint(app).endsWith("/lix_alfa_jales/api/"));
    }

    /**
     * Text of the selected row, which must be a TextView.
     */
    private static String texto(Spinner spinner) {
        return ((TextView) spinner.getSelectedView()).getText().toString();
    }

    /**
     * Items as strings, in position order from 0.
     */
    private static List<String> nomes(Spinner spinner) {
        List<String> nomes = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            nomes.add(spinner.getItemAtPosition(i).toString());
        }
        return nomes;
    }
}
