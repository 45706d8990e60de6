/*
 * Shows a moment's remote photos in a swipeable pager that opens on the tapped photo. Each page is
 * a SimpleDraweeView built on demand and bound to its URL. The caption reads "n/total", and it is
 * refreshed on every page change.
 */
package com.belnorex.live.ui.activity.friendgrop;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;
import com.belnorex.live.model.TwListModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.FrescoUtil;

import java.util.List;

/**
 * Pages through a moment's photos ("photoList"), starting at the tapped one ("position"). The
 * title shows the page as "n/total".
 */
public class FriendImgActivity extends BaseActivity {

    private List<TwListModel.DataBean.PhotosBean> photoList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo_pager;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstanceState) {
        // The caller must supply "photoList", because the page count, each page and both title
        // updates read this field.
        photoList = (List<TwListModel.DataBean.PhotosBean>) getIntent().getSerializableExtra("photoList");
        ViewPager vpPhoto = (ViewPager) findViewById(R.id.vp_photo);
        vpPhoto.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photoList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own view, so identity is enough to match a child view to
                // its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView view = new SimpleDraweeView(FriendImgActivity.this);
                // Loads the photo's remote address, unlike PushPhotoActivity, which loads local
                // files.
                FrescoUtil.imageViewBind(photoList.get(position).getImage_url(), view);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Drops the view that instantiateItem added, so only nearby pages stay attached.
                container.removeView((View) object);
            }
        });
        vpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so the third of five photos reads "3/5".
                setTitle((position + 1) + "/" + photoList.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        vpPhoto.setCurrentItem(position);
        // Set here as well because onPageSelected does not fire when the pager already sits on the
        // requested page, for example position 0 on a fresh pager.
        setTitle((position + 1) + "/" + photoList.size());
    }
}
