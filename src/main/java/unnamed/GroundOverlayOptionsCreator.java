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

    /**
     * Twelve values are read in the writer's fixed order; moving any read shifts every later one.
     */
    public GroundOverlayOptions parseGroundOverlayOptions(Parcel parcel) {
        int readInt = parcel.readInt();
        BitmapDescriptor bitmapDescriptor = (BitmapDescriptor) parcel.readParcelable(BitmapDescriptor.class.getClassLoader());
        LatLng latLng = (LatLng) parcel.readParcelable(LatLng.class.getClassLoader());
        float readFloat = parcel.readFloat();
        float readFloat2 = parcel.readFloat();
        LatLngBounds latLngBounds = (LatLngBounds) parcel.readParcelable(LatLngBounds.class.getClassLoader());
        float readFloat3 = parcel.readFloat();
        float readFloat4 = parcel.readFloat();
        // Any nonzero byte reads as true, unlike CircleOptionsCreator where only 1 does.
        boolean z = parcel.readByte() != 0;
        float readFloat5 = parcel.readFloat();
        float readFloat6 = parcel.readFloat();
        float readFloat7 = parcel.readFloat();
        // The descriptor is passed as null to the constructor and applied afterwards through a(),
        // so the constructor never sees it.
        GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions(readInt, null, latLng, readFloat, readFloat2, latLngBounds, readFloat3, readFloat4, z, readFloat5, readFloat6, readFloat7);
        groundOverlayOptions.a(bitmapDescriptor);
        return groundOverlayOptions;
    }

    public GroundOverlayOptions[] createGroundOverlayOptionsArray(int i) {
        return new GroundOverlayOptions[i];
    }
}
