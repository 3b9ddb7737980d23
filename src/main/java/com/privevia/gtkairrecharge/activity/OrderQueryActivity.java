/*
 * Shows orders in a ViewPager under a tab strip that gets a single tab and is then hidden with
 * selection turned off. One OrderQueryFragment is created for page 0 and the pager adapter is
 * installed. A page listener stores the selected page in currentPage, and onResume uses that value
 * together with firstResume to decide whether to refresh when the screen comes back into view.
 */
package com.privevia.gtkairrecharge.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.fragment.BaseFragment;
import com.privevia.gtkairrecharge.fragment.OrderQueryFragment;
import com.privevia.gtkairrecharge.util.AppKeyboardUtils;
import com.privevia.gtkairrecharge.view.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderQueryActivity extends BaseSubActivity {

    @InjectView(R.id.ll_tab)
    TabLayout llTab;
    @InjectView(R.id.vp_viewPager)
    ViewPager vpViewPager;

    List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    /**
     * Stays false until the first onResume, so the resume right after onCreate never refreshes;
     * only later returns to the screen can.
     */
    private boolean firstResume = false;
    int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tab_listview);
        ButterKnife.inject(this);
        setBarTitle(R.string.title_activity_order_query);
        initTitleBar();
    }

    private void initTitleBar() {
        List<String> tabs = new ArrayList<String>();
        tabs.add("OBU订单");
        // The single tab is hidden and cannot be selected, so the pager is the only visible
        // content.
        llTab.setVisibility(View.GONE);
        llTab.disableSelection();
        llTab.setTabs(tabs);
        llTab.setViewPager(vpViewPager);
        initDialogs();

        setBarLeftOnClick(new Button.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                OrderQueryActivity.this.finish();
            }
        });
    }

    /**
     * <p>
     * 初始化订单管理模块数据的方法
     * </p>
     */
    private void initDialogs() {
        fragments.add(OrderQueryFragment.newInstance(0));
        vpViewPager.setAdapter(new OrderQueryPagerAdapter(this, getSupportFragmentManager()));
        vpViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // currentPage is what onResume later checks to decide on a refresh.
                currentPage = i;
                if (i == 1) {
                    ((OrderQueryFragment) fragments.get(1)).refresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden against the pager after the default back handling has run.
        AppKeyboardUtils.hideKeyboard(vpViewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            firstResume = true;
        } else {
            if (currentPage == 1) {
                ((OrderQueryFragment) fragments.get(1)).refresh();
            }
        }
    }
}
