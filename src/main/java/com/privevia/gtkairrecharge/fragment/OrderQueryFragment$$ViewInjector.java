/*
 * Binds the order-query layout's views into the fields of an OrderQueryFragment and wires its two
 * clickable views to listeners that receive this injector and the target. reset drops the view
 * references again. inject must run after the layout exists. Each lookup requires its view, so a
 * single missing id makes the whole binding fail.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class OrderQueryFragment$$ViewInjector<T extends OrderQueryFragment> implements ButterKnife.Injector<T> {
  /**
   * Looks up each id in source through the finder, casts the view to the field's type and stores
   * it on target. The quoted descriptions name the field or method in the error raised when a
   * required view is absent.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_id_type, "field 'tvIdType'");
    target.tvIdType = finder.castView(view, R.id.tv_id_type, "field 'tvIdType'");
    view = finder.findRequiredView(source, R.id.iv_select_id_type, "field 'ivSelectIdType'");
    target.ivSelectIdType = finder.castView(view, R.id.iv_select_id_type, "field 'ivSelectIdType'");
    view = finder.findRequiredView(source, R.id.ll_select_id_type, "field 'llSelectIdType' and method 'selectIdType'");
    target.llSelectIdType = finder.castView(view, R.id.ll_select_id_type, "field 'llSelectIdType'");
    // The id-type row gets a listener that holds the target; its description ties this row to the
    // fragment's selectIdType method.
    view.setOnClickListener(
      new OrderQueryIdTypeClickListener(
        this,
        target)
    );
    view = finder.findRequiredView(source, R.id.et_id_number, "field 'etIdNumber'");
    target.etIdNumber = finder.castView(view, R.id.et_id_number, "field 'etIdNumber'");
    view = finder.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'queryObuOrder'");
    target.btnQuery = finder.castView(view, R.id.btn_query, "field 'btnQuery'");
    // The query button's description ties it to queryObuOrder, and its listener also holds both
    // the injector and the target.
    view.setOnClickListener(
      new OrderQueryButtonClickListener(
        this,
        target)
    );
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.iv_card_type, "field 'ivCardType'");
    target.ivCardType = finder.castView(view, R.id.iv_card_type, "field 'ivCardType'");
    view = finder.findRequiredView(source, R.id.ll_card_no, "field 'llCardNo'");
    target.llCardNo = finder.castView(view, R.id.ll_card_no, "field 'llCardNo'");
    view = finder.findRequiredView(source, R.id.tv_card_type_label, "field 'tvCardTypeLabel'");
    target.tvCardTypeLabel = finder.castView(view, R.id.tv_card_type_label, "field 'tvCardTypeLabel'");
    view = finder.findRequiredView(source, R.id.iv_order_icon, "field 'ivOrderIcon'");
    target.ivOrderIcon = finder.castView(view, R.id.iv_order_icon, "field 'ivOrderIcon'");
  }

  /**
   * Clears only the fields that inject assigned; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.tvIdType = null;
    target.ivSelectIdType = null;
    target.llSelectIdType = null;
    target.etIdNumber = null;
    target.btnQuery = null;
    target.llParent = null;
    target.ivCardType = null;
    target.llCardNo = null;
    target.tvCardTypeLabel = null;
    target.ivOrderIcon = null;
  }
}
