/*
 * Shows a cover-flow carousel of the cards bound to this device above a fragment area that
 * switches between recharge records and consuming records. onCreate binds the views, shows the
 * recharge tab, then requests the card list keyed by the device IMEI. onSuccess parses the list
 * into cardInfoList, rebuilds the pager adapter, sets queryText to the first card and reloads the
 * current fragment. Selecting a carousel page updates queryText and resets and reloads whichever
 * fragment is showing. Failed requests reveal an error panel whose retry button repeats the
 * request, and a successful return from AddCardActivity reloads the list.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.adapter.FlowPagerAdapter;
import com.privevia.gtkairrecharge.bean.CardInfoShow;
import com.privevia.gtkairrecharge.fragment.CardInfoBaseFragment;
import com.privevia.gtkairrecharge.fragment.ConsumingRecordsFragment;
import com.privevia.gtkairrecharge.fragment.RechargeRecordsFragment;
import com.privevia.gtkairrecharge.http.base.okhttp.OkHttpRequest;
import com.privevia.gtkairrecharge.callback.HttpCallback;
import com.privevia.gtkairrecharge.http.OkHttpManager;
import com.privevia.gtkairrecharge.util.AppUtil;
import com.privevia.gtkairrecharge.util.DeviceInfo;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.view.MyLayout;
import com.privevia.gtkairrecharge.view.flow.CoverFlowContainer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardQueryActivityV1_3 extends BaseSubActivity implements HttpCallback, CoverFlowContainer.CoverPageChangeListener {

	@InjectView(R.id.ll_network_error)
	LinearLayout mLlNetworkError;

	@InjectView(R.id.tv_recharge)
	TextView mTvRecharge;
	@InjectView(R.id.tv_consuming)
	TextView mTvConsuming;
	@InjectView(R.id.ll_header)
	LinearLayout mLlHeader;
	@InjectView(R.id.flow_container)
	CoverFlowContainer mFlowContainer;
	@InjectView(R.id.layout_no_card)
	View mNoCardView;
	@InjectView(R.id.iv_card_shadow)
	ImageView mIvCardShadow;
	@InjectView(R.id.my_layout)
	MyLayout mMyLayout;

	/**
	 * Each records fragment is created on its first tab switch and reused afterwards, so switching
	 * tabs does not rebuild it.
	 */
	private RechargeRecordsFragment rechargeRecordsFragment;
	private ConsumingRecordsFragment consumingRecordsFragment;

	private FragmentManager fragmentManager;

	/** 查询条件 */
	private String queryText;
	/** 当前Fragment */
	private CardInfoBaseFragment cardInfoFragment;

	/**
	 * Indexed by pager position in onCoverPageSelected, so it must be refilled together with the
	 * adapter that was built from it.
	 */
	private List<CardInfoShow> cardInfoList = new ArrayList<>();
	private ViewPager ViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_query_v_1_3_test);
		ButterKnife.inject(this);

		// initViews must run first because it sets fragmentManager, which showFragment uses.
		// rechargeFragment then sets cardInfoFragment, which onSuccess and onCoverPageSelected
		// call reload on.
		initViews();
		rechargeFragment();

		loadCardList();
	}

	private void initViews() {
		setBarTitle(getString(R.string.title_activity_read_card));
		fragmentManager = getSupportFragmentManager();
		mFlowContainer.setCoverPageChangeListener(this);
		ViewPager = mFlowContainer.getViewPager();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1548 is the same request code that addCard passes, and the list is refreshed only when
		// that screen returns RESULT_OK.
		if (requestCode == 1548 && resultCode == RESULT_OK) {
			loadCardList();
		}
	}

	/**
	 * 添加卡片
	 */
	@OnClick(R.id.btn_add_card)
	public void addCard() {
		openActivityForResult(AddCardActivity.class, 1548);
	}

	/**
	 * 再试一次
	 */
	@OnClick(R.id.btn_retry)
	public void tryAgain() {
		loadCardList();
	}

	/**
	 * 显示Fragment
	 */
	private void showFragment(CardInfoBaseFragment fragment, String tag) {
		fragmentManager.beginTransaction().replace(R.id.fl_query_result, fragment, tag).commit();
		// Tracks the fragment now in fl_query_result, so a carousel page change resets and reloads
		// the visible tab only.
		cardInfoFragment = fragment;
	}

	/**
	 * 获取卡列表
	 */
	private void loadCardList() {
		String deviceNo = DeviceInfo.getImei(this);
		Map<String, String> params = new HashMap<>();
		params.put("deviceNo", deviceNo);
		OkHttpRequest request = new OkHttpRequest("http://203.0.113.43:8020/arsapp-jx/card/binding", "GET", params);
		// The loading dialog is shown before posting, and onSuccess, onHttpError and onFailure
		// each dismiss it.
		showLoadingDialogProgress("正在获取卡列表，请稍候...");
		OkHttpManager.postOnActivity(this, request, this);
	}

	/**
	 * 切换到消费记录
	 */
	@OnClick(R.id.tv_consuming)
	public void consumingFragment() {
		mTvConsuming.setTextColor(getResources().getColor(R.color.text_teal));
		mTvRecharge.setTextColor(getResources().getColor(R.color.black_54));
		// The fragment receives queryText only at creation. A later card change does not recreate
		// it; onCoverPageSelected only calls resetDates and reload on it.
		if (consumingRecordsFragment == null)
			consumingRecordsFragment = ConsumingRecordsFragment.newInstance(queryText, "");
		showFragment(consumingRecordsFragment, "consuming");
	}

	/**
	 * 切换到充值记录
	 */
	@OnClick(R.id.tv_recharge)
	public void rechargeFragment() {
		mTvConsuming.setTextColor(getResources().getColor(R.color.black_54));
		mTvRecharge.setTextColor(getResources().getColor(R.color.text_teal));
		if (rechargeRecordsFragment == null)
			rechargeRecordsFragment = RechargeRecordsFragment.newInstance(queryText, "");
		showFragment(rechargeRecordsFragment, "recharge");
	}

	@Override
	public void onCoverPageSelected(int position) {
		// position indexes cardInfoList, which is the same list the current FlowPagerAdapter was
		// built from.
		setQueryText(cardInfoList.get(position).getCardNo());
		cardInfoFragment.resetDates();
		cardInfoFragment.reload();
	}

	@Override
	public void onSuccess(int what, int statusCode, final String result, Response response) {
		dismissLoadingDialog();
		mLlNetworkError.setVisibility(View.GONE);

		String json = result;
		// An empty body is treated as an empty JSON array, so parsing yields an empty list and the
		// no-card view is shown rather than the error panel.
		if (result.equals("")) {
			json = "[]";
		}

		// 每一项为逗号分隔的三段，前两段为卡号和车牌
		List<String> cardListTemp = null;
		try {
			cardListTemp = AppUtil.fromJsonType(json, new TypeToken<List<String>>() {
			});
		} catch (JsonParseException e) {
			e.printStackTrace();
			ToastUtil.show(this, "赣通卡信息初始失败，请稍候再试！");
		}

		if (cardListTemp != null) {
			cardInfoList.clear();
			for (String cardString : cardListTemp) {
				String[] strs = cardString.split(",");
				// Entries that do not split into exactly three parts are dropped. For example,
				// "123,ABC,x" becomes card number "3601123" with plate "ABC", and the third part
				// is ignored.
				if (strs.length == 3) {
					CardInfoShow cardInfo = new CardInfoShow();
					cardInfo.setCardNo("3601" + strs[0]);
					cardInfo.setVehPlate(strs[1]);
					cardInfoList.add(cardInfo);
				}
			}
			// ++ 动态设置卡片
			int count = cardInfoList.size();
			if (count > 0) {
				String cardNo = cardInfoList.get(0).getCardNo();
				setQueryText(cardNo);
				mNoCardView.setVisibility(View.GONE);
				// The shadow image is hidden only when there are two or more cards. With one card
				// or none it stays visible.
				if (count > 1) {
					mIvCardShadow.setVisibility(View.GONE);
				} else {
					mIvCardShadow.setVisibility(View.VISIBLE);
				}
			} else {
				mNoCardView.setVisibility(View.VISIBLE);
				mIvCardShadow.setVisibility(View.VISIBLE);
			}
			FlowPagerAdapter mFlowPagerAdapter = new FlowPagerAdapter(this, cardInfoList);
			ViewPager.setAdapter(mFlowPagerAdapter);
			// Setting the offscreen limit to the page count keeps every card page alive, so with 3
			// cards all 3 stay in memory.
			ViewPager.setOffscreenPageLimit(mFlowPagerAdapter.getCount());
			ViewPager.setClipChildren(false);

			// The reload uses the first card set above. With zero cards, queryText keeps whatever
			// value it had before.
			cardInfoFragment.reload();
		} else {
			ToastUtil.show(this, "赣通卡信息初始失败，请稍候再试！");
			mLlNetworkError.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onHttpError(int what, int statusCode, String result, Response response) {
		dismissLoadingDialog();
		ToastUtil.show(this, result);
		mLlNetworkError.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(int what, String exception, Request request, IOException arg3) {
		dismissLoadingDialog();
		ToastUtil.show(this, exception);
		mLlNetworkError.setVisibility(View.VISIBLE);
	}

	public String getQueryText() {
		return queryText;
	}

	public void setQueryText(String queryText) {
		this.queryText = queryText;
	}

	/**
	 * 设置mMyLayout的readyDown状态
	 * 
	 * @param isEnable
	 *            传给MyLayout.setReadyDown的值
	 */
	public void setLayoutReadyDown(boolean isEnable) {
		mMyLayout.setReadyDown(isEnable);
	}
}
