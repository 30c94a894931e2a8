package com.velronia.chat;

import static com.velronia.chat.SettingsTestSupport.click;
import static com.velronia.chat.SettingsTestSupport.text;
import static com.velronia.chat.SettingsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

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

    private EditInformationActivity open() {
        EditInformationActivity activity = Robolectric.setupActivity(EditInformationActivity.class);
        waitUntil(() -> text(activity, R.id.tv_nickname).equals("小明"));
        return activity;
    }

    @Test
    public void aFieldIsSavedAndShownOnReturn() {
        EditInformationActivity activity = open();
        assertEquals("未知", text(activity, R.id.tv_job));
        click(activity, R.id.lyt_job);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("job", next.getStringExtra("informationType"));
        SaveInformationActivity save = Robolectric.buildActivity(SaveInformationActivity.class, next).setup().get();
        ((EditText) save.findViewById(R.id.edtInformation)).setText("医生");
        click(save, R.id.btnSave);
        waitUntil(save::isFinishing);
        waitUntil(() -> text(activity, R.id.tv_job).equals("医生"));
        assertEquals("医生", support.field("job"));
    }

    @Test
    public void theAvatarIsUploadedAndPreviewed() throws Exception {
        EditInformationActivity activity = open();
        String before = support.field("iconUrl");
        File photo = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        ArrayList<TImage> images = new ArrayList<>();
        images.add(TImage.of(photo.getPath()));
        activity.onImageSelected(images);
        waitUntil(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(before, support.field("iconUrl"));
        click(activity, R.id.iv_head);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(DragPhotoActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(before, preview.getStringExtra("path"));
    }
}
