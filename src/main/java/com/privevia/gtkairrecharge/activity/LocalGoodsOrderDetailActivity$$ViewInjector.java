/*
 * Binds the twenty views of LocalGoodsOrderDetailActivity from its layout to the activity's fields
 * and clears them again. inject runs the lookups one after another, so the first id missing from
 * the source stops binding with an error that names that field. Each view is cast to the declared
 * type of the field it fills, for example RotateTextView for tvPickupStatus and tvStatus.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.view.RotateTextView;

public class LocalGoodsOrderDetailActivity$$ViewInjector<T extends LocalGoodsOrderDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Assigns the target's fields directly. They have package access in the activity, which is why
   * this injector sits in the same package.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted descriptions only appear in error messages. A view whose class does not match its
    // field fails here in castView, not later when the field is used.
    view = finder.findRequiredView(source, R.id.ll_scan_code, "field 'llScanCode'");
    target.llScanCode = finder.castView(view, R.id.ll_scan_code, "field 'llScanCode'");
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.iv_picture, "field 'ivPicture'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_card_no, "field 'tvCardNo'");
    target.tvCardNo = finder.castView(view, R.id.tv_card_no, "field 'tvCardNo'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_consume_time, "field 'tvConsumeTime'");
    target.tvConsumeTime = finder.castView(view, R.id.tv_consume_time, "field 'tvConsumeTime'");
    view = finder.findRequiredView(source, R.id.iv_scan_code, "field 'ivScanCode'");
    target.ivScanCode = finder.castView(view, R.id.iv_scan_code, "field 'ivScanCode'");
    view = finder.findRequiredView(source, R.id.tv_pickup_status, "field 'tvPickupStatus'");
    target.tvPickupStatus = finder.castView(view, R.id.tv_pickup_status, "field 'tvPickupStatus'");
    view = finder.findRequiredView(source, R.id.tv_pickup_time, "field 'tvPickupTime'");
    target.tvPickupTime = finder.castView(view, R.id.tv_pickup_time, "field 'tvPickupTime'");
    view = finder.findRequiredView(source, R.id.tv_pickup_point, "field 'tvPickupPoint'");
    target.tvPickupPoint = finder.castView(view, R.id.tv_pickup_point, "field 'tvPickupPoint'");
    view = finder.findRequiredView(source, R.id.ll_pickup_info, "field 'llPickupInfo'");
    target.llPickupInfo = finder.castView(view, R.id.ll_pickup_info, "field 'llPickupInfo'");
    view = finder.findRequiredView(source, R.id.ll_unpaid, "field 'llUnpaid'");
    target.llUnpaid = finder.castView(view, R.id.ll_unpaid, "field 'llUnpaid'");
    view = finder.findRequiredView(source, R.id.ll_paid, "field 'llPaid'");
    target.llPaid = finder.castView(view, R.id.ll_paid, "field 'llPaid'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    // The description keeps the field name btn_pay exactly as declared, so an error message points
    // at the right member.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay'");
    target.btn_pay = finder.castView(view, R.id.btn_pay, "field 'btn_pay'");
    view = finder.findRequiredView(source, R.id.sv_detail, "field 'svDetail'");
    target.svDetail = finder.castView(view, R.id.sv_detail, "field 'svDetail'");
  }

  /**
   * Nulls every field that inject set, in the same order, so the target no longer holds the views.
   * Any field read after reset returns null.
   */
  @Override public void reset(T target) {
    target.llScanCode = null;
    target.ivPicture = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvCardNo = null;
    target.tvOrderNo = null;
    target.tvCreateTime = null;
    target.tvConsumeTime = null;
    target.ivScanCode = null;
    target.tvPickupStatus = null;
    target.tvPickupTime = null;
    target.tvPickupPoint = null;
    target.llPickupInfo = null;
    target.llUnpaid = null;
    target.llPaid = null;
    target.tvStatus = null;
    target.btn_pay = null;
    target.svDetail = null;
  }
}
