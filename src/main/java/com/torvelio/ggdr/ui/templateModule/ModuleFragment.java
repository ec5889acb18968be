/*
 * Shows a three-column grid of image tiles, each with a title. A tap opens the tile's Activity
 * class, or toasts the title when the tile has none. All setup happens in initView: it attaches
 * the adapter, layout manager, spacing decoration and click listener, then adds twelve fixed
 * UseBean entries. There is no presenter and requestData loads nothing, so the grid's content
 * comes from those entries alone.
 */
package com.torvelio.ggdr.ui.templateModule;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.GridItemDecoration;
import com.yang.base.base.BaseFragment;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.utils.system.ClickUtil;

public class ModuleFragment extends BaseFragment {
    @BindView(R.id.frg_module_rv)
    RecyclerView frg_module_rv;

    /**
     * Created in initView; the click listener reads items back from it by position.
     */
    private CommonAdapter<UseBean> mRvAdapter;

    @Override
    public BasePresenter initPresenter() {
        // Returning null runs the fragment without a presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_module;
    }

    /**
     * Left empty because all content is added locally in initView.
     */
    @Override
    public void requestData() {
    }

    @Override
    public void initView() {
        mRvAdapter = new CommonAdapter<UseBean>(mContext, R.layout.frg_use_item) {
            @Override
            protected void convert(ViewHolder viewHolder, UseBean item, int position) {
                // Fills each tile of the frg_use_item layout with the item's image and title.
                viewHolder.loadImage(mContext, item.getImg(), R.id.frg_use_item_img);
                viewHolder.setText(R.id.frg_use_item_title, item.getTitle());
            }
        };
        frg_module_rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Adds GridItemDecoration with 10 and R.color.trans between the grid cells.
        frg_module_rv.addItemDecoration(new GridItemDecoration(mContext, 10, R.color.trans));
        frg_module_rv.setAdapter(mRvAdapter);
        mRvAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returns early whenever ClickUtil.isNoCanClick() is true, so a blocked tap
                // neither navigates nor toasts.
                if (ClickUtil.isNoCanClick()) return;
                // position indexes getAllData(), so it relies on the adapter's list matching what
                // is shown; the item is looked up again for the toast.
                Class actClass = mRvAdapter.getAllData().get(position).getActClass();
                if (actClass != null) {
                    gotoActivity(actClass);
                } else {
                    showToast(mRvAdapter.getAllData().get(position).getTitle());
                }
            }
        });
        // Twelve fixed entries follow, differing only in their image address; they are added after
        // the adapter is attached, so the grid fills from them.
        mRvAdapter.addData(new UseBean(null, "开发中", "http://7xi8d6.com1.z0.glb.clouddn.com/20180122090204_A4hNiG_Screenshot.jpeg"));
        mRvAdapter.addData(new UseBean(null, "开发中", "http://7xi8d6.com1.z0.glb.clouddn.com/20171206084331_wylXWG_user_one_6_12_2017_8_43_16_390.jpeg"));
        mRvAdapter.addData(new UseBean(null, "开发中", "http://7xi8d6.com1.z0.glb.clouddn.com/20171113084220_LuJgqv_user_two_13_11_2017_8_42_12_311.jpeg"));
        mRvAdapter.addData(new UseBean(null, "开发中", "http://7xi8d6.com1.z0.glb.clouddn.com/20171012073213_p4H630_user_three_12_10_2017_7_32_7_433.jpeg"));
        mRvAdapter.addData(new UseBean(null, "开发中", "https://ws1.sinaimg.cn/large/610dc034gy1fi502l3eqjj20u00hz41j.jpg"));
        mRvAdapter.addData(new UseBean(null, "开发中", "https://ws1.sinaimg.cn/large/d23c7564ly1fg6qckyqxkj20u00zmaf1.jpg"));
        mRvAdapter.addData(new UseBean(null, "开发中", "http://7xi8d6.com1.z0.glb.clouddn.com/2017-03-09-17127109_1652837611687612_1425055271046086656_n.jpg"));
        mRvAdapter.addData(new UseBean(null, "开发中", "http://7xi8d6.com1.z0.glb.clouddn.com/2017-02-27-002809.jpg"));
        mRvAdapter.addData(new UseBean(null, "开发中", "http://7xi8d6.com1.z0.glb.clouddn.com/2017-02-13-16464498_1247940031909047_2763412151866490880_n.jpg"));
        mRvAdapter.addData(new UseBean(null, "开发中", "http://ww2.sinaimg.cn/large/610dc034jw1faza3ghd2lj20f00k1gof.jpg"));
        mRvAdapter.addData(new UseBean(null, "开发中", "http://ww3.sinaimg.cn/large/610dc034jw1f80uxtwgxrj20u011hdhq.jpg"));
        mRvAdapter.addData(new UseBean(null, "开发中", "http://7xi8d6.com1.z0.glb.clouddn.com/2017-03-30-17265582_1877445642507654_3057988544061505536_n.jpg"));
    }

}
