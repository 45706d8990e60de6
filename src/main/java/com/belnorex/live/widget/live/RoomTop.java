/*
 * Builds and drives the top strip of a live room: the anchor's face, nick, id, today's date, two
 * counters with tappable rows, a follow button and a horizontal list of user avatars. setUI must
 * run first, since it stores the room model and anchor id that the follow button, the long-press
 * copy and the list filter read later. User rows enter through setplaysREponse and updata and
 * leave through deleteList, all going to one RoomUserAdapter. Taps pass a login check and then go
 * to the single RoomTopClickListener, if one is set; hide and show slide the three sections out
 * and back.
 */
package com.belnorex.live.widget.live;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.belnorex.live.R;
import com.belnorex.live.model.RoomInfoModel;
import com.belnorex.live.model.RoomUserModel;
import com.belnorex.live.socket.model.reponse.LoginReponse;
import com.belnorex.live.socket.model.reponse.PlayesReponse;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.ui.adapter.RoomUserAdapter;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DensityUtils;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.widget.CircleImageView;
import com.belnorex.live.widget.RecyclerOnScrollListener;
import com.belnorex.live.widget.itemdecorator.SpaceItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RoomTop extends RelativeLayout {

    private CircleImageView ivAnchorFace;
    private TextView tvNick;
    private TextView tvSeeCount;
    private TextView tvUTicket;
    private TextView tvUDou;
    private RecyclerView rvUserList;

    private LinearLayout llTop,uu_layout,ll_uu,u_num_layout;
    private ImageView focus_tv;
    private TextView host_uu_num, currrent_time;
    /**
     * Anchor id as text, set by setUI; null until then, so the anchor is not filtered out of
     * setplaysREponse lists that arrive earlier.
     */
    String hostId;
    
    private RoomUserAdapter mAdapter;
    /**
     * Last model given to setUI; null until then, and the focus, long-press and setFocusBtnGONE
     * paths check for that.
     */
    private RoomInfoModel roominfo;
    LinearLayout llUTicket, llUdouTicket;

    /**
     * Walks the response's list in place and removes entries from it, so the caller's list is
     * changed. After each removal i is stepped back, so the next pass reads the element that slid
     * into slot i. Example with ids 40001, 123: 40001 is removed and i goes back to 0, then 123 is
     * read at index 0 and checked.
     */
    public void setplaysREponse(PlayesReponse playesREponse) {
        if (playesREponse.getUserList() != null) {

            for (int i = 0; i < playesREponse.getUserList().size(); i++) {
                // The id is turned into decimal text; any id whose text starts with "4000" is
                // dropped.
                boolean is_youke = (playesREponse.getUserList().get(i).getUserId()+"").startsWith("4000");
                if(is_youke){
                    playesREponse.getUserList().remove(i);
                    i--;
                }else {
                    // The anchor is left out of the avatar list, which needs hostId from an
                    // earlier setUI.
                    if(!TextUtils.isEmpty(hostId)&&hostId.equals(playesREponse.getUserList().get(i).getUserId()+"")){
                        playesREponse.getUserList().remove(i);
                        i--;
                    }else {
                        // Users already in the adapter are skipped, so a repeated response adds no
                        // duplicates.
                        if (isAdd(playesREponse.getUserList().get(i).getUserId() + "")) {
                        } else {
                            RoomUserModel model = new RoomUserModel();
                            model.setUserid(playesREponse.getUserList().get(i).getUserId() + "");
                            model.setSumgold(playesREponse.getUserList().get(i).getSumgold());
                            model.setHeadimg(playesREponse.getUserList().get(i).getPhoto());
                            model.setRank(playesREponse.getUserList().get(i).getRank());
                            model.setUserLevel(playesREponse.getUserList().get(i).getUserLevel());
                            mAdapter.add(model);
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear scan of the adapter's list, comparing ids as strings; returns true on the first match
     * and false for an empty list.
     */
    private boolean isAdd(String userId) {
        boolean bResult = false;
        for (int i = 0; i < mAdapter.getList().size(); i++) {
            if (mAdapter.getList().get(i).getUserid().equals(userId)) {
                bResult = true;
                break;
            }
        }
        return bResult;
    }

    /**
     * Returns focus_tv, the image whose icon setUI and setFocusBtnGONE choose.
     */
    public View getAnthor() {
        return focus_tv;
    }

    public void setUMoney(String uMoney) {
        // Appends " >" to the text, so "120" shows as "120 >"; the same holds for setUDou.
        tvUTicket.setText(uMoney + " >");
    }

    public void setUDou(String uDou) {
        tvUDou.setText(uDou + " >");
    }

    public void setHeart(String num) {
        // A null count leaves the text already shown.
        if (num != null) {
            tvSeeCount.setText(num);
        }
    }

    public RoomTop(Context context) {
        super(context);
        initViews(context);
    }

    public RoomTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RoomTop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * All three constructors end here, so every field below is set before any public method can
     * run.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's views to this RelativeLayout, so
        // findViewById on this view finds them.
        inflater.inflate(R.layout.layout_live_top, this);
        ivAnchorFace = (CircleImageView) findViewById(R.id.iv_anchor_face);
        tvNick = (TextView) findViewById(R.id.tv_nick);
        tvSeeCount = (TextView) findViewById(R.id.tv_see_count);
        tvUTicket = (TextView) findViewById(R.id.tv_u_ticket);
        tvUDou = (TextView) findViewById(R.id.tv_u_dou);
        rvUserList = (RecyclerView) findViewById(R.id.rv_user_list);
        llTop = (LinearLayout) findViewById(R.id.ll_top);
        uu_layout = (LinearLayout) findViewById(R.id.uu_layout);
        ll_uu = (LinearLayout) findViewById(R.id.ll_uu);
        u_num_layout = (LinearLayout) findViewById(R.id.u_num_layout);
        focus_tv=(ImageView) findViewById(R.id.focus_tv);
        host_uu_num = (TextView) findViewById(R.id.host_uu_num);
        currrent_time = (TextView) findViewById(R.id.currrent_time);
        llUTicket = (LinearLayout) findViewById(R.id.ll_u_ticket);
        llUdouTicket = (LinearLayout) findViewById(R.id.ll_udou_ticket);
        rvUserList.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvUserList.setLayoutManager(manager);
        // 5 dp is turned into pixels for the current screen before being used as the item gap.
        rvUserList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(context, 5)));
        mAdapter = new RoomUserAdapter();
        rvUserList.setAdapter(mAdapter);

        rvUserList.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {

            }
        });
        //长按复制uu号
        u_num_layout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a room model the long press is not consumed (false); otherwise the
                // anchor id is copied and the event is consumed.
                if(roominfo!=null) {
                    AppUtils.copyText(getContext(),roominfo.getRoominfo().getV_anchor_id()+"");
                    ViewUtils.toast("UU号复制成功");
                    return true;
                }else
                return false;
            }
        });
        ivAnchorFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same pattern is used by every tap handler here: a user who is not logged in
                // is sent to login and the listener is not called.
                if(!AppUtils.isLogin()){
                    AppUtils.jumpLogin();
                    return;
                }
                if (listener != null) {
                    listener.iconclick();
                }
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int postion) {
                if(!AppUtils.isLogin()){
                    AppUtils.jumpLogin();
                    return;
                }
                try {
                    if (listener != null) {
                        // A null item ends the handler; otherwise the stored id string is parsed
                        // as an Integer for the listener.
                        if (mAdapter.getItem(postion) == null) return;

                        listener.adapterclick(Integer.valueOf(mAdapter.getItem(postion).getUserid()));
                    }
                } catch (IndexOutOfBoundsException e) {
                    // If getItem throws IndexOutOfBoundsException, a short toast is shown and the
                    // stack trace is printed instead of calling the listener.
                    Toast.makeText(getContext(), "用户已退出了直播间", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
        llUTicket.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.isLogin()){
                    AppUtils.jumpLogin();
                    return;
                }
                if (listener != null) {
                    listener.uuclick();
                }
            }
        });

        llUdouTicket.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.isLogin()){
                    AppUtils.jumpLogin();
                    return;
                }
                if (listener != null) {
                    listener.udouclick();
                }
            }
        });

        focus_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.isLogin()){
                    AppUtils.jumpLogin();
                    return;
                }
                // The choice between love and focus comes from the follow flag in roominfo, not
                // from the icon currently shown.
                if(roominfo!=null) {
                    if (roominfo.getRoominfo().getV_isfollow() == 1) {
                        if (listener != null) {
                            listener.love();
                        }
                    } else {
                        if (listener != null) {
                            listener.focus();
                        }
                    }
                }
            }
        });

    }


    /**
     * The model is stored even when getRoominfo() is null; in that case no view is updated.
     */
    public void setUI(RoomInfoModel model) {
        roominfo = model;
        if (model.getRoominfo() != null) {
            tvNick.setText(model.getRoominfo().getV_anchor_nick().toString());
            String focus_id = "" + model.getRoominfo().getV_anchor_id();
            // The button is made visible first, so a view hidden for an earlier own-room model
            // comes back when a different room is set.
            focus_tv.setVisibility(VISIBLE);
            // When the logged-in user is the anchor, the follow button is hidden and no icon is
            // chosen.
            if (AppUtils.getUserId().equals(focus_id)) {
                focus_tv.setVisibility(GONE);
            } else {
                // Followed and owner.is_roomteam == 1 gives ic_love; followed otherwise gives
                // ic_room_love; not followed gives ic_room_follow.
                if (model.getRoominfo().getV_isfollow() == 1) {
                    if (model.getOwner().getIs_roomteam() == 1) {
                        focus_tv.setImageResource(R.drawable.ic_love);
                    } else {
                        focus_tv.setImageResource(R.drawable.ic_room_love);
                    }
                } else {
                    focus_tv.setImageResource(R.drawable.ic_room_follow);
                }
            }
            hostId = model.getRoominfo().getV_anchor_id()+"";
            // The face image is loaded from the URL built by AppUtils.getImageUrl and resized to
            // 150 by 150 pixels before it is shown.
            Picasso.with(getContext()).load(AppUtils.getImageUrl(model.getRoominfo().getHeadimg())).resize(150,150).into(ivAnchorFace);
            host_uu_num.setText(model.getRoominfo().getV_anchor_id() + "");
            Date date = new Date();
            // The label shows the device's current date as four-digit year, month and day joined
            // by hyphens, not a date taken from the room.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String createdate = sdf.format(date);
            currrent_time.setText(createdate);
        }
    }

    /**
     * Builds one row from a login response and hands it to addItem; unlike setplaysREponse, no
     * duplicate, anchor or "4000" check is done here.
     */
    public void updata(LoginReponse loginREponse) {
        RoomUserModel model = new RoomUserModel();
        String userId = loginREponse.getUserId() + "";
        long sumgold = loginREponse.getSumgold();
        model.setUserid(userId);
        model.setSumgold(sumgold);
        model.setHeadimg(loginREponse.getPhoto());
        model.setRank(loginREponse.getRank());
        model.setUserLevel(loginREponse.getUserLevel());
        mAdapter.addItem(model);
    }

    public void deleteList(String deleteUserId) {
        mAdapter.deleteItem(deleteUserId);
    }
    /**
     * Applies the same icon rule as setUI, using isFocus in place of the stored follow flag;
     * roominfo is not changed. If roominfo is null, a followed state gets ic_room_love.
     */
    public void setFocusBtnGONE(int isFocus) {
        if(isFocus == 1){
            if (roominfo != null && roominfo.getOwner().getIs_roomteam() == 1) {
                focus_tv.setImageResource(R.drawable.ic_love);
            } else {
                focus_tv.setImageResource(R.drawable.ic_room_love);
            }
        }else {
            focus_tv.setImageResource(R.drawable.ic_room_follow);
        }

    }
    public void hide() {
        // Each of the three hide animations moves its section by its own size over 150 ms: this
        // one slides it up by its height.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        // Slides the uu section left by its own width.
        TranslateAnimation horHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        // Slides the id section right by its own width.
        TranslateAnimation rightHiddentAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(150);
        horHiddenAction.setDuration(150);
        rightHiddentAction.setDuration(150);
        llTop.startAnimation(mHiddenAction);
        // Visibility is set to GONE right after each animation starts, so the layout takes the
        // final state at once.
        llTop.setVisibility(View.GONE);
        uu_layout.startAnimation(horHiddenAction);
        uu_layout.setVisibility(View.GONE);
        u_num_layout.startAnimation(rightHiddentAction);
        u_num_layout.setVisibility(View.GONE);
    }

    /**
     * Mirror of hide: each section starts one own-size away, above, left or right, and moves back
     * to its place over 150 ms.
     */
    public void show() {
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        TranslateAnimation horShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF,0.0f);
        TranslateAnimation rightShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(150);
        horShowAction.setDuration(150);
        rightShowAction.setDuration(150);
        llTop.startAnimation(mShowAction);
        llTop.setVisibility(View.VISIBLE);
        uu_layout.startAnimation(horShowAction);
        uu_layout.setVisibility(View.VISIBLE);
        u_num_layout.startAnimation(rightShowAction);
        u_num_layout.setVisibility(View.VISIBLE);
    }

    public void setRoomTopClickListener(RoomTopClickListener listener) {
        this.listener = listener;
    }

    /**
     * Package-visible and possibly null; each handler checks it before calling.
     */
    RoomTopClickListener listener;

    /**
     * Callbacks for the strip's taps; each one is called only after the login check passes.
     */
    public interface RoomTopClickListener {
        void love();

        void uuclick();

        void udouclick();

        void iconclick();

        void adapterclick(int id);

        void focus();
    }

    /**
     * Bubble sort of the response list by userLevel, highest first. Each pass moves a smaller
     * level one step back by removing the element at j+1 and reinserting it at j. Example with
     * levels 3, 5, 1: the first pass swaps 3 and 5 to give 5, 3, 1, and the later comparisons
     * change nothing.
     */
    private void sort(PlayesReponse listBeanList) {
        for (int i = listBeanList.getUserList().size() - 1; i > 0; i--) {
            for (int j = 0; j < i; j++) {
                if (listBeanList.getUserList().get(j).getUserLevel() < listBeanList.getUserList().get(j + 1).getUserLevel()) {
                    PlayesReponse.UserListBean liveRoomView = listBeanList.getUserList().get(j + 1);
                    listBeanList.getUserList().remove(j + 1);
                    listBeanList.getUserList().add(j, liveRoomView);
                }
            }

        }

    }

}
