/*
 * Tests the profile editor and three screens it opens for a result: signature, gender and avatar.
 * Each test creates a fresh account with Accounts, logs in, reaches the editor from the main
 * screen and reads the user record from the server through user() to confirm the change was saved.
 * Robolectric does not pass results between activities by itself, so back() takes the result the
 * finished screen set and delivers it to the editor, whose own views are checked afterwards.
 */
package com.belnorex.live.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.belnorex.live.Accounts;
import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile editor OwnInfoActivity (reached from the 我的 tab) and its avatar, signature and gender screens. */
public class OwnInfoActivityTest extends JobTest {

    /**
     * Id of the account opened by openEditor, used by user() to fetch its record.
     */
    private String id;

    /** Logs a new user in and opens the profile editor as the 我的 tab's edit icon does. */
    private OwnInfoActivity openEditor() {
        String phone = Accounts.create("编辑者");
        id = Accounts.id(phone);
        Activity main = login(phone, "123456");
        // fl_1 switches to the profile tab; the test waits for the name to load before tapping the
        // edit icon.
        click(main, R.id.fl_1);
        waitFor("own summary", () -> ((TextView) main.findViewById(R.id.user_name)).getText().toString().equals("编辑者"));
        click(main, R.id.geren_edit);
        OwnInfoActivity info = next(main);
        assertEquals("编辑者", text(info, R.id.tv_own_nick));
        assertEquals(id, text(info, R.id.tv_own_uu_num));
        return info;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JsonObject user() {
        // Fetches the stored profile from the server on each call, so assertions see what was
        // saved rather than the screen's copy.
        return Accounts.call(Contants.Api.GET_USERINFO, "userid", id);
    }

    /** Hands the finished screen's result to the editor, as Android would. */
    private static void back(Activity editor, Activity done) {
        // Consumes the editor's next started-for-result intent so the result is delivered under
        // the request it was started with.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(started.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void editSignature() {
        OwnInfoActivity info = openEditor();
        click(info, R.id.ll_own_sign);
        // Peeking leaves the intent queued so back() can consume it later.
        ShadowActivity.IntentForResult started = shadowOf(info).peekNextStartedActivityForResult();
        OwnSignActivity sign = open(OwnSignActivity.class, started.intent);

        // A signature of only spaces counts as empty and is refused without changing the stored
        // value.
        type(sign, R.id.gerenqianming_qianming, "   ");
        shadowOf(sign).clickMenuItem(R.id.action_settings);
        assertEquals("签名不能为空，修改失败", toast());
        assertEquals("", user().get("signature").getAsString());

        type(sign, R.id.gerenqianming_qianming, "唱歌跳舞");
        // The length counter is updated as the text is typed.
        assertEquals("12", text(sign, R.id.gerenqianming_qianming_changdu));
        shadowOf(sign).clickMenuItem(R.id.action_settings);
        waitFor("signature saved", sign::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("唱歌跳舞", user().get("signature").getAsString());
        back(info, sign);
        assertEquals("唱歌跳舞", text(info, R.id.tv_own_sign));
    }

    @Test
    public void changeGender() {
        OwnInfoActivity info = openEditor();
        // A new account starts as 男; choosing 女 stores sex 0 on the server.
        assertEquals("男", text(info, R.id.tv_own_sex));
        click(info, R.id.ll_own_sex);
        OwnSexActivity sex = open(OwnSexActivity.class, shadowOf(info).peekNextStartedActivityForResult().intent);
        click(sex, R.id.bt_nv);
        shadowOf(sex).clickMenuItem(R.id.action_settings);
        waitFor("gender saved", sex::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals(0, user().get("sex").getAsInt());
        back(info, sex);
        assertEquals("女", text(info, R.id.tv_own_sex));
    }

    @Test
    public void changeAvatar() throws Exception {
        OwnInfoActivity info = openEditor();
        String before = user().get("headimg").getAsString();
        click(info, R.id.ll_own_icon);
        // The avatar row first asks for an image with ACTION_GET_CONTENT; this intent is consumed
        // here, not peeked.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // A blank 64×64 PNG is registered under a media URI so the picker result can be read
        // through the content resolver.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(info.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        // The picked image makes the editor start IconActivity for a result; the test opens it
        // with that intent.
        IconActivity icon = open(IconActivity.class, shadowOf(info).peekNextStartedActivityForResult().intent);
        click(icon, R.id.icon_submit);
        waitFor("avatar uploaded", icon::isFinishing);
        assertEquals("上传成功", toast());
        String after = user().get("headimg").getAsString();
        // The new headimg must differ from the old one and contain /files/.
        assertTrue(after, !after.equals(before) && after.contains("/files/"));
        back(info, icon);
        // The icon screen also returns the new image URL as the user_icon extra.
        assertEquals(after, shadowOf(icon).getResultIntent().getStringExtra("user_icon"));
    }
}
