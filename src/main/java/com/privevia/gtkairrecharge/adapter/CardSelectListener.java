/*
 * Toggles whether a card in the card list is chosen for recharge. The card numbers kept in
 * AppPrefs and the item's selected flag change together, and then the list is redrawn. Adding a
 * card is refused with a warning once three are stored.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;

import com.privevia.gtkairrecharge.bean.CardInfoShow;
import com.privevia.gtkairrecharge.util.AppPrefs;

class CardSelectListener implements View.OnClickListener {
	final MyCardListAdapter adapter;
	final MyCardListAdapter.ViewHolder holder;
	final CardInfoShow item;

	CardSelectListener(MyCardListAdapter adapterParam, MyCardListAdapter.ViewHolder holderParam,
			CardInfoShow item) {
		super();
		this.adapter = adapterParam;
		this.holder = holderParam;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The checkbox state read here decides the branch: unchecked means add, checked means
		// remove.
		boolean isChecked = holder.mCbSelect.isChecked();
		String cardNo = this.item.getCardNo();
		// 20 位且以 3601 开头的卡号去掉前 4 位
		if (cardNo != null && cardNo.length() == 20 && cardNo.startsWith("3601")) {
			// For example, a 20-character number "3601" plus 16 digits becomes just those 16
			// digits, so the same form is used for both adding and removing.
			cardNo = cardNo.substring(4, cardNo.length());
		}
		if (!isChecked) {
			// The store may hold at most three numbers: a fourth is refused. A null list also
			// leads to the warning.
			if (AppPrefs.getRechargeCardNos() != null
					&& AppPrefs.getRechargeCardNos().size() < 3) {
				AppPrefs.addRechargeCardNo(cardNo);
				this.item.setSelectedForRecharge(true);
				// The flag is set before the redraw so the rebound row shows the new state.
				adapter.notifyDataSetChanged();
			} else {
				adapter.showMaxSelectWarning();
			}
		} else {
			AppPrefs.removeRechargeCardNo(cardNo);
			this.item.setSelectedForRecharge(false);
			adapter.notifyDataSetChanged();
		}
	}
}
