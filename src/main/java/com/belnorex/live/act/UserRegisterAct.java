/*
 * Collects a username, nickname and password (typed twice) on the registration screen, checks
 * them, and posts them as a form to the server's register endpoint. Clicking the submit layout
 * calls attemptSubmit, which runs the field rules in order. The first rule that fails shows a
 * toast and focuses its field. Only when every rule passes and both passwords match does
 * startLogin hash the password and send the form through OkHttpUtil. The response callback reads a
 * "status" value and shows a success or failure toast; nothing else is done with the result.
 */
package com.belnorex.live.act;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.base.BaseFragmentActivity;
import com.belnorex.live.utils.DuduOtherTools;
import com.belnorex.live.utils.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserRegisterAct extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.zhuce_ynguming) EditText mRegisterUser;
    @BindView(R.id.zhuce_tijiao) RelativeLayout mRegisterCommit;
    @BindView(R.id.zhuce_nicheng) EditText mRegisterNickName;
    @BindView(R.id.zhuce_shezhimima) EditText mRegisterSetPass;
    @BindView(R.id.zhuce_quedingmima) EditText mRegisterConfigPass;
    /**
     * Built per instance from the shared host constant plus the register path.
     */
    String url = com.belnorex.live.constants.Contants.HOST + "/phone/i/reg";
    private String passwd;
    /**
     * Overwritten on each submit click with the trimmed field texts.
     */
    private String mUsername,mNickname,mPasswordnew,mPasswordchecknew;




    @Override
    protected int getViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initEvent() {

        // The submit layout is the only view given a click listener here.
        setListener();
    }

    private void setListener() {
        mRegisterCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the submit id is handled; any other id falls through and does nothing.
        switch (v.getId()){

            case R.id.zhuce_tijiao :
                attemptSubmit();
        }

    }

    /**
     * 判断表单是否有内容为null
     */
    private void attemptSubmit(){
         mUsername = mRegisterUser.getText().toString().trim();
         mNickname = mRegisterNickName.getText().toString().trim();
         mPasswordnew = mRegisterSetPass.getText().toString().trim();
         mPasswordchecknew = mRegisterConfigPass.getText().toString().trim();

        boolean cancel = false;
        View focusView = null;
        // lenthq is the trimmed length and lenthh the length with every space removed, so they
        // differ only when a space remains inside the text, e.g. "ab c" gives 4 and 3.
        int  lenthq  =  mUsername.length();
        String mstr_l =  mUsername.replace(" ", "");
        int lenthh = mstr_l.length();
        // Every rule tests !cancel first, so only the first failing rule shows a toast and sets
        // focusView.
        if (!cancel &&(lenthh!= lenthq)){
            Toast.makeText(getApplication(), "用户名有空格", Toast.LENGTH_SHORT).show();
            focusView=mRegisterUser;
            cancel = true;
        }
        if(!cancel &&TextUtils.isEmpty(mUsername)){
            Toast.makeText(getApplication(), "请输入用户名", Toast.LENGTH_SHORT).show();
            focusView=mRegisterUser;
            cancel = true;
        }
        // Length is counted after trim: "a" (1) or a 9-character name fails, while 2 through 8
        // characters pass.
        if (!cancel &&( lenthq <2 || lenthq>8 )){
            Toast.makeText(getApplication(), "用户名长度不符需2至8位", Toast.LENGTH_SHORT).show();
            focusView=mRegisterUser;
            cancel = true;
         }
         // lenthq and lenthh are reused for the nickname, with the same inner-space, empty and 2
         // to 8 rules.
         lenthq  =  mNickname.length();
         lenthh = mNickname.replace(" ", "").length();
        if (!cancel &&(lenthh!= lenthq)){
            Toast.makeText(getApplication(), "昵称有空格", Toast.LENGTH_SHORT).show();
            focusView= mRegisterNickName;
            cancel = true;
        }
        if(!cancel &&TextUtils.isEmpty(mNickname)){
            Toast.makeText(getApplication(), "请输入昵称", Toast.LENGTH_SHORT).show();
            focusView= mRegisterNickName;
            cancel = true;
        }
        if (!cancel &&( lenthq <2 || lenthq>8 )){
            Toast.makeText(getApplication(), "昵称长度不符需2至8位", Toast.LENGTH_SHORT).show();
            focusView=mRegisterNickName;
            cancel = true;
        }
         // The password must have no inner space, be non-empty and be 6 to 16 characters long.
         lenthq  =  mPasswordnew.length();
         lenthh = mPasswordnew.replace(" ", "").length();
        if (!cancel &&(lenthh!= lenthq)){
            Toast.makeText(getApplication(), "新密码有空格", Toast.LENGTH_SHORT).show();
            focusView=mRegisterSetPass;
            cancel = true;
        }
        if(!cancel &&TextUtils.isEmpty(mPasswordnew)){
            Toast.makeText(getApplication(), "请输入新密码", Toast.LENGTH_SHORT).show();
            focusView=mRegisterSetPass;
            cancel = true;
        }
        if (!cancel &&( lenthq <6 || lenthq>16 )){
            Toast.makeText(getApplication(), "新密码长度不符需6至16位", Toast.LENGTH_SHORT).show();
            focusView=mRegisterSetPass;
            cancel = true;
        }
        // The confirmation only has to be non-empty here; whether it matches is checked after all
        // the field rules.
        if(!cancel &&TextUtils.isEmpty(mPasswordchecknew)){
            Toast.makeText(getApplication(), "请确认新密码", Toast.LENGTH_SHORT).show();
            focusView= mRegisterConfigPass;
            cancel = true;
        }
        //输入框为空获得焦点，执行事件处理
        if (cancel){
            // focusView is non-null whenever cancel is true, because each branch that sets cancel
            // also sets focusView.
            focusView.requestFocus();
        }else if (mPasswordnew.equals(mPasswordchecknew)){

            startLogin(mUsername,mNickname,mPasswordnew);

        }else {
            Toast.makeText(getApplication(), "确认新密码失败", Toast.LENGTH_SHORT).show();

        }
    }

    private void startLogin(String username,String nickname,String passwdmm) {

        Map<String, String> params = new HashMap<>();
        // Only the MD5 digest from DuduOtherTools goes into the form, never the typed password.
        passwd = DuduOtherTools.MD5(passwdmm);
        // If passwd comes back null, the method sends nothing and shows no message.
        if (username != null && passwd!=null) {

            params.put("username",username);
            params.put("nickname",nickname);
            params.put("password",passwd);
            params.put("source","6");


            OkHttpUtil.postSubmitForm(url, params, new OkHttpUtil.OnDownDataListener() {
                @Override
                public void onResponse(String url, String json) {

                    try {

                        // A body that is not JSON, or has no "status" key, throws and reaches the
                        // catch below, which shows the same failure toast.
                        JSONObject jj = new JSONObject(json);

                        // Registration counts as successful only when status is exactly the string
                        // "true"; any other value shows the failure toast.
                        if(jj.getString("status").equals("true")) {

                            Log.d("json", "注册成功" + json);
                            Toast.makeText(UserRegisterAct.this, "注册成功！", Toast.LENGTH_LONG).show();
                        }else {
                            Log.i("json","登陆失败");
                            Toast.makeText(UserRegisterAct.this, "注册失败！", Toast.LENGTH_LONG).show();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(UserRegisterAct.this, "注册失败！", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(String url, String error) {
                    // Transport errors reported by OkHttpUtil get a separate message that asks the
                    // user to check the network.
                    Toast.makeText(UserRegisterAct.this, "注册失败，请检查网络后重试！", Toast.LENGTH_LONG).show();
                }
            });

        }

    }
}
