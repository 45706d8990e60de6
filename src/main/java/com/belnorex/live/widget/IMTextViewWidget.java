/*
 * Renders one live-room chat or notification item as a single styled line of image badges and
 * clickable text spans. setCommentText stores the model as the view tag and hands it to
 * createCommentStringBuilder. That method picks the first non-null of four payloads (chat message,
 * notification, gift, like), restyles this view and its wrapper layout, appends the spans in a
 * fixed order and sets the text. For gifts, Picasso fetches the image afterwards and a second
 * setText appends it; giftTarget lets the next call cancel that load when the view is reused.
 * getData reads the stored model back from the tag.
 */
package com.belnorex.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.belnorex.live.R;
import com.belnorex.live.model.ChatOrNotifiModle;
import com.belnorex.live.socket.model.reponse.DianZReponse;
import com.belnorex.live.socket.model.reponse.IMReqponse;
import com.belnorex.live.socket.model.reponse.NotifContextReponse;
import com.belnorex.live.socket.model.reponse.SendGiftReponse;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.DensityUtils;
import com.belnorex.live.utils.ImageUtils;
import com.belnorex.live.utils.UIUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.widget.comment.span.ImgSpan;
import com.belnorex.live.widget.comment.span.StickerSpan;
import com.belnorex.live.widget.textclick.ContextViewClick;
import com.belnorex.live.widget.textclick.NFTextViewClick;
import com.belnorex.live.widget.textclick.TextViewClick;

import java.net.URLDecoder;

/**
 * 评论textview
 */
@SuppressLint("AppCompatCustomView")
public class IMTextViewWidget extends TextView{

    /**
     * Applied by every constructor, since the one-argument constructor delegates to the
     * two-argument one; setTextSize(float) reads the value as scaled pixels.
     */
    private static final int textSize = 15;
    private static final int imgHeight = 60;
    private static final int imgWith = 75;

    private static final String TAG = "CommentWidget";

    // Strong reference to the pending gift image target, so it is not collected before loading.
    private Target giftTarget;

    public IMTextViewWidget(Context context) {
        this(context, null);
    }

    /**
     * Unlike the three-argument constructor, this one sets no movement method.
     * createCommentStringBuilder sets LinkMovementMethod after every setText, which is what lets
     * the clickable spans receive taps. The transparent highlight colour stops a tapped span from
     * flashing a selection background.
     */
    public IMTextViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHighlightColor(Color.TRANSPARENT);
        setTextSize(textSize);
    }

    public IMTextViewWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Set up front here as well, although the text set later is made clickable either way.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        setTextSize(textSize);
    }


    /**
     * A null model is ignored, so the view keeps whatever it showed before. The tag is set before
     * building, so getData returns this model even when building fails. A NullPointerException
     * from building is only logged; the final setText is then skipped, so the old text stays while
     * any padding or background changes already made remain.
     */
    public void setCommentText(ChatOrNotifiModle info, FrameLayout flWrap) {
        if (info != null) {
            try {
                setTag(info);
                createCommentStringBuilder(info, flWrap);
            } catch (NullPointerException ne) {
                ne.printStackTrace();
                Log.e(TAG, "虽然在下觉得不可能会有这个情况，但还是捕捉下吧，万一被打脸呢。。。");
            }

        }
    }

    /**
     * Payloads are tested in a fixed priority: chat message, then notification, then gift, then
     * like, and only the first non-null one is rendered. If all four are null, no styling changes
     * happen and an empty builder is set, which clears the text. flWrap must be non-null whenever
     * a payload exists, because every branch pads it.
     */
    private void createCommentStringBuilder(@NonNull ChatOrNotifiModle chatOrNotifiModle, FrameLayout flWrap) {

       // Final because the gift image callback later appends to this same builder and sets it as
       // the text again.
       final SpannableStringBuilderAllVer mSpannableStringBuilderAllVer = new SpannableStringBuilderAllVer();
            // A recycled view may still have a gift image loading for its previous item.
            // Cancelling that load keeps the old image from being appended to the new item's text.
            if (giftTarget != null) {
                Picasso.with(getContext()).cancelRequest(giftTarget);
                giftTarget = null;
            }
            IMReqponse imInfo = chatOrNotifiModle.getImReqponse();
            NotifContextReponse contextReponse = chatOrNotifiModle.getNotifContextReponse();
            SendGiftReponse.GiftResponse giftResponse = chatOrNotifiModle.getGiftResponse();
            DianZReponse dianZReponse = chatOrNotifiModle.getDianZReponse();
            if (imInfo != null) {
                // In a chat message the sender's name is gold and the content white, and both
                // click spans are built from the same message object.
                String content = imInfo.getContent();
                //获取用户名称
                TextViewClick userA = new TextViewClick.Builder(getContext(),imInfo)
                        .setColor(0xFFEEC642)
                        .setTextSize(15)
                        .build();
                //获取发言内容
                ContextViewClick userContexnt = new ContextViewClick.Builder(getContext(),imInfo)
                        .setColor(0xFFFFFFFF)
                        .setTextSize(15)
                        .build();


                // The sender's level becomes a bitmap wrapped in a sticker span; it is built here
                // but appended only after the badges below.
                Bitmap drawable = ImageUtils.convertViewToBitmap(imInfo.getUserLevel());
                StickerSpan stickerSpan = new StickerSpan(UIUtils.getContext(), drawable, DensityUtils.dip2px(WhApplication.getInstansce(), 3));

                //修改外层布局背景和修改padding
                flWrap.setPadding(DensityUtils.dip2px(WhApplication.getInstansce(), 5), DensityUtils.dip2px(WhApplication.getInstansce(), 2), 0, DensityUtils.dip2px(WhApplication.getInstansce(), 2));
                // Only chat messages get the bubble background, with 10/3/10/4 dp padding here and
                // 5/2/0/2 dp on the wrapper. Every other branch clears the background and uses 5
                // dp left padding only. Each branch must set both, or a reused view keeps the
                // previous item's styling.
                setBackgroundResource(R.drawable.im_msg_bg);
                setPadding(DensityUtils.dip2px(WhApplication.getInstansce(), 10), DensityUtils.dip2px(WhApplication.getInstansce(), 3), DensityUtils.dip2px(WhApplication.getInstansce(), 10), DensityUtils.dip2px(WhApplication.getInstansce(), 4));


                if (imInfo.isSuperAdmin()) {
                    ImgSpan  superAdmin = new ImgSpan(getContext(), R.drawable.ic_super_admin, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
                    mSpannableStringBuilderAllVer.append("sa", superAdmin);
                }

                // Admin badges are exclusive: a user flagged as both gets only the super-admin
                // badge.
                if (imInfo.isBadmin() && !imInfo.isSuperAdmin()) {
                    ImgSpan  roomAdmin = new ImgSpan(getContext(), R.drawable.ic_room_admin, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
                    mSpannableStringBuilderAllVer.append("ra", roomAdmin);
                }

                // The colonel badge appears only when the flag is exactly 1, and it reuses the
                // ic_love_level4 drawable.
                if (imInfo.getIs_colonel() == 1) {
                    ImgSpan  colonel = new ImgSpan(getContext(), R.drawable.ic_love_level4, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
                    mSpannableStringBuilderAllVer.append("colonel", colonel);
                }

                // Love-team codes 1, 2 and 3 pick the matching level drawable; any other value,
                // including 0, adds no love badge.
                if (imInfo.getLove_team_code() == 1) {
                    ImgSpan   love_level = new ImgSpan(getContext(), R.drawable.ic_love_level1, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
                    mSpannableStringBuilderAllVer.append("lovelevel", love_level);
                } else if (imInfo.getLove_team_code() == 2) {
                    ImgSpan   love_level = new ImgSpan(getContext(), R.drawable.ic_love_level2, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
                    mSpannableStringBuilderAllVer.append("lovelevel", love_level);
                } else if (imInfo.getLove_team_code() == 3) {
                    ImgSpan   love_level = new ImgSpan(getContext(), R.drawable.ic_love_level3, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
                    mSpannableStringBuilderAllVer.append("lovelevel", love_level);
                }

                // Resulting order: admin badge, colonel badge, love badge, level sticker, "nick:
                // ", then the message. For example, a room admin with love code 2 and nickname
                // "abc" saying "hi" gives [room admin][love 2][level] "abc: hi".
                mSpannableStringBuilderAllVer.append("xxx", stickerSpan);
                mSpannableStringBuilderAllVer.append(imInfo.getSNickName()+": ", userA);
                mSpannableStringBuilderAllVer.append(content, userContexnt);


            } else if (contextReponse != null) {

                flWrap.setPadding(DensityUtils.dip2px(WhApplication.getInstansce(), 5), 0, 0, 0);
                setBackgroundResource(0);
                setPadding(DensityUtils.dip2px(WhApplication.getInstansce(), 5), 0, 0, 0);

                // Notifications use a different order from chat: the title with ": " comes first,
                // then the colonel and love badges, the level sticker, the nickname in yellow and
                // finally the content.
                String content = contextReponse.s_Content;
                NFTextViewClick userA = new NFTextViewClick.Builder(getContext(),contextReponse)
                        .setColor(0xFFFFFFFF)
                        .setTextSize(15)
                        .build();
                //获取发言内容
                NFTextViewClick userContexnt = new NFTextViewClick.Builder(getContext(),contextReponse)
                        .setColor(0xFFFFFFFF)
                        .setTextSize(15)
                        .build();
                NFTextViewClick nick = new NFTextViewClick.Builder(getContext(),contextReponse)
                        .setColor(0xFFFFD837)
                        .setTextSize(15)
                        .build();

                mSpannableStringBuilderAllVer.append(contextReponse.s_Title + ": ", userA);
                if(contextReponse.getIs_colonel() == 1){
                    ImgSpan  colonel = new ImgSpan(getContext(), R.drawable.ic_love_level4, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
                    mSpannableStringBuilderAllVer.append("colonel", colonel);
                }

                if(contextReponse.getLove_team_code() == 1){
                    ImgSpan   love_level = new ImgSpan(getContext(), R.drawable.ic_love_level1, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
                    mSpannableStringBuilderAllVer.append("lovelevel", love_level);
                }else if(contextReponse.getLove_team_code() == 2){
                    ImgSpan   love_level = new ImgSpan(getContext(), R.drawable.ic_love_level2, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
                    mSpannableStringBuilderAllVer.append("lovelevel", love_level);
                }else if(contextReponse.getLove_team_code() == 3){
                    ImgSpan   love_level = new ImgSpan(getContext(), R.drawable.ic_love_level3, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
                    mSpannableStringBuilderAllVer.append("lovelevel", love_level);
                }
                // A negative level skips the sticker, while zero still draws one.
                if (contextReponse.getUserLevel() >= 0) {
                    Bitmap drawable = ImageUtils.convertViewToBitmap(contextReponse.getUserLevel());
                    StickerSpan stickerSpan = new StickerSpan(UIUtils.getContext(), drawable, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
                    mSpannableStringBuilderAllVer.append("xxx", stickerSpan);
                }


                // Nickname and content are appended with no separator, so any spacing must come
                // from the data itself.
                mSpannableStringBuilderAllVer.append(contextReponse.nick, nick);
                mSpannableStringBuilderAllVer.append(content, userContexnt);
            } else if (giftResponse != null) {

                // Gift and like items render as system messages: a white "系统消息: " prefix comes
                // first, ahead of the badges.
                flWrap.setPadding(DensityUtils.dip2px(WhApplication.getInstansce(), 5), 0, 0, 0);
                setBackgroundResource(0);
                setPadding(DensityUtils.dip2px(WhApplication.getInstansce(), 5), 0, 0, 0);


                //礼物系统消息文字
                NFTextViewClick userA = new NFTextViewClick.Builder(getContext(),contextReponse)
                        .setColor(0xFFFFFFFF)
                        .setTextSize(15)
                        .build();
                mSpannableStringBuilderAllVer.append("系统消息: ", userA);

                // For example, a count of 5 and gift name Rose give "送出5个Rose "; the trailing
                // space separates this text from the gift image appended later.
                String content = "送出" + giftResponse.getGiftCount() + "个" + giftResponse.getGiftname() + " ";
                //获取用户名称
                TextViewClick userA2 = new TextViewClick.Builder(getContext(),giftResponse)
                        .setColor(0xFFEEC642)
                        .setTextSize(15)
                        .build();
                ContextViewClick userContexnt = new ContextViewClick.Builder(getContext(),giftResponse)
                        .setColor(0xFFFFFFFF)
                        .setTextSize(15)
                        .build();

                // user_level arrives as a string and is converted with DataUtils.str2Integer
                // before the level sticker is drawn.
                Bitmap drawable = ImageUtils.convertViewToBitmap(DataUtils.str2Integer(giftResponse.user_level));
                StickerSpan stickerSpan = new StickerSpan(UIUtils.getContext(), drawable, DensityUtils.dip2px(WhApplication.getInstansce(), 3));

                if (giftResponse.getIs_colonel() == 1) {
                    ImgSpan  colonel = new ImgSpan(getContext(), R.drawable.ic_love_level4, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
                    mSpannableStringBuilderAllVer.append("colonel", colonel);
                }

                if (giftResponse.getLove_team_code() == 1) {
                    ImgSpan   love_level = new ImgSpan(getContext(), R.drawable.ic_love_level1, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
                    mSpannableStringBuilderAllVer.append("lovelevel", love_level);
                } else if (giftResponse.getLove_team_code() == 2) {
                    ImgSpan   love_level = new ImgSpan(getContext(), R.drawable.ic_love_level2, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
                    mSpannableStringBuilderAllVer.append("lovelevel", love_level);
                } else if (giftResponse.getLove_team_code() == 3) {
                    ImgSpan   love_level = new ImgSpan(getContext(), R.drawable.ic_love_level3, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
                    mSpannableStringBuilderAllVer.append("lovelevel", love_level);
                }

                mSpannableStringBuilderAllVer.append("xxx", stickerSpan);
                // Concatenating with "" turns a null nickname into the text "null" instead of
                // passing null to the builder.
                mSpannableStringBuilderAllVer.append("" + giftResponse.getNickname(), userA2);
                mSpannableStringBuilderAllVer.append(content, userContexnt);

                // 礼物图片加载完成后追加到文字末尾并重新设置文本
                Picasso.with(getContext()).load(AppUtils.getImageUrl(URLDecoder.decode(giftResponse.getGift_img())))
                        .resize(30,30).centerCrop().into(giftTarget = new Target() {
                    // The gift image URL is URL-decoded, passed through AppUtils.getImageUrl and
                    // loaded at 30x30 pixels, centre-cropped. The anonymous target is stored in
                    // giftTarget at the moment it is handed to Picasso, and the cancellation at
                    // the top of the next call relies on that.
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // Picasso delivers this on the main thread after the synchronous setText
                        // at the end of the method, so a gift line first appears without its
                        // image. The image span is then added after the content and the text is
                        // set again.
                        StickerSpan  giftSpan = new StickerSpan(UIUtils.getContext(), bitmap);
                        mSpannableStringBuilderAllVer.append("gift__", giftSpan);
                        setText(mSpannableStringBuilderAllVer);
                        setMovementMethod(LinkMovementMethod.getInstance());
                    }

                    // On a failed load nothing is appended, so the line stays text only.
                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                });


            } else if (dianZReponse != null) {

                flWrap.setPadding(DensityUtils.dip2px(WhApplication.getInstansce(), 5), 0, 0, 0);
                setBackgroundResource(0);
                setPadding(DensityUtils.dip2px(WhApplication.getInstansce(), 5), 0, 0, 0);

                // Like items always end with this fixed text. The order is prefix, colonel badge,
                // love badge, level sticker, user name, then this text.
                String content = "点亮了心";
                NFTextViewClick userA = new NFTextViewClick.Builder(getContext(),contextReponse)
                        .setColor(0xFFFFFFFF)
                        .setTextSize(15)
                        .build();
                mSpannableStringBuilderAllVer.append("系统消息: ", userA);


                //获取用户名称
                TextViewClick userA2 = new TextViewClick.Builder(getContext(),dianZReponse)
                        .setColor(0xFFEEC642)
                        .setTextSize(15)
                        .build();
                ContextViewClick userContexnt = new ContextViewClick.Builder(getContext(),dianZReponse)
                        .setColor(0xFFFFFFFF)
                        .setTextSize(15)
                        .build();

                Bitmap drawable = ImageUtils.convertViewToBitmap(dianZReponse.getUserLevel());
                StickerSpan stickerSpan = new StickerSpan(UIUtils.getContext(), drawable, DensityUtils.dip2px(WhApplication.getInstansce(), 3));

                if (dianZReponse.getIs_colonel() == 1) {
                    ImgSpan  colonel = new ImgSpan(getContext(), R.drawable.ic_love_level4, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
                    mSpannableStringBuilderAllVer.append("colonel", colonel);
                }

                if (dianZReponse.getLove_team_code() == 1) {
                    ImgSpan   love_level = new ImgSpan(getContext(), R.drawable.ic_love_level1, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
                    mSpannableStringBuilderAllVer.append("lovelevel", love_level);
                } else if (dianZReponse.getLove_team_code() == 2) {
                    ImgSpan   love_level = new ImgSpan(getContext(), R.drawable.ic_love_level2, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
                    mSpannableStringBuilderAllVer.append("lovelevel", love_level);
                } else if (dianZReponse.getLove_team_code() == 3) {
                    ImgSpan   love_level = new ImgSpan(getContext(), R.drawable.ic_love_level3, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
                    mSpannableStringBuilderAllVer.append("lovelevel", love_level);
                }

                mSpannableStringBuilderAllVer.append("xxx", stickerSpan);
                // As with the gift nickname, a null user name becomes the text "null".
                mSpannableStringBuilderAllVer.append(dianZReponse.getUserName() + "", userA2);
                mSpannableStringBuilderAllVer.append(content, userContexnt);


            }

        // The final step shared by every branch; for gifts it shows the text before the image
        // arrives.
        setText(mSpannableStringBuilderAllVer);
        setMovementMethod(LinkMovementMethod.getInstance());
    }



    /**
     * Returns the model stored by setCommentText, or null if none was ever set. If other code has
     * set a tag of another type, the cast throws ClassCastException.
     */
    public ChatOrNotifiModle getData() throws ClassCastException {
        return (ChatOrNotifiModle) getTag();
    }
}
