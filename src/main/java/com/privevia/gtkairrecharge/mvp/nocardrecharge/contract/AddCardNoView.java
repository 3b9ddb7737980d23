package com.privevia.gtkairrecharge.mvp.nocardrecharge.contract;

/**
 * The add-card-number step of a recharge without the card.
 */
public interface AddCardNoView {
    void setPresenter(AddCardNoPresenter presenter);

    void showLoading();

    void dismissTip();

    /** The number and plate belong to one card: go on to the amount. */
    void submitCardInfo(int type);

    void showMessage(String cardNo, String msg);
}
