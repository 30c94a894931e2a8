/*
 * Starts the full-screen photo activity with a path and a 10,200 origin with a 100x80 size as
 * extras, idles the main looper, and takes the photo view as the first child of its view pager.
 * One test sends a quick down/up pair at one point and expects the activity to finish. The other
 * long-presses the photo and reads the first item of the newest dialog. setUp builds a fresh
 * activity for each test.
 */
package com.velronia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velronia.chat.ui.activity.DragPhotoActivity;
import com.wingsofts.dragphotoview.DragPhotoView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A photo full screen: a tap closes it, a long press offers to save it. */
@RunWith(RobolectricTestRunner.class)
public class CircleDragPhotoTest {
    private DragPhotoActivity activity;
    private DragPhotoView photo;

    @Before
    public void setUp() {
        Intent intent = new Intent().putExtra("path", "http://127.0.0.1:9/files/a.png")
                .putExtra("left", 10).putExtra("top", 200).putExtra("width", 100).putExtra("height", 80);
        activity = Robolectric.buildActivity(DragPhotoActivity.class, intent).setup().get();
        // Runs work posted to the main thread during setup before the pager's first child is read,
        // so getChildAt(0) finds the photo view.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        photo = (DragPhotoView) ((android.view.ViewGroup) activity.findViewById(R.id.view_pager)).getChildAt(0);
    }

    @Test
    public void tapClosesThePhoto() {
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // The up event comes 50 ms after the down event at the same point (50,50), so it reads as
        // a tap and not a drag. The two-second idle then runs any delayed work before isFinishing
        // is checked.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void longPressOffersToSave() {
        photo.performLongClick();
        // The cast assumes the long press showed a MaterialDialog.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("保存图片", dialog.getItems().get(0).toString());
    }
}
