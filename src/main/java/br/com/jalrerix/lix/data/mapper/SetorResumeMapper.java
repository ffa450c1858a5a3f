/*
 * Copies each field of a SetorResumeResponse into a new SetorResume entity so the server data can
 * be kept or shown locally.
 */
package br.com.jalrerix.lix.data.mapper;

import br.com.jalrerix.lix.data.model.SetorResume;
import br.com.jalrerix.lix.data.response.SetorResumeResponse;

public class SetorResumeMapper {

    /**
     * Converte um setor response para um setor model.
     */
    public static SetorResume responseToModel(SetorResumeResponse response) {

        // A null response throws NullPointerException at the first getter below, before anything
        // is returned.
        SetorResume model = new SetorResume();

        // The local primary key is left unset; identifiers from the response go only into the
        // codigo fields below.
        model.setId(null);
        model.setCodigoSetor(response.getCodigoSetor());
        model.setCodigoExterno(response.getCodigoExterno());
        model.setKmPrevisto(response.getKmPrevisto());
        model.setKmRealizado(response.getKmRealizado());
        model.setCompletude(response.getCompletude());
        model.setSegmentos(response.getSegmentos());
        model.setSegmentosRealizados(response.getSegmentosRealizados());
        model.setCargaColetada(response.getCargaColetada());
        model.setTotalCircuitos(response.getTotalCircuitos());
        // The names differ here: the response's pontos counts become the model's coletas counts.
        model.setColetas(response.getPontos());
        model.setColetasRealizadas(response.getPontosRealizados());
        model.setRota_id(response.getRota_id());
        model.setDuracao(response.getDuracao());
        model.setUltimaAtualizacao(response.getUltimaAtualizacao());
        model.setMotorista(response.getMotorista());
        return model;
    }
}
