/*
 * Tests AboutUsActivity without a server. It covers the version line, the privacy entry that opens
 * WebViewActivity on a page ending in /yinsi.html, and the contact entry that opens
 * RelationActivity. It also checks the logo, which shows the install's device id as a toast on the
 * fifth tap. Each captured intent is fed into a freshly built activity to check the page it opens.
 */
package com.velronia.chat;

import static com.velronia.chat.SettingsTestSupport.click;
import static com.velronia.chat.SettingsTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.velronia.chat.ui.activity.AboutUsActivity;
import com.velronia.chat.ui.activity.RelationActivity;
import com.velronia.chat.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.InstallInfo;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {

    @Test
    public void pagesOfAboutUsAndTheHiddenDeviceId() {
        AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        assertTrue(text(activity, R.id.tv_version_code).startsWith("版本号："));

        click(activity, R.id.tv_privacy);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        // The captured intent starts a new WebViewActivity so that its title and the URL its
        // WebView last loaded can be checked.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, privacy).setup().get();
        assertEquals("隐私政策", text(web, R.id.toolbar_title));
        assertTrue(shadowOf((WebView) web.findViewById(R.id.wv_h5)).getLastLoadedUrl().endsWith("/yinsi.html"));

        click(activity, R.id.tv_relation);
        Intent relation = shadowOf(activity).getNextStartedActivity();
        assertEquals(RelationActivity.class.getName(), relation.getComponent().getClassName());
        assertEquals("联系我们", text(Robolectric.buildActivity(RelationActivity.class, relation).setup().get(), R.id.toolbar_title));

        // Four taps are not enough, so after them the latest toast must not yet be the device id.
        for (int i = 0; i < 4; i++) {
            click(activity, R.id.tv_about_logo);
        }
        assertNotEquals(InstallInfo.getDeviceId(activity), ShadowToast.getTextOfLatestToast());
        click(activity, R.id.tv_about_logo);
        // The fifth tap shows exactly the id that InstallInfo reports for this activity.
        assertEquals(InstallInfo.getDeviceId(activity), ShadowToast.getTextOfLatestToast());
    }
}
