/*
 * Shows the current user's recharge history along with a total amount. afterViewsInit sets the
 * title, wires the RecyclerView to a ReceviceAdapter that starts out empty, and then calls
 * getMoney. getMoney fetches the records for the user id with a GET request and deserializes the
 * reply into CZhiModel. On code 0 with non-empty data, the rows replace the adapter contents and
 * the total text is set. ReceviceAdapter binds each DataBean to a HodlerView row showing amount,
 * time and payment channel name.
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
import com.belnorex.live.model.CZhiModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.adapter.BaseHolder;
import com.belnorex.live.ui.adapter.RecyclerViewAdapter;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.L;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.GenericsCallback;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;
import com.belnorex.live.yenum.PayChannelEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CZJiluActivity extends BaseActivity {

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

    private ReceviceAdapter receviceAdapter;
    /**
     * Serves only as the empty list the adapter starts with; response data is passed to reset
     * directly.
     */
    private List<CZhiModel.DataBean> result;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_czjilu;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        setTitle("充值记录");
        result = new ArrayList<>();
        receviceAdapter = new ReceviceAdapter();
        rlList.setLayoutManager(new LinearLayoutManager(this));
        rlList.addItemDecoration(new DividerItemDecoration(this));
        rlList.setAdapter(receviceAdapter);
        // Starts the list empty so that nothing is shown until the request completes.
        receviceAdapter.reset(result);

        getMoney();
    }

    public void getMoney() {
        String useId = AppUtils.getUserId();
        Map<String, String> params = new HashMap<>();
        params.put("userid", useId);
        OkHttpUtils.get().url(Contants.Api.API_CHONGZHI_JL)
                .params(params).build().execute(new GenericsCallback<CZhiModel>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                L.i(e.toString());
            }

            @Override
            public void onResponse(CZhiModel response, int id) {
                // Only code 0 updates the screen. Other codes, or a null or empty data list, leave
                // the earlier rows and total untouched.
                if (response.getCode() == 0) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        receviceAdapter.reset(response.getData());
                        tvReceiveRmb.setText(response.getRmbsum());
                    }
                }
            }
        });
    }


    /**
     * Each row is inflated from item_cz_jilu and wrapped in a HodlerView by getViewHolder.
     */
    class ReceviceAdapter extends RecyclerViewAdapter<CZhiModel.DataBean, ReceviceAdapter.HodlerView> {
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
            final CZhiModel.DataBean bean = getItem(position);
            // Appending "" turns the amount into a String, so setText shows it as text instead of
            // treating a number as a resource id.
            holder.tvRenb.setText(bean.getRmb() + "");
            holder.tvUbTime.setText(bean.getAddtime());
            // The row's paytype is looked up by name in PayChannelEnum, and the matching
            // constant's display name is shown.
            holder.tvChongZType.setText(PayChannelEnum.getEnumByName(bean.getPaytype()).getName());
        }

        class HodlerView extends BaseHolder {

            @BindView(R.id.tv_renb)
            TextView tvRenb;
            @BindView(R.id.tv_ub_time)
            TextView tvUbTime;
            @BindView(R.id.tv_chongzhi_type)
            TextView tvChongZType;

            public HodlerView(View itemView) {
                super(itemView);
                // Binding in the constructor sets the three TextViews once, when the row view is
                // created; every later rebind reuses them.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
