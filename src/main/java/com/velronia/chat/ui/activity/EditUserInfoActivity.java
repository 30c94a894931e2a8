/*
 * Screen for completing a user's profile: avatar, nickname, gender and an invite code. It is the
 * view side of an EditUserInfoContract pair. onCreate creates a RegisterPresenter and seeds it
 * from the launching intent, and the getters and setters below carry form values between the
 * presenter and the widgets. Avatar picking goes through the shared PhotoPickerManager singleton,
 * which is fed this activity's state-saving, permission and activity-result callbacks. A picked
 * photo arrives in onHeadImagePicked and is passed on to the presenter for upload. Gender is
 * stored as the tag string of the checked radio button.
 */
package com.velronia.chat.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jph.takephoto.model.TImage;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseSwipeBackActivity;

import java.util.ArrayList;

import unnamed.EditUserInfoCallback;
import unnamed.EditUserInfoContract;
import unnamed.RegisterPresenter;
import unnamed.ErrorReporter;
import unnamed.PhotoPickerManager;
import unnamed.SnackbarHelper;

/**
 * 完善用户信息
 */

public class EditUserInfoActivity extends BaseSwipeBackActivity<EditUserInfoContract.Presenter>
        implements RadioGroup.OnCheckedChangeListener, EditUserInfoContract.View {

  @BindView(R.id.iv_edit_head)
  SimpleDraweeView mImgHeadIcon;
  @BindView(R.id.edt_nickname)
  TextInputEditText mEdtNikeName;
  @BindView(R.id.rdg_gender)
  RadioGroup mRdgGender;
  @BindView(R.id.edt_invite_code)
  TextInputEditText mEdtInviteCode;
  @BindView(R.id.btn_complete)
  Button mBtnComplete;
  @BindView(R.id.rdb_man)
  RadioButton mRdbMan;
  @BindView(R.id.rdb_woman)
  RadioButton mRdbWoman;

  /**
   * Tag of the selected radio button. It stays null until a button is checked or setGender runs,
   * and getGender returns it unchanged.
   */
  private String gender;

  private MaterialDialog progressDialog;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_user_info);

    // Binding comes before every step that touches the bound fields.
    ButterKnife.bind(this);

    initToolbar(getString(R.string.edit_user_info_title), true);
    presenter = new RegisterPresenter(this, this);

    // Built once and shared by showLoading and hideLoading. Because it is not cancelable, back
    // presses do not dismiss it; only hideLoading does.
    progressDialog = new MaterialDialog.Builder(this).content(R.string.app_loading)
        .progress(true, 0)
        .widgetColorRes(R.color.black)
        .cancelable(false)
        .build();

    // The presenter and the dialog both exist before init runs, so view callbacks made during init
    // can use them.
    presenter.init(getIntent());
    // Registered after init, so button checks made by setGender during init bypass
    // onCheckedChanged. setGender stores the value itself.
    mRdgGender.setOnCheckedChangeListener(this);

    // The singleton is bound to this activity and its callback before it restores any saved picker
    // state.
    PhotoPickerManager.getInstance().init(this).setListener(EditUserInfoCallback.create(this));
    PhotoPickerManager.getInstance().onCreate(savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Paired with the onCreate restore above, so picker state survives activity recreation.
    PhotoPickerManager.getInstance().onSaveInstanceState(outState);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The picker needs these results to continue after the user answers a permission request.
    PhotoPickerManager.getInstance()
        .handlePermissionsResult(this, requestCode, permissions, grantResults);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The picker sees the result before the superclass.
    PhotoPickerManager.getInstance().onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @OnClick({ R.id.iv_edit_head, R.id.btn_complete }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_edit_head:
        // Each tap reconfigures the shared picker with compression, cropping and a fresh callback
        // before showing it.
        PhotoPickerManager.getInstance()
            .enableCompress()
            .enableCrop()
            .setListener(EditUserInfoCallback.create(this))
            .show();
        break;
      case R.id.btn_complete:
        // The presenter reads the form through getNickname, getGender and getInviteCode.
        presenter.submit();
        break;
      default:
        break;
    }
  }

  /**
   * Expects at least one photo and uses only the first photo's compressed path, which is logged
   * and then uploaded.
   */
  public void onHeadImagePicked(ArrayList photos) {
    ErrorReporter.log(((TImage) photos.get(0)).getCompressPath());
    presenter.uploadHead(((TImage) photos.get(0)).getCompressPath());
  }

  @Override public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    // The checked button's tag becomes the gender value, so the tags in the layout decide which
    // values the presenter receives.
    gender = findViewById(checkedId).getTag().toString();
  }

  @Override public void showLoading() {
    // The isShowing guards make repeated show or hide calls harmless.
    if (!progressDialog.isShowing()) progressDialog.show();
  }

  @Override public void hideLoading() {
    if (progressDialog.isShowing()) progressDialog.dismiss();
  }

  @Override public void showMessage(String msg) {
    SnackbarHelper.show(findViewById(R.id.lyt_edit_user_info), msg,
        getResources().getColor(R.color.textWhite), getResources().getColor(R.color.black));
  }

  @Override public void setNickname(String nickname) {
    mEdtNikeName.setText(nickname);
  }

  @Override public void setGender(String gender) {
    this.gender = gender;
    // Checks whichever button's tag equals the value. A value matching neither tag leaves both
    // buttons unchecked but is still stored.
    mRdbMan.setChecked(TextUtils.equals(gender, mRdbMan.getTag().toString()));
    mRdbWoman.setChecked(TextUtils.equals(gender, mRdbWoman.getTag().toString()));
  }

  @Override public void setHeadIcon(Uri headIcon) {
    mImgHeadIcon.setImageURI(headIcon);
  }

  @Override public String getNickname() {
    // Returns the raw text without trimming; the invite code getter below does the same.
    return mEdtNikeName.getText().toString();
  }

  @Override public String getGender() {
    return gender;
  }

  @Override public String getInviteCode() {
    return mEdtInviteCode.getText().toString();
  }
}
