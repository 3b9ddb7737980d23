/*
 * Timer task that advances the banner pager by one page, wrapping back to 0 after the last banner.
 * It hands the index to fragment.handler rather than setting the page itself, because it runs on
 * the timer thread.
 */
package com.privevia.gtkairrecharge.fragment;

import java.util.TimerTask;

class IndexFragmentBannerTimerTask extends TimerTask {
    final IndexFragment fragment;

    IndexFragmentBannerTimerTask(IndexFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        if (fragment.mAdvPager == null)
        {
            return;
        }
        synchronized (fragment.mAdvPager)
        {
            // advance to the next banner, wrapping around at the end
            fragment.pageIndex = fragment.mAdvPager.getCurrentItem();
            // Example: with 3 banners and current item 2, (2 + 1) % 3 gives 0. banners must not be
            // empty here, since a size of 0 makes the modulo throw ArithmeticException.
            fragment.pageIndex = (fragment.pageIndex + 1) % fragment.banners.size();
            fragment.handler.sendEmptyMessage(fragment.pageIndex);
        }
    }
}
