package com.privevia.gtkairrecharge.module.card.contract;

/**
 * The user's cards to recharge: load, search by plate, remove from the list.
 */
public interface SelectCardNoPresenter {
    void start();

    void stop();

    void loadCards();

    void searchCards(String plate);

    void deleteCard(String cardNo);
}
