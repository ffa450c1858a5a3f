/*
 * Static helpers over one private preferences file named by PREFERENCES. Settings are read with a
 * fixed default when a key is missing and written with apply(). Alongside them sit helpers that
 * format the current date, build a device label, read the wlan0 MAC address and check
 * connectivity. The class keeps no state of its own; every settings call goes through the Context
 * passed in.
 */
package br.com.jalrerix.lix.data.source.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static access to the app settings, all kept in one private SharedPreferences file, plus a few
 * device and date helpers.
 */
public class AppSharedPreferences {

    private static final String PREFERENCES = "lix_preferences";

    private static final String EMPRESA = "empresa";
    private static final String CIDADE = "cidade";
    private static final String ENDPOINT = "endpoint";
    private static final String TOKEN = "token";
    private static final String DATE_ROUTE = "date_route";
    private static final String ID_FISCAL = "id_fiscal";
    private static final String ID_GESTOR = "id_gestor";
    private static final String ID_MOTORISTA = "id_motorista";
    private static final String LOGIN = "login";
    private static final String SENHA = "senha";
    private static final String REMEMBER_LOGIN = "remember_login";
    private static final String CURRENT_CIRCUIT_ID = "current_circuit_id";

    /**
     * getSharedPreferences hands back a cached instance per name, so calling this on every access
     * is cheap; MODE_PRIVATE limits the file to this app.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    // Position of the company in EmpresaDataRepository's list.
    public static int getEmpresa(Context context) {
        return prefs(context).getInt(EMPRESA, 0);
    }

    public static void setEmpresa(Context context, int empresa) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get sees the new value without waiting.
        prefs(context).edit().putInt(EMPRESA, empresa).apply();
    }

    // Position of the city in the selected company's list.
    public static int getCidade(Context context) {
        return prefs(context).getInt(CIDADE, 0);
    }

    public static void setCidade(Context context, int cidade) {
        prefs(context).edit().putInt(CIDADE, cidade).apply();
    }

    public static String getEndpoint(Context context) {
        return prefs(context).getString(ENDPOINT, "");
    }

    public static void setEndpoint(Context context, String endpoint) {
        prefs(context).edit().putString(ENDPOINT, endpoint).apply();
    }

    // Null until login, so requests go without an Authorization header.
    public static String getToken(Context context) {
        return prefs(context).getString(TOKEN, null);
    }

    public static void setToken(Context context, String token) {
        prefs(context).edit().putString(TOKEN, token).apply();
    }

    // Route date as "yyyy-MM-dd", or "" when none was chosen yet.
    public static String getDateRoute(Context context) {
        return prefs(context).getString(DATE_ROUTE, "");
    }

    public static void setDateRoute(Context context, String date) {
        prefs(context).edit().putString(DATE_ROUTE, date).apply();
    }

    public static long getIdFiscal(Context context) {
        // Returns 0 when no id has been saved, so a missing id cannot be told apart from a stored
        // 0.
        return prefs(context).getLong(ID_FISCAL, 0);
    }

    public static void setIdFiscal(Context context, long id) {
        prefs(context).edit().putLong(ID_FISCAL, id).apply();
    }

    public static long getIdGestor(Context context) {
        return prefs(context).getLong(ID_GESTOR, 0);
    }

    public static void setIdGestor(Context context, Long id) {
        // The Long is unboxed for putLong, so id must not be null.
        prefs(context).edit().putLong(ID_GESTOR, id).apply();
    }

    public static long getIdMotorista(Context context) {
        return prefs(context).getLong(ID_MOTORISTA, 0);
    }

    public static String getLogin(Context context) {
        return prefs(context).getString(LOGIN, "");
    }

    public static void setLogin(Context context, String login) {
        prefs(context).edit().putString(LOGIN, login).apply();
    }

    public static String getSenha(Context context) {
        return prefs(context).getString(SENHA, "");
    }

    public static void setSenha(Context context, String senha) {
        prefs(context).edit().putString(SENHA, senha).apply();
    }

    public static boolean getRememberLogin(Context context) {
        return prefs(context).getBoolean(REMEMBER_LOGIN, false);
    }

    public static void setRememberLogin(Context context, boolean remember) {
        prefs(context).edit().putBoolean(REMEMBER_LOGIN, remember).apply();
    }

    public static void setCurrentCircuitId(Context context, long id) {
        prefs(context).edit().putLong(CURRENT_CIRCUIT_ID, id).apply();
    }

    /** Today as "yyyy-MM-dd". */
    public static String getData() {
        // Locale.US keeps the digits ASCII whatever the device language, and the default time zone
        // decides which day counts as today.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Now as "yyyy-MM-dd'T'HH:mm:ss". */
    public static String getDataHoraEvento() {
        // Same pattern as getData with the time added; the quoted T is a literal letter and no
        // zone offset is written.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** MAC address of wlan0 as "AA:BB:CC:DD:EE:FF", or "" when it cannot be read. */
    public static String getMacAddr() {
        try {
            // getByName returns null when no interface has that name, and getHardwareAddress may
            // return null, so both cases fall through to the empty result.
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan != null ? wlan.getHardwareAddress() : null;
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // A colon goes before every byte but the first, so six bytes give five separators.
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // %02X pads to two uppercase hex digits, so 10 becomes 0A. A negative byte such as
                // -1 prints FF because Byte values are formatted as unsigned.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a SocketException from the lookup, yields the same empty
            // string as a missing address.
            return "";
        }
    }

    public static boolean isConected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and having no active network both count as offline.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
