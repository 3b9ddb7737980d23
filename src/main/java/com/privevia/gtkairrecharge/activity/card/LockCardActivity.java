/*
 * Drives a card-lock flow: the user reads an old card and a new card, takes two photos, then
 * presents the old card again so it can be locked. Card reads come in over Bluetooth through
 * onDeviceReady (connectMode "1") or over NFC through downloadCert and checkBluetoothEnabled
 * (connectMode "2"). Both paths hand the parsed card to onCardInfoRead2, which acts on
 * operationType. For the lock step it runs an APDU batch on the old card and posts the responses,
 * a card random and both compressed photos to lockCard. It then runs the server-returned APDU,
 * confirms with confirmLockCard and opens the amount transfer screen. Photos pass from camera to
 * UCrop to a background decode, which fills photoPaths and photoSelected for the submit check.
 */
package com.privevia.gtkairrecharge.activity.card;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.cards.BaseUtil;
import com.privevia.cards.CardInfo_GuoBiao;
import com.privevia.cards.ApduCommands;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.obu.PictureActivity;
import com.privevia.gtkairrecharge.base.BaseCardReaderActivity;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.manager.CertManager;
import com.privevia.gtkairrecharge.util.FileUtil;
import com.privevia.gtkairrecharge.util.ImageUtil;
import com.privevia.gtkairrecharge.util.PopupUtil;
import com.privevia.gtkairrecharge.util.CardNoFormatter;
import com.privevia.gtkairrecharge.util.ApduBytesUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.bean.LockCardBean;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.gtkairrecharge.view.ImageViewPlus;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.frame.ApduCommand;
import com.privevia.rechargesdk.listener.CallBack;
import com.privevia.rechargesdk.manager.BtDeviceManager;
import com.privevia.rechargesdk.manager.NfcDeviceManager;
import com.privevia.rechargesdk.utils.CardDataUtil;
import com.privevia.rechargesdk.utils.ThreadUtil;
import com.yalantis.ucrop.UCrop;

import network.HttpResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds the two card reads, the two photo slots and the current device mode across the
 * asynchronous device, camera and network callbacks that make up one lock attempt.
 */
public class LockCardActivity extends BaseCardReaderActivity {
    @BindView(R.id.tv_old_cardnum)
    TextView mTvOldCardnum;
    @BindView(R.id.tv_old_amount)
    TextView mTvOldAmount;
    @BindView(R.id.tv_new_cardnum)
    TextView mTvNewCardnum;
    @BindView(R.id.tv_new_amount)
    TextView mTvNewAmount;
    @BindView(R.id.iv_photo1)
    ImageViewPlus mIvPhoto1;
    @BindView(R.id.rl_photo1)
    RelativeLayout mRlPhoto1;
    @BindView(R.id.iv_delete_photo1)
    ImageView mIvDeletePhoto1;
    @BindView(R.id.ll_photo1)
    LinearLayout mLlPhoto1;
    @BindView(R.id.tv_photo1)
    TextView mTvPhoto1;
    @BindView(R.id.iv_photo2)
    ImageViewPlus mIvPhoto2;
    @BindView(R.id.rl_photo2)
    RelativeLayout mRlPhoto2;
    @BindView(R.id.iv_delete_photo2)
    ImageView mIvDeletePhoto2;
    @BindView(R.id.ll_photo2)
    LinearLayout mLlPhoto2;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.btn_read_old)
    Button mBtnReadOld;
    @BindView(R.id.btn_read_new)
    Button mBtnReadNew;

    /**
     * "1" means the Bluetooth device and any other value means NFC. It is set when a read starts
     * and read by every mode-dependent helper and command batch, so later dialogs and APDUs go to
     * the device that did the last read.
     */
    private String connectMode = "1";
    /**
     * Set by a read made with operationType "1". Its card number must match the card presented for
     * locking, and its file 0015 and vehicle fields feed the lock batch and request.
     */
    private CardInfo_GuoBiao oldCardInfo;
    /**
     * Set by a read made with operationType "2". Its number and balance go into the lock request
     * and, after a confirmed lock, to AmountTransferActivity.
     */
    private CardInfo_GuoBiao newCardInfo;
    /**
     * Hex key data converted to bytes and passed, with index 0, to both the initForLoad and
     * initForPurchase command builders in the lock batch.
     */
    private String cardKeyHex = "099030000001";
    /**
     * Selects where camera and crop results land: 201 is the first photo and 202 the second. It is
     * also appended to the temp and crop file names, so each slot writes its own files, e.g.
     * lock_temp_photo202.jpg.
     */
    private int photoSlot = 201;
    /**
     * "1" reads the old card, "2" reads the new card and "3" locks. onCardInfoRead2 checks it when
     * the next card read arrives.
     */
    private String operationType = "1";
    /**
     * Index 0 belongs to slot 201 and index 1 to slot 202. setPhotoView fills it, deleteImage
     * clears it, and submitLockRequest uploads both entries.
     */
    private String[] photoPaths = new String[2];
    /**
     * Kept in step with photoPaths. Submit goes ahead only when both flags are true.
     */
    private boolean[] photoSelected = new boolean[]{false, false};
    /**
     * Camera output file for the current slot. It is assigned only when external storage is
     * mounted, and onActivityResult reads it back as the crop source.
     */
    private File tempPhotoFile;

    /**
     * Dispatches the bound clicks. The read buttons start a card read and record which card it is
     * for, submit runs the pre-lock checks, and the empty photo areas choose a slot before showing
     * the capture popup.
     */
    @OnClick({R.id.btn_read_old, R.id.btn_read_new, R.id.ll_photo1, R.id.ll_photo2, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_read_old:
                startReadCard();
                operationType = "1";
                break;
            case R.id.btn_read_new:
                startReadCard();
                operationType = "2";
                break;
            case R.id.btn_submit:
                isGpsEnabled();
                // Operation "3" is recorded whether or not the checks in isGpsEnabled pass.
                operationType = "3";
                break;
            case R.id.ll_photo1:
                photoSlot = 201;
                showGpsDialog();
                break;
            case R.id.ll_photo2:
                photoSlot = 202;
                showGpsDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Validates before locking. Both card number fields must have text and both photos must be
     * selected, and only then does it start the card read that onCardInfoRead2 turns into the
     * lock. Otherwise it shows a toast asking for the missing step.
     */
    private void isGpsEnabled() {
        String oldCard = mTvOldCardnum.getText().toString().trim();
        String newCard = mTvNewCardnum.getText().toString().trim();
        if (TextUtils.isEmpty(oldCard) || TextUtils.isEmpty(newCard)) {
            ToastUtil.show(context, "请先读取新卡和老卡的信息");
        } else {
            if (photoSelected[0] && photoSelected[1]) {
                startReadCard();
            }else{
                ToastUtil.show(context,"请先选择照片");
            }
        }
    }

    /**
     * NFC read. It switches to NFC mode, shows progress on the UI thread, then sends the
     * select-application command and reads the card information. A parsed card is posted to the UI
     * thread for onCardInfoRead2, so every branch there runs on the UI thread.
     */
    private void checkBluetoothEnabled() {
        connectMode = "2";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showNfcWriting("正在读卡...");
            }
        });
        // The response is compared as a plain hex string. Only an exact "9303" stops the read.
        String guoBiaoCardVerifyResp = NfcDeviceManager.instance().executeCommand(ApduCommands.selectApplication());
        LogUtil.i("LockCardActivity", "readCardWithNfc: "
                + guoBiaoCardVerifyResp);
        // This response is shown to the user as a locked card ("卡已被锁"), and the read ends before
        // any card information is fetched.
        if ("9303".equals(guoBiaoCardVerifyResp)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showNfcFailure("卡已被锁");
                }
            });
            return;
        }

        NfcDeviceManager.instance().getCardInformation(new CallBack<CardInfo_GuoBiao>() {

            @Override
            public void onSuccess(CardInfo_GuoBiao cardInfo) {
                runOnUiThread(() -> onCardInfoRead2(cardInfo));
            }

            @Override
            public void onFailure(int i, String errorMsg, Boolean do_reset) {
                LogUtil.i("LockCardActivity", "onFailure: " + errorMsg);
                showNfcReadFail();
            }
        });
    }

    /**
     * Only sets the screen title; no dialog is built here.
     */
    private void initDialog() {
        setTitleText("卡片校验");
    }

    /**
     * setContentView must come before ButterKnife.bind so the annotated views exist when they are
     * bound. The old-card question is asked every time the screen is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_card);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);

        initDialog();

        askOldCardExists();
    }

    /**
     * Gatekeeper dialog. "Yes" keeps the screen open only if CertManager reports a bound card;
     * otherwise it sends the user to CardBindingActivity and finishes. "No" tells the user that
     * refunds without a card are handled at a branch centre and finishes.
     */
    private void askOldCardExists() {
        new AlertDialog.Builder(context)
                .setMessage("选择老卡是否存在")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        if (!CertManager.getInstance().hasBoundCard()) {
                            ToastUtil.show(context, "请先任意绑定一张卡片");
                            navigateTo(CardBindingActivity.class);
                            LockCardActivity.this.finish();
                        }
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        ToastUtil.show(context, "无卡需到分中心办理退款");
                        LockCardActivity.this.finish();
                    }
                })
                .create()
                .show();
    }

    /**
     * Uses the card just read according to operationType. Cases "1" and "2" close the progress
     * dialog and show the card's number and balance, with the balance formatted by
     * BaseUtil.fenToYuanStr. Case "3" verifies the card and performs the lock exchange.
     */
    private void onCardInfoRead2(CardInfo_GuoBiao cardInfoGuoBiao) {
        LogUtil.i("LockCardActivity", "swtchCardInfo: " + cardInfoGuoBiao.toString());
        switch (operationType) {
            case "1":
                onConnectTimeout();
                oldCardInfo = cardInfoGuoBiao;
                mTvOldCardnum.setText(cardInfoGuoBiao.getCardNo());
                mTvOldAmount.setText(String.format("余额： %s元",
                        BaseUtil.fenToYuanStr(oldCardInfo.getBalance())));
                break;
            case "2":
                onConnectTimeout();
                newCardInfo = cardInfoGuoBiao;
                mTvNewCardnum.setText(cardInfoGuoBiao.getCardNo());
                mTvNewAmount.setText(String.format("余额： %s元",
                        BaseUtil.fenToYuanStr(newCardInfo.getBalance())));
                break;
            case "3":
                // oldCardInfo is non-null here because isGpsEnabled requires the old card number
                // field to have text, and that text is set only in case "1". A different card
                // stops the lock and asks for the old card.
                if (!oldCardInfo.getCardNo().equals(cardInfoGuoBiao.getCardNo())) {
                    showErrorByMode("卡号不一致，请放入老卡");
                    return;
                }
                showStatusByMode("正在锁卡...");
                try {
                    // Runs in this order: select application, file 0015 command, initForLoad,
                    // initForPurchase, then the random-number command. The random command is
                    // constructed second but added last so its response sits at index 4.
                    List<ApduCommand> pbocCommand = new ArrayList<>();
                    ApduCommand yubaoFubiao = new ApduCommand(
                            BaseUtil.hexStringToBytes(ApduCommands.selectApplication()), false,
                            false);
                    ApduCommand getRandom = new ApduCommand(
                            BaseUtil.hexStringToBytes("0084000008"), true, false);

                    ApduCommand loadFile = new ApduCommand(
                            BaseUtil.hexStringToBytes(CardDataUtil
                                    .buildFile0015Command(oldCardInfo.getFile0015())), true,
                            false);
                    ApduCommand oldCardDeviationKey = new ApduCommand(
                            BaseUtil.hexStringToBytes(ApduCommands
                                    .initForLoad(BaseUtil
                                            .hexStringToBytes(cardKeyHex),
                                            0)), true, false);
                    ApduCommand oldCardredeviationKey = new ApduCommand(
                            BaseUtil.hexStringToBytes(ApduCommands
                                    .initForPurchase(BaseUtil
                                                    .hexStringToBytes(cardKeyHex),
                                            0)), true, false);

                    pbocCommand.add(yubaoFubiao);
                    pbocCommand.add(loadFile);
                    pbocCommand.add(oldCardDeviationKey);
                    pbocCommand.add(oldCardredeviationKey);
                    pbocCommand.add(getRandom); // 取随机数

                    List<ApduCommand> nfcApduOut = null;

                    // The Bluetooth path calls enableBoxKeep(60) before the batch, as
                    // sendLockCommand does for the server APDU.
                    if ("1".equals(connectMode)) {
                        BtDeviceManager.instance()
                                .enableBoxKeep(60);
                        nfcApduOut = BtDeviceManager.instance()
                                .executePbocCmds(
                                        pbocCommand);
                    } else {
                        nfcApduOut = NfcDeviceManager.instance()
                                .executePbocCmds(pbocCommand);
                    }

                    // Keeps the first 16 hex characters (8 bytes) of the fifth response as the
                    // random. Any trailing characters are dropped, so a 20-character response
                    // keeps only its first 16. Removing index 4 leaves the four other responses,
                    // whose bytes are concatenated into instructionResps.
                    String random = nfcApduOut.get(4).getResponseHex()
                            .substring(0, 16);
                    nfcApduOut.remove(4);
                    submitLockRequest(random, BaseUtil.bytesToHexString(ApduBytesUtil.toBytes(nfcApduOut)));
                } catch (Exception e) {
                    LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
                    showErrorByMode("锁卡失败");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on a worker thread. It compresses both photos, builds the upload parts, collects old
     * and new card fields, formats them with CardNoFormatter and posts lockCard. A successful
     * reply passes its bean to sendLockCommand; server errors and transport failures are shown in
     * the current device mode.
     */
    private void submitLockRequest(final String random, final String instructionResps) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                final List<MultipartBody.Part> body = new ArrayList<>();
                LogUtil.i("LockCardActivity", "run: 开始");
                List<String> photos = new ArrayList<>();
                photos.add(photoPaths[0]);
                photos.add(photoPaths[1]);
                // The compressed list is read by position: entry 0 becomes userPic1 and entry 1
                // becomes userPic2, matching slots 201 and 202.
                List<String> photoPath1 = ImageUtil.compress(context, photos);
                body.add(buildPhotoPart(new File(photoPath1.get(0)), 1));
                body.add(buildPhotoPart(new File(photoPath1.get(1)), 2));

                Map<String, String> params = new HashMap<>();
                params.put("oldCardNo", oldCardInfo.getCardNo());
                params.put("oldCardVehicleNo", oldCardInfo.getVehPlane());
                params.put("oldCardVehicleColor", oldCardInfo.getVehPlaneColor()
                        + "");
                // Numeric and colour values are turned into strings by concatenating an empty
                // string, because the map holds only strings.
                params.put("oldCardBalance", oldCardInfo.getBalance() + "");
                params.put("newCardNo", newCardInfo.getCardNo() + "");
                params.put("newCardVehicleNo", newCardInfo.getVehPlane());
                params.put("newCardVehicleNoColor",
                        newCardInfo.getVehPlaneColor() + "");
                params.put("newCardBalance", newCardInfo.getBalance() + "");
                params.put("random", random);
                params.put("instructionResps", instructionResps);
                String requestParams = CardNoFormatter.format(params);
                ApiClient.getInstance().lockCard(requestParams, body,
                        new HttpCallback<LockCardBean>() {
                            @Override
                            public void doOnSuccess(HttpResponse<LockCardBean> response) {
                                LogUtil.i("LockCardActivity", "doOnSuccess: ");
                                LockCardBean model = response.body();
                                sendLockCommand(model);
                            }

                            @Override
                            public void doOnError(HttpResponse<LockCardBean> response, String code,
                                          String message) {
                                LogUtil.i("LockCardActivity", "doOnError: " + message);
                                showErrorByMode(message);
                            }

                            @Override
                            public void doOnFailure(int errorCode, String errorMsg) {
                                LogUtil.i("LockCardActivity", "doOnFailure: " + errorMsg);
                                showErrorByMode(errorMsg);
                            }
                        });
            }
        });

    }

    /**
     * Bluetooth counterpart of checkBluetoothEnabled. It switches to Bluetooth mode, shows
     * progress, sends the select-application command and then reads the card information. The
     * parsed card is posted to onCardInfoRead2 on the UI thread.
     */
    @Override
    protected void onDeviceReady(BluetoothDevice mBluetoothDevice) {
        super.onDeviceReady(mBluetoothDevice);
        LogUtil.i("LockCardActivity", "doOnObuReady: ");
        connectMode = "1";
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                showObuWriting("正在读卡...");
            }
        });

        // The select response is only logged here.
        String readCardResult = BtDeviceManager.instance().executeCommand(ApduCommands.selectApplication());

        LogUtil.i("LockCardActivity", "doOnObuReady: " + readCardResult);

        BtDeviceManager.instance().getCardInformation(new CallBack<CardInfo_GuoBiao>() {

            @Override
            public void onSuccess(CardInfo_GuoBiao cardInfo) {
                runOnUiThread(() -> onCardInfoRead2(cardInfo));
            }

            @Override
            public void onFailure(int i, String errorMsg, Boolean do_reset) {
                LogUtil.i("LockCardActivity", "onFailure: " + errorMsg);
                showObuReadFailure("读卡失败");
            }
        });
    }

    /**
     * Returns true only when external storage reports MEDIA_MOUNTED. Capture, the permission
     * callback and crop all check it before using files on external storage.
     */
    private boolean initCardReader() {
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        return true;
    }

    /**
     * Shows a bottom popup anchored to the submit button, dims the window to 0.5 alpha, and
     * restores full alpha when the popup is dismissed by any route.
     */
    private void showGpsDialog() {
        LinearLayout popupLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popwin_select_photo, null);
        TextView tv_take_photo = (TextView) popupLayout.findViewById(R.id.tv_take_photo);
        TextView tv_select_gallery = (TextView) popupLayout.findViewById(R.id.tv_select_gallery);
        TextView tv_cancel_select = (TextView) popupLayout.findViewById(R.id.tv_cancel_select);
        // The gallery entry is hidden, so through this popup photos come only from the camera.
        tv_select_gallery.setVisibility(View.GONE);
        PopupWindow popupWindow = PopupUtil.create(this, popupLayout);
        PopupUtil.showAtLocation(popupWindow, mBtnSubmit, Gravity.BOTTOM, 0, 0);
        if (context != null) {
            PopupUtil.setBackgroundAlpha((Activity) context, 0.5f);
        }
        tv_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                openCamera();
            }
        });

        tv_select_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                pickImageFromGallery();
            }
        });

        tv_cancel_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (context != null) {
                    PopupUtil.setBackgroundAlpha((Activity) context, 1f);
                }
            }
        });
    }

    /**
     * On API levels above 22 the camera permission is checked first. If it is missing, the request
     * uses code 4 and onRequestPermissionsResult resumes the capture. With permission, the capture
     * intent uses request code 3.
     */
    private void openCamera() {
        Intent intent;
        if (Build.VERSION.SDK_INT > 22) {
            int hasCameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {//没有权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 4);
            } else {//有权限直接调用系统相机拍照
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With storage mounted, the camera writes to a slot-specific file under
                // JXNewRecharge, e.g. lock_temp_photo201.jpg. Without storage, no output file is
                // attached.
                if (initCardReader()) {
                    File dir = new File(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                    FileUtil.createDir(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                    tempPhotoFile = new File(dir, "lock_temp_photo" + photoSlot + ".jpg");
                    Uri imgUri = Uri.fromFile(tempPhotoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                }
                startActivityForResult(intent, 3);
            }
        } else {//системы ниже 6.0
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (initCardReader()) {
                File dir = new File(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                FileUtil.createDir(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                tempPhotoFile = new File(dir, "lock_temp_photo" + photoSlot + ".jpg");
                Uri imgUri = Uri.fromFile(tempPhotoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
            }
            startActivityForResult(intent, 3);
        }
    }

    /**
     * Shows a progress message in the dialog that matches the device used for the last read.
     */
    private void showStatusByMode(String message) {
        if ("1".equals(connectMode)) {
            showObuWriting(message);
        } else {
            showNfcWriting(message);
        }
    }

    /**
     * Dismisses the dialog that matches the current mode; it is called after a successful read and
     * after a confirmed lock.
     */
    private void onConnectTimeout() {
        if ("1".equals(connectMode)) {
            dismissObuDialog();
        } else {
            dismissNfcDialog();
        }
    }

    /**
     * Shows a failure in the dialog of the current mode. The Bluetooth variant asks for
     * confirmation.
     */
    private void showErrorByMode(String message) {
        if ("1".equals(connectMode)) {
            showObuFailWithConfirm(message);
        } else {
            showNfcFailure(message);
        }
    }

    /**
     * After the base implementation, starts the NFC read only while the NFC dialog is showing.
     */
    @Override
    protected void downloadCert() {
        super.downloadCert();
        LogUtil.i("LockCardActivity", "doOnNfcReady: ");
        if(nfcDialogShowing) checkBluetoothEnabled();
    }

    /**
     * Opens the system image picker for external images with request code 1.
     */
    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);
    }

    /**
     * Only non-zero result codes are handled, so a cancelled camera or crop does nothing here. The
     * base handler is always called last.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("LockCardActivity", "resultCode:" + resultCode);
        if (resultCode != 0) {
            switch (requestCode) {
                case 3:
                    if (initCardReader()) {
                        // The camera photo is cropped into the cache directory as
                        // lockImage<slot>.jpg, e.g. lockImage202.jpg, with options from ImageUtil.
                        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "lockImage" + photoSlot + ".jpg"));
                        UCrop.Options options = ImageUtil.getCropOptions(context);
                        UCrop.of(Uri.fromFile(new File(tempPhotoFile.getAbsolutePath())), destinationUri).withOptions(options).start(LockCardActivity.this);
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Only a RESULT_OK crop with a non-null output URI is loaded. It goes into
                // whatever slot photoSlot holds at that moment.
                case UCrop.REQUEST_CROP:
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultCode != RESULT_OK || resultUri == null) {
                        break;
                    }
                    String imgPath = resultUri.getPath();
                    loadPhotoBitmap(photoSlot, imgPath);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Request code 4 comes from openCamera. If the first result is granted, it builds the same
     * capture intent as openCamera; otherwise it asks the user to enable the camera permission
     * manually.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 4:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//允许权限，有调用相机拍照。
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (initCardReader()) {
                        File dir = new File(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                        FileUtil.createDir(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                        tempPhotoFile = new File(dir, "lock_temp_photo" + photoSlot + ".jpg");
                        Uri imgUri = Uri.fromFile(tempPhotoFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                    }
                    startActivityForResult(intent, 3);
                } else {//拒绝权限，弹出提示。
                    Toast.makeText(this, "请手动打开相机权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Hides the status bar and opens PictureActivity with the image path and the current time in
     * milliseconds as a string.
     */
    private void openPictureActivity(String imageFileName) {
        LogUtil.i("LockCardActivity", "openPictureActivity: " + imageFileName);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);// 隐藏状态栏
        Intent intent = PictureActivity.newIntent(context, imageFileName,
                System.currentTimeMillis() + "");
        context.startActivity(intent);
    }

    /**
     * Wraps a file as a multipart form field named "userPic" plus the index, e.g. index 2 gives
     * "userPic2", and keeps the file's own name.
     */
    private MultipartBody.Part buildPhotoPart(File photoFile, int index) {
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), photoFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("userPic" + index,
                photoFile.getName(), photoRequestBody);
        return body;
    }

    /**
     * Tapping a filled photo opens its preview and also makes that slot the current one.
     */
    @OnClick({R.id.rl_photo1, R.id.rl_photo2})
    public void previewImage(View view) {
        switch (view.getId()) {
            case R.id.rl_photo1:
                photoSlot = 201;
                openPictureActivity(photoPaths[0]);
                break;
            case R.id.rl_photo2:
                photoSlot = 202;
                openPictureActivity(photoPaths[1]);
                break;
            default:
                break;
        }

    }

    /**
     * Sends the server-returned APDU to the device used for the read. The lock counts only if the
     * first response ends in 9000, compared in upper case; null, empty or other responses show the
     * lock-failed message. Afterwards confirmLockCard reports the old card number.
     */
    private void sendLockCommand(LockCardBean model) {
        try {
            List<ApduCommand> pbocCommand = new ArrayList<>();
            ApduCommand lockCardApdu = new ApduCommand(
                    BaseUtil.hexStringToBytes(model.getApdu()), true,
                    false);
            pbocCommand.add(lockCardApdu);
            List<ApduCommand> lockOut;
            if ("1".equals(connectMode)) {
                BtDeviceManager.instance().enableBoxKeep(60);
                lockOut = BtDeviceManager.instance().executePbocCmds(
                        pbocCommand);
            } else {
                lockOut = NfcDeviceManager.instance().executePbocCmds(
                        pbocCommand);
            }
            String lockResp = (lockOut == null || lockOut.isEmpty()) ? null
                    : lockOut.get(0).getResponseHex();
            if (lockResp == null || !lockResp.toUpperCase().endsWith("9000")) {
                showErrorByMode("锁卡失败");
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("oldCardNo", oldCardInfo.getCardNo());
            String requestParams = CardNoFormatter.format(params);
            ApiClient.getInstance().confirmLockCard(requestParams,
                    new HttpCallback<BaseModel>() {
                        @Override
                        public void doOnSuccess(HttpResponse<BaseModel> response) {
                            ToastUtil.show(context, "锁卡成功，请去进行资金转移");
                            onConnectTimeout();
                            Bundle bundle = new Bundle();
                            bundle.putString("cardNo", newCardInfo.getCardNo());
                            bundle.putLong("balance", newCardInfo.getBalance());
                            navigateTo(AmountTransferActivity.class, bundle);
                            LockCardActivity.this.finish();
                        }

                        @Override
                        public void doOnError(HttpResponse<BaseModel> response, String code,
                                      String message) {
                            showErrorByMode(message);
                        }

                        @Override
                        public void doOnFailure(int errorCode, String errorMsg) {
                            showErrorByMode(errorMsg);
                        }
                    });
        } catch (Exception e) {
            LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
            showErrorByMode("锁卡失败");
        }
    }

    /**
     * Puts a decoded photo into its slot: it hides the add placeholder, shows the image frame and
     * records the path and flag. A slot value other than 201 or 202 changes nothing.
     */
    private void setPhotoView(final int slot, Bitmap bitmap, String photoPath) {
        switch (slot) {
            case 201:
                mLlPhoto1.setVisibility(View.GONE);
                mIvPhoto1.setImageBitmap(bitmap);
                photoPaths[0] = photoPath;
                photoSelected[0] = true;
                mRlPhoto1.setVisibility(View.VISIBLE);
                break;
            case 202:
                mLlPhoto2.setVisibility(View.GONE);
                mIvPhoto2.setImageBitmap(bitmap);
                photoPaths[1] = photoPath;
                photoSelected[1] = true;
                mRlPhoto2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decodes the cropped image off the UI thread with sizes 270 and 152. onPostExecute fills the
     * slot on the UI thread. The slot is captured at call time, so a later change to photoSlot
     * does not redirect the result. A null bitmap leaves the slot unchanged and asks the user to
     * retry.
     */
    private void loadPhotoBitmap(final int slot, final String photoPath) {
        new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                Bitmap bitmap = ImageUtil.decodeBitmap(params[0], 270, 152);
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    setPhotoView(slot, bitmap, photoPath);
                } else {
                    ToastUtil.show(context, "设置图片失败, 请重新设置");
                }
            }
        }.execute(photoPath);
    }

    /**
     * Reverses setPhotoView for the tapped slot. It clears the path and flag so submit is blocked
     * until a new photo is taken, and shows the add placeholder again.
     */
    @OnClick({R.id.iv_delete_photo1, R.id.iv_delete_photo2})
    public void deleteImage(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_photo1:
                mRlPhoto1.setVisibility(View.GONE);
                photoPaths[0] = null;
                photoSelected[0] = false;
                mLlPhoto1.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_delete_photo2:
                mRlPhoto2.setVisibility(View.GONE);
                photoPaths[1] = null;
                photoSelected[1] = false;
                mLlPhoto2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
