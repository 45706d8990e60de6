/*
 * Shows a titled list of twenty rows in a RecyclerView. afterViewsInit sets the title, then
 * initData fills the adapter with the strings "0" to "19" and attaches it. MyAdapter picks one of
 * two row layouts by position, and every row's icon is loaded through FrescoUtil from the same
 * image address. Each ViewHolder binds its own icon field when it is constructed, so the field is
 * ready by the time onBindViewHolder runs.
 */
package com.belnorex.live.act;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.adapter.BaseHolder;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.utils.FrescoUtil;

public class MyGetMoneyAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.getmoney_item)
    RecyclerView getmoneyItem;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_get_money;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        setTitle("U票贡献榜");
        initData();
    }


    private void initListener() {

    }

    /**
     * A single adapter instance is created with the activity and filled once by initData.
     */
    private MyAdapter adapter = new MyAdapter();

    private void initData() {
        // The layout manager is set before the adapter, because RecyclerView cannot lay out rows
        // without one.
        getmoneyItem.setLayoutManager(new LinearLayoutManager(this));
        // The loop adds "0" through "19", so the list has 20 items, all added before setAdapter.
        for (int bindex = 0; bindex < 20; bindex++) {
            adapter.add(bindex + "");
        }
        getmoneyItem.setAdapter(adapter);
    }


    class MyAdapter extends RecyclerAdapter<String, MyAdapter.ViewHolder> {

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate=null;
            // Because getItemViewType returns the position, this test picks
            // item_view_my_get_money1 for positions 0, 1 and 2 and the other layout for the rest.
            // For example, position 2 gets layout 1 and position 3 gets the default layout.
            if (viewType < 3) {
                inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_my_get_money1, parent, false);
            }else{
                inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_my_get_money, parent, false);
            }
            return new MyAdapter.ViewHolder(inflate);
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so a holder built for one position is only
            // recycled for that same position.
            return position;
        }
        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, int position) {
            // The item string and the position are not used here, so every row loads the same
            // image.
            FrescoUtil.imageViewBind("http://h.hiphotos.baidu.com/image/pic/item/8d5494eef01f3a2922e765c99b25bc315c607c8d.jpg", holder.userIcon);
        }

        class ViewHolder extends BaseHolder {
            @BindView(R.id.user_icon)
            SimpleDraweeView userIcon;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binding here sets userIcon before onBindViewHolder reads it.
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
