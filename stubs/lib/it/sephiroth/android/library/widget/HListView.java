// Stand-in for the HListView library's it.sephiroth.android.library.widget.HListView (the library,
// it.sephiroth.android.library.horizontallistview, is not served as a jar; its obfuscated names are
// kept as the app calls them): a list laid out left to right. It shows one row per adapter item in
// a horizontally scrolling strip, rebuilds the rows when the adapter's data changes, reports row
// clicks, and keeps the checked rows of android:choiceMode (singleChoice or multipleChoice), shown
// through each row's activated state (and checked state for Checkable rows).
// a() clears the checked rows, n() rebinds every row, a(position, value) checks or unchecks a row.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HListView extends o<ListAdapter> {

    private static final int CHOICE_MODE_NONE = 0;
    private static final int CHOICE_MODE_SINGLE = 1;

    private final LinearLayout rows;
    private final int choiceMode;
    private final SparseBooleanArray checkedStates = new SparseBooleanArray();
    private ListAdapter adapter;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindRows();
        }

        @Override
        public void onInvalidated() {
            bindRows();
        }
    };

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.choiceMode });
        choiceMode = a.getInt(0, CHOICE_MODE_NONE);
        a.recycle();

        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.HORIZONTAL);
        addView(rows, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        checkedStates.clear();
        rows.removeAllViews();
        bindRows();
    }

    /**
     * Clears every checked row.
     */
    public void a() {
        checkedStates.clear();
        showCheckedStates();
    }

    /**
     * Rebinds every row from the adapter.
     */
    public void n() {
        bindRows();
    }

    /**
     * Checks or unchecks the row at the position; in single choice, checking a row unchecks the
     * others. Does nothing without a choice mode.
     */
    public void a(int position, boolean value) {
        if (choiceMode == CHOICE_MODE_NONE) {
            return;
        }
        if (value && choiceMode == CHOICE_MODE_SINGLE) {
            checkedStates.clear();
        }
        if (value) {
            checkedStates.put(position, true);
        } else {
            checkedStates.delete(position);
        }
        showCheckedStates();
    }

    private void bindRows() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int position = 0; position < count; position++) {
            View old = position < rows.getChildCount() ? rows.getChildAt(position) : null;
            View row = adapter.getView(position, old, rows);
            if (row != old) {
                if (old != null) {
                    rows.removeViewAt(position);
                }
                rows.addView(row, position);
            }
            final int rowPosition = position;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    performItemClick(view, rowPosition);
                }
            });
        }
        while (rows.getChildCount() > count) {
            rows.removeViewAt(count);
        }
        showCheckedStates();
    }

    private void performItemClick(View view, int position) {
        if (adapter == null || position >= adapter.getCount()) {
            return;
        }
        if (choiceMode == CHOICE_MODE_SINGLE) {
            a(position, true);
        } else if (choiceMode != CHOICE_MODE_NONE) {
            a(position, !checkedStates.get(position));
        }
        if (onItemClickListener != null) {
            onItemClickListener.a(this, view, position, adapter.getItemId(position));
        }
    }

    private void showCheckedStates() {
        for (int position = 0; position < rows.getChildCount(); position++) {
            View row = rows.getChildAt(position);
            boolean checked = checkedStates.get(position);
            row.setActivated(checked);
            if (row instanceof Checkable) {
                ((Checkable) row).setChecked(checked);
            }
        }
    }
}
