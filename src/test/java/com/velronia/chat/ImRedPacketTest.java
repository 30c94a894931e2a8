/*
 * Covers red packets against a local chat server: opening the sender screen from a chat's more
 * panel, the amount field's rules, payment and the message that reaches the peer. Balances are
 * read back from the server's user endpoint, and the sender activity is built from the intent the
 * chat started for a result, so its result can be handed back to the chat. The form appears only
 * after the activity loads its skins, so each test first waits for it through amountForm, which
 * lays the window out on every try.
 */
package com.velronia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.netease.nimlib.sdk.Peer;
import com.velronia.chat.ui.activity.ChatActivity;
import com.velronia.chat.ui.activity.RedPacketActivity;
import com.velronia.chat.ui.activity.WalletActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.ChatServer;
import unnamed.ChatLauncher;
import unnamed.RedPacketAttachment;

/** A red packet sent from the chat's "+" panel: skin, amount, message; the sender is debited and the packet shows in the chat. */
@RunWith(RobolectricTestRunner.class)
public class ImRedPacketTest {

    private ChatServer server;
    private String me;
    private String peer;

    @Before
    public void setUp() {
        server = CommonDevice.startServer();
        me = server.createUser("13900000011", "我");
        peer = server.createUser("13900000012", "小红");
        ImTestSupport.login(server, me);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Asks the server for the user's own record, passing the id as both userId and scanUserId, and
     * reads object.accountBalanceNum as a double.
     */
    private double balance(String userId) throws Exception {
        return new JSONObject(server.post("user/getUser", "userId", userId, "scanUserId", userId))
                .getJSONObject("object").getDouble("accountBalanceNum");
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; null if none.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The amount form is the skin list's header: it shows once the skins have come. */
    private static View amountForm(RedPacketActivity packet) {
        View root = packet.getWindow().getDecorView();
        // Layout is redone on each try because the header only joins the view tree when the list
        // binds it after the skins arrive.
        assertTrue(ImTestSupport.await(() -> {
            layout(root);
            return root.findViewById(R.id.et_input_amount) != null;
        }));
        return root;
    }

    /**
     * An exact 1080 by 1920 measure and layout, which makes Robolectric attach list rows and
     * headers.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void redPacketIsPaidSentAndShown() throws Exception {
        // 100 is credited before 8 is sent, so the expected balances are 100 - 8 = 92 for the
        // sender and 8 for the peer.
        server.recharge(me, 100);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChatLauncher.startChat(from, peer);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();

        // The more button shows the action panel; the red packet action is found by its label, not
        // by id.
        chat.findViewById(R.id.chat_more).performClick();
        findByText(chat.findViewById(R.id.chat_actions), "红包").performClick();
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(RedPacketActivity.class.getName(), request.intent.getComponent().getClassName());

        // The sender screen is built from the chat's own request intent, so it gets whatever the
        // chat passed along.
        RedPacketActivity packet = Robolectric.buildActivity(RedPacketActivity.class, request.intent).setup().get();
        View root = amountForm(packet);
        ((EditText) root.findViewById(R.id.et_input_amount)).setText("8");
        ((EditText) root.findViewById(R.id.et_message)).setText("拿去买糖");
        // Sending asks for confirmation first; only the positive button pays.
        packet.findViewById(R.id.btn_send).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();

        // The activity finishes once payment is done, so the balances can be read right after.
        assertTrue(ImTestSupport.await(packet::isFinishing));
        assertEquals(92.0, balance(me), 0.001);
        assertEquals(8.0, balance(peer), 0.001);
        Intent result = shadowOf(packet).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(packet).getResultCode());

        // Handing the result back to the chat is what sends the packet message to the peer.
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertTrue(ImTestSupport.await(() -> !Peer.received(peer).isEmpty()));
        RedPacketAttachment received = (RedPacketAttachment) Peer.received(peer).get(0).getAttachment();
        assertEquals("8", received.getPacketInfo().getMoney());
        assertEquals("拿去买糖", received.getPacketInfo().getContent());

        // In the chat the packet shows the currency sign followed by the amount.
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.chat_messages);
        layout(list);
        assertTrue(findByText(list, "￥8") != null);
    }

    @Test
    public void amountRulesAndTooLittleBalance() {
        // Built with only the sessionId extra and no chat, since no result is delivered here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPacketActivity.class).putExtra("sessionId", peer);
        RedPacketActivity packet = Robolectric.buildActivity(RedPacketActivity.class, intent).setup().get();
        View root = amountForm(packet);
        EditText amount = (EditText) root.findViewById(R.id.et_input_amount);
        View send = packet.findViewById(R.id.btn_send);
        // 1000.5 keeps send disabled; .005 is rewritten to 0.00 and stays disabled; 5 enables it;
        // an empty field disables it again before 5 is entered once more.
        amount.setText("1000.5");
        assertFalse(send.isEnabled());
        amount.setText(".005");
        assertEquals("0.00", amount.getText().toString());
        assertFalse(send.isEnabled());
        amount.setText("5");
        assertTrue(send.isEnabled());
        amount.setText("");
        assertFalse(send.isEnabled());
        amount.setText("5");

        // This account was never credited, so sending 5 is expected to end in a MaterialDialog
        // whose content equals the not-enough-balance string.
        send.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(ImTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView() != null
                && packet.getString(R.string.red_packet_balance_not_enough).equals(
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString())));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming that dialog opens the wallet, and the sender screen stays open.
        assertEquals(WalletActivity.class.getName(), shadowOf(packet).getNextStartedActivity().getComponent().getClassName());
        assertFalse(packet.isFinishing());
    }

    @Test
    public void aSignInElsewhereEndsTheWaitWithTheServersWord() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPacketActivity.class).putExtra("sessionId", peer);
        RedPacketActivity packet = Robolectric.buildActivity(RedPacketActivity.class, intent).setup().get();
        ((EditText) amountForm(packet).findViewById(R.id.et_input_amount)).setText("5");
        server.login(me); // the account signs in on another phone: this one's token is void
        // With the token void, the payment request gets refused.
        packet.findViewById(R.id.btn_send).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The refusal is shown as a snackbar carrying the server's message text.
        assertTrue(ImTestSupport.await(() -> packet.findViewById(android.support.design.R.id.snackbar_text) != null));
        assertEquals("登录已失效，请重新登录",
                ((TextView) packet.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        // The dialog shown while waiting must be closed once the answer arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
