/*
 * Holds only a nullable Long id, the single ROTA column that RotaDao reads and writes.
 */
package br.com.jalrerix.lix.data.model;

/**
 * Entity mapped to table "ROTA".
 */
public class Rota {

    private Long id;

    public Rota() {
    }

    public Rota(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
