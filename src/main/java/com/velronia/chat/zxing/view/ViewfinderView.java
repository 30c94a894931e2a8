/*
 * Draws the scanner overlay above the camera preview around the framing rectangle from
 * CameraManager.get(): a dark mask outside the frame, a border, a laser bar that steps down the
 * frame, and dots at points handed in by addPossibleResultPoint. Each draw schedules the next one
 * after 80 ms, so the laser keeps moving while drawing continues. Points may be added from another
 * thread, so the list is swapped under the view's lock, and each batch is drawn once and then
 * dropped.
 */
package com.velronia.chat.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraManager;

/**
 * Drawn over the camera preview: darkens everything outside the scan frame, outlines the frame,
 * moves a laser line through it and marks the points where a code may be.
 */
public final class ViewfinderView extends View {
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF22AAEE;
    private static final int LASER_COLOR = 0xFF22EE66;
    private static final int POINT_COLOR = 0xC0FFBB00;
    private static final long ANIMATION_DELAY = 80L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<ResultPoint> possibleResultPoints = new ArrayList<>();
    private int laserOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraManager cameraManager = CameraManager.get();
        // With no camera manager nothing is drawn and no redraw is scheduled, so the animation
        // stops until drawViewfinder invalidates again.
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        int width = getWidth();
        int height = getHeight();
        // The mask is four rectangles (the band above, the strips left and right, the band below),
        // leaving the frame itself uncovered.
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(FRAME_COLOR);
        // Four 4-pixel bars drawn just inside the frame's edges.
        canvas.drawRect(frame.left, frame.top, frame.right, frame.top + 4, paint);
        canvas.drawRect(frame.left, frame.bottom - 4, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + 4, frame.bottom, paint);
        canvas.drawRect(frame.right - 4, frame.top, frame.right, frame.bottom, paint);

        paint.setColor(LASER_COLOR);
        // Moves 8 px per draw and wraps at the frame height; Math.max keeps a zero-height frame
        // from dividing by zero. Example: height 300, offset 296 gives 304 % 300 = 4.
        laserOffset = (laserOffset + 8) % Math.max(1, frame.height());
        canvas.drawRect(frame.left + 8, frame.top + laserOffset, frame.right - 8, frame.top + laserOffset + 3, paint);

        List<ResultPoint> points;
        // Swapping in a fresh list gives this draw its own batch while new points go to the new
        // list, so each point shows on one frame only.
        synchronized (this) {
            points = possibleResultPoints;
            possibleResultPoints = new ArrayList<>();
        }
        paint.setColor(POINT_COLOR);
        for (ResultPoint point : points) {
            // Point coordinates are taken as relative to the frame's top-left corner.
            canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6f, paint);
        }
        // Only the frame rectangle is invalidated, since the laser and the points are the only
        // parts that change.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    public void drawViewfinder() {
        invalidate();
    }

    public synchronized void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }
}
