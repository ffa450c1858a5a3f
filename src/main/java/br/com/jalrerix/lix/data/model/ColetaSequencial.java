/*
 * Holds one six-field row: a nullable local key, a nullable sequencial_id, an int quantidade, an
 * optional observacao text, and the puxada and transmitido flags. Fields change only through the
 * constructor or setters.
 */
package br.com.jalrerix.lix.data.model;

/**
 * Entity mapped to table "COLETA_SEQUENCIAL".
 */
public class ColetaSequencial {

    private Long id;
    /**
     * Boxed so it can be null, which ColetaSequencialDao stores as NULL; quantidade is primitive
     * and always has a value, 0 by default.
     */
    private Long sequencial_id;
    private int quantidade;
    private String observacao;
    private boolean puxada;
    private boolean transmitido;

    public ColetaSequencial() {
    }

    /**
     * Parameter order follows the table's column order, and the two trailing booleans are easy to
     * swap: passing (…, true, false) sets puxada true and transmitido false.
     */
    public ColetaSequencial(Long id, Long sequencial_id, int quantidade, String observacao, boolean puxada, boolean transmitido) {
        this.id = id;
        this.sequencial_id = sequencial_id;
        this.quantidade = quantidade;
        this.observacao = observacao;
        this.puxada = puxada;
        this.transmitido = transmitido;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSequencial_id() {
        return sequencial_id;
    }

    public void setSequencial_id(Long sequencial_id) {
        this.sequencial_id = sequencial_id;
    }

    public int getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(int quantidade) {
        this.quantidade = quantidade;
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

    public boolean getTransmitido() {
        return transmitido;
    }

    public void setTransmitido(boolean transmitido) {
        this.transmitido = transmitido;
    }
}
