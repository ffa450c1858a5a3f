/*
 * Plain data holder for one sequence record, with fifteen fields and no logic. It has three
 * nullable Long fields (id, idSequencial, circuitoId), the latordem and lonordem doubles, int
 * counts, two booleans and four Strings. Values come in all at once through the full constructor
 * or one at a time through setters. Nothing here checks the values or links them to each other.
 */
package br.com.jalrerix.lix.data.model;

/**
 * Entity mapped to table "SEQUENCIAL".
 */
public class Sequencial {

    /**
     * Long fields may be null, while the primitive ones default to 0, 0.0 or false when the no-arg
     * constructor is used.
     */
    private Long id;
    /**
     * Kept separately from id; nothing in this class ties the two values together.
     */
    private Long idSequencial;
    private Long circuitoId;
    private double latordem;
    private double lonordem;
    private int numero;
    private int totalColetado;
    /**
     * A double, unlike the int totalColetado beside it, so it can hold fractional amounts.
     */
    private double totalColetadoEstimado;
    private boolean percorrido;
    /**
     * Stored as text; no format is enforced here.
     */
    private String data;
    private String logradouroPercurso;
    private String observacao;
    /**
     * puxada and percorrido are independent flags; setting one never changes the other.
     */
    private boolean puxada;
    private int tamanhoPercurso;
    private String servico;

    public Sequencial() {
    }

    /**
     * Arguments are positional, and several neighbours share a type (latordem and lonordem; numero
     * and totalColetado; data, logradouroPercurso and observacao). Swapping two of them still
     * compiles but stores the values in the wrong fields.
     */
    public Sequencial(Long id, Long idSequencial, Long circuitoId, double latordem, double lonordem, int numero, int totalColetado, double totalColetadoEstimado, boolean percorrido, String data, String logradouroPercurso, String observacao, boolean puxada, int tamanhoPercurso, String servico) {
        this.id = id;
        this.idSequencial = idSequencial;
        this.circuitoId = circuitoId;
        this.latordem = latordem;
        this.lonordem = lonordem;
        this.numero = numero;
        this.totalColetado = totalColetado;
        this.totalColetadoEstimado = totalColetadoEstimado;
        this.percorrido = percorrido;
        this.data = data;
        this.logradouroPercurso = logradouroPercurso;
        this.observacao = observacao;
        this.puxada = puxada;
        this.tamanhoPercurso = tamanhoPercurso;
        this.servico = servico;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdSequencial() {
        return idSequencial;
    }

    public void setIdSequencial(Long idSequencial) {
        this.idSequencial = idSequencial;
    }

    public Long getCircuitoId() {
        return circuitoId;
    }

    public void setCircuitoId(Long circuitoId) {
        this.circuitoId = circuitoId;
    }

    public double getLatordem() {
        return latordem;
    }

    public void setLatordem(double latordem) {
        this.latordem = latordem;
    }

    public double getLonordem() {
        return lonordem;
    }

    public void setLonordem(double lonordem) {
        this.lonordem = lonordem;
    }

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public int getTotalColetado() {
        return totalColetado;
    }

    public void setTotalColetado(int totalColetado) {
        this.totalColetado = totalColetado;
    }

    public double getTotalColetadoEstimado() {
        return totalColetadoEstimado;
    }

    public void setTotalColetadoEstimado(double totalColetadoEstimado) {
        this.totalColetadoEstimado = totalColetadoEstimado;
    }

    public boolean getPercorrido() {
        return percorrido;
    }

    public void setPercorrido(boolean percorrido) {
        this.percorrido = percorrido;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getLogradouroPercurso() {
        return logradouroPercurso;
    }

    public void setLogradouroPercurso(String logradouroPercurso) {
        this.logradouroPercurso = logradouroPercurso;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public boolean getPuxada() {
        return puxada;
    }

    public void setPuxada(boolean puxada) {
        this.puxada = puxada;
    }

    public int getTamanhoPercurso() {
        return tamanhoPercurso;
    }

    public void setTamanhoPercurso(int tamanhoPercurso) {
        this.tamanhoPercurso = tamanhoPercurso;
    }

    public String getServico() {
        return servico;
    }

    public void setServico(String servico) {
        this.servico = servico;
    }
}
