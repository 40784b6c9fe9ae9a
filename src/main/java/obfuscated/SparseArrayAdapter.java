/*
 * Presents a SparseArray's values in a list by position. getItem uses valueAt and getItemId uses
 * keyAt, so item ids are the sparse keys. getView writes each value's text into a TextView.
 */
package obfuscated;

import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class SparseArrayAdapter<T> extends BaseAdapter {

    private SparseArray<T> array = new SparseArray<>();
    private int textViewId;

    public SparseArrayAdapter(SparseArray<T> array) {
        this(array, 0);
    }

    public SparseArrayAdapter(SparseArray<T> array, int textViewId) {
        this.array = array;
        this.textViewId = textViewId;
    }

    @Override
    public int getCount() {
        return array.size();
    }

    @Override
    public T getItem(int i) {
        return array.valueAt(i);
    }

    @Override
    public long getItemId(int i) {
        return array.keyAt(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.select_dialog_item, parent, false);
            // Inflating the default row also sets textViewId to text1, and that holds for this
            // call and every later one, including calls with recycled views.
            textViewId = android.R.id.text1;
        }

        TextView textView;
        try {
            // A textViewId of 0 means the row view itself must be the TextView; otherwise the id
            // is looked up inside the row.
            if (textViewId == 0)
                textView = (TextView) convertView;
            else
                textView = (TextView) convertView.findViewById(textViewId);

            final T value = getItem(position);
            if (value instanceof CharSequence)
                textView.setText((CharSequence) value);
            else
                textView.setText(value.toString());
        } catch (ClassCastException exception) {
            // After a failed cast the row is returned without its text set.
            Log.e("SparseArrayAdapter", "You must supply a resource ID for a TextView");
        }

        return convertView;
    }

}
