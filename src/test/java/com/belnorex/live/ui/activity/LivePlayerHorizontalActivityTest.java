package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The landscape player (reached by no flow) joins its room through its own socket stack, socket.manager. */
public class LivePlayerHorizontalActivityTest extends JobTest {

    @Test
    public void joinsTheRoomAndShowsTheRoomServersWelcome() {
        ActivityController<LivePlayerHorizontalActivity> player = Robolectric.buildActivity(
                LivePlayerHorizontalActivity.class, new Intent().putExtra("room_id", "10001")).setup();
        ListView chat = player.get().findViewById(R.id.chat_list);
        // The welcome line comes only from the room server's answer (Msg 3) to the socket login.
        waitFor("the room server's welcome", () -> chatText(chat).matches("(?s).*欢迎\\S+进入直播间.*"));
        player.pause().stop().destroy();
    }

    private static String chatText(ListView chat) {
        ListAdapter adapter = chat.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) out.append(texts(adapter.getView(i, null, chat)));
        return out.toString();
    }
}
