/*
 * Branches on a result code: "00" opens the phone verification dialog and any other code shows the
 * bind card note, both using the first phoneNumbers entry.
 */
package com.privevia.gtkairrecharge.activity;

class ResultCodeRunnable implements Runnable {

    final String resultCode;
    final AddCardActivity activity;

    ResultCodeRunnable(AddCardActivity activity, String resultCode) {
        this.activity = activity;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        String phone;
        // A null resultCode throws here, and phoneNumbers must hold at least one entry.
        if (this.resultCode.equals("00")) {
            String lastFourPhoneNumber = this.activity.phoneNumbers.get(0);
            this.activity.showPhoneVerifyDialog(lastFourPhoneNumber);
        } else {
            phone = this.activity.phoneNumbers.get(0);
            this.activity.showBindCardNote(phone);
        }
    }
}
