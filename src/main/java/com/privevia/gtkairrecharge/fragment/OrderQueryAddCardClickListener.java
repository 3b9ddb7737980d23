/*
 * Click handler that opens the add-card screen, building the Intent from the fragment's
 * baseActivity and starting it through the fragment.
 */
package com.privevia.gtkairrecharge.fragment;

import android.content.Intent;
import android.view.View;

import com.privevia.gtkairrecharge.activity.AddCardActivity;

class OrderQueryAddCardClickListener implements View.OnClickListener {
    final OrderQueryFragment fragment;

    OrderQueryAddCardClickListener(OrderQueryFragment orderQueryFragment) {
        this.fragment = orderQueryFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startActivity(new Intent(this.fragment.baseActivity, AddCardActivity.class));
    }
}
