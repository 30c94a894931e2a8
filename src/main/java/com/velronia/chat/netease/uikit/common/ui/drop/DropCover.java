package com.velronia.chat.netease.uikit.common.ui.drop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay that draws a dragged unread badge. Released far enough from where it started, the badge
 * is dropped; otherwise it goes back.
 */
public class DropCover extends View {

    public interface DropListener {
        void onDrop(Object pickedObj, boolean isAllPicked);
    }

    private final List<DropListener> listeners = new ArrayList<>();
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxDistance;
    private float startX, startY, currentX, currentY, radius;
    private String text = "";
    private Object pickedObject;
    private boolean dragging;

    public DropCover(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        maxDistance = 80 * density;
        circlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    public void addDropListener(DropListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDropListener(DropListener listener) {
        listeners.remove(listener);
    }

    public boolean isDragging() {
        return dragging;
    }

    public void start(View badge, CharSequence badgeText, Object picked) {
        int[] location = new int[2];
        badge.getLocationOnScreen(location);
        radius = Math.max(badge.getWidth(), badge.getHeight()) / 2f;
        startX = currentX = location[0] + badge.getWidth() / 2f;
        startY = currentY = location[1] + badge.getHeight() / 2f;
        text = badgeText == null ? "" : badgeText.toString();
        pickedObject = picked;
        dragging = true;
        View root = badge.getRootView();
        if (getParent() == null && root instanceof ViewGroup) {
            ((ViewGroup) root).addView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        badge.setVisibility(INVISIBLE);
        invalidate();
    }

    public void move(float x, float y) {
        currentX = x;
        currentY = y;
        invalidate();
    }

    /**
     * Ends the drag; returns whether the badge was dropped.
     */
    public boolean end() {
        boolean dropped = Math.hypot(currentX - startX, currentY - startY) > maxDistance;
        dragging = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        for (DropListener listener : new ArrayList<>(listeners)) {
            listener.onDrop(pickedObject, dropped);
        }
        return dropped;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!dragging) {
            return;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        float x = currentX - location[0];
        float y = currentY - location[1];
        canvas.drawCircle(x, y, radius, circlePaint);
        canvas.drawText(text, x, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
