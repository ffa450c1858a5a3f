/*
 * Holds a login request's id, username and password as plain mutable fields, filled through
 * setters before the request is serialized.
 */
package br.com.jalrerix.lix.data.model;

/**
 * Login request body, sent as JSON by Gson: {"id":0,"username":"...","password":"..."}.
 */
public class Autenticacao {

    /**
     * A primitive int, so a request whose id was never set still carries 0 rather than a null or
     * missing value.
     */
    private int id;
    private String username;
    private String password;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
