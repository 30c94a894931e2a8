/*
 * Tests the wallet screen against the local server after setUp credits the user with 50. It covers
 * the balance and its single record, the record's detail screen, recharge orders that are created
 * but not paid, and WeChat withdrawal. Menu actions open an input dialog that menuDialog fills.
 * The test then presses a button and waits on toasts, dialogs, snackbars or the server's stored
 * balance. The first withdrawal asks for account binding, and a second attempt succeeds and lowers
 * the balance by the amount.
 */
package com.velronia.chat;

import static com.velronia.chat.SettingsTestSupport.text;
import static com.velronia.chat.SettingsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velronia.chat.ui.activity.AccountDetailActivity;
import com.velronia.chat.ui.activity.WalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsWalletTest {
    private SettingsTestSupport support;

    @Before
    public void setUp() {
        support = new SettingsTestSupport();
        // Credits 50 before any screen opens, so the wallet shows ¥50.0 and one recharge record.
        support.server.recharge(support.userId, 50);
    }

    @After
    public void tearDown() {
        support.stop();
    }

    private WalletActivity openWallet() {
        WalletActivity activity = Robolectric.setupActivity(WalletActivity.class);
        // Waiting for both the balance and the first record's description makes sure both requests
        // have answered.
        waitUntil(() -> text(activity, R.id.tv_balance).equals("¥50.0") && activity.findViewById(R.id.pay_desc) != null);
        return activity;
    }

    private MaterialDialog menuDialog(WalletActivity activity, int item, String input) {
        // Calls the menu handler directly with a fake item instead of opening the options menu.
        activity.onMenuItemClick(new RoboMenuItem(item));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(input);
        return dialog;
    }

    @Test
    public void balanceRecordsAndTheirDetail() {
        WalletActivity activity = openWallet();
        assertEquals("账户充值", text(activity, R.id.pay_desc));
        assertEquals("+50.0", text(activity, R.id.amount));
        ((View) activity.findViewById(R.id.pay_desc).getParent().getParent()).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        AccountDetailActivity detail = Robolectric.buildActivity(AccountDetailActivity.class, next).setup().get();
        assertEquals("账户充值", text(detail, R.id.tv_account_detail_des));
        // The detail screen shows the amount and the change as the same 50.0, since the record is
        // the initial credit.
        assertEquals("50.0元", text(detail, R.id.tv_account_detail_money));
        assertEquals("50.0元", text(detail, R.id.tv_account_detail_money_change));
    }

    @Test
    public void rechargeOrdersStayUnpaid() {
        WalletActivity activity = openWallet();
        // Confirming a recharge of 5 creates an order on the server, and the flow ends with the
        // unpaid toast.
        menuDialog(activity, R.id.action_alipay_recharge, "5").getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        String alipayOrder = support.server.lastOrder(support.userId);
        assertNotNull(alipayOrder);
        // The wait below expects the last order to change after this dialog is cancelled, and the
        // balance must still be 50.0.
        menuDialog(activity, R.id.action_alipay_recharge, "6").getActionButton(DialogAction.NEGATIVE).performClick();
        waitUntil(() -> !alipayOrder.equals(support.server.lastOrder(support.userId)));
        assertEquals("50.0", support.field("accountBalanceNum"));
    }

    @Test
    public void withdrawBindsWeChatFirst() {
        WalletActivity activity = openWallet();
        // The first withdrawal of 20 is refused with a bind prompt and leaves the balance
        // unchanged. The repeat succeeds: 50 - 20 = 30.0.
        menuDialog(activity, R.id.action_wechat_recharge, "20").getActionButton(DialogAction.POSITIVE).performClick();
        // The prompt is found as the latest dialog's content text, and the wait holds until that
        // dialog is the binding message.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && "请先绑定微信账号".equals(String.valueOf(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText())));
        assertEquals("50.0", support.field("accountBalanceNum"));
        menuDialog(activity, R.id.action_wechat_recharge, "20").getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> support.field("accountBalanceNum").equals("30.0"));
        // The snackbar is looked up by the design library's id for its text view inside the
        // activity's tree.
        waitUntil(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("提现成功，请在微信中领取红包",
                ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void withdrawEndsItsLoadingWhenTheSessionHasEnded() {
        WalletActivity activity = openWallet();
        // A fresh login makes the stored token stale. The withdrawal must then report the expired
        // session and close its loading dialog.
        support.server.login(support.userId); // signed in again elsewhere
        menuDialog(activity, R.id.action_wechat_recharge, "20").getActionButton(DialogAction.POSITIVE).performClick();
        // Taken right after the click, this latest dialog is the loading indicator.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("登录已失效，请重新登录",
                ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        assertFalse(loading.isShowing());
    }
}
