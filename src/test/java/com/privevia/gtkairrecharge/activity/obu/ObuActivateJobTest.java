package com.privevia.gtkairrecharge.activity.obu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.ShopTestSupport;
import com.privevia.rechargesdk.manager.BtDeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Job "OBU activation": home grid item 11 -> ObuActivateActivity. */
@RunWith(RobolectricTestRunner.class)
public class ObuActivateJobTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopTestSupport.startServerWithUser();
    }

    @After
    public void tearDown() {
        BtDeviceManager.instance().onDestory();
        ShopTestSupport.stop(server);
    }

    @Test
    public void connectingWithoutBothPhotosIsRefused() {
        // IndexFragment: new Intent(getActivity(), ObuActivateActivity.class)
        ObuActivateActivity activity = Robolectric.buildActivity(ObuActivateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ObuActivateActivity.class)).setup().get();

        activity.findViewById(R.id.btn_connect_obu_activation).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // ToastUtil.showToast: the custom top toast
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("所有图片都需要设置!", toast.getText().toString());
        // no reader was started: nothing scans or opens
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
