/*
 * Tests the screen that posts a moment with photos. One test calls showLoadingDialog and then
 * showEmpty directly, and checks that the failure text replaces the loading text. The other test
 * starts from the own home page, held in an ActivityController so it can be paused and resumed. It
 * fakes a multi-photo gallery result with ClipData and registered content streams, then drops one
 * photo in the preview screen. Finally it posts and checks the backend record, the reloaded home
 * list, the photo viewer and the album tab.
 */
package com.belnorex.live.ui.activity.friendgrop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.belnorex.live.Accounts;
import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.ui.activity.UserInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Post a moment with photos from the own home page, then see it and its photos there. */
@Config(qualifiers = "h740dp")
public class PublishFriendGropActivityTest extends JobTest {

    /**
     * Encodes a real 40×30 PNG in which only pixel (0,0) takes the given colour, so each i gives
     * different bytes.
     */
    private static byte[] png(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    @Test
    public void failedPostShowsItsStateOverTheSpinner() {
        PublishFriendGropActivity publish = open(PublishFriendGropActivity.class, new Intent());
        publish.showLoadingDialog("");      // the photo upload starts
        publish.showEmpty();                // the post fails
        // Reads every text in the screen's window; the failure text must be shown and the loading
        // text must be gone.
        String shown = texts(publish.getWindow().getDecorView());
        assertTrue(shown, shown.contains("发布失败") && !shown.contains("加载中..."));
    }

    @Test
    public void publishAMomentWithPhotosAndSeeItOnTheHomePage() throws Exception {
        String phone = Accounts.create("摄影师");
        String me = Accounts.id(phone);
        login(phone, "123456");
        // A controller is used instead of open so the home page can be paused while the publish
        // screen runs and resumed afterwards.
        ActivityController<UserInfoActivity> home = Robolectric.buildActivity(UserInfoActivity.class, new Intent()).setup();
        UserInfoActivity page = home.get();
        click(page, R.id.ly_puish_message);
        PublishFriendGropActivity publish = next(page);
        home.pause();

        // the add cell → 从相册选择 → three photos from the gallery
        GridView grid = publish.findViewById(R.id.noScrollgridview);
        // With no photos yet, position 0 is the add cell, which opens a choice dialog.
        grid.performItemClick(null, 0, 0);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult gallery = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        ClipData clip = null;
        for (int i = 0; i < 3; i++) {
            // The content resolver serves each URI with its own PNG. The first URI builds the
            // ClipData and the rest are added as items, which gives a multi-pick result.
            Uri uri = Uri.parse("content://media/external/images/media/" + (100 + i));
            shadowOf(publish.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png(i)));
            if (clip == null) clip = ClipData.newRawUri("photo", uri);
            else clip.addItem(new ClipData.Item(uri));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(publish).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
        // The grid holds three photos plus the add cell.
        assertEquals(4, grid.getAdapter().getCount());

        // a photo cell opens the preview; drop the first photo there
        grid.performItemClick(null, 0, 0);
        // Position 0 now holds the first photo, so the tap just made opened the preview for a
        // result instead of the dialog.
        ShadowActivity.IntentForResult preview = shadowOf(publish).getNextStartedActivityForResult();
        PushPhotoActivity photos = open(PushPhotoActivity.class, preview.intent);
        // The title is position over count, so it reads 1/3 and then 1/2 after the delete.
        assertEquals("1/3", photos.getTitle().toString());
        click(photos, R.id.btn_photo_delete);
        assertEquals("1/2", photos.getTitle().toString());
        photos.finish();
        // The preview's own result code and intent are handed back by hand, leaving two photos
        // plus the add cell.
        shadowOf(publish).receiveResult(preview.intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        assertEquals(3, grid.getAdapter().getCount());

        type(publish, R.id.et_find_contents, "春天 来了");
        click(publish, R.id.toolbar_right);
        // The screen finishes itself once the post succeeds.
        waitFor("moment posted", publish::isFinishing);
        JsonObject moment = Accounts.call(Contants.upTWURL, "userid", me, "type", "list").getAsJsonArray("data").get(0).getAsJsonObject();
        // Only two photos reach the backend, which matches the one dropped in the preview.
        assertEquals(2, moment.getAsJsonArray("photos").size());

        // back on the home page: the list reloads with the post; the album tab shows both photos
        home.resume();
        // Resuming the paused page is what brings the new post into its list.
        RecyclerView list = page.findViewById(R.id.listView_message);
        waitFor("moment shown", () -> list.findViewHolderForAdapterPosition(0) != null
                && texts(list.findViewHolderForAdapterPosition(0).itemView).contains("春天 来了"));
        GridView momentPhotos = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gv_ns_view);
        assertEquals(2, momentPhotos.getAdapter().getCount());
        // Position 1 opens the image viewer at the second of two photos.
        momentPhotos.performItemClick(null, 1, 0);
        FriendImgActivity viewer = next(page);
        assertEquals("2/2", viewer.getTitle().toString());

        click(page, R.id.rb_content_fragment_no_mode);
        RecyclerView album = page.findViewById(R.id.listView_ImageMessage);
        waitFor("album", () -> album.getAdapter().getItemCount() == 2);
        // Checks that the stored URL is a backend file path and not the local content URI the
        // photo was picked from.
        assertTrue(moment.getAsJsonArray("photos").get(0).getAsJsonObject().get("image_url").getAsString().contains("/files/"));
    }
}
