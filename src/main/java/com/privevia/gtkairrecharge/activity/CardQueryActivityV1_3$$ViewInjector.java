/*
 * Binds the views of CardQueryActivityV1_3's layout to its fields and attaches click listeners,
 * then clears those fields again on reset. inject looks up each required view by id in source
 * through the finder and casts it to the field's type. For the recharge, consuming, add-card and
 * retry views it also sets a listener object built from this injector and the target. reset nulls
 * the eight fields but leaves the listeners attached to the views.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.view.MyLayout;
import com.privevia.gtkairrecharge.view.flow.CoverFlowContainer;

public class CardQueryActivityV1_3$$ViewInjector<T extends CardQueryActivityV1_3>
implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		target.mLlNetworkError = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_network_error, "field 'mLlNetworkError'"), R.id.ll_network_error, "field 'mLlNetworkError'");
		// The looked-up View is kept in view so that one lookup serves both the field cast and the
		// listener registration. The description names both the field and the method, so an error
		// for a missing view points to both.
		View view = (View) finder.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'rechargeFragment'");
		target.mTvRecharge = (TextView) finder.castView(view, R.id.tv_recharge, "field 'mTvRecharge'");
		view.setOnClickListener(new CardQueryRechargeClickListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.tv_consuming, "field 'mTvConsuming' and method 'consumingFragment'");
		target.mTvConsuming = (TextView) finder.castView(view, R.id.tv_consuming, "field 'mTvConsuming'");
		view.setOnClickListener(new CardQueryConsumingClickListener(this, target));
		target.mLlHeader = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_header, "field 'mLlHeader'"), R.id.ll_header, "field 'mLlHeader'");
		target.mFlowContainer = (CoverFlowContainer) finder.castView((View) finder.findRequiredView(source, R.id.flow_container, "field 'mFlowContainer'"), R.id.flow_container, "field 'mFlowContainer'");
		// mNoCardView is typed as a plain View, so it is assigned without a castView step.
		target.mNoCardView = (View) finder.findRequiredView(source, R.id.layout_no_card, "field 'mNoCardView'");
		target.mIvCardShadow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_card_shadow, "field 'mIvCardShadow'"), R.id.iv_card_shadow, "field 'mIvCardShadow'");
		target.mMyLayout = (MyLayout) finder.castView((View) finder.findRequiredView(source, R.id.my_layout, "field 'mMyLayout'"), R.id.my_layout, "field 'mMyLayout'");
		// btn_add_card and btn_retry get no field, only a listener, so reset has nothing to clear
		// for them.
		view = (View) finder.findRequiredView(source, R.id.btn_add_card, "method 'addCard'");
		view.setOnClickListener(new CardQueryAddCardClickListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.btn_retry, "method 'tryAgain'");
		view.setOnClickListener(new CardQueryTryAgainClickListener(this, target));
	}

	/**
	 * Only the fields assigned in inject are nulled here, and the listeners set there stay on
	 * their views.
	 */
	@Override
	public void reset(T target) {
		target.mLlNetworkError = null;
		target.mTvRecharge = null;
		target.mTvConsuming = null;
		target.mLlHeader = null;
		target.mFlowContainer = null;
		target.mNoCardView = null;
		target.mIvCardShadow = null;
		target.mMyLayout = null;
	}
}
