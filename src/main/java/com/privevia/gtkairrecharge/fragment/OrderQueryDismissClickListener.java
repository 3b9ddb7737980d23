/*
 * Click handler that closes the fragment's networkDialog, reading the field at click time so it
 * acts on whichever dialog is stored then.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

class OrderQueryDismissClickListener implements View.OnClickListener {
    final OrderQueryFragment fragment;

    OrderQueryDismissClickListener(OrderQueryFragment orderQueryFragment) {
        this.fragment = orderQueryFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.networkDialog.dismiss();
    }
}
