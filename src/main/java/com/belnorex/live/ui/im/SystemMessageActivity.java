/*
 * Lists system messages that arrive as a serialized model in the launching intent. afterViewsInit
 * reads the model, fills the adapter with its entries when there are any, and attaches the adapter
 * to the recycler. Each row shows a time and a content text. Rows with a link show the content as
 * HTML in a highlight color and open a web view on tap. Rows without a link show plain black text
 * and ignore taps.
 */
package com.belnorex.live.ui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnorex.live.R;
import com.belnorex.live.model.ContentMessageModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.activity.WebViewActivity;
import com.belnorex.live.ui.adapter.BaseHolder;
import com.belnorex.live.ui.adapter.RecyclerViewAdapter;

import io.rong.imkit.widget.AsyncImageView;

public class SystemMessageActivity extends BaseActivity {
    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;

    MyAdapter adapter;
    ContentMessageModel model;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        recyclerMessage.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAdapter(this);
        // The launching intent must carry an extras bundle with a ContentMessageModel under the
        // key "model".
        model = (ContentMessageModel) getIntent().getExtras().getSerializable("model");
        Log.e("model", "" + (model.getData() == null ? 0 : model.getData().size()));
        // A null or empty data list leaves the adapter empty, so the recycler shows no rows.
        if (model.getData() != null && model.getData().size() > 0) {
            adapter.addAll(model.getData());
        }
        recyclerMessage.setAdapter(adapter);
    }

    /**
     * An inner class rather than a static one, so onClick can call the activity's startActivity;
     * the stored context supplies the colors and the intent's source.
     */
    public class MyAdapter extends RecyclerViewAdapter<ContentMessageModel.DataBean, MyAdapter.ViewHolder> {
        Context context;

        public MyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_system_message;
        }

        @Override
        public ViewHolder getViewHolder(View v) {
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final ContentMessageModel.DataBean model = getItem(position);
            holder.messageTime.setText(model.getTime());
            // Only a null link counts as plain text; any non-null link, even an empty one, gets
            // the HTML and clickable treatment.
            if (model.getLink() == null) {
                holder.contentMessage.setText(model.getContent());
                holder.contentMessage.setEnabled(false);
                holder.contentMessage.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                holder.contentMessage.setEnabled(true);
                holder.contentMessage.setTextColor(context.getResources().getColor(R.color.system_message_bg));
                holder.contentMessage.setText(Html.fromHtml(model.getContent()));
            }
            holder.contentMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is set on every row, including plain-text ones, so a row
                    // without a link must not start the web view.
                    if (model.getLink()==null)return;
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // A fixed title string is passed with the item's link to the web view
                    // activity.
                    intent.putExtra("title", "由于直播");
                    intent.putExtra("url", model.getLink());
                    startActivity(intent);
                }
            });
        }

        class ViewHolder extends BaseHolder {
            @BindView(R.id.message_time)
            TextView messageTime;
            @BindView(R.id.content_message)
            TextView contentMessage;
            @BindView(R.id.rc_left)
            AsyncImageView rcLeft;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the three row fields from views inside itemView through the row's binder.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
