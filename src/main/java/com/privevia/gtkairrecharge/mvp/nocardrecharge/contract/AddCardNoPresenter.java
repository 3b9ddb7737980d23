package com.privevia.gtkairrecharge.mvp.nocardrecharge.contract;

/**
 * Checks a typed card number against the card issued under it.
 */
public interface AddCardNoPresenter {
    void start();

    void stop();

    /** cardNo: the 16 digits after the network number; plateColor: the picker's colour code. */
    void checkCardInfo(String cardNo, int plateColor, String plate);
}
