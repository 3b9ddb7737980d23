/*
 * Binds the fragment's form widgets to its fields and unbinds them again, for ButterKnife. inject
 * resolves each layout id from the source and stores the cast view in the matching package-private
 * field of the target. reset sets every one of those fields back to null, so the two methods must
 * list the same fields. A widget added to the fragment needs a lookup pair in inject and a null
 * assignment in reset.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class InputDetailInfoFragment$$ViewInjector<T extends InputDetailInfoFragment> implements ButterKnife.Injector<T> {
    /**
     * Runs twenty lookup-and-cast pairs, one for each annotated field, reusing the single local
     * view between them. A layout that lacks any of these ids makes findRequiredView fail, so
     * every id here must exist in the inflated layout.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the target field and is used only to build the error
        // message when the id is missing or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
        target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
        view = finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'");
        target.etRealName = finder.castView(view, R.id.et_real_name, "field 'etRealName'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
        target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
        view = finder.findRequiredView(source, R.id.tv_address_label, "field 'tvAddressLabel'");
        target.tvAddressLabel = finder.castView(view, R.id.tv_address_label, "field 'tvAddressLabel'");
        view = finder.findRequiredView(source, R.id.tv_select_district, "field 'tvSelectDistrict'");
        target.tvSelectDistrict = finder.castView(view, R.id.tv_select_district, "field 'tvSelectDistrict'");
        view = finder.findRequiredView(source, R.id.iv_select_district, "field 'ivSelectDistrict'");
        target.ivSelectDistrict = finder.castView(view, R.id.iv_select_district, "field 'ivSelectDistrict'");
        // rlSelectDistrict, rlSelectColor and llVehiclePlateNumber are container views; the
        // fragment attaches its click listeners to these rather than to the text views inside
        // them.
        view = finder.findRequiredView(source, R.id.rl_select_district, "field 'rlSelectDistrict'");
        target.rlSelectDistrict = finder.castView(view, R.id.rl_select_district, "field 'rlSelectDistrict'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
        target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
        view = finder.findRequiredView(source, R.id.et_vehicle_owners_name, "field 'etVehicleOwnersName'");
        target.etVehicleOwnersName = finder.castView(view, R.id.et_vehicle_owners_name, "field 'etVehicleOwnersName'");
        view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
        target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
        view = finder.findRequiredView(source, R.id.ll_vehicle_plate_number, "field 'llVehiclePlateNumber'");
        target.llVehiclePlateNumber = finder.castView(view, R.id.ll_vehicle_plate_number, "field 'llVehiclePlateNumber'");
        view = finder.findRequiredView(source, R.id.et_vehicle_plate_number, "field 'etVehiclePlateNumber'");
        target.etVehiclePlateNumber = finder.castView(view, R.id.et_vehicle_plate_number, "field 'etVehiclePlateNumber'");
        view = finder.findRequiredView(source, R.id.tv_color, "field 'tvColor'");
        target.tvColor = finder.castView(view, R.id.tv_color, "field 'tvColor'");
        view = finder.findRequiredView(source, R.id.rl_select_color, "field 'rlSelectColor'");
        target.rlSelectColor = finder.castView(view, R.id.rl_select_color, "field 'rlSelectColor'");
        view = finder.findRequiredView(source, R.id.ll_vehicle_plate_color, "field 'llVehiclePlateColor'");
        target.llVehiclePlateColor = finder.castView(view, R.id.ll_vehicle_plate_color, "field 'llVehiclePlateColor'");
        view = finder.findRequiredView(source, R.id.et_vehicle_people, "field 'etVehiclePeople'");
        target.etVehiclePeople = finder.castView(view, R.id.et_vehicle_people, "field 'etVehiclePeople'");
        view = finder.findRequiredView(source, R.id.et_vehicle_quality, "field 'etVehicleQuality'");
        target.etVehicleQuality = finder.castView(view, R.id.et_vehicle_quality, "field 'etVehicleQuality'");
        view = finder.findRequiredView(source, R.id.et_vehicle_engine_number, "field 'etVehicleEngineNumber'");
        target.etVehicleEngineNumber = finder.castView(view, R.id.et_vehicle_engine_number, "field 'etVehicleEngineNumber'");
        view = finder.findRequiredView(source, R.id.et_vehicle_frame_number, "field 'etVehicleFrameNumber'");
        target.etVehicleFrameNumber = finder.castView(view, R.id.et_vehicle_frame_number, "field 'etVehicleFrameNumber'");
    }

    /**
     * Clears the same twenty fields that inject assigns, so the fragment keeps no references to
     * views after its view is destroyed. Code that reads these fields after reset gets null.
     */
    @Override public void reset(T target) {
        target.etUserName = null;
        target.etRealName = null;
        target.etPhone = null;
        target.etEmail = null;
        target.tvAddressLabel = null;
        target.tvSelectDistrict = null;
        target.ivSelectDistrict = null;
        target.rlSelectDistrict = null;
        target.etAddress = null;
        target.etVehicleOwnersName = null;
        target.tvProvince = null;
        target.llVehiclePlateNumber = null;
        target.etVehiclePlateNumber = null;
        target.tvColor = null;
        target.rlSelectColor = null;
        target.llVehiclePlateColor = null;
        target.etVehiclePeople = null;
        target.etVehicleQuality = null;
        target.etVehicleEngineNumber = null;
        target.etVehicleFrameNumber = null;
    }
}
