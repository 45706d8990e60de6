/*
 * Drives the recharge screen against a backend user record and checks orders, toasts, the shown
 * balance and the stored balance. open logs in with the given phone, reaches the screen and waits
 * for the starting balance. Each test then taps package rows, and picks the WeChat channel through
 * R.id.rb_wx. Both payment classes answer through static fields that setPaid writes by reflection,
 * so a test must set those fields and the backend gold before the tap that pays; unpaid resets
 * them afterwards. The shown balance is gold divided by 100, so 109800 shows as "1098.00".
 */
package com.belnorex.live.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;

import java.util.List;
import java.util.Map;

import static com.belnorex.live.ui.activity.BackendUsers.get;
import static com.belnorex.live.ui.activity.BackendUsers.go;
import static com.belnorex.live.ui.activity.BackendUsers.newUser;
import static com.belnorex.live.ui.activity.BackendUsers.own;
import static com.belnorex.live.ui.activity.BackendUsers.rows;
import static com.belnorex.live.ui.activity.BackendUsers.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Recharge (the payment stand-ins answer unpaid; only these tests set them to paid) and recharge history. */
public class VoucherCenterActivityTest extends JobTest {

    /**
     * Runs after every test so that answer fields set by one test cannot make the next test's
     * payments succeed; writing null puts both back to answering unpaid.
     */
    @After
    public void unpaid() {
        setPaid(PayTask.class, "resultStatusForTests", null);
        setPaid(WXAPIFactory.class, "payErrCodeForTests", null);
    }

    private VoucherCenterActivity open(String phone) {
        // Every balance asserted later is counted from this starting "1000.00", which is gold
        // 100000, so the helper returns only once the screen has loaded it.
        VoucherCenterActivity voucher = go(own(phone), R.id.geren_myzhanghu);
        TextView balance = voucher.findViewById(R.id.tv_yue_ub);
        waitFor("balance", () -> balance.getText().toString().equals("1000.00"));
        return voucher;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> orders(Object user) {
        // The list is read afresh on every call, so polling lambdas see new orders; index 0 is the
        // newest, as the WeChat check after two orders shows.
        return (List<Map<String, Object>>) get(user, "orders");
    }

    @Test
    public void rechargeByAlipayAndWechatEndsUnpaidAndIsListedInTheHistory() {
        Object user = newUser("13900018501", "充值甲");
        VoucherCenterActivity voucher = open("13900018501");
        RecyclerView list = rows(voucher.findViewById(R.id.rl_account_chz), 5);
        // Row 0 is the 6元 package and row 1 the 30元 package; the rendered text doubles as the
        // failure message.
        assertTrue(texts(list), texts(list).startsWith("6U币\n6U币\n6元\n30U币\n30U币\n30元\n"));

        // Alipay (the default channel): an order is made, the payment is cancelled, nothing is credited.
        list.getChildAt(1).performClick();
        waitFor("alipay answer", () -> "用户取消".equals(toast()));
        // One order exists for the cancelled Alipay payment, and its state 0 goes with nothing
        // having been credited.
        assertEquals(1, orders(user).size());
        assertEquals("alipay", orders(user).get(0).get("paytype"));
        assertEquals(0, orders(user).get(0).get("state"));

        // WeChat Pay: "生成订单中" then the WeChat result screen hands back a cancel (Event 2).
        click(voucher, R.id.rb_wx);
        list.getChildAt(0).performClick();
        // The toast is checked right after the click, before the order exists on the backend; the
        // next wait covers the order.
        assertEquals("生成订单中，请稍候...", toast());
        waitFor("wechat order", () -> orders(user).size() == 2);
        waitFor("wechat answer", () -> BackendUsers.lastStarted(voucher) != null);
        assertTrue(next(voucher) instanceof WXPayEntryActivity);
        waitFor("cancel toast", () -> "支付取消".equals(toast()));
        assertEquals("wcpay", orders(user).get(0).get("paytype"));
        // Gold is still 100000 and the screen still shows "1000.00", so the cancel credited
        // nothing.
        assertEquals(100000L, get(user, "gold"));
        assertEquals("1000.00", ((TextView) voucher.findViewById(R.id.tv_yue_ub)).getText().toString());

        // the history lists both orders, newest first, and the total recharged (nothing paid).
        CZJiluActivity history = go(voucher, R.id.toolbar_right);
        RecyclerView rows = rows(history.findViewById(R.id.rl_list), 2);
        waitFor("total", () -> ((TextView) history.findViewById(R.id.tv_receive_rmb)).getText().toString().equals("0.00"));
        String shown = texts(rows);
        // The history starts with "6.0", which is the WeChat order made last, and it shows amounts
        // with one decimal.
        assertTrue(shown, shown.startsWith("6.0\n") && shown.contains("微信支付") && shown.contains("30.0\n") && shown.contains("支付宝支付"));
    }

    @Test
    public void aPaidOrderRefreshesTheBalanceAndStoresIt() {
        Object user = newUser("13900018502", "充值乙");
        VoucherCenterActivity voucher = open("13900018502");
        RecyclerView list = rows(voucher.findViewById(R.id.rl_account_chz), 5);
        // Set to paid by the test: Alipay answers 9000, and the payment service has credited 98 U币 on the backend.
        setPaid(PayTask.class, "resultStatusForTests", "9000");
        set(user, "gold", 100000L + 9800L);
        // The extra 9800 is 98 U币 at 100 gold per U币, and the screen can only reach "1098.00" by
        // reading this backend value after the paid answer.
        list.getChildAt(2).performClick();
        waitFor("paid toast", () -> "支付成功".equals(toast()));
        TextView balance = voucher.findViewById(R.id.tv_yue_ub);
        waitFor("new balance", () -> balance.getText().toString().equals("1098.00"));
        // The refreshed gold is also written to preferences under "u_money", in raw units.
        assertEquals(109800L, PreferencesUtils.getLong(WhApplication.getInstansce(), "u_money", 0));

        // The same through WeChat Pay (paid: errCode 0), crediting 6 U币.
        setPaid(WXAPIFactory.class, "payErrCodeForTests", 0);
        set(user, "gold", 109800L + 600L);
        // The extra 600 gold is 6 U币, so the screen should move from "1098.00" to "1104.00".
        click(voucher, R.id.rb_wx);
        list.getChildAt(0).performClick();
        waitFor("wechat answer", () -> BackendUsers.lastStarted(voucher) != null);
        assertTrue(next(voucher) instanceof WXPayEntryActivity);
        waitFor("wechat balance", () -> balance.getText().toString().equals("1104.00"));
        assertEquals("支付成功", toast());
        assertEquals(110400L, PreferencesUtils.getLong(WhApplication.getInstansce(), "u_money", 0));
    }

    /** Test code alone makes the payment stand-ins answer paid, through their private answer fields. */
    private static void setPaid(Class<?> standIn, String field, Object answer) {
        try {
            java.lang.reflect.Field f = standIn.getDeclaredField(field);
            f.setAccessible(true);
            // The target object is null because both fields are static; any lookup or access
            // failure becomes an AssertionError, so the test fails at once.
            f.set(null, answer);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
