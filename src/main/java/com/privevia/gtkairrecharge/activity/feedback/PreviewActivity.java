/*
 * Shows the images passed in the "uris" extra as swipeable pages and lets the user delete the page
 * on screen, which currentPosition tracks through the pager listener. The back icon, and deleting
 * the last image, both return the remaining URIs with RESULT_OK. That result is padded with a
 * trailing null when it holds fewer than three images, matching FeedBackActivity's grid model.
 */
package com.privevia.gtkairrecharge.activity.feedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.log.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PreviewActivity extends BaseActivity {

    @BindView(R.id.vp_preview)
    ViewPager mVpPreview;

    /**
     * One inflated page per non-null URI, in list order.
     */
    private List<View> pageViews = new ArrayList<>();
    /**
     * Index of the visible page, updated by onPageSelected. It starts at 0, matching the pager's
     * first page.
     */
    private int currentPosition;

    /**
     * Replaced by the intent's list in resetDownloadButton. Delete removes from it by page index,
     * which matches the list index because the caller keeps its null entry last.
     */
    private List<Uri> uris = new LinkedList<>();

    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            ((ViewPager) container).removeView((View) (object));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged,
            // so a deleted page does not stay in its old slot.
            return POSITION_NONE;
        }


        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    };

    /**
     * Builds a page for each non-null URI, loading its image with Glide, then refreshes the
     * adapter that showDefaultErrorTips already attached to the pager.
     */
    @SuppressWarnings("unchecked")
    private void resetDownloadButton() {
        uris = (List<Uri>) getIntent().getSerializableExtra("uris");
        LogUtil.d("PreviewActivity", "size:" + uris.size());
        for (int i = 0; i < uris.size(); i++) {
            if (uris.get(i) != null) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_preview, null);
                ImageView imageView = view.findViewById(R.id.iv_preview);
                Glide.with(this).load(uris.get(i)).into(imageView);
                pageViews.add(view);
            }
        }
        pagerAdapter.notifyDataSetChanged();
    }

    private void bindTitleViews() {
        setTitleText(getString(R.string.title_preview));
        setLeftIcon(R.drawable.all_btn_back);
        setRightIcon(R.drawable.feedback_delete);
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the visible image from both lists at the same index.
                uris.remove(currentPosition);
                pageViews.remove(currentPosition);
                // Deleting the final image ends the screen at once and returns [null] to the
                // caller.
                if (pageViews.size() == 0) {
                    showCertDownloadSuccess();
                }
                pagerAdapter.notifyDataSetChanged();
            }
        });
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCertDownloadSuccess();
            }
        });
    }

    private void showDefaultErrorTips() {
        // The adapter is attached here, before resetDownloadButton fills pageViews, which is why
        // that fill ends with notifyDataSetChanged.
        mVpPreview.setAdapter(pagerAdapter);
        mVpPreview.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void showCertDownloadSuccess() {
        Intent intent = new Intent();
        List<Uri> tempUris = new LinkedList<>();
        // Copied into a new LinkedList, which is Serializable, so it can travel as the result
        // extra.
        for (int i = 0; i < uris.size(); i++) {
            tempUris.add(uris.get(i));
        }
        // Worked examples: [] becomes [null], [a, b] becomes [a, b, null], and [a, b, c] stays
        // three long with no add tile. A list already ending in null does not get a second one.
        if (tempUris.size() < 3) {
            if (tempUris.size() == 0) {
                tempUris.add(null);
            } else if (tempUris.get(tempUris.size() - 1) != null) {
                tempUris.add(null);
            }
        }
        intent.putExtra("uris", (Serializable) tempUris);
        // RESULT_OK with data is what makes FeedBackActivity apply the returned list for request
        // 1.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        bindTitleViews();
        showDefaultErrorTips();
        resetDownloadButton();
    }


}
