/*
 * Checks the app's Utils, Mask and SphericalUtil helpers with fixed inputs: metre distances
 * between coordinates, averaging and estimating on "HH:mm:ss" texts, Portuguese weekday names,
 * empty or null input, and headings and interpolation between LatLng points.
 */
package br.com.jalrerix.lix.util;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void distanciaEmMetros() {
        // 0.001 degree of latitude is about 111.2 m, as on a sphere of about 6371 km radius.
        assertEquals(111.2, Utils.meterDistanceBetweenPoints(-20.895, -51.386, -20.894, -51.386), 0.1);
        // Londres a Paris: 343,5 km em círculo máximo.
        assertEquals(343500, Utils.meterDistanceBetweenPoints(51.5074, -0.1278, 48.8566, 2.3522), 1000);
    }

    @Test
    public void duracaoMediaETempoEstimado() {
        String duracao = Utils.get_duration("2026-12-10 06:00:00", "2026-12-10 08:56:10");
        assertEquals("02:56:10", duracao);
        // 02:56:10 is 10570 s; divided by 10 gives 1057 s, 00:17:37, and 3 times 1057 s is 3171 s,
        // 00:52:51.
        assertEquals("00:17:37", Utils.calcularMedia(duracao, 10));
        assertEquals("00:52:51", Utils.calcularTempoEstimado("00:17:37", 3));
        // A count of 0 gives "Sem média" instead of dividing, and the estimate passes that text
        // on.
        assertEquals("Sem média", Utils.calcularMedia(duracao, 0));
        assertEquals("Sem média", Utils.calcularTempoEstimado("Sem média", 3));
    }

    @Test
    public void diaDaSemana() {
        assertEquals("Quinta-feira", Utils.getDiaDaSemana("2026-12-10"));
        assertEquals("Domingo", Utils.getDiaDaSemana("2026-12-13"));
    }

    @Test
    public void textoVazioOuNuloNaoQuebra() {
        for (String vazia : new String[]{"", null}) {
            assertEquals("", Utils.getHora(vazia));
            assertEquals("", Utils.getData(vazia));
            assertEquals("-", Mask.mascaraDuracao(vazia));
        }
    }

    @Test
    public void rumoEPontoMedio() {
        LatLng origem = new LatLng(0, 0);
        assertEquals(0, SphericalUtil.computeHeading(origem, new LatLng(1, 0)), 1e-6);
        assertEquals(90, SphericalUtil.computeHeading(origem, new LatLng(0, 1)), 1e-6);
        // Due south comes out as -180, not 180.
        assertEquals(-180, SphericalUtil.computeHeading(origem, new LatLng(-1, 0)), 1e-6);
        assertEquals(-90, SphericalUtil.computeHeading(origem, new LatLng(0, -1)), 1e-6);
        LatLng meio = SphericalUtil.interpolate(new LatLng(0, 10), new LatLng(0, 20), 0.5);
        assertEquals(0, meio.latitude, 1e-9);
        assertEquals(15, meio.longitude, 1e-9);
    }
}
