/*
 * Checks the Mine tab fragment against the local server: first the summary filled from the server
 * and the wallet entry, then the guide shown on first view. The first test marks the guide as
 * already seen through UserPrefs so that no overlay covers the page. The second leaves it unseen
 * and taps through both steps with synthetic touches. It checks that UserPrefs records the guide
 * as seen only after the second step, so a later fragment shows no first tip.
 */
package com.velronia.chat;

import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import com.velronia.chat.ui.activity.WalletActivity;
import com.velronia.chat.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.UserPrefs;

import static com.velronia.chat.ProfileTestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 the Mine tab's summary and entries; J24 its two-step highlight guide on first view. */
@RunWith(RobolectricTestRunner.class)
public class ProfileMineTest {
    private final ProfileTestServer backend = new ProfileTestServer();

    @Before
    public void setUp() {
        backend.start();
        backend.signIn("13800000021", "小明");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void showsMyAccountFromTheServerAndOpensTheWallet() {
        // Credits 12.5 on the server, and the balance is awaited as the exact text 12.5, which
        // also shows the account call has come back before the other fields are read.
        backend.server.recharge(backend.myId, 12.5);
        UserPrefs.setMineGuideView(RuntimeEnvironment.getApplication(), true);
        MineFragment mine = MineFragment.newInstance("我的");
        AppCompatActivity host = ProfileTestServer.show(mine);
        View root = mine.getView();

        CommonDevice.waitFor(() -> text(root, R.id.tv_money).equals("12.5"));
        assertEquals("小明", text(root, R.id.tv_nickname));
        assertEquals("未认证", text(root, R.id.tv_approve_state));
        assertEquals("我的", text(root, R.id.toolbar_title));
        // Only the ID： prefix is checked because the id itself is made by the server.
        assertTrue(text(root, R.id.tv_userid).startsWith("ID："));

        ProfileTestServer.click(root.findViewById(R.id.tv_wallet));
        assertEquals(WalletActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideShowsTwoStepsOnlyUntilSeen() {
        AppCompatActivity host = ProfileTestServer.show(MineFragment.newInstance("我的"));
        ShadowLooper.idleMainLooper();
        // The tip is found by its text, and tap() is given its parent, the view that receives the
        // touches.
        View approveTip = find(host, "点这里认证身份");
        assertNotNull(approveTip);
        tap((View) approveTip.getParent());
        View settingTip = find(host, "点这里进入设置");
        assertNotNull(settingTip);
        // After the first step the guide is not yet stored as seen.
        assertFalse(UserPrefs.isMineGuideView(host));
        tap((View) settingTip.getParent());
        // Advances two seconds of main-looper time so that delayed work after the last tap has run
        // before the tip is looked for again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(find(host, "点这里进入设置"));
        assertTrue(UserPrefs.isMineGuideView(host));

        // A new fragment in a new host shows no first tip, because the seen flag is now stored.
        AppCompatActivity again = ProfileTestServer.show(MineFragment.newInstance("我的"));
        ShadowLooper.idleMainLooper();
        assertNull(find(again, "点这里认证身份"));
    }

    private static void tap(View overlay) {
        // A down and then an up at (1,1), both at time 0, make one tap for the overlay's touch
        // handling.
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    private static View find(AppCompatActivity host, String text) {
        return ProfileTestServer.find(host.getWindow().getDecorView(), text);
    }
}
