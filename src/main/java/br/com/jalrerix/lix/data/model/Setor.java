/*
 * Holds only a nullable Long id, the single SETOR column that SetorDao reads and writes.
 */
package br.com.jalrerix.lix.data.model;

/**
 * Entity mapped to table "SETOR".
 */
public class Setor {

    private Long id;

    public Setor() {
    }

    public Setor(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
