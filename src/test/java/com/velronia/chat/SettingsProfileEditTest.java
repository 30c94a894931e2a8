/*
 * Exercises the profile editor in three ways: editing a text field through a separate save screen,
 * uploading a new avatar, and using the avatar actions before any profile is loaded. Screens are
 * driven with Robolectric, replies come from the local chat server, and the user's stored fields
 * are read back through SettingsTestSupport. The seeded nickname appearing is the sign that the
 * profile request has finished, so open() waits for it before a test acts. The last test checks
 * that a camera result delivered to a recreated screen still goes through the crop and the upload.
 */
package com.velronia.chat;

import static com.velronia.chat.SettingsTestSupport.click;
import static com.velronia.chat.SettingsTestSupport.text;
import static com.velronia.chat.SettingsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jph.takephoto.model.TImage;
import com.velronia.chat.ui.activity.DragPhotoActivity;
import com.velronia.chat.ui.activity.EditInformationActivity;
import com.velronia.chat.ui.activity.SaveInformationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import unnamed.PhotoPickerManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsProfileEditTest {
    private SettingsTestSupport support;

    @Before
    public void setUp() {
        support = new SettingsTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * Returns only once the seeded nickname is shown, that is, after the screen's profile load has
     * completed.
     */
    private EditInformationActivity open() {
        EditInformationActivity activity = Robolectric.setupActivity(EditInformationActivity.class);
        waitUntil(() -> text(activity, R.id.tv_nickname).equals("小明"));
        return activity;
    }

    @Test
    public void aFieldIsSavedAndShownOnReturn() {
        EditInformationActivity activity = open();
        // Before any edit the job row shows the placeholder text the test expects for an empty
        // field.
        assertEquals("未知", text(activity, R.id.tv_job));
        click(activity, R.id.lyt_job);
        // The job row starts the save screen with an extra naming the field it edits. The test
        // builds that screen itself from the captured intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("job", next.getStringExtra("informationType"));
        SaveInformationActivity save = Robolectric.buildActivity(SaveInformationActivity.class, next).setup().get();
        ((EditText) save.findViewById(R.id.edtInformation)).setText("医生");
        click(save, R.id.btnSave);
        // The save screen finishes after the value is saved. Only then is the editor expected to
        // show the new job.
        waitUntil(save::isFinishing);
        waitUntil(() -> text(activity, R.id.tv_job).equals("医生"));
        // The server's stored profile must hold the same value the screen shows.
        assertEquals("医生", support.field("job"));
    }

    @Test
    public void theAvatarIsUploadedAndPreviewed() throws Exception {
        EditInformationActivity activity = open();
        // The current icon URL is kept so the test can tell that the upload changed it.
        String before = support.field("iconUrl");
        // A small temporary file serves as the picked image for the upload.
        File photo = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        ArrayList<TImage> images = new ArrayList<>();
        images.add(TImage.of(photo.getPath()));
        // Calls the picker callback directly, skipping the picker's own screens.
        activity.onImageSelected(images);
        waitUntil(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(before, support.field("iconUrl"));
        click(activity, R.id.iv_head);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(DragPhotoActivity.class.getName(), preview.getComponent().getClassName());
        // The preview is expected to receive the iconUrl read before the upload.
        assertEquals(before, preview.getStringExtra("path"));
    }

    @Test
    public void avatarPreviewAndUploadWaitForTheProfile() {
        support.server.login(support.userId); // signed in again elsewhere: the stored token loads no profile
        // Set up without waiting, since the profile load fails and no nickname appears.
        EditInformationActivity activity = Robolectric.setupActivity(EditInformationActivity.class);
        click(activity, R.id.iv_head);
        // With no profile loaded, the avatar tap only shows a toast and starts no preview.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Clears the recorded toast so the next assert proves that the image selection shows the
        // toast itself.
        ShadowToast.reset();
        ArrayList<TImage> images = new ArrayList<>();
        images.add(TImage.of("head.png"));
        // The file path need not exist here, because the missing profile stops the upload first.
        activity.onImageSelected(images);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCameraPhotoTakenWhileTheScreenIsRecreatedIsUploaded() {
        // The camera permission is granted up front, so choosing the camera starts the capture
        // instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<EditInformationActivity> controller = Robolectric.buildActivity(EditInformationActivity.class).setup();
        waitUntil(() -> text(controller.get(), R.id.tv_nickname).equals("小明"));
        String before = support.field("iconUrl");
        click(controller.get(), R.id.lyt_upload_head);
        // Selects the picker menu's camera entry directly instead of through its popup.
        PhotoPickerManager.getInstance().onMenuItemClick(new RoboMenuItem(R.id.choose_camera));
        // Keeps the request code so the capture result can be sent to the new instance after
        // recreation.
        int camera = shadowOf(controller.get()).getNextStartedActivityForResult().requestCode;
        // recreate() destroys and rebuilds the activity while the camera is open, as a
        // configuration change would.
        EditInformationActivity activity = controller.recreate().get();
        waitUntil(() -> text(activity, R.id.tv_nickname).equals("小明"));
        ShadowActivity screen = shadowOf(activity);
        // Delivers the capture result to the new instance. It must start a crop, and the crop's
        // result must lead to an upload.
        screen.callOnActivityResult(camera, Activity.RESULT_OK, null);
        Intent crop = screen.getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        screen.receiveResult(crop, Activity.RESULT_OK, null);
        waitUntil(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(before, support.field("iconUrl"));
    }
}
