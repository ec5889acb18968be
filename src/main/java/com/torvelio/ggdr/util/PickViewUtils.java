/*
 * Shows two option pickers: a linked province/city/district picker and a single-column picker
 * built from CauseBean names. The address data is parsed once from a JSON asset into three
 * parallel static lists and then cached for the process. Callers register the address callback
 * through onAddressSelect, then call ShowAddressPickerView; a selection goes to whichever callback
 * was registered last.
 */
package com.torvelio.ggdr.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.torvelio.ggdr.ui.entrance.bean.CauseBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择与单列选择，省市区数据来自 assets/province.json
 */
public class PickViewUtils {

    private static final String ADDRESS_FILE = "province.json";

    /**
     * Static, so every address picker shares it; a later onAddressSelect call replaces the earlier
     * callback.
     */
    private static OnAddressSelectCallBack mAddressCallBack;
    /**
     * These three lists are indexed alike: mCities.get(p) holds province p's city names, and
     * mAreas.get(p).get(c) holds the districts of that city. This is the shape the linked
     * three-level picker takes. They stay null until loadAddress runs.
     */
    private static List<String> mProvinces;
    private static List<List<String>> mCities;
    private static List<List<List<String>>> mAreas;

    public interface OnAddressSelectCallBack {
        void onAddressSelect(String province, String city, String district);
    }

    public interface OnCauseSelectCallBack {
        void onCauseSelect(int position, String content);

        void onCauseSelect(int position, int subPosition, String content);
    }

    /**
     * 设置省市区选择结果的回调，并加载省市区数据
     */
    public static void onAddressSelect(Context context, OnAddressSelectCallBack callBack) {
        mAddressCallBack = callBack;
        if (mProvinces == null) {
            loadAddress(context);
        }
    }

    public static void ShowAddressPickerView(Activity activity) {
        if (mProvinces == null) {
            loadAddress(activity);
        }
        OptionsPickerView pickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the first index is bounds-checked; the other two come from the same linked
                // lists. For example, options (2, 0, 3) yields province 2, its first city and that
                // city's fourth district.
                if (mAddressCallBack != null && options1 < mProvinces.size()) {
                    mAddressCallBack.onAddressSelect(mProvinces.get(options1),
                            mCities.get(options1).get(options2), mAreas.get(options1).get(options2).get(options3));
                }
            }
        }).setTitleText("城市选择").build();
        pickerView.setPicker(mProvinces, mCities, mAreas);
        pickerView.show();
    }

    /**
     * Names appear in the order of causes, and the callback receives the index into that list
     * together with the name. Only the two-argument callback method is called here.
     */
    public static void setOnCauseSelect(Context context, String title, final ArrayList<CauseBean> causes, final OnCauseSelectCallBack callBack) {
        final List<String> names = new ArrayList<>();
        for (CauseBean cause : causes) {
            names.add(cause.getName());
        }
        OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (callBack != null && options1 < names.size()) {
                    callBack.onCauseSelect(options1, names.get(options1));
                }
            }
        }).setTitleText(title).build();
        pickerView.setPicker(names);
        pickerView.show();
    }

    /**
     * Walks an array of provinces. Each province holds a name and a city array, and each city
     * holds a name and an area array of strings. The walk fills three local lists first and
     * publishes them at the end.
     */
    private static void loadAddress(Context context) {
        List<String> provinces = new ArrayList<>();
        List<List<String>> cities = new ArrayList<>();
        List<List<List<String>>> areas = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(new GetJsonDataUtil().getJson(context, ADDRESS_FILE));
            for (int i = 0; i < data.length(); i++) {
                JSONObject province = data.getJSONObject(i);
                JSONArray cityArray = province.getJSONArray("city");
                List<String> cityNames = new ArrayList<>();
                List<List<String>> cityAreas = new ArrayList<>();
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject city = cityArray.getJSONObject(j);
                    JSONArray areaArray = city.getJSONArray("area");
                    List<String> areaNames = new ArrayList<>();
                    for (int k = 0; k < areaArray.length(); k++) {
                        areaNames.add(areaArray.getString(k));
                    }
                    // A city's name and its area list are added together, after its areas have
                    // parsed, so the two lists keep the same index.
                    cityNames.add(city.getString("name"));
                    cityAreas.add(areaNames);
                }
                // A province is added only after all its cities have parsed, so a JSONException
                // leaves the three lists aligned. They then hold just the provinces completed
                // before the error.
                provinces.add(province.getString("name"));
                cities.add(cityNames);
                areas.add(cityAreas);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These are assigned even after a parse failure, so a bad asset gives empty or partial
        // lists rather than null. The mProvinces == null checks therefore never load the asset
        // again.
        mProvinces = provinces;
        mCities = cities;
        mAreas = areas;
    }
}
