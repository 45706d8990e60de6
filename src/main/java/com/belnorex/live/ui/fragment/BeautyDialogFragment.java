/*
 * Shows a dialog with three sliders for the skin, whiten and exposure levels. Each slider is
 * restored from stored preferences, and every change writes the new value back and posts a
 * CHANGE_BEAUTY event on the default EventBus for other code to apply. Skin and whiten range from
 * 0 to 9 with a default of 5, and exposure ranges from 0 to max_exposure with a default of 50. The
 * bound views must exist by onActivityCreated, since it uses them directly.
 */
package com.belnorex.live.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnorex.live.R;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.WhApplication;

import org.greenrobot.eventbus.EventBus;

public class BeautyDialogFragment extends BaseDialogFragment {

    /**
     * Upper bound of the exposure slider; the stored default of 50 sits at its midpoint.
     */
    public static final int max_exposure = 100;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.sb_skin)
    SeekBar sbSkin;
    @BindView(R.id.sb_whiten)
    SeekBar sbWhiten;
    @BindView(R.id.sb_exposure)
    SeekBar sbExposure;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_beauty_dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int skin_level = PreferencesUtils.getInt(WhApplication.getInstansce(), "skin_level", 5);
        int whiten_level = PreferencesUtils.getInt(WhApplication.getInstansce(), "whiten_level", 5);
        int exposure_level = PreferencesUtils.getInt(WhApplication.getInstansce(), "exposure_level", 50);
        // Maxima are set before progress because setProgress clamps to the current max, so a
        // stored skin level above 9 ends up as 9.
        sbSkin.setMax(9);
        sbWhiten.setMax(9);
        sbExposure.setMax(max_exposure);
        // Progress is restored before the listeners are attached, so restoring saves nothing and
        // posts no event.
        sbSkin.setProgress(skin_level);
        sbWhiten.setProgress(whiten_level);
        sbExposure.setProgress(exposure_level);
        sbExposure.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so any later change, user or programmatic, is saved and
                // posted; while dragging, every intermediate value is written.
                PreferencesUtils.putInt(WhApplication.getInstansce(), "exposure_level", progress);
                EventBus.getDefault().post(new Event(Event.ACTION.CHANGE_BEAUTY, 3));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbSkin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PreferencesUtils.putInt(WhApplication.getInstansce(), "skin_level", progress);
                // Exposure posts the event with an extra argument of 3. Skin and whiten post it
                // without one.
                EventBus.getDefault().post(new Event(Event.ACTION.CHANGE_BEAUTY));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbWhiten.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same save-and-post pattern as skin, under the whiten_level key.
                PreferencesUtils.putInt(WhApplication.getInstansce(), "whiten_level", progress);
                EventBus.getDefault().post(new Event(Event.ACTION.CHANGE_BEAUTY));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick(R.id.iv_close)
    public void viewClick(View view) {
        // Only the close icon is bound to this handler, so the switch has one case, which
        // dismisses the dialog.
        switch (view.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
        }
    }
}
