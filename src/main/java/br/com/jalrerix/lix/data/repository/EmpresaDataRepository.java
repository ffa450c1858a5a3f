/*
 * Builds a fixed list of three companies on every call, each with cities whose webservice URL is
 * the host string resource followed by a per-city path ending in api/. The order of entries
 * matters: the company index kept in preferences selects an entry here, and CidadeDataRepository
 * then selects a city by its own stored index. Reordering or inserting entries therefore changes
 * what already-saved selections point to.
 */
package br.com.jalrerix.lix.data.repository;

import android.content.Context;

import br.com.jalrerix.lix.R;
import br.com.jalrerix.lix.data.model.Cidade;
import br.com.jalrerix.lix.data.model.Empresa;
import br.com.jalrerix.lix.data.source.local.AppSharedPreferences;

import java.util.ArrayList;

public class EmpresaDataRepository {

    public ArrayList<Empresa> getEmpresas(Context context) {

        // Each URL is this prefix concatenated directly with a relative path and no separator
        // inserted, e.g. host H gives H + "lix_gama_petropolis/api/" for Petropolis.
        String urlBase = context.getString(R.string.host);

        ArrayList<Empresa> empresas = new ArrayList<>();

        Empresa empresa = new Empresa();
        empresa.setNome("Empresa Alfa");
        ArrayList<Cidade> cidades = new ArrayList<>();
        cidades.add(new Cidade("Andradina", urlBase + "lix_alfa_andradina/api/"));
        cidades.add(new Cidade("Camanducaia", urlBase + "lix_alfa_camanducaia/api/"));
        cidades.add(new Cidade("Diamantina", urlBase + "lix_alfa_diamantina/api/"));
        cidades.add(new Cidade("Jales", urlBase + "lix_alfa_jales/api/"));
        cidades.add(new Cidade("São Manuel", urlBase + "lix_alfa_sao_manuel/api/"));
        cidades.add(new Cidade("Santa Cruz do Rio Pardo", urlBase + "lix_alfa_santa_cruz_rio_pardo/api/"));
        empresa.setCidades(cidades);
        empresas.add(empresa);

        // The empresa and cidades variables get fresh objects instead of being cleared, because
        // the previous ones are already held by the list.
        empresa = new Empresa();
        empresa.setNome("Empresa Beta");
        cidades = new ArrayList<>();
        cidades.add(new Cidade("Local", urlBase + "lix/api/"));
        cidades.add(new Cidade("Piloto", urlBase + "lix_piloto/api/"));
        cidades.add(new Cidade("DESENVOLVIMENTO", urlBase + "lix_piloto_desenv/api/"));
        empresa.setCidades(cidades);
        empresas.add(empresa);

        empresa = new Empresa();
        empresa.setNome("Empresa Gama");
        cidades = new ArrayList<>();
        cidades.add(new Cidade("Petropolis", urlBase + "lix_gama_petropolis/api/"));
        empresa.setCidades(cidades);
        empresas.add(empresa);

        return empresas;

    }


    /**
     * Rebuilds the whole list and picks the stored company index; only 0, 1 and 2 are valid.
     */
    public Empresa getEmpresaSelecionada(Context context) {

        return getEmpresas(context).get(AppSharedPreferences.getEmpresa(context));
    }

}
