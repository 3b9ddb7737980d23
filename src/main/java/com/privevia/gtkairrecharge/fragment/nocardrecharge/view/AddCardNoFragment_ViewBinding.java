/*
 * Connects AddCardNoFragment's annotated fields and click methods to the views in its inflated
 * layout. The constructor runs inside ButterKnife.bind, looks up each required view and fills the
 * fragment's fields. It also routes taps on the plate-colour label to selectColor and on the
 * recharge button to onViewClicked. unbind reverses all of this once; it is called from the
 * fragment's onDestroyView.
 */
package com.privevia.gtkairrecharge.fragment.nocardrecharge.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class AddCardNoFragment_ViewBinding implements Unbinder {
	private AddCardNoFragment target;

	/**
	 * Kept so that unbind can remove the click listener it set.
	 */
	private View plateColorView;

	private View toRechargeView;

	@UiThread
	public AddCardNoFragment_ViewBinding(final AddCardNoFragment target, View source) {
		this.target = target;

		View view;
		// A required lookup, so the call throws if the layout lacks this id, naming the field in
		// the message.
		target.edCardNo = Utils.findRequiredViewAsType(source, R.id.ed_card_no, "field 'edCardNo'", AppCompatEditText.class);
		view = Utils.findRequiredView(source, R.id.tv_plate_color, "field 'tvPlateColor' and method 'selectColor'");
		target.tvPlateColor = Utils.castView(view, R.id.tv_plate_color, "field 'tvPlateColor'", TextView.class);
		plateColorView = view;
		// ButterKnife's debouncing listener ignores a second click that arrives before the first
		// has been handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.selectColor();
			}
		});
		target.edCardPlate = Utils.findRequiredViewAsType(source, R.id.ed_card_plate, "field 'edCardPlate'", AppCompatEditText.class);
		view = Utils.findRequiredView(source, R.id.btn_to_recharge, "field 'btnToRecharge' and method 'onViewClicked'");
		target.btnToRecharge = Utils.castView(view, R.id.btn_to_recharge, "field 'btnToRecharge'", Button.class);
		toRechargeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AddCardNoFragment target = this.target;
		// Calling unbind a second time throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.edCardNo = null;
		target.tvPlateColor = null;
		target.edCardPlate = null;
		target.btnToRecharge = null;

		plateColorView.setOnClickListener(null);
		plateColorView = null;
		toRechargeView.setOnClickListener(null);
		toRechargeView = null;
	}
}
