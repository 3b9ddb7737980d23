/*
 * Click listener built by the view injector that forwards clicks to btnFinishOnClick on
 * TransferSuccessActivity.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            TransferSuccessActivity$$ViewInjector, TransferSuccessActivity

class FinishButtonClickListener extends DebouncingOnClickListener {
    final TransferSuccessActivity$$ViewInjector injector;
    final TransferSuccessActivity activity;

    FinishButtonClickListener(TransferSuccessActivity$$ViewInjector viewInjector, TransferSuccessActivity transferSuccessActivity) {
        injector = viewInjector;
        activity = transferSuccessActivity;
    }

    /**
     * Because this extends DebouncingOnClickListener, doClick replaces onClick, and rapid repeated
     * taps are filtered by the base class before they reach here.
     */
    @Override
    public void doClick(View view) {
        activity.btnFinishOnClick();
    }
}
