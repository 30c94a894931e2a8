package unnamed;

import android.view.View;

/**
 * Clicks of a ToggleControl: primary when it turns on, secondary when it turns off, tertiary when
 * it is clicked while disabled.
 */
public interface CallViewCallback {
    void onPrimaryClick(View v);

    void onSecondaryClick(View v);

    void onTertiaryClick(View v);
}
