/*
 * Binds SelectCardNoFragment to its layout. The constructor finds each required view by id and
 * stores it in the fragment. It also gives the add-card and recharge-record buttons debounced
 * listeners that both call onViewClicked with the clicked view. unbind clears those fields,
 * detaches both listeners and can run only once.
 */
package com.privevia.gtkairrecharge.fragment.nocardrecharge.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class SelectCardNoFragment_ViewBinding implements Unbinder {
    private SelectCardNoFragment target;

    /**
     * Kept separately so unbind can remove the listeners after the fragment's fields are cleared.
     */
    private View viewAddCard;
    private View viewShowRechargeRecord;

    /**
     * Throws if any of the seven ids is missing from the layout or has another view type; the
     * quoted description names the field in that error.
     */
    @UiThread
    public SelectCardNoFragment_ViewBinding(final SelectCardNoFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_add_card, "field 'ibtnAddCard' and method 'onViewClicked'");
        target.ibtnAddCard = Utils.castView(view, R.id.ibtn_add_card, "field 'ibtnAddCard'", ImageButton.class);
        viewAddCard = view;
        // Both buttons share onViewClicked, which tells them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_show_recharge_record, "field 'ibtnShowRechargeRecord' and method 'onViewClicked'");
        target.ibtnShowRechargeRecord = Utils.castView(view, R.id.ibtn_show_recharge_record, "field 'ibtnShowRechargeRecord'", ImageButton.class);
        viewShowRechargeRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etVehicle = Utils.findRequiredViewAsType(source, R.id.et_vehicle, "field 'etVehicle'", AppCompatEditText.class);
        target.rvCardList = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'rvCardList'", RecyclerView.class);
        target.srflRefresh = Utils.findRequiredViewAsType(source, R.id.srfl_refresh, "field 'srflRefresh'", SwipeRefreshLayout.class);
        target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'llNetworkError'", LinearLayout.class);
        target.llDataError = Utils.findRequiredViewAsType(source, R.id.ll_data_error, "field 'llDataError'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCardNoFragment target = this.target;
        // Clearing target first makes a second unbind throw IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnAddCard = null;
        target.ibtnShowRechargeRecord = null;
        target.etVehicle = null;
        target.rvCardList = null;
        target.srflRefresh = null;
        target.llNetworkError = null;
        target.llDataError = null;

        viewAddCard.setOnClickListener(null);
        viewAddCard = null;
        viewShowRechargeRecord.setOnClickListener(null);
        viewShowRechargeRecord = null;
    }
}
