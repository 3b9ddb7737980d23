package com.privevia.gtkairrecharge.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Contact us" dialog: opens the dialer with the service hotline.
 */
class CallPhoneListener implements DialogInterface.OnClickListener {
    final PersonalFragment fragment;

    CallPhoneListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0000-00000000"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.hostActivity.startActivity(intent);
        dialog.dismiss();
    }
}
