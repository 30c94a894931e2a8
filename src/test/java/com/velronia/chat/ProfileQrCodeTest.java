/*
 * Tests QrCodeActivity, the signed-in user's QR card, against the local server. myQrcode() reads
 * the code the server holds for me through user/getUser. The tests wait until the description of
 * the Fresco view's controller contains that code, and take this as a sign that the image was
 * requested from it. One test then saves the card and looks for the file on external storage. The
 * other runs the activity through stop and restart and checks that the code is still set.
 */
package com.velronia.chat;

import android.os.Environment;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonParser;
import com.velronia.chat.ui.activity.QrCodeActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J10: my QR card fetches the code the server makes for me, and saves the card as a picture. */
@RunWith(RobolectricTestRunner.class)
public class ProfileQrCodeTest {
    private final ProfileTestServer backend = new ProfileTestServer();

    @Before
    public void setUp() {
        backend.start();
        backend.signIn("13800000011", "二维码");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private String myQrcode() {
        String answer = backend.postAs(backend.myId, backend.myToken, "user/getUser", "scanUserId", backend.myId);
        // Returns the answer's object.qrcode field; an empty value means the server has no code
        // for me yet.
        return new JsonParser().parse(answer).getAsJsonObject().getAsJsonObject("object").get("qrcode").getAsString();
    }

    @Test
    public void cardShowsMeAndFetchesMyCodeThenSaves() {
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        assertEquals("二维码", ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("我的二维码", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        SimpleDraweeView code = (SimpleDraweeView) activity.findViewById(R.id.iv_qrcode);
        // String.valueOf on the controller relies on its text naming the image source; isEmpty is
        // checked first because contains("") would match any controller.
        CommonDevice.waitFor(() -> !myQrcode().isEmpty() && String.valueOf(code.getController()).contains(myQrcode()));

        ProfileTestServer.click(activity.findViewById(R.id.btn_save));
        // Only files whose names end in qrcode.png count, and exactly one must exist with some
        // bytes in it.
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith("qrcode.png"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void fetchedCodeStaysWhenTheCardComesBack() {
        ActivityController<QrCodeActivity> card = Robolectric.buildActivity(QrCodeActivity.class).setup();
        SimpleDraweeView code = (SimpleDraweeView) card.get().findViewById(R.id.iv_qrcode);
        CommonDevice.waitFor(() -> !myQrcode().isEmpty() && String.valueOf(code.getController()).contains(myQrcode()));

        // Runs a full pause, stop, restart, start, resume cycle without recreating the activity,
        // and the check has no wait, so the code must still be set right after resume.
        card.pause().stop().restart().start().resume();
        assertTrue(String.valueOf(code.getController()).contains(myQrcode()));
    }
}
