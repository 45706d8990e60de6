/*
 * Covers the two-screen anchor application. The publish button on the main screen asks the backend
 * for the anchor state and answers with a dialog. The first form collects the name, phone, SMS
 * code and bank details, and the second collects an ID number and three photos before submitting.
 * Helpers register users over plain HTTP, read the issued code from the backend's private state by
 * reflection, empty the started-activity queue so later lookups see only new starts, and hand a
 * generated PNG back as the picker's result. The tests follow an application to under review, to
 * accepted and to rejected.
 */
package com.belnorex.live.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user who is no anchor yet applies for the anchor verification from the main screen's publish button. */
public class UpdateNextMessageActivityTest extends JobTest {

    /** A fresh account (through the backend's plain register path), logged in through the login screen. */
    static MainActivity newUser(String phone) throws Exception {
        // The password is sent as the MD5 of 123456, and the nickname is u plus the last four
        // digits of the 11-digit phone; for example, 13911234567 gives u4567.
        String body = http("/phone/i/reg?username=" + phone + "&password=" + com.belnorex.live.utils.DuduOtherTools.MD5("123456") + "&nickname=u" + phone.substring(7));
        // Success is judged by the literal quoted "true" in the body, without parsing the JSON.
        assertTrue(body, body.contains("\"true\""));
        return (MainActivity) login(phone, "123456");
    }

    static String http(String path) throws Exception {
        // Contants.HOST is joined to the path as it stands, so the path must start with a slash
        // and carry its own query.
        HttpURLConnection c = (HttpURLConnection) new URL(Contants.HOST + path).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // body as one token; an empty body makes next() throw NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    /** The last code the backend issued for the phone (it prints it and keeps it in its state). */
    @SuppressWarnings("unchecked")
    static String code(String phone) throws Exception {
        // The codes field is declared on the superclass of backend's runtime class, hence
        // getSuperclass(). Element 0 of the phone's entry is returned; a phone with no entry makes
        // the indexing throw a NullPointerException.
        Field f = backend.getClass().getSuperclass().getDeclaredField("codes");
        f.setAccessible(true);
        return ((Map<String, String[]>) f.get(backend)).get(phone)[0];
    }

    /** Forgets what the activity started so far (next() then takes what it starts from here on). */
    static void drain(Activity activity) {
        // getNextStartedActivity removes each intent it returns, so looping until null empties the
        // queue.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }

    static AlertDialog dialog() {
        // Idling first lets any dialog posted to the main looper be shown before the latest one is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog d) {
        return shadowOf(d).getMessage().toString();
    }

    /** Picks a photo through the photo-picker stand-in, as a user choosing one from the gallery. */
    static void pickPhoto(Activity activity, int color) throws Exception {
        // The activity must already have started the picker; its intent is taken off the queue
        // here and answered below.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = File.createTempFile("photo", ".png");
        // One solid colour on a 40x30 bitmap is enough to write a real PNG file.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file Uri as the picker's answer, then idles so the
        // activity's handling of it runs.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void fillAndPick(UpdateNextMessageActivity next, int slot) throws Exception {
        // Tapping the slot opens a chooser dialog, whose item 1 starts the picker that pickPhoto
        // answers.
        click(next, slot);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 从相册选择
        // Adding the slot's view id to the base colour gives each of the three photos a different
        // colour.
        pickPhoto(next, 0xff3366cc + slot);
    }

    @Test
    public void applyForAnchorVerification() throws Exception {
        // The phone is 1391 plus seven digits taken from nanoTime; for example, a value ending in
        // 0042137 gives 13910042137, which keeps repeated runs from reusing one number.
        String phone = "1391" + String.format("%07d", System.nanoTime() % 10000000);
        MainActivity main = newUser(phone);

        // Empties what login started, so next(main) later returns the form that the dialog button
        // opens.
        drain(main);
        click(main, R.id.iv_publish);
        waitFor("the anchor check", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = dialog();
        assertEquals("你还没有申请身份认证，不能开播", message(ask));
        // The apply action sits on the negative button.
        assertEquals("去申请", ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UpdateMessageActivity form = next(main);

        type(form, R.id.et_auth_name, "张三");
        type(form, R.id.et_auth_phone, phone);
        click(form, R.id.btn_auth_code);
        waitFor("the code", () -> "发送验证码成功".equals(toast()));
        // a field left empty is refused before anything goes on
        click(form, R.id.btn_auth_next);
        assertEquals("请填写完整的认证信息", toast());
        // The code that was really issued is read from backend state, so no SMS is involved.
        type(form, R.id.et_auth_code, code(phone));
        type(form, R.id.et_auth_card_num, "6222020200001234567");
        type(form, R.id.et_auth_bank, "工商银行");
        type(form, R.id.et_auth_province, "广东");
        type(form, R.id.et_auth_city, "深圳");
        type(form, R.id.et_auth_branch, "南山支行");
        click(form, R.id.btn_auth_next);
        UpdateNextMessageActivity next = next(form);

        type(next, R.id.cnumber, "440301199001011234");
        fillAndPick(next, R.id.imga);
        fillAndPick(next, R.id.imgb);
        // two photos of three: refused in the app
        click(next, R.id.submit_message);
        assertEquals("请添加图片", toast());
        fillAndPick(next, R.id.imgc);
        click(next, R.id.submit_message);
        // With all three photos picked, submitting replaces the form panel with the waiting panel;
        // the next line checks that the form is hidden.
        waitFor("the audit panel", () -> next.findViewById(R.id.waiting_audit).isShown());
        assertTrue(!next.findViewById(R.id.linear_message).isShown());

        // the backend has the application under review: the publish button now tells so
        String state = http("/api/check_anchor_status?userid=" + com.belnorex.live.utils.AppUtils.getUserId());
        assertTrue(state, state.contains("\"state\":0"));
        // Resetting drops the earlier dialog, so the wait below sees only the new one.
        ShadowAlertDialog.reset();
        click(main, R.id.iv_publish);
        waitFor("the review notice", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("你提交的身份认证正在审核中，审核通过才能开播", message(ShadowAlertDialog.getLatestAlertDialog()));

        // once the review is through, the same button opens the prepare screen with the new room
        backend.seed.getAsJsonObject("rules").addProperty("reviewSeconds", 0);
        try {
            drain(main);
            click(main, R.id.iv_publish);
            waitFor("the prepare screen", () -> shadowOf(main).peekNextStartedActivity() != null);
            assertEquals(LivePrepareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // After a passed check, the stored room id equals the user's own id.
            assertEquals(com.belnorex.live.utils.AppUtils.getUserId(), com.belnorex.live.utils.AppUtils.getRoomId());
        } finally {
            backend.seed.getAsJsonObject("rules").addProperty("reviewSeconds", 5);
        }
    }

    /** The second step as the first hands it on, with three photos picked. */
    static UpdateNextMessageActivity secondStep(String phone, String code, String idNumber) throws Exception {
        // The extras use the first screen's keys exactly as spelled, user_nmae included, and carry
        // fixed bank details.
        Intent intent = new Intent().putExtra("user_nmae", "李四").putExtra("user_phoneNum", phone).putExtra("verifycode", code)
                .putExtra("user_cardNum", "6222020200007654321").putExtra("user_bank", "建设银行").putExtra("province", "湖北")
                .putExtra("city", "武汉").putExtra("user_bankName", "江汉支行");
        UpdateNextMessageActivity next = open(UpdateNextMessageActivity.class, intent);
        type(next, R.id.cnumber, idNumber);
        fillAndPick(next, R.id.imga);
        fillAndPick(next, R.id.imgb);
        fillAndPick(next, R.id.imgc);
        return next;
    }

    @Test
    public void aWrongCodeIsRefusedAndABadIdNumberIsRejected() throws Exception {
        String phone = "1392" + String.format("%07d", System.nanoTime() % 10000000);
        MainActivity main = newUser(phone);
        // 000000 was never issued for this phone, so the submit is refused and the form stays on
        // screen.
        UpdateNextMessageActivity next = secondStep(phone, "000000", "440301199001011234");
        click(next, R.id.submit_message);
        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        assertTrue(next.findViewById(R.id.linear_message).isShown());

        // Requests an auth code from the backend, so the next attempt passes the code check.
        http("/api/get_code?action=auth&phoneNum=" + phone);
        // 12345 is a far too short ID number; the app still submits it, and the review later turns
        // it down.
        next = secondStep(phone, code(phone), "12345");
        click(next, R.id.submit_message);
        // next is assigned twice, so the lambda needs this single-assignment copy.
        UpdateNextMessageActivity sent = next;
        waitFor("the audit panel", () -> sent.findViewById(R.id.waiting_audit).isShown());
        // the review turns it down: the publish button says so and offers to apply again
        drain(main);
        ShadowAlertDialog.reset();
        click(main, R.id.iv_publish);
        waitFor("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog again = dialog();
        assertEquals("你申请的身份认证被审核未通过", message(again));
        // The reapply action is again on the negative button and leads back to the first form.
        assertEquals("重新申请", again.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next(main) instanceof UpdateMessageActivity);
    }
}
