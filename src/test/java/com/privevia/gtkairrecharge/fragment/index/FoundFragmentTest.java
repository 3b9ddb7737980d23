/*
 * Hosts FoundFragment in a bare FragmentActivity against a logged-in server. The first test waits
 * for two news items, then taps the first; that must start WebViewActivity with the item's URL and
 * a fixed title. The second stops the server before the fragment loads and expects the
 * network-error panel in place of the list.
 */
package com.privevia.gtkairrecharge.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.WebViewActivity;
import com.privevia.gtkairrecharge.http.bean.News;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.AccountTestServer;

/** Found tab: the news list from the server, a tap opens the news page. */
@RunWith(RobolectricTestRunner.class)
public class FoundFragmentTest {
    private AccountTestServer test;

    @Before
    public void setUp() throws Exception {
        // startLoggedIn returns a handle whose stop() tearDown calls.
        test = AccountTestServer.startLoggedIn();
    }

    @After
    public void tearDown() {
        test.stop();
    }

    /** As the main screen shows the tab: the fragment added to its content frame. */
    private static FoundFragment showTab(FragmentActivity host) {
        FoundFragment fragment = new FoundFragment();
        // commitNow makes the fragment's view exist on return; a plain commit would leave
        // getView() null for the caller.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void newsFromTheServerOpenTheirPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FoundFragment fragment = showTab(host);
        ListView list = fragment.getView().findViewById(R.id.listview);
        // The list is filled asynchronously from the server, so the wait expects the server's two
        // items.
        AccountTestServer.await(() -> list.getAdapter().getCount() == 2);

        News first = (News) list.getAdapter().getItem(0);
        assertEquals("高速公路通行费优惠政策", first.getTitle());
        // The item click is fired with a null view and an id of 0, so the listener can rely only
        // on the position.
        list.performItemClick(null, 0, 0);
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(first.getUrl(), page.getStringExtra("url"));
        // The page title is the fixed string the fragment sets, not the news item's title.
        assertEquals("详情", page.getStringExtra("title"));
    }

    @Test
    public void unreachableServerShowsTheNetworkPanel() {
        // The server is stopped before the fragment exists, so its first load fails; tearDown
        // stops it again.
        test.stop();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FoundFragment fragment = showTab(host);
        View networkError = fragment.getView().findViewById(R.id.ll_network_error);
        AccountTestServer.await(() -> networkError.getVisibility() == View.VISIBLE);
        // The refresh layout holding the list is hidden while the error panel shows.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.swip_refresh).getVisibility());
    }
}
