/*
 * Checks that an incoming message raises a status-bar notification and an unread count only when
 * the sender's chat is not in front. The chat is opened the way the app opens it, by ChatLauncher
 * from a plain activity, and the captured intent builds the real ChatActivity; that activity is
 * then destroyed to step out of the conversation before a second message arrives.
 */
package com.velronia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Peer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.velronia.chat.ui.activity.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ChatServer;
import unnamed.ChatLauncher;

/** A message from someone whose chat is not open rings the status bar and counts unread; the open chat does neither. */
@RunWith(RobolectricTestRunner.class)
public class ImNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ChatServer server;
    private String peer;

    @Before
    public void setUp() {
        server = CommonDevice.startServer();
        String me = server.createUser("13900000031", "我");
        peer = server.createUser("13900000032", "小周");
        ImTestSupport.login(server, me);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void onlyMessagesOutsideTheOpenChatNotify() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChatLauncher.startChat(from, peer);
        // setup() takes the chat through resume, so it is in front when the first message comes.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(from).getNextStartedActivity()).setup();

        Peer.sendText(peer, "在吗");
        ImTestSupport.settle();
        // A message arriving in the open chat leaves no notification and no unread count.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());

        // The chat is torn down before the second message; unread then reaching only 1 shows the
        // first message stayed read.
        chat.pause().stop().destroy();
        Peer.sendText(peer, "人呢");
        ImTestSupport.settle();
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals(1, NIMClient.getService(MsgService.class).getTotalUnreadCount());
        // "android.text" is the extras key of the notification's body text, which must carry the
        // message.
        assertTrue(shadowOf(manager).getAllNotifications().get(0).extras.getCharSequence("android.text").toString().contains("人呢"));
    }
}
