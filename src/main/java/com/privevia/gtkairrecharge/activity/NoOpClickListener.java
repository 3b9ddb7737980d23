/*
 * Dialog button handler whose click does nothing, so a button bound to it only gets whatever the
 * dialog itself does on a click.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WriteCardActivity

class NoOpClickListener
        implements android.content.DialogInterface.OnClickListener {

    final WriteCardActivity activity;

    NoOpClickListener(WriteCardActivity writeCardActivity) {
        activity = writeCardActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
