/*
 * Hosts a multi-step ordering wizard in which each step is a fragment swapped into one frame.
 * currentStep, from 1 to 4, records which step is shown so a back press can undo it. onCreate
 * creates an empty recharge order. When a serializable goods extra exists, it stores the product
 * and copies the product id into the order before showing the first step. The public step methods
 * move the flow forward, and the getters expose the shared order and product. Each switch updates
 * the title, step image and highlighted label. Back from step 2 or 3 pops the fragment and resets
 * that state, while other steps ask for confirmation.
 */
package com.privevia.gtkairrecharge.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.bean.OBUProduct;
import com.privevia.gtkairrecharge.bean.OBURechargeOrder;
import com.privevia.gtkairrecharge.fragment.ConfirmBuyOBUFragment;
import com.privevia.gtkairrecharge.fragment.InputDetailInfoFragment;
import com.privevia.gtkairrecharge.fragment.InputInfoFragment;
import com.privevia.gtkairrecharge.fragment.UploadPictureFragment;

/**
 * 输入信息界面
 */
public class InputInfoActivity extends BaseSubActivity {

    @InjectView(R.id.tv_step1_text)
    TextView mTvStep1Text;
    @InjectView(R.id.tv_step2_text)
    TextView mTvStep2Text;
    @InjectView(R.id.tv_step3_text)
    TextView mTvStep3Text;
    @InjectView(R.id.fl_step_content)
    FrameLayout mFlStepContent;
    @InjectView(R.id.btn_next_step)
    Button mBtnNextStep;
    @InjectView(R.id.iv_step)
    ImageView mIvStep;

    /**
     * Stays 0 only until initTitleBar runs. A value of 0 falls into the confirmation branch of
     * onBackPressed.
     */
    private int currentStep = 0;

    private InputInfoFragment infoFragment;
    private InputDetailInfoFragment detailInfoFragment;
    private UploadPictureFragment uploadPictureFragment;
    private ConfirmBuyOBUFragment confirmBuyFragment;
    private OBURechargeOrder rechargeOrder;
    private OBUProduct product;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_info);
        ButterKnife.inject(this);
        rechargeOrder = new OBURechargeOrder();
        readGoodsFromIntent();
        initTitleBar();
    }

    private void readGoodsFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            if (null != extras.getSerializable("goods")) {
                product = (OBUProduct) extras.getSerializable("goods");
                // Ties the order to the chosen product by copying the product id into items.
                rechargeOrder.items = product.getId();
            }
        }
    }

    public void initTitleBar() {
        // Without a product no fragment is shown, but the step still becomes 1 and the header is
        // updated.
        if (product != null) {
            if (product.getIssuer().equals("2.0")) {
            }
            if (null == infoFragment) {
                infoFragment = InputInfoFragment.newInstance();
            }
            switchFragment(infoFragment, "InputInfo");
        }
        currentStep = 1;
        setBarTitle(R.string.tv_input_info);
        mIvStep.setImageResource(R.drawable.step1);
        mTvStep1Text.setTextColor(getResources().getColor(R.color.text_teal));
    }

    public void showDetailInfoStep(Bundle args) {
        // Arguments are applied only when a new fragment is created. onBackPressed from step 2
        // drops the instance, so the next visit gets fresh arguments.
        if (null == detailInfoFragment) {
            detailInfoFragment = InputDetailInfoFragment.newInstance();
            if (args != null) {
                detailInfoFragment.setArguments(args);
            }
        }
        switchFragment(detailInfoFragment, "InputDetail");
        currentStep = 2;
        setBarTitle(R.string.tv_input_info);
        mIvStep.setImageResource(R.drawable.step1);
        mTvStep1Text.setTextColor(getResources().getColor(R.color.text_teal));
    }

    /**
     * Shows the picture-upload fragment as step 3 and highlights the second label.
     */
    public void initDialogs() {
        if (null == uploadPictureFragment) {
            uploadPictureFragment = UploadPictureFragment.newInstance();
        }
        switchFragment(uploadPictureFragment, "UploadPicture");
        currentStep = 3;
        setBarTitle(R.string.tv_upload_picture);
        mIvStep.setImageResource(R.drawable.step2);
        mTvStep2Text.setTextColor(getResources().getColor(R.color.text_teal));
    }

    /**
     * Step 4 also relabels the next button with the confirm-buy text.
     */
    public void showConfirmBuyStep() {
        if (null == confirmBuyFragment) {
            confirmBuyFragment = ConfirmBuyOBUFragment.newInstance();
        }
        switchFragment(confirmBuyFragment, "ConfirmBuyOBU");
        currentStep = 4;
        setBarTitle(R.string.tv_confirm_buy);
        mIvStep.setImageResource(R.drawable.step4);
        mTvStep3Text.setTextColor(getResources().getColor(R.color.text_teal));
        mBtnNextStep.setText(getResources().getString(R.string.btn_confirm_buy));
    }

    /**
     * Every switch is put on the back stack under its tag, so super.onBackPressed pops to the
     * previous step. The back_* animations play on that pop.
     */
    private void switchFragment(Fragment fragment, String name) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_enter, R.anim.anim_exit, R.anim.back_enter, R.anim.back_exit);
        transaction.addToBackStack(name);
        transaction.replace(R.id.fl_step_content, fragment, name).commit();
    }

    public OBURechargeOrder getRechargeOrder() {
        return rechargeOrder;
    }

    public OBUProduct getProduct() {
        return product;
    }

    @Override
    public void onBackPressed() {
        // On the first step a confirmation dialog is shown instead of leaving directly.
        if (currentStep == 1) {
            showConfirmDialog(R.string.dialog_msg);
        } else if (currentStep == 2) {
            // The fragment is popped first and the header is reset afterwards. The detail fragment
            // clears its order data and is then dropped, so it is rebuilt on the next visit.
            super.onBackPressed();
            currentStep = 1;
            setBarTitle(R.string.tv_input_info);
            mIvStep.setImageResource(R.drawable.step1);
            detailInfoFragment.clearOrderInfo();
            detailInfoFragment = null;
        } else if (currentStep == 3) {
            super.onBackPressed();
            currentStep = 2;
            setBarTitle(R.string.tv_input_info);
            mIvStep.setImageResource(R.drawable.step1);
            // Greys the second label again, undoing the highlight set by initDialogs.
            mTvStep2Text.setTextColor(getResources().getColor(R.color.gray_small));
            // Dropped so that returning to the upload step creates a new fragment.
            uploadPictureFragment = null;
        } else {
            // Covers step 4 and the initial 0. Here the back stack is not popped; only the dialog
            // is shown.
            showConfirmDialog(R.string.dialog_msg_order);
        }
    }

    private void showConfirmDialog(int messageRes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_comfirm).setMessage(messageRes);
        builder.setPositiveButton(R.string.btn_confirm, new InputInfoExitDialogListener(this))
                .setNegativeButton(R.string.btn_cancel, null);
        builder.create().show();
    }

}
