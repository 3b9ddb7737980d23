/*
 * Opens each of five title-only pages with an explicit intent and checks that a shown text view in
 * its window carries the page's title string.
 */
package com.privevia.gtkairrecharge.activity;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.privevia.gtkairrecharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.AccountTestServer;

/** The title-only pages open (declared, their shared layout) under their own title. */
@RunWith(RobolectricTestRunner.class)
public class TitleOnlyScreensTest {

    /**
     * setup runs create through resume, so the layout is attached and isShown holds for the title
     * view.
     */
    private static void assertOpensWithTitle(Class<? extends Activity> screen, int title) {
        Activity activity = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        // The page's simple name is the failure message, naming the page that lacks its title; the
        // first failing page stops the test.
        assertNotNull(screen.getSimpleName(),
                AccountTestServer.findText(activity.getWindow().getDecorView(), activity.getString(title)));
    }

    @Test
    public void eachPageShowsItsTitle() {
        assertOpensWithTitle(CommonQuestionActivity.class, R.string.title_question);
        assertOpensWithTitle(DeviceCheckUpActivity.class, R.string.title_device_checkup);
        assertOpensWithTitle(InformationStatisticsActivity.class, R.string.title_information);
        assertOpensWithTitle(LaneQueryActivity.class, R.string.title_lane_query);
        assertOpensWithTitle(TransactOnlineActivity.class, R.string.title_transact_online);
    }
}
