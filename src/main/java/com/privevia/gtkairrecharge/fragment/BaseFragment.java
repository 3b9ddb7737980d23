/*
 * Base for the app's fragments. It owns a cancelable loading dialog that is created when the view
 * is made and dismissed, if showing, when the view is destroyed. It implements ResponseCallback
 * with empty handlers, except responseError, which hides the loading dialog. showMessage and
 * dismissLoading post their work to the UI thread through runnables.
 */
package com.privevia.gtkairrecharge.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.privevia.gtkairrecharge.callback2.ResponseCallback;
import com.privevia.gtkairrecharge.util.DialogUtils;

public class BaseFragment extends Fragment implements ResponseCallback {

    protected Dialog loadingDialog;

    @Override
    public void onResume() {
        Log.d(getClass().getSimpleName(), "onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadingDialog stays null until this runs, and showMessage checks for that.
        createLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void responseSuccess(int key, String msg) {
    }

    @Override
    public void responseError(int key, String errorMsg) {
        // Errors close any loading dialog. Success, cancel and header do nothing here and are left
        // for subclasses to override.
        dismissLoading();
    }

    @Override
    public void responseCancel(int key) {
    }

    @Override
    public void responseHeader(int key, String headerFlag) {

    }

    private void createLoadingDialog() {
        loadingDialog = DialogUtils.createLoadingDialog(getActivity(), "正在加载，请稍侯...");
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    public void showMessage(final String msg) {
        if (loadingDialog == null) {
            return;
        }
        getActivity().runOnUiThread(new BaseFragmentShowMessageRunnable(this, msg));
    }

    public void dismissLoading() {
        // Returns quietly once the fragment is detached, since runOnUiThread needs the activity.
        // Exceptions from posting are printed rather than thrown.
        if (getActivity() == null) {
            return;
        }
        try {
            getActivity().runOnUiThread(new BaseFragmentDismissRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
