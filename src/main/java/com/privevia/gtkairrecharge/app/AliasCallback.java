/*
 * Callback given to JPush when the device alias is set; its result is ignored.
 */
package com.privevia.gtkairrecharge.app;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasCallback implements TagAliasCallback {
	final GTKAirrechargeApp app;

	AliasCallback(GTKAirrechargeApp app) {
		super();
		this.app = app;
	}

	@Override
	public void gotResult(int arg0, String arg1, Set<String> arg2) {
	}
}
