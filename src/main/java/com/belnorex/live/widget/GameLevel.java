/*
 * Text view for a game level: its text is read as a number, and the band of ten that number falls
 * in picks one of nine background images as well as the left padding.
 */
package com.belnorex.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.belnorex.live.R;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.DensityUtils;
import com.belnorex.live.utils.WhApplication;

public class GameLevel extends AppCompatTextView {

    public GameLevel(Context context) {
        this(context, null);
    }

    public GameLevel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain to this one, so init runs once whichever constructor is used.
     */
    public GameLevel(Context context, AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(Color.WHITE);
        // White 9dp text, vertically centred.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // A null text is read as an empty string; whatever number DataUtils returns picks the
        // band.
        int level = DataUtils.str2Integer(text == null ? "" : text.toString());
        // Bands run 1-10, 11-20 and so on up to 71-80; values above 80 use the ninth image, and
        // values of 10 or less, zero and negatives included, use the first. Example: "25" is above
        // 10 and 20 but not above 30, so it gets ic_game_level3.
        if (level <= 10) {
            setBackgroundResource(R.drawable.ic_game_level1);
        } else if (level <= 20) {
            setBackgroundResource(R.drawable.ic_game_level2);
        } else if (level <= 30) {
            setBackgroundResource(R.drawable.ic_game_level3);
        } else if (level <= 40) {
            setBackgroundResource(R.drawable.ic_game_level4);
        } else if (level <= 50) {
            setBackgroundResource(R.drawable.ic_game_level5);
        } else if (level <= 60) {
            setBackgroundResource(R.drawable.ic_game_level6);
        } else if (level <= 70) {
            setBackgroundResource(R.drawable.ic_game_level7);
        } else if (level <= 80) {
            setBackgroundResource(R.drawable.ic_game_level8);
        } else {
            setBackgroundResource(R.drawable.ic_game_level9);
        }
        // Levels below 10 get 18dp left padding and all others 15dp, so level 10 has the first
        // background but 15dp padding.
        if (level < 10) {
            setPadding(DensityUtils.dip2px(WhApplication.getInstansce(), 18), 0, 0, 0);
        } else {
            setPadding(DensityUtils.dip2px(WhApplication.getInstansce(), 15), 0, 0, 0);
        }
    }
}
