/*
 * Drives the older registration screen from start to finish. A confirmation that does not match is
 * refused with a toast, and a matching one registers through the backend. Submitting the same form
 * again is refused, and the new account can then log in to the main screen.
 */
package com.belnorex.live.act;

import android.content.Intent;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.ui.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older registration screen registers through its own path on the backend (/phone/i/reg). */
public class UserRegisterActTest extends JobTest {

    @Test
    public void registersAnAccountThatCanLogIn() {
        UserRegisterAct register = open(UserRegisterAct.class, new Intent());
        type(register, R.id.zhuce_ynguming, "reg19a");
        type(register, R.id.zhuce_nicheng, "老页面");
        type(register, R.id.zhuce_shezhimima, "abc12345");
        type(register, R.id.zhuce_quedingmima, "abc1234");
        click(register, R.id.zhuce_tijiao);
        // The mismatch is caught before any request is made, so its toast is already present and
        // needs no waitFor.
        assertEquals("确认新密码失败", toast());

        type(register, R.id.zhuce_quedingmima, "abc12345");
        click(register, R.id.zhuce_tijiao);
        waitFor("registration", () -> "注册成功！".equals(toast()));
        click(register, R.id.zhuce_tijiao);
        waitFor("the second registration", () -> "注册失败！".equals(toast()));

        assertTrue(login("reg19a", "abc12345") instanceof MainActivity);
    }
}
