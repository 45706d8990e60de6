/*
 * Looks up an account's status by the text typed into the search box. Pressing the keyboard's
 * search action hides the keyboard and sends the text as userid to API_QUERY. The numeric code in
 * the reply is mapped to a toast message. Tapping the cancel text closes the screen through
 * viewClick, and the other bound views get no behavior in this code.
 */
package com.belnorex.live.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.json.JsonUtils;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.StringCallback;
import com.belnorex.live.widget.DeleteEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SeaQueryActivity extends BaseActivity {
    @BindView(R.id.et_search)
    DeleteEditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.myshezhi_fankui)
    RelativeLayout myshezhiFankui;
    @BindView(R.id.rl_how_shengsu)
    RelativeLayout rlHowShengsu;
    @BindView(R.id.rl_shagn_renmen)
    RelativeLayout rlShagnRenmen;
    @BindView(R.id.rl_zhibo_renshao)
    RelativeLayout rlZhiboRenshao;
    @BindView(R.id.rl_qita)
    RelativeLayout rlQita;
    @BindView(R.id.kan_more_two)
    ImageView kanMoreTwo;
    @BindView(R.id.rl_shengxu_wenti)
    RelativeLayout rlShengxuWenti;
    @BindView(R.id.tv_fenghao_chaxun)
    TextView tvFenghaoChaxun;
    @BindView(R.id.tv_yijian_fankui)
    TextView tvYijianFankui;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sea_query;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        // Returning true consumes every editor action, but only IME_ACTION_SEARCH triggers a
        // query; empty text shows a toast and sends nothing.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String keyword=etSearch.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        //隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                        serach(keyword);
                    }else{
                        ViewUtils.toast("内容不能为空");
                    }
                }
                return true;
            }
        });
    }
    private void serach(String keyword){
        Map<String, String> par = new HashMap<>();
        // The typed keyword is sent under the key userid as a GET parameter.
        par.put("userid", keyword);
        OkHttpUtils.get().url(Contants.Api.API_QUERY).params(par).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request shows the same failure text as an unrecognized code.
                showToast("查询失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // The code field is read as a string and converted by DataUtils.str2Integer; for
                // example a code of "2" selects the banned-account message, while any value other
                // than 0, 1, 2, 3 or 500 keeps the default failure message.
                int code= DataUtils.str2Integer(JsonUtils.getString(response,"code"));
                String msg="查询失败";
                switch (code){
                    case 0://表示账号不存在
                        msg="表示账号不存在";
                        break;
                    case 1://表示账号正常
                        msg="表示账号正常";
                        break;
                    case 2://表示账号被封禁
                        msg="表示账号被封禁";
                        break;
                    case 3://表示货币被冻结
                        msg="表示货币被冻结";
                        break;
                    case 500://表示服务器异常
                        msg="表示服务器异常";
                        break;
                }
                showToast(msg);
            }
        });
    }
    @OnClick({R.id.tv_cancel})
    public void viewClick(View view){
        switch (view.getId()){
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

}
