/*
 * Tests ReportActivity against the local server, with a target's id passed as reportId. Committing
 * with no reason chosen must show no toast and leave the page open. Committing after the fraud
 * reason is checked must finish the activity with the 举报成功 toast.
 */
package com.velronia.chat;

import android.content.Intent;
import android.widget.RadioButton;

import com.velronia.chat.ui.activity.ReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** J8: report a user, with the reason chosen from the radio group. */
@RunWith(RobolectricTestRunner.class)
public class ProfileReportTest {
    private final ProfileTestServer backend = new ProfileTestServer();

    @Before
    public void setUp() {
        backend.start();
        backend.signIn("13800000001", "举报人");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void reportNeedsAReasonThenReachesTheServer() {
        String target = backend.otherUser("13800000002", "骚扰者");
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class,
                new Intent().putExtra("reportId", target)).setup().get();

        ProfileTestServer.click(activity.findViewById(R.id.btn_commit));
        CommonDevice.waitFor(() -> true);
        // No toast at all: a commit without a reason is refused without any message.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());

        ((RadioButton) activity.findViewById(R.id.rb_reason_fraud)).setChecked(true);
        ProfileTestServer.click(activity.findViewById(R.id.btn_commit));
        // The activity finishing marks that the report call came back, so the toast is read only
        // after that.
        CommonDevice.waitFor(activity::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }
}
