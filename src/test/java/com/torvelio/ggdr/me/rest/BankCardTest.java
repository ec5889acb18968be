/*
 * Drives the bank-card screens end to end under Robolectric for a user made by MeRest.newUser().
 * That user adds a card through the list and add screens, sees it listed, unbinds it, is refused a
 * card with no bank or a short number, and picks one of two stored cards for a withdrawal. Each
 * test starts its own activities with MeRest.start. It checks both the views and the rows that
 * TestSupport.store() holds for that user id.
 */
package com.torvelio.ggdr.me.rest;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.ui.me.activity.AddBankCardActivity;
import com.torvelio.ggdr.ui.me.activity.BankCardActivity;
import com.torvelio.ggdr.ui.me.activity.ChooseBankCardActivity;
import com.torvelio.ggdr.ui.me.activity.PutForwardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: bank cards: list, add (bank from the server's list), unbind, choose one for a withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    @After
    public void close() {
        MeRest.close();
    }

    /** Opens the bank picker once the server's banks have arrived, and takes its first bank. */
    private static void pickFirstBank(AddBankCardActivity a) {
        // Written as a condition for waitFor, so each pass clicks the bank field again and reports
        // whether the 确定 button could be clicked; the first bank taken is expected to be 中国工商银行.
        TestSupport.waitFor(() -> {
            MeRest.later();
            a.findViewById(R.id.tv_add_bank_card_bank).performClick();
            return MeRest.clickText("确定");
        });
    }

    @Test
    public void cardIsAddedListedAndUnbound() {
        String uid = MeRest.newUser();
        BankCardActivity cards = MeRest.start(BankCardActivity.class, new Intent());
        // The empty layout must show before its add button is clicked, since a new user has no
        // cards yet.
        TestSupport.waitFor(() -> cards.findViewById(R.id.pull_empty_layout).getVisibility() == View.VISIBLE);
        cards.findViewById(R.id.pull_empty_add).performClick();
        Intent toAdd = MeRest.next(cards);
        assertEquals(AddBankCardActivity.class.getName(), toAdd.getComponent().getClassName());

        AddBankCardActivity add = MeRest.start(AddBankCardActivity.class, toAdd);
        MeRest.type(add, R.id.et_add_bank_card_name, "李四");
        MeRest.type(add, R.id.et_add_bank_card_account, "6222020000009999");
        pickFirstBank(add);
        assertEquals("中国工商银行", MeRest.text(add, R.id.tv_add_bank_card_bank));
        MeRest.later();
        add.findViewById(R.id.btn_add_bank_card).performClick();
        TestSupport.waitFor(add::isFinishing);
        // The add screen must finish with RESULT_OK; the new row is then awaited on the cards
        // activity already started, not on a new one.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        RecyclerView rv = MeRest.list(cards);
        MeRest.waitRows(rv, 1);
        assertEquals("中国工商银行", MeRest.text(rv, 0, R.id.tv_bank_card_item_title));
        assertEquals("6222020000009999", MeRest.text(rv, 0, R.id.tv_bank_card_item_number));
        // The holder name is checked in the stored bank_cards row for this user rather than on
        // screen.
        assertEquals("李四", TestSupport.store().filter("bank_cards", "user_id", uid).get(0).getAsJsonObject().get("name").getAsString());

        MeRest.row(rv, 0).findViewById(R.id.tv_bank_card_unbind).performClick();
        MeRest.confirm();
        MeRest.waitToast("解绑成功");
        MeRest.waitRows(rv, 0);
        assertEquals(0, TestSupport.store().filter("bank_cards", "user_id", uid).size());
    }

    @Test
    public void cardNeedsABankAndAValidNumber() {
        String uid = MeRest.newUser();
        AddBankCardActivity add = MeRest.start(AddBankCardActivity.class, new Intent());
        MeRest.type(add, R.id.et_add_bank_card_name, "李四");
        // With both a missing bank and the three-digit number 123, the first click reports only
        // the missing bank; the number error appears only after a bank is picked.
        MeRest.type(add, R.id.et_add_bank_card_account, "123");
        add.findViewById(R.id.btn_add_bank_card).performClick();
        MeRest.waitToast("请选择开户银行");
        pickFirstBank(add);
        MeRest.later();
        add.findViewById(R.id.btn_add_bank_card).performClick();
        MeRest.waitToast("请输入正确的银行卡号");
        assertFalse(add.isFinishing());
        assertEquals(0, TestSupport.store().filter("bank_cards", "user_id", uid).size());
    }

    @Test
    public void chosenCardIsUsedForTheWithdrawal() {
        String uid = MeRest.newUser();
        // Two cards with add_time 1700000001 and 1700000002: the withdrawal screen is expected to
        // show the later one, 中国建设银行, as index 0, so the card list is ordered newest first.
        TestSupport.put("bank_cards", "user_id", uid, "name", "赵六", "account", "6222020000001111", "openbank", "中国工商银行", "add_time", "1700000001");
        TestSupport.put("bank_cards", "user_id", uid, "name", "赵六", "account", "6217000000002222", "openbank", "中国建设银行", "add_time", "1700000002");
        PutForwardActivity pf = MeRest.start(PutForwardActivity.class, new Intent().putExtra(PutForwardActivity.MONEY, "0.00"));
        TestSupport.waitFor(() -> "中国建设银行".equals(MeRest.text(pf, R.id.tv_pf_bank_name)));
        pf.findViewById(R.id.ll_pf_bank_not_null).performClick();
        Intent toChoose = shadowOf(pf).getNextStartedActivityForResult().intent;
        assertEquals(0, toChoose.getIntExtra(ChooseBankCardActivity.KEY_SELECT_INDEX, -1));

        ChooseBankCardActivity choose = MeRest.start(ChooseBankCardActivity.class, toChoose);
        RecyclerView rv = MeRest.list(choose);
        MeRest.waitRows(rv, 2);
        assertEquals(View.VISIBLE, MeRest.row(rv, 0).findViewById(R.id.iv_choose_bank_card_item_select).getVisibility());
        assertEquals(View.GONE, MeRest.row(rv, 1).findViewById(R.id.iv_choose_bank_card_item_select).getVisibility());
        // Clicking row 1, the older 中国工商银行 card, sets RESULT_OK at once, so no wait is needed
        // before the check.
        MeRest.row(rv, 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());

        // Robolectric's receiveResult delivers the chooser's result intent to the withdrawal
        // screen as if the picker had returned to it.
        shadowOf(pf).receiveResult(toChoose, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("中国工商银行", MeRest.text(pf, R.id.tv_pf_bank_name));
        assertEquals("6222020000001111", MeRest.text(pf, R.id.tv_pf_bank_number));
    }
}
