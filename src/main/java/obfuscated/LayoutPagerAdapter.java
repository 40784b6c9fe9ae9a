/*
 * A pager adapter with one page per layout id. Each page is a fragment built by createFragment,
 * which is a LayoutFragment unless a subclass overrides it.
 */
package obfuscated;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class LayoutPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private int[] layoutIds;

    public LayoutPagerAdapter(FragmentManager fm, int... layoutIds) {
        super(fm);
        this.layoutIds = layoutIds;
    }

    @Override
    public Fragment getItem(int position) {
        // position indexes layoutIds directly, so it must lie between 0 and getCount()-1.
        return createFragment(layoutIds[position]);
    }

    @Override
    public int getCount() {
        return layoutIds.length;
    }

    protected Fragment createFragment(int layoutId) {
        return LayoutFragment.newInstance(layoutId);
    }

}
