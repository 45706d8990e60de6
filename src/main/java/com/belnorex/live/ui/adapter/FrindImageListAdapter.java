/*
 * Shows a list of ImageListModel entries, one Fresco image per row. Each row's holder is filled by
 * ButterKnife, and binding hands the entry's image_url to FrescoUtil.
 */
package com.belnorex.live.ui.adapter;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;
import com.belnorex.live.model.ImageListModel;
import com.belnorex.live.utils.FrescoUtil;

public class FrindImageListAdapter extends RecyclerViewAdapter<ImageListModel.DataBean, FrindImageListAdapter.ImageHodel> {
    @Override
    public int getLayoutResId() {
        return R.layout.item_friends_img;
    }

    @Override
    public ImageHodel getViewHolder(View view) {

        return new ImageHodel(view);
    }

    @Override
    public void onBindViewHolder(ImageHodel holder, int position) {
        // The item is used without a null check, so every position must hold an entry.
        ImageListModel.DataBean imgModel = getItem(position);
        FrescoUtil.imageViewBind(imgModel.getImage_url(), holder.itemGridaImage);
    }

    class ImageHodel extends BaseHolder {
        @BindView(R.id.item_grida_image)
        SimpleDraweeView itemGridaImage;

        public ImageHodel(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
