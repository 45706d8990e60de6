/*
 * Wraps the RongCloud conversation screen so that sending text, images and voice depends on a
 * server check of the current user and the chat target. initFragment reads targetId from the URI
 * query and starts the check, and the parsed reply is cached in result. Each send hook passes the
 * action to the base class only when result's state is 0 and otherwise shows result's message.
 * While no reply is cached, a send hook restarts the check and drops the action.
 */
package com.belnorex.live.ui.im;

import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.CheckTalkResultModel;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.StringCallback;

import io.rong.imkit.fragment.ConversationFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ConversationFragmentEx extends ConversationFragment {

    private CheckTalkResultModel result;
    private String targetId;
    /**
     * Set while a request is in flight so that repeated taps start at most one request; both
     * callbacks clear it.
     */
    private boolean checking;

    @Override
    protected void initFragment(Uri uri) {
        // Without a URI, targetId stays null and is still put into the check's params as friendid.
        if (uri!=null){
           targetId= uri.getQueryParameter("targetId");
        }
        super.initFragment(uri);
        // The check is asynchronous. Until a response arrives, result is null and the send actions
        // below do nothing. A failed request keeps it null until the next send action repeats the check.
        canTalk();
    }
    @Override
    public void onSendToggleClick(View v, String text) {
       // The typed text is not sent when result is null; the user must send again after the reply
       // arrives.
       if (result!=null){
           if (result.getState()==0){
               super.onSendToggleClick(v, text);
           }else {
               //说明特殊情况
               ViewUtils.toast(result.getMsg());
           }
       } else {
           canTalk();
       }
    }

    @Override
    public void onImageResult(List<Uri> selectedImages, boolean origin) {
        if (result!=null){
            if (result.getState()==0){
                super.onImageResult(selectedImages, origin);
            }else {
                //说明特殊情况
                ViewUtils.toast(result.getMsg());
            }
        } else {
            canTalk();
        }

    }

    @Override
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
            //录音
        if (result!=null){
            if (result.getState()==0){
                super.onVoiceInputToggleTouch(v, event);
            }else {
                //说明特殊情况
                ViewUtils.toast(result.getMsg());
            }
        } else {
            canTalk();
        }

    }

    private void canTalk() {
        if (checking) {
            return;
        }
        checking = true;
        Map<String, String> params = new HashMap<>();
        params.put("userid", AppUtils.getUserId());
        params.put("friendid", targetId);
        OkHttpUtils
                .get()
                .url(Contants.Api.CHECK_FOLLOW)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        checking = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        checking = false;
                        // Gson parses the whole body into CheckTalkResultModel, and a body that
                        // does not fit that model makes fromJson throw inside this callback.
                        result = new Gson()
                                .fromJson(response, CheckTalkResultModel.class);

                    }
                });
    }
}
