/*
 * Date picker callback that writes the picked date into the shared Calendar and shows it in the
 * given TextView, formatted by DateUtil.formatChineseDate. The Calendar is changed in place, so
 * whoever passed it in sees the new date too.
 */
package com.privevia.gtkairrecharge.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.privevia.gtkairrecharge.util.DateUtil;

import java.util.Calendar;

class CardInfoBaseDateSetListener
  implements DatePickerDialog.OnDateSetListener
{

    final CardInfoBaseFragment fragment;
    final Calendar calendar;
    final TextView dateView;

    CardInfoBaseDateSetListener(CardInfoBaseFragment fragment, Calendar calendar, TextView textView)
    {
        this.fragment = fragment;
        this.calendar = calendar;
        dateView = textView;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth)
    {
        // DatePicker months are zero-based like Calendar's, so month passes straight through;
        // March arrives as 2.
        calendar.set(year, month, dayOfMonth);
        dateView.setText(DateUtil.formatChineseDate(calendar.getTime()));
    }
}
