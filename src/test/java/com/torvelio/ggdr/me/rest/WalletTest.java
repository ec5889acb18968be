/*
 * Drives the wallet, withdrawal, wallet-detail and withdrawal-success screens under Robolectric
 * against the test server's store, and checks both what the screens show and how the shop's stored
 * balance changes. Each test logs in through MeRest first and starts its screens with
 * MeRest.start, so that the @After hook can end them all. It moves from one screen to the next by
 * reading the intent the previous screen started. The withdrawal and submit helpers hold the steps
 * every withdrawal needs: waiting for the card and the rules to load, spacing clicks past the
 * click guard, and typing the amount before the button is pressed.
 */
package com.torvelio.ggdr.me.rest;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.event.AddBankEvent;
import com.torvelio.ggdr.ui.me.activity.AddBankCardActivity;
import com.torvelio.ggdr.ui.me.activity.MyWalletActivity;
import com.torvelio.ggdr.ui.me.activity.PurseDetailActivity;
import com.torvelio.ggdr.ui.me.activity.PurseDetailDActivity;
import com.torvelio.ggdr.ui.me.activity.PutForwardActivity;
import com.torvelio.ggdr.ui.me.activity.SetPasswordActivity;
import com.torvelio.ggdr.ui.me.activity.SucApplicationWithdrawalsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 6: the wallet, its detail lines, and withdrawing with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Ends every activity the test started and turns ButterKnife's click guard back on, so that no
     * EventBus subscriber and no disabled guard carries over into the next test.
     */
    @After
    public void close() {
        MeRest.close();
    }

    /** Starts the withdrawal screen as the wallet does, once the card and the rules have arrived. */
    private static PutForwardActivity withdrawal(String money) {
        PutForwardActivity a = MeRest.start(PutForwardActivity.class, new Intent().putExtra(PutForwardActivity.MONEY, money));
        // Waits until the rules text mentions 100元 and, in addition, either the no-card prompt is
        // visible or a bank name has filled in. The rules and the card come from separate network
        // calls, so checking only one of them could return before the other has arrived.
        TestSupport.waitFor(() -> MeRest.text(a, R.id.withdrawal_rules).contains("100元")
                && (a.findViewById(R.id.tv_pf_bank_null).getVisibility() == View.VISIBLE || !MeRest.text(a, R.id.tv_pf_bank_name).isEmpty()));
        return a;
    }

    private static void submit(PutForwardActivity a, String amount) {
        // Lets two seconds pass first, so that a second submit within the same test is not dropped
        // by the click guard.
        MeRest.later();
        MeRest.type(a, R.id.et_pf_money, amount);
        a.findViewById(R.id.btn_put_forward).performClick();
    }

    /** Types the pay password on the dialog's keyboard (keys "1".."9", "", "0", back; three a row). */
    private static void password(String digits) {
        ViewGroup keyboard = ShadowDialog.getLatestDialog().findViewById(R.id.KeyboardView_pay);
        for (char c : digits.toCharArray()) {
            // Maps a digit to its key index: '1' to '9' become 0 to 8 and '0' becomes 10, which
            // skips the blank key at 9. For example, '5' gives 4, and pos / 3 = 1 and pos % 3 = 1
            // then pick the middle key of the second row.
            int pos = c == '0' ? 10 : c - '1';
            ((ViewGroup) keyboard.getChildAt(pos / 3)).getChildAt(pos % 3).performClick();
        }
    }

    @Test
    public void withdrawalGoesToTheCardAndShowsInTheDetail() {
        MeRest.login(MeRest.MERCHANT);
        JsonObject shop = TestSupport.store().find("shops", "id", "1");
        // The balance is read before anything happens, so the later asserts compare against the
        // stored value at this point rather than against a fixed number.
        double before = Store.num(shop, "balance");
        MyWalletActivity wallet = MeRest.start(MyWalletActivity.class, new Intent());
        TestSupport.waitFor(() -> Store.money(before).equals(MeRest.text(wallet, R.id.tv_my_wallet_balance)));
        wallet.findViewById(R.id.ll_pf_my_wallet).performClick();
        // The wallet passes its balance to the withdrawal screen in the MONEY extra. That extra is
        // reused below so the screen starts exactly as the wallet would start it.
        Intent toWithdraw = MeRest.next(wallet);
        assertEquals(PutForwardActivity.class.getName(), toWithdraw.getComponent().getClassName());

        PutForwardActivity a = withdrawal(toWithdraw.getStringExtra(PutForwardActivity.MONEY));
        assertEquals("账户余额：¥" + Store.money(before) + "元", MeRest.text(a, R.id.tv_pf_balance));
        assertEquals("中国工商银行", MeRest.text(a, R.id.tv_pf_bank_name));
        submit(a, "100");
        password("123456");
        MeRest.waitToast("申请提现成功，等待平台审核");
        Intent done = MeRest.next(a);
        // The success intent carries the amount and the bank name with the card's last four
        // digits. The stored balance must have dropped by exactly the 100 withdrawn, and the 1e-6
        // delta absorbs double rounding.
        assertEquals("¥100", done.getStringExtra("MONEY"));
        assertEquals("中国工商银行　尾号4567", done.getStringExtra("NAME"));
        assertEquals(before - 100, Store.num(shop, "balance"), 1e-6);
        SucApplicationWithdrawalsActivity suc = MeRest.start(SucApplicationWithdrawalsActivity.class, done);
        assertEquals("中国工商银行　尾号4567", MeRest.text(suc, R.id.tv_suc_aw_bank_name));

        // The title bar's right text opens the detail list. Its first row is expected to be the
        // withdrawal just made, shown as -100.00.
        wallet.findViewById(R.id.title_bar_right_tv).performClick();
        PurseDetailActivity detail = MeRest.start(PurseDetailActivity.class, MeRest.next(wallet));
        RecyclerView rv = MeRest.list(detail);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals("-100.00", MeRest.text(rv, 0, R.id.txt_price));
        MeRest.row(rv, 0).performClick();
        PurseDetailDActivity line = MeRest.start(PurseDetailDActivity.class, MeRest.next(detail));
        assertEquals("提现到中国工商银行(尾号4567)", MeRest.text(line, R.id.tv_purse_details_d_type));
        assertEquals("-100.00", MeRest.text(line, R.id.tv_purse_details_d_money));
    }

    @Test
    public void belowTheMinimumOrWithAWrongPasswordNothingIsWithdrawn() {
        MeRest.login(MeRest.MERCHANT);
        JsonObject shop = TestSupport.store().find("shops", "id", "1");
        double before = Store.num(shop, "balance");
        PutForwardActivity a = withdrawal("100.00");
        submit(a, "99");
        MeRest.waitToast("提现金额不能小于100");
        submit(a, "100");
        password("111111");
        MeRest.waitToast("支付密码错误");
        // No success screen was started and the balance is unchanged, so neither the below-minimum
        // amount nor the wrong password led to a withdrawal.
        assertNull(MeRest.next(a));
        assertEquals(before, Store.num(shop, "balance"), 1e-6);
    }

    @Test
    public void aCardAndAPayPasswordAreAskedForFirst() {
        // A freshly registered user has no bank card and no pay password, which is the state this
        // test needs; the merchant account has both.
        String uid = MeRest.newUser();
        PutForwardActivity a = withdrawal("0.00");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_pf_bank_null).getVisibility());
        submit(a, "100");
        MeRest.waitToast("请选择提现银行");
        a.findViewById(R.id.tv_pf_bank_null).performClick();
        assertEquals(AddBankCardActivity.class.getName(), MeRest.next(a).getComponent().getClassName());

        // Adds a card straight into the store and then posts AddBankEvent, as a card being added
        // would, so that the withdrawal screen reloads its card without running
        // AddBankCardActivity.
        TestSupport.put("bank_cards", "user_id", uid, "name", "王五", "account", "6225880000001111", "openbank", "招商银行", "add_time", Store.now());
        EventBus.getDefault().post(new AddBankEvent());
        TestSupport.waitFor(() -> "招商银行".equals(MeRest.text(a, R.id.tv_pf_bank_name)));
        submit(a, "100");
        // With a card but no pay password, submitting shows a dialog, and its 去设置 choice opens
        // SetPasswordActivity in pay-password mode.
        assertTrue(MeRest.clickText("去设置"));
        Intent set = MeRest.next(a);
        assertEquals(SetPasswordActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("typePay", set.getStringExtra("keyType"));
    }
}
