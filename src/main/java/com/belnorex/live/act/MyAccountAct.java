/*
 * Shows the account screen, where one of two option rows (mWXPayRL or mPayZFBRL) is highlighted as
 * selected, plus a link to the recharge record. initEvent registers the click listeners and
 * selects option 1 by default. Tapping a row calls zhiFuFangShi with 0 or 1 to restyle both rows,
 * and tapping the record text opens CZJiluActivity. The selection lives only in the views'
 * appearance; no field stores it.
 */
package com.belnorex.live.act;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.base.BaseActivity;

public class MyAccountAct extends BaseActivity implements
		View.OnClickListener {

	@BindView(R.id.myzhanghu_fanhui_iv)ImageView mAccountBack;
	@BindView(R.id.myzhanghu_weixin_zhifu)RelativeLayout mWXPayRL;
	@BindView(R.id.myzhanghu_weixin_)ImageView mWXPayIv;
	@BindView(R.id.myzhanghu_weixin_yanse)TextView mWXCheckTv;
	@BindView(R.id.myzhanghu_zhifubao_zhifu)RelativeLayout mPayZFBRL;
	@BindView(R.id.myzhanghu_zhifubao_yanse)TextView mPayZFBTv;
	@BindView(R.id.myzhanghu_zhifubao_)ImageView mPayZFBIv;
	@BindView(R.id.recharge_record)TextView tv_Record;

	@Override
	protected int getViewId() {
		return R.layout.activity_my_account;
	}

	@Override
	protected void initEvent() {
		setListener();
		// Option 1, the mPayZFBRL row, starts out selected.
		zhiFuFangShi(1);
	}
	
	public void setListener(){
		mAccountBack.setOnClickListener(this);
		mWXPayRL.setOnClickListener(this);
		mPayZFBRL.setOnClickListener(this);
	    tv_Record.setOnClickListener(this);  
	}

	@Override
	public void onClick(View v) {
		// Built on every click but only used to open the recharge record (CZJiluActivity).
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.myzhanghu_fanhui_iv:
			finish();
			break;
		case R.id.myzhanghu_weixin_zhifu:
			zhiFuFangShi(0);
			break;
		case R.id.myzhanghu_zhifubao_zhifu:
			zhiFuFangShi(1);
			break;
		case R.id.recharge_record:
            intent.setClass(this, com.belnorex.live.ui.activity.CZJiluActivity.class);
            startActivity(intent);
            break;
		default:
			break;
		}
		
	}
	
	/**
	 * Restyles both rows at once so that exactly one looks selected: 0 highlights mWXPayRL and 1
	 * highlights mPayZFBRL. The chosen row gets the home_head_bg background, a white label and a
	 * visible icon. The other row gets a white background, the 0xFF8B8585 label colour and an
	 * invisible icon, which still keeps its layout space. Any other value changes nothing.
	 */
	private void zhiFuFangShi(int i){
		switch (i) {
		case 0:
			mWXPayRL.setBackgroundResource(R.drawable.home_head_bg);
			mWXCheckTv.setTextColor(0xFFFFFFFF);
			mWXPayIv.setVisibility(View.VISIBLE);
			mPayZFBRL.setBackgroundColor(0xFFFFFFFF);
			mPayZFBIv.setVisibility(View.INVISIBLE);
			mPayZFBTv.setTextColor(0xFF8B8585);
			break;
		case 1:
			mWXPayRL.setBackgroundColor(0xFFFFFFFF);
			mWXCheckTv.setTextColor(0xFF8B8585);
			mWXPayIv.setVisibility(View.INVISIBLE);
			mPayZFBRL.setBackgroundResource(R.drawable.home_head_bg);
			mPayZFBIv.setVisibility(View.VISIBLE);
			mPayZFBTv.setTextColor(0xFFFFFFFF);
			break;

		default:
			break;
		}
	}

}
