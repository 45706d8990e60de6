/*
 * Walks a user's earnings screens from the profile tab: the U票 balance and its money value,
 * exchanging U票 for U币 with its history, and withdrawing money in two steps with an SMS code,
 * followed by the withdrawal history. Users are created and given cash through BackendUsers, and
 * the server-side cash is read back after each transaction to check what was deducted. Limits and
 * rejections are checked through the toasts each screen shows.
 */
package com.belnorex.live.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static com.belnorex.live.ui.activity.BackendUsers.code;
import static com.belnorex.live.ui.activity.BackendUsers.get;
import static com.belnorex.live.ui.activity.BackendUsers.go;
import static com.belnorex.live.ui.activity.BackendUsers.newUser;
import static com.belnorex.live.ui.activity.BackendUsers.own;
import static com.belnorex.live.ui.activity.BackendUsers.rows;
import static com.belnorex.live.ui.activity.BackendUsers.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My earnings, exchange U票 for U币, exchange history, withdraw, withdrawal history. */
public class OwnCraftActivityTest extends JobTest {

    /**
     * Reads a view's text as a String; the view with that id must be a TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** "我的收益" of a new user who has earned 150000 cash profit: 60000 U票, worth 60.00 元. */
    private Object user;

    /**
     * Names the user after the phone's last two digits; 150000 cash shows as 60000 U票 worth 60.00
     * 元, so 1000 U票 make 1 元 and 1 U票 stands for 2.5 cash.
     */
    private OwnCraftActivity earnings(String phone) {
        user = newUser(phone, "收益" + phone.substring(9));
        set(user, "cash", 150000L);
        OwnCraftActivity craft = go(own(phone), R.id.geren_myshouyi);
        waitFor("earnings", () -> text(craft, R.id.textView3).equals("60000"));
        assertEquals("60.00", text(craft, R.id.tv_to_rmb));
        return craft;
    }

    @Test
    public void exchangeUTicketsForUCoinsAndSeeTheHistory() {
        OwnCraftActivity craft = earnings("13900018701");
        ExchangeUActivity exchange = go(craft, R.id.exchange_tv);
        // A new user starts with 1000 U币.
        assertEquals("1000", text(exchange, R.id.tv_yue_ub));
        RecyclerView list = rows(exchange.findViewById(R.id.rl_dh), 4);
        // The first two tiers read 10 U币 for 1w (10000) U票 and 50 U币 for 5w U票.
        assertTrue(texts(list), texts(list).startsWith("10U币\n1w U票\n50U币\n5w U票\n"));

        list.getChildAt(3).performClick();                 // 500 U币 = 50w U票: more than the 6w held
        waitFor("refusal", () -> "余额不足".equals(toast()));
        list.getChildAt(0).performClick();                 // 10 U币 = 1w U票
        waitFor("exchange", () -> "兑换成功".equals(toast()));
        waitFor("balance", () -> text(exchange, R.id.tv_yue_ub).equals("1010"));
        // Spending 1w U票 takes 10000 × 2.5 = 25000 cash, so 150000 drops to 125000.
        assertEquals(125000L, get(user, "cash"));

        ReceiveActivity history = go(exchange, R.id.toolbar_right);
        // The history total is 10.0 for the single 10 U币 exchange.
        waitFor("total", () -> text(history, R.id.tv_receive_rmb).equals("10.0"));
        assertTrue(texts(rows(history.findViewById(R.id.rl_list), 1)).startsWith("10.00U币\n"));
    }

    @Test
    public void withoutUTicketsNothingCanBeWithdrawnAndAmountsAreCappedAt2000() {
        // A user with no cash is refused at the withdraw button with a toast, before any screen
        // opens.
        newUser("13900019002", "收益零");
        OwnCraftActivity craft = go(own("13900019002"), R.id.geren_myshouyi);
        waitFor("earnings", () -> text(craft, R.id.textView3).equals("0"));
        click(craft, R.id.wx_pay);
        assertEquals("U票为0,无法提现", toast());

        // With 3000000 U票 passed in, only the 2000 limit can block the amount.
        WithdrawOneActivity one = open(WithdrawOneActivity.class, new android.content.Intent().putExtra("upiao", "3000000"));
        waitFor("apply info", () -> text(one, R.id.et_input).equals("50"));
        type(one, R.id.et_input, "2500");
        assertEquals("请输入不高于2000的金额!", toast());
        // Typing 2500 is cut back to 2000 at once, and the after-tax figure follows: 2000 × 0.8 =
        // 1600.00.
        assertEquals("2000", text(one, R.id.et_input));
        assertEquals("1600.00", text(one, R.id.tv_suih_money));
    }

    @Test
    public void withdrawToTheBankCardWithTheSmsCodeOfTheBoundPhone() {
        OwnCraftActivity craft = earnings("13900019001");
        WithdrawOneActivity one = go(craft, R.id.wx_pay);
        assertEquals("60000", text(one, R.id.tv_shengyup));
        waitFor("apply info", () -> text(one, R.id.et_input).equals("50"));
        assertEquals("40.00", text(one, R.id.tv_suih_money));   // tax rate 0.8

        // 55 is refused as not a multiple of 10; 100 元 needs 100 × 1000 = 10w U票, more than the
        // 60000 held.
        type(one, R.id.et_input, "55");
        click(one, R.id.tv_commit);
        assertEquals("只能输入10的倍数的正数!", toast());
        type(one, R.id.et_input, "100");                          // needs 10w U票
        click(one, R.id.tv_commit);
        assertEquals("U票不足!", toast());
        type(one, R.id.et_input, "50");
        WithdrawTwoActivity two = go(one, R.id.tv_commit);
        assertEquals("40.00", text(two, R.id.tv_shengyup));
        assertEquals("手机号:13900019001", text(two, R.id.tv_phone_num));

        click(two, R.id.tv_commit);
        assertEquals("验证码不能为空", toast());
        click(two, R.id.btn_get_code);
        waitFor("code sent", () -> "发送验证码成功".equals(toast()));
        // The x prefix makes the code wrong while keeping the field non-empty, so it is the server
        // that rejects it.
        type(two, R.id.et_input, "x" + code("13900019001"));
        click(two, R.id.tv_commit);
        waitFor("wrong code", () -> "验证码错误".equals(toast()));
        type(two, R.id.et_input, code("13900019001"));
        click(two, R.id.tv_commit);
        waitFor("withdrawn", () -> "提现成功,等待审核".equals(toast()));
        // Withdrawing 50 元 (50000 U票) at 2.5 cash per U票 takes 125000, leaving 25000 of the
        // 150000.
        assertEquals(25000L, get(user, "cash"));

        // the request is listed, waiting for review.
        WithdrawCzJlActivity history = go(one, R.id.toolbar_right);
        // The newest row starts with the amount 50 and shows the pending review state.
        String shown = texts(rows(history.findViewById(R.id.rl_list), 1));
        assertTrue(shown, shown.startsWith("50\n") && shown.contains("审核中"));
    }
}
