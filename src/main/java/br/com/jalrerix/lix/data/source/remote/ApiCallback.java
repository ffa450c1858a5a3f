/*
 * Receives Api results: a success body with its endpoint, or an error message.
 */
package br.com.jalrerix.lix.data.source.remote;

public interface ApiCallback {

    public void responseListener(String message, String endpoint);
    public void erroListener(String message);
}
