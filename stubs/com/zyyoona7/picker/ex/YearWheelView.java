// Stand-in for zyyoona7 PickerView (com.zyyoona7:pickerview), which no registry serves: a wheel of years.
package com.zyyoona7.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class YearWheelView extends WheelView<Integer> {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    public YearWheelView(Context context) {
        this(context, null);
    }

    public YearWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> years = new ArrayList<>();
        for (int y = START_YEAR; y <= END_YEAR; y++) {
            years.add(y);
        }
        setData(years);
    }

    public void setSelectedYear(int year) {
        setSelectedItemPosition(Math.max(0, Math.min(END_YEAR, year) - START_YEAR));
    }

    public int getSelectedYear() {
        return getSelectedItemData();
    }
}
