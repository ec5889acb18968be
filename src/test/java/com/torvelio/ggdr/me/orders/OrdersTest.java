/*
 * Robolectric tests that drive the buyer's order and after-sale screens against a shared test
 * store. Each test seeds an order or after-sale record, either straight into the store or through
 * the app's own API call. It then opens the matching activity, taps views found by id or by their
 * exact visible label, and asserts on screen text and on the store's records afterwards. setUp
 * must run first: it creates a dedicated buyer once, records its id in `me`, grants storage
 * permission, stores a location and logs that buyer in. The helpers chain: list finds a tab's
 * RecyclerView by its fragment argument, ids reads that tab's adapter data, and row waits until
 * the order's view holder is bound before tests click inside it.
 */
package com.torvelio.ggdr.me.orders;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.business.activity.PaymentSuccessActivity;
import com.torvelio.ggdr.ui.businessManage.activity.FillInWaybillActivity;
import com.torvelio.ggdr.ui.businessManage.activity.SeeLogisticsActivity;
import com.torvelio.ggdr.ui.entrance.activity.MainActivity;
import com.torvelio.ggdr.ui.login.activity.LoginActivity;
import com.torvelio.ggdr.ui.me.activity.ApplicationDrawbackActivity;
import com.torvelio.ggdr.ui.me.activity.ApplicationReplacementActivity;
import com.torvelio.ggdr.ui.me.activity.CommodityOrderActivity;
import com.torvelio.ggdr.ui.me.activity.EvaluateSuccessActivity;
import com.torvelio.ggdr.ui.me.activity.MeOrderDetailsActivity;
import com.torvelio.ggdr.ui.me.activity.MeOrderToEvaluateActivity;
import com.torvelio.ggdr.ui.me.activity.MyEvaluationActivity;
import com.torvelio.ggdr.ui.me.activity.RefundAfterSaleActivity;
import com.torvelio.ggdr.ui.business.activity.CommodityDetailsActivity;
import com.torvelio.ggdr.ui.me.activity.RefundAfterSaleDetailsActivity;
import com.torvelio.ggdr.ui.me.activity.SelectServiceTypeActivity;
import com.torvelio.ggdr.ui.me.bean.AllOrderBean;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.widget.BottomNavBar;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.utils.system.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import shopserver.Store;

import static com.torvelio.ggdr.TestSupport.start;
import static com.torvelio.ggdr.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Me tab, orders and after-sale: lists and their actions, details, paying, evaluation, after-sale, logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /** A buyer of its own, so that other tests' orders never show in these lists. */
    private static final String MOBILE = "13955500012";

    /**
     * The Robolectric application, used to build intents, grant permissions and write preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The test server's data store; tests write records into it directly to seed state and read it
     * back to check what the app sent.
     */
    private Store store;
    /**
     * Id of the MOBILE buyer, set in setUp and written into every seeded order's user_id so the
     * lists show them.
     */
    private String me;

    @Before
    public void setUp() {
        // The server is touched before the store is read; refund() also uses the value this call
        // returns as the base of its photo URL.
        TestSupport.server();
        store = TestSupport.store();
        // The lookup keeps a single copy of the buyer however many tests share the store: the
        // stock user is copied, its id removed so add gives the copy a new one, and its key
        // blanked.
        if (store.find("users", "mobile", MOBILE) == null) {
            JsonObject u = Store.copy(store.find("users", "mobile", "13900000000"));
            u.remove("id");
            u.addProperty("mobile", MOBILE);
            u.addProperty("key", "");
            store.add("users", u);
        }
        // Read after the branch so the id comes from the store on both the first run and later
        // ones.
        me = Store.str(store.find("users", "mobile", MOBILE), "id");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SPUtil.put(app, "latitude", 30.2741); // the device's fix, as AMapLocUtils stores it
        SPUtil.put(app, "longitude", 120.1551);
        // Login comes last, after the buyer exists and the preferences are written.
        TestSupport.login(MOBILE);
    }

    @After
    public void tearDown() {
        // testResult is static, so it is reset after each test; with it null the pay test sees the
        // cancel toast, and a "9000" set by one test would otherwise carry into the next.
        PayTask.testResult = null;
    }

    @Test
    public void toPayTabCancelsThenAllTabDeletes() {
        // Status "1" puts the order in the to-pay tab, whose fragment carries "1" as its order_zt.
        String id = order("1");
        CommodityOrderActivity a = fromMeTile(0);
        // Tile 0 opens the order screen with the pager already on page 1, the to-pay list; page 0
        // is the all-orders list, tab "0".
        assertEquals(1, ((ViewPager) a.findViewById(R.id.collect_viewpager)).getCurrentItem());
        View row = row(list(a, "1"), id);
        assertEquals("待付款", text(row, R.id.tv_item_me_order_state));
        // The total comes from the seeded sku: 2 x 39.00 = 78.00, with fare 0.00.
        assertEquals("共2件商品，合计：¥78.00（含运费¥0.00）", text(row, R.id.tv_item_me_order_info));
        assertEquals("[取消订单, 去付款]", buttons(row, R.id.bll_item_me_order_btn));

        click(row, "取消订单");
        confirm(R.id.widget_dialog_confirm);
        // Cancelling is asynchronous, so the test waits for the row to leave tab "1" before
        // checking that the store set status "0".
        TestSupport.waitFor(() -> !ids(list(a, "1")).contains(id));
        assertEquals("0", status(id));
        View inAll = row(list(a, "0"), id);
        // The same order still shows in the all tab, and its state label changes once that list
        // reloads.
        TestSupport.waitFor(() -> "交易关闭".equals(text(inAll, R.id.tv_item_me_order_state)));
        click(inAll, "删除订单");
        TestSupport.waitFor(() -> !ids(list(a, "0")).contains(id));
        // Deleting needs no confirm dialog, and the store keeps the record, only flagging it as
        // deleted.
        assertEquals("1", Store.str(store.find("orders", "id", id), "deleted"));
    }

    @Test
    public void payingNeedsAMethodAndOnlyAlipaysPaidAnswerSucceeds() {
        String id = order("1");
        // The tab key picks the page, so the list for "1" exists without going through the Me
        // tile.
        CommodityOrderActivity a = orders(CommodityOrderActivity.KEY_PENDING_PAYMENT);
        Dialog pay = payDialog(a, id);
        assertEquals("78.00", text(pay.getWindow().getDecorView(), R.id.pay_order_price));
        pay.findViewById(R.id.pay_order_confirm).performClick();
        // With no method chosen the toast appears at once, without any server call, so no wait is
        // needed.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.pay_order_wx_liner).performClick();
        pay.findViewById(R.id.pay_order_confirm).performClick();
        // Choosing WeChat only reaches the client check; the test environment has no WeChat app
        // installed.
        TestSupport.waitFor(() -> "请先安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        // payDialog taps the pay button again each time, so each attempt uses a fresh dialog.
        alipay(payDialog(a, id));
        TestSupport.waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        // Only this code makes the pay attempt succeed; anything else, including null, ends in the
        // cancel toast seen above.
        PayTask.testResult = "9000";
        alipay(payDialog(a, id));
        assertEquals(PaymentSuccessActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("1", status(id)); // only the server's own notice marks it paid
    }

    @Test
    public void detailsShowTheOrderAndItsActions() {
        // Status "3" is a shipped order, so order() gives it a send_time and zf_type "3".
        String id = order("3");
        CommodityOrderActivity list = orders(CommodityOrderActivity.KEY_GOODS_RECEIVED);
        row(list(list, "3"), id).performClick();
        // The intent is kept so it can be started again below with an extra added.
        Intent toDetails = next(list);
        MeOrderDetailsActivity d = start(toDetails);
        TestSupport.waitFor(() -> "商家已发货".equals(text(d, R.id.txt_order_type)));
        // send_time is 60 seconds back, so only the leading days and hours are checked; the rest
        // depends on how long the test takes.
        assertTrue(text(d, R.id.txt_order_content).startsWith("剩09天23小时"));
        assertEquals("达人旗舰店", text(d, R.id.txt_company));
        assertEquals("收货地址：浙江省杭州市西湖区文三路100号", text(d, R.id.txt_address));
        assertEquals("78.00", text(d, R.id.txt_total_price_int));
        // The pay type label follows zf_type "3", which order() sets for every status except "1".
        assertEquals("支付宝支付", text(d, R.id.txt_pay_type));
        assertEquals("[申请售后, 查看物流, 确认收货]", buttons(d, R.id.me_order_details_btn));

        d.findViewById(R.id.layout_call).performClick();
        // Calling asks for confirmation first, and only after the confirm tap is the dial intent
        // started.
        confirm(R.id.widget_dialog_confirm);
        Intent dial = next(d);
        assertEquals(Intent.ACTION_DIAL + " tel:13800000000", dial.getAction() + " " + dial.getDataString());
        d.findViewById(R.id.lay_chat).performClick();
        Intent chat = next(d);
        assertTrue(chat.getComponent().getClassName().endsWith(".ChatActivity"));
        assertEquals("13800000000", chat.getStringExtra("userId"));

        // The buttons sit inside the decor view, so click searches the whole window for the label.
        click(d.getWindow().getDecorView(), "确认收货");
        confirm(R.id.widget_dialog_confirm);
        TestSupport.waitFor(() -> "交易成功".equals(text(d, R.id.txt_order_type)));
        // After receipt the order is finished, so apply-after-sale and confirm-receipt drop out
        // and evaluate appears.
        assertEquals("[查看物流, 去评价]", buttons(d, R.id.me_order_details_btn));

        // Opened from an order message the page only shows the order.
        MeOrderDetailsActivity fromNews = start(toDetails.putExtra(MeOrderDetailsActivity.NEWS_STATUS, "订单消息"));
        TestSupport.waitFor(() -> "请评价商品！".equals(text(fromNews, R.id.txt_order_content)));
        assertEquals("[]", buttons(fromNews, R.id.me_order_details_btn));
    }

    @Test
    public void receiptLeadsToAnEvaluationWithStarsTextAndPhotos() throws IOException {
        String id = order("3");
        CommodityOrderActivity list = orders(CommodityOrderActivity.KEY_GOODS_RECEIVED);
        // Confirming receipt from the list also opens the evaluate screen, whose intent is
        // captured before the store status is checked.
        click(row(list(list, "3"), id), "确认收货");
        confirm(R.id.widget_dialog_confirm);
        Intent toEvaluate = next(list);
        TestSupport.waitFor(() -> "4".equals(status(id)));
        // The row now lives in tab "4" and shows the received-order actions.
        assertEquals("[查看物流, 去评价]", buttons(row(list(list, "4"), id), R.id.bll_item_me_order_btn));

        MeOrderToEvaluateActivity e = start(toEvaluate);
        RecyclerView goods = e.findViewById(R.id.mRecyclerView);
        TestSupport.waitFor(() -> goods.getChildCount() == 1);
        View item = goods.getChildAt(0);
        ((EditText) item.findViewById(R.id.et_evaluate_content)).setText("印刷清晰，发货快");
        e.findViewById(R.id.title_bar_right_tv).performClick();
        // Text alone is not enough: submitting without a star rating is refused with a toast.
        TestSupport.waitFor(() -> "请为商品评分".equals(ShadowToast.getTextOfLatestToast()));
        // A touch-up at x 10000, far beyond the bar's width, sets the rating; the store later
        // holds star "5".
        item.findViewById(R.id.sbv_starbar).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10000, 5, 0));

        RecyclerView photos = item.findViewById(R.id.rv_evaluate_imgs);
        // Cell 0 is the add-photo cell, which opens the system picker that pick answers.
        photos.getChildAt(0).findViewById(R.id.adapter_gridview_image).performClick();
        pick(e, 2);
        // Two picked photos plus the add cell make three cells, and the wait also covers both
        // uploads finishing.
        TestSupport.waitFor(() -> photos.getChildCount() == 3 && uploaded(photos, 2));
        photos.getChildAt(0).findViewById(R.id.adapter_gridview_delete).performClick();
        // Runs the deletion's posted work before the adapter count is read: two photos less one,
        // plus the add cell, gives 2.
        ShadowLooper.idleMainLooper();
        assertEquals(2, photos.getAdapter().getItemCount());

        // The earlier submit counts as a recent tap, so this one waits out the double-tap guard.
        clickAgain(e.findViewById(R.id.title_bar_right_tv));
        EvaluateSuccessActivity done = start(next(e));
        JsonObject review = store.filter("evaluations", "order_id", id).get(0).getAsJsonObject();
        assertEquals("5", Store.str(review, "star"));
        // Two photos were picked and one deleted, so one image reaches the server.
        assertEquals(1, review.getAsJsonArray("img").size()); // the deleted photo is not sent
        // Submitting the evaluation moves the order from "4" to "5".
        assertEquals("5", status(id));

        RecyclerView more = done.findViewById(R.id.continue_browse_rv);
        TestSupport.waitFor(() -> more.getChildCount() > 0);
        assertTrue(text(more.getChildAt(0), R.id.tv_rv_item_goods_name).length() > 0); // the title, beside the price
        done.findViewById(R.id.tv_continue_browse).performClick();
        MyEvaluationActivity mine = start(next(done));
        RecyclerView reviews = mine.findViewById(R.id.mRefreshView);
        TestSupport.waitFor(() -> reviews.getChildCount() > 0);
        View first = reviews.getChildAt(0);
        assertEquals("印刷清晰，发货快", text(first, R.id.tv_rv_item_my_eva_content));
        assertEquals(1, ((AdapterView<?>) first.findViewById(R.id.gvs_rv_item_my_eva_pic)).getAdapter().getCount());
    }

    @Test
    public void refundOnlyNeedsGoodsStateReasonAndGoodsThenLandsInAfterSale() throws IOException {
        // Status "2" is paid but not shipped, listed in the pending-delivery tab.
        String id = order("2");
        CommodityOrderActivity list = orders(CommodityOrderActivity.KEY_PENDING_DELIVERY);
        click(row(list(list, "2"), id), "申请售后");
        SelectServiceTypeActivity type = start(next(list));
        // Row 0 of the service type list is refund only.
        ApplicationDrawbackActivity apply = serviceType(type, 0);
        RecyclerView goods = apply.findViewById(R.id.application_drawback_goods_rc);
        TestSupport.waitFor(() -> goods.getChildCount() == 1);

        View submit = apply.findViewById(R.id.act_apply_sale_submit);
        submit.performClick();
        // Checks run in order: goods state first, then reason, then the selected goods; each
        // missing one stops the submit with its toast.
        assertEquals("请选择货物状态", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.application_drawback_goods_state_liner).performClick();
        choose(0);
        apply.findViewById(R.id.application_drawback_refund_reason_liner).performClick();
        choose(1);
        // Needed because the failed submit above started the double-tap guard.
        clickAgain(submit);
        assertEquals("请选择要操作的商品", ShadowToast.getTextOfLatestToast());
        goods.getChildAt(0).performClick();
        // Selecting the goods fills in the refund amount from the order's 78.00.
        assertEquals("78.00", text(apply, R.id.txt_price));
        ShadowLooper.idleMainLooper();
        ((RecyclerView) apply.findViewById(R.id.application_drawback_rc)).getChildAt(0).findViewById(R.id.widget_grid_image).performClick();
        // One picture is added to the refund's photo grid through the picker.
        pick(apply, 1);

        clickAgain(submit);
        assertEquals(RefundAfterSaleActivity.class.getName(), next(apply).getComponent().getClassName());
        JsonObject refund = store.filter("refunds", "order_id", id).get(0).getAsJsonObject();
        // Shows how the dialog positions map to stored text: goods-state row 0 and reason row 1
        // end up as these two values, alongside type 1 and the full amount.
        assertEquals("1 78.00 未收到货 拍错了", Store.str(refund, "aftersale_type") + " " + Store.str(refund, "money") + " "
                + Store.str(refund, "goods_status") + " " + Store.str(refund, "aservice_reason"));
        assertEquals(1, Store.str(refund, "aservice_img").split(",").length);
        // The service type screen is closed once the request is submitted.
        assertTrue(type.isFinishing());
        // An open after-sale request sets the order's is_refund to "2"; order() seeds "1".
        assertEquals("2", Store.str(store.find("orders", "id", id), "is_refund"));
    }

    @Test
    public void returnAsksNoGoodsStateAndExchangeSendsTypeThree() {
        String id = order("4");
        // The service type screen is started directly with the order id, with no list in front of
        // it.
        SelectServiceTypeActivity type = start(new Intent(app, SelectServiceTypeActivity.class).putExtra("ORDER_ID", id));
        ApplicationDrawbackActivity ret = serviceType(type, 1);
        // Row 1, return, hides the goods-state block that refund-only asks for.
        assertEquals(View.GONE, ret.findViewById(R.id.application_drawback_have_liner).getVisibility());

        // The same type screen opens a different activity for row 2, exchange.
        ApplicationReplacementActivity exchange = serviceType(type, 2);
        RecyclerView goods = exchange.findViewById(R.id.application_replacement_goods_rc);
        TestSupport.waitFor(() -> goods.getChildCount() == 1);
        exchange.findViewById(R.id.application_replacement_exchange_reason_liner).performClick();
        choose(0);
        goods.getChildAt(0).performClick();
        ((EditText) exchange.findViewById(R.id.edit_refuse_reason)).setText("换大一号");
        // A first tap on a fresh screen, so no double-tap guard is in the way.
        exchange.findViewById(R.id.application_replacement_submit).performClick();
        assertEquals(RefundAfterSaleActivity.class.getName(), next(exchange).getComponent().getClassName());
        JsonObject refund = store.filter("refunds", "order_id", id).get(0).getAsJsonObject();
        // Exchange stores type 3, the chosen reason, the typed description, and goods_status "0"
        // because it asks for none.
        assertEquals("3 尺寸不合适 换大一号 0", Store.str(refund, "aftersale_type") + " " + Store.str(refund, "aservice_reason")
                + " " + Store.str(refund, "desc") + " " + Store.str(refund, "goods_status"));
    }

    @Test
    public void afterSaleListDetailsAndCancel() {
        String order = order("2");
        // Type "1" seeds a refund-only request through the same API call the app uses.
        String id = refund(order, "1");
        // Tile 4 of the Me tab opens the after-sale list.
        RefundAfterSaleActivity a = fromMeTile(4);
        RecyclerView rv = a.findViewById(R.id.mRefreshView);
        TestSupport.waitFor(() -> rv.getChildCount() > 0);
        // Type and state are joined by U+2000, a wide space, rather than a plain one.
        assertEquals("仅退款\u2000退款待处理", text(rv.getChildAt(0), R.id.tv_item_refund_after_sale_state));
        rv.getChildAt(0).performClick();
        RefundAfterSaleDetailsActivity d = start(next(a));
        // The page shows a refund number, not the id, so the store maps that number back to the
        // request's id to confirm the right one loaded.
        TestSupport.waitFor(() -> id.equals(Store.str(store.find("refunds", "refund_sn", text(d, R.id.txt_refund_order)), "id")));
        assertEquals("等待商家处理", text(d, R.id.txt_order_type));
        assertEquals("不想要了 78.00", text(d, R.id.txt_refund_reason) + " " + text(d, R.id.txt_total_price));
        assertEquals("未收到货", text(d, R.id.txt_goods_state));
        // The seeded item is on sale, so tapping it opens the goods page.
        d.findViewById(R.id.ll_refund_after_sale_goods).performClick(); // goods on sale open their page
        assertEquals(CommodityDetailsActivity.class.getName(), next(d).getComponent().getClassName());
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        d.findViewById(R.id.txt_order_cancle).performClick();
        // This page's confirm dialog uses a different button id from the order screens' dialog.
        confirm(R.id.dlg_prompt_confirm);
        TestSupport.waitFor(() -> "退款关闭".equals(text(d, R.id.txt_order_type)));
        assertEquals(View.GONE, d.findViewById(R.id.txt_order_cancle).getVisibility());
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Cancelling the request sets is_refund back to "1", and the goods list stays as it was.
        assertEquals("1", Store.str(store.find("orders", "id", order), "is_refund"));
    }

    @Test
    public void agreedReturnTakesTheWaybill() {
        String id = refund(order("4"), "2");
        // Status "3" is written straight into the store; no app call makes it.
        store.find("refunds", "id", id).addProperty("status", "3"); // the shop agreed
        Intent i = new Intent(app, RefundAfterSaleDetailsActivity.class).putExtra("status", "2").putExtra("TYPE", "3").putExtra("ID", id);
        // The controller is kept so the page can be paused and resumed later to reload.
        ActivityController<RefundAfterSaleDetailsActivity> details = Robolectric.buildActivity(RefundAfterSaleDetailsActivity.class, i).setup();
        RefundAfterSaleDetailsActivity d = details.get();
        TestSupport.waitFor(() -> "审核通过，请你去发货".equals(text(d, R.id.txt_order_type)));
        // In this state the bottom button switches from cancel to entering the waybill.
        assertEquals("填写订单号", text(d, R.id.txt_order_cancle));
        d.findViewById(R.id.txt_order_cancle).performClick();
        FillInWaybillActivity w = start(next(d));
        w.findViewById(R.id.lay_company).performClick();
        Intent chooser = shadowOf(w).getNextStartedActivityForResult().intent;
        // Answers the company chooser with an id and a name, the two values the waybill screen
        // reads back.
        shadowOf(w).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra(FillInWaybillActivity.ID, "1")
                .putExtra(FillInWaybillActivity.NAME, "顺丰速运"));
        ((EditText) w.findViewById(R.id.edit_number)).setText("SF123");
        w.findViewById(R.id.btn_submit).performClick();
        // Submitting finishes the waybill screen; the test waits for that before going back.
        TestSupport.waitFor(w::isFinishing);

        // pause then resume makes the details page fetch the request again and pick up the
        // waybill.
        details.pause().resume();
        TestSupport.waitFor(() -> "商品已退回".equals(text(d, R.id.txt_order_type)));
        // The hint puts the company name and the typed number together on its second line.
        assertEquals("寄回给商家的物流单号\n顺丰速运SF123", text(d, R.id.txt_order_hint1));
    }

    @Test
    public void shippedOrderShowsItsLogisticsTrace() {
        String id = order("3");
        CommodityOrderActivity list = orders(CommodityOrderActivity.KEY_GOODS_RECEIVED);
        click(row(list(list, "3"), id), "查看物流");
        SeeLogisticsActivity s = start(next(list));
        TestSupport.waitFor(() -> !text(s, R.id.seelogis_code).isEmpty());
        // Company and number come from the seeded order's company_name and delivery_odd; the trace
        // holds a single entry.
        assertEquals("物流状态：  运输中", text(s, R.id.seelogis_type));
        assertEquals("物流公司：  顺丰速运", text(s, R.id.seelogis_name));
        assertEquals("运输单号：  SF100", text(s, R.id.seelogis_code));
        assertEquals(1, ((RecyclerView) s.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void anUnknownKeySendsTheBuyerToLogin() {
        // A key the server does not know; any order request sent with it is answered as a lost
        // login.
        SPUtil.put(app, "user_key", "expired");
        assertEquals(LoginActivity.class.getName(), next(orders(null)).getComponent().getClassName());
        // Besides sending the buyer to login, the app clears the stored key.
        assertEquals("", SPConfig.isKey());
    }

    // ------------------------------------------------------------------ helpers

    /** A new order of this buyer in the given state, as checkout and the shop leave it (shop 1, 2 x goods 1); its id. */
    private String order(String status) {
        // nanoTime makes each order's sn distinct within the shared store; it is used for both
        // order_sn and pay_sn.
        String sn = String.valueOf(System.nanoTime());
        // zf_type stays empty only for unpaid status "1". send_time is set when the status
        // compares at or above "3" as a string, which for these single digits means "3", "4" and
        // "5". The sku id comes from store.nextId(), and the id add returns is handed back.
        return store.add("orders", json("{order_sn:'%s',pay_sn:'%s',user_id:'%s',shop_id:'1',status:'%s',is_refund:'1',state:'',"
                        + "receipt_name:'王五',receipt_mobile:'%s',receipt_address:'浙江省杭州市西湖区文三路100号',total_money:'78.00',"
                        + "pay_money:'78.00',fare:'0.00',shop_discount_amount:'0.00',system_discount_amount:'0.00',present_integral:'8',"
                        + "remarks:'',zf_type:'%s',add_time:'1704081600',pay_time:'1704081700',send_time:'%s',receipt_time:'',"
                        + "deleted:'0',company_name:'顺丰速运',delivery_odd:'SF100',order_sku:[{id:'%s',item_id:'1',item_sku_id:'1001',"
                        + "item_name:'高档铜版纸名片',item_img:'',sku_name:'1盒 覆膜',num:'2',price:'39.00',length:'',with:'',unit:'',"
                        + "present_integral:'8',evaluated:'0'}]}", sn, sn, me, status, MOBILE,
                "1".equals(status) ? "" : "3", status.compareTo("3") >= 0 ? String.valueOf(Long.parseLong(Store.now()) - 60) : ""  /* shipped a minute ago */, store.nextId())).get("id").getAsString();
    }

    /** An after-sale request on the order through the app's own call, with one photo; its id. */
    private String refund(String orderId, String type) {
        // blockingFirst waits for the server's answer, so the request is in the store when the
        // filter below runs.
        Api.getInstance().mApiService.applicationDrawback(json("{key:'%s',order_id:'%s',money:'78.00',desc:'',aftersale_type:'%s',"
                + "goods_status:'未收到货',aservice_reason:'不想要了',aservice_img:'%sfiles/seed/goods1.png'}",
                SPConfig.isKey(), orderId, type, TestSupport.server()).toString()).blockingFirst();
        JsonArray mine = store.filter("refunds", "order_id", orderId);
        // Takes the last record the filter returns for this order.
        return Store.str(mine.get(mine.size() - 1).getAsJsonObject(), "id");
    }

    private static JsonObject json(String lenient, Object... args) {
        // Gson's JsonParser parses leniently, which lets the templates use unquoted keys and
        // single quotes.
        return new JsonParser().parse(String.format(lenient, args)).getAsJsonObject();
    }

    /**
     * Reads the status straight from the store, not from any screen.
     */
    private String status(String orderId) {
        return Store.str(store.find("orders", "id", orderId), "status");
    }

    private CommodityOrderActivity orders(String tab) {
        // A null tab is passed on as a null extra; the login test uses that.
        return start(new Intent(app, CommodityOrderActivity.class).putExtra(CommodityOrderActivity.KEY_ORDERS, tab));
    }

    /** Starts the app's main screen, opens the Me tab and taps one of its five order tiles. */
    private static <T extends Activity> T fromMeTile(int tile) {
        // Builds the main screen and runs it through its lifecycle so the bottom bar and fragments
        // exist.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavBar) main.findViewById(R.id.act_main_bnb)).getChildAt(BottomNavBar.TAB_ME).performClick();
        // Waits until the Me page is inflated and its order row has all five tiles.
        TestSupport.waitFor(() -> main.findViewById(R.id.me_my_order_rv) != null
                && ((RecyclerView) main.findViewById(R.id.me_my_order_rv)).getChildCount() == 5);
        ((RecyclerView) main.findViewById(R.id.me_my_order_rv)).getChildAt(tile).performClick();
        // Each tile starts a screen; tile 0 opens the order list and tile 4 the after-sale list.
        return start(next(main));
    }


    private static RecyclerView list(CommodityOrderActivity a, String status) {
        // Tabs are matched on their "order_zt" argument, so this assumes every fragment in the
        // manager has arguments.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (status.equals(f.getArguments().getString("order_zt"))) return f.getView().findViewById(R.id.mRefreshView);
        }
        // Fails with the tab's status in the message when no fragment carries it.
        throw new AssertionError("no tab " + status);
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(RecyclerView rv) {
        List<String> ids = new ArrayList<>();
        // Reads the adapter's full data, not just the bound views, so orders scrolled off screen
        // are listed too.
        for (AllOrderBean.ListBean b : ((CommonAdapter<AllOrderBean.ListBean>) rv.getAdapter()).getAllData()) ids.add(b.getId());
        return ids;
    }

    private static View row(RecyclerView rv, String orderId) {
        // Both conditions are needed: the id can be in the data before a layout pass binds its
        // row, and the holder is null until then.
        TestSupport.waitFor(() -> ids(rv).contains(orderId) && rv.findViewHolderForAdapterPosition(ids(rv).indexOf(orderId)) != null);
        return rv.findViewHolderForAdapterPosition(ids(rv).indexOf(orderId)).itemView;
    }

    private static Dialog payDialog(CommodityOrderActivity a, String orderId) {
        // Each call taps the pay button again and returns whatever dialog opened last.
        click(row(list(a, "1"), orderId), "去付款");
        return ShadowDialog.getLatestDialog();
    }

    private static void alipay(Dialog pay) {
        // Selects Alipay before confirming, since confirming alone is refused.
        pay.findViewById(R.id.pay_order_zfb_liner).performClick();
        pay.findViewById(R.id.pay_order_confirm).performClick();
    }

    /** Taps a row of the service type list and starts the screen it opens. */
    private static <T extends Activity> T serviceType(SelectServiceTypeActivity type, int position) {
        ListView rows = type.findViewById(R.id.select_service_type_list);
        // All three service types, refund, return and exchange, must be listed.
        assertEquals(3, rows.getAdapter().getCount());
        // No row view is passed; position doubles as the item id.
        rows.performItemClick(null, position, position);
        return start(next(type));
    }

    /** Picks the row of the open choice dialog and confirms it. */
    private static void choose(int position) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView rows = d.findViewById(R.id.coupon_list);
        // The rows can load after the dialog opens, so the test waits until the wanted position
        // exists.
        TestSupport.waitFor(() -> rows.getAdapter().getCount() > position);
        rows.performItemClick(null, position, position);
        d.findViewById(R.id.coupon_ok).performClick();
    }

    /** Answers the system picker that the screen opened with that many pictures. */
    private static void pick(Activity a, int count) throws IOException {
        // The picker is started for a result, which Robolectric also records as a plain start.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // Removes that plain start so a later next() does not return the picker intent.
        shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        ClipData clip = null;
        for (int n = 0; n < count; n++) {
            File f = File.createTempFile("photo", ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Each file gets a few bytes that differ by n, so no two picked files have the
                // same content.
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) n, (byte) 0xFF, (byte) 0xD9});
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(f));
            // The first item creates the ClipData with the JPEG type and later ones are appended
            // to it.
            if (clip == null) clip = new ClipData("photos", new String[]{"image/jpeg"}, item);
            else clip.addItem(item);
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, data);
        // Runs the work the result posts, so the grid updates before the caller checks it.
        ShadowLooper.idleMainLooper();
    }

    /** Whether the first count photo cells have finished uploading. */
    private static boolean uploaded(RecyclerView photos, int count) {
        for (int i = 0; i < count; i++) {
            // While a cell's overlay is visible its upload is still running.
            if (photos.getChildAt(i).findViewById(R.id.adapter_gridview_zg).getVisibility() == View.VISIBLE) return false;
        }
        return true;
    }

    /** Clicks again once the app's one-second guard against double taps has passed. */
    private static void clickAgain(View v) {
        // Moves the main looper's clock on by one second, running work posted in that time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        v.performClick();
    }

    private static void confirm(int button) {
        // Taps the given button on whichever dialog was shown most recently.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }


    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String buttons(Activity a, int id) {
        return buttons(a.getWindow().getDecorView(), id);
    }

    private static String buttons(View root, int id) {
        List<String> titles = new ArrayList<>();
        ViewGroup g = root.findViewById(id);
        // Lists the group's child labels in order; List.toString gives "[a, b]", and an empty
        // group gives "[]".
        for (int i = 0; i < g.getChildCount(); i++) titles.add(((TextView) g.getChildAt(i)).getText().toString());
        return titles.toString();
    }

    /** Clicks the view under root that shows exactly this text. */
    private static void click(View root, String label) {
        View v = find(root, label);
        // The label is the failure message, so a missing button is named in the error.
        assertNotNull(label, v);
        v.performClick();
    }

    private static View find(View v, String label) {
        // Depth-first, checking each view before its children; the first exact match is returned,
        // and TextView subclasses such as buttons count.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }
}
