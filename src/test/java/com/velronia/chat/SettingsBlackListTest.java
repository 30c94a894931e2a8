/*
 * Checks the block-list screen end to end against the local chat server. A second user is blocked
 * through the server's API, and the list screen must show that user's nickname. Tapping the remove
 * button must then drop the user both from the server's list and from the screen. setUp creates a
 * fresh server and signed-in user through SettingsTestSupport, and tearDown stops the server.
 */
package com.velronia.chat;

import static com.velronia.chat.SettingsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.velronia.chat.ui.activity.BlackListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class SettingsBlackListTest {
    private SettingsTestSupport support;

    @Before
    public void setUp() {
        support = new SettingsTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    private String blackList() {
        // Fetches the raw block-list reply for the signed-in user, so the last wait can check the
        // server side without going through the screen.
        return support.server.get("user/BlackUserAll/" + support.userId + "/" + support.token + "/" + support.userId + "/0/10");
    }

    @Test
    public void showsTheBlackListAndRemovesAUser() {
        String other = support.server.createUser("13800000002", "小红");
        support.server.post("user/Blacklist", "userId", support.userId, "accessToken", support.token,
                "passivityBlackId", other, "relationType", "1", "token", "1");
        BlackListActivity activity = Robolectric.setupActivity(BlackListActivity.class);
        // The list loads asynchronously, so the row's nickname view only exists after the server
        // has answered.
        waitUntil(() -> activity.findViewById(R.id.nick_name) != null);
        assertEquals("小红", ((TextView) activity.findViewById(R.id.nick_name)).getText().toString());
        View remove = activity.findViewById(R.id.remove_black_button);
        remove.performClick();
        // Both conditions are polled together because the server call and the list refresh land
        // asynchronously. The nickname view going away shows that the removed row left the screen.
        waitUntil(() -> !blackList().contains(other) && activity.findViewById(R.id.nick_name) == null);
    }
}
