/*
 * Shows merchants in two ways, as a tabbed pair of list pages or as a map of markers, with one
 * button switching between them. initMap sets up the AMap map and centers it on the latitude and
 * longitude saved in SPUtil. requestData asks the presenter for all merchants. getItemHomeSuccess
 * puts one marker on the map for each merchant that has coordinates. A marker keeps the merchant
 * id as its object, so onMarkerClick can open that merchant's details. The lat and lon fields hold
 * the saved position, which the recenter button reuses later.
 */
package com.torvelio.ggdr.ui.business.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.business.activity.BusinessDetailsActivity;
import com.torvelio.ggdr.ui.business.bean.BusinessListBean;
import com.torvelio.ggdr.ui.business.contract.BusinessContract;
import com.torvelio.ggdr.ui.business.presenter.BusinessPresenter;
import com.torvelio.ggdr.ui.ease.address.AMapLocUtils;
import com.torvelio.ggdr.ui.home.activity.SearchAllActivity;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.adapter.BaseFragmentPagerAdapter;
import com.yang.base.base.BaseApp;
import com.yang.base.base.BaseFragment;
import com.yang.base.utils.request.NetWorkUtil;
import com.yang.base.utils.system.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessFragment extends BaseFragment<BusinessPresenter> implements BusinessContract.View, AMap.OnMarkerClickListener {

    @BindView(R.id.business_tablayout)
    TabLayout business_tablayout;
    @BindView(R.id.business_viewpager)
    ViewPager business_viewpager;
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"全部", "旗舰店"};
    @BindView(R.id.iv_business_display_mode_change)
    ImageView ivBusinessDisplayModeChange;
    /**
     * Starts true, so the list layout shows first and the map stays hidden until the switch button
     * is pressed.
     */
    private boolean displayMode = true;//true代表列表，false地图
    @BindView(R.id.fl_map_business)
    FrameLayout flMapBusiness;
    private MapView mapBusiness;
    private AMap aMap;
    /**
     * Set only when both saved coordinates are non-empty; otherwise they keep their default 0.0.
     */
    double lat, lon;
    @BindView(R.id.ll_mode_list)
    LinearLayout llModeList;

    @Override
    public BusinessPresenter initPresenter() {
        return new BusinessPresenter(this);
    }

    @Override
    protected void initMap(Bundle savedInstanceState) {
        mapBusiness = rootView.findViewById(R.id.map_business);
        mapBusiness.onCreate(savedInstanceState);
        // The null check means getMap is called only once for each fragment instance, even if
        // initMap runs again.
        if (aMap == null) {
            aMap = mapBusiness.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setLogoBottomMargin(-50);//隐藏logo
        uiSettings.setZoomControlsEnabled(false);//隐藏加减号
        // The stored latitude and longitude must already be numeric strings; a missing value falls
        // back to "", and then no camera move or own-position marker is made.
        String latStr = String.valueOf(SPUtil.get(getActivity(), "latitude", ""));
        String lonStr = String.valueOf(SPUtil.get(getActivity(), "longitude", ""));
        if (StringUtil.isNotEmpty(latStr) && StringUtil.isNotEmpty(lonStr)) {
            lat = Double.parseDouble(latStr);
            lon = Double.parseDouble(lonStr);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 16));
            MarkerOptions options = new MarkerOptions();
            options.position(new LatLng(lat, lon));
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.merchants_map_my)));
            aMap.addMarker(options);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapBusiness.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapBusiness.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapBusiness.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapBusiness.onSaveInstanceState(outState);
    }

    @Override
    public void initView() {
        initTabViewPager();

    }

    private void initTabViewPager() {
        // The tab titles are matched to pages by position, so this order must match titles: "全部"
        // is the all-merchants page and "旗舰店" is the flagship page.
        fragments.add(BusinessListFragment.newInstance(BusinessListFragment.BUSINESS_ALL));
        fragments.add(BusinessListFragment.newInstance(BusinessListFragment.BUSINESS_FLAGSHIP_STORE));
        // With a limit of 2, both list pages stay alive while the user swaps tabs, so neither one
        // reloads.
        business_viewpager.setOffscreenPageLimit(fragments.size());
        BaseFragmentPagerAdapter streetAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), titles, fragments);
        business_viewpager.setAdapter(streetAdapter);
        business_tablayout.setupWithViewPager(business_viewpager);
        business_tablayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void requestData() {
        // The location request starts only when there is no network. The merchant request below is
        // sent either way.
        if (!NetWorkUtil.isNetConnected(BaseApp.getAppContext())) {
            initlocation();
        }
        // The request sends "type" "1" and "all" "1", so the map gets the full merchant list
        // rather than one page.
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("type", "1");
        map.put("all", "1");
        getPresenter().getItemHome(map);
    }

    private void initlocation() {
        new AMapLocUtils().getLonLat(getActivity(), new AMapLocUtils.LonLatListener() {
            @Override
            public void getLonLat(AMapLocation lonAndLat) {
            }
        });
    }

    @OnClick({R.id.ll_business_title_search, R.id.iv_business_display_mode_change, R.id.ib_map_this})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_map_this:
                // Recenters on the saved position at zoom 16. If no position was saved, lat and
                // lon are still 0.0 and the camera moves to (0, 0).
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 16));
                break;
            case R.id.iv_business_display_mode_change:
                // Example: displayMode is true, so the list is hidden, the map is shown, and the
                // icon becomes the list icon. The flag then flips to false, so the next click
                // restores the list.
                if (displayMode) {
                    llModeList.setVisibility(View.GONE);
                    flMapBusiness.setVisibility(View.VISIBLE);
                    ivBusinessDisplayModeChange.setImageResource(R.mipmap.merchants_list);
                } else {
                    llModeList.setVisibility(View.VISIBLE);
                    flMapBusiness.setVisibility(View.GONE);
                    ivBusinessDisplayModeChange.setImageResource(R.mipmap.merchants_top_map);
                }
                displayMode = !displayMode;
                break;
            case R.id.ll_business_title_search:
                gotoActivity(SearchAllActivity.class);
                break;
        }
    }

    /**
     * The id is attached with setObject so that onMarkerClick can read it back from the Marker.
     */
    private void showMarker(String id, String name, String store_grade, double lat, double lon) {
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(lat, lon));//标记的经纬度
        options.icon(BitmapDescriptorFactory.fromView(initMAPMarker(name, store_grade)));//标记绘制的图片
        aMap.addMarker(options).setObject(id);
    }

    /**
     * Builds the marker image from a layout showing the merchant name and its score text.
     * BitmapDescriptorFactory.fromView turns that view into the marker icon.
     */
    private View initMAPMarker(String name, String store_grade) {
        View view = View.inflate(mContext, R.layout.map_bg_layout, null);
        TextView tvMapBgName = view.findViewById(R.id.tv_map_bg_name);
        TextView tvMapBgScore = view.findViewById(R.id.tv_map_bg_score);
        tvMapBgName.setText(name);
        tvMapBgScore.setText(store_grade);
        return view;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        //跳转详情
        if (StringUtil.isNotEmpty(((String) marker.getObject()))) {
            Bundle bundle = new Bundle();
            bundle.putString("id", (String) marker.getObject());
            gotoActivity(BusinessDetailsActivity.class, bundle);
        }
        // Returning false leaves the click unconsumed, so AMap's default marker behavior still
        // runs after the details page opens.
        return false;
    }

    @Override
    public void getItemHomeSuccess(BusinessListBean bean) {
        super.showSuccessView();
        // Only items with both a latitude and a longitude get a marker. For example, an item with
        // praise_rate "4.5" gets the score label "4.5分".
        for (int i = 0; i < bean.getList().size(); i++) {
            if (StringUtil.isNotEmpty(bean.getList().get(i).getLatitude()) && StringUtil.isNotEmpty(bean.getList().get(i).getLongitude())) {
                showMarker(bean.getList().get(i).getId(), bean.getList().get(i).getName(), bean.getList().get(i).getPraise_rate() + "分", Double.parseDouble(bean.getList().get(i).getLatitude()), Double.parseDouble(bean.getList().get(i).getLongitude()));
            }
        }
        // The click listener is registered only after a successful load, so markers respond to
        // taps only from then on.
        aMap.setOnMarkerClickListener(this);
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_business;
    }

}
