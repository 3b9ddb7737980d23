package com.privevia.gtkairrecharge.mvp.nocardrecharge.presenter;

import com.privevia.gtkairrecharge.mvp.cardrecharge.presenter.SelectMoneyPresenter;
import com.privevia.gtkairrecharge.mvp.nocardrecharge.contract.SelectMoneyView;

/**
 * Amount and payment of a recharge without the card: the same balance, order and pay-result logic as the
 * with-card amount step, driving this step's view through {@link SelectMoneyView#asCardRechargeView}. The
 * server turns the paid order into a load waiting for the card's next read.
 */
public class RechargeSelectMoneyPresenter extends SelectMoneyPresenter {

    public RechargeSelectMoneyPresenter(SelectMoneyView view) {
        super(null, SelectMoneyView.asCardRechargeView(view));
    }
}
