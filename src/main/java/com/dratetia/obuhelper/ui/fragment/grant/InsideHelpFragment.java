/*
 * Shows a help screen with a fixed background image and title, and holds back its next button on
 * the first visit only. When the stored "insideenter" string is empty, onViewCreated stores "true"
 * under that key, disables and restyles the next button and starts an InsideHelpDelayThread. On
 * later visits the button is enabled at once. The static handleNext and handleBack both pass the
 * hosting activity to ActivityHelper.handle. onDestroyView cancels the thread and clears message 0
 * from the handler, so neither outlives the view.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetia.common.log.Logger;
import com.dratetia.obuhelper.manager.ActivityHelper;
import com.dratetia.obuhelper.prefs.PreferenceStore;
import com.dratetia.obuhelper.ui.fragment.BaseFragment;

public class InsideHelpFragment extends BaseFragment {
    private final String TAG = "InsideHelpFragment";
    private ImageView backgroundView;
    /**
     * Holds the thread started on a first visit, or null. onDestroyView cancels it and clears the
     * field.
     */
    private InsideHelpDelayThread countdownTimer;
    /**
     * Built with this fragment. onDestroyView removes its pending messages with what 0.
     */
    Handler handler = new InsideHelpEnableHandler(this);
    Button nextButton;

    static void handleNext(InsideHelpFragment fragment) {
        ActivityHelper.handle(fragment.getActivity());
    }

    static void handleBack(InsideHelpFragment fragment) {
        ActivityHelper.handle(fragment.getActivity());
    }

    public static InsideHelpFragment newInstance() {
        return new InsideHelpFragment();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.info(TAG, "onAttach");
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger.info(TAG, "onCreate");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId("fragment_videohelp_obu"), container, false);
    }

    public void onDestroyView() {
        super.onDestroyView();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // Runs after the thread is cancelled, so any message 0 it already queued is dropped before
        // it reaches a destroyed view.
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
        // The whole setup is skipped when the fragment has no view.
        if (getView() != null) {
            nextButton = (Button) view.findViewById(getViewId("next"));
            backgroundView = (ImageView) view.findViewById(getViewId("background"));
            TextView head_title = (TextView) view.findViewById(getViewId("head_title"));
            backgroundView.setBackgroundResource(getDrawableId("insidehelp"));
            PreferenceStore preferenceStore = PreferenceStore.getInstance(getActivity());
            // The flag is written before the countdown starts. A user who leaves during the wait
            // still counts as having visited, and the button is enabled next time.
            if (preferenceStore.getString("insideenter").equals("")) {
                preferenceStore.putValue("insideenter", (Object) "true");
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(getDrawableId("btn_disable_click_sdk"));
                // A new thread is made for each first-visit view, and the byte argument is always
                // 0 here.
                this.countdownTimer = new InsideHelpDelayThread(this, (byte) 0);
                this.countdownTimer.start();
            } else {
                nextButton.setEnabled(true);
            }
            head_title.setText("拍摄安装过程");
            // The listeners are given this fragment, and the back control is looked up from the
            // fragment's own view.
            nextButton.setOnClickListener(new InsideHelpRecordClickListener(this));
            getView().findViewById(getViewId("head_back")).setOnClickListener(new InsideHelpCancelClickListener(this));
        }
    }
}
