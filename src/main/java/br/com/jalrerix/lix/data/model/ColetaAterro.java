/*
 * Holds a nullable Long key and a transmitido flag; the no-arg constructor leaves id null and
 * transmitido false, and the flag's getter uses a get prefix although it returns boolean.
 */
package br.com.jalrerix.lix.data.model;

/**
 * Entity mapped to table "COLETA_ATERRO".
 */
public class ColetaAterro {

    private Long id;
    private boolean transmitido;

    public ColetaAterro() {
    }

    public ColetaAterro(Long id, boolean transmitido) {
        this.id = id;
        this.transmitido = transmitido;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getTransmitido() {
        return transmitido;
    }

    public void setTransmitido(boolean transmitido) {
        this.transmitido = transmitido;
    }
}
