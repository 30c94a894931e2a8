/*
 * Wraps an IPolylineDelegate so polyline properties can be read and changed without checked remote
 * errors. Most calls, including equals and hashCode, catch RemoteException, report it under the
 * tag "Polyline" with the method name, and rethrow it as RemoteRuntimeException. setGeodesic is
 * the only method that combines calls: it reads the points, switches the mode and writes the
 * points back. isGeodesic, applyGeodesic and isDashed forward with no guard.
 */
package unnamed;

import android.os.RemoteException;

import com.amap.api.maps2d.model.LatLng;

import java.util.List;

public class PolylineWrapper {
    /**
     * Final and assigned once, so each wrapper stays bound to one delegate for its whole life.
     */
    private final IPolylineDelegate delegate;

    public PolylineWrapper(IPolylineDelegate iPolylineOptionsDelegate) {
        this.delegate = iPolylineOptionsDelegate;
    }

    public void remove() {
        try {
            this.delegate.remove();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Polyline", "remove");
            throw new RemoteRuntimeException(e);
        }
    }

    public String getId() {
        try {
            return this.delegate.getId();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Polyline", "getId");
            throw new RemoteRuntimeException(e);
        }
    }

    public void setPoints(List<LatLng> list) {
        try {
            this.delegate.setPoints(list);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Polyline", "setPoints");
            throw new RemoteRuntimeException(e);
        }
    }

    public List<LatLng> getPoints() {
        try {
            return this.delegate.getPoints();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Polyline", "getPoints");
            throw new RemoteRuntimeException(e);
        }
    }

    public void setWidth(float f) {
        try {
            this.delegate.setWidth(f);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Polyline", "setWidth");
            throw new RemoteRuntimeException(e);
        }
    }

    public float getWidth() {
        try {
            return this.delegate.getWidth();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Polyline", "getWidth");
            throw new RemoteRuntimeException(e);
        }
    }

    public void setColor(int i) {
        try {
            this.delegate.setColor(i);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Polyline", "setColor");
            throw new RemoteRuntimeException(e);
        }
    }

    public int getColor() {
        try {
            return this.delegate.getColor();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Polyline", "getColor");
            throw new RemoteRuntimeException(e);
        }
    }

    public void setZIndex(float f) {
        try {
            this.delegate.setZIndex(f);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Polyline", "setZIndex");
            throw new RemoteRuntimeException(e);
        }
    }

    public float getZIndex() {
        try {
            return this.delegate.getZIndex();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Polyline", "getZIndex");
            throw new RemoteRuntimeException(e);
        }
    }

    public void setVisible(boolean z) {
        try {
            this.delegate.setVisible(z);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Polyline", "setVisible");
            throw new RemoteRuntimeException(e);
        }
    }

    public boolean isVisible() {
        try {
            return this.delegate.isVisible();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Polyline", "isVisible");
            throw new RemoteRuntimeException(e);
        }
    }

    /**
     * Nothing happens when the requested mode equals the current one. Otherwise the points are
     * captured before the switch and set again after it, so the delegate receives them anew under
     * the new mode. For example, turning geodesic on for a three-point line reads those three
     * points, flips the flag, then resubmits the same three. getPoints and setPoints are the
     * wrapper's own guarded methods, so their failures are reported under their own names and
     * escape as RemoteRuntimeException, which this catch does not intercept.
     */
    public void setGeodesic(boolean z) {
        try {
            if (this.delegate.isGeodesic() != z) {
                List<LatLng> points = getPoints();
                this.delegate.setGeodesic(z);
                setPoints(points);
            }
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Polyline", "setGeodesic");
            throw new RemoteRuntimeException(e);
        }
    }

    /**
     * Forwarded with no try block, so any exception from the delegate reaches the caller directly.
     * It is the same delegate query setGeodesic uses for its comparison.
     */
    public boolean isGeodesic() {
        return this.delegate.isGeodesic();
    }

    /**
     * Goes straight to the delegate, without the comparison and the point round trip that
     * setGeodesic performs.
     */
    public void applyGeodesic(boolean z) {
        this.delegate.applyGeodesic(z);
    }

    public boolean isDashed() {
        return this.delegate.isDashed();
    }

    @Override
    public boolean equals(Object obj) {
        // Only another PolylineWrapper can be equal, and the delegates decide. A remote failure
        // makes equals throw instead of returning false.
        if (obj instanceof PolylineWrapper) {
            try {
                return this.delegate.equalsDelegate(((PolylineWrapper) obj).delegate);
            } catch (RemoteException e) {
                ErrorReporter.report(e, "Polyline", "equals");
                throw new RemoteRuntimeException(e);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is a remote query too, so hashing a wrapper, for example when adding it to a
        // HashSet, can throw RemoteRuntimeException.
        try {
            return this.delegate.delegateHashCode();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Polyline", "hashCode");
            throw new RemoteRuntimeException(e);
        }
    }
}
