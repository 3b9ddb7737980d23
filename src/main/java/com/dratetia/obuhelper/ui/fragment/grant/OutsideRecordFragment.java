/*
 * Records the second video with the camera while keeping the OBU connected over Bluetooth. A
 * record tap checks that Bluetooth is on and connects the OBU through StateController when needed.
 * After a network check, recording starts to VideoFileManager's second file path on a background
 * RecordTask thread, and the on-screen timer starts. startRecording and stopRecording synchronize
 * on the fragment, so the recording flag and the start and stop work change together. Start and
 * stop times go into PreferenceStore. Pausing stops an active recording and deletes temporary
 * files, and destroying the view releases the camera and cancels pending network and OBU requests.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dratetia.common.log.Logger;
import com.dratetia.common.network.request.RequestManager;
import com.dratetia.common.network.response.bean.StrDataIResponse;
import com.dratetia.common.network.response.callback.ResponseCallback;
import com.dratetia.common.util.CommonUtils;
import com.dratetia.newbluetoothapi.BluetoothObuHandler;
import com.dratetia.newbluetoothapi.Receiver;
import com.dratetia.obuhelper.api.ObuRequestSender;
import com.dratetia.obuhelper.obustate.ConnectObuState;
import com.dratetia.obuhelper.obustate.IdleState;
import com.dratetia.obuhelper.obustate.ObuStateListener;
import com.dratetia.obuhelper.obustate.StateController;
import com.dratetia.obuhelper.prefs.PreferenceStore;
import com.dratetia.obuhelper.ui.fragment.BaseFragment;
import com.dratetia.obuhelper.ui.view.TimeTextBackView;
import com.dratetia.obuhelper.ui.view.TimeTextForeView;
import com.dratetia.obuhelper.ui.view.listener.RecorderViewListener;
import com.dratetia.obuhelper.video.VideoCleaner;
import com.dratetia.obuhelper.video.VideoFileManager;
import com.dratetia.obuhelper.video.VideoTransfer;
import com.dratetia.obuhelper.camera.CameraManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OutsideRecordFragment extends BaseFragment {

    private final String tag = "OutsideRecordFragment";

    /**
     * Shared CameraManager, bound to the recorder surface frame in onViewCreated. onPause stops
     * its recording and onDestroyView releases it.
     */
    CameraManager cameraManager;
    private Button recordButton;
    private TimeTextForeView foreView;
    TimeTextBackView backView;
    private TextView titleView;

    // 录制超时任务
    Runnable timeoutTask;
    // 录制中？
    boolean recording = false;
    // 取消了？
    boolean cancelled = false;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. It runs the request timeout task that sendRequest schedules and
     * onPause removes.
     */
    Handler handler = new Handler();

    ProgressBar progressBar;

    /**
     * Flags for saveTimestamp: STEP_FIRST stores the start time and STEP_SECOND the stop time.
     */
    private static final int STEP_FIRST = 1;
    private static final int STEP_SECOND = 2;

    public OutsideRecordFragment() {
        super();
    }

    public static OutsideRecordFragment newInstance() {
        return new OutsideRecordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                getLayoutRes("fragment_outsize_videorecord_obu"), container,
                false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() == null) {
            return;
        }
        StateController.getInstance();
        // Clears the Bluetooth handler's callback before this screen installs its own receiver at
        // the end of the method.
        BluetoothObuHandler.getInstance().setmCallback(null);
        foreView = (TimeTextForeView) getView().findViewById(getIdRes("timerfor"));
        backView = (TimeTextBackView) getView().findViewById(getIdRes("recorder_status"));
        recordButton = (Button) getView().findViewById(getIdRes("recorder"));
        FrameLayout frameLayout = (FrameLayout) getView().findViewById(getIdRes("layout_recorder_surface"));
        cameraManager = CameraManager.getInstance();
        cameraManager.init(getActivity(), frameLayout);
        recordButton.setOnClickListener(new RecordButtonListener(this));
        progressBar = (ProgressBar) getView().findViewById(getIdRes("progressBar"));
        progressBar.setVisibility(View.GONE);
        getView().findViewById(getIdRes("head_back")).setOnClickListener(new BackButtonListener(this));
        titleView = (TextView) getView().findViewById(getIdRes("head_title_record"));

        backView.setListener(viewListener);
        Logger.info(tag, "initMView");
        // showReady runs only after every view it touches has been looked up, since it
        // dereferences them without null checks.
        showReady();

        // From here on, OBU messages are delivered to OutsideRecordReceiver until another screen,
        // such as UploadVideoFragment in onResume, sets the receiver to null.
        StateController.getInstance().setReceiver(receiver);
    }

    private void saveTimestamp(int flag) {
        String timeTag = "";
        if (flag == STEP_FIRST) {
            timeTag = "second_starttime";
        } else if (flag == STEP_SECOND) {
            timeTag = "second_stoptime";
        } else {
            Logger.info(tag, "保存时间格式错误");
        }
        // The time is formatted as a 14-digit string of year, month, day, hour, minute and second
        // with no separators, then saved under second_starttime or second_stoptime.
        long l = System.currentTimeMillis();
        PreferenceStore ps = PreferenceStore.getInstance(getActivity());
        SimpleDateFormat sDateFormat = (SimpleDateFormat) SimpleDateFormat
                .getInstance();
        sDateFormat.applyPattern("yyyyMMddHHmmss");
        Date date = new Date(l);
        String timestamp = sDateFormat.format(date);
        ps.putValue(timeTag, (Object) timestamp);
    }

    // 开始录制（二段視頻）
    private synchronized void startRecording(String filePath) {
        // While recording is true, no second RecordTask thread or timer start happens until
        // stopRecording clears the flag.
        if (!recording) {
            Logger.info(tag, "开始录制视频： " + filePath);
            saveTimestamp(1);
            new Thread(new RecordTask(this, filePath)).start();
            foreView.start();
        }
        recording = true;
    }

    static void cleanVideos(OutsideRecordFragment fragment) {
        VideoCleaner.clean(fragment.getActivity());
    }

    // 检查网络，尝试录制
    final void tryStartRecording() {
        // Without a network nothing is started, and the listener is told only when one is set.
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            Logger.info(tag, "当前没有网络");
            if (listener != null) {
                listener.onNetworkUnavailable();
            }
            return;
        }

        // Hides the spinner that onRecordClick shows while the OBU is connecting.
        progressBar.setVisibility(View.GONE);

        Logger.info(tag, "第二段视频，直接录制");
        backView.reset();
        String filePath = VideoFileManager.getInstance(getActivity())
                .getSecondFilePath();
        // The record button is hidden only when this call actually starts a new recording.
        if (!recording) {
            startRecording(filePath);
            recordButton.setVisibility(View.GONE);
        }
    }

    // 显示“准备”状态
    final void showReady() {
        // Called from onViewCreated, onResume, sendRequest and possibly repeatedly. It resets the
        // timer views and shows the record button each time.
        recordButton.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        backView.setStatus(3);
        foreView.reset();
        titleView.setText("拍摄车外闪灯");
    }

    // 停止录制
    final synchronized void stopRecording() {
        // Acts only while recording, so the repeated calls from onPause, onDeleteAll and
        // sendRequest do nothing extra. The stop time is saved before the camera is told to stop.
        if (recording) {
            foreView.stop();
            backView.stop();
            recording = false;
            saveTimestamp(2);
            cameraManager.stopRecording();
        }
    }

    /**
     * Sets cancelled and cancels every pending network request and OBU request. Both onDeleteAll
     * and onDestroyView reach it.
     */
    final void cancelAll() {
        cancelled = true;
        Logger.info(tag, "cancelall");
        RequestManager.cancelAll();
        ObuRequestSender.cancel();
    }

    // 检查网络，发送请求并启动超时任务
    static void sendRequest(OutsideRecordFragment fragment) {
        // Without a network, a recording in progress is stopped and the screen returns to its
        // ready state. With a network, a RequestTimeoutTask is scheduled 10000 ms ahead before the
        // request goes out, and responseCallback receives the reply.
        if (!CommonUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.showToast("网络未打开");
            if (fragment.recording) {
                fragment.stopRecording();
                fragment.showReady();
            }
        } else {
            // The task is kept in timeoutTask so that onPause can remove it from the handler.
            fragment.timeoutTask = new RequestTimeoutTask(fragment);
            fragment.handler.postDelayed(fragment.timeoutTask, 10000L);
            VideoTransfer.request(fragment.getActivity(), 5, fragment.responseCallback, 2);
        }
    }

    static VideoFileManager getVideoFileManager(OutsideRecordFragment fragment) {
        return VideoFileManager.getInstance(fragment.getActivity());
    }

    /**
     * 录制按钮被点击
     */
    protected final void onRecordClick() {
        Logger.info(tag, "record button click");
        // With Bluetooth off, the click ends after notifying the listener. A connected OBU goes
        // straight to tryStartRecording. Otherwise the spinner shows and a ConnectObuState is set,
        // using the obuId stored in preferences and reporting to obuCallback.
        if (!getBluetooth().isBluetoothOpen()) {
            Logger.info(tag, "蓝牙未打开");
            if (listener != null) {
                listener.onBluetoothDisabled();
            }
            return;
        }
        if (getBluetooth().isObuConnected()) {
            tryStartRecording();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            String obuId = PreferenceStore.getInstance(getActivity()).getString(
                    "obuId");
            StateController.getInstance().setState(
                    new ConnectObuState(obuId, obuCallback));
        }
    }

    /**
     * These listener objects are created during construction, so they already exist when
     * onViewCreated installs receiver and viewListener.
     */
    ObuStateListener obuCallback = new ObuCallback(this);

    ObuStateListener connectCallback = new ConnectCallback(this);

    Receiver receiver = new OutsideRecordReceiver(this);

    private final RecorderViewListener viewListener = new ViewListener(this);

    protected final void onRecordFailed() {
        showConfirm("视频2录制失败,点击确认重新录制",
                new RetryRecordCallback(this));
    }

    protected final void onRecordFinished() {
        Logger.info(tag, "file2 size = "
                + VideoFileManager.getInstance(getActivity())
                .getSecondFileSize());
        // Returns the OBU state machine to IdleState before the prompt to go to the upload screen
        // appears.
        StateController.getInstance().setState(new IdleState(null));
        showConfirm("视频2录制完成, 点击确认进入上传视频界面",
                new RecordDoneCallback(this));
    }

    protected final void onDeleteAll() {
        Logger.info(tag, "删除所有视频");
        RequestManager.cancelAll();
        ObuRequestSender.cancel();
        // Recording is stopped before every video file is deleted, so the camera is not still
        // writing to a removed file.
        stopRecording();
        VideoFileManager.getInstance(getActivity()).deleteAll();
        progressBar.setVisibility(View.GONE);
        foreView.stop();
        cancelAll();
        // The confirmation dialog appears only while the fragment is still attached to an
        // activity.
        if (getActivity() != null) {
            showConfirm("OBU已拆卸，视频拍摄无效，请重新安装和拍摄视频",
                    new DeleteDoneCallback(this));
        }
    }

    final ResponseCallback<StrDataIResponse> responseCallback = new RecordResponseCallback(
            this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.info(tag, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(tag, "onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(tag, ">>>>>onResume");
        showReady();

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(tag, ">>>>>onPause");
        // An interrupted recording is stopped, and VideoFileManager's temporary files are then
        // deleted.
        if (recording) {
            // 正在录制，释放录像
            Logger.info(tag, "正在录制，释放录像");
            stopRecording();
            Logger.debug(tag, "删除视频");
            VideoFileManager.getInstance(getActivity()).deleteTempFiles();
        }
        // The null check covers a pause that happens before onViewCreated has assigned the camera.
        if (cameraManager != null) {
            cameraManager.stopRecording();
        }
        // Removing the task stops the pending request timeout from firing after the screen is
        // paused.
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debug(tag, ">>>>>onDestroyView");
        // Releases the camera, cancels outstanding requests and hides the spinner when the view
        // goes away.
        cameraManager.release();
        cancelAll();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
