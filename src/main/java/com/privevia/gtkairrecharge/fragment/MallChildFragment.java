/*
 * Base for a paged goods list that fetches one page at a time and appends the parsed items to a
 * list shared with the subclass's adapter. Subclasses supply the adapter, the URL and the parser.
 * loadData sends a request with the page number in a Range header, and onSuccess passes the parsed
 * results to showResults. showResults appends them and calls updatePaging, which reads the page
 * count and advances nextPage. reset puts totalPages, nextPage and items back to their start
 * values, and runs on visibility changes, on errors and on pulls from the start.
 */
package com.privevia.gtkairrecharge.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.example.scroll.ScrollPauseListener;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.adapter.GoodsListAdapter;
import com.privevia.gtkairrecharge.http.base.okhttp.OkHttpRequest;
import com.privevia.gtkairrecharge.http.OkHttpManager;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <br>
 * 描述：商城子页,本地或者OBU<br>
 * 
 */
public abstract class MallChildFragment<T> extends BaseSubFragment {
	@InjectView(R.id.loading)
	LinearLayout loading;
	@InjectView(R.id.lv_goods)
	PullToRefreshListView mLvGoods;
	@InjectView(R.id.tv_message)
	TextView tvMessage;
	@InjectView(R.id.tv_null_result)
	TextView tvNullResult;
	@InjectView(R.id.iv_to_top)
	ImageView ivToTop;

	@InjectView(R.id.rl_show_result)
	RelativeLayout rlShowResult;
	/**
	 * Page count read from the last response; it stays 1 until then, so the first loadData always
	 * asks for page 1.
	 */
	protected int totalPages = 1;
	protected int nextPage = 1;
	/**
	 * The adapter each subclass builds in initAdapter is given this list, so appends and clears
	 * here show after notifyDataSetChanged.
	 */
	protected List<T> items = new ArrayList<T>();

	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_child_mall;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupListView();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Clears the list and paging on every change of the hint, in either direction; getAdapter
		// may still be null here, and reset checks for that.
		reset();
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loads only when both this fragment and its parent are marked visible, resetting first so
		// a resumed page starts again from page 1.
		if (getUserVisibleHint() && (getParentFragment()!=null && getParentFragment().getUserVisibleHint())) {
			reset();
			loadData();
		}

	}
	@Override
	public void onPause() {
		super.onPause();
		if(mLvGoods!=null){
			mLvGoods.onRefreshComplete();
		}
	}
	@Override
	protected void loadData() {
		if (baseActivity != null) {
			// The loading view appears only while the adapter holds no rows, so it is not shown
			// when further pages are fetched.
			if (loading != null && getAdapter().getCount()==0) {
				loading.setVisibility(View.VISIBLE);
			}
			if (nextPage <= totalPages) {
				Map<String, String> headers = new HashMap<>();
				// The header value carries the page number; for example, nextPage 3 gives
				// "items=12/3".
				headers.put("Range", "items=12/" + nextPage);
				OkHttpRequest request = new OkHttpRequest(getUrl(), "GET", null, headers);
				OkHttpManager.postOnActivity(baseActivity, request, this);
			} else {
				// Past the last page no request is sent: a toast says the last page is reached,
				// and the pull indicator is ended after 500 ms.
				ToastUtil.show(getActivity(), "已经到了最后一页了");
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mLvGoods.onRefreshComplete();
					}
				}, 500);
			}
		}

	}

	@Override
	public void onSuccess(int callbackId, int code, String content, Response headers) {
		super.onSuccess(callbackId, code, content, headers);
		mLvGoods.onRefreshComplete();
		rlShowResult.setVisibility(View.VISIBLE);
		if (loading != null) {
			loading.setVisibility(View.GONE);
		}
		// Only status 200 is parsed; any other code only hides the loading view and leaves the
		// list as it was.
		if (code == 200) {
			List<T> results = parseList(content);
			showResults(results, headers);
		}

	}

	@Override
	public void onHttpError(int callbackId, int code, String content, Response headers) {
		super.onHttpError(callbackId, code, content, headers);
		if (loading != null) {
			loading.setVisibility(View.GONE);
		}
		rlShowResult.setVisibility(View.GONE);
		mLvGoods.onRefreshComplete();
		// Resets paging, so the next load starts again from page 1 with an empty list.
		reset();
	}

	@Override
	public void onFailure(int callbackId, String url, Request request, IOException e) {
		super.onFailure(callbackId, url, request, e);
		if (loading != null) {
			loading.setVisibility(View.GONE);
		}
		rlShowResult.setVisibility(View.GONE);
		mLvGoods.onRefreshComplete();
		reset();
	}

	protected abstract List<T> parseList(String content);

	public void showResults(List<T> results, final Response headers) {
		if (results != null) {
			// An empty page hides the list and shows the no-goods text, even if earlier pages are
			// still held in items.
			if (results.size() == 0) {
				mLvGoods.setVisibility(View.GONE);
				tvNullResult.setVisibility(View.VISIBLE);
				tvNullResult.setText("暂无商品");
			} else {
				mLvGoods.setVisibility(View.VISIBLE);
				tvNullResult.setVisibility(View.GONE);
				// Appends rather than replaces; callers reset first when they want a fresh first
				// page.
				items.addAll(results);
				getAdapter().notifyDataSetChanged();
				updatePaging(headers);
			}
		} else {
			mLvGoods.setVisibility(View.GONE);
			tvNullResult.setVisibility(View.VISIBLE);
			tvNullResult.setText("暂无商品");
		}
	}

	/**
	 * <br>
	 * 描述：上拉加载下一页<br>
	 */
	private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			refreshView.setLastUpdatedLabel(label);
			// A pull from the start restarts at page 1; any other pull appends the next page.
			if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				reset();
			}
			loadData();
		}
	};
	/**
	 * <br>
	 * 描述：列表滚动监听
	 */
	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				ivToTop.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		}
	};
	/**
	 * <br>
	 * 描述：ListView设置<br>
	 */
	private void setupListView() {
		// Must run before getAdapter, which returns the adapter created here and is null before
		// that.
		initAdapter();
		mLvGoods.getRefreshableView().setAdapter(getAdapter());
		mLvGoods.onRefreshComplete();
		// Pulling stays off until updatePaging finds more pages than have been loaded.
		mLvGoods.setMode(PullToRefreshBase.Mode.DISABLED);
		mLvGoods.setOnRefreshListener(refreshListener);

		mLvGoods.getRefreshableView()
				.setOnScrollListener(new ScrollPauseListener(ImageLoader.getInstance(), true, true, scrollListener));
		ivToTop.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mLvGoods.getRefreshableView().smoothScrollToPosition(0);
			}
		});
	}

	/**
	 * <br>
	 * 描述：初始化适配器
	 */
	protected abstract  void initAdapter();

	protected abstract String getUrl() ;

	/**
	 * <br>
	 * 描述：根据Content-Range更新分页
	 */
	protected void updatePaging(Response headers) {
		String range = headers.headers().get("Content-Range");
		try {
			// Takes the text before the first comma, then the part after its first slash; for
			// example, "items 0-11/5" gives 5. A missing header (null) or a malformed value lands
			// in the catch and counts as one page.
			totalPages = Integer.valueOf(range.split(",")[0].split("/")[1]);
		} catch (Exception e) {
			e.printStackTrace();
			totalPages = 1;
		}

		// Example: with totalPages 5 and nextPage 1, pulling up is enabled and nextPage becomes 2.
		// With nextPage 5 the test fails, pulling is disabled and nextPage becomes 6, so a further
		// loadData shows the last-page toast.
		if (totalPages > 1 && totalPages > nextPage) {
			mLvGoods.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		} else {
			mLvGoods.setMode(PullToRefreshBase.Mode.DISABLED);
		}
		nextPage++;
	}

	public void reset() {
		if (items != null) {
			totalPages = 1;
			nextPage = 1;
			items.clear();
			if (getAdapter() != null) {
				getAdapter().notifyDataSetChanged();
			}
		}
	}

	/**
	 * Returns the adapter made in initAdapter; it is null until that has run.
	 */
	protected abstract GoodsListAdapter getAdapter();

}
