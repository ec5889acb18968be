/*
 * Drives the bond, bond-return and service-fee screens under Robolectric against the TestSupport
 * server, and checks both what the screens show and what its Store holds afterwards. Each test
 * first calls login to get a user of its own, so balance changes and return records stay apart
 * from other tests. It then builds the activity, waits for server data with TestSupport.waitFor,
 * and clicks through dialogs reached via ShadowDialog. Started screens are read back with next.
 * The static PayTask.testResult is set before an Alipay attempt and cleared in tearDown; with it
 * null the tests see the failure screen, and with "9000" they see success.
 */
package com.torvelio.ggdr.bond;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.ui.bond.activity.BondActivity;
import com.torvelio.ggdr.ui.business.activity.PaymentFailedActivity;
import com.torvelio.ggdr.ui.business.activity.PaymentSuccess1Activity;
import com.torvelio.ggdr.ui.business.activity.PaymentSuccessVipActivity;
import com.torvelio.ggdr.ui.bond.activity.ReturnBondActivity;
import com.torvelio.ggdr.ui.bond.activity.ServiceChargeActivity;
import com.torvelio.ggdr.ui.me.activity.AddBankCardActivity;
import com.torvelio.ggdr.ui.me.activity.AuditActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import shopserver.Store;

import static com.torvelio.ggdr.TestSupport.start;
import static com.torvelio.ggdr.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Bond and service fee: paying the bond, asking the paid bond back, paying the service fee. */
@RunWith(RobolectricTestRunner.class)
public class BondTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by login and used afterwards to read or change server-side records directly; it stays
     * null in a test that never calls login.
     */
    private Store store;

    @After
    public void tearDown() {
        // PayTask.testResult is static, so without this reset a value set by one test would still
        // be in place for the next test's Alipay attempts.
        PayTask.testResult = null;
    }

    /** A user of its own copied from a seeded one (with a copy of its bank cards), logged in. */
    private String login(String mobile, String from) {
        TestSupport.server();
        store = TestSupport.store();
        // A user already stored under this mobile is reused unchanged. That is why every test
        // passes a mobile of its own instead of sharing one.
        if (store.find("users", "mobile", mobile) == null) {
            JsonObject seed = store.find("users", "mobile", from);
            JsonObject u = Store.copy(seed);
            // Dropping the id leaves it to store.add; the card copy below reads u's id after add,
            // so it depends on add having given u one.
            u.remove("id");
            u.addProperty("mobile", mobile);
            // The copied key is cleared so the clone does not carry the seed's key;
            // TestSupport.login is what logs this mobile in.
            u.addProperty("key", "");
            store.add("users", u);
            // Only the one card find returns for the seed is copied; a seed without a card leaves
            // the clone with none.
            JsonObject card = store.find("bank_cards", "user_id", Store.str(seed, "id"));
            if (card != null) {
                card = Store.copy(card);
                card.remove("id");
                card.addProperty("user_id", Store.str(u, "id"));
                store.add("bank_cards", card);
            }
        }
        TestSupport.login(mobile);
        // Looks the user up again by mobile, so the id returned is the stored one whether the user
        // was just cloned or already present.
        return Store.str(store.find("users", "mobile", mobile), "id");
    }

    @Test
    public void serviceFeeByAlipayAnswersUnpaidThenPaid() {
        login("13955500172", "13900000000");
        ServiceChargeActivity fee = Robolectric.buildActivity(ServiceChargeActivity.class).setup().get();
        RecyclerView plans = fee.findViewById(R.id.Setmeal_Recy);
        // Both plans must be loaded and row 1 must have a view holder, because the click below
        // goes through that row's view.
        TestSupport.waitFor(() -> plans.getAdapter().getItemCount() == 2 && plans.findViewHolderForAdapterPosition(1) != null);
        // A freshly opened screen shows ¥50.00 and the unpaid status before any plan is tapped.
        assertEquals("¥50.00", text(fee, R.id.act_become_vip_price_text));
        assertEquals("未缴纳", text(fee, R.id.act_become_vip_price_statusStr));
        plans.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_Lin).performClick();
        assertEquals("¥500.00", text(fee, R.id.act_become_vip_price_text));

        // testResult is still null here, and this attempt ends on PaymentFailedActivity.
        alipay(fee);
        assertEquals(PaymentFailedActivity.class.getName(), next(fee).getComponent().getClassName());
        // A fresh screen with no plan tapped pays the ¥50.00 plan, which is why the success intent
        // carries money "50.00" rather than the 500.00 chosen above.
        ServiceChargeActivity again = Robolectric.buildActivity(ServiceChargeActivity.class).setup().get();
        TestSupport.waitFor(() -> ((RecyclerView) again.findViewById(R.id.Setmeal_Recy)).getAdapter().getItemCount() == 2);
        PayTask.testResult = "9000";
        alipay(again);
        Intent ok = next(again);
        assertEquals(PaymentSuccessVipActivity.class.getName(), ok.getComponent().getClassName());
        assertEquals("50.00", ok.getStringExtra("money"));
    }

    @Test
    public void bondByAlipayOrdinaryUnpaidThenFlagshipPaid() {
        login("13955500181", "13900000000");
        BondActivity bond = Robolectric.buildActivity(BondActivity.class).setup().get(); // as the Me tab's prompt opens it
        // The ordinary-shop price of 1000.00 is loaded from the server, so the test waits for it
        // before reading the layout.
        TestSupport.waitFor(() -> "1000.00".equals(text(bond, R.id.text_Price)));
        // Unpaid: the paid-bond summary and the return button are both hidden.
        assertEquals(View.GONE, bond.findViewById(R.id.bond_display_Lin).getVisibility());
        assertEquals(View.GONE, bond.findViewById(R.id.text_receive_return).getVisibility());
        bond.findViewById(R.id.text_receive_but).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("1000.00", ((TextView) pay.findViewById(R.id.pay_order_price)).getText().toString());
        pay.findViewById(R.id.pay_order_confirm).performClick(); // nothing chosen yet
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.pay_order_zfb_liner).performClick();
        pay.findViewById(R.id.pay_order_confirm).performClick();
        // With testResult null the Alipay attempt opens PaymentFailedActivity and toasts the
        // cancel message.
        assertEquals(PaymentFailedActivity.class.getName(), next(bond).getComponent().getClassName());
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

        // RECEIVEBUT "0" gives the same unpaid layout as the screen opened without extras; "1" in
        // the tests below gives the paid-bond view.
        BondActivity again = bond("0");
        TestSupport.waitFor(() -> "1000.00".equals(text(again, R.id.text_Price)));
        // Choosing the flagship tier switches the price from 1000.00 to 5000.00, and that amount
        // reaches both the pay intent and the success screen.
        again.findViewById(R.id.select_Flagship_lin).performClick();
        assertEquals("5000.00", text(again, R.id.text_Price));
        PayTask.testResult = "9000";
        // Runs queued main-thread work before the pay dialog is opened again.
        ShadowLooper.idleMainLooper();
        again.findViewById(R.id.text_receive_but).performClick();
        pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.pay_order_zfb_liner).performClick();
        pay.findViewById(R.id.pay_order_confirm).performClick();
        Intent ok = next(again);
        assertEquals(PaymentSuccess1Activity.class.getName(), ok.getComponent().getClassName());
        assertEquals("5000.00", ok.getStringExtra("money"));
        // start launches the success intent so its own text can be checked.
        assertEquals("实付¥5000.00", text(start(ok), R.id.tv_check_ok));
    }

    @Test
    public void paidBondIsShownAndAskedBackWithReasonCardAndPayPassword() {
        // The 13800000000 seed is a user whose paid flagship bond of 5000.00 and card ending 4567
        // the assertions below read.
        String uid = login("13955500182", "13800000000");
        BondActivity bond = bond("1");
        TestSupport.waitFor(() -> "旗舰店".equals(text(bond, R.id.select_display_ordinary_text)));
        assertEquals("¥5000.00", text(bond, R.id.text_display_Price));
        // The return button first shows a prompt dialog; only its confirm starts
        // ReturnBondActivity.
        bond.findViewById(R.id.text_receive_return).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_prompt_confirm).performClick();
        ReturnBondActivity ret = start(next(bond));
        // Amount and bank card arrive separately from the server, so the test waits for both
        // before reading either.
        TestSupport.waitFor(() -> "5000.00元".equals(text(ret, R.id.act_return_bond_amount))
                && ret.findViewById(R.id.liner_bankcard_lin).getVisibility() == View.VISIBLE);
        assertEquals("旗舰店", text(ret, R.id.act_return_bond_grade));
        assertEquals("6222020000001234567", text(ret, R.id.tv_Bankid));
        // Row 1 of the reasons list is stored as reason "其他原因", while the typed text goes to desc,
        // as the Store checks below show.
        reason(ret, 1);
        ((TextView) ret.findViewById(R.id.act_return_bond_reason)).setText("店铺转让");
        ShadowLooper.idleMainLooper();
        ret.findViewById(R.id.Determine_btn).performClick();
        // 123456 is the pay password these seeded users accept; 654321 and 111111 are refused
        // elsewhere in this class.
        keypad("123456");
        assertEquals(AuditActivity.class.getName(), next(ret).getComponent().getClassName());
        // The submitted return is kept in bond_returns under this user, with the bond amount as
        // money.
        JsonObject kept = store.find("bond_returns", "user_id", uid);
        assertEquals("其他原因", Store.str(kept, "reason"));
        assertEquals("店铺转让", Store.str(kept, "desc"));
        assertEquals("5000.00", Store.str(kept, "money"));

        // With the return under review the bond screen goes straight to the review screen.
        BondActivity pending = bond("1");
        // With a return on file, the same button now opens AuditActivity directly, without the
        // prompt or the return form.
        TestSupport.waitFor(() -> "旗舰店".equals(text(pending, R.id.select_display_ordinary_text)));
        pending.findViewById(R.id.text_receive_return).performClick();
        assertEquals(AuditActivity.class.getName(), next(pending).getComponent().getClassName());
    }

    @Test
    public void bondReturnNeedsAReasonAndTheRightPayPassword() {
        String uid = login("13955500183", "13800000000");
        // Opened with no extras, the return screen loads the amount and card on its own.
        ReturnBondActivity ret = Robolectric.buildActivity(ReturnBondActivity.class).setup().get();
        TestSupport.waitFor(() -> ret.findViewById(R.id.liner_bankcard_lin).getVisibility() == View.VISIBLE
                && !text(ret, R.id.act_return_bond_amount).isEmpty());
        // Confirming with no reason picked only toasts; the password keypad does not open.
        ret.findViewById(R.id.Determine_btn).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        reason(ret, 0);
        ShadowLooper.idleMainLooper();
        ret.findViewById(R.id.Determine_btn).performClick();
        keypad("654321");
        TestSupport.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused password starts no screen and writes no bond_returns record.
        assertNull(shadowOf(ret).getNextStartedActivity());
        assertNull(store.find("bond_returns", "user_id", uid));
    }

    @Test
    public void bankCardIsAddedFirstWhenThereIsNone() {
        String uid = login("13955500184", "13800000000");
        // Without a card the screen shows tv_pf_bank_null in place of the card row, and that view
        // leads to AddBankCardActivity.
        store.remove("bank_cards", "user_id", uid);
        ReturnBondActivity ret = Robolectric.buildActivity(ReturnBondActivity.class).setup().get();
        TestSupport.waitFor(() -> ret.findViewById(R.id.tv_pf_bank_null).getVisibility() == View.VISIBLE
                && !text(ret, R.id.act_return_bond_amount).isEmpty());
        reason(ret, 0);
        ShadowLooper.idleMainLooper();
        ret.findViewById(R.id.Determine_btn).performClick();
        // A reason alone is not enough: with no card the confirm toasts that a card must be
        // chosen.
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        ret.findViewById(R.id.tv_pf_bank_null).performClick();
        AddBankCardActivity add = start(next(ret));
        ((TextView) add.findViewById(R.id.et_add_bank_card_name)).setText("李四");
        ((TextView) add.findViewById(R.id.et_add_bank_card_account)).setText("6222020000008888");
        // The bank picker may not answer the first tap. Each try therefore advances the clock 2 s,
        // taps the bank field and clicks the first view in the latest dialog whose text contains
        // 确定; the lambda returns false until such a view exists.
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            add.findViewById(R.id.tv_add_bank_card_bank).performClick();
            ArrayList<View> found = new ArrayList<>();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null) d.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
            if (found.isEmpty()) return false;
            found.get(0).performClick();
            return true;
        });
        // Advances the clock again so the submit click is not swallowed right after the picker's
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        add.findViewById(R.id.btn_add_bank_card).performClick();
        // The return screen shows the new card without being reopened; the test waits for its
        // number and then checks that the no-card view is gone.
        TestSupport.waitFor(() -> "6222020000008888".equals(text(ret, R.id.tv_Bankid)));
        assertEquals(View.VISIBLE, ret.findViewById(R.id.liner_bankcard_lin).getVisibility());
        assertEquals(View.GONE, ret.findViewById(R.id.tv_pf_bank_null).getVisibility());
    }

    @Test
    public void serviceFeeByBalanceWithPayPassword() {
        String uid = login("13955500185", "13900000000");
        ServiceChargeActivity fee = serviceCharge();
        Dialog pay = payDialog(fee);
        // The seeded balance of 1000.00 is enough for the default 50.00 plan, so the balance row
        // is offered.
        assertEquals("余额¥1000.00", ((TextView) pay.findViewById(R.id.pay_order_balance_balance)).getText().toString());
        pay.findViewById(R.id.pay_order_balance_liner).performClick();
        pay.findViewById(R.id.pay_order_confirm).performClick();
        keypad("123456");
        Intent ok = next(fee);
        assertEquals(PaymentSuccessVipActivity.class.getName(), ok.getComponent().getClassName());
        assertEquals("50.00", ok.getStringExtra("money"));
        JsonObject u = store.find("users", "id", uid);
        // Paying by balance takes 50.00 from 1000.00, leaving 950.00, and sets service_status to
        // "1".
        assertEquals("950.00", Store.str(u, "money"));
        assertEquals("1", Store.str(u, "service_status"));
    }

    @Test
    public void balanceIsOfferedOnlyUpToTheBalance() {
        String uid = login("13955500186", "13900000000");
        // The balance is lowered in the Store before the screen opens, so the dialog reads 100.00.
        store.find("users", "id", uid).addProperty("money", "100.00");
        ServiceChargeActivity fee = serviceCharge();
        RecyclerView plans = fee.findViewById(R.id.Setmeal_Recy);
        // Picks the 500.00 plan; since 500.00 is more than 100.00, the balance row is marked
        // insufficient and disabled.
        plans.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_Lin).performClick();
        Dialog pay = payDialog(fee);
        assertEquals("余额¥100.00，余额不足", ((TextView) pay.findViewById(R.id.pay_order_balance_balance)).getText().toString());
        assertFalse(pay.findViewById(R.id.pay_order_balance_liner).isEnabled());
    }

    /** A wrong pay password is refused; a WeChat try without the client leaves balance pay working. */
    @Test
    public void serviceFeeBalanceRefusesWrongPasswordAfterWeChatTry() {
        String uid = login("13955500187", "13900000000");
        ServiceChargeActivity fee = serviceCharge();
        Dialog pay = payDialog(fee);
        pay.findViewById(R.id.pay_order_wx_liner).performClick();
        pay.findViewById(R.id.pay_order_confirm).performClick();
        // With no WeChat client the dialog toasts install-first, and a new pay dialog can still be
        // opened.
        TestSupport.waitFor(() -> "请先安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        pay = payDialog(fee);
        pay.findViewById(R.id.pay_order_balance_liner).performClick();
        pay.findViewById(R.id.pay_order_confirm).performClick();
        keypad("111111");
        TestSupport.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves the balance at 1000.00; the correct one then takes it to 950.00.
        assertEquals("1000.00", Store.str(store.find("users", "id", uid), "money"));

        pay = payDialog(fee);
        pay.findViewById(R.id.pay_order_balance_liner).performClick();
        pay.findViewById(R.id.pay_order_confirm).performClick();
        keypad("123456");
        assertEquals(PaymentSuccessVipActivity.class.getName(), next(fee).getComponent().getClassName());
        assertEquals("950.00", Store.str(store.find("users", "id", uid), "money"));
    }

    /**
     * Builds BondActivity with the RECEIVEBUT extra, which picks the unpaid ("0") or paid ("1")
     * layout.
     */
    private static BondActivity bond(String receiveBut) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BondActivity.class).putExtra(BondActivity.RECEIVEBUT, receiveBut);
        return Robolectric.buildActivity(BondActivity.class, i).setup().get();
    }

    private static ServiceChargeActivity serviceCharge() {
        ServiceChargeActivity fee = Robolectric.buildActivity(ServiceChargeActivity.class).setup().get();
        RecyclerView plans = fee.findViewById(R.id.Setmeal_Recy);
        // Same wait as in the first test: the pay button is only used once both plans and row 1's
        // holder exist.
        TestSupport.waitFor(() -> plans.getAdapter().getItemCount() == 2 && plans.findViewHolderForAdapterPosition(1) != null);
        return fee;
    }

    private static Dialog payDialog(ServiceChargeActivity fee) {
        // Runs pending main-thread work first, so a dialog closed by an earlier attempt is out of
        // the way before the pay button is clicked.
        ShadowLooper.idleMainLooper();
        fee.findViewById(R.id.payment_text_but).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the refund reason at row in the reasons dialog and confirms it. */
    private static void reason(ReturnBondActivity ret, int row) {
        ShadowLooper.idleMainLooper();
        ret.findViewById(R.id.liner_Refundreason_Lin).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(R.id.coupon_list);
        // The row's view is built from the adapter and passed to performItemClick with row as both
        // position and id, as a real tap would pass them.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        d.findViewById(R.id.coupon_ok).performClick();
    }

    /** Taps the digits on the open password dialog's keypad (1-9 at 0-8, 0 at 10, three keys a row). */
    private static void keypad(String digits) {
        // The keypad's children are rows, and each row's children are its keys.
        ViewGroup keys = ShadowDialog.getLatestDialog().findViewById(R.id.KeyboardView_pay);
        for (char ch : digits.toCharArray()) {
            // Maps a digit to a key index: '5' gives 4, which is row 1, column 1; '0' gives 10,
            // which is row 3, column 1.
            int p = ch == '0' ? 10 : ch - '1';
            ((ViewGroup) keys.getChildAt(p / 3)).getChildAt(p % 3).performClick();
        }
    }

    private static void alipay(ServiceChargeActivity fee) {
        // Unlike payDialog this does not idle the looper first, so it suits a screen that has had
        // no earlier pay dialog.
        fee.findViewById(R.id.payment_text_but).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.pay_order_zfb_liner).performClick();
        pay.findViewById(R.id.pay_order_confirm).performClick();
    }



    private static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not in the activity.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
