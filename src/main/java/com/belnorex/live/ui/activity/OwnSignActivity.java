/*
 * Lets the user edit a personal signature, showing how many of 16 characters remain, and saves it
 * to the server from the options menu. afterViewsInit attaches the watcher and loads the
 * "user_sign" extra. The menu item trims the text into the signature field, and subData posts it,
 * with the response callback reading that same field. When the response has code 0, the activity
 * returns result code 3 with the new signature and closes.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.OkHttpUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 ** 个性签名
 */
public class OwnSignActivity extends BaseActivity implements View.OnClickListener {
    private CharSequence s_gerenqianming_qianming;
    @BindView(R.id.gerenqianming_qianming)
    EditText ownSignEdit;
    @BindView(R.id.gerenqianming_qianming_changdu)
    TextView gerenqianming_qianming_changdu;
    /**
     * Shared between onOptionsItemSelected and the network callback; the callback sends back
     * whatever value the field holds when the response arrives.
     */
    String signature = null;
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 显示剩余可输入字数（上限 16）
            int len = s.length();
            // Example: typing 5 characters leaves 16 - 5 = 11 shown in the counter.
            int remaining = 16 - len;
            gerenqianming_qianming_changdu.setText(remaining + "");
        }
    };

    private void setListener() {
        ownSignEdit.addTextChangedListener(watcher);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_own_sign;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        // The watcher is attached before setText so that loading the passed-in signature also
        // fires afterTextChanged and the counter reflects its length.
        setListener();
        //获取传递过来的数据
        Bundle extras = getIntent().getExtras();
        String user_sign = extras.getString("user_sign");
        ownSignEdit.setText(user_sign);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    // 设置按钮
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_text, menu);
        MenuItem settings = menu.findItem(R.id.action_settings);
        // Replaces the title from the inflated menu resource at runtime.
        settings.setTitle("确定");//修改title的值
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Trimmed before the check, so input of only spaces counts as empty and no request is
        // sent.
        signature = ownSignEdit.getText().toString().trim();
        if (item.getItemId() == R.id.action_settings) {
            if ("".equals(signature)) {
                Toast.makeText(getApplicationContext(), "签名不能为空，修改失败", Toast.LENGTH_SHORT).show();
            } else {
                subData();
            }
        }
        // Returns true for every item, including ones other than action_settings.
        return true;

    }

    private void subData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppUtils.getUserId());
        params.put("sign", signature);

        OkHttpUtil.postSubmitForm(Contants.Api.UPDATE_USERINFO, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String result) {

                Log.i("修改签名返回的数据", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");

                    // A non-zero code leaves the screen open with no message, and a body that is
                    // not valid JSON only prints the stack trace.
                    if (code == 0) {
                        //返回值
                        Intent intent = new Intent();
                        intent.putExtra("signature", signature);
                        setResult(3, intent);
                        showToast("修改成功");
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String url, String msg) {
                showToast("修改失败");
            }
        });
    }

}
