/*
 * Three named visibility settings; no behaviour is attached to them here.
 */
package unnamed;

public enum VisibilityMode {
    ALWAYS,
    ADAPTIVE,
    NEVER
}
