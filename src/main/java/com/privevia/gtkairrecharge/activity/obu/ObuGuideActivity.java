/*
 * Shows a swipeable series of full-screen guide images for either the OBU activation flow or the
 * OBU issuing flow, chosen by the "extra_guide_key" intent extra. onCreate binds the views, reads
 * the key in resetDownloadButton, and then calls bindTitleViews, which builds one ImageView per
 * drawable and gives them to the ViewPager. A page-change listener keeps currentPosition in step
 * with the pager. clickView reads currentPosition to either advance a page or, on the last page,
 * store the matching flag and close. The cancel control is visible only on the first page.
 */
package com.privevia.gtkairrecharge.activity.obu;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.adapter.ImagePagerAdapter;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述: OBU激活/发行流程指南 <br>
 */
public class ObuGuideActivity extends BaseActivity {

    @BindView(R.id.vp_obu_guide)
    ViewPager mVpObuGuide;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_cancel_guide)
    TextView mTvCancelGuide;

    /**
     * @字段功能描述: 流程指南key
     */
    private String guideKey;
    /**
     * @字段功能描述: 流程指南图片
     */
    private int[] guideImageIds;
    /**
     * @字段功能描述: 流程指南页面视图
     */
    private List<View> guideViews;
    /**
     * @字段功能描述: 当前页数
     */
    private int currentPosition = 0;//当前页数

    /**
     * @方法功能描述: onCreate()时预设定
     */
    private void resetDownloadButton() {
        // The flow key decides both which images are shown and which preference flag is written on
        // exit.
        guideKey = getIntent().getStringExtra("extra_guide_key");
    }

    /**
     * @方法功能描述: onCreate()时设定UI
     */
    private void bindTitleViews() {

        // Only the two known keys fill guideImageIds: the activation flow has 6 pages and the
        // issuing flow has 7.
        if ("extra_activate".equals(guideKey)) {//obu激活流程

            //obu激活页流程内容
            guideImageIds = new int[]{
                    R.drawable.actstep1,
                    R.drawable.actstep2,
                    R.drawable.actstep3,
                    R.drawable.actstep4,
                    R.drawable.actstep5,
                    R.drawable.actstep6
            };
        } else if ("extra_publish".equals(guideKey)) {//obu发行流程

            //obu发行页流程内容
            guideImageIds = new int[]{
                    R.drawable.rlsstep1,
                    R.drawable.rlsstep2,
                    R.drawable.rlsstep3,
                    R.drawable.rlsstep4,
                    R.drawable.rlsstep5,
                    R.drawable.rlsstep6,
                    R.drawable.rlsstep7
            };
        }

        guideViews = new ArrayList<>();//用来装载指南图片

        // Every page image shares one MATCH_PARENT params object, so each image fills the pager.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        for (int guideImageId : guideImageIds) {
            ImageView view = new ImageView(this);
            view.setLayoutParams(params);
            // The drawable is set as the background rather than the image source, so it is drawn
            // stretched to the view bounds.
            view.setBackgroundResource(guideImageId);
            guideViews.add(view);
        }
        mVpObuGuide.setAdapter(new ImagePagerAdapter(guideViews));

        mVpObuGuide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.e("ObuGuideActivity", "position:" + position
                        + ", mVpObuGuide.getChildCount(): " + mVpObuGuide.getChildCount());
                // currentPosition changes only here, so it follows both user swipes and the
                // setCurrentItem call from the next button.
                currentPosition = position;

                // Cancel is offered only on page 0; for example, moving to page 1 hides it and
                // swiping back to page 0 shows it again.
                if (currentPosition == 0) {
                    mTvCancelGuide.setVisibility(View.VISIBLE);
                } else {
                    mTvCancelGuide.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * @方法功能描述: 点击监听处理
     */
    @OnClick({R.id.tv_next, R.id.tv_cancel_guide,})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_next:

                // On the last page (index 5 for activation, 6 for issuing), next stores the flag
                // and closes instead of paging.
                if (currentPosition == guideImageIds.length - 1) {

                    if ("extra_activate".equals(guideKey)) {//obu激活指南

                        // Stores false under the first-time flag that matches the current flow.
                        PreferenceUtil.putBoolean("is_first_activate_guide", false);
                    } else if ("extra_publish".equals(guideKey)) {//obu发行指南

                        PreferenceUtil.putBoolean("is_first_publish_guide", false);
                    }
                    finish();
                } else {
                    // Moves one page forward; onPageSelected then updates currentPosition to the
                    // new index.
                    mVpObuGuide.setCurrentItem(currentPosition + 1);
                }

                break;
            case R.id.tv_cancel_guide:
                // Cancel writes the same flag as finishing the guide, so skipping and completing
                // leave the same stored state.
                if ("extra_activate".equals(guideKey)) {//obu激活指南

                    PreferenceUtil.putBoolean("is_first_activate_guide", false);
                } else if ("extra_publish".equals(guideKey)) {//obu发行指南

                    PreferenceUtil.putBoolean("is_first_publish_guide", false);
                }
                finish();
                break;
            default:

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_obu_guide);
        // Binding must come before the helpers below, because they use mVpObuGuide and
        // mTvCancelGuide.
        ButterKnife.bind(this);

        hideTitleBar();

        // Must run before bindTitleViews, which picks the image list from guideKey.
        resetDownloadButton();

        bindTitleViews();
    }

}
