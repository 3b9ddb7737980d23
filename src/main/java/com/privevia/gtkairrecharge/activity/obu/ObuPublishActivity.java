/*
 * Walks the user through issuing an OBU in three steps. First the user captures six vehicle and
 * license photos, four of them required. Once the Bluetooth device is ready, the photos are
 * uploaded to fetch vehicle and card data. Confirming the issue then leads to SMS code entry, and
 * the typed code completes the issue. flowStep records which view is showing (1 photos, 2 vehicle
 * info, 3 code entry), and the title back button and onBackPressed both step back through it.
 * Device-bound actions store pendingAction and call startCardReader, and onDeviceReady dispatches
 * on that value, while the upload, confirm and issue callbacks end in handleIssueError on failure.
 */
package com.privevia.gtkairrecharge.activity.obu;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.base.BaseCardReaderActivity;
import com.privevia.gtkairrecharge.constant.AppConstant;
import com.privevia.gtkairrecharge.util.DialogUtil;
import com.privevia.gtkairrecharge.util.FileUtil;
import com.privevia.gtkairrecharge.util.ImageUtil;
import com.privevia.gtkairrecharge.util.PopupUtil;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.view.LoadingDialog;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.listener.BusinessCallBack;
import com.privevia.rechargesdk.manager.BtDeviceManager;
import com.privevia.rechargesdk.manager.ObuOperationHelper;
import com.privevia.rechargesdk.model.CardInfo;
import com.privevia.rechargesdk.model.HRBusinessResultModel;
import com.privevia.rechargesdk.model.ObuIssueInstitutions;
import com.privevia.rechargesdk.model.ObuRespIssue;
import com.privevia.rechargesdk.model.PicList;
import com.privevia.rechargesdk.model.VechileInfo;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseCardReaderActivity, whose inherited btReady flag, startCardReader and onDeviceReady
 * callback this class uses to gate each device-bound step.
 */
public class ObuPublishActivity extends BaseCardReaderActivity {

    /**
     * Each of the six photo slots has a placeholder LinearLayout shown while empty, a
     * RelativeLayout holding the preview shown once set, and an ImageView. setPhotoView and
     * deleteImage toggle that pair for one slot at a time.
     */
    @BindView(R.id.ll_car_photo1)
    LinearLayout mLlCarPhoto1;
    @BindView(R.id.ll_car_photo2)
    LinearLayout mLlCarPhoto2;
    @BindView(R.id.ll_car_license_main1)
    LinearLayout mLlCarLicenseMain1;
    @BindView(R.id.ll_car_license_main2)
    LinearLayout mLlCarLicenseMain2;
    @BindView(R.id.ll_car_license_vice1)
    LinearLayout mLlCarLicenseVice1;
    @BindView(R.id.ll_car_license_vice2)
    LinearLayout mLlCarLicenseVice2;
    @BindView(R.id.ll_top_photo_info)
    LinearLayout mLlTopPhotoInfo;
    @BindView(R.id.iv_car_frontage)
    ImageView mIvCarFrontage;
    @BindView(R.id.rl_car_frontage)
    RelativeLayout mRlCarFrontage;
    @BindView(R.id.iv_car_bg)
    ImageView mIvCarBg;
    @BindView(R.id.rl_car_bg)
    RelativeLayout mRlCarBg;
    @BindView(R.id.iv_license_main_frontage)
    ImageView mIvLicenseMainFrontage;
    @BindView(R.id.rl_license_main_frontage)
    RelativeLayout mRlLicenseMainFrontage;
    @BindView(R.id.iv_license_main_bg)
    ImageView mIvLicenseMainBg;
    @BindView(R.id.rl_license_main_bg)
    RelativeLayout mRlLicenseMainBg;
    @BindView(R.id.iv_license_vice_frontage)
    ImageView mIvLicenseViceFrontage;
    @BindView(R.id.rl_license_vice_frontage)
    RelativeLayout mRlLicenseViceFrontage;
    @BindView(R.id.iv_license_vice_bg)
    ImageView mIvLicenseViceBg;
    @BindView(R.id.rl_license_vice_bg)
    RelativeLayout mRlLicenseViceBg;
    @BindView(R.id.tv_car_frontage)
    TextView mTvCarFrontage;
    @BindView(R.id.tv_car_bg)
    TextView mTvCarBg;
    @BindView(R.id.tv_license_main_frontage)
    TextView mTvLicenseMainFrontage;
    @BindView(R.id.tv_license_main_bg)
    TextView mTvLicenseMainBg;
    @BindView(R.id.tv_license_vice_frontage)
    TextView mTvLicenseViceFrontage;
    @BindView(R.id.tv_license_vice_bg)
    TextView mTvLicenseViceBg;
    @BindView(R.id.btn_connect_obu)
    Button mBtnConnectObu;
    @BindView(R.id.scroll_obu_car_info)
    ScrollView mCarInfoScrollView;
    @BindView(R.id.scroll_obu_connect_obu)
    ScrollView mConnectObuScrollView;
    @BindView(R.id.btn_verification)
    Button mVerification;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    @BindView(R.id.ll_obu_check_code)
    LinearLayout mLlObuCheckCode;
    @BindView(R.id.et_check_code)
    EditText mEtCheckCode;
    @BindView(R.id.ll_obu_verification_success)
    LinearLayout mLlObuVerificationSuccess;
    @BindView(R.id.iv_select)
    ImageView mIvSelect;
    @BindView(R.id.tv_obu_plate_num)
    TextView mTvObuPlateNum;
    @BindView(R.id.tv_obu_plate_color)
    TextView mTvObuPlateColor;
    @BindView(R.id.tv_obu_car_type)
    TextView mTvObuCarType;
    @BindView(R.id.tv_obu_plate_user_type)
    TextView mTvObuPlateUserType;
    @BindView(R.id.tv_obu_car_length)
    TextView mTvObuCarLength;
    @BindView(R.id.tv_obu_car_wide)
    TextView mTvObuCarWide;
    @BindView(R.id.tv_obu_car_high)
    TextView mTvObuCarHigh;
    @BindView(R.id.tv_obu_wheel_no)
    TextView mTvObuWheelNo;
    @BindView(R.id.tv_obu_axle_no)
    TextView mTvObuAxleNo;
    @BindView(R.id.tv_obu_wheelbase)
    TextView mTvObuWheelbase;
    @BindView(R.id.tv_obu_seat_no)
    TextView mTvObuSeatNo;
    @BindView(R.id.tv_obu_car_des)
    TextView mTvObuCarDes;
    @BindView(R.id.tv_obu_engine_num)
    TextView mTvObuEngineNum;
    @BindView(R.id.tv_obu_axle_group)
    TextView mTvObuAxleGroup;
    @BindView(R.id.tv_bind_phone)
    TextView mTvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;

    /**
     * Two minutes: 1000 * 60 * 2 = 120000 ms, the lockout on the get-code button after a code is
     * requested.
     */
    private long countDownTotalMillis = 1000 * 60 * 2;
    /**
     * One tick per second, so onTick can show whole seconds remaining.
     */
    private long countDownIntervalMillis = 1000;
    /** 拍照临时文件 */
    private File tempPhotoFile;
    /** 当前选择照片的类型（101-106） */
    private int photoType = 101;
    /** 各照片是否已设置 */
    private boolean[] photoSelected = new boolean[]{false, false, false, false, false, false};
    /** 图片本地路径 */
    private String[] photoPaths = new String[6];
    /**
     * Paths handed to uploadPictures. connectObu rebuilds this as a compact array of only the
     * selected photos, so its length ranges from 4 to 6.
     */
    private String[] uploadPaths = new String[6];
    /**
     * Which step onDeviceReady runs after the device connects: 1 uploads photos, 2 confirms the
     * issue, 3 issues the OBU. onResume resets it to 1.
     */
    private int pendingAction = 1;

    /**
     * Set to this activity in onCreate and used as the Context for dialogs and toasts, and for the
     * Activity cast in PopupUtil.setBackgroundAlpha.
     */
    private Context context4;
    /**
     * True between onResume and onPause. The upload, confirm and issue callbacks return early
     * while it is false, so they do not update views of a paused screen.
     */
    private boolean isActive = false;
    /**
     * Visible step: 1 photo capture, 2 vehicle info, 3 SMS code entry. Back handling moves it down
     * one step at a time.
     */
    private int flowStep = 1;
    /**
     * Replaced on each showLoading call, so later dismiss calls target the most recently created
     * dialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * Filled by fillVehicleInfo. onConnectTimeout reads its link mobile, so confirming requires a
     * successful upload first.
     */
    private CardInfo cardInfo;
    private Dialog guideDialog;

    /**
     * Counts down the get-code lockout. It is started by showObuDialog and after a successful
     * confirm, and onDestroy sets it to null.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(countDownTotalMillis, countDownIntervalMillis) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds, e.g. 45300 ms left shows 45S. The button is
            // disabled again on every tick.
            mBtnGetCode.setText(millisUntilFinished / 1000 + "S");
            mBtnGetCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // After the full two minutes pass, this restores the button text and enables it.
            resetVerificationButton();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obu_publish);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        context4 = ObuPublishActivity.this;
        flowStep = 1;//等于1：为连接OBU初始界面
        showGpsDialog();     //设置标题栏
        // Writes the x4 preference as true. connectObu writes it again before starting the reader.
        PreferenceUtil.putBoolean("x4", true);
        // Shows the guide dialog on every creation. Outside touches do not cancel it, so one of
        // its two buttons must be chosen.
        initDialog();
    }

    /**
     * 初始化弹出框
     */
    private void initDialog() {
        guideDialog = new Dialog(context4, R.style.loading_dialog);
        guideDialog.setCanceledOnTouchOutside(false);
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context4).inflate(R.layout.dialog_obu_publish_guide, null);
        guideDialog.setContentView(view, l);
        DialogUtil.showDialog(guideDialog);
        // Cancel closes the whole screen, not just the dialog.
        view.findViewById(R.id.btn_publish_guide_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog(guideDialog);
                finish();
            }
        });
        view.findViewById(R.id.btn_publish_guide_activate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide screen opens only while is_first_publish_guide reads true, and unset
                // counts as true. This class only reads that key.
                if (PreferenceUtil.getBoolean("is_first_publish_guide", true)) {
                    Intent intent = new Intent(context4, ObuGuideActivity.class);
                    intent.putExtra("extra_guide_key", "extra_publish");
                    startActivity(intent);
                }
                DialogUtil.dismissDialog(guideDialog);
            }
        });
    }

    /**
     * 设置标题栏
     */
    private void showGpsDialog() {
        // Configures the title bar: the title, a right-hand link to photo examples, and back
        // handling driven by flowStep.
        setTitleText(getString(R.string.title_activity_obu_publish));
        setRightText(getString(R.string.title_activity_obu_photo_example));
        setRightTextDrawable(R.drawable.oburegister_icon_example);
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step 1 leaves the screen. Steps 2 and 3 step back one view without leaving, e.g.
                // from code entry (3) back to vehicle info (2). Unlike onBackPressed, stepping to
                // 1 here does not restore the right-hand text.
                if (flowStep == 1) {
                    finish();
                } else if (flowStep == 2) {
                    flowStep = 1;
                    mConnectObuScrollView.setVisibility(View.VISIBLE);
                    mCarInfoScrollView.setVisibility(View.GONE);
                    mLlObuCheckCode.setVisibility(View.GONE);
                    mLlObuVerificationSuccess.setVisibility(View.GONE);
                } else if (flowStep == 3) {
                    flowStep = 2;
                    mCarInfoScrollView.setVisibility(View.VISIBLE);
                    mConnectObuScrollView.setVisibility(View.GONE);
                    mLlObuCheckCode.setVisibility(View.GONE);
                    mLlObuVerificationSuccess.setVisibility(View.GONE);
                }
            }
        });
        setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ObuPublishActivity.this, ObuPhotoExampleActivity.class);
                intent.putExtra("page", 1);
                startActivity(intent);
            }
        });
    }


    /**
     * 显示选择照片弹窗
     */
    private void checkBluetoothEnabled() {
        // Shows a bottom popup anchored to the connect button with take-photo and cancel rows. The
        // gallery row is set to GONE, so only the camera path is visible.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popwin_select_photo, null);
        TextView tvTakePhoto = (TextView) linearLayout.findViewById(R.id.tv_take_photo);
        TextView tvSelectGallery = (TextView) linearLayout.findViewById(R.id.tv_select_gallery);
        TextView tvCancelSelect = (TextView) linearLayout.findViewById(R.id.tv_cancel_select);
        tvSelectGallery.setVisibility(View.GONE);
        final PopupWindow popupWindow = PopupUtil.createPopupWindow(this, linearLayout);
        PopupUtil.showAtLocation(popupWindow, mBtnConnectObu, Gravity.BOTTOM, 0, 0);
        if (context4 != null) {
            // Dims the window to half alpha while the popup is up. The dismiss listener below
            // restores 1.0 whichever row closed it.
            PopupUtil.setBackgroundAlpha((Activity) context4, 0.5f);
        }
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                takePhoto();
            }
        });
        tvSelectGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                pickImageFromGallery();
            }
        });
        tvCancelSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (context4 != null) {
                    PopupUtil.setBackgroundAlpha((Activity) context4, 1.0f);
                }
            }
        });
    }

    /**
     * 获取短信验证码
     */
    private void showObuDialog() {
        // Starts the two-minute lockout before the request, so the button is disabled while the
        // call is pending.
        countDownTimer.start();
        // Requests the code through confirmIssue, the same call onConnectTimeout makes to enter
        // step 3.
        ObuOperationHelper.INSTANCE.confirmIssue(new BusinessCallBack<String>() {
            @Override
            public void callBack(HRBusinessResultModel<String> result) {
                // Dismisses whichever dialog showLoading last created, because no new loading
                // dialog is shown here.
                loadingDialog.dismiss();
                if (result.getCode() == 0) {
                    ToastUtil.showToast(context4, "请求验证码成功");
                } else {
                    if (countDownTimer != null) {
                        // Calling onFinish directly runs resetVerificationButton, which cancels
                        // the timer and re-enables the button at once instead of waiting out two
                        // minutes.
                        countDownTimer.onFinish();
                    }
                    ToastUtil.showToast(context4, result.getMessage());
                }
            }
        });
    }


    /**
     * 重置验证按钮的显示状态
     */
    private void resetVerificationButton() {
        // Cancelling first stops further ticks from overwriting the label set below.
        countDownTimer.cancel();
        mBtnGetCode.setText("获取验证码");
        mBtnGetCode.setEnabled(true);
    }

    /**
     * 从相册选择图片
     */
    private void pickImageFromGallery() {
        // Launches the system image picker with request code 1.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // From API 23 on, the camera needs a runtime grant. Request code 4 is answered in
        // onRequestPermissionsResult, which repeats the capture launch below.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 4);
            } else {
                Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The output file is set only when external storage is mounted. The name carries
                // photoType, e.g. 103 gives obu_publish_temp_photo103.jpg under JXNewRecharge, so
                // each slot has its own capture file.
                if (initCardReader()) {
                    File JXNewRecharge = new File(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                    FileUtil.createDirectory(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                    tempPhotoFile = new File(JXNewRecharge, "obu_publish_temp_photo" + photoType + ".jpg");
                    takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
                }
                // Request code 3 routes the camera result to the crop step in onActivityResult.
                startActivityForResult(takePhotoIntent, 3);
            }
        } else {
            // Below API 23 the camera permission is granted at install, so capture starts
            // directly.
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (initCardReader()) {
                File JXNewRecharge = new File(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                FileUtil.createDirectory(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                tempPhotoFile = new File(JXNewRecharge, "obu_publish_temp_photo" + photoType + ".jpg");
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
            }
            startActivityForResult(takePhotoIntent, 3);
        }
    }

    /**
     * 上传图片
     */
    private void uploadPictures() {
        // Runs when the device is ready with pendingAction 1. Before the call the helper gets
        // setIncrease(true), instruction code 102 and an access_token read from the x5 preference.
        showLoading("上传图片中");
        ObuOperationHelper.INSTANCE.setIncrease(true);
        ObuOperationHelper.INSTANCE.setupInstructionCode("102");
        Map<String, String> map = new HashMap<>();
        String x5 = PreferenceUtil.getString("x5", "");
        map.put("access_token", x5);
        ObuOperationHelper.INSTANCE.setSpecialParameter(map);
        // Built from the compact uploadPaths. A null result is reported as a wrong picture count,
        // and the loading dialog is closed.
        PicList picList = ImageUtil.buildPicList(uploadPaths, "1");
        if (picList != null) {
            ObuOperationHelper.INSTANCE.getTwoIssueObuCardInfo(context4, picList, new BusinessCallBack<ObuRespIssue>() {
                @Override
                public void callBack(HRBusinessResultModel<ObuRespIssue> result) {
                    // Results that arrive after onPause are dropped here, before any view is
                    // touched.
                    if (!isActive) return;
                    loadingDialog.dismiss();
                    if (result.getCode() == 0) {
                        // On success the screen moves to step 2: the vehicle fields are filled,
                        // the example link is hidden and only the vehicle-info view is shown.
                        flowStep = 2;
                        fillVehicleInfo(result.getData());
                        hideRightText();
                        mCarInfoScrollView.setVisibility(View.VISIBLE);
                        mConnectObuScrollView.setVisibility(View.GONE);
                        mLlObuCheckCode.setVisibility(View.GONE);
                        mLlObuVerificationSuccess.setVisibility(View.GONE);
                    } else {
                        handleIssueError(result.getCode(), result.getMessage());
                    }
                }
            });
        } else {
            loadingDialog.dismiss();
            ToastUtil.showMessage(context4, "图片张数错误！");
        }
    }

    /**
     * Creates a new LoadingDialog on each call and stores it in loadingDialog. Back is consumed,
     * so the dialog cannot be closed by the user while an operation runs.
     */
    private void showLoading(String text) {
        loadingDialog = new LoadingDialog(context4, text);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes Back, and every other key falls through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        loadingDialog.show();
    }

    @OnClick(R.id.btn_get_code)
    public void clickGetCode() {
        showObuDialog();
    }

    @OnClick({R.id.rl_car_frontage, R.id.rl_car_bg, R.id.rl_license_main_frontage, R.id.rl_license_main_bg,
            R.id.rl_license_vice_frontage, R.id.rl_license_vice_bg})
    public void previewImage(View view) {
        // Records the slot's photoType before opening the full-screen preview. Types 101 to 106
        // map to photoPaths indices 0 to 5, i.e. index = type - 101.
        switch (view.getId()) {
            case R.id.rl_car_frontage:
                photoType = 101;
                previewPicture(mIvCarFrontage, photoPaths[0]);
                break;
            case R.id.rl_car_bg:
                photoType = 102;
                previewPicture(mIvCarBg, photoPaths[1]);
                break;
            case R.id.rl_license_main_frontage:
                photoType = 103;
                previewPicture(mIvLicenseMainFrontage, photoPaths[2]);
                break;
            case R.id.rl_license_main_bg:
                photoType = 104;
                previewPicture(mIvLicenseMainBg, photoPaths[3]);
                break;
            case R.id.rl_license_vice_frontage:
                photoType = 105;
                previewPicture(mIvLicenseViceFrontage, photoPaths[4]);
                break;
            case R.id.rl_license_vice_bg:
                photoType = 106;
                previewPicture(mIvLicenseViceBg, photoPaths[5]);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_delete_car_frontage, R.id.iv_delete_car_bg,
            R.id.iv_delete_main_frontage, R.id.iv_delete_main_bg,
            R.id.iv_delete_vice_frontage, R.id.iv_delete_vice_bg})
    public void deleteImage(View view) {
        // Clears one slot: hides its preview, nulls its path and flag, and shows its placeholder
        // again. It uses the same index mapping as setPhotoView.
        switch (view.getId()) {
            case R.id.iv_delete_car_frontage:
                mRlCarFrontage.setVisibility(View.GONE);
                photoPaths[0] = null;
                photoSelected[0] = false;
                mLlCarPhoto1.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_delete_car_bg:
                mRlCarBg.setVisibility(View.GONE);
                photoPaths[1] = null;
                photoSelected[1] = false;
                mLlCarPhoto2.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_delete_main_frontage:
                mRlLicenseMainFrontage.setVisibility(View.GONE);
                photoPaths[2] = null;
                photoSelected[2] = false;
                mLlCarLicenseMain1.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_delete_main_bg:
                mRlLicenseMainBg.setVisibility(View.GONE);
                photoPaths[3] = null;
                photoSelected[3] = false;
                mLlCarLicenseMain2.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_delete_vice_frontage:
                mRlLicenseViceFrontage.setVisibility(View.GONE);
                photoPaths[4] = null;
                photoSelected[4] = false;
                mLlCarLicenseVice1.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_delete_vice_bg:
                mRlLicenseViceBg.setVisibility(View.GONE);
                photoPaths[5] = null;
                photoSelected[5] = false;
                mLlCarLicenseVice2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 检查所需图片并连接OBU
     */
    @OnClick(R.id.btn_connect_obu)
    public void connectObu() {
        // Indices 0 to 3 are required, and any unset one aborts with a toast. Indices 4 and 5 are
        // optional. uploadPaths is then rebuilt compactly, e.g. slots 0 to 3 and 5 set give length
        // 5 with slot 5 at position 4.
        uploadPaths = photoPaths;
        List<String> uploadPictuersList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            if (i < 4) {
                if (photoSelected[i]) {
                    uploadPictuersList.add(uploadPaths[i]);
                } else {
                    ToastUtil.showToast(context4, "请设置需要的图片!");
                    return;
                }
            } else if (i == 4 || i == 5) {
                if (photoSelected[i]) {
                    uploadPictuersList.add(uploadPaths[i]);
                }
            }
        }
        // toArray fills the pre-sized array in list order, so positions follow slot order with the
        // gaps removed.
        uploadPaths = new String[uploadPictuersList.size()];
        uploadPaths = uploadPictuersList.toArray(uploadPaths);
        LogUtil.i("ObuPublishActivity", "size:" + uploadPaths.length);
        // pendingAction 1 tells onDeviceReady to call uploadPictures once startCardReader has
        // connected.
        pendingAction = 1;
        PreferenceUtil.putBoolean("x4", true);
        startCardReader();
        hideChangeButton();
    }

    @OnClick(R.id.btn_verification)
    public void confirmVData() {
        // With the device already connected the confirm runs at once. Otherwise pendingAction 2
        // defers it to onDeviceReady.
        LogUtil.d("test", "isDeviceConnected:" + btReady);
        if (btReady) {
            onConnectTimeout();
        } else {
            pendingAction = 2;
            startCardReader();
            hideChangeButton();
        }
    }

    /**
     * 确认发行信息
     */
    private void onConnectTimeout() {
        // Needs cardInfo from a prior successful upload. On success the screen moves to step 3,
        // shows the bound phone, reveals code entry and starts the lockout timer.
        showLoading("确认信息中");
        ObuOperationHelper.INSTANCE.confirmIssue(new BusinessCallBack<String>() {
            @Override
            public void callBack(HRBusinessResultModel<String> result) {
                if (!isActive) return;
                loadingDialog.dismiss();
                if (result.getCode() == 0) {
                    flowStep = 3;
                    mTvPhone.setText(cardInfo.getLinkmobile());
                    mCarInfoScrollView.setVisibility(View.GONE);
                    mConnectObuScrollView.setVisibility(View.GONE);
                    mLlObuCheckCode.setVisibility(View.VISIBLE);
                    mLlObuVerificationSuccess.setVisibility(View.GONE);
                    countDownTimer.start();
                } else {
                    handleIssueError(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * OBU发行
     */
    @OnClick(2131296442)
    public void obuStartIssue() {
        // With the device already connected the issue runs at once through isGpsEnabled. Otherwise
        // pendingAction 3 defers it to onDeviceReady.
        LogUtil.d("test", "isDeviceConnected:" + btReady);
        if (btReady) {
            isGpsEnabled();
        } else {
            pendingAction = 3;
            startCardReader();
            hideChangeButton();
        }
    }

    /**
     * Checks the typed SMS code, then issues. Empty input and input shorter than 6 characters are
     * rejected with a toast, e.g. 12345 fails and 123456 passes. Longer input is not rejected
     * here.
     */
    public void isGpsEnabled() {
        String vCode = mEtCheckCode.getText().toString().trim();
        if (TextUtils.isEmpty(vCode)) {
            ToastUtil.showMessage(this, "请先输入短信验证码");
        } else if (vCode.length() < 6) {
            ToastUtil.showMessage(this, "请先输入6位短信验证码");
        } else {
            showLoading("OBU发行操作正在进行");
            // These fixed issuer values are set on the helper before every issue call.
            ObuIssueInstitutions obuIssueInstitutions = new ObuIssueInstitutions(
                    "99030000", "9966001", "0", "0", "0", "0", "0"
            );
            ObuOperationHelper.INSTANCE.setUpObuProducetInfo(obuIssueInstitutions);
            ObuOperationHelper.INSTANCE.obuIssue(vCode, new BusinessCallBack<String>() {
                @Override
                public void callBack(HRBusinessResultModel<String> result) {
                    if (!isActive) return;
                    loadingDialog.dismiss();
                    // On success the completion view is shown. flowStep stays 3, so Back
                    // afterwards returns to vehicle info.
                    if (result.getCode() == 0) {
                        mCarInfoScrollView.setVisibility(View.GONE);
                        mConnectObuScrollView.setVisibility(View.GONE);
                        mLlObuCheckCode.setVisibility(View.GONE);
                        mLlObuVerificationSuccess.setVisibility(View.VISIBLE);
                    } else {
                        handleIssueError(result.getCode(), result.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("ObuPublishActivity", "resultCode:" + resultCode);
        // resultCode 0 is Activity.RESULT_CANCELED, so cancelled camera and crop results are
        // skipped. Request codes without a case fall to default.
        if (resultCode != 0) {
            switch (requestCode) {
                case 3:
                    // Checks storage again because the capture file lives there. The crop output
                    // goes to the app cache as croppedImage plus photoType plus .jpg.
                    if (initCardReader()) {
                        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "croppedImage" + photoType + ".jpg"));
                        UCrop uCrop = UCrop.of(Uri.fromFile(new File(tempPhotoFile.getAbsolutePath())), destinationUri);
                        uCrop.withOptions(ImageUtil.getCropOptions(context4));
                        uCrop.start(this);
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // UCrop returns here with its own request code, and the cropped file's path is
                // then decoded off the main thread.
                case UCrop.REQUEST_CROP:
                    final Uri resultUri = UCrop.getOutput(data);
                    // 裁剪失败时没有输出地址
                    if (resultUri != null) {
                        setPhotoAsync(photoType, resultUri.getPath());
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 异步加载并设置照片
     */
    private void setPhotoAsync(final int type, final String path) {
        // The slot type and path are passed as final parameters, so the result lands in the slot
        // chosen at crop time.
        showLoading("设置图片中");
        new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                // Runs on a background thread. A null bitmap is reported as a failure and leaves
                // the slot unchanged.
                return ImageUtil.decodeBitmap(params[0], 270, 152);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // onPostExecute runs on the main thread, so the slot views can be updated here.
                loadingDialog.dismiss();
                if (bitmap != null) {
                    setPhotoView(type, bitmap, path);
                } else {
                    ToastUtil.showMessage(context4, "设置图片失败, 请重新设置");
                }
            }
        }.execute(path);
    }

    /**
     * Every failure drops the Bluetooth connection and clears btReady, so the next device-bound
     * action goes through startCardReader again.
     */
    private void handleIssueError(int code, String message) {
        BtDeviceManager.instance().disConnectDevice();
        btReady = false;
        // Codes 357 to 361 map to fixed messages, with 357 and 358 sharing the card-read text. Any
        // other code shows the returned message.
        if (code == 357) {
            ToastUtil.showToast(context4, "读卡错误，请检查卡片是否完好且为赣通卡。");
        } else if (code == 358) {
            ToastUtil.showToast(context4, "读卡错误，请检查卡片是否完好且为赣通卡。");
        } else if (code == 359) {
            ToastUtil.showToast(context4, "蓝牙设备错误，请检查设备是否完好且为江西设备。");
        } else if (code == 360) {
            ToastUtil.showToast(context4, "设备验证错误，请检查设备是否完好且为江西设备。");
        } else if (code == 361) {
            ToastUtil.showToast(context4, "蓝牙错误，请检查手机和设备蓝牙是否可以正常使用。");
        } else {
            // This exact message opens ObuActivateActivity and closes this screen. The message
            // toast is still shown.
            if ("OBU已经二发".equals(message)) {
                startActivity(new Intent(this, ObuActivateActivity.class));
                finish();
            }
            ToastUtil.showToast(context4, message);
        }
    }

    /**
     * 填充车辆参数信息
     */
    private void fillVehicleInfo(@NonNull ObuRespIssue result) {
        // Stores cardInfo for the later confirm step, then copies vehicle fields into the info
        // view.
        cardInfo = result.getCardInfo();
        VechileInfo vechileInfo = result.getVechileInfo();
        mTvObuPlateNum.setText(vechileInfo.getPalteNo());

        mTvObuPlateColor.setText(vechileInfo.getPalteColor());

        /*根据车辆型号判断车辆类型*/
        if (vechileInfo.getVehicleType() != null) {
            // getVehicleType must hold a numeric string. Values up to 4 are labelled passenger
            // types, and higher ones freight types after subtracting 10, e.g. 3 gives 客车3型 and 12
            // gives 货车2型.
            int vehicleType = Integer.parseInt(vechileInfo.getVehicleType());
            if (vehicleType <= 4) {
                mTvObuCarType.setText("客车" + vehicleType + "型");
            } else {
                int vehicleTypeTrue = vehicleType - 10;
                mTvObuCarType.setText("货车" + vehicleTypeTrue + "型");
            }
        }

        // Only "0" gets the ordinary label. Any other value, including null, gets the undefined
        // label.
        if ("0".equals(vechileInfo.getVehicleUserType())) {
            mTvObuPlateUserType.setText("普通类型");
        } else {
            mTvObuPlateUserType.setText("未定义类型");
        }
        mTvObuCarLength.setText(vechileInfo.getOutLong());
        mTvObuCarWide.setText(vechileInfo.getOutWidth());
        mTvObuCarHigh.setText(vechileInfo.getOutHight());
        mTvObuWheelNo.setText(vechileInfo.getWheelNumber());
        mTvObuAxleNo.setText(vechileInfo.getAxleNumber());
        mTvObuWheelbase.setText(vechileInfo.getAxleDistance());
        // For freight types (above 4) the seat field shows check mass with a KG suffix, or blank
        // when the mass is empty. Otherwise it shows check capacity.
        if (vechileInfo.getVehicleType() != null && Integer.parseInt(vechileInfo.getVehicleType()) > 4) {
            String checkMass = vechileInfo.getCheckMass();
            if (checkMass != null && checkMass.length() > 0) {
                mTvObuSeatNo.setText(vechileInfo.getCheckMass() + "KG");
            } else {
                mTvObuSeatNo.setText("");
            }
        } else {
            mTvObuSeatNo.setText(vechileInfo.getCheckCapacity());
        }
        mTvObuCarDes.setText(vechileInfo.getDescription());
        mTvObuEngineNum.setText(vechileInfo.getEngineType());
        mTvObuAxleGroup.setText(vechileInfo.getAxleType());
    }


    /**
     * 设置预览图片
     */
    private void setPhotoView(int type, Bitmap bitmap, String path) {
        // Maps photoType to a slot, e.g. 104 writes photoPaths[3] and photoSelected[3]. Unknown
        // types change nothing. Setting the flag here is what lets connectObu accept the slot.
        switch (type) {
            case 101:
                mLlCarPhoto1.setVisibility(View.GONE);
                mIvCarFrontage.setImageBitmap(bitmap);
                photoPaths[0] = path;
                photoSelected[0] = true;
                mRlCarFrontage.setVisibility(View.VISIBLE);
                break;
            case 102:
                mLlCarPhoto2.setVisibility(View.GONE);
                mIvCarBg.setImageBitmap(bitmap);
                photoPaths[1] = path;
                photoSelected[1] = true;
                mRlCarBg.setVisibility(View.VISIBLE);
                break;
            case 103:
                mLlCarLicenseMain1.setVisibility(View.GONE);
                mIvLicenseMainFrontage.setImageBitmap(bitmap);
                photoPaths[2] = path;
                photoSelected[2] = true;
                mRlLicenseMainFrontage.setVisibility(View.VISIBLE);
                break;
            case 104:
                mLlCarLicenseMain2.setVisibility(View.GONE);
                mIvLicenseMainBg.setImageBitmap(bitmap);
                photoPaths[3] = path;
                photoSelected[3] = true;
                mRlLicenseMainBg.setVisibility(View.VISIBLE);
                break;
            case 105:
                mLlCarLicenseVice1.setVisibility(View.GONE);
                mIvLicenseViceFrontage.setImageBitmap(bitmap);
                photoPaths[4] = path;
                photoSelected[4] = true;
                mRlLicenseViceFrontage.setVisibility(View.VISIBLE);
                break;
            case 106:
                mLlCarLicenseVice2.setVisibility(View.GONE);
                mIvLicenseViceBg.setImageBitmap(bitmap);
                photoPaths[5] = path;
                photoSelected[5] = true;
                mRlLicenseViceBg.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 预览图片
     */
    private void previewPicture(ImageView iv, String path) {
        // Changes the decor view's system UI visibility, then opens PictureActivity with the
        // stored path and the current time in millis as a string.
        getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);
        Intent i = PictureActivity.newIntent(context4, path, System.currentTimeMillis() + "");
        context4.startActivity(i);
    }

    /**
     * Called when the base class reports the device ready. It stops scanning and runs the action
     * stored in pendingAction, so every caller must set pendingAction before startCardReader.
     */
    @Override
    protected void onDeviceReady(BluetoothDevice bluetoothDevice) {
        super.onDeviceReady(bluetoothDevice);
        BtDeviceManager.instance().stopScan();
        bindTitleViews();
        switch (pendingAction) {
            case 1:
                uploadPictures();
                break;
            case 2:
                onConnectTimeout();
                break;
            case 3:
                isGpsEnabled();
                break;
            default:
                break;
        }
    }

    /**
     * Opens ObuActivateActivity and finishes this screen, the same exit handleIssueError takes for
     * the already-issued message.
     */
    @OnClick(2131296403)
    public void obuActivation() {
        startActivity(new Intent(this, ObuActivateActivity.class));
        finish();
    }

    /**
     * Returns true only when the external storage state equals MEDIA_MOUNTED, so a read-only mount
     * counts as unavailable.
     */
    private boolean initCardReader() {
        boolean statusK = false;//判断sd卡存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            statusK = true;
        }
        return statusK;
    }

    /**
     * Request code 4 comes from takePhoto. A grant repeats its capture launch with the same
     * temp-file naming, and a denial or an empty result shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //允许权限
                    Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (initCardReader()) {
                        File JXNewRecharge = new File(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                        FileUtil.createDirectory(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                        tempPhotoFile = new File(JXNewRecharge, "obu_publish_temp_photo" + photoType + ".jpg");
                        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
                    }
                    startActivityForResult(takePhotoIntent, 3);
                } else {
                    Toast.makeText(this, "请手动打开相机权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Returning to the screen resets the deferred action to photo upload.
        pendingAction = 1;
        isActive = true;
        // This class only ever sets selectPhotoFlag to 1, so the popup opens on resume only if
        // other code changed the shared flag. Setting it back to 1 limits that to one opening.
        if (AppConstant.selectPhotoFlag != 1) {
            AppConstant.selectPhotoFlag = 1;
            checkBluetoothEnabled();
        }
    }

    @Override
    protected void onPause() {
        // Clears isActive so late callbacks skip their view updates, and dismisses any loading
        // dialog left open.
        super.onPause();
        isActive = false;
        AppConstant.selectPhotoFlag = 1;
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @OnClick({R.id.ll_car_photo1, R.id.ll_car_photo2, R.id.ll_car_license_main1,
            R.id.ll_car_license_main2, R.id.ll_car_license_vice1, R.id.ll_car_license_vice2})
    public void selectPhoto(View view) {
        // Records which slot the next capture fills (101 to 106) before opening the photo popup.
        // takePhoto, the crop destination and setPhotoView read this value later.
        switch (view.getId()) {
            case R.id.ll_car_photo1:
                photoType = 101;
                break;
            case R.id.ll_car_photo2:
                photoType = 102;
                break;
            case R.id.ll_car_license_main1:
                photoType = 103;
                break;
            case R.id.ll_car_license_main2:
                photoType = 104;
                break;
            case R.id.ll_car_license_vice1:
                photoType = 105;
                break;
            case R.id.ll_car_license_vice2:
                photoType = 106;
                break;
            default:
                break;
        }
        checkBluetoothEnabled();
    }

    @Override
    public void onBackPressed() {
        // Steps down like the title back button, but returning to step 1 also restores the example
        // link that was hidden after upload.
        if (flowStep == 1) {
            super.onBackPressed();
        } else if (flowStep == 2) {
            flowStep = 1;
            showRightText();
            mConnectObuScrollView.setVisibility(View.VISIBLE);
            mCarInfoScrollView.setVisibility(View.GONE);
            mLlObuCheckCode.setVisibility(View.GONE);
            mLlObuVerificationSuccess.setVisibility(View.GONE);
        } else if (flowStep == 3) {
            flowStep = 2;
            mCarInfoScrollView.setVisibility(View.VISIBLE);
            mConnectObuScrollView.setVisibility(View.GONE);
            mLlObuCheckCode.setVisibility(View.GONE);
            mLlObuVerificationSuccess.setVisibility(View.GONE);
        }
    }

    /**
     * 销毁时移除倒计时
     */
    @Override
    protected void onDestroy() {
        // Cancelling and nulling the timer stops ticks from updating views after destruction. The
        // null check in showObuDialog's callback relies on this.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }
}
