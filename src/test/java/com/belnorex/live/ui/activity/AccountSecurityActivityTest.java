/*
 * Binds a mobile number to an account that has none. The account comes from the backend's
 * third-party login URL and is stored as the app's login. The test then walks through the main
 * screen, settings, account security and the bind screen. It checks the empty, taken, missing-code
 * and success paths, and finally the security screen's number, its level and a bind row that no
 * longer opens anything.
 */
package com.belnorex.live.ui.activity;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.ThirdLoginUserModel;
import com.belnorex.live.utils.AppUtils;
import com.google.gson.Gson;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a mobile number to an account that has none, which raises its security level. */
public class AccountSecurityActivityTest extends JobTest {

    @Test
    public void bindMobileRaisesTheSecurityLevel() throws Exception {
        // An account without a number, as a third-party login leaves it (the sign-in SDK stand-ins only cancel,
        // so the backend's THIRD_LOGIN is asked directly and its answer stored as ThirdLogin stores it).
        try (InputStream in = new URL(Contants.Api.THIRD_LOGIN + "?openid=wx-j12&source=3&nickname=wxuser&headimg=&sex=0")
                .openStream()) {
            AppUtils.setLogin(new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8),
                    ThirdLoginUserModel.class).getData().getLogin_user());
        }
        MainActivity main = open(MainActivity.class, new android.content.Intent());
        OwnSettingActivity settings = OwnSettingActivityLogoutTest.settings(main);
        click(settings, R.id.myshezhi_anquan);
        AccountSecurityActivity security = next(settings);
        // The first argument makes a failure print every text on the screen.
        assertTrue(texts(security.getWindow().getDecorView()), texts(security.getWindow().getDecorView()).contains("安全级别：低"));
        assertEquals("未绑定", ((android.widget.TextView) security.findViewById(R.id.tv_mobile)).getText().toString());

        click(security, R.id.rl_bind);
        BindMobileActivity bind = next(security);
        click(bind, R.id.btn_bind);
        assertEquals("请输入手机号码", toast());
        type(bind, R.id.et_mobile, "13800000001");
        click(bind, R.id.btn_get_code);
        // 13800000001 is already bound in the backend, so the code request is refused; the answer
        // arrives asynchronously, hence waitFor.
        waitFor("the answer", () -> "该手机号已被绑定".equals(toast()));
        String phone = "13700013012";
        type(bind, R.id.et_mobile, phone);
        click(bind, R.id.btn_get_code);
        waitFor("the code", () -> "发送验证码成功".equals(toast()));
        click(bind, R.id.btn_bind);
        assertEquals("请输入验证码", toast());
        // The code is read from the codes the backend issued to this phone, as a user would read
        // it from the SMS.
        type(bind, R.id.et_code, RegisterActivityTest.code(phone));
        click(bind, R.id.btn_bind);
        waitFor("the binding", bind::isFinishing);
        assertEquals("绑定成功", toast());

        assertEquals(phone, ((android.widget.TextView) security.findViewById(R.id.tv_mobile)).getText().toString());
        assertEquals("安全级别：高", ((android.widget.TextView) security.findViewById(R.id.tv_level)).getText().toString());
        // The backend user found by this phone has the logged-in account's id, so the number was
        // bound to that account.
        assertEquals(AppUtils.getUserId(), "" + RegisterActivityTest.state(RegisterActivityTest.user(phone), "id"));
        click(security, R.id.rl_bind);
        // With a number bound, tapping the row starts no screen and leaves the security screen
        // open.
        assertNull(shadowOf(security).getNextStartedActivity());
        assertFalse(security.isFinishing());
    }
}
