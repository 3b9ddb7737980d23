/*
 * Tests that push messages delivered by the push client raise the stored message count and send a
 * notification broadcast, and that a push alias offered before registration is held until the
 * client registers. setUp gives each test an initialized preference store, a fixed Android ID and
 * a push client that is initialized and then unregistered. Each test drives the client, then runs
 * the main looper's pending tasks before asserting.
 */
package com.privevia.gtkairrecharge.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.privevia.gtkairrecharge.constant.AppConstants;
import com.privevia.gtkairrecharge.util.CertUtil;
import com.privevia.gtkairrecharge.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.privevia.pushcore.PriveviaPush;
import cn.com.privevia.pushcore.entity.PriveviaPushMsg;

/** Push messages reach the manifest receiver through the push client. */
@RunWith(RobolectricTestRunner.class)
public class PassMessageReceiverTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // PreferenceUtil is initialized before any test reads or writes the message count.
        PreferenceUtil.init(app);
        // A phone's id, which the push alias is.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c01d7e4b638");
        PriveviaPush.init(app);
        // unRegister, followed by idle, leaves the client unregistered, which is the starting
        // state the alias test asserts against.
        PriveviaPush.unRegister();
        idle();
    }

    private static void idle() {
        // Runs the main looper's tasks that are due now, so work the push client posts there has
        // finished before assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deliveredMessageIsCountedAndAnnounced() {
        // Starting from 2, a single delivery must leave the stored count at 3.
        PreferenceUtil.putInt("push_message_count", 2);
        PriveviaPush.deliver(PriveviaPush.ACTION_MESSAGE,
                new PriveviaPushMsg("您的赣通卡已充值100元", null, null, null, null));
        idle();

        assertEquals(3, PreferenceUtil.getInt("push_message_count", 0));
        boolean announced = false;
        // Every broadcast the application sent is scanned, because other broadcasts may be
        // present; only the action string is compared.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            announced |= "hgsoftpush.broadcast.onreceivernotification".equals(intent.getAction());
        }
        assertTrue(announced);
    }

    @Test
    public void aliasRefusedBeforeRegisteringIsBoundOnceRegistered() {
        String alias = CertUtil.getPushAlias(app);
        PriveviaPush.bindAlias(alias);
        idle();
        // Before register, bindAlias must have no effect: the flag stays false and the client
        // reports no alias.
        assertFalse(AppConstants.aliasBound);
        assertNull(PriveviaPush.getAlias());

        // register alone, with no second bindAlias call, must bind the alias that was offered
        // earlier.
        PriveviaPush.register();
        idle();
        assertTrue(AppConstants.registered);
        assertTrue(AppConstants.aliasBound);
        assertEquals(alias, PriveviaPush.getAlias());
    }
}
