package com.privevia.gtkairrecharge.module.card.contract;

import com.privevia.gtkairrecharge.http.bean.EtcRechargeCardInfo;

import java.util.ArrayList;

/**
 * The choose-a-card step of a recharge without the card.
 */
public interface SelectCardNoView {
    void setPresenter(SelectCardNoPresenter presenter);

    void showLoading();

    void dismissLoading();

    /** "1" a message; "2" the user has no card yet (go to adding one). */
    void showError(String errCode, String errMsg);

    void showCardList(ArrayList<EtcRechargeCardInfo> cardList);
}
