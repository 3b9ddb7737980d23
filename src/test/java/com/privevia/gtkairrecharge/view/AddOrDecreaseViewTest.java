/*
 * Checks the counter view's two buttons: from a start of 1, two taps on add give 3 and report 3 to
 * the listener, and three taps on decrease stop at 1 instead of reaching 0.
 */
package com.privevia.gtkairrecharge.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.privevia.gtkairrecharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddOrDecreaseViewTest {

    @Test
    public void countsUpAndNeverBelowOne() {
        AddOrDecreaseView view = new AddOrDecreaseView(RuntimeEnvironment.getApplication());
        int[] last = {0};
        view.setOnNumberChangedListener(n -> last[0] = n);
        TextView add = view.findViewById(R.id.tv_add);
        TextView decrease = view.findViewById(R.id.tv_decrease);

        add.performClick();
        add.performClick();
        assertEquals(3, view.getText());
        assertEquals(3, last[0]);

        // Three decreases from 3 would reach 0; the assertion below requires the floor of 1.
        decrease.performClick();
        decrease.performClick();
        decrease.performClick();
        assertEquals(1, view.getText());
    }
}
