/*
 * Each test opens a fresh publish activity against a test backend, then checks what was stored
 * through the backend's list of the user's own posts. Text and photo posts are published by
 * clicking publish and waiting for the activity to finish. pickPhoto passes a file to
 * onImagePicked, and one test instead picks from the gallery menu across a rotation. Deleting the
 * photo asks for confirmation and stores no picture URL, and text made only of whitespace is
 * refused with a snackbar and nothing stored.
 */
package com.velronia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jph.takephoto.model.TImage;
import com.velronia.chat.ui.activity.PublishCircleActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PhotoPickerManager;

/** Publishing a post: text, a photo, a deleted photo left out, the empty post refused, the 240-character limit. */
@RunWith(RobolectricTestRunner.class)
public class CirclePublishTest {
    private final CircleTestServer backend = new CircleTestServer();
    private PublishCircleActivity activity;
    /**
     * Kept for pickAcrossRotation, which recreates the activity and returns the new instance.
     */
    private ActivityController<PublishCircleActivity> screen;

    @Before
    public void setUp() {
        backend.start();
        backend.signIn("13900000011", "我");
        screen = Robolectric.buildActivity(PublishCircleActivity.class).setup();
        activity = screen.get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The user is both viewer and owner, first page of ten. Index 0 is checked as the latest post.
     */
    private JSONArray myPosts() throws Exception {
        return new JSONArray(backend.object("findOneFriendCircle", "otherUserId", backend.me, "userId", backend.me,
                "currentPage", "0", "pageSize", "10"));
    }

    @Test
    public void textWithinTheLimitIsPublished() throws Exception {
        EditText content = activity.findViewById(R.id.et_content);
        StringBuilder text = new StringBuilder();
        // Thirty copies of a ten-character string make exactly 240 characters. The next assertion
        // confirms the field keeps all of them, and the stored message must equal the full 240.
        for (int i = 0; i < 30; i++) text.append("一二三四五六七八九十");
        content.setText(text);
        assertEquals(240, content.getText().length());
        activity.findViewById(R.id.mb_publish).performClick();
        CommonDevice.waitFor(() -> activity.isFinishing());
        assertEquals(text.substring(0, 240), myPosts().getJSONObject(0).getString("messages"));
    }

    private void pickPhoto() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        ArrayList<TImage> images = new ArrayList<>();
        TImage image = TImage.of(photo.getPath());
        image.setCompressPath(photo.getPath());
        images.add(image);
        // The file is passed as the picked image with the same original and compressed path. After
        // iv_head is clicked, the photo frame must be visible.
        activity.onImagePicked(images);
        activity.findViewById(R.id.iv_head).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flt_photo).getVisibility());
        CommonDevice.waitFor(() -> true);
    }

    @Test
    public void photoIsPublished() throws Exception {
        pickPhoto();
        activity.findViewById(R.id.mb_publish).performClick();
        CommonDevice.waitFor(() -> activity.isFinishing());
        assertTrue(myPosts().getJSONObject(0).getString("picturesUrl").contains("/files/"));
    }

    @Test
    public void photoPickedWhileTheScreenTurnsIsPublished() throws Exception {
        activity.findViewById(R.id.iv_head).performClick();
        PhotoPickerManager.getInstance().onMenuItemClick(new RoboMenuItem(R.id.choose_gallery));
        // The rotation happens while the gallery pick is pending. The photo view gaining a
        // controller shows that the result reached the new activity.
        activity = CircleTestServer.pickAcrossRotation(screen);
        CommonDevice.waitFor(() -> ((SimpleDraweeView) activity.findViewById(R.id.photo_view)).getController() != null);
        activity.findViewById(R.id.mb_publish).performClick();
        CommonDevice.waitFor(() -> activity.isFinishing());
        assertTrue(myPosts().getJSONObject(0).getString("picturesUrl").contains("/files/"));
    }

    @Test
    public void deletedPhotoIsNotPublished() throws Exception {
        pickPhoto();
        activity.findViewById(R.id.txt_delete_photo).performClick();
        // The delete prompt's title and its cancel and delete button labels are checked before
        // deleting.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除这张图片？", dialog.getTitleView().getText().toString());
        assertEquals("取消", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
        TextView delete = dialog.getActionButton(DialogAction.POSITIVE);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        CommonDevice.waitFor(() -> true);
        assertEquals(View.GONE, activity.findViewById(R.id.flt_photo).getVisibility());
        ((EditText) activity.findViewById(R.id.et_content)).setText("没有图");
        activity.findViewById(R.id.mb_publish).performClick();
        CommonDevice.waitFor(() -> activity.isFinishing());
        // optString is used instead of getString so the check does not throw when the field is
        // missing.
        assertFalse(myPosts().getJSONObject(0).optString("picturesUrl").contains("/files/"));
    }

    @Test
    public void emptyPostIsRefused() throws Exception {
        ((EditText) activity.findViewById(R.id.et_content)).setText("  \n ");
        // The text holds only spaces and a newline, so publishing must show the snackbar, keep the
        // activity open and store nothing.
        activity.findViewById(R.id.mb_publish).performClick();
        CommonDevice.waitFor(() -> true);
        TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("内容不能为空", snackbar.getText().toString());
        assertFalse(activity.isFinishing());
        assertEquals(0, myPosts().length());
    }
}
