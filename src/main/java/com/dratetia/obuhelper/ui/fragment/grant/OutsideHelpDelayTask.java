package com.dratetia.obuhelper.ui.fragment.grant;

/**
 * The first visit's wait is over: the next button is enabled.
 */
final class OutsideHelpDelayTask implements Runnable {
    final OutsideHelpFragment fragment;

    OutsideHelpDelayTask(OutsideHelpFragment outsideHelpFragment) {
        fragment = outsideHelpFragment;
    }

    @Override
    public final void run() {
        fragment.nextButton.setEnabled(true);
        fragment.nextButton.setBackgroundResource(fragment.getDrawableRes("btn_click_sdk"));
    }
}
