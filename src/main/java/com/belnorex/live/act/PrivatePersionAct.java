/*
 * Shows a user's profile screen with two tabs, home_tv and direct_play_tv, that swap a
 * HomeFragment into the pager_change container, plus a back icon, a caresb button that shows a
 * toast, and a privatemail button that opens the chat screen. onCreate looks up the views, makes
 * this activity their click listener, puts HomeFragment(0) into the container and colours the home
 * tab green. onClick routes each tap by view id.
 */
package com.belnorex.live.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnorex.live.R;
import com.belnorex.live.fragment.HomeFragment;

public class PrivatePersionAct extends FragmentActivity implements
        View.OnClickListener {

    private TextView directPlay;
    private TextView homeView;
    private TextView privatemail;
    private TextView care;
    private TextView black;
    private ImageView informationBack;
    private LinearLayout homePagerChange;

    private String Tag = "PrivatePersionAct";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);

        //返回
        informationBack = (ImageView) findViewById(R.id.information_back);
        //私信
        privatemail = (TextView) findViewById(R.id.privatemail);
        black = (TextView) findViewById(R.id.black);
        care = (TextView) findViewById(R.id.caresb);
        homeView = (TextView) findViewById(R.id.home_tv);
        directPlay = (TextView) findViewById(R.id.direct_play_tv);
        //用于替换fragment
        homePagerChange = (LinearLayout) findViewById(R.id.pager_change);

        homeView.setOnClickListener(this);
        directPlay.setOnClickListener(this);
        care.setOnClickListener(this);
        privatemail.setOnClickListener(this);
        black.setOnClickListener(this);
        informationBack.setOnClickListener(this);

        // The container starts with HomeFragment(0), matching the home tab being coloured green
        // below.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.pager_change, new HomeFragment(0)).commit();
        homeView.setTextColor(Color.GREEN);


    }

    @Override
    public void onClick(View view) {
        // Built on every click but used only by the privatemail case.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.information_back:
                finish();
                break;
            // Each tab tap commits a new HomeFragment, even when that tab is already selected;
            // replace removes whatever fragment pager_change holds, and the two text colours mark
            // the active tab green and the other gray.
            case R.id.home_tv:
                directPlay.setTextColor(Color.GRAY);
                homeView.setTextColor(Color.GREEN);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.pager_change, new HomeFragment(0))
                        .commit();
                break;
            case R.id.direct_play_tv:
                homeView.setTextColor(Color.GRAY);
                directPlay.setTextColor(Color.GREEN);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.pager_change, new HomeFragment(1))
                        .commit();
                break;

            case R.id.caresb:
                Toast.makeText(this, "你被关注了", Toast.LENGTH_SHORT).show();
                break;
            case R.id.privatemail:
                // Opens PrivateChatActivity; since its message list is static, the chat shows
                // messages left by an earlier visit.
                intent.setClass(this, PrivateChatActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }

    }

}
