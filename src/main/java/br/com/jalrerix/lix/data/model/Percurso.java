/*
 * Holds one row with a nullable key, a logradouro text, an int distancia, a servico text and two
 * coordinate pairs; values are stored as passed, and distancia is not computed from the points.
 */
package br.com.jalrerix.lix.data.model;

/**
 * Entity mapped to table "PERCURSO".
 */
public class Percurso {

    /**
     * Boxed key; every other numeric field is primitive and reads 0 or 0.0 after the no-arg
     * constructor.
     */
    private Long id;
    private String logradouro;
    /**
     * An int, so any fractional distance has to be rounded or truncated before it is set.
     */
    private int distancia;
    private String servico;
    private double latp1;
    private double lonp1;
    private double latp2;
    private double lonp2;

    public Percurso() {
    }

    /**
     * The four doubles come last, in the order latp1, lonp1, latp2, lonp2; swapping the pairs
     * swaps which point is first without any error.
     */
    public Percurso(Long id, String logradouro, int distancia, String servico, double latp1, double lonp1, double latp2, double lonp2) {
        this.id = id;
        this.logradouro = logradouro;
        this.distancia = distancia;
        this.servico = servico;
        this.latp1 = latp1;
        this.lonp1 = lonp1;
        this.latp2 = latp2;
        this.lonp2 = lonp2;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(String logradouro) {
        this.logradouro = logradouro;
    }

    public int getDistancia() {
        return distancia;
    }

    public void setDistancia(int distancia) {
        this.distancia = distancia;
    }

    public String getServico() {
        return servico;
    }

    public void setServico(String servico) {
        this.servico = servico;
    }

    public double getLatp1() {
        return latp1;
    }

    public void setLatp1(double latp1) {
        this.latp1 = latp1;
    }

    public double getLonp1() {
        return lonp1;
    }

    public void setLonp1(double lonp1) {
        this.lonp1 = lonp1;
    }

    public double getLatp2() {
        return latp2;
    }

    public void setLatp2(double latp2) {
        this.latp2 = latp2;
    }

    public double getLonp2() {
        return lonp2;
    }

    public void setLonp2(double lonp2) {
        this.lonp2 = lonp2;
    }
}
