/*
 * Shows a game list whose first entry needs a resource zip downloaded and unpacked before use. On
 * start it checks whether the unpacked patch folder already exists under the app's files
 * directory, and it sets niuniu_status and the progress bar from that check. Clicking that row
 * starts a download only from the not-downloaded or failed states. The download callbacks then
 * move niuniu_status through downloading, downloaded, and unzip success or failure while the bar
 * follows the transfer. The second row opens GamePayActivity, and the close icon finishes the
 * activity.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnorex.live.R;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.FileUtils;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.utils.ZipUtils;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class GameListActivity extends BaseActivity {
    @BindView(R.id.progress_niuniu)
    ProgressBar progressNiuniu;
    @BindView(R.id.progress_pinsanzhang)
    ProgressBar progressPinsanzhang;
    /**
     * These are read from the launching intent in afterViewsInit and are null when the matching
     * extra is absent.
     */
    private String url;
    private String groupId;
    private String userId;
    /**
     * These values are held in niuniu_status; the downloading, downloaded and unzip-success states
     * do not start a download from viewClick.
     */
    private static final int STATUS_UN_DOWNLOAD = 1;
    private static final int STATUS_DOWNLOADING = 2;
    private static final int STATUS_DOWNLOADED = 3;
    private static final int STATUS_ZIP_SUCCESS = 4;
    private static final int STATUS_DOWNLOAD_FAILURE = 5;
    private static final int STATUS_ZIP_FAILURE = 6;
    private int niuniu_status;
    private boolean pinsanzhang_status;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_game_list;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        url = getIntent().getStringExtra("url");
        groupId = getIntent().getStringExtra("groupid");
        userId = getIntent().getStringExtra("userid");
        // This runs after the views are bound, because it writes to progressNiuniu.
        isInstallNiuniu();
    }

    @OnClick({R.id.iv_close, R.id.ll_niuniu, R.id.ll_pinsanzhang})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_niuniu:
                // Only these three states allow a retry, so a click during a transfer does not
                // start a second one.
                if (niuniu_status == STATUS_UN_DOWNLOAD || niuniu_status == STATUS_DOWNLOAD_FAILURE ||
                        niuniu_status == STATUS_ZIP_FAILURE) {
                    download();
                } else if (niuniu_status == STATUS_ZIP_SUCCESS) {

                }
                break;
            case R.id.ll_pinsanzhang:
                startActivity(new Intent(this,GamePayActivity.class));
                break;
        }
    }

    private void download() {
        // The status is set before the request starts so that any click arriving during the
        // transfer falls outside the retry states.
        niuniu_status = STATUS_DOWNLOADING;
        OkHttpUtils.get()
                .url("http://downloads.example/belnorexLive/UpdateTest/resource_for_live.zip")
                .build().execute(new FileCallBack(FileUtils.getStoreSDPath(),
                "/game_res.zip") {
            @Override
            public void onError(Call call, Exception e, int id) {
                niuniu_status = STATUS_DOWNLOAD_FAILURE;
            }

            @Override
            public void onResponse(File response, int id) {
                // The archive is saved as game_res.zip in the FileUtils.getStoreSDPath directory
                // and then unpacked into the patch folder that isInstallNiuniu checks.
                niuniu_status = STATUS_DOWNLOADED;
                // b stays false when unzipFile throws, so an exception ends in STATUS_ZIP_FAILURE
                // after the toast.
                boolean b = false;
                try {
                    b = ZipUtils.unzipFile(response, new File(WhApplication.getInstansce().
                            getFilesDir().getAbsolutePath() + "/patch"));
                } catch (Exception e) {
                    ViewUtils.toast("解压失败");
                }
                if (b) {
                    niuniu_status = STATUS_ZIP_SUCCESS;
                } else {
                    niuniu_status = STATUS_ZIP_FAILURE;
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // progress is treated as a fraction from 0 to 1, so 0.42 becomes 42 on a bar that
                // isInstallNiuniu treats as full at 100.
                progressNiuniu.setProgress((int) (progress * 100));
            }
        });

    }


    private void isInstallNiuniu() {
        // The folder's presence alone marks the resources as installed; its contents are not
        // checked.
        if (FileUtils.isFolderExist(WhApplication.getInstansce().
                getFilesDir().getAbsolutePath() + "/patch")) {
            niuniu_status = STATUS_ZIP_SUCCESS;
            progressNiuniu.setProgress(100);
        } else {
            niuniu_status = STATUS_UN_DOWNLOAD;
            progressNiuniu.setProgress(0);
        }
    }

}
