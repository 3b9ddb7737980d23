/*
 * Hosts the mall page: a ViewPager holding a single OBU list child, plus a tab strip that is
 * hidden and not selectable. onViewCreated builds the tabs first and the pager second. A reference
 * to the child is kept, so that when this page becomes visible it resets that child and loads its
 * first page.
 */
package com.privevia.gtkairrecharge.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.view.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>
 * 描述：商城主页<br>
 * 
 */
public class MallFragment extends BaseSubFragment {
	@InjectView(R.id.ll_tab)
	TabLayout llTab;
	@InjectView(R.id.vp_viewPager)
	ViewPager vpMall;
	private FragmentPagerAdapter pagerAdapter;
	MallChildFragment currentFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_tab_listview, container, false);
		ButterKnife.inject(this, view);
		return view;
	}

	/**
	 * Returns 0 because onCreateView in this class inflates its own layout.
	 */
	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initTabs();
		initViewPager();
	}

	/**
	 * Does nothing; loading is left to the child list, which setUserVisibleHint triggers.
	 */
	@Override
	protected void loadData() {

	}

	private void initTabs() {
		List<String> tabs = new ArrayList<>();
		tabs.add("OBU");
		llTab.setVisibility(View.GONE);
		llTab.disableSelection();
		llTab.setTabs(tabs);
		llTab.setViewPager(vpMall);

	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		List<BaseSubFragment> fragments = new ArrayList<>();
		fragments.add(new MallChildOBUFragment());
		// Kept for setUserVisibleHint; it stays null until the view is created, so visibility
		// changes before that load nothing.
		currentFragment = (MallChildFragment) fragments.get(0);
		Log.d("MallFragment","currentFragment init");
		pagerAdapter = new MallPagerAdapter(this,getChildFragmentManager(), fragments);
		vpMall.setAdapter(pagerAdapter);
		// ViewPager raises a limit below 1 to 1, so neighbouring pages are still kept.
		vpMall.setOffscreenPageLimit(0);
		vpMall.setOnPageChangeListener(new MallPageChangeListener(this,fragments));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls llTab and vpMall through the view injector.
		ButterKnife.reset(this);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if ( currentFragment !=null && getUserVisibleHint()) {
			currentFragment.reset();
			currentFragment.loadData();
		}
	}


}
