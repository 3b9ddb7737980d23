/*
 * Chooses a write-failure message from the exception text and shows it in a confirm dialog. The
 * dialog's first listener turns reading off and its second only dismisses.
 */
package com.privevia.gtkairrecharge.activity;

import android.annotation.SuppressLint;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WriteCardActivity

class WriteCardErrorRunnable implements Runnable {

    final WriteCardActivity activity;
    final Exception exception;

    WriteCardErrorRunnable(WriteCardActivity writeCardActivity, Exception e) {
        activity = writeCardActivity;
        exception = e;
    }

    /**
     * Matching is case-insensitive because the message is lowercased before each test; "63c1" or
     * "63c2" wins over "6983" when both appear, since it is tested first. For example, "SW=63C2"
     * becomes "sw=63c2" and selects the first alternative.
     */
    @Override
    @SuppressLint({"DefaultLocale"})
    public void run() {
        // This default message stays when the exception or its message is null, or when neither
        // substring test matches.
        String message = "\u5199\u5361\u5931\u8D25,\u8BF7\u91CD\u65B0\u8BFB\u5361\u540E\u518D\u6267\u884C\u5199\u5361";
        // pick the hint from the card status word in the error message
        if (exception != null && exception.getMessage() != null)
            if (exception.getMessage().toLowerCase().contains("63c1") || exception.getMessage().toLowerCase().contains("63c2"))
                message = "\u5199\u5361\u5931\u8D25,\u91CD\u65B0\u5C1D\u8BD5\u5199\u5361\u6709\u53EF\u80FD\u4F1A\u53D1\u751F\u9501\u5361,\u8BF7\u8C28\u614E\u64CD\u4F5C.";
            else
            if (exception.getMessage().toLowerCase().contains("6983"))
                message = "\u5199\u5361\u5931\u8D25,\u5DF2\u7ECF\u9501\u5361,\u8BF7\u524D\u5F80\u8425\u4E1A\u5385\u8FDB\u884C\u89E3\u5361\u540E\u5145\u503C.";
        // The dialog is shown whichever message was chosen, so every failure ends in the same
        // two-button choice.
        activity.createConfirmDialog(message, "\u786E\u5B9A", "\u53D6\u6D88", new WriteErrorRetryListener(this), new WriteErrorDismissListener(this)).show();
    }
}
