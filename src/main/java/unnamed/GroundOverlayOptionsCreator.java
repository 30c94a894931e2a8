/*
 * Reconstructs GroundOverlayOptions from a parcel. All fields are read into locals first, then fed
 * to the chained setters, with the image and the position applied separately afterwards.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.GroundOverlayOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

public class GroundOverlayOptionsCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseGroundOverlayOptions(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createGroundOverlayOptionsArray(i);
    }

    public GroundOverlayOptions parseGroundOverlayOptions(Parcel parcel) {
        // The reads follow the writer's order: an int, the image, a centre point, two floats later
        // passed as the size, the bounds, bearing, z-index, a visibility byte, transparency and
        // the two anchor floats.
        int readInt = parcel.readInt();
        BitmapDescriptor bitmapDescriptor = (BitmapDescriptor) parcel.readParcelable(BitmapDescriptor.class.getClassLoader());
        LatLng latLng = (LatLng) parcel.readParcelable(LatLng.class.getClassLoader());
        float readFloat = parcel.readFloat();
        float readFloat2 = parcel.readFloat();
        LatLngBounds latLngBounds = (LatLngBounds) parcel.readParcelable(LatLngBounds.class.getClassLoader());
        float readFloat3 = parcel.readFloat();
        float readFloat4 = parcel.readFloat();
        // Any nonzero byte counts as visible.
        boolean z = parcel.readByte() != 0;
        float readFloat5 = parcel.readFloat();
        float readFloat6 = parcel.readFloat();
        float readFloat7 = parcel.readFloat();
        // The descriptor is applied after the other values through image(), and the position
        // comes last, from the bounds when there are any.
        GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions().anchor(readFloat6, readFloat7).bearing(readFloat3).zIndex(readFloat4).visible(z).transparency(readFloat5);
        groundOverlayOptions.image(bitmapDescriptor);
        // When both are present, the centre point and the two size floats are read but not
        // applied. When both are null, no position is set at all.
        if (latLngBounds != null) {
            groundOverlayOptions.positionFromBounds(latLngBounds);
        } else if (latLng != null) {
            groundOverlayOptions.position(latLng, readFloat, readFloat2);
        }
        return groundOverlayOptions;
    }

    public GroundOverlayOptions[] createGroundOverlayOptionsArray(int i) {
        return new GroundOverlayOptions[i];
    }
}
