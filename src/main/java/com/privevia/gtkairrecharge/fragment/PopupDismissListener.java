/*
 * Resets the bank fragment's popup state when its popup window closes: it clears the flag bl,
 * points the arrow back down and drops the fragment's popup reference.
 */
package com.privevia.gtkairrecharge.fragment;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.privevia.gtkairrecharge.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ImageView arrow;
    final InputBankInfoFragment target;

    PopupDismissListener(InputBankInfoFragment inputBankInfoFragment, ImageView imageView) {
        this.target = inputBankInfoFragment;
        this.arrow = imageView;
    }

    @Override
    public void onDismiss() {
        // bl is cleared at the same moment the arrow is reset, so both show a closed popup.
        this.target.bl = false;
        this.arrow.setImageResource(R.drawable.arrow_down);
        this.target.popupWindow = null;
    }
}
