/*
 * Checks that SpinnerAdapter builds each row from the name and the image at the same index,
 * hosting the Spinner in a bare Activity so it is laid out and its selected row view exists.
 */
package br.com.jalrerix.lix.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.jalrerix.lix.AppTest;
import br.com.jalrerix.lix.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SpinnerAdapterTest extends AppTest {

    @Test
    public void linhaMostraNomeEImagemDoSeuIndice() {
        Activity tela = Robolectric.buildActivity(Activity.class).setup().get();
        Spinner spinner = new Spinner(tela);
        tela.setContentView(spinner);
        // Three images against two names: the count of 2 at the end shows the row count follows
        // the names array.
        int[] imagens = {R.drawable.trash_red, R.drawable.trash_green, R.drawable.flag1};
        spinner.setAdapter(new SpinnerAdapter(tela, new String[]{"Coleta", "Feira"}, imagens));
        spinner.setSelection(1);
        esperar(() -> true);

        View linha = spinner.getSelectedView();
        assertEquals("Feira", ((TextView) linha.findViewById(R.id.textView)).getText().toString());
        ImageView imagem = linha.findViewById(R.id.imageView);
        // Index 1 must pair Feira with trash_green, the second image, so names and images share
        // one index.
        assertEquals(R.drawable.trash_green, shadowOf(imagem.getDrawable()).getCreatedFromResId());
        assertEquals(2, spinner.getCount());
    }
}
