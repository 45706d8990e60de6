/*
 * Shows one banner image and opens its link when tapped. createView builds and keeps the
 * ImageView, and updateUI fills that same view, so updateUI works only after createView. The
 * picture path goes through AppUtils.getImageUrl and Picasso. A tap starts WebViewActivity with
 * the URL only when the URL is non-empty.
 */
package com.belnorex.live.widget.convenientbanner.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belnorex.live.model.BannerModel;
import com.belnorex.live.ui.activity.WebViewActivity;
import com.belnorex.live.utils.AppUtils;
import com.squareup.picasso.Picasso;

/**
 * 轮播的一页：显示活动图片，点击用 WebViewActivity 打开活动地址。
 */
public class ImageViewHolder {

    private ImageView imageView;

    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public void updateUI(final Context context, int position, final BannerModel data) {
        // An empty picture path skips loading, which leaves the new view blank.
        if (!TextUtils.isEmpty(data.getPic())) {
            Picasso.with(context).load(AppUtils.getImageUrl(data.getPic())).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read at tap time from the same data object, and an empty one makes
                // the tap do nothing.
                if (!TextUtils.isEmpty(data.getUrl())) {
                    context.startActivity(new Intent(context, WebViewActivity.class)
                            .putExtra(WebViewActivity.EXTRA_URL, data.getUrl()));
                }
            }
        });
    }
}
