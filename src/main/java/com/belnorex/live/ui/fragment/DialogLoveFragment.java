/*
 * Shows a dialog with a host's fan-club status, built from the "roomid" and "userid" arguments,
 * and lets the viewer join it, renew it or open its member list. onViewCreated calls request once;
 * its response fills the bound views and stores the parsed LoveInfoModel in jsonBean. A non-empty
 * medal list selects the opened layout, with medal icons; otherwise the not-yet-joined layout is
 * shown. viewClick handles the three bound clicks. Joining and renewing both go through a confirm
 * dialog to openLove, which updates the stored balance, posts EventBus events and dismisses on
 * success, or offers a recharge screen when the balance is short.
 */
package com.belnorex.live.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.util.TypedValue;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.LoveInfoModel;
import com.belnorex.live.model.OpenResult;
import com.belnorex.live.ui.activity.LoveActivity;
import com.belnorex.live.ui.activity.VoucherCenterActivity;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.DensityUtils;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.StringCallback;
import com.belnorex.live.widget.CircleImageView;
import com.belnorex.live.widget.TextProgressBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class DialogLoveFragment extends BaseDialogFragment {


    /**
     * These fields are package-private so DialogLoveFragment$$ViewBinder can assign them. Its
     * unbinder sets each one back to null.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_love_list)
    TextView tvLoveList;
    @BindView(R.id.iv_face)
    CircleImageView ivFace;
    @BindView(R.id.tv_rank_label)
    TextView tvRankLabel;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_diff_rank)
    TextView tvDiffRank;
    @BindView(R.id.tv_fans_num_label)
    TextView tvFansNumLabel;
    @BindView(R.id.tv_love_fans_num)
    TextView tvLoveFansNum;
    @BindView(R.id.tv_contribution_num_label)
    TextView tvContributionNumLabel;
    @BindView(R.id.tv_contribution_num)
    TextView tvContributionNum;
    @BindView(R.id.tv_rank_num_label)
    TextView tvRankNumLabel;
    @BindView(R.id.tv_rank_num)
    TextView tvRankNum;
    @BindView(R.id.tv_open_love)
    TextView tvOpenLove;
    @BindView(R.id.progress)
    TextProgressBar progress;
    @BindView(R.id.ll_wrap)
    LinearLayout llWrap;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.ll_un_open)
    LinearLayout llUnOpen;
    @BindView(R.id.ll_own_icon)
    LinearLayout llOwnIcon;
    @BindView(R.id.tv_expire)
    TextView tvExpire;
    @BindView(R.id.ll_all_icon)
    LinearLayout llAllIcon;
    @BindView(R.id.ll_opened)
    LinearLayout llOpened;
    /**
     * Taken from the arguments. openLove also sends it as userid_b.
     */
    private String roomid;
    /**
     * Taken from the arguments and sent only by request. openLove uses AppUtils.getUserId()
     * instead.
     */
    private String userid;
    /**
     * The last successful LoveInfoModel; null until request's first response arrives, which the
     * tv_love_list click checks.
     */
    LoveInfoModel jsonBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_love_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null here or this throws; a missing key leaves the field
        // null, and that null is then put into the request params.
        roomid = getArguments().getString("roomid");
        userid = getArguments().getString("userid");
        // setPaintFlags replaces all current flags, so anti-aliasing is set again alongside the
        // underline.
        tvLoveList.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Runs once per view creation; nothing else refreshes the data after a join or renewal.
        request();
    }

    private void request() {
        Map<String, String> params = new HashMap<>();
        params.put("roomid", roomid);
        params.put("userid", userid);
        OkHttpUtils.get()
                .url(Contants.Api.LOVE_INFO)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the spinner is hidden; llWrap is not made visible,
                        // unlike in onResponse.
                        loading.setVisibility(View.GONE);
                        ViewUtils.toast("网络错误，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Skips all view updates once the fragment is no longer attached, since
                        // the callback can arrive after the dialog has closed.
                        if (getContext() == null) {
                            return;
                        }
                        loading.setVisibility(View.GONE);
                        llWrap.setVisibility(View.VISIBLE);
                        // Stored in the field rather than a local so viewClick can later read the
                        // nickname for LoveActivity.
                        jsonBean = new Gson().fromJson(response, LoveInfoModel.class);
                        // Code 0 means success; any other code only toasts the server's message
                        // and leaves the content blank.
                        if (jsonBean.getCode() == 0) {
                            // A null or empty medal list selects the not-joined branch; one or
                            // more medals selects the joined branch with the icon rows.
                            if (jsonBean.getMedal() != null && jsonBean.getMedal().size() > 0) {
                                llUnOpen.setVisibility(View.GONE);
                                llOpened.setVisibility(View.VISIBLE);
                                tvTitle.setText(jsonBean.getNick_name() + "的真爱粉丝团");
                                // Appending "" turns the number into a String, so setText takes a
                                // CharSequence rather than treating an int as a resource id.
                                tvRankNum.setText(jsonBean.getThis_gift_sum() + "");
                                // In the joined layout the tvRankNum slot shows this_gift_sum
                                // under a matching label; the other branch fills the same slot
                                // with getRank().
                                tvRankNumLabel.setText("我的贡献值");
                                tvDiffRank.setText(jsonBean.getDistanceLast() + "");
                                tvLoveFansNum.setText(jsonBean.getFans_num() + "");
                                tvContributionNum.setText(jsonBean.getGift_sum() + "");
                                tvRank.setText(jsonBean.getRank() + "");
                                // With getDays_remaining() of 12 the text is the fixed prefix,
                                // then "12", then the suffix.
                                tvExpire.setText("剩余：" + jsonBean.getDays_remaining()+"天");
                                // The image URL is built by AppUtils.getImageUrl and scaled to 150
                                // by 150 pixels before it is shown in the circular view.
                                Picasso.with(getContext())
                                        .load(AppUtils.getImageUrl(jsonBean.getImg_url()))
                                        .resize(150, 150)
                                        .into(ivFace);
                                // The second argument is gift sum plus distanceLast: a gift sum of
                                // 300 and a distance of 200 pass 300 and 500.
                                progress.setProgress(jsonBean.getGift_sum(), jsonBean.getGift_sum() + jsonBean.getDistanceLast());
                                // Both helpers append to their containers without clearing them
                                // first.
                                addOwnIcon(llOwnIcon, jsonBean.getMedal());
                                addAlIcon(llAllIcon, jsonBean.getMedal());
                            } else {
                                llOpened.setVisibility(View.GONE);
                                llUnOpen.setVisibility(View.VISIBLE);
                                tvTitle.setText(jsonBean.getNick_name() + "的真爱粉丝团");
                                tvRankNum.setText(jsonBean.getRank() + "");
                                tvRankNumLabel.setText("本月排名");
                                tvDiffRank.setText(jsonBean.getDistanceLast() + "");
                                tvLoveFansNum.setText(jsonBean.getFans_num() + "");
                                tvContributionNum.setText(jsonBean.getGift_sum() + "");
                                tvRank.setText(jsonBean.getRank() + "");
                                Picasso.with(getContext())
                                        .load(AppUtils.getImageUrl(jsonBean.getImg_url()))
                                        .resize(150, 150)
                                        .into(ivFace);
                                progress.setProgress(jsonBean.getGift_sum(), jsonBean.getGift_sum() + jsonBean.getDistanceLast());
                            }
                        } else {
                            ViewUtils.toast(jsonBean.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.tv_open_love, R.id.tv_love_list, R.id.tv_renew})
    public void viewClick(View view) {
        // All three clicks come through here; the clicked view's id picks the action.
        switch (view.getId()) {
            case R.id.tv_open_love:
                // Only onNegative starts the join; onPositive closes the dialog without a request.
                ViewUtils.makeConfirm(getActivity(), "确定扣除1U币开通？", "放弃", "立即开通", new ViewUtils.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog d) {

                    }

                    @Override
                    public void onNegative(Dialog d) {
                        openLove(false, "您已开通成功！");
                    }
                }).show();

                break;
            case R.id.tv_love_list:
                // Before the first successful response jsonBean is null and the click does
                // nothing; afterwards it passes roomid and the nickname to LoveActivity.
                if (jsonBean != null)
                    startActivity(new Intent(getActivity(), LoveActivity.class)
                            .putExtra("roomid", roomid)
                            .putExtra("nick", jsonBean.getNick_name())
                    );
                break;
            case R.id.tv_renew:
                // Same flow as joining, but openLove is called with is_renew true so no room
                // message is posted.
                ViewUtils.makeConfirm(getActivity(), "确定扣除1U币续约？", "放弃", "立即续约", new ViewUtils.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog d) {

                    }

                    @Override
                    public void onNegative(Dialog d) {
                        openLove(true, "您已续约成功！");
                    }
                }).show();
                break;
        }
    }

    /**
     * Sends a one-month GET to OPEN_LOVE for the current user, with roomid as both userid_b and
     * roomid. is_renew decides whether a room message is posted, and tip is the success text.
     */
    private void openLove(final boolean is_renew, final String tip) {
        // The same TextProgressBar that request fills with gift progress is shown here while the
        // call is pending.
        progress.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("month", "1");
        params.put("userid", AppUtils.getUserId());
        params.put("userid_b", roomid);
        params.put("roomid", roomid);
        OkHttpUtils.get()
                .url(Contants.Api.OPEN_LOVE)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progress.setVisibility(View.GONE);
                        // This local shadows the jsonBean field, so the stored LoveInfoModel is
                        // left unchanged.
                        OpenResult jsonBean = new Gson().fromJson(response, OpenResult.class);
                        if (jsonBean.getCode() == 0) {
                            // Saves the new gold balance under "u_money" before posting
                            // GOLD_CHANGE, so listeners reading preferences see the updated value.
                            PreferencesUtils.putLong(WhApplication.getInstansce(), "u_money", jsonBean.getGold());
                            EventBus.getDefault().post(new Event(Event.ACTION.GOLD_CHANGE));
                            // The alert is built from getActivity() before dismiss(), so it stays
                            // on screen after this dialog closes.
                            ViewUtils.makeAlert(getActivity(), "提示", tip, "我知道了", null).show();
                            if (!is_renew) {
                                // Only a new join posts ROOM_SEND_MSG with 1; renewals skip it.
                                EventBus.getDefault().post(new Event(Event.ACTION.ROOM_SEND_MSG, 1));
                            }
                            dismiss();
                        } else if (jsonBean.getCode() == 1) {
                            ViewUtils.makeConfirm(getActivity(), "U币余额不足~", "放弃", "去充值", new ViewUtils.ButtonCallback() {
                                @Override
                                public void onPositive(Dialog d) {

                                }

                                @Override
                                public void onNegative(Dialog d) {
                                    startActivity(new Intent(getActivity(), VoucherCenterActivity.class));
                                }
                            }).show();
                        } else {
                            ViewUtils.toast(jsonBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Adds one ImageView per medal string whose DataUtils.str2Integer value is 1 to 4; any other
     * value adds nothing. For example, ["1","3","9"] adds the level 1 and level 3 icons in that
     * order.
     */
    private void addOwnIcon(LinearLayout container, List<String> datas) {
        if (datas != null && datas.size() > 0) {
            // One LayoutParams instance is shared by every icon, so each gets the same wrap size
            // and right margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DensityUtils.dip2px(WhApplication.getInstansce(), 10), 0);
            for (String s : datas) {
                ImageView icon = null;
                if (DataUtils.str2Integer(s) == 1) {
                    icon = new ImageView(getActivity());
                    icon.setLayoutParams(params);
                    icon.setImageResource(R.drawable.ic_love_level1);
                } else if (DataUtils.str2Integer(s) == 2) {
                    icon = new ImageView(getActivity());
                    icon.setLayoutParams(params);
                    icon.setImageResource(R.drawable.ic_love_level2);
                } else if (DataUtils.str2Integer(s) == 3) {
                    icon = new ImageView(getActivity());
                    icon.setLayoutParams(params);
                    icon.setImageResource(R.drawable.ic_love_level3);
                } else if (DataUtils.str2Integer(s) == 4) {
                    icon = new ImageView(getActivity());
                    icon.setLayoutParams(params);
                    icon.setImageResource(R.drawable.ic_love_level4);
                }
                if (icon != null) {
                    container.addView(icon);
                }
            }
        }
    }

    /**
     * Adds exactly four TextViews, levels 1 to 4 in order, whenever the list is non-empty. Each
     * uses the checked or normal drawable depending on whether the list holds that level.
     */
    private void addAlIcon(LinearLayout container, List<String> datas) {
        if (datas != null && datas.size() > 0) {
            // Zero width with weight 1 makes the four labels split the container's width equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            for (int i = 1; i <= 4; i++) {
                TextView icon = new TextView(getActivity());
                // A default label that every branch below replaces with its own level's text.
                icon.setText("小小粉丝");
                icon.setLayoutParams(params);
                icon.setTextColor(Color.parseColor("#ffffff"));
                icon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                icon.setGravity(Gravity.CENTER_HORIZONTAL);
                icon.setCompoundDrawablePadding(DensityUtils.dip2px(WhApplication.getInstansce(), 7));
                if (i == 1) {
                    icon.setText("小小粉丝");
                    // Matches the exact string, so "2" checks level 2 but "02" does not, unlike
                    // addOwnIcon, which parses each entry. For example, ["2"] checks level 2 and
                    // leaves the other three normal.
                    if (datas.contains(i + "")) {
                        icon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_love_level1_checked, 0, 0);
                    } else {
                        icon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_love_level1_normal, 0, 0);
                    }
                } else if (i == 2) {
                    icon.setText("真爱粉丝");
                    if (datas.contains(i + "")) {
                        icon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_love_level2_checked, 0, 0);
                    } else {
                        icon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_love_level2_normal, 0, 0);
                    }
                } else if (i == 3) {
                    icon.setText("尊贵粉丝");
                    if (datas.contains(i + "")) {
                        icon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_love_level3_checked, 0, 0);
                    } else {
                        icon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_love_level3_normal, 0, 0);
                    }
                } else if (i == 4) {
                    icon.setText("真爱团长");
                    if (datas.contains(i + "")) {
                        icon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_love_level4_checked, 0, 0);
                    } else {
                        icon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_love_level4_normal, 0, 0);
                    }
                }
                if (icon != null) {
                    container.addView(icon);
                }
            }
        }
    }
}
