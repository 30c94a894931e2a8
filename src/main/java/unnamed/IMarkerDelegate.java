package unnamed;

/**
 * The map's marker that MarkerWrapper forwards to (AMap's IMarker, flat or not).
 */
public interface IMarkerDelegate extends com.amap.api.interfaces.IMarker {

    void setFlat(boolean flat);

    boolean isFlat();

    boolean equalsDelegate(IMarkerDelegate other);

    int delegateHashCode();
}
