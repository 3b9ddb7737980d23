/*
 * ButterKnife injector for recharge record rows. inject finds the five row text views by id and
 * casts each to TextView. reset sets them all to null so the holder drops its view references.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class RechargeRecordsAdapter$ViewHolder$$ViewInjector<T extends RechargeRecordsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Every lookup is required. A row layout missing any of these ids fails inside inject with a
    // message naming the field, and a view that is not a TextView fails the cast.
    target.mTvOrderNo = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_order_no, "field 'mTvOrderNo'"), R.id.tv_order_no, "field 'mTvOrderNo'");
    target.mTvMoney = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
    target.mTvCreateTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'"), R.id.tv_create_time, "field 'mTvCreateTime'");
    target.mTvWriteCard = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_write_card, "field 'mTvWriteCard'"), R.id.tv_write_card, "field 'mTvWriteCard'");
    target.mTvStatus = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
  }

  @Override
  public void reset(T target) {
    target.mTvOrderNo = null;
    target.mTvMoney = null;
    target.mTvCreateTime = null;
    target.mTvWriteCard = null;
    target.mTvStatus = null;
  }
}
