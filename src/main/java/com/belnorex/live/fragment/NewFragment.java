/*
 * Fetches JSON from Contants.NEARBYURL, parses it with Gson into NewEstModel and shows the items
 * in a NewGridView under a header of topic labels. initEvent looks up the views, inflates the
 * header and starts the request. Only a response whose status is true reaches shuJuJieXi, which
 * fills the grid, builds the adapter and registers the listeners. Until then, clicks and
 * pull-to-refresh have no handlers. Five header labels open HotTopicAct with their own text; the
 * sixth label and the hot-theme label open MtopicAct. Refresh redraws the current list without
 * fetching again.
 */
package com.belnorex.live.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.act.HotTopicAct;
import com.belnorex.live.act.MtopicAct;
import com.belnorex.live.base.BaseFragment;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.fragment.adapter.NewAdapter;
import com.belnorex.live.model.NewEstModel;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.widget.view.NewGridView;

import java.util.ArrayList;
import java.util.List;

public class NewFragment extends BaseFragment implements View.OnClickListener, NewGridView.OnRefreshListener{

    @BindView(R.id.new_gridview)
    NewGridView mNewGridView;
    private NewAdapter mNewAdapter;
    private TextView mThemeON, mThemeTW, mThemeTH, mThemeFO, mThemeFI, mThemeSI, mHotTheme;
    private Intent intent;
    /**
     * This same list object is passed to NewAdapter. Each successful response clears and refills
     * it rather than replacing it.
     */
    public List<NewEstModel.DataBean> modelsList = new ArrayList<>();
    private LinearLayout head;
    /**
     * The binder assigns the head view here, but initEvent overwrites this field with a newly
     * inflated header. The bound head view stays reachable through the head field instead.
     */
    @BindView(R.id.head)
    LinearLayout mNewHead;


    @Override
    protected int getViewId() {
        return R.layout.fragment_new;
    }

    @Override
    protected void initEvent(View view) {
        // This looks up the same id the binder uses.
        mNewGridView = (NewGridView) view.findViewById(R.id.new_gridview);
        head= (LinearLayout) view.findViewById(R.id.head);
        // The header is inflated without a parent, so it is not attached anywhere until shuJuJieXi
        // adds it to the grid as its header.
        mNewHead = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.fragment_newest_head,null);
        mThemeON = (TextView) mNewHead.findViewById(R.id.fragment_fujin_tou_1);
        mThemeTW = (TextView) mNewHead.findViewById(R.id.fragment_fujin_tou_2);
        mThemeTH = (TextView) mNewHead.findViewById(R.id.fragment_fujin_tou_3);
        mThemeFO = (TextView) mNewHead.findViewById(R.id.fragment_fujin_tou_4);
        mThemeFI = (TextView) mNewHead.findViewById(R.id.fragment_fujin_tou_5);
        mThemeSI = (TextView) mNewHead.findViewById(R.id.fragment_fujin_tou_6);
        mHotTheme = (TextView) mNewHead.findViewById(R.id.new_hot_theme);
        connect();
    }

    /**
     * This runs from the response callback after modelsList holds the new items. The adapter is
     * built over modelsList, so it shows whatever the latest response stored.
     */
    private void shuJuJieXi() {
        // The grid's view spans the full width, takes the height of its content and is centred.
        FrameLayout.LayoutParams p=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);


        mNewGridView.addHeaderView(mNewHead);

        // The grid's own view, returned by getView, is what goes into the head container.
        head.addView(mNewGridView.getView(),p);

        mNewAdapter = new NewAdapter(getActivity(), modelsList);

        mNewGridView.setAdapter(mNewAdapter);
        setListener();
    }

    private void setListener() {
        mNewGridView.setonRefreshListener(this);
        mThemeON.setOnClickListener(this);// 点击Text页面跳转
        mThemeTW.setOnClickListener(this);// 点击Text页面跳转
        mThemeTH.setOnClickListener(this);// 点击Text页面跳转
        mThemeFO.setOnClickListener(this);// 点击Text页面跳转
        mThemeFI.setOnClickListener(this);// 点击Text页面跳转
        mThemeSI.setOnClickListener(this);// 点击Text页面跳转

        mHotTheme.setOnClickListener(this);// 点击Text页面跳转
    }

    private void connect() {
        OkHttpUtil.downJSON(Contants.NEARBYURL, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String tag, String datas) {
                // 访问成功并到数据时调用
                Log.i("--New", datas);
                Gson gson = new Gson();
                NewEstModel newEstModel = gson.fromJson(datas, NewEstModel.class);
                Log.i("--New", newEstModel.getStatus() + "");
                // With a false status, modelsList and the screen keep whatever they had before.
                if (newEstModel.getStatus()) {
                    Log.i("--New", "888");
                    modelsList.clear();
                    // getData() is checked on every pass, so a null data field leaves the list
                    // empty, but shuJuJieXi still runs.
                    for (int i = 0; newEstModel.getData() != null && i < newEstModel.getData().size(); i++) {
                        // Items replace those from any earlier response.
                        modelsList.add(newEstModel.getData().get(i));
                    }
                    shuJuJieXi();
                }
            }

            // Nothing happens on failure: no message is shown, and the grid is not built if no
            // earlier response succeeded.
            @Override
            public void onFailure(String tag, String error) {
                // 访问失败时调用
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A new Intent is made for each click and kept in the field, so yemiantiaozhuan can fill
        // in its target and extras.
        intent = new Intent();
        // For labels 1 to 5, the label's current text is what gets passed on as the topic.
        switch (v.getId()) {
            case R.id.fragment_fujin_tou_1:// text标签点击
                Toast.makeText(getContext(), "页面跳转", Toast.LENGTH_LONG).show();
                String text_tou_1 = mThemeON.getText().toString();
                yemiantiaozhuan(text_tou_1);
                break;
            case R.id.fragment_fujin_tou_2:// text标签点击
                Toast.makeText(getContext(), "页面跳转", Toast.LENGTH_LONG).show();
                String text_tou_2 = mThemeTW.getText().toString();
                yemiantiaozhuan(text_tou_2);
                break;
            case R.id.fragment_fujin_tou_3:// text标签点击
                Toast.makeText(getContext(), "页面跳转", Toast.LENGTH_LONG).show();
                String text_tou_3 = mThemeTH.getText().toString();
                yemiantiaozhuan(text_tou_3);
                break;
            case R.id.fragment_fujin_tou_4:// text标签点击
                Toast.makeText(getContext(), "页面跳转", Toast.LENGTH_LONG).show();
                String text_tou_4 = mThemeFO.getText().toString();
                yemiantiaozhuan(text_tou_4);
                break;
            case R.id.fragment_fujin_tou_5:// text标签点击
                Toast.makeText(getContext(), "页面跳转", Toast.LENGTH_LONG).show();
                String text_tou_5 = mThemeFI.getText().toString();
                yemiantiaozhuan(text_tou_5);
                break;
            // The sixth label and the hot-theme label both open MtopicAct with no extras.
            case R.id.fragment_fujin_tou_6:// text标签点击
                intent.setClass(getActivity(), MtopicAct.class);
                startActivity(intent);
                break;

            case R.id.new_hot_theme:// text标签点击
                intent.setClass(getActivity(), MtopicAct.class);
                startActivity(intent);
                break;

        }
    }

    // 页面跳转
    private void yemiantiaozhuan(String text_tou) {
        // This relies on onClick having just created intent; it adds the topic text under
        // Contants.THEME and starts HotTopicAct through the host activity.
        intent.setClass(getActivity(), HotTopicAct.class);
        Bundle bundle = new Bundle();
        bundle.putString(Contants.THEME, text_tou);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The wait runs off the UI thread. Afterwards the adapter redraws the modelsList it
        // already holds and the refresh indicator ends; no new request is made.
        new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... params) {
                try {
                    Thread.sleep(1000);
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }
            @Override
            protected void onPostExecute(Void result) {
                mNewAdapter.notifyDataSetChanged();
                mNewGridView.onRefreshComplete();
            }
        }.execute();
    }
}
