package com.velronia.chat.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Base of the screens that close with a swipe to the right started at the left edge.
 */
public abstract class BaseSwipeBackActivity<P> extends BaseActivity<P> {

    private GestureDetector swipeDetector;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeDetector == null) {
            final float edge = 24 * getResources().getDisplayMetrics().density;
            swipeDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent down, MotionEvent up, float vx, float vy) {
                    if (down != null && down.getX() < edge && up.getX() - down.getX() > 4 * edge
                            && Math.abs(vx) > Math.abs(vy)) {
                        finish();
                        return true;
                    }
                    return false;
                }
            });
        }
        swipeDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
