package com.privevia.gtkairrecharge.activity.card.cardmanager;

/**
 * 卡管理: loads the user's bound cards, filters them by plate or number, selects and unbinds them.
 */
public interface CardListPresenter {

    void start();

    void stop();

    void loadCards(String type);

    void filterCards(String key);

    void setSelectMode(boolean selectMode);

    void selectAll(boolean selected);

    /** cardNos: the card numbers joined with commas. */
    void unbindCards(String cardNos);
}
