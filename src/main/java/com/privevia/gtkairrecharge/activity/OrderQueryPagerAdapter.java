package com.privevia.gtkairrecharge.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class OrderQueryPagerAdapter extends FragmentPagerAdapter
{
  final OrderQueryActivity activity;

  OrderQueryPagerAdapter(OrderQueryActivity paramOrderQueryActivity, FragmentManager paramFragmentManager)
  {
    super(paramFragmentManager);
    this.activity = paramOrderQueryActivity;
  }

  public Fragment getItem(int paramInt)
  {
    // Fragments come from the activity's list, so page order and count follow that list exactly.
    return (Fragment)this.activity.fragments.get(paramInt);
  }

  public int getCount()
  {
    return this.activity.fragments.size();
  }
}
