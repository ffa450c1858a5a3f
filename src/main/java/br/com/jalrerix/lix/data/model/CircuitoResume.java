/*
 * Carries a per-circuit summary as mutable fields. These are keys for the row, circuit and sector,
 * an external code, planned and done kilometres, completude, total and done segment counts,
 * collected load, duration, trip number, and start and end coordinates. Several text fields hold
 * dates, odometer readings, the last update and the driver. Nothing here computes one field from
 * another; every value is stored exactly as passed to the constructor or a setter.
 */
package br.com.jalrerix.lix.data.model;

/**
 * Entity mapped to table "CIRCUITO_RESUME".
 */
public class CircuitoResume {

    /**
     * id, codigoCircuito and codigoSetor are boxed Longs and may be null; every other numeric
     * field is primitive and reads 0 or 0.0 when never set.
     */
    private Long id;
    private Long codigoCircuito;
    private Long codigoSetor;
    private String codigoExterno;
    private double kmPrevisto;
    private double kmRealizado;
    /**
     * Stored as given and never recomputed from segmentos and segmentosRealizados, so changing
     * those counts later leaves completude unchanged.
     */
    private double completude;
    private int segmentos;
    private int segmentosRealizados;
    private double cargaColetada;
    /**
     * duracao, the two dates, the odometer readings and ultimaAtualizacao are kept as text with no
     * parsing or format check, so their format is whatever the writer chose.
     */
    private String duracao;
    private int viagem;
    private double latinicial;
    private double loninicial;
    private double latfinal;
    private double lonfinal;
    private String dataInicio;
    private String dataFim;
    /**
     * kmInicioColeta and kmFimColeta are Strings, unlike the double kmPrevisto and kmRealizado, so
     * arithmetic on them needs parsing first, and Double.parseDouble throws on text that is not a
     * number.
     */
    private String kmInicioColeta;
    private String kmFimColeta;
    private String ultimaAtualizacao;
    private String motorista;

    /**
     * Leaves every reference field null and every primitive at zero, so a summary built this way
     * reports 0 km and 0 segments until setters run.
     */
    public CircuitoResume() {
    }

    /**
     * Takes all 22 fields in declaration order. Runs of same-typed parameters mean a swapped
     * argument compiles and lands in the wrong field. Examples are kmPrevisto, kmRealizado and
     * completude, or the six trailing Strings. Passing kmRealizado first, for instance, makes
     * getKmPrevisto() return the done distance.
     */
    public CircuitoResume(Long id, Long codigoCircuito, Long codigoSetor, String codigoExterno, double kmPrevisto, double kmRealizado, double completude, int segmentos, int segmentosRealizados, double cargaColetada, String duracao, int viagem, double latinicial, double loninicial, double latfinal, double lonfinal, String dataInicio, String dataFim, String kmInicioColeta, String kmFimColeta, String ultimaAtualizacao, String motorista) {
        this.id = id;
        this.codigoCircuito = codigoCircuito;
        this.codigoSetor = codigoSetor;
        this.codigoExterno = codigoExterno;
        this.kmPrevisto = kmPrevisto;
        this.kmRealizado = kmRealizado;
        this.completude = completude;
        this.segmentos = segmentos;
        this.segmentosRealizados = segmentosRealizados;
        this.cargaColetada = cargaColetada;
        this.duracao = duracao;
        this.viagem = viagem;
        this.latinicial = latinicial;
        this.loninicial = loninicial;
        this.latfinal = latfinal;
        this.lonfinal = lonfinal;
        this.dataInicio = dataInicio;
        this.dataFim = dataFim;
        this.kmInicioColeta = kmInicioColeta;
        this.kmFimColeta = kmFimColeta;
        this.ultimaAtualizacao = ultimaAtualizacao;
        this.motorista = motorista;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCodigoCircuito() {
        return codigoCircuito;
    }

    public void setCodigoCircuito(Long codigoCircuito) {
        this.codigoCircuito = codigoCircuito;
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

    /**
     * Returned as stored, with no rounding or clamping applied.
     */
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

    public String getDuracao() {
        return duracao;
    }

    public void setDuracao(String duracao) {
        this.duracao = duracao;
    }

    public int getViagem() {
        return viagem;
    }

    public void setViagem(int viagem) {
        this.viagem = viagem;
    }

    public double getLatinicial() {
        return latinicial;
    }

    public void setLatinicial(double latinicial) {
        this.latinicial = latinicial;
    }

    public double getLoninicial() {
        return loninicial;
    }

    public void setLoninicial(double loninicial) {
        this.loninicial = loninicial;
    }

    public double getLatfinal() {
        return latfinal;
    }

    public void setLatfinal(double latfinal) {
        this.latfinal = latfinal;
    }

    public double getLonfinal() {
        return lonfinal;
    }

    public void setLonfinal(double lonfinal) {
        this.lonfinal = lonfinal;
    }

    public String getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(String dataInicio) {
        this.dataInicio = dataInicio;
    }

    public String getDataFim() {
        return dataFim;
    }

    public void setDataFim(String dataFim) {
        this.dataFim = dataFim;
    }

    public String getKmInicioColeta() {
        return kmInicioColeta;
    }

    public void setKmInicioColeta(String kmInicioColeta) {
        this.kmInicioColeta = kmInicioColeta;
    }

    public String getKmFimColeta() {
        return kmFimColeta;
    }

    public void setKmFimColeta(String kmFimColeta) {
        this.kmFimColeta = kmFimColeta;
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
