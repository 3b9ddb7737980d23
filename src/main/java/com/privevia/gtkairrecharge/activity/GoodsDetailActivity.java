/*
 * Abstract base for product-detail screens. It inflates a shared layout and looks up the banner
 * pager, dot row, containers, web view, scroll view and to-top button, leaving subclasses to fill
 * them. A subclass calls setBanners with a semicolon-separated picture string. That call builds
 * the banner list, attaches the pager adapter and page listener, draws one dot per banner when
 * there are two or more, and starts a timer that fires every ten seconds. The timer and its task
 * are cancelled in onDestroy. Any RESULT_OK from a launched activity finishes this screen with
 * RESULT_OK too.
 */
package com.privevia.gtkairrecharge.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.adapter.BannerImageAdapter;
import com.privevia.gtkairrecharge.bean.BannerModel;
import com.privevia.gtkairrecharge.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: 商品详情界面
 */
public abstract class GoodsDetailActivity extends BaseContainErrorTipsActivity {

	protected ViewPager viewPager;
	protected LinearLayout dotContainer;
	protected LinearLayout centerContainer;
	protected WebView webView;
	protected LinearLayout bottomContainer;
	protected ScrollView scrollView;
	protected ImageView toTopButton;

	private Timer autoScrollTimer;
	private TimerTask autoScrollTask;
	List<BannerModel> bannerList;
	/**
	 * -1 means no banner is selected yet. setBanners turns it into 0 on its first call.
	 */
	int currentBannerIndex = -1;
	@SuppressLint("HandlerLeak")
	final Handler handler = new GoodsDetailPageHandler(this);

	@Override
	public void onCreate(Bundle SavedInstanceState) {
		super.onCreate(SavedInstanceState);
		setContentView(R.layout.activity_buy_obu_online);
		initErrorViews();
	}

	private void initErrorViews() {
		viewPager = (ViewPager) findViewById(R.id.vp_icon);
		dotContainer = (LinearLayout) findViewById(R.id.ll_dot);
		scrollView = (ScrollView) findViewById(R.id.sv_detail);
		toTopButton = (ImageView) findViewById(R.id.iv_to_top);
		centerContainer = (LinearLayout) findViewById(R.id.ll_centerContainer);
		webView = (WebView) findViewById(R.id.wb_obu_description);
		bottomContainer = (LinearLayout) findViewById(R.id.ll_bottom_container);
	}

	/**
	 * 设置图片地址
	 *
	 * @param pictures
	 *            服务器返回的图片，分号分隔
	 */
	protected void setBanners(String pictures) {
		// A later call keeps the existing index, so reloading banners keeps the same dot selected.
		if (currentBannerIndex == -1) {
			currentBannerIndex = 0;
		}
		bannerList = new ArrayList<BannerModel>();
		if (null != pictures) {
			// 图片分号分隔
			String[] banners = pictures.split(";");
			if (banners.length > 1) {
				for (int i = 0; i < banners.length; i++) {
					BannerModel banner = new BannerModel();
					banner.setContent(banners[i]);
					bannerList.add(banner);
				}
			} else {
				if (null != pictures) {
					BannerModel b = new BannerModel();
					b.setContent(pictures);
					bannerList.add(b);
				}
			}
		}
		BannerImageAdapter adapter = new BannerImageAdapter(this, bannerList);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new GoodsDetailPageChangeListener(this));
		addDots(bannerList);
		adapter.notifyDataSetChanged();
		// The scheduling inside is guarded, so repeated setBanners calls never schedule a second
		// task.
		registerNetworkReceiver();
	}

	/**
	 * 添加圆点
	 */
	private void addDots(List<BannerModel> banerBeans) {
		// A single banner, or none, gets no dots.
		if (null != banerBeans && banerBeans.size() > 1) {
			dotContainer.removeAllViews();
			// Sets 2 dp of padding on each side, converted to pixels for the current screen
			// density.
			int padding = (int) ScreenUtils.dipToPx(this, 2.0F);
			for (int i = 0; i < banerBeans.size(); i++) {
				ImageView dot = new ImageView(this);
				dot.setImageResource(R.drawable.radio_adpoint);
				dot.setPadding(padding, padding, padding, padding);
				dotContainer.addView(dot);
			}
			// On the first load the index is 0, so the first dot is shown as selected.
			if (currentBannerIndex != -1) {// 改变选中点
				((ImageView) dotContainer.getChildAt(currentBannerIndex)).setImageResource(R.drawable.radio_adpoint_selected);
			}
		}
	}

	/**
	 * 每10秒执行一次轮播任务
	 */
	private void registerNetworkReceiver() {
		// The timer is created lazily and the task is scheduled only once. Its first run is after
		// 10 s (10 * 1000 ms), then it repeats every 10 s.
		if (null == autoScrollTimer) {
			autoScrollTimer = new Timer();
		}
		if (null == autoScrollTask) {
			autoScrollTask = new GoodsDetailAutoScrollTask(this);
			autoScrollTimer.schedule(autoScrollTask, 10 * 1000, 10 * 1000);
		}
	}

	/**
	 * Both references are nulled because a cancelled Timer cannot schedule again. A later register
	 * call therefore builds a fresh timer and task.
	 */
	private void unregisterNetworkReceiver() {
		if (null != autoScrollTimer) {
			autoScrollTimer.cancel();
			autoScrollTimer = null;
		}
		if (null != autoScrollTask) {
			autoScrollTask.cancel();
			autoScrollTask = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This checks only the result code, so any request code that ends with RESULT_OK closes
		// this screen.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the repeating task so it does not keep running after the activity is gone.
		unregisterNetworkReceiver();
	}

}
