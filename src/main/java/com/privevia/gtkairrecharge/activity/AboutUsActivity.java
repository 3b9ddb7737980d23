/*
 * Shows the about screen: onCreate sets the layout, then ButterKnife binds the ll_protocol,
 * ll_update, tv_version_name and ll_context_us views into fields, and the title bar gets the
 * tv_aboutus string.
 */
package com.privevia.gtkairrecharge.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;

public class AboutUsActivity extends BaseSubActivity {

	@InjectView(R.id.ll_protocol)
	LinearLayout mLlProtocol;
	@InjectView(R.id.ll_update)
	LinearLayout mLlUpdate;
	@InjectView(R.id.tv_version_name)
	TextView mTvVersionName;
	@InjectView(R.id.ll_context_us)
	LinearLayout mLlContextUs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		// Injection must follow setContentView, because the views are looked up in the inflated
		// layout.
		ButterKnife.inject(this);
		initTitleBar();
	}

	private void initTitleBar() {
		setBarTitle(R.string.tv_aboutus);
	}

}
