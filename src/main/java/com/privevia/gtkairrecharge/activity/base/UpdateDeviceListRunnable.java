/*
 * Runs after a power check passes outside the write-card screens. It closes the loading dialog and
 * selects the device in the list by its name.
 */
package com.privevia.gtkairrecharge.activity.base;

class UpdateDeviceListRunnable implements Runnable {
    private final ObuPowerCheckRunnable outer;

    UpdateDeviceListRunnable(ObuPowerCheckRunnable outer) {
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
