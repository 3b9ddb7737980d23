/*
 * Exercises the feedback screen against a logged-in local test server. A picture is added by
 * answering the screen's pick intent with a content Uri served by a registered ContentProvider,
 * then text is typed, submitted and the server's stored feedback is inspected. Gallery answers
 * with a DATA column pointing at a real JPEG written to a temporary folder, while Photos answers
 * only with a display name, so the two picture tests compare a picture with and without a file
 * path. Empty text is refused with a toast and nothing reaches the server.
 */
package com.privevia.gtkairrecharge.activity.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.privevia.gtkairrecharge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.AccountTestServer;

/** Mine tab -> feedback: text and a picture reach the server; empty text is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    /**
     * Creates a fresh folder before each test and deletes it, with the photo, afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AccountTestServer test;

    @Before
    public void setUp() throws Exception {
        test = AccountTestServer.startLoggedIn();
    }

    @After
    public void tearDown() {
        test.stop();
    }

    private FeedBackActivity open() {
        return Robolectric.buildActivity(FeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)).setup().get();
    }

    @Test
    public void textAndPictureAreStoredByTheServer() throws Exception {
        FeedBackActivity activity = open();
        GridView photos = activity.findViewById(R.id.gv_photos);
        // With no photos yet, position 0 is the add slot, whose click starts the gallery pick.
        photos.performItemClick(null, 0, 0);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The gallery answers with a content Uri; the media store knows its file.
        File photo = folder.newFile("road.jpg");
        // Writes a real 64 by 48 JPEG at quality 90, so the file at the path the provider reports
        // can be read as an image.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A media-store Uri with id 7; Gallery ignores the Uri and answers every query with the
        // one file.
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        // Set before the result arrives, since the provider reads it when the activity queries the
        // Uri.
        Gallery.file = photo.getAbsolutePath();
        // Registers Gallery under the media store authority, so the activity's query of the picked
        // Uri is answered here.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // Two entries: the picked photo and the add slot behind it.
        assertEquals(2, photos.getAdapter().getCount());

        JsonObject stored = submit(activity, "收费站排队时间过长");
        // The server counts one received picture.
        assertEquals(1, stored.get("pictures").getAsInt());
        assertTrue(AccountTestServer.toastShows("提交成功"));
    }

    /** Types the text, submits it and returns what the server stored. */
    private JsonObject submit(FeedBackActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText(text);
        AccountTestServer.click(activity.findViewById(R.id.btn_submit_content));
        // The screen finishes only after the server accepted the feedback.
        AccountTestServer.await(activity::isFinishing);

        // Exactly one stored entry, carrying the typed text unchanged.
        List<JsonObject> stored = test.feedback();
        assertEquals(1, stored.size());
        assertEquals(text, stored.get(0).get("content").getAsString());
        return stored.get(0);
    }

    /** The phone's media store: every picture is the one file. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself from its class, so the test
         * cannot pass the path in; it outlives each test.
         */
        static String file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One DATA column with one row, whatever Uri, projection or selection was asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{file});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A picture from an app whose provider gives no file path: the text still reaches the server. */
    @Test
    public void pictureWithoutAFilePathStillSendsTheText() {
        FeedBackActivity activity = open();
        GridView photos = activity.findViewById(R.id.gv_photos);
        photos.performItemClick(null, 0, 0);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // Registers Photos under the photo app's authority, so the picked Uri resolves to a
        // provider without a file path.
        Robolectric.setupContentProvider(Photos.class, "com.google.android.apps.photos.contentprovider");
        Uri uri = Uri.parse("content://com.google.android.apps.photos.contentprovider/0/1/7");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The picture still takes a grid slot next to the add slot.
        assertEquals(2, photos.getAdapter().getCount());

        JsonObject stored = submit(activity, "收费站排队时间过长");
        // No picture reaches the server, yet submit has already checked that the text did.
        assertEquals(0, stored.get("pictures").getAsInt());
    }

    /** A photo app's provider: it names the picture but has no file path column. */
    public static class Photos extends Gallery {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only DISPLAY_NAME is offered; a DATA column lookup on this cursor finds nothing.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DISPLAY_NAME});
            cursor.addRow(new Object[]{"road.jpg"});
            return cursor;
        }
    }

    @Test
    public void emptyTextIsRefused() {
        FeedBackActivity activity = open();
        // Submitted with the text field left empty.
        AccountTestServer.click(activity.findViewById(R.id.btn_submit_content));
        AccountTestServer.await(() -> AccountTestServer.toastShows("投诉建议内容不可以为空"));
        // The refusal happens on the phone: the server holds no feedback and the screen stays
        // open.
        assertTrue(test.feedback().isEmpty());
        assertTrue(!activity.isFinishing());
    }
}
