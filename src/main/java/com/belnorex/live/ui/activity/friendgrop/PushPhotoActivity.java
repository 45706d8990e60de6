/*
 * Previews the local photos picked for a new post and lets the user delete the one shown. Deleting
 * rebuilds every page, and the working list is what finish hands back as the result. Deleting the
 * last photo closes the screen, which returns an empty list.
 */
package com.belnorex.live.ui.activity.friendgrop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.FrescoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Preview of the photos picked for a new moment ("photoList", local paths). "删除" drops the
 * photo shown; on leaving, the remaining paths go back to PublishFriendGropActivity as "imglist".
 */
public class PushPhotoActivity extends BaseActivity {

    private ArrayList<String> photoList;
    private ViewPager vpPhoto;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo_pager;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstanceState) {
        // The extra is copied into a new list, so deletions change only this screen's list until
        // finish returns it. The extra must not be null, because the ArrayList constructor rejects
        // null.
        photoList = new ArrayList<>((List<String>) getIntent().getSerializableExtra("photoList"));
        vpPhoto = (ViewPager) findViewById(R.id.vp_photo);
        vpPhoto.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photoList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so no
                // page keeps showing a photo that was removed.
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView view = new SimpleDraweeView(PushPhotoActivity.this);
                // Paths here are local files, so they go through loadImageFile.
                FrescoUtil.loadImageFile(photoList.get(position), view);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitle((position + 1) + "/" + photoList.size());
            }
        });
        // The pager opens on page 0, so the count starts at "1/".
        setTitle("1/" + photoList.size());
        View delete = findViewById(R.id.btn_photo_delete);
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentItem returns an int, so this picks remove(int index) and removes by
                // position, not by value.
                photoList.remove(vpPhoto.getCurrentItem());
                // Removing the only photo ends the screen instead of leaving a pager with no
                // pages.
                if (photoList.isEmpty()) {
                    finish();
                    return;
                }
                vpPhoto.getAdapter().notifyDataSetChanged();
                // After the rebuild the pager keeps its index or moves back to the new last page.
                // For example, deleting on "2/2" leaves one photo and shows "1/1".
                setTitle((vpPhoto.getCurrentItem() + 1) + "/" + photoList.size());
            }
        });
    }

    @Override
    public void finish() {
        // The result is built here, so every way out delivers the remaining paths, including back,
        // and deleting down to empty gives an empty list.
        Bundle bundle = new Bundle();
        bundle.putSerializable("imglist", photoList);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        super.finish();
    }
}
