/*
 * Binds the six views of MsgCenterAdapter.ViewHolder to a message row and clears them in reset:
 * two images, three texts and the content layout. ButterKnife.inject, called in the holder's
 * constructor, locates this class by name and calls inject with the row as source.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class MsgCenterAdapter$ViewHolder$$ViewInjector<T extends MsgCenterAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is absent from the row, and castView throws when the view
   * is not the field's type. A layout that drops or retypes one of these ids therefore fails on
   * the first row built.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_hint_left, "field 'mIvHintLeft'");
    target.mIvHintLeft = (ImageView) finder.castView(view, R.id.iv_hint_left, "field 'mIvHintLeft'");
    view = (View) finder.findRequiredView(source, R.id.tv_msg_title, "field 'mTvMsgTitle'");
    target.mTvMsgTitle = (TextView) finder.castView(view, R.id.tv_msg_title, "field 'mTvMsgTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_msg_createdate, "field 'mTvMsgCreatedate'");
    target.mTvMsgCreatedate = (TextView) finder.castView(view, R.id.tv_msg_createdate, "field 'mTvMsgCreatedate'");
    view = (View) finder.findRequiredView(source, R.id.iv_hint_right, "field 'mIvHintRight'");
    target.mIvHintRight = (ImageView) finder.castView(view, R.id.iv_hint_right, "field 'mIvHintRight'");
    view = (View) finder.findRequiredView(source, R.id.tv_msg_content, "field 'mTvMsgContent'");
    target.mTvMsgContent = (TextView) finder.castView(view, R.id.tv_msg_content, "field 'mTvMsgContent'");
    view = (View) finder.findRequiredView(source, R.id.ll_msg_content, "field 'mLlMsgContent'");
    target.mLlMsgContent = (LinearLayout) finder.castView(view, R.id.ll_msg_content, "field 'mLlMsgContent'");
  }

  /**
   * Releases the holder's references to the row's views so they are not kept alive through it.
   */
  @Override public void reset(T target) {
    target.mIvHintLeft = null;
    target.mTvMsgTitle = null;
    target.mTvMsgCreatedate = null;
    target.mIvHintRight = null;
    target.mTvMsgContent = null;
    target.mLlMsgContent = null;
  }
}
