/*
 * Pauses and resumes an ImageLoader as a list or grid view's scroll state changes, then passes
 * each scroll callback on to an optional wrapped listener. The idle state always resumes loading,
 * while touch scrolling and flinging pause it only when their flags are set.
 */
package com.example.scroll;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * @Description: 监听listview或者gridview的滑动器
 */
public class ScrollPauseListener implements AbsListView.OnScrollListener {
	private ImageLoader engine;
	private final boolean pauseOnTouchScroll;
	private final boolean pauseOnFling;
	/**
	 * May be null; when it is, callbacks are handled here and not forwarded.
	 */
	private final AbsListView.OnScrollListener wrappedListener;

	public ScrollPauseListener(ImageLoader engine, boolean pauseOnTouchScroll, boolean pauseOnFling, AbsListView.OnScrollListener customListener) {
		this.engine = engine;
		this.pauseOnTouchScroll = pauseOnTouchScroll;
		this.pauseOnFling = pauseOnFling;
		wrappedListener = customListener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				// Resume runs on every idle state, even if the engine was never paused.
				engine.resume();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				if (pauseOnTouchScroll) {
					engine.pause();
				}
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				if (pauseOnFling) {
					engine.pause();
				}
				break;
		}
		// Forwarding happens after the engine has been paused or resumed.
		if (wrappedListener != null) {
			wrappedListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (wrappedListener != null) {
			wrappedListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
