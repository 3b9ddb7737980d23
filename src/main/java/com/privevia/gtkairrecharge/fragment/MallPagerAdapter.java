/*
 * Serves the mall pages from a prebuilt list, so the page count and order are exactly those of the
 * list. FragmentPagerAdapter keeps the fragments it creates and only calls getItem for a position
 * whose fragment does not exist yet.
 */
package com.privevia.gtkairrecharge.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class MallPagerAdapter extends FragmentPagerAdapter {
    final MallFragment      fragment;
    final List              pages;

    MallPagerAdapter(MallFragment mallFragment, FragmentManager fragmentManager, List list) {
        super(fragmentManager);
        this.fragment = mallFragment;
        this.pages = list;
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.pages.get(position);
    }
}
