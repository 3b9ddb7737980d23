/*
 * Restyles NumberPicker's internal text field as it is added as a child. Every addView overload
 * passes the new child to setupEditText, which leaves any view that is not an EditText alone.
 */
package com.privevia.gtkairrecharge.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * 自定义的numberpicker，为了让singleline生效
 */
public class CustomNumberPicker extends NumberPicker{
    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        setupEditText(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        setupEditText(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        setupEditText(child);
    }
    /**
     * The field gets text size 15, a single line, end ellipsizing and no key listener, so typing
     * cannot change the value. Applying the same settings twice does no harm, and that matters
     * because ViewGroup's one-argument addView routes through the three-argument one.
     */
    public void setupEditText(View view){
        if(view instanceof EditText){
            EditText edit = (EditText)view;
            edit.setTextSize(15);
            edit.setSingleLine(true);
            edit.setKeyListener(null);
            edit.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
