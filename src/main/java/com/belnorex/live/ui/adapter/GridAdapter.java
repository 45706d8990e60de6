/*
 * Backs a grid of picked image file paths that ends with one extra "add" cell. getView loads each
 * path with a delete button that removes that entry and refreshes the grid. The add cell comes
 * after the last image and is hidden once nine images are present.
 */
package com.belnorex.live.ui.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;
import com.belnorex.live.utils.FrescoUtil;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends BaseAdapter {
    /**
     * The list is owned by the adapter; notifyData copies into it rather than keeping the caller's
     * list.
     */
    public List<String> imgPathList;
    private LayoutInflater inflater;

    public GridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        imgPathList = new ArrayList<>();
    }

    public void notifyData(List<String> imgPathList) {
        this.imgPathList.clear();
        this.imgPathList.addAll(imgPathList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // The extra one is the trailing add cell.
        return imgPathList.size() + 1;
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
    @TargetApi(16)
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder is
        // taken from the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_publish_friend, parent, false);
            holder = new ViewHolder();
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.item_grida_image);
            holder.deleteImg = (ImageView) convertView.findViewById(R.id.iv_delete_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Background and visibility are reset first because a recycled view may last have been the
        // add cell or a hidden cell.
        holder.image.setBackgroundResource(R.drawable.ic_empty);
        holder.image.setVisibility(View.VISIBLE);
        if (position == imgPathList.size()) {
            holder.image.setImageBitmap(null);
            holder.deleteImg.setVisibility(View.GONE);
            holder.image.setBackgroundResource(R.drawable.add_image_icon);
            // With nine paths the count is 10 and position 9 is the add cell, which is hidden, so
            // no more images can be added.
            if (position >= 9) {
                holder.image.setVisibility(View.GONE);
            }
        } else if (position < imgPathList.size()) {
            holder.deleteImg.setVisibility(View.VISIBLE);

            FrescoUtil.loadImageFile(imgPathList.get(position), holder.image);
        }

        //删除按钮
        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgPathList.remove(imgPathList.get(position));
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public SimpleDraweeView image;
        public ImageView deleteImg;
    }
}
