package com.privevia.gtkairrecharge.fragment.nocardrecharge.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.card.WriteCardFixActivity;
import com.privevia.gtkairrecharge.http.bean.EtcRechargeCardInfo;
import com.privevia.gtkairrecharge.mvp.nocardrecharge.presenter.AddCardNoPresenter;
import com.privevia.gtkairrecharge.mvp.nocardrecharge.presenter.RechargeSelectMoneyPresenter;
import com.privevia.gtkairrecharge.net.api.ServerConfig;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.rechargesdk.manager.NfcDeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.TestUsers;
import devices.CardOnReaderShadow;
import devices.TollCard;

/** Recharge without the card at hand: the steps as NoCardRechargeActivity hosts them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CardOnReaderShadow.class)
public class NoCardRechargeTest {
    private static final String PHONE = "13700000002";
    private static final String CARD_NO = "36012301000012345678";

    private BackendServer server;
    private TollCard card;

    /** Test glue: hosts one step and records where it navigates, as NoCardRechargeActivity does. */
    public static class Host extends AppCompatActivity implements AddCardNoFragment.OnFragmentInteractionListener,
            RechargeSelectMoneyFragment.OnFragmentInteractionListener {
        Bundle navigated;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.fl_content_main);
            setContentView(content);
        }

        void show(Fragment step) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content_main, step).commitNow();
        }

        @Override
        public void navigate4(int page, Bundle bundle) {
            navigated = page == 1 ? bundle : navigated;
        }

        @Override
        public void navigate3(int position, Bundle data) {
            navigated = position == 1 ? data : navigated;
        }
    }

    @Before
    public void setUp() throws Exception {
        // ButterKnife's click debounce is re-enabled by a main-looper post that a previous test may have dropped.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        NfcDeviceManager.instance().onDestroy(); // a reader built for an earlier test's screen
        server = BackendServer.start(0);
        System.setProperty(ServerConfig.PROPERTY, server.address());
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.init(app);
        PreferenceUtil.put("x5", TestUsers.loggedIn(server, PHONE));
        PreferenceUtil.putBoolean("x4", false);
        server.issueCard(CARD_NO, "赣A12345", 0, 5000, PHONE);
        card = new TollCard("3601", "2301000012345678", 22, "20230101", "20330101", "赣A12345", 0,
                "王明", "360102199001011234", "123456", 5000L, new byte[16]);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
    }

    @After
    public void tearDown() {
        NfcDeviceManager.instance().onDestroy();
        server.stop();
        System.clearProperty(ServerConfig.PROPERTY);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    @Test
    public void malformedCardNumberIsRefused() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AddCardNoFragment step = AddCardNoFragment.newInstance(new Bundle());
        new AddCardNoPresenter(step);
        host.show(step);
        ((EditText) host.findViewById(R.id.ed_card_no)).setText("2301 0000 1234 567");
        ((EditText) host.findViewById(R.id.ed_card_plate)).setText("赣A12345");
        host.findViewById(R.id.btn_to_recharge).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入正确卡号", text(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertNull(host.navigated);
    }

    @Test
    public void paidRechargeWaitsOnTheServerUntilTheCardIsRead() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        EtcRechargeCardInfo info = new EtcRechargeCardInfo();
        info.setCardNo(CARD_NO);
        info.setVpc("赣A12345");
        info.setVlpc(0);
        info.setBandCardInd(1);
        Bundle inner = new Bundle();
        inner.putParcelable("cardInfo", info);
        Bundle args = new Bundle();
        args.putBundle("bundle", inner);
        RechargeSelectMoneyFragment step = RechargeSelectMoneyFragment.newInstance(args);
        new RechargeSelectMoneyPresenter(step);
        host.show(step);
        shadowOf(Looper.getMainLooper()).idle();

        PayTask.payNextForTest();
        host.findViewById(R.id.btn_recharge_alipay).performClick(); // 200 yuan, the default
        waitFor(() -> ReflectionHelpers.getField(step, "orderNo") != null);
        // The payment network tells the server the order is paid; the app's pay-result query then sees it.
        assertEquals(true, server.markPaid(ReflectionHelpers.getField(step, "orderNo")));
        waitFor(() -> host.navigated != null);

        List<JsonObject> orders = server.loadOrders(CARD_NO);
        assertEquals(1, orders.size());
        assertEquals("0", orders.get(0).get("outState").getAsString());
        assertEquals("20000", orders.get(0).get("outAmount").getAsString());
        assertEquals(orders.get(0).get("loadOrderNo").getAsString(), host.navigated.getString("billno"));
        assertEquals(5000L, card.getBalance());

        // Later the card is read: the open order goes to the fix screen, as the home screen sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteCardFixActivity.class);
        intent.putExtra("cardNo", CARD_NO);
        intent.putExtra("money", orders.get(0).get("outAmount").getAsString());
        intent.putExtra("billNo", orders.get(0).get("loadOrderNo").getAsString());
        ActivityController<WriteCardFixActivity> fix = Robolectric.buildActivity(WriteCardFixActivity.class, intent).setup();
        fix.get().findViewById(R.id.btn_read_card_fix).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(NfcAdapter.getDefaultAdapter(fix.get())).dispatchTagDiscovered(CardOnReaderShadow.place(card, new byte[]{1, 2, 3, 4}));
        waitFor(() -> "1".equals(server.loadOrders(CARD_NO).get(0).get("outState").getAsString()));

        assertEquals(25000L, card.getBalance());
        assertEquals("1", server.loadOrders(CARD_NO).get(0).get("outState").getAsString());
        fix.pause().stop().destroy();
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = text(((ViewGroup) view).getChildAt(i));
                if (!found.isEmpty()) {
                    return found;
                }
            }
        }
        return "";
    }
}
