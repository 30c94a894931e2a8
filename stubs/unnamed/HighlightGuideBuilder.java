// Stand-in for the highlight guide library's builder (GuideView, not on Maven Central).
package unnamed;

import android.support.annotation.AnimRes;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Collects what a HighlightGuide shows: the target to highlight, the dimming and the views beside it. */
public class HighlightGuideBuilder {

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View targetView;
    int alpha = 150;
    int highlightStyle;
    int highlightPadding;
    boolean overlayTarget;
    boolean outsideTouchable;
    int exitAnimation;
    OnVisibilityChangedListener listener;
    final List<GuideComponent> components = new ArrayList<>();

    public HighlightGuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /** Dimming of the rest of the screen, 0 (none) to 255 (black). */
    public HighlightGuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** 0 highlights a rectangle around the target, 1 a circle. */
    public HighlightGuideBuilder setHighlightStyle(int highlightStyle) {
        this.highlightStyle = highlightStyle;
        return this;
    }

    /** Space around the target inside the highlight, in dp. */
    public HighlightGuideBuilder setHighlightPadding(int highlightPadding) {
        this.highlightPadding = highlightPadding;
        return this;
    }

    /** True dims the target as well. */
    public HighlightGuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    /** True lets a touch reach the screen below once it has dismissed the guide. */
    public HighlightGuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public HighlightGuideBuilder setExitAnimation(@AnimRes int exitAnimation) {
        this.exitAnimation = exitAnimation;
        return this;
    }

    public HighlightGuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public HighlightGuideBuilder addComponent(GuideComponent component) {
        components.add(component);
        return this;
    }

    public HighlightGuide createGuide() {
        return new HighlightGuide(this);
    }
}
