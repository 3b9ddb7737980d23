/*
 * Displays example photos in one of two modes, selected by the "page" intent extra. Page 1, the
 * default, shows the ll_drivder_data section. Any other value relabels the texts, loads the OBU
 * installation and vehicle front example images into the two image views, and hides that section.
 * The title bar gets its text and a back action that closes the screen.
 */
package com.privevia.gtkairrecharge.activity.obu;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.view.ImageViewPlus;

public class ObuPhotoExampleActivity extends BaseActivity {

    @BindView(R.id.ll_drivder_data)
    LinearLayout ll_drivder_data;
    @BindView(R.id.iv_tu_one)
    ImageViewPlus iv_tu_one;
    @BindView(R.id.iv_tu_two)
    ImageViewPlus iv_tu_two;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_tu_hint_one)
    TextView tv_tu_hint_one;
    @BindView(R.id.tv_tu_hint_two)
    TextView tv_tu_hint_two;
    private int pageIndex = 1;//页面索引

    /**
     * Sets the title, and makes the left title-bar action finish the activity.
     */
    private void resetDownloadButton() {
        setTitleText(getString(R.string.title_activity_obu_photo_example));

        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_obu_photo_example);
        ButterKnife.bind(this);

        // A missing extra falls back to 1, which matches the field default.
        pageIndex = getIntent().getIntExtra("page", 1);

        // Only the other branch replaces the texts and images; page 1 keeps what the layout
        // defines.
        if (pageIndex == 1) {
            ll_drivder_data.setVisibility(View.VISIBLE);
        } else {
            tv_info.setText("obu安装图片和车辆图片");
            tv_tu_hint_one.setText("obu安装图片");
            tv_tu_hint_two.setText("车辆正面图片");
            // Each drawable is decoded to a full Bitmap on the main thread before it is shown.
            iv_tu_one.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.obuactivate_demo_inside));
            iv_tu_two.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.obuactivate_demo_outside));

            ll_drivder_data.setVisibility(View.GONE);
        }

        resetDownloadButton();
    }
}
