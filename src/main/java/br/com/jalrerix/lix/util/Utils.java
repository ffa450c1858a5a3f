package br.com.jalrerix.lix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date, time, distance and icon helpers.
 */
public class Utils {

    private static final String[] DIAS = {"Domingo", "Segunda-feira", "Terça-feira",
            "Quarta-feira", "Quinta-feira", "Sexta-feira", "Sábado"};
    private static final double RAIO_TERRA = 6371000;

    /**
     * Weekday name of a "yyyy-MM-dd" date, e.g. "2026-12-17" gives "Quinta-feira"; "" when it
     * cannot be parsed.
     */
    public static String getDiaDaSemana(String data) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar c = Calendar.getInstance();
            c.setTime(sdf.parse(data));
            return DIAS[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            return "";
        }
    }

    /** "2026-12-17T08:05:30" gives "08:05:30"; null, empty or no time gives "". */
    public static String getHora(String dataHora) {
        if (dataHora == null) {
            return "";
        }
        String s = dataHora.trim().replace(' ', 'T');
        int t = s.indexOf('T');
        if (t < 0) {
            return "";
        }
        String hora = s.substring(t + 1);
        return hora.length() > 8 ? hora.substring(0, 8) : hora;
    }

    /** "2026-12-17T08:05:30" gives "2026-12-17"; null or empty gives "". */
    public static String getData(String dataHora) {
        if (dataHora == null) {
            return "";
        }
        String s = dataHora.trim().replace(' ', 'T');
        int t = s.indexOf('T');
        return t < 0 ? s : s.substring(0, t);
    }

    /** Haversine distance in meters. */
    public static double meterDistanceBetweenPoints(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * RAIO_TERRA * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Mutable copy of the drawable with the text drawn in its center. */
    public static Bitmap writeTextOnDrawable(Context context, int drawableId, String text) {
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), drawableId)
                .copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(bm.getHeight() / 3f);
        Canvas canvas = new Canvas(bm);
        float y = bm.getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(text, bm.getWidth() / 2f, y, paint);
        return bm;
    }

    /** Elapsed "HH:mm:ss" between two "yyyy-MM-dd HH:mm:ss" texts; "00:00:00" if unparsable. */
    public static String get_duration(String inicio, String fim) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // UTC avoids daylight-saving jumps between the two instants
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            long ms = sdf.parse(fim).getTime() - sdf.parse(inicio).getTime();
            return formatarSegundos(Math.max(0, ms / 1000));
        } catch (Exception e) {
            return "00:00:00";
        }
    }

    /** Mean time per served point; "Sem média" when count is not positive. */
    public static String calcularMedia(String duracao, int quantidade) {
        long segundos = paraSegundos(duracao);
        if (quantidade <= 0 || segundos < 0) {
            return "Sem média";
        }
        return formatarSegundos(segundos / quantidade);
    }

    /** Mean times pending points; a mean that is not "HH:mm:ss" is returned unchanged. */
    public static String calcularTempoEstimado(String media, int pendentes) {
        long segundos = paraSegundos(media);
        if (segundos < 0) {
            return media;
        }
        return formatarSegundos(segundos * Math.max(0, pendentes));
    }

    // "HH:mm:ss" to seconds (hours may pass 24); -1 when not in that form.
    private static long paraSegundos(String hms) {
        if (hms == null || !hms.trim().matches("\\d+:\\d{1,2}:\\d{1,2}")) {
            return -1;
        }
        String[] p = hms.trim().split(":");
        return Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Long.parseLong(p[2]);
    }

    private static String formatarSegundos(long s) {
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
    }
}
