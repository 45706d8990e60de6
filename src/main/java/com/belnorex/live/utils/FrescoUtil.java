/*
 * Points a Fresco SimpleDraweeView at an image, given either a URL string parsed as it is or a
 * local path made into a file Uri.
 */
package com.belnorex.live.utils;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

public class FrescoUtil {
    public static void imageViewBind(String url, SimpleDraweeView view) {
        view.setImageURI(Uri.parse(url));
    }

    public static void loadImageFile(String path, SimpleDraweeView view) {
        view.setImageURI(Uri.fromFile(new File(path)));
    }
}
