package com.dratetia.obuhelper.ui.fragment.grant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.dratetia.common.log.Logger;
import com.dratetia.obuhelper.obustate.BeepState;
import com.dratetia.obuhelper.obustate.ConnectObuState;
import com.dratetia.obuhelper.obustate.CvNumberState;
import com.dratetia.obuhelper.obustate.DontSleepOnState;
import com.dratetia.obuhelper.obustate.ObuStateListener;
import com.dratetia.obuhelper.obustate.StateController;
import com.dratetia.obuhelper.prefs.PreferenceStore;
import com.dratetia.obuhelper.ui.fragment.BaseFragment;

/**
 * Connects the OBU: scan and connect, keep it awake, beep, read its contract serial number; then
 * the inside help follows.
 */
public class ConnectObuFragment extends BaseFragment {

    final String tag = "ConnectObuFragment";
    static String csNumber;
    ProgressBar progressBar;

    public static ConnectObuFragment newInstance() {
        return new ConnectObuFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId("fragment_connectobu_obu"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = (ProgressBar) view.findViewById(getViewId("progressBar"));
        progressBar.setVisibility(View.GONE);
        view.findViewById(getViewId("connect")).setOnClickListener(v -> connect());
        view.findViewById(getViewId("head_back")).setOnClickListener(v -> getActivity().onBackPressed());
    }

    final void connect() {
        if (!getObuService().isBluetoothOpen()) {
            Logger.info(tag, "蓝牙未打开");
            if (listener != null) {
                listener.onBluetoothDisabled();
            }
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        String obuId = PreferenceStore.getInstance(getActivity()).getString("obuId");
        StateController.setState(new ConnectObuState(obuId, new ObuStateListener() {
            @Override
            public void onResult(Object deviceName) {
                Logger.info(tag, "连接OBU成功：" + deviceName);
                PreferenceStore.getInstance(getActivity()).putValue("obuId", deviceName);
                StateController.setState(new DontSleepOnState(new ConnectObuNoSleepCallback(ConnectObuFragment.this)));
            }

            @Override
            public void onFailure(String error) {
                progressBar.setVisibility(View.GONE);
                showToast(error);
            }
        }));
    }

    // 不休眠返回：蜂鸣
    static void startBeep(ConnectObuFragment fragment) {
        StateController.setState(new BeepState(new ConnectObuSignalCallback(fragment)));
    }

    // 蜂鸣返回：读合同序列号
    static void readContractSerial(ConnectObuFragment fragment) {
        StateController.setState(new CvNumberState(new ContractSerialCallback(fragment)));
    }

    // 合同序列号已保存：车内安装
    static void showInsideHelp(ConnectObuFragment fragment) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.replaceFragment(InsideHelpFragment.newInstance());
    }
}
