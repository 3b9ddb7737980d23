/*
 * Connects ObuPublishActivity to its inflated layout using ButterKnife. The constructor looks up
 * each required view under source and stores it in the activity's fields. For clickable views it
 * also attaches a debounced listener that forwards the click to an activity method, and keeps the
 * view in this object's own field. unbind undoes all of that once: it nulls the activity's fields,
 * then removes every listener it attached. A second unbind call throws.
 */
package com.privevia.gtkairrecharge.activity.obu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and call unbind when its
 * views are released.
 */
public class ObuPublishActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private ObuPublishActivity activity;

  /**
   * Each view that got a click listener is kept here so unbind can remove that listener. The six
   * delete icons and the publish and activation buttons have no activity field, so these are the
   * only references this code holds to them.
   */
  private View carFrontageLayout;
  private View carBgLayout;
  private View licenseMainFrontageLayout;
  private View licenseMainBgLayout;
  private View licenseViceFrontageLayout;
  private View licenseViceBgLayout;
  private View carPhoto1Layout;
  private View carPhoto2Layout;
  private View carLicenseMain1Layout;
  private View carLicenseMain2Layout;
  private View carLicenseVice1Layout;
  private View carLicenseVice2Layout;
  private View connectObuButton;
  private View getCodeButton;
  private View verificationButton;
  private View deleteCarBgButton;
  private View deleteCarFrontageButton;
  private View deleteMainBgButton;
  private View deleteMainFrontageButton;
  private View deleteViceBgButton;
  private View deleteViceFrontageButton;
  private View publishObuButton;
  private View obuActivationButton;

  /**
   * Must run on the main thread with source already holding the inflated layout. findRequiredView
   * throws if an id is absent, and castView or findRequiredViewAsType throws if the view is not of
   * the stated class. The quoted description names the field or method in that error.
   */
  @UiThread
  public ObuPublishActivity_ViewBinding(final ObuPublishActivity activity, View source) {
    this.activity = activity;

    activity.mLlTopPhotoInfo = Utils.findRequiredViewAsType(source, R.id.ll_top_photo_info, "field 'mLlTopPhotoInfo'", LinearLayout.class);
    // The same local is reused for every clickable view: it takes the untyped lookup, is cast for
    // the activity field, is stored in this object's field, and then gets its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_car_frontage, "field 'mRlCarFrontage' and method 'previewImage'");
    activity.mRlCarFrontage = Utils.castView(view, R.id.rl_car_frontage, "field 'mRlCarFrontage'", RelativeLayout.class);
    carFrontageLayout = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // one's re-enable has been posted back to the main thread. That gate is shared by all such
    // listeners, so a quick double tap across two of these views runs only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final activity parameter, not the field. It therefore keeps
        // calling into the activity even after unbind nulls the field, until the listener itself
        // is removed. previewImage serves six layouts, so it gets the clicked view and must tell
        // them apart from it.
        activity.previewImage(p0);
      }
    });
    activity.mIvCarFrontage = Utils.findRequiredViewAsType(source, R.id.iv_car_frontage, "field 'mIvCarFrontage'", ImageView.class);
    activity.mTvCarFrontage = Utils.findRequiredViewAsType(source, R.id.tv_car_frontage, "field 'mTvCarFrontage'", TextView.class);
    // Same sequence as the car frontage layout: required lookup, cast into the activity field,
    // retained here, and a debounced listener passing the clicked view to previewImage.
    view = Utils.findRequiredView(source, R.id.rl_car_bg, "field 'mRlCarBg' and method 'previewImage'");
    activity.mRlCarBg = Utils.castView(view, R.id.rl_car_bg, "field 'mRlCarBg'", RelativeLayout.class);
    carBgLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.previewImage(p0);
      }
    });
    activity.mIvCarBg = Utils.findRequiredViewAsType(source, R.id.iv_car_bg, "field 'mIvCarBg'", ImageView.class);
    activity.mTvCarBg = Utils.findRequiredViewAsType(source, R.id.tv_car_bg, "field 'mTvCarBg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_license_main_frontage, "field 'mRlLicenseMainFrontage' and method 'previewImage'");
    activity.mRlLicenseMainFrontage = Utils.castView(view, R.id.rl_license_main_frontage, "field 'mRlLicenseMainFrontage'", RelativeLayout.class);
    licenseMainFrontageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.previewImage(p0);
      }
    });
    activity.mIvLicenseMainFrontage = Utils.findRequiredViewAsType(source, R.id.iv_license_main_frontage, "field 'mIvLicenseMainFrontage'", ImageView.class);
    activity.mTvLicenseMainFrontage = Utils.findRequiredViewAsType(source, R.id.tv_license_main_frontage, "field 'mTvLicenseMainFrontage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_license_main_bg, "field 'mRlLicenseMainBg' and method 'previewImage'");
    activity.mRlLicenseMainBg = Utils.castView(view, R.id.rl_license_main_bg, "field 'mRlLicenseMainBg'", RelativeLayout.class);
    licenseMainBgLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.previewImage(p0);
      }
    });
    activity.mIvLicenseMainBg = Utils.findRequiredViewAsType(source, R.id.iv_license_main_bg, "field 'mIvLicenseMainBg'", ImageView.class);
    activity.mTvLicenseMainBg = Utils.findRequiredViewAsType(source, R.id.tv_license_main_bg, "field 'mTvLicenseMainBg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_license_vice_frontage, "field 'mRlLicenseViceFrontage' and method 'previewImage'");
    activity.mRlLicenseViceFrontage = Utils.castView(view, R.id.rl_license_vice_frontage, "field 'mRlLicenseViceFrontage'", RelativeLayout.class);
    licenseViceFrontageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.previewImage(p0);
      }
    });
    activity.mIvLicenseViceFrontage = Utils.findRequiredViewAsType(source, R.id.iv_license_vice_frontage, "field 'mIvLicenseViceFrontage'", ImageView.class);
    activity.mTvLicenseViceFrontage = Utils.findRequiredViewAsType(source, R.id.tv_license_vice_frontage, "field 'mTvLicenseViceFrontage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_license_vice_bg, "field 'mRlLicenseViceBg' and method 'previewImage'");
    activity.mRlLicenseViceBg = Utils.castView(view, R.id.rl_license_vice_bg, "field 'mRlLicenseViceBg'", RelativeLayout.class);
    licenseViceBgLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.previewImage(p0);
      }
    });
    activity.mIvLicenseViceBg = Utils.findRequiredViewAsType(source, R.id.iv_license_vice_bg, "field 'mIvLicenseViceBg'", ImageView.class);
    activity.mTvLicenseViceBg = Utils.findRequiredViewAsType(source, R.id.tv_license_vice_bg, "field 'mTvLicenseViceBg'", TextView.class);
    // These six LinearLayouts all route to selectPhoto with the clicked view. One handler
    // therefore covers the car photos and both license pairs, and it must branch on the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.ll_car_photo1, "field 'mLlCarPhoto1' and method 'selectPhoto'");
    activity.mLlCarPhoto1 = Utils.castView(view, R.id.ll_car_photo1, "field 'mLlCarPhoto1'", LinearLayout.class);
    carPhoto1Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.selectPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_photo2, "field 'mLlCarPhoto2' and method 'selectPhoto'");
    activity.mLlCarPhoto2 = Utils.castView(view, R.id.ll_car_photo2, "field 'mLlCarPhoto2'", LinearLayout.class);
    carPhoto2Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.selectPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_license_main1, "field 'mLlCarLicenseMain1' and method 'selectPhoto'");
    activity.mLlCarLicenseMain1 = Utils.castView(view, R.id.ll_car_license_main1, "field 'mLlCarLicenseMain1'", LinearLayout.class);
    carLicenseMain1Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.selectPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_license_main2, "field 'mLlCarLicenseMain2' and method 'selectPhoto'");
    activity.mLlCarLicenseMain2 = Utils.castView(view, R.id.ll_car_license_main2, "field 'mLlCarLicenseMain2'", LinearLayout.class);
    carLicenseMain2Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.selectPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_license_vice1, "field 'mLlCarLicenseVice1' and method 'selectPhoto'");
    activity.mLlCarLicenseVice1 = Utils.castView(view, R.id.ll_car_license_vice1, "field 'mLlCarLicenseVice1'", LinearLayout.class);
    carLicenseVice1Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.selectPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_license_vice2, "field 'mLlCarLicenseVice2' and method 'selectPhoto'");
    activity.mLlCarLicenseVice2 = Utils.castView(view, R.id.ll_car_license_vice2, "field 'mLlCarLicenseVice2'", LinearLayout.class);
    carLicenseVice2Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.selectPhoto(p0);
      }
    });
    // Scroll views and panels bound without listeners. Any visibility switching between them
    // happens in the activity, not here.
    activity.mConnectObuScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_obu_connect_obu, "field 'mConnectObuScrollView'", ScrollView.class);
    activity.mCarInfoScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_obu_car_info, "field 'mCarInfoScrollView'", ScrollView.class);
    activity.mLlObuCheckCode = Utils.findRequiredViewAsType(source, R.id.ll_obu_check_code, "field 'mLlObuCheckCode'", LinearLayout.class);
    activity.mLlObuVerificationSuccess = Utils.findRequiredViewAsType(source, R.id.ll_obu_verification_success, "field 'mLlObuVerificationSuccess'", LinearLayout.class);
    // connectObu, clickGetCode and obuStartIssue take no arguments, so these listeners discard the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.btn_connect_obu, "field 'mBtnConnectObu' and method 'connectObu'");
    activity.mBtnConnectObu = Utils.castView(view, R.id.btn_connect_obu, "field 'mBtnConnectObu'", Button.class);
    connectObuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.connectObu();
      }
    });
    activity.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    activity.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
    activity.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'clickGetCode'");
    activity.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    getCodeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.clickGetCode();
      }
    });
    activity.mEtCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'mEtCheckCode'", EditText.class);
    // The button with id btn_verification, stored as mVerification, triggers obuStartIssue.
    view = Utils.findRequiredView(source, R.id.btn_verification, "field 'mVerification' and method 'obuStartIssue'");
    activity.mVerification = Utils.castView(view, R.id.btn_verification, "field 'mVerification'", Button.class);
    verificationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.obuStartIssue();
      }
    });
    // Fourteen vehicle detail TextViews, bound as plain fields with no listeners.
    activity.mTvObuPlateNum = Utils.findRequiredViewAsType(source, R.id.tv_obu_plate_num, "field 'mTvObuPlateNum'", TextView.class);
    activity.mTvObuPlateColor = Utils.findRequiredViewAsType(source, R.id.tv_obu_plate_color, "field 'mTvObuPlateColor'", TextView.class);
    activity.mTvObuCarType = Utils.findRequiredViewAsType(source, R.id.tv_obu_car_type, "field 'mTvObuCarType'", TextView.class);
    activity.mTvObuPlateUserType = Utils.findRequiredViewAsType(source, R.id.tv_obu_plate_user_type, "field 'mTvObuPlateUserType'", TextView.class);
    activity.mTvObuCarLength = Utils.findRequiredViewAsType(source, R.id.tv_obu_car_length, "field 'mTvObuCarLength'", TextView.class);
    activity.mTvObuCarWide = Utils.findRequiredViewAsType(source, R.id.tv_obu_car_wide, "field 'mTvObuCarWide'", TextView.class);
    activity.mTvObuCarHigh = Utils.findRequiredViewAsType(source, R.id.tv_obu_car_high, "field 'mTvObuCarHigh'", TextView.class);
    activity.mTvObuWheelNo = Utils.findRequiredViewAsType(source, R.id.tv_obu_wheel_no, "field 'mTvObuWheelNo'", TextView.class);
    activity.mTvObuAxleNo = Utils.findRequiredViewAsType(source, R.id.tv_obu_axle_no, "field 'mTvObuAxleNo'", TextView.class);
    activity.mTvObuWheelbase = Utils.findRequiredViewAsType(source, R.id.tv_obu_wheelbase, "field 'mTvObuWheelbase'", TextView.class);
    activity.mTvObuSeatNo = Utils.findRequiredViewAsType(source, R.id.tv_obu_seat_no, "field 'mTvObuSeatNo'", TextView.class);
    activity.mTvObuCarDes = Utils.findRequiredViewAsType(source, R.id.tv_obu_car_des, "field 'mTvObuCarDes'", TextView.class);
    activity.mTvObuEngineNum = Utils.findRequiredViewAsType(source, R.id.tv_obu_engine_num, "field 'mTvObuEngineNum'", TextView.class);
    activity.mTvObuAxleGroup = Utils.findRequiredViewAsType(source, R.id.tv_obu_axle_group, "field 'mTvObuAxleGroup'", TextView.class);
    // The delete icons are looked up only for their click, so the description names just the
    // method and no activity field is set. All six share deleteImage, which must tell them apart
    // by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_delete_car_bg, "method 'deleteImage'");
    deleteCarBgButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.deleteImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_car_frontage, "method 'deleteImage'");
    deleteCarFrontageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.deleteImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_main_bg, "method 'deleteImage'");
    deleteMainBgButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.deleteImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_main_frontage, "method 'deleteImage'");
    deleteMainFrontageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.deleteImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_vice_bg, "method 'deleteImage'");
    deleteViceBgButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.deleteImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_vice_frontage, "method 'deleteImage'");
    deleteViceFrontageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.deleteImage(p0);
      }
    });
    // btn_publish_obu calls confirmVData and btn_obu_activation calls obuActivation. Like the
    // delete icons, neither button is exposed to the activity as a field.
    view = Utils.findRequiredView(source, R.id.btn_publish_obu, "method 'confirmVData'");
    publishObuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.confirmVData();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_obu_activation, "method 'obuActivation'");
    obuActivationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.obuActivation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ObuPublishActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a second call always fails at the check above instead of
    // running the clears again.
    activity = null;

    // After this, the activity object no longer points into the old view tree. Activity code that
    // reads these fields after unbind gets null.
    target.mLlTopPhotoInfo = null;
    target.mRlCarFrontage = null;
    target.mIvCarFrontage = null;
    target.mTvCarFrontage = null;
    target.mRlCarBg = null;
    target.mIvCarBg = null;
    target.mTvCarBg = null;
    target.mRlLicenseMainFrontage = null;
    target.mIvLicenseMainFrontage = null;
    target.mTvLicenseMainFrontage = null;
    target.mRlLicenseMainBg = null;
    target.mIvLicenseMainBg = null;
    target.mTvLicenseMainBg = null;
    target.mRlLicenseViceFrontage = null;
    target.mIvLicenseViceFrontage = null;
    target.mTvLicenseViceFrontage = null;
    target.mRlLicenseViceBg = null;
    target.mIvLicenseViceBg = null;
    target.mTvLicenseViceBg = null;
    target.mLlCarPhoto1 = null;
    target.mLlCarPhoto2 = null;
    target.mLlCarLicenseMain1 = null;
    target.mLlCarLicenseMain2 = null;
    target.mLlCarLicenseVice1 = null;
    target.mLlCarLicenseVice2 = null;
    target.mConnectObuScrollView = null;
    target.mCarInfoScrollView = null;
    target.mLlObuCheckCode = null;
    target.mLlObuVerificationSuccess = null;
    target.mBtnConnectObu = null;
    target.mLlPhone = null;
    target.mIvSelect = null;
    target.mTvPhone = null;
    target.mBtnGetCode = null;
    target.mEtCheckCode = null;
    target.mVerification = null;
    target.mTvObuPlateNum = null;
    target.mTvObuPlateColor = null;
    target.mTvObuCarType = null;
    target.mTvObuPlateUserType = null;
    target.mTvObuCarLength = null;
    target.mTvObuCarWide = null;
    target.mTvObuCarHigh = null;
    target.mTvObuWheelNo = null;
    target.mTvObuAxleNo = null;
    target.mTvObuWheelbase = null;
    target.mTvObuSeatNo = null;
    target.mTvObuCarDes = null;
    target.mTvObuEngineNum = null;
    target.mTvObuAxleGroup = null;

    // Each anonymous listener holds the activity. Removing them stops a view that outlives the
    // binding from keeping the activity reachable or invoking its handlers.
    carFrontageLayout.setOnClickListener(null);
    carFrontageLayout = null;
    carBgLayout.setOnClickListener(null);
    carBgLayout = null;
    licenseMainFrontageLayout.setOnClickListener(null);
    licenseMainFrontageLayout = null;
    licenseMainBgLayout.setOnClickListener(null);
    licenseMainBgLayout = null;
    licenseViceFrontageLayout.setOnClickListener(null);
    licenseViceFrontageLayout = null;
    licenseViceBgLayout.setOnClickListener(null);
    licenseViceBgLayout = null;
    carPhoto1Layout.setOnClickListener(null);
    carPhoto1Layout = null;
    carPhoto2Layout.setOnClickListener(null);
    carPhoto2Layout = null;
    carLicenseMain1Layout.setOnClickListener(null);
    carLicenseMain1Layout = null;
    carLicenseMain2Layout.setOnClickListener(null);
    carLicenseMain2Layout = null;
    carLicenseVice1Layout.setOnClickListener(null);
    carLicenseVice1Layout = null;
    carLicenseVice2Layout.setOnClickListener(null);
    carLicenseVice2Layout = null;
    connectObuButton.setOnClickListener(null);
    connectObuButton = null;
    getCodeButton.setOnClickListener(null);
    getCodeButton = null;
    verificationButton.setOnClickListener(null);
    verificationButton = null;
    deleteCarBgButton.setOnClickListener(null);
    deleteCarBgButton = null;
    deleteCarFrontageButton.setOnClickListener(null);
    deleteCarFrontageButton = null;
    deleteMainBgButton.setOnClickListener(null);
    deleteMainBgButton = null;
    deleteMainFrontageButton.setOnClickListener(null);
    deleteMainFrontageButton = null;
    deleteViceBgButton.setOnClickListener(null);
    deleteViceBgButton = null;
    deleteViceFrontageButton.setOnClickListener(null);
    deleteViceFrontageButton = null;
    publishObuButton.setOnClickListener(null);
    publishObuButton = null;
    obuActivationButton.setOnClickListener(null);
    obuActivationButton = null;
  }
}
