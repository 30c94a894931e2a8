/*
 * Edits a single profile text field and saves it to the server. The "informationType" intent extra
 * picks the length and line limits and is also the key sent with the new value; two other extras
 * supply the title and the starting text. submit, which the Done key calls, sends a one-entry map
 * through UserProfileApi. On success it posts the response object on EventBus under
 * "saveInformationTag" and closes. On failure it shows a toast and stays open.
 */
package com.velronia.chat.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velronia.chat.R;
import com.velronia.chat.base.BaseSwipeBackActivity;
import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

import unnamed.ApiManager;
import rx.Subscription;
import unnamed.Logger;
import unnamed.SaveInformationEditorListener;
import unnamed.SaveInformationErrorCallback;
import unnamed.SaveInformationResponseCallback;
import unnamed.ToastUtil;
import unnamed.UserManager;
import unnamed.UserProfileApi;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SaveInformationActivity extends BaseSwipeBackActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.edt_infomation)
    TextInputEditText mEdtInfomation;

    @BindView(R.id.iv_clear)
    ImageView mIvclear;

    /**
     * Holds the latest save request; each submit replaces it.
     */
    Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_edit_view);
        ButterKnife.bind(this);

        setupInput();
    }

    private void setupInput() {
        // Must be present, because switching on a null string throws NullPointerException.
        final String informationType = getIntent().getStringExtra("informationType");

        // Each known type gets a character cap and a line limit; for example, "job" allows 8
        // characters on one line. Any other type keeps the layout's defaults.
        switch (informationType) {
            case "nickName":
                mEdtInfomation.setMaxEms(20);
                mEdtInfomation.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
                mEdtInfomation.setMaxLines(1);
                break;
            case "gpsAddress":
                mEdtInfomation.setMaxEms(10);
                mEdtInfomation.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
                mEdtInfomation.setMaxLines(1);
                break;
            case "job":
                mEdtInfomation.setMaxEms(8);
                mEdtInfomation.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
                mEdtInfomation.setMaxLines(1);
                break;
            case "noticeWord":
                mEdtInfomation.setMaxEms(30);
                mEdtInfomation.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
                mEdtInfomation.setMaxLines(2);
                break;
        }

        // The prefilled text is set before the watcher is added, so the watcher never sees it, and
        // the block below makes up for that.
        toolbarTitle.setText(getIntent().getStringExtra("infomationTitle"));
        mEdtInfomation.setText(getIntent().getStringExtra("informationContent"));
        if (!TextUtils.isEmpty(mEdtInfomation.getText())) {
            // Puts the cursor after the prefilled text and shows the clear icon as the watcher would.
            mEdtInfomation.setSelection(mEdtInfomation.getText().length());
            if (!informationType.equals("noticeWord")) mIvclear.setVisibility(View.VISIBLE);
        }

        mEdtInfomation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs on every edit, including the empty setText from the clear icon. An empty field
            // or the noticeWord type hides the icon, and INVISIBLE keeps its space in the layout.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 公告信息一直显示为不可清除状态
                if (s.length() > 0 && !informationType.equals("noticeWord")) {
                    mIvclear.setVisibility(View.VISIBLE);
                } else {
                    mIvclear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The editor listener is created with this activity; onEditorAction below has the matching
        // signature.
        mEdtInfomation.setOnEditorActionListener(SaveInformationEditorListener.create(this));
    }

    /**
     * Done submits, and returning false leaves the event unconsumed, so the default editor action
     * still runs.
     */
    public boolean onEditorAction (TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submit();
        }
        return false;
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_save, R.id.iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnSave:
                submit();
                break;
            case R.id.ivClear:
                // Setting empty text fires the watcher, which hides the clear icon.
                mEdtInfomation.setText("");
                break;
        }
    }

    /**
     * Sends one entry keyed by the type; for example, type "job" with text "Chef" gives
     * {job=Chef}. The user id, access token and login name come from UserManager. The call runs on
     * the io scheduler, and results come back on the main thread.
     */
    public void submit() {
        final UserInfo userInfo = UserManager.getUserInfo(this);
        final Map<String, String> map = new HashMap<>();

        map.put(getIntent().getStringExtra("informationType"), mEdtInfomation.getText().toString());

        subscription = ApiManager
                .getInstance()
                .createService(UserProfileApi.class)
                .modifyDetail(
                        userInfo.getUserId(),
                        userInfo.getAccessToken(),
                        userInfo.getLoginName(),
                        map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SaveInformationResponseCallback.create(this), SaveInformationErrorCallback.create(this));
    }

    public void onSaveSuccess(ResponseInfo response) {
        // Any subscriber registered under that tag receives the response object; the post happens
        // before the screen finishes.
        EventBus.getDefault().post(response.getObject(), "saveInformationTag");
        finish();
    }

    /**
     * Leaves the screen open with the typed text still in place, so the user can try again.
     */
    public void onSaveError(Throwable error) {
        ToastUtil.show(this, getResources().getString(R.string.save_error));
        Logger.d(getClass(), error.getMessage());
    }
}
