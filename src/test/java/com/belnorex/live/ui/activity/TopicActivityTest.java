/*
 * Checks that a topic tag in the newest tab leads to the list of that topic's rooms, and that the
 * full topic list leads there too. An anchor account goes live with a room name that begins with
 * the tag, and a viewer logs in and switches to the tab. Both the tag itself and the "more" link
 * are then followed to the room list, whose title must be the tag and which must contain the
 * anchor's room. find walks the visible view tree for an exact text match and is used both to wait
 * for the tags and to tap them.
 */
package com.belnorex.live.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;

import org.junit.Test;

import static com.belnorex.live.ui.fragment.IndexFragmentTest.row;
import static com.belnorex.live.ui.fragment.IndexFragmentTest.started;
import static com.belnorex.live.ui.fragment.IndexFragmentTest.tapRow;
import static com.belnorex.live.ui.fragment.IndexFragmentTest.waitForRoom;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The hot topics above the newest grid, the full topic list, and the rooms of one topic. */
public class TopicActivityTest extends JobTest {

    @Test
    public void hotTopicsLeadToTheRoomsOfATopic() {
        account("13914000030", "话题观众", 1, "云南");
        String dancer = account("13914000031", "跳舞主播", 0, "云南");
        goLive(dancer, "#跳舞# 街舞教学");
        Activity main = login("13914000030", "123456");
        // rb2 switches the main pager to the tab whose page holds the hot topics above the newest
        // grid.
        main.findViewById(R.id.rb2).performClick();
        View newest = main.findViewById(R.id.main_viewpager);
        waitFor("hot topics", () -> find(newest, "#跳舞#") != null);

        find(newest, "#跳舞#").performClick();
        LiveListActivity topic = open(LiveListActivity.class, started(main));
        assertEquals("#跳舞#", ((TextView) topic.findViewById(R.id.toolbar_title)).getText().toString());
        waitForRoom(topic.findViewById(R.id.rv_list), dancer);

        find(newest, "更多热门话题").performClick();
        TopicActivity topics = open(TopicActivity.class, started(main));
        RecyclerView list = topics.findViewById(R.id.rv_list);
        waitFor("topics", () -> list.getAdapter().getItemCount() >= 8);
        // A row matches only when its text dump starts with the tag followed by a newline, so a
        // longer tag that begins with the same characters is not taken for it.
        int row = 0;
        while (!texts(row(list, row)).startsWith("#跳舞#\n")) row++;
        tapRow(list, row);
        topic = next(topics);
        assertEquals("#跳舞#", ((TextView) topic.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView rooms = topic.findViewById(R.id.rv_list);
        tapRow(rooms, waitForRoom(rooms, dancer));
        assertEquals(dancer, shadowOf(topic).getNextStartedActivity().getStringExtra(LivePlayerActivity.EXTRA_ROOM_ID));
    }

    /** The shown TextView with the text, or null. */
    static View find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so text under an invisible or gone
        // parent is never returned.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Only an exact whole-text match counts; a TextView that holds the tag inside a longer
        // text is not returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            // The search is depth-first in child order, so the first match in layout order is the
            // one returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
