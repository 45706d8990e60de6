/*
 * Screen for changing the user's gender: it preselects a radio button from the "user_sex" extra.
 * When the menu's confirm item is chosen, it posts the chosen gender to the profile update API. A
 * success reply returns the gender to the caller and closes the screen.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioButton;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.widget.view.NestRadioGroup;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OwnSexActivity extends BaseActivity {

    @BindView(R.id.bt_nan)
    RadioButton btNan;
    @BindView(R.id.bt_nv)
    RadioButton btNv;
    @BindView(R.id.radio_group)
    NestRadioGroup radioGroup;
    /**
     * 0 女 1 男
     */
    int gender;

    private void init() {
        // A missing extra defaults to 1, and any value other than 0 checks bt_nan, so an extra of
        // 2 shows as male.
        int sex = getIntent().getIntExtra("user_sex", 1);
        if (sex == 0) {
            radioGroup.check(R.id.bt_nv);
        } else {
            radioGroup.check(R.id.bt_nan);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_own_sex;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        init();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_text, menu);
        // The inflated item's title is replaced with "确定", so the menu resource's own text is
        // never shown.
        menu.findItem(R.id.action_settings).setTitle("确定");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            subData();
        }

        // Every item, not just the confirm one, is reported as handled.
        return true;
    }

    private void subData() {
        // gender comes from btNv alone: if bt_nv is unchecked, including when neither button is
        // checked, 1 is sent.
        if (btNv.isChecked()) {
            gender = 0;
        } else {
            gender = 1;
        }
        HashMap<String, String> params = new HashMap();
        params.put("userid", AppUtils.getUserId());
        // The request holds only userid and gender, with gender as "0" or "1".
        params.put("gender", gender + "");
        OkHttpUtil.postSubmitForm(Contants.Api.UPDATE_USERINFO, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("修改性别返回的数据", json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // Only code 0 closes the screen, returning result code 2 with the new gender
                    // in "user_sex". Other codes leave the screen open with no message; failed
                    // requests leave it open with a message.
                    if (code == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("user_sex", gender);
                        setResult(2, intent);
                        showToast("修改成功");
                        finish();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or has no int code is only logged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                showToast("修改失败");
            }
        });
    }
}
