/*
 * Carries login reply fields: ids, login, senha, validade, token and endpoint. Only endpoint has a
 * setter, and login, senha, validade and motoristaId have no getter here.
 */
package br.com.jalrerix.lix.data.model;

public class LoginResponse {

    private Long gestorId;
    private Long id;
    private Long motoristaId;
    private Long fiscalId;
    private String login;
    private String senha;
    private Long validade;
    private String token;
    private String endpoint;


    public Long getGestorId() {
        return gestorId;
    }


    public Long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public Long getFiscalId() {
        return fiscalId;
    }
}
