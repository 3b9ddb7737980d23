/*
 * Shows the sizes of the two recorded videos and, on submit, sends them through VideoTransfer with
 * callback objects that report back to this fragment. onSubmit checks the network and the first
 * file, starts uploadFile(1) and shows a progress dialog. Later steps are exposed as static
 * package methods such as sendFile, startUpload and notifyUploadDone, which take the fragment as
 * an argument. Completion is signalled by posting message 0 to handler. The VideoUploader is
 * created with the view and follows the fragment's pause and resume. onDestroyView cancels network
 * and OBU requests and the dialog.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetia.common.log.Logger;
import com.dratetia.common.network.request.RequestManager;
import com.dratetia.common.util.CommonUtils;
import com.dratetia.newbluetoothapi.Receiver;
import com.dratetia.obuhelper.api.ObuRequestSender;
import com.dratetia.obuhelper.obustate.StateController;
import com.dratetia.obuhelper.ui.dialog.AlertObuDialog;
import com.dratetia.obuhelper.ui.dialog.NotifyProgressDialog;
import com.dratetia.obuhelper.ui.fragment.BaseFragment;
import com.dratetia.obuhelper.video.VideoCleaner;
import com.dratetia.obuhelper.video.VideoFileManager;
import com.dratetia.obuhelper.video.VideoTransfer;
import com.dratetia.obuhelper.video.VideoUploader;

import java.io.File;
import java.text.DecimalFormat;

public class UploadVideoFragment extends BaseFragment {

    /**
     * The pattern 0.# keeps at most one decimal place, so 1536 bytes shows as 1.5KB and 1024 bytes
     * as 1KB.
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat(
            "0.#");


    protected String tag = "UploadVideoFragment";
    protected TextView sizeOneView;
    protected TextView sizeTwoView;

    private VideoUploader uploader;

    public UploadVideoFragment() {
        super();
    }

    public static UploadVideoFragment newInstance() {
        return new UploadVideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                getLayoutRes("fragment_uploadvideo_obu"), container,
                false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() == null) {
            return;
        }
        sizeOneView = (TextView) getView().findViewById(getIdRes("size_one"));
        sizeTwoView = (TextView) getView().findViewById(getIdRes("size_two"));
        getView().findViewById(getIdRes("head_back"))
                .setOnClickListener(new UploadBackClickListener(this));
        getView().findViewById(getIdRes("submit"))
                .setOnClickListener(new UploadSubmitClickListener(this));

        // Both sizes are read once, when the view is created.
        long size1 = VideoFileManager.getInstance(getActivity())
                .getFirstFileSize();
        long size2 = VideoFileManager.getInstance(getActivity())
                .getSecondFileSize();
        showSize(sizeOneView, size1);
        showSize(sizeTwoView, size2);
        // The uploader is created here, before onResume calls resume on it.
        uploader = new VideoUploader(getActivity(), tag);
    }

    /**
     * @param textview 显示大小用的textview
     * @param size     总字节数
     */
    private static void showSize(TextView textview, long size) {
        // Each step divides by 1024 until the value drops below 1024. For example, 5242880 bytes
        // becomes 5120 KB and then 5, which is shown as 5MB.
        float s = size;
        if (s < 1024) {
            textview.setText(String.format("%1$sB", DECIMAL_FORMAT.format(s)));
        } else {
            s /= 1024;
            if (s < 1024) {
                textview.setText(String.format("%1$sKB",
                        DECIMAL_FORMAT.format(s)));
            } else {
                s /= 1024;
                if (s < 1024) {
                    textview.setText(String.format("%1$sMB",
                            DECIMAL_FORMAT.format(s)));
                } else {
                    s /= 1024;
                    if (s < 1024) {
                        textview.setText(String.format("%1$sGB",
                                DECIMAL_FORMAT.format(s)));
                    }
                }
            }
        }
    }

    /**
     * Flag 1 picks the first video and any other value the second. The chosen file goes to
     * VideoTransfer.send with code 9 and an UploadConfirmCallback carrying the same flag.
     */
    static void sendFile(UploadVideoFragment fragment, int flag) {
        UploadConfirmCallback callback = new UploadConfirmCallback(fragment, flag);
        File file;
        if (flag == 1) {
            file = new File(VideoFileManager.getInstance(fragment.getActivity())
                    .getFirstFilePath());
            Logger.info(fragment.tag, "file1 length = " + file.length());
        } else {
            file = new File(VideoFileManager.getInstance(fragment.getActivity())
                    .getSecondFilePath());
            Logger.info(fragment.tag, "file2 length = " + file.length());
        }
        VideoTransfer.send(fragment.getActivity(), 9, callback, flag, file);
    }

    static void showFileSize(UploadVideoFragment fragment, TextView textview, long size) {
        showSize(textview, size);
    }

    static void cleanVideos(UploadVideoFragment fragment) {
        VideoCleaner.clean(fragment.getActivity());
    }

    static void startUpload(UploadVideoFragment fragment, int flag) {
        fragment.uploadFile(flag);
    }

    /**
     * Posts message 0 so that handling happens on the handler's looper rather than on the caller's
     * thread.
     */
    static void notifyUploadDone(UploadVideoFragment fragment) {
        fragment.handler.obtainMessage(0).sendToTarget();
    }

    /**
     * 取消正在等待返回的任务。
     */
    public static void cancelPendingTasks() {
        // Only the OBU request sender is cancelled here; network requests are cancelled only in
        // onDestroyView.
        ObuRequestSender.cancel();
    }

    /**
     * Uses the same flag rule as sendFile, but sends with code 8 and an UploadFileCallback.
     */
    private void uploadFile(int flag) {
        File file = null;
        if (flag == 1) {
            file = new File(VideoFileManager.getInstance(getActivity())
                    .getFirstFilePath());
        } else {
            file = new File(VideoFileManager.getInstance(getActivity())
                    .getSecondFilePath());
        }
        Logger.info(tag, "file one isexsit = " + file.exists());
        Logger.info(tag, "file one name = " + file.getName());
        Logger.info(tag, "file one path = " + file.getAbsolutePath());
        UploadFileCallback callback = new UploadFileCallback(
                this, flag);
        VideoTransfer.send(getActivity(), 8, callback, flag, file);
    }

    protected final void onCancel() {
        // The receiver is cleared before disconnecting, and then every video is deleted.
        StateController.getInstance().setReceiver((Receiver) null);
        StateController.getInstance().disconnect();
        VideoCleaner.clean(getActivity());
    }

    protected final void onSubmit() {
        Logger.info(tag, "onSubmit");
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            new AlertObuDialog(getActivity()).setMessage("当前没有网络").show();
            return;
        }

        // Only the first file is checked and uploaded here.
        if (VideoFileManager.getInstance(getActivity()).hasFirstFile()) {
            uploadFile(1);
        } else {
            new AlertObuDialog(getActivity()).setMessage("视频不存在，请重新录制视频").show();
            return;
        }

        // The dialog is created and shown only after uploadFile(1) has been started, and
        // UploadDialogCallback handles its events.
        progressDialog = new NotifyProgressDialog(getActivity());
        progressDialog.setCallback(new UploadDialogCallback(this));
        progressDialog.show();

    }

    /**
     * Messages such as the 0 sent by notifyUploadDone go to UploadHandlerCallback on the looper of the
     * thread that creates the fragment.
     */
    final Handler handler = new Handler(new UploadHandlerCallback(this));

    /**
     * Stays null until the first successful submit, which is why onDestroyView checks it before
     * cancelling.
     */
    NotifyProgressDialog progressDialog;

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
        Logger.info(tag, "onResume");
        // Clears the Bluetooth receiver set by recording screens such as OutsideRecordFragment, so
        // OBU messages no longer reach them during upload.
        uploader.resume();
        StateController.getInstance().setReceiver((Receiver) null);
    }

    @Override
    public void onPause() {
        super.onPause();
        uploader.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending network and OBU requests and closes any open progress dialog as the view
        // goes away.
        RequestManager.cancelAll();
        ObuRequestSender.cancel();
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
