/*
 * Follows the online-apply job from the main screen: the buy-OBU icon starts OnlineApplyActivity,
 * built from that same intent. The first option opens WebViewActivity on the server's apply page.
 * That page is checked twice: by the URL the WebView was given and by a direct HTTP request to the
 * server. The second option, with its app missing, shows a dialog and starts nothing. firstText
 * pulls the dialog's message out of its view tree.
 */
package com.privevia.gtkairrecharge.activity.online;

import static backend.AccountTestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.MainActivity;
import com.privevia.gtkairrecharge.activity.ShopTestSupport;
import com.privevia.gtkairrecharge.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.AccountTestServer;
import backend.BackendServer;

/**
 * Job "apply online for a card/OBU": home iv_buy_obu -> OnlineApplyActivity. Without the bank app its
 * application page opens in the WebView, from the server; without WeChat the mini-program entry warns.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineApplyJobTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopTestSupport.startServerWithUser();
        ShopTestSupport.bindDownloadService();
    }

    @After
    public void tearDown() {
        AccountTestServer.stop(server);
    }

    @Test
    public void bankPageOpensFromTheServerAndWeChatEntryWarnsWhenNotInstalled() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        click(main, R.id.iv_buy_obu);
        Intent toApply = shadowOf(main).getNextStartedActivity();
        assertEquals(OnlineApplyActivity.class.getName(), toApply.getComponent().getClassName());
        // Building the apply screen from the captured intent hands it any extras the main screen
        // set.
        OnlineApplyActivity apply = Robolectric.buildActivity(OnlineApplyActivity.class, toApply).setup().get();

        click(apply, R.id.tv_apply_cmb); // no bank app (cmb.pb): its page in the WebView
        Intent toWeb = shadowOf(apply).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), toWeb.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, toWeb).setup().get();
        // The expected URL is built from the running server's address, so the check holds on
        // whatever port the server took.
        String page = server.address() + "/app/MyfNuN?router=apply";
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.wv_main)).getLastLoadedUrl());
        // Robolectric's WebView records the URL without fetching it, so a direct GET confirms the
        // page really exists on the server.
        assertEquals(200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());

        click(apply, R.id.tv_apply_icbc); // no WeChat: a tip, nothing opened
        // Null here means the tap started no activity at all.
        assertNull(shadowOf(apply).getNextStartedActivity());
        assertEquals("没有安装微信，请先安装微信", firstText(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    /**
     * Walks the tree depth first in child order and returns the first TextView's text, or null if
     * there is none; an empty TextView still counts and ends the search with an empty string.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
