/*
 * Holds a company name and its list of Cidade entries; with no explicit constructor, a new
 * instance has both fields null until the setters run.
 */
package br.com.jalrerix.lix.data.model;

import java.util.ArrayList;

public class Empresa {

    private String nome;
    private ArrayList<Cidade> cidades;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public ArrayList<Cidade> getCidades() {
        return cidades;
    }

    public void setCidades(ArrayList<Cidade> cidades) {
        this.cidades = cidades;
    }

    // Shown as the item text in spinners.
    @Override
    public String toString() {
        return nome;
    }
}
