/*
 * Shows the user's exchange records for a date range together with their total. afterViewsInit
 * wires the list to an adapter holding an empty list and then calls getMoney. getMoney's GET
 * request fills in the total and replaces the adapter's rows when the server returns records. Each
 * row shows an amount scaled down by 100 with a currency suffix, plus the record's time.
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
import com.belnorex.live.json.JsonGenericsSerializator;
import com.belnorex.live.model.ReveiveModels;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.adapter.BaseHolder;
import com.belnorex.live.ui.adapter.RecyclerViewAdapter;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.L;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.GenericsCallback;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ReceiveActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_receive_rmb)
    TextView tvReceiveRmb;
    @BindView(R.id.rl_list)
    RecyclerView rlList;
    @BindView(R.id.activity_receive)
    LinearLayout activityReceive;
    /**
     * Only gives the adapter an initial empty list; server rows are passed straight to reset.
     */
    private List<ReveiveModels.DataBean> result;
    private ReceviceAdapter receviceAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_receive;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        setTitle("兑换记录");
        result = new ArrayList<>();
        receviceAdapter = new ReceviceAdapter();
        rlList.setLayoutManager(new LinearLayoutManager(this));
        rlList.addItemDecoration(new DividerItemDecoration(this));
        rlList.setAdapter(receviceAdapter);
        // Starting from an empty list lets the list render before the request returns.
        receviceAdapter.reset(result);
        getMoney();
    }

    /**
     * 加载兑换记录及合计金额
     */
    public void getMoney() {
        String useId = AppUtils.getUserId();
        Map<String, String> params = new HashMap<>();
        params.put("userid", useId);
        params.put("begindate", DataUtils.getDataMoth());
        // The range runs from the date DataUtils.getDataMoth returns to today, formatted as
        // yyyyMMdd.
        params.put("enddate", DataUtils.getCurTime("yyyyMMdd"));
        OkHttpUtils.get().url(Contants.Api.GET_DUI_JL)
                .params(params).build()
                .execute(new GenericsCallback<ReveiveModels>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged, so the screen keeps whatever it showed before.
                        L.i(e.toString());
                    }

                    @Override
                    public void onResponse(ReveiveModels response, int id) {
                        // Only a zero code with at least one record changes the screen. An empty
                        // result leaves the total and the list as they were.
                        if (response.getCode() == 0 && response.getData() != null
                                && response.getData().size() > 0) {
                            // The total is stored in hundredths and shown as a float, so a sumgold
                            // of 150 shows as 1.5 and 1234 as 12.34.
                            tvReceiveRmb.setText(response.getSumgold() / 100f + "");
                            receviceAdapter.reset(response.getData());
                        }
                    }
                });
    }

    /**
     * Rows are inflated from item_recevie_dh and held by HodlerView, whose views are bound in its
     * constructor.
     */
    class ReceviceAdapter extends RecyclerViewAdapter<ReveiveModels.DataBean, ReceviceAdapter.HodlerView> {

        @Override
        public int getLayoutResId() {
            return R.layout.item_recevie_dh;
        }

        @Override
        public HodlerView getViewHolder(View view) {
            return new HodlerView(view);
        }

        @Override
        public void onBindViewHolder(HodlerView holder, int position) {
            ReveiveModels.DataBean bean = getItem(position);
            // Gold is divided by 100.00 as a double, so a gold of 250 becomes 2.5 before
            // DataUtils.m2 formats it.
            holder.tvRenb.setText(DataUtils.m2(bean.getGold() / 100.00) + "U币");
            holder.tvUbTime.setText(bean.getAddtime());

        }

        class HodlerView extends BaseHolder {
            @BindView(R.id.tv_renb)
            TextView tvRenb;
            @BindView(R.id.tv_ub_time)
            TextView tvUbTime;

            public HodlerView(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
