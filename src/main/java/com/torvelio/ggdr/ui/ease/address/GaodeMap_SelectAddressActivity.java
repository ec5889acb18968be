/*
 * Lets the user pick a place with AMap and returns it to the caller. The list starts with one
 * entry built from the current location fix. A keyword search replaces it with results from AMap's
 * POI search in the located city. Tapping a row moves the adapter's current position, which the
 * row binding shows as checked. The confirm button sends that row's province, city, district,
 * address and coordinates back with RESULT_OK and finishes. The located city is state shared
 * between locate and search.
 */
package com.torvelio.ggdr.ui.ease.address;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.torvelio.ggdr.R;
import com.yang.base.adapter.baseadapter.BaseCommonAdapter;
import com.yang.base.adapter.baseadapter.BaseViewHolder;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.utils.string.StringUtil;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 地图选择地址：搜索或定位后选一处地点，确定后返回 sheng、shi、qu、address、lng、lat
 */
public class GaodeMap_SelectAddressActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.act_baidu_edit)
    EditText mEdit;
    @BindView(R.id.act_baidu_search)
    Button mSearchTv;
    @BindView(R.id.act_baidu_edit_layout)
    LinearLayout mEditLayout;
    @BindView(R.id.act_aMap_back_location)
    ImageButton mAMapBackLocation;
    @BindView(R.id.mListView2)
    ListView mMListView2;
    @BindView(R.id.success_tv)
    TextView mSuccessTv;
    private BaseCommonAdapter<PoiItem> mAdapter;
    /**
     * City from the last location fix; it starts empty and is passed to the search query as it
     * stands.
     */
    private String city = "";

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_gaode_select_address;
    }

    @Override
    public void initView() {
        setTitleBar("选择地址");
        mAdapter = new BaseCommonAdapter<PoiItem>(mContext, R.layout.item_select_address) {
            @Override
            protected void convert(BaseViewHolder holder, PoiItem item, int position) {
                holder.setText(R.id.tv_select_address_title, item.getTitle());
                // Detail text joins province, city, district and snippet with no separator.
                holder.setText(R.id.tv_select_address_detail, item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());
                // Only the row at the adapter's current position is shown as checked.
                holder.setChecked(R.id.tv_select_address_title, position == getCurPosition());
            }
        };
        mMListView2.setAdapter(mAdapter);
        mMListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setCurPosition(position);
                // Full refresh, so the old row unchecks and the new one checks.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void requestData() {
        locate();
    }

    private void locate() {
        new AMapLocUtils().getLonLat(mContext, new AMapLocUtils.LonLatListener() {
            @Override
            public void getLonLat(AMapLocation aMapLocation) {
                // Every fix overwrites the city used by later searches.
                city = aMapLocation.getCity();
                // Builds one entry from the fix, with an empty id and snippet, the fix's POI name
                // as title, and its province, city and district filled in; with the snippet empty,
                // the returned address is just the POI name.
                PoiItem here = new PoiItem("", new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), aMapLocation.getPoiName(), "");
                here.setProvinceName(aMapLocation.getProvince());
                here.setCityName(aMapLocation.getCity());
                here.setAdName(aMapLocation.getDistrict());
                mAdapter.clearData();
                // Selection resets to the first row whenever the list is replaced, here and after
                // a search, so a position from the previous list is not reused.
                mAdapter.setCurPosition(0);
                mAdapter.addData(here);
            }
        });
    }

    private void search(String keyword) {
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        // Asks for 20 results per page, and only one page is requested here.
        query.setPageSize(20);
        PoiSearch poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(this);
        // Asynchronous: results arrive later in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    @OnClick({R.id.act_baidu_search, R.id.act_aMap_back_location, R.id.success_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_baidu_search:
                // Blank or whitespace-only input shows a toast instead of searching.
                if (StringUtil.isEmpty(mEdit.getText().toString().trim())) {
                    showToast("请输入地址");
                } else {
                    search(mEdit.getText().toString().trim());
                }
                break;
            case R.id.act_aMap_back_location:
                // Locating again replaces any search results with the current position.
                locate();
                break;
            case R.id.success_tv:
                // An empty list, e.g. after a search with no matches, blocks confirming.
                if (mAdapter.getCount() == 0) {
                    showToast("请选择地址");
                    return;
                }
                PoiItem item = mAdapter.getDataByPosition(mAdapter.getCurPosition());
                Intent intent = new Intent();
                intent.putExtra("sheng", item.getProvinceName());
                intent.putExtra("shi", item.getCityName());
                intent.putExtra("qu", item.getAdName());
                // Address is snippet followed by title with no separator, e.g. snippet "1 Main Rd"
                // and title "Park" give "1 Main RdPark".
                intent.putExtra("address", item.getSnippet() + item.getTitle());
                // Coordinates go back as strings made from the double values.
                intent.putExtra("lng", String.valueOf(item.getLatLonPoint().getLongitude()));
                intent.putExtra("lat", String.valueOf(item.getLatLonPoint().getLatitude()));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // Any search callback clears the list and resets the selection first; a null result or
        // null POI list leaves the list empty, and the code argument is not checked.
        mAdapter.clearData();
        mAdapter.setCurPosition(0);
        if (poiResult != null && poiResult.getPois() != null) {
            mAdapter.addAllData(poiResult.getPois());
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
    }
}
