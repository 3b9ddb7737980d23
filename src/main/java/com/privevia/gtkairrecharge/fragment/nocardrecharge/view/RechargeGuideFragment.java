/*
 * Four-page image walkthrough of the recharge steps, shown in a ViewPager. Each drawable is loaded
 * by Glide into a full-size ImageView, and the list of views is handed to ImagePagerAdapter. The
 * page-change listener keeps currentPage in step with the pager and switches between the single
 * "next" button on page 0 and the back/next pair on later pages. The click handler uses
 * currentPage to move the pager or, on skip or after the last page, asks the host activity to
 * navigate to page 2.
 */
package com.privevia.gtkairrecharge.fragment.nocardrecharge.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.adapter.ImagePagerAdapter;
import com.privevia.gtkairrecharge.base.BaseFragment2;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值步骤引导
 */
public class RechargeGuideFragment extends BaseFragment2 {
	@BindView(R.id.vp_guide)
	ViewPager vpGuide;
	@BindView(R.id.btn_skip)
	Button btnSkip;
	@BindView(R.id.btn_next_one)
	Button btnNextOne;
	@BindView(R.id.btn_last)
	Button btnLast;
	@BindView(R.id.btn_next_two)
	Button btnNextTwo;
	/**
	 * 图片资源
	 */
	private int[] guideImages;
	/**
	 * ViewPager 显示的页面
	 */
	private List<View> guideViews;
	/**
	 * 当前显示页数(数组下标)
	 */
	private int currentPage = 0;

	/**
	 * viewpager滑动监听
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			currentPage = position;
			// Page 0 has nothing before it, so the back button is hidden there, and btn_last can
			// never request page -1 from the UI.
			switch (position) {
				case 0:
					btnNextOne.setVisibility(View.VISIBLE);
					btnLast.setVisibility(View.GONE);
					btnNextTwo.setVisibility(View.GONE);
					break;
				case 1:
				case 2:
					btnNextOne.setVisibility(View.GONE);
					btnLast.setVisibility(View.VISIBLE);
					btnNextTwo.setVisibility(View.VISIBLE);
					break;
				case 3:
					btnNextOne.setVisibility(View.GONE);
					btnLast.setVisibility(View.VISIBLE);
					btnNextTwo.setVisibility(View.VISIBLE);
					break;
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
		                           int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};
	Unbinder  unbinder;
	private OnFragmentInteractionListener listener;
	public RechargeGuideFragment() {
	}
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement the callback interface; otherwise attaching fails with
		// a RuntimeException.
		if (context instanceof OnFragmentInteractionListener) {
			listener = (OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_recharge_guide, container, false);
		Bundle bundle = new Bundle();
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}
	@Override
	public void onResume() {
		super.onResume();
		// The host is sent page 1 on every resume, so returning to this screen repeats the
		// notification.
		listener.navigate(1,null);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@OnClick({R.id.btn_skip, R.id.btn_next_one, R.id.btn_last, R.id.btn_next_two})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_skip:
				listener.navigate(2,null);
				break;
			case R.id.btn_next_one:
				// For example, btn_next_one on page 0 moves to page 1, and the listener then swaps
				// in the back/next pair.
				vpGuide.setCurrentItem(currentPage + 1);
				break;
			case R.id.btn_last:
				vpGuide.setCurrentItem(currentPage - 1);
				break;
			case R.id.btn_next_two:
				// Page 3 is the last of the four images, so "next" there leaves the guide in the
				// same way skip does.
				if (currentPage == 3){
					listener.navigate(2,null);
				}else {
					vpGuide.setCurrentItem(currentPage + 1);
				}
				break;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		guideImages = new int[]{
				R.drawable.recharge_one,
				R.drawable.recharge_two,
				R.drawable.recharge_three,
				R.drawable.recharge_four
		};
		guideViews = new ArrayList<>();

		/* 使图片和屏幕全屏显示 */
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		int len = guideImages.length;
		/* 加载图片 */
		for (int i = 0; i < len; i++) {
			ImageView image = new ImageView(getActivity());
			image.setLayoutParams(params);
			Glide.with(this)
					.load(Integer.valueOf(guideImages[i]))
					.into(image);
			guideViews.add(image);
		}

		/* 设置页卡 */
		vpGuide.setOffscreenPageLimit(3);
		vpGuide.setAdapter(new ImagePagerAdapter(guideViews));
		/* 注册监听 */
		vpGuide.addOnPageChangeListener(pageChangeListener);

	}

	public interface OnFragmentInteractionListener {
		void navigate(int page,Bundle bundle);
	}

	public static RechargeGuideFragment newInstance(Bundle bundle) {
		RechargeGuideFragment fragment = new RechargeGuideFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
}
