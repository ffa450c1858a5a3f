/*
 * Holds a description string paired with a code string, both public and mutable.
 */
package br.com.jalrerix.lix.data.model;

public class DataSpiner {

    public String description;
    public String code;

    public DataSpiner(String description, String code) {
        this.description = description;
        this.code = code;
    }
}
