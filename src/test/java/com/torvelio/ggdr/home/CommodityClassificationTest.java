/*
 * Opens the category screen for category id "1" and waits for its two goods. One test checks that
 * the price header toggles the sort order; the other checks that a leaf chosen in the three-level
 * category panel becomes the filter and reloads the list. HomeSupport tracks the opened activity
 * and destroys it after each test.
 */
package com.torvelio.ggdr.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.ui.home.activity.CommodityClassificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.torvelio.ggdr.home.HomeSupport.clickItem;
import static com.torvelio.ggdr.home.HomeSupport.count;
import static com.torvelio.ggdr.home.HomeSupport.later;
import static com.torvelio.ggdr.home.HomeSupport.row;
import static com.torvelio.ggdr.home.HomeSupport.text;
import static org.junit.Assert.assertEquals;

/** A category's goods (J11), opened from the home grid with "item_cate_id". */
@RunWith(RobolectricTestRunner.class)
public class CommodityClassificationTest {

    /**
     * Records every activity opened through it so tearDown can destroy them.
     */
    private final HomeSupport screens = new HomeSupport();
    private CommodityClassificationActivity cate;
    private RecyclerView goods;

    @Before
    public void setUp() {
        TestSupport.server();
        cate = screens.open(CommodityClassificationActivity.class,
                new Intent().putExtra(CommodityClassificationActivity.ITEM_CATE_ID, "1")); // 印刷制品
        goods = cate.findViewById(R.id.mRefreshView);
        // Both tests start from the full list of two goods.
        TestSupport.waitFor(() -> count(goods) == 2);
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    /**
     * Name on the first row; row lays the list out first so the view holder exists.
     */
    private String first() {
        return text(row(goods, 0), R.id.tv_rv_item_goods_name);
    }

    @Test
    public void priceSortGoesDownThenUp() {
        cate.findViewById(R.id.ll_commodity_class_price).performClick();
        TestSupport.waitFor(() -> first().equals("彩色宣传单页")); // 99.00 first
        // Moves the clock past the click guard so the second tap on the same header is not
        // dropped.
        later();
        cate.findViewById(R.id.ll_commodity_class_price).performClick();
        TestSupport.waitFor(() -> first().equals("高档铜版纸名片")); // 39.00 first
        // Re-sorting keeps both goods; it only changes their order.
        assertEquals(2, count(goods));
    }

    @Test
    public void aLeafOfTheThreeLevelPanelBecomesTheFilter() {
        cate.findViewById(R.id.ll_commodity_class).performClick();
        ListView one = cate.findViewById(R.id.lvs_pw_class_one);
        ListView two = cate.findViewById(R.id.lvs_pw_class_two);
        ListView three = cate.findViewById(R.id.lvs_pw_class_three);
        assertEquals(View.VISIBLE, cate.findViewById(R.id.ll_pw_class_layout).getVisibility());
        assertEquals(View.VISIBLE, three.getVisibility()); // the server's tree has three levels
        assertEquals(2, one.getCount());

        clickItem(one, 1); // 广告展示
        clickItem(two, 1); // 喷绘
        // Each level fills from the item clicked above it: the second top entry, then its second
        // child, gives a third level of two entries.
        assertEquals(2, three.getCount());
        clickItem(three, 0); // 户外喷绘
        assertEquals("户外喷绘", text(cate, R.id.txt_commodity_class));
        // Picking the leaf narrows the list to the single good filed under it.
        TestSupport.waitFor(() -> count(goods) == 1);
        assertEquals("户外喷绘布（按平方）", first());
    }
}
