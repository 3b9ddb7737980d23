/*
 * Keeps the card list the server returns and hands the view only the cards that pass the search
 * key, redrawing after every load, filter, mode or selection change. Select-mode and selected
 * state live on the CardManagerInfo objects themselves, so the list the view gets shares them with
 * this presenter. Unbinding calls the server, marks the card set as changed for other screens and
 * reloads with type "0".
 */
package com.privevia.gtkairrecharge.activity.card.cardmanager;

import com.privevia.gtkairrecharge.bean.CardManagerInfo;
import com.privevia.gtkairrecharge.constant.AppConstants;
import com.privevia.gtkairrecharge.http.bean.CardList;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 卡管理 presenter: keeps the cards the server lists for the user and shows those whose plate or
 * number holds the search key.
 */
public class CardListPresenterImpl implements CardListPresenter {
    private final CardListView view;
    /**
     * All cards from the last successful load; the filter only narrows what is shown.
     */
    private final List<CardManagerInfo> cards = new ArrayList<>();
    /**
     * Empty means no filter.
     */
    private String key = "";
    private boolean selectMode;
    private boolean started;

    public CardListPresenterImpl(CardListView view) {
        this.view = view;
        view.bindPresenter(this);
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
    }

    @Override
    public void loadCards(String type) {
        ApiClient.getInstance().queryCardList(type, new HttpCallback<CardList>() {
            @Override
            public void onSuccess(Response<CardList> response) {
                cards.clear();
                CardList.ObjectBean object = response.body().getObject();
                // A body with no object, or an object with no card list, counts as no cards.
                if (object != null && object.getCardInfoList() != null) {
                    cards.addAll(object.getCardInfoList());
                }
                // Set on every successful load, including an empty one, so it tracks whether the
                // user still has a bound card.
                AppConstants.cardBound = !cards.isEmpty();
                if (cards.isEmpty()) {
                    // Code "0" tells the view that the list is empty rather than that the request
                    // failed.
                    view.showCardListError("0", "暂无绑定的卡片");
                } else {
                    showFiltered();
                }
            }

            @Override
            public void onFail(Response<CardList> response, String resultCode, String resultMessage) {
                view.showCardListError("1", resultMessage);
            }

            @Override
            public void onError(int errorCode, String message) {
                view.showCardListError("1", message);
            }
        });
    }

    @Override
    public void filterCards(String key) {
        this.key = key == null ? "" : key;
        showFiltered();
    }

    @Override
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Entering or leaving select mode clears every card's selection, including cards hidden by
        // the filter.
        for (CardManagerInfo card : cards) {
            card.setShowSelectUi(selectMode);
            card.setSelectCardInfo(false);
        }
        showFiltered();
    }

    @Override
    public void selectAll(boolean selected) {
        // Only the cards that match the key change. For example, a key "A1" matching 2 of 5 cards
        // selects just those 2; the hidden 3 keep their state.
        for (CardManagerInfo card : filtered()) {
            card.setSelectCardInfo(selected);
        }
        showFiltered();
    }

    @Override
    public void unbindCards(String cardNos) {
        view.showWaitDialog();
        ApiClient.getInstance().unbindCards(cardNos, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                view.dismissWaitDialog();
                // Both flags mark the bound cards as changed so that other screens reload them.
                PreferenceUtil.putBoolean("card_number_change", true);
                AppConstants.needRefreshCards = true;
                loadCards("0");
            }

            @Override
            public void onFail(Response<BaseModel> response, String resultCode, String resultMessage) {
                view.dismissWaitDialog();
                view.showCardListError("1", resultMessage);
            }

            @Override
            public void onError(int errorCode, String message) {
                view.dismissWaitDialog();
                view.showCardListError("1", message);
            }
        });
    }

    private ArrayList<CardManagerInfo> filtered() {
        ArrayList<CardManagerInfo> list = new ArrayList<>();
        for (CardManagerInfo card : cards) {
            // Every card, shown or not, gets the current select mode, so a card that reappears
            // when the key changes has the right UI.
            card.setShowSelectUi(selectMode);
            // A plain, case-sensitive substring test on the plate or the number.
            if (key.isEmpty() || card.getVehiclePlate().contains(key) || card.getCardNo().contains(key)) {
                list.add(card);
            }
        }
        return list;
    }

    private void showFiltered() {
        view.showCards(filtered());
    }
}
