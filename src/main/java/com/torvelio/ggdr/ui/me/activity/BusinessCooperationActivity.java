/*
 * Collects the first stage of a merchant cooperation application: business category, shop name,
 * contact, mobile number, region and street address, plus an ordinary or factory type flag. It can
 * prefill the form from a previous application that arrives as JSON in the "OLD_DATA" extra. It
 * asks the presenter for goods classes, which feed the category picker. Region is chosen in a
 * bottom dialog that steps through province, city and district; each level is requested through
 * getmCitys and arrives in getmCitysSuc, and the flag field tracks which level a list tap fills.
 * Submit checks every field, packs them with the chosen area ids into a BusinessCooperationBean
 * and hands it to BusinessCooperationActivity1.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.torvelio.ggdr.BeanNull;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsClassBean;
import com.torvelio.ggdr.ui.home.activity.PlatformBulletinDetailsActivity;
import com.torvelio.ggdr.ui.me.bean.BusinessCooperationBean;
import com.torvelio.ggdr.ui.me.bean.CitysBean;
import com.torvelio.ggdr.ui.me.bean.MeBean;
import com.torvelio.ggdr.ui.me.contract.BusinessCooperationContract;
import com.torvelio.ggdr.ui.me.presenter.BusinessCooperationPresenter;
import com.torvelio.ggdr.util.LogUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.utils.string.StringUtil;
import com.torvelio.ggdr.widget.LimitEditText;
import com.yang.base.adapter.baseadapter.BaseCommonAdapter;
import com.yang.base.adapter.baseadapter.BaseViewHolder;
import com.yang.base.base.BaseActivity;
import com.torvelio.ggdr.util.PickViewUtils;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家合作
 */
public class BusinessCooperationActivity extends BaseActivity<BusinessCooperationPresenter> implements BusinessCooperationContract.View, PickViewUtils.OnAddressSelectCallBack {
    /**
     * The submit handler reads tv_1 as the category, tv_2 as the shop name, tv_3 as the contact
     * name, tv_4 as the mobile number, tv_5 as the region and tv_6 as the street address.
     */
    @BindView(R.id.business_tv_1)
    TextView businessTv1;
    @BindView(R.id.business_lin_1)
    LinearLayout businessLin1;
    @BindView(R.id.business_tv_2)
    EditText businessTv2;
    @BindView(R.id.business_lin_2)
    LinearLayout businessLin2;
    @BindView(R.id.business_tv_3)
    LimitEditText businessTv3;
    @BindView(R.id.business_lin_3)
    LinearLayout businessLin3;
    @BindView(R.id.business_tv_4)
    EditText businessTv4;
    @BindView(R.id.business_lin_4)
    LinearLayout businessLin4;
    @BindView(R.id.business_tv_5)
    TextView businessTv5;
    @BindView(R.id.business_tv_6)
    EditText businessTv6;
    @BindView(R.id.business_lin_5)
    LinearLayout businessLin5;
    @BindView(R.id.business_lin_6)
    LinearLayout businessLin6;
    @BindView(R.id.act_register_checkbox)
    CheckBox act_register_checkbox;
    @BindView(R.id.business_factory_img)
    ImageView business_factory_img;
    @BindView(R.id.business_ordinary_img)
    ImageView business_ordinary_img;

    //选择地址弹窗
    private BaseDialog AddressDialog;
    /**
     * Province, city and district names joined together; it is built only when the dialog's
     * confirm button passes its check.
     */
    private String addr;
    /**
     * Backs the dialog list; every handler that clears or refills mAddrList does the same to this
     * adapter, so positions in both match.
     */
    private BaseCommonAdapter<CitysBean.AreaListBean> mAddrAdapter;
    TextView dialogProvinceTv,dialogCityTv,dialogAreaTv;
    View dialogProvinceV,dialogCityV,dialogAreaV;
    //当前点击的哪一个TextView
    private int flag = 0;
    /**
     * Hold area ids, not names, of the chosen province, city and district. A null or empty value
     * means that level is not chosen yet, which is what the confirm button and header taps test.
     */
    private String province;
    private String city;
    private String district;
    private List<CitysBean.AreaListBean> mAddrList;


    /**
     * Category names filled by getGoodsClassSuccess; the picker does not open while this is empty.
     */
    private List<String> mTypeData;
    private OptionsPickerView mTypeDialog;
    /**
     * Start position passed to the picker; nothing here changes it from -1.
     */
    private int mTypeSelect = -1;
    /**
     * "1" means ordinary and "2" means factory, matching which image shows the selected icon.
     * Because it starts at "1", a fresh form defaults to ordinary.
     */
    private String type = "1";
    private BusinessCooperationBean mBean;
    /**
     * Read from the intent and passed on unchanged as "mType1" on submit.
     */
    private String mType;
    private String jsonStr;
    private MeBean.ShopApplyInfoBean infoBean;
    /**
     * Stays null for a new application. When an old one is loaded it takes that record's id, which
     * goes into the bean, and the old record is then forwarded as JSON.
     */
    private String applyId = null;

    @Override
    public BusinessCooperationPresenter initPresenter() {
        return new BusinessCooperationPresenter(this);
    }

    /**
     * initDialog has to run before the region row can be tapped, because that click handler writes
     * to the dialog's header views.
     */
    @Override
    public void initView() {
        setTitleBar("商家合作");
        // ADJUST_PAN pans the window rather than resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (mTypeData == null){
            mTypeData = new ArrayList<>();
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null){
            jsonStr = extras.getString("OLD_DATA");
            mType = extras.getString("mType");
            // Gson returns null for a null string, so extras without OLD_DATA leave the form blank
            // and applyId null.
            infoBean = new Gson().fromJson(jsonStr,MeBean.ShopApplyInfoBean.class);
            if (infoBean != null){
                applyId = infoBean.getId();
                showOldData(infoBean);
            }
        }
        initDialog();
    }

    /**
     * Copies the old application into the form. The region field gets the stored city text, and
     * the three area ids are restored separately, so submit can pass without reopening the address
     * dialog.
     */
    private void showOldData(MeBean.ShopApplyInfoBean bean) {
        businessTv1.setText(bean.getClassify());
        businessTv2.setText(bean.getShop_name());
        businessTv3.setText(bean.getContract_name());
        businessTv4.setText(bean.getContract_mobile());
        businessTv5.setText(bean.getCity());
        businessTv6.setText(bean.getAddress());
        province = bean.getProvince_id();
        city = bean.getCity_id();
        district = bean.getArea_id();
        // Type "1" shows ordinary as selected; any other value shows and selects factory.
        if ("1".equals(bean.getType())){
            business_ordinary_img.setImageResource(R.mipmap.apply_merchants_selected);
            business_factory_img.setImageResource(R.mipmap.apply_merchants_uncheck);
        }else {
            business_ordinary_img.setImageResource(R.mipmap.apply_merchants_uncheck);
            business_factory_img.setImageResource(R.mipmap.apply_merchants_selected);
            type = "2";
        }
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        getPresenter().getGoodsClassSuccess(map);
    }

    /**
     * One handler for the two type toggles, the agreement link, submit, the category row and the
     * region row.
     */
    @OnClick({R.id.business_factory, R.id.business_ordinary, R.id.tv_business_submit, R.id.business_lin_1, R.id.business_lin_5, R.id.act_register_agreement})
    public void setOnClick(View mView){
        switch (mView.getId()){
            case R.id.business_factory:
                business_ordinary_img.setImageResource(R.mipmap.apply_merchants_uncheck);
                business_factory_img.setImageResource(R.mipmap.apply_merchants_selected);
                type = "2";
                Log.e("牛逼",type);
                break;
            case R.id.business_ordinary:
                business_ordinary_img.setImageResource(R.mipmap.apply_merchants_selected);
                business_factory_img.setImageResource(R.mipmap.apply_merchants_uncheck);
                type = "1";
                Log.e("牛逼",type);
                break;
            case R.id.act_register_agreement: {
                Bundle bundle = new Bundle();
                // The agreement page is built on the ggdr.server system property if it is set, and
                // on the built-in base otherwise.
                bundle.putString("url",System.getProperty("ggdr.server", "http://merchant-portal.example/admin/") + "app.php?m=App&c=main&a=info&id=73");
                bundle.putString("title","商家合作协议");
                gotoActivity(PlatformBulletinDetailsActivity.class,bundle);
                break;
            }
            case R.id.tv_business_submit:
                // Values are trimmed, so a field holding only spaces counts as empty.
                String category = businessTv1.getText().toString().trim();
                String shopName = businessTv2.getText().toString().trim();
                String contactName = businessTv3.getText().toString().trim();
                String mobile = businessTv4.getText().toString().trim();
                String region = businessTv5.getText().toString().trim();
                String detailAddress = businessTv6.getText().toString().trim();
                // Checks run in form order and stop at the first failure, so each tap shows at
                // most one toast.
                if (StringUtil.isEmpty(category)) {
                    showToast("经营类别不能为空");
                    return;
                }
                if (StringUtil.isEmpty(shopName)) {
                    showToast("店铺名称不能为空");
                    return;
                }
                if (StringUtil.isEmpty(contactName)) {
                    showToast("联系人不能为空");
                    return;
                }
                if (StringUtil.isEmpty(mobile)) {
                    showToast("手机号不能为空");
                    return;
                }
                // The format check runs only after the empty check has passed.
                if(StringUtil.isNotMobileNo(mobile)) {
                    showToast("手机号格式错误");
                    return;
                }
                if (StringUtil.isEmpty(region)) {
                    showToast("地址不能为空");
                    return;
                }
                if (StringUtil.isEmpty(detailAddress)) {
                    showToast("详细地址不能为空");
                    return;
                }
                if (!act_register_checkbox.isChecked()){
                    showToast("请同意商家合作协议");
                    return;
                }
                // The area ids sent here are whatever the address dialog or showOldData last set.
                mBean = new BusinessCooperationBean(shopName, contactName, mobile, detailAddress, region, category, type, province, city, district,applyId);
                //跳转
                Bundle bundle = new Bundle();
                bundle.putParcelable("bean",mBean);
                bundle.putString("mType1",mType);
                LogUtil.getInstance().e("11111id"+applyId);
                // The previous record is forwarded only when an id was read from it.
                if (!StringUtil.isEmpty(applyId)){
                    bundle.putString("infoBean",new Gson().toJson(infoBean));
                }
                gotoActivity(BusinessCooperationActivity1.class,bundle);
                break;
            case R.id.business_lin_1://经营类别
                hideSoftKeyBoard();
                showTypeDialog();
                break;
            // Opening the address picker always starts again at province level. It clears the
            // region field and the stored ids, resets the headers and the underline highlight, and
            // requests the top-level list with area_id "0".
            case R.id.business_lin_5:
                hideSoftKeyBoard();
                businessTv5.setText("");
                flag = 0;
                province = "";
                city = "";
                district = "";
                dialogProvinceTv.setText("省份");
                dialogCityTv.setText("城市");
                dialogAreaTv.setText("区县");
                dialogProvinceV.setBackgroundResource(R.color.theme_color);
                dialogAreaV.setBackgroundResource(R.color.gray3);
                dialogCityV.setBackgroundResource(R.color.gray3);
                Map<String, Object> map_ = new HashMap<>();
                map_.put("key", SPConfig.isKey());
                map_.put("area_id", "0");
                getPresenter().getmCitys(map_);
                AddressDialog.show();
                break;

        }
    }

    private void showTypeDialog() {
        // Returns silently if the categories have not arrived or the server sent none.
        if (mTypeData.isEmpty()){
            return;
        }
        // A new picker is built each time it opens, and the chosen index is turned back into a
        // name through mTypeData.
        mTypeDialog = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                businessTv1.setText(mTypeData.get(options1));
            }
        })
                .setTitleText("请选择所属行业")
                .setSubmitColor(Color.parseColor("#0089E1"))//确定按钮文字颜色
                .setTextColorCenter(Color.parseColor("#0089E1"))
                .setSelectOptions(mTypeSelect)
                .build();

        mTypeDialog.setPicker(mTypeData);
        mTypeDialog.show();
    }

    /**
     * Builds the region dialog once and wires its three steps. When flag is 0, 1 or 2, a list tap
     * picks the province, city or district. Each of the first two steps stores the id, highlights
     * the next header and requests that id's children, which getmCitysSuc then loads.
     */
    private void initDialog() {
        mAddrList = new ArrayList<>();
        AddressDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_choose_address;
            }
        };
        AddressDialog.setHeightPercent(0.5f);
        AddressDialog.setGravity(Gravity.BOTTOM);
        dialogProvinceTv = AddressDialog.findViewById(R.id.dialog_province_tv);
        dialogProvinceV = AddressDialog.findViewById(R.id.dialog_province_v);
        dialogCityTv = AddressDialog.findViewById(R.id.dialog_city_tv);
        dialogCityV = AddressDialog.findViewById(R.id.dialog_city_v);
        dialogAreaTv = AddressDialog.findViewById(R.id.dialog_area_tv);
        dialogAreaV = AddressDialog.findViewById(R.id.dialog_area_v);
        ListView listView = AddressDialog.findViewById(R.id.dialog_addre_list);
        TextView submitBtn = AddressDialog.findViewById(R.id.dialog_choose_address_btn);
        // Rows show only area names; handlers read the ids back from mAddrList by position.
        mAddrAdapter = new BaseCommonAdapter<CitysBean.AreaListBean>(mContext, R.layout.register_addr_item_layout) {
            @Override
            protected void convert(BaseViewHolder holder, CitysBean.AreaListBean addr, int pos) {
                holder.setText(R.id.register_addr_item_name, addr.getArea_name());
            }
        };
        // Confirm needs all three ids. For example, with a province and city chosen but no
        // district, it shows the toast and keeps the dialog open.
        submitBtn.setOnClickListener(view -> {
            if(com.yang.base.utils.string.StringUtil.isEmpty(province) || com.yang.base.utils.string.StringUtil.isEmpty(city) ||
                    com.yang.base.utils.string.StringUtil.isEmpty(district)){
                showToast("请选择省市区");
                return;
            }
            // Names are joined with no separator.
            addr = dialogProvinceTv.getText().toString() + dialogCityTv.getText().toString() +
                    dialogAreaTv.getText().toString();
            businessTv5.setText(addr);
            AddressDialog.dismiss();


        });
        // The list is emptied before each request goes out, so until getmCitysSuc arrives there is
        // no row to tap at the new level.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if(flag == 0){//选择省份
                province = mAddrList.get(position).getArea_id();
                dialogProvinceTv.setText(mAddrList.get(position).getArea_name());
                dialogProvinceV.setBackgroundResource(R.color.gray3);
                dialogCityV.setBackgroundResource(R.color.theme_color);
                Map<String, Object> map = new HashMap<>();
                map.put("key", SPConfig.isKey());
                map.put("area_id", province);
                mAddrList.clear();
                mAddrAdapter.clearData();
                getPresenter().getmCitys(map);
                AddressDialog.show();
                // flag moves on as soon as the request is sent, not when its response comes back.
                flag = 1;
            }else if(flag == 1){//选择城市
                city = mAddrList.get(position).getArea_id();
                dialogCityTv.setText(mAddrList.get(position).getArea_name());
                dialogAreaV.setBackgroundResource(R.color.theme_color);
                dialogCityV.setBackgroundResource(R.color.gray3);
                Map<String, Object> map = new HashMap<>();
                map.put("key", SPConfig.isKey());
                map.put("area_id", city);
                mAddrList.clear();
                mAddrAdapter.clearData();
                getPresenter().getmCitys(map);
                flag = 2;
            }else if(flag == 2){
                district = mAddrList.get(position).getArea_id();
                dialogAreaTv.setText(mAddrList.get(position).getArea_name());
            }
        });
        // Tapping the province header goes back to the first step, but only after a province has
        // been chosen.
        dialogProvinceTv.setOnClickListener(view -> {
            if(com.yang.base.utils.string.StringUtil.isEmpty(province)){
                return;
            }
            flag = 0;
            province = "";
            city = "";
            district = "";
            dialogProvinceTv.setText("省份");
            dialogCityTv.setText("城市");
            dialogAreaTv.setText("区县");
            dialogProvinceV.setBackgroundResource(R.color.theme_color);
            dialogAreaV.setBackgroundResource(R.color.gray3);
            dialogCityV.setBackgroundResource(R.color.gray3);
            Map<String, Object> map = new HashMap<>();
            map.put("key", SPConfig.isKey());
            map.put("area_id", "0");
            getPresenter().getmCitys(map);

        });
        // Tapping the city header keeps the province, clears city and district, and fetches that
        // province's cities again. It does nothing until a city is chosen.
        dialogCityTv.setOnClickListener(view -> {
            if(com.yang.base.utils.string.StringUtil.isEmpty(province) || com.yang.base.utils.string.StringUtil.isEmpty(city)){
                return;
            }
            flag = 1;
            city = "";
            district = "";
            dialogCityTv.setText("城市");
            dialogAreaTv.setText("区县");
            dialogProvinceV.setBackgroundResource(R.color.gray3);
            dialogAreaV.setBackgroundResource(R.color.gray3);
            dialogCityV.setBackgroundResource(R.color.theme_color);
            Map<String, Object> map = new HashMap<>();
            map.put("key", SPConfig.isKey());
            map.put("area_id", province);
            getPresenter().getmCitys(map);

        });
        listView.setAdapter(mAddrAdapter);
    }



    //==========================返回数据==========================
    @Override
    public void onAddressSelect(String provinceName, String cityName, String districtName) {

    }

    @Override
    public void getBusinessSuccess(BeanNull bn) {

    }

    /**
     * Adds each class name in the order the server gives; a response without a list leaves the
     * picker data as it was.
     */
    @Override
    public void getGoodsClassSuccess(GoodsClassBean bean) {
        if (bean.getList() != null){
            for (GoodsClassBean.ListBean bean1 : bean.getList()) {
                mTypeData.add(bean1.getName());
            }
        }
    }

    /**
     * Replaces the dialog rows with the areas of the level just requested.
     */
    @Override
    public void getmCitysSuc(CitysBean citysBean) {
        mAddrList.clear();
        mAddrAdapter.clearData();
        mAddrList.addAll(citysBean.getArea_list());
        mAddrAdapter.addAllData(mAddrList);
    }

    /**
     * Presenter errors are only shown as a toast; showErrorView does nothing.
     */
    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_businesscooperation;
    }
}
