/*
 * Keeps the user's cards from the last successful loadCards in memory and serves searches and
 * removals from that copy without another server call. Until a load succeeds, searchCards and
 * deleteCard work on an empty list. Every showCardList call gets a new list, so changes the view
 * makes to it never touch the cached cards.
 */
package com.privevia.gtkairrecharge.mvp.nocardrecharge.presenter;

import com.privevia.gtkairrecharge.http.bean.EtcRechargeCardInfo;
import com.privevia.gtkairrecharge.http.model.DataList;
import com.privevia.gtkairrecharge.module.card.contract.SelectCardNoView;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The user's cards from the server; searching filters them by plate, removing one takes it off the
 * list shown.
 */
public class SelectCardNoPresenter implements com.privevia.gtkairrecharge.module.card.contract.SelectCardNoPresenter {
    private final SelectCardNoView view;
    /**
     * Refilled whole on each successful load; a failed load leaves the previous cards in place.
     */
    private final List<EtcRechargeCardInfo> cards = new ArrayList<>();

    public SelectCardNoPresenter(SelectCardNoView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void loadCards() {
        view.showLoading();
        ApiClient.getInstance().queryEtcCards(new HttpCallback<DataList<EtcRechargeCardInfo>>() {
            @Override
            public void onSuccess(Response<DataList<EtcRechargeCardInfo>> response) {
                view.dismissLoading();
                cards.clear();
                // A null object list counts as empty. An empty result shows code "2" with the
                // add-a-card prompt instead of an empty list.
                if (response.body().getObject() != null) {
                    cards.addAll(response.body().getObject());
                }
                if (cards.isEmpty()) {
                    view.showError("2", "请添加卡号");
                } else {
                    view.showCardList(new ArrayList<>(cards));
                }
            }

            @Override
            public void onError(Response<DataList<EtcRechargeCardInfo>> response, String code, String message) {
                view.dismissLoading();
                view.showError("1", message);
            }

            @Override
            public void onError(int code, String message) {
                view.dismissLoading();
                view.showError("1", message);
            }
        });
    }

    @Override
    public void searchCards(String plate) {
        ArrayList<EtcRechargeCardInfo> found = new ArrayList<>();
        for (EtcRechargeCardInfo card : cards) {
            // A null or empty plate shows every card. Otherwise the plate must be a substring of
            // vpc, so "A12" matches "XA123", and cards with no vpc are left out.
            if (plate == null || plate.isEmpty() || (card.getVpc() != null && card.getVpc().contains(plate))) {
                found.add(card);
            }
        }
        view.showCardList(found);
    }

    @Override
    public void deleteCard(String cardNo) {
        // Walks backwards so that removing index i does not shift entries still to be checked.
        // Every entry with the number is removed, duplicates included, but only from the in-memory
        // list.
        for (int i = cards.size() - 1; i >= 0; i--) {
            if (cards.get(i).getCardNo().equals(cardNo)) {
                cards.remove(i);
            }
        }
        view.showCardList(new ArrayList<>(cards));
    }
}
