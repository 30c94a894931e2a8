/*
 * Turns the badge's touch stream into drag callbacks. Once a listener is set, this view consumes
 * every touch event, and down, move, up and cancel become start, move and end calls with
 * screen-wide raw coordinates. With no listener it behaves as a plain TextView.
 */
package com.velronia.chat.netease.uikit.common.ui.drop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Unread badge that can be dragged away; it reports the drag to its listener, which drives the
 * drop cover.
 */
public class DropFake extends TextView {

    public interface ClickListener {
        void onDragStart();

        void onDragMove(float x, float y);

        void onDragEnd();
    }

    private ClickListener clickListener;

    public DropFake(Context context) {
        super(context);
    }

    public DropFake(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, touches fall through to normal TextView handling, so clicks still
        // work.
        if (clickListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parent scrolling containers from taking over the gesture once the drag has
                // begun.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                clickListener.onDragStart();
                return true;
            case MotionEvent.ACTION_MOVE:
                clickListener.onDragMove(event.getRawX(), event.getRawY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release point is reported as a last move before onDragEnd, so the listener
                // ends with the final position.
                clickListener.onDragMove(event.getRawX(), event.getRawY());
                clickListener.onDragEnd();
                return true;
            default:
                return true;
        }
    }
}
