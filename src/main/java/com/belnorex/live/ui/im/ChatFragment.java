/*
 * Shows IM chat items in a list. Once its views exist, it registers on the default EventBus and
 * attaches a new ImAdapter, then passes the payload of each recognised IM event to the adapter's
 * resert. On destroy it calls the adapter's finish and unregisters from the bus.
 */
package com.belnorex.live.ui.im;

import android.widget.ListView;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.ChatOrNotifiModle;
import com.belnorex.live.ui.BaseFragment;
import com.belnorex.live.ui.adapter.ImAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatFragment extends BaseFragment {
    @BindView(R.id.chat_list)
    ListView chatList;
    ImAdapter imAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragemtn_chat;
    }

    @Override
    protected void afterViewsInit() {
        EventBus.getDefault().register(this);
        imAdapter = new ImAdapter();
        chatList.setAdapter(imAdapter);
    }

    @Subscribe
    public void onEvent(Event event) {
        switch (event.action) {
            case Event.ACTION.ACTION_IM_LOGIN:
                imAdapter.resert((ChatOrNotifiModle) event.data);
                break;
            case Event.ACTION.ACTION_IM_MESSAGE:
                imAdapter.resert((ChatOrNotifiModle) event.data);
                break;
            case Event.ACTION.ACTION_IM_BALL:
                imAdapter.resert((ChatOrNotifiModle) event.data);
                break;
            case Event.ACTION.ACTION_IM_GIFT:
                imAdapter.resert((ChatOrNotifiModle) event.data);
                break;
            case Event.ACTION.ACTION_IM_NO_SENDMSG:
                imAdapter.resert((ChatOrNotifiModle) event.data);
                break;
            case Event.ACTION.ACTION_IM_GUANLI:
                imAdapter.resert((ChatOrNotifiModle) event.data);
                break;
            case Event.ACTION.ACTION_IM_SUPPORT:
                imAdapter.resert((ChatOrNotifiModle) event.data);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // imAdapter is still null if afterViewsInit never ran, so finish is skipped in that case.
        if (imAdapter != null)
            imAdapter.finish();
        EventBus.getDefault().unregister(this);
    }
}
