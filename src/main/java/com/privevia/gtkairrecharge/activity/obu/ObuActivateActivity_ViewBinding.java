/*
 * Connects the views of the OBU activation screen to ObuActivateActivity fields and routes their
 * clicks to its methods, then undoes both in unbind. The constructor looks up each view by ID in
 * the given source view and stores it in the activity. For clickable views it also sets a
 * debouncing listener that calls previewImage, selectPhoto, deleteImage, activateObu or
 * connectAndActivateObu. Each clickable view is also kept in a private field here so unbind can
 * remove its listener. The constructor must run after the layout holding these IDs is set, and
 * unbind may be called only once.
 */
package com.privevia.gtkairrecharge.activity.obu;

import android.view.View;
import android.widget.Button;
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
 * OBU激活页面的视图绑定
 */
public class ObuActivateActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private ObuActivateActivity target;

    /**
     * Clickable views kept only so unbind can detach their listeners; the two delete icons have no
     * activity field, so these are their only references here.
     */
    private View rlObuInsideView;
    private View llObuInsidePhotoView;
    private View rlObuOutsideView;
    private View llObuOutsidePhotoView;
    private View activateObuView;
    private View connectActivateObuView;
    private View deleteObuInsideView;
    private View deleteObuOutsideView;

    /**
     * Each required lookup throws IllegalStateException naming the described field or method if
     * the ID is missing from source. A layout change that drops or renames one of these IDs
     * therefore fails when the screen opens.
     */
    @UiThread
    public ObuActivateActivity_ViewBinding(final ObuActivateActivity target, View source) {
        this.target = target;

        target.mRlPhotoInfo = Utils.findRequiredViewAsType(source, R.id.rl_photo_info, "field " +
                "'mRlPhotoInfo'", RelativeLayout.class);
        target.mCarInfoScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_obu_car_info,
                "field 'mCarInfoScrollView'", ScrollView.class);
        // view is reused for each lookup that also needs a click listener: it is fetched untyped,
        // cast into the field, stored for unbind and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_obu_inside, "field 'mRlObuInside' and " +
                "method 'previewImage'");
        // castView checks that the found view has the stated class and throws with the field name
        // if it does not.
        target.mRlObuInside = Utils.castView(view, R.id.rl_obu_inside, "field 'mRlObuInside'", RelativeLayout
                .class);
        rlObuInsideView = view;
        // DebouncingOnClickListener drops further clicks until a queued re-enable runs on the main
        // thread, so a fast double tap calls previewImage once. Passing the clicked view lets one
        // method serve both the inside and outside frames.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.previewImage(p0);
            }
        });
        target.mIvObuInside = Utils.findRequiredViewAsType(source, R.id.iv_obu_inside, "field 'mIvObuInside'",
                ImageView.class);
        target.mTvObuInside = Utils.findRequiredViewAsType(source, R.id.tv_obu_inside, "field " +
                "'mTvObuInside'", TextView.class);
        // Both photo areas call selectPhoto, and the tapped view is the only argument that tells
        // the two areas apart.
        view = Utils.findRequiredView(source, R.id.ll_obu_inside_photo,
                "field 'mLlObuInsidePhoto' and method 'selectPhoto'");
        target.mLlObuInsidePhoto = Utils.castView(view, R.id.ll_obu_inside_photo, "field " +
                "'mLlObuInsidePhoto'", LinearLayout.class);
        llObuInsidePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPhoto(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_obu_outside, "field 'mRlObuOutside' " +
                "and method 'previewImage'");
        target.mRlObuOutside = Utils.castView(view, R.id.rl_obu_outside, "field " +
                "'mRlObuOutside'", RelativeLayout.class);
        rlObuOutsideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.previewImage(p0);
            }
        });
        target.mIvObuOutside = Utils.findRequiredViewAsType(source, R.id.iv_obu_outside, "field " +
                "'mIvObuOutside'", ImageView.class);
        target.mTvObuOutside = Utils.findRequiredViewAsType(source, R.id.tv_obu_outside, "field " +
                "'mTvObuOutside'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_obu_outside_photo, "field " +
                "'mLlObuOutsidePhoto' and method 'selectPhoto'");
        target.mLlObuOutsidePhoto = Utils.castView(view, R.id.ll_obu_outside_photo,
                "field 'mLlObuOutsidePhoto'", LinearLayout.class);
        llObuOutsidePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPhoto(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_publish_obu, "field " +
                "'mBtnActivateObu' and method 'activateObu'");
        target.mBtnActivateObu = Utils.castView(view, R.id.btn_publish_obu,
                "field 'mBtnActivateObu'", Button.class);
        activateObuView = view;
        // activateObu and connectAndActivateObu take no arguments, so these listeners ignore the
        // clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.activateObu();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_connect_obu_activation, "field " +
                "'mBtnConnectObuActivation' and method 'connectAndActivateObu'");
        target.mBtnConnectObuActivation = Utils.castView(view,
                R.id.btn_connect_obu_activation, "field 'mBtnConnectObuActivation'", Button.class);
        connectActivateObuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.connectAndActivateObu();
            }
        });
        // The car-detail labels are plain lookups with no listeners, so unbind only nulls their
        // fields.
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_car_info_tips, "field " +
                "'mTvTips'", TextView.class);
        target.mTvObuPlateNum = Utils.findRequiredViewAsType(source, R.id.tv_obu_plate_num, "field " +
                "'mTvObuPlateNum'", TextView.class);
        target.mTvObuPlateColor = Utils.findRequiredViewAsType(source, R.id.tv_obu_plate_color, "field " +
                "'mTvObuPlateColor'", TextView.class);
        target.mTvObuCarType = Utils.findRequiredViewAsType(source, R.id.tv_obu_car_type, "field " +
                "'mTvObuCarType'", TextView.class);
        target.mTvObuPlateUserType = Utils.findRequiredViewAsType(source, R.id.tv_obu_plate_user_type, "field " +
                "'mTvObuPlateUserType'", TextView.class);
        target.mTvObuCarLength = Utils.findRequiredViewAsType(source, R.id.tv_obu_car_length, "field " +
                "'mTvObuCarLength'", TextView.class);
        target.mTvObuCarWide = Utils.findRequiredViewAsType(source, R.id.tv_obu_car_wide, "field " +
                "'mTvObuCarWide'", TextView.class);
        target.mTvObuCarHigh = Utils.findRequiredViewAsType(source, R.id.tv_obu_car_high, "field " +
                "'mTvObuCarHigh'", TextView.class);
        target.mTvObuWheelNo = Utils.findRequiredViewAsType(source, R.id.tv_obu_wheel_no, "field " +
                "'mTvObuWheelNo'", TextView.class);
        target.mTvObuAxleNo = Utils.findRequiredViewAsType(source, R.id.tv_obu_axle_no, "field " +
                "'mTvObuAxleNo'", TextView.class);
        target.mTvCarWheelbase = Utils.findRequiredViewAsType(source, R.id.tv_obu_wheelbase, "field " +
                "'mTvCarWheelbase'", TextView.class);
        target.mTvObuSeatNo = Utils.findRequiredViewAsType(source, R.id.tv_obu_seat_no, "field " +
                "'mTvObuSeatNo'", TextView.class);
        target.mTvObuCarDes = Utils.findRequiredViewAsType(source, R.id.tv_obu_car_des, "field " +
                "'mTvObuCarDes'", TextView.class);
        target.mTvObuEngineNum = Utils.findRequiredViewAsType(source, R.id.tv_obu_engine_num, "field " +
                "'mTvObuEngineNum'", TextView.class);
        target.mTvObuAxleGroup = Utils.findRequiredViewAsType(source, R.id.tv_obu_axle_group, "field " +
                "'mTvObuAxleGroup'", TextView.class);
        target.mllCarInfoAxleGroup = Utils.findRequiredViewAsType(source, R.id.obu_ll_car_info_axle_group, "field " +
                "'mllCarInfoAxleGroup'", LinearLayout.class);
        // The delete icons are bound for clicks only; deleteImage gets the tapped icon, which is
        // all that tells the two apart.
        view = Utils.findRequiredView(source, R.id.iv_delete_obu_inside, "method" +
                " 'deleteImage'");
        deleteObuInsideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteImage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_obu_outside, "method" +
                " 'deleteImage'");
        deleteObuOutsideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteImage(p0);
            }
        });
    }

    /**
     * Nulls every bound field so the activity stops holding its views. It also removes each
     * listener, because each one holds the activity through the captured target.
     */
    @Override
    @CallSuper
    public void unbind() {
        ObuActivateActivity target = this.target;
        // Reading and clearing target first makes a second call throw IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRlPhotoInfo = null;
        target.mCarInfoScrollView = null;
        target.mRlObuInside = null;
        target.mIvObuInside = null;
        target.mTvObuInside = null;
        target.mLlObuInsidePhoto = null;
        target.mRlObuOutside = null;
        target.mIvObuOutside = null;
        target.mTvObuOutside = null;
        target.mLlObuOutsidePhoto = null;
        target.mBtnActivateObu = null;
        target.mBtnConnectObuActivation = null;
        target.mTvTips = null;
        target.mTvObuPlateNum = null;
        target.mTvObuPlateColor = null;
        target.mTvObuCarType = null;
        target.mTvObuPlateUserType = null;
        target.mTvObuCarLength = null;
        target.mTvObuCarWide = null;
        target.mTvObuCarHigh = null;
        target.mTvObuWheelNo = null;
        target.mTvObuAxleNo = null;
        target.mTvCarWheelbase = null;
        target.mTvObuSeatNo = null;
        target.mTvObuCarDes = null;
        target.mTvObuEngineNum = null;
        target.mTvObuAxleGroup = null;
        target.mllCarInfoAxleGroup = null;

        // Listeners are removed before the stored references are dropped; otherwise the views
        // would keep the activity reachable and still call into it on clicks after unbind.
        rlObuInsideView.setOnClickListener(null);
        rlObuInsideView = null;
        llObuInsidePhotoView.setOnClickListener(null);
        llObuInsidePhotoView = null;
        rlObuOutsideView.setOnClickListener(null);
        rlObuOutsideView = null;
        llObuOutsidePhotoView.setOnClickListener(null);
        llObuOutsidePhotoView = null;
        activateObuView.setOnClickListener(null);
        activateObuView = null;
        connectActivateObuView.setOnClickListener(null);
        connectActivateObuView = null;
        deleteObuInsideView.setOnClickListener(null);
        deleteObuInsideView = null;
        deleteObuOutsideView.setOnClickListener(null);
        deleteObuOutsideView = null;
    }
}
