/*
 * Base for a swipeable guide screen. Subclasses pick a layout in initLayout, add image ids to
 * resIds in initPageIds and handle the center button. onCreate runs initLayout, sets the view,
 * then builds one image page and one dot per id. The package's page listener reads fragments and
 * centerButton and calls updateDots, so those fields must be set before paging starts.
 */
package com.privevia.util.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privevia.util.ImageUtil;
import com.privevia.util.R;
import com.privevia.util.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class GuideBaseActivity extends FragmentActivity {
	
	/** Public and static with the image id in its arguments, so the system can recreate it. */
	public static class GuidePageFragment extends Fragment {
		
		/**
		 * The system uses this empty constructor when it restores the fragment, and the image id
		 * then comes from the saved arguments.
		 */
		public GuidePageFragment() {
		}

		public GuidePageFragment(int imageResId) {
			Bundle args = new Bundle();
			args.putInt("imageResId", imageResId);
			setArguments(args);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// getArguments is non-null only when arguments were set, which the one-argument
			// constructor does under this same key.
			int imageResId = getArguments().getInt("imageResId");
			LinearLayout ll = new LinearLayout(getActivity().getApplicationContext());
			ImageView iv = new ImageView(getActivity().getApplicationContext());
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageBitmap(ImageUtil.readBitmap(getActivity().getApplicationContext(), imageResId));
			ll.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return ll;
		}
		
	}
	
	/**
	 * Zero means the default guide layout is used; initLayout may store a layout id here before
	 * onCreate applies it.
	 */
	protected int layoutResId = 0;
	
	protected Button centerButton;
	protected LinearLayout dotsLayout;
	protected ViewPager viewPager;
	
	protected List<Fragment> fragments;
	protected ArrayList<Integer> resIds;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
		if (layoutResId != 0) {
			this.setContentView(layoutResId);
		} else {
			this.setContentView(R.layout.activity_base_guide);
		}
		initViews();
	}

	public abstract void initLayout();
	
	private void initViews() {
		viewPager = (ViewPager) this.findViewById(R.id.vp);
		centerButton = (Button) this.findViewById(R.id.btn_center);
		dotsLayout = (LinearLayout) this.findViewById(R.id.ll_dots);
		
		centerButton.setOnClickListener(new GuideButtonClickListener(this));
		
		// The list is created before initPageIds so the subclass can add image ids to it, and the
		// order of the ids sets the page order.
		resIds = new ArrayList<Integer>();
		initPageIds();
		initPages();
	}
	
	/**
	 * <div>
	 * <p>初始化页面对应的图片，为 resIds 添加资源id即可</p>
	 * </div>
	 */
	public abstract void initPageIds();
	
	private void initPages() {
		fragments = new ArrayList<Fragment>();
		for (int i = 0; i < resIds.size(); i++) {
			fragments.add(new GuidePageFragment(resIds.get(i)));
			ImageView dot = new ImageView(this);
			// Each dot is 20 by 20 pixels with a 10 pixel left gap, and dot i is paired with page
			// i for updateDots.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
			params.leftMargin = 10;
			dot.setLayoutParams(params);
			dotsLayout.addView(dot);
		}
		ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		updateDots(0);
		
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}
	
	/**
	 * Highlights dot pos and resets every other dot, which relies on dotsLayout holding one child
	 * per fragment, as initPages adds.
	 */
	final void updateDots(int pos) {
		for (int i = 0; i < fragments.size(); i++) {
			if (i == pos) {
				dotsLayout.getChildAt(i).setBackgroundResource(R.drawable.radio_adpoint_selected);
			} else {
				dotsLayout.getChildAt(i).setBackgroundResource(R.drawable.radio_adpoint);
			}
		}
	}
	
	/**
	 * <div>
	 * <p>中间按钮的点击事件</p>
	 * </div>
	 */
	public abstract void onCenterButtonClick();
}
