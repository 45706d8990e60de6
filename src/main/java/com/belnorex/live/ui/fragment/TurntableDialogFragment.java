/*
 * Shows a prize-wheel dialog that only iv_close can close: on view creation it loads the user's
 * gold and card balances and the wheel's prize entries from the server, and lets the user pick 1,
 * 3 or 10 draws. Tapping start disables the button and requests a draw; on success it updates the
 * balances, saves the gold under "u_money", posts a GOLD_CHANGE event, spins the LuckSpan toward
 * the last returned prize and calls luckStop from a background thread. When the wheel reports
 * speed zero, start is re-enabled and the results panel shows the drawn prizes in a three-column
 * grid. turntable_count, mResults and mResultsCount carry state from the draw request to that stop
 * callback.
 */
package com.belnorex.live.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.ListResult;
import com.belnorex.live.model.TurntableModel;
import com.belnorex.live.model.TurntableResultModel;
import com.belnorex.live.ui.adapter.TurntableAdapter;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.DensityUtils;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.StringCallback;
import com.belnorex.live.widget.LuckSpan;
import com.belnorex.live.widget.view.NestRadioGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class TurntableDialogFragment extends BaseDialogFragment {

    @BindView(R.id.view_turntable)
    LuckSpan viewTurntable;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.fl_wrap)
    FrameLayout flWrap;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.view_group)
    NestRadioGroup viewGroup;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.iv_help_s)
    ImageView ivHelpS;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.fl_result_wrap)
    FrameLayout flResultWrap;
    @BindView(R.id.iv_down)
    ImageView ivDown;

    /**
     * Number of draws the next start request asks for; the radio group sets it to 1, 3 or 10.
     */
    private int turntable_count = 1;
    TurntableAdapter mAdapter;
    /**
     * Prizes from the latest draw response, read by the roll-stop callback to fill the results
     * grid.
     */
    private List<TurntableModel> mResults;
    /**
     * Draw count of the request whose results are in mResults.
     */
    private int mResultsCount = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_turntable;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Outside touches and, through the key listener, the back key cannot close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes both the down and up events of the back key; every other
                // key gets default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) return true;
                return false;
            }
        });

        // Each radio choice sets the draw count and swaps the start image; an unlisted id leaves
        // both unchanged.
        viewGroup.setOnCheckedChangeListener(new NestRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:
                        ivStart.setImageResource(R.drawable.ic_turntable_start);
                        turntable_count = 1;
                        break;
                    case R.id.rb2:
                        ivStart.setImageResource(R.drawable.ic_turntable_start1);
                        turntable_count = 3;
                        break;
                    case R.id.rb3:
                        ivStart.setImageResource(R.drawable.ic_turntable_start2);
                        turntable_count = 10;
                        break;
                }
            }
        });

        // Starts on the single-draw option, matching turntable_count's initial value of 1.
        viewGroup.check(R.id.rb1);
        // The wheel reports a tapped prize icon's point and description, and showIconTip places a
        // tooltip above that point.
        viewTurntable.setIconClickListener(new LuckSpan.IconClickListener() {
            @Override
            public void onClick(int width, int height, String desc) {
                showIconTip(width, height, desc);
            }
        });

        // The user-info and prize-list requests run independently; neither waits for the other.
        turntableUseInfo();

        turntableInit();

        //结果列表
        mAdapter = new TurntableAdapter();
        rvList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvList.setAdapter(mAdapter);

        viewTurntable.setOnSpanRollListener(new LuckSpan.SpanRollListener() {
            @Override
            public void onSpanRollListener(double speed) {
                // Speed 0 means the wheel has stopped; runOnUiThread moves the view updates onto
                // the main thread whatever thread the listener runs on.
                if (speed == 0) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Start is re-enabled here rather than when the response arrives, so
                            // no new draw can begin until the wheel stops.
                            ivStart.setEnabled(true);
                            //翻页，以及列表内容
                            if (mResultsCount == 10) {
                                // The down arrow appears only after a 10-draw request; 1 and 3
                                // draws hide it.
                                ivDown.setVisibility(View.VISIBLE);
                            } else {
                                ivDown.setVisibility(View.GONE);
                            }
                            flResultWrap.setVisibility(View.VISIBLE);
                            mAdapter.reset(mResults);
                            // Scrolls back to the first prize so a new result set does not open at
                            // an older scroll position.
                            rvList.scrollToPosition(0);
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.iv_start, R.id.iv_help, R.id.iv_help_s, R.id.iv_result_close,
            R.id.fl_result_wrap})
    public void viewClick(View view) {
        // fl_result_wrap is bound to this method but has no case, so a tap on it does nothing
        // here.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_start:
                turntableStart();
                break;
            case R.id.iv_help:
                showHelpTip();
                break;
            case R.id.iv_help_s:
                showHelpSTip();
                break;
            case R.id.iv_result_close:
                // Closing the results hides the panel and empties the adapter; the next stop
                // callback refills it from mResults.
                flResultWrap.setVisibility(View.GONE);
                mAdapter.clear();
                break;
        }
    }

    /**
     * 用户信息
     */
    private void turntableUseInfo() {
        // An error leaves the gold and card text views as they were; a non-zero code does the
        // same.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AppUtils.getUserId());
        OkHttpUtils
                .get()
                .url(Contants.Api.TURNTABLE_USERINFO)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TurntableResultModel jsonBean = new Gson().fromJson(response, TurntableResultModel.class);
                        if (jsonBean.getCode() == 0) {
                            // Gold is divided by 100 before formatting, so a value of 12345
                            // reaches DataUtils.m2 as 123.45.
                            tvGold.setText(DataUtils.m2(Double.valueOf(jsonBean.getGold()) / 100) + "");
                            tvCard.setText(jsonBean.getCard() + "");
                        }
                    }
                });
    }

    /**
     * Loads the prize entries and hands them to the wheel through setDatas; an error or non-zero
     * code leaves the wheel's data unset.
     */
    private void turntableInit() {
        OkHttpUtils
                .get()
                .url(Contants.Api.TURNTABLE_INIT)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The TypeToken keeps the generic element type, so Gson builds
                        // TurntableModel items inside the ListResult.
                        ListResult<TurntableModel> jsonBean = new Gson().fromJson(response, new TypeToken<ListResult<TurntableModel>>() {
                        }.getType());
                        if (jsonBean.getCode() == 0) {
                            viewTurntable.setDatas(jsonBean.getData());
                        }
                    }
                });
    }

    //开始抽奖
    private void turntableStart() {
        // Disabled before the request so repeated taps cannot start overlapping draws; it is
        // re-enabled on error, on a non-zero code, or when the wheel stops.
        ivStart.setEnabled(false);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AppUtils.getUserId());
        params.put("number", "" + turntable_count);
        // Captured now because the user can change the radio choice before the response arrives,
        // and mResultsCount must match the count actually sent.
        final int count = turntable_count;
        OkHttpUtils
                .get()
                .url(Contants.Api.TURNTABLE_START)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ivStart.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TurntableResultModel jsonBean = new Gson().fromJson(response, TurntableResultModel.class);
                        mResults = jsonBean.getData();
                        if (jsonBean.getCode() == 0) {
                            mResultsCount = count;
                            // The raw gold value, not divided by 100, is saved, and GOLD_CHANGE
                            // tells other EventBus subscribers the balance changed.
                            PreferencesUtils.putLong(WhApplication.getInstansce(), "u_money", jsonBean.getGold());

                            EventBus.getDefault().post(new Event(Event.ACTION.GOLD_CHANGE));

                            tvGold.setText(DataUtils.m2(Double.valueOf(jsonBean.getGold()) / 100) + "");
                            tvCard.setText(jsonBean.getCard() + "");

                            // The wheel is aimed at the prop_id of the last prize in the list, so
                            // with 10 draws the tenth result decides where it lands.
                            viewTurntable.luckyStart(jsonBean.getData().get(jsonBean.getData().size() - 1).getProp_id());

                            //2秒之后轮盘停止
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The sleep runs on its own thread so the main thread keeps
                                    // drawing the spin; the results appear only once the wheel
                                    // then reports speed 0.
                                    SystemClock.sleep(2000);
                                    viewTurntable.luckStop();
                                }
                            }).start();
                        } else {
                            // On a non-zero code the wheel never spins, so start is re-enabled at
                            // once after showing the server message.
                            ViewUtils.toast(jsonBean.getMsg());
                            ivStart.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * The tip is measured with unspecified specs and placed so the centre of its bottom edge sits
     * on the given point; a 200 by 80 tip at (500, 300) is drawn at (400, 220). flWrap only
     * supplies the window for showAtLocation.
     */
    private void showIconTip(int x, int y, String desc) {
        View view = View.inflate(getActivity(), R.layout.tip_turntable_icon, null);
        TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
        tvTip.setText(desc);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        // A non-null background lets outside touches dismiss the popup on older Android versions.
        window.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        view.measure(0, 0);
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        window.showAtLocation(flWrap, Gravity.NO_GRAVITY, x - width / 2, y - height);
    }

    private void showHelpTip() {
        View view = View.inflate(getActivity(), R.layout.tip_turntable_help, null);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Shown directly below ivHelp with no offset.
        window.showAsDropDown(ivHelp);
    }

    private void showHelpSTip() {
        View view = View.inflate(getActivity(), R.layout.tip_turntable_help_s, null);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        view.measure(0, 0);
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        // The x offset centres the tip over ivHelpS, e.g. a 200 px tip over a 60 px icon shifts by
        // -100 + 30 = -70; the y offset raises it by its own height plus 25 dp from the usual
        // drop-down position.
        window.showAsDropDown(ivHelpS, -width / 2 + ivHelpS.getWidth() / 2, -height - DensityUtils.dip2px(WhApplication.getInstansce(), 25));
    }
}
