/*
 * Read-only holder of one sector summary, with fifteen fields and getters but no setters or
 * constructor, so values can only be set reflectively. Any key absent from the input leaves Long
 * and String fields null and numbers at 0.
 */
package br.com.jalrerix.lix.data.response;

/**
 * Sector summary as read by Gson from the API; SetorResumeMapper turns it into a SetorResume.
 */
public class SetorResumeResponse {

    private Long codigoSetor;
    private String codigoExterno;
    private double kmPrevisto;
    private double kmRealizado;
    private double completude;
    private int segmentos;
    private int segmentosRealizados;
    private double cargaColetada;
    private int totalCircuitos;
    private int pontos;
    private int pontosRealizados;
    /**
     * With name-based reading, a field name is the key it fills from, so renaming rota_id or any
     * other field changes which input key it takes.
     */
    private Long rota_id;
    private String duracao;
    private String ultimaAtualizacao;
    private String motorista;

    public Long getCodigoSetor() {
        return codigoSetor;
    }

    public String getCodigoExterno() {
        return codigoExterno;
    }

    public double getKmPrevisto() {
        return kmPrevisto;
    }

    public double getKmRealizado() {
        return kmRealizado;
    }

    public double getCompletude() {
        return completude;
    }

    public int getSegmentos() {
        return segmentos;
    }

    public int getSegmentosRealizados() {
        return segmentosRealizados;
    }

    public double getCargaColetada() {
        return cargaColetada;
    }

    public int getTotalCircuitos() {
        return totalCircuitos;
    }

    public int getPontos() {
        return pontos;
    }

    public int getPontosRealizados() {
        return pontosRealizados;
    }

    public Long getRota_id() {
        return rota_id;
    }

    public String getDuracao() {
        return duracao;
    }

    public String getUltimaAtualizacao() {
        return ultimaAtualizacao;
    }

    public String getMotorista() {
        return motorista;
    }
}
