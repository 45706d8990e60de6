/*
 * Shows a feed of posts as rows with the author's avatar and name, post time, decoded text, like
 * and comment counts, and a grid of photos. Each row also wires four actions: delete (own posts
 * only, after a confirm dialog), a like toggle, opening the comment screen, and opening the photo
 * viewer. removeFriendInfo and dianZFrind send form POSTs. On success each posts an Event with
 * ACTION.DIANZ_ACTION and the item through EventBus, so whoever subscribes handles the change. The
 * constructor's Context is used for the confirm dialog and for starting the photo viewer.
 */
package com.belnorex.live.ui.adapter;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.json.JsonStringCallback;
import com.belnorex.live.json.JsonUtils;
import com.belnorex.live.model.TwListModel;
import com.belnorex.live.ui.activity.friendgrop.CommentActivity;
import com.belnorex.live.ui.activity.friendgrop.FriendImgActivity;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.FrescoUtil;
import com.belnorex.live.utils.UIUtils;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.widget.CircleImageView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class FriendDynAdapter extends RecyclerViewAdapter<TwListModel.DataBean, FriendDynAdapter.ViewHolder> {
    private static final String TAG = "FriendDynAdapter";
    /**
     * This context starts FriendImgActivity without FLAG_ACTIVITY_NEW_TASK, so it should be an
     * Activity context.
     */
    private Context context;

    @Override
    public int getLayoutResId() {
        return R.layout.userinfo_list_item;
    }

    public FriendDynAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is used without a null check, so every position must hold an item.
        final TwListModel.DataBean item = getItem(position);
        holder.userName.setText(item.getNick());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // create_time is a string of epoch seconds; multiplying by 1000 gives milliseconds, so
        // "1500000000" becomes 1500000000000. The date is then formatted in the device's default
        // time zone. A non-numeric value throws NumberFormatException.
        String date = sdf.format(new Date(Long.valueOf(item.getCreate_time()) * 1000L));
        holder.userTime.setText(date);

        List<TwListModel.DataBean.LikeUseridsBean> likeUserids = item.getLikeUserids();
        boolean dzbool = false;
        AppUtils.getUserId();
        // The post counts as liked once any liker's userid equals the current user id. The loop
        // stops at the first match, and a null list means not liked.
        if (likeUserids != null) {
            for (int i = 0; i < likeUserids.size(); i++) {
                if (likeUserids.get(i).getUserid().equals(AppUtils.getUserId())) {
                    dzbool = true;
                    break;
                }
            }
        }
        if (dzbool) {
            holder.zan.setBackground(UIUtils.getDrawable(R.drawable.selector_dizan));
        } else {
            holder.zan.setBackground(UIUtils.getDrawable(R.drawable.selector_un_dizan));
        }
        try {
            // The content is stored URL-encoded. URLDecoder turns "+" into a space and "%21" into
            // "!", so "a+b%21" shows as "a b!".
            String mytext2 = URLDecoder.decode(item.getContent(), "utf-8");
            holder.tv.setText(mytext2);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        holder.zanNum.setText(item.getLikesCount());//点赞数
        holder.commentsNum.setText(item.getCommentCount());//评论数

        // Only the author's own posts show the delete button. The click listener below is attached
        // either way.
        if (AppUtils.getUserId().equals(item.getUserid())) {
            holder.deleteItem.setVisibility(View.VISIBLE);
        } else {
            holder.deleteItem.setVisibility(View.GONE);
        }
        holder.deleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the positive button sends the delete request; the negative button just
                // closes the dialog.
                ViewUtils.makeConfirm(context, "确定删除这条动态", "确定", "取消", new ViewUtils.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog d) {
                        removeFriendInfo(item);
                    }

                    @Override
                    public void onNegative(Dialog d) {

                    }
                }).show();

            }
        });
        // The liked state is fixed at bind time. A tap sends "delete" if the post was liked and
        // "add" otherwise, and both the icon and this flag change only when the row is bound
        // again.
        final boolean finalDzbool = dzbool;
        holder.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalDzbool) {
                    dianZFrind(item, "delete");
                } else {
                    dianZFrind(item, "add");
                }
            }
        });

        holder.linerComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_NEW_TASK allows the start from this non-Activity context. The
                // post's twit id is passed under "TWID".
                Intent intent = new Intent(UIUtils.getContext(), CommentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("TWID", item.getTwit_id());
                UIUtils.getContext().startActivity(intent);
            }
        });

        Picasso.with(holder.icon.getContext()).load(AppUtils.getImageUrl(item.getIconUrl())).resize(
                150, 150).into(holder.icon);

        // Each bind builds a fresh grid adapter. A tap passes the tapped index and the whole photo
        // list, cast to Serializable, to the viewer. With no photos, both the adapter and the
        // listener are cleared so a reused row drops the previous post's grid.
        if (item.getPhotos() != null) {
            ImageGridAdaptr imageGridAdaptr = new ImageGridAdaptr(item.getPhotos());
            holder.gridView.setAdapter(imageGridAdaptr);
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent imgIntent = new Intent(context, FriendImgActivity.class);
                    imgIntent.putExtra("position", position);
                    imgIntent.putExtra("photoList", (Serializable) item.getPhotos());
                    context.startActivity(imgIntent);
                }
            });
        } else {
            holder.gridView.setAdapter(null);
            holder.gridView.setOnItemClickListener(null);
        }
    }

    /**
     * Sends the post owner's userid, type "delete" and the twit id. Only a "status" of "true"
     * counts as success; it logs the response and posts the DIANZ_ACTION event with the item.
     * Errors go only to the base callback.
     */
    public void removeFriendInfo(final TwListModel.DataBean listBean) {
        String type = "delete";
        String useId = listBean.getUserid();
        String usetwid = listBean.getTwit_id();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", useId);
        params.put("type", type);
        params.put("twitid", usetwid);

        OkHttpUtils.post().url(Contants.Api.API_TW_DELETE).params(params).build().execute(new JsonStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (JsonUtils.getString(response, "status").equals("true")) {
                    Log.i(TAG, response);
                    EventBus.getDefault().post(new Event(Event.ACTION.DIANZ_ACTION, listBean));
                }
            }
        });

    }

    /**
     * type is "add" or "delete", as chosen by the like button. Code "0" posts the same Event 9;
     * any other code toasts the server's "msg".
     */
    public void dianZFrind(final TwListModel.DataBean listBean, String type) {
        // Unlike removeFriendInfo, the userid sent here is the current user's, not the post
        // owner's.
        String useId = AppUtils.getUserId();
        String usetwid = listBean.getTwit_id();

        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", useId);
        params.put("type", type);
        params.put("twitid", usetwid);
        OkHttpUtils.post().url(Contants.Api.API_TW_LIKE).params(params).build().execute(new JsonStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (JsonUtils.getString(response, "code").equals("0")) {
                    EventBus.getDefault().post(new Event(Event.ACTION.DIANZ_ACTION, listBean));
                } else {
                    ViewUtils.toast(JsonUtils.getString(response, "msg"));
                }
            }
        });

    }


    /**
     * Grid adapter over one post's photo list. getItem always returns null and getItemId always 0,
     * so cells are reached only by position. The view field is shared by every call and holds only
     * the last cell's image view.
     */
    class ImageGridAdaptr extends BaseAdapter {
        private List<TwListModel.DataBean.PhotosBean> mData = new ArrayList<>();
        SimpleDraweeView view;

        /**
         * The list is passed raw, so its elements are cast to PhotosBean only when getView reads
         * them. The initial empty ArrayList is replaced here.
         */
        public ImageGridAdaptr(List data) {
            mData = data;
        }


        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TwListModel.DataBean.PhotosBean photosBean = mData.get(position);
            if (convertView == null) {
                // New cells are inflated from the application's base context with no parent.
                convertView = LinearLayout.inflate(WhApplication.getInstansce().getBaseContext(), R.layout.item_image_dnc, null);
            }
            // look up the image view of the cell being bound, also for recycled cells
            view = (SimpleDraweeView) convertView.findViewById(R.id.icon1);
            // FrescoUtil loads the photo's image_url into this cell's view.
            FrescoUtil.imageViewBind(photosBean.getImage_url(), view);
            return convertView;
        }
    }

    /**
     * The fields are package-private so the generated binder can assign and clear them.
     */
    class ViewHolder extends BaseHolder {

        @BindView(R.id.icon)
        CircleImageView icon;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_time)
        TextView userTime;
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.delete_item)
        ImageView deleteItem;
        @BindView(R.id.zan)
        ImageView zan;
        @BindView(R.id.zan_num)
        TextView zanNum;
        @BindView(R.id.comments_num)
        TextView commentsNum;
        @BindView(R.id.gv_ns_view)
        GridView gridView;
        @BindView(R.id.ly_comment)
        LinearLayout linerComment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
