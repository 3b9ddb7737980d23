/*
 * Opens OperationalGuideActivity with its "view" extra and checks which guide shows: 1 gives the
 * invoice guide image and its title, 2 the recharge guide with two buttons that swap visibility
 * when clicked, and back finishes the screen. No server is started; AccountTestServer.prepare runs
 * before each build.
 */
package com.privevia.gtkairrecharge.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.privevia.gtkairrecharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import backend.AccountTestServer;

/** The guides the home screen opens: view 1 the invoice guide, view 2 the recharge guide. */
@RunWith(RobolectricTestRunner.class)
public class OperationalGuideActivityTest {

    private static OperationalGuideActivity open(int view) {
        AccountTestServer.prepare();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OperationalGuideActivity.class);
        // Selects which guide the screen shows, 1 or 2.
        intent.putExtra("view", view);
        return Robolectric.buildActivity(OperationalGuideActivity.class, intent).setup().get();
    }

    @Test
    public void invoiceGuideShowsItsImageUnderItsTitle() {
        OperationalGuideActivity activity = open(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_operation_guidles).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_recharge_guide).getVisibility());
        // The title is found by its text anywhere in the window.
        assertNotNull("title shown", AccountTestServer.findText(activity.getWindow().getDecorView(), "开票指南"));
    }

    @Test
    public void rechargeGuideSwitchesBetweenItsTwoPagesAndBackCloses() {
        OperationalGuideActivity activity = open(2);
        View toCard = activity.findViewById(R.id.btn_to_card_recharge_view);
        View toNoCard = activity.findViewById(R.id.btn_to_recharge_view);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_recharge_guide).getVisibility());
        assertEquals(View.VISIBLE, toCard.getVisibility());
        // The recharge guide opens on its first page, so only the to-card button shows.
        assertEquals(View.GONE, toNoCard.getVisibility());

        // One click flips the pair: to-card hides and its counterpart shows.
        toCard.performClick();
        assertEquals(View.GONE, toCard.getVisibility());
        assertEquals(View.VISIBLE, toNoCard.getVisibility());

        AccountTestServer.idle(); // ButterKnife's click debounce re-arms on the looper
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
        AccountTestServer.idle(); // re-arms the debounce for the next test class's clicks
    }
}
