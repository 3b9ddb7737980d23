/*
 * Shows a swipeable introduction of two full-screen images. On the last page only, a start button
 * appears that opens MainActivity, writes false under the key "x1" and closes this screen. The
 * page views are built once in resetDownloadButton and handed to a PagerAdapter that adds and
 * removes those same instances, so the list must exist before the pager asks for pages.
 */
package com.privevia.gtkairrecharge.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.MainActivity;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity{

    private ViewPager viewPager;
    /**
     * Holds the page views themselves; the adapter uses each view directly as its page key.
     */
    private List<ImageView> guidePages;
    private Button startButton;
    private Context activityContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Set before resetDownloadButton, which needs it to construct the ImageViews.
        activityContext = this;
        hideTitleBar();
        // Builds guidePages before the adapter below is attached.
        resetDownloadButton();
        viewPager = findViewById(R.id.viewpage);
        startButton = findViewById(R.id.button);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Works because instantiateItem returns the page view itself as the key.
                return view == object;
            }

            @Override
            public int getCount() {
                // Null-checked so the pager sees zero pages if the list has not been built yet.
                return guidePages == null ? 0 : guidePages.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view instance that instantiateItem added for this position.
                container.removeView(guidePages.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(guidePages.get(position));
                return guidePages.get(position);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The start button shows only on the last page
                if (position == guidePages.size() - 1) {
                    startButton.setVisibility(View.VISIBLE);
                }else{
                    startButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityContext, MainActivity.class);
                startActivity(intent);
                // Written after MainActivity is started but before this screen finishes; this is
                // the only place the value is set.
                PreferenceUtil.put("x1",false);
                finish();
            }
        });
    }

    private void resetDownloadButton() {
        guidePages = new ArrayList<>();
        ImageView imageView1 = new ImageView(activityContext);
        imageView1.setBackgroundResource(R.drawable.welcome1);
        guidePages.add(imageView1);
        ImageView imageView2 = new ImageView(activityContext);
        imageView2.setBackgroundResource(R.drawable.welcome2);
        guidePages.add(imageView2);
    }
}
