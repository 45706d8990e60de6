/*
 * Splash screen with two paths, chosen by whether this is the app's first start. On a first start
 * it shows a four-page pager of SplashFragments and keeps the radio indicator in step with the
 * selected page. Otherwise it shows the second layout and, after three seconds on the main thread,
 * opens MainActivity or LoginActivity depending on login state, then finishes. The delayed task is
 * held in mForward so onDestroy can cancel it if the screen goes away first.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.BaseResult;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.fragment.SplashFragment;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.functions.Action0;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rb_0)
    RadioButton rb0;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.indicator_container)
    RadioGroup indicatorContainer;
    @BindView(R.id.rl_first)
    RelativeLayout rlFirst;
    @BindView(R.id.rl_second)
    LinearLayout rlSecond;
    /**
     * Page fragments keyed by position, filled lazily by Adapter.getItem so each position gets a
     * single SplashFragment for the activity's life.
     */
    private Map<Integer, Fragment> mFragments = new HashMap<>();
    private Fragment mFragment;
    private Subscription mForward;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash1;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        if (PreferencesUtils.isFirstStart(WhApplication.getInstansce())) {
            rlFirst.setVisibility(View.VISIBLE);
            // Four entries make four pages, matching the four buttons rb_0 to rb_3 that
            // onPageSelected checks.
            List<Integer> images = new ArrayList<>();
            images.add(R.drawable.default_loading);
            images.add(R.drawable.default_loading);
            images.add(R.drawable.default_loading);
            images.add(R.drawable.default_loading);
            viewpager.setAdapter(new Adapter(getSupportFragmentManager(), images));
            // Setting the limit to the page count, 4 here, keeps every page's fragment attached
            // while swiping.
            viewpager.setOffscreenPageLimit(images.size());
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Each position from 0 to 3 checks its own button; any other position leaves
                    // the indicator unchanged.
                    switch (position) {
                        case 0:
                            indicatorContainer.check(R.id.rb_0);
                            break;
                        case 1:
                            indicatorContainer.check(R.id.rb_1);
                            break;
                        case 2:
                            indicatorContainer.check(R.id.rb_2);
                            break;
                        case 3:
                            indicatorContainer.check(R.id.rb_3);
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            rlSecond.setVisibility(View.VISIBLE);
            // Schedules the forward on the main thread 3 seconds from now. The returned
            // Subscription is what onDestroy unsubscribes to drop it.
            mForward = AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                @Override
                public void call() {
                    // Login state is read when the delay ends, not when the splash starts.
                    if (AppUtils.isLogin()) {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    }else{
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    }
                    // Finishing removes the splash, so pressing back on the next screen does not
                    // return here.
                    finish();
                }
            }, 3, TimeUnit.SECONDS);
        }
    }

    @Override
    protected void onDestroy() {
        // Stays null on the first-start path, where no delayed forward was scheduled.
        if (mForward != null) {
            mForward.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * State pager adapter with one page per drawable id in images, served from the activity's
     * mFragments cache.
     */
    public class Adapter extends FragmentStatePagerAdapter {
        List<Integer> images;
        public Adapter(FragmentManager fm, List<Integer> images) {
            super(fm);
            this.images = images;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a page's fragment only once, with the drawable id as "res" and the index as
            // "pos". Later requests for that position return the cached instance.
            if (!SplashActivity.this.mFragments.containsKey(position)) {
                Bundle bundle = new Bundle();
                bundle.putInt("res", images.get(position));
                bundle.putInt("pos", position);
                mFragment = new SplashFragment();
                mFragment.setArguments(bundle);
                SplashActivity.this.mFragments.put(position, mFragment);
            }
            return SplashActivity.this.mFragments.get(position);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so it rebuilds them all.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * 请求U币接口，失败时最多重试三次
     */
    private int error_count = 0;
    private void toUCoin() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", AppUtils.getUserId());
        OkHttpUtils.get().url(Contants.Api.TO_UCION).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                error_count++;
                if(error_count <= 3) {
                    toUCoin();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                BaseResult jsonBean = new Gson().fromJson(response, BaseResult.class);
                if (jsonBean.getCode() == 0) {

                }
            }
        });

    }
}
