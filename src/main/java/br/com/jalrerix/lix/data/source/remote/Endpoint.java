/*
 * Builds full request URLs by appending fixed relative paths to the webservice base URL stored in
 * preferences. Only AUTENTICACAO looks up the currently selected city and writes its webservice
 * URL into preferences before reading it back. Every other method just reads the stored value. So
 * after a company or city is chosen, the authentication URL must be built first, or the other URLs
 * keep pointing at the previously stored city.
 */
package br.com.jalrerix.lix.data.source.remote;

import android.content.Context;

import br.com.jalrerix.lix.data.model.Cidade;
import br.com.jalrerix.lix.data.repository.CidadeDataRepository;
import br.com.jalrerix.lix.data.source.local.AppSharedPreferences;

public class Endpoint {

    /**
     * Paths are appended verbatim with no separator, so they rely on the stored base ending in
     * api/, as every URL built in EmpresaDataRepository does.
     */
    private static final String AUTENTICACAO = "autenticacao";
    private static final String ROTA = "rota";
    private static final String RASTREAMENTO = "rastreamento/";
    private static final String RASTREAMENTO_LIGTH = "rastreamento/ligth/";
    private static final String COLETA_SEQUENCIAL = "coletasequencial/rotaid/circuito/";
    private static final String COLETA_ATERRO = "coletaaterro/";
    private static final String SETOR_RESUME = "rotaplanejada/v2/setor/resume/";
    private static final String PERCURSO = "percurso/";
    private static final String SEQUENCIAL = "sequencial/";
    private static final String SEQUENCIAL_COLETADO = "sequencial/coletado/";
    private static final String CIRCUITO_RESUME = "rotaplanejada/v2/circuito/resume/";
    private static final String LOG_ACESSO = "logacesso/";

    /**
     * Side effect: overwrites the stored endpoint. For example, with company index 2 and city
     * index 0 stored, the base becomes host + "lix_gama_petropolis/api/" and this returns that
     * plus "autenticacao".
     */
    public static String AUTENTICACAO(Context context) {
        CidadeDataRepository cidadeDataRepository = new CidadeDataRepository();
        Cidade cidade = cidadeDataRepository.getCidadeSelecionada(context);

        AppSharedPreferences.setEndpoint(context, cidade.getWebservice());

        return AppSharedPreferences.getEndpoint(context) + AUTENTICACAO;
    }

    /**
     * Reads only the stored base, so it reflects whichever city AUTENTICACAO last saved; the
     * methods below work the same way.
     */
    public static String ROTA(Context context) {
        return AppSharedPreferences.getEndpoint(context) + ROTA;
    }

    public static String RASTREAMENTO(Context context) {
        return AppSharedPreferences.getEndpoint(context) + RASTREAMENTO;
    }

    public static String RASTREAMENTO_LIGTH(Context context) {
        return AppSharedPreferences.getEndpoint(context) + RASTREAMENTO_LIGTH;
    }

    public static String COLETA_SEQUENCIAL(Context context) {
        return AppSharedPreferences.getEndpoint(context) + COLETA_SEQUENCIAL;
    }

    public static String COLETA_ATERRO(Context context) {
        return AppSharedPreferences.getEndpoint(context) + COLETA_ATERRO;
    }

    public static String SETOR_RESUME(Context context) {
        return AppSharedPreferences.getEndpoint(context) + SETOR_RESUME;
    }

    public static String PERCURSO(Context context) {
        return AppSharedPreferences.getEndpoint(context) + PERCURSO;
    }

    public static String SEQUENCIAL(Context context) {
        return AppSharedPreferences.getEndpoint(context) + SEQUENCIAL;
    }

    public static String SEQUENCIAL_COLETADO(Context context) {
        return AppSharedPreferences.getEndpoint(context) + SEQUENCIAL_COLETADO;
    }

    public static String CIRCUITO_RESUME(Context context) {
        return AppSharedPreferences.getEndpoint(context) + CIRCUITO_RESUME;
    }

    public static String LOG_ACESSO(Context context) {
        return AppSharedPreferences.getEndpoint(context) + LOG_ACESSO;
    }

}
