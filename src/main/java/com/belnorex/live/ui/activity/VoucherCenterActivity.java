/*
 * Shows the user's balance and a list of top-up packages, and charges the chosen package through
 * Alipay or WeChat Pay. afterViewsInit wires the toolbar, list and payment radio group, then
 * initData fetches the packages and shows the balance with getMoney(0). Tapping a package calls
 * payByWChatOrALI, which branches on the flog field set by the radio group. Alipay requests an
 * order string and pays it on a worker thread, while WeChat requests a signed order and passes it
 * to the WeChat API. A confirmed payment (Alipay status 9000, a WX_PAY event with code 0, or any
 * result for request code 100) calls getMoney(1), which also stores the balance and posts
 * GOLD_CHANGE.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.json.JsonGenericsSerializator;
import com.belnorex.live.model.AliPayModel;
import com.belnorex.live.model.CashprofiModel;
import com.belnorex.live.model.ListResult;
import com.belnorex.live.model.PayModel;
import com.belnorex.live.model.WXPayResultModel;
import com.belnorex.live.pay.alipay.PayResult;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.adapter.BaseHolder;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.ui.adapter.RecyclerViewAdapter;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.L;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.StringUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.utils.handler.Run;
import com.belnorex.live.utils.handler.runable.Action;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.builder.GetBuilder;
import com.belnorex.live.utils.http.callback.GenericsCallback;
import com.belnorex.live.utils.http.callback.StringCallback;
import com.belnorex.live.utils.http.utils.SignUtils;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class VoucherCenterActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_yue_ub)
    TextView tvYueUb;
    @BindView(R.id.textView5)
    TextView textView5;

    @BindView(R.id.activity_collect_re)
    LinearLayout activityCollectRe;
    @BindView(R.id.rl_account_chz)
    RecyclerView rlAccountChz;

    private ReceviceAdapter receviceAdapter;

    /**
     * Created in rechargeByWechat from the server's app id; it stays null until a WeChat payment
     * starts, which is why onDestroy checks it first.
     */
    private IWXAPI api;
    @BindView(R.id.rg_content_fragment)
    RadioGroup rgContentFragment;
    /**
     * Selected payment channel; it starts as "ALI_PAY", so Alipay is used until the user checks
     * the WeChat radio button.
     */
    private String  flog="ALI_PAY";
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_voucher_center;
    }


    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {

        setTitle("个人账户");
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText("充值记录");
        receviceAdapter = new ReceviceAdapter();
        rlAccountChz.setLayoutManager(new LinearLayoutManager(this));
        rlAccountChz.addItemDecoration(new DividerItemDecoration(this));
        rlAccountChz.setAdapter(receviceAdapter);


        // Only the two payment buttons change flog; any other checked id leaves the previous
        // choice in place.
        rgContentFragment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_wx:
                        flog="WCHAT_PAY";
                        break;
                    case R.id.rb_alipay:
                        flog="ALI_PAY";
                        break;
                    default:

                        break;

                }

            }
        });

        // The right toolbar text opens the recharge history screen.
        toolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(CZJiluActivity.class);
            }
        });
        initData();
        // Registered last, after the views exist, so WX_PAY events can refresh the balance;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        getPayList();
        getMoney(0);
    }


    private void getPayList() {

        // Loads the top-up packages that fill the list; a request error leaves the list empty.
        OkHttpUtils.get()
                .url(Contants.Api.PAY_LIST)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response is parsed into a generic list wrapper through a TypeToken,
                        // because the element type would otherwise be lost to erasure.
                        ListResult<PayModel> jsonBean = new Gson().fromJson(response, new TypeToken<ListResult<PayModel>>() {
                        }.getType());
                        // Only code 0 adds the packages; any other code keeps the adapter as it
                        // was.
                        if (jsonBean.getCode() == 0){
                            receviceAdapter.addAll(jsonBean.getData());
                        }

                    }
                });
    }



    /**
     * 个人账户
     */
    public void getMoney(final int code) {


        // Fetches the balance for the current user; code 0 only displays it, while code 1 is used
        // after a payment to persist it and notify others.
        String useId = AppUtils.getUserId();
        Map<String, String> params = new HashMap<>();
        params.put("userid", useId);
        GetBuilder getBuilder = OkHttpUtils.get().url(Contants.Api.GET_U_MONEY);
        getBuilder.params(params)
                .build()
                .execute(new GenericsCallback<CashprofiModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(CashprofiModel response, int id) {
                        // The server amount is divided by 100.0, so a gold value of 1234 becomes
                        // 12.34 before DataUtils.m2 formats it.
                        tvYueUb.setText(DataUtils.m2(response.getGold() / 100.0));
                        // After a payment the raw, undivided gold value is saved under "u_money"
                        // and a GOLD_CHANGE event is posted for other listeners.
                        if(code==1) {
                            PreferencesUtils.putLong(WhApplication.getInstansce(),"u_money",response.getGold());
                            EventBus.getDefault().post(new Event(Event.ACTION.GOLD_CHANGE));
                        }
                    }
                });
    }


    public void payByWChatOrALI(String num) {

        // Any flog value other than "ALI_PAY" falls through to WeChat, so the branch needs no
        // check for "WCHAT_PAY".
        if("ALI_PAY".equals(flog)){
            getSeverByAliPay(num);
        }else {
           getSeverByWx(num);
        }
    }



    //同乐支付微信
    private void tonglewx(String num) {

        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppUtils.getUserId());
        params.put("totalfee", num);
        String url = "https://api.sample-live.example/pay/TongLeWeChatPay";
        OkHttpUtil.postSubmitForm(url, params, new OkHttpUtil.OnDownDataListener() {

            @Override
            public void onResponse(String url, String json) {
                Log.e("同乐微信支付返回的json", json);
                Log.e("同乐微信支付返回的url", url);

                try {
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    if (code == 0) {
                        String payurl = object.getString("payurl");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payurl));
                        startActivityForResult(intent, 100);

                    } else {
                        String msg = object.getString("msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(String url, String error) {

            }


        });


    }


    /**
     * Requests an Alipay order string. Only code 0 goes on to pay, and request errors are
     * toasted.
     */
    private void getSeverByAliPay(String mon) {
        String useId = AppUtils.getUserId();
        Map<String, String> params = new HashMap<>();
        params.put("userid", useId);
        params.put("total_fee",mon);
        GetBuilder getBuilder = OkHttpUtils.get().url(Contants.Api.API_APLIPAY);
        getBuilder.params(params)
                .build()
                .execute(new GenericsCallback<AliPayModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(e.toString());
                    }
                    @Override
                    public void onResponse(AliPayModel response, int id) {
                        L.i(response.toString());

                        // A nonzero code ends the flow here with no message to the user.
                        if (response.getCode() ==0) {
                            PrivateCustomPayByAli(response.getData());
                        }
                    }
                });
    }

    /**
     * Runs the Alipay payment on a new thread, because payV2 blocks until the payment screen
     * returns its result map.
     */
    public void PrivateCustomPayByAli(final String payInfo ) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(VoucherCenterActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);

                // PayResult wraps the result map so its status and memo can be read.
                final PayResult payResult = new PayResult(result);


                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签并验签
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                if (StringUtils.noEmpty(resultStatus)){
                    // The toast has to be posted to the UI thread because this code runs on the
                    // worker thread started below.
                    Run.onUiSync(new Action() {
                        @Override
                        public void call() {
                            showToast(payResult.getMemo());
                        }
                    });
                }
                // Only status "9000" refreshes the balance with getMoney(1); "8000" and all other
                // statuses take no further action.
                if (TextUtils.equals(resultStatus, "9000")) {
                       getMoney(1);
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    if (TextUtils.equals(resultStatus, "8000")) {

                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误

                    }
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 发送充值请求
     * 服务器生成一个充值订单
     * 返回新的订单
     */
    private void getSeverByWx(final String money) {
        String useId = AppUtils.getUserId();
        Map<String, String> params = new HashMap<>();
        params.put("userid", useId);
        params.put("cashnum", money);
        // paytype is fixed to "wcpay" for this order request, and the amount goes under "cashnum"
        // rather than the Alipay request's "total_fee".
        params.put("paytype", "wcpay");
        GetBuilder getBuilder = OkHttpUtils.get().url(Contants.Api.API_WATCHAT);
        getBuilder.params(params)
                .build()
                .execute(new GenericsCallback<WXPayResultModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(e.toString());
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // onBefore fires before the request is sent, so the user sees the waiting
                        // message while the order is created.
                        showToast("生成订单中，请稍候...");
                    }

                    @Override
                    public void onResponse(WXPayResultModel response, int id) {
                        L.i(response.toString());

                        // Only code 0 goes on to launch WeChat; other codes are dropped silently.
                        if (response.getCode() == 0) {
                            rechargeByWechat(response);
                        }
                    }
                });
    }

    /**
     * 微信充值
     */
    public void rechargeByWechat( WXPayResultModel wxOrderResult) {
        // 声明微信支付接口实现类
        api = WXAPIFactory.createWXAPI(this, wxOrderResult.getData().getAppid());
        // The app id comes from the server's order response, so the API is registered with
        // whatever id the order carries.
        api.registerApp(wxOrderResult.getData().getAppid());
        // The install check only writes a log line; the request below is sent whether or not
        // WeChat is installed.
        if (api.isWXAppInstalled())
            L.i("微信可用");

        // 创建支付请求对象
        PayReq req = new PayReq();
        // Every PayReq field is copied from the server's signed order data, which must therefore
        // contain all seven values.
        req.appId = wxOrderResult.getData().getAppid();
        req.partnerId = wxOrderResult.getData().getPartnerid();
        req.prepayId = wxOrderResult.getData().getPrepayid();
        req.nonceStr = wxOrderResult.getData().getNoncestr();
        req.timeStamp = wxOrderResult.getData().getTimestamp();
        req.packageValue = wxOrderResult.getData().getPackageX();
        req.sign = wxOrderResult.getData().getSign();

        L.i("", "WXPayResult == " + wxOrderResult);
        // 调用微信支付接口
        boolean flag = api.sendReq(req);
        // The flag only says whether the request was handed over; this activity learns the payment
        // outcome through the WX_PAY event in onEvent.
        L.i("", "调用微信支付 :: flag == " + flag);
    }




    /**
     * Handles the end of a WeChat payment; actions other than WX_PAY are ignored.
     */
    @Subscribe
    public void onEvent(Event event) {
        switch (event.action) {
            case Event.ACTION.WX_PAY://微信支付结束
                // The event data must be an Integer, because it is unboxed directly to an int.
                int wxCode = (int) event.data;
                // Code 0 is success and refreshes and stores the balance, 1 is failure, and every
                // other value is reported as cancelled.
                if(wxCode == 0){
                    //微信支付成功
                    getMoney(1);

                    showToast("支付成功");

                }
                else if(wxCode == 1){
                    //微信支付失败
                    showToast("支付失败");
                }else{
                    showToast("支付取消");
                }
                break;

        }
    }


    /**
     * Lists PayModel packages, each row showing the package amount and description and starting a
     * payment of that amount when tapped.
     */
    class ReceviceAdapter extends RecyclerViewAdapter<PayModel, ReceviceAdapter.HodlerView> {


        @Override
        public int getLayoutResId() {
            return R.layout.item_account;
        }

        @Override
        public HodlerView getViewHolder(View view) {
            return new HodlerView(view);
        }

        @Override
        public void onBindViewHolder(HodlerView holder, final int position) {
            final PayModel tv = getItem(position);
            holder.tvRenb.setText(tv.getUbi() + "U币");
            // The same getUbi value is shown twice, once with the "U币" suffix and once with "元".
            holder.tvUbJl.setText(tv.getUbi() +"元");
            holder.tvUdou.setText(tv.getDes());

            // The listener ignores its own position argument and uses the PayModel captured for
            // this bind.
            holder.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    // The package's getUbi string is sent as the payment amount on whichever
                    // channel flog selects.
                    payByWChatOrALI(tv.getUbi());
                }
            });


        }

        class HodlerView extends BaseHolder {
            @BindView(R.id.tv_renb)
            TextView tvRenb;
            @BindView(R.id.tv_ub_jl)
            TextView tvUbJl;
            @BindView(R.id.tv_udou)
            TextView tvUdou;

            public HodlerView(View itemView) {
                super(itemView);
                // Binding in the constructor fills the three text views once per holder, before
                // onBindViewHolder reads them.
                ButterKnife.bind(this, itemView);

            }
        }


    }

    //同乐
    public void payTongLe(String money){
        String url =Contants.Api.TONELE_ALIPAY+"?"+"userid="+ AppUtils.getUserId()+"&totalfee="+money;
        url = SignUtils.sign(url);
        Intent intent = new Intent(this,WebViewActivity.class);
        intent.putExtra("title","充值中心");
        intent.putExtra("url",url);
        HashMap<String,String> headers = new HashMap<>();
        headers.put("appversion", AppUtils.getVersionName(WhApplication.getInstansce()));
        headers.put("os", "android");
        headers.put("channelid", WhApplication.getInstansce().getChannelId());
        headers.put("subchannelid",WhApplication.getInstansce().getSubChannelId());
        intent.putExtra("headers",headers);

        startActivityForResult(intent,100);
    }
    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Unregistering pairs with the register call in afterViewsInit, so no WX_PAY events reach
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
        // The WeChat API exists only if a WeChat payment was started, so it is released only when
        // it was created.
        if (api != null) {
            api.unregisterApp();
            api.detach();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 100 refreshes and stores the balance, whatever the result code
        // is.
        if(requestCode == 100){
            getMoney(1);
        }
    }

}
