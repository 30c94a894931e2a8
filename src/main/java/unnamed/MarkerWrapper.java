/*
 * Exposes marker operations by forwarding each call to an IMarkerDelegate, with error handling
 * that varies by method. Period, icon list and rotation calls report a RemoteException under the
 * tag "Marker" and rethrow it as RemoteRuntimeException. Remove and destroy report any Exception
 * and carry on. setPositionByPixels reports and prints without rethrowing. The rest forward with
 * no guard. Only destroy, showInfoWindow and getObject tolerate a null delegate.
 */
package unnamed;

import android.os.RemoteException;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;

import java.util.ArrayList;

public final class MarkerWrapper {
    /**
     * Package-private and not final, so other code in the package can read or replace it. A null
     * value is handled only by the three methods that check for it.
     */
    IMarkerDelegate delegate;

    public MarkerWrapper(IMarkerDelegate iMarkerDelegate) {
        this.delegate = iMarkerDelegate;
    }

    public void setPeriod(int i) {
        try {
            this.delegate.setPeriod(i);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Marker", "setPeriod");
            throw new RemoteRuntimeException(e);
        }
    }

    public int getPeriod() {
        try {
            return this.delegate.getPeriod();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Marker", "getPeriod");
            throw new RemoteRuntimeException(e);
        }
    }

    public void setIcons(ArrayList<BitmapDescriptor> arrayList) {
        try {
            this.delegate.setIcons(arrayList);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Marker", "setIcons");
            throw new RemoteRuntimeException(e);
        }
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        try {
            return this.delegate.getIcons();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Marker", "getIcons");
            throw new RemoteRuntimeException(e);
        }
    }

    /**
     * Any failure, not only RemoteException, is reported and swallowed, so remove never throws.
     * This includes the NullPointerException raised when the delegate is null.
     */
    public void remove() {
        try {
            this.delegate.remove();
        } catch (Exception e) {
            ErrorReporter.report(e, "Marker", "remove");
        }
    }

    /**
     * The delegate is checked for null first, and like remove, any exception is reported and
     * swallowed, so destroy never throws.
     */
    public void destroy() {
        try {
            if (this.delegate != null) {
                this.delegate.destroy();
            }
        } catch (Exception e) {
            ErrorReporter.report(e, "Marker", "destroy");
        }
    }

    /**
     * From here on, most getters and setters forward with no try block, so any exception the
     * delegate throws reaches the caller unchanged.
     */
    public String getId() {
        return this.delegate.getId();
    }

    public void setPosition(LatLng latLng) {
        this.delegate.setPosition(latLng);
    }

    public LatLng getPosition() {
        return this.delegate.getPosition();
    }

    public void setTitle(String str) {
        this.delegate.setTitle(str);
    }

    public String getTitle() {
        return this.delegate.getTitle();
    }

    public void setSnippet(String str) {
        this.delegate.setSnippet(str);
    }

    public String getSnippet() {
        return this.delegate.getSnippet();
    }

    /**
     * A null descriptor is ignored, leaving the current icon in place instead of passing null to
     * the delegate.
     */
    public void setIcon(BitmapDescriptor bitmapDescriptor) {
        if (bitmapDescriptor != null) {
            this.delegate.setIcon(bitmapDescriptor);
        }
    }

    public void setAnchor(float f, float f2) {
        this.delegate.setAnchor(f, f2);
    }

    public void setDraggable(boolean z) {
        this.delegate.setDraggable(z);
    }

    public boolean isDraggable() {
        return this.delegate.isDraggable();
    }

    /**
     * Unlike hideInfoWindow and isInfoWindowShown below, this checks the delegate for null and
     * does nothing when it is missing.
     */
    public void showInfoWindow() {
        if (this.delegate != null) {
            this.delegate.showInfoWindow();
        }
    }

    public void hideInfoWindow() {
        this.delegate.hideInfoWindow();
    }

    public boolean isInfoWindowShown() {
        return this.delegate.isInfoWindowShown();
    }

    public void setFlat(boolean z) {
        this.delegate.setFlat(z);
    }

    public boolean isFlat() {
        return this.delegate.isFlat();
    }

    public void setRotateAngle(float f) {
        try {
            this.delegate.setRotateAngle(f);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Marker", "setRotateAngle");
            throw new RemoteRuntimeException(e);
        }
    }

    /**
     * Equality and the hash both come from the delegate, through equalsDelegate and
     * delegateHashCode, so wrappers around equal delegates compare equal. A null delegate makes
     * both throw NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MarkerWrapper)) {
            return false;
        }
        return this.delegate.equalsDelegate(((MarkerWrapper) obj).delegate);
    }

    @Override
    public int hashCode() {
        return this.delegate.delegateHashCode();
    }

    public void setObject(Object obj) {
        this.delegate.setObject(obj);
    }

    /**
     * Returns null both when no object was set and when the delegate is null, so callers cannot
     * tell the two cases apart.
     */
    public Object getObject() {
        return this.delegate != null ? this.delegate.getObject() : null;
    }

    /**
     * A RemoteException here is reported and printed but not rethrown, so a failed move returns
     * normally, unlike setRotateAngle above.
     */
    public void setPositionByPixels(int i, int i2) {
        try {
            this.delegate.setPositionByPixels(i, i2);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Marker", "setPositionByPixels");
            e.printStackTrace();
        }
    }
}
