package unnamed;

/**
 * State of a call control (ToggleControl): on or off.
 */
public enum SwitchState {
    ON, OFF
}
