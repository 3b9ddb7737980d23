/*
 * After every edit, writes the current character count of the feedback text into the activity's
 * mTvTextLength view. The other two callbacks do nothing.
 */
package com.privevia.gtkairrecharge.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the feedback text holds.
 */
class FeedbackTextWatcher implements TextWatcher {
    final FeedbackActivity activity;

    FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts UTF-16 chars of the whole text, so one emoji can count as 2.
        activity.mTvTextLength.setText(String.valueOf(s.length()));
    }
}
