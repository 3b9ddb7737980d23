/*
 * Collects feedback text and up to three picked images, then uploads them as one multipart
 * request. The photo grid is backed by photoUris, whose trailing null entry is the add tile.
 * Tapping that tile opens the image picker (request 0), tapping a real photo opens PreviewActivity
 * with the whole list (request 1), and onActivityResult applies the outcome of either. On submit,
 * image URIs are resolved to file paths and compressed on a worker thread, then sent with the
 * text. The wait dialog is closed when the request succeeds, fails or errors.
 */
package com.privevia.gtkairrecharge.activity.feedback;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.WebViewActivity;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.util.ImageUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.utils.ThreadUtil;

import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.et_feedback_content)
    EditText mEtFeedbackContent;
    @BindView(R.id.tv_text_length)
    TextView mTvTextLength;
    @BindView(R.id.gv_photos)
    GridView mGvPhotos;
    @BindView(R.id.btn_submit_content)
    Button mBtnSubmitContent;
    /**
     * Grid model: the picked image URIs in order, followed by one null placeholder for the add
     * tile while fewer than three images are present. A grid position equals the list index.
     */
    private LinkedList<Uri> photoUris;
    private PhotoAdapter photoAdapter;
    private ImagePicker imagePicker;

    /**
     * Starts the grid with only the placeholder, so the first tap opens the picker.
     */
    private void resetDownloadButton() {
        photoUris = new LinkedList<Uri>();
        photoUris.add(null);
        photoAdapter = new PhotoAdapter(this, photoUris);
        mGvPhotos.setAdapter(photoAdapter);
        mGvPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null entry is the add tile. Any other entry opens the preview with all URIs,
                // including the trailing null, which the preview skips when building pages.
                if (photoUris.get(position) != null) {
                    Intent intent = new Intent(FeedBackActivity.this, PreviewActivity.class);
                    // The LinkedList is passed as a Serializable extra, and the preview sends back
                    // a new list under the same key.
                    intent.putExtra("uris", photoUris);
                    startActivityForResult(intent, 1);
                } else {
                    imagePicker.pickImage(FeedBackActivity.this, 0);
                }

            }
        });
    }

    private void bindTitleViews() {
        setTitleText(getString(R.string.title_feedback));
        setRightText(getString(R.string.title_feedback_history));
        setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The history page opens in the in-app web view, with its address and title passed
                // under the keys url and title.
                bundle.putString("url", "https://recharge.example:58032/arsapp/website/history_record.html");
                bundle.putString("title", getString(R.string.title_feedback_history));
                navigateTo(WebViewActivity.class, bundle);
            }
        });
    }

    private void showDefaultErrorTips() {
        mEtFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current character count followed by the R.string.count_500
                // text. For example, 42 characters shows "42" followed by that text.
                String length = editable.length() + "";
                mTvTextLength.setText(length + getString(R.string.count_500));
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks or previews, and results without data, leave the grid unchanged.
        if (resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (requestCode == 0) {
                // Worked example: with [a, b, null] (size 3), the new image c overwrites the
                // placeholder, giving [a, b, c], so the add tile disappears at three images. With
                // [a, null], c is inserted before the placeholder, giving [a, c, null].
                if (photoUris.size() == 3) {
                    photoUris.set(photoUris.size() - 1, uri);
                } else {
                    photoUris.add(photoUris.size() - 1, uri);
                }
                photoAdapter.notifyDataSetChanged();
            } else if (requestCode == 1) {
                // The preview returns the edited list, already padded with a trailing null when it
                // holds fewer than three images, so it replaces the grid contents wholesale.
                List<Uri> tempUris = (List<Uri>) data.getSerializableExtra("uris");
                photoUris.clear();
                photoUris.addAll(tempUris);
                photoAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Views must be bound before showDefaultErrorTips and resetDownloadButton use
        // mEtFeedbackContent and mGvPhotos. imagePicker is created before the grid listener that
        // calls it can fire.
        ButterKnife.bind(this);
        imagePicker = new ImagePicker();
        bindTitleViews();
        showDefaultErrorTips();
        resetDownloadButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btn_submit_content)
    public void submitContent() {
        // The dialog is shown before validation, so the empty-text branch below has to dismiss it
        // again.
        showWaitDialog("正在提交...");
        String content = mEtFeedbackContent.getText().toString();
        // Empty text is rejected before any work starts, so images alone cannot be submitted.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "投诉建议内容不可以为空");
            dismissTipDialog();
            return;
        }
        // Path lookup, compression and the request setup run off the UI thread through ThreadUtil.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                List<MultipartBody.Part> parts = new ArrayList<>();
                List<String> paths = new ArrayList<>();
                for (int i = 0; i < photoUris.size(); i++) {
                    // The null placeholder is skipped. A URI whose path cannot be resolved is left
                    // out, so fewer images than were picked may be uploaded.
                    if (photoUris.get(i) != null) {
                        Uri uri = photoUris.get(i);
                        String path = getFilePath(uri);
                        if (path != null) {
                            paths.add(path);
                        }
                        LogUtil.d("FeedBackActivity", "path:" + uri.getPath());
                    }
                }
                // compressImages receives the resolved paths and returns the paths of the files to
                // upload, and each returned path becomes one form part.
                List<String> tempPaths = ImageUtil.compressImages(context, paths);
                for (int i = 0; i < tempPaths.size(); i++) {
                    // Parts are numbered from 1, so the field names are img1, img2 and img3 in
                    // upload order.
                    parts.add(buildImagePart(new File(tempPaths.get(i)), i + 1));
                }

                // content was read from the EditText on the UI thread before the work moved to the
                // worker thread.
                ApiClient.getInstance().uploadFeedback(content, parts, new HttpCallback<BaseModel>() {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        dismissTipDialog();
                        ToastUtil.showToast(context, "提交成功");
                        // The screen closes only on success, so the text and photos stay available
                        // for another attempt after a failure or error.
                        finish();
                    }

                    @Override
                    public void onFailure(Response<BaseModel> response, String code, String message) {
                        dismissTipDialog();
                        ToastUtil.showToast(context, message);
                    }

                    @Override
                    public void onError(int code, String message) {
                        dismissTipDialog();
                        ToastUtil.showToast(context, message);
                    }
                });
            }
        });
    }

    private MultipartBody.Part buildImagePart(File file, int i) {
        // The whole file becomes the part body, labelled with the multipart/form-data media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Example: file abc.jpg with i = 2 gives form field img2 with filename abc.jpg.
        return MultipartBody.Part.createFormData("img" + i, file.getName(), requestBody);
    }

    /**
     * Reads the MediaStore DATA column and returns null when the cursor has no row or no such
     * column. On devices from one manufacturer it uses getPathFromUri instead.
     */
    public String getFilePath(Uri uri) {
        // The manufacturer name is compared case-insensitively, and on matching devices the
        // scheme-aware getPathFromUri is used instead of the direct DATA query.
        if ("Xiaomi".toUpperCase().equals(Build.MANUFACTURER.toUpperCase())) {
            return getPathFromUri(this, uri);
        }
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        String path = null;
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // getColumnIndex returns -1 when the provider does not expose the DATA column.
            path = column_index >= 0 ? cursor.getString(column_index) : null;
        }
        cursor.close();
        return path;
    }

    /**
     * Resolves content URIs through the provider's DATA column and file URIs by stripping the
     * scheme. Any other scheme returns null.
     */
    public String getPathFromUri(Context context, Uri uri) {
        String path = null;
        String scheme = uri.getScheme();
        if (null == uri || null == scheme) {
            return path;
        }
        if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                path = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                // Worked example: DATA "/sdcard/DCIM/a.jpg" becomes "/mnt/sdcard/DCIM/a.jpg",
                // while "/storage/emulated/0/a.jpg" is kept unchanged.
                if (path != null && !path.startsWith("/storage") && !path.startsWith("/mnt")) {
                    path = "/mnt" + path;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
            path = uri.toString().replace("file://", "");
            int index = path.indexOf("/sdcard");
            path = index == -1 ? path : path.substring(index);
            path.startsWith("/mnt");
        }
        return path;
    }
}
