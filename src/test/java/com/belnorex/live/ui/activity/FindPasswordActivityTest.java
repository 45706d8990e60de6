/*
 * Registers a phone through the backend's /phone/i/reg URL with an MD5 password, then resets that
 * password from the login screen. An unregistered number is refused, and a failing code request
 * leaves the button enabled. The new-password form checks length, match and code before the
 * backend stores the new hash.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.utils.DuduOtherTools;

import backend.Backend;

import org.junit.Test;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Resetting a forgotten password with an SMS code. */
public class FindPasswordActivityTest extends JobTest {

    @Test
    @SuppressWarnings("unchecked")
    public void resetPasswordBySms() throws Exception {
        String phone = "13700013006";
        try (InputStream in = new URL(Contants.HOST + "/phone/i/reg?username=" + phone + "&password="
                + DuduOtherTools.MD5("123456") + "&nickname=forgetful").openStream()) {
            in.readAllBytes();
        }
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.tv_find_password);
        FindPasswordActivity find = next(login);
        type(find, R.id.et_mobile, "13700013999");
        click(find, R.id.btn_get_code);
        waitFor("the answer", () -> "该手机号未注册".equals(toast()));
        type(find, R.id.et_mobile, phone);
        // with the SMS service out of reach, the button comes back for another try
        Field routes = Backend.class.getDeclaredField("routes");
        routes.setAccessible(true);
        Map<String, Object> paths = (Map<String, Object>) routes.get(backend);
        Object sms = paths.remove("/api/get_code");
        try {
            click(find, R.id.btn_get_code);
            waitFor("the failure", () -> "网络请求失败，请稍后重试".equals(toast()));
            // After the failure the get-code button is enabled again, so the next click can retry.
            assertTrue(find.findViewById(R.id.btn_get_code).isEnabled());
        } finally {
            paths.put("/api/get_code", sms);
        }
        click(find, R.id.btn_get_code);
        waitFor("the code", () -> "发送验证码成功".equals(toast()));

        // These three checks answer at once without a request, hence no waitFor.
        type(find, R.id.et_password, "123");
        type(find, R.id.et_re_password, "123");
        click(find, R.id.btn_ok);
        assertEquals("密码长度为6-16位", toast());
        type(find, R.id.et_password, "newpass88");
        type(find, R.id.et_re_password, "newpass89");
        click(find, R.id.btn_ok);
        assertEquals("两次输入的密码不一致", toast());
        type(find, R.id.et_re_password, "newpass88");
        click(find, R.id.btn_ok);
        assertEquals("请输入验证码", toast());
        type(find, R.id.et_code, RegisterActivityTest.code(phone));
        click(find, R.id.btn_ok);
        waitFor("the reset", find::isFinishing);
        assertEquals("修改成功", toast());
        // The stored password is compared as the MD5 of the new one, the same form the
        // registration used.
        assertEquals(DuduOtherTools.MD5("newpass88"), RegisterActivityTest.state(RegisterActivityTest.user(phone), "pwd"));
        assertTrue(login("13700013006", "newpass88") instanceof MainActivity);
        // The reset closes only the find-password screen; the login screen stays open.
        assertFalse(login.isFinishing());
    }
}
