/*
 * Composes and publishes a circle post with text of at most 240 characters and an optional single
 * image. Tapping the thumbnail either opens the full-screen preview or, if there is no image yet,
 * opens the shared photo picker. Picked images return through onImagePicked to
 * PublishCirclePresenter, which keeps the current image; hasImage, showImage and clearImage rely
 * on that state. Publishing hands the cleaned text to the presenter. Deleting the photo asks for
 * confirmation first, and the confirm path ends in onPhotoDialogConfirmed.
 */
package com.velronia.chat.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.text.InputFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jph.takephoto.model.TImage;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseSwipeBackActivity;

import java.util.ArrayList;

import me.relex.photodraweeview.PhotoDraweeView;

import unnamed.DialogFactory;
import unnamed.PhotoPickerManager;
import unnamed.PublishCircleClickListener;
import unnamed.PublishCircleContract;
import unnamed.PublishCircleListCallback;
import unnamed.PublishCirclePresenter;
import unnamed.SnackbarHelper;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class PublishCircleActivity extends BaseSwipeBackActivity<PublishCircleContract.Presenter> implements
        PublishCircleContract.View {

    /**
     * Left null until the first showLoading, so hideLoading must tolerate null.
     */
    private MaterialDialog progressDialog;
    @BindView(R.id.et_content) TextInputEditText mEditContent;
    @BindView(R.id.iv_head) SimpleDraweeView mIvHead;
    @BindView(R.id.flt_photo) FrameLayout mFltPhoto;
    @BindView(R.id.photo_view) PhotoDraweeView mPhotoView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_circle);
        ButterKnife.bind(this);
        presenter = new PublishCirclePresenter(this, this);
        toolbarTitle.setText(getResources().getText(R.string.txt_publish_circle));
        // Keeps the parent from taking over drags when the zoomed photo reaches its edge, so
        // panning in the preview is not taken as a swipe-back.
        mPhotoView.setAllowParentInterceptOnEdge(false);
        mEditContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(240)});
        // The listener is set again here so that a pick answered after a rotation still arrives.
        PhotoPickerManager.getInstance().init(this).setListener(PublishCircleListCallback.create(this));
        PhotoPickerManager.getInstance().onCreate(savedInstanceState);
    }

    /**
     * Only the first image is used and the list must not be empty; the presenter records the path
     * and the thumbnail shows the file at once.
     */
    public void onImagePicked(ArrayList<TImage> images) {
        presenter.showImage(images.get(0).getCompressPath());
        mIvHead.setImageURI("file://" + images.get(0).getCompressPath());
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PhotoPickerManager.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PhotoPickerManager.getInstance()
                .handlePermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding before super lets the picker handle camera or gallery results.
        PhotoPickerManager.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.toolbar_back,R.id.mb_publish,R.id.iv_head,R.id.txt_delete_photo})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.iv_head:
                // With an image already chosen, a tap shows the preview frame instead of picking
                // again; to change the image it must be deleted first.
                if (presenter.hasImage()){
                    mFltPhoto.setVisibility(View.VISIBLE);
                }else {
                    PhotoPickerManager.getInstance()
                            .enableCompress()
                            .enableCrop()
                            .setAspectX(0)
                            .setAspectY(0)
                            .setListener(PublishCircleListCallback.create(PublishCircleActivity.this))
                            .show();
                }
                break;
            case R.id.mb_publish:
                // Trims, then collapses each run of blank or whitespace-only lines into one empty
                // line: "a\n\n\n\nb" and "a\n  \nb" both become "a\r\n\nb", while a single "\n" is
                // kept because the pattern needs at least one following line break.
                presenter.publish(mEditContent.getText()
                        .toString()
                        .trim()
                        .replaceAll("(\r?\n(\\s*\r?\n)+)", "\r\n\n"));
                break;
            case R.id.txt_delete_photo:
                // The positive action is wired through PublishCircleClickListener; the negative
                // action only closes the dialog.
                new MaterialDialog.Builder(this).title(getResources().getString(
                            R.string.dialog_title))
                            .positiveText(
                                    getResources().getString(R.string.dialog_content))
                            .negativeText(getResources().getString(R.string.txt_confirm))
                            .negativeColor(
                                    getResources().getColor(R.color.primary_accent))
                            .onPositive(PublishCircleClickListener.create(PublishCircleActivity.this))
                            .show();

                break;
        }
    }

    /**
     * Hides the preview, makes the presenter drop its image so hasImage is false again, and resets
     * the thumbnail to the add-picture icon.
     */
    public void onPhotoDialogConfirmed(MaterialDialog dialog, DialogAction which) {
        mFltPhoto.setVisibility(View.GONE);
        presenter.clearImage();
        mIvHead.setImageResource(R.mipmap.add_pic);
    }

    @Override public void onBackPressed() {
        // Back first closes an open preview; only when the preview is hidden does it leave the
        // screen.
        if (mPhotoView.isShown()) {
            mFltPhoto.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override public void showImage(Uri image) {
        mPhotoView.setPhotoUri(image);
        mIvHead.setImageURI(image);
    }

    @Override public void showLoading() {
        // The first call only builds the dialog through DialogFactory; later calls show the
        // existing one.
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(this, R.string.tip_uploading_pic);
        } else {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        SnackbarHelper.show(findViewById(R.id.circle_publish_root), msg, getResources().getColor(
                R.color.text_white), getResources().getColor(R.color.colorPrimary));
    }
}
