/*
 * Records the OBU installation video, using a camera preview, two timer views and state checks
 * sent to the OBU. checkConditions needs a network and open Bluetooth. It then either queries the
 * device through CheckPressState or connects first through ConnectObuState with the stored obuId.
 * checkTamper sets a DontSleepState, and its outcome is handled by onTamperOpened, which resets
 * the screen, or onTamperNotOpened, which starts recording to the VideoFileManager path. The
 * recording flag, changed inside the synchronized startRecord and stopRecord, decides most
 * branches. Start and stop times are saved as yyyyMMddHHmmss strings.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dratetia.common.log.Logger;
import com.dratetia.common.util.NetworkUtils;
import com.dratetia.common.network.request.RequestManager;
import com.dratetia.common.network.response.callback.ResponseCallback;
import com.dratetia.common.network.response.bean.StrDataIResponse;
import com.dratetia.obuhelper.api.ObuRequestSender;
import com.dratetia.obuhelper.manager.ActivityHelper;
import com.dratetia.obuhelper.manager.RequestHelper;
import com.dratetia.obuhelper.manager.VideoFileManager;
import com.dratetia.obuhelper.camera.CameraManager;
import com.dratetia.obuhelper.obustate.CheckPressState;
import com.dratetia.obuhelper.obustate.ConnectObuState;
import com.dratetia.obuhelper.obustate.ObuStateListener;
import com.dratetia.obuhelper.obustate.StateController;
import com.dratetia.obuhelper.obustate.DontSleepState;
import com.dratetia.obuhelper.prefs.PreferenceStore;
import com.dratetia.obuhelper.ui.fragment.BaseFragment;
import com.dratetia.obuhelper.ui.view.TimeTextBackView;
import com.dratetia.obuhelper.ui.view.TimeTextForeView;
import com.dratetia.obuhelper.ui.view.listener.RecorderStatusListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InsideRecordFragment extends BaseFragment {
    private final String TAG = "InsideRecordFragment";
    TimeTextBackView statusView;
    /**
     * Holds the last timeout runnable, or null. sendRequest, onPause and handleChannelMessage
     * remove it from handler before dropping the reference.
     */
    Runnable timeoutTask;
    ProgressBar progressBar;
    /**
     * Set by startRecord and cleared by stopRecord and onCreate. It is checked before starting,
     * stopping, posting the start task and releasing files in onPause.
     */
    boolean recording;
    private TimeTextForeView timeForeView;
    /**
     * Shared CameraManager instance. It is set up in onViewCreated with the preview container and
     * released in onDestroyView.
     */
    private CameraManager recorder = CameraManager.getInstance();
    private TextView titleView;
    private Button recordButton;
    Handler handler;
    private final int STATE_IDLE = 1;
    final ResponseCallback<StrDataIResponse> responseCallback = new ResponseDataCallback(this);
    private final int STATE_RECORDING = 3;
    private final RecorderStatusListener recordCallback = new RecorderStatusCallback(this);
    ObuStateListener obuListener = new ObuStateCallback(this);
    ObuStateListener deviceListener = new DeviceStateCallback(this);

    public InsideRecordFragment() {
        // Handler(Callback) binds to the looper of the thread that builds the fragment. Every
        // message goes to RecordMessageHandler, including what 3 from handleChannelMessage, and
        // cancelAll removes what 1.
        handler = new Handler(new RecordMessageHandler(this));
    }

    /**
     * Produces a 14-digit local time string, from a four-digit year down to seconds, with a
     * 24-hour clock. getInstance gives a new formatter each call, so applying the pattern does not
     * affect other users.
     */
    private static String formatTime(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat formatter = (SimpleDateFormat) SimpleDateFormat.getInstance();
        formatter.applyPattern("yyyyMMddHHmmss");
        return formatter.format(date);
    }

    // Channel "c0" reports the tamper switch of the OBU.
    static boolean handleChannelMessage(InsideRecordFragment fragment, String channel, String command) {
        // Returns true for channel c0 with command 00 or 01, even when 01 arrives while not
        // recording. Any other pair returns false.
        boolean handled = true;
        Logger.info(fragment.TAG, "全局消息   channel:" + channel + ", command:" + command);
        if (channel.equals("c0") && command.equals("00")) {
            Logger.info(fragment.TAG, "防拆按下");
            // Command 00 cancels any pending timeout whether or not recording then starts.
            fragment.handler.removeCallbacks(fragment.timeoutTask);
            fragment.timeoutTask = null;
            if (!fragment.recording) {
                fragment.showToast("请拆卸OBU再开始录像");
            } else {
                Logger.info(fragment.TAG, "开始录像");
                // The start is posted 10 ms later through handler instead of running inside this
                // call.
                fragment.handler.postDelayed(new StartRecordTask(fragment), 10L);
            }
        } else if (channel.equals("c0") && command.equals("01")) {
            if (fragment.recording) {
                Message message = fragment.handler.obtainMessage();
                // Message 3 is sent only while recording.
                message.what = 3;
                message.sendToTarget();
            }
        } else {
            handled = false;
        }
        return handled;
    }

    static boolean setRecording(InsideRecordFragment fragment, boolean recording) {
        fragment.recording = false;
        return false;
    }

    static void handleBack(InsideRecordFragment fragment) {
        ActivityHelper.handle(fragment.getActivity());
    }

    public static InsideRecordFragment newInstance() {
        return new InsideRecordFragment();
    }

    static void checkTamper(InsideRecordFragment fragment) {
        Logger.info(fragment.TAG, "检查防拆");
        TamperCheckCallback callback = new TamperCheckCallback(fragment);
        // The getInstance result is discarded. setState is static and gets a DontSleepState that
        // carries a TamperCheckCallback for this fragment.
        StateController.getInstance();
        StateController.setState(new DontSleepState(callback));
    }

    /**
     * Does nothing while a recording is running. Otherwise it starts recording to the given path
     * and hides the record button and progress bar.
     */
    final void prepareRecord(String string) {
        if (!recording) {
            startRecord(string);
            recordButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            timeoutTask = new RecordTimeoutTask(this);

        }
    }

    static VideoFileManager getVideoFileManager(InsideRecordFragment fragment) {
        return VideoFileManager.getInstance(fragment.getActivity());
    }

    private synchronized void startRecord(String obuId) {
        Logger.info(TAG, "start record " + obuId);
        // The flag is checked again inside the synchronized method, so two overlapping calls
        // cannot both start the camera. The start time is saved before recording begins.
        if (!recording) {
            recording = true;

            long currentTime = System.currentTimeMillis();
            PreferenceStore.getInstance(getActivity()).putValue("first_starttime", (Object) formatTime(currentTime));

            recorder.startRecording(obuId);
            timeForeView.start();
        }
    }

    /**
     * Always returns the screen to the not-installed state, whatever the recording flag says.
     */
    final void refreshView() {
        Logger.info(TAG, "视频1");
        showNotInstalled();

    }

    /**
     * Asks the OBU for its state through CheckPressState, with the result going to a
     * CheckPressCallback for this fragment.
     */
    final void queryDeviceState() {
        CheckPressCallback callback = new CheckPressCallback(this);
        StateController.getInstance();
        StateController.setState(new CheckPressState(callback));
    }

    @SuppressLint({"SetTextI18n"})
    final void showNotInstalled() {
        // Makes the record button usable again, shows the status text, resets the foreground timer
        // and puts statusView into mode 1.
        recordButton.setVisibility(View.VISIBLE);
        recordButton.setEnabled(true);
        statusView.setVisibility(View.VISIBLE);
        statusView.setText("当前OBU未装,请点击安装");
        timeForeView.reset();
        statusView.setMode(1);
        titleView.setText("拍摄安装过程");
    }

    static void onTamperOpened(InsideRecordFragment fragment) {
        Logger.info(fragment.TAG, "检查防拆返回：防拆弹开过");
        fragment.refreshView();
        fragment.showToast("OBU拆卸过，请弹开防拆后重新安装");
    }

    final synchronized void stopRecord() {
        Logger.info(TAG, "stop record");
        // Timers stop before the camera, and the stop time is saved under first_stoptime. The flag
        // is cleared last, so a second caller waiting on the lock then sees false and does
        // nothing.
        if (recording) {
            timeForeView.stop();
            statusView.stop();
            recorder.stopRecording();

            long currentTime = System.currentTimeMillis();
            PreferenceStore.getInstance(getActivity()).putValue("first_stoptime", (Object) formatTime(currentTime));
            recording = false;
        }
    }

    static void onTamperNotOpened(InsideRecordFragment fragment) {
        Logger.info(fragment.TAG, "检查防拆返回：防拆未弹开过");
        // statusView.start runs even when prepareRecord returned early because a recording was
        // already running.
        fragment.prepareRecord(VideoFileManager.getInstance(fragment.getActivity()).getVideoPath());
        fragment.statusView.start();
    }

    final void cancelAll() {
        // Removes queued message 1 and cancels pending requests from both request senders.
        handler.removeMessages(1);
        Logger.info(TAG, "cancelall");
        RequestManager.cancelAll();
        ObuRequestSender.cancelAll();
    }

    // Restarts the 10 s timeout and sends the request when a network is available.
    static void sendRequest(InsideRecordFragment fragment) {
        if (fragment.timeoutTask != null) {
            fragment.handler.removeCallbacks(fragment.timeoutTask);
            fragment.timeoutTask = null;
        }
        fragment.timeoutTask = new RequestTimeoutTask(fragment);
        fragment.handler.postDelayed(fragment.timeoutTask, 10000L);
        // The timeout is already posted at this point, so it stays pending even when no request
        // goes out.
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.showToast("当前没有网络");
            // Without a network, a running recording is stopped and the screen goes back to not
            // installed.
            if (fragment.recording) {
                fragment.stopRecord();
                fragment.refreshView();
            }
        } else {
            RequestHelper.send(fragment.getActivity(), 5, fragment.responseCallback, 1);
        }
    }

    static void handleDeleted(InsideRecordFragment fragment) {
        ActivityHelper.handle(fragment.getActivity());
    }

    protected final void checkConditions() {
        // Every branch returns. A missing network or closed Bluetooth is reported to checkListener
        // when one is set, and is otherwise only logged.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Logger.info(TAG, "当前没有网络");
            if (checkListener != null) {
                checkListener.onNetworkUnavailable();
                return;
            }
            return;
        } else if (getObuService().isBluetoothOpen()) {
            // The progress bar appears only once Bluetooth is found open, and prepareRecord hides
            // it again.
            progressBar.setVisibility(View.VISIBLE);
            if (getObuService().isObuConnected()) {
                queryDeviceState();
                return;
            }
            // Not yet connected, so it connects with the stored obuId and obuListener receives the
            // outcome.
            String obuId = PreferenceStore.getInstance(getActivity()).getString("obuId");
            StateController.getInstance();
            StateController.setState(new ConnectObuState(obuId, this.obuListener));
            return;
        } else {
            Logger.info(TAG, "蓝牙未打开");
            if (checkListener != null) {
                checkListener.onBluetoothClosed();
                return;
            }
            return;
        }
    }

    protected final void deleteAllVideos() {
        Logger.info(TAG, "删除所有视频");
        // Requests are cancelled and recording is stopped before the files are deleted. cancelAll
        // then repeats the cancels and also drops message 1. The dialog is skipped once the
        // fragment has no activity.
        RequestManager.cancelAll();
        ObuRequestSender.cancelAll();
        stopRecord();
        VideoFileManager.getInstance(getActivity()).deleteAll();
        statusView.stop();
        timeForeView.stop();
        cancelAll();
        if (getActivity() != null) {
            showDialog("OBU已拆卸，视频拍摄无效，请重新安装和拍摄视频", new DeleteVideosCallback(this));
        }
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.info(TAG, "onAttach");
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger.info(TAG, "onCreate");
        recording = false;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId("fragment_inside_videorecord_obu"), container, false);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onDestroyView() {
        super.onDestroyView();
        Logger.debug(TAG, ">>>>>onDestroyView");
        // Clears the receiver registered in onViewCreated, then frees the camera and pending work.
        StateController.getInstance().setReceiver(null);
        recorder.release();
        cancelAll();
    }

    public void onDetach() {
        super.onDetach();
    }

    public void onPause() {
        super.onPause();
        Logger.debug(TAG, ">>>>>onPause");
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
        // The camera is told to stop whether or not the flag is set. Only an active recording also
        // goes through stopRecord and VideoFileManager.release.
        recorder.stopRecording();
        if (recording) {
            Logger.info(TAG, "正在录制，释放录像");
            stopRecord();
            Logger.debug(TAG, "删除视频");
            VideoFileManager.getInstance(getActivity());
            VideoFileManager.release();
        }
    }

    public void onResume() {
        super.onResume();
        Logger.debug(TAG, ">>>>>onResume");
        // Every resume shows the not-installed screen again, so a recording cut off by a pause has
        // to be started from the beginning.
        refreshView();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() != null) {
            // The receiver is registered before the views are looked up.
            StateController.getInstance().setReceiver(new InsideRecordReceiver(this));
            timeForeView = (TimeTextForeView) getView().findViewById(getViewId("timerfor"));
            statusView = (TimeTextBackView) getView().findViewById(getViewId("recorder_status"));
            recordButton = (Button) getView().findViewById(getViewId("recorder"));
            FrameLayout recorderContainer = (FrameLayout) getView().findViewById(getViewId("layout_recorder_surface"));
            recordButton.setOnClickListener(new RecordClickListener(this));
            progressBar = (ProgressBar) getView().findViewById(getViewId("progressBar"));
            progressBar.setVisibility(View.GONE);
            getView().findViewById(getViewId("head_back")).setOnClickListener(new RecordBackClickListener(this));
            titleView = (TextView) getView().findViewById(getViewId("head_title_record"));
            statusView.setListener(recordCallback);
            Logger.info(TAG, "initMView");
            // refreshView uses recordButton, statusView, timeForeView and titleView, so it has to
            // run after all of them are found. The camera is set up last, inside the preview
            // container.
            refreshView();
            recorder.init(getActivity(), recorderContainer);
        }
    }
}
