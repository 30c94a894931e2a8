/*
 * Tests the chat screen opened through ChatLauncher, against a fresh ChatServer and the Peer side
 * of the messaging SDK. setUp creates the signed-in user and a peer, signs in through
 * ImTestSupport, and gives the peer a name and an avatar. The helpers set the peer's letter price,
 * read a balance from the server, open the chat, collect the visible texts of the message rows and
 * pick an entry in the options sheet. The tests cover a paid letter that is confirmed and charged,
 * a letter failing for low balance or a stopped server, a block tip, incoming and revoked rows,
 * and clearing history and deleting the friend.
 */
package com.velronia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Peer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.velronia.chat.ui.activity.ChatActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ChatServer;
import unnamed.ChatLauncher;

/** A chat opened through ChatLauncher, its rows, and sending through the paid-letter checks. */
@RunWith(RobolectricTestRunner.class)
public class ImChatTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ChatServer server;
    private String me;
    private String peer;

    @Before
    public void setUp() {
        server = CommonDevice.startServer();
        me = server.createUser("13900000001", "我");
        peer = server.createUser("13900000002", "小王");
        ImTestSupport.login(server, me);
        Peer.setUserInfo(peer, "小王", "http://127.0.0.1/w.png");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Signs the given user in again to get a token, then sets that user's per-letter price through
     * user/modifyLetter; a price of 5 is sent as "5.0".
     */
    private void setLetterPrice(String userId, double price) {
        server.post("user/modifyLetter", "userId", userId, "accessToken", server.login(userId), "letterNum", String.valueOf(price));
    }

    /**
     * Reads accountBalanceNum from the user's own profile, with scanUserId set equal to userId.
     */
    private double balance(String userId) throws Exception {
        return new JSONObject(server.post("user/getUser", "userId", userId, "scanUserId", userId))
                .getJSONObject("object").getDouble("accountBalanceNum");
    }

    /**
     * Starts from a blank Activity so that the intent ChatLauncher starts can be caught through
     * its shadow. The intent must target ChatActivity, which is then built from that same intent.
     */
    private ChatActivity openChat() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChatLauncher.startChat(from, peer);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ImTestSupport.settle();
        return chat;
    }

    /**
     * A RecyclerView creates its row views only after measure and layout, done here in a 1080 by
     * 5000 box, so the rows exist as children to read.
     */
    private List<String> rowTexts(ChatActivity chat) {
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.chat_messages);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        java.util.ArrayList<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
        }
        return texts;
    }

    /**
     * Walks the tree depth first and collects only shown TextViews, so hidden labels inside a row
     * are left out; it does not descend into a TextView.
     */
    private void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input)).setText(text);
        chat.findViewById(R.id.chat_send).performClick();
    }

    @Test
    public void paidLetterIsChargedOnceConfirmedAndDelivered() throws Exception {
        // Price 5 and balance 100, so one confirmed letter should leave 95.
        setLetterPrice(peer, 5);
        server.recharge(me, 100);
        ChatActivity chat = openChat();
        assertEquals("小王", ((TextView) chat.findViewById(R.id.toolbar_title)).getText().toString());
        TextView price = (TextView) chat.findViewById(R.id.chat_price);
        assertTrue(ImTestSupport.await(() -> price.isShown()));
        // The price is a double, so 5 shows as "5.0" in the label.
        assertEquals("私信 5.0 元/条", price.getText().toString());

        send(chat, "你好");
        // Sending a priced letter first opens a MaterialDialog to confirm; only its positive
        // button sends the letter.
        assertTrue(ImTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        assertTrue(ImTestSupport.await(() -> !Peer.received(peer).isEmpty()));
        assertEquals("你好", Peer.received(peer).get(0).getContent());
        // 100 minus 5 is 95: charged exactly once.
        assertEquals(95.0, balance(me), 0.001);
        assertTrue(rowTexts(chat).contains("你好"));
    }

    @Test
    public void tooLittleBalanceFailsTheLetter() throws Exception {
        // No recharge, so the balance stays 0 and cannot cover the price of 5.
        setLetterPrice(peer, 5);
        ChatActivity chat = openChat();
        send(chat, "在吗");
        // Any showing dialog is accepted here, not only a MaterialDialog.
        assertTrue(ImTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // The sent message is found through the last message id of the most recent contact. With
        // no recent contact the result is null and the next assertion fails.
        IMMessage sent = NIMClient.getService(MsgService.class).queryRecentContactsBlock().isEmpty() ? null
                : NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(
                java.util.Collections.singletonList(NIMClient.getService(MsgService.class).queryRecentContactsBlock().get(0).getRecentMessageId())).get(0);
        assertNotNull(sent);
        assertEquals(MsgStatusEnum.fail, sent.getStatus());
        assertTrue(Peer.received(peer).isEmpty());
        // The balance is still 0, so nothing was charged.
        assertEquals(0.0, balance(me), 0.001);
    }

    @Test
    public void aLetterWhoseChargeGetsNoAnswerFails() {
        setLetterPrice(peer, 5);
        server.recharge(me, 100);
        ChatActivity chat = openChat();
        send(chat, "你好");
        assertTrue(ImTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        // The server stops after the confirm dialog shows but before it is confirmed, so the
        // charge call gets no answer.
        server.stop();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        MsgService service = NIMClient.getService(MsgService.class);
        assertTrue(ImTestSupport.await(() -> !service.queryRecentContactsBlock().isEmpty()
                && service.queryRecentContactsBlock().get(0).getMsgStatus() == MsgStatusEnum.fail));
        assertTrue(Peer.received(peer).isEmpty());
    }

    @Test
    public void blockedByThePeerLeavesATip() {
        ChatActivity chat = openChat();
        // The block is set after the chat is open, so it is the send that runs into it.
        Peer.block(peer, true);
        send(chat, "你好");
        // The tip row shows the message_frequently string.
        assertTrue(ImTestSupport.await(() -> rowTexts(chat).contains(app.getString(R.string.message_frequently))));
        assertTrue(Peer.received(peer).isEmpty());
    }

    @Test
    public void incomingTextTipAndRedPacketRows() {
        ChatActivity chat = openChat();
        Peer.sendText(peer, "晚上好");
        // The custom message's JSON has type 1 and money "8"; its row must show the content and
        // "￥8".
        Peer.sendCustom(peer, "发来一个红包", "{\"type\":1,\"data\":{\"cover\":\"red_packet_skin_0\",\"content\":\"恭喜发财\",\"money\":\"8\"}}");
        IMMessage revoked = Peer.sendText(peer, "说错了");
        assertTrue(ImTestSupport.await(() -> rowTexts(chat).contains("说错了")));
        // The message is revoked only after its row has appeared, so the test sees the row
        // disappear rather than never arrive.
        Peer.revoke(revoked);
        assertTrue(ImTestSupport.await(() -> !rowTexts(chat).contains("说错了")));
        List<String> rows = rowTexts(chat);
        assertTrue(rows.toString(), rows.contains("晚上好"));
        assertTrue(rows.toString(), rows.contains("恭喜发财"));
        assertTrue(rows.toString(), rows.contains("￥8"));
        // Messages shown in the open chat leave no unread count.
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }

    /**
     * The first child of chat_buttons opens a sheet whose AdapterView holds MenuItems, and every
     * item whose title matches is clicked. The positive button of the latest MaterialDialog then
     * confirms; it is pressed even when no title matched.
     */
    private void chooseOption(ChatActivity chat, String title) {
        ((android.view.ViewGroup) chat.findViewById(R.id.chat_buttons)).getChildAt(0).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        android.widget.AdapterView<?> items = findItems(sheet.getWindow().getDecorView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(((android.view.MenuItem) items.getAdapter().getItem(i)).getTitle()))) {
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
            }
        }
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * Returns the first AdapterView found depth first, or null if the tree has none.
     */
    private static android.widget.AdapterView<?> findItems(View view) {
        if (view instanceof android.widget.AdapterView) {
            return (android.widget.AdapterView<?>) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.AdapterView<?> found = findItems(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void optionsClearHistoryAndDeleteFriend() throws Exception {
        // These messages arrive before the chat opens, so their rows come from the stored history.
        Peer.sendText(peer, "在吗");
        Peer.sendText(peer, "人呢");
        ChatActivity chat = openChat();
        assertTrue(rowTexts(chat).contains("人呢"));
        chooseOption(chat, "清空聊天记录");
        MsgService service = NIMClient.getService(MsgService.class);
        // Clearing removes the recent contact at once; the rows only empty after the looper has
        // run.
        assertTrue(service.queryRecentContactsBlock().isEmpty());
        ImTestSupport.settle();
        assertTrue(rowTexts(chat).isEmpty());

        chooseOption(chat, "删除好友");
        // The signed-in user's token, as the app stored it.
        String token = unnamed.UserPrefs.getUserInfo(app).getAccessToken();
        // Polls user/getblack until it answers true for the peer; a JSON error counts as not yet.
        assertTrue(ImTestSupport.await(() -> {
            try {
                return new JSONObject(server.post("user/getblack", "userId", me, "accessToken", token, "scanUserId", peer)).getBoolean("object");
            } catch (org.json.JSONException e) {
                return false;
            }
        }));
    }
}
