/*
 * Robolectric tests of LoginActivity covering the first start (database file, company and city
 * label, location permission request), the result of each login answer, the field checks and the
 * remember option, and the permission rationale and denial flows. Logins go through logar, which
 * returns the started Intent, or null when the login is refused. Refusals show up as toasts, and
 * AppSharedPreferences holds the stored token, ids and password.
 */
package br.com.jalrerix.lix.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import br.com.jalrerix.lix.AppTest;
import br.com.jalrerix.lix.R;
import br.com.jalrerix.lix.aplication.MyApplication;
import br.com.jalrerix.lix.data.model.SetorResume;
import br.com.jalrerix.lix.data.source.local.AppSharedPreferences;
import br.com.jalrerix.lix.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void iniciaComBancoEMostraEmpresaECidadeEscolhidas() {
        LoginActivity tela = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // Starting the screen creates the gestor_lix-db database file.
        assertTrue(app.getDatabasePath("gestor_lix-db").exists());
        // With no choice stored, the label shows company Alfa with city Andradina.
        assertEquals("Empresa Alfa - Andradina", texto(tela.getWindow().getDecorView(), R.id.empresa_cidade));
        // With no rationale needed, the screen asks for fine location at start; the last test
        // shows the other case.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(tela).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void gestorLimpaTabelasEGuardaTokenEEntraComoGestor() {
        // A stored sector lets the count of 0 below prove that the login clears the tables.
        MyApplication.getDaoSession().getSetorResumeDao().insert(new SetorResume());

        Intent main = logar("gestor", "123");

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("GESTOR", main.getStringExtra("PERFIL"));
        assertEquals(1, AppSharedPreferences.getIdGestor(app));
        // The token is stored with a 'Bearer ' prefix followed by word characters.
        assertTrue(AppSharedPreferences.getToken(app).matches("Bearer \\w+"));
        assertEquals(0, MyApplication.getDaoSession().getSetorResumeDao().count());
    }

    @Test
    public void fiscalEntraComoFiscal() {
        Intent main = logar("fiscal", "123");

        assertEquals("FISCAL", main.getStringExtra("PERFIL"));
        // A fiscal login stores fiscal id 7 and leaves the gestor id at 0.
        assertEquals(7, AppSharedPreferences.getIdFiscal(app));
        assertEquals(0, AppSharedPreferences.getIdGestor(app));
    }

    @Test
    public void recusasMostramSuasMensagens() {
        // motorista with the right password is refused with 'Não autorizado.' and no screen is
        // started.
        assertNull(logar("motorista", "123"));
        assertEquals("Não autorizado.", ShadowToast.getTextOfLatestToast());

        // Reset so each assertion reads only the toast from its own login.
        ShadowToast.reset();
        assertNull(logar("gestor", "errada"));
        assertEquals("Usuário ou senha inválidos.", ShadowToast.getTextOfLatestToast());

        // A city whose base is down answers status 500: the connection message, not the server's.
        ShadowToast.reset();
        AppSharedPreferences.setEmpresa(app, 1);
        AppSharedPreferences.setCidade(app, 2);
        assertNull(logar("gestor", "123"));
        assertEquals("Erro ao tentar se conectar ao servidor. Tente novamente.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void camposVaziosNaoEnviamELembrarPreencheDeNovo() {
        LoginActivity tela = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The username is checked first, so an empty form reports only the login.
        tela.findViewById(R.id.login_button).performClick();
        assertEquals("Login não pode estar vazio.", ShadowToast.getTextOfLatestToast());

        ((EditText) tela.findViewById(R.id.username)).setText("gestor");
        ((CheckBox) tela.findViewById(R.id.remember)).setChecked(true);
        tela.findViewById(R.id.login_button).performClick();
        assertEquals("Senha não pode estar vazia.", ShadowToast.getTextOfLatestToast());

        ((EditText) tela.findViewById(R.id.password)).setText(" 123 ");
        // Drops earlier started activities, so the wait ends only on the one this click starts.
        shadowOf(tela).clearNextStartedActivities();
        tela.findViewById(R.id.login_button).performClick();
        esperar(() -> shadowOf(tela).peekNextStartedActivity() != null);

        // A new screen restores the remembered login, password and check state.
        LoginActivity outra = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(((CheckBox) outra.findViewById(R.id.remember)).isChecked());
        assertEquals("gestor", texto(outra.getWindow().getDecorView(), R.id.username));
        // The password typed as ' 123 ' comes back as '123', trimmed.
        assertEquals("123", texto(outra.getWindow().getDecorView(), R.id.password));

        // Turning remember off drops the stored password.
        ((CheckBox) outra.findViewById(R.id.remember)).setChecked(false);
        outra.findViewById(R.id.login_button).performClick();
        // The password is cleared at click time, before the login answer arrives.
        assertEquals("", AppSharedPreferences.getSenha(app));
        esperar(() -> shadowOf(outra).peekNextStartedActivity() != null);
    }

    @Test
    public void permissaoExplicadaQuandoJaNegadaEConfiguracoesQuandoNegadaDeNovo() {
        String permissao = Manifest.permission.ACCESS_FINE_LOCATION;
        // With the rationale flag set, the screen shows the rationale at start instead of
        // requesting.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permissao, true);
        LoginActivity tela = Robolectric.buildActivity(LoginActivity.class).setup().get();
        esperar(() -> true);
        assertNull(shadowOf(tela).getLastRequestedPermission());

        achar(tela.getWindow().getDecorView(), app.getString(R.string.permission_rationale));
        achar(tela.getWindow().getDecorView(), app.getString(R.string.ok)).performClick();
        // Clicking OK on the rationale requests the permission with code 34.
        assertEquals(34, shadowOf(tela).getLastRequestedPermission().requestCode);

        LoginActivity outra = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Result code 34 with DENIED leads the screen to show the denied explanation.
        outra.onRequestPermissionsResult(34, new String[]{permissao}, new int[]{PackageManager.PERMISSION_DENIED});
        esperar(() -> true);
        achar(outra.getWindow().getDecorView(), app.getString(R.string.permission_denied_explanation));
    }

    /** The view showing that text (fails when none does). */
    static View achar(View raiz, String texto) {
        // Fails with 'sem' and the text when no view matches.
        View achada = procurar(raiz, texto);
        assertNotNull("sem " + texto, achada);
        return achada;
    }

    /**
     * Depth-first search: the view itself matches if it is a TextView whose text equals the target
     * ignoring case; otherwise each child of a ViewGroup is searched in order. Non-group views
     * skip the loop, and null means nothing matched.
     */
    private static View procurar(View view, String texto) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(texto)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View achada = procurar(((ViewGroup) view).getChildAt(i), texto);
            if (achada != null) {
                return achada;
            }
        }
        return null;
    }
}
