/*
 * Runs the card binding, card list, unbinding and card locking screens against the test server,
 * each opened with the bare Intent its caller sends. setUp issues two cards to one holder phone,
 * then registers and logs in a separate user through ApiClient with the SMS code the server
 * recorded. It stores the returned token under PreferenceUtil key x5 for the screens. The helpers
 * bind cards and read the user's card list directly through ApiClient, so a test can prepare state
 * and then check the server's view of what a screen did. tearDown destroys every controller a test
 * opened before the server stops.
 */
package com.privevia.gtkairrecharge.activity.card;

import static backend.AccountTestServer.awaitValue;
import static backend.AccountTestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.card.cardmanager.ManagerCardListActivity;
import com.privevia.gtkairrecharge.http.bean.CardList;
import com.privevia.gtkairrecharge.http.bean.Login;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.util.PreferenceUtil;

import backend.AccountTestServer;
import backend.BackendServer;
import network.HttpResponse;
import retrofit2.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The card jobs from their screens, started as their callers start them, against the back-end
 * stand-in on 127.0.0.1 with a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {
    /**
     * Phone of the logged-in user, distinct from the holder phone the cards are issued to.
     */
    private static final String USER = "13912345678";
    /**
     * Both issued cards belong to this phone: binding codes are sent here, and the dialog shows it
     * masked.
     */
    private static final String HOLDER = "13800000000";
    private static final String CARD = "36012300000000000001";
    private static final String OTHER_CARD = "36012300000000000002";

    private BackendServer server;
    /**
     * Filled by open(), so tearDown can destroy every screen the test built.
     */
    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AccountTestServer.startServer();
        // PreferenceUtil must be initialised before the token is stored below.
        PreferenceUtil.init(RuntimeEnvironment.getApplication());
        // A static field can outlive one test, so the bound flag is cleared before each test.
        com.privevia.gtkairrecharge.constant.AppConstants.cardBound = false;
        server.issueCard(CARD, "赣A12345", 0, 10000, HOLDER);
        server.issueCard(OTHER_CARD, "赣B67890", 1, 5000, HOLDER);
        AtomicReference<String> done = new AtomicReference<>();
        ApiClient.getInstance().sendVerifyCode(USER, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(HttpResponse<BaseModel> response) {
                done.set("sent");
            }
        });
        // Registration needs the code the server recorded for this send, so the send must complete
        // first.
        awaitValue(done::get);
        AtomicReference<String> registered = new AtomicReference<>();
        // server.smsCode(USER) reads the code the server generated, taking the place of the text
        // message.
        ApiClient.getInstance().register(USER, server.smsCode(USER), "cGFzcw==", new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(HttpResponse<BaseModel> response) {
                registered.set("registered");
            }
        });
        awaitValue(registered::get);
        AtomicReference<String> token = new AtomicReference<>();
        ApiClient.getInstance().login("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", "read", USER, "cGFzcw==", "",
                new HttpCallback<Login>() {
                    @Override
                    public void onError(HttpResponse<Login> response, String code, String msg) {
                        token.set(String.valueOf(response.getBody().getAccess_token()));
                    }
                });
        // awaitValue blocks until the callback has set the token, so no screen opens before the
        // login is done.
        PreferenceUtil.putString("x5", awaitValue(token::get));
    }

    @After
    public void tearDown() {
        // Screens are paused, stopped and destroyed in the order they were opened.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        AccountTestServer.stop(server);
    }

    @Test
    public void bindingByCardNumberStoresTheBindingAndTheCardIsListed() throws Exception {
        CardBindingActivity activity = open(CardBindingActivity.class);
        // Switches to the manual entry page of the binding screen.
        click(activity.findViewById(R.id.tv_exchange_pager_manual));
        ((EditText) activity.findViewById(R.id.et_card_number)).setText(CARD.substring(4));
        // Only the last 16 digits were entered, CARD without its 4-digit prefix, which is the
        // length the screen asks for.
        click(activity.findViewById(R.id.btn_confirm_binding_manual));
        // The verification dialog is picked out of all shown dialogs by its bind-phone view.
        Dialog dialog = awaitValue(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.findViewById(R.id.tv_bindphone) != null) {
                    return shown;
                }
            }
            return null;
        });
        // The holder's 13800000000 is masked to its first three and last four digits.
        assertEquals("138****0000", ((TextView) dialog.findViewById(R.id.tv_bindphone)).getText().toString());
        click(dialog.findViewById(R.id.btn_getCode));
        // Polls until the server has recorded a code for the holder, since the tap's request is
        // asynchronous.
        String code = awaitValue(() -> server.smsCode(HOLDER));
        ((EditText) dialog.findViewById(R.id.et_checkCode)).setText(code);
        click(dialog.findViewById(R.id.btn_dialog_confirm));
        // awaitValue needs a non-null value, so the third step's check box being ticked is mapped
        // to "" and anything else to null.
        awaitValue(() -> ((android.widget.CheckBox) dialog.findViewById(R.id.cb_step_three)).isChecked() ? "" : null);
        // Only one card has been bound at this point, so it is first in the list.
        assertEquals(CARD, cards().get(0));
        // The certificate made on the way holds a 2048-bit key.
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                new FileInputStream(new File(activity.getFilesDir(), "infosec/signer.crt")));
        // Binding writes a signer certificate under files/infosec, and its RSA modulus must be
        // 2048 bits long.
        assertEquals(2048, ((RSAPublicKey) cert.getPublicKey()).getModulus().bitLength());

        // The same card again: the server's answer is shown.
        ((EditText) activity.findViewById(R.id.et_card_number)).setText(CARD.substring(4));
        click(activity.findViewById(R.id.btn_confirm_binding_manual));
        // Polls until the toast reads the duplicate message, so an earlier toast cannot satisfy
        // the check.
        assertEquals("该卡已被绑定", awaitValue(() -> "该卡已被绑定".equals(ShadowToast.getTextOfLatestToast())
                ? ShadowToast.getTextOfLatestToast() : null));
    }

    @Test
    public void bindingChecksTheCardNumberBeforeAsking() {
        CardBindingActivity activity = open(CardBindingActivity.class);
        // An empty number is refused first; then the 8-digit 36012300 fails the 16-digit rule.
        click(activity.findViewById(R.id.btn_confirm_binding_manual));
        assertEquals("请先输入卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_card_number)).setText("36012300");
        click(activity.findViewById(R.id.btn_confirm_binding_manual));
        assertEquals("请输入ETC卡号码后16位", ShadowToast.getTextOfLatestToast());
        // No verification dialog: nothing was asked of the server.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // getShownDialogs covers every dialog shown during the test, so a dialog carrying the
            // phone view at any point fails this.
            assertEquals(null, shown.findViewById(R.id.tv_bindphone));
        }
    }

    @Test
    public void myCardsListsTheBoundCardsAndUnbindsOne() {
        bind(CARD);
        bind(OTHER_CARD);
        ManagerCardListActivity activity = open(ManagerCardListActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_card_list);
        awaitValue(() -> list.getAdapter().getItemCount() == 2 ? "" : null);

        // The title's right button puts the list into edit mode, where rows can be selected.
        click(activity.findViewById(R.id.tv_title_right));
        // The RecyclerView is laid out first, so findViewHolderForAdapterPosition can return a
        // holder for row 0.
        layout(list);
        // Selecting row 0 and unbinding must leave OTHER_CARD, so the server's order puts CARD
        // first.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        click(activity.findViewById(R.id.btn_unbind_card));
        awaitValue(() -> list.getAdapter().getItemCount() == 1 ? "" : null);
        assertEquals(1, cards().size());
        assertEquals(OTHER_CARD, cards().get(0));

        // With one card left, the bind button must lead to the binding screen.
        click(activity.findViewById(R.id.btn_bind_immediately));
        assertEquals(CardBindingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unbindingWithoutASelectionIsRefused() {
        bind(CARD);
        ManagerCardListActivity activity = open(ManagerCardListActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_card_list);
        awaitValue(() -> list.getAdapter().getItemCount() == 1 ? "" : null);
        click(activity.findViewById(R.id.tv_title_right));
        // Unbinding with no row chosen must keep the single card and leave the title at 完成, so
        // edit mode stays on.
        click(activity.findViewById(R.id.btn_unbind_card));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cards().size());
        assertEquals("完成", ((TextView) activity.findViewById(R.id.tv_title_right)).getText().toString());
    }

    @Test
    public void lockingACardWithoutABoundCardSendsTheUserToBinding() {
        LockCardActivity activity = open(LockCardActivity.class);
        // The old-card question is found by its message; if it is absent, ask stays null and the
        // click below throws.
        android.app.AlertDialog ask = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof android.app.AlertDialog
                    && "选择老卡是否存在".contentEquals(shadowOf((android.app.AlertDialog) shown).getMessage())) {
                ask = (android.app.AlertDialog) shown;
            }
        }
        // Confirming that an old card exists, with no card bound, must toast, open binding and
        // finish the screen.
        click(ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("请先任意绑定一张卡片", ShadowToast.getTextOfLatestToast());
        assertEquals(CardBindingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    // ---- helpers -----------------------------------------------------------------------

    /** Binds a card through the server interface the binding screen uses. */
    private void bind(String cardNo) {
        // The code is sent to the holder first; the bind then uses the code the server recorded,
        // and each wait keeps the two steps in order.
        AtomicReference<String> sent = new AtomicReference<>();
        ApiClient.getInstance().sendSmsCode(HOLDER, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                sent.set("sent");
            }
        });
        awaitValue(sent::get);
        AtomicReference<String> bound = new AtomicReference<>();
        ApiClient.getInstance().bindCard(cardNo, HOLDER, server.smsCode(HOLDER),
                new HttpCallback<com.privevia.gtkairrecharge.http.bean.BindCardResult>() {
                    @Override
                    public void onSuccess(Response<com.privevia.gtkairrecharge.http.bean.BindCardResult> response) {
                        bound.set("bound");
                    }
                });
        awaitValue(bound::get);
    }

    /** The card numbers the server lists for the user. */
    private java.util.List<String> cards() {
        AtomicReference<java.util.List<String>> numbers = new AtomicReference<>();
        ApiClient.getInstance().queryCardList("0", new HttpCallback<CardList>() {
            @Override
            public void onSuccess(Response<CardList> response) {
                java.util.List<String> list = new java.util.ArrayList<>();
                // Numbers are kept in the server's order, on which the tests' get(0) checks
                // depend.
                response.body().getObject().getCardInfoList().forEach(c -> list.add(c.getCardNo()));
                numbers.set(list);
            }
        });
        // Blocks until the callback has filled the list.
        return awaitValue(numbers::get);
    }

    /** Starts the screen with the Intent its caller builds: no extras. */
    private <A extends Activity> A open(Class<A> screen) {
        // setup() takes the screen from create through resume and makes it visible.
        ActivityController<A> controller = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen)).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Measures exactly at 1080x1920 and lays out at that size, so the RecyclerView has room to
     * bind its visible rows.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
