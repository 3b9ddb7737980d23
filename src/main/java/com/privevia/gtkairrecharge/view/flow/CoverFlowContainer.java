/*
 * Builds its own ViewPager, insets it by 40dp on each side and turns off child clipping so
 * neighbouring pages can show in the margins, then forwards each page selection to one optional
 * listener. Callers reach the pager through getViewPager to set its adapter.
 */
package com.privevia.gtkairrecharge.view.flow;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the cover-flow pager (its pages overlap the neighbours a little) and tells a listener which
 * cover is selected.
 */
public class CoverFlowContainer extends FrameLayout {

    public interface CoverPageChangeListener {
        void onCoverPageSelected(int position);
    }

    private final ViewPager viewPager;
    private CoverPageChangeListener listener;

    public CoverFlowContainer(Context context) {
        this(context, null);
    }

    public CoverFlowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both this layout and the pager must stop clipping, or pages drawn outside the pager's
        // inset bounds would be cut off.
        setClipChildren(false);
        viewPager = new ViewPager(context);
        viewPager.setClipChildren(false);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // 40dp converted to pixels; on a screen of density 3 that is 120px per side.
        int margin = (int) (40 * context.getResources().getDisplayMetrics().density);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        addView(viewPager, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The listener may be unset or set later; selections made before then are dropped.
                if (listener != null) {
                    listener.onCoverPageSelected(position);
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setCoverPageChangeListener(CoverPageChangeListener listener) {
        this.listener = listener;
    }
}
