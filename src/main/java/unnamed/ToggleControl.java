/*
 * Makes the view its own click listener and mirrors an on/off state in the view's selected flag;
 * each enabled click flips the state and reports the direction through the callback.
 */
package unnamed;

import android.view.View;

/**
 * A call control that switches on and off on each click (selected = on) and tells its callback.
 */
public class ToggleControl implements View.OnClickListener {
    private final View view;
    private final CallViewCallback callback;
    private SwitchState state;
    private boolean enabled = true;

    public ToggleControl(View view, SwitchState initial, CallViewCallback callback) {
        this.view = view;
        this.callback = callback;
        view.setOnClickListener(this);
        // Runs through setState so the view's selected flag matches the initial state from the
        // start.
        setState(initial);
    }

    /**
     * Flips the state without calling the callback, unlike a click.
     */
    public void toggle() {
        setState(state == SwitchState.ON ? SwitchState.OFF : SwitchState.ON);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        view.setEnabled(enabled);
    }

    public void setState(SwitchState state) {
        this.state = state;
        view.setSelected(state == SwitchState.ON);
    }

    @Override
    public void onClick(View v) {
        // Disabled: the state stays as it is and only onTertiaryClick fires. Otherwise OFF to ON
        // calls onPrimaryClick and ON to OFF calls onSecondaryClick, with the state already
        // updated when the callback runs.
        if (!enabled) {
            callback.onTertiaryClick(v);
        } else if (state == SwitchState.OFF) {
            setState(SwitchState.ON);
            callback.onPrimaryClick(v);
        } else {
            setState(SwitchState.OFF);
            callback.onSecondaryClick(v);
        }
    }
}
