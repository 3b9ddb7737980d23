/*
 * Reply handler for InsideRecordFragment's flash-number request. Both outcomes first remove the
 * pending timeout task and clear the field, so the timeout cannot fire after a reply. A successful
 * reply is parsed to an int and set on StateController in a CommandDataState with second argument
 * 1. That state's listener stops the recording and offers, through a dialog, to go on to
 * OutsideHelpFragment. Unsuccessful replies, network failures and command failures all end in
 * failed().
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import com.dratetia.common.log.Logger;
import com.dratetia.common.network.response.bean.StrDataIResponse;
import com.dratetia.common.network.response.callback.ResponseCallback;
import com.dratetia.obuhelper.obustate.CommandDataState;
import com.dratetia.obuhelper.obustate.ObuStateListener;
import com.dratetia.obuhelper.obustate.StateController;

/**
 * The server's flash number for the inside video: the OBU flashes it while the camera records,
 * then the recording ends and the outside part begins.
 */
final class ResponseDataCallback extends ResponseCallback<StrDataIResponse> {
    final InsideRecordFragment fragment;

    ResponseDataCallback(InsideRecordFragment insideRecordFragment) {
        fragment = insideRecordFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        fragment.handler.removeCallbacks(fragment.timeoutTask);
        fragment.timeoutTask = null;
        StrDataIResponse response = (StrDataIResponse) obj;
        if (!response.isSuccess()) {
            failed(response.getMessage());
            return;
        }
        Logger.info("InsideRecordFragment", "闪灯次数：" + response.getData());
        StateController.setState(new CommandDataState(Integer.parseInt(response.getData()), 1,
                new ObuStateListener() {
                    @Override
                    public void onResult(Object result) {
                        // The replacement is passed to the dialog as its action rather than run
                        // here, so the inside screen stays until that action runs.
                        fragment.stopRecord();
                        fragment.showDialog("视频1录制完成，点击确认拍摄车外闪灯",
                                () -> fragment.replaceFragment(OutsideHelpFragment.newInstance()));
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

    /**
     * Only a recording still under way is stopped and redrawn; if it has already ended, the toast
     * is the only effect.
     */
    private void failed(String message) {
        fragment.showToast(message);
        if (fragment.recording) {
            fragment.stopRecord();
            fragment.refreshView();
        }
    }
}
