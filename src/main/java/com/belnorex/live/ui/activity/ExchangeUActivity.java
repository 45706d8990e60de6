/*
 * Shows the user's balance and a fixed list of four exchange amounts. Tapping a row sends an
 * exchange request to the server and, on success, fetches the balance again. The starting balance
 * comes from a CashprofiModel passed in the launching intent under "UB". afterViewsInit must run
 * before any click, because it fills the list and installs the listeners. getMoney replaces the
 * cached model, redraws the balance, stores the raw gold value in preferences and posts a
 * GOLD_CHANGE event on the default EventBus. The toolbar's right button opens ReceiveActivity.
 */
package com.belnorex.live.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.json.JsonGenericsSerializator;
import com.belnorex.live.json.JsonStringCallback;
import com.belnorex.live.json.JsonUtils;
import com.belnorex.live.model.CashprofiModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.adapter.BaseHolder;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.ui.adapter.RecyclerViewAdapter;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.L;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.GenericsCallback;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ExchangeUActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_yue_ub)
    TextView tvYueUb;
    @BindView(R.id.rl_dh)
    RecyclerView rlDh;
    @BindView(R.id.tv_up_dunh)
    TextView tvUpDunh;
    @BindView(R.id.tv_wx_pay)
    TextView tvWxPay;
    @BindView(R.id.activity_collect_re)
    LinearLayout activityCollectRe;
    /**
     * Balance snapshot: first taken from the intent extra, then replaced by each successful
     * getMoney response.
     */
    private CashprofiModel cashprofiModel;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_receive_record;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        setTitle("兑换U币");
        toolbarRight.setText("兑换记录");
        toolbarRight.setVisibility(View.VISIBLE);
        // Precondition: the launching intent must carry a CashprofiModel under "UB", since getGold
        // is called on it directly on the next line.
        cashprofiModel = (CashprofiModel) getIntent().getSerializableExtra("UB");
        // The raw gold value is shown divided by 100, the inverse of the multiplication by 100
        // applied to amounts sent to the server.
        String ub = String.valueOf(cashprofiModel.getGold() / 100);
        tvYueUb.setText(ub);
        // Both views share the activity's onClick, where only tv_wx_pay has a case, so a tap on
        // tvUpDunh reaches the default branch.
        tvUpDunh.setOnClickListener(this);
        tvWxPay.setOnClickListener(this);
        final ReceviceAdapter receviceAdapter = new ReceviceAdapter();
        rlDh.setLayoutManager(new LinearLayoutManager(this));
        rlDh.addItemDecoration(new DividerItemDecoration(this));
        rlDh.setAdapter(receviceAdapter);
        // ad holds the same strings the adapter shows, so the item listener can read the tapped
        // amount by position; it is final because that anonymous listener captures it.
        final List<String> ad = new ArrayList<>();
        ad.add(String.valueOf(10));
        ad.add(String.valueOf(50));
        ad.add(String.valueOf(100));
        ad.add(String.valueOf(500));
        receviceAdapter.addAll(ad);
        receviceAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Converts the shown amount to the server's scale: tapping the "50" row sends
                // amount "5000".
                uPExChangeUB(String.valueOf(DataUtils.str2Integer(ad.get(position)) * 100));

            }
        });
        toolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeUActivity.this.startActivity(ReceiveActivity.class);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_wx_pay:
                showToast("提现功能暂未上线");
                break;
            default:
                break;
        }
    }

    /**
     * Adapter over the amount strings: each row shows the amount with a suffix plus a fixed label
     * chosen from the four known amounts.
     */
    class ReceviceAdapter extends RecyclerViewAdapter<String, ReceviceAdapter.HodlerView> {

        @Override
        public int getLayoutResId() {
            return R.layout.item_recevie;
        }

        @Override
        public HodlerView getViewHolder(View view) {
            return new HodlerView(view);
        }

        @Override
        public void onBindViewHolder(HodlerView holder, int position) {
            String tv = getItem(position);
            holder.tvRenb.setText(tv + "U币");
            String ub = "";
            // Only 10, 50, 100 and 500 have labels; any other amount leaves ub empty, so the
            // second text view shows nothing.
            switch (DataUtils.str2Integer(tv)) {
                case 10:
                    ub = "1w U票";
                    break;
                case 50:
                    ub = "5w U票";
                    break;
                case 100:
                    ub = "10w U票";
                    break;
                case 500:
                    ub = "50w U票";

                    break;
            }
            holder.tvUbJl.setText(ub);


        }

        public class HodlerView extends BaseHolder {
            @BindView(R.id.tv_renb)
            TextView tvRenb;
            @BindView(R.id.tv_ub_jl)
            TextView tvUbJl;


            public HodlerView(View itemView) {
                super(itemView);
                // Binds tvRenb and tvUbJl through ButterKnife inside the constructor, so both
                // fields are set before onBindViewHolder uses them.
                ButterKnife.bind(this, itemView);

            }
        }
    }

    /**
     * Sends userid and amount as GET parameters. The reply's "result" field picks the toast: "0"
     * is success and triggers getMoney, "5" gets its own message, and anything else gets the
     * generic failure message.
     */
    private void uPExChangeUB(String UP) {
        String useId = AppUtils.getUserId();
        String url = Contants.Api.GET_UP_UB_CHANGE;
        OkHttpUtils
                .get()
                .url(url)
                .addParams("userid", useId)
                .addParams("amount", UP)
                .build()
                .execute(new JsonStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        // A null response is only logged; no toast is shown.
                        if (response != null) {
                            if (JsonUtils.getString(response, "result").equals("0")) {
                                showToast("兑换成功");
                                // The balance is fetched again from the server rather than
                                // computed locally from the amount sent.
                                getMoney();

                            } else if (JsonUtils.getString(response, "result").equals("5")) {
                                showToast("余额不足");
                            } else {
                                showToast("兑换失败");
                            }
                        }
                        L.i(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        L.i(e.toString());
                        showToast("失败");
                    }
                });
    }

    /**
     * Fetches the balance for userid, with the reply parsed into a CashprofiModel by
     * JsonGenericsSerializator; on error only a toast is shown and the cached model is kept.
     */
    public void getMoney() {
        String useId = AppUtils.getUserId();
        Map<String, String> params = new HashMap<>();
        params.put("userid", useId);
        OkHttpUtils
                .get()
                .url(Contants.Api.GET_U_MONEY)
                .params(params)
                .build()
                .execute(new GenericsCallback<CashprofiModel>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i(e.toString());
                        showToast("余额刷新失败");
                    }

                    @Override
                    public void onResponse(CashprofiModel response, int id) {
                        ExchangeUActivity.this.cashprofiModel = response;
                        tvYueUb.setText(String.valueOf(response.getGold() / 100));
                        // Stores the raw, undivided gold value under "u_money", converted to a
                        // long through its string form.
                        PreferencesUtils.putLong(WhApplication.getInstansce(), "u_money", DataUtils.str2Long(String.valueOf(response.getGold())));
                        // Posted after the preference write, so a subscriber reading "u_money" on
                        // this event sees the new value.
                        EventBus.getDefault().post(new Event(Event.ACTION.GOLD_CHANGE));

                    }

                });
    }
}
