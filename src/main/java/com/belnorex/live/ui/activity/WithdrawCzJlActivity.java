/*
 * Screen listing the current user's withdrawal records. afterViewsInit sets a fixed title,
 * attaches a ReceviceAdapter to the RecyclerView with a vertical layout and dividers, then calls
 * getMoney. getMoney sends a GET with the user ID and a date range. On a non-empty result it
 * replaces the adapter's rows with the returned beans. Each row shows the amount, time and status
 * of one record through a HodlerView whose views ButterKnife binds.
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
import com.belnorex.live.model.TixianJiLModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.adapter.BaseHolder;
import com.belnorex.live.ui.adapter.RecyclerViewAdapter;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.L;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.GenericsCallback;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class WithdrawCzJlActivity extends BaseActivity {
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
     * Assigned in afterViewsInit before getMoney is first called there, so the response callback
     * from that call finds it set.
     */
    private ReceviceAdapter receviceAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_withdraw_cz_jl;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {

        setTitle("提现记录");

        // The adapter must exist before getMoney runs, because the response callback writes into
        // it.
        receviceAdapter = new ReceviceAdapter();
        rlList.setLayoutManager(new LinearLayoutManager(this));
        rlList.addItemDecoration(new DividerItemDecoration(this));
        rlList.setAdapter(receviceAdapter);

        getMoney();
    }

    /**
     * Fetches records from the start date given by DataUtils.getDataMoth up to today, for the
     * current user. Nothing is shown until the response arrives.
     */
    public void getMoney() {

        String useId = AppUtils.getUserId();
        Map<String, String> params = new HashMap<>();
        params.put("userid", useId);//用户ID
        params.put("begindate", DataUtils.getDataMoth());//开始日期
        // End date is today as eight year-month-day digits with no separators.
        params.put("enddate", DataUtils.getCurTime("yyyyMMdd"));
        OkHttpUtils
                .get()
                .url(Contants.Api.GET_TIXIAN_JL)
                .params(params)
                .build()
                .execute(new GenericsCallback<TixianJiLModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, and the list keeps whatever it showed before,
                        // which is empty on first load.
                        L.i(e.toString());

                    }

                    @Override
                    public void onResponse(TixianJiLModel response, int id) {
                        // A null response or an empty list leaves the adapter untouched, so an
                        // empty reply does not clear earlier rows.
                        if (null != response && response.getData().size() > 0) {
                            receviceAdapter.reset(response.getData());

                        }
                    }
                });
    }

    /**
     * Binds TixianJiLModel.DataBean records to item_cz_jilu rows; getMoney fills the list through
     * reset.
     */
    class ReceviceAdapter extends RecyclerViewAdapter<TixianJiLModel.DataBean, ReceviceAdapter.HodlerView> {

        @Override
        public int getLayoutResId() {
            return R.layout.item_cz_jilu;
        }

        @Override
        public HodlerView getViewHolder(View view) {
            return new HodlerView(view);
        }

        @Override
        public void onBindViewHolder(HodlerView holder, int position) {
            // The three values are shown exactly as the model returns them, with no formatting.
            TixianJiLModel.DataBean bean = getItem(position);
            holder.tvRenb.setText(bean.getCashamount());
            holder.tvUbTime.setText(bean.getAddtime());
            holder.tvCzStatus.setText(bean.getCstate());
        }


        /**
         * Non-static inner holder; its views are bound in the constructor by the generated binder.
         */
        class HodlerView extends BaseHolder {
            @BindView(R.id.tv_renb)
            TextView tvRenb;
            @BindView(R.id.tv_ub_time)
            TextView tvUbTime;
            @BindView(R.id.tv_chongzhi_type)
            TextView tvCzStatus;

            public HodlerView(View itemView) {
                super(itemView);
                // Binding in the constructor means every holder has its three views set before
                // onBindViewHolder reads them.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
