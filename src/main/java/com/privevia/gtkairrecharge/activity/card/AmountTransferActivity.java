/*
 * Transfers funds onto a card read over Bluetooth or NFC, with a photo of the cut old card
 * attached. Reading a card (operationType "1") shows its number and balance and loads its transfer
 * records; the transfer button (operationType "2") re-reads the card, checks it is the same one
 * and runs six steps. These are three handshake requests that build a session key, load commands
 * sent to the card, an upload of their encrypted responses plus the compressed photo to get
 * instructions, and a report of the card's answers. Each step starts from the previous step's
 * callback, with session values kept in fields.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.cards.ApduCommands;
import com.privevia.cards.BaseUtil;
import com.privevia.cards.CardInfo_GuoBiao;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.obu.PictureActivity;
import com.privevia.gtkairrecharge.adapter.TransferInfoAdapter;
import com.privevia.gtkairrecharge.base.BaseCardReaderActivity;
import com.privevia.gtkairrecharge.bean.TransferCmd;
import com.privevia.gtkairrecharge.bean.TransferInfo;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.constant.AttachType;
import com.privevia.gtkairrecharge.manager.CertManager;
import com.privevia.gtkairrecharge.http.bean.LoadResp;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.gtkairrecharge.http.model.DataListModel;
import com.privevia.gtkairrecharge.rsa.CryptoUtil;
import com.privevia.gtkairrecharge.rsa.LoadAuthUtils;
import com.privevia.gtkairrecharge.rsa.command.CommandParser;
import com.privevia.gtkairrecharge.rsa.model.LoadReq;
import com.privevia.gtkairrecharge.util.ApduBytesUtil;
import com.privevia.gtkairrecharge.util.CardNoFormatter;
import com.privevia.gtkairrecharge.util.FileUtil;
import com.privevia.gtkairrecharge.util.ImageUtil;
import com.privevia.gtkairrecharge.util.PopupUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.view.ImageViewPlus;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.frame.ApduCommand;
import com.privevia.rechargesdk.listener.CallBack;
import com.privevia.rechargesdk.manager.BtDeviceManager;
import com.privevia.rechargesdk.manager.NfcDeviceManager;
import com.privevia.rechargesdk.utils.CardDataUtil;
import com.privevia.rechargesdk.utils.ThreadUtil;
import com.yalantis.ucrop.UCrop;

import retrofit2.Response;

import java.io.File;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 资金转移
 */
public class AmountTransferActivity extends BaseCardReaderActivity {
    /**
     * Empty-list view: shown while no transfer records are loaded or loading failed, hidden once
     * records arrive.
     */
    @BindView(R.id.view_match)
    TextView mViewMatch;
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;
    @BindView(R.id.tv_new_cardnum)
    TextView mTvNewCardnum;
    @BindView(R.id.btn_read_new)
    Button mBtnReadNew;
    @BindView(R.id.tv_new_amount)
    TextView mTvNewAmount;
    @BindView(R.id.tv_photo1)
    TextView mTvPhoto1;
    @BindView(R.id.ll_photo1)
    LinearLayout mLlPhoto1;
    @BindView(R.id.iv_photo1)
    ImageViewPlus mIvPhoto1;
    @BindView(R.id.iv_delete_photo1)
    ImageView mIvDeletePhoto1;
    @BindView(R.id.rl_photo1)
    RelativeLayout mRlPhoto1;
    @BindView(R.id.btn_transfer)
    Button mBtnTransfer;

    /**
     * Records returned for the current card number; selectedIndex points into this list and is
     * checked against its size before a transfer.
     */
    private List<TransferInfo> transferInfoList;
    private TransferInfoAdapter transferAdapter;
    /**
     * Path of the cropped photo, set only by showPhotoPreview and sent in step 5 after
     * compression.
     */
    private String photoPath = "";
    /**
     * Gate for the transfer button: true only after a thumbnail has loaded, reset by deleteImage.
     */
    private boolean photoSelected = false;
    /**
     * Camera output file, set when external storage is mounted; onActivityResult crops from this
     * path.
     */
    private File tempPhotoFile;
    /**
     * Tags the single photo slot: with 203 the camera writes lock_temp_photo203.jpg and the crop
     * writes lockImage203.jpg, and showPhotoPreview only accepts 203.
     */
    private int photoRequestCode = 203;
    /**
     * "1" for Bluetooth, "2" for NFC; set by whichever reader last produced a card and used to
     * pick both the device manager and the progress or error UI.
     */
    private String readerChannel = "1";

    /**
     * Number of the card being worked on, from the intent extra or the last read; a transfer read
     * must present this same number.
     */
    private String cardNo;
    /**
     * Session id from the first handshake reply, sent with every later request of the same
     * transfer.
     */
    private String sessionId = "";
    private LoadReq loadRequest;
    /**
     * "1" means the next card read only refreshes display and list, "2" means it starts the
     * transfer handshake.
     */
    private String operationType = "1";

    /**
     * Index of the tapped record; stays 0 until an item is tapped, so the first record is used by
     * default.
     */
    private int selectedIndex = 0;
    /**
     * Fixed terminal number turned into bytes for the initialize and credit commands in step 4.
     */
    private String terminalNo = "099030000001";
    private X509Certificate serverCertificate;  //服务端证书
    private PrivateKey clientPrivateKey;   //私钥
    private X509Certificate clientCertificate;
    /**
     * Client random from step 1; with random2 it is signed in step 2 and used in both HMACs and
     * the session key.
     */
    private String random1;
    private String random2;  //服务端随机数
    private String signature; //签名值
    private String masterKey;   //主密钥
    /**
     * Random made in step 2; its bytes are encrypted with the server public key to form masterKey,
     * its first 16 bytes go into the HMACs, and it feeds the session key.
     */
    private String hostRandom;
    /**
     * Derived after step 3 and used to encrypt card responses and decrypt server instructions for
     * the rest of the transfer.
     */
    private String sessionKey;
    /**
     * Card data from the last read; step 4 needs its file0015 value and step 5 its card number.
     */
    private CardInfo_GuoBiao cardInfo;

    /**
     * Tapping the empty photo area opens the photo source popup.
     */
    @OnClick(R.id.ll_photo1)
    public void onViewClicked() {
        checkBluetoothEnabled();
    }

    /**
     * Step 1 reply handler; every failure lands in showError, which stops the chain because no
     * next request is sent.
     */
    private HttpCallback<LoadResp> handshake1Callback = new HttpCallback<LoadResp>() {
        @Override
        public void onSuccess(Response<LoadResp> response) {
            verifyHandshake1Response(response);
        }

        @Override
        public void onFailure(Response<LoadResp> response, String status, String msg) {
            showError(msg);
        }

        @Override
        public void onError(int statusCode, String message) {
            showError(message);
        }

    };
    /**
     * Both buttons start a card read; operationType tells handleCardInfo what to do with the card.
     * The transfer checks run before reading so that no card operation starts without a card
     * number, a photo and a usable record. The size check also covers an empty list, because
     * selectedIndex stays 0.
     */
    @OnClick({R.id.btn_read_new, R.id.btn_transfer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_read_new:
                operationType = "1";
                startCardReader();
                break;
            case R.id.btn_transfer:
                operationType = "2";
                if (TextUtils.isEmpty(mTvNewCardnum.getText())) {
                    ToastUtil.showToast(context, "请先读卡");
                    return;
                }
                if (!photoSelected) {
                    ToastUtil.showToast(context, "请选择老卡剪卡照片");
                    return;
                }
                if (selectedIndex >= transferInfoList.size()) {
                    ToastUtil.showToast(context, "该卡无可转移资金");
                    return;
                }
                int status = transferInfoList.get(selectedIndex).getStatus();
                // Status 5 marks a finished transfer and status 6 a record needing manual
                // handling, going by the messages shown; either one blocks the transfer.
                if (status == 5) {
                    ToastUtil.showToast(context, "该记录资金转移已完成");
                    return;
                }
                if (status == 6) {
                    ToastUtil.showToast(context, "该记录需要人工处理");
                    return;
                }
                startCardReader();
                break;
        }
    }


    /**
     * Step 2 reply handler; success moves on to the server HMAC check.
     */
    private HttpCallback<LoadResp> handshake2Callback = new HttpCallback<LoadResp>() {
        @Override
        public void onSuccess(Response<LoadResp> response) {
            verifyHandshake2Response(response);
        }

        @Override
        public void onFailure(Response<LoadResp> response, String status, String msg) {
            showError(msg);
        }

        @Override
        public void onError(int statusCode, String message) {
            showError(message);
        }

    };

    /**
     * Step 3 reply handler; success derives the session key and starts the card commands.
     */
    private HttpCallback<LoadResp> handshake3Callback = new HttpCallback<LoadResp>() {
        @Override
        public void onSuccess(Response<LoadResp> response) {
            onHandshake3Response(response);
        }

        @Override
        public void onFailure(Response<LoadResp> response, String status, String msg) {
            showError(msg);
        }

        @Override
        public void onError(int statusCode, String message) {
            showError(message);
        }
    };

    /**
     * Step 5 reply handler: the server's instruction string is decrypted with sessionKey, parsed
     * as hex into APDUs and run on the same reader channel. The card's responses are joined back
     * into one hex string and encrypted with sessionKey before step 6. Any exception along the
     * way, whether decrypting, parsing or a card error, is shown with its message and ends the
     * transfer.
     */
    private HttpCallback<TransferCmd> transferCmdCallback = new HttpCallback<TransferCmd>() {
        @Override
        public void onSuccess(Response<TransferCmd> response) {
            try {
                String decryptedInstructions = LoadAuthUtils.decrypt(response.body().getInstructions(), sessionKey);
                LogUtil.d("AmountTransferActivity", "圈存指令集:" + decryptedInstructions);
                List<ApduCommand> apduCommandList = CommandParser.parseCommands(BaseUtil.hexStringToBytes(decryptedInstructions));
                String resp;
                if ("1".equals(readerChannel)) {
                    resp = BaseUtil.bytesToHexString(ApduBytesUtil.toBytes(BtDeviceManager.instance().executePbocCmds(apduCommandList)));
                } else {
                    resp = BaseUtil.bytesToHexString(ApduBytesUtil.toBytes(NfcDeviceManager.instance().executePbocCmds(apduCommandList)));
                }
                LogUtil.d("AmountTransferActivity", "圈存响应集：" + resp);
                String encryptedResults = LoadAuthUtils.encrypt(resp, sessionKey);
                sendTransferResult(encryptedResults);
            } catch (Exception e) {
                LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
                showError("资金转移指令失败:" + e.getMessage());
            }
        }

        @Override
        public void onFailure(Response<TransferCmd> response, String status, String msg) {
            if ("105".equals(response.body().getRespCode())) {
                showError(msg);
            } else {
                showError(msg);
            }
        }

        @Override
        public void onError(int statusCode, String message) {
            showError(message);
        }
    };

    /**
     * Sets up the screen and the record list before anything else. An account without a bound card
     * is sent to card binding and this screen is closed. A card passed in by the caller is shown
     * and its records are fetched at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount_transfer);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        showGpsDialog();

        if (!CertManager.getInstance().hasBoundCard()) {
            ToastUtil.showToast(context, "请先任意绑定一张卡片");
            navigateTo(CardBindingActivity.class);
            finish();
        }
        initDialog();
    }


    /**
     * Prepares the title, the empty view and a vertical list of transfer records. The adapter
     * shares transferInfoList, and tapping a row only stores its position as the record to
     * transfer.
     */
    private void showGpsDialog() {
        setTitleText("资金转移");
        mViewMatch.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerList.setLayoutManager(linearLayoutManager);
        mRecyclerList.setItemAnimator(new DefaultItemAnimator());

        transferInfoList = new ArrayList<>();
        transferAdapter = new TransferInfoAdapter(context, transferInfoList);
        mRecyclerList.setAdapter(transferAdapter);
        transferAdapter.setOnItemClickListener(new TransferInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtil.i("AmountTransferActivity", "OnItemClick: " + position);
                selectedIndex = position;
            }
        });
    }

    /**
     * Returns true only when external storage reports MEDIA_MOUNTED; the camera output file and
     * the crop step both depend on it.
     */
    private boolean initCardReader() {
        //判断是否有SD卡
        if (!Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        return true;
    }

    /**
     * Reads the optional cardNo and balance extras; with no cardNo the screen waits for a card
     * read, and a missing balance defaults to 0.
     */
    private void initDialog() {
        cardNo = getIntent().getStringExtra("cardNo");
        long balance = getIntent().getLongExtra("balance", 0);
        if (cardNo != null) {
            mTvNewCardnum.setText(cardNo);
            mTvNewAmount.setText(String.format("余额： %s元", BaseUtil.fenToYuanStr(balance)));
            onConnectTimeout();
        }
    }

    /**
     * Shows the bottom photo popup anchored on the transfer button, with the gallery option hidden
     * so only the camera can be used. The window background is dimmed to 0.5 while open and
     * restored to 1 on any dismissal, including the cancel button.
     */
    private void checkBluetoothEnabled() {
        LinearLayout popView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popwin_select_photo, null);
        TextView tvTakePhoto = (TextView) popView.findViewById(R.id.tv_take_photo);
        TextView tvSelectPhoto = (TextView) popView.findViewById(R.id.tv_select_gallery);
        TextView tvCancelSelect = (TextView) popView.findViewById(R.id.tv_cancel_select);
        tvSelectPhoto.setVisibility(View.GONE);
        final PopupWindow popupWindow = PopupUtil.createPopupWindow(this, popView);
        PopupUtil.showAtLocation(popupWindow, mBtnTransfer, Gravity.BOTTOM, 0, 0);
        if (context != null) {
            PopupUtil.setBackgroundAlpha((Activity) context, 0.5f);
        }

        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                takePhoto();
            }
        });

        tvSelectPhoto.setOnClickListener(new View.OnClickListener() {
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
                if (context != null) {
                    PopupUtil.setBackgroundAlpha((Activity) context, 1f);
                }
            }
        });
    }

    /**
     * NFC reading path, reached from downloadCert. It switches the channel to NFC so later
     * progress, errors and card commands use NFC. The application is selected first, and a "9303"
     * reply is handled as a locked card and stops the read before card information is requested. A
     * successful read is passed to handleCardInfo on the UI thread.
     */
    private void showObuDialog() {
        readerChannel = "2";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AmountTransferActivity.this.showNfcWriting("正在读卡...");
            }
        });
        String neg = NfcDeviceManager.instance().executeCommand(ApduCommands.selectPbocCommand());
        LogUtil.i("AmountTransferActivity", "readCardWithNfc: " + neg);
        if ("9303".equals(neg)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AmountTransferActivity.this.showNfcFailure("卡已被锁");
                }
            });
            return;
        }

        NfcDeviceManager.instance().getCardInformation(new CallBack<CardInfo_GuoBiao>() {
            @Override
            public void onSuccess(CardInfo_GuoBiao cardInfo_guoBiao) {
                runOnUiThread(() -> handleCardInfo(cardInfo_guoBiao));
            }

            @Override
            public void onFailure(int i, String s, Boolean aBoolean) {
                LogUtil.i("AmountTransferActivity", "onFailure: " + s);
                showNfcReadFail();
            }
        });
    }

    /**
     * Starts a gallery pick with request code 1.
     */
    private void pickImageFromGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(photoPickerIntent, 1);
    }

    /**
     * 获取到卡信息进行资金转移
     */
    private void startHandshake1() {
        // Step 1: a new LoadReq is created for this transfer and a fresh random1 is sent as the
        // only parameter. The parameter map is turned into the request key by
        // CardNoFormatter.format, the same way as in every later step.
        showProgress("正在进行资金转移(1/6)...");
        loadRequest = new LoadReq();
        random1 = CryptoUtil.generateRandom(32);
        loadRequest.setRandom1(random1);
        HashMap<String, String> params = new HashMap<>();
        params.put("random1", random1);
        String key = CardNoFormatter.format(params);
        ApiClient.getInstance().sendHandshake(AttachType.HANDSHAKE1, key, handshake1Callback);
    }

    /**
     * Final success dialog; pressing OK closes the screen, so a new transfer needs the screen
     * opened again.
     */
    private void showTransferSuccess() {
        new AlertDialog.Builder(context)
                .setMessage("资金转移成功")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .create()
                .show();
    }

    /**
     * 点击拍照
     */
    private void takePhoto() {
        // Above API 22 the camera permission is checked at run time; if missing it is requested
        // with code 0x04 and onRequestPermissionsResult launches the camera once granted. With
        // storage mounted the photo goes to lock_temp_photo203.jpg under the JXNewRecharge folder
        // of external storage; otherwise the camera starts with no output file.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0x04);
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //判断是否有SD卡
                if (initCardReader()) {
                    File myPhotoFileDirectory = new File(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                    FileUtil.createDir(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                    File myPhotoFile = new File(myPhotoFileDirectory, "lock_temp_photo" + photoRequestCode + ".jpg");
                    this.tempPhotoFile = myPhotoFile;
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(myPhotoFile));
                }
                startActivityForResult(cameraIntent, 0x03);
            }
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //判断是否有SD卡
            if (initCardReader()) {
                File myPhotoFileDirectory = new File(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                FileUtil.createDir(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                File myPhotoFile = new File(myPhotoFileDirectory, "lock_temp_photo" + photoRequestCode + ".jpg");
                tempPhotoFile = myPhotoFile;
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(myPhotoFile));
            }
            startActivityForResult(cameraIntent, 0x03);
        }
    }

    /**
     * Removing the photo hides the preview, shows the add-photo area again and clears
     * photoSelected, so the transfer button refuses to start until a new photo is taken.
     */
    @OnClick({R.id.iv_delete_photo1})
    public void deleteImage(View view) {
        if (view.getId() == R.id.iv_delete_photo1) {
            mRlPhoto1.setVisibility(View.GONE);
            photoPath = null;
            photoSelected = false;
            mLlPhoto1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("AmountTransferActivity", "resultCode:" + resultCode);
        // Any result other than RESULT_CANCELED, which is 0, is handled. A camera result goes to
        // UCrop, which writes a cropped copy into the cache directory. A successful crop result
        // then loads a thumbnail.
        if (resultCode != 0) {
            // Storage is checked again because tempPhotoFile is only set when it was mounted at
            // capture time. The crop result goes to lockImage203.jpg in the app cache directory.
            if (requestCode == 0x03) {//相机拍照完成

                if (initCardReader()) {
                    Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "lockImage" + photoRequestCode + ".jpg"));
                    UCrop uCrop = UCrop.of(Uri.fromFile(new File(tempPhotoFile.getAbsolutePath())), destinationUri);
                    uCrop.withOptions(ImageUtil.getCropOptions(context));
                    uCrop.start(this);
                } else {
                    Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                }

            } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
                final Uri resultUri = UCrop.getOutput(data);
                loadPhotoThumbnail(photoRequestCode, resultUri.getPath());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Handles the camera permission request from takePhoto and launches the camera in the same way
     * once granted; a denial or an empty result only shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //调用相机
        if (requestCode == 0x04) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //判断是否有SD卡
                if (initCardReader()) {
                    File myPhotoFileDirectory = new File(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                    FileUtil.createDir(Environment.getExternalStorageDirectory() + "/JXNewRecharge");
                    File myPhotoFile = new File(myPhotoFileDirectory, "lock_temp_photo" + photoRequestCode + ".jpg");
                    this.tempPhotoFile = myPhotoFile;
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(myPhotoFile));
                }
                startActivityForResult(cameraIntent, 0x03);
            } else {
                Toast.makeText(this, "请手动打开相机权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Tapping the preview opens the cropped photo full screen; the current time in milliseconds is
     * passed as the second extra of PictureActivity.newIntent.
     */
    @OnClick({R.id.rl_photo1})
    public void previewImage(View view) {
        if (view.getId() == R.id.rl_photo1) {
            photoRequestCode = 203;
            openPictureActivity(photoPath);
        }
    }

    private void openPictureActivity(String path) {
        LogUtil.i("AmountTransferActivity", "openPictureActivity: " + path);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.INVISIBLE);
        Intent intent = PictureActivity.newIntent(context, path, System.currentTimeMillis() + "");
        context.startActivity(intent);
    }

    /**
     * Step 6: reports the encrypted card responses to the server's instructions for the selected
     * record, with sessionId. On success the channel-specific UI is updated first and then the
     * success dialog is shown.
     */
    private void sendTransferResult(String instructionResps) {
        showProgress("正在进行资金转移(6/6)...");
        LogUtil.i("TAG", "sendGetConsumption正在进行资金转移(6/6)...");
        HashMap<String, String> params = new HashMap<>();
        params.put("businessId", transferInfoList.get(selectedIndex).getId() + "");
        params.put("instructionResps", instructionResps);
        params.put("sessionId", sessionId);
        String key = CardNoFormatter.format(params);
        ApiClient.getInstance().submitTransferResult(key, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                isGpsEnabled();
                showTransferSuccess();
            }

            @Override
            public void onFailure(Response<BaseModel> response, String status, String msg) {
                showError(msg);
            }

            @Override
            public void onError(int statusCode, String message) {
                showError(message);
            }
        });
    }

    /**
     * Step 5 runs on a ThreadUtil worker because the photo is compressed before the request. Only
     * the first compressed path is used, uploaded as the cutCardPic form part together with the
     * record id, the card number read in this transfer, sessionId and the encrypted step 4
     * responses. The reply goes to transferCmdCallback.
     */
    private void requestLoadInstructions(String resp) {
        showProgress("正在进行资金转移(5/6)...");
        LogUtil.i("TAG", "sendGetConsumption获取圈存指令,请稍候(5/6)...");
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("AmountTransferActivity", "run: 开始");
                List<String> photos = new ArrayList<>();
                photos.add(photoPath);
                List<String> compressList = ImageUtil.compressImages(context, photos);
                LogUtil.i("AmountTransferActivity", "run: 结束" + compressList.get(0));
                MultipartBody.Part cutCardPicPart = buildImagePart(new File(compressList.get(0)), 1);

                HashMap<String, String> params = new HashMap<>();
                params.put("businessId", transferInfoList.get(selectedIndex).getId() + "");
                params.put("cardNo", cardInfo.getCardNo());
                params.put("sessionId", sessionId);
                params.put("instructionResps", resp);
                String key = CardNoFormatter.format(params);
                ApiClient.getInstance().getTransferInstructions(key, cutCardPicPart, transferCmdCallback);
            }
        });
    }

    /**
     * Wraps the file as a multipart form part named cutCardPic under its own file name.
     */
    private MultipartBody.Part buildImagePart(File file, int position) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("cutCardPic", file.getName(), requestFile);
        return body;
    }

    /**
     * Shows an error in the style of the current reader channel: the confirm-style OBU failure for
     * Bluetooth, the NFC failure view otherwise.
     */
    private void showError(String msg) {
        if ("1".equals(readerChannel)) {
            showObuFailWithConfirm(msg);
        } else {
            showNfcFailure(msg);
        }
    }

    /**
     * Shows progress in the style of the current channel, so the step messages of a transfer
     * appear on the reader that started it.
     */
    public void showProgress(String msg) {
        if ("1".equals(readerChannel)) {
            showObuWriting(msg);
        } else {
            showNfcWriting(msg);
        }
    }

    /**
     * Only slot 203 exists; a decoded thumbnail replaces the add-photo area, and the cropped path
     * becomes the photo to upload.
     */
    private void showPhotoPreview(int requestCode, Bitmap bitmap, String imagePath) {
        if (requestCode == 203) {//照片1
            mLlPhoto1.setVisibility(View.GONE);
            mIvPhoto1.setImageBitmap(bitmap);
            photoPath = imagePath;
            photoSelected = true;
            mRlPhoto1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Step 4 builds four card commands in order: select the payment application, select the file
     * given by file0015, initialize for load with the terminal number and 0, then credit for load
     * with the terminal number and the record's amount. They are run as one batch on the current
     * channel; Bluetooth calls enableBoxKeep(60) first. All responses are joined into one hex
     * string and encrypted with the new session key for step 5. Any exception ends the transfer
     * with the card initialization error.
     */
    private void sendLoadCommandsToCard(String terminalNo, int loadAmount, String file0015) {
        showProgress("正在进行资金转移(4/6)...");
        LogUtil.i("TAG", "sendGetConsumption正在进行资金转移(4/5)");
        try {
            //圈存指令
            List<ApduCommand> commands = new ArrayList<>();
            ApduCommand selectPBOCCmd = new ApduCommand(BaseUtil.hexStringToBytes(ApduCommands.selectPbocCommand()), false, false);
            ApduCommand selectFileCmd = new ApduCommand(BaseUtil.hexStringToBytes(CardDataUtil.selectFileCommand(file0015)), true, false);
            ApduCommand initDealCmd = new ApduCommand(BaseUtil.hexStringToBytes(ApduCommands.initializeForLoadCommand(BaseUtil.hexStringToBytes(terminalNo), 0)), true, false);
            ApduCommand creditCmd = new ApduCommand(BaseUtil.hexStringToBytes(ApduCommands.creditForLoadCommand(BaseUtil.hexStringToBytes(terminalNo), loadAmount)), true, false);
            commands.add(selectPBOCCmd);
            commands.add(selectFileCmd);
            commands.add(initDealCmd);
            commands.add(creditCmd);

            List<ApduCommand> apduResps;
            //获取响应
            if ("1".equals(readerChannel)) {
                BtDeviceManager.instance().enableBoxKeep(60);
                apduResps = BtDeviceManager.instance().executePbocCmds(commands);
            } else {
                apduResps = NfcDeviceManager.instance().executePbocCmds(commands);
            }

            String resp = BaseUtil.bytesToHexString(ApduBytesUtil.toBytes(apduResps));
            String encryptedResults = LoadAuthUtils.encrypt(resp, sessionKey);
            requestLoadInstructions(encryptedResults);

        } catch (Exception e) {
            LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
            showError("卡片初始化失败:" + e.getMessage());
        }
    }

    /**
     * Checks the step 1 reply and prepares step 2. The server certificate is parsed from hex and
     * must pass CryptoUtil.verifyCertificate. Then a 48-sized host random is made, encrypted with
     * the server public key as masterKey, and random1 + random2 are joined as hex and signed with
     * the client private key. The signature is checked locally against the client certificate
     * before it is sent. Any missing field, failed check or exception shows the same device
     * verification error.
     */
    private void verifyHandshake1Response(Response<LoadResp> httpResponse) {
        if (httpResponse.body() == null || httpResponse.body().getServerCertificate() == null || httpResponse.body().getSessionId() == null) {
            showError("设备验证失败");
        } else {
            try {
                sessionId = httpResponse.body().getSessionId();
                clientPrivateKey = CryptoUtil.loadPrivateKey("YOUR_CLIENT_PRIVATE_KEY");
                serverCertificate = CryptoUtil.parseCertificate(BaseUtil.hexStringToBytes(httpResponse.body().getServerCertificate()));
                clientCertificate = CryptoUtil.getClientCertificate(this);
                if (CryptoUtil.verifyCertificate(this, serverCertificate) && sessionId != null && !TextUtils.isEmpty(sessionId)) {
                    try {
                        hostRandom = CryptoUtil.generateRandom(48);
                        masterKey = BaseUtil.bytesToHexString(CryptoUtil.encrypt(serverCertificate.getPublicKey(), BaseUtil.hexStringToBytes(hostRandom)));
                        random2 = httpResponse.body().getRandom2();
                        String byteArray = random1 + random2;
                        signature = BaseUtil.bytesToHexString(CryptoUtil.sign(clientPrivateKey, BaseUtil.hexStringToBytes(byteArray)));
                        if (CryptoUtil.verify(clientCertificate.getPublicKey(), BaseUtil.hexStringToBytes(signature), BaseUtil.hexStringToBytes(byteArray))) {
                            sendHandshake2(sessionId,
                                    BaseUtil.bytesToHexString(clientCertificate.getEncoded()),
                                    masterKey,
                                    signature);
                        } else {
                            showError("设备验证失败");
                        }
                    } catch (Exception e) {
                        showError("设备验证失败");
                    }
                } else {
                    showError("设备验证失败");
                }
            } catch (Exception e) {
                showError("设备验证失败");
            }
        }
    }

    /**
     * Step 2 runs on the UI thread. It records sessionId, the hex-encoded client certificate,
     * masterKey and the signature both in loadRequest and in the request parameters.
     */
    private void sendHandshake2(String sessionId, String clientCertificate, String masterKey, String signRandom) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress("正在进行资金转移(2/6)...");
                LogUtil.i("TAG", "sendHandShake2Request正在进行资金转移(2/6)...");
                loadRequest.setSessionId(sessionId);
                loadRequest.setClientCertificate(clientCertificate);
                loadRequest.setMasterkey(masterKey);
                loadRequest.setSignRandom(signRandom);

                HashMap<String, String> params = new HashMap<>();
                params.put("sessionId", sessionId);
                params.put("clientCertificate", clientCertificate);
                params.put("masterKey", masterKey);
                params.put("signRandom", signRandom);
                String key = CardNoFormatter.format(params);
                ApiClient.getInstance().sendHandshake(AttachType.HANDSHAKE2, key, handshake2Callback);
            }
        });

    }

    /**
     * Checks the server's HMAC from step 2. HMAC mode 0 is computed over random1, random2, both
     * certificates' TBS parts, the signature, masterKey and the first 16 bytes of hostRandom, then
     * compared ignoring hex case, so "AB01" and "ab01" match. Only on a match is the mode 1 HMAC
     * computed from the same inputs and sent in step 3, so a mismatch stops before the session key
     * exists.
     */
    private void verifyHandshake2Response(Response<LoadResp> httpResponse) {
        if (httpResponse.body() == null || httpResponse.body().getServerHMAC() == null) {
            showError("设备验证失败");
        } else {
            String serverHMAC;
            byte[] clientHMACByte;
            String clientHMAC;
            try {
                serverHMAC = httpResponse.body().getServerHMAC();
                byte[] hostRandomByte = new byte[16];
                System.arraycopy(BaseUtil.hexStringToBytes(hostRandom), 0, hostRandomByte, 0, 16);
                clientHMACByte = LoadAuthUtils.calculateHmac(BaseUtil.hexStringToBytes(random1), BaseUtil.hexStringToBytes(random2), serverCertificate.getTBSCertificate(), clientCertificate.getTBSCertificate(), BaseUtil.hexStringToBytes(signature), BaseUtil.hexStringToBytes(masterKey), hostRandomByte, 0);
                clientHMAC = BaseUtil.bytesToHexString(clientHMACByte);
                if (clientHMAC.equalsIgnoreCase(serverHMAC)) {
                    clientHMACByte = LoadAuthUtils.calculateHmac(BaseUtil.hexStringToBytes(random1), BaseUtil.hexStringToBytes(random2), serverCertificate.getTBSCertificate(), clientCertificate.getTBSCertificate(), BaseUtil.hexStringToBytes(signature), BaseUtil.hexStringToBytes(masterKey), hostRandomByte, 1);
                    loadRequest.setClientHMAC(BaseUtil.bytesToHexString(clientHMACByte));
                    sendHandshake3(sessionId, BaseUtil.bytesToHexString(clientHMACByte));
                } else {
                    showError("设备验证失败");
                }
            } catch (Exception e) {
                showError("设备验证失败");
            }
        }
    }

    /**
     * Decodes the cropped file off the UI thread with bounds 270 and 152, then updates the preview
     * on the UI thread. A null bitmap leaves the earlier photo state as it was and asks for the
     * photo again.
     */
    private void loadPhotoThumbnail(final int requestCode, final String imagePath) {
        new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... paths) {
                return ImageUtil.decodeBitmap(paths[0], 270, 152);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    showPhotoPreview(requestCode, bitmap, imagePath);
                } else {
                    ToastUtil.showToast(context, "设置图片失败, 请重新设置");
                }
            }
        }.execute(new String[]{imagePath});
    }


    /**
     * 启动第三次握手
     *
     * @param sessionId  会话ID
     * @param clientHMAC HMAC摘要
     */
    private void sendHandshake3(String sessionId, String clientHMAC) {
        // Step 3 sends the client HMAC with sessionId.
        showProgress("正在进行资金转移(3/6)...");
        LogUtil.i("TAG", "sendHandShake2Request正在进行资金转移(3/6)...");
        HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("clientHMAC", clientHMAC);
        String key = CardNoFormatter.format(params);
        ApiClient.getInstance().sendHandshake(AttachType.HANDSHAKE3, key, handshake3Callback);
    }

    /**
     * The step 3 reply body is not read; its success alone leads to deriving sessionKey from
     * hostRandom, random1 and random2. The key must exist before step 4, which encrypts card
     * responses with it. The selected record's transfer amount and the card's file0015 come from
     * the current list and card.
     */
    private void onHandshake3Response(Response<LoadResp> httpResponse) {
        //计算会话密钥，用于后续加解密通信
        sessionKey = LoadAuthUtils.generateSessionKey(hostRandom, random1, random2);
        sendLoadCommandsToCard(terminalNo, transferInfoList.get(selectedIndex).getTransferMoney(), cardInfo.getFile0015());
    }


    /**
     * Picks the channel-specific follow-up after a read or a finished transfer: bindTitleViews for
     * Bluetooth, showDefaultErrorTips otherwise.
     */
    private void isGpsEnabled() {
        if ("1".equals(readerChannel)) {
            bindTitleViews();
        } else {
            showDefaultErrorTips();
        }
    }

    /**
     * Loads the transfer records for cardNo, passing the fixed values "1" and "20" to
     * getTransferList, and shows a wait dialog until the request ends.
     */
    private void onConnectTimeout() {
        showWaitDialog("正在获取资金转移列表");
        // On success the list is replaced with the returned records. An empty or missing list
        // clears the earlier records and shows the empty view again, and failures show it as well.
        ApiClient.getInstance().getTransferList("1", "20", cardNo, new HttpCallback<DataListModel<TransferInfo>>() {
            @Override
            public void onSuccess(Response<DataListModel<TransferInfo>> response) {
                dismissTipDialog();
                mViewMatch.setVisibility(View.GONE);
                List<TransferInfo> transferInfos = response.body().getObject();
                if (transferInfos == null || transferInfos.size() < 1) {
                    ToastUtil.showToast(context, "该卡无可转移资金");
                    mViewMatch.setVisibility(View.VISIBLE);
                    transferInfoList.clear();
                    transferAdapter.setData(transferInfoList);
                    return;
                }
                transferInfoList.clear();
                transferInfoList.addAll(transferInfos);
                transferAdapter.setData(transferInfos);
            }

            @Override
            public void onFailure(Response<DataListModel<TransferInfo>> response, String status, String msg) {
                dismissTipDialog();
                ToastUtil.showToast(context, msg);
                mViewMatch.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int statusCode, String message) {
                dismissTipDialog();
                ToastUtil.showToast(context, message);
                mViewMatch.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Bluetooth reading path, called once the reader device is ready. It sets the channel to
     * Bluetooth before any progress or error is shown. Unlike the NFC path, the select reply here
     * is only logged and card information is requested regardless. A successful read goes to
     * handleCardInfo on the UI thread.
     */
    @Override
    protected void onDeviceReady(BluetoothDevice bluetoothDevice) {
        super.onDeviceReady(bluetoothDevice);
        LogUtil.i("AmountTransferActivity", "doOnObuReady: ");
        readerChannel = "1";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AmountTransferActivity.this.showObuWriting("正在读卡...");
            }
        });
        String negotiate = BtDeviceManager.instance().executeCommand(ApduCommands.selectPbocCommand());
        LogUtil.i("AmountTransferActivity", "doOnObuReady: " + negotiate);
        BtDeviceManager.instance().getCardInformation(new CallBack<CardInfo_GuoBiao>() {
            @Override
            public void onSuccess(CardInfo_GuoBiao cardInfo_guoBiao) {
                runOnUiThread(() -> handleCardInfo(cardInfo_guoBiao));
            }

            @Override
            public void onFailure(int i, String s, Boolean aBoolean) {
                LogUtil.i("AmountTransferActivity", "onFailure: " + s);
                showObuReadFailure("读卡失败");
            }
        });
    }

    /**
     * In read mode the card becomes the current card: its number and balance are shown and its
     * records reloaded, which replaces any list from an earlier card. In transfer mode the card
     * number must equal cardNo; for example, reading card A and then presenting card B for the
     * transfer shows the mismatch error and no handshake starts.
     */
    private void handleCardInfo(CardInfo_GuoBiao cardInfo_guoBiao) {
        LogUtil.i("AmountTransferActivity", "swtchCardInfo: " + cardInfo_guoBiao.toString());
        switch (operationType) {
            case "1":
                isGpsEnabled();
                cardInfo = cardInfo_guoBiao;
                cardNo = cardInfo.getCardNo();
                mTvNewCardnum.setText(cardInfo.getCardNo());
                mTvNewAmount.setText(String.format("余额： %s元", BaseUtil.fenToYuanStr(cardInfo.getBalance())));
                onConnectTimeout();
                break;
            case "2":
                if (!cardNo.equals(cardInfo_guoBiao.getCardNo())) {
                    showError("卡号不一致，请重新读卡");
                    return;
                }
                cardInfo = cardInfo_guoBiao;
                startHandshake1();
                break;
        }
    }

    /**
     * NFC readiness hook from the base class; the NFC read only starts while the NFC dialog is
     * showing.
     */
    @Override
    protected void downloadCert() {
        super.downloadCert();
        LogUtil.i("AmountTransferActivity", "doOnNfcReady: ");
        if (nfcDialogShowing) {
            showObuDialog();
        }
    }
}
