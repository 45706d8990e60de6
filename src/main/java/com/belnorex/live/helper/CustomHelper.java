/*
 * Starts a TakePhoto pick or capture with one shared set of options; settings made on the single
 * instance stay in effect for every later caller until changed again.
 */
package com.belnorex.live.helper;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;

import java.io.File;

/**
 * 拍照/相册的统一设置：是否裁剪、最多选几张，以及压缩。
 * tokenImg 的 type：1 从相册选择，0 拍照。
 */
public class CustomHelper {

    private static CustomHelper customHelper;

    /**
     * 是否裁剪(正方形)
     */
    private boolean cropFlog = false;
    /**
     * 相册最多选择的张数
     */
    private int mlimits = 1;

    private CustomHelper() {
    }

    /**
     * Created on the first call and reused afterwards, so values set through setCropFlog and
     * setMlimits carry over between screens.
     */
    public static CustomHelper getCustomHelper() {
        if (customHelper == null) {
            customHelper = new CustomHelper();
        }
        return customHelper;
    }

    public void setCropFlog(boolean cropFlog) {
        this.cropFlog = cropFlog;
    }

    public void setMlimits(int mlimits) {
        this.mlimits = mlimits;
    }

    public void tokenImg(TakePhoto takePhoto, int type) {
        // Creates a new file per call, named by the current time in milliseconds, under "temp" on
        // external storage; the URI is used only by the crop and capture branches.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);

        // 压缩后的路径由 TImage.getCompressPath() 取得
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(200 * 1024).setMaxPixel(800).create(), false);

        // Any type other than 1 takes the camera branch.
        if (type == 1) {
            // Cropping wins over multiple choice: with cropFlog set, mlimits is ignored and a
            // single image is picked and cropped.
            if (cropFlog) {
                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
            } else if (mlimits > 1) {
                takePhoto.onPickMultiple(mlimits);
            } else {
                takePhoto.onPickFromGallery();
            }
        } else {
            if (cropFlog) {
                takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
            } else {
                takePhoto.onPickFromCapture(imageUri);
            }
        }
    }

    private CropOptions getCropOptions() {
        return new CropOptions.Builder().setAspectX(1).setAspectY(1).create();
    }
}
