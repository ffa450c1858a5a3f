/*
 * Plain holder for one stored position sample, filled by the five-argument constructor or by
 * setters. The fields are a nullable Long id, latitude, longitude, a text timestamp and an integer
 * speed. RastreamentoDao reads and writes it in that same field order and puts the database row id
 * back through setId after an insert.
 */
package br.com.jalrerix.lix.data.model;

/**
 * Entity mapped to table "RASTREAMENTO".
 */
public class Rastreamento {

    private Long id;
    private double lat;
    private double lon;
    private String dt;
    private int spd;

    public Rastreamento() {
    }

    public Rastreamento(Long id, double lat, double lon, String dt, int spd) {
        this.id = id;
        this.lat = lat;
        this.lon = lon;
        this.dt = dt;
        this.spd = spd;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public int getSpd() {
        return spd;
    }

    public void setSpd(int spd) {
        this.spd = spd;
    }
}
