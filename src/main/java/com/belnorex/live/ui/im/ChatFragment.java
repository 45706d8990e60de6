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

/**
 * Shows chat entries in chatList through ImAdapter, updated from EventBus events.
 */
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

    /**
     * Actions 42 to 48 all pass event.data to imAdapter.resert, so data must be a
     * ChatOrNotifiModle or the cast throws. Other actions are ignored.
     */
    @Subscribe
    public void onEvent(Event event) {
        switch (event.action) {
            case 42:
                imAdapter.resert((ChatOrNotifiModle) event.data);
                break;
            case 43:
                imAdapter.resert((ChatOrNotifiModle) event.data);
                break;
            case 44:
                imAdapter.resert((ChatOrNotifiModle) event.data);
                break;
            case 45:
                imAdapter.resert((ChatOrNotifiModle) event.data);
                break;
            case 46:
                imAdapter.resert((ChatOrNotifiModle) event.data);
                break;
            case 47:
                imAdapter.resert((ChatOrNotifiModle) event.data);
                break;
            case 48:
                imAdapter.resert((ChatOrNotifiModle) event.data);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // imAdapter is null if the fragment is destroyed before afterViewsInit ran.
        if (imAdapter != null)
            imAdapter.finish();
        EventBus.getDefault().unregister(this);
    }
}
