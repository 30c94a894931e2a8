package com.velronia.chat.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velronia.chat.R;

/**
 * Floats a heart up from a height on the screen and fades it out: the feedback of a like.
 */
public class PeriscopeLayout extends RelativeLayout {

    public PeriscopeLayout(Context context) {
        this(context, null);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** @param y the liked icon's top on the screen, where the heart starts */
    public void addHeart(int y) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.periscope_heart);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_HORIZONTAL);
        addView(heart, params);
        heart.setTranslationY(y - location[1]);
        heart.animate()
                .translationYBy(-4 * size)
                .alpha(0f)
                .setDuration(1200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(heart);
                    }
                })
                .start();
    }

    public void playAnimation(int y) {
        addHeart(y);
    }
}
