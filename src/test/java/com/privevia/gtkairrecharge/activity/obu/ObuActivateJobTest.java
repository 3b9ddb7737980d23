/*
 * Drives the OBU activation screen end to end under Robolectric, with BoxOverGattShadow answering
 * the app's Bluetooth traffic for a simulated reader box. setUp starts a backend server that
 * already has a user, and every test builds ObuActivateActivity fresh. tearDown releases the
 * shared BtDeviceManager before stopping the server. The refusal test taps connect with no photos
 * set. The full test seeds the server and a box holding an ESAM and a toll card. It then fills
 * both photo slots through takePhoto's camera-and-crop round trip, reads the vehicle over the box
 * and publishes. It checks that the ESAM and the server both record the activation.
 */
package com.privevia.gtkairrecharge.activity.obu;

import static backend.AccountTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.ShopTestSupport;
import com.privevia.rechargesdk.manager.BtDeviceManager;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import backend.AccountTestServer;
import backend.BackendServer;
import devices.BoxNearby;
import devices.BoxOverGattShadow;
import devices.CardReaderBox;
import devices.ObuEsam;
import devices.TollCard;

/** Job "OBU activation": home grid item 11 -> ObuActivateActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoxOverGattShadow.class)
public class ObuActivateJobTest {
    /**
     * One serial feeds the server's issued OBU, the ESAM inside the box and the final server
     * check, so all three refer to the same unit.
     */
    private static final String OBU_SERIAL = "3601000000005678";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopTestSupport.startServerWithUser();
    }

    @After
    public void tearDown() {
        // Destroying the BtDeviceManager instance after each test keeps a connection made in one
        // test from carrying into the next; it runs before the server stops.
        BtDeviceManager.instance().onDestory();
        AccountTestServer.stop(server);
    }

    @Test
    public void connectingWithoutBothPhotosIsRefused() {
        // IndexFragment: new Intent(getActivity(), ObuActivateActivity.class)
        ObuActivateActivity activity = Robolectric.buildActivity(ObuActivateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ObuActivateActivity.class)).setup().get();

        activity.findViewById(R.id.btn_connect_obu_activation).performClick();
        // Idling lets the work posted by the click handler run, so the toast exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // ToastUtil.showToast: the custom top toast
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("所有图片都需要设置!", toast.getText().toString());
        // no reader was started: nothing scans or opens
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void photosThenTheObuIsActivated() throws Exception {
        // Seeds the server's record for this serial; the plate shown after connecting comes from
        // here, not from the ESAM.
        server.issueObu(OBU_SERIAL, "赣A12345", 0, 1, 5);
        // The ESAM starts unactivated; that state is checked after the vehicle read and again
        // after publishing.
        ObuEsam esam = new ObuEsam(OBU_SERIAL, "20230101", "20330101", "赣A12345", 0, 1);
        CardReaderBox obu = new CardReaderBox("GV_OBU_02", "00:11:22:33:44:99", "OBU0002", "OBU-V2.1");
        obu.fitEsam(esam);
        // A toll card sits in the box beside the ESAM, as it would in a real unit.
        obu.insertCard(new TollCard("3601", "2301000012345678", 22, "20230101", "20330101", "赣A12345", 0,
                "王明", "360102199001011234", "123456", 5000L, new byte[16]));
        // Hands this box to the shadow named in @Config, so the reader dialog can offer it and
        // GATT traffic reaches it.
        BoxOverGattShadow.use(obu);
        BoxNearby.preparePhone();
        // Camera permission is granted before the screen is built, since takePhoto expects the
        // capture intent to be the very next started activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // External storage is marked mounted because takePhoto writes the capture to the file path
        // carried in EXTRA_OUTPUT.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        ObuActivateActivity activity = Robolectric.buildActivity(ObuActivateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ObuActivateActivity.class)).setup().get();
        // The screen opens with a guide dialog; its activate button starts ObuGuideActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_guide_activate).performClick();
        // getNextStartedActivity pops that intent, so later checks of started activities see only
        // what the photo steps start.
        assertEquals(ObuGuideActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // step 1: the OBU as installed, then the vehicle, each taken with the camera and cropped
        takePhoto(activity, R.id.ll_obu_inside_photo, R.id.rl_obu_inside);
        takePhoto(activity, R.id.ll_obu_outside_photo, R.id.rl_obu_outside);
        // Tapping a slot that already shows a photo opens the preview screen rather than the photo
        // chooser.
        click(activity, R.id.rl_obu_inside);
        assertEquals(PictureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With both slots filled, connect gets past the photo check and shows the reader dialog,
        // where the box is picked.
        click(activity, R.id.btn_connect_obu_activation);
        BoxNearby.pickInReaderDialog(obu);
        // The car info panel turns visible only once the vehicle read and the server lookup have
        // both finished, so the text checks wait on it.
        await(() -> activity.findViewById(R.id.scroll_obu_car_info).getVisibility() == View.VISIBLE);
        // the vehicle as the server holds it for this OBU
        assertEquals("赣A12345", text(activity, R.id.tv_obu_plate_num));
        assertEquals("蓝色", text(activity, R.id.tv_obu_plate_color));
        assertEquals("客车1型", text(activity, R.id.tv_obu_car_type));
        // Connecting and reading only shows the vehicle; nothing is written to the ESAM until
        // publish.
        assertFalse(esam.isActivated());

        // step 2: the OBU takes the server's write; the server records the activation
        click(activity, R.id.btn_publish_obu);
        // Publishing asks for the reader again, and the same box is picked.
        BoxNearby.pickInReaderDialog(obu);
        // The finish button exists only in the success dialog, so its presence marks the end of
        // the write and the server call.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_obu_activation_finish) != null);
        assertTrue(esam.isActivated());
        assertTrue(server.isObuActivated(OBU_SERIAL));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_obu_activation_finish).performClick();
        // The finish button closes the screen.
        assertTrue(activity.isFinishing());
    }

    /** Choose the slot, take the photo (the camera writes the file it was given), crop it; the slot shows it. */
    private static void takePhoto(ObuActivateActivity activity, int slot, int shown) throws Exception {
        // Tapping the slot opens a popup window whose take-photo entry starts the camera.
        click(activity, slot);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_take_photo).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app chooses where the photo goes and passes it as EXTRA_OUTPUT; the test writes
        // there as a camera would.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            // A blank 640x480 ARGB bitmap compressed as JPEG at quality 90 gives the crop step a
            // real image file to decode.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The data intent is null, so the app must take the photo from the file it named; the OK
        // result then makes it start the crop screen.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        // the crop screen opens its file:// input and output through the content resolver
        Uri cropped = UCrop.getOutput(crop);
        // The shadow content resolver serves only streams registered with it, so the crop input
        // and output URIs are bound to the real files.
        shadowOf(activity.getContentResolver()).registerInputStream(output, new FileInputStream(output.getPath()));
        shadowOf(activity.getContentResolver()).registerOutputStream(cropped, new FileOutputStream(cropped.getPath()));
        // The crop activity is only created, and whatever result code and intent it holds by then
        // are delivered back to the screen as the crop result.
        ActivityController<UCropActivity> cropper = Robolectric.buildActivity(UCropActivity.class, crop).create();
        shadowOf(activity).receiveResult(crop, shadowOf(cropper.get()).getResultCode(),
                shadowOf(cropper.get()).getResultIntent());
        // The slot's display view turns visible once the screen has loaded the cropped image.
        await(() -> activity.findViewById(shown).getVisibility() == View.VISIBLE);
    }

    /** A tap, once ButterKnife's click debounce (re-armed on the main looper) lets it through. */
    private static void click(Activity activity, int id) {
        // The looper is idled before the tap, not after, so waiting for the tap's effects is left
        // to each caller.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
