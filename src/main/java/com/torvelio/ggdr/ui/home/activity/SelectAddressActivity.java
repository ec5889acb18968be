/*
 * Shows a city picker and reports the chosen city name as an EventBus SelectCityEvent, then
 * closes. A list header holds the saved location city and a fixed grid of hot cities. The main
 * list shows titled groups of cities loaded from the city.json asset, and the side bar jumps to
 * the group whose title matches the letter touched. Typing in the search box hides the grouped
 * view and fills a second list with every city that contains the trimmed text. Loading starts with
 * a message to a static handler that holds the activity weakly, so city data arrives after
 * initView has returned.
 */
package com.torvelio.ggdr.ui.home.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.application.MyApp;
import com.torvelio.ggdr.event.SelectCityEvent;
import com.torvelio.ggdr.ui.home.bean.AddressBean;
import com.torvelio.ggdr.util.EventBusUtil;
import com.torvelio.ggdr.util.GetJsonDataUtil;
import com.torvelio.ggdr.widget.SideBar;
import com.yang.base.adapter.baseadapter.BaseCommonAdapter;
import com.yang.base.adapter.baseadapter.BaseViewHolder;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.utils.check.CheckUtil;
import com.yang.base.utils.system.SPUtil;
import com.yang.base.utils.toast.ToastUtil;
import com.yang.base.widgets.GridViewScroll;
import com.yang.base.widgets.ListViewScroll;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 描述:选择地址界面
 */

public class SelectAddressActivity extends BaseActivity {

    /**
     * Message that tells MyHandler to read city.json and parse it into the grouped adapter.
     */
    private static final int MSG_LOAD_DATA = 0x0001;

    /**
     * Sent by parseData when parsing throws; the handler only shows a toast for it.
     */
    private static final int MSG_LOAD_FAILED = 0x0002;

    @BindView(R.id.et_select_address_search)
    EditText etSelectAddressSearch;
    @BindView(R.id.lv_select_address)
    ListView lvSelectAddress;
    @BindView(R.id.sb_select_address)
    SideBar sbSelectAddress;
    @BindView(R.id.fl_select_address)
    FrameLayout fl_select_address;
    @BindView(R.id.lv_select_address_search)
    ListView lvSelectAddressSearch;

    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * activity. The weak reference inside keeps queued messages from holding on to the activity.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Backs the grouped list. Its items are also the data the side bar and the search scan, so
     * both only find cities once city.json has been loaded.
     */
    private BaseCommonAdapter<AddressBean> commonAdapter;

    /**
     * Holds the hot-city names shown in the header grid.
     */
    private BaseCommonAdapter<String> stringBaseCommonAdapter;

    private BaseCommonAdapter<String> searchCommonAdapter;

    private TextView tvLocationTheCity;

    public static final String KEY_SELECT_CITY_NAME = "cityName";

    /**
     * Reused result buffer for search; it is emptied before each new scan and then handed whole to
     * searchCommonAdapter.
     */
    List<String> mListSearch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        setTitleBar("选择城市");

        mListSearch = new ArrayList<>();


        // The header is inflated without a parent and added to lvSelectAddress below, which shifts
        // every group's list position by one.
        View view = View.inflate(mContext, R.layout.lv_head_address_layout, null);
        tvLocationTheCity = (TextView) view.findViewById(R.id.tv_location_the_city);

        // Shows the city saved under the "city" preference, or an empty string when none is
        // stored; a click posts whatever text is shown.
        tvLocationTheCity.setText(String.valueOf(SPUtil.get(this, "city", "")));

        tvLocationTheCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtil.post(new SelectCityEvent(tvLocationTheCity.getText().toString()));
                finish();
            }
        });

        GridViewScroll gridViewScroll = (GridViewScroll) view.findViewById(R.id.gvs_hot_city);

        stringBaseCommonAdapter = new BaseCommonAdapter<String>(mContext, R.layout.gv_item_hot_city_layout) {
            @Override
            protected void convert(BaseViewHolder helper, String item, int position) {
                helper.setText(R.id.tv_gv_item_hot_city_name, item);
            }
        };

        gridViewScroll.setAdapter(stringBaseCommonAdapter);

        // The hot cities are fixed here, and the grid click reads the name back from the adapter
        // at the clicked position.
        stringBaseCommonAdapter.addData("北京");
        stringBaseCommonAdapter.addData("上海");
        stringBaseCommonAdapter.addData("广州");
        stringBaseCommonAdapter.addData("深圳");
        stringBaseCommonAdapter.addData("杭州");


        stringBaseCommonAdapter.addData("青岛");
        stringBaseCommonAdapter.addData("西安");
        stringBaseCommonAdapter.addData("大连");
        stringBaseCommonAdapter.addData("乌镇");

        lvSelectAddress.addHeaderView(view);

        gridViewScroll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBusUtil.post(new SelectCityEvent(stringBaseCommonAdapter.getAllData().get(position)));
                finish();
            }
        });


        commonAdapter = new BaseCommonAdapter<AddressBean>(mContext, R.layout.lv_item_address_layout) {
            @Override
            protected void convert(BaseViewHolder helper, AddressBean item, int position) {
                TextView tvItemAddressTitle = helper.getView(R.id.tv_item_address_title);

                ListViewScroll listViewScroll = helper.getView(R.id.lvs_item_address);

                // A new child adapter is built on every bind, and the click listener below
                // captures that instance. A click therefore resolves against the cities of the
                // group currently bound to this row.
                final BaseCommonAdapter<String> baseCommonAdapter = new BaseCommonAdapter<String>(mContext, R.layout.lv_item_address_child_layout) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item, int position) {
                        TextView textView = helper.getView(R.id.tv_lv_item_address_child_name);
                        textView.setText(item);
                    }
                };

                tvItemAddressTitle.setText(item.getTitle());

                listViewScroll.setAdapter(baseCommonAdapter);

                baseCommonAdapter.addAllData(item.getLists());
                listViewScroll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        EventBusUtil.post(new SelectCityEvent(baseCommonAdapter.getAllData().get(position)));
                        finish();
                    }
                });
            }
        };

        lvSelectAddress.setAdapter(commonAdapter);


        /**
         * 解析城市json文件
         */
        myHandler.sendEmptyMessage(MSG_LOAD_DATA);
        sbSelectAddress.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // Scans the groups in order and stops at the first title equal to the touched
                // string, ignoring case; if none matches, the list does not move. For example, a
                // match on the third group (i = 2) sets selection 3, because the header occupies
                // position 0.
                for (int i = 0; i < commonAdapter.getAllData().size(); i++) {
                    if (commonAdapter.getAllData().get(i).getTitle().equalsIgnoreCase(selectStr)) {
                        lvSelectAddress.setSelection(i + 1);        //这里加1是因为ListView用了头部局
                        return;
                    }
                }
            }
        });

        searchCommonAdapter = new BaseCommonAdapter<String>(mContext, R.layout.lv_item_address_child_layout) {
            @Override
            protected void convert(BaseViewHolder helper, String item, int position) {
                TextView textView = helper.getView(R.id.tv_lv_item_address_child_name);
                textView.setText(item);
            }
        };

        lvSelectAddressSearch.setAdapter(searchCommonAdapter);

        lvSelectAddressSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBusUtil.post(new SelectCityEvent(searchCommonAdapter.getAllData().get(position)));
                finish();
            }
        });

        etSelectAddressSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility depends only on the trimmed text. Blank or whitespace-only input
                // restores the grouped view, and anything else shows the search list.
                if (s.toString().trim().length() == 0) {
                    fl_select_address.setVisibility(View.VISIBLE);
                    lvSelectAddressSearch.setVisibility(View.GONE);
                } else {
                    fl_select_address.setVisibility(View.GONE);
                    lvSelectAddressSearch.setVisibility(View.VISIBLE);
                }

                // Matching is a case-sensitive substring test over every city in every group, in
                // list order. A city listed under two titles is added twice.
                if (CheckUtil.isNotEmpty(s.toString())) {
                    String search = s.toString().trim();
                    if (mListSearch != null && mListSearch.size() > 0) {//先清空掉之前添加的
                        mListSearch.clear();
                        searchCommonAdapter.clearData();
                    }

                    for (AddressBean addressBean : commonAdapter.getAllData()) {
                        for (String city : addressBean.getLists()) {
                            if (city.contains(search)) {
                                mListSearch.add(city);
                            }
                        }
                    }

                    // The whole buffer is appended after the scan. The adapter was cleared
                    // together with the buffer, so it holds only this search's matches.
                    searchCommonAdapter.addAllData(mListSearch);
                } else {
                    // Resets the field and drops any earlier results, so the hidden search list is
                    // empty the next time it shows.
                    s.clear();
                    mListSearch.clear();
                    searchCommonAdapter.clearData();
                }
            }
        });
    }

    @Override
    public void requestData() {

    }


    /**
     * Parses a JSON array string element by element into AddressBean objects with Gson. Any
     * exception stops the loop, posts MSG_LOAD_FAILED and returns the beans read so far. For
     * example, if the fourth element is not an object, optJSONObject returns null, the toString
     * call throws, and three beans come back.
     */
    private ArrayList<AddressBean> parseData(String result) {//Gson 解析
        ArrayList<AddressBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                AddressBean entity = gson.fromJson(data.optJSONObject(i).toString(), AddressBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            myHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Static, so it holds no implicit reference to the activity; the activity is reached only
     * through the weak reference.
     */
    static class MyHandler extends Handler {
        private WeakReference<SelectAddressActivity> weakReference;

        MyHandler(SelectAddressActivity selectAddressActivity) {

            weakReference = new WeakReference<>(selectAddressActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // This may be null once the activity has been collected. Loading is then skipped, but
            // the failure toast still shows because it uses the application context.
            SelectAddressActivity selectAddressActivity = weakReference.get();

            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (selectAddressActivity != null) {
                        // Reading and parsing run here on the handler's thread. A failed parse
                        // still appends the partial list and queues the failure message behind
                        // this one.
                        String cityJson = new GetJsonDataUtil().getJson(selectAddressActivity, "city.json");

                        ArrayList<AddressBean> jsonBean = selectAddressActivity.parseData(cityJson);//用Gson 转成实体

                        selectAddressActivity.commonAdapter.addAllData(jsonBean);
                    }
                    break;

                case MSG_LOAD_FAILED:
                    ToastUtil.showShort(MyApp.getAppContext(), "城市数据解析失败");
                    break;
            }
        }
    }

}
