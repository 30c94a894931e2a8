// Stand-in part of the highlight guide library (GuideView, not on Maven Central): a view placed beside the highlighted target.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

public interface GuideComponent {
    View createView(LayoutInflater inflater);

    /** Side of the target the view goes to: 1 left, 2 above, 3 right, 4 below. */
    int getAnchorCorner();

    /** Shift of the view, in dp. */
    int getOffsetX();

    int getOffsetY();

    int getIconSize();
}
