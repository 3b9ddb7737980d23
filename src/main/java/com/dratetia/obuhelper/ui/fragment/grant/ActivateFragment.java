package com.dratetia.obuhelper.ui.fragment.grant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.dratetia.common.log.Logger;
import com.dratetia.common.network.response.bean.BaseIResponse;
import com.dratetia.common.network.response.bean.StrDataIResponse;
import com.dratetia.common.network.response.callback.ResponseCallback;
import com.dratetia.common.util.Utils;
import com.dratetia.obuhelper.core.RequestHelper;
import com.dratetia.obuhelper.obustate.ActivateRandomState;
import com.dratetia.obuhelper.obustate.ObuStateListener;
import com.dratetia.obuhelper.obustate.ServiceNumState2;
import com.dratetia.obuhelper.obustate.StateController;
import com.dratetia.obuhelper.ui.fragment.BaseFragment;

/**
 * Activates the installed OBU: its random number goes to the server (request 3), the activation
 * command the server answers is written to the OBU, and the server is told (request 0).
 */
public class ActivateFragment extends BaseFragment {

    private final String tag = "ActivateFragment";
    private ProgressBar progressBar;

    public static ActivateFragment newInstance() {
        return new ActivateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId("fragment_activate_obu"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = (ProgressBar) view.findViewById(getViewId("progressBar"));
        progressBar.setVisibility(View.GONE);
        view.findViewById(getViewId("activate")).setOnClickListener(new ActivateClickListener(this));
        view.findViewById(getViewId("head_back")).setOnClickListener(v -> getActivity().onBackPressed());
    }

    final void onActivate() {
        Logger.info(tag, "onActivate");
        progressBar.setVisibility(View.VISIBLE);
        StateController.setState(new ActivateRandomState(new ObuStateListener() {
            @Override
            public void onResult(Object random) {
                RequestHelper.request(getActivity(), 3, codeCallback, (String) random);
            }

            @Override
            public void onFailure(String error) {
                failed(error);
            }
        }));
    }

    private final ResponseCallback<StrDataIResponse> codeCallback = new ResponseCallback<StrDataIResponse>() {
        @Override
        public void onResponse(Object obj) {
            StrDataIResponse response = (StrDataIResponse) obj;
            if (!response.isSuccess()) {
                failed(response.getMessage());
                return;
            }
            StateController.setState(new ServiceNumState2(Utils.hexStringTobytes(response.getData()),
                    new ObuStateListener() {
                        @Override
                        public void onResult(Object result) {
                            RequestHelper.request(getActivity(), 0, doneCallback);
                        }

                        @Override
                        public void onFailure(String error) {
                            failed(error);
                        }
                    }));
        }

        @Override
        public void onFailure() {
            failed("网络请求失败");
        }
    };

    private final ResponseCallback<BaseIResponse> doneCallback = new ResponseCallback<BaseIResponse>() {
        @Override
        public void onResponse(Object obj) {
            BaseIResponse response = (BaseIResponse) obj;
            if (!response.isSuccess()) {
                failed(response.getMessage());
                return;
            }
            progressBar.setVisibility(View.GONE);
            showDialog("OBU激活成功", () -> getActivity().finish());
        }

        @Override
        public void onFailure() {
            failed("网络请求失败");
        }
    };

    private void failed(String message) {
        progressBar.setVisibility(View.GONE);
        showToast(message);
    }
}
