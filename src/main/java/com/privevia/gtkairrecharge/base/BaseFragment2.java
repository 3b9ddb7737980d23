/*
 * Gives fragments a single loading dialog on the host activity. showLoading builds the dialog on
 * first use and afterwards only changes its message. hideLoading dismisses it, and onDestroyView
 * dismisses and drops it so the next view builds a new one. showProgress and hideProgress forward
 * to these two methods.
 */
package com.privevia.gtkairrecharge.base;

import androidx.fragment.app.Fragment;

import com.privevia.gtkairrecharge.view.LoadingDialog;

/**
 * Base of the new screens' fragments: one loading dialog over the hosting activity.
 */
public class BaseFragment2 extends Fragment {

    private LoadingDialog loadingDialog;

    public void showLoading(String message) {
        // With no activity, or one that is finishing, the call returns without a dialog, because
        // the dialog is built on that activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), message);
        } else {
            loadingDialog.setMessage(message);
        }
        // A second call while the dialog is shown only updates the message, so repeated calls
        // never open a second dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showProgress(String message) {
        showLoading(message);
    }

    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        // Dropping the reference makes the next showLoading build a new dialog on the current
        // activity instead of reusing one tied to the destroyed view.
        loadingDialog = null;
        super.onDestroyView();
    }
}
