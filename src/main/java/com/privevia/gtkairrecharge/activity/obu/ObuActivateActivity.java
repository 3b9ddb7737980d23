/*
 * Runs the OBU activation screen in two steps. Step 1 collects two cropped photos, one inside and
 * one outside, through a take-photo popup, the camera and UCrop, and shows them in their slots.
 * Once a reader device is ready, onDeviceReady reads activateMode: mode 1 uploads both photos and
 * shows the returned vehicle data as step 2, and mode 2 fetches that data again and then activates
 * the OBU. The photo slots (photoPaths and photoSet), the static picList, step, activateMode and
 * isResumed are shared by the UI handlers and the asynchronous SDK callbacks. Every callback drops
 * its result unless the screen is resumed.
 */
package com.privevia.gtkairrecharge.activity.obu;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.privevia.gtkairrecharge.constant.AppConstants;
import com.privevia.gtkairrecharge.util.DialogUtil;
import com.privevia.gtkairrecharge.util.DimenUtil;
import com.privevia.gtkairrecharge.util.FileUtil;
import com.privevia.gtkairrecharge.util.ImageUtil;
import com.privevia.gtkairrecharge.util.PopupUtil;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.view.LoadingDialog;
import com.privevia.rechargesdk.listener.BusinessCallBack;
import com.privevia.rechargesdk.manager.BtDeviceManager;
import com.privevia.rechargesdk.manager.ObuOperationHelper;
import com.privevia.rechargesdk.model.HRBusinessResultModel;
import com.privevia.rechargesdk.model.ObuIssueInstitutions;
import com.privevia.rechargesdk.model.ObuVehInfo;
import com.privevia.rechargesdk.model.PicList;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * obu激活
 */
public class ObuActivateActivity extends BaseCardReaderActivity {
    /**
     * Same object as this activity, kept as a Context and passed to dialogs, toasts and the SDK
     * helper.
     */
    private Context context3;
    /**
     * Replaced by a new instance on each showLoading call, so dismiss() always acts on the latest
     * loading dialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * guideDialog is the intro prompt shown from onCreate; resultDialog is the success dialog
     * shown after activation.
     */
    private Dialog guideDialog, resultDialog;
    @BindView(R.id.rl_obu_outside)
    RelativeLayout mRlObuOutside;
    @BindView(R.id.rl_obu_inside)
    RelativeLayout mRlObuInside;
    @BindView(R.id.btn_connect_obu_activation)
    Button mBtnConnectObuActivation;
    @BindView(R.id.ll_obu_outside_photo)
    LinearLayout mLlObuOutsidePhoto;
    @BindView(R.id.ll_obu_inside_photo)
    LinearLayout mLlObuInsidePhoto;
    @BindView(R.id.iv_obu_outside)
    ImageView mIvObuOutside;
    @BindView(R.id.iv_obu_inside)
    ImageView mIvObuInside;
    @BindView(R.id.tv_obu_outside)
    TextView mTvObuOutside;
    @BindView(R.id.tv_obu_inside)
    TextView mTvObuInside;
    @BindView(R.id.rl_photo_info)
    RelativeLayout mRlPhotoInfo;
    @BindView(R.id.scroll_obu_car_info)
    ScrollView mCarInfoScrollView;
    @BindView(R.id.tv_car_info_tips)
    TextView mTvTips;
    @BindView(R.id.btn_publish_obu)
    Button mBtnActivateObu;
    //车牌号
    @BindView(R.id.tv_obu_plate_num)
    TextView mTvObuPlateNum;
    //车牌颜色
    @BindView(R.id.tv_obu_plate_color)
    TextView mTvObuPlateColor;
    //车型
    @BindView(R.id.tv_obu_car_type)
    TextView mTvObuCarType;
    //车用户类型
    @BindView(R.id.tv_obu_plate_user_type)
    TextView mTvObuPlateUserType;
    //车长
    @BindView(R.id.tv_obu_car_length)
    TextView mTvObuCarLength;
    //车宽
    @BindView(R.id.tv_obu_car_wide)
    TextView mTvObuCarWide;
    //车高
    @BindView(R.id.tv_obu_car_high)
    TextView mTvObuCarHigh;
    //轮数
    @BindView(R.id.tv_obu_wheel_no)
    TextView mTvObuWheelNo;
    //轴数
    @BindView(R.id.tv_obu_axle_no)
    TextView mTvObuAxleNo;
    //轴距
    @BindView(R.id.tv_obu_wheelbase)
    TextView mTvCarWheelbase;
    //最小轴轴距
    @BindView(R.id.tv_obu_axle_group)
    TextView mTvObuAxleGroup;
    //总核载/重量系数
    @BindView(R.id.tv_obu_seat_no)
    TextView mTvObuSeatNo;
    //车辆描述
    @BindView(R.id.tv_obu_car_des)
    TextView mTvObuCarDes;
    //发动机号
    @BindView(R.id.tv_obu_engine_num)
    TextView mTvObuEngineNum;
    @BindView(R.id.obu_ll_car_info_axle_group)
    LinearLayout mllCarInfoAxleGroup;
    //拍照类型
    private int photoType = 107;
    //两张图片都设置完毕
    private boolean[] photoSet = {false, false};
    /**
     * Index 0 holds the inside photo and index 1 the outside photo, matching photoType 107 and 108
     * in showPhoto; a null entry means the slot is empty.
     */
    private String[] photoPaths = new String[2];
    /**
     * Static, so it outlives this instance; it is built in isGpsEnabled and reused unchanged by
     * showObuDialog for mode 2.
     */
    private static PicList picList;
    /**
     * 1 means upload photos and fetch vehicle data; 2 means re-fetch and then activate;
     * onDeviceReady branches on it.
     */
    private int activateMode = 1;
    /**
     * Callbacks check this flag so a result that arrives while paused does not touch views or the
     * loading dialog that onPause already dismissed.
     */
    private boolean isResumed = false;
    /**
     * Where the camera writes its full-size image; it is saved in onSaveInstanceState so the crop
     * step can still find the file if the activity is recreated while the camera app is in front.
     */
    private File tempPhotoFile;
    //1.照片信息页 2.车辆信息页
    private int step = 1;

    /**
     * Dismisses any loading dialog because callbacks that arrive while paused return early and
     * would never dismiss it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        // Resets the flag shared through AppConstants so that a later onResume does not reopen the
        // photo popup unless other code changes it first.
        AppConstants.pendingPhotoSelect = 1;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sets activateMode back to 1 on every resume, so a step-2 press has to set mode 2 again
     * before the device is used.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatusBarCompat.setStatusBarColor(ObuActivateActivity.this, getResources().getColor(R.color.white));
        activateMode = 1;
        isResumed = true;
        //返回页面时重新弹出选择照片窗口
        if (AppConstants.pendingPhotoSelect != 1) {
            // Clears the flag before reopening the popup so it opens once per change; this class
            // itself sets the flag to 1 in both onPause and here.
            AppConstants.pendingPhotoSelect = 1;
            checkBluetoothEnabled();
        }
    }

    /**
     * On step 2, Back returns to the photo step instead of closing; this is the same logic as the
     * title bar's left button in initDialog.
     */
    @Override
    public void onBackPressed() {
        if (step == 1) {
            super.onBackPressed();
        } else if (step == 2) {
            step = 1;
            showRightText();
            mCarInfoScrollView.setVisibility(View.GONE);
            mRlPhotoInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves photoType and the camera file path so onActivityResult can crop the right file into
     * the right slot after the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("photo_type", photoType);
        if (tempPhotoFile != null) {
            outState.putString("temp_photo_path", tempPhotoFile.getAbsolutePath());
        }
    }

    /**
     * Restores the saved photo state before setContentView and binding, so it is in place before
     * any result is delivered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoType = savedInstanceState.getInt("photo_type", photoType);
            String tempPath = savedInstanceState.getString("temp_photo_path");
            if (tempPath != null) {
                tempPhotoFile = new File(tempPath);
            }
        }
        setContentView(R.layout.activity_obu_activate);
        StatusBarCompat.setStatusBarColor(ObuActivateActivity.this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        context3 = ObuActivateActivity.this;
        step = 1;
        initDialog();
        //obu板子默认不显示更换按钮
        showChangeButton = false;
        PreferenceUtil.putBoolean("x4", true);
        initCardReader();
    }

    /**
     * Shows a guide dialog 250dp tall that cannot be closed by touching outside it. Cancel
     * finishes the activity; Activate opens ObuGuideActivity only while the preference
     * "is_first_activate_guide" is still true (its default), and dismisses the dialog in both
     * cases.
     */
    private void initCardReader() {
        guideDialog = new Dialog(context3, R.style.loading_dialog);
        guideDialog.setCanceledOnTouchOutside(false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) DimenUtil.dp2px(context3, 250.0F));
        View guideView = LayoutInflater.from(context3).inflate(R.layout.dialog_obu_activate_guide, null);
        guideDialog.setContentView(guideView, layoutParams);
        DialogUtil.showDialog(guideDialog);
        //取消
        guideView.findViewById(R.id.btn_guide_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog(guideDialog);
                ObuActivateActivity.this.finish();
            }
        });
        //去激活
        guideView.findViewById(R.id.btn_guide_activate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceUtil.getBoolean("is_first_activate_guide", true)) {
                    Intent intent = new Intent(context3, ObuGuideActivity.class);
                    intent.putExtra("extra_guide_key", "extra_activate");
                    startActivity(intent);
                }
                DialogUtil.dismissDialog(guideDialog);
            }
        });
    }

    /**
     * Sets up the title bar: the left button follows the same step rules as onBackPressed, and the
     * right text opens ObuPhotoExampleActivity with page 2.
     */
    private void initDialog() {
        setTitleText(getString(R.string.title_activity_obu_activation));
        setRightText(getString(R.string.title_activity_obu_photo_example));
        setRightTextDrawable(R.drawable.oburegister_icon_example);
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step == 1) {
                    finish();
                } else if (step == 2) {
                    step = 1;
                    showRightText();
                    mCarInfoScrollView.setVisibility(View.GONE);
                    mRlPhotoInfo.setVisibility(View.VISIBLE);
                }
            }
        });
        setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ObuActivateActivity.this, ObuPhotoExampleActivity.class);
                intent.putExtra("page", 2);
                startActivity(intent);
            }
        });
    }

    /**
     * 连接并激活obu按钮点击
     */
    @OnClick(R.id.btn_connect_obu_activation)
    public void connectAndActivateObu() {
        //判断所有图片都已设置
        for (boolean bool : photoSet) {
            // Every slot must be filled; for example, if only the inside photo is set, photoSet is
            // {true, false}, so the toast shows and nothing starts.
            if (!bool) {
                ToastUtil.showToast(context3, "所有图片都需要设置!");
                return;
            }
        }
        // Mode 1 tells onDeviceReady to upload the photos once a device is ready.
        activateMode = 1;
        PreferenceUtil.putBoolean("x4",true);
        startCardReader();
        hideChangeButton();
    }

    /**
     * Mode 2 is used from step 2. When the inherited isOpenBlue flag is set, activation runs at
     * once on the current connection; otherwise the reader is started and onDeviceReady goes
     * through showObuDialog first.
     */
    @OnClick(R.id.btn_publish_obu)
    public void activateObu() {
        activateMode = 2;
        if (isOpenBlue) {
            showGpsDialog();
        } else {
            startCardReader();
            hideChangeButton();
        }
    }

    /**
     * Also records photoType for the tapped slot, then opens the stored path of that slot (index 0
     * for inside, 1 for outside) in a full-screen preview.
     */
    @OnClick({R.id.rl_obu_inside, R.id.rl_obu_outside})
    public void previewImage(View v) {
        switch (v.getId()) {
            case R.id.rl_obu_inside:
                photoType = 107;
                openPicturePreview(mIvObuInside, photoPaths[0]);
                break;
            case R.id.rl_obu_outside:
                photoType = 108;
                openPicturePreview(mIvObuOutside, photoPaths[1]);
                break;
        }
    }

    /**
     * The current time in milliseconds is used as the name passed to PictureActivity; the
     * imageView argument is not read.
     */
    private void openPicturePreview(ImageView imageView, String path) {
        getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);
        String name = "" + System.currentTimeMillis();
        Intent intent = PictureActivity.newIntent(context3, path, name);
        context3.startActivity(intent);

    }

    /**
     * 删除按钮点击
     */
    @OnClick({R.id.iv_delete_obu_inside, R.id.iv_delete_obu_outside})
    public void deleteImage(View v) {
        // Clearing the path and setting the flag to false makes connectAndActivateObu refuse to
        // start until the slot is filled again, and shows the picker layout again.
        switch (v.getId()) {
            case R.id.iv_delete_obu_inside:
                mRlObuInside.setVisibility(View.GONE);
                photoPaths[0] = null;
                photoSet[0] = false;
                mLlObuInsidePhoto.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_delete_obu_outside:
                mRlObuOutside.setVisibility(View.GONE);
                photoPaths[1] = null;
                photoSet[1] = false;
                mLlObuOutsidePhoto.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 选择图片并设置
     */
    @OnClick({R.id.ll_obu_inside_photo, R.id.ll_obu_outside_photo})
    public void selectPhoto(View v) {
        // photoType is set before the popup opens, so the later camera and crop results are stored
        // in the slot that was tapped.
        switch (v.getId()) {
            case R.id.ll_obu_inside_photo:
                photoType = 107;
                break;
            case R.id.ll_obu_outside_photo:
                photoType = 108;
                break;
        }
        checkBluetoothEnabled();
    }


    /**
     * 存储卡是否已挂载
     */
    private boolean onConnectTimeout() {
        // Returns true only when external storage reports MEDIA_MOUNTED; the camera and crop paths
        // use it to decide whether a file can be written.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        return sdCardExist;
    }


    /**
     * 上传照片并获取OBU激活信息
     */
    private void isGpsEnabled() {
        // Called from onDeviceReady in mode 1. It sets up the SDK helper (increase flag,
        // instruction code "102", and the stored token under "access_token"), then builds picList
        // from the two photo paths with type "2".
        showLoading("获取OBU激活信息中");
        ObuOperationHelper.INSTANCE.setIncrease(true);
        ObuOperationHelper.INSTANCE.setupInstructionCode("102");
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("access_token", PreferenceUtil.getString("x5", ""));
        ObuOperationHelper.INSTANCE.setSpecialParameter(parameterMap);
        picList = ImageUtil.toPicList(photoPaths,"2");
        // A null picList means ImageUtil could not build the list from photoPaths, so the loading
        // dialog is closed and a toast is shown.
        if (picList != null) {
            ObuOperationHelper.INSTANCE.getObuActivationInfo(context3, picList, new BusinessCallBack<ObuVehInfo>() {
                @Override
                public void callBack(HRBusinessResultModel<ObuVehInfo> model) {
                    // Skipped when not resumed, because onPause has already closed the loading
                    // dialog and the views may no longer be shown.
                    if (!isResumed) {
                        return;
                    }
                    loadingDialog.dismiss();
                    if (model.getCode() == 0) {
                        //进入步骤2
                        step = 2;
                        fillCarInfo(model.getData());
                        hideRightText();
                        mRlPhotoInfo.setVisibility(View.GONE);
                        mBtnActivateObu.setText(getString(R.string.obu_activation));
                        mTvTips.setText(getString(R.string.obu_activation_confirm_tips2));
                        mCarInfoScrollView.setVisibility(View.VISIBLE);
                    } else {
                        showErrorMessage(model.getCode(), model.getMessage());
                    }
                }
            });
        } else {
            loadingDialog.dismiss();
            ToastUtil.showTip(context3, "图片张数错误！");
        }
    }

    /**
     * 弹出选择照片窗口
     */
    private void checkBluetoothEnabled() {
        // Opens the photo source popup anchored to the bottom of the activate button and dims the
        // window to 0.5 alpha; the dismiss listener puts the alpha back to 1 however the popup
        // closes.
        LinearLayout popView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popwin_select_photo, null);
        TextView takePhoto = (TextView) popView.findViewById(R.id.tv_take_photo);
        TextView selectGallery = (TextView) popView.findViewById(R.id.tv_select_gallery);
        TextView cancelSelect = (TextView) popView.findViewById(R.id.tv_cancel_select);
        // With the gallery entry hidden, only take photo and cancel can be tapped, so its listener
        // below is not reached from this popup.
        selectGallery.setVisibility(View.GONE);
        final PopupWindow popupWindow = PopupUtil.createPopupWindow(this, popView);
        PopupUtil.showAtLocation(popupWindow, mBtnActivateObu, Gravity.BOTTOM, 0, 0);
        if (context3 != null) {
            PopupUtil.setBackgroundAlpha((Activity) context3, 0.5f);
        }
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                takePhoto();
            }
        });

        selectGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                pickPhotoFromGallery();
            }
        });

        cancelSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (context3 != null) {
                    PopupUtil.setBackgroundAlpha((Activity) context3, 1f);
                }
            }
        });
    }

    /**
     * Mode 2 path from onDeviceReady: it fetches the vehicle data again from the cached picList on
     * the new connection, fills the view, and only on code 0 continues to activation.
     */
    private void showObuDialog() {
        if (picList != null) {
            showLoading("重新获取激活信息中");
            ObuOperationHelper.INSTANCE.getObuActivationInfo(context3, picList, new BusinessCallBack<ObuVehInfo>() {
                @Override
                public void callBack(HRBusinessResultModel<ObuVehInfo> model) {
                    if (!isResumed) {
                        return;
                    }
                    loadingDialog.dismiss();
                    if (model.getCode() == 0) {
                        fillCarInfo(model.getData());
                        showGpsDialog();
                    } else {
                        showErrorMessage(model.getCode(), model.getMessage());
                    }
                }
            });
        } else {
            // picList is null when isGpsEnabled never built it in this process; in that case no
            // loading dialog is shown, only the toast.
            ToastUtil.showTip(context3, "图片张数错误！");
        }
    }

    /**
     * Sets the issuing institution values on the helper before calling obuActive, so obuActive
     * runs with these values set. Code 0 shows the success dialog and any other code goes to
     * showErrorMessage.
     */
    private void showGpsDialog() {
        showLoading("OBU激活中");
        ObuIssueInstitutions obuIssueInstitutions = new ObuIssueInstitutions("99030000", "9966001", "0", "0", "0", "0", "0");
        ObuOperationHelper.INSTANCE.setUpObuProducetInfo(obuIssueInstitutions);
        ObuOperationHelper.INSTANCE.obuActive(new BusinessCallBack<String>() {
            @Override
            public void callBack(HRBusinessResultModel<String> model) {
                if (!isResumed) {
                    return;
                }
                loadingDialog.dismiss();
                if (model.getCode() == 0) {
                    showActivationSuccessDialog();
                } else {
                    showErrorMessage(model.getCode(), model.getMessage());
                }
            }
        });
    }

    /**
     * Starts a gallery pick with request code 1; onActivityResult handles only codes 3 and
     * UCrop.REQUEST_CROP.
     */
    private void pickPhotoFromGallery() {
        Intent intent = new Intent("android.intent.action.PICK", null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);
    }


    /**
     * 显示激活成功提示
     */
    private void showActivationSuccessDialog() {
        // Any success dialog still showing is closed first, so only one is ever shown. The new one
        // cannot be cancelled by Back or by touching outside it, so the finish button is the only
        // way to leave.
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
            resultDialog = null;
        }
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_obu_activation, null);
        LinearLayout llActivationSuccess = (LinearLayout) v.findViewById(R.id.ll_obu_activation_step_two);
        LinearLayout llPostActivationSuccess = (LinearLayout) v.findViewById(R.id.ll_obu_activation_step_three);
        Button btnFinish = (Button) v.findViewById(R.id.btn_obu_activation_finish);
        resultDialog = DialogUtil.createDialog(this, v);
        resultDialog.setCancelable(false);
        resultDialog.setCanceledOnTouchOutside(false);
        resultDialog.show();
        //关闭页面
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ObuActivateActivity.this.finish();
            }
        });
    }

    /**
     * Above API 22 the camera permission is checked first; if it is missing, the request uses code
     * 4 and onRequestPermissionsResult launches the camera. Otherwise the camera starts with
     * request code 3.
     */
    private void takePhoto() {
        if (Build.VERSION.SDK_INT > 22) {
            int hasWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 4);
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                boolean isSDCard = onConnectTimeout();
                if (isSDCard) {
                    // The temp file name ends in photoType, giving one file per slot, e.g.
                    // obu_activation_temp_photo107.jpg for the inside photo, reused on each
                    // retake.
                    File dir = new File(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                    FileUtil.createDirectory(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                    tempPhotoFile = new File(dir, "obu_activation_temp_photo" + photoType + ".jpg");
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
                }
                startActivityForResult(cameraIntent, 3);
            }
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            boolean isSDCard = onConnectTimeout();
            if (isSDCard) {
                File dir = new File(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                FileUtil.createDirectory(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                tempPhotoFile = new File(dir, "obu_activation_temp_photo" + photoType + ".jpg");
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
            }
            startActivityForResult(cameraIntent, 3);
        }

    }

    /**
     * Back key presses are consumed (true), so the user cannot dismiss the dialog while an
     * operation runs; it closes only through dismiss() in code or in onPause.
     */
    private void showLoading(String msg) {
        loadingDialog = new LoadingDialog(context3, msg);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;    //已处理
                }
                return false;
            }
        });
        loadingDialog.show();
    }


    /**
     * Code 4 matches the request in takePhoto. On grant, this path registers the temp file path in
     * MediaStore and gives the camera the content URI that insert returns, rather than a file URI.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            //调起相机
            case 4:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    boolean isSDCard = onConnectTimeout();
                    if (isSDCard) {
                        File dir = new File(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                        FileUtil.createDirectory(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                        tempPhotoFile = new File(dir, "obu_activation_temp_photo" + photoType + ".jpg");
                        ContentValues contentValues = new ContentValues(1);
                        contentValues.put(MediaStore.Images.Media.DATA, tempPhotoFile.getAbsolutePath());
                        Uri uri = context3.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    }
                    startActivityForResult(cameraIntent, 3);
                } else {
                    Toast.makeText(ObuActivateActivity.this, "请手动打开相机权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled camera or crop leaves the slot as it was;
     * the base class still gets every result through super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //相机拍照
                case 3:
                    boolean isSDCard = onConnectTimeout();
                    if (isSDCard) {
                        // The crop output goes to the app cache dir, named by photoType, e.g.
                        // croppedImage108.jpg for the outside slot; the cropped file's path is
                        // what ends up in photoPaths.
                        Uri fileUri = Uri.fromFile(new File(ObuActivateActivity.this.getCacheDir(), "croppedImage" + photoType + ".jpg"));
                        UCrop uCrop = UCrop.of(Uri.fromFile(new File(tempPhotoFile.getAbsolutePath())), fileUri);
                        uCrop.withOptions(ImageUtil.getCropOptions(context3));
                        uCrop.start(ObuActivateActivity.this);
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                //裁剪图片
                case UCrop.REQUEST_CROP:
                    // The crop path is decoded with the current photoType, which onCreate restores
                    // if the activity was recreated.
                    Uri resultUri = UCrop.getOutput(data);
                    decodeAndShowPhoto(photoType, resultUri.getPath());
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 解码图片并显示
     */
    private void decodeAndShowPhoto(final int type, final String filePath) {
        // Decoding runs off the main thread with the fixed sizes 270 and 152; onPostExecute closes
        // the loading dialog and shows a toast when the bitmap is null.
        showLoading("设置图片中");
        new AsyncTask<String, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(String... strings) {
                String imagePath = strings[0];
                return ImageUtil.decodeBitmap(imagePath, 270, 152);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                loadingDialog.dismiss();
                if (bitmap != null) {
                    showPhoto(type, bitmap, filePath);
                } else {
                    ToastUtil.showTip(context3, "设置图片失败, 请重新设置");
                }
            }
        }.execute(filePath);
    }

    /**
     * 显示照片
     */
    private void showPhoto(int type, Bitmap bitmap, String filePath) {
        // 107 fills the inside slot at index 0 and 108 the outside slot at index 1; any other type
        // changes nothing.
        switch (type) {
            case 107:
                mLlObuInsidePhoto.setVisibility(View.GONE);
                mIvObuInside.setImageBitmap(bitmap);
                photoPaths[0] = filePath;
                photoSet[0] = true;
                mRlObuInside.setVisibility(View.VISIBLE);
                break;
            case 108:
                mLlObuOutsidePhoto.setVisibility(View.GONE);
                mIvObuOutside.setImageBitmap(bitmap);
                photoPaths[1] = filePath;
                photoSet[1] = true;
                mRlObuOutside.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Scanning is stopped first; then activateMode picks the upload flow (1) or the
     * re-fetch-then-activate flow (2).
     */
    @Override
    protected void onDeviceReady(BluetoothDevice bluetoothDevice) {
        super.onDeviceReady(bluetoothDevice);
        BtDeviceManager.instance().stopScan();
        bindTitleViews();
        if (activateMode == 1) {
            isGpsEnabled();
        }
        if (activateMode == 2) {
            showObuDialog();
        }
    }

    /**
     * 显示错误信息
     *
     * @param errorCode 错误码
     * @param message   错误信息
     */
    private void showErrorMessage(int errorCode, String message) {
        // Every error disconnects the device and clears isOpenBlue, so the next activate press in
        // activateObu starts the reader again instead of reusing the link.
        BtDeviceManager.instance().disConnectDevice();
        isOpenBlue = false;
        // Codes 357 to 361 get fixed messages, with 357 and 358 sharing one; any other code shows
        // the server's message as it is.
        if (errorCode == 357) {
            ToastUtil.showToast(context3, "读卡错误，请检查卡片是否完好且为赣通卡。");
        } else if (errorCode == 358) {
            ToastUtil.showToast(context3, "读卡错误，请检查卡片是否完好且为赣通卡。");
        } else if (errorCode == 359) {
            ToastUtil.showToast(context3, "蓝牙设备错误，请检查设备是否完好且为江西设备。");
        } else if (errorCode == 360) {
            ToastUtil.showToast(context3, "设备验证错误，请检查设备是否完好且为江西设备。");
        } else if (errorCode == 361) {
            ToastUtil.showToast(context3, "蓝牙错误，请检查手机和设备蓝牙是否可以正常使用。");
        } else {
            ToastUtil.showToast(context3, message);
        }
    }

    /**
     * Fills the step 2 view from the SDK vehicle data; plate colour, vehicle type and the load
     * field are mapped, and the other values are shown as plain numbers or strings.
     */
    private void fillCarInfo(@NonNull ObuVehInfo vehInfo) {
        //车牌号
        mTvObuPlateNum.setText(vehInfo.getVehPlate());
        //车牌颜色
        switch (vehInfo.getVehPlateIntColor()) {
            // Codes 0 to 6 each set a label, text colour and background; any unknown code falls
            // back to the blue look. Codes 3 and 6 use black text on a light background.
            case 0:
                mTvObuPlateColor.setText("蓝色");
                mTvObuPlateColor.setTextColor(getResources().getColor(R.color.white));
                mTvObuPlateColor.setBackgroundResource(R.drawable.plate_blue_bg);
                break;
            case 1:
                mTvObuPlateColor.setText("黄色");
                mTvObuPlateColor.setTextColor(getResources().getColor(R.color.white));
                mTvObuPlateColor.setBackgroundResource(R.drawable.plate_yellow_bg);
                break;
            case 2:
                mTvObuPlateColor.setText("黑色");
                mTvObuPlateColor.setTextColor(getResources().getColor(R.color.white));
                mTvObuPlateColor.setBackgroundResource(R.drawable.plate_black_bg);
                break;
            case 3:
                mTvObuPlateColor.setText("白色");
                mTvObuPlateColor.setTextColor(getResources().getColor(R.color.black));
                mTvObuPlateColor.setBackgroundResource(R.drawable.plate_white_bg);
                break;
            case 4:
                mTvObuPlateColor.setText("渐变绿色");
                mTvObuPlateColor.setTextColor(getResources().getColor(R.color.white));
                mTvObuPlateColor.setBackgroundResource(R.drawable.plate_gradient_green_bg);
                break;
            case 5:
                mTvObuPlateColor.setText("黄绿双拼色");
                mTvObuPlateColor.setTextColor(getResources().getColor(R.color.white));
                mTvObuPlateColor.setBackgroundResource(R.drawable.plate_yellow_green_bg);
                break;
            case 6:
                mTvObuPlateColor.setText("蓝白渐变色");
                mTvObuPlateColor.setTextColor(getResources().getColor(R.color.black));
                mTvObuPlateColor.setBackgroundResource(R.drawable.plate_blue_white_gradient_bg);
                break;
            default:
                mTvObuPlateColor.setText("蓝色");
                mTvObuPlateColor.setTextColor(getResources().getColor(R.color.white));
                mTvObuPlateColor.setBackgroundResource(R.drawable.plate_blue_bg);
        }
        //车类型
        mTvObuCarType.setText(vehInfo.getVehType() + "型车");
        // The text set above is overwritten here. Types up to 4 show as bus types, e.g. 2 gives
        // "客车2型"; higher types subtract 10, e.g. 12 gives "货车2型".
        int type = vehInfo.getVehType();
        if (type <= 4) {
            mTvObuCarType.setText("客车" + type + "型");
        } else {
            // For example, type 15 gives v = 5. A type from 5 to 10 gives zero or a negative
            // number.
            int v = type - 10;
            mTvObuCarType.setText("货车" + v + "型");
        }

        //车用户类型
        if (vehInfo.getVehUserType() == 0) {
            mTvObuPlateUserType.setText("普通用户");
        } else {
            mTvObuPlateUserType.setText("未定义类型");
        }
        //车长
        mTvObuCarLength.setText(String.valueOf(vehInfo.getVehLength()));
        //车宽
        mTvObuCarWide.setText(String.valueOf(vehInfo.getVehWidth()));
        //车高
        mTvObuCarHigh.setText(String.valueOf(vehInfo.getVehHeight()));
        //轮数
        mTvObuWheelNo.setText(String.valueOf(vehInfo.getVehWheel()));
        //轴数
        mTvObuAxleNo.setText(String.valueOf(vehInfo.getVehAxle()));
        //轴距
        mTvCarWheelbase.setText(String.valueOf(vehInfo.getVehAxleDist()));

        //总核载 /重量系数
        if (type > 4) {
            //货车显示总重
            if (vehInfo.getVehWheelWeightSeatRate() != 0) {
                // Uses the same type > 4 split as above: trucks show the value with "KG" appended,
                // or an empty field when it is 0, e.g. 18000 gives "18000KG".
                mTvObuSeatNo.setText(vehInfo.getVehWheelWeightSeatRate() + "KG");
            } else {
                mTvObuSeatNo.setText("");
            }
        } else {
            //客车显示核载
            mTvObuSeatNo.setText(String.valueOf(vehInfo.getVehWheelWeightSeatRate()));
        }
        //车辆描述
        mTvObuCarDes.setText(vehInfo.getVehDesc());
        //发动机号
        mTvObuEngineNum.setText(vehInfo.getVehEngineNo());

        // The axle group row is always hidden, so mTvObuAxleGroup is never filled.
        mllCarInfoAxleGroup.setVisibility(View.GONE);
    }
}
