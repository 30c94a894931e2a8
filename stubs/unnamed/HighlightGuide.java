// Stand-in for the highlight guide library's overlay (GuideView, not on Maven Central).
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

/**
 * Dims the activity's window except around the target view and shows the components beside it.
 * A tap or a click anywhere dismisses it, after the exit animation if one is set.
 */
public class HighlightGuide {

    private final HighlightGuideBuilder config;
    private boolean checkLocationInWindow = true;
    private Overlay overlay;

    HighlightGuide(HighlightGuideBuilder config) {
        this.config = config;
    }

    /** True takes the target's place in the window, false its place on the screen. */
    public void setCheckLocationInWindow(boolean checkLocationInWindow) {
        this.checkLocationInWindow = checkLocationInWindow;
    }

    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        float density = activity.getResources().getDisplayMetrics().density;
        int[] location = new int[2];
        if (checkLocationInWindow) {
            config.targetView.getLocationInWindow(location);
        } else {
            config.targetView.getLocationOnScreen(location);
        }
        float padding = config.highlightPadding * density;
        RectF target = new RectF(location[0] - padding, location[1] - padding,
                location[0] + config.targetView.getWidth() + padding,
                location[1] + config.targetView.getHeight() + padding);
        overlay = new Overlay(activity, target);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (GuideComponent component : config.components) {
            View view = component.createView(inflater);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            float x = target.centerX() - view.getMeasuredWidth() / 2f;
            float y = target.centerY() - view.getMeasuredHeight() / 2f;
            switch (component.getAnchorCorner()) {
                case 1:
                    x = target.left - view.getMeasuredWidth();
                    break;
                case 2:
                    y = target.top - view.getMeasuredHeight();
                    break;
                case 3:
                    x = target.right;
                    break;
                default:
                    y = target.bottom;
                    break;
            }
            params.leftMargin = Math.round(x + component.getOffsetX() * density);
            params.topMargin = Math.round(y + component.getOffsetY() * density);
            overlay.addView(view, params);
        }
        decor.addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.listener != null) {
            config.listener.onShown();
        }
    }

    void dismiss() {
        final Overlay shown = overlay;
        if (shown == null) {
            return;
        }
        overlay = null;
        if (config.exitAnimation == 0) {
            remove(shown);
            return;
        }
        Animation exit = AnimationUtils.loadAnimation(shown.getContext(), config.exitAnimation);
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shown.post(new Runnable() {
                    @Override
                    public void run() {
                        remove(shown);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        shown.startAnimation(exit);
    }

    private void remove(View shown) {
        ((ViewGroup) shown.getParent()).removeView(shown);
        if (config.listener != null) {
            config.listener.onDismiss();
        }
    }

    private class Overlay extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path dimmed = new Path();

        Overlay(Context context, RectF target) {
            super(context);
            setWillNotDraw(false);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            paint.setColor(Color.argb(config.alpha, 0, 0, 0));
            if (!config.overlayTarget) {
                if (config.highlightStyle == 1) {
                    dimmed.addCircle(target.centerX(), target.centerY(),
                            Math.max(target.width(), target.height()) / 2f, Path.Direction.CW);
                } else {
                    dimmed.addRect(target, Path.Direction.CW);
                }
            }
            // The inverse fill dims everything outside the target's shape.
            dimmed.setFillType(Path.FillType.INVERSE_WINDING);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(dimmed, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (config.outsideTouchable) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                }
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
    }
}
