/*
 * Lists service kinds, each with a fixed string from getValor that can differ from its name, such
 * as COLETA_MANUAL giving "CL MANUAL".
 */
package br.com.jalrerix.lix.data.model;

public enum Servico {
    COLETA("COLETA"),
    COLETA_MANUAL("CL MANUAL"),
    ESPECIAL("COLETA ESPECIAL"),
    COLETA_CONTEINER("COLETA CONTEINER"),
    FEIRA("FEIRA"),
    PUXADA("PUXADA");

    private final String valor;

    Servico(String valor){
        this.valor = valor;
    }

    public String getValor(){
        return valor;
    }
}
