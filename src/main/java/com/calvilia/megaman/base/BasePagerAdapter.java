/*
 * Pager adapter over a caller-supplied list of fragments; it takes each page title from that
 * fragment's arguments.
 */
package com.calvilia.megaman.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BasePagerAdapter extends FragmentStatePagerAdapter {
    List<Fragment> fragments;

    public BasePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each fragment needs an argument bundle holding a "title" string. A fragment with no
        // arguments throws here, and a missing key gives a null title.
        return fragments.get(position).getArguments().getString("title");
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as changed on
        // notifyDataSetChanged, so all pages are rebuilt from the list.
        return POSITION_NONE;
    }
}
