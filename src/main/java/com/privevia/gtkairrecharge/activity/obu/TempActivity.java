/*
 * Shows the activity_temp layout, then sets the screen title from title_activity_obu_publish
 * through BaseActivity's setTitleText.
 */
package com.privevia.gtkairrecharge.activity.obu;

import android.os.Bundle;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.base.BaseActivity;

public class TempActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp);
        resetDownloadButton();
    }
    private void resetDownloadButton() {
        setTitleText(getString(R.string.title_activity_obu_publish));
    }
}
