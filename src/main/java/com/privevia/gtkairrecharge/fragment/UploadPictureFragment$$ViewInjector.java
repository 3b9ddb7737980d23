/*
 * Binds the fragment's picture grid to its gvPictures field, failing if no view with that id
 * exists, and clears the field on reset.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class UploadPictureFragment$$ViewInjector<T extends UploadPictureFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_pictures, "field 'gvPictures'");
    target.gvPictures = finder.castView(view, R.id.gv_pictures, "field 'gvPictures'");
  }

  @Override public void reset(T target) {
    target.gvPictures = null;
  }
}
