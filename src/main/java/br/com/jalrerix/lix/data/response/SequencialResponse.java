package br.com.jalrerix.lix.data.response;

/**
 * Collection point as read by Gson from the API; SequencialMapper turns it into a Sequencial.
 */
public class SequencialResponse {

    private Long id;
    private Long circuitoId;
    private double latordem;
    private double lonordem;
    private int numero;
    private boolean percorrido;
    private String servico;

    public Long getId() {
        return id;
    }

    public Long getCircuitoId() {
        return circuitoId;
    }

    public double getLatordem() {
        return latordem;
    }

    public double getLonordem() {
        return lonordem;
    }

    public int getNumero() {
        return numero;
    }

    public boolean getPercorrido() {
        return percorrido;
    }

    public String getServico() {
        return servico;
    }
}
