package com.velronia.chat;

import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velronia.chat.bean.UserInfo;
import com.velronia.chat.ui.activity.BlackListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ChatServer;
import unnamed.UserPrefs;

/** A request that cannot reach the server ends in the caller's error path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonTestApplication.class)
public class CommonNetworkTest {

    @Test
    public void unreachableServerShowsTheListsErrorView() {
        ChatServer server = CommonDevice.startServer();
        UserInfo user = new UserInfo();
        user.setUserId(server.createUser("13800000021", "小周"));
        user.setAccessToken(server.login(user.getUserId()));
        UserPrefs.saveUserInfo(RuntimeEnvironment.getApplication(), user);
        server.stop();

        BlackListActivity screen = CommonDevice.start(BlackListActivity.class);
        EasyRecyclerView list = (EasyRecyclerView) CommonDevice.find(screen, "recycler_view");
        CommonDevice.until(() -> list.getErrorView().getVisibility() == View.VISIBLE);
    }
}
