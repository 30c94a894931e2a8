/*
 * Lets the user report another user by picking a reason from a radio group and submitting it.
 * onCheckedChanged keeps the chosen button's tag in reason. The commit button sends that reason
 * together with the reported id from the starting intent, or asks for a choice when none has been
 * made. A successful report increments a stored counter, shows a toast and closes the screen; a
 * failure is only logged.
 */
package com.velronia.chat.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velronia.chat.R;
import com.velronia.chat.base.BaseSwipeBackActivity;
import com.velronia.chat.bean.ResponseInfo;

import unnamed.ApiManager;
import rx.Subscription;
import unnamed.Logger;
import unnamed.PreferenceHelper;
import rx.schedulers.Schedulers;
import unnamed.SnackbarHelper;
import unnamed.ToastUtil;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.UserRelationApi;
import unnamed.UserManager;
import unnamed.ReportErrorCallback;
import unnamed.ReportResponseCallback;

public class ReportActivity extends BaseSwipeBackActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.rg_reason)
    RadioGroup mRadioGroup;

    @BindView(R.id.report_parent)
    LinearLayout mLytParent;

    /**
     * Holds the latest report request; each commit replaces it.
     */
    private Subscription subscription;

    /**
     * Null until a radio button is checked; after that it holds that button's tag, which the
     * request needs as an integer string.
     */
    private String reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        mToolbarTitle.setText(getResources().getString(R.string.other_report));
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.toolbar_back, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                this.finish();
                break;
            case R.id.btn_commit:
                // The reported user's id comes from the "reportId" intent extra. Integer.valueOf
                // throws NumberFormatException unless the tag is a whole number such as "2".
                if (reason != null) {
                    subscription = ApiManager
                            .getInstance()
                            .createService(UserRelationApi.class)
                            .reportUser(
                                    UserManager.getUserInfo(this).getUserId(),
                                    UserManager.getUserInfo(this).getAccessToken(),
                                    getIntent().getStringExtra("reportId"),
                                    Integer.valueOf(reason))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ReportResponseCallback.create(this), ReportErrorCallback.create(this));
                } else  {
                    // Without a chosen reason nothing is sent; a snackbar asks the user to pick
                    // one.
                    SnackbarHelper.showSnackbar(mLytParent,
                            getResources().getString(R.string.report_choose_reason),
                            getResources().getColor(R.color.primary_text_inverse),
                            getResources().getColor(R.color.white));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs when the request succeeds. The counter is stored under the "report_count" key before
     * the screen closes.
     */
    public void onReportSuccess(ResponseInfo response) {
        // 举报次数+1
        PreferenceHelper.incrementCount(this, "report_count");
        ToastUtil.show(this, getResources().getString(R.string.report_success));
        finish();
    }

    public void onReportError(Throwable error) {
        // Only logs the error; the screen stays open, so the user can commit again.
        Logger.d(getClass(), error.getMessage());
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the reason from the checked button's tag, so each radio button in the layout must
        // carry a String tag.
        reason = (String) findViewById(checkedId).getTag();
    }
}
