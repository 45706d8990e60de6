/*
 * Shows an account screen with a fixed balance text of "596" and a RecyclerView of nine identical
 * rows, each of which opens VoucherCenterActivity when clicked. getLayoutResId names the layout,
 * and afterViewsInit uses the bound fields at once, so they must already be filled when it runs.
 * ReceviceAdapter turns each String item into a row through HodlerView.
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
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.adapter.BaseHolder;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.ui.adapter.RecyclerViewAdapter;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户
 **/

public class OwnAccountActivity extends BaseActivity {


    /**
     * The fields stay package-private because OwnAccountActivity$$ViewBinder assigns them directly
     * from the same package.
     */
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_yue_ub)
    TextView tvYueUb;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.rl_account_chz)
    RecyclerView rlAccountChz;
    @BindView(R.id.activity_collect_re)
    LinearLayout activityCollectRe;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_own_account;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        setTitle("账户");
        tvYueUb.setText("596");

        // The adapter is attached before any items are added, and the listener starts
        // VoucherCenterActivity for every position without checking which row was tapped.
        ReceviceAdapter receviceAdapter = new ReceviceAdapter();
        rlAccountChz.setLayoutManager(new LinearLayoutManager(this));
        rlAccountChz.addItemDecoration(new DividerItemDecoration(this));
        rlAccountChz.setAdapter(receviceAdapter);
        receviceAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                startActivity(VoucherCenterActivity.class);
            }
        });
        // The loop adds "123" nine times (i = 0 to 8), which gives nine identical rows.
        List<String> ad = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            ad.add("123");
        }
        receviceAdapter.addAll(ad);

    }


    class ReceviceAdapter extends RecyclerViewAdapter<String, ReceviceAdapter.HodlerView> {

        @Override
        public int getLayoutResId() {
            return R.layout.item_account;
        }

        @Override
        public HodlerView getViewHolder(View view) {
            return new HodlerView(view);
        }

        @Override
        public void onBindViewHolder(HodlerView holder, int position) {
            // Only the row title comes from the item; the amount text is the same fixed string in
            // every row.
            String tv = getItem(position);
            holder.tvRenb.setText(tv);
            holder.tvUbJl.setText("1232币");
        }

        class HodlerView extends BaseHolder {

            @BindView(R.id.tv_renb)
            TextView tvRenb;
            @BindView(R.id.tv_ub_jl)
            TextView tvUbJl;

            /**
             * After super, ButterKnife.bind fills tvRenb and tvUbJl from itemView, so they are
             * ready before onBindViewHolder uses them.
             */
            public HodlerView(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
