/*
 * Fills the six view fields of ObuPhotoExampleActivity from a source view by id and clears them
 * again in unbind. No click listeners are attached, so unbind only has to null the fields and drop
 * its own reference to the activity.
 */
package com.privevia.gtkairrecharge.activity.obu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.view.ImageViewPlus;

public class ObuPhotoExampleActivity_ViewBinding implements Unbinder {
    private ObuPhotoExampleActivity target;

    @UiThread
    public ObuPhotoExampleActivity_ViewBinding(ObuPhotoExampleActivity target, View source) {
        this.target = target;

        // Each lookup checks that the id exists under source and that the view has the expected
        // type; the quoted text names the field in any resulting error.
        target.ll_drivder_data = Utils.findRequiredViewAsType(source, R.id.ll_drivder_data, "field 'll_drivder_data'", LinearLayout.class);
        target.iv_tu_one = Utils.findRequiredViewAsType(source, R.id.iv_tu_one, "field 'iv_tu_one'", ImageViewPlus.class);
        target.iv_tu_two = Utils.findRequiredViewAsType(source, R.id.iv_tu_two, "field 'iv_tu_two'", ImageViewPlus.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.tv_tu_hint_one = Utils.findRequiredViewAsType(source, R.id.tv_tu_hint_one, "field 'tv_tu_hint_one'", TextView.class);
        target.tv_tu_hint_two = Utils.findRequiredViewAsType(source, R.id.tv_tu_hint_two, "field 'tv_tu_hint_two'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and clearing the field first makes a second call throw
        // instead of silently repeating.
        ObuPhotoExampleActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views of the layout it was
        // bound to.
        target.ll_drivder_data = null;
        target.iv_tu_one = null;
        target.iv_tu_two = null;
        target.tv_info = null;
        target.tv_tu_hint_one = null;
        target.tv_tu_hint_two = null;
    }
}
