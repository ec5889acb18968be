/*
 * Covers the invite screen, the team list and the VIP purchase for logged-in users.
 * choosePlanAndAlipay takes the VIP screen from its default plan to the second one, opens the pay
 * dialog and confirms with Alipay. The two VIP tests differ only in PayTask.testResult, set to
 * 9000 for a paid result and left null for an unpaid one. The static testResult is cleared after
 * every test so no later test inherits a paid result.
 */
package com.torvelio.ggdr.me.rest;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.ui.business.activity.PaymentFailedActivity;
import com.torvelio.ggdr.ui.business.activity.PaymentSuccessVipActivity;
import com.torvelio.ggdr.ui.me.activity.BecomeVIPActivity;
import com.torvelio.ggdr.ui.me.activity.InviteFriendsActivity;
import com.torvelio.ggdr.ui.me.activity.MyTeamActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 4 and 5: invite friends and my team; become a VIP. */
@RunWith(RobolectricTestRunner.class)
public class InviteVipTest {

    /**
     * Runs after each test, pass or fail, so the reset happens even when an assertion fails.
     */
    @After
    public void unpaid() {
        PayTask.testResult = null;
        MeRest.close();
    }

    @Test
    public void inviteShowsTheCodeAndSharesTheLink() {
        MeRest.login(MeRest.MERCHANT);
        InviteFriendsActivity a = MeRest.start(InviteFriendsActivity.class, new Intent());
        TextView code = a.findViewById(R.id.invitefriends_CodeText);
        TestSupport.waitFor(() -> "GG0001".equals(code.getText().toString()));
        assertEquals("邀请好友注册，好友将成为您的团队成员", ((TextView) a.findViewById(R.id.invitefriends_Explain)).getText().toString());

        a.findViewById(R.id.invitefriends_but).performClick();
        // The share button opens a dialog whose grid lists four platforms.
        GridView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.me_share_gv);
        assertEquals(4, platforms.getAdapter().getCount());
        platforms.performItemClick(null, 2, 2); // 微信朋友圈
        Intent chooser = MeRest.next(a);
        // The share is sent as a chooser, so the text is read from the intent wrapped in
        // EXTRA_INTENT and must carry the invite link with code GG0001.
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("files/seed/invite.html?code=GG0001"));
        MeRest.waitToast("分享成功");

        a.findViewById(R.id.invitefriends_Right_but).performClick();
        assertEquals(MyTeamActivity.class.getName(), MeRest.next(a).getComponent().getClassName());
    }

    @Test
    public void teamListsTheInvitedUsers() {
        MeRest.login(MeRest.MERCHANT);
        MyTeamActivity a = MeRest.start(MyTeamActivity.class, new Intent());
        RecyclerView rv = MeRest.list(a);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // With three rows, i is 2; the seeded member sits last because the list is expected newest
        // first.
        int i = rv.getAdapter().getItemCount() - 1; // the seeded member, the oldest (other tests may add more)
        assertEquals("普通用户", MeRest.text(rv, i, R.id.item_myteam_Name));
        assertEquals("13900000000", MeRest.text(rv, i, R.id.item_myteam_Phone));
        // Only the time's shape is checked: four-digit year, then two-digit month, day, hour and
        // minute.
        assertTrue(MeRest.text(rv, i, R.id.item_myteam_Time).matches("注册时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    private BecomeVIPActivity choosePlanAndAlipay() {
        BecomeVIPActivity a = MeRest.start(BecomeVIPActivity.class, new Intent());
        RecyclerView plans = a.findViewById(R.id.act_become_vip_rv);
        MeRest.waitRows(plans, 2);
        TextView price = a.findViewById(R.id.act_become_vip_price_text);
        assertEquals("¥30.00", price.getText().toString());
        // Choosing the second plan moves the shown price from ¥30.00 to ¥300.00, and the pay
        // dialog then shows 300.00 without the sign.
        MeRest.row(plans, 1).findViewById(R.id.tv_item_Lin).performClick();
        assertEquals("¥300.00", price.getText().toString());

        a.findViewById(R.id.act_become_vip_confirm_payment).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("300.00", ((TextView) pay.findViewById(R.id.pay_order_price)).getText().toString());
        pay.findViewById(R.id.pay_order_confirm).performClick();
        // Confirming before a method is chosen only gives a toast; the Alipay row must be clicked
        // first.
        MeRest.waitToast("请选择支付方式");
        pay.findViewById(R.id.pay_order_zfb_liner).performClick();
        pay.findViewById(R.id.pay_order_confirm).performClick();
        return a;
    }

    @Test
    public void vipPaidByAlipayShowsSuccess() {
        MeRest.newUser();
        PayTask.testResult = "9000";
        BecomeVIPActivity a = choosePlanAndAlipay();
        // With 9000 the VIP screen finishes and starts the success screen, passing the amount as
        // money.
        TestSupport.waitFor(a::isFinishing);
        Intent done = MeRest.next(a);
        assertEquals(PaymentSuccessVipActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("300.00", done.getStringExtra("money"));
    }

    @Test
    public void vipUnpaidShowsFailureAndStaysNonMember() {
        String uid = MeRest.newUser();
        BecomeVIPActivity a = choosePlanAndAlipay();
        TestSupport.waitFor(a::isFinishing);
        assertEquals(PaymentFailedActivity.class.getName(), MeRest.next(a).getComponent().getClassName());
        // With testResult null the screen still finishes and starts the failure screen, and the
        // stored user keeps is_member 0.
        assertEquals(0, TestSupport.store().userById(uid).get("is_member").getAsInt());
    }
}
