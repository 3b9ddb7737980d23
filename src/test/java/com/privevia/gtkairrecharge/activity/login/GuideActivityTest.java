/*
 * Tests the two-page intro under Robolectric. It stores the "x1" preference as true and opens the
 * intro. It checks that the start button appears only on the second page, then taps it and expects
 * the main screen to start, "x1" to turn false and the intro to finish.
 */
package com.privevia.gtkairrecharge.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.MainActivity;
import com.privevia.gtkairrecharge.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.AccountTestServer;

/** The two-page intro: the start button on its last page opens the main screen once. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void lastPageStartsTheMainScreen() {
        // Preferences are bound to the test application before the flag is written and before the
        // activity reads it.
        PreferenceUtil.init(RuntimeEnvironment.getApplication());
        PreferenceUtil.put("x1", true);
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)).setup().get();
        ViewPager pages = activity.findViewById(R.id.viewpage);
        View start = activity.findViewById(R.id.button);
        assertEquals(2, pages.getAdapter().getCount());
        // On the first page the start button is hidden.
        assertEquals(View.GONE, start.getVisibility());

        // Moving to the last page is what makes the start button visible.
        pages.setCurrentItem(1);
        assertEquals(View.VISIBLE, start.getVisibility());
        AccountTestServer.click(start);

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // getBoolean is given a default of true, so this passes only if the click stored false; a
        // missing key would read as true.
        assertFalse(PreferenceUtil.getBoolean("x1", true));
        assertTrue(activity.isFinishing());
    }
}
