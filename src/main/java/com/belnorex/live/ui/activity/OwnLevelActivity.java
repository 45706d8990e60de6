/*
 * Shows the user's level by fetching the current and next experience values for the user id,
 * filling the level texts and counting the progress bar up to the current value. initLevel sends
 * the request, and a successful reply starts a worker thread. That thread raises hasData step by
 * step and sends one message per step to the Handler built in initData, which copies hasData into
 * the bar on the handler's thread. getLevel runs a similar flow through a second HTTP client and
 * uses doWork as its step. onDestroy sets the destroyed flag that ends initLevel's loop and drops
 * the handler's queued messages.
 */
package com.belnorex.live.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.json.JsonGenericsSerializator;
import com.belnorex.live.model.OwnLevelModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.GenericsCallback;

import java.util.HashMap;

import okhttp3.Call;

public class OwnLevelActivity extends BaseActivity {
    private final static String TAG = "OwnLevelActivity";
    @BindView(R.id.mydenji_jindutiao)
    ProgressBar mProBarProgress;
    @BindView(R.id.mydenji_dangqianjindu)
    TextView mLevelTv;
    @BindView(R.id.mydenji_denji)
    ImageView imgLevel;
    @BindView(R.id.tv_process)
    TextView tvProcess;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    /**
     * Created in initData. Worker threads send their progress messages here, so it must exist
     * before the first reply is handled.
     */
    private Handler handler;
    /**
     * This is volatile so that initLevel's worker thread sees the value onDestroy writes and
     * leaves its loop.
     */
    private volatile boolean destroyed;
    /**
     * Only getLevel reads progressStatus and count: progressStatus is its loop position and count
     * is its bar maximum.
     */
    int progressStatus = 0;
    int count = 0;
    private int[] profressMaxLenth;
    /**
     * process is the current experience value parsed from a reply, and the progress loops count up
     * to it. hasData is the value the bar shows next.
     */
    int process = 0;
    int hasData = 0;

    private void initData() {
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only messages with this what code move the bar. Each one applies the current
                // hasData rather than the value at send time, so a late message still shows the
                // latest step.
                if (msg.what == 0x111) {
                    mProBarProgress.setProgress(hasData);
                }
            }
        };
    }

    /**
     * Sleeps 100 ms and then returns hasData before incrementing it, so the first call returns 0.
     * With process 3, getLevel's loop gets 0, 1, 2 and then 3, runs four times and leaves hasData
     * at 4.
     */
    private int doWork() {
        // 处理耗时操作
        try {
            Thread.sleep(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasData++;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_own_level;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        setTitle("我的等级");
        // Looks up the bar and the level text by id here, so these two fields are set before
        // initLevel uses them.
        mProBarProgress = (ProgressBar) findViewById(R.id.mydenji_jindutiao);
        mLevelTv = (TextView) findViewById(R.id.mydenji_dangqianjindu);
        // initLevel starts before initData creates the handler. The handler is touched only by the
        // thread started from the reply, so initData must have run by then.
        initLevel();
        initData();
    }

    public void getLevel() {
        String useId = AppUtils.getUserId();
        // Sends the user id as a query parameter to the level endpoint, and the generic callback
        // parses the reply into OwnLevelModel.
        OkHttpUtils.get().url(Contants.Api.API_OWN_LEAVEL).addParams("userid", useId).build()
                .execute(new GenericsCallback<OwnLevelModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged, and the views keep their layout values.
                        Log.i(TAG, e.toString());
                    }

                    @Override
                    public void onResponse(OwnLevelModel response, int id) {
                        Log.i(TAG, response.toString());
                        // Proceeds only on code 0 with a data block. Any other reply changes
                        // nothing.
                        if (response.getCode() == 0 && response.getData() != null) {
                            process = DataUtils.str2Integer(response.getData().getCurrent_xp());
                            // The bar maximum is the absolute value of next_xp, so a next_xp of
                            // -200 gives a maximum of 200 while tvProcess shows "/-200".
                            count = Math.abs(DataUtils.str2Integer(response.getData().getNext_xp()));
                            // The array length comes from current_xp, so a negative parsed value
                            // makes this allocation throw NegativeArraySizeException.
                            profressMaxLenth = new int[process];
                            mProBarProgress.setMax(count);
                            tvLevel.setText(response.getData().getLevel_name());
                            tvProcess.setText("/" + DataUtils.str2Integer(response.getData().getNext_xp()));
                            new Thread() {
                                @Override
                                public void run() {
                                    while (progressStatus < process) {
                                        progressStatus = doWork();
                                        // 发送消息
                                        Message m = new Message();
                                        m.what = 0x111;
                                        handler.sendMessage(m);
                                    }
                                }

                            }.start();
                        }
                    }
                });
    }


    /**
     * Posts the user id as a form to the same endpoint and reads the raw JSON reply with Gson.
     */
    private void initLevel() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", AppUtils.getUserId());
        OkHttpUtil.postSubmitForm(Contants.Api.API_OWN_LEAVEL, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.e("获取用户等级返回的url", url);
                Log.e("获取用户等级返回的json", json);
                OwnLevelModel data = new Gson().fromJson(json, OwnLevelModel.class);
                int code = data.getCode();
                if (code == 0 && data.getData() != null) {
                    String current_xp = data.getData().getCurrent_xp();//当前用户经验值
                    String level_name = data.getData().getLevel_name();//当前用户等级名称
                    String next_xp = data.getData().getNext_xp();//距离下一等级所差的经验值
                    // current_xp and next_xp are parsed with DataUtils.str2Integer, as in getLevel().
                    process = DataUtils.str2Integer(current_xp);
                    // Here the maximum is next_xp exactly as parsed, with no absolute value taken
                    // as getLevel does.
                    mProBarProgress.setMax(DataUtils.str2Integer(next_xp));
                    tvLevel.setText(level_name);
                    // Both texts show the server's strings as received, while the bar works from
                    // the parsed integers.
                    mLevelTv.setText(current_xp);
                    tvProcess.setText("/" + next_xp);
                    new Thread() {
                        @Override
                        public void run() {
                            // The loop stops once hasData reaches process or the activity is
                            // destroyed. With process 120 and 50 ms per step, the bar fills in
                            // about 6 seconds.
                            while (!destroyed && hasData < process) {
                                try {
                                    // hasData is raised before the message is sent, so the first
                                    // message shows 1 and the last shows process.
                                    hasData++;
                                    // 发送消息
                                    Message m = new Message();
                                    m.what = 0x111;
                                    handler.sendMessage(m);
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                    }.start();
                } else {
                    // For any non-zero code or missing data, the server's message is shown and the views keep
                    // their layout values.
                    showToast(data.getMsg());
                }
            }

            // Failures are ignored, and the views keep their layout values.
            @Override
            public void onFailure(String url, String error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The flag is set first so the worker thread stops sending. Removing with a null token
        // then drops every message already queued, so none of them reach the bar.
        destroyed = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
