package br.com.jalrerix.lix.util;

import java.util.Locale;

/**
 * Text masks for the cards.
 */
public class Mask {

    /** "01:23:45" gives "01h 23min"; null or empty gives "-"; other texts are kept. */
    public static String mascaraDuracao(String duracao) {
        if (duracao == null || duracao.trim().isEmpty()) {
            return "-";
        }
        String[] p = duracao.trim().split(":");
        try {
            return String.format(Locale.US, "%02dh %02dmin",
                    Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        } catch (Exception e) {
            return duracao;
        }
    }
}
