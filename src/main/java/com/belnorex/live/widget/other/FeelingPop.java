/*
 * Shows a popup with five relationship-status rows that act as a single-choice picker. A row click
 * first returns every row to the plain look through beiJing, then highlights the tapped row.
 * qingGanZhuangTai then shows a toast with the matching label and closes the popup. A touch
 * released below the top of the option block also closes it.
 */
package com.belnorex.live.widget.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnorex.live.R;

public class FeelingPop extends PopupWindow implements View.OnClickListener {
    /**
     * One row layout and one label per status, matched by position: secret, single, in love,
     * married, same-sex.
     */
    RelativeLayout ownSecretRL, ownSingleRL, ownLoveRL, ownAlreadGodRL, ownSameSexRL;
    TextView ownSecretText, ownSingleText, ownLoveText, ownAlreadGodText, ownSameSexText;
    private final LayoutInflater inflater;
    private final View gerenziliao_qingang;
    private String zhuangtai;

    /**
     * layout_feel_pop is inflated before initViews looks the rows up in it, and initViews runs
     * before initData so the click listeners go onto views that are already bound. The window
     * spans the screen width, wraps its height, takes focus and has an opaque white background.
     */
    public FeelingPop(Activity context) {
        super(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        gerenziliao_qingang = inflater.inflate(R.layout.layout_feel_pop, null);
        initViews();
        initData();
        setContentView(gerenziliao_qingang);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        setBackgroundDrawable(dw);
        // Dismisses the popup when a touch is released below the top edge of the
        // gerenziliao_qingang_ view, using content-view coordinates. Returning false leaves normal
        // touch handling in place.
        gerenziliao_qingang.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View jiaodian_ = gerenziliao_qingang.findViewById(R.id.gerenziliao_qingang_);
                int top = jiaodian_.getTop();
                float y = event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > top) {
                        dismiss();
                    }
                }
                return false;
            }
        });
    }

    private void initViews() {
        ownSecretRL = (RelativeLayout) gerenziliao_qingang.findViewById(R.id.gerenziliao_qingang_baomi);
        ownSingleRL = (RelativeLayout) gerenziliao_qingang.findViewById(R.id.gerenziliao_qingang_dangshen);
        ownLoveRL = (RelativeLayout) gerenziliao_qingang.findViewById(R.id.gerenziliao_qingang_lianai);
        ownAlreadGodRL = (RelativeLayout) gerenziliao_qingang.findViewById(R.id.gerenziliao_qingang_yihun);
        ownSameSexRL = (RelativeLayout) gerenziliao_qingang.findViewById(R.id.gerenziliao_qingang_tongxing);
        ownSecretText = (TextView) gerenziliao_qingang.findViewById(R.id.gerenziliao_qingang_baomi_tv);
        ownSingleText = (TextView) gerenziliao_qingang.findViewById(R.id.gerenziliao_qingang_dangshen_tv);
        ownLoveText = (TextView) gerenziliao_qingang.findViewById(R.id.gerenziliao_qingang_lianai_tv);
        ownAlreadGodText = (TextView) gerenziliao_qingang.findViewById(R.id.gerenziliao_qingang_yihun_tv);
        ownSameSexText = (TextView) gerenziliao_qingang.findViewById(R.id.gerenziliao_qingang_tongxing_tv);
    }

    /**
     * All five rows share this popup as their listener, so onClick tells them apart by view id.
     */
    private void initData() {
        ownSecretRL.setOnClickListener(this);
        ownSingleRL.setOnClickListener(this);
        ownLoveRL.setOnClickListener(this);
        ownAlreadGodRL.setOnClickListener(this);
        ownSameSexRL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clearing every row first leaves only the tapped row highlighted, even though the popup
        // closes right after.
        beiJing();
        switch (v.getId()) {
            case R.id.gerenziliao_qingang_baomi:
                ownSecretRL.setBackgroundResource(R.drawable.global_tittle_bg);
                ownSecretText.setTextColor(Color.WHITE);
                qingGanZhuangTai(0);
                break;
            case R.id.gerenziliao_qingang_dangshen:
                ownSingleRL.setBackgroundResource(R.drawable.global_tittle_bg);
                ownSingleText.setTextColor(Color.WHITE);
                qingGanZhuangTai(1);
                break;
            case R.id.gerenziliao_qingang_lianai:
                ownLoveRL.setBackgroundResource(R.drawable.global_tittle_bg);
                ownLoveText.setTextColor(Color.WHITE);
                qingGanZhuangTai(2);
                break;
            case R.id.gerenziliao_qingang_yihun:
                ownAlreadGodRL.setBackgroundResource(R.drawable.global_tittle_bg);
                ownAlreadGodText.setTextColor(Color.WHITE);
                qingGanZhuangTai(3);
                break;
            case R.id.gerenziliao_qingang_tongxing:
                ownSameSexRL.setBackgroundResource(R.drawable.global_tittle_bg);
                ownSameSexText.setTextColor(Color.WHITE);
                qingGanZhuangTai(4);
                break;
            // Only other ids land here: the rows stay reset and the popup stays open.
            default:
                break;
        }
    }

    /**
     * Maps index 0 to 4 to the labels 保密 (keep private), 单身 (single), 恋爱 (in love), 已婚 (married)
     * and 同性 (same-sex). Any other index shows no toast, but the popup is dismissed in every case.
     */
    private void qingGanZhuangTai(int i) {
        switch (i) {
            case 0:
                Toast.makeText(this.getContentView().getContext(), "保密", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(this.getContentView().getContext(), "单身", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this.getContentView().getContext(), "恋爱", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this.getContentView().getContext(), "已婚", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(this.getContentView().getContext(), "同性", Toast.LENGTH_SHORT).show();
                break;
        }
        dismiss();
    }

    /**
     * Restores the unselected look on all five rows, the 0XFFC1B7B7 background colour and black
     * text, replacing any drawable set by an earlier highlight.
     */
    private void beiJing() {
        ownSecretRL.setBackgroundColor(0XFFC1B7B7);
        ownSingleRL.setBackgroundColor(0XFFC1B7B7);
        ownLoveRL.setBackgroundColor(0XFFC1B7B7);
        ownAlreadGodRL.setBackgroundColor(0XFFC1B7B7);
        ownSameSexRL.setBackgroundColor(0XFFC1B7B7);
        ownSecretText.setTextColor(Color.BLACK);
        ownSingleText.setTextColor(Color.BLACK);
        ownLoveText.setTextColor(Color.BLACK);
        ownAlreadGodText.setTextColor(Color.BLACK);
        ownSameSexText.setTextColor(Color.BLACK);
    }
}
