/*
 * Drives the card-writing screens end to end under Robolectric: open load orders and their fix
 * screen, validity extension, PIN unlock, loss reporting and moving a balance to a new card. Each
 * test starts the account server, logs PHONE in and binds CARD_NO, then models the physical card
 * as a TollCard that a screen reaches when it is put on the shadowed NFC reader. Assertions check
 * the screens, the TollCard object and the server's records together. Activities are opened only
 * through open() so tearDown can destroy them before the looper is idled and the server stopped.
 */
package com.privevia.gtkairrecharge.activity.card;

import static backend.AccountTestServer.click;
import static backend.AccountTestServer.waitFor;
import static devices.CardOnReaderShadow.putCardOnReader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import backend.AccountTestServer;
import devices.BoxNearby;
import devices.CardOnReaderShadow;
import devices.TollCard;
import retrofit2.Response;

/** The card jobs that write the card, over the phone's NFC reader, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CardOnReaderShadow.class)
public class CardWriteJobsTest {
    /**
     * CARD_NO is the TollCard's "3601" prefix followed by its 16-digit number, so the server
     * record and the card refer to the same card; NEW_CARD_NO is split the same way in newCard.
     */
    private static final String PHONE = "13700000003";
    private static final String CARD_NO = "36012301000012345678";
    private static final String NEW_CARD_NO = "36012301000087654321";

    private BackendServer server;
    private TollCard card;
    /**
     * Every controller built by open(), kept so tearDown can take each activity through pause,
     * stop and destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AccountTestServer.prepare();
        server = AccountTestServer.startServer();
        AccountTestServer.loggedInOnPhone(server, PHONE);
        // Starts with a balance of 5000 and an end date of 20330101, so the card is still valid
        // unless a test replaces it.
        card = new TollCard("3601", "2301000012345678", 22, "20230101", "20330101", "赣A12345", 0,
                "王明", "360102199001011234", "123456", 5000L, new byte[16]);
        CardOnReaderShadow.prepareNfc();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        AccountTestServer.bindCard(server, CARD_NO, "赣A12345", 0);
        // A static field, so it stays set for every later test in the same run, not only this one.
        com.privevia.gtkairrecharge.constant.AppConstants.cardBound = true;
    }

    @After
    public void tearDown() {
        // Destroying the screens first stops their callbacks before the reader and the server they
        // use go away.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Runs whatever the destroyed screens left posted on the main looper before the readers
        // are released.
        shadowOf(Looper.getMainLooper()).idle();
        BoxNearby.releaseReaders();
        AccountTestServer.stop(server);
    }

    @Test
    public void unfinishedLoadsAreListedAndOneGoesToTheFixScreen() throws Exception {
        // Two open orders, 10000 then 3000; the dialog counts both and the list shows both rows.
        openLoad(10000);
        openLoad(3000);
        CardInformationActivity info = open(CardInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CardInformationActivity.class));
        waitFor(() -> dialogWith(R.id.btn_handle) != null);
        assertEquals("您有 2 条圈存记录异常,请及时修复,\n以免影响资金正常圈存到赣通卡\n或发票打印！",
                ((TextView) dialogWith(R.id.btn_handle).findViewById(R.id.tv_message)).getText().toString());
        dialogWith(R.id.btn_handle).findViewById(R.id.btn_handle).performClick();
        Intent list = shadowOf(info).getNextStartedActivity();
        assertEquals(ExceptionOrderActivity.class.getName(), list.getComponent().getClassName());

        ExceptionOrderActivity orders = open(ExceptionOrderActivity.class, list);
        ListView view = orders.findViewById(R.id.listview);
        assertEquals(2, view.getAdapter().getCount());
        // Row 1 is the 3000 order, the server's second order, so the fix Intent must carry its
        // money and loadOrderNo.
        view.getAdapter().getView(1, null, view).performClick();
        Intent fix = shadowOf(orders).getNextStartedActivity();
        assertEquals(WriteCardFixActivity.class.getName(), fix.getComponent().getClassName());
        JsonObject second = server.loadOrders(CARD_NO).get(1);
        assertEquals(CARD_NO, fix.getStringExtra("cardNo"));
        assertEquals("3000", fix.getStringExtra("money"));
        assertEquals(second.get("loadOrderNo").getAsString(), fix.getStringExtra("billNo"));
        // The list screen finishes itself once it has handed the chosen order to the fix screen.
        assertTrue(orders.isFinishing());
    }

    @Test
    public void oneUnfinishedLoadGoesStraightToTheFixScreen() throws Exception {
        // With one open order the dialog's button skips the list and opens the fix screen
        // directly.
        String billNo = openLoad(10000);
        CardInformationActivity info = open(CardInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CardInformationActivity.class));
        waitFor(() -> dialogWith(R.id.btn_handle) != null);
        dialogWith(R.id.btn_handle).findViewById(R.id.btn_handle).performClick();

        Intent fix = shadowOf(info).getNextStartedActivity();
        assertEquals(WriteCardFixActivity.class.getName(), fix.getComponent().getClassName());
        assertEquals(billNo, fix.getStringExtra("billNo"));
        assertEquals("10000", fix.getStringExtra("money"));
    }

    @Test
    public void fixingAFailedWriteLoadsTheOrderAndClosesIt() throws Exception {
        String billNo = openLoad(10000);
        WriteCardFixActivity fix = open(WriteCardFixActivity.class, fixIntent(billNo, "10000"));
        fix.findViewById(R.id.btn_read_card_fix).performClick();
        // Runs the work the click posted before the card reaches the reader.
        shadowOf(Looper.getMainLooper()).idle();
        putCardOnReader(fix, card);
        waitFor(() -> shadowOf(fix).peekNextStartedActivity() != null);

        // 5000 already on the card plus the 10000 order gives 15000; outState "1" on the server
        // marks the order closed.
        assertEquals(15000L, card.getBalance());
        assertEquals("1", server.loadOrders(CARD_NO).get(0).get("outState").getAsString());
        Intent success = shadowOf(fix).getNextStartedActivity();
        assertEquals(WriteCardSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("10000", success.getStringExtra("rechargeMoney"));
        assertEquals("15000", success.getStringExtra("cardBalance"));
    }

    @Test
    public void fixingWithAnotherCardLeavesTheOrderOpen() throws Exception {
        String billNo = openLoad(10000);
        // A different card number from CARD_NO with its own 700 balance, used to show that the fix
        // is refused.
        TollCard other = new TollCard("3601", "2301000099999999", 22, "20230101", "20330101", "赣A99999", 0,
                "李华", "360102199001011235", "123456", 700L, new byte[16]);
        WriteCardFixActivity fix = open(WriteCardFixActivity.class, fixIntent(billNo, "10000"));
        fix.findViewById(R.id.btn_read_card_fix).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The card goes through a tag dispatch with its own id bytes instead of putCardOnReader.
        shadowOf(NfcAdapter.getDefaultAdapter(fix)).dispatchTagDiscovered(CardOnReaderShadow.place(other, new byte[]{5, 6, 7, 8}));
        waitFor(() -> "请放置需要充值的卡片".equals(dialogText()));

        assertEquals("请放置需要充值的卡片", dialogText());
        // Nothing changed: the other card keeps 700, the order keeps outState "0" and no screen is
        // started.
        assertEquals(700L, other.getBalance());
        assertEquals("0", server.loadOrders(CARD_NO).get(0).get("outState").getAsString());
        assertEquals(null, shadowOf(fix).getNextStartedActivity());
    }

    @Test
    public void extendingAnExpiredCardWritesTheNewValidityDate() throws Exception {
        // Replaces the fixture with a card whose end date 20200101 has already passed, so the
        // screen offers the extension.
        card = new TollCard("3601", "2301000012345678", 22, "20150101", "20200101", "赣A12345", 0,
                "王明", "360102199001011234", "123456", 5000L, new byte[16]);
        CardExtendActivity extend = open(CardExtendActivity.class, new Intent(RuntimeEnvironment.getApplication(), CardExtendActivity.class));
        // The first read only checks the card; the extend button enables after it, and a second
        // read does the write.
        click(extend.findViewById(R.id.btn_read_card_update));
        putCardOnReader(extend, card);
        waitFor(() -> extend.findViewById(R.id.btn_read_card_extend).isEnabled());
        assertEquals("延长卡片有效期", ((TextView) extend.findViewById(R.id.tv_tip)).getText().toString());
        click(extend.findViewById(R.id.btn_read_card_extend));
        putCardOnReader(extend, card);
        waitFor(() -> shadowOf(extend).peekNextStartedActivity() != null);

        // The expected end date is the current date plus three years in yyyyMMdd form, the same
        // format the card stores.
        java.util.Calendar until = java.util.Calendar.getInstance();
        until.add(java.util.Calendar.YEAR, 3);
        String end = new java.text.SimpleDateFormat("yyyyMMdd").format(until.getTime());
        assertEquals(end, card.getEndDate());
        Intent success = shadowOf(extend).getNextStartedActivity();
        assertEquals(ExtendCardSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(end, success.getStringExtra("endTime"));
        ExtendCardSuccessActivity shown = open(ExtendCardSuccessActivity.class, success);
        // The 20-digit card number is shown in five groups of four digits.
        assertEquals("3601 2301 0000 1234 5678", ((TextView) shown.findViewById(R.id.tv_card_number)).getText().toString());
    }

    @Test
    public void aCardStillValidIsNotOfferedTheExtension() throws Exception {
        // Uses the default card, whose end date 20330101 has not passed, so the extend button
        // stays disabled.
        CardExtendActivity extend = open(CardExtendActivity.class, new Intent(RuntimeEnvironment.getApplication(), CardExtendActivity.class));
        click(extend.findViewById(R.id.btn_read_card_update));
        putCardOnReader(extend, card);
        waitFor(() -> "卡片还在有效期内".contentEquals(((TextView) extend.findViewById(R.id.tv_tip)).getText()));

        assertEquals("卡片还在有效期内", ((TextView) extend.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals(false, extend.findViewById(R.id.btn_read_card_extend).isEnabled());
        // The card's end date 20330101 appears on screen as year, month and day with the Chinese
        // unit characters.
        assertEquals("2033年01月01日", ((TextView) extend.findViewById(R.id.tv_extend_end)).getText().toString());
        assertEquals("20330101", card.getEndDate());
    }

    @Test
    public void unlockingABlockedPinSetsItAgainAndClearsTheCardOnTheServer() throws Exception {
        // The same wrong-PIN command sent three times in a row, leaving the card's PIN blocked
        // before the unlock screen reads it.
        for (int i = 0; i < 3; i++) {
            card.process(new byte[]{0x00, 0x20, 0x00, 0x00, 0x03, 0x11, 0x11, 0x11}); // wrong PINs at a terminal
        }
        UnLockedActivity unlock = open(UnLockedActivity.class, new Intent(RuntimeEnvironment.getApplication(), UnLockedActivity.class));
        click(unlock.findViewById(R.id.btn_read_card));
        putCardOnReader(unlock, card);
        // Waits for both the dialog's result line and the server's status 3, because the two are
        // updated separately.
        waitFor(() -> "解锁成功".equals(nfcResult()) && cardStatus() == 3);

        assertEquals("解锁成功", nfcResult());
        assertEquals(3, cardStatus());
        // The PIN the card's number gives works again.
        assertEquals("9000", hex(card.process(new byte[]{0x00, 0x20, 0x00, 0x00, 0x03, 0x34, 0x56, 0x78})));
    }

    @Test
    public void aCardWhosePinIsNotBlockedIsNotUnlocked() throws Exception {
        UnLockedActivity unlock = open(UnLockedActivity.class, new Intent(RuntimeEnvironment.getApplication(), UnLockedActivity.class));
        click(unlock.findViewById(R.id.btn_read_card));
        putCardOnReader(unlock, card);
        // Taken from the string resource, so the expectation follows whatever text the app shows.
        String normal = unlock.getString(R.string.exception_normal);
        waitFor(() -> normal.equals(nfcResult()));

        assertEquals(normal, nfcResult());
        // The PIN the card was created with is still accepted, so the card was left unchanged.
        assertEquals("9000", hex(card.process(new byte[]{0x00, 0x20, 0x00, 0x00, 0x03, 0x12, 0x34, 0x56})));
    }

    @Test
    public void reportingACardLostLocksItAndLeavesItsBalanceForTheNewCard() throws Exception {
        // Issues the new card on the server before the screen opens, with a balance of 800.
        TollCard fresh = newCard();
        LockCardActivity lock = open(LockCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), LockCardActivity.class));
        // The lock screen opens with an alert; its positive button has to be pressed before the
        // read buttons are used.
        click(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        click(lock.findViewById(R.id.btn_read_old));
        putCardOnReader(lock, card);
        waitFor(() -> CARD_NO.contentEquals(((TextView) lock.findViewById(R.id.tv_old_cardnum)).getText()));
        click(lock.findViewById(R.id.btn_read_new));
        shadowOf(NfcAdapter.getDefaultAdapter(lock)).dispatchTagDiscovered(CardOnReaderShadow.place(fresh, new byte[]{5, 6, 7, 8}));
        waitFor(() -> NEW_CARD_NO.contentEquals(((TextView) lock.findViewById(R.id.tv_new_cardnum)).getText()));
        takePhoto(lock, R.id.ll_photo1, R.id.rl_photo1);
        takePhoto(lock, R.id.ll_photo2, R.id.rl_photo2);
        // Drains the camera and crop Intents recorded by takePhoto, so the Intent checked after
        // submit is the one submit starts.
        while (shadowOf(lock).getNextStartedActivity() != null) {
            // the camera and crop screens
        }
        click(lock.findViewById(R.id.btn_submit));
        // Submit needs the old card on the reader again; the lock is written to it in this step.
        putCardOnReader(lock, card);
        waitFor(() -> shadowOf(lock).peekNextStartedActivity() != null);

        Intent transfer = shadowOf(lock).getNextStartedActivity();
        assertEquals(AmountTransferActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals(NEW_CARD_NO, transfer.getStringExtra("cardNo"));
        // 800 is the new card's issued balance, read from that card.
        assertEquals(800L, transfer.getLongExtra("balance", -1));
        assertEquals("锁卡成功，请去进行资金转移", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Status 5 on the server after the lock, where the unlock tests see 3 for a card in normal
        // use.
        assertEquals(5, cardStatus());
        // The locked card now answers this command with status 9303 instead of carrying on as
        // before.
        assertEquals("9303", hex(card.process(new byte[]{0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x10, 0x01})));
    }

    @Test
    public void reportingALossNeedsBothCardsRead() throws Exception {
        LockCardActivity lock = open(LockCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), LockCardActivity.class));
        click(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Submitting before either card is read only shows the toast: no NFC dialog opens and the
        // server status stays 3.
        click(lock.findViewById(R.id.btn_submit));

        assertEquals("请先读取新卡和老卡的信息", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, dialogWith(R.id.tv_fail_text_nfc));
        assertEquals(3, cardStatus());
    }

    @Test
    public void theNewCardListsTheLostCardsBalanceAndTakesThePhotoOfTheCutCard() throws Exception {
        TollCard fresh = newCard();
        // Reports the loss through the API directly, so the transfer screen has a record to show
        // without going through the lock screen.
        reportLoss();
        AmountTransferActivity transfer = open(AmountTransferActivity.class, new Intent(RuntimeEnvironment.getApplication(), AmountTransferActivity.class));
        click(transfer.findViewById(R.id.btn_read_new));
        shadowOf(NfcAdapter.getDefaultAdapter(transfer)).dispatchTagDiscovered(CardOnReaderShadow.place(fresh, new byte[]{5, 6, 7, 8}));
        androidx.recyclerview.widget.RecyclerView list = transfer.findViewById(R.id.recycler_list);
        // One row is expected: the single lost card whose balance can move to the new card.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        assertEquals(NEW_CARD_NO, ((TextView) transfer.findViewById(R.id.tv_new_cardnum)).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView creates no view holders until it is measured and laid out; without this
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The row shows the old card number, two spaces, then the plate.
        assertEquals(CARD_NO + "  赣A12345", text(list.findViewHolderForAdapterPosition(0).itemView));

        takePhoto(transfer, R.id.ll_photo1, R.id.rl_photo1);
        while (shadowOf(transfer).getNextStartedActivity() != null) {
            // the camera and crop screens
        }
        click(transfer.findViewById(R.id.rl_photo1));
        // Tapping the shown photo opens the preview screen with the path of the file takePhoto
        // wrote.
        Intent preview = shadowOf(transfer).getNextStartedActivity();
        assertEquals(com.privevia.gtkairrecharge.activity.obu.PictureActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(new java.io.File(preview.getStringExtra("image_uri")).length() > 0);
        // Opening the preview checks that the screen starts with that Intent.
        open(com.privevia.gtkairrecharge.activity.obu.PictureActivity.class, preview);
    }

    @Test
    public void aTransferNeedsTheCardReadAndThePhoto() throws Exception {
        TollCard fresh = newCard();
        reportLoss();
        AmountTransferActivity transfer = open(AmountTransferActivity.class, new Intent(RuntimeEnvironment.getApplication(), AmountTransferActivity.class));
        click(transfer.findViewById(R.id.btn_transfer));
        // With nothing read, the transfer button only shows the read-card toast.
        assertEquals("请先读卡", text(org.robolectric.shadows.ShadowToast.getLatestToast().getView()));

        click(transfer.findViewById(R.id.btn_read_new));
        shadowOf(NfcAdapter.getDefaultAdapter(transfer)).dispatchTagDiscovered(CardOnReaderShadow.place(fresh, new byte[]{5, 6, 7, 8}));
        androidx.recyclerview.widget.RecyclerView list = transfer.findViewById(R.id.recycler_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(transfer.findViewById(R.id.btn_transfer));
        // After the read, the missing photo is the next thing refused, and the new card's 800
        // balance is untouched.
        assertEquals("请选择老卡剪卡照片", text(org.robolectric.shadows.ShadowToast.getLatestToast().getView()));
        assertEquals(800L, fresh.getBalance());
    }

    @Test
    public void aNewCardWithoutATransferRecordIsNotTransferredTo() throws Exception {
        // No loss is reported here, so the server has no transfer record for the new card and the
        // read already shows the no-funds toast.
        TollCard fresh = newCard();
        AmountTransferActivity transfer = open(AmountTransferActivity.class, new Intent(RuntimeEnvironment.getApplication(), AmountTransferActivity.class));
        click(transfer.findViewById(R.id.btn_read_new));
        shadowOf(NfcAdapter.getDefaultAdapter(transfer)).dispatchTagDiscovered(CardOnReaderShadow.place(fresh, new byte[]{5, 6, 7, 8}));
        waitFor(() -> AccountTestServer.toastShows("该卡无可转移资金"));
        takePhoto(transfer, R.id.ll_photo1, R.id.rl_photo1);
        while (shadowOf(transfer).getNextStartedActivity() != null) {
            // the camera and crop screens
        }
        // Clears the toasts recorded so far, so the assertion below can only pass on a toast shown
        // by the transfer click.
        org.robolectric.shadows.ShadowToast.reset();
        click(transfer.findViewById(R.id.btn_transfer));

        assertTrue(AccountTestServer.toastShows("该卡无可转移资金"));
        assertEquals(800L, fresh.getBalance());
    }

    // ---- helpers -----------------------------------------------------------------------

    /** The old card reported lost with the new card named, through the loss interfaces the lock screen uses. */
    private void reportLoss() throws InterruptedException {
        // Two photo parts with the same three bytes fill the two picture fields that lockCard
        // sends.
        okhttp3.RequestBody photo = okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), new byte[]{1, 2, 3});
        List<okhttp3.MultipartBody.Part> photos = new ArrayList<>();
        photos.add(okhttp3.MultipartBody.Part.createFormData("userPic1", "1.jpg", photo));
        photos.add(okhttp3.MultipartBody.Part.createFormData("userPic2", "2.jpg", photo));
        // The parameters are built as a JSON string by hand, with the old card's 5000 balance
        // written as a string.
        String params = "{\"oldCardNo\":\"" + CARD_NO + "\",\"newCardNo\":\"" + NEW_CARD_NO
                + "\",\"oldCardBalance\":\"5000\",\"random\":\"0102030405060708\"}";
        // Shared by both callbacks: null until lockCard answers, then "asked", then "locked" once
        // confirmLockCard answers.
        AtomicReference<String> done = new AtomicReference<>();
        ApiClient.getInstance().lockCard(params, photos, new HttpCallback<com.privevia.gtkairrecharge.http.bean.LockCardBean>() {
            @Override
            public void onSuccess(Response<com.privevia.gtkairrecharge.http.bean.LockCardBean> response) {
                done.set("asked");
            }
        });
        // The confirm call is made only after lockCard has answered, keeping the order the lock
        // screen uses.
        waitFor(() -> done.get() != null);
        ApiClient.getInstance().confirmLockCard("{\"oldCardNo\":\"" + CARD_NO + "\"}", new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                done.set("locked");
            }
        });
        waitFor(() -> "locked".equals(done.get()));
        assertEquals("locked", done.get());
    }

    /** A second card of the user's, issued on the server too. */
    private TollCard newCard() {
        // Registers NEW_CARD_NO to the same phone and plate with 800 on it; the returned TollCard
        // matches that record, with substring(4) dropping the "3601" prefix.
        server.issueCard(NEW_CARD_NO, "赣A12345", 0, 800, PHONE);
        return new TollCard("3601", NEW_CARD_NO.substring(4), 22, "20250101", "20350101", "赣A12345", 0,
                "王明", "360102199001011234", "123456", 800L, new byte[16]);
    }

    /** The photo step: the camera takes a picture, the crop screen keeps it, the screen shows it. */
    private void takePhoto(Activity screen, int takeArea, int shownArea) throws Exception {
        // Opens the picture popup for the area, then chooses its take-photo entry.
        click(screen.findViewById(takeArea));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_take_photo));
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The screen names the file the camera should fill; the test writes a real 640x400 JPEG
        // there because the screens read that file later.
        android.net.Uri picture = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture.getPath())) {
            android.graphics.Bitmap.createBitmap(640, 400, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Sends the camera result back, which makes the screen start the crop activity for a
        // result.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Runs the real UCrop activity on the crop Intent and forwards whatever result code and
        // Intent it set.
        Activity cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop).setup().get();
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The take area is hidden and the shown area made visible once the cropped picture is in
        // place.
        waitFor(() -> screen.findViewById(takeArea).getVisibility() == View.GONE);
        assertEquals(View.GONE, screen.findViewById(takeArea).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(shownArea).getVisibility());
    }

    /** The result line of the NFC dialog. */
    private static String nfcResult() {
        // Returns an empty string when no shown dialog has the result line, so waitFor conditions
        // can compare without null checks.
        Dialog dialog = dialogWith(R.id.tv_fail_text_nfc);
        return dialog == null ? "" : ((TextView) dialog.findViewById(R.id.tv_fail_text_nfc)).getText().toString();
    }

    /** The card's status as the server reports it to the app. */
    private int cardStatus() {
        AtomicReference<Integer> status = new AtomicReference<>();
        // Asks the server through the app's own API client, so the value is the status as the app
        // receives it.
        ApiClient.getInstance().queryCardInfo(CARD_NO, new HttpCallback<com.privevia.gtkairrecharge.http.bean.CardInfo>() {
            @Override
            public void onSuccess(Response<com.privevia.gtkairrecharge.http.bean.CardInfo> response) {
                status.set(response.body().getCardstatus());
            }
        });
        // Idles the main looper so the callback can run, at most 200 times with 5 ms sleeps; if
        // nothing arrives the method returns -1.
        for (int i = 0; i < 200 && status.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return status.get() == null ? -1 : status.get();
    }

    /**
     * Two upper-case hex digits per byte, e.g. {0x90, 0x00} gives "9000".
     */
    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02X", b));
        }
        return out.toString();
    }

    /** The Intent ExceptionOrderActivity (and the home screen) builds for one open order. */
    private static Intent fixIntent(String billNo, String money) {
        // Carries the three extras the fix screen reads: card number, money and bill number.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteCardFixActivity.class);
        intent.putExtra("cardNo", CARD_NO);
        intent.putExtra("money", money);
        intent.putExtra("billNo", billNo);
        return intent;
    }

    /** A recharge paid from the account without the card at hand: a load order left open. */
    private String openLoad(int money) {
        // Returns the order number the server assigns, which tests compare with the fix Intent's
        // billNo.
        return AccountTestServer.paidWithoutCard(server, CARD_NO, money);
    }

    private <A extends Activity> A open(Class<A> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, and the controller is kept
        // for tearDown.
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static Dialog dialogWith(int id) {
        // Returns the first shown dialog that holds the view id, or null when no such dialog is
        // showing.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(id) != null) {
                return shown;
            }
        }
        return null;
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Empty when no dialog exists or the latest one is closed; otherwise the first visible
        // text in its window.
        return dialog == null || !dialog.isShowing() ? "" : text(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search for the first visible TextView with text; hidden views and their children
     * are skipped and empty text counts as not found.
     */
    private static String text(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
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
