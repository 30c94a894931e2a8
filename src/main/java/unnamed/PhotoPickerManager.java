/*
 * Wraps the TakePhoto library in one shared object that lets an activity take a photo or pick
 * gallery images from a bottom sheet, with optional cropping, compression and multi-select. init
 * must run first: it binds the activity, creates the JPEG file used as the capture target, and
 * wraps TakePhotoImpl in a proxy that checks permissions before each call. The chained setters
 * then adjust that state, and show opens the sheet, whose item clicks are turned into TakePhoto
 * calls. The host activity must forward onCreate, onSaveInstanceState, onActivityResult and
 * permission results here. Picked images come back through takeSuccess to the registered listener.
 */
package unnamed;

import com.cocosw.bottomsheet.BottomSheet;
import com.orhanobut.logger.Logger;
import com.velronia.chat.R;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.util.ArrayList;

public class PhotoPickerManager implements MenuItem.OnMenuItemClickListener, TakePhoto.TakeResultListener, InvokeListener {
    /**
     * One object serves every caller, so a second screen calling init replaces the activity,
     * target file and settings of the first.
     */
    private static PhotoPickerManager instance;
    private Activity activity;
    private TakePhoto takePhoto;
    /**
     * Kept only when the permission check answers WAIT, so handlePermissionsResult can resume the
     * blocked call after the user responds.
     */
    private InvokeParam invokeParam;
    private Uri imageUri;
    /**
     * Null means cropping is off; enableCrop creates it, and the aspect and output setters do
     * nothing while it is null.
     */
    private CropOptions.Builder cropOptionsBuilder;
    /**
     * A value of 1 (the init default) or less gives single-image picking; only values above 1 use
     * the multi-pick calls.
     */
    private int maxCount;
    private OnPhotosSelectedListener listener;

    private PhotoPickerManager() {
    }

    /**
     * Created lazily on the first call and returned unchanged afterwards.
     */
    public static PhotoPickerManager getInstance() {
        if (instance == null) {
            synchronized (PhotoPickerManager.class) {
                if (instance == null) {
                    instance = new PhotoPickerManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void takeSuccess(TResult result) {
        // init clears the listener, so unless setListener was called afterwards the images are
        // only logged.
        if (listener != null) {
            listener.onPhotosSelected(result.getImages());
        }
        Logger.e(result.getImages().toString(), new Object[0]);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Logger.e(msg, new Object[0]);
    }

    @Override
    public void takeCancel() {
        Logger.e("操作被取消", new Object[0]);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Called by the proxy built in init before each TakePhoto method runs; the returned type
        // tells the proxy whether to proceed or wait for a permission request.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(activity), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Always returns false, whichever item was chosen.
        switch (item.getItemId()) {
            // 拍照
            case R.id.choose_camera:
                // imageUri is the file the camera writes to; it is null until init or setImageUri
                // has run.
                Logger.e(imageUri.toString(), "");
                if (cropOptionsBuilder != null) {
                    takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptionsBuilder.create());
                } else {
                    takePhoto.onPickFromCapture(imageUri);
                }
                break;
            // 相册
            case R.id.choose_gallery:
                // The library's own gallery option is set again on every gallery choice,
                // overriding any earlier options.
                takePhoto.setTakePhotoOptions(new TakePhotoOptions.Builder().setWithOwnGallery(true).create());
                // 是否启用多图
                if (maxCount > 1) {
                    if (cropOptionsBuilder != null) {
                        takePhoto.onPickMultipleWithCrop(maxCount, cropOptionsBuilder.create());
                    } else {
                        takePhoto.onPickMultiple(maxCount);
                    }
                } else {
                    if (cropOptionsBuilder != null) {
                        takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptionsBuilder.create());
                    } else {
                        takePhoto.onPickFromGallery();
                    }
                }

                break;
            default:
                break;
        }

        return false;
    }

    /**
     * These three methods need takePhoto, which exists only after init, so the activity must call
     * init before forwarding its lifecycle events.
     */
    public void onCreate(Bundle savedInstanceState) {
        takePhoto.onCreate(savedInstanceState);
    }

    public void onSaveInstanceState(Bundle outState) {
        takePhoto.onSaveInstanceState(outState);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns the raw grant results into a permission type and lets the library resume the saved
     * invokeParam with this object as the listener.
     */
    public void handlePermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(activity, type, invokeParam, this);
    }

    public PhotoPickerManager init(Activity activity) {
        this.activity = activity;
        // The file name is the current time in milliseconds plus ".jpg", placed at the root of
        // external storage.
        File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        FileBodies.createFile(file);
        imageUri = Uri.fromFile(file);
        // The proxy routes each TakePhoto call through invoke above, which is how permission
        // checks happen before capture or picking.
        takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(activity, this));
        takePhoto.onEnableCompress(null, true);
        // Clears crop, count and listener so settings from an earlier init do not carry over.
        cropOptionsBuilder = null;
        maxCount = 1;
        listener = null;
        return this;
    }

    public PhotoPickerManager setImageUri(Uri uri) {
        imageUri = uri;
        return this;
    }

    /**
     * Fixed limits: at most 800 by 800 pixels and 1048576 bytes, which is 1 MB; the second
     * argument is false here but true in enableCompressWithSize.
     */
    public PhotoPickerManager enableCompress() {
        LubanOptions option = new LubanOptions.Builder()
                .setGear(4)//具体看Luban的参数解释
                .setMaxHeight(800).setMaxWidth(800)//限制输出图片的最大宽高
                .setMaxSize(1048576)//限制图片大小（1M以下）
                .create();
        takePhoto.onEnableCompress(CompressConfig.ofLuban(option), false);
        return this;
    }

    /**
     * maxSize is in the same unit as the 1048576 used in enableCompress.
     */
    public PhotoPickerManager enableCompressWithSize(int maxHeight, int maxWidth, int maxSize) {
        LubanOptions option = new LubanOptions.Builder()
                .setGear(4)//具体看Luban的参数解释
                .setMaxHeight(maxHeight).setMaxWidth(maxWidth)//限制输出图片的最大宽高
                .setMaxSize(maxSize)//限制图片大小
                .create();
        takePhoto.onEnableCompress(CompressConfig.ofLuban(option), true);
        return this;
    }

    /**
     * Starts with an 800 by 800 aspect, a square; the aspect and output setters only take effect
     * when called after this.
     */
    public PhotoPickerManager enableCrop() {
        cropOptionsBuilder = new CropOptions.Builder();
        cropOptionsBuilder.setWithOwnCrop(false);
        cropOptionsBuilder.setAspectX(800);
        cropOptionsBuilder.setAspectY(800);
        return this;
    }

    public PhotoPickerManager setAspectX(int aspectX) {
        if (cropOptionsBuilder != null) {
            cropOptionsBuilder.setAspectX(aspectX);
        }
        return this;
    }

    public PhotoPickerManager setAspectY(int aspectY) {
        if (cropOptionsBuilder != null) {
            cropOptionsBuilder.setAspectY(aspectY);
        }
        return this;
    }

    public PhotoPickerManager setOutputX(int outputX) {
        if (cropOptionsBuilder != null) {
            cropOptionsBuilder.setOutputX(outputX);
        }
        return this;
    }

    public PhotoPickerManager setOutputY(int outputY) {
        if (cropOptionsBuilder != null) {
            cropOptionsBuilder.setOutputY(outputY);
        }
        return this;
    }

    /**
     * The value is stored without checks; see the maxCount field for how it is read.
     */
    public PhotoPickerManager setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public PhotoPickerManager setListener(OnPhotosSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Needs the activity set by init; listener(this) sends the sheet's item clicks to
     * onMenuItemClick.
     */
    public void show() {
        new BottomSheet.Builder(activity, R.style.AppAlertDialog)
                .sheet(R.menu.popup_photo_menu)
                .listener(this)
                .show();
    }

    /**
     * Gets the image list exactly as takeSuccess receives it from the library.
     */
    public interface OnPhotosSelectedListener {
        void onPhotosSelected(ArrayList<TImage> images);
    }
}
