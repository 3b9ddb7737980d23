/*
 * Binds the list_view view of a BaseListViewActivity to its mListView field on inject, and sets
 * that field back to null on reset.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class BaseListViewActivity$$ViewInjector<T extends BaseListViewActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming mListView if the layout has no list_view,
        // so the field is never left silently null.
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view,
                R.id.list_view, "field 'mListView'");
    }

    @Override
    public void reset(T target) {
        target.mListView = null;
    }

}
