/*
 * Shows the user's profile page. onCreate builds a UserInfoPresenter and a loading dialog; every
 * onResume asks the presenter to reload the user data, and the presenter writes each value back
 * through the setter methods straight into the bound views. Five clickable entries open other
 * screens. On the first visible pass a two-step highlight guide runs, first on the approve icon
 * and then, once that is dismissed, on the settings icon, after which a preference records that
 * the guide was seen.
 */
package com.velronia.chat.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.ui.activity.ApproveActivity;
import com.velronia.chat.ui.activity.EditInformationActivity;
import com.velronia.chat.ui.activity.PersonalCircleActivity;
import com.velronia.chat.ui.activity.SettingActivity;
import com.velronia.chat.ui.activity.WalletActivity;

import org.simple.eventbus.EventBus;

import unnamed.AppConfig;
import unnamed.BaseFragment;
import unnamed.HighlightGuide;
import unnamed.HighlightGuideBuilder;
import unnamed.ApproveGuideRunnable;
import unnamed.SettingGuideComponent;
import unnamed.ApproveGuideComponent;
import unnamed.SnackbarHelper;
import unnamed.UserInfoContract;
import unnamed.UserInfoPresenter;
import unnamed.UserPrefs;
import com.afollestad.materialdialogs.MaterialDialog;

public class MineFragment extends BaseFragment<UserInfoContract.Presenter> implements UserInfoContract.View {

    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.iv_head)
    SimpleDraweeView mIvHead;
    @BindView(R.id.tv_userid)
    TextView mTvUserid;
    @BindView(R.id.tv_noticeword)
    TextView mTvNoticeword;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_approve_state)
    TextView mTvApproveState;
    @BindView(R.id.iv_approve)
    ImageView mIvApprove;
    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    /**
     * Bundle key under which newInstance stores the title and from which onCreate reads it back
     * into title.
     */
    public static final String TITLE_KEY = "title";
    private String title;
    /**
     * Built once in onCreate, so showLoading and hideLoading rely on onCreate having run first.
     */
    private MaterialDialog loadingDialog;

    public MineFragment() {
    }

    /**
     * Passing the title through fragment arguments rather than a constructor parameter lets the
     * framework recreate the fragment with the empty constructor while onCreate still finds the
     * title.
     */
    public static MineFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);

        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle arg){
        super.onCreate(arg);
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(TITLE_KEY);
        }
        // The presenter is created here, before the first onResume calls loadUserInfo, so it
        // exists on every resume.
        presenter = new UserInfoPresenter(this, getActivity());
        // progress(true, 0) makes the dialog indeterminate, and cancelable(false) stops back
        // presses and outside touches from closing it, so only hideLoading dismisses it.
        loadingDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.app_loading)
                .progress(true, 0)
                .widgetColorRes(R.color.primary_material_dark)
                .cancelable(false)
                .build();
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title used here was read from the arguments in onCreate, which always runs before
        // onViewCreated.
        initToolbar(title, false);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override protected void onFirstVisible() {
        super.onFirstVisible();
        // The guide is shown only until the user has gone through it once
        if(!UserPrefs.isMineGuideView(getActivity())){
          // Posting to mIvApprove defers the runnable until that view is attached and laid out, so
          // a guide placed on it can use its measured position.
          mIvApprove.post(ApproveGuideRunnable.create(this));
        }
    }

    @Override public void showLoading() {
        // Together with the check in hideLoading, this makes repeated show or hide calls from the
        // presenter harmless: the dialog is never shown twice or dismissed when hidden.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override public void hideLoading() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override public void showMessage(String msg) {
        SnackbarHelper.show(getView(), msg, getResources().getColor(R.color.abc_primary_text_disable_only_material_dark), getResources().getColor(R.color.primary_material_dark));
    }

    @Override public void setNickname(String name) {
        mTvNickname.setText(name);

    }

    @Override public void setUserId(String accountId) {
        mTvUserid.setText(accountId);
    }

    @Override public void setApproveState(String approveStatus) {
        mTvApproveState.setText(approveStatus);
    }

    @Override public void setMoney(String money) {
        mTvMoney.setText(money);
    }

    @Override public void setNoticeWord(String noticeWord) {
        mTvNoticeword.setText(noticeWord);
    }

    /**
     * SimpleDraweeView takes the URL and loads the image itself, so no bitmap handling is needed
     * here.
     */
    @Override public void setHeadImage(String headUrl) {
        mIvHead.setImageURI(headUrl);
    }

    @Override public void onResume() {
        super.onResume();
        // Reloading on every resume means changes made in the screens opened from here, such as
        // EditInformationActivity, appear when the user returns.
        presenter.loadUserInfo();
    }

    /**
     * The five IDs here must match the ones wired in MineFragment_ViewBinding. lyt_mine_approve
     * opens ApproveActivity.
     */
    @OnClick({R.id.tv_edit_information, R.id.tv_wallet, R.id.lyt_mine_approve, R.id.tv_setting, R.id.ll_layout_friends_circle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_information:
                BaseActivity.launchActivity(getActivity(), EditInformationActivity.class);
                break;
            case R.id.tv_wallet:
                BaseActivity.launchActivity(getActivity(), WalletActivity.class);
                break;
            case R.id.lyt_mine_approve:
                BaseActivity.launchActivity(getActivity(), ApproveActivity.class);
                break;
            case R.id.tv_setting:
                BaseActivity.launchActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.ll_layout_friends_circle:{
                // The friends-circle screen needs the current user id as the user_id extra, so an
                // Intent is built here instead of going through launchActivity.
                Intent intent = new Intent(getActivity(), PersonalCircleActivity.class);
                intent.putExtra("user_id", AppConfig.getUserId());
                BaseActivity.launchIntent(getActivity() , intent);
            }
                break;
        }
    }

    /**
     * First step of the guide: highlights mIvApprove, blocks touches outside the highlight, and
     * hands over to showSettingGuide when dismissed.
     */
    public void showApproveGuide(){
        HighlightGuideBuilder viewTarget = new HighlightGuideBuilder();
        viewTarget.setTargetView(mIvApprove).setAlpha(150).setHighlightStyle(1)
                .setHighlightPadding(10).setOverlayTarget(false).setOutsideTouchable(false);
        viewTarget.setOnVisibilityChangedListener(new HighlightGuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // Dismissing the approve guide is the only way into the settings guide, so the two
                // steps always run in this order.
                showSettingGuide();
            }
        });
        viewTarget.addComponent(new ApproveGuideComponent());

        final HighlightGuide orbitMenu = viewTarget.createGuide();
        orbitMenu.setCheckLocationInWindow(false);
        orbitMenu.show(getActivity());
    }

    /**
     * Second and last step of the guide; it targets mIvSetting and, unlike the first step, fades
     * out on exit.
     */
    public void showSettingGuide(){
        HighlightGuideBuilder viewTarget = new HighlightGuideBuilder();
        viewTarget.setTargetView(mIvSetting).setAlpha(150).setHighlightStyle(1)
                .setHighlightPadding(10).setOverlayTarget(false).setExitAnimation(android.R.anim.fade_out).setOutsideTouchable(false);
        viewTarget.setOnVisibilityChangedListener(new HighlightGuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // The seen flag is written only when this second step closes, so leaving during
                // the first step shows the whole guide again on the next first visible pass.
                UserPrefs.setMineGuideView(getActivity(), true);
            }
        });
        viewTarget.addComponent(new SettingGuideComponent());

        final HighlightGuide orbitMenu = viewTarget.createGuide();
        orbitMenu.setCheckLocationInWindow(false);
        orbitMenu.show(getActivity());

    }




}
