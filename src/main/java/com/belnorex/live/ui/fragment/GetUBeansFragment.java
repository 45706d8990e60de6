/*
 * Shows the day's U-bean steps as a row of columns, each holding an icon, an award label and a
 * MyProgress button, and lets the user claim the current step. onViewCreated sizes the container,
 * builds the columns from dataBean, and only then registers on EventBus. After that, events and
 * claim responses repaint columns in place. They look a column up by step index in linearLayout
 * and take child 0 for the icon and child 2 for the progress button. The fields time, currentTime
 * and dataBean are shared by the build code, the event handler and the claim callback, and
 * currentTime counts steps from 1.
 */
package com.belnorex.live.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.GetUBeanModel;
import com.belnorex.live.model.GetUBeansModel;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DensityUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.widget.MyProgress;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ValidFragment")
public class GetUBeansFragment extends BaseDialogFragment {

    @BindView(R.id.ubeans_num)
    TextView ubeansNum;
    @BindView(R.id.hint_tv)
    TextView hintTv;

    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * Holds the column built last; it is reassigned on each pass of addView's loop.
     */
    LinearLayout lin;
    /**
     * This value goes to setProgressRation. The code uses -2 for waiting steps that are not
     * current, -1 for claimed steps and 0 once the current step has finished.
     */
    int time = -2;
    /**
     * Read once when the fragment is constructed. Step index i is current when currentTime - i ==
     * 1, so currentTime 3 selects index 2.
     */
    int currentTime = AppUtils.getCurrentPress();
    private boolean isHorizontal;
    /**
     * If this is null, addView builds no columns; with the no-arg constructor it stays null until
     * an UPDATA_0_TIME event arrives.
     */
    GetUBeanModel.DataBean dataBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_get_u_beans;
    }

    public GetUBeansFragment() {
    }

    public GetUBeansFragment(GetUBeanModel.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The is_horizontal argument picks the height of ll: 300dp when true, 500dp when false or
        // when the argument is missing.
        if (getArguments() != null && getArguments().containsKey("is_horizontal")) {
            isHorizontal = getArguments().getBoolean("is_horizontal");
            if (isHorizontal) {
                ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(WhApplication.getInstansce(), 300)));
            } else {
                ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(WhApplication.getInstansce(), 500)));
            }
        } else {
            ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(WhApplication.getInstansce(), 500)));
        }
        // The views are built before registering, because both event branches index existing
        // children of linearLayout.
        initViews();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(Event event) {
        switch (event.action) {
            // progress update for the current step
            case Event.ACTION.UPDATE_TIME:
                // The event data must be an Integer. It is written into the current step's
                // progress on every event, and a value of 0 also switches that step's icon to
                // complete and shows the claim hint.
                time = (int) event.data;
                Log.e("currentTime", "" + currentTime);
                if (time == 0) {
                    hintTv.setText("U豆已发芽，赶快点击上面按钮领取吧！");
                    ((ImageView) ((LinearLayout) linearLayout.getChildAt(currentTime - 1)).getChildAt(0)).setImageResource(R.drawable.ubean_complete);
                }
                ((MyProgress) ((LinearLayout) linearLayout.getChildAt(currentTime - 1)).getChildAt(2)).setProgressRation(time);

                break;

            // step data refreshed
            case Event.ACTION.UPDATA_0_TIME:
                // Takes a new DataBean and re-reads time and step from AppUtils. It repaints the
                // existing columns without adding any, so the step count must not exceed the
                // columns built by addView.
                dataBean = (GetUBeanModel.DataBean) event.data;
                time = AppUtils.getTime();
                currentTime = AppUtils.getCurrentPress();
                if (dataBean != null) {
                    for (int i = 0; i < dataBean.getSteps().size(); i++) {
                        GetUBeanModel.DataBean.StepsBean model = dataBean.getSteps().get(i);
                        // A state of 0 is painted as unclaimed, either the current step with the
                        // live time or a waiting step with -2. Any other state is painted as
                        // claimed with -1.
                        if (model.getState() == 0) {
                            if (currentTime - i == 1) {
                                ((ImageView) ((LinearLayout) linearLayout.getChildAt(i)).getChildAt(0)).setImageResource(R.drawable.ubean_waiting);
                                ((MyProgress) ((LinearLayout) linearLayout.getChildAt(i)).getChildAt(2)).setProgressRation(time);
                            } else {
                                ((ImageView) ((LinearLayout) linearLayout.getChildAt(i)).getChildAt(0)).setImageResource(R.drawable.ubean_waiting);
                                ((MyProgress) ((LinearLayout) linearLayout.getChildAt(i)).getChildAt(2)).setProgressRation(-2);
                            }
                        } else {

                            ((ImageView) ((LinearLayout) linearLayout.getChildAt(i)).getChildAt(0)).setImageResource(R.drawable.ubean_un);
                            ((MyProgress) ((LinearLayout) linearLayout.getChildAt(i)).getChildAt(2)).setProgressRation(-1);
                        }
                    }
                }
                break;

        }
    }

    private void initViews() {

        // The hint depends on whether AppUtils.getTime() is 0. The balance comes from the "u_dou"
        // preference, which defaults to 0 and is written after a successful claim.
        if (AppUtils.getTime() == 0) {
            hintTv.setText("U豆已发芽，赶快点击上面按钮领取吧！");
        } else {
            hintTv.setText("U豆发芽中。。。");

        }
        time = AppUtils.getTime();

        long udou = PreferencesUtils.getLong(WhApplication.getInstansce(), "u_dou", 0);
        ubeansNum.setText("" + udou);

        addView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds one column per step; weight 1 with width 0 gives every column an equal share of the
     * row.
     */
    private void addView() {

        if (dataBean != null) {
            for (int i = 0; i < dataBean.getSteps().size(); i++) {
                // The test looks only at the last step, so it gives the same answer on every pass.
                // When that step's state is 1 it replaces the hint set by initViews.
                if (dataBean.getSteps().get(dataBean.getSteps().size() - 1).getState() == 1) {
                    hintTv.setText("今日U豆已领完，明日再来。。。");
                }
                lin = new LinearLayout(getContext());
                lin.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                lin.setOrientation(LinearLayout.VERTICAL);
                lin.setGravity(Gravity.CENTER);

                ImageView imageView = new ImageView(getContext());
                // The icon is 30x30dp and the progress button 40x15dp, both converted to pixels
                // with dip2px.
                int ImageWidth = DensityUtils.dip2px(WhApplication.getInstansce(), 30);
                int ImageHeight = DensityUtils.dip2px(WhApplication.getInstansce(), 30);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ImageWidth, ImageHeight));

                TextView textView = new TextView(getContext());
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setTextSize(10);
                textView.setTextColor(getResources().getColor(R.color.colorLabelYellow));
                textView.setPadding(0, 10, 0, 10);
                textView.setGravity(Gravity.CENTER);
                textView.setText(dataBean.getSteps().get(i).getAwards() + "个U豆");
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine();
                MyProgress progressButton = new MyProgress(getContext());
                int width = DensityUtils.dip2px(WhApplication.getInstansce(), 40);
                int height = DensityUtils.dip2px(WhApplication.getInstansce(), 15);
                progressButton.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                progressButton.setTextSize(DensityUtils.dip2px(WhApplication.getInstansce(), 10));
                progressButton.setCornerRadius(5);
                progressButton.setTextColor(getResources().getColor(R.color.black));
                progressButton.setUnReachedAreaColor(getResources().getColor(R.color.transparent));
                progressButton.setReachedAreaColor(getResources().getColor(R.color.bg_yellow));
                progressButton.setBorderColor(getResources().getColor(R.color.bg_yellow));

                // Example: with currentTime 2 and states [1,0,0], index 0 gets ubean_un with -1.
                // Index 1 is current and gets complete with 0 if getTime() is 0, otherwise waiting
                // with time. Index 2 gets waiting with -2.
                if (dataBean.getSteps().get(i).getState() == 0) {
                    if (currentTime - i == 1) {
                        if (AppUtils.getTime() == 0) {
                            imageView.setImageResource(R.drawable.ubean_complete);
                            progressButton.setProgressRation(0);
                        } else {
                            imageView.setImageResource(R.drawable.ubean_waiting);

                            progressButton.setProgressRation(time);
                        }
                    } else {
                        imageView.setImageResource(R.drawable.ubean_waiting);
                        progressButton.setProgressRation(-2);
                    }

                } else {

                    imageView.setImageResource(R.drawable.ubean_un);
                    progressButton.setProgressRation(-1);
                }
                // The add order fixes the child indices: the icon at 0 and the progress button at
                // 2, as onEvent and itemListener expect.
                lin.addView(imageView);
                lin.addView(textView);
                lin.addView(progressButton);
                linearLayout.addView(lin);
                // Every column's button calls the same claim. The request sends
                // AppUtils.getCurrentPress(), not the index of the clicked column.
                progressButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener();

                    }
                });
            }
        }
    }

    private void itemListener() {
        // The form sends the user id, the current time in milliseconds and the step from AppUtils
        // as laststep to the GET_UBEANS endpoint.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppUtils.getUserId());
        params.put("unixtime", System.currentTimeMillis() + "");
        params.put("laststep", AppUtils.getCurrentPress() + "");
        OkHttpUtil.postSubmitForm(Contants.Api.GET_UBEANS, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String tag, String info) {
                Log.e("领取U豆返回的数据", info);
                GetUBeansModel getUBeanModel = new Gson().fromJson(info, GetUBeansModel.class);
                // A code of 0 counts as success, and islast then chooses between the hint for all
                // beans claimed today and the growing hint.
                if (getUBeanModel.getCode() == 0) {

                    if (getUBeanModel.islast()) {
                        hintTv.setText("今日U豆已领完，明日再来。。。");

                    } else {
                        hintTv.setText("U豆发芽中。。。");

                    }

                    // The claimed column is marked with the old currentTime before currentTime is
                    // replaced by the server's step below. Reversing these steps would repaint the
                    // wrong column.
                    dataBean.getSteps().get(currentTime - 1).setState(1);
                    ((ImageView) ((LinearLayout) linearLayout.getChildAt(currentTime - 1)).getChildAt(0)).setImageResource(R.drawable.ubean_un);
                    ((MyProgress) ((LinearLayout) linearLayout.getChildAt(currentTime - 1)).getChildAt(2)).setProgressRation(-1);
                    time = getUBeanModel.getData().getTime();
                    currentTime = getUBeanModel.getData().getStep();

                    dataBean.setUd(getUBeanModel.getData().getUd());
                    ubeansNum.setText(getUBeanModel.getData().getUd() + "");

                    // Stores the new time under the user id key and again under "maxtime", the
                    // step under "progress", and the balance under "u_dou", which initViews reads
                    // on the next open.
                    PreferencesUtils.putInt(WhApplication.getInstansce(), AppUtils.getUserId(), getUBeanModel.getData().getTime());
                    PreferencesUtils.putInt(WhApplication.getInstansce(), "progress", getUBeanModel.getData().getStep());
                    PreferencesUtils.putInt(WhApplication.getInstansce(), "maxtime", getUBeanModel.getData().getTime());
                    PreferencesUtils.putLong(WhApplication.getInstansce(), "u_dou", getUBeanModel.getData().getUd());

                    // Posts the whole response as UPDATE_UBEANS so other subscribers can refresh.
                    EventBus.getDefault().post(new Event(Event.ACTION.UPDATE_UBEANS, getUBeanModel));
                } else {
                    // For a non-zero code the server's message is shown and no local state
                    // changes.
                    Toast.makeText(WhApplication.getInstansce(), getUBeanModel.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(String error_msg, String info) {
                // A failed request changes nothing and only shows a toast asking the user to check
                // the network.
                Toast.makeText(WhApplication.getInstansce(), "领取U豆失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
