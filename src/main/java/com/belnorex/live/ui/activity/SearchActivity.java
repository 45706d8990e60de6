/*
 * Search screen whose result list is chosen by the "type" intent extra: users, topics or music,
 * each shown in its own fragment inside frame_content. When the keyboard's search action fires
 * with non-empty text, the screen hides the keyboard. It then posts a SEARCH event carrying the
 * keyword on the default EventBus, where the hosted fragment can react. getKeyword lets other code
 * read the current text, and the cancel view closes the screen.
 */
package com.belnorex.live.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnorex.live.R;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.fragment.MusicFragment;
import com.belnorex.live.ui.fragment.TopicFragment;
import com.belnorex.live.ui.fragment.UserListFragment;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.widget.DeleteEditText;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    DeleteEditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    Fragment fragment;
    private int type;
    public static final int SEARCH_USER = 1;
    public static final int SEARCH_TOPIC = 2;
    public static final int SEARCH_MUSIC = 3;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search1;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        // A missing extra falls back to SEARCH_USER. Only the values 1, 2 and 3 assign a fragment
        // in the chain below.
        type = getIntent().getIntExtra("type", SEARCH_USER);
        if (type == SEARCH_USER) {
            fragment = new UserListFragment();
        } else if (type == SEARCH_TOPIC) {
            fragment = new TopicFragment();
        } else if (type == SEARCH_MUSIC) {
            fragment = new MusicFragment();
        }
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frame_content, fragment)
                .commit();

        // Returns true for every editor action, so each one is consumed, but only
        // IME_ACTION_SEARCH does any work.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String keyword = etSearch.getText().toString();
                    // Empty text shows a toast instead of posting, so listeners never receive an
                    // empty keyword.
                    if(!TextUtils.isEmpty(keyword)){
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                        // 20: search keyword event
                        EventBus.getDefault().post(new Event(Event.ACTION.SEARCH, keyword));
                    }else{
                        ViewUtils.toast("内容不能为空");
                    }
                }
                return true;
            }
        });

        // The hint follows the same type value as the fragment choice. Only the user search also
        // gets the leading search icon.
        if (type == SEARCH_USER) {
            etSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_dark, 0, 0, 0);
            etSearch.setHint("输入主播昵称/ID号");
        }else if(type == SEARCH_TOPIC){
            etSearch.setHint("输入你的话题（最多15字）");
        }else if(type == SEARCH_MUSIC){
            etSearch.setHint("输入歌曲名字");
        }
    }

    @OnClick({R.id.tv_cancel})
    public void viewClick(View view) {
        // Only tv_cancel is routed here by the click binding; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }
    public String getKeyword(){
        // Returns null when the field is not bound, for example after unbinding has cleared
        // etSearch.
        return etSearch != null?etSearch.getText().toString():null;
    }
}
