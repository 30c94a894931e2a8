package unnamed;

import android.os.RemoteException;

/**
 * The map's polyline that PolylineWrapper forwards to (AMap's IPolyline).
 */
public interface IPolylineDelegate extends com.amap.api.interfaces.IPolyline {

    void applyGeodesic(boolean geodesic);

    boolean isDashed();

    boolean equalsDelegate(IPolylineDelegate other) throws RemoteException;

    int delegateHashCode() throws RemoteException;
}
