package com.privevia.gtkairrecharge.activity.card.cardrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.privevia.btlib.BluetoothLeService;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.fragment.cardrecharge.view.CardRechargeSelectMoneyFragment;
import com.privevia.gtkairrecharge.fragment.cardrecharge.view.CardRechargeSuccessFragment;
import com.privevia.gtkairrecharge.net.api.ServerConfig;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.rechargesdk.manager.BtDeviceManager;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import devices.CardOnReaderShadow;
import devices.TollCard;
import backend.AccountTestServer;

/** Recharge with the card on the phone's NFC reader, from the home grid's screen to the result. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CardOnReaderShadow.class)
public class CardRechargeActivityTest {
    private static final String PHONE = "13700000001";
    private static final String CARD_NO = "36012301000012345678";

    private BackendServer server;
    private TollCard card;
    private ActivityController<CardRechargeActivity> controller;
    private CardRechargeActivity activity;

    @Before
    public void setUp() throws Exception {
        // ButterKnife's click debounce is re-enabled by a main-looper post that a previous test may have dropped.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        NfcDeviceManager.instance().onDestroy(); // a reader built for an earlier test's screen
        server = BackendServer.start(0);
        System.setProperty(ServerConfig.PROPERTY, server.address());
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.init(app);
        PreferenceUtil.put("x5", AccountTestServer.loggedIn(server, PHONE));
        PreferenceUtil.putBoolean("show_card_recharge_guide", false);
        PreferenceUtil.putBoolean("x4", false);
        PreferenceUtil.putBoolean("has_cert", true);
        server.issueCard(CARD_NO, "赣A12345", 0, 5000, PHONE);
        card = new TollCard("3601", "2301000012345678", 22, "20230101", "20330101", "赣A12345", 0,
                "王明", "360102199001011234", "123456", 5000L, new byte[16]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        BtDeviceManager.instance().onDestory();
        NfcDeviceManager.instance().onDestroy();
        server.stop();
        System.clearProperty(ServerConfig.PROPERTY);
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment step() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_content_main);
    }

    private void putCardOnReader() {
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).dispatchTagDiscovered(CardOnReaderShadow.place(card, new byte[]{1, 2, 3, 4}));
    }

    /** Opens the screen and reads the card: the amount step with the account balance loaded. */
    private void readCard(long wallet) throws InterruptedException {
        server.setWallet(PHONE, wallet);
        controller = Robolectric.buildActivity(CardRechargeActivity.class).setup();
        activity = controller.get();
        waitFor(() -> step() != null);
        putCardOnReader();
        waitFor(() -> step() instanceof CardRechargeSelectMoneyFragment
                && ((TextView) activity.findViewById(R.id.tv_account_money)).getText().length() > 0);
        assertTrue(step() instanceof CardRechargeSelectMoneyFragment);
    }

    @Test
    public void walletPaidRechargeLoadsTheCardAndDebitsTheAccount() throws Exception {
        readCard(50000);
        activity.findViewById(R.id.btn_recharge_card).performClick(); // 200 yuan, wallet: the defaults
        waitFor(() -> !(step() instanceof CardRechargeSelectMoneyFragment));
        putCardOnReader();
        waitFor(() -> step() instanceof CardRechargeSuccessFragment);

        assertTrue(step() instanceof CardRechargeSuccessFragment);
        assertEquals(25000L, card.getBalance());
        assertEquals(30000L, server.wallet(PHONE));
        assertEquals("250.00元", ((TextView) activity.findViewById(R.id.tv_card_money)).getText().toString());
        JsonObject order = server.loadOrders(CARD_NO).get(0);
        assertEquals("1", order.get("outState").getAsString());
    }

    @Test
    public void cancelledAlipayPaymentChangesNeitherCardNorAccount() throws Exception {
        readCard(50000);
        activity.findViewById(R.id.rl_pay_select_airplay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_recharge_card).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogText().contains("取消"));

        assertEquals("用户中途取消", dialogText());
        assertTrue(step() instanceof CardRechargeSelectMoneyFragment);
        assertEquals(5000L, card.getBalance());
        assertEquals(50000L, server.wallet(PHONE));
        assertTrue(server.loadOrders(CARD_NO).isEmpty());
    }

    @Test
    public void amountOverTheAccountBalanceIsRefused() throws Exception {
        readCard(10000);
        activity.findViewById(R.id.btn_recharge_card).performClick(); // 200 yuan against 100 in the account
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("账户余额不足", dialogText());
        assertTrue(step() instanceof CardRechargeSelectMoneyFragment);
        assertEquals(5000L, card.getBalance());
        assertEquals(10000L, server.wallet(PHONE));
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : findText(dialog.getWindow().getDecorView());
    }

    private static String findText(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = findText(group.getChildAt(i));
                if (!text.isEmpty()) {
                    return text;
                }
            }
        }
        return "";
    }
}
