/*
 * Carries one access-log row as mutable fields: a nullable local key, two more nullable Long keys,
 * login and device text, three boolean flags and a latitude/longitude pair. Values are stored as
 * passed, with no parsing of data or validation of coordinates.
 */
package br.com.jalrerix.lix.data.model;

/**
 * Entity mapped to table "LOG_ACESSO".
 */
public class LogAcesso {

    private Long id;
    /**
     * motorista_id and gestor_id are boxed, so either can be null independently of the other.
     */
    private Long motorista_id;
    private Long gestor_id;
    private String login;
    /**
     * Kept as a String, so its date format is whatever the caller writes; nothing here parses it.
     */
    private String data;
    private String aparelho;
    private String mac;
    private String versao;
    /**
     * centralizar, visao3d and noturno default to false after the no-arg constructor.
     */
    private boolean centralizar;
    private boolean visao3d;
    private boolean noturno;
    /**
     * Primitive doubles, so an unset position reads 0.0, 0.0 rather than null.
     */
    private double latitude;
    private double longitude;

    public LogAcesso() {
    }

    /**
     * Takes thirteen arguments in field order. Five Strings, then three booleans, then two doubles
     * sit side by side, so swapping latitude and longitude compiles and stores the coordinates
     * reversed.
     */
    public LogAcesso(Long id, Long motorista_id, Long gestor_id, String login, String data, String aparelho, String mac, String versao, boolean centralizar, boolean visao3d, boolean noturno, double latitude, double longitude) {
        this.id = id;
        this.motorista_id = motorista_id;
        this.gestor_id = gestor_id;
        this.login = login;
        this.data = data;
        this.aparelho = aparelho;
        this.mac = mac;
        this.versao = versao;
        this.centralizar = centralizar;
        this.visao3d = visao3d;
        this.noturno = noturno;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMotorista_id() {
        return motorista_id;
    }

    public void setMotorista_id(Long motorista_id) {
        this.motorista_id = motorista_id;
    }

    public Long getGestor_id() {
        return gestor_id;
    }

    public void setGestor_id(Long gestor_id) {
        this.gestor_id = gestor_id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getAparelho() {
        return aparelho;
    }

    public void setAparelho(String aparelho) {
        this.aparelho = aparelho;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getVersao() {
        return versao;
    }

    public void setVersao(String versao) {
        this.versao = versao;
    }

    public boolean getCentralizar() {
        return centralizar;
    }

    public void setCentralizar(boolean centralizar) {
        this.centralizar = centralizar;
    }

    public boolean getVisao3d() {
        return visao3d;
    }

    public void setVisao3d(boolean visao3d) {
        this.visao3d = visao3d;
    }

    public boolean getNoturno() {
        return noturno;
    }

    public void setNoturno(boolean noturno) {
        this.noturno = noturno;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
