// Stand-in for CityPickerView (com.lljjcoder.citypickerview), which no registry serves: a dialog with
// province / city / district wheels. Regions come from assets/province_data.xml (<province name>
// <city name><district name zipcode/>) when the app ships it, else just the builder's default region.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Xml;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wheels here are framework NumberPickers in a centred Dialog, whereas the library draws its own
 * wheel views in a popup at the bottom of the screen.
 */
public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    /** province → city → districts, each district as {name, zipcode}. */
    private final Map<String, Map<String, List<String[]>>> regions = new LinkedHashMap<>();
    private final Builder b;
    private final Dialog dialog;
    private final NumberPicker provinceWheel, cityWheel, districtWheel;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        b = builder;
        Context context = builder.context;
        loadRegions(context);
        if (regions.isEmpty()) {
            List<String[]> districts = new ArrayList<>();
            districts.add(new String[]{b.defaultDistrict, ""});
            regions.computeIfAbsent(b.defaultProvince, k -> new LinkedHashMap<>()).put(b.defaultCity, districts);
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor(b.titleBackgroundColor));
        TextView cancel = barText(context, "取消", b.cancelTextColor);
        TextView title = barText(context, b.title, b.titleTextColor);
        TextView confirm = barText(context, "确定", b.confirmTextColor);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 2));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        provinceWheel = wheel(context, wheels, b.provinceCyclic);
        cityWheel = wheel(context, wheels, b.cityCyclic);
        districtWheel = b.onlyShowProvinceAndCity ? null : wheel(context, wheels, b.districtCyclic);
        root.addView(wheels);
        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setOnCancelListener(d -> {
            if (listener != null) listener.onCancel();
        });
        cancel.setOnClickListener(v -> {
            hide();
            if (listener != null) listener.onCancel();
        });
        confirm.setOnClickListener(v -> {
            hide();
            if (listener != null) listener.onSelected(selected());
        });
        provinceWheel.setOnValueChangedListener((p, o, n) -> fillCities(0));
        cityWheel.setOnValueChangedListener((p, o, n) -> fillDistricts(0));
        List<String> provinces = new ArrayList<>(regions.keySet());
        fill(provinceWheel, provinces, provinces.indexOf(b.defaultProvince));
        List<String> cities = new ArrayList<>(regions.get(provinces.get(provinceWheel.getValue())).keySet());
        fillCities(cities.indexOf(b.defaultCity));
        List<String> districts = names(currentDistricts());
        fillDistricts(districts.indexOf(b.defaultDistrict));
    }

    private TextView barText(Context context, String text, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // itemPadding pads only these bar labels here; the library uses it for the wheel items.
        tv.setPadding(b.padding, 2 * b.padding, b.padding, 2 * b.padding);
        tv.setTextColor(Color.parseColor(color));
        // textSize styles only these bar labels here; the library applies it to the wheel text.
        tv.setTextSize(b.textSize);
        return tv;
    }

    private NumberPicker wheel(Context context, LinearLayout parent, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(cyclic);
        // NumberPicker has setTextColor only from API 29, so below that textColor is ignored here.
        if (android.os.Build.VERSION.SDK_INT >= 29) wheel.setTextColor(b.textColor);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
        return wheel;
    }

    private static void fill(NumberPicker wheel, List<String> values, int index) {
        if (wheel == null) return;
        String[] labels = values.isEmpty() ? new String[]{""} : values.toArray(new String[0]);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, index));
    }

    private Map<String, List<String[]>> currentCities() {
        return regions.get(new ArrayList<>(regions.keySet()).get(provinceWheel.getValue()));
    }

    private List<String[]> currentDistricts() {
        Map<String, List<String[]>> cities = currentCities();
        List<String[]> districts = cities.get(new ArrayList<>(cities.keySet()).get(cityWheel.getValue()));
        return districts == null ? new ArrayList<>() : districts;
    }

    private static List<String> names(List<String[]> districts) {
        List<String> names = new ArrayList<>();
        for (String[] d : districts) names.add(d[0]);
        return names;
    }

    private void fillCities(int index) {
        fill(cityWheel, new ArrayList<>(currentCities().keySet()), index);
        fillDistricts(0);
    }

    private void fillDistricts(int index) {
        fill(districtWheel, names(currentDistricts()), index);
    }

    /** province, city, district, zip code */
    private String[] selected() {
        Map<String, List<String[]>> cities = currentCities();
        String province = new ArrayList<>(regions.keySet()).get(provinceWheel.getValue());
        String city = new ArrayList<>(cities.keySet()).get(cityWheel.getValue());
        List<String[]> districts = currentDistricts();
        String[] district = districtWheel == null || districts.isEmpty()
                ? new String[]{"", ""} : districts.get(districtWheel.getValue());
        return new String[]{province, city, district[0], district[1]};
    }

    private void loadRegions(Context context) {
        try (InputStream in = context.getAssets().open("province_data.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            Map<String, List<String[]>> cities = null;
            List<String[]> districts = null;
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                String name = parser.getAttributeValue(null, "name");
                switch (parser.getName()) {
                    case "province": regions.put(name, cities = new LinkedHashMap<>()); break;
                    case "city": cities.put(name, districts = new ArrayList<>()); break;
                    case "district": districts.add(new String[]{name, parser.getAttributeValue(null, "zipcode")}); break;
                    default: break;
                }
            }
        } catch (Exception e) {
            regions.clear();
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.dismiss();
    }

    public boolean isShow() {
        return dialog.isShowing();
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18, textColor = Color.BLACK, padding = 5;
        private String title = "选择地区", titleBackgroundColor = "#E9E9E9", titleTextColor = "#000000";
        private String confirmTextColor = "#0000FF", cancelTextColor = "#000000";
        private String defaultProvince = "", defaultCity = "", defaultDistrict = "";
        private boolean provinceCyclic = true, cityCyclic = true, districtCyclic = true, onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int size) { textSize = size; return this; }
        public Builder title(String t) { title = t; return this; }
        public Builder titleBackgroundColor(String c) { titleBackgroundColor = c; return this; }
        public Builder titleTextColor(String c) { titleTextColor = c; return this; }
        public Builder confirTextColor(String c) { confirmTextColor = c; return this; }
        public Builder cancelTextColor(String c) { cancelTextColor = c; return this; }
        public Builder province(String p) { defaultProvince = p; return this; }
        public Builder city(String c) { defaultCity = c; return this; }
        public Builder district(String d) { defaultDistrict = d; return this; }
        public Builder textColor(int c) { textColor = c; return this; }
        public Builder provinceCyclic(boolean b) { provinceCyclic = b; return this; }
        public Builder cityCyclic(boolean b) { cityCyclic = b; return this; }
        public Builder districtCyclic(boolean b) { districtCyclic = b; return this; }
        public Builder visibleItemsCount(int n) { return this; } // the framework wheel always shows three
        public Builder itemPadding(int p) { padding = p; return this; }
        public Builder onlyShowProvinceAndCity(boolean b) { onlyShowProvinceAndCity = b; return this; }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
