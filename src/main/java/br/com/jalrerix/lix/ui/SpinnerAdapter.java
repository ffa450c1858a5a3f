/*
 * Supplies spinner rows that pair each name with the icon at the same index. getCount follows
 * spinnerNames, so images must be at least as long. getView inflates a new row on every call and
 * ignores the recycled view. getItem returns null and getItemId returns 0 for every position, so
 * callers must work from the position itself.
 */
package br.com.jalrerix.lix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.jalrerix.lix.R;

public class SpinnerAdapter extends BaseAdapter {
    Context context;
    int[] images;
    String[] spinnerNames;
    LayoutInflater inflater;

    public SpinnerAdapter(Context applicationContext, String[] spinnerNames,  int[] images) {
        this.context = applicationContext;
        this.images = images;
        this.spinnerNames = spinnerNames;
        inflater = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        return spinnerNames.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = inflater.inflate(R.layout.custom_spinner_items, null);
        ImageView icon = (ImageView) view.findViewById(R.id.imageView);
        TextView names = (TextView) view.findViewById(R.id.textView);
        icon.setImageResource(images[i]);
        names.setText(spinnerNames[i]);
        return view;
    }
}
