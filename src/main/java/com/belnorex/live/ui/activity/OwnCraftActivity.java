/*
 * Shows the user's earnings, fetched from Contants.Api.GET_U_MONEY with the current user id, and
 * offers two actions that depend on that data. getMoney runs from afterViewsInit and again on each
 * onResume. Each response is stored in cashprofiModel and turned into the text of two TextViews.
 * The exchange button needs cashprofiModel to be set, and the withdraw button reads the number
 * already shown in textView3, so both rely on a response having arrived.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.json.JsonGenericsSerializator;
import com.belnorex.live.model.CashprofiModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.L;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.GenericsCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的收益
 **/

public class OwnCraftActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.exchange_tv)
    TextView exchangeTv;
    @BindView(R.id.wx_pay)
    TextView wxPay;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.tv_to_rmb)
    TextView tvToRmb;
    @BindView(R.id.rl)
    LinearLayout rl;
    /**
     * Null until the first successful response; until then the exchange click shows a toast
     * instead of opening a screen.
     */
    private CashprofiModel cashprofiModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_owns_craft;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {

        setTitle("我的收益");
        toolbarRight.setVisibility(View.VISIBLE);
        setLinstener();
        getMoney();
    }

    private void setLinstener() {
        exchangeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole model goes to ExchangeUActivity as a Serializable extra under the key
                // "UB", so CashprofiModel must stay Serializable.
                if (cashprofiModel != null) {
                    Intent intent = new Intent(OwnCraftActivity.this, ExchangeUActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("UB", cashprofiModel);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    showToast("没有数据");
                }

            }
        });
        wxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact trimmed text "0" blocks withdrawal; any other text in textView3
                // is passed unchanged as the "upiao" extra.
                if (!textView3.getText().toString().trim().equals("0")) {
                    Intent intent = new Intent(OwnCraftActivity.this, WithdrawOneActivity.class);
                    intent.putExtra("upiao", textView3.getText().toString().trim());
                    startActivity(intent);
                } else {
                    showToast("U票为0,无法提现");
                }
            }
        });

    }


    public void getMoney() {
        String useId = AppUtils.getUserId();
        Map<String, String> params = new HashMap<>();
        // The user id is sent as the only query parameter, "userid".
        params.put("userid", useId);

        OkHttpUtils.get()
                .url(Contants.Api.GET_U_MONEY)
                .params(params)
                .build()
                .execute(new GenericsCallback<CashprofiModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, so the screen keeps its previous values and
                        // cashprofiModel is unchanged.
                        L.e(e.toString());
                    }

                    @Override
                    public void onResponse(CashprofiModel response, int id) {
                        cashprofiModel = response;
                        // Both values derive from getCashprofit. For 1234, tvToRmb gets
                        // DataUtils.m2 of 0.4936, and textView3 gets floor(493.6) = 493 as an int
                        // string.
                        tvToRmb.setText(DataUtils.m2(response.getCashprofit() * 0.0004) + "");
                        textView3.setText(((int) Math.floor(response.getCashprofit() * 0.4)) + "");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume sends a fresh request, so the values refresh whenever the activity returns
        // to the foreground.
        getMoney();
    }
}
