package com.torvelio.ggdr.bond;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.bond.activity.BondActivity;
import com.torvelio.ggdr.ui.business.activity.PaymentFailedActivity;
import com.torvelio.ggdr.ui.business.activity.PaymentSuccessVipActivity;
import com.torvelio.ggdr.ui.bond.activity.ReturnBondActivity;
import com.torvelio.ggdr.ui.bond.activity.ServiceChargeActivity;
import com.torvelio.ggdr.ui.me.activity.AuditActivity;
import com.torvelio.ggdr.widget.PayEditText;
import com.yang.base.utils.system.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Bond and service fee: the paid bond, asking for it back, paying the service fee. */
@RunWith(RobolectricTestRunner.class)
public class BondTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;

    @After
    public void tearDown() {
        PayTask.testResult = null;
    }

    /** A user of its own copied from a seeded one (with a copy of its bank cards), logged in. */
    private String login(String mobile, String from) {
        TestSupport.server();
        store = TestSupport.store();
        if (store.find("users", "mobile", mobile) == null) {
            JsonObject seed = store.find("users", "mobile", from);
            JsonObject u = Store.copy(seed);
            u.remove("id");
            u.addProperty("mobile", mobile);
            u.addProperty("key", "");
            store.add("users", u);
            JsonObject card = store.find("bank_cards", "user_id", Store.str(seed, "id"));
            if (card != null) {
                card = Store.copy(card);
                card.remove("id");
                card.addProperty("user_id", Store.str(u, "id"));
                store.add("bank_cards", card);
            }
        }
        Map<String, Object> login = new HashMap<>();
        login.put("mobile", mobile);
        login.put("password", "123456");
        SPUtil.put(app, "user_key", Api.getInstance().mApiService.login(login).blockingFirst().getData().getToken());
        return Store.str(store.find("users", "mobile", mobile), "id");
    }

    @Test
    public void serviceFeeByAlipayAnswersUnpaidThenPaid() {
        login("13955500172", "13900000000");
        ServiceChargeActivity fee = Robolectric.buildActivity(ServiceChargeActivity.class).setup().get();
        RecyclerView plans = fee.findViewById(R.id.Setmeal_Recy);
        TestSupport.waitFor(() -> plans.getAdapter().getItemCount() == 2 && plans.findViewHolderForAdapterPosition(1) != null);
        assertEquals("¥50.00", text(fee, R.id.act_become_vip_price_text));
        assertEquals("未缴纳", text(fee, R.id.act_become_vip_price_statusStr));
        plans.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_Lin).performClick();
        assertEquals("¥500.00", text(fee, R.id.act_become_vip_price_text));

        alipay(fee);
        assertEquals(PaymentFailedActivity.class.getName(), next(fee).getComponent().getClassName());
        ServiceChargeActivity again = Robolectric.buildActivity(ServiceChargeActivity.class).setup().get();
        TestSupport.waitFor(() -> ((RecyclerView) again.findViewById(R.id.Setmeal_Recy)).getAdapter().getItemCount() == 2);
        PayTask.testResult = "9000";
        alipay(again);
        Intent ok = next(again);
        assertEquals(PaymentSuccessVipActivity.class.getName(), ok.getComponent().getClassName());
        assertEquals("50.00", ok.getStringExtra("money"));
    }

    private static void alipay(ServiceChargeActivity fee) {
        fee.findViewById(R.id.payment_text_but).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.pay_order_zfb_liner).performClick();
        pay.findViewById(R.id.pay_order_confirm).performClick();
    }

    /** Types the pay password on the open password dialog's keypad (keys 0-8 are 1-9, 10 is 0). */
    private static void password(String digits) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d.findViewById(R.id.KeyboardView_pay));
        PayEditText field = d.findViewById(R.id.PayEditText_pay);
        for (char ch : digits.toCharArray()) field.add(String.valueOf(ch));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent i) {
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent next(Activity a) {
        Intent[] found = new Intent[1];
        TestSupport.waitFor(() -> (found[0] = shadowOf(a).getNextStartedActivity()) != null);
        return found[0];
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
