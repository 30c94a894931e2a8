/*
 * Shows an about screen with the app's version name and handles taps on four views. Two links open
 * WebViewActivity with a page URL and a title, one opens RelationActivity, and the logo counts
 * taps, showing the device id on the fifth. AboutUsActivity_ViewBinding attaches the listeners
 * that route every tap into onClick, which then switches on the view's id.
 */
package com.velronia.chat.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.base.BaseSwipeBackActivity;

import unnamed.InstallInfo;
import unnamed.ToastUtil;
import unnamed.VersionUtil;

public class AboutUsActivity extends BaseSwipeBackActivity {

    @BindView(R.id.tv_version_code)
    TextView mTvVersionCode;

    /**
     * Logo taps since this activity instance was created. It is never reset or bounded.
     */
    private int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);

        setTitleBar(getResources().getString(R.string.mine_about_us), true);
        // The label is the resource text with the version name appended directly, with no
        // separator added here.
        mTvVersionCode.setText(getResources().getString(R.string.about_version_code) + VersionUtil.getVersionName(this));
    }

    /**
     * tv_about_logo must match the id in AboutUsActivity_ViewBinding and the last case below, or
     * taps on that view are lost.
     */
    @OnClick({R.id.tv_privacy, R.id.tv_service, R.id.tv_relation, R.id.tv_about_logo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_privacy: {
                Intent intent = new Intent(this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://www.chat-app.example/serviceIm/app/yinsi.html");
                // The URL travels inside a nested Bundle under "bundle", while the title is a
                // top-level "web_title" extra. The receiving activity has to read both with these
                // exact keys and this nesting.
                intent.putExtra("bundle", bundle);
                intent.putExtra("web_title", getResources().getString(R.string.tip_about_us_privacy));
                BaseActivity.startActivity(this, intent);
                break;
            }
            case R.id.tv_service: {
                Intent intent = new Intent(this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://www.chat-app.example/serviceIm/app/fuwu.html");
                intent.putExtra("bundle", bundle);
                intent.putExtra("web_title", getResources().getString(R.string.tip_about_us_service));
                BaseActivity.startActivity(this, intent);
                break;
            }
            case R.id.tv_relation: {
                BaseActivity.startActivity(this, RelationActivity.class);
                break;
            }
            case R.id.tv_about_logo:
                // Because the test is == 5, only the fifth tap shows the toast. Taps six and
                // beyond keep incrementing but show nothing, until a new activity instance starts
                // the count again from 0.
                clickCount++;
                if (clickCount == 5) {
                    ToastUtil.show(this, InstallInfo.getDeviceId(this));
                }
                break;

        }
    }

}
