/*
 * Checks the pages reached from settings: push notification switches, cache size and clearing, the
 * version label, the about pages, and help with the ban lookup and customer service chat. Each
 * check creates an account through BackendUsers, signs in, opens the screen by its row id, and
 * compares what the screen shows with the backend's state, read back by reflection. The `icon`
 * helper tells drawables apart by their source resource id. The customer service part talks to the
 * IM client and counts the messages kept for that conversation.
 */
package com.belnorex.live.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnorex.live.Accounts;
import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.ui.im.ConversationActivity;
import com.belnorex.live.ui.im.ConversationActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;

import static com.belnorex.live.ui.activity.BackendUsers.get;
import static com.belnorex.live.ui.activity.BackendUsers.go;
import static com.belnorex.live.ui.activity.BackendUsers.newUser;
import static com.belnorex.live.ui.activity.BackendUsers.own;
import static com.belnorex.live.ui.activity.BackendUsers.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push notification settings, settings (cache, version), help (ban check, customer service) and about pages. */
public class OwnSettingActivityTest extends JobTest {

    /**
     * Robolectric's shadow records the resource a drawable was made from, so switch states are
     * compared as drawable ids.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pushNotificationsCanBeTurnedOffAndOnForAllAndPerFollowedAnchor() {
        // The user follows two anchors, 10001 and 10002, so the per-anchor list has two rows.
        Object user = newUser("13900019301", "推送甲");
        ((Set<Integer>) get(user, "follows")).add(10001);
        ((Set<Integer>) get(user, "follows")).add(10002);
        OwnSettingActivity settings = go(own("13900019301"), R.id.geren_shezhi);
        OwnPushMessageActivity push = go(settings, R.id.myshezhi_xiaoxi);
        RecyclerView list = rows(push.findViewById(R.id.push_rv), 2);
        ImageView all = push.findViewById(R.id.total_switch);
        assertEquals(R.drawable.open_message, icon(all));
        // The first row belongs to anchor 10001, since the first row's switch is what changes
        // notify for 10001 below.
        assertTrue(texts(list), texts(list).startsWith("主播小美\n"));

        // Turning one anchor off asks first; turning it on again does not.
        ImageView first = list.getChildAt(0).findViewById(R.id.push_state);
        // Turning a room off shows a confirm dialog. The positive button goes ahead with it.
        first.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要关闭通知吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Map<Integer, Integer> notify = (Map<Integer, Integer>) get(user, "notify");
        // In the backend's notify map, key 10001 holding 0 means off and 1 means on.
        waitFor("room off", () -> Integer.valueOf(0).equals(notify.get(10001)));
        // The row is looked up again because the list may rebind its views after the answer
        // arrives.
        waitFor("off icon", () -> icon((ImageView) rows(list, 2).getChildAt(0).findViewById(R.id.push_state)) == R.drawable.close_message);
        // Turning the room back on has no dialog, so one tap changes notify straight back to 1.
        rows(list, 2).getChildAt(0).findViewById(R.id.push_state).performClick();
        waitFor("room on", () -> Integer.valueOf(1).equals(notify.get(10001)));

        // All off hides the per-anchor list; all on shows it again.
        click(push, R.id.total_switch);
        // When all notifications are off, allnotify is 0 and the per-anchor list is hidden. The
        // next tap sets 1 and shows it again.
        waitFor("all off", () -> list.getVisibility() == View.GONE);
        assertEquals(0, get(user, "allnotify"));
        assertEquals(R.drawable.close_message, icon(all));
        click(push, R.id.total_switch);
        waitFor("all on", () -> list.getVisibility() == View.VISIBLE);
        assertEquals(1, get(user, "allnotify"));
        // two taps before any answer both ask for off: the screen ends as the server does
        all.performClick();
        all.performClick();
        // settle lets both requests finish. The screen must then match the server's final 0 with
        // the list hidden.
        settle();
        assertEquals(0, get(user, "allnotify"));
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void settingsShowTheVersionClearTheCacheAndOpenTheAboutPages() throws Exception {
        newUser("13900019401", "设置甲");
        MainActivity main = own("13900019401");
        // A 3072-byte file in the cache directory shows as 3072 / 1024 = "3.00KB".
        Files.write(new File(main.getCacheDir(), "img.cache").toPath(), new byte[3072]);
        OwnSettingActivity settings = go(main, R.id.geren_shezhi);
        TextView cache = settings.findViewById(R.id.myshezhi_huancun_shuju);
        assertEquals("3.00KB", cache.getText().toString());
        assertEquals("版本：V1.0", ((TextView) settings.findViewById(R.id.tv_app_version)).getText().toString());
        click(settings, R.id.myshezhi_huancun_shuju);
        assertEquals("清理完毕!", toast());
        // Clearing deletes every file in the cache directory and shows "0". A second tap finds
        // nothing and toasts 没有缓存.
        assertEquals(0, main.getCacheDir().list().length);
        assertEquals("0", cache.getText().toString());
        click(settings, R.id.myshezhi_huancun_shuju);
        assertEquals("没有缓存", toast());

        AboutMyActivity about = go(settings, R.id.myshezhi_guanyu);
        // Parallel arrays: for index i, the about row to tap, the title extra the web screen
        // should get, and the heading on the page it loads. The last row passes no title.
        int[] rows = {R.id.gerenziliao_qianming, R.id.rl_privacy, R.id.rl_server, R.id.rl_relation_own};
        String[] pages = {"公约", "隐私政策", "服务条款", null};
        String[] headings = {"隐私政策", "隐私政策", "用户协议", "联系我们"};
        for (int i = 0; i < rows.length; i++) {
            WebViewActivity web = go(about, rows[i]);
            assertEquals(pages[i], web.getIntent().getStringExtra("title"));
            String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
            // The page must come from the backend's /webpage/ path, and the page served there must
            // carry the expected heading.
            assertTrue(url, url.startsWith(Contants.HOST + "/webpage/"));
            assertTrue(url, Accounts.page(url).contains("<h1>" + headings[i] + "</h1>"));
        }
    }

    @Test
    public void helpPageChecksWhetherAnAccountIsBannedAndOpensCustomerService() {
        Object user = newUser("13900019402", "帮助甲");
        OwnSettingActivity settings = go(own("13900019402"), R.id.geren_shezhi);
        WebViewActivity help = go(settings, R.id.myshezhi_fankui);
        String url = shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl();
        // The help row loads help.html, and its screen shows the extra bar that holds the lookup
        // and feedback buttons.
        assertEquals(Contants.HOST + "/webpage/help.html", url);
        assertTrue(Accounts.page(url).contains("<h1>帮助</h1>"));
        assertEquals(View.VISIBLE, help.findViewById(R.id.rl_yout).getVisibility());

        SeaQueryActivity query = go(help, R.id.tv_fenghao_chaxun);
        EditText search = query.findViewById(R.id.et_search);
        // An empty search is refused with a toast before any request is made.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("内容不能为空", toast());
        // The user's own id is reported as normal. An id with no account, 99999999, is reported as
        // not existing.
        search.setText("" + get(user, "id"));
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("normal", () -> "表示账号正常".equals(toast()));
        search.setText("99999999");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("unknown", () -> "表示账号不存在".equals(toast()));

        // customer service takes messages from a user who follows no one
        waitFor("IM sign-in", () -> String.valueOf(get(user, "id")).equals(RongIMClient.getInstance().getCurrentUserId()));
        while (shadowOf(help).getNextStartedActivity() != null) ;
        // The conversation is opened only after the IM sign-in, and the loop above drains earlier
        // started activities so next(help) is the chat.
        click(help, R.id.tv_yijian_fankui);
        ConversationActivity chat = next(help);
        assertEquals("在线客服", chat.getTitle().toString());
        // Each send waits until the IM history holds one more message, so the list must end with
        // both messages in the order they were sent.
        ConversationActivityTest.send(chat, "你好", () -> service().size() == 1);
        ListView shown = ConversationActivityTest.send(chat, "账号被封了怎么办", () -> service().size() == 2);
        assertEquals(2, shown.getAdapter().getCount());
        assertEquals("账号被封了怎么办", ((Message) shown.getAdapter().getItem(1)).getContent());
    }

    /**
     * Reads the IM history of the customer service conversation with the fixed target id that the
     * chat screen uses.
     */
    private static java.util.List<Message> service() {
        return RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.CUSTOMER_SERVICE, "KEFU_ID_PLACEHOLDER");
    }
}
