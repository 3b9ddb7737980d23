/*
 * Opens ObuPhotoExampleActivity with page 2 and checks the frame it shows: the title text, the
 * back arrow and the network-error panel. The back arrow must close the screen. The error panel's
 * retry must call the listener set on the activity and remove the panel. open() is shared by both
 * tests.
 */
package com.privevia.gtkairrecharge.base;

import static backend.AccountTestServer.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.obu.ObuPhotoExampleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private ObuPhotoExampleActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ObuPhotoExampleActivity.class)
                .putExtra("page", 2);
        ActivityController<ObuPhotoExampleActivity> controller =
                Robolectric.buildActivity(ObuPhotoExampleActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void screenOpensUnderTitleBarAndBackArrowCloses() {
        ObuPhotoExampleActivity activity = open();
        View root = activity.getWindow().getDecorView();
        String title = activity.getString(R.string.title_activity_obu_photo_example);
        assertNotNull("title shown", findText(root, title));
        assertEquals("obu安装图片和车辆图片", ((TextView) activity.findViewById(R.id.tv_info)).getText().toString());

        // The title bar is found as the title text's parent, and its first child is taken as the
        // back arrow.
        View titleBar = (View) findText(root, title).getParent();
        ((ViewGroup) titleBar).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorPageRetriesThroughListenerAndGivesBackTheContent() {
        ObuPhotoExampleActivity activity = open();
        // A one-element array lets the lambda count calls.
        int[] retries = {0};
        activity.setErrorClickListener(v -> retries[0]++);
        activity.showNetworkError();
        View error = findText(activity.getWindow().getDecorView(), "网络异常，请检查网络后点击重试");
        assertNotNull(error);

        ((View) error.getParent()).performClick();
        assertEquals(1, retries[0]);
        // Once retry is tapped the error text is gone from the whole window, meaning the content
        // is shown again.
        assertEquals(null, findText(activity.getWindow().getDecorView(), "网络异常，请检查网络后点击重试"));
    }
}
