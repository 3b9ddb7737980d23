/*
 * Opens the messages screen against a logged-in local server and checks both the loaded list and
 * the offline panel. The first test binds a card so the server holds a message about it, seeds an
 * unread push counter and checks the listed message and the counter's reset; the second removes
 * the active network before opening the screen.
 */
package com.privevia.gtkairrecharge.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.AccountTestServer;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Mine tab "messages": the user's messages from the server; opening the screen reads the pushes. */
@RunWith(RobolectricTestRunner.class)
public class MessageInfoActivityTest {
    private AccountTestServer test;

    @Before
    public void setUp() throws Exception {
        test = AccountTestServer.startLoggedIn();
    }

    @After
    public void tearDown() {
        test.stop();
    }

    private MessageInfoActivity open() {
        Context app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(MessageInfoActivity.class, new Intent(app, MessageInfoActivity.class))
                .setup().get();
    }

    @Test
    public void showsTheUsersMessagesAndMarksPushesRead() {
        // The binding leaves a message naming this card on the server, which the first row must
        // show.
        test.bindCard("36011912000000000001");
        // A non-zero count, so the later check shows that opening the screen reset it.
        PreferenceUtil.putInt("push_message_count", 3);

        MessageInfoActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_mess);
        // Polls until the server's two messages are in the adapter.
        AccountTestServer.await(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView makes no child views before it is measured and laid out, so getChildAt(0)
        // needs this 480 by 800 pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        TextView content = list.getChildAt(0).findViewById(R.id.tv_message_content);
        assertEquals("卡号36011912000000000001已绑定", content.getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        // The default of -1 tells a missing key apart from a count reset to 0.
        assertEquals(0, PreferenceUtil.getInt("push_message_count", -1));
    }

    @Test
    public void withoutNetworkShowsTheNetworkPanel() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the screen sees the phone as offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        MessageInfoActivity activity = open();
        AccountTestServer.await(() -> activity.findViewById(R.id.rl_found_hint).getVisibility() == View.VISIBLE);

        String noNetwork = activity.getString(R.string.found_no_network);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_found_net_error_hint).getVisibility());
        assertEquals(noNetwork, ((TextView) activity.findViewById(R.id.tv_error_message)).getText().toString());
        // The same no-network text appears both in the panel and as a toast.
        assertTrue(AccountTestServer.toastShows(noNetwork));
    }
}
