/*
 * Pager adapter that serves the order query pages from the activity's fragments list, so the page
 * count and order follow that list.
 */
package com.privevia.gtkairrecharge.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class OrderQueryPagerAdapter extends FragmentPagerAdapter
{
  final OrderQueryActivity activity;

  OrderQueryPagerAdapter(OrderQueryActivity activity, FragmentManager fragmentManager)
  {
    super(fragmentManager);
    this.activity = activity;
  }

  public Fragment getItem(int position)
  {
    // getItem is asked only for positions below getCount, so the index stays within the list.
    return (Fragment)this.activity.fragments.get(position);
  }

  public int getCount()
  {
    return this.activity.fragments.size();
  }
}
