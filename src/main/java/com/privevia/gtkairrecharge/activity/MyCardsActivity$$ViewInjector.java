/*
 * Binds MyCardsActivity's views once its layout is set. Each id is looked up as a required view
 * and cast into the matching field. Three of the views also get a listener that forwards into the
 * activity: the card list's long-click passes only the item position to OnItemLongClick, and the
 * add and retry buttons call btnBindCardAction and btnRetry. reset clears the fields again; the
 * retry button is bound to a method only, so it has no field to clear.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privevia.gtkairrecharge.R;

public class MyCardsActivity$$ViewInjector<T extends com.privevia.gtkairrecharge.activity.MyCardsActivity> implements ButterKnife.Injector<T> {
  /**
   * The target is final because the anonymous listeners below capture it. findRequiredView fails
   * when an id is not in the view tree, so the layout must contain every id used here.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_network_error, "field 'mLlNetworkError'");
    target.mLlNetworkError = finder.castView(view, R.id.ll_network_error, "field 'mLlNetworkError'");
    view = finder.findRequiredView(source, R.id.lv_my_cards, "field 'mLvMyCards' and method 'OnItemLongClick'");
    target.mLvMyCards = finder.castView(view, R.id.lv_my_cards, "field 'mLvMyCards'");
    ((AdapterView<?>) view).setOnItemLongClickListener(
      new AdapterView.OnItemLongClickListener() {
        @Override public boolean onItemLongClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          return target.OnItemLongClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_add_card, "field 'mBtnAddCard' and method 'btnBindCardAction'");
    target.mBtnAddCard = finder.castView(view, R.id.btn_add_card, "field 'mBtnAddCard'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches btnBindCardAction
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btnBindCardAction();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_card, "field 'mTvAddCard'");
    target.mTvAddCard = finder.castView(view, R.id.tv_add_card, "field 'mTvAddCard'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAddCard'");
    target.mIvAddCard = finder.castView(view, R.id.iv_add, "field 'mIvAddCard'");
    view = finder.findRequiredView(source, R.id.ll_add_card, "field 'mLlAddCard'");
    target.mLlAddCard = finder.castView(view, R.id.ll_add_card, "field 'mLlAddCard'");
    view = finder.findRequiredView(source, R.id.btn_retry, "method 'btnRetry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btnRetry();
        }
      });
  }

  @Override public void reset(T target) {
    target.mLlNetworkError = null;
    target.mLvMyCards = null;
    target.mBtnAddCard = null;
    target.mTvAddCard = null;
    target.mIvAddCard = null;
    target.mLlAddCard = null;
  }
}
