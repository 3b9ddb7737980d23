/*
 * Limits the weight field of FeeQueryActivity to at most one digit after the decimal point by
 * cutting off extra digits as they are typed.
 */
package com.privevia.gtkairrecharge.activity;

import android.text.Editable;
import android.text.TextWatcher;

class WeightInputTextWatcher implements TextWatcher {
  private final FeeQueryActivity activity;

  WeightInputTextWatcher(FeeQueryActivity activity) {
    this.activity = activity;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void onTextChanged(CharSequence text, int start, int before, int count) {
    // Allow at most one digit after the decimal point
    if (text.toString().contains(".")) {
        // The number of characters after the first dot; for "12.34" it is 5 - 1 - 2 = 2, which is
        // more than 1, so the text is cut.
        if (text.length() - 1 - text.toString().indexOf(".") > 1) {
            // Keeps everything up to one digit past the dot, so "12.34" becomes "12.3".
            CharSequence s = text.toString().subSequence(0,
            		text.toString().indexOf(".") + 2);
            // setText triggers this watcher again, but the shortened text has only one decimal
            // digit, so the second call changes nothing and the calls end.
            activity.mEtWeight.setText(s);
            // Puts the cursor at the end; without this, setText would move it to the start.
            activity.mEtWeight.setSelection(s.length());
          }
       }
    }

  @Override public void afterTextChanged(Editable s) {

  }
}
