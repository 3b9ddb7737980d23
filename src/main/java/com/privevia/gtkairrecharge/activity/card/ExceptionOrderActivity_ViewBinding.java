/*
 * Fills ExceptionOrderActivity's single list view field from the layout and clears it on unbind.
 * Binding throws if the layout has no ListView with that id.
 */
package com.privevia.gtkairrecharge.activity.card;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class ExceptionOrderActivity_ViewBinding implements Unbinder {
    private ExceptionOrderActivity target;

    @UiThread
    public ExceptionOrderActivity_ViewBinding(ExceptionOrderActivity target, View source) {
        this.target = target;

        target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExceptionOrderActivity target = this.target;
        // Unbinding twice throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListview = null;
    }
}
