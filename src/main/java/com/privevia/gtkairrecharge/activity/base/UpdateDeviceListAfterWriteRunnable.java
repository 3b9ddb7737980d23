/*
 * Runs after a card is found on a write-card screen. It closes the loading dialog and marks the
 * connected device as selected in the list, matching by device name.
 */
package com.privevia.gtkairrecharge.activity.base;

class UpdateDeviceListAfterWriteRunnable implements Runnable {
    private final ObuPowerCheckRunnable outer;

    UpdateDeviceListAfterWriteRunnable(ObuPowerCheckRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.dismissObuLoadingDialog();
        if (outer.activity.deviceAdapter != null) {
            outer.activity.deviceAdapter.setSelectedDevice(outer.device.getName());
        }
    }

}
