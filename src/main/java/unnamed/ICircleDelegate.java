package unnamed;

/**
 * The map's circle that CircleWrapper forwards to.
 */
public interface ICircleDelegate {

    void remove();

    void destroy();

    String getId();

    void setRadius(float radius);

    float getRadius();

    void setVisible(boolean visible);

    boolean isVisible();

    boolean equalsDelegate(ICircleDelegate other);

    int delegateHashCode();
}
