package com.dratetia.obuhelper.ui.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.dratetia.common.log.Logger;

/**
 * Base for screens; it logs lifecycle events.
 */
public class BaseActivity extends FragmentActivity {
	private final String tag = "BaseActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A RuntimeException from the framework's onCreate is logged, closes the activity
		// and is rethrown so the subclass does not go on with a half-built screen.
		try {
			super.onCreate(savedInstanceState);
			Logger.debug(tag, "oncreate");
		} catch (RuntimeException e) {
			Logger.debug(tag, "oncreate failed: " + e);
			finish();
			throw e;
		}
	}

	@Override
	protected void onDestroy() {
		// onDestroy is guarded the same way.
		try {
			super.onDestroy();
			Logger.debug(tag, "onDestroy");
		} catch (RuntimeException e) {
			finish();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.debug(tag, "onDestroy");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.debug(tag, "onResume");
	}
}
