/*
 * Common base for the app's sub-screens: it puts each screen's layout under a shared title bar,
 * builds the standard dialogs, and offers navigation and dialog helpers. Subclasses must call
 * setContentView first, because that is where the title bar views are looked up and the dialogs
 * are created; before that call those fields are null. The dialog helpers post their work through
 * runOnUiThread and do nothing once the activity is finishing, so network callbacks can call them
 * from any thread. As a ResponseCallback it only handles errors here; subclasses override the
 * other callbacks.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.MainActivity;
import com.privevia.gtkairrecharge.callback2.ResponseCallback;
import com.privevia.gtkairrecharge.util.DialogUtils;
import com.privevia.gtkairrecharge.util.ScreenUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class BaseSubActivity extends FragmentActivity implements View.OnClickListener,
        ResponseCallback {

    /**
     * 标题栏
     */
    protected RelativeLayout titleBarLayout;
    protected LinearLayout titleLayout;
    protected LinearLayout leftLayout;
    protected LinearLayout rightLayout;
    protected TextView titleText;
    protected ImageView titleImage;
    protected TextView leftText;
    protected TextView rightText;

    /**
     * 对话框
     */
    protected Dialog loadingDialog;//网络请求加载对话框
    protected Dialog obuLoadingDialog;//蓝牙OBU操作加载对话框
    protected Dialog networkErrorDialog;//网络错误提示框
    public Dialog tipDialog;//提示框

    /**
     * 交易说明
     */
    protected String noteText = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        //默认以竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The shell layout activity_base_sub holds the title bar and a FrameLayout container, and
        // the screen's own layout is inflated into that container.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_base_sub, null, false);
        FrameLayout container = (FrameLayout) view.findViewById(R.id.container);
        // The layout is inflated with no parent, so its root's layout_ attributes are dropped and
        // the container's default layout params apply.
        container.addView(LayoutInflater.from(this).inflate(layoutResID, null));
        super.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // These calls must come after super.setContentView, because findViewById only finds the
        // bar views once the shell is the window content.
        initTitleBar();

        initDialogs();
    }

    /**
     * 标题栏
     */
    private void initTitleBar() {
        titleBarLayout = (RelativeLayout) findViewById(R.id.rl_bar);
        titleLayout = (LinearLayout) findViewById(R.id.ll_bar_title);
        titleText = (TextView) findViewById(R.id.tv_bar_title);
        titleImage = (ImageView) findViewById(R.id.iv_bar_title);
        leftLayout = (LinearLayout) findViewById(R.id.ll_bar_left);
        rightLayout = (LinearLayout) findViewById(R.id.ll_bar_right);
        leftText = (TextView) findViewById(R.id.tv_bar_left);
        rightText = (TextView) findViewById(R.id.tv_bar_right);
        // By default the left bar area works as a back button; setBarLeftOnClick replaces this
        // listener.
        leftLayout.setOnClickListener(new BackClickListener(this));
    }

    /**
     * 隐藏键盘
     */
    void hideSoftInput(Activity act) {
        // The keyboard is hidden only when the focused view is an EditText; with no focused view,
        // or a different kind of view, nothing happens.
        InputMethodManager imm = (InputMethodManager) act
                .getSystemService(INPUT_METHOD_SERVICE);
        View v = act.getCurrentFocus();

        if (v != null) {
            if (v instanceof EditText) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    public void setBarTitle(String text) {
        titleText.setText(text);
    }

    public void setBarTitle(int res) {
        titleText.setText(res);
    }

    public void setBarTitleImage(int res){
        titleImage.setImageResource(res);
    }

    public void setBarTitleOnClick(View.OnClickListener lis){
        titleLayout.setOnClickListener(lis);
    }

    public void setBarVisible(int visible) {
        titleBarLayout.setVisibility(visible);
    }

    public void setLeftBarVisible(int visible) {
        leftLayout.setVisibility(visible);
    }

    public void setRightBarVisible(int visible) {
        rightLayout.setVisibility(visible);
    }

    public void setBarLeftOnClick(View.OnClickListener lis) {
        leftLayout.setOnClickListener(lis);
    }

    public void setBarRightOnClick(View.OnClickListener lis) {
        rightLayout.setOnClickListener(lis);
    }

    public void setBarLeftImage(int img_up, int img_press) {
        setBarImage(leftLayout, leftText, img_up, img_press);
    }

    public void setBarRightImage(int img_up, int img_press) {
        setBarImage(rightLayout, rightText, img_up, img_press);
    }

    /**
     * Shows the container and gives the text its normal image. Touch listeners go on both the
     * container and the text, each given the pressed image and then the normal one, so a touch on
     * either swaps the images.
     */
    public void setBarImage(View containerBtn, TextView btn, int img_up, int img_press) {
        containerBtn.setVisibility(View.VISIBLE);
        btn.setBackgroundResource(img_up);
        containerBtn.setOnTouchListener(new ButtonTouchListener(this, btn, img_press, img_up));
        btn.setOnTouchListener(new ButtonTouchListenerAlt(this, btn, img_press, img_up));
    }

    public void setRightView(View v) {
        // Replaces rightLayout's layout params with content width and full height, pinned to the
        // right with a 10dp margin converted through ScreenUtils. Each call adds one more view and
        // keeps the earlier ones.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.rightMargin = (int) ScreenUtils.dipToPx(this, 10.0F);
        rightLayout.setLayoutParams(lp);
        rightLayout.addView(v);
    }

    /**
     * 对话框
     */
    private void initDialogs() {
        // The back key can cancel both loading dialogs, but a touch outside them cannot.
        loadingDialog = DialogUtils.createLoadingDialog(this, "正在加载，请稍侯...");
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);

        networkErrorDialog = DialogUtils.createMessageDialog(this, "网络小贴士", "网络错误"
                + ",请检查手机网络设置或尝试重启手机。");
        tipDialog = DialogUtils.createMessageDialog(this, "温馨提示", "温馨提示，出错啦!");
        obuLoadingDialog = DialogUtils.createProgressDialog(this, "正在加载，请稍侯");
        obuLoadingDialog.setCancelable(true);
        obuLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @SuppressLint("InflateParams")
    public void showNote(View v) {
        View dialogNote = LayoutInflater.from(this).inflate(R.layout.dialog_transfer_note, null);

        final Dialog d = DialogUtils.createViewDialog(this, dialogNote);

        View close = dialogNote.findViewById(R.id.iv_close);
        TextView note = (TextView) dialogNote.findViewById(R.id.tv_note);

        // Subclasses set noteText before the note is shown, as ObuCardActivity does for each card
        // device; a null value leaves the layout's own text in place.
        if (noteText!= null) {
            note.setText(noteText + "");
        }
        close.setOnClickListener(new DialogCancelListener(this, d));

        d.show();
    }

    /**
     * 网络请求
     */
    @Override
    public void responseSuccess(int what, String response) {

    }

    @Override
    public void responseError(int what, String error) {
        // Closes the loading dialog, then shows the server's error text, or a fixed fallback
        // message when error is null.
        dismissLoadingDialog();
        ToastUtil.show(this, error == null ? "服务器异常，请稍后重试！" : error);
    }

    @Override
    public void responseHeader(int what, String error) {

    }

    @Override
    public void responseCancel(int what) {

    }


    /**
     * 对话框操作
     */
    public void showLoadingDialogProgress(String message) {
        // This also needs loadingDialog, which exists only after setContentView. The dialog is
        // shown on the UI thread, so callers can be on a worker thread.
        if (!isFinishing() && loadingDialog != null)
            runOnUiThread(new ShowMessageTask(this, message));
    }

    public void dismissLoadingDialog() {
        // Skipped while the activity is finishing; otherwise a CancelMessageTask is posted to the
        // UI thread.
        if (!isFinishing())
            runOnUiThread(new CancelMessageTask(this));
    }

    public void showObuLoadingDialogProgress(String message) {
        if (!isFinishing() && obuLoadingDialog != null)
            runOnUiThread(new ShowDialogMessageTask(this, message));
    }

    public void dismissObuLoadingDialog() {
        if (!isFinishing())
            runOnUiThread(new CancelDialogTask(this));
    }

    public void dismissTipDialog() {
        if (!isFinishing())
            runOnUiThread(new DismissConfirmTask(this));
    }

    public void showUncancleTipDialog(String title, String message, View.OnClickListener lis) {
        if (!isFinishing())
            runOnUiThread(new ShowUncancelableTipRunnable(this, title, message, lis));
    }

    public void showUncancleTipDialog(String title, String message, String message2,
                                      View.OnClickListener lis, View.OnClickListener lis2) {
        // Note the order of the arguments passed to ConfirmDialogTask: message2 comes before
        // message, and lis2 before lis.
        if (!isFinishing())
            runOnUiThread(new ConfirmDialogTask(this, title, message2, message, lis2, lis));
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics agent records each screen session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The dialogs are dismissed before super.onDestroy so none of them stays attached to the
        // closing window.
        if (loadingDialog != null) loadingDialog.dismiss();
        if (obuLoadingDialog != null) obuLoadingDialog.dismiss();
        if (tipDialog != null) tipDialog.dismiss();
        super.onDestroy();
    }


    /**
     * Activity跳转
     */

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(BaseSubActivity.this, cls);
        // With a null bundle the activity is simply started without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 既跳转又需要返回值
     */
    public void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(BaseSubActivity.this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {
        openActivityForResult(cls, null, requestCode);
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * 返回主界面
     */
    public void returnIndex(Context context) {
        // Does nothing if context is not an Activity. Otherwise CLEAR_TOP brings MainActivity
        // forward and removes any activities above it if it is already in the task; the given
        // activity is then finished.
        if (context instanceof Activity) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(context, MainActivity.class);
            context.startActivity(intent);
            ((Activity) context).finish();
        }
    }
}
