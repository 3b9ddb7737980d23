/*
 * Collects five document photos for a recharge order and submits them, together with the order's
 * fields, as one multipart upload. A grid shows one slot per document. For the slot at
 * currentPosition, a preview dialog offers camera capture or a gallery pick, and both routes end
 * in the system crop activity. The crop's output file is decoded, downsampled, rotated by EXIF,
 * recompressed and shown. The slot arrays (cardPhotoFiles, bitmapCache, titles, thumbnails and
 * samples) all share that index. Submission checks the required slots, builds the entity, posts it
 * asynchronously and handles the server reply through the response callbacks.
 */
package com.privevia.gtkairrecharge.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.InputInfoActivity;
import com.privevia.gtkairrecharge.adapter.CardPictureAdapter;
import com.privevia.gtkairrecharge.app.GTKAirrechargeApp;
import com.privevia.gtkairrecharge.bean.OBURechargeOrder;
import com.privevia.gtkairrecharge.bean.OBURespRechargeOrder;
import com.privevia.gtkairrecharge.network.RequestManager;
import com.privevia.gtkairrecharge.util.AppUtil;
import com.privevia.gtkairrecharge.util.DeviceInfo;
import com.privevia.gtkairrecharge.util.FileUtils;
import com.privevia.gtkairrecharge.util.ProgressMultipartEntity;
import com.privevia.gtkairrecharge.util.ScreenUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * Lives inside InputInfoActivity, which it casts getActivity() to for the order, the next-step
 * button and the step change.
 */
public class UploadPictureFragment extends BaseFragment {
    //图片保存的位置
    final static String appDataDir = Environment.getExternalStorageDirectory() + "/android/data/" + GTKAirrechargeApp.getContext().getPackageName() + "/";
    @InjectView(R.id.gv_pictures)
    GridView gvPictures;
    /**
     * Refreshed from the host activity on each submitOrder call, and checked in onResume for an
     * existing order number.
     */
    OBURechargeOrder rechargeOrder;
    /**
     * One cropped-photo file per slot, with index 0 to 4 matching pictureTitles. A slot is
     * assigned when a crop is launched, so it can point to a file that was never written.
     */
    File[] cardPhotoFiles = new File[5];//保存的裁剪之后的图片
    boolean isUploading = false;
    CardPictureAdapter pictureAdapter;
    private List<String> pictureTitles;
    /**
     * Index of the slot that the dialog, crop and display steps act on. Every array here has five
     * entries, so it must stay within 0 to 4.
     */
    int currentPosition;
    /**
     * Holds the bitmap currently shown for each slot, so it can be recycled when the slot is
     * replaced or the view is destroyed.
     */
    private HashMap<Integer, Bitmap> bitmapCache;
    private File originalPhotoFile;//保存的原始图片
    private ViewHolder viewHolder;
    List<String> thumbnailUris;
    /**
     * Both arrays are parallel to pictureTitles. The thumbnails feed the grid, and the samples are
     * the example images shown in the dialog.
     */
    private int[] thumbnailResIds = {R.drawable.zj_001, R.drawable.zj_002, R.drawable.zj_003, R.drawable.zj_004, R.drawable.zj_005};
    private int[] cardSampleResIds = {R.drawable.zjm_001, R.drawable.zjm_002, R.drawable.zjm_003, R.drawable.zjm_004,
            R.drawable.zjm_005};
    private final Handler handler = new UploadPictureMessageHandler(this);
    RequestManager requestManager;
    /**
     * Set from the entity's content length before posting. In this class it is only logged.
     */
    long uploadTotalSize;
    /**
     * Reset to zero before each upload and again on cancellation.
     */
    int uploadCount = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root parameters are not applied from the
        // container.
        View view = inflater.inflate(R.layout.fragment_upload_picture, null);
        // Binds gvPictures through the generated injector. It must run before onViewCreated
        // touches the grid.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
        // The folder must exist before the camera or crop activity writes original.jpg or card
        // files into it.
        FileUtils.createFolder(appDataDir);
        // Needs the host activity's view tree and the base class's loadingDialog to be ready at
        // this point.
        bindListeners();
    }

    private void initAdapter() {
        // A fresh cache and fresh lists are built each time the view is created, so slot state
        // does not carry over from an earlier view.
        bitmapCache = new HashMap<Integer, Bitmap>();
        thumbnailUris = new ArrayList<String>();
        thumbnailUris.add("drawable://" + thumbnailResIds[0]);
        thumbnailUris.add("drawable://" + thumbnailResIds[1]);
        thumbnailUris.add("drawable://" + thumbnailResIds[2]);
        thumbnailUris.add("drawable://" + thumbnailResIds[3]);
        thumbnailUris.add("drawable://" + thumbnailResIds[4]);
        pictureTitles = new ArrayList<String>();
        pictureTitles.add("上传身份证正面照片");
        pictureTitles.add("上传行驶证正面照片");
        pictureTitles.add("上传行驶证副页(1)照片");
        pictureTitles.add("上传行驶证副页(2)照片");
        pictureTitles.add("上传车辆行驶证照片");
        // The adapter gets both lists; the titles are in the same order as the submit checks and
        // the upload part names.
        pictureAdapter = new CardPictureAdapter(getActivity(), gvPictures, thumbnailUris, pictureTitles);
        gvPictures.setAdapter(pictureAdapter);
        gvPictures.setOnItemClickListener(new UploadPictureItemClickListener(this));
    }

    /**
     * Builds a new dialog and ViewHolder on every call. The viewHolder field always points at the
     * latest one, which is the view onActivityResult updates after a crop.
     */
    final void showPreviewDialog() {
        LinearLayout previewLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.popwin_uploadpicture, null);
        viewHolder = new ViewHolder(previewLayout);
        viewHolder.tvTtile.setText(pictureTitles.get(currentPosition));
        // Example: on a 1080-pixel-wide screen, 1080 × 0.85 = 918 pixels.
        int dialogWidth = (int) (ScreenUtils.getRealScreenWidth(getActivity()) * 0.85);
        ViewGroup.LayoutParams layoutParams = viewHolder.ivCard.getLayoutParams();
        layoutParams.width = dialogWidth;
        // Keeps the 972:539 ratio used for the crop output. Example: 918 × 539 / 972 = 509.05,
        // which truncates to 509.
        layoutParams.height = dialogWidth * 539 / 972;
        viewHolder.ivCard.setLayoutParams(layoutParams);
        // Shows the sample card first; it is replaced below if this slot already has a cropped
        // photo.
        viewHolder.ivCard.setImageResource(cardSampleResIds[currentPosition]);
        final Dialog previewDialog = new AlertDialog.Builder(getActivity()).setView(previewLayout).create();
        previewDialog.show();

        // After showing, the dialog window is widened to the full real screen width.
        WindowManager.LayoutParams attributes = previewDialog.getWindow().getAttributes();
        attributes.width = ScreenUtils.getRealScreenWidth(getActivity());
        previewDialog.getWindow().setAttributes(attributes);

        previewDialog.setCancelable(true);
        // Back can close the dialog, but a tap outside it cannot.
        previewDialog.setCanceledOnTouchOutside(false);
        if (thumbnailUris.get(currentPosition).toString().contains("file")) {
            // Reloads the slot's saved file through showCroppedImage. That step also re-saves and
            // re-caches the bitmap under currentPosition.
            showCroppedImage(cardPhotoFiles[currentPosition].getAbsolutePath(), viewHolder.ivCard);
            viewHolder.tvTips.setText("上传预览");
        }
        // Each of the four controls gets a listener built with this fragment; the cancel and
        // confirm listeners also get the dialog.
        viewHolder.ivCancel.setOnClickListener(new UploadPictureDialogCancelListener(this, previewDialog));
        viewHolder.btnTakePicture.setOnClickListener(new UploadPictureSubmitClickListener(this));
        viewHolder.btnUploadPicture.setOnClickListener(new UploadPictureAltClickListener(this));
        viewHolder.btnConfirm.setOnClickListener(new UploadPictureConfirmClickListener(this, previewDialog));
        previewDialog.setOnDismissListener(new UploadPictureDismissListener(this));
    }

    private void bindListeners() {
        // The button is looked up in the host activity's layout, not the fragment's, so the
        // activity must contain btn_next_step.
        Button btnConfirm = (Button) getActivity().findViewById(R.id.btn_next_step);
        btnConfirm.setOnClickListener(new UploadPictureOptionClickListener(this));
        loadingDialog.setOnCancelListener(new UploadPictureCancelListener(this));
    }

    public static UploadPictureFragment newInstance() {
        return new UploadPictureFragment();
    }

    public void submitOrder() {
        // Nothing happens if the activity has no order yet.
        rechargeOrder = ((InputInfoActivity) getActivity()).getRechargeOrder();
        if (rechargeOrder != null) {
            // Slots 0, 1, 2 and 4 must each hold a non-empty file, and they are checked in that
            // order, so only the first missing one is reported. Slot 3 is optional.
            if (cardPhotoFiles[0] == null || cardPhotoFiles[0].length() == 0) {
                ToastUtil.show(getActivity(), "请先上传身份证正面照片");
            } else if (cardPhotoFiles[1] == null || cardPhotoFiles[1].length() == 0) {
                ToastUtil.show(getActivity(), "请先上传行驶证正面照片");
            } else if (cardPhotoFiles[2] == null || cardPhotoFiles[2].length() == 0) {
                ToastUtil.show(getActivity(), "请先上传行驶证副页(1)照片");
            } else if (cardPhotoFiles[4] == null || cardPhotoFiles[4].length() == 0) {
                ToastUtil.show(getActivity(), "请先上传车辆行驶证照片");
            } else {

                showMessage("正在提交信息，证件照片较大，可能需要较多时间，请耐心等候一下...");
                // Resets the counter that the progress listener and the cancel path share, before
                // a new upload starts.
                uploadCount = 0;
                // Browser-compatible mode with UTF-8 lets the Chinese text fields be sent as they
                // are. The progress listener receives this fragment.
                ProgressMultipartEntity reqEntity = new ProgressMultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE,
                        null, Charset.forName("UTF-8"), new UploadPictureProgressListener(this));
                ContentType utf8Type = ContentType.create("text/plain", "UTF-8");
                reqEntity.addPart("userSerialNo", new StringBody("123", utf8Type));
                reqEntity.addPart("credentialsType", new StringBody(rechargeOrder.credentialsType + "", utf8Type));
                reqEntity.addPart("credentialsNo", new StringBody(rechargeOrder.credentialsNo, utf8Type));
                reqEntity.addPart("userName", new StringBody(rechargeOrder.username, utf8Type));
                reqEntity.addPart("items", new StringBody(rechargeOrder.items + "", utf8Type));

                reqEntity.addPart("realName", new StringBody(rechargeOrder.realname, utf8Type));
                reqEntity.addPart("phone", new StringBody(rechargeOrder.phone, utf8Type));
                reqEntity.addPart("email", new StringBody(rechargeOrder.email, utf8Type));
                // The address is normalised by buildReceiveAddress before it is sent.
                reqEntity.addPart("receiveAddress", new StringBody(buildReceiveAddress(), utf8Type));

                reqEntity.addPart("vehicleOwnersName", new StringBody(rechargeOrder.vehicleOwnersName, utf8Type));
                reqEntity.addPart("vehiclePlateNumber", new StringBody(rechargeOrder.vehiclePlateNumber, utf8Type));
                reqEntity.addPart("vlpColor", new StringBody(rechargeOrder.vlpColor + "", utf8Type));
                //peopleNum、quality 非空时才提交
                if (!rechargeOrder.peopleNum.equals("")) {
                    reqEntity.addPart("peopleNum", new StringBody(rechargeOrder.peopleNum, utf8Type));
                }
                if (!rechargeOrder.quality.equals("")) {
                    reqEntity.addPart("quality", new StringBody(rechargeOrder.quality, utf8Type));
                }

                reqEntity.addPart("vehicleEngineNumber", new StringBody(rechargeOrder.vehicleEngineNumber, utf8Type));
                reqEntity.addPart("vehicleFrameNumber", new StringBody(rechargeOrder.vehicleFrameNumber, utf8Type));
                // The device IMEI is sent as the registration id.
                reqEntity.addPart("registrationId", new StringBody(DeviceInfo.getImei(getActivity()), utf8Type));
                reqEntity.addPart("idcardFront", new FileBody(cardPhotoFiles[0]));
                reqEntity.addPart("drivingLicenseFront", new FileBody(cardPhotoFiles[1]));
                reqEntity.addPart("drivingLicense1", new FileBody(cardPhotoFiles[2]));
                // The optional second sub-page is added only when its file exists and is
                // non-empty.
                if (cardPhotoFiles[3] != null && cardPhotoFiles[3].length() > 0)
                    reqEntity.addPart("drivingLicense2", new FileBody(cardPhotoFiles[3]));
                reqEntity.addPart("carDrivingLicense", new FileBody(cardPhotoFiles[4]));
                // Read after every part has been added, so the total includes all files.
                uploadTotalSize = reqEntity.getContentLength();
                Log.i("UploadPictureFragment", "uploadTotalSize :" + uploadTotalSize);
                // The request manager is created once and reused for later submissions.
                if (requestManager == null) {
                    requestManager = RequestManager.newInstance(this);
                }
                // Request code 10108 is how responseSuccess recognises this reply.
                requestManager.postEntityAsync(10108, reqEntity, "http://203.0.113.10:8020/arsapp-jx/obu/order/create");
            }
        }
    }

    /**
     * 拼接收件地址：省市区加上去掉省、市、区、县前缀后的详细地址
     */
    private String buildReceiveAddress() {
        String receiveProvince = rechargeOrder.province;
        String receiverCity;
        // When the province and city are equal, the city is not repeated in the prefix.
        if (receiveProvince.equals(rechargeOrder.city)) {
            receiverCity = receiveProvince + rechargeOrder.district;
        } else {
            receiverCity = receiveProvince + rechargeOrder.city + rechargeOrder.district;
        }
        String credentialsAdress = rechargeOrder.receiveAddress;
        // Each step strips a leading province, city, district or county from the detailed address
        // only if that prefix exactly matches the order's value. Stripping requires index > 0, so
        // a marker at position 0 is never removed.
        int index = credentialsAdress.indexOf("省");
        if (index > 0 && credentialsAdress.substring(0, index + 1).equals(rechargeOrder.province)) {
            credentialsAdress = credentialsAdress.substring(index + 1);
        }
        index = credentialsAdress.indexOf("市");
        if (index > 0 && credentialsAdress.substring(0, index + 1).equals(rechargeOrder.city)) {
            credentialsAdress = credentialsAdress.substring(index + 1);
        }
        index = credentialsAdress.indexOf("区");
        if (index > 0 && credentialsAdress.substring(0, index + 1).equals(rechargeOrder.district)) {
            credentialsAdress = credentialsAdress.substring(index + 1);
        }
        index = credentialsAdress.indexOf("县");
        // A county suffix is also compared with the order's district field.
        if (index > 0 && credentialsAdress.substring(0, index + 1).equals(rechargeOrder.district)) {
            credentialsAdress = credentialsAdress.substring(index + 1);
        }
        // The province, city and district prefix is joined to whatever detailed address remains
        // after stripping.
        return receiverCity + credentialsAdress;
    }

    /**
     * Closes the loading dialog before showing the success toast.
     */
    public void onOrderCreated() {
        dismissLoading();
        ToastUtil.show(getActivity(), "订单创建成功！");
    }

    /**
     * 选择本地图片
     */
    final void pickFromGallery() {
        Log.i("UploadPictureFragment", "addPicture");
        // The result comes back under request code 1001.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Asks the picker to also return the bitmap in its extras; handlePickResult falls back to
        // that when no data URI comes back.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 1001);
    }

    /**
     * 拍照上传
     */
    final void takePicture() {
        Log.i("UploadPictureFragment", "takePicture");
        // Any earlier capture file is removed first, so a failed capture cannot leave a stale
        // image behind.
        if (originalPhotoFile != null && originalPhotoFile.exists()) {
            originalPhotoFile.delete();
            originalPhotoFile = null;
        }
        // Every capture goes to the same fixed file, so only one original exists at a time.
        originalPhotoFile = new File(appDataDir + "original.jpg");
        Uri uri = Uri.fromFile(originalPhotoFile);
        Intent intentTakePic = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentTakePic.addCategory(Intent.CATEGORY_DEFAULT);
        // With EXTRA_OUTPUT set, the camera writes the full image to the file, and the result
        // arrives under request code 1003.
        intentTakePic.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intentTakePic, 1003);
    }

    /**
     * 裁剪图片
     */
    private void cropPicture(Uri uri) {
        try {
            // The slot is assigned before the crop runs. If the user cancels, the slot still
            // points at a file that may not exist or may be empty, which the submit checks catch
            // through length().
            cardPhotoFiles[currentPosition] = new File(appDataDir + "card" + currentPosition + ".jpg");
            Intent intentCropPicture = new Intent("com.android.camera.action.CROP");
            intentCropPicture.setDataAndType(uri, "image/*");
            intentCropPicture.putExtra("crop", "true");
            // The aspect ratio and output size are both 972 × 539, matching the preview height
            // formula and the decode target.
            intentCropPicture.putExtra("aspectX", 972);
            intentCropPicture.putExtra("aspectY", 539);
            intentCropPicture.putExtra("outputX", 972);
            intentCropPicture.putExtra("outputY", 539);

            intentCropPicture.putExtra("scale", true);
            intentCropPicture.putExtra("scaleUpIfNeeded", true);
            // The crop is written to the slot's file, and return-data false means no bitmap
            // travels in the result intent.
            intentCropPicture.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(cardPhotoFiles[currentPosition]));
            intentCropPicture.putExtra("return-data", false);
            intentCropPicture
                    .putExtra("outputFormat",
                            Bitmap.CompressFormat.JPEG.toString());
            intentCropPicture.putExtra("noFaceDetection", true);
            // The result arrives under request code 1002.
            startActivityForResult(intentCropPicture, 1002);
        } catch (Exception ex) {
            // A failure is only logged; the user sees nothing.
            Log.e("UploadPictureFragment", ex.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent returnedIntent) {

        // A cancel from any request deletes the capture file, even though the field keeps pointing
        // to it.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (originalPhotoFile != null && originalPhotoFile.exists()) {
                originalPhotoFile.delete();
            }
        } else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                //处理拍照
                case 1003:
                    Log.i("uploadFragment", "REQUEST_TAKE_PICTURE");
                    try {
                        //这里直接保存在文件里
                        if (originalPhotoFile == null) {
                            originalPhotoFile = new File(appDataDir + "original.jpg");
                        }
                        cropPicture(Uri.fromFile(originalPhotoFile));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    break;

                //处理选择本地图片
                case 1001:
                    Log.i("uploadFragment", "REQUEST_BROWSER_PICTURE");
                    // A gallery result goes through handlePickResult, which ends in a crop or a
                    // toast.
                    handlePickResult(returnedIntent);

                    break;
                case 1002:

                    Log.i("UploadPictureFragment", "CROP_PICTURE currentPosition " + currentPosition);
                    // The slot was set by cropPicture before launch, so a null here means no crop
                    // was started for this position.
                    if (cardPhotoFiles[currentPosition] != null) {
                        // 1024 × 1024 × 5 = 5,242,880 bytes. A larger file is rejected with a
                        // toast but stays in the slot.
                        if (cardPhotoFiles[currentPosition].length() > 1024 * 1024 * 5) {
                            ToastUtil.show(getActivity(), "上传图片不能大于5MB");
                        } else {
                            Log.i("", "path is " + cardPhotoFiles[currentPosition].getAbsolutePath());
                            // Depends on viewHolder still being the holder of the dialog that
                            // started this flow.
                            showCroppedImage(cardPhotoFiles[currentPosition].getAbsolutePath(), viewHolder.ivCard);
                            viewHolder.tvTips.setText("上传预览");
                        }
                    }
            }
        }

    }

    private void showCroppedImage(String path, ImageView ivCard) {
        // A null bitmap means the file could not be decoded, so the user is asked to retry and
        // nothing in the slot changes.
        Bitmap tmpBitmap = decodeSampledBitmap(path);
        if (tmpBitmap == null) {
            ToastUtil.show(getActivity(), "裁剪出错,请重试");
        } else {
            // The previous bitmap for this slot is removed from the cache and recycled before the
            // new one is stored, so only one bitmap per slot is kept.
            if (bitmapCache.containsKey(currentPosition)) {
                Bitmap oldBitmap = bitmapCache.get(currentPosition);
                bitmapCache.remove(currentPosition);
                if (oldBitmap != null) {
                    oldBitmap.recycle();
                    System.gc();
                }
            }
            bitmapCache.put(currentPosition, tmpBitmap);
            //需要把压缩的bitmap保存起来
            saveBitmap(tmpBitmap, cardPhotoFiles[currentPosition]);
            // The file was just overwritten with the sampled, rotated, 80% JPEG, so this smaller
            // version is what gets uploaded.
            ivCard.setImageBitmap(tmpBitmap);
            // The original capture is no longer needed once a cropped result is shown.
            if (originalPhotoFile != null && originalPhotoFile.exists()) {
                originalPhotoFile.delete();
                originalPhotoFile = null;
            }
        }
    }

    /**
     * 获取返回的图片
     */
    private void handlePickResult(Intent returnedIntent) {
        // Some pickers return no data URI, only a bitmap in the extras.
        Uri uri = returnedIntent.getData();
        if (uri == null) {
            Log.i("", "uri ==null" + (uri == null));
            //uri有时为null
            //如果uri为空则使用以下代码尝试读取
            Bundle bundle = returnedIntent.getExtras();
            if (bundle != null) {
                // The extras bitmap is written to original.jpg, recycled, and then cropped from
                // that file like a camera capture.
                Bitmap photo = (Bitmap) bundle.get("data"); //get bitmap
                if (originalPhotoFile != null && originalPhotoFile.exists()) {
                    originalPhotoFile.delete();
                    originalPhotoFile = null;
                }
                originalPhotoFile = new File(appDataDir + "original.jpg");
                saveBitmap(photo, originalPhotoFile);
                photo.recycle();
                System.gc();
                cropPicture(Uri.fromFile(originalPhotoFile));
            } else {
                ToastUtil.show(getActivity(), "获取图片出错");
            }
        } else {
            // The URI is resolved to a file path through MediaStore.
            String path = getRealPathFromUri(uri);
            if (path != null) {
                Log.i("UploadPictureFragment", "path" + path);
                // The check is case-sensitive and looks only at the ending, so ".JPG" or an empty
                // path is rejected with this toast.
                if ((!path.endsWith("jpg")) && (!path.endsWith("png")) && (!path.endsWith("jpeg"))) {
                    ToastUtil.show(getActivity(), "请选择jpg、jpeg或者png文件");
                } else {
                    cropPicture(Uri.fromFile(new File(path)));
                }
            } else {
                Log.i("UploadPictureFragment", "path is null");
            }
        }
    }

    /**
     * Writes the bitmap as an 80-quality JPEG, replacing any existing file. Write errors are only
     * printed.
     */
    private void saveBitmap(Bitmap bitmap, File file) {

        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    //处理图片旋转的问题
    private Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.postRotate(orientation);
        // Always returns a new bitmap, even when the rotation is 0.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    //读取图片的旋转角度
    private int readExifRotation(String imagePath) {
        // EXIF 90, 180 and 270 become those degrees. Any other orientation value, or a read error,
        // gives 0.
        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int degree = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (degree) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rotation;
    }

    /**
     * Get a file path from a Uri by querying the _data column of the MediaStore.
     *
     * @param uri The Uri to query.
     */
    private String getRealPathFromUri(Uri uri) {

        uri.toString();
        // Only the DATA column is requested, which holds the file path.
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        String filePath = "";
        // managedQuery ties the cursor to the activity's lifecycle.
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        // A null cursor yields "", which handlePickResult then rejects through its extension
        // check.
        if (cursor == null)
            filePath = "";
        else {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row is read.
            cursor.moveToFirst();
            filePath = cursor.getString(column_index);

            try {
                // The cursor is closed here only on SDK versions below 14; any parse error is
                // ignored.
                int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
                if (sdkVersion < 14) {
                    cursor.close();
                }
            } catch (Exception e) {

            }
        }
        return filePath;
    }


    private Bitmap decodeSampledBitmap(String filePath) {
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, so no pixel memory is allocated before the
        // sample size is chosen.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // The target is the 972 × 539 crop size.
        options.inSampleSize = calculateInSampleSize(options, 972, 539);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(filePath, options);
        //如果bitmap为null
        if (bitmap == null) {
            bitmap = null;
        } else {
            // The decoded image is turned according to its EXIF orientation so it displays
            // upright.
            int rotation = readExifRotation(filePath);
            bitmap = rotateBitmap(bitmap, rotation);
        }
        return bitmap;
    }

    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images within the target keep a sample size of 1. Otherwise the larger rounded ratio
        // wins. Example: 3000 × 2000 gives 3000/972 = 3.09, rounded to 3, and 2000/539 = 3.71,
        // rounded to 4, so the size is 4.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    // 解析创建订单的返回信息
    @Override
    public void responseSuccess(int requestCode, String content) {
        // The base class sees every reply first; only request code 10108 is parsed here.
        super.responseSuccess(requestCode, content);
        try {
            if (content != null) {
                Log.i("", "content is " + content);
                if (requestCode == 10108) {
                    OBURespRechargeOrder respOrder = AppUtil.fromJson2(content, OBURespRechargeOrder.class);
                    // Success requires a parsed response with respData whose responseCode is "00".
                    // Anything else is reported as an order failure.
                    if (respOrder == null || respOrder.respData == null || (!respOrder.respData.responseCode.toString().equals("00"))) {
                        responseError(10108, "服务器创建订单失败");
                    } else {
                        // The success handling is posted to the UI thread with the parsed
                        // response.
                        getActivity().runOnUiThread(new UploadPictureOrderRunnable(this, respOrder));
                    }
                }
            } else {
                // A null body is reported as a connection error.
                responseError(10108, "服务器连接异常");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception while parsing or handling is reported as an order failure.
            responseError(10108, "服务器创建订单失败");
        }
    }

    /**
     * 订单号已存在时提示创建成功并进入下一步
     */
    final void onPendingOrderResumed() {
        // Runs the same success path as a new order, then moves the activity to the confirm step.
        onOrderCreated();
        ((InputInfoActivity) getActivity()).showConfirmBuyStep();
    }

    @Override
    public void responseError(int requestCode, String errorMsg) {
        try {
            super.responseError(requestCode, errorMsg);
            dismissLoading();
            // The toast is skipped when the fragment is detached. A null message is replaced by a
            // generic server error text.
            if (getActivity() != null) {
                if (errorMsg == null) {
                    errorMsg = "服务器异常";
                }
                ToastUtil.show(getActivity(), errorMsg);
            }
        } catch (Exception ex) {
            // Exceptions are only printed, so an error report never crashes the caller.
            ex.printStackTrace();
        }
    }

    @Override
    public void responseCancel(int requestCode) {
        // A cancelled upload resets the progress counter.
        uploadCount = 0;
    }


    @Override
    public void onResume() {
        super.onResume();
        // On return to the fragment, an order that already has a number skips resubmission and
        // goes straight to the next step.
        if (rechargeOrder != null && rechargeOrder.orderNo != null && !rechargeOrder.orderNo.equals("")) {
            onPendingOrderResumed();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Bitmap tmpBitmap;
        // Each slot's file is deleted and nulled only if it exists. Each cached bitmap is removed
        // and recycled.
        for (int i = 0; i < cardPhotoFiles.length; i++) {
            if (cardPhotoFiles[i] != null) {
                if (cardPhotoFiles[i].exists()) {
                    cardPhotoFiles[i].delete();
                    cardPhotoFiles[i] = null;
                }
            }
            if (bitmapCache.containsKey(i)) {
                tmpBitmap = bitmapCache.get(i);
                bitmapCache.remove(i);
                if (tmpBitmap != null) {
                    tmpBitmap.recycle();
                    System.gc();
                }
            }
        }
        // The capture file is deleted as well, though the field keeps its reference.
        if (originalPhotoFile != null && originalPhotoFile.exists()) {
            originalPhotoFile.delete();
        }
        // Clears the injected views; it must come after the loop, which does not touch them.
        ButterKnife.reset(this);
    }

    /**
     * Holds the controls of one preview dialog; its fields are filled by the generated injector.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_cancel)
        ImageView ivCancel;
        @InjectView(R.id.btn_upload_picture)
        Button btnUploadPicture;
        @InjectView(R.id.btn_take_picture)
        Button btnTakePicture;
        @InjectView(R.id.tv_tips)
        TextView tvTips;
        @InjectView(R.id.iv_card)
        ImageView ivCard;
        @InjectView(R.id.btn_confirm)
        Button btnConfirm;
        @InjectView(R.id.tv_title)
        TextView tvTtile;

        /**
         * Binds the fields to the given view and fails if any required id is missing from it.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
