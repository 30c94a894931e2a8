/*
 * Wraps an IGroundOverlayDelegate so callers can use ground overlay getters and setters without
 * handling RemoteException. Every delegate call except hashCode runs inside the same guard. A
 * RemoteException is first passed to ErrorReporter with the tag "GroundOverlay" and the method
 * name, then rethrown as the unchecked RemoteRuntimeException with the original as its cause. No
 * state besides the delegate is kept here, so every value is stored in and read back from it.
 * Failures surface to the caller instead of returning defaults.
 */
package unnamed;

import android.os.RemoteException;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

public final class GroundOverlayWrapper {
    /**
     * Set once in the constructor and never checked, so a null delegate fails with
     * NullPointerException on the first call.
     */
    private IGroundOverlayDelegate delegate;

    public GroundOverlayWrapper(IGroundOverlayDelegate iGroundOverlayDelegate) {
        this.delegate = iGroundOverlayDelegate;
    }

    /**
     * Removal failures are not swallowed: after reporting, the RemoteRuntimeException propagates,
     * so a caller wanting best-effort removal must catch it.
     */
    public void remove() {
        try {
            this.delegate.remove();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "remove");
            throw new RemoteRuntimeException(e);
        }
    }

    public String getId() {
        try {
            return this.delegate.getId();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "getId");
            throw new RemoteRuntimeException(e);
        }
    }

    public void setPosition(LatLng latLng) {
        try {
            this.delegate.setPosition(latLng);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "setPosition");
            throw new RemoteRuntimeException(e);
        }
    }

    public LatLng getPosition() {
        try {
            return this.delegate.getPosition();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "getPosition");
            throw new RemoteRuntimeException(e);
        }
    }

    /**
     * The one-argument form forwards a single size value. Its reports use the tag "setDimensions",
     * the same tag as the two-argument overload below, so error reports cannot tell the two apart.
     */
    public void setDimensions(float f) {
        try {
            this.delegate.setDimensions(f);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "setDimensions");
            throw new RemoteRuntimeException(e);
        }
    }

    public void setImage(BitmapDescriptor bitmapDescriptor) {
        try {
            this.delegate.setImage(bitmapDescriptor);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "setImage");
            throw new RemoteRuntimeException(e);
        }
    }

    /**
     * Both floats are forwarded in the order given, under the same guard and tag as the
     * one-argument form.
     */
    public void setDimensions(float f, float f2) {
        try {
            this.delegate.setDimensions(f, f2);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "setDimensions");
            throw new RemoteRuntimeException(e);
        }
    }

    public float getWidth() {
        try {
            return this.delegate.getWidth();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "getWidth");
            throw new RemoteRuntimeException(e);
        }
    }

    public float getHeight() {
        try {
            return this.delegate.getHeight();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "getHeight");
            throw new RemoteRuntimeException(e);
        }
    }

    /**
     * Like every setter here, the value goes to the delegate unchecked, so a null bounds is passed
     * on as is.
     */
    public void setPositionFromBounds(LatLngBounds latLngBounds) {
        try {
            this.delegate.setPositionFromBounds(latLngBounds);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "setPositionFromBounds");
            throw new RemoteRuntimeException(e);
        }
    }

    public LatLngBounds getBounds() {
        try {
            return this.delegate.getBounds();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "getBounds");
            throw new RemoteRuntimeException(e);
        }
    }

    public void setBearing(float f) {
        try {
            this.delegate.setBearing(f);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "setBearing");
            throw new RemoteRuntimeException(e);
        }
    }

    public float getBearing() {
        try {
            return this.delegate.getBearing();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "getBearing");
            throw new RemoteRuntimeException(e);
        }
    }

    public void setZIndex(float f) {
        try {
            this.delegate.setZIndex(f);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "setZIndex");
            throw new RemoteRuntimeException(e);
        }
    }

    public float getZIndex() {
        try {
            return this.delegate.getZIndex();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "getZIndex");
            throw new RemoteRuntimeException(e);
        }
    }

    public void setVisible(boolean z) {
        try {
            this.delegate.setVisible(z);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "setVisible");
            throw new RemoteRuntimeException(e);
        }
    }

    public boolean isVisible() {
        try {
            return this.delegate.isVisible();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "isVisible");
            throw new RemoteRuntimeException(e);
        }
    }

    public void setTransparency(float f) {
        try {
            this.delegate.setTransparency(f);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "setTransparency");
            throw new RemoteRuntimeException(e);
        }
    }

    public float getTransparency() {
        try {
            return this.delegate.getTransparency();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "getTransparency");
            throw new RemoteRuntimeException(e);
        }
    }

    /**
     * Hashing uses the delegate object's own hashCode instead of a remote call, so it never enters
     * the report-and-rethrow guard. Equals, by contrast, asks the delegate through equalsRemote.
     */
    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Anything that is not a GroundOverlayWrapper, null included, is unequal without touching
        // the delegate.
        if (!(obj instanceof GroundOverlayWrapper)) {
            return false;
        }
        try {
            // The delegate decides equality. A remote failure throws out of equals, so hash-based
            // collections comparing wrappers can raise RemoteRuntimeException.
            return this.delegate.equalsRemote(((GroundOverlayWrapper) obj).delegate);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "equals");
            throw new RemoteRuntimeException(e);
        }
    }
}
