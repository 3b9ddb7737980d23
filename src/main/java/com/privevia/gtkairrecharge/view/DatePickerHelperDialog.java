package com.privevia.gtkairrecharge.view;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The date picker the app's date fields open: a plain DatePickerDialog that cannot go past
 * today.
 */
public class DatePickerHelperDialog extends DatePickerDialog {

    public DatePickerHelperDialog(Context context, OnDateSetListener listener, int year, int month,
                                  int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
        getDatePicker().setMaxDate(System.currentTimeMillis());
    }
}
