/*
 * Hosts the five main tabs in a ViewPager, with tab buttons and page changes kept in step. It
 * registers SDK observers for custom notifications and online status, created with this activity,
 * and subscribes to EventBus tags that update the two badges or close the screen. The circle badge
 * counts the entries of UserPrefs' stored message set, which onCustomNotification extends. Every
 * registration made in onCreate is undone in onDestroy.
 */
package com.velronia.chat.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.ui.fragment.AddressFragment;
import com.velronia.chat.ui.fragment.CircleFragment;
import com.velronia.chat.ui.fragment.FindFragment;
import com.velronia.chat.ui.fragment.MineFragment;
import com.velronia.chat.ui.fragment.MsgFragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import unnamed.MainClickListener;
import unnamed.MainNotificationObserver;
import unnamed.MainStatusObserver;
import unnamed.UserPrefs;

/**
 * 主页: five tabs in a ViewPager (messages, contacts, discovery, friend circle, mine) with the
 * unread badges of the message and circle tabs.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The order matches the fragment list, so index i of this array is page i.
     */
    private static final int[] TAB_IDS = {R.id.tab_msg, R.id.tab_address, R.id.tab_find, R.id.tab_circle,
            R.id.tab_mine};

    private ViewPager viewPager;
    private TextView msgBadge;
    private TextView circleBadge;

    /**
     * Held so that onDestroy unregisters the same instances that onCreate registered.
     */
    private Observer notificationObserver;
    private Observer statusObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registered before the tabs' presenters, so the message set is written before they read it.
        notificationObserver = MainNotificationObserver.create(this);
        statusObserver = MainStatusObserver.create(this);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, true);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);
        EventBus.getDefault().register(this);

        msgBadge = (TextView) findViewById(R.id.tv_msg_badge);
        circleBadge = (TextView) findViewById(R.id.tv_circle_badge);
        // The fragments are created once here, and getItem hands back these same instances.
        final List<Fragment> fragments = Arrays.asList(
                MsgFragment.newInstance(getString(R.string.main_tab_msg)),
                AddressFragment.newInstance(getString(R.string.main_tab_address)),
                FindFragment.newInstance(getString(R.string.main_tab_find)),
                CircleFragment.newInstance(getString(R.string.main_tab_circle)),
                MineFragment.newInstance(getString(R.string.main_tab_mine)));
        viewPager = (ViewPager) findViewById(R.id.main_pager);
        // A limit of 4 keeps all five pages alive, because from any page the other four are within
        // four steps.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes update the selected tab; a tab click changes the page in onClick, which
                // then lands here too.
                selectTab(position);
            }
        });
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        selectTab(0);
        // The circle badge starts from the stored set's size, so the count persists across
        // launches until it is cleared.
        showBadge(circleBadge, UserPrefs.getMessageSet(this).size());
    }

    @Override
    public void onClick(View v) {
        // The clicked id is matched against TAB_IDS, and its index is the page to show.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == position);
        }
    }

    private void showBadge(TextView badge, int count) {
        // Counts above 99 show "99+" (150 gives "99+", 42 gives "42"), and zero or less hides the
        // badge.
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A circle interaction: the sender's avatar is appended to the stored message set, whose size
     * and last entry the circle feed shows.
     */
    public void onCustomNotification(CustomNotification notification) {
        List<String> messageSet = UserPrefs.getMessageSet(this);
        UserService users = NIMClient.getService(UserService.class);
        // When the sender is not cached, a fetch is started and the info is read again below. If
        // it is still unavailable, an empty string is added, so the set size grows either way.
        if (users.getUserInfo(notification.getFromAccount()) == null) {
            users.fetchUserInfo(Collections.singletonList(notification.getFromAccount()));
        }
        NimUserInfo sender = users.getUserInfo(notification.getFromAccount());
        messageSet.add(sender != null && sender.getAvatar() != null ? sender.getAvatar() : "");
        UserPrefs.saveMessageSet(this, messageSet);
        showBadge(circleBadge, messageSet.size());
    }

    /**
     * Kicked out or forbidden: the account can't log in again by itself, so the user is told and
     * logged out.
     */
    public void onStatusChanged(StatusCode code) {
        if (code == StatusCode.KICKOUT || code == StatusCode.KICK_BY_OTHER_CLIENT || code == StatusCode.FORBIDDEN
                || code == StatusCode.PWD_ERROR) {
            // The dialog cannot be cancelled, so its positive button and listener are the only way
            // out.
            new MaterialDialog.Builder(this)
                    .content(R.string.main_kickout)
                    .positiveText(R.string.main_relogin)
                    .cancelable(false)
                    .onPositive(MainClickListener.create(this))
                    .show();
        }
    }

    public void onLogoutConfirmed(MaterialDialog dialog, DialogAction action) {
        // Local user data is cleared before the SDK logout and the switch to the login screen;
        // finish removes this screen.
        UserPrefs.clearUserInfo(this);
        NIMClient.getService(AuthService.class).logout();
        BaseActivity.openActivity(this, LoginActivity.class);
        finish();
    }

    /**
     * Delivery needs the posted tag to equal this string and the payload to be an Integer.
     */
    @Subscriber(tag = "unread_change")
    public void onUnreadChange(Integer count) {
        showBadge(msgBadge, count);
    }

    @Subscriber(tag = "circle_unread_clean")
    public void onCircleUnreadClean(Integer count) {
        showBadge(circleBadge, count);
    }

    @Subscriber(tag = "logout")
    public void onLogout(String msg) {
        // A logout event posted elsewhere closes the main screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the observer instances registered in onCreate and drops the EventBus
        // subscription.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, false);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, false);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
