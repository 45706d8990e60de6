/*
 * Builds a popup whose content depends on index. For 0 it inflates a layout with two buttons that
 * each just dismiss the popup and fixes the height; for 1 it inflates a layout holding three text
 * views. Both cases share a transparent background, focus, dismissal on outside touch and the
 * share_pop_anim animation.
 */
package com.belnorex.live.widget.other;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnorex.live.R;

public class WxPop extends PopupWindow {
    public WxPop(Context context, int index) {
        super(context);
        init(context, index);
    }

    public void init(final Context mContext, int index) {
        View view = null;
        if (index == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_wx_pop, null);
            Button ok = (Button) view.findViewById(R.id.open);
            Button cancel = (Button) view.findViewById(R.id.cancel);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // setHeight takes pixels, so the popup is 600 px tall whatever the screen density.
            setHeight(600);
        }
        if (index == 1) {
            Log.i("--Wx", "sdlkfj");
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_head_pop, null);
            TextView takePicture = (TextView) view.findViewById(R.id.take_picture);
            TextView pictureSelect = (TextView) view.findViewById(R.id.picture_select);
            TextView exitPop = (TextView) view.findViewById(R.id.exit_pop);
        }
        setContentView(view);

        // Alpha 0 makes the background fully transparent, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        setFocusable(true);
        // Combined with focusable, a touch outside the window dismisses it.
        setOutsideTouchable(true);
        setAnimationStyle(R.style.share_pop_anim);
    }
}
