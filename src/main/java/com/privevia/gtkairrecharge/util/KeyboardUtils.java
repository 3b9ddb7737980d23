/*
 * Hides the soft keyboard using the window token of the given view, but only while an input method
 * is active.
 */
package com.privevia.gtkairrecharge.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils
{

	public static void hideKeyboard(View view)
	{
		InputMethodManager inputMethodManager = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if(inputMethodManager.isActive())
		{
			// The view must be attached to a window, since getWindowToken returns null otherwise.
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
