/*
 * Opens the personal circle activity for a given user id against a test backend, and keeps the
 * controller so a test can rotate the screen. The tests delete the only post from a detail screen
 * and expect the list to empty, and hold a load-more on a test scheduler until a refresh has
 * landed. They also set the cover from an image, either passed in directly or picked across a
 * rotation, and view another user's circle, where iv_more is hidden and a row opens its detail.
 * adapter() looks up the recycler again on each call, so it follows a recreated activity.
 */
package com.velronia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jph.takephoto.model.TImage;
import com.velronia.chat.bean.CircleInfo;
import com.velronia.chat.ui.activity.CircleDetailActivity;
import com.velronia.chat.ui.activity.PersonalCircleActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.simple.eventbus.EventBus;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import unnamed.CircleAdapter;
import unnamed.PhotoPickerManager;

/** One user's circle: the header and posts, a post's detail, the owner's cover. */
@RunWith(RobolectricTestRunner.class)
public class CirclePersonalTest {
    private final CircleTestServer backend = new CircleTestServer();
    private PersonalCircleActivity activity;
    /**
     * Kept so pickAcrossRotation can recreate the activity. activity is then reassigned to the
     * returned instance.
     */
    private ActivityController<PersonalCircleActivity> screen;

    @Before
    public void setUp() {
        backend.start();
        backend.signIn("13900000041", "我");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void open(String userId) {
        // setup() moves the activity through create, start and resume, so the first load starts
        // here.
        screen = Robolectric.buildActivity(PersonalCircleActivity.class, new Intent().putExtra("user_id", userId)).setup();
        activity = screen.get();
    }

    private CircleAdapter adapter() {
        return (CircleAdapter) CircleTestServer.recycler(activity.findViewById(R.id.recycler_view)).getAdapter();
    }

    @Test
    public void deletingTheLastPostEmptiesTheCircle() {
        backend.publish(backend.me, "唯一的动态");
        open(backend.me);
        CommonDevice.waitFor(() -> adapter().getCount() == 1);
        // The detail screen is built from the same CircleInfo the list holds. Deleting from its
        // menu must empty this list without the list being reopened.
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class,
                new Intent().putExtra("details_info", adapter().getItem(0))).setup().get();
        detail.onMenuItemClick(new RoboMenuItem(R.id.menu_circle_delete));
        CommonDevice.waitFor(() -> adapter().getCount() == 0);
    }

    @Test
    public void aPageAnsweredAfterARefreshGoesBelowTheNewFirstPage() {
        for (int i = 0; i < 12; i++) backend.publish(backend.me, "动态" + i);
        open(backend.me);
        CommonDevice.waitFor(() -> adapter().getCount() == 10);
        // The IO scheduler points at a TestScheduler only for the onLoadMore call, which holds
        // that request until triggerActions. The hook is reset at once so the refresh below runs
        // normally.
        TestScheduler slowNetwork = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(io -> slowNetwork);
        activity.onLoadMore();
        RxJavaHooks.setOnIOScheduler(null);
        backend.publish(backend.me, "新动态");
        EventBus.getDefault().post("circle_refresh", "refreshCircle");
        CommonDevice.waitFor(() -> "新动态".equals(adapter().getItem(0).getMessages()));
        // The held page request runs only now, after the thirteenth post. The refreshed first page
        // has the 10 newest posts, so the page after it holds the 3 oldest. The list must reach 10
        // + 3 = 13, with the new post still first.
        slowNetwork.triggerActions();
        CommonDevice.waitFor(() -> adapter().getCount() != 10);
        assertEquals("新动态", adapter().getItem(0).getMessages());
        assertEquals(13, adapter().getCount());
    }

    @Test
    public void coverPickedWhileTheScreenTurnsIsSet() throws Exception {
        open(backend.me);
        // The owner's screen shows iv_more, while another user's hides it (see below). Waiting for
        // it means the profile has loaded before the cover is tapped.
        CommonDevice.waitFor(() -> activity.findViewById(R.id.iv_more).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.iv_cover).performClick();
        // Choosing the gallery item starts the pick. pickAcrossRotation delivers the result across
        // a recreation and returns the new activity, which must still show the success snackbar.
        PhotoPickerManager.getInstance().onMenuItemClick(new RoboMenuItem(R.id.choose_gallery));
        activity = CircleTestServer.pickAcrossRotation(screen);
        CommonDevice.waitFor(() -> {
            TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
            return snackbar != null && "封面设置成功".contentEquals(snackbar.getText());
        });
    }

    @Test
    public void anotherUsersCircleShowsTheirPostsAndOpensADetail() {
        String author = backend.user("13900000042", "作者");
        String post = backend.publish(author, "作者的动态");
        open(author);
        RecyclerView list = CircleTestServer.recycler(activity.findViewById(R.id.recycler_view));
        // The author's post is checked at row 1, below the header. The toolbar title must show the
        // author's name before the row is read.
        CommonDevice.waitFor(() -> list.getLayoutManager().findViewByPosition(1) != null
                && list.getLayoutManager().findViewByPosition(1).findViewById(R.id.nickname_text) != null
                && "作者".contentEquals(((TextView) activity.findViewById(R.id.toolbar_title)).getText()));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_more).getVisibility());
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("作者", ((TextView) row.findViewById(R.id.nickname_text)).getText().toString());

        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(post, ((CircleInfo) detail.getSerializableExtra("details_info")).getMessagesId());
    }

    @Test
    public void ownerSetsTheCover() throws Exception {
        open(backend.me);
        CommonDevice.waitFor(() -> activity.findViewById(R.id.iv_more).getVisibility() == View.VISIBLE);
        // Writes a short file that begins with the PNG signature bytes, and passes it as both the
        // original and the compressed path.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
        }
        TImage image = TImage.of(photo.getPath());
        image.setCompressPath(photo.getPath());
        ArrayList<TImage> images = new ArrayList<>();
        images.add(image);
        // onImagePicked is called directly, without the picker. Afterwards the cover URL the
        // backend stores for the user must contain /files/.
        activity.onImagePicked(images);
        CommonDevice.waitFor(() -> {
            TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
            return snackbar != null && "封面设置成功".contentEquals(snackbar.getText());
        });
        JSONObject me = new JSONObject(backend.object("user/getUser", "userId", backend.me, "accessToken", backend.token,
                "scanUserId", backend.me));
        assertTrue(me.getString("cover").contains("/files/"));
    }
}
