// Stand-in for TakePhoto's TakePhotoImpl (com.jph.takephoto, not on Maven Central): photos through the system's camera, gallery and cropper.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Starts the system's camera (ACTION_IMAGE_CAPTURE), gallery (ACTION_GET_CONTENT) or cropper
 * (com.android.camera.action.CROP) for a result, and hands the photos back through the listener,
 * compressed first when a CompressConfig is set. The host activity forwards onActivityResult.
 * Files go to the app's file provider (authority: package name + ".fileprovider").
 */
public class TakePhotoImpl implements TakePhoto {
    private static final int CAPTURE = 1001;
    private static final int PICK = 1002;
    private static final int CROP = 1003;

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    private Uri outPutUri;
    private File captureFile;
    private int limit = 1;
    /** Photos still to crop, and photos done, while a crop runs. */
    private ArrayList<Uri> toCrop = new ArrayList<>();
    private ArrayList<TImage> done = new ArrayList<>();
    private File cropFile;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        pick(limit, null);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        pick(limit, options);
    }

    @Override
    public void onPickFromGallery() {
        pick(1, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        pick(1, options);
    }

    private void pick(int limit, CropOptions options) {
        this.limit = limit;
        this.cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        if (limit > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, PICK);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        capture(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        capture(outPutUri, options);
    }

    /** The camera writes to outPutUri, or to a cache file first when the photo is then cropped into outPutUri. */
    private void capture(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        this.limit = 1;
        captureFile = options == null ? new File(outPutUri.getPath())
                : new File(activity.getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, shareable(captureFile))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, CAPTURE);
        } catch (IOException e) {
            listener.takeFail(TResult.of(new ArrayList<TImage>()), e.toString());
        }
    }

    /**
     * The options are dropped in this stub; the library's TakePhotoImpl stores them and uses them
     * on later pick calls.
     */
    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored here, so no progress dialog shows while compressing,
        // whereas the library's TakePhotoImpl shows one when it is true.
        this.compressConfig = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            cropOptions = (CropOptions) savedInstanceState.getSerializable("cropOptions");
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("compressConfig");
            outPutUri = savedInstanceState.getParcelable("outPutUri");
            captureFile = (File) savedInstanceState.getSerializable("captureFile");
            cropFile = (File) savedInstanceState.getSerializable("cropFile");
            limit = savedInstanceState.getInt("limit", 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("cropOptions", cropOptions);
        outState.putSerializable("compressConfig", compressConfig);
        outState.putParcelable("outPutUri", outPutUri);
        outState.putSerializable("captureFile", captureFile);
        outState.putSerializable("cropFile", cropFile);
        outState.putInt("limit", limit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CAPTURE && requestCode != PICK && requestCode != CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            switch (requestCode) {
                case CAPTURE:
                    toCrop = new ArrayList<>();
                    toCrop.add(Uri.fromFile(captureFile));
                    break;
                case PICK:
                    toCrop = picked(data);
                    break;
                default:
                    done.add(TImage.of(cropFile.getPath()));
                    break;
            }
            if (requestCode != CROP) {
                done = new ArrayList<>();
                if (cropOptions == null) {
                    for (Uri uri : toCrop) {
                        done.add(TImage.of(localPath(uri)));
                    }
                    toCrop.clear();
                }
            }
            if (toCrop.isEmpty()) {
                deliver(done);
            } else {
                crop(toCrop.remove(0));
            }
        } catch (IOException e) {
            listener.takeFail(TResult.of(done), e.toString());
        }
    }

    private ArrayList<Uri> picked(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && uris.size() < limit; i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** Crops into outPutUri for a single photo, into cache files for several. */
    private void crop(Uri source) throws IOException {
        cropFile = limit == 1 && outPutUri != null ? new File(outPutUri.getPath())
                : new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        Uri input = "file".equals(source.getScheme()) ? shareable(new File(source.getPath())) : source;
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(input, "image/*")
                .putExtra("crop", "true")
                .putExtra("scale", true)
                .putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, shareable(cropFile))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0) {
            intent.putExtra("aspectX", cropOptions.getAspectX()).putExtra("aspectY", cropOptions.getAspectY());
        }
        if (cropOptions.getOutputX() > 0 && cropOptions.getOutputY() > 0) {
            intent.putExtra("outputX", cropOptions.getOutputX()).putExtra("outputY", cropOptions.getOutputY());
        }
        activity.startActivityForResult(intent, CROP);
    }

    private Uri shareable(File file) throws IOException {
        file.getParentFile().mkdirs();
        file.createNewFile();
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }

    /** A file: URI's path, or a copy in the cache of what another app's URI holds. */
    private String localPath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + done.size() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return copy.getPath();
    }

    /** Compresses off the main thread when asked to, then hands the photos back on the main thread. */
    private void deliver(final ArrayList<TImage> images) {
        if (images.isEmpty()) {
            listener.takeFail(TResult.of(images), "没有选择图片");
            return;
        }
        if (compressConfig == null) {
            listener.takeSuccess(TResult.of(images));
            return;
        }
        final LubanOptions options = compressConfig.getLubanOptions();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String failure = null;
                for (TImage image : images) {
                    try {
                        image.setCompressPath(compress(image.getCompressPath(), options));
                    } catch (IOException e) {
                        failure = e.toString();
                    }
                }
                final String message = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            listener.takeSuccess(TResult.of(images));
                        } else {
                            listener.takeFail(TResult.of(images), message);
                        }
                    }
                });
            }
        }).start();
    }

    /** Scales the photo down within the largest width and height, then lowers JPEG quality until it fits maxSize. */
    private String compress(String path, LubanOptions options) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int maxWidth = options.getMaxWidth() > 0 ? options.getMaxWidth() : bounds.outWidth;
        int maxHeight = options.getMaxHeight() > 0 ? options.getMaxHeight() : bounds.outHeight;
        float ratio = Math.min(1f, Math.min((float) maxWidth / bounds.outWidth, (float) maxHeight / bounds.outHeight));
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            throw new IOException("cannot decode " + path);
        }
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(bounds.outWidth * ratio)),
                Math.max(1, Math.round(bounds.outHeight * ratio)), true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (options.getMaxSize() > 0 && bytes.size() > options.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File out = new File(activity.getCacheDir(), "compress_" + new File(path).getName());
        try (OutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        }
        return out.getPath();
    }
}
