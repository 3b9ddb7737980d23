/*
 * Shows the help screen for filming outside the vehicle. It uses the same layout as the inside
 * help screen, with its own background image and title. On the first visit, tracked by the stored
 * "outsideenter" string, the next button is disabled and restyled and OutsideHelpDelayTask is
 * posted to run after 3000 ms. Later visits enable the button at once. onViewCreated and onResume
 * each give StateController.setReceiver a different receiver, and the onResume call comes later.
 * deleteInsideVideos clears every video held by VideoFileManager and, while the fragment still has
 * an activity, shows a dialog whose callback gets this fragment.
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
import com.dratetia.obuhelper.manager.VideoFileManager;
import com.dratetia.obuhelper.obustate.StateController;
import com.dratetia.obuhelper.prefs.PreferenceStore;
import com.dratetia.obuhelper.ui.fragment.BaseFragment;

public class OutsideHelpFragment extends BaseFragment {
    private final String TAG = "OutsideHelpFragment";
    private ImageView backgroundView;
    /**
     * Posted only on a first visit. onDestroyView removes it so it does not run after the view is
     * gone.
     */
    private Runnable delayTask = new OutsideHelpDelayTask(this);
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    private Handler handler = new Handler();
    Button nextButton;

    static void handleNext(OutsideHelpFragment fragment) {
        // handleNext, handleBack, handleStateEvent and handleDeleted all pass the hosting activity
        // to ActivityHelper.handle.
        ActivityHelper.handle(fragment.getActivity());
    }

    static void handleBack(OutsideHelpFragment fragment) {
        ActivityHelper.handle(fragment.getActivity());
    }

    static VideoFileManager getVideoFileManager(OutsideHelpFragment fragment) {
        return VideoFileManager.getInstance(fragment.getActivity());
    }

    public static OutsideHelpFragment newInstance() {
        return new OutsideHelpFragment();
    }

    static void handleStateEvent(OutsideHelpFragment fragment) {
        ActivityHelper.handle(fragment.getActivity());
    }

    static void handleDeleted(OutsideHelpFragment fragment) {
        ActivityHelper.handle(fragment.getActivity());
    }

    protected final void deleteInsideVideos() {
        Logger.info(TAG, "删除车内视频");
        // The files are deleted before the activity check, so they are removed even when no dialog
        // can be shown.
        VideoFileManager.getInstance(getActivity()).deleteAll();
        if (getActivity() != null) {
            showDialog("OBU已拆卸，视频拍摄无效，请重新安装和拍摄视频", new DeleteInsideVideosCallback(this));
        }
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
        // removeCallbacks does nothing for a task that was never posted, so this runs on every
        // visit.
        this.handler.removeCallbacks(this.delayTask);
        super.onDestroyView();
    }

    public void onDetach() {
        super.onDetach();
    }

    public void onResume() {
        super.onResume();
        // Runs on every resume, after the receiver set in onViewCreated on a new view, so this
        // call is the later of the two.
        StateController.getInstance().setReceiver(new OutsideHelpReceiver(this));
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() != null) {
            nextButton = (Button) view.findViewById(getViewId("next"));
            backgroundView = (ImageView) view.findViewById(getViewId("background"));
            TextView head_title = (TextView) view.findViewById(getViewId("head_title"));
            backgroundView.setBackgroundResource(getDrawableId("outsidehelp"));
            PreferenceStore preferenceStore = PreferenceStore.getInstance(getActivity());
            // The key is written before the delay is posted, so leaving during the first 3000 ms
            // still counts as a visit.
            if (preferenceStore.getString("outsideenter").equals("")) {
                preferenceStore.putValue("outsideenter", (Object) "true");
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(getDrawableId("btn_disable_click_sdk"));
                this.handler.postDelayed(this.delayTask, 3000);
            } else {
                nextButton.setEnabled(true);
            }
            head_title.setText("拍摄车外闪灯");
            nextButton.setOnClickListener(new OutsideHelpNextClickListener(this));
            getView().findViewById(getViewId("head_back")).setOnClickListener(new OutsideHelpBackClickListener(this));
            StateController.getInstance().setReceiver(new OutsideHelpStateReceiver(this));
        }
    }
}
