package br.com.jalrerix.lix.data.model;

/**
 * A city served by a company. webservice is the base URL of its API, ending in "api/".
 */
public class Cidade {

    private String nome;
    private String webservice;

    public Cidade(String nome, String webservice) {
        this.nome = nome;
        this.webservice = webservice;
    }

    public String getNome() {
        return nome;
    }

    public String getWebservice() {
        return webservice;
    }

    // Shown as the item text in spinners.
    @Override
    public String toString() {
        return nome;
    }
}
