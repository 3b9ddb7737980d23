/*
 * Builds three NumberPicker wheels side by side in code and fills them from a province list, where
 * each province holds cities and each city a list of district names. Filling cascades: fillCities
 * refills cities and then districts from the province wheel's current index, and fillDistricts
 * uses both wheels' indexes, so the province wheel must be set first. OK passes the shown names to
 * the listener set by setRegionSelectedCallback.
 */
package com.privevia.gtkairrecharge.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.privevia.gtkairrecharge.bean.CityModel;
import com.privevia.gtkairrecharge.bean.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker: three wheels, each refilled when the one before it changes,
 * starting at the region given; OK reports the chosen names.
 */
public class DistrictSelectDialog extends AlertDialog {

    public interface OnRegionSelectedListener {
        void onRegionSelected(AlertDialog dialog, String province, String city, String district);
    }

    private final List<ProvinceModel> provinces;
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker districtPicker;
    private OnRegionSelectedListener listener;

    /**
     * provinces must hold at least one entry, since currentProvince reads provinces.get at the
     * province wheel's index, which is at least 0.
     */
    public DistrictSelectDialog(Context context, List<ProvinceModel> provinces, String province, String city, String district) {
        super(context);
        this.provinces = provinces;
        provincePicker = new NumberPicker(context);
        cityPicker = new NumberPicker(context);
        districtPicker = new NumberPicker(context);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 splits the row into three equal columns.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(provincePicker, lp);
        wheels.addView(cityPicker, lp);
        wheels.addView(districtPicker, lp);
        setView(wheels);

        List<String> names = new ArrayList<String>();
        for (ProvinceModel p : provinces) {
            names.add(p.getName());
        }
        fill(provincePicker, names, province);
        // The given city and district count only on this first fill; later wheel changes pass
        // null, which resets the lower wheels to their first entry.
        fillCities(city, district);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(null);
            }
        });
        setButton(BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onRegionSelected(DistrictSelectDialog.this, selected(provincePicker),
                            selected(cityPicker), selected(districtPicker));
                }
            }
        });
        // A null listener makes Cancel only close the dialog.
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
    }

    public void setRegionSelectedCallback(OnRegionSelectedListener listener) {
        this.listener = listener;
    }

    private ProvinceModel currentProvince() {
        return provinces.get(provincePicker.getValue());
    }

    private void fillCities(String city, String district) {
        List<String> names = new ArrayList<String>();
        // A null city list leaves names empty, which fill turns into one blank entry.
        ArrayList<CityModel> cities = currentProvince().getCities();
        if (cities != null) {
            for (CityModel c : cities) {
                names.add(c.getName());
            }
        }
        fill(cityPicker, names, city);
        fillDistricts(district);
    }

    private void fillDistricts(String district) {
        ArrayList<CityModel> cities = currentProvince().getCities();
        List<String> names = new ArrayList<String>();
        if (cities != null && !cities.isEmpty() && cities.get(cityPicker.getValue()).getDistricts() != null) {
            names.addAll(cities.get(cityPicker.getValue()).getDistricts());
        }
        fill(districtPicker, names, district);
    }

    private static void fill(NumberPicker picker, List<String> names, String current) {
        // setMaxValue(-1) would throw, so an empty list becomes a single blank entry and selected
        // then reports an empty string.
        if (names.isEmpty()) {
            names.add("");
        }
        // Clearing the shown names first keeps the picker from indexing an older, shorter array
        // while the range grows: going from 2 cities to 5, setMaxValue(4) with the 2-entry array
        // still set would read past its end.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        // indexOf gives -1 for a name not listed, which max turns into 0, so an unknown name
        // selects the first entry.
        int index = current == null ? 0 : Math.max(0, names.indexOf(current));
        picker.setValue(index);
    }

    private static String selected(NumberPicker picker) {
        return picker.getDisplayedValues()[picker.getValue()];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
