/*
 * Loads bitmaps and turns them into bytes. getBitmapFromNetwork fetches with the shared OkHttp
 * client and decodes on its worker thread. It then hands the result to deliver, which posts it
 * through the shared delivery handler; a network error, non-2xx answer or undecodable body all end
 * in onFailure. getimage reads a file's bounds first, to pick a power-of-two sample size before
 * the real decode.
 */
package com.belnorex.live.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belnorex.live.utils.http.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class BitmapUtil {

    public interface CallBack {
        void onSuccess(Bitmap bm);

        void onFailure();
    }

    /**
     * Downloads and decodes an image; the answer comes on the main thread.
     */
    public static void getBitmapFromNetwork(String url, final CallBack callBack) {
        OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Decoding runs here on the OkHttp worker thread; a non-2xx status and a body
                // BitmapFactory cannot decode both leave bm null, which deliver turns into
                // onFailure.
                Bitmap bm = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                // Closing releases the connection once the stream has been consumed.
                response.close();
                deliver(bm, callBack);
            }
        });
    }

    private static void deliver(final Bitmap bm, final CallBack callBack) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (bm != null)
                    callBack.onSuccess(bm);
                else
                    callBack.onFailure();
            }
        });
    }

    /**
     * JPEG bytes of the bitmap, lowering the quality until they fit maxBytes (or quality 10).
     */
    public static byte[] compressBitmap1(Bitmap bitmap, int maxBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Qualities tried are 100, 90, and so on down to 10, at most ten encodes; if even quality
        // 10 is above maxBytes, those bytes are returned anyway. The reset is needed because
        // compress appends to the stream.
        while (out.size() > maxBytes && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * A local image decoded at a size of at most 800 px on its longer side.
     */
    public static Bitmap getimage(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        // For example, 3000x2000 gives 3000 and 1500, both above 800, then 750, so sample is 4 and
        // about 750x500 is decoded.
        while (Math.max(opts.outWidth, opts.outHeight) / sample > 800)
            sample *= 2;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }
}
