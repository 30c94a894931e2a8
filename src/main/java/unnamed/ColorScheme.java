/*
 * Holds four mutable int colour values, each starting from a fixed default and changed only
 * through its setter.
 */
package unnamed;

public class ColorScheme {
    /**
     * Defaults apply per instance, and setters accept any int without checking it or touching the
     * other three values.
     */
    private int primaryColor = -16735735;
    private int secondaryColor = -35576;
    private int tertiaryColor = -1441006;
    private int quaternaryColor = -7208950;

    public int getPrimaryColor() {
        return this.primaryColor;
    }

    public void setPrimaryColor(int i) {
        this.primaryColor = i;
    }

    public int getSecondaryColor() {
        return this.secondaryColor;
    }

    public void setSecondaryColor(int i) {
        this.secondaryColor = i;
    }

    public int getTertiaryColor() {
        return this.tertiaryColor;
    }

    public void setTertiaryColor(int i) {
        this.tertiaryColor = i;
    }

    public int getQuaternaryColor() {
        return this.quaternaryColor;
    }

    public void setQuaternaryColor(int i) {
        this.quaternaryColor = i;
    }
}
