/*
 * Lets the user view and toggle the account's verification state, which is stored in UserInfo
 * where verifyState "1" means verified. A tap either asks to confirm a revoke or calls
 * presenter.authorize(). The presenter reports back through showAuthorizeResult or
 * showRevokeResult, and on result "200" these update the label and save the new state.
 * onActivityResult hands results to the Umeng UMShareAPI so its authorization flow can finish.
 */
package com.velronia.chat.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velronia.chat.R;
import com.velronia.chat.base.BaseSwipeBackActivity;
import com.velronia.chat.bean.UserInfo;
import com.umeng.socialize.UMShareAPI;

import com.afollestad.materialdialogs.MaterialDialog;
import unnamed.ApproveDialogClickListener;
import com.afollestad.materialdialogs.DialogAction;
import unnamed.DialogFactory;
import unnamed.SnackbarHelper;
import unnamed.ToastUtil;
import unnamed.UserManager;
import unnamed.WeiboApprovePresenter;
import unnamed.WeiboApproveContract;

public class ApproveActivity extends BaseSwipeBackActivity<WeiboApproveContract.Presenter> implements WeiboApproveContract.View {

    @BindView(R.id.lyt_approve)
    LinearLayout mLytApprove;
    @BindView(R.id.tv_approve_state)
    TextView mTvApproveState;
    @BindView(R.id.lyt_parent)
    LinearLayout mLytParent;

    private MaterialDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve);
        ButterKnife.bind(this);
        setTitleBar(getResources().getString(R.string.setting_account_authentication), true);
        // The presenter must exist before the first tap, since onClick and onRevokeConfirmed both
        // call it.
        presenter = new WeiboApprovePresenter(this, this);
        // TextUtils.equals tolerates a null verifyState, which falls to the unverified label.
        if (TextUtils.equals(UserManager.getUserInfo(this).getVerifyState(), "1")) {
            mTvApproveState.setText(getResources().getString(R.string.setting_account_ahth));
        } else {
            mTvApproveState.setText(getResources().getString(R.string.setting_account_unauth));
        }
    }

    @OnClick(R.id.lyt_approve)
    public void onClick() {
        // User info is read again on each tap, so a state saved by an earlier result decides which
        // branch runs.
        if (TextUtils.equals(UserManager.getUserInfo(this).getVerifyState(), "1")) {
            new MaterialDialog.Builder(this)
                    .title(getResources().getString(R.string.title_revoke))
                    .content(getResources().getString(R.string.tip_revoke))
                    .positiveText(getResources().getString(R.string.btn_confirm))
                    .negativeText(getResources().getString(R.string.btn_cancel))
                    .negativeColor(getResources().getColor(R.color.colorHyaline))
                    .onPositive(ApproveDialogClickListener.create(ApproveActivity.this))
                    .show();
        } else {
            presenter.authorize();
        }
    }

    /**
     * Dialog callback for the revoke confirmation. It sends the revoke request through
     * presenter.revoke().
     */
    public void onRevokeConfirmed(MaterialDialog dialog, DialogAction which) {
        // Both dialog and which are ignored. Reaching this callback always sends the revoke.
        presenter.revoke();
    }


    @Override
    public void showAuthorizeResult(String result) {
        // result must not be null, because equals is called on it. Any other value, such as "500",
        // shows the unverified label but leaves the saved verifyState unchanged.
        if (result.equals("200")) {
            mTvApproveState.setText(getResources().getString(R.string.setting_account_ahth));
            UserInfo userInfo = UserManager.getUserInfo(this);
            userInfo.setVerifyState("1");
            UserManager.saveUserInfo(this, userInfo);
        } else {
            mTvApproveState.setText(getResources().getString(R.string.setting_account_unauth));
        }
    }

    @Override
    public void showRevokeResult(String result) {
        // A failed revoke puts the label back to verified and keeps the stored state as it was.
        if (result.equals("200")) {
            mTvApproveState.setText(getResources().getString(R.string.setting_account_unauth));
            UserInfo userInfo = UserManager.getUserInfo(this);
            userInfo.setVerifyState("0");
            UserManager.saveUserInfo(this, userInfo);
        } else {
            mTvApproveState.setText(getResources().getString(R.string.setting_account_ahth));
        }
    }

    @Override
    public void showLoading() {
        // The first call only builds the dialog through DialogFactory. Later calls reuse that
        // instance and call show().
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createLoadingDialog(this, R.string.tip_loading);
        } else {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // This does nothing if showLoading has never created the dialog.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        SnackbarHelper.show(mLytParent, message, getResources().getColor(R.color.colorWhite),
                getResources().getColor(R.color.colorRed));
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
