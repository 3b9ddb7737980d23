/*
 * Shows one of two guide screens, chosen by the int extra "view". A value of 1 shows the invoice
 * guide in a subsampling image view under the title bar. A value of 2 hides the title bar, goes
 * full screen and shows the recharge guide with a back button. In the recharge guide, two buttons
 * swap the image between the no-card and card versions, and only the button leading to the other
 * version is visible. With any other value neither branch runs and no guide image is set.
 */
package com.privevia.gtkairrecharge.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.base.BaseActivity;

public class OperationalGuideActivity extends BaseActivity {

    /**
     * Invoice guide image; it is set up only for view 1, with zoom turned off and the image fitted
     * inside the screen.
     */
    @BindView(R.id.iv_operation_guidles)
    SubsamplingScaleImageView ivOperationGuidles;
    /**
     * Recharge guide image; Glide loads either the card picture or the no-card picture into it.
     */
    @BindView(R.id.iv_recharge_guide)
    ImageView ivRechargeGuide;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_to_card_recharge_view)
    Button btnCardRechargeView;
    @BindView(R.id.btn_to_recharge_view)
    Button btnRechargeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_operational_guide);
        // Binding must follow setContentView, because the views and click handlers are looked up
        // in the inflated layout.
        ButterKnife.bind(this);

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        // 获取Intent中的指定值
        Intent intent = getIntent();
        // A missing extra defaults to 1, the invoice guide.
        int view = intent.getIntExtra("view", 1);

        // 展示指南图片
        showGuide(view);
    }

    /**
     * 全屏
     */
    private void setFullScreen(boolean enable) {
        // Sets or clears only the FLAG_FULLSCREEN bit and leaves the window's other flags as they
        // are; the attributes must be written back for the change to take effect.
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
        }
    }

    /**
     * 展示指南图片
     */
    private void showGuide(int view) {
        // 如果是开票指南
        if (view == 1) {
            // 展示开票指南View
            ivOperationGuidles.setVisibility(View.VISIBLE);

            // 设置标题
            setTitleText(getString(R.string.title_invoice_guildes));

            // 设置放大缩小显示的类型：最适合屏幕
            ivOperationGuidles.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
            // 设置是否可以缩放
            ivOperationGuidles.setZoomEnabled(false);
            // 设置缩放的最小倍数
            ivOperationGuidles.setMinScale(1.0f);
            // 设置缩放的最大倍数
            ivOperationGuidles.setMaxScale(10.0f);

            // 显示图片
            ivOperationGuidles.setImage(ImageSource.resource(R.drawable.invoice_guide));
        } else if (view == 2) {  // 如果是充值指南
            // 展示充值指南view
            ivRechargeGuide.setVisibility(View.VISIBLE);

            // 隐藏标题
            hideTitleBar();
            // 全屏显示图片
            setFullScreen(true);

            // 显示返回按钮
            btnBack.setVisibility(View.VISIBLE);
            // 默认先显示无卡充值指南
            toRechargeView();
        }


    }

    /**
     * The back button is made visible only in the recharge guide; tapping it closes this screen.
     */
    @OnClick(R.id.btn_back)
    public void backView() {
        this.finish();
    }

    /**
     * Switches to the card recharge guide and leaves visible only the button that returns to the
     * no-card guide; DiskCacheStrategy.ALL lets Glide keep both the source and the decoded image
     * on disk.
     */
    @OnClick(R.id.btn_to_card_recharge_view)
    public void toCardRechargeView() {
        // 将按钮隐藏
        btnCardRechargeView.setVisibility(View.GONE);
        btnRechargeView.setVisibility(View.VISIBLE);

        // 将图片显示为有卡充值指南
        Glide.with(this).load(R.drawable.card_recharge_guide).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivRechargeGuide);
    }

    /**
     * showGuide also calls this for view 2, so the recharge guide always opens on the no-card
     * image.
     */
    @OnClick(R.id.btn_to_recharge_view)
    public void toRechargeView() {
        // 将按钮隐藏
        btnCardRechargeView.setVisibility(View.VISIBLE);
        btnRechargeView.setVisibility(View.GONE);

        // 将图片显示为无卡充值的指南
        Glide.with(this).load(R.drawable.no_card_recharge_guide).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivRechargeGuide);
    }
}
