/*
 * Runs a withdrawal screen. It shows the remaining U ticket balance passed in the intent, lists
 * five preset amounts and fetches apply info that supplies a tax rate. That rate, stored in extra,
 * is multiplied by the entered amount wherever tvSuihMoney is refreshed: the text watcher, the row
 * touch handler and the commit reset. Commit checks that the amount is a multiple of 10, that the
 * balance covers amount times 1000, and that apply info has loaded. It then starts
 * WithdrawTwoActivity with the amount and the model. The network callback fills the amount field
 * only after extra is set, so the first computed value already uses the fetched rate.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.json.JsonGenericsSerializator;
import com.belnorex.live.model.AppinfoModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.adapter.BaseHolder;
import com.belnorex.live.ui.adapter.RecyclerViewAdapter;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.StringUtils;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.GenericsCallback;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WithdrawOneActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_receive_rmb)
    TextView tvReceiveRmb;
    @BindView(R.id.tv_shengyup)
    TextView tvShengyup;
    @BindView(R.id.rl_list)
    RecyclerView rlList;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_suih_money)
    TextView tvSuihMoney;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.activity_receive)
    LinearLayout activityReceive;

    /**
     * Assigned only when a response has code 0 and non-null data. Commit will not continue while
     * it is null.
     */
    private AppinfoModel appinfoModel;
    /**
     * Stays 0.0 until apply info arrives, so any amount computed before then is multiplied by
     * zero.
     */
    private double extra;

    // 剩余的U票
    String upiao;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_withdraw_one;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        setTitle("收益提现");
        toolbarRight.setText("提现记录");
        toolbarRight.setVisibility(View.VISIBLE);

        // Read once here, and compared on every commit against the entered amount times 1000.
        upiao = getIntent().getStringExtra("upiao");
        tvReceiveRmb.setText(AppUtils.getUserId());
        tvShengyup.setText(upiao);

        OkHttpUtils.post().url(Contants.Api.APP_applyinfo)
                .addParams("userid", AppUtils.getUserId())
                .build().execute(new GenericsCallback<AppinfoModel>(new JsonGenericsSerializator()
        ) {
            // Errors are shown as a toast. appinfoModel stays null, so commit never opens the next step.
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("获取提现信息失败,请稍后重试!");
            }

            @Override
            public void onResponse(AppinfoModel response, int id) {
                if (response != null && response.getCode() == 0) {
                    if(response.getData() != null) {
                        appinfoModel = response;
                        // extra is stored before the field is filled below, because filling it
                        // fires the text watcher that reads extra.
                        extra = Double.valueOf(response.getData().getTaxrate());
                        // Gives a default amount of 50. The watcher then shows 50 times the new
                        // rate in tvSuihMoney.
                        etInput.setText("50");
                    }
                }
            }
        });


        ReceviceAdapter receviceAdapter = new ReceviceAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlList.setLayoutManager(linearLayoutManager);
        rlList.addItemDecoration(new DividerItemDecoration(this));
        rlList.setAdapter(receviceAdapter);

        // These five values match the cases in onBindViewHolder, which supply their ticket labels.
        List<String> ad = new ArrayList<>();
        ad.add(String.valueOf(50));
        ad.add(String.valueOf(100));
        ad.add(String.valueOf(500));
        ad.add(String.valueOf(1000));
        ad.add(String.valueOf(2000));

        receviceAdapter.addAll(ad);

        // Listeners are attached last. The adapter and views are ready by then, but the network
        // reply may still be pending.
        listener();
    }


    public void listener() {
        toolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WithdrawCzJlActivity.class);
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An amount above 2000 is clamped. For example, typing 2500 resets the text to
                // 2000, and with extra 0.9 the label becomes m2 of 1800.0.
                if (DataUtils.str2Integer(etInput.getText().toString()) > 2000) {
                    showToast("请输入不高于2000的金额!");
                    // This setText re-enters onTextChanged. The second pass sees 2000, which is
                    // not above 2000, so the recursion ends in the else branch.
                    etInput.setText("2000");
                    tvSuihMoney.setText(DataUtils.m2(2000 * extra));
                } else {
                    tvSuihMoney.setText("" + DataUtils.m2(DataUtils.str2Integer(etInput.getText()
                            .toString()) * extra));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = etInput.getText().toString();
                if (!StringUtils.noEmpty(money)) {
                    showToast("请输入提现金额!");
                } else if (DataUtils.str2Integer(money)%10 != 0) {
                    showToast("只能输入10的倍数的正数!");
                    etInput.setText("10");
                    tvSuihMoney.setText(DataUtils.m2(10 * extra));
                } else {
                    // 1元对应1000 U票
                    if (DataUtils.str2Integer(upiao) < DataUtils.str2Integer(money)*1000) {
                        showToast("U票不足!");
                    } else {
                        // Reached only once apply info has loaded with data. Otherwise a load
                        // failure toast is shown.
                        if (appinfoModel != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("apyModel", appinfoModel);
                            Intent intent = new Intent(WithdrawOneActivity.this,
                                    WithdrawTwoActivity.class);

                            // The trimmed amount travels as the "upSy" string extra, and the model
                            // is added under "apyModel" through the bundle.
                            intent.putExtra("upSy", etInput.getText().toString()
                                    .trim());

                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            showToast("获取提现信息失败,请稍后重试!");
                        }
                    }

                }
            }
        });
    }


    /**
     * Each row shows one preset amount and its ticket label. Touching a row writes that amount
     * into the input field.
     */
    class ReceviceAdapter extends RecyclerViewAdapter<String, ReceviceAdapter.HodlerView> {


        @Override
        public int getLayoutResId() {
            return R.layout.item_duihuan;
        }

        @Override
        public HodlerView getViewHolder(View view) {
            return new HodlerView(view);
        }

        @Override
        public void onBindViewHolder(final HodlerView holder, int position) {

            final String tv = getItem(position);
            holder.tvRenb.setText(tv + "元");
            String ub = "";
            // The labels follow the 1000 tickets per unit rate used on commit. For example, 50
            // becomes 50,000, written as 5w.
            switch (DataUtils.str2Integer(tv)) {
                case 50:
                    ub = "5w U票";
                    break;
                case 100:
                    ub = "10w U票";
                    break;
                case 500:
                    ub = "50w U票";
                    break;
                case 1000:
                    ub = "100w U票";
                    break;
                case 2000:
                    ub = "200w U票";
                    break;
                // Any value outside the five presets gets an empty label.
                default:
                    break;
            }
            holder.tvUbJl.setText(ub);

            // Fires on every touch event of the row, not just a tap, and returns false so the
            // event keeps propagating. Setting the input text also fires the watcher, which
            // recomputes the same label.
            holder.relativeLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    tvSuihMoney.setText(DataUtils.m2(DataUtils.str2Integer(tv) * extra));
                    etInput.setText(tv);
                    return false;
                }
            });
        }


        /**
         * Binds its own fields in the constructor, so a holder is usable as soon as getViewHolder
         * returns it.
         */
        public class HodlerView extends BaseHolder {

            @BindView(R.id.tv_renb)
            TextView tvRenb;
            @BindView(R.id.tv_ub_jl)
            TextView tvUbJl;
            @BindView(R.id.select_rl)
            RelativeLayout relativeLayout;


            public HodlerView(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
