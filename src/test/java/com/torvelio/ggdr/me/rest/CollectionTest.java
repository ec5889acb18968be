/*
 * Checks the collection screen's two pages: goods stored with type 1 appear on page 0 and shops
 * with type 2 on page 1 of the vp_collection pager. Each test stores one collections row for a
 * fresh user. Two tests open the row to check the detail screen it starts, then remove it through
 * the confirm dialog and check that the stored rows for that user are gone. A goods item with cid
 * 999 must give a toast and start nothing.
 */
package com.torvelio.ggdr.me.rest;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.ui.business.activity.BusinessDetailsActivity;
import com.torvelio.ggdr.ui.business.activity.CommodityDetailsActivity;
import com.torvelio.ggdr.ui.me.activity.MyCollectionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 3: collected goods and shops: see, open, remove. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @After
    public void close() {
        MeRest.close();
    }

    @Test
    public void goodsAreOpenedAndRemoved() {
        String uid = MeRest.newUser();
        // cid 1 with type 1 is expected to resolve to the goods named 高档铜版纸名片 with 120 sales,
        // shown as 已售120个.
        TestSupport.put("collections", "user_id", uid, "cid", "1", "type", "1", "add_time", "1703000000");
        MyCollectionActivity a = MeRest.start(MyCollectionActivity.class, new Intent());
        RecyclerView goods = MeRest.page(a.findViewById(R.id.vp_collection), 0).findViewById(R.id.mRefreshView);
        MeRest.waitRows(goods, 1);
        assertEquals("高档铜版纸名片", MeRest.text(goods, 0, R.id.tv_rv_item_collection_name));
        assertEquals("已售120个", MeRest.text(goods, 0, R.id.tv_rv_item_collection_sales));

        MeRest.row(goods, 0).performClick();
        Intent open = MeRest.next(a);
        assertEquals(CommodityDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The goods id reaches the detail screen as the string extra item_id, equal to the stored
        // cid.
        assertEquals("1", open.getStringExtra("item_id"));

        MeRest.row(goods, 0).findViewById(R.id.iv_rv_item_collection_del).performClick();
        MeRest.confirm();
        MeRest.waitToast("删除收藏成功");
        MeRest.waitRows(goods, 0);
        assertEquals(0, TestSupport.store().filter("collections", "user_id", uid).size());
    }

    @Test
    public void goodsOffSaleDoNotOpen() {
        String uid = MeRest.newUser();
        // cid 999 is expected to match no goods on sale, so opening the row only shows 该商品已下架.
        TestSupport.put("collections", "user_id", uid, "cid", "999", "type", "1", "add_time", "1703000000");
        MyCollectionActivity a = MeRest.start(MyCollectionActivity.class, new Intent());
        RecyclerView goods = MeRest.page(a.findViewById(R.id.vp_collection), 0).findViewById(R.id.mRefreshView);
        MeRest.waitRows(goods, 1);
        MeRest.row(goods, 0).performClick();
        MeRest.waitToast("该商品已下架");
        // No detail screen may be started for an off-sale item.
        assertNull(MeRest.next(a));
    }

    @Test
    public void shopsAreOpenedAndRemoved() {
        String uid = MeRest.newUser();
        TestSupport.put("collections", "user_id", uid, "cid", "1", "type", "2", "add_time", "1703000000");
        MyCollectionActivity a = MeRest.start(MyCollectionActivity.class, new Intent());
        ViewPager pager = a.findViewById(R.id.vp_collection);
        // Page 1 holds shops, so the same collections table, with type 2, fills it.
        View page = MeRest.page(pager, 1);
        RecyclerView shops = page.findViewById(R.id.mRefreshView);
        MeRest.waitRows(shops, 1);
        assertEquals("达人旗舰店", MeRest.text(shops, 0, R.id.tv_rv_item_collection_b_name));
        assertEquals("98分", MeRest.text(shops, 0, R.id.tv_score_rv_item_collection_b));

        MeRest.row(shops, 0).performClick();
        Intent open = MeRest.next(a);
        assertEquals(BusinessDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("id"));

        MeRest.row(shops, 0).findViewById(R.id.iv_rv_item_collection_b_del).performClick();
        MeRest.confirm();
        // Removal of the last shop is judged by the empty layout showing on that page rather than
        // by a toast.
        TestSupport.waitFor(() -> page.findViewById(R.id.pull_empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, TestSupport.store().filter("collections", "user_id", uid).size());
    }
}
