/*
 * Drives registration through the register screen and reads the backend's stored codes and
 * accounts by reflection to check the outcome. `state` finds a field by name anywhere in an
 * object's class hierarchy. `code` and `user` use it to read the code issued for a phone and the
 * account with a phone number. A successful registration finishes the screen, opens the main
 * screen and signs the new user in. A refused one leaves no account and no session.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.widget.Button;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DuduOtherTools;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Registering with an SMS code and a nickname, then the automatic login. */
public class RegisterActivityTest extends JobTest {

    /** The last verification code the backend stand-in issued for the phone (it keeps it in its state). */
    static String code(String phone) throws Exception {
        // The codes map holds a String[] per phone, with the issued code first. A phone that was
        // never sent a code gives null here, and indexing it throws a NullPointerException.
        return ((String[]) ((Map<?, ?>) state(backend, "codes")).get(phone))[0];
    }

    /** The backend's account with this phone number, null when there is none. */
    static Object user(String phone) throws Exception {
        // Scans every account and returns the first one whose phone field equals the given phone.
        for (Object u : ((Map<?, ?>) state(backend, "users")).values()) if (phone.equals(state(u, "phone"))) return u;
        return null;
    }

    /** A field of the backend stand-in's state (package-private, so read by reflection). */
    static Object state(Object o, String name) throws Exception {
        // Looks in the class itself first, then each superclass in turn, until one declares the
        // field. The field must exist somewhere in the hierarchy, or the walk runs past Object.
        Class<?> c = o.getClass();
        while (true) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
    }

    @Test
    public void registerWithCodeAndNicknameLogsIn() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.tv_login_mobile);
        RegisterActivity register = next(login);
        String phone = "13700013004";
        click(register, R.id.btn_get_code);
        // The phone number is checked before any request is made.
        assertEquals("请输入手机号码", toast());
        type(register, R.id.et_mobile, phone);
        click(register, R.id.btn_get_code);
        waitFor("the code", () -> "发送验证码成功".equals(toast()));
        Button getCode = register.findViewById(R.id.btn_get_code);
        // After a code is sent, the button is disabled and shows the 60-second countdown.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString(), getCode.getText().toString().contains("60"));

        type(register, R.id.et_password, "abc12345");
        type(register, R.id.et_code, code(phone));
        click(register, R.id.btn_register);
        // The nickname is checked on the screen before registering.
        assertEquals("请输入昵称", toast());
        type(register, R.id.et_nick_name, "新主播");
        click(register, R.id.btn_register);
        // Registering signs in as well, so the screen finishes and the main screen is next.
        waitFor("register and login", register::isFinishing);
        assertTrue(next(register) instanceof MainActivity);
        assertEquals("新主播", AppUtils.getUserName());
        Object user = user(phone);
        assertEquals(AppUtils.getUserId(), "" + state(user, "id"));
        assertEquals("新主播", state(user, "nick"));
        // The backend stores the MD5 of the password, not the password itself.
        assertEquals(DuduOtherTools.MD5("abc12345"), state(user, "pwd"));
    }

    @Test
    public void wrongCodeOrTakenNumberIsRefused() throws Exception {
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        type(register, R.id.et_mobile, "13800000001");
        click(register, R.id.btn_get_code);
        // A number that is already registered gets no code, and the button stays enabled with no
        // countdown.
        waitFor("the answer", () -> "该手机号已注册".equals(toast()));
        assertTrue(register.findViewById(R.id.btn_get_code).isEnabled());

        String phone = "13700013005";
        type(register, R.id.et_mobile, phone);
        click(register, R.id.btn_get_code);
        waitFor("the code", () -> "发送验证码成功".equals(toast()));
        type(register, R.id.et_password, "abc12345");
        type(register, R.id.et_nick_name, "某人");
        // Picks a code that surely differs from the issued one: 111111 if the issued code is
        // 000000, otherwise 000000.
        type(register, R.id.et_code, code(phone).equals("000000") ? "111111" : "000000");
        click(register, R.id.btn_register);
        waitFor("the answer", () -> "验证码错误".equals(toast()));
        assertFalse(register.isFinishing());
        assertFalse(AppUtils.isLogin());
        // A wrong code creates no account and no session.
        assertEquals(null, user(phone));
    }
}
