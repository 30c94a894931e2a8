// Stand-in for DragPhotoView, an image view dragged down to close (DragPhotoView library, not on Maven Central).
package com.wingsofts.dragphotoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image that follows a downward drag, shrinking as it goes (not below the minimum scale).
 * Released far enough (a fifth of its height), it tells the exit listener, which takes over
 * the closing animation; otherwise it springs back. A tap tells the tap listener.
 */
public class DragPhotoView extends ImageView {

    public interface OnTapListener {
        void onTap(DragPhotoView view);
    }

    public interface OnExitListener {
        void onExit(DragPhotoView view, float translateX, float translateY, float xRelativeToCenter, float yRelativeToCenter);
    }

    private final GestureDetector gestureDetector;
    private OnTapListener tapListener;
    private OnExitListener exitListener;
    private float minScale = 0.5f;
    private float downX;
    private float downY;
    private boolean dragging;

    public DragPhotoView(Context context) {
        this(context, null);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onTap(DragPhotoView.this);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (!dragging) {
                    performLongClick();
                }
            }
        });
    }

    public void setOnTapListener(OnTapListener listener) {
        this.tapListener = listener;
    }

    public void setOnExitListener(OnExitListener listener) {
        this.exitListener = listener;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    /** Hands the view to the exit animation: at the minimum scale, scaled from its top left corner. */
    public void finishAnimationCallBack() {
        dragging = false;
        setPivotX(0);
        setPivotY(0);
        setScaleX(minScale);
        setScaleY(minScale);
        setTranslationX(0);
        setTranslationY(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        float dx = event.getRawX() - downX;
        float dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && event.getPointerCount() == 1 && dy > 20 && dy > Math.abs(dx)) {
                    dragging = true;
                }
                if (dragging) {
                    float scale = Math.max(minScale, 1f - Math.abs(dy) / Math.max(1, getHeight()));
                    setTranslationX(dx);
                    setTranslationY(dy);
                    setScaleX(scale);
                    setScaleY(scale);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (dy > getHeight() / 5f && exitListener != null) {
                        exitListener.onExit(this, dx, dy, event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f);
                    } else {
                        animate().translationX(0).translationY(0).scaleX(1f).scaleY(1f).setDuration(200).start();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
