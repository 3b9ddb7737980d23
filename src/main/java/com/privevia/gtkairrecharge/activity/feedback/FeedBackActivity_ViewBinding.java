/*
 * Connects FeedBackActivity's four annotated fields to views found in the given root, and sends
 * debounced clicks on the submit button to submitContent. Every lookup is required, so a missing
 * view or a view of the wrong type fails at bind time, with the field name in the message. unbind
 * clears the fields and the listener once, and calling it again throws IllegalStateException.
 */
package com.privevia.gtkairrecharge.activity.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Held only so unbind can remove the listener from the submit button.
   */
  private View viewSubmitContent;

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mEtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'mEtFeedbackContent'", EditText.class);
    target.mTvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'mTvTextLength'", TextView.class);
    target.mGvPhotos = Utils.findRequiredViewAsType(source, R.id.gv_photos, "field 'mGvPhotos'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_content, "field 'mBtnSubmitContent' and method 'submitContent'");
    target.mBtnSubmitContent = Utils.castView(view, R.id.btn_submit_content, "field 'mBtnSubmitContent'", Button.class);
    viewSubmitContent = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap does not start
    // two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitContent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtFeedbackContent = null;
    target.mTvTextLength = null;
    target.mGvPhotos = null;
    target.mBtnSubmitContent = null;

    viewSubmitContent.setOnClickListener(null);
    viewSubmitContent = null;
  }
}
