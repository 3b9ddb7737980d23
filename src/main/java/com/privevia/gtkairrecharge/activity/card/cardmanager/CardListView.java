package com.privevia.gtkairrecharge.activity.card.cardmanager;

import com.privevia.gtkairrecharge.bean.CardManagerInfo;

import java.util.ArrayList;

/**
 * 卡管理页面: what the card list presenter shows.
 */
public interface CardListView {

    void bindPresenter(CardListPresenter presenter);

    /** errorCode "1": the request failed, msg says why; any other code: the user has no card. */
    void showCardListError(String errorCode, String msg);

    void dismissWaitDialog();

    void showWaitDialog();

    void showCards(ArrayList<CardManagerInfo> cardManagerInfos);
}
