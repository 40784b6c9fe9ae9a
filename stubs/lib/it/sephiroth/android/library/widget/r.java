// Stand-in for the HListView library's item-click callback it.sephiroth.android.library.widget.r
// (the library, it.sephiroth.android.library.horizontallistview, is not served as a jar; its
// obfuscated names are kept as the app calls them): the counterpart of
// AdapterView.OnItemClickListener, called with the list, the clicked row, its position and its id.
package it.sephiroth.android.library.widget;

import android.view.View;

public interface r {

    void a(o<?> parent, View view, int position, long id);
}
