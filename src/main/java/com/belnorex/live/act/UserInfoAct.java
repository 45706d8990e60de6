/*
 * Builds a user profile screen: a header of avatar and text views inside an AppBarLayout, and two
 * RecyclerViews filled with placeholder strings. afterViewsInit sets the avatar image, wires the
 * focus and fans links and fills both lists. While the activity is resumed, it follows app bar
 * scrolling and fades the alpha of mToolbarTitle's text with the scroll distance. Each row's
 * delete button removes its item through the activity's adapter fields.
 */
package com.belnorex.live.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.activity.UserFansActivity;
import com.belnorex.live.ui.activity.UserFocusActivity;
import com.belnorex.live.ui.adapter.BaseHolder;
import com.belnorex.live.ui.adapter.RecyclerViewAdapter;
import com.belnorex.live.utils.FrescoUtil;

public class UserInfoAct extends BaseActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener {


    @BindView(R.id.listView_message)
    RecyclerView listViewMessage;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.user_icon)
    SimpleDraweeView userIcon;

    @BindView(R.id.user_name)
    TextView userName;

    @BindView(R.id.user_sex)
    ImageView userSex;

    @BindView(R.id.user_signature)
    TextView userSignature;

    @BindView(R.id.user_address)
    TextView userAddress;

    @BindView(R.id.user_focus)
    TextView userFocus;

    @BindView(R.id.user_fans)
    TextView userFans;

    ImageView userImageMessage;

    @BindView(R.id.listView_ImageMessage)
    RecyclerView listViewImageMessage;


    /**
     * Both adapters are created along with the activity, so the delete listeners inside them can
     * reach them through these fields.
     */
    private MyImageAdapter myImageAdapter = new MyImageAdapter();
    private MyAdapter adapter = new MyAdapter();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_focus:
                startActivity(new Intent(UserInfoAct.this, UserFocusActivity.class));
                break;
            case R.id.user_fans:
                startActivity(new Intent(UserInfoAct.this, UserFansActivity.class));
                break;


        }
    }

    private void initListen() {
        userFocus.setOnClickListener(this);
        userFans.setOnClickListener(this);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        // Passes a fixed image address and the avatar view to FrescoUtil.imageViewBind.
        FrescoUtil.imageViewBind("http://h.hiphotos.baidu.com/image/pic/item/8d5494eef01f3a2922e765c99b25bc315c607c8d.jpg", userIcon);
        initListen();
        initListView_Message();
        initImageMessage();
    }

    private void initListView_Message() {
        listViewMessage.setLayoutManager(new LinearLayoutManager(this));
        // The list is cleared and refilled with the strings "0" through "9", which MyAdapter shows
        // as like counts.
        adapter.clear();
        for (int i = 0; i < 10; i++) {
            adapter.add("" + i);
        }
        listViewMessage.setAdapter(adapter);
    }

    private void initImageMessage() {
        listViewImageMessage.setLayoutManager(new LinearLayoutManager(this));
        myImageAdapter.clear();
        for (int i = 0; i < 3; i++) {
            // Adds three placeholder items; MyImageAdapter never shows the string itself, only an
            // image and a delete button per row.
            myImageAdapter.add("" + i);
        }
        listViewImageMessage.setAdapter(myImageAdapter);
    }



    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the app bar is fully open and negative as it scrolls up, so its
        // negation divided by the dp_240dp size gives 0.5 at half that distance; Math.min caps the
        // result at 1 beyond it.
        float percentage = Math.min(1f, -verticalOffset / (float) getResources().getDimensionPixelSize(R.dimen.dp_240dp));
        mToolbarTitle.setTextColor(getColorWithAlpha(percentage, getResources().getColor(R.color.white)));
    }

    public int getColorWithAlpha(float alpha, int baseColor) {
        // Scales alpha to 0..255, clamps it and shifts it into the top byte; for example, 0.5
        // gives (int)127.5 = 127, which becomes 0x7F000000.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        // Keeps only the red, green and blue bytes of the base colour, so adding the alpha byte
        // cannot carry into them; white with alpha 0.5 gives 0x7FFFFFFF.
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added here and removed in onPause, so offset callbacks arrive only while the activity is
        // resumed and the listener is never registered twice.
        appbar.addOnOffsetChangedListener(this);
        setTitle("个人中心");
    }

    @Override
    protected void onPause() {
        super.onPause();
        appbar.removeOnOffsetChangedListener(this);
    }


    class MyAdapter extends RecyclerViewAdapter<String, MyAdapter.ViewHolder> {


        @Override
        public int getLayoutResId() {
            return R.layout.userinfo_list_item;
        }

        @Override
        public ViewHolder getViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final String item = getItem(position);
            FrescoUtil.imageViewBind("http://h.hiphotos.baidu.com/image/pic/item/8d5494eef01f3a2922e765c99b25bc315c607c8d.jpg", holder.icon);

            // Shows the item string as the like count, so row i first reads the number i.
            holder.zanNum.setText(getItem(position));
            holder.deleteItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fetches the item again with the position captured at bind time and removes
                    // it through the activity's adapter field.
                    adapter.remove(getItem(position));
                }
            });

            holder.zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap only overwrites the displayed count; the stored item is unchanged, so
                    // rebinding the row shows the item string again.
                    holder.zanNum.setText("666");

                }
            });
        }

        class ViewHolder extends BaseHolder {
            @BindView(R.id.icon)
            SimpleDraweeView icon;
            @BindView(R.id.user_name)
            TextView userName;
            @BindView(R.id.user_time)
            TextView userTime;
            @BindView(R.id.tv)
            TextView tv;
            @BindView(R.id.delete_item)
            View deleteItem;
            @BindView(R.id.zan)
            ImageView zan;
            @BindView(R.id.zan_num)
            TextView zanNum;
            @BindView(R.id.comments_num)
            TextView commentsNum;

            /**
             * ButterKnife.bind fills the annotated fields from itemView through the matching
             * ViewBinder, so they are set as soon as the holder is built.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    class MyImageAdapter extends RecyclerViewAdapter<String, MyImageAdapter.ViewHolder> {


        @Override
        public int getLayoutResId() {
            // Shares MyAdapter's item layout, but this holder binds only five of the ids that
            // MyAdapter's holder uses.
            return R.layout.userinfo_list_item;
        }

        @Override
        public ViewHolder getViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            FrescoUtil.imageViewBind("http://h.hiphotos.baidu.com/image/pic/item/8d5494eef01f3a2922e765c99b25bc315c607c8d.jpg", holder.icon);

            holder.deleteItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes through the activity's myImageAdapter field, which holds this same
                    // adapter instance.
                    myImageAdapter.remove(getItem(position));
                }
            });

        }

        class ViewHolder extends BaseHolder {
            @BindView(R.id.icon)
            SimpleDraweeView icon;
            @BindView(R.id.user_name)
            TextView userName;
            @BindView(R.id.user_time)
            TextView userTime;
            @BindView(R.id.tv)
            TextView tv;
            @BindView(R.id.delete_item)
            View deleteItem;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
