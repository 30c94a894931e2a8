/*
 * Supplies a guide overlay whose view is the orbit_menu_lower_right layout, inflated without a
 * parent and placed by fixed constants: anchor corner 4, x offset 70, y offset −20, icon size 16.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

public class SettingGuideComponent implements GuideComponent {

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(com.velronia.chat.R.layout.orbit_menu_lower_right, null);
    }

    @Override
    public int getAnchorCorner() {
        return 4;
    }

    @Override
    public int getOffsetX() {
        return 70;
    }

    @Override
    public int getOffsetY() {
        return -20;
    }

    @Override
    public int getIconSize() {
        return 16;
    }
}
