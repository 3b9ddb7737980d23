/*
 * Opens the photo preview with the list FeedBackActivity passes, deletes the shown photo through
 * the title bar and checks the list returned as the result. The trailing null add slot is not
 * paged, so two Uris give two pages, and it stays at the end of the returned list.
 */
package com.privevia.gtkairrecharge.activity.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.privevia.gtkairrecharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import backend.AccountTestServer;

/** Feedback photo -> preview: deleting a photo gives the feedback form the rest, add slot restored. */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void deletedPhotoLeavesTheListReturnedToTheForm() {
        Uri first = Uri.parse("content://media/external/images/media/1");
        Uri second = Uri.parse("content://media/external/images/media/2");
        // As FeedBackActivity builds it: the picked photos and the trailing add slot.
        LinkedList<Uri> uris = new LinkedList<>(Arrays.asList(first, second, null));
        // LinkedList is Serializable, so the whole list, null included, travels as one extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class).putExtra("uris", uris);
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_preview);
        // Three list entries give two pages: the null add slot is not shown.
        assertEquals(2, pager.getAdapter().getCount());

        // The title bar is found as the parent of the title text; children 0 and 3 are the back
        // and delete buttons in its layout order.
        ViewGroup titleBar = (ViewGroup) AccountTestServer.findText(activity.getWindow().getDecorView(),
                activity.getString(R.string.title_preview)).getParent();
        titleBar.getChildAt(3).performClick();           // delete the shown (first) photo
        // Deleting the first photo leaves one page.
        assertEquals(1, pager.getAdapter().getCount());
        titleBar.getChildAt(0).performClick();           // back

        assertTrue(activity.isFinishing());
        // Going back returns RESULT_OK with the shortened list under the same "uris" key.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Uri> back = (List<Uri>) shadowOf(activity).getResultIntent().getSerializableExtra("uris");
        assertEquals(Arrays.asList(second, null), back);
    }
}
