/* Stand-in for the support library's FragmentStatePagerAdapter, over the framework's fragment transactions:
   one fragment per page, added to the pager's container under a tag made from the position, so that
   fragments the framework restores after re-creation are found again. */
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter {
    private final FragmentManager manager;

    public FragmentStatePagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "pager:" + container.getId() + ":" + position;
        android.app.Fragment fragment = manager.fm.findFragmentByTag(tag);
        if (fragment == null && (fragment = getItem(position)) != null) {
            manager.fm.beginTransaction().add(container.getId(), fragment, tag).commitNow();
        }
        return fragment;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null) {
            manager.fm.beginTransaction().remove((android.app.Fragment) object).commitNowAllowingStateLoss();
        }
    }
}
