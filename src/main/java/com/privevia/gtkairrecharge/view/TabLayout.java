/*
 * A row of equal-width text tabs with thin dividers, which can be tied to a ViewPager. setTabs
 * must run first, because it builds the children and stores the titles that selectTab and
 * setViewPager read. Selecting a tab styles it blue, styles the rest plain and moves the pager,
 * and the pager's page changes call back into selectTab.
 */
package com.privevia.gtkairrecharge.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.util.ScreenUtils;

import java.util.List;

/**
 * 选项卡
 */

public class TabLayout extends LinearLayout {

    /**
     * Cleared by disableSelection, and nothing sets it back.
     */
    private boolean selectable = true;
    private List<String> tabTitles;
    private ViewPager viewPager;
    /**
     * Must be an Activity, because setTabs casts it to one to read the screen width.
     */
    private Context context;
    public TabLayout(Context context) {
        super(context);
        this.context = context;
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
    public void setTabs(List<String> tabs) {
        tabTitles = tabs;
        if (tabs != null && tabs.size() > 0) {
            //获取屏幕宽度
            int screenWidth = ScreenUtils.getScreenWidth((Activity) context);
            //分割线的宽度
            int dividerWidth = (int) ScreenUtils.dipToPx(context, 1f);
            //放置每一个选项卡的容器的布局参数
            ViewGroup.LayoutParams containerLayoutParams = new ViewGroup.LayoutParams(screenWidth / tabs.size(), ViewGroup.LayoutParams.MATCH_PARENT);

            for (int i = 0; i < tabs.size(); i++) {
                //每一个选项卡容器
                View container = LayoutInflater.from(context).inflate(R.layout.view_tab, null, false);
                //选项卡标题
                TextView tvTab = (TextView) container.findViewById(R.id.tv_tab);
                // The loop index is copied into a final local so that the click listener can
                // capture it.
                final int finalI = i;
                tvTab.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectTab(finalI);
                            }
                        }
                );
                tvTab.setText(tabs.get(i));
                // The first tab starts highlighted, but the pager is not moved here.
                if (i == 0) {
                    tvTab.setTextColor(getResources().getColor(R.color.text_blue));
                    tvTab.setBackgroundResource(R.drawable.bg_blue_bottom_shadow);
                } else {
                    tvTab.setTextColor(getResources().getColor(R.color.black_54));
                    tvTab.setBackgroundResource(R.drawable.bg_white);
                }
                addView(container, containerLayoutParams);
                //选项卡分割线
                if (i < tabs.size() - 1) {
                    View divider = LayoutInflater.from(context).inflate(R.layout.view_vertical_line, null, false);
                    addView(divider, new ViewGroup.LayoutParams(dividerWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        }
    }
    public void selectTab(int position) {
        if (selectable) {
            // Reads tabTitles, so setTabs must already have been given a non-null list.
            for (int i = 0; i < tabTitles.size(); i++) {
                // Child 2i is cast to TextView and styled directly, so the root of the view_tab
                // layout is expected to be the tab's TextView.
                if (i == position) {
                    ((TextView) getChildAt(2 * i)).setTextColor(getResources().getColor(R.color.text_blue));
                    getChildAt(2 * i).setBackgroundResource(R.drawable.bg_blue_bottom_shadow);
                } else {
                    ((TextView) getChildAt(2 * i)).setTextColor(getResources().getColor(R.color.black_54));
                    getChildAt(2 * i).setBackgroundResource(R.drawable.bg_white);
                }
            }
            if (viewPager != null) {
                // When the page changes, onPageSelected calls selectTab again with the same
                // position, which only reapplies the same styles.
                viewPager.setCurrentItem(position);
            }
        }
    }
    public void disableSelection(){
        // After this, tab clicks and page swipes both leave the highlight alone, and clicks no
        // longer move the pager.
        selectable = false;
    }
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if(tabTitles!=null&&tabTitles.size()>0){
            // Keeps every tab's page alive; this happens only if setTabs has already supplied
            // titles.
            this.viewPager.setOffscreenPageLimit(tabTitles.size());
        }
        // Replaces any page-change listener set earlier on this pager.
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
