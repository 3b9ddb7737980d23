/*
 * Shows one image full screen in a zoomable SubsamplingScaleImageView, loaded from a URI string
 * carried in the launching intent built by newIntent. onCreate inflates the layout, then initViews
 * hides the status bar and wires the views, then bindTitleViews reads the extras and loads the
 * image. Tapping the image or the popup button stores which one closed the screen in the static
 * AppConstants.pictureCloseAction (1 or 2). It then restores the system UI and goes back, leaving
 * that value for other code to read.
 */
package com.privevia.gtkairrecharge.activity.obu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.view.ViewCompat;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.constant.AppConstants;

/**
 * 图片预览界面
 */
public class PictureActivity extends BaseActivity {

    private SubsamplingScaleImageView pictureView;
    private Button popupButton;
    private String imageUri;

    /**
     * The extra keys must match the ones read back in bindTitleViews.
     */
    public static Intent newIntent(Context context, String imageUri, String imageTitle) {
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putExtra("image_uri", imageUri);
        intent.putExtra("image_title", imageTitle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        // Order matters: bindTitleViews dereferences pictureView, which is only assigned in
        // initViews.
        initViews(savedInstanceState);
        bindTitleViews();
    }

    protected void resetDownloadButton() {
        // Hides the status bar via SYSTEM_UI_FLAG_FULLSCREEN; showDefaultErrorTips reverses this
        // with SYSTEM_UI_FLAG_VISIBLE.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    protected void bindTitleViews() {
        Intent intent = getIntent();
        imageUri = intent.getStringExtra("image_uri");
        intent.getStringExtra("image_title");
        ViewCompat.setTransitionName(pictureView, "picture");
        // ImageSource.uri turns the string extra into a source the view decodes and tiles itself.
        pictureView.setImage(ImageSource.uri(imageUri));
    }

    protected void showDefaultErrorTips() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /*
      初始化布局控件
     */
    protected void initViews(Bundle savedInstanceState) {
        resetDownloadButton();
        setupWindow();
        pictureView = (SubsamplingScaleImageView) findViewById(R.id.picture);
        popupButton = findViewById(R.id.btn_open_popuwindows);
        ViewCompat.setTransitionName(pictureView, "picture");
        pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 marks a close by tapping the image; the popup button below stores 2.
                AppConstants.pictureCloseAction=1;
                // System UI is restored before onBackPressed so the previous screen does not
                // inherit the fullscreen flag.
                showDefaultErrorTips();
                onBackPressed();
            }
        });
        popupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConstants.pictureCloseAction=2;
                showDefaultErrorTips();
                onBackPressed();
            }
        });
    }
}
