/*
 * Handles the server's reply to OutsideRecordFragment's flash-number request. The fragment's
 * pending request-timeout task is cancelled first on either outcome. A successful reply is parsed
 * to an int and handed to StateController in a CommandDataState with second argument 2; that
 * state's listener stops the recording and finishes the step. Every failure path ends in failed(),
 * which shows the message, stops the recording and marks it failed.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import com.dratetia.common.log.Logger;
import com.dratetia.common.network.response.bean.StrDataIResponse;
import com.dratetia.common.network.response.callback.ResponseCallback;
import com.dratetia.obuhelper.obustate.CommandDataState;
import com.dratetia.obuhelper.obustate.ObuStateListener;
import com.dratetia.obuhelper.obustate.StateController;

/**
 * The server's flash number for the outside video: the OBU flashes it while the camera records.
 */
final class RecordResponseCallback extends ResponseCallback<StrDataIResponse> {
    final OutsideRecordFragment fragment;

    RecordResponseCallback(OutsideRecordFragment outsideRecordFragment) {
        fragment = outsideRecordFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        // The timeout is cancelled before anything else so that RequestTimeoutTask cannot also
        // stop the recording once this reply has arrived.
        fragment.handler.removeCallbacks(fragment.timeoutTask);
        fragment.timeoutTask = null;
        StrDataIResponse response = (StrDataIResponse) obj;
        if (!response.isSuccess()) {
            failed(response.getMessage());
            return;
        }
        Logger.info("OutsideRecordFragment", "闪灯次数：" + response.getData());
        // Recording goes on while the OBU runs the command. It is stopped and onRecordFinished
        // called only when the state reports a result.
        StateController.setState(new CommandDataState(Integer.parseInt(response.getData()), 2,
                new ObuStateListener() {
                    @Override
                    public void onResult(Object result) {
                        fragment.stopRecording();
                        fragment.onRecordFinished();
                    }

                    @Override
                    public void onFailure(String error) {
                        failed(error);
                    }
                }));
    }

    @Override
    public final void onFailure() {
        fragment.handler.removeCallbacks(fragment.timeoutTask);
        fragment.timeoutTask = null;
        failed("网络请求失败");
    }

    private void failed(String message) {
        fragment.showToast(message);
        fragment.stopRecording();
        fragment.onRecordFailed();
    }
}
