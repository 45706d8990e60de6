/*
 * Feeds hand-written JSON through the real framing and parsing path. Each test wraps a message
 * with MessageWraper, hands the bytes to MessageParser, drains the main looper and reads the last
 * response the recording listener saw. The checks cover which response class each Msg code yields
 * and that fields map by their JSON names. They also check that nested JSON carried as a string
 * (giftstr, content) stays text, to be decoded by a second Gson pass. Messages with an unknown
 * code, without Msg, or that are not objects never reach the listener.
 */
package com.belnorex.live.socket.msgparser;

import android.app.Application;
import android.os.Looper;

import com.belnorex.live.socket.manager.ConnectorListener;
import com.belnorex.live.socket.model.reponse.BaseReponseModle;
import com.belnorex.live.socket.model.reponse.BroadcastResponse;
import com.belnorex.live.socket.model.reponse.LoginReponse;
import com.belnorex.live.socket.model.reponse.NoChatReponseModel;
import com.belnorex.live.socket.model.reponse.NotifContextReponse;
import com.belnorex.live.socket.model.reponse.NotificationReponseModle;
import com.belnorex.live.socket.model.reponse.OpenLoveResponse;
import com.belnorex.live.socket.model.reponse.PlayesReponse;
import com.belnorex.live.socket.model.reponse.RedPacketReponse;
import com.belnorex.live.socket.model.reponse.SendGiftReponse;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A framed server message (0x00 + UTF-8 JSON + 0xFF) goes through MessageParser on the main looper
 * and reaches the listener as the response class its Msg code routes to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageParserTest {

    /**
     * Filled by the listener in delivery order; responses and codes grow together, one entry each
     * per delivered message.
     */
    private final List<BaseReponseModle> responses = new ArrayList<>();
    private final List<Integer> codes = new ArrayList<>();
    private MessageParser parser;

    @Before
    public void setUp() {
        parser = new MessageParser();
        // Only onResponse records anything; errors and connect events are dropped, so a message
        // the parser rejects leaves both lists unchanged.
        parser.setListener(new ConnectorListener() {
            @Override
            public void onResponse(String json, BaseReponseModle response, int msgId) {
                responses.add(response);
                codes.add(msgId);
            }

            @Override
            public void onError(String msg, int code) {
            }

            @Override
            public void onConnectSuccess() {
            }
        });
    }

    /**
     * Returns the newest recorded response, or null when nothing has arrived. A rejected message
     * therefore returns whatever an earlier call recorded, which is why the last test checks the
     * list instead.
     */
    private BaseReponseModle receive(String json) {
        parser.parseMessage(new MessageWraper(json).getWrapedMessage());
        // The parser delivers to the listener through the main looper, so the looper is drained
        // before the lists are read.
        shadowOf(Looper.getMainLooper()).idle();
        return responses.isEmpty() ? null : responses.get(responses.size() - 1);
    }

    @Test
    public void viewerListBecomesPlayesReponse() {
        BaseReponseModle r = receive("{\"Msg\":6,\"userList\":[{\"userId\":1001,\"sumgold\":250,\"photo\":\"http://h/a.png\",\"rank\":2,\"userLevel\":7},"
                + "{\"userId\":40001,\"sumgold\":0,\"photo\":\"\",\"rank\":0,\"userLevel\":0}]}");
        assertTrue(r instanceof PlayesReponse);
        // codes.get(0) is the msgId passed alongside this first response; it must equal the Msg
        // field, 6.
        assertEquals(6, (int) codes.get(0));
        PlayesReponse.UserListBean first = ((PlayesReponse) r).getUserList().get(0);
        assertEquals(1001, first.getUserId());
        assertEquals(250L, first.getSumgold());
        assertEquals("http://h/a.png", first.getPhoto());
        assertEquals(2, first.getRank());
        assertEquals(7, first.getUserLevel());
        // The second user has zero and empty values, which still parse into a row, so the list
        // holds two.
        assertEquals(2, ((PlayesReponse) r).getUserList().size());
    }

    @Test
    public void enterRoomBecomesLoginReponse() {
        BaseReponseModle r = receive("{\"Msg\":3,\"userId\":1001,\"nickname\":\"小明\",\"bActor\":false,\"bAdmin\":true,\"IsLogin\":1,\"people_num\":12,\"sumgold\":99}");
        assertTrue(r instanceof LoginReponse);
        LoginReponse login = (LoginReponse) r;
        assertEquals("小明", login.getNickname());
        assertTrue(login.isBAdmin());
        assertEquals(12, login.getPeople_num());
    }

    @Test
    public void giftKeepsItsInnerJsonAsText() {
        // giftstr is a JSON string that holds escaped JSON. The parser keeps it as text, and the
        // test decodes it with a second Gson pass, where giftId and giftCount stay the strings
        // "12" and "3".
        BaseReponseModle r = receive("{\"Msg\":2,\"Re\":0,\"giftstr\":\"{\\\"giftId\\\":\\\"12\\\",\\\"giftCount\\\":\\\"3\\\"}\"}");
        assertTrue(r instanceof SendGiftReponse);
        SendGiftReponse.GiftResponse gift = new Gson().fromJson(((SendGiftReponse) r).getGiftstr(), SendGiftReponse.GiftResponse.class);
        assertEquals("12", gift.giftId);
        assertEquals("3", gift.giftCount);
    }

    @Test
    public void muteBecomesNoChatReponseModel() {
        // content nests the mute details in the same way, while Re 0 comes through on the outer
        // model.
        BaseReponseModle r = receive("{\"Msg\":12,\"Re\":0,\"content\":\"{\\\"nickname\\\":\\\"阿花\\\",\\\"result\\\":\\\"1\\\"}\"}");
        assertTrue(r instanceof NoChatReponseModel);
        NoChatReponseModel mute = (NoChatReponseModel) r;
        assertEquals(0, mute.getRe());
        NoChatReponseModel.NoChatContext context = new Gson().fromJson(mute.getContent(), NoChatReponseModel.NoChatContext.class);
        assertEquals("阿花", context.nickname);
        assertEquals("1", context.result);
    }

    @Test
    public void redPacketBecomesRedPacketReponse() {
        // Code 518 with i_type 2. The content string decodes to RedPacketReponse.Content, whose
        // ids and amounts are typed as strings.
        BaseReponseModle r = receive("{\"Msg\":518,\"i_type\":2,\"content\":\"{\\\"i_hin_userid\\\":\\\"1001\\\",\\\"i_grabvalue\\\":\\\"20\\\",\\\"s_redEnvelopeid\\\":\\\"r9\\\"}\"}");
        assertTrue(r instanceof RedPacketReponse);
        RedPacketReponse packet = (RedPacketReponse) r;
        assertEquals(2, packet.getI_type());
        RedPacketReponse.Content content = new Gson().fromJson(packet.getContent(), RedPacketReponse.Content.class);
        assertEquals("1001", content.i_hin_userid);
        assertEquals("20", content.i_grabvalue);
        assertEquals("r9", content.s_redEnvelopeid);
    }

    @Test
    public void notificationBecomesNotificationReponseModle() {
        // Code 999 routes to NotificationReponseModle, whose content decodes into
        // NotifContextReponse.
        BaseReponseModle r = receive("{\"Msg\":999,\"content\":\"{\\\"s_Title\\\":\\\"公告\\\",\\\"s_Content\\\":\\\"维护\\\"}\"}");
        assertTrue(r instanceof NotificationReponseModle);
        NotifContextReponse context = new Gson().fromJson(((NotificationReponseModle) r).getContent(), NotifContextReponse.class);
        assertEquals("公告", context.s_Title);
        assertEquals("维护", context.s_Content);
    }

    @Test
    public void openLoveBecomesOpenLoveResponse() {
        BaseReponseModle r = receive("{\"Msg\":8000,\"nickname\":\"阿花\",\"level\":5,\"type\":1}");
        assertTrue(r instanceof OpenLoveResponse);
        OpenLoveResponse love = (OpenLoveResponse) r;
        assertEquals("阿花", love.getNickname());
        assertEquals(5, love.getLevel());
        assertEquals(1, love.getType());
    }

    @Test
    public void broadcastBecomesBroadcastResponse() {
        BaseReponseModle r = receive("{\"Msg\":8002,\"type\":2,\"game_name\":\"转盘\",\"gold\":500,\"nick_name\":\"阿花\",\"head_img\":\"http://h/b.png\",\"contents\":\"\"}");
        assertTrue(r instanceof BroadcastResponse);
        BroadcastResponse b = (BroadcastResponse) r;
        assertEquals(2, b.getType());
        // gold arrives as the number 500 but getGold returns the text "500", and the public Msg
        // field keeps the routing code 8002.
        assertEquals("500", b.getGold());
        assertEquals("阿花", b.getNick_name());
        assertEquals("http://h/b.png", b.getHead_img());
        assertEquals(8002, b.Msg);
    }

    @Test
    public void unknownCodeAndNonObjectAreIgnored() {
        // Code 77 has no route, [1,2] is a JSON array and {"x":1} has no Msg, so none of the three
        // produces a response.
        receive("{\"Msg\":77,\"x\":1}");
        receive("[1,2]");
        receive("{\"x\":1}");
        assertTrue(responses.isEmpty());
    }
}
