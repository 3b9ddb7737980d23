package com.privevia.gtkairrecharge.fragment.nocardrecharge.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

/**
 * Connects RechargeGuideFragment's ViewPager and four buttons to its layout. Every button's click
 * is routed to the single onViewClicked(View) method, which tells them apart by view id. The
 * constructor runs inside ButterKnife.bind. unbind clears the fragment's fields and the listeners;
 * it is called once from onDestroyView.
 */
public class RechargeGuideFragment_ViewBinding implements Unbinder {
	private RechargeGuideFragment target;

	/**
	 * Each button view is kept here so that unbind can remove the listener set on it.
	 */
	private View skipView;

	private View nextOneView;

	private View lastView;

	private View nextTwoView;

	@UiThread
	public RechargeGuideFragment_ViewBinding(final RechargeGuideFragment target, View source) {
		this.target = target;

		View view;
		// A required lookup, so the call throws if the layout lacks this id, naming the field in
		// the message.
		target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
		view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'onViewClicked'");
		target.btnSkip = Utils.castView(view, R.id.btn_skip, "field 'btnSkip'", Button.class);
		skipView = view;
		// The clicked view is passed through, so onViewClicked can switch on its id; debouncing
		// drops a repeat click that arrives before the first is handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_next_one, "field 'btnNextOne' and method 'onViewClicked'");
		target.btnNextOne = Utils.castView(view, R.id.btn_next_one, "field 'btnNextOne'", Button.class);
		nextOneView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_last, "field 'btnLast' and method 'onViewClicked'");
		target.btnLast = Utils.castView(view, R.id.btn_last, "field 'btnLast'", Button.class);
		lastView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_next_two, "field 'btnNextTwo' and method 'onViewClicked'");
		target.btnNextTwo = Utils.castView(view, R.id.btn_next_two, "field 'btnNextTwo'", Button.class);
		nextTwoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		RechargeGuideFragment target = this.target;
		// A second unbind throws, because target is nulled on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling these fields means any later use of the buttons or the pager by the fragment
		// hits null rather than a detached view.
		target.vpGuide = null;
		target.btnSkip = null;
		target.btnNextOne = null;
		target.btnLast = null;
		target.btnNextTwo = null;

		// Listeners are removed so the detached views no longer hold the anonymous listeners,
		// which capture the fragment.
		skipView.setOnClickListener(null);
		skipView = null;
		nextOneView.setOnClickListener(null);
		nextOneView = null;
		lastView.setOnClickListener(null);
		lastView = null;
		nextTwoView.setOnClickListener(null);
		nextTwoView = null;
	}
}
