/*
 * Shows the login help screen and holds back its next button on the first visit only.
 * onViewCreated wires the next and back listeners, then reads the stored "loginEnter" string. If
 * that string is empty, it stores "notfirstenter", disables and restyles the button and starts a
 * LoginHelpCountdownThread. Otherwise the button is enabled at once. onDestroyView cancels that
 * thread and drops message 0 from the handler.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dratetia.common.log.Logger;
import com.dratetia.obuhelper.manager.ActivityHelper;
import com.dratetia.obuhelper.prefs.PreferenceStore;
import com.dratetia.obuhelper.ui.fragment.BaseFragment;

public class LoginHelpFragment extends BaseFragment {
    private final String TAG = "LoginHelpFragment";
    private LoginHelpCountdownThread countdownTimer;
    /**
     * Built with this fragment. Its what-0 messages are removed in onDestroyView.
     */
    Handler handler = new LoginHelpEnableHandler(this);
    Button nextButton;

    static void handleNext(LoginHelpFragment fragment) {
        // Passes the hosting activity to ActivityHelper.handle.
        ActivityHelper.handle(fragment.getActivity());
    }

    public static LoginHelpFragment newInstance() {
        return new LoginHelpFragment();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId("fragment_loginhelp_obu"), container, false);
    }

    public void onDestroyView() {
        super.onDestroyView();
        Logger.info(TAG, "onDestroyView");
        if (countdownTimer != null) {
            // The field is cleared after cancelling, so the next view creation does not find an
            // old thread.
            countdownTimer.cancel();
            countdownTimer = null;
        }
        handler.removeMessages(0);
    }

    public void onDetach() {
        super.onDetach();
    }

    public void onResume() {
        super.onResume();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nextButton = (Button) view.findViewById(getViewId("next"));
        nextButton.setOnClickListener(new LoginHelpNextClickListener(this));
        getView().findViewById(getViewId("head_back")).setOnClickListener(new LoginHelpBackClickListener(this));
        PreferenceStore preferenceStore = PreferenceStore.getInstance(getActivity());
        // The key is written before the wait begins, so any later creation of this view, even
        // after leaving during the countdown, enables the button at once.
        if (preferenceStore.getString("loginEnter").equals("")) {
            preferenceStore.putValue("loginEnter", (Object) "notfirstenter");
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(getDrawableId("btn_disable_click_sdk"));
            // A thread is created only when none is held, and byte 0 is passed.
            if (this.countdownTimer == null) {
                this.countdownTimer = new LoginHelpCountdownThread(this, (byte) 0);
            }
            this.countdownTimer.start();
        } else {
            nextButton.setEnabled(true);
        }

    }
}
