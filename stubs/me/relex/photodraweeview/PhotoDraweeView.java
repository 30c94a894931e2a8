// Stand-in for PhotoDraweeView, a zoomable Fresco image view (me.relex:photodraweeview, not on Maven Central).
package me.relex.photodraweeview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows a photo that pinches to zoom (1x to 3x). While zoomed, drags pan the photo; at an edge
 * the parent may take the drag over only if setAllowParentInterceptOnEdge(true).
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MAX_SCALE = 3f;
    private final ScaleGestureDetector scaleDetector;
    private boolean allowParentInterceptOnEdge = true;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales the whole view rather than the image inside it, so a zoomed photo can
                // spread past the view's own bounds; the library zooms the drawable within the
                // view.
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                if (scale == 1f) {
                    setTranslationX(0);
                    setTranslationY(0);
                }
                return true;
            }
        });
    }

    public void setPhotoUri(Uri uri) {
        scale = 1f;
        setScaleX(1f);
        setScaleY(1f);
        setTranslationX(0);
        setTranslationY(0);
        setImageURI(uri);
    }

    public void setAllowParentInterceptOnEdge(boolean allow) {
        this.allowParentInterceptOnEdge = allow;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Only pinch and drag are handled here, with no double-tap zoom or fling, both of which
        // the library has.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scale > 1f && !scaleDetector.isInProgress()) {
                    float limitX = getWidth() * (scale - 1f) / 2f;
                    float limitY = getHeight() * (scale - 1f) / 2f;
                    float x = clamp(getTranslationX() + event.getRawX() - lastX, limitX);
                    boolean atEdge = Math.abs(x) == limitX;
                    setTranslationX(x);
                    setTranslationY(clamp(getTranslationY() + event.getRawY() - lastY, limitY));
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(!(atEdge && allowParentInterceptOnEdge));
                    }
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            default:
                break;
        }
        return true;
    }

    private static float clamp(float value, float limit) {
        return Math.max(-limit, Math.min(limit, value));
    }
}
