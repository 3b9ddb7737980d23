/*
 * Receives a state's result value or a failure message.
 */
package com.dratetia.obuhelper.obustate;

public interface ObuStateListener {
	public void onResult(Object oResult);
	public void onFailure(String error);

}
