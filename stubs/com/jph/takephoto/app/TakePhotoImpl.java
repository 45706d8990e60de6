// Stand-in for the TakePhoto library's TakePhotoImpl: opens the system gallery (ACTION_GET_CONTENT) or camera
// (ACTION_IMAGE_CAPTURE), copies the picked photo to a file, crops it to the asked aspect ratio,
// optionally compresses it, and reports the file paths to the TakeResultListener.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The pick methods store the output Uri, crop options and limit in fields, which survive
 * recreation through onSaveInstanceState and onCreate, and then start a system intent;
 * onActivityResult reads those fields back, writes each picked or captured photo through save, and
 * reports one success, failure or cancel to the listener.
 */
public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_GALLERY = 1801;
    private static final int REQUEST_CAPTURE = 1802;

    private final Activity activity;
    private final TakeResultListener listener;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private Uri outPutUri;
    private Uri captureUri;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        pickFromGallery(null, null, limit);
    }

    @Override
    public void onPickFromGallery() {
        pickFromGallery(null, null, 1);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pickFromGallery(outPutUri, options, 1);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        pickFromCapture(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        pickFromCapture(outPutUri, options);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored here and no progress dialog appears, whereas the TakePhoto
        // library shows one while it compresses when this is true.
        this.compressConfig = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            cropOptions = (CropOptions) savedInstanceState.getSerializable("takephoto_crop");
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("takephoto_compress");
            outPutUri = savedInstanceState.getParcelable("takephoto_out");
            captureUri = savedInstanceState.getParcelable("takephoto_capture");
            limit = savedInstanceState.getInt("takephoto_limit", 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("takephoto_crop", cropOptions);
        outState.putSerializable("takephoto_compress", compressConfig);
        outState.putParcelable("takephoto_out", outPutUri);
        outState.putParcelable("takephoto_capture", captureUri);
        outState.putInt("takephoto_limit", limit);
    }

    private void pickFromGallery(Uri outPutUri, CropOptions options, int limit) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        this.limit = limit;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        if (limit > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        start(intent, REQUEST_GALLERY);
    }

    private void pickFromCapture(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        this.limit = 1;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A MediaStore entry takes the full-size photo; without one the camera returns a thumbnail.
        try {
            captureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } catch (Exception e) {
            captureUri = null;
        }
        if (captureUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        }
        start(intent, REQUEST_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(new ArrayList<TImage>()), "没有可用的相册或相机");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            List<Uri> sources = new ArrayList<>();
            Bitmap thumbnail = null;
            if (requestCode == REQUEST_CAPTURE) {
                if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                    thumbnail = (Bitmap) data.getExtras().get("data");
                } else if (captureUri != null) {
                    sources.add(captureUri);
                }
            } else if (data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && sources.size() < limit; i++) {
                        sources.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    sources.add(data.getData());
                }
            }
            if (thumbnail != null) {
                images.add(save(thumbnail, null, 0));
            }
            for (int i = 0; i < sources.size(); i++) {
                images.add(save(null, sources.get(i), i));
            }
        } catch (Exception e) {
            listener.takeFail(TResult.of(images), e.toString());
            return;
        }
        if (images.isEmpty()) {
            listener.takeFail(TResult.of(images), "没有选到图片");
        } else {
            listener.takeSuccess(TResult.of(images));
        }
    }

    /** Writes the photo (a bitmap or a content Uri) to its output file, cropped and compressed as set. */
    private TImage save(Bitmap bitmap, Uri source, int index) throws Exception {
        File out;
        if (outPutUri != null && "file".equals(outPutUri.getScheme()) && index == 0) {
            out = new File(outPutUri.getPath());
        } else {
            File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
            out = new File(dir, "takephoto_" + System.currentTimeMillis() + "_" + index + ".jpg");
        }
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        if (bitmap == null && cropOptions == null) {
            copy(source, out);
        } else {
            if (bitmap == null) {
                InputStream in = activity.getContentResolver().openInputStream(source);
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
                if (bitmap == null) {
                    throw new IllegalArgumentException("不是图片: " + source);
                }
            }
            if (cropOptions != null) {
                bitmap = crop(bitmap, cropOptions);
            }
            write(bitmap, out, 90);
        }
        TImage image = new TImage(out.getAbsolutePath());
        if (compressConfig != null) {
            image.setCompressPath(compress(out));
        }
        return image;
    }

    /**
     * Cuts the centred largest region of the asked ratio with no crop screen, whereas the library
     * opens a crop activity where the user picks the region.
     */
    private static Bitmap crop(Bitmap src, CropOptions options) {
        if (options.getAspectX() <= 0 || options.getAspectY() <= 0) {
            return src;
        }
        int w = src.getWidth();
        int h = w * options.getAspectY() / options.getAspectX();
        if (h > src.getHeight()) {
            h = src.getHeight();
            w = h * options.getAspectX() / options.getAspectY();
        }
        return Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, Math.max(w, 1), Math.max(h, 1));
    }

    /** Scales the longest side down to maxPixel and lowers the JPEG quality until the file fits maxSize. */
    private String compress(File original) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath());
        if (bitmap == null) {
            return original.getAbsolutePath();
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (compressConfig.getMaxPixel() > 0 && longest > compressConfig.getMaxPixel()) {
            float scale = compressConfig.getMaxPixel() / (float) longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        File out = new File(original.getParentFile(), "compress_" + original.getName());
        int quality = 90;
        write(bitmap, out, quality);
        while (out.length() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            write(bitmap, out, quality);
        }
        return out.getAbsolutePath();
    }

    private static void write(Bitmap bitmap, File out, int quality) throws Exception {
        OutputStream os = new FileOutputStream(out);
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        os.close();
    }

    private void copy(Uri source, File out) throws Exception {
        InputStream in = activity.getContentResolver().openInputStream(source);
        OutputStream os = new FileOutputStream(out);
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            os.write(buffer, 0, n);
        }
        in.close();
        os.close();
    }
}
