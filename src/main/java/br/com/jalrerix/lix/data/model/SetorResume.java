/*
 * Plain holder for one sector summary, sixteen fields in all: ids, distances, completion, segment,
 * circuit and collection counts, collected load and text fields. It has no logic, and values enter
 * through the full constructor or through setters. SetorResumeResponse carries the same values
 * except id. It names the two collection counts pontos and pontosRealizados, where this class has
 * coletas and coletasRealizadas.
 */
package br.com.jalrerix.lix.data.model;

/**
 * Entity mapped to table "SETOR_RESUME".
 */
public class SetorResume {

    /**
     * id is separate from codigoSetor and rota_id, both nullable Longs; no link between them is
     * enforced here.
     */
    private Long id;
    private Long rota_id;
    private Long codigoSetor;
    private String codigoExterno;
    /**
     * Distances and completude are doubles with no range or unit checked, so completude holds
     * whatever scale is passed in.
     */
    private double kmPrevisto;
    private double kmRealizado;
    private double completude;
    private int segmentos;
    private int segmentosRealizados;
    private double cargaColetada;
    /**
     * totalCircuitos is an int stored as given; it is not derived from segmentos or coletas.
     */
    private int totalCircuitos;
    private int coletas;
    private int coletasRealizadas;
    /**
     * duracao and ultimaAtualizacao are kept as text and never parsed in this class.
     */
    private String duracao;
    private String ultimaAtualizacao;
    private String motorista;

    public SetorResume() {
    }

    /**
     * Sixteen positional arguments with long runs of one type: kmPrevisto through completude are
     * doubles, segmentos and segmentosRealizados are ints, and the last three are Strings. A
     * swapped pair still compiles and silently lands in the wrong fields.
     */
    public SetorResume(Long id, Long rota_id, Long codigoSetor, String codigoExterno, double kmPrevisto, double kmRealizado, double completude, int segmentos, int segmentosRealizados, double cargaColetada, int totalCircuitos, int coletas, int coletasRealizadas, String duracao, String ultimaAtualizacao, String motorista) {
        this.id = id;
        this.rota_id = rota_id;
        this.codigoSetor = codigoSetor;
        this.codigoExterno = codigoExterno;
        this.kmPrevisto = kmPrevisto;
        this.kmRealizado = kmRealizado;
        this.completude = completude;
        this.segmentos = segmentos;
        this.segmentosRealizados = segmentosRealizados;
        this.cargaColetada = cargaColetada;
        this.totalCircuitos = totalCircuitos;
        this.coletas = coletas;
        this.coletasRealizadas = coletasRealizadas;
        this.duracao = duracao;
        this.ultimaAtualizacao = ultimaAtualizacao;
        this.motorista = motorista;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRota_id() {
        return rota_id;
    }

    public void setRota_id(Long rota_id) {
        this.rota_id = rota_id;
    }

    public Long getCodigoSetor() {
        return codigoSetor;
    }

    public void setCodigoSetor(Long codigoSetor) {
        this.codigoSetor = codigoSetor;
    }

    public String getCodigoExterno() {
        return codigoExterno;
    }

    public void setCodigoExterno(String codigoExterno) {
        this.codigoExterno = codigoExterno;
    }

    public double getKmPrevisto() {
        return kmPrevisto;
    }

    public void setKmPrevisto(double kmPrevisto) {
        this.kmPrevisto = kmPrevisto;
    }

    public double getKmRealizado() {
        return kmRealizado;
    }

    public void setKmRealizado(double kmRealizado) {
        this.kmRealizado = kmRealizado;
    }

    public double getCompletude() {
        return completude;
    }

    public void setCompletude(double completude) {
        this.completude = completude;
    }

    public int getSegmentos() {
        return segmentos;
    }

    public void setSegmentos(int segmentos) {
        this.segmentos = segmentos;
    }

    public int getSegmentosRealizados() {
        return segmentosRealizados;
    }

    public void setSegmentosRealizados(int segmentosRealizados) {
        this.segmentosRealizados = segmentosRealizados;
    }

    public double getCargaColetada() {
        return cargaColetada;
    }

    public void setCargaColetada(double cargaColetada) {
        this.cargaColetada = cargaColetada;
    }

    public int getTotalCircuitos() {
        return totalCircuitos;
    }

    public void setTotalCircuitos(int totalCircuitos) {
        this.totalCircuitos = totalCircuitos;
    }

    public int getColetas() {
        return coletas;
    }

    public void setColetas(int coletas) {
        this.coletas = coletas;
    }

    public int getColetasRealizadas() {
        return coletasRealizadas;
    }

    public void setColetasRealizadas(int coletasRealizadas) {
        this.coletasRealizadas = coletasRealizadas;
    }

    public String getDuracao() {
        return duracao;
    }

    public void setDuracao(String duracao) {
        this.duracao = duracao;
    }

    public String getUltimaAtualizacao() {
        return ultimaAtualizacao;
    }

    public void setUltimaAtualizacao(String ultimaAtualizacao) {
        this.ultimaAtualizacao = ultimaAtualizacao;
    }

    public String getMotorista() {
        return motorista;
    }

    public void setMotorista(String motorista) {
        this.motorista = motorista;
    }
}
