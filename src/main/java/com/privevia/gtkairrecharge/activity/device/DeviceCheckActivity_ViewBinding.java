/*
 * Connects DeviceCheckActivity's annotated fields to views in the given layout and attaches click
 * listeners for four actions. The check button calls onViewClicked() with no argument, the failed
 * card-time text calls toExtend, the recharge text calls recharge, and the back icon calls back.
 * Every other view is only stored in a field. The four clickable views are kept in their own
 * fields so that unbind can remove their listeners after clearing every activity field it set.
 * Construction and unbind are expected on the UI thread, and unbind may run only once per binding.
 */
package com.privevia.gtkairrecharge.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class DeviceCheckActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind. Its null state is how a second unbind is
     * detected.
     */
    private DeviceCheckActivity target;

    /**
     * These hold only the views that got click listeners, because only those need cleanup beyond
     * nulling the activity's fields.
     */
    private View viewBtnCheck;
    private View viewTvCardTimeStatusFail;
    private View viewTvRecharge;
    private View viewIvBack;

    /**
     * Each lookup throws if its id is missing from source, so a layout that lacks any of these
     * views fails here, when the binding is built, rather than later.
     */
    @UiThread
    public DeviceCheckActivity_ViewBinding(final DeviceCheckActivity target, View source) {
        this.target = target;

        View view;
        // The check button is both a field and a click target, so it is found as a plain View,
        // cast, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_check, "field 'mBtnCheck' and method 'onViewClicked'");
        target.mBtnCheck = Utils.castView(view, R.id.btn_check, "field 'mBtnCheck'", TextView.class);
        viewBtnCheck = view;
        // The debouncing listener ignores a click that arrives before the main thread has
        // re-enabled clicks after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, because this handler takes no parameter.
                target.onViewClicked();
            }
        });
        // From here to the next clickable view, each view is only looked up and cast to the type
        // of its field. findRequiredViewAsType throws if the view is missing or of another class.
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
        target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
        target.mTvCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'mTvCardBalance'", TextView.class);
        target.mTvCardPlate = Utils.findRequiredViewAsType(source, R.id.tv_card_plate, "field 'mTvCardPlate'", TextView.class);
        target.mTvCardEndtime = Utils.findRequiredViewAsType(source, R.id.tv_card_endtime, "field 'mTvCardEndtime'", TextView.class);
        // Containers are bound as LinearLayout. The matching field in the activity must have that
        // type, or the cast check fails.
        target.mLlCardInfo = Utils.findRequiredViewAsType(source, R.id.ll_card_info, "field 'mLlCardInfo'", LinearLayout.class);
        target.mLlObuInfo = Utils.findRequiredViewAsType(source, R.id.ll_obu_info, "field 'mLlObuInfo'", LinearLayout.class);
        target.mTvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'mTvPower'", TextView.class);
        target.mTvPowerStatus = Utils.findRequiredViewAsType(source, R.id.tv_power_status, "field 'mTvPowerStatus'", TextView.class);
        target.mLlPower = Utils.findRequiredViewAsType(source, R.id.ll_power, "field 'mLlPower'", LinearLayout.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        target.mLlVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'mLlVersion'", LinearLayout.class);
        target.mTvObuSendStatus = Utils.findRequiredViewAsType(source, R.id.tv_obu_send_status, "field 'mTvObuSendStatus'", TextView.class);
        target.mLlObuSendData = Utils.findRequiredViewAsType(source, R.id.ll_obu_send_data, "field 'mLlObuSendData'", LinearLayout.class);
        target.mTvSplitStatus = Utils.findRequiredViewAsType(source, R.id.tv_split_status, "field 'mTvSplitStatus'", TextView.class);
        target.mLlSplit = Utils.findRequiredViewAsType(source, R.id.ll_split, "field 'mLlSplit'", LinearLayout.class);
        target.mTvObuTimeStatus = Utils.findRequiredViewAsType(source, R.id.tv_obu_time_status, "field 'mTvObuTimeStatus'", TextView.class);
        target.mLlObuTime = Utils.findRequiredViewAsType(source, R.id.ll_obu_time, "field 'mLlObuTime'", LinearLayout.class);
        target.mTvEsamStatus = Utils.findRequiredViewAsType(source, R.id.tv_esam_status, "field 'mTvEsamStatus'", TextView.class);
        target.mLlObuEsam = Utils.findRequiredViewAsType(source, R.id.ll_obu_esam, "field 'mLlObuEsam'", LinearLayout.class);
        target.mTvObuLine = Utils.findRequiredViewAsType(source, R.id.tv_obu_line, "field 'mTvObuLine'", TextView.class);
        target.mTvCardExistStatus = Utils.findRequiredViewAsType(source, R.id.tv_card_exist_status, "field 'mTvCardExistStatus'", TextView.class);
        target.mLlCardExist = Utils.findRequiredViewAsType(source, R.id.ll_card_exist, "field 'mLlCardExist'", LinearLayout.class);
        target.mTvCardTimeStatus = Utils.findRequiredViewAsType(source, R.id.tv_card_time_status, "field 'mTvCardTimeStatus'", TextView.class);
        // This status text is also clickable: a tap calls toExtend on the activity.
        view = Utils.findRequiredView(source, R.id.tv_card_time_status_fail, "field 'mTvCardTimeStatusFail' and method 'toExtend'");
        target.mTvCardTimeStatusFail = Utils.castView(view, R.id.tv_card_time_status_fail, "field 'mTvCardTimeStatusFail'", TextView.class);
        viewTvCardTimeStatusFail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Called with no arguments, so toExtend does not receive the view.
                target.toExtend();
            }
        });
        // This one container is a RelativeLayout, unlike the other row containers.
        target.mrlCardTime = Utils.findRequiredViewAsType(source, R.id.rl_card_time, "field 'mrlCardTime'", RelativeLayout.class);
        target.mTvCardBlackStatus = Utils.findRequiredViewAsType(source, R.id.tv_card_black_status, "field 'mTvCardBlackStatus'", TextView.class);
        target.mLlCardBlack = Utils.findRequiredViewAsType(source, R.id.ll_card_black, "field 'mLlCardBlack'", LinearLayout.class);
        target.mTvCardPinStatus = Utils.findRequiredViewAsType(source, R.id.tv_card_pin_status, "field 'mTvCardPinStatus'", TextView.class);
        target.mLlCardPin = Utils.findRequiredViewAsType(source, R.id.ll_card_pin, "field 'mLlCardPin'", LinearLayout.class);
        target.mTvCardObuStatus = Utils.findRequiredViewAsType(source, R.id.tv_card_obu_status, "field 'mTvCardObuStatus'", TextView.class);
        target.mLlCardObu = Utils.findRequiredViewAsType(source, R.id.ll_card_obu, "field 'mLlCardObu'", LinearLayout.class);
        target.mTvCardMoney = Utils.findRequiredViewAsType(source, R.id.tv_card_money, "field 'mTvCardMoney'", TextView.class);
        target.mTvCardBalanceStatus = Utils.findRequiredViewAsType(source, R.id.tv_card_balance_status, "field 'mTvCardBalanceStatus'", TextView.class);
        target.mLlCardBalance = Utils.findRequiredViewAsType(source, R.id.ll_card_balance, "field 'mLlCardBalance'", LinearLayout.class);
        // The recharge text is both a field and a click target, so it is kept in viewTvRecharge
        // for unbind.
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'recharge'");
        target.mTvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
        viewTvRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Called with no arguments.
                target.recharge();
            }
        });
        // The rest are plain field bindings with no listeners, cast to TextView, ImageView or
        // LinearLayout to match each field.
        target.mTvBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_balance_title, "field 'mTvBalanceTitle'", TextView.class);
        target.mTvCheckMessage = Utils.findRequiredViewAsType(source, R.id.tv_check_message, "field 'mTvCheckMessage'", TextView.class);
        target.mIvScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
        target.mTvVersionStatus = Utils.findRequiredViewAsType(source, R.id.tv_version_status, "field 'mTvVersionStatus'", TextView.class);
        target.mTvFen = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'mTvFen'", TextView.class);
        target.tvObuBlack = Utils.findRequiredViewAsType(source, R.id.tv_obu_black, "field 'tvObuBlack'", TextView.class);
        target.tvObuBlackStatus = Utils.findRequiredViewAsType(source, R.id.tv_obu_black_status, "field 'tvObuBlackStatus'", TextView.class);
        target.llObuBlackStatus = Utils.findRequiredViewAsType(source, R.id.ll_obu_black_status, "field 'llObuBlackStatus'", LinearLayout.class);
        target.tvErrorStepHint = Utils.findRequiredViewAsType(source, R.id.tv_error_step_hint, "field 'tvErrorStepHint'", TextView.class);
        // The back icon has no field in the activity. Only its click handler is bound, so it is
        // kept solely in viewIvBack.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Delegates to the activity's back method.
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceCheckActivity target = this.target;
        // Throws on a second call, because the target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call fails at the check above even if this call
        // throws part way through.
        this.target = null;

        // Every field set in the constructor is set to null here, so the activity keeps no views
        // after unbinding.
        target.mBtnCheck = null;
        target.mTvScore = null;
        target.mTvCardNum = null;
        target.mTvCardBalance = null;
        target.mTvCardPlate = null;
        target.mTvCardEndtime = null;
        target.mLlCardInfo = null;
        target.mLlObuInfo = null;
        target.mTvPower = null;
        target.mTvPowerStatus = null;
        target.mLlPower = null;
        target.mTvVersion = null;
        target.mLlVersion = null;
        target.mTvObuSendStatus = null;
        target.mLlObuSendData = null;
        target.mTvSplitStatus = null;
        target.mLlSplit = null;
        target.mTvObuTimeStatus = null;
        target.mLlObuTime = null;
        target.mTvEsamStatus = null;
        target.mLlObuEsam = null;
        target.mTvObuLine = null;
        target.mTvCardExistStatus = null;
        target.mLlCardExist = null;
        target.mTvCardTimeStatus = null;
        target.mTvCardTimeStatusFail = null;
        target.mrlCardTime = null;
        target.mTvCardBlackStatus = null;
        target.mLlCardBlack = null;
        target.mTvCardPinStatus = null;
        target.mLlCardPin = null;
        target.mTvCardObuStatus = null;
        target.mLlCardObu = null;
        target.mTvCardMoney = null;
        target.mTvCardBalanceStatus = null;
        target.mLlCardBalance = null;
        target.mTvRecharge = null;
        target.mTvBalanceTitle = null;
        target.mTvCheckMessage = null;
        target.mIvScan = null;
        target.mTvVersionStatus = null;
        target.mTvFen = null;
        target.tvObuBlack = null;
        target.tvObuBlackStatus = null;
        target.llObuBlackStatus = null;
        target.tvErrorStepHint = null;

        // Each of the four clickable views has its listener removed and is then dropped. The
        // listeners hold the target, so leaving them would keep the activity reachable from its
        // views.
        viewBtnCheck.setOnClickListener(null);
        viewBtnCheck = null;
        viewTvCardTimeStatusFail.setOnClickListener(null);
        viewTvCardTimeStatusFail = null;
        viewTvRecharge.setOnClickListener(null);
        viewTvRecharge = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
