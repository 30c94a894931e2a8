/*
 * Shows the profile card and QR code image of the user held by UserManager, and lets the user save
 * that card as a PNG. The user info read in onCreate is the shared state. onStart copies it into
 * the views on every start. When it has no QR code URL, requestQrcode fetches one off the main
 * thread, and showQrcode writes the result back into the same object. The pending request is kept
 * in subscription so onDestroy can cancel it. The save button captures the card as it is drawn on
 * screen rather than rendering it again.
 */
package com.velronia.chat.ui.activity;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseSwipeBackActivity;
import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.UserInfo;

import java.io.File;

import unnamed.AccountCache;
import unnamed.LoginApi;
import unnamed.ApiManager;
import rx.Subscription;
import unnamed.ImageUtils;
import unnamed.Logger;
import unnamed.QrCodeErrorCallback;
import unnamed.QrCodeResponseCallback;
import rx.schedulers.Schedulers;
import unnamed.SnackbarHelper;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.UserManager;

public class QrCodeActivity extends BaseSwipeBackActivity {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.iv_head)
    SimpleDraweeView mIvHead;

    @BindView(R.id.tv_nickname)
    TextView mTvNickname;

    @BindView(R.id.tv_location)
    TextView mTvLocation;

    @BindView(R.id.iv_sex)
    ImageView mIvSex;

    @BindView(R.id.iv_qrcode)
    SimpleDraweeView mIvQrcode;

    @BindView(R.id.lyt_qrcode)
    LinearLayout mLytQrcode;

    @BindView(R.id.lyt_parent)
    LinearLayout mLytParent;

    /**
     * Set only when a QR code request was started and null otherwise, which is why onDestroy
     * checks it before unsubscribing.
     */
    private Subscription subscription;
    /**
     * Read once in onCreate; onStart and showQrcode both rely on it being non-null.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this);

        userInfo = UserManager.getUserInfo(this);

        // An empty or null QR code URL starts a fetch. onStart still runs first with the empty
        // value, and showQrcode fills the image once the response is delivered on the main thread.
        if (TextUtils.isEmpty(userInfo.getQrcode())) {
            requestQrcode();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Refills every view from userInfo each time the screen becomes visible.
        toolbarTitle.setText(getResources().getString(R.string.mine_tv3));

        mTvNickname.setText(userInfo.getNickName());
        mTvLocation.setText(userInfo.getGpsAddress());

        mIvHead.setImageURI(userInfo.getIconUrl());
        mIvQrcode.setImageURI(userInfo.getQrcode());

        // Only the exact string "1" picks the male icon; any other value, null included, shows the
        // female icon.
        if (TextUtils.equals(userInfo.getSex(), "1")) {
            mIvSex.setImageResource(R.mipmap.male_nor);
        } else {
            mIvSex.setImageResource(R.mipmap.female_nor);
        }
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick({R.id.toolbar_back, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;

            case R.id.btn_save:
                // Captures the QR card layout as drawn, so the saved image matches the screen. For
                // example, a save at millisecond value 12345 writes 12345qrcode.png to the
                // external storage root.
                Bitmap bitmap = ImageUtils.captureView(mLytQrcode);
                File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + "qrcode.png");
                ImageUtils.saveBitmap(bitmap, file, Bitmap.CompressFormat.PNG);
                SnackbarHelper.showSnackbar(mLytParent,
                        getResources().getString(R.string.save),
                        getResources().getColor(R.color.primary_text_inverse),
                        getResources().getColor(R.color.white));

                /**
                 * 广播通知系统图库更新
                 */
                MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
                break;

            default:
                break;
        }
    }

    /**
     * 网络请求二维码
     */
    private void requestQrcode() {
        // Uses the user id from AccountCache and the access token from a fresh UserManager lookup.
        // The call runs on the io scheduler, and both callbacks are delivered on the main thread.
        subscription = ApiManager.getInstance()
                .createService(LoginApi.class)
                .getQrCode(AccountCache.getUserId(), UserManager.getUserInfo(this).getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QrCodeResponseCallback.create(this), QrCodeErrorCallback.create(this));
    }

    /**
     * Expects the response object to be a UserInfo. Any other type throws ClassCastException. The
     * code is kept in userInfo, so onStart shows it again when the screen comes back.
     */
    public void showQrcode(ResponseInfo responseInfo) {
        userInfo.setQrcode(((UserInfo) responseInfo.getObject()).getQrcode());
        mIvQrcode.setImageURI(userInfo.getQrcode());
    }

    /**
     * Only logs the error message; the QR image stays empty and nothing is shown to the user.
     */
    public void showError(Throwable error) {
        Logger.d(getClass(), error.getMessage());
    }
}
