/*
 * Shows one wallet transaction passed in the intent under BEAN, usually from PurseDetailActivity's
 * row click. There is no presenter and nothing is requested; initView fills five TextViews from
 * the bean. It applies the same "+"/"-" sign and colour rule as the list, and maps the payment
 * type to one of three labels.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.me.bean.PurseDetailsBean;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.utils.date.DateUtil;

public class PurseDetailDActivity extends BaseActivity {

    @BindView(R.id.tv_purse_details_d_money)
    TextView tvPurseDetailsDMoney;
    @BindView(R.id.tv_purse_details_d_type)
    TextView tvPurseDetailsDType;
    @BindView(R.id.tv_purse_details_d_time)
    TextView tvPurseDetailsDTime;
    @BindView(R.id.tv_purse_details_d_more)
    TextView tvPurseDetailsDMore;
    @BindView(R.id.tv_purse_details_d_order_number)
    TextView tvPurseDetailsDOrderNumber;
    /**
     * Extra key shared with PurseDetailActivity, which writes the bean under this name.
     */
    public static final String BEAN = "BEAN";
    private PurseDetailsBean.ListBean listBean;

    @Override
    public void initView() {
        setTitleBar("明细详情");
        if (getIntent() != null) {
            // The bean is read back with getSerializableExtra and cast. If the extra were absent,
            // listBean would be null and the calls below would throw.
            listBean = (PurseDetailsBean.ListBean) getIntent().getSerializableExtra(BEAN);
            tvPurseDetailsDMoney.setText(("2".equals(listBean.getType()) || "3".equals(listBean.getType()) ||
                    "5".equals(listBean.getType())?
                    "+" :
                    "-") + listBean.getAmount());
            // Types "2", "3" and "5" get the theme colour and "+", and others get black and "-".
            // This matches the list row so both screens agree.
            tvPurseDetailsDMoney.setTextColor(getResources().getColor("2".equals(listBean.getType()) || "3".equals
                    (listBean.getType()) || "5".equals(listBean.getType())?
                    R.color.theme_color :
                    R.color.font_black));
            tvPurseDetailsDType.setText(listBean.getDesc());
            tvPurseDetailsDTime.setText(DateUtil.timeStampStrtimeType(listBean.getAdd_time(), true));
            // "1" and "2" each pick their own label, and any other value, including null, falls
            // through to the third label.
            tvPurseDetailsDMore.setText("1".equals(listBean.getZf_type()) ?
                    "余额支付" :
                    "2".equals(listBean.getZf_type()) ?
                            "微信支付" :
                            "支付宝支付");
            tvPurseDetailsDOrderNumber.setText(listBean.getOrder_sn());
        }

    }

    @Override
    public void requestData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purse_detail_d;
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns no presenter because this screen only displays data it was given.
        return null;
    }
}
