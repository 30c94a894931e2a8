/*
 * Lets the user view and edit their profile: head image, nickname, sex, location, job and notice
 * word, plus a link to the QR code screen. Row taps go to the presenter, which reports back
 * through the show methods and the loading dialog. The head image is picked through the
 * PhotoPickerManager singleton. The activity forwards its create, save-state, permission and
 * activity-result callbacks to that singleton.
 */
package com.velronia.chat.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jph.takephoto.model.TImage;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.base.BaseSwipeBackActivity;

import java.util.ArrayList;

import unnamed.ErrorReporter;
import com.afollestad.materialdialogs.MaterialDialog;
import unnamed.PersonalInfoContract;
import unnamed.PersonalInfoPresenter;
import unnamed.PhotoPickerManager;
import unnamed.SnackbarHelper;
import unnamed.ToastUtil;

public class EditInformationActivity extends BaseSwipeBackActivity<PersonalInfoContract.Presenter> implements PersonalInfoContract.View {

    @BindView(R.id.lyt_parent)
    FrameLayout mLytParent;
    @BindView(R.id.lyt_upload_head)
    LinearLayout mLytUploadHead;
    @BindView(R.id.iv_head)
    SimpleDraweeView mIvHead;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.lyt_nickname)
    LinearLayout mLytNickname;
    @BindView(R.id.lyt_qrcode)
    LinearLayout mLytQrcode;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.lyt_sex)
    LinearLayout mLytSex;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.lyt_location)
    LinearLayout mLytLocation;
    @BindView(R.id.tv_job)
    TextView mTvJob;
    @BindView(R.id.lyt_job)
    LinearLayout mLytJob;
    @BindView(R.id.tv_noticeword)
    TextView mTvNoticeword;
    @BindView(R.id.lyt_noticeword)
    LinearLayout mLytNoticeword;


    /**
     * Indeterminate and not cancelable, so it stays up until hideLoading dismisses it.
     */
    private MaterialDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_information);
        ButterKnife.bind(this);
        initToolbar(getResources().getString(R.string.app_edit_personal_info), true);
        presenter = new PersonalInfoPresenter(this, this);
        progressDialog = new MaterialDialog.Builder(this)
                .content(R.string.app_loading)
                .progress(true, 0)
                .widgetColorRes(R.color.black)
                .cancelable(false)
                .build();
        // Initialised on every create, before its state is restored from savedInstanceState.
        PhotoPickerManager.getInstance().init(this).setListener(this::onImageSelected);
        PhotoPickerManager.getInstance().onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PhotoPickerManager.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PhotoPickerManager.getInstance().handlePermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker is given each result first, before the base class handles it.
        PhotoPickerManager.getInstance()
                .onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.lyt_upload_head, R.id.lyt_nickname, R.id.lyt_qrcode, R.id.lyt_sex, R.id.lyt_location, R.id.lyt_job, R.id.lyt_noticeword, R.id.iv_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lyt_qrcode:
                BaseActivity.launchActivity(this, QrCodeActivity.class);

                break;
            case R.id.lyt_upload_head:
                // Each upload asks the picker to compress and crop, and the picked file arrives in
                // onImageSelected.
                PhotoPickerManager.getInstance()
                        .enableCompress()
                        .enableCrop()
                        .setListener(this::onImageSelected)
                        .show();

                break;
            case R.id.lyt_nickname:
            case R.id.lyt_location:
            case R.id.lyt_job:
            case R.id.lyt_noticeword:
                // These four rows share one path: the row's tag string tells the presenter which
                // field to edit. Each row therefore needs a tag set, or getTag().toString() throws
                // NullPointerException.
                presenter.editInfo(view.getTag().toString());
                break;

            case R.id.lyt_sex:
                // Changing sex is not offered; a snackbar shows the not-open notice instead.
                showMessage(getResources().getString(R.string.no_open_feature_notice));
                break;

            case R.id.iv_head:
                presenter.previewHead(mIvHead);
                break;

        }
    }

    public void onImageSelected(ArrayList<TImage> images) {
        ErrorReporter.report(images.get(0).getCompressPath());
        presenter.uploadHead(images.get(0).getCompressPath());
        mIvHead.setImageURI("file://" + images.get(0).getCompressPath());
    }

    @Override
    public void showLoading() {
        // The isShowing checks turn repeated show or hide calls into no-ops.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    @Override
    public void showMessage(String info) {
        // White text on a black bar, anchored to the root frame layout.
        SnackbarHelper.show(mLytParent, info,
                getResources().getColor(R.color.textWhite),
                getResources().getColor(R.color.black));
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void showNickname(String content) {
        mTvNickname.setText(content);
    }

    @Override
    public void showSex(String content) {
        mTvSex.setText(content);
    }

    @Override
    public void showNoticeword(String content) {
        mTvNoticeword.setText(content);
    }

    @Override
    public void showLocation(String content) {
        mTvLocation.setText(content);
    }

    @Override
    public void showJob(String content) {
        mTvJob.setText(content);
    }

    @Override
    public void showHead(String content) {
        mIvHead.setImageURI(content);

    }


}
