// Stand-in for the HListView library's adapter-view base it.sephiroth.android.library.widget.o
// (the library, it.sephiroth.android.library.horizontallistview, is not served as a jar; its
// obfuscated names are kept as the app calls them): a horizontally scrolling view backed by an
// adapter, with an item-click listener and f(position) = the adapter's item at that position.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

public abstract class o<T extends Adapter> extends HorizontalScrollView {

    r onItemClickListener;

    public o(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    abstract T getAdapter();

    public void setOnItemClickListener(r listener) {
        onItemClickListener = listener;
    }

    /**
     * The adapter's item at the position, or null without an adapter or outside its range.
     */
    public Object f(int position) {
        T adapter = getAdapter();
        return (adapter == null || position < 0 || position >= adapter.getCount()) ? null : adapter.getItem(position);
    }
}
