/*
 * Runs a card recharge screen in steps, each shown as a fragment swapped into one container: an
 * optional first-run guide, a connect-and-read-card step over Bluetooth or NFC, an amount step and
 * a result step. Fragments report back through the listener callbacks, which move between steps
 * with showFragment and refill resultBundle, the arguments given to each new fragment. A
 * RechargePresenter observes connection state from two ViewModels and calls back through the
 * RechargeView methods to show wait, error and retry dialogs. stepIndex records the visible step,
 * so onResume restarts the scan check only on the first step.
 */
package com.privevia.gtkairrecharge.activity.card.cardrecharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.privevia.bluetothlibrary.BluetoothConnectFragment;
import com.privevia.bluetothlibrary.callback.BluetoothCheckCallback;
import com.privevia.bluetothlibrary.callback.ErrorSatus;
import com.privevia.bluetothlibrary.operation.BluetoothOperationViewModel;
import com.privevia.bluetothlibrary.operation.NfcOperationViewModel;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.card.CardExtendActivity;
import com.privevia.gtkairrecharge.activity.card.WriteCardFixActivity;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.fragment.cardrecharge.view.CardRechargeGuideFragment;
import com.privevia.gtkairrecharge.fragment.cardrecharge.view.CardRechargeSelectMoneyFragment;
import com.privevia.gtkairrecharge.fragment.cardrecharge.view.CardRechargeSuccessFragment;
import com.privevia.gtkairrecharge.manager.CertManager;
import com.privevia.gtkairrecharge.mvp.cardrecharge.presenter.SelectMoneyPresenter;
import com.privevia.gtkairrecharge.mvp.cardrecharge.presenter.SuccessPresenter;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.log.LogUtil;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

public class CardRechargeActivity extends BaseActivity implements BluetoothConnectFragment.OnConnectListener, CardRechargeSelectMoneyFragment.OnFragmentInteractionListener, CardRechargeSuccessFragment.OnRechargeStepListener, RechargeView, CardRechargeGuideFragment.OnFragmentInteractionListener {
    @BindView(R.id.common_toolbar)
    Toolbar commonToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_step_hint)
    ImageView ivStepHint;
    @BindView(R.id.tv_card_read)
    TextView tvCardRead;
    @BindView(R.id.tv_card_recharge_success)
    TextView tvCardRechargeSuccess;
    @BindView(R.id.tv_card_recharge_write)
    TextView tvCardRechargeWrite;
    @BindView(R.id.fl_guide)
    FrameLayout flGuide;
    @BindView(R.id.rl_mian_layout)
    RelativeLayout rlMainLayout;
    @BindView(R.id.abl_layout)
    AppBarLayout ablLayout;
    private CardRechargeSelectMoneyFragment selectMoneyFragment;
    private CardRechargeSuccessFragment successFragment;
    private CardRechargeGuideFragment guideFragment;
    private RechargePresenter presenter;
    private BluetoothConnectFragment bluetoothOperation;
    private BluetoothOperationViewModel bluetoothViewModel;
    private NfcOperationViewModel nfcViewModel;
    /**
     * Holds the arguments for whichever fragment showFragment creates next. Callbacks clear and
     * refill it before a step change, so it carries only the latest step's data, plus code_way
     * where that is set.
     */
    private Bundle resultBundle;
    /**
     * Holds the last index passed to showFragment, or 1 after the guide closes. onResume re-runs
     * the scan check only when it is 1.
     */
    private int stepIndex = 1;
    /**
     * Gates bindTitleViews. A failed scan condition check sets it false; onCreate, onResume on
     * step 1 and a successful check set it back to true.
     */
    private boolean scanAllowed = true;
    /**
     * Changed only in onPageAction step 2, from the connect fragment, and written into
     * resultBundle by switchStep action 2.
     */
    private int codeWay = 1; // 1:蓝牙, 2:NFC
    /**
     * True from switchStep action 2 until showFragment 2 or 3 clears it. It selects which image
     * and colours updateStepHint shows for step 1.
     */
    private boolean hasCardData = false;

    /**
     * 是否展示引导页
     */
    private void showGuideIfNeeded(Intent intent) {
        // The preference defaults to true, so the guide shows on the first run. It is written
        // false before the guide appears, so the guide shows only once even if it is left early.
        if (PreferenceUtil.getBoolean("show_card_recharge_guide", true)) {
            // 本地首次开启页面，需要显示引导页
            PreferenceUtil.putBoolean("show_card_recharge_guide", false);
            ablLayout.setVisibility(View.GONE);
            rlMainLayout.setVisibility(View.GONE);
            flGuide.setVisibility(View.VISIBLE);
            // The guide hides the toolbar and main layout and goes full screen; onGuideStep action
            // 2 reverses each of these.
            setFullScreen(true);
            showFragment(4);
        }
    }

    /**
     * Flips only the FLAG_FULLSCREEN bit and leaves the window's other flags as they are. The
     * attributes are set again so that the change takes effect.
     */
    private void setFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
        }
    }

    // 切换充值步骤页面
    private void showFragment(int index) {
        // Steps 1 to 3 replace fl_content_main and null the other step fragments. Checks of
        // bluetoothOperation against null therefore act only while the connect step is current.
        // Step 4 goes into fl_guide and leaves those references alone. Any other index still sets
        // stepIndex and commits an empty transaction.
        stepIndex = index;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (index) {
            case 1:
                guideFragment = null;
                selectMoneyFragment = null;
                successFragment = null;
                // After switchStep action 2, resultBundle holds code_way and the returned data
                // under "bundle", so the new connect fragment starts with them.
                bluetoothOperation = BluetoothConnectFragment.newInstance(resultBundle);
                transaction.replace(R.id.fl_content_main, bluetoothOperation);
                break;
            case 2:
                hasCardData = false;
                bluetoothOperation = null;
                successFragment = null;
                selectMoneyFragment = CardRechargeSelectMoneyFragment.newInstance(resultBundle);
                // The activity keeps no reference to this presenter; only the fragment is handed
                // to it.
                new SelectMoneyPresenter(context, selectMoneyFragment);
                transaction.replace(R.id.fl_content_main, selectMoneyFragment);
                break;
            case 3:
                hasCardData = false;
                bluetoothOperation = null;
                selectMoneyFragment = null;
                successFragment = CardRechargeSuccessFragment.newInstance(resultBundle);
                new SuccessPresenter(successFragment);
                transaction.replace(R.id.fl_content_main, successFragment);
                break;
            case 4:
                guideFragment = CardRechargeGuideFragment.newInstance(resultBundle);
                transaction.replace(R.id.fl_guide, guideFragment);
                break;
        }
        // The hint is refreshed before commit. updateStepHint has no case for 4, so the guide
        // leaves the hint unchanged.
        updateStepHint(index);
        transaction.commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_recharge);
        // Binding must come before resetDownloadButton, which uses the bound toolbar and title
        // views.
        ButterKnife.bind(this);
        resetDownloadButton();
        hideTitleBar();
        resultBundle = new Bundle();
        // code_way is seeded from the stored x4 flag, which saveX4Flag writes: the default true
        // gives 1, false gives 2.
        if (PreferenceUtil.getBoolean("x4", true)) {
            resultBundle.putInt("code_way", 1);
        } else {
            resultBundle.putInt("code_way", 2);
        }

        bluetoothViewModel = ViewModelProviders.of(this).get(BluetoothOperationViewModel.class);
        nfcViewModel = ViewModelProviders.of(this).get(NfcOperationViewModel.class);

        // The presenter must exist before the observers are registered, because each method
        // reference binds to it when evaluated and would throw on null.
        presenter = new CardRechargePresenter(context, this);
        // 观察蓝牙/NFC连接状态
        bluetoothViewModel.getConnectionState().observe(this, presenter::onBluetoothStateChanged);
        nfcViewModel.getNfcConnectionState().observe(this, presenter::onNfcStateChanged);

        // switchStep action 2 later calls this again with (true, true).
        presenter.setRechargeFlags(true, false);

        scanAllowed = true;
        // If the guide shows, showFragment(4) sets stepIndex to 4, so onResume skips the scan
        // check; it then starts only when the guide reports action 2. If the guide does not show,
        // stepIndex stays 1 and onResume starts the check.
        showGuideIfNeeded(getIntent());
    }

    private void bindTitleViews() {
        // Runs the ViewModel's scan condition check. On success it enters step 1 at once when a
        // certificate is already downloaded; otherwise it first shows a dialog whose one button
        // finishes the activity and whose other continues to step 1. On failure it only logs and
        // clears scanAllowed.
        if (scanAllowed) {
            LogUtil.i("CardRechargeActivity", "showFragmentOne");
            bluetoothViewModel.checkScanConditionContext(new BluetoothCheckCallback() {
                @Override
                public void onFailure(ErrorSatus error) {
                    LogUtil.d("CardRechargeActivity", "error:" + error.toString());
                    scanAllowed = false;
                }

                @Override
                public void onSuccess(String result) {
                    LogUtil.d("CardRechargeActivity", "result:" + result);
                    scanAllowed = true;
                    if (CertManager.getInstance().isCertDownloaded()) {
                        showFragment(1);
                    } else {
                        showCertDownloadDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissCertDialog();
                                finish();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissCertDialog();
                                showFragment(1);
                            }
                        });
                    }
                }

            }, context);
        }
    }

    @Override
    public void switchStep(int action, Bundle resultData) {
        // Action 1 only moves the hint to step 2. Action 2 stores the data with the current
        // codeWay, marks card data present, passes the data to the presenter and returns to step
        // 1. That step's hint then shows the second image, because hasCardData is still true.
        if (action == 1) {
            updateStepHint(2);
        } else if (action == 2) {
            // With null data the previous resultBundle is kept, and the new connect fragment
            // receives it unchanged.
            if (resultData != null) {
                resultBundle.clear();
                resultBundle.putInt("code_way", codeWay);
                resultBundle.putBundle("bundle", resultData);
            }
            presenter.setRechargeFlags(true, true);
            hasCardData = true;
            presenter.setRechargeData(resultData);
            showFragment(1);
            presenter.setCodeWay(codeWay);
        }
    }

    @Override
    public void onGuideStep(int action, Bundle resultData) {
        // Action 2 closes the guide: it restores the toolbar, the main layout and the normal
        // window, sets stepIndex to 1 and starts the scan check. The guide fragment stays in
        // fl_guide, only hidden.
        if (action == 1) {
            setFullScreen(true);
        } else if (action == 2) {
            ablLayout.setVisibility(View.VISIBLE);
            rlMainLayout.setVisibility(View.VISIBLE);
            flGuide.setVisibility(View.GONE);
            setFullScreen(false);
            stepIndex = 1;
            bindTitleViews();
        }
    }

    @Override
    public void onReadCardStep(int step, Bundle resultData) {
        if (step == 1) {
            updateStepHint(1);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        showGuideIfNeeded(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // presenter.start here is paired with presenter.stop in onStop.
        presenter.start();
        if (stepIndex == 1) {
            scanAllowed = true;
            bindTitleViews();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 is handled as a payment result; other codes reach only the
        // superclass.
        if (requestCode == 10) {
            handlePayResult(data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtil.i("CardRechargeActivity", "onBackPressed");
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    /**
     * 设置标题栏及状态栏样式
     */
    public void resetDownloadButton() {
        commonToolbar.setNavigationIcon(R.drawable.system_ico_return);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        commonToolbar.setBackgroundColor(getResources().getColor(R.color.color_3C93FF));
        StatusBarCompat.setStatusBarColor(CardRechargeActivity.this, getResources().getColor(R.color.color_3C93FF));
        tvTitle.setText("有卡充值");
        // The toolbar's back arrow goes through onBackPressed, the same path as the system back
        // key.
        commonToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    public void dismissTip() {
        TipDialog.dismiss();
    }

    @Override
    public void onConnectionChanged(int connectType, String bluetoothName, boolean isConnect, String connectUUID) {
        // Type 1 passes the device name and UUID to the connect fragment. Type 2 disconnects
        // through the ViewModel before reporting the failure. Both are ignored when the connect
        // step is not showing, because bluetoothOperation is then null. Other types are ignored.
        switch (connectType) {
            case 1:
                if (bluetoothOperation != null) {
                    bluetoothOperation.onDeviceConnected(bluetoothName, false, connectUUID);
                }
                break;
            case 2:
                if (bluetoothOperation != null) {
                    //取消蓝牙连接
                    bluetoothViewModel.disconnectBluetoothDevice();
                    //蓝牙连接失败
                    bluetoothOperation.onConnectFailed();
                }
                break;
        }
    }

    @Override
    public void setPresenter(RechargePresenter presenter) {
    }

    /**
     * @param step
     * @param resultData 传递回主页面，对fragment和dialog的操作情况。
     */
    @Override
    public void onPageAction(int step, Bundle resultData) {
        // Steps 1 and 2 replace resultBundle with only the given data, so code_way is dropped, and
        // then open the result step or the amount step. Step 3 hands the data to
        // WriteCardFixActivity and closes this screen. Each path first unregisters the NFC
        // receiver when the connect fragment is in code way 2.
        if (step == 1) {
            resultBundle.clear();
            resultBundle.putBundle("bundle", resultData);

            if (bluetoothOperation != null && bluetoothOperation.getCodeWay() == 2) {
                nfcViewModel.unregisterReciver();
            }
            showFragment(3);
        } else if (step == 2) {
            resultBundle.clear();
            resultBundle.putBundle("bundle", resultData);

            if (bluetoothOperation != null && bluetoothOperation.getCodeWay() == 2) {
                nfcViewModel.unregisterReciver();
            }
            if (bluetoothOperation != null) {
                // codeWay is read here, before showFragment(2) nulls bluetoothOperation, so that
                // switchStep can put it back into resultBundle later.
                codeWay = bluetoothOperation.getCodeWay();
            }
            showFragment(2);

        } else if (step == 3) {
            if (bluetoothOperation != null && bluetoothOperation.getCodeWay() == 2) {
                nfcViewModel.unregisterReciver();
            }
            Intent intent = new Intent(CardRechargeActivity.this, WriteCardFixActivity.class);
            intent.putExtras(resultData);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void showRetryDialog() {
        // Shows the same two-button certificate dialog as bindTitleViews: one choice finishes the
        // activity, the other reopens step 1.
        showCertDownloadDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCertDialog();
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCertDialog();
                showFragment(1);
            }
        });
    }

    @Override
    public void saveX4Flag(boolean isX4) {
        // onCreate reads this flag on the next creation to choose code_way.
        PreferenceUtil.putBoolean("x4", isX4);
    }

    @Override
    public void onRechargeStep(int step, Bundle resultData) {
        if (step == 1) {
            updateStepHint(3);
        } else if (step == 2) {
            finish();
        }
    }

    /**
     * 更新底部充值步骤提示
     */
    private void updateStepHint(int step) {
        // Each case sets one of three guide images and colours the three step labels with two
        // colours. Step 1 with card data already present looks the same as step 2. Other values
        // change nothing.
        switch (step) {
            case 1: // 读卡
                if (hasCardData) {
                    ivStepHint.setImageResource(R.drawable.recharge_img_guide_2);
                    tvCardRead.setTextColor(getResources().getColor(R.color.color_D5F2FB));
                    tvCardRechargeWrite.setTextColor(getResources().getColor(R.color.color_D5F2FB));
                    tvCardRechargeSuccess.setTextColor(getResources().getColor(R.color.color_6DC7F4));
                } else {
                    ivStepHint.setImageResource(R.drawable.recharge_img_guide_1);
                    tvCardRead.setTextColor(getResources().getColor(R.color.color_D5F2FB));
                    tvCardRechargeWrite.setTextColor(getResources().getColor(R.color.color_6DC7F4));
                    tvCardRechargeSuccess.setTextColor(getResources().getColor(R.color.color_6DC7F4));
                }
                break;
            case 2: // 充值中
                ivStepHint.setImageResource(R.drawable.recharge_img_guide_2);
                tvCardRead.setTextColor(getResources().getColor(R.color.color_D5F2FB));
                tvCardRechargeWrite.setTextColor(getResources().getColor(R.color.color_D5F2FB));
                tvCardRechargeSuccess.setTextColor(getResources().getColor(R.color.color_6DC7F4));
                break;
            case 3: // 充值完成
                ivStepHint.setImageResource(R.drawable.recharge_img_guide_3);
                tvCardRead.setTextColor(getResources().getColor(R.color.color_D5F2FB));
                tvCardRechargeWrite.setTextColor(getResources().getColor(R.color.color_D5F2FB));
                tvCardRechargeSuccess.setTextColor(getResources().getColor(R.color.color_D5F2FB));
                break;
        }
    }


    @Override
    public void showWaitDialog() {
        // context is cast to AppCompatActivity here and in showErrorDialog, so it must refer to
        // such an activity.
        WaitDialog.show((AppCompatActivity) context, "正在读卡圈存请勿移动卡片");
    }

    @Override
    public void showErrorDialog(String type, String msg) {
        // Type "1" shows an error tip that closes after 3 × 1000 = 3000 ms. Type "2" asks whether
        // to retry the upload and forwards the choice to the presenter. Type "3" offers to open
        // CardExtendActivity, and either button finishes this screen. Any other type shows
        // nothing.
        if ("1".equals(type)) {
            TipDialog.show((AppCompatActivity) context, msg, TipDialog.TYPE.ERROR).setTipTime(3 * 1000);
        } else if ("2".equals(type)) {
            MessageDialog.show((AppCompatActivity) context, "圈存结果上传失败", "是否重试？", "重试", "取消")
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            presenter.retryUpload();
                            return false;
                        }
                    })
                    .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            presenter.cancelUpload();
                            return false;
                        }
                    });
        } else if ("3".equals(type)) {
            MessageDialog.show((AppCompatActivity) context, msg, "是否进入卡延期界面？", "确定", "取消")
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            Intent intent = new Intent(CardRechargeActivity.this, CardExtendActivity.class);
                            startActivity(intent);
                            CardRechargeActivity.this.finish();
                            return false;
                        }
                    }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    CardRechargeActivity.this.finish();
                    return false;
                }
            });
        }
    }

    /**
     * 银联支付结果处理
     */
    public void handlePayResult(Intent data) {
        // A missing result intent counts as failure. Otherwise pay_result is compared, ignoring
        // case, with success, fail and cancel, and the matching broadcast is sent; any other value
        // sends nothing.
        if (data == null) {
            // 支付失败
            Intent mIntent = new Intent("uppay.broadcast.fail.action");
            sendBroadcast(mIntent);
            return;
        }
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            // 支付成功
            Intent mIntent = new Intent("uppay.broadcast.success.action");
            sendBroadcast(mIntent);
        } else if (str.equalsIgnoreCase("fail")) {
            // 支付失败
            Intent mIntent = new Intent("uppay.broadcast.fail.action");
            sendBroadcast(mIntent);
        } else if (str.equalsIgnoreCase("cancel")) {
            // 用户取消
            Intent mIntent = new Intent("uppay.broadcast.cancel.action");
            sendBroadcast(mIntent);
        }
    }
}
