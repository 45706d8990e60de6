/*
 * Supplies barrage item views. Each entity gets a freshly inflated layout_jc view, and refreshView
 * then fills that view only when the entity is a JCModel. It loads the face image into the
 * circular avatar and builds a multi-coloured prize message.
 */
package com.belnorex.live.widget.barragelibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belnorex.live.R;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.widget.CircleImageView;
import com.belnorex.live.widget.SpannableStringBuilderAllVer;

public class JCAdapter extends BarrageAdapter {
    private Context mContext;

    public JCAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View getViewByEntity(Object entity) {

        // A new view is inflated with no parent for every call, and the entity is ignored here;
        // content is set later in refreshView.
        return View.inflate(mContext, R.layout.layout_jc, null);
    }

    @Override
    public void refreshView(Object entity, View view) {
        // Entities of any other type leave the view untouched.
        if (entity instanceof JCModel) {
            JCModel model = (JCModel) entity;
            CircleImageView ivFace = (CircleImageView) view.findViewById(R.id.iv_face);
            TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);

            // The face path becomes a full URL, scaled and centre-cropped to 150 by 150 before
            // loading.
            Picasso.with(mContext).load(AppUtils.getImageUrl(model.getFace())).centerCrop().resize(150, 150).into(ivFace);

            SpannableStringBuilderAllVer mSpannableStringBuilderAllVer = new
                    SpannableStringBuilderAllVer();

            // Each segment gets its own colour: white fixed text, a cyan-green nickname and a
            // yellow gold amount, with a line break inside.
            mSpannableStringBuilderAllVer.append("恭喜", new ForegroundColorSpan(Color.parseColor("#ffffff")));
            mSpannableStringBuilderAllVer.append(model.getNickname(), new ForegroundColorSpan(Color.parseColor("#49f7d8")));
            mSpannableStringBuilderAllVer.append("获得奖池\n彩金", new ForegroundColorSpan(Color.parseColor("#ffffff")));
            mSpannableStringBuilderAllVer.append(model.getGold() + "金币！", new ForegroundColorSpan(Color.parseColor("#ffd93a")));

            tvMsg.setText(mSpannableStringBuilderAllVer);
        }
    }
}
