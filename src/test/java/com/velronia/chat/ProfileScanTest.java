/*
 * Tests CaptureActivity's two ways in: a picture taken from the album and a code handed over by
 * the camera's decode handler. pickPicture() renders the given text as a 300x300 QR PNG in a
 * temporary folder with ZXing and ImageIO. It opens the scan screen, taps the album entry, checks
 * the GET_CONTENT request and feeds the file's URI back as the result. A user id followed by
 * +friendcode must open FriendActivity for that id and finish the screen. A link, or a bare
 * myfriendcode, must show the unreadable message and leave the screen open. Robolectric's native
 * graphics mode gives real bitmaps for the decode.
 */
package com.velronia.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velronia.chat.ui.activity.CaptureActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9 scan: a QR code picture chosen from the album opens the user it names. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileScanTest {
    private final ProfileTestServer backend = new ProfileTestServer();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        backend.start();
        backend.signIn("13800000071", "我");
        // a phone on silent: the scan screen plays no beep then
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void albumPictureOfAFriendCodeOpensThatUser() throws Exception {
        String friend = backend.otherUser("13800000072", "朋友");
        // The code text is the user id followed by +friendcode, and the id part is what must reach
        // FriendActivity as tagetId.
        CaptureActivity scan = pickPicture(friend + "+friendcode");
        assertEquals(friend, ProfileTestServer.openedProfile(scan));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void albumPictureOfALinkShowsItCannotBeRead() throws Exception {
        CaptureActivity scan = pickPicture("https://example.org/page");
        assertTrue(ProfileTestServer.shows(scan, "无法识别的二维码内容"));
        // Unlike a friend code, an unreadable one leaves the scan screen open.
        assertFalse(scan.isFinishing());
    }

    @Test
    public void cameraCodeWithTheMarkButNoIdShowsItCannotBeRead() {
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // what the camera's decode handler hands over for a code it read
        scan.handleDecode(new Result("myfriendcode", null, null, BarcodeFormat.QR_CODE), null);
        assertTrue(ProfileTestServer.shows(scan, "无法识别的二维码内容"));
        // The text carries the friendcode mark but no id, and no activity may be started for it.
        assertEquals(null, shadowOf(scan).getNextStartedActivity());
    }

    private CaptureActivity pickPicture(String text) throws Exception {
        File picture = folder.newFile();
        // get(x, y) true marks a dark pixel of the 300x300 matrix; it is written black and every
        // other pixel white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // Written as a PNG into the file newFile() created, which TemporaryFolder deletes after
        // the test.
        ImageIO.write(image, "png", picture);

        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        assertEquals("扫一扫", ProfileTestServer.text(scan.getWindow().getDecorView(), R.id.toolbar_title));
        ProfileTestServer.click(scan.findViewById(R.id.tv_photo_album));
        // The album tap must start an activity for a result, and that recorded request is reused
        // below to deliver the answer.
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        // receiveResult matches the result to the recorded request by its intent and hands the
        // activity RESULT_OK with the file URI as data, as a picker would.
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return scan;
    }
}
