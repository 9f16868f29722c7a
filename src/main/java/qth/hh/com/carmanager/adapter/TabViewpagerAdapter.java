package qth.hh.com.carmanager.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of child fragments under a tab strip. The pages are told their visibility through
 * setUserVisibleHint, which their lazy loading relies on.
 */
public class TabViewpagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public TabViewpagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // The one-argument constructor keeps the setUserVisibleHint behaviour the pages rely on.
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the manager has no fragment for the position yet, and it returns the
        // list's own instance.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
