/*
 * Carries one circuit row as mutable fields: a nullable Long key, an external code, a sector key,
 * a trip number, and a start and an end coordinate pair. State is filled either by the all-args
 * constructor or by the no-arg constructor followed by setters, and nothing is validated or
 * derived.
 */
package br.com.jalrerix.lix.data.model;

/**
 * Entity mapped to table "CIRCUITO".
 */
public class Circuito {

    /**
     * Boxed, like setorId, so it can be null; the primitive fields cannot be null and default to 0
     * or 0.0 after the no-arg constructor.
     */
    private Long id;
    private String id_externo;
    private Long setorId;
    private int viagem;
    private double latinicial;
    private double loninicial;
    private double latfinal;
    private double lonfinal;

    public Circuito() {
    }

    /**
     * Arguments follow field order and all four coordinates are doubles, so passing latfinal where
     * latinicial belongs compiles without error and stores the wrong point.
     */
    public Circuito(Long id, String id_externo, Long setorId, int viagem, double latinicial, double loninicial, double latfinal, double lonfinal) {
        this.id = id;
        this.id_externo = id_externo;
        this.setorId = setorId;
        this.viagem = viagem;
        this.latinicial = latinicial;
        this.loninicial = loninicial;
        this.latfinal = latfinal;
        this.lonfinal = lonfinal;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getId_externo() {
        return id_externo;
    }

    public void setId_externo(String id_externo) {
        this.id_externo = id_externo;
    }

    public Long getSetorId() {
        return setorId;
    }

    public void setSetorId(Long setorId) {
        this.setorId = setorId;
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
}
