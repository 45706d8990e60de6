/*
 * Screen for the user's live push notifications: it fetches the settings once, shows a master
 * on/off image and a per-room list, and lets a tap flip the master setting on the server.
 * afterViewsInit registers the click listener, sends the fetch, then builds the adapter and the
 * list. The fetch response fills the adapter and sets notify. Taps read notify to pick the
 * requested state, and only a success reply updates the image, the list visibility and notify, so
 * the screen follows the server rather than the tap.
 */
package com.belnorex.live.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.PushMessageModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.adapter.PushMessageAdapter;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OwnPushMessageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.total_switch)
    ImageView totalSwitch;
    @BindView(R.id.push_rv)
    RecyclerView pushRv;
    /**
     * Master switch state, with 1 meaning open. It is read from allnotify and rewritten after each
     * successful toggle, and any other value is shown as closed.
     */
    int notify;
    PushMessageAdapter adapter;
    private PushMessageModel model;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message;
    }

    private void setListener() {
        totalSwitch.setOnClickListener(this);
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        setTitle("推送管理");
        setListener();
        init();
        adapter = new PushMessageAdapter(OwnPushMessageActivity.this);
        pushRv.setLayoutManager(new LinearLayoutManager(this));
        pushRv.addItemDecoration(new DividerItemDecoration(this));
        pushRv.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.total_switch:
                // Example: with notify 0, a tap requests 1, and nothing on screen changes until
                // the server answers with code 0.
                if (notify == 0) {
                    setTotalSwitch(1);
                } else {
                    setTotalSwitch(0);
                }
                break;
        }
    }

    private void init() {
        HashMap<String, String> params = new HashMap();
        params.put("userid", AppUtils.getUserId());
        OkHttpUtil.postSubmitForm(Contants.Api.GET_PUSH_MESSAGE, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("直播通知列表json", json);
                model = new Gson().fromJson(json, PushMessageModel.class);
                // Only code 0 carries data. Any other code just shows the server's msg and leaves
                // the switch image and list as the layout defines them.
                if (model.getCode() == 0) {
                    notify = model.getData().getAllnotify();
                    // An allnotify of 1 shows the open image and the list; 0 or any other value
                    // shows the closed image and hides the list.
                    if (notify == 1) {
                        totalSwitch.setImageResource(R.drawable.open_message);
                        pushRv.setVisibility(View.VISIBLE);
                    } else {
                        totalSwitch.setImageResource(R.drawable.close_message);
                        pushRv.setVisibility(View.GONE);
                    }
                    // Rooms are loaded even while the master switch is closed, so turning it on
                    // later shows a filled list without another fetch.
                    adapter.addAll(model.getData().getRoomnotify());
                } else {
                    showToast(model.getMsg());
                }
            }

            @Override
            public void onFailure(String url, String error) {

            }
        });
    }

    /**
     * Sends type "all" with an empty roomid, and notify set to the requested state as the string
     * "0" or "1".
     */
    private void setTotalSwitch(final int type) {
        HashMap<String, String> params = new HashMap();
        params.put("userid", AppUtils.getUserId());
        params.put("type", "all");
        params.put("roomid", "");
        params.put("notify", type + "");
        OkHttpUtil.postSubmitForm(Contants.Api.OPEN_CLOSE_MESSAGE, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("开播通知json", json);
                // A reply that is not JSON or lacks an int code is logged and ignored, leaving the
                // switch as it was.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // On success the views and notify are set from the requested type.
                    if (code == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Any type other than 1 is treated as closing.
                                if (1 != type) {
                                    totalSwitch.setImageResource(R.drawable.close_message);
                                    pushRv.setVisibility(View.GONE);
                                    notify = 0;
                                } else {
                                    totalSwitch.setImageResource(R.drawable.open_message);
                                    pushRv.setVisibility(View.VISIBLE);
                                    notify = 1;
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failures leave the switch unchanged and show nothing.
            @Override
            public void onFailure(String url, String error) {

            }
        });
    }
}
