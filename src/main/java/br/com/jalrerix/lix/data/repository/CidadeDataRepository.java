/*
 * Resolves the selected city by taking the company at the stored company index, then that
 * company's city at the stored city index.
 */
package br.com.jalrerix.lix.data.repository;

import android.content.Context;

import br.com.jalrerix.lix.data.model.Cidade;
import br.com.jalrerix.lix.data.model.Empresa;
import br.com.jalrerix.lix.data.source.local.AppSharedPreferences;

public class CidadeDataRepository {

    public Cidade getCidadeSelecionada(Context context) {

        EmpresaDataRepository empresaDataRepository = new EmpresaDataRepository();
        Empresa empresa = empresaDataRepository.getEmpresas(context).get(AppSharedPreferences.getEmpresa(context));

        // Both indexes come from preferences, so a stored value outside the current list bounds
        // makes get throw IndexOutOfBoundsException.
        return empresa.getCidades().get(AppSharedPreferences.getCidade(context));
    }


}
