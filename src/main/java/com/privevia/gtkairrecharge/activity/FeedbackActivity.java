/*
 * Lets the user type feedback and posts it to the server as form parameters, with a loading dialog
 * shown until one of the three HttpCallback methods dismisses it. submitFeedback rejects empty
 * text, and also rejects text equal to the last accepted submission stored in AppPrefs. On success
 * the JSON reply is parsed into a map. If its msg value matches the success text, the content is
 * saved as the last feedback and the field is cleared; the msg value is shown as a toast whenever
 * that key exists. The error and failure callbacks dismiss the dialog and toast the body or
 * message.
 */
package com.privevia.gtkairrecharge.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.callback.HttpCallback;
import com.privevia.gtkairrecharge.http.OkHttpManager;
import com.privevia.gtkairrecharge.http.base.okhttp.OkHttpRequest;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 反馈
 */
public class FeedbackActivity extends BaseSubActivity implements HttpCallback {

    @InjectView(R.id.et_content) EditText mEtContent;
    @InjectView(R.id.tv_text_length) TextView mTvTextLength;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.inject(this);
        initTitleBar();
    }

    private void initTitleBar() {
        setBarTitle(getString(R.string.tv_response));
        // This must run after ButterKnife.inject in onCreate, because mEtContent is only assigned
        // there.
        mEtContent.addTextChangedListener(new FeedbackTextWatcher(this));
    }

    @OnClick(R.id.btn_submit) public void submitFeedback() {
        // Trimming makes whitespace-only input count as empty, e.g. "   " becomes "" and hits the
        // first branch.
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, getString(R.string.feedback_content_not_null));
        } else if (content.equals(AppPrefs.getLastFeedback())) {
            ToastUtil.show(this, "不能连续两次提交一样的意见，请修改后提交！");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("content", content);
            params.put("type", "0");
            OkHttpRequest request = new OkHttpRequest("http://203.0.113.10:8020/arsapp-jx/account/callback", "POST", params);
            showLoadingDialogProgress(getString(R.string.tv_loading_message));
            OkHttpManager.postOnActivity(this, request, this);
        }
    }

    @Override public void onSuccess(int requestCode, int errorCode, String response, Response headerFields) {
        dismissLoadingDialog();
        Gson gson = new Gson();
        Map<String, String> map;
        try {
            // Gson returns null for an empty body, which ends the callback here with no toast.
            map = gson.fromJson(response, Map.class);
            if (null == map) {
                return;
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
            ToastUtil.show(this, getString(R.string.error_format));
            return;
        }
        Set<String> keySet = map.keySet();
        // Only the "msg" entry is acted on; every other key in the reply is ignored.
        for (String key : keySet) {
            if (key.equals("msg")) {
                if (map.get(key).equals("反馈成功")) {
                    // The text is read from the field before the clear below, so this order
                    // matters for what gets saved.
                    AppPrefs.setLastFeedback(mEtContent.getText().toString().trim());
                    mEtContent.getText().clear();
                }
                ToastUtil.show(this, map.get(key));
            }
        }
    }

    @Override public void onHttpError(int statusCode, int requestCode, String respBody, Response headerFields) {
        dismissLoadingDialog();
        ToastUtil.show(this, respBody);
    }

    @Override public void onFailure(int requestCode, String error_message, Request request, IOException e) {
        dismissLoadingDialog();
        ToastUtil.show(this, error_message);
    }
}
