/*
 * Serves ViewPager pages from a list of fragments supplied by the caller: the page count is the
 * list size, and each position returns the fragment at the same index.
 */
package com.calvilia.megaman.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calvilia.megaman.base.BaseFragment;

import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    List<BaseFragment> fragments;
    Context context;

    public HomePagerAdapter(FragmentManager fm, List<BaseFragment> fragments, Context context) {
        super(fm);
        // The caller's list is kept by reference, so any later change to it changes which
        // fragments are served.
        this.fragments = fragments;
        this.context = context;
    }

    public HomePagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
